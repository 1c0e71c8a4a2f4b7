/*
 * Shows a grid of thumbnails for image files named in the comma-separated "imageNames" extra,
 * resolved under YourNeighDownimages in external storage. The column width is worked out from the
 * screen width and a dp padding before the adapter is built, and the adapter receives that width.
 * utils must exist before InitilizeGridLayout runs, because the width calculation calls it.
 */
package com.info.imageslider;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Environment;
import android.util.TypedValue;
import android.view.Window;
import android.widget.GridView;

import com.info.imageslider.adapter.GridViewImageAdapter;
import com.info.imageslider.helper.AppConstant;
import com.info.imageslider.helper.Utils;
import com.info.observation.notebook.R;

import java.io.File;
import java.util.ArrayList;

public class GridViewActivity extends Activity {

	private Utils utils;
	private ArrayList<String> imagePaths = new ArrayList<String>();
	private GridViewImageAdapter adapter;
	private GridView gridView;
	private int columnWidth;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_grid_view);
		
		gridView = (GridView) findViewById(R.id.grid_view);
		
		// getting file path of sdcard
		String root = Environment.getExternalStorageDirectory().toString();

		// Only paths are built here. The files are not checked for existence, so a missing name
		// still becomes a grid entry.
		File myDir = new File(root + "/YourNeighDownimages");
		
		// getting file to add to image path array
		Intent i = getIntent();
		
		String imageNameFromIntent = i.getExtras().getString("imageNames");
			
		String[] imageArray = imageNameFromIntent.split(",");
		for (int j = 0; j < imageArray.length; j++) {
			// For "a.jpg,b.jpg" this yields root/YourNeighDownimages/a.jpg and then
			// root/YourNeighDownimages/b.jpg, kept in extra order.
			File f = new File(myDir + "/"  + imageArray[j]);
			imagePaths.add(f.toString());
		}

		utils = new Utils(this);

		// Initilizing Grid View
		InitilizeGridLayout();
		
		// Gridview adapter
		adapter = new GridViewImageAdapter(GridViewActivity.this, imagePaths,
				columnWidth);

		// setting grid view adapter
		gridView.setAdapter(adapter);
	}

	/**
	 * Method to set grid view layout
	 * */
	private void InitilizeGridLayout() {
		Resources r = getResources();
		float padding = TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, AppConstant.GRID_PADDING, r
						.getDisplayMetrics());

		// Leaves room for NUM_OF_COLUMNS + 1 gaps: one at each edge and one between each pair of
		// columns. For example, a 1080 px screen at density 3 gives padding 24 px, so (1080 - 4 *
		// 24) / 3 = 328 px per column.
		columnWidth = (int) ((utils.getScreenWidth() - ((AppConstant.NUM_OF_COLUMNS + 1) * padding)) / AppConstant.NUM_OF_COLUMNS);

		gridView.setNumColumns(AppConstant.NUM_OF_COLUMNS);
		gridView.setColumnWidth(columnWidth);
		// NO_STRETCH keeps columns at exactly columnWidth, so the gaps stay at the padding used in
		// the calculation.
		gridView.setStretchMode(GridView.NO_STRETCH);
		gridView.setPadding((int) padding, (int) padding, (int) padding,
				(int) padding);
		gridView.setHorizontalSpacing((int) padding);
		gridView.setVerticalSpacing((int) padding);
	}
}
