// Stand-in for XPopup 1.8.x (com.lxj.xpopup, served by no registry): the entrance animations the app names.
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    NoAnimation,
    ScaleAlphaFromCenter,
    TranslateFromTop,
    TranslateFromBottom
}
