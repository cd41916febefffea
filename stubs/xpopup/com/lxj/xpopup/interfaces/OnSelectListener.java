// Stand-in for XPopup 1.8.x (com.lxj.xpopup, served by no registry): the listener of a list popup's rows.
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
