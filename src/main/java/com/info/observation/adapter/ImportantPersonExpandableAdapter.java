/*
 * Backs an expandable list whose groups come from a SparseArray of GroupImportantPersonContact,
 * each holding a children list of ObservationImportantPersonDto entries. Group headers are
 * restyled by expanded state, and each child row shows an image, name, address and contact text;
 * tapping any of these row parts except the image opens ShowMyDailog with that entry's number,
 * coordinates and address. Tapping the image sends its current bitmap to FullScreenViewActivity
 * instead. The dialog's route action runs GetLocation, which registers this adapter as its own GPS
 * LocationListener, reads the last known fix and opens a directions URL. The number field is
 * written by ShowMyDailog and read later by the call and message handlers.
 */
package com.info.observation.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.info.ObservationDto.ObservationImportantPersonDto;
import com.info.observation.notebook.CommanFunction;
import com.info.observation.notebook.DisplayMapFromLatLong;
import com.info.observation.notebook.FullScreenViewActivity;
import com.info.observation.notebook.GroupImportantPersonContact;
import com.info.observation.notebook.R;
import com.quaderex.commons.util.ImageLoader;

public class ImportantPersonExpandableAdapter extends BaseExpandableListAdapter implements LocationListener{
	
	/**
	 * The Activity passed to this instance's constructor, used for inflating, dialogs and
	 * starting activities.
	 */
	public Activity activity;
	/**
	 * Looked up by key using the group position, while getGroupCount returns size(), so the keys
	 * are expected to run from 0 to size()-1; any other key makes get return null, which the
	 * children lookups then dereference.
	 */
	private final SparseArray<GroupImportantPersonContact> groups;
	/**
	 * Created once from the application context in the constructor; getChildView asks it for each
	 * child's image on every bind.
	 */
	public ImageLoader imageLoader;
	
	/**
	 * Last GPS fix read in GetLocation; it is replaced on each route request and never filled by
	 * onLocationChanged.
	 */
	Location location;
	/**
	 * Phone number from the most recent ShowMyDailog call; the call and message handlers read this
	 * field when clicked rather than a captured parameter, so they use whichever dialog was opened
	 * last.
	 */
	String number;
	/**
	 * Kept as a field so the alert's own button handlers can reach it to close it.
	 */
	Dialog dialog2;
	/**
	 * Assigned in GetLocation before updates are requested, which onLocationChanged relies on to
	 * unregister this listener.
	 */
	LocationManager locationManager;
	Dialog intentdialog;
	
	/**
	 * Caches the child row's views in the row tag so a recycled row skips the findViewById
	 * lookups.
	 */
	static class NewsHolder {
		ImageView criminalImageView;
		TextView txtOfficialName_designation,txtOfficialBeatNo, txtOfficialAddress,txtOfficialPhno;
		LinearLayout lldes;
		Button button1,button2,button3,button4;
	}

	public static class ViewHolder {
		public ImageView image;
	}

	/**
	 * Stores the given SparseArray reference directly; later changes to it are read by every
	 * getter here.
	 */
	public ImportantPersonExpandableAdapter(Activity act, SparseArray<GroupImportantPersonContact> groups) {
		activity = act;
		this.groups = groups;
		imageLoader = new ImageLoader(activity.getApplicationContext());
		
	}
	
	/**
	 * Resolves the group by key, then the child by index in its list; getChildView casts the
	 * result to ObservationImportantPersonDto.
	 */
	public Object getChild(int groupPosition, int childPosition) {
		return groups.get(groupPosition).children.get(childPosition);
	}

	/**
	 * Every child reports id 0, which goes with hasStableIds returning false.
	 */
	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

	public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		View row = convertView;
		
		// The font is loaded from assets again on every bind, recycled or not.
		Typeface mFont = Typeface.createFromAsset(activity.getAssets(), "Roboto-Light.ttf");
		
		NewsHolder holder = null;
		// A new row and holder are built only when there is no view to recycle; otherwise the
		// holder stored in the tag is reused.
		if (row == null) {
			row = activity.getLayoutInflater().inflate(R.layout.custom_row, null);
			holder = new NewsHolder();
			holder.criminalImageView = (ImageView) row.findViewById(R.id.criminalImageView);
			holder.txtOfficialName_designation = (TextView) row.findViewById(R.id.txtOfficialName_designation);
			holder.txtOfficialBeatNo = (TextView) row.findViewById(R.id.txtOfficialBeatNo);
			holder.txtOfficialAddress = (TextView) row.findViewById(R.id.txtOfficialAddress);
			holder.txtOfficialPhno = (TextView) row.findViewById(R.id.txtOfficialPhno);
			holder.lldes = (LinearLayout) row.findViewById(R.id.lldes);
			
			holder.button1 = (Button) row.findViewById(R.id.swipe_button1);
			holder.button2 = (Button) row.findViewById(R.id.swipe_button2);
			holder.button3 = (Button) row.findViewById(R.id.swipe_button3);
			holder.button4 = (Button) row.findViewById(R.id.swipe_button4);
			row.setTag(holder);
			
		} else {
			holder = (NewsHolder) row.getTag();
		}
		
