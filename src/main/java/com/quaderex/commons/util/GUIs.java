package com.quaderex.commons.util;

import java.util.Calendar;
import java.util.Date;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

/**
 * Small dialog helpers shared by the forms.
 */
public class GUIs {

	/**
	 * Called with the dialog's result (for openDatePicker a java.util.Date).
	 */
	public static interface OnFinishListener {
		boolean onFinish(Object data);
	}

	/**
	 * Opens a date picker at the given date; when a date is set, the listener gets it as a
	 * java.util.Date (the time of day of the initial date is kept).
	 */
	public static void openDatePicker(Context ctx, Date initial,
			final OnFinishListener listener) {
		// This Calendar is captured by the listener. It starts at the current time when initial is
		// null.
		final Calendar cal = Calendar.getInstance();
		if (initial != null) {
			cal.setTime(initial);
		}
		DatePickerDialog picker = new DatePickerDialog(ctx,
				new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, int year, int month,
							int dayOfMonth) {
						// set(year, month, day) leaves the hour, minute and second alone, which is
						// why the initial time of day survives. Both DatePicker and Calendar count
						// months from 0.
						cal.set(year, month, dayOfMonth);
						if (listener != null) {
							// The listener's boolean result is ignored here.
							listener.onFinish(cal.getTime());
						}
					}
				}, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
				cal.get(Calendar.DAY_OF_MONTH));
		picker.show();
	}
}
