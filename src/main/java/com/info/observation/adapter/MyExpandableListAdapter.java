/*
 * Renders a SparseArray of Group objects as an expandable list whose children are plain strings.
 * Group headers are inflated fresh each time, and their icon, text colour and plus or minus image
 * are chosen by position (0 to 3) and expansion state. Tapping a child looks up a category id by
 * the group's name and a subcategory id by the child's text through the database service classes.
 * It then starts one of four list activities, chosen by group position, with the name and both ids
 * as extras.
 */
package com.info.observation.adapter;

import android.app.Activity;
import android.content.Intent;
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

import com.info.Observationdbservices.ObservationCatagoryServiceClass;
import com.info.Observationdbservices.ObservationSubCatagoriesControllerClass;
import com.info.observation.notebook.CommissionAgentsAndOthersListActivity;
import com.info.observation.notebook.CriminalRecordListActivity;
import com.info.observation.data.model.Group;
import com.info.observation.notebook.ImprtantPersonListActivity;
import com.info.observation.notebook.ImprtantPlacesAndBuildingListActivity;
import com.info.observation.notebook.R;

public class MyExpandableListAdapter extends BaseExpandableListAdapter {

	public Activity activity;
	/**
	 * Group positions are used directly as keys, while getGroupCount uses size(), so the array
	 * must hold keys 0 through size()-1.
	 */
	private final SparseArray<Group> groups;
	public LayoutInflater inflater;

	public MyExpandableListAdapter(Activity act, SparseArray<Group> groups) {
		activity = act;
		this.groups = groups;
		inflater = act.getLayoutInflater();

	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// getChildView casts this to String, so each group's children must be strings.
		return groups.get(groupPosition).children.get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Every child and group id is 0, which matches hasStableIds returning false.
		return 0;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		final String children = (String) getChild(groupPosition, childPosition);

		// Child views are reused when given, unlike group views.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listrow_details, null);
		}
		TextView text = (TextView) convertView.findViewById(R.id.textView1);
		text.setText(children);
		// A plain setTextSize value is in scaled pixels, so this is 20sp.
		text.setTextSize(20);

		Typeface mFont = Typeface.createFromAsset(activity.getAssets(),
				"Roboto-Light.ttf");
		text.setTypeface(mFont);
		// The listener is set again on each bind and captures this child's positions and text.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Group group = (Group) getGroup(groupPosition);
				String groupName = group.string;
				Log.e("groupName--", "groupName---" + groupName);
				// The four branches differ only in the activity started; a tap on a child of a
				// group beyond position 3 does nothing.
				if (groupPosition == 0) {
					Log.e("Group name is", "Group name is" + groupName);

					ObservationCatagoryServiceClass catagoryController = new ObservationCatagoryServiceClass(
							activity);
					// The category is found by the heading text, so Group.string must match the
					// category name stored in the database.
					String catagoryId = catagoryController
							.getCatagoryIdFromCatagoryName(groupName);
					Log.e("CatagoryID from database is:",
							"CatagoryID from database is:" + catagoryId);

					ObservationSubCatagoriesControllerClass subCatagoryControllerObject = new ObservationSubCatagoriesControllerClass(
							activity);

					// The subcategory is looked up by the child's text alone, without the category
					// id.
					String subCatagoryId = subCatagoryControllerObject
							.getObservationSubcatagoryId(children);
					Log.e("subCatagoryId from database is:",
							"subCatagoryId from database is:" + subCatagoryId);

					// The started activity reads the category name, category id and subcategory id
					// under these keys.
					Intent in = new Intent();
					in.setClass(activity, ImprtantPersonListActivity.class);
					in.putExtra("catagoryName", groupName);
					in.putExtra("catagoryId", catagoryId);
					in.putExtra("subCatagoryId", subCatagoryId);
					activity.startActivity(in);

				} else if (groupPosition == 1) {

					ObservationCatagoryServiceClass catagoryController = new ObservationCatagoryServiceClass(
							activity);
					String catagoryId = catagoryController
							.getCatagoryIdFromCatagoryName(groupName);

					ObservationSubCatagoriesControllerClass subCatagoryControllerObject = new ObservationSubCatagoriesControllerClass(
							activity);

					String subCatagoryId = subCatagoryControllerObject
							.getObservationSubcatagoryId(children);

					Intent in = new Intent();
					in.setClass(activity, CriminalRecordListActivity.class);
					in.putExtra("catagoryName", groupName);
					in.putExtra("catagoryId", catagoryId);
					in.putExtra("subCatagoryId", subCatagoryId);
					activity.startActivity(in);

				}

				else if (groupPosition == 2) {

					ObservationCatagoryServiceClass catagoryController = new ObservationCatagoryServiceClass(
							activity);
					String catagoryId = catagoryController
							.getCatagoryIdFromCatagoryName(groupName);

					ObservationSubCatagoriesControllerClass subCatagoryControllerObject = new ObservationSubCatagoriesControllerClass(
							activity);

					String subCatagoryId = subCatagoryControllerObject
							.getObservationSubcatagoryId(children);

					Intent in = new Intent();
					in.setClass(activity,
							ImprtantPlacesAndBuildingListActivity.class);
					in.putExtra("catagoryName", groupName);
					in.putExtra("catagoryId", catagoryId);
					in.putExtra("subCatagoryId", subCatagoryId);
					activity.startActivity(in);

				}

				else if (groupPosition == 3) {

					ObservationCatagoryServiceClass catagoryController = new ObservationCatagoryServiceClass(
							activity);
					String catagoryId = catagoryController
							.getCatagoryIdFromCatagoryName(groupName);

					ObservationSubCatagoriesControllerClass subCatagoryControllerObject = new ObservationSubCatagoriesControllerClass(
							activity);

					String subCatagoryId = subCatagoryControllerObject
							.getObservationSubcatagoryId(children);

					Intent in = new Intent();
					in.setClass(activity,
							CommissionAgentsAndOthersListActivity.class);
					in.putExtra("catagoryName", groupName);
					Log.e("catagory", groupName + "");
					in.putExtra("catagoryId", catagoryId);
					in.putExtra("subCatagoryId", subCatagoryId);
					activity.startActivity(in);

				}

			}
		});

		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Child counts come straight from each group's list, so an empty list shows a group with
		// no rows.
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

	/**
	 * Both expansion hooks only delegate; header look changes come from getGroupView's isExpanded
	 * argument.
	 */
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

		// convertView is ignored and a new header is inflated on every call, so no stale icon or
		// colour carries over.
		View view = inflater.inflate(R.layout.group_view_layout, null);
		ImageView groupIcon = (ImageView) view.findViewById(R.id.groupIcon);
		TextView groupHeading = (TextView) view
				.findViewById(R.id.groupHeading);
		ImageView expand_CollapseImg = (ImageView) view
				.findViewById(R.id.expand_CollapseImg);

		Group group = (Group) getGroup(groupPosition);

		groupHeading.setText(group.string);

		Typeface mFont = Typeface.createFromAsset(activity.getAssets(),
				"Roboto-Light.ttf");
		groupHeading.setTypeface(mFont);
		groupHeading.setTextSize(20);
		// Expanded headers get the highlight colour, the active icon and a minus image; collapsed
		// ones get black text, the plain icon and a plus image. Positions beyond 3 keep the
		// layout's defaults.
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
		return view;
	}


	@Override
	public boolean hasStableIds() {
		// False because every id is 0 and cannot identify a row.
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// With children not selectable, taps reach children only through the row listener set in
		// getChildView.
		return false;
	}
}