		final ObservationImportantPersonDto children = (ObservationImportantPersonDto) getChild(groupPosition, childPosition);
		
		ImageView image = holder.criminalImageView;
		Log.e("image","image--"+children.getImagePath() +"-->>"+image);
		// The image is requested again on every bind, so a recycled row gets this entry's image
		// path rather than keeping the earlier one.
		imageLoader.DisplayImage(children.getImagePath(), image);
		holder.txtOfficialName_designation.setText(children.getImportantPersonName());
		// The beat text is cleared and the description layout hidden on every bind, so a recycled
		// row shows none of that content.
		holder.txtOfficialBeatNo.setText("");
		holder.txtOfficialBeatNo.setTypeface(mFont);
		// Concatenating with an empty string shows a null address as the text "null" instead of
		// passing null to setText.
		holder.txtOfficialAddress.setText(""+children.getAddress());
		holder.txtOfficialAddress.setTypeface(mFont);
		// The shown contact text is whatever CommanFunction.checkContact returns for the raw
		// number; the dialog still gets the raw number.
		holder.txtOfficialPhno.setText("" +CommanFunction.checkContact(children.getContactNo()));
		holder.txtOfficialPhno.setTypeface(mFont);
		holder.lldes.setVisibility(View.GONE);
		
		// Listeners are set again on every bind so each closure captures this bind's entry; the
		// row and four text views all open the same dialog.
		row.setOnClickListener(new View.OnClickListener() { 
			public void onClick(View v) { 
			   
				Log.e("on item click","on item click");
				ShowMyDailog(children.getContactNo(),children.getLatitude(),children.getLongtitude(),children.getAddress());
			}
		});
		holder.txtOfficialName_designation.setOnClickListener(new View.OnClickListener() { 
			public void onClick(View v) { 
			   
				Log.e("on item click","on item click");
				ShowMyDailog(children.getContactNo(),children.getLatitude(),children.getLongtitude(),children.getAddress());
			}
		});
		holder.txtOfficialBeatNo.setOnClickListener(new View.OnClickListener() { 
			public void onClick(View v) { 
			   
				Log.e("on item click","on item click");
				ShowMyDailog(children.getContactNo(),children.getLatitude(),children.getLongtitude(),children.getAddress());
			}
		});
		holder.txtOfficialAddress.setOnClickListener(new View.OnClickListener() { 
			public void onClick(View v) { 
			   
				Log.e("on item click","on item click");
				ShowMyDailog(children.getContactNo(),children.getLatitude(),children.getLongtitude(),children.getAddress());
			}
		});
		holder.txtOfficialPhno.setOnClickListener(new View.OnClickListener() { 
			public void onClick(View v) { 
			   
				Log.e("on item click","on item click");
				ShowMyDailog(children.getContactNo(),children.getLatitude(),children.getLongtitude(),children.getAddress());
			}
		});
		// The image tap sends the bitmap currently in the ImageView, whatever the loader has set
		// so far, as an extra along with an empty image name.
		holder.criminalImageView.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Log.e("on item click","on item click");
						ImageView iv=(ImageView)v;
						Bitmap bitmap = ((BitmapDrawable)iv.getDrawable()).getBitmap();
						
