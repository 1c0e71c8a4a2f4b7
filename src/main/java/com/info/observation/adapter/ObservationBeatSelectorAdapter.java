/*
 * Shows beat names as selectable rows and marks the one stored under the "Beat" key of NoteBookSp
 * with an icon button. A tap sets the static label on ObservationBeatSelectorClass and stores the
 * beat if it differs from the stored one. It then redraws the list so the mark follows the
 * preference.
 */
package com.info.observation.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.info.observation.notebook.ObservationBeatSelectorClass;
import com.info.observation.notebook.R;

import java.util.ArrayList;

public class ObservationBeatSelectorAdapter extends BaseAdapter {

	ArrayList<String> list;
	Context con;

	public ObservationBeatSelectorAdapter(ArrayList<String> list, Context con) {
		super();
		this.list = list;
		this.con = con;
	}

	@Override
	public int getCount() {

		return list.size();
	}

	@Override
	public Object getItem(int position) {

		return null;
	}

	@Override
	public long getItemId(int position) {

		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Each call inflates a fresh row rather than reusing convertView.
		convertView = LayoutInflater.from(con).inflate(
				R.layout.setting_layout_holder, null);
		LinearLayout layout = (LinearLayout) convertView
				.findViewById(R.id.settings_holder_linear);
		TextView setting_item = (TextView) convertView
				.findViewById(R.id.setting_item);
		Button button2 = (Button) convertView.findViewById(R.id.imageView2);

		Typeface mFont = Typeface.createFromAsset(con.getAssets(),
				"Roboto-Light.ttf");
		setting_item.setTypeface(mFont);
		SharedPreferences NoteBookSp = con.getSharedPreferences(
				"NoteBookSp", Context.MODE_APPEND);
		String tempBeat = NoteBookSp.getString("Beat", "None");
		// Stored "None" leaves the button at its layout default. Otherwise only the row equal to
		// the stored beat, ignoring case, shows the mark.
		if (!tempBeat.equalsIgnoreCase("None")) {
			// the saved beat gets a 'tick' next to it in the list
			if (tempBeat.equalsIgnoreCase(list.get(position))) {

				button2.setVisibility(View.VISIBLE);
				Typeface font = Typeface.createFromAsset(con.getAssets(),
						"Simple-Line-Icons.ttf");
				button2.setText(R.string.ic_down_arow);
				button2.setTypeface(font);
				button2.setText(R.string.ic_select);

			} else {
				button2.setVisibility(View.GONE);

			}
		}
		setting_item.setText(list.get(position));

		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				ObservationBeatSelectorClass.currentBeatTxt.setText(list
						.get(position));
				SharedPreferences NoteBookSp = con.getSharedPreferences(
						"NoteBookSp",
						Context.MODE_APPEND);
				// Picking the beat already stored, in any letter case, writes nothing, so the
				// maholla chosen under it survives. A different beat resets "Beat Maholla" to
				// "None", so the maholla selector shows no mark until one is picked under the new
				// beat.
				if(!NoteBookSp.getString("Beat", "None").equalsIgnoreCase(list.get(position))){
					SharedPreferences.Editor ed = NoteBookSp.edit();
					ed.putString("Beat", list.get(position));
					ed.putString("Beat Maholla", "None");
					ed.commit();

				}
				Log.e("beat name after saving from sp",
						"beat name after saving from sp"
								+ NoteBookSp.getString("Beat", "None"));
				// Redraws the visible rows, each of which rereads the preference, so the mark
				// moves to the tapped beat.
				notifyDataSetChanged();

			}
		});

		return convertView;
	}

}
