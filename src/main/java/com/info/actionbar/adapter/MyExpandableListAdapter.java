/*
 * Binds a SparseArray of Group records to an expandable list. Each group is drawn as a heading
 * with an icon and a plus or minus marker, and each child as one line of text in the Roboto-Light
 * asset font. Groups are looked up by calling groups.get with the list position, so the keys must
 * run from 0 to size()-1, which is the range getGroupCount reports. Group styling depends on the
 * position (0 to 3) and the expanded flag. Child rows carry their own click listener, which reads
 * the owning group back through getGroup.
 */
package com.info.actionbar.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.observationdata.R;
import com.info.observation.data.model.Group;

public class MyExpandableListAdapter extends BaseExpandableListAdapter {

	public LayoutInflater inflater;
	public Activity activity;

	/**
	 * Keyed by group position, not by insertion order; each Group's children list must hold
	 * Strings, because getChildView casts every entry.
	 */
	private final SparseArray<Group> groups;

	public MyExpandableListAdapter(Activity act, SparseArray<Group> groups) {
		activity = act;
		this.groups = groups;
		// The inflater is taken from the activity, which is also kept for loading the asset font
		// and drawable resources.
		inflater = act.getLayoutInflater();
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return groups.get(groupPosition).children.get(childPosition);
	}

	/**
	 * Every child and every group reports id 0, which matches hasStableIds returning false.
	 */
	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		// The cast assumes the child entry is a String; any other type throws ClassCastException.
		final String children = (String) getChild(groupPosition, childPosition);

		// A recycled row is reused as it is, so the text, typeface and click listener below are
		// set on every call to fit the current position.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listrow_details, null);
		}

		final TextView text = (TextView) convertView.findViewById(R.id.textView1);

		
		text.setText(children);

		Typeface mFont = Typeface.createFromAsset(activity.getAssets(),
				"Roboto-Light.ttf");
		text.setTypeface(mFont);
		 // The listener is replaced on every bind because the anonymous class captures
		 // groupPosition; without this, a recycled row would report the group it was first built
		 // for.
		 convertView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Group objgrp = (Group) getGroup(groupPosition);
					String groupName = objgrp.string;
					
					
					
					Log.e("groupName--", "groupName---" + groupName);
					
					if (groupPosition == 0) {
						
						
					} else if (groupPosition == 1) {
						
						
					} else if (groupPosition == 2) {
						
						
					}else if (groupPosition == 3) {
						
						
					}
				}
			});
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Throws NullPointerException if no Group is stored under this position key.
		return groups.get(groupPosition).children.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public void onGroupCollapsed(int groupPosition) {
		super.onGroupCollapsed(groupPosition);
	}

	@Override
	public void onGroupExpanded(int groupPosition) {
		super.onGroupExpanded(groupPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return 0;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {

		
		// Unlike getChildView, this ignores convertView and inflates a fresh group row every time,
		// so no styling from another position carries over. Positions above 3 fall through every
		// branch and keep the layout's default icon, marker and colour.
		convertView = inflater.inflate(R.layout.group_view_layout, null);
		
		ImageView groupIcon = (ImageView) convertView
				.findViewById(R.id.groupIcon);
		TextView groupHeading = (TextView) convertView
				.findViewById(R.id.groupHeading);

		ImageView expand_CollapseImg = (ImageView) convertView
				.findViewById(R.id.expand_CollapseImg);

		Group objgrp = (Group) getGroup(groupPosition);
		groupHeading.setText(objgrp.string);
		
		// set custom view text style and font
		Typeface mFont = Typeface.createFromAsset(activity.getAssets(),
				"Roboto-Light.ttf");
		groupHeading.setTypeface(mFont);

		// Expanded groups get the #FF9000 heading, the active icon variant and the minus marker;
		// collapsed groups get a black heading, the plain icon and the plus marker. For example,
		// group 1 expanded shows criminal_records_active with minus.
		if (isExpanded) {
			
			if (groupPosition == 0) {
				
				
				groupHeading.setTextColor(Color.parseColor("#FF9000"));
				groupIcon.setBackgroundDrawable(activity.getResources()
						.getDrawable(R.drawable.important_persons_activeico));

				expand_CollapseImg.setBackgroundDrawable(activity
						.getResources().getDrawable(R.drawable.minus));
			} else if (groupPosition == 1) {
				
				
				groupHeading.setTextColor(Color.parseColor("#FF9000"));
				groupIcon.setBackgroundDrawable(activity.getResources()
						.getDrawable(R.drawable.criminal_records_active));

				expand_CollapseImg.setBackgroundDrawable(activity
						.getResources().getDrawable(R.drawable.minus));
			} else if (groupPosition == 2) {
				
				
				groupHeading.setTextColor(Color.parseColor("#FF9000"));
				groupIcon.setBackgroundDrawable(activity.getResources()
						.getDrawable(R.drawable.place_act));

				expand_CollapseImg.setBackgroundDrawable(activity
						.getResources().getDrawable(R.drawable.minus));
			} else if (groupPosition == 3) {
				
				
				groupHeading.setTextColor(Color.parseColor("#FF9000"));
				groupIcon.setBackgroundDrawable(activity.getResources()
						.getDrawable(R.drawable.agent_act));

				expand_CollapseImg.setBackgroundDrawable(activity
						.getResources().getDrawable(R.drawable.minus));
			}
		} else {
			if (groupPosition == 0) {
				groupHeading.setTextColor(Color.parseColor("#000000"));
				groupIcon.setBackgroundDrawable(activity.getResources()
						.getDrawable(R.drawable.important_persons_ico));

				expand_CollapseImg.setBackgroundDrawable(activity
						.getResources().getDrawable(R.drawable.plus));
			} else if (groupPosition == 1) {
				groupHeading.setTextColor(Color.parseColor("#000000"));
				groupIcon.setBackgroundDrawable(activity.getResources()
						.getDrawable(R.drawable.criminal_records));

				expand_CollapseImg.setBackgroundDrawable(activity
						.getResources().getDrawable(R.drawable.plus));
			} else if (groupPosition == 2) {
				groupHeading.setTextColor(Color.parseColor("#000000"));
				groupIcon.setBackgroundDrawable(activity.getResources()
						.getDrawable(R.drawable.place));

				expand_CollapseImg.setBackgroundDrawable(activity
						.getResources().getDrawable(R.drawable.plus));
			} else if (groupPosition == 3) {
				groupHeading.setTextColor(Color.parseColor("#000000"));
				groupIcon.setBackgroundDrawable(activity.getResources()
						.getDrawable(R.drawable.agent));

				expand_CollapseImg.setBackgroundDrawable(activity
						.getResources().getDrawable(R.drawable.plus));
			}
		}

		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Children report as not selectable; taps on child rows go through the listener that
		// getChildView sets on each row view.
		return false;
	}
}
