/*
 * Stores a date preference as a "dd/MM/yyyy" string. onSetInitialValue loads the persisted or
 * default text, onBindDialogView parses it into the DatePicker that onCreateDialogView created,
 * and onDialogClosed formats the picked date back. The new value is persisted only after OK and an
 * accepting change listener; dateString mirrors the stored text and getDate returns it.
 */
package com.peldatix.oroscopo.it.Vendor;

import android.content.Context;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.DatePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * A dialog preference with a date picker; the picked date is kept as "dd/MM/yyyy".
 */
public class DatePreference extends DialogPreference {

    /**
     * A fixed pattern and locale keep the stored text identical whatever the device language; one
     * formatter is shared by every instance.
     */
    private static final SimpleDateFormat FORMAT = new SimpleDateFormat("dd/MM/yyyy", Locale.ITALIAN);

    public String dateString = "";
    private DatePicker picker;

    public DatePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPositiveButtonText("OK");
        setNegativeButtonText("Annulla");
    }

    public String getDate() {
        return dateString;
    }

    @Override
    protected View onCreateDialogView() {
        picker = new DatePicker(getContext());
        return picker;
    }

    @Override
    protected void onBindDialogView(View view) {
        super.onBindDialogView(view);
        Calendar calendar = Calendar.getInstance();
        try {
            // An empty or unparsable string throws ParseException, leaving the calendar at the
            // current date.
            calendar.setTime(FORMAT.parse(dateString));
        } catch (ParseException e) {
            // no date yet: the picker opens on today
        }
        // Calendar and DatePicker both count months from 0, so the values pass through unchanged.
        picker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        super.onDialogClosed(positiveResult);
        if (positiveResult) {
            Calendar calendar = Calendar.getInstance();
            // The month stays 0-based: year 1990, month 6, day 25 formats as "25/07/1990".
            calendar.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
            String value = FORMAT.format(calendar.getTime());
            // If the listener returns false, both the field and the stored value stay unchanged.
            if (callChangeListener(value)) {
                dateString = value;
                persistString(value);
            }
        }
    }

    @Override
    protected void onSetInitialValue(boolean restoreValue, Object defaultValue) {
        // With no persisted value and no default, dateString is "", so the picker opens on today.
        dateString = restoreValue ? getPersistedString("") : (defaultValue == null ? "" : defaultValue.toString());
    }
}