						Intent in = new Intent(activity,FullScreenViewActivity.class);
						in.putExtra("imagename", "");
						in.putExtra("BitmapImage",bitmap); 
						activity.startActivity(in);
					}
				});
		return row;
		
	}

	public int getChildrenCount(int groupPosition) {
		return groups.get(groupPosition).children.size();
	}

	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	public int getGroupCount() {
		return groups.size();
	}

	public void onGroupCollapsed(int groupPosition) {
		super.onGroupCollapsed(groupPosition);
	}

	public void onGroupExpanded(int groupPosition) {
		super.onGroupExpanded(groupPosition);
	}

	public long getGroupId(int groupPosition) {
		return 0;
	}

	/**
	 * A new header view is inflated on each call and convertView is not reused.
	 */
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		View view = activity.getLayoutInflater().inflate(R.layout.group_view_layout, null);
		
		ImageView groupIcon = (ImageView) view.findViewById(R.id.groupIcon);
		TextView groupHeading = (TextView) view.findViewById(R.id.groupHeading);
		ImageView expand_CollapseImg = (ImageView) view.findViewById(R.id.expand_CollapseImg);
		GroupImportantPersonContact group = (GroupImportantPersonContact) getGroup(groupPosition);
		
		groupHeading.setText(group.string);
		
		Typeface mFont = Typeface.createFromAsset(activity.getAssets(), "Roboto-Light.ttf");
		groupHeading.setTypeface(mFont);
		groupHeading.setTextSize(20);
		
		// Positions 0 to 3 get the same styling within each state; for example group 2 expanded
		// gets text color #FF9000, beat_orange and minus, while collapsed it gets #000000,
		// beat_gray and plus. Positions above 3 keep the layout's defaults for these but still get
		// the heading text, font and size.
		if(isExpanded){
			if(groupPosition==0){
				groupHeading.setTextColor(Color.parseColor("#FF9000")); 
				groupIcon.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.beat_orange));
				expand_CollapseImg.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.minus));
			}else if(groupPosition==1){
				groupHeading.setTextColor(Color.parseColor("#FF9000")); 
				groupIcon.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.beat_orange));
				expand_CollapseImg.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.minus));
			}else if(groupPosition==2){
				groupHeading.setTextColor(Color.parseColor("#FF9000")); 
				groupIcon.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.beat_orange));
				expand_CollapseImg.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.minus));
			}else if(groupPosition==3){
				groupHeading.setTextColor(Color.parseColor("#FF9000")); 
				groupIcon.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.beat_orange));
				expand_CollapseImg.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.minus));
			}
		}else{
			if(groupPosition==0){
				groupHeading.setTextColor(Color.parseColor("#000000")); 
				groupIcon.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.beat_gray));
				expand_CollapseImg.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.plus));
			}else if(groupPosition==1){
				groupHeading.setTextColor(Color.parseColor("#000000")); 
				groupIcon.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.beat_gray));
				expand_CollapseImg.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.plus));
			}else if(groupPosition==2){
				groupHeading.setTextColor(Color.parseColor("#000000")); 
				groupIcon.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.beat_gray));
				expand_CollapseImg.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.plus));
			}else if(groupPosition==3){
				groupHeading.setTextColor(Color.parseColor("#000000")); 
				groupIcon.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.beat_gray));
				expand_CollapseImg.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.plus));
			}
		}
		
		return view;
		
	}

	public boolean hasStableIds() {
		return false;
	}

	/**
	 * Children are never selectable, so taps are handled only by the listeners set in
	 * getChildView.
	 */
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}
	
	/**
	 * Stores num in the shared number field, shows a dialog with call, message, locate and route
	 * actions, and logs rather than throws any exception raised while building it. The coordinates
	 * and address are captured per call by the handlers.
	 */
	public void ShowMyDailog(final String num, final String lat, final String longi, final String address)
	{
		Log.e("number,lat and long in dailog", "number,lat and long in dailog"+num+"---"+lat+"---"+longi);

		try {

			number=num;
			intentdialog = new Dialog(activity);
			intentdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			intentdialog.setContentView(R.layout.intentdialog);
			intentdialog.show();
			TextView btncall = (TextView) intentdialog.findViewById(R.id.btncall);
			TextView btnmessage = (TextView) intentdialog.findViewById(R.id.btnsendmessage);
			TextView btnLocate = (TextView) intentdialog.findViewById(R.id.btnLocate);
			TextView btnRoute = (TextView) intentdialog.findViewById(R.id.btnRoute);

			btncall.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent1 = new Intent(Intent.ACTION_CALL);
					// ACTION_CALL with a tel: URI places the call directly rather than opening a
					// dialer; it is started from the application context, which is why
					// FLAG_ACTIVITY_NEW_TASK is set.
					intent1.setData(Uri.parse("tel:"+ number)); 															
					intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					activity.getApplicationContext().startActivity(intent1);
				}
			});

			btnmessage.setOnClickListener(new OnClickListener() {						
				@Override
				public void onClick(View v) {
					
					Intent sms = new Intent();
					sms.setAction(Intent.ACTION_VIEW);
					// ACTION_VIEW with an smsto: URI opens a messaging app addressed to the
					// number.
					sms.setData(Uri.parse("smsto:" + number));
					sms.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					activity.getApplicationContext().startActivity(sms);

				}
			});
			
			btnLocate.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							
							Log.e("mapBtn clicked", "mapBtn clicked");
								// Coordinates go as strings under Lati and Longi; the
								// concatenation turns a null value into the text "null".
								Intent mapIntent = new Intent(activity.getApplicationContext(),DisplayMapFromLatLong.class); 

								Log.e("Lati on map button click", "Lati on map button click--" + lat);  
								mapIntent.putExtra("Lati", ""+ lat);
								Log.e("Longi on map button click", "Longi on map button click--" + longi);
								mapIntent.putExtra("Longi", ""+ longi);
								Log.e("address which i am passing to map activity", "address which i am passing to map activity"+address);
								mapIntent.putExtra("address", address);
								
								mapIntent.setFlags (Intent.FLAG_ACTIVITY_NEW_TASK);  
								activity.getApplicationContext().startActivity(mapIntent);
						}
					});
			btnRoute.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							
							// Route delegates to GetLocation with this entry's target coordinates.
							GetLocation(lat, longi);
							
						}
					});
		} catch (Exception e) {
			Log.e("Exception in showing dialog is:", "Exception in showing dialog is:"+e.toString());
		}
	}
	
	@Override
	public void onLocationChanged(Location arg0) {
		locationManager.removeUpdates(this);
	}

	/**
	 * Empty callbacks needed to satisfy LocationListener.
	 */
	@Override
	public void onProviderDisabled(String arg0) {
	}

	@Override
	public void onProviderEnabled(String arg0) {
	}

	@Override
	public void onStatusChanged(String arg0, int arg1, Bundle arg2) {
	}
	
	// Opens Google Maps directions from the last known GPS position to the given point.
	private void GetLocation(String lati, String longi) {
		Log.e("lati and longi in getLocation method is", "lati and longi in getLocation method is"+lati+"---"+longi);
		locationManager = (LocationManager) activity.getApplicationContext().getSystemService(activity.getApplicationContext().LOCATION_SERVICE);
		// Registering for GPS updates every 2000 ms with a 0 m minimum distance starts the
		// provider. A later call to getLastKnownLocation may then return a fix even though this
		// call does not wait for one. The updates are removed once a fix arrives.
		locationManager.requestLocationUpdates( LocationManager.GPS_PROVIDER, 2000, (float) 0, this);
		// A disabled provider only shows the alert; the flow still goes on, because an earlier fix
		// may already be stored.
		if( !locationManager.isProviderEnabled( LocationManager.GPS_PROVIDER ) )
			createGpsDisabledAlert();
		location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		
		
		try {
	            // With a fix, saddr is the current position and daddr the target; for example a
	            // fix at 12.5, 77.1 and target "12.9", "77.6" gives
	            // saddr=12.5,77.1&daddr=12.9,77.6.
	            if (location != null)
	                   {
	            	Log.e("Location in Get location method :", location.getLatitude() +" "+ location.getLongitude());
	            	Log.e("Latitude and longitude of stop are", lati + " --- " + longi);
	            	
	            	Intent in = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?saddr="+  location.getLatitude() +"," + location.getLongitude() 
							+ "&daddr=" + lati + "," + longi));
	            	
	            	// The explicit class name sends the URL straight to the maps app's activity
	            	// instead of a chooser; if that activity cannot be started, the exception goes
	            	// to the catch below.
	            	in.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
					in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					activity.getApplicationContext().startActivity(in);
	
	            } else {
	            	
	            	// Without any stored GPS fix the user is told to move, and no map is opened.
	            	CommanFunction.AlertBox("Unable to detect your current location. Move to a proper place.", activity);
	            	Log.e("Location in Get location method :", "null");
	            		            	
	            }
		} catch (Exception e) {
			Log.e("Location in Get location method :", location.getLatitude() +" "+ location.getLongitude());
		}	
		
		
	}
	
	/**
	 * Builds a centered yes/no dialog on a translucent no-title theme; Ok closes it and opens the
	 * location settings, Cancel only closes it.
	 */
	private void createGpsDisabledAlert() {    
			

		dialog2 = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
		dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog2.getWindow().setGravity(Gravity.CENTER);
		dialog2.getWindow().setContentView(R.layout.custom_dialog_yes_no);

		TextView dialogMsg = (TextView) dialog2.getWindow().findViewById(R.id.txtDialogMsg);
		Button btnDialogOk = (Button) dialog2.getWindow().findViewById(R.id.btndilogOk);
		Button btnDialogCancel = (Button) dialog2.getWindow().findViewById(R.id.btndialogCancel);					
		
		dialogMsg.setText("GPS is disabled! Would you like to enable it?");
		btnDialogOk.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog2.cancel();
				dialog2.dismiss();
				showGpsOptions();	
			}
		});

		btnDialogCancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {		
				dialog2.cancel();
				dialog2.dismiss();
				
			}
		});

		dialog2.show();
				
	}

	/**
	 * Opens the system location source settings; FLAG_ACTIVITY_NEW_TASK is set because it is
	 * started from the application context.
	 */
	private void showGpsOptions() {		
		Intent gpsOptionsIntent = new Intent( android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);        
		gpsOptionsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.getApplicationContext().startActivity(gpsOptionsIntent); 
	}
}
