/*
 * Callback that receives the AlarmKey chosen in a picker; the alarm fragment's hour, minute and
 * AM/PM listeners implement it.
 */
package com.galsaza.view.alarm;

import com.galsaza.view.alarm.model.AlarmKey;

public interface OnPickerSelectListener {
    public void onSelect(AlarmKey item);
}
