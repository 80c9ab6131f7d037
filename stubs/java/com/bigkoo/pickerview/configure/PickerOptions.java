/*
 * Stand-in for the Android-PickerView library (not served here): the options a builder collects
 * for its picker.
 */
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Settings of a time picker; only those the stand-in dialog shows are kept.
 */
public class PickerOptions {
    public Context context;
    public OnTimeSelectListener timeSelectListener;
    public String textContentTitle = "";
    public String textContentCancel = "取消";
    public String textContentConfirm = "确定";
    public int textColorCancel;
    public int textColorConfirm;
    public Calendar startDate;
    public Calendar endDate;
    public boolean cancelable = true;
}
