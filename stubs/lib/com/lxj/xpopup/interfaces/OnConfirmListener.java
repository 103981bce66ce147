/* Stand-in for the XPopup library (not served here): the OK callback of asConfirm. */
package com.lxj.xpopup.interfaces;

public interface OnConfirmListener {
    void onConfirm();
}
