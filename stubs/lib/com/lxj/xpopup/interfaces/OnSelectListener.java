/* Stand-in for the XPopup library (not served here): the pick callback of the list popups. */
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
