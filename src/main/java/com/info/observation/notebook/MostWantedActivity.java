/*
 * Shows a fixed list of wanted persons as three swipeable pages in a ViewPager. The adapter builds
 * a MostWantedFragment for each position and stores that position in the fragment's arguments.
 * When the fragment view is created, it reads the position back from the arguments. It then fills
 * the photo and four text fields from values hard-coded per position.
 */
package com.info.observation.notebook;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

public class MostWantedActivity extends FragmentActivity {
	/**
	 * Must match the branches in onCreateView, which handle positions 0 to 2.
	 */
	private static final int NUM_PAGES = 3;

	/**
	 * The pager widget, which handles animation and allows swiping horizontally
	 * to access previous and next pages.
	 */
	private ViewPager mPager;

	/**
	 * The pager adapter, which provides the pages to the view pager widget.
	 */
	private PagerAdapter mPagerAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.view_pager_container);

		// Change to Roboto Light`s Typeface
		Typeface mFont = Typeface.createFromAsset(getAssets(),
				"Roboto-Light.ttf");
		ViewGroup root = (ViewGroup) findViewById(R.id.LinearLayout1);
		CommanFunction.setFont(root, mFont);

		// Instantiate a ViewPager and a PagerAdapter.
		mPager = (ViewPager) findViewById(R.id.pager);
		// The support manager is required because MostWantedFragment extends the support Fragment
		// class.
		mPagerAdapter = new ScreenSlidePagerAdapter(getSupportFragmentManager());
		mPager.setAdapter(mPagerAdapter);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * A simple pager adapter that represents the MostWantedFragment pages,
	 * in sequence.
	 */
	private class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {
		public ScreenSlidePagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// Each call builds a fresh fragment; FragmentStatePagerAdapter destroys off-screen
			// pages and keeps only their saved state.
			return new MostWantedFragment(position, MostWantedActivity.this);
		}

		@Override
		public int getCount() {
			return NUM_PAGES;
		}
	}

	// Static: the support FragmentManager refuses to add an inner (non-static) Fragment class.
	@SuppressLint("ValidFragment")
	public static class MostWantedFragment extends Fragment {
		/**
		 * Bundle key under which the page position is stored in the fragment's arguments.
		 */
		public static final String ARG_PLANET_NUMBER = "planet_number";
		Context con;
		int pos;

		// The FragmentManager calls this one when it restores the pager after a rotation.
		public MostWantedFragment() {
		}

		@SuppressLint("ValidFragment")
		public MostWantedFragment(int position, Context c) {
			con = c;
			pos = position;
			Bundle args = new Bundle();
			args.putInt(ARG_PLANET_NUMBER, position);
			setArguments(args);
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			// Both fields are reloaded here, since after a rebuild con would be null and pos would
			// be 0.
			con = getActivity();
			pos = getArguments().getInt(ARG_PLANET_NUMBER);
			// The last two arguments ensure LayoutParams are inflated
			// properly.
			ViewGroup rootView = (ViewGroup) inflater.inflate(
					R.layout.most_wanted_new, container, false);

			ImageView imageView1 = (ImageView) rootView
					.findViewById(R.id.imageView1);

			TextView edtName = (TextView) rootView.findViewById(R.id.edtName);
			TextView edtCrimeDesc = (TextView) rootView.findViewById(R.id.edtCrimeDesc);
			TextView edtLastSeenPlace = (TextView) rootView
					.findViewById(R.id.edtLastSeenPlace);
			TextView edtWantedSince = (TextView) rootView
					.findViewById(R.id.edtWantedSince);

			// A position outside 0 to 2 leaves the inflated layout's default image and text in
			// place.
			if (pos == 0) {
				// The drawable is decoded into a new bitmap each time the page view is created.
				Bitmap abu_salem_bitmap = BitmapFactory.decodeResource(
						con.getResources(), R.drawable.abu_salem);
				imageView1.setImageBitmap(abu_salem_bitmap);
				edtName.setText("Abu Salem");
				edtCrimeDesc.setText("93 Mumbai Bomb Blast");
				edtLastSeenPlace.setText("Pakistan");
				edtWantedSince.setText("12 March 1993");
			} else if (pos == 1) {
				Bitmap daud_bitmap = BitmapFactory.decodeResource(
						con.getResources(), R.drawable.daud_ibrahim);
				imageView1.setImageBitmap(daud_bitmap);
				edtName.setText("Daud Ebrahim");
				edtCrimeDesc.setText("93 Mumbai Bomb Blast");
				edtLastSeenPlace.setText("Karachi");
				edtWantedSince.setText("12 Feb 1983");
			} else if (pos == 2) {
				Bitmap osama_bitmap = BitmapFactory.decodeResource(
						con.getResources(), R.drawable.osama_bin_laden);
				imageView1.setImageBitmap(osama_bitmap);
				edtName.setText("Osama-Bin-Laden");
				edtCrimeDesc.setText("Twin Tower Attack");
				edtLastSeenPlace.setText("Taliban");
				edtWantedSince.setText("11 Sept 2002");
			}

			return rootView;
		}
	}
}
