/*
 * Stores a time preference as a zero-padded "HH:mm" string. The value loaded by onSetInitialValue
 * is split into hour and minute for the 24-hour picker. On OK the picked time is formatted,
 * offered to the change listener and, if accepted, kept, shown as the summary and persisted.
 */
package com.peldatix.oroscopo.it.Vendor;

import android.content.Context;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TimePicker;

/**
 * A dialog preference with a 24-hour time picker; the picked time is kept as "HH:mm" and shown
 * as the summary.
 */
public class TimePreference extends DialogPreference {

    private String time = "";
    private TimePicker picker;

    public TimePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPositiveButtonText("OK");
        setNegativeButtonText("Annulla");
    }

    @Override
    protected View onCreateDialogView() {
        picker = new TimePicker(getContext());
        picker.setIs24HourView(true);
        return picker;
    }

    @Override
    protected void onBindDialogView(View view) {
        super.onBindDialogView(view);
        String[] parts = time.split(":");
        // Anything other than exactly two colon-separated parts, including the empty string,
        // leaves the picker on its own default time; non-numeric parts throw
        // NumberFormatException.
        if (parts.length == 2) {
            picker.setHour(Integer.parseInt(parts[0]));
            picker.setMinute(Integer.parseInt(parts[1]));
        }
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        super.onDialogClosed(positiveResult);
        if (positiveResult) {
            // %02d pads each field: hour 9 and minute 5 give "09:05".
            String value = String.format("%02d:%02d", picker.getHour(), picker.getMinute());
            if (callChangeListener(value)) {
                time = value;
                // The summary is set first: the change listener reads it.
                setSummary(value);
                persistString(value);
            }
        }
    }

    @Override
    protected void onSetInitialValue(boolean restoreValue, Object defaultValue) {
        // Only the field is loaded here; the summary is set when OK is pressed.
        time = restoreValue ? getPersistedString("") : (defaultValue == null ? "" : defaultValue.toString());
    }
}
