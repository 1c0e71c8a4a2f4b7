/*
 * Builds the rows of the settings screen from a list of labels. Rows labelled as section headers
 * get a tinted background and a down-arrow icon. Rows at positions 1 to 3 open the police station,
 * beat and beat maholla selectors; the beat and maholla selectors open only after the previous
 * choice is stored in NoteBookSp. An "Add Details" row opens DataEntryActivity, and every other
 * row is a plain row with a right-arrow icon. The selector screens reset later choices when an
 * earlier one changes, which keeps these gates consistent.
 */
package com.info.observation.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.observationdata.DataEntryActivity;
import com.info.observation.notebook.CommanFunction;
import com.info.observation.notebook.ObservationBeatMahollaSelectorClass;
import com.info.observation.notebook.ObservationBeatSelectorClass;
import com.info.observation.notebook.ObservationPoliceStationSelectorClass;
import com.info.observation.notebook.R;
import com.info.observation.notebook.SettingsClass;

import java.util.ArrayList;

public class SettingAdapter extends BaseAdapter {
	/**
	 * Used both for inflating and as the Activity that starts and finishes the selector screens,
	 * so it must be an Activity or the cast in the click handlers fails.
	 */
	Context con;
	ArrayList<String> list;

	public SettingAdapter(Context con, ArrayList<String> list) {
		super();
		this.con = con;
		this.list = list;
	}

	@Override
	public int getCount() {

		return list.size();
	}

	@Override
	public Object getItem(int pos) {
		return null;
	}

