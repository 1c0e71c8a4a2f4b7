/*
 * Shows beat maholla names as selectable rows and marks the one stored under the "Beat Maholla"
 * key of the NoteBookSp preferences with an icon button. Each row reads that preference while it
 * is drawn. A tap writes the row's name to the preference and to the static label on
 * ObservationBeatMahollaSelectorClass, then redraws the list so the mark moves to the new row.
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

import com.info.observation.notebook.ObservationBeatMahollaSelectorClass;
import com.info.observation.notebook.R;

import java.util.ArrayList;

public class ObservationBeatMahollaSelectorAdapter extends BaseAdapter {

	/**
	 * Row texts; list.get(position) supplies both the label drawn and the value stored when that
	 * row is tapped.
	 */
	ArrayList<String> list;
	Context con;
	
	

	public ObservationBeatMahollaSelectorAdapter(ArrayList<String> list,
			Context con) {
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
		 // Each call inflates a new row instead of reusing convertView, so no visibility or
		 // handler carries over from another position.
		 convertView = LayoutInflater.from(con).inflate(R.layout.setting_layout_holder, null);
		LinearLayout layout =(LinearLayout)convertView.findViewById(R.id.settings_holder_linear);
	TextView  setting_item=(TextView)convertView.findViewById(R.id.setting_item);
	Button button2=(Button)convertView.findViewById(R.id.imageView2);
	
	
	Typeface mFont = Typeface.createFromAsset(con.getAssets(), "Roboto-Light.ttf");
	setting_item.setTypeface(mFont);
	SharedPreferences NoteBookSp= con.getSharedPreferences("NoteBookSp", Context.MODE_APPEND);
	String tempBeatMahollaString= NoteBookSp.getString("Beat Maholla", "None");
	// With "None" stored, the button keeps whatever visibility the layout gives it. Otherwise it
	// is shown only on the row whose text equals the stored name ignoring case, e.g. stored "ward
	// 3" marks a row reading "Ward 3".
	if (!tempBeatMahollaString.equalsIgnoreCase("None")) {
		// the saved beat maholla gets a 'tick' next to it in the list
		if(tempBeatMahollaString.equalsIgnoreCase(list.get(position))){
			
			button2.setVisibility(View.VISIBLE);
			Typeface font = Typeface.createFromAsset(con.getAssets(),"Simple-Line-Icons.ttf");
			button2.setText(R.string.ic_down_arow);
			button2.setTypeface(font);
            button2.setText(R.string.ic_select);
			
		}else{
			button2.setVisibility(View.GONE );
			
		}
	} 
	setting_item.setText(list.get(position));
	
	convertView.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
		
			ObservationBeatMahollaSelectorClass.currentBeatMahollaTxt.setText(list.get(position));
			SharedPreferences NoteBookSp= con.getSharedPreferences("NoteBookSp", Context.MODE_APPEND);
			SharedPreferences.Editor ed=NoteBookSp.edit();
			ed.putString("Beat Maholla", list.get(position));
			// commit writes synchronously, so the log read below and the redraw that follows
			// already see the new name.
			ed.commit();
			Log.e("beat name after saving from sp","beat name after saving from sp"+  NoteBookSp.getString("Beat Maholla", "None"));
			notifyDataSetChanged();	
			
		}
	});
	
	
	return convertView;
	}

}
