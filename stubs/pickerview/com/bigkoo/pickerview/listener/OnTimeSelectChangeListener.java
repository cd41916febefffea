// Stand-in for Android-PickerView 4.1 (com.bigkoo.pickerview, served by no registry): the date while the wheels turn.
package com.bigkoo.pickerview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