	@Override
	public long getItemId(int pos) {

		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated for every position, so handlers and visibility set for one label
		// never leak into another through view recycling.
		convertView = LayoutInflater.from(con).inflate(
				R.layout.setting_layout_holder, null);
		LinearLayout settings_holder_linear = (LinearLayout) convertView
				.findViewById(R.id.settings_holder_linear);

		TextView setting_item = (TextView) convertView
				.findViewById(R.id.setting_item);
		Typeface mFont = Typeface.createFromAsset(con.getAssets(),
				"Roboto-Light.ttf");
		setting_item.setTypeface(mFont);

		Button button1 = (Button) convertView.findViewById(R.id.button1);
		Button button2 = (Button) convertView.findViewById(R.id.imageView2);

		// Header labels are matched by text before any position test, so a header placed at
		// position 1, 2 or 3 is drawn as a header with no click handler.
		if (list.get(position).equalsIgnoreCase("NoteBook Settings")) {
			setting_item.setText("NoteBook Settings");
			settings_holder_linear.setBackgroundColor(Color
					.parseColor("#C9E7F7"));
			button1.setVisibility(View.VISIBLE);
			Typeface font = Typeface.createFromAsset(con.getAssets(),
					"Simple-Line-Icons.ttf");
			button1.setText(R.string.ic_down_arow);
			button1.setTypeface(font);
			button2.setVisibility(View.GONE);
			// Header rows get 3-pixel side margins and no top or bottom gap, applied only if the
			// row's layout params carry margins.
			setMargins(settings_holder_linear, 3, 0, 3, 0);

		} else if (list.get(position).equalsIgnoreCase("Chat settings")) {
			setting_item.setText("Chat settings");
			settings_holder_linear.setBackgroundColor(Color
					.parseColor("#C9E7F7"));
			button1.setVisibility(View.VISIBLE);
			Typeface font = Typeface.createFromAsset(con.getAssets(),
					"Simple-Line-Icons.ttf");
			button1.setTypeface(font);
			button1.setText(R.string.ic_down_arow);
			button2.setVisibility(View.GONE);
			setMargins(settings_holder_linear, 3, 0, 3, 0);

		} else if (list.get(position).equalsIgnoreCase(
				"Observation Data Settings")) {
			setting_item.setText("Observation Data Settings");
			settings_holder_linear.setBackgroundColor(Color
					.parseColor("#C9E7F7"));
			button1.setVisibility(View.VISIBLE);
			Typeface font = Typeface.createFromAsset(con.getAssets(),
					"Simple-Line-Icons.ttf");
			button1.setTypeface(font);
			button1.setText(R.string.ic_down_arow);
			button2.setVisibility(View.GONE);
			setMargins(settings_holder_linear, 3, 0, 3, 0);

		} else if (position == 1) {
			Typeface font = Typeface.createFromAsset(con.getAssets(),
					"Simple-Line-Icons.ttf");
			button2.setTypeface(font);
			button2.setText(R.string.ic_right_arrow);
			button1.setVisibility(View.GONE);
			setting_item.setText(list.get(position));
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					
					Intent in = new Intent(con,ObservationPoliceStationSelectorClass.class);
					in.putExtra("Position", SettingsClass.position);
					con.startActivity(in);
					((Activity) con).finish();
					

				}
			});

		} else if (position == 2) {
			Typeface font = Typeface.createFromAsset(con.getAssets(),
					"Simple-Line-Icons.ttf");
			button2.setTypeface(font);
			button2.setText(R.string.ic_right_arrow);
			button1.setVisibility(View.GONE);
			setting_item.setText(list.get(position));
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					SharedPreferences NoteBookSp = con.getSharedPreferences(
							"NoteBookSp",
							Context.MODE_APPEND);
					String tempPoliceStation = NoteBookSp.getString(
							"Police_Station", "None");
					// Beats depend on the station, so with none stored the user gets an alert and
					// stays on this screen.
					if(tempPoliceStation.equalsIgnoreCase("None")){
						CommanFunction.AlertBox("Please select police station first", con);
					}else{
						Intent in = new Intent(con,ObservationBeatSelectorClass.class);
						in.putExtra("Position", SettingsClass.position);
						con.startActivity(in);
						((Activity) con).finish();
					}
				}
			});

		} else if (position == 3) {
			Typeface font = Typeface.createFromAsset(con.getAssets(),
					"Simple-Line-Icons.ttf");
			button2.setTypeface(font);
			button2.setText(R.string.ic_right_arrow);
			button1.setVisibility(View.GONE);
			setting_item.setText(list.get(position));
			// A 30-pixel bottom margin sets this row apart from the rows after it.
			setMargins(settings_holder_linear, 3, 0, 3, 30);

			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					SharedPreferences NoteBookSp = con.getSharedPreferences(
							"NoteBookSp",
							Context.MODE_APPEND);
					String tempBeat = NoteBookSp.getString(
							"Beat", "None");
					// Only the beat is required here; with "None" stored the alert shows and no
					// screen opens.
					if(tempBeat.equalsIgnoreCase("None")){
						CommanFunction.AlertBox("Please select Beat first", con);
					}else{
						Intent in = new Intent(con,ObservationBeatMahollaSelectorClass.class);
						in.putExtra("Position", SettingsClass.position);
						con.startActivity(in);
						((Activity) con).finish();
					}
					
				}
			});

		} else if (list.get(position).equalsIgnoreCase("Add Details")) {
			Typeface font = Typeface.createFromAsset(con.getAssets(),
					"Simple-Line-Icons.ttf");
			button2.setTypeface(font);
			button2.setText(R.string.ic_right_arrow);
			button1.setVisibility(View.GONE);
			setting_item.setText(list.get(position));
			setMargins(settings_holder_linear, 3, 0, 3, 30);
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Unlike the selector rows, this starts DataEntryActivity without passing a
					// position or finishing the current screen.
					Intent in = new Intent(con,DataEntryActivity.class);
					con.startActivity(in);
					
				}
			});
		} else if (list.get(position).equalsIgnoreCase("Status")) {
			// Status rows get the arrow and the bottom margin but no click handler.
			Typeface font = Typeface.createFromAsset(con.getAssets(),
					"Simple-Line-Icons.ttf");
			button2.setTypeface(font);
			button2.setText(R.string.ic_right_arrow);
			button1.setVisibility(View.GONE);
			setting_item.setText(list.get(position));
			setMargins(settings_holder_linear, 3, 0, 3, 30);
		} else {
			// Any other label that is not at position 1 to 3 is shown plainly, with no action.
			Typeface font = Typeface.createFromAsset(con.getAssets(),
					"Simple-Line-Icons.ttf");
			button2.setTypeface(font);
			button2.setText(R.string.ic_right_arrow);
			button1.setVisibility(View.GONE);
			setting_item.setText(list.get(position));
		}

		return convertView;
	}

	/**
	 * Sets margins in pixels on v and requests a new layout pass so they take effect. A view whose
	 * params lack margin support is left as it is, and only a log line is written.
	 */
	public static void setMargins(View v, int l, int t, int r, int b) {
		if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
			ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v
					.getLayoutParams();
			p.setMargins(l, t, r, b);
			v.requestLayout();
		} else {
			Log.e("view not converted", "view not converted");
		}

	}
}
