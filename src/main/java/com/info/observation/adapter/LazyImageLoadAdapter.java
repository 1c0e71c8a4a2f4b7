/*
 * Shows most-wanted records as rows with an image loaded lazily from its path, the name and the
 * crime detail. Tapping a row opens the detail screen with the record's fields passed as extras.
 * Searching goes through one filter, created on first request, which loads every record from the
 * controller and keeps those whose name starts with the typed text. publishResults swaps
 * listOriginal, which getCount and getView read, then refreshes the list.
 */
package com.info.observation.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.info.most.wanted.dto.MostWantedDto;
import com.info.observation.notebook.MostWantedDisplayActivity;
import com.info.observation.notebook.R;
import com.info.service.MostWantedControllerClass;
import com.quaderex.commons.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class LazyImageLoadAdapter extends BaseAdapter implements Filterable {
	private Activity activity;
	
	
	/**
	 * Static, so all instances share it, and each constructor overwrites it with the latest
	 * activity's inflater.
	 */
	private static LayoutInflater inflater = null;
	public ImageLoader imageLoader;
	Context con;
	/**
	 * Starts as the constructor's list and is replaced by each filter result; every count and row
	 * lookup reads it.
	 */
	List<MostWantedDto> listOriginal;
	PlanetFilter planetFilter;
	public static class ViewHolder {
		
		public ImageView image;
		public TextView criminalNameTxt;
		public TextView crime_DetailsTxt;
		
	}

	public LazyImageLoadAdapter(Activity a, ArrayList<MostWantedDto> list, Context con) {
		activity = a;
		this.listOriginal=list;
		this.con=con;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imageLoader = new ImageLoader(activity.getApplicationContext());
	}

	@Override
	public int getCount() {
		return listOriginal.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position index, not the record; callers that need the record must index
		// listOriginal.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		ViewHolder holder;
		if (convertView == null) {
			// Inflated with a null root, so the layout's root layout parameters are not applied.
			vi = inflater.inflate(R.layout.most_wanted_holder_layout, null);

			holder = new ViewHolder();
			holder.image = (ImageView) vi.findViewById(R.id.imageView1);
			holder.criminalNameTxt=(TextView)vi.findViewById(R.id.criminalNameTxt);
			holder.crime_DetailsTxt=(TextView)vi.findViewById(R.id.crime_DetailsTxt);

			vi.setTag(holder);

		} else {
			holder = (ViewHolder) vi.getTag();

		}
		ImageView image = holder.image;
		// Called on every bind so a reused view gets the image for its current row.
		imageLoader.DisplayImage(listOriginal.get(position)
				.getImagePath(), image);

		Typeface mFont = Typeface.createFromAsset(con.getAssets(), "Roboto-Light.ttf");
		holder.crime_DetailsTxt.setTypeface(mFont);
		
		holder.criminalNameTxt.setText(listOriginal.get(position).getCriminalName());
		holder.crime_DetailsTxt.setText(listOriginal.get(position).getCrimeDetail());
		
		// The listener captures the position and reads listOriginal when tapped; the detail screen
		// reads these extra keys.
		vi.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent in = new Intent(con, MostWantedDisplayActivity.class);
				in.putExtra("CriminalName", listOriginal.get(position)
						.getCriminalName());
				in.putExtra("CrimeDetail", listOriginal.get(position).getCrimeDetail());
				in.putExtra("MostWantedSince", listOriginal.get(position)
						.getMostWantedSince());
				
				in.putExtra("ImagePath", listOriginal.get(position)
						.getImagePath());
				in.putExtra("LastSeen", listOriginal.get(position)
						.getLastSeen());
				in.putExtra("Gender", listOriginal.get(position).getGender());
				in.putExtra("DOB", listOriginal.get(position).getDOB());
				in.putExtra("Nationality", listOriginal.get(position).getNationality());
						
				con.startActivity(in);
				
			}
		});

		return vi;
	}
	@Override
	public Filter getFilter() {
		// Built once and reused for every filtering request.
		if (planetFilter == null) {
			planetFilter = new PlanetFilter();
		}

		return planetFilter;
	}

	private class PlanetFilter extends Filter {
		@Override
		protected FilterResults performFiltering(CharSequence constraint) {

			FilterResults results = new FilterResults();

			// We implement here the filter logic
			if (constraint == null || constraint.length() == 0) {

				// No constraint: reload the full list from the database
				
				MostWantedControllerClass wantedController=new  MostWantedControllerClass(con);
				// This runs on the filter's worker thread; publishResults hands the list to the adapter.
				List<MostWantedDto> allList = wantedController.ListAllMostWanted();
				results.values = allList;
				results.count = allList.size();
			} else {
				// Keep the entries whose name starts with the constraint, ignoring case
				List<MostWantedDto> nPlanetList = new ArrayList<MostWantedDto>();

				// Each prefix search looks through the full stored list, not the rows an earlier search left.
				for (MostWantedDto p : new MostWantedControllerClass(con).ListAllMostWanted()) {
					// Both sides are upper-cased, so constraint "ab" becomes "AB" and matches the
					// name "Abdul" through "ABDUL".
					if (p.getCriminalName().toUpperCase()
							.startsWith(constraint.toString().toUpperCase()))
						nPlanetList.add(p);
				}

				results.values = nPlanetList;
				results.count = nPlanetList.size();

			}
			return results;
		}

		@Override
		protected void publishResults(CharSequence constraint,
				FilterResults results) {

			// The rows shown are always this search's result, none when nothing matched.
			listOriginal = (List<MostWantedDto>) results.values;
			notifyDataSetChanged();

		}

	}


}
