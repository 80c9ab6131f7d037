/*
 * Stand-in for the Android-PickerView library (not served here): the time picker. show() opens an
 * AlertDialog with a DatePicker (year, month, day: the fields the callers' setType asks for),
 * positive button = submit text, negative = cancel text.
 */
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

/**
 * Date picker dialog; submitting hands the picked day (time of day kept from now) to the listener.
 */
public class TimePickerView {
    private final PickerOptions mOptions;

    public TimePickerView(PickerOptions options) {
        mOptions = options;
    }

    public void show() {
        DatePicker picker = new DatePicker(mOptions.context);
        if (mOptions.startDate != null) {
            picker.setMinDate(mOptions.startDate.getTimeInMillis());
        }
        if (mOptions.endDate != null) {
            picker.setMaxDate(mOptions.endDate.getTimeInMillis());
        }
        AlertDialog dialog = new AlertDialog.Builder(mOptions.context)
                .setTitle(mOptions.textContentTitle)
                .setView(picker)
                .setNegativeButton(mOptions.textContentCancel, null)
                .setPositiveButton(mOptions.textContentConfirm, (d, which) -> {
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
                    mOptions.timeSelectListener.onTimeSelect(calendar.getTime(),
                            ((AlertDialog) d).getButton(which));
                })
                .create();
        dialog.setCanceledOnTouchOutside(mOptions.cancelable);
        dialog.show();
        if (mOptions.textColorConfirm != 0) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(mOptions.textColorConfirm);
        }
        if (mOptions.textColorCancel != 0) {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(mOptions.textColorCancel);
        }
    }
}
