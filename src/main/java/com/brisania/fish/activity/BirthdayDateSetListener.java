/*
 * Passes the date chosen in the birthday picker straight to the user-info screen; the month is the
 * picker's zero-based value, as DatePickerDialog delivers it.
 */
package com.brisania.fish.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class BirthdayDateSetListener implements DatePickerDialog.OnDateSetListener {

    private final BrisaniaUserInfoActivity activity;

    BirthdayDateSetListener(BrisaniaUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        activity.setBirthday(year, monthOfYear, dayOfMonth);
    }
}
