/*
 * Stand-in for the Android-PickerView library (com.contrarywind:Android-PickerView, not served
 * here): the callback of a time picker.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * Receives the picked date when the submit button is pressed.
 */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
