/* Stand-in for the XPopup library (not served here): the OK callback of asInputConfirm, given the typed text. */
package com.lxj.xpopup.interfaces;

public interface OnInputConfirmListener {
    void onConfirm(String text);
}
