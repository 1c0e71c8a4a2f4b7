/*
 * Multi-select spinner. setItems stores the items and creates one flag per item. The check-box
 * dialog writes those flags through onClick, and onCancel reads them to build the shown text and
 * report them. Until setItems has been called, a tap behaves like a plain Spinner.
 */
package com.quaderex.commons.util;

import java.util.List;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

/**
 * Spinner that picks several items: a tap opens a dialog of check boxes (none checked at
 * first); when it closes, the spinner shows the chosen items joined, or allText when none is
 * chosen, and the listener gets one flag per item.
 */
public class MultiSpinner extends Spinner implements
		DialogInterface.OnMultiChoiceClickListener, DialogInterface.OnCancelListener {

	public interface MultiSpinnerListener {
		void onItemsSelected(boolean[] selected);
	}

	private List<String> items;
	/**
	 * Same length and order as items. It is handed to the dialog, so reopening shows the earlier
	 * choices; setItems replaces it, which clears them.
	 */
	private boolean[] selected;
	private String allText;
	private MultiSpinnerListener listener;

	public MultiSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onClick(DialogInterface dialog, int which, boolean isChecked) {
		// which is the index of the tapped item in items.
		selected[which] = isChecked;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		StringBuilder text = new StringBuilder();
		// With items A, B and C, where A and C are checked, the text becomes "A, C".
		for (int i = 0; i < items.size(); i++) {
			if (selected[i]) {
				if (text.length() > 0) {
					text.append(", ");
				}
				text.append(items.get(i));
			}
		}
		showText(text.length() == 0 ? allText : text.toString());
		if (listener != null) {
			// The listener receives the field itself, not a copy, so later taps in the dialog
			// change the array it holds.
			listener.onItemsSelected(selected);
		}
	}

	@Override
	public boolean performClick() {
		if (items == null) {
			return super.performClick();
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
		builder.setMultiChoiceItems(items.toArray(new CharSequence[items.size()]), selected, this);
		builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// OK cancels the dialog, so OK and the back key both end in onCancel.
				dialog.cancel();
			}
		});
		builder.setOnCancelListener(this);
		builder.show();
		return true;
	}

	public void setItems(List<String> items, String allText, MultiSpinnerListener listener) {
		this.items = items;
		this.allText = allText;
		this.listener = listener;
		selected = new boolean[items.size()];
		showText(allText);
	}

	private void showText(String text) {
		// A one-entry adapter is how the spinner's closed face shows arbitrary text.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(),
				android.R.layout.simple_spinner_item, new String[] { text });
		setAdapter(adapter);
	}
}
