/*
 * Adapts a SparseArray of groups of building and place records into an expandable list, with group
 * rows showing the group's text plus an icon and an expand image that follow the expanded state,
 * and child rows showing one ObservationBuildingPlaceDto each. Tapping a child row or any of its
 * text views opens a dialog with call, message, locate and route actions for that record, while
 * tapping its image passes the shown bitmap to a full-screen activity. The route action registers
 * the adapter itself as a GPS LocationListener, prompts about settings when GPS is off, reads the
 * last known fix and, if there is one, starts a directions view from that fix to the record. The
 * fields number, intentdialog, dialog2, locationManager and location are shared state overwritten
 * by each dialog or route request, so they always reflect the latest one.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.info.ObservationDto.ObservationBuildingPlaceDto;
import com.info.observation.notebook.CommanFunction;
import com.info.observation.notebook.DisplayMapFromLatLong;
import com.info.observation.notebook.FullScreenViewActivity;
import com.info.observation.notebook.GroupImportantPlacesBuilding;
import com.info.observation.notebook.R;
import com.quaderex.commons.util.ImageLoader;

public class ImportantPlacesBuildingExpandableAdpater extends BaseExpandableListAdapter implements LocationListener{

	  /**
	   * Created once in the constructor from the application context and shared by every child
	   * row, so recycled rows reuse the same loader for each new path.
	   */
	  public ImageLoader imageLoader;
	  public Activity activity;
	  LocationManager locationManager;
	  /**
	   * Each call of ShowMyDailog or createGpsDisabledAlert replaces the dialog held here; the
	   * button listeners close over the field, not a local.
	   */
	  Dialog intentdialog,dialog2;
	  /**
	   * Read by the call and message listeners at click time, so they use the contact of the most
	   * recently opened dialog.
	   */
	  String number;
	  Location location;
	  /**
	   * Looked up by key with groups.get(position), while getGroupCount reports size(), so keys
	   * must run 0 to size-1 without gaps; SparseArray.get returns null for a missing key and
	   * getChildrenCount would then fail on it.
	   */
	  private final SparseArray<GroupImportantPlacesBuilding> groups;
	  /**
	   * The activity is kept for inflating rows, loading font assets, building dialogs and
	   * starting activities.
	   */
	  public ImportantPlacesBuildingExpandableAdpater(Activity act,SparseArray<GroupImportantPlacesBuilding> groupList)
	  {
	    activity = act;
	    this.groups = groupList;
	    imageLoader=new ImageLoader(activity.getApplicationContext());
	  }

	  @Override
	  public Object getChild(int groupPosition, int childPosition) {
			// childPosition must be below the size getChildrenCount reported for the same group.
			return groups.get(groupPosition).children.get(childPosition);
	    
	  }

	  @Override
	  public long getChildId(int groupPosition, int childPosition) {
	    // Every child id is 0, so ids cannot tell children apart; hasStableIds returns false to
	    // match.
	    return 0;
	  }

	  @Override
	  public View getChildView(int groupPosition, final int childPosition,
	      boolean isLastChild, View convertView, ViewGroup parent) 
	  {
	    View row = convertView;
	    // The font is loaded from assets on every bind, recycled row or not.
	    Typeface mFont = Typeface.createFromAsset(activity.getAssets(), "Roboto-Light.ttf");
	    NewsHolder holder;
	    // A row is inflated only when the list offers no recycled view; the holder is stored as
	    // the tag so later binds skip the findViewById lookups.
	    if (row == null) 
	    {
	      LayoutInflater inflater = activity.getLayoutInflater();
	      row = inflater.inflate(R.layout.custom_row, null);
	      holder = new NewsHolder();
	      holder.criminalImageView = (ImageView) row.findViewById(R.id.criminalImageView);
	      holder.txtOfficialName_designation=(TextView) row.findViewById(R.id.txtOfficialName_designation);
	      holder.txtOfficialBeatNo=(TextView) row.findViewById(R.id.txtOfficialBeatNo);
	      holder.txtOfficialAddress=(TextView) row.findViewById(R.id.txtOfficialAddress);
	      holder.txtOfficialPhno=(TextView) row.findViewById(R.id.txtOfficialPhno);
	      holder.button1=(Button)row.findViewById(R.id.swipe_button1);
	      holder.button2=(Button)row.findViewById(R.id.swipe_button2);
	      holder.button3=(Button)row.findViewById(R.id.swipe_button3);
	      holder.button4=(Button)row.findViewById(R.id.swipe_button4);
	      row.setTag(holder);
	    } 
	    else 
	    {
	      holder = (NewsHolder) row.getTag();
	    }
	    // Captured as final so the listeners created below refer to this bind's record; since all
	    // listeners are reattached on every bind, a recycled row calls back with its current
	    // record, not the one it first showed.
	    final ObservationBuildingPlaceDto children = (ObservationBuildingPlaceDto) getChild(groupPosition, childPosition);
	    ImageView image=holder.criminalImageView;
	    Log.e("image", "image--"+children.getImagePath()+"-->>"+image);
	    // On a recycled row the same ImageView receives the new path, so the loader must handle an
	    // image view being reused for a different path.
	    imageLoader.DisplayImage(children.getImagePath(),image);
	   
	    
	    holder.txtOfficialName_designation.setText(children.getBuildingPlaceName());
	    holder.txtOfficialName_designation.setTypeface(Typeface.DEFAULT_BOLD);
	    holder.txtOfficialBeatNo.setText(children.getOfficerManager());
	    holder.txtOfficialBeatNo.setTypeface(mFont);
	    // The empty-string concatenation turns a null address into the text "null" instead of
	    // passing null to setText.
	    holder.txtOfficialAddress.setText(""+ children.getAddress());
	    holder.txtOfficialAddress.setTypeface(mFont);
	    // The shown number is whatever CommanFunction.checkContact returns for the raw contact,
	    // while the dialog below receives the raw getContactNo value.
	    holder.txtOfficialPhno.setText(""+CommanFunction.checkContact(children.getContactNo()));
	    holder.txtOfficialPhno.setTypeface(mFont);
	  
	    // The whole row and each of the four text views get the same handler, since a text view
	    // with its own click listener takes the tap instead of passing it to the row.
	    row.setOnClickListener(new View.OnClickListener() 
	    {
			@Override
			public void onClick(View v) 
			{
				Log.e("on item click", "on item click");
				ShowMyDailog(children.getContactNo(),children.getLatitude(),children.getLongtitude(),children.getAddress());
			}
		});
	    
	    holder.txtOfficialName_designation.setOnClickListener(new View.OnClickListener() 
	    {
			@Override
			public void onClick(View v) 
			{
				Log.e("on item click", "on item click");
				ShowMyDailog(children.getContactNo(),children.getLatitude(),children.getLongtitude(),children.getAddress());
			}
		});
	    
	    
	    holder.txtOfficialBeatNo.setOnClickListener(new View.OnClickListener() 
	    {
			@Override
			public void onClick(View v) 
			{
				Log.e("on item click", "on item click");
				ShowMyDailog(children.getContactNo(),children.getLatitude(),children.getLongtitude(),children.getAddress());
			}
		});
	    
	    
	    holder.txtOfficialAddress.setOnClickListener(new View.OnClickListener() 
	    {
			@Override
			public void onClick(View v) 
			{
				Log.e("on item click", "on item click");
				ShowMyDailog(children.getContactNo(),children.getLatitude(),children.getLongtitude(),children.getAddress());
			}
		});
	    
	    holder.txtOfficialPhno.setOnClickListener(new View.OnClickListener() 
	    {
			@Override
			public void onClick(View v) 
			{
				Log.e("on item click", "on item click");
				ShowMyDailog(children.getContactNo(),children.getLatitude(),children.getLongtitude(),children.getAddress());
			}
		});
	    
	    // The image gets a different action: the cast below requires the view to currently hold a
	    // BitmapDrawable, and that drawable's bitmap is what gets shown full screen.
	    holder.criminalImageView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Log.e("on item click", "on item click");
				ImageView iv =(ImageView) v;
				Bitmap bmap = ((BitmapDrawable)iv.getDrawable()).getBitmap();
				
				
			
				Intent in = new Intent(activity,FullScreenViewActivity.class);
				in.putExtra("imagename", "");
				// The bitmap travels as a Parcelable extra under BitmapImage, with imagename set
				// to an empty string.
				in.putExtra("BitmapImage",bmap);
				activity.startActivity(in);
			}
		});
	    return row;
	  }

	  @Override
	  public int getChildrenCount(int groupPosition) {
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
	    // Like child ids, all group ids are 0.
	    return 0;
	  }

	  @Override
	  public View getGroupView(int groupPosition, boolean isExpanded, View convertView,ViewGroup parent) 
	  {
	    LayoutInflater inflater= activity.getLayoutInflater();
	    // A new group view is inflated on every call; convertView is not reused, so nothing from
	    // an earlier group carries over.
	    View view=inflater.inflate(R.layout.group_view_layout, null);
	    
	    ImageView groupIcon = (ImageView) view.findViewById(R.id.groupIcon);
	    TextView groupHeading = (TextView) view.findViewById(R.id.groupHeading);
	    ImageView expand_CollapseImg=(ImageView) view.findViewById(R.id.expand_CollapseImg);
	   
	    
	    GroupImportantPlacesBuilding group = (GroupImportantPlacesBuilding) getGroup(groupPosition);
	    // The heading is the group's string field.
	    groupHeading.setText(group.string);
	
	    Typeface mFont = Typeface.createFromAsset(activity.getAssets(), "Roboto-Light.ttf");
	    groupHeading.setTypeface(mFont);
	    // TextView.setTextSize with one argument is in scaled pixels, so the heading follows the
	    // user's font-size setting.
	    groupHeading.setTextSize(20);
	    
	    // Positions 0 to 3 get identical styling within each branch, expanded or collapsed; a
	    // group at position 4 or beyond gets neither branch's colour or drawables and keeps the
	    // layout's defaults.
	    if(isExpanded)
	    {
	    	if (groupPosition == 0) 
			{

				groupHeading.setTextColor(Color.parseColor("#FF9000"));

				groupIcon.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.beat_orange));
				expand_CollapseImg.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.minus));

			} 
	    	else if (groupPosition == 1) 
			{

				groupHeading.setTextColor(Color.parseColor("#FF9000"));

				groupIcon.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.beat_orange));
				expand_CollapseImg.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.minus));

			} 
	    	else if (groupPosition == 2) 
			{

				groupHeading.setTextColor(Color.parseColor("#FF9000"));

				groupIcon.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.beat_orange));
				expand_CollapseImg.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.minus));

			} 
	    	else if (groupPosition == 3) 
			{

				groupHeading.setTextColor(Color.parseColor("#FF9000"));

				groupIcon.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.beat_orange));
				expand_CollapseImg.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.minus));

			} 
	    }
	    else
	    {
	    	// The collapsed state uses the gray icon and plus image, mirroring the expanded branch
	    	// for the same four positions.
	    	if (groupPosition == 0) 
			{

				groupHeading.setTextColor(Color.parseColor("#000000"));

				groupIcon.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.beat_gray));
				expand_CollapseImg.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.plus));

			} 
	    	 
	    	else if (groupPosition == 1) 
			{
				groupHeading.setTextColor(Color.parseColor("#000000"));

				groupIcon.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.beat_gray));
				expand_CollapseImg.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.plus));

			} 
	    	else if (groupPosition == 2) 
			{
				groupHeading.setTextColor(Color.parseColor("#000000"));

				groupIcon.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.beat_gray));
				expand_CollapseImg.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.plus));

			} 
	    	else if (groupPosition == 3) 
			{
				groupHeading.setTextColor(Color.parseColor("#000000"));

				groupIcon.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.beat_gray));
				expand_CollapseImg.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.plus));

			} 
	    }
	    
	    return view;
	  }

	  @Override
	  public boolean hasStableIds() {
	    return false;
	  }

	  @Override
	  public boolean isChildSelectable(int groupPosition, int childPosition) {
	    // Children report as not selectable; taps reach the record only through the click
	    // listeners set in getChildView.
	    return false;
	  }

	  /**
	   * Caches one child row's views so a recycled row is rebound without further lookups.
	   */
	  static class NewsHolder
	  {
		    ImageView criminalImageView;  
		    TextView txtOfficialName_designation, txtOfficialBeatNo, txtOfficialAddress, txtOfficialPhno;
		    Button button1,button2,button3,button4;
	  }
	  
	 
		/**
		 * A new dialog is built on every call; setContentView runs before the findViewById
		 * lookups, which depend on it, and any exception while wiring is logged and swallowed, so
		 * the dialog may already be showing when that happens.
		 */
		public void ShowMyDailog(final String num,final String lat,final String longi,final String address) // SHOW THE INTENT DAILOG FOR CALL,MAP AND MESSAGE	
		{
			Log.e("number,lat and long in dailog", "number,lat and long in dailog"+num+"---"+lat+"---"+longi);
			try
			{																						   
			// Copied to the field because the call and message listeners read number, not num.
			number = num; 
			intentdialog = new Dialog(activity);
			intentdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			intentdialog.setContentView(R.layout.intentdialog);
			intentdialog.show();
			
			TextView btncall = (TextView) intentdialog.findViewById(R.id.btncall);
			TextView btnmessage = (TextView) intentdialog.findViewById(R.id.btnsendmessage);
			TextView btnLocate = (TextView) intentdialog.findViewById(R.id.btnLocate);
			TextView btnRoute = (TextView) intentdialog.findViewById(R.id.btnRoute);

			

			btncall.setOnClickListener(new OnClickListener() // to call
			{

				@Override
				public void onClick(View v)
				{
					// ACTION_CALL places the call directly rather than opening the dialer.
					Intent intent = new Intent(Intent.ACTION_CALL);

					intent.setData(Uri.parse("tel:" + number));
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					// Starting from the application context requires FLAG_ACTIVITY_NEW_TASK;
					// without it startActivity from a non-activity context throws.
					activity.getApplicationContext().startActivity(intent);

				}
			});
			btnmessage.setOnClickListener(new OnClickListener() // To send sms
					{

						@Override
						public void onClick(View v)
						{
							Intent sms = new Intent();
							sms.setAction(Intent.ACTION_VIEW);
							// The smsto URI opens a messaging screen with this number as
							// recipient.
							sms.setData(Uri.parse("smsto:" + number));
							sms.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							activity.getApplicationContext().startActivity(sms);
						}
					});
			
			btnLocate.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					Log.e("mapBtn clicked", "mapBtn clicked");
					// Coordinates are passed as strings built by concatenation, so a null lat or
					// longi arrives as the text "null".
					Intent mapIntent = new Intent(activity.getApplicationContext(),DisplayMapFromLatLong.class);
		             Log.e("Lati on map button click", "Lati on map button click--"+lat);
		             mapIntent.putExtra("Lati", ""+lat);
		             Log.e("Longi on map button click", "Longi on map button click--"+longi);
		             mapIntent.putExtra("Longi", ""+longi);
		             Log.e("address which i am passing to map activity", "address which i am passing to map activity"+address);
		             mapIntent.putExtra("address", address);
		             mapIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		             activity.getApplicationContext().startActivity(mapIntent);
				}
			});
			
			btnRoute.setOnClickListener(new OnClickListener() // To route map
			{

				@Override
				public void onClick(View v)
				{
					
					
					// Routing needs the current position, so it goes through GetLocation with this
					// record's coordinates as the destination.
					GetLocation(lat,longi);
			 
				}
			});
		
		}// end of try
		catch(Exception e1)
		{
			Log.e("Exception in showing dialog is:", "Exception in showing dialog is:"+e1.toString());
		}
		}
		
		
		/**
		 * Registers for GPS updates, prompts if GPS is disabled, then reads the last known GPS
		 * fix; a route starts only if that fix exists, and nothing waits for a fresh fix.
		 */
		private void GetLocation(String lat,String longi) 
		 {	
			Log.e("lati and longi in getLocation method is", "lati and longi in getLocation method is"+lat+"---"+longi);
	        // Getting location manager object from system service LOCATION_SERVICE	
	        locationManager = (LocationManager) activity.getApplicationContext()
	                .getSystemService(activity.getApplicationContext().LOCATION_SERVICE);	        
	        // Request GPS location updates	
	        locationManager.requestLocationUpdates(locationManager.GPS_PROVIDER, 2000, 0, this);	        
	        // The update request above is registered before this check, with a 2000 ms minimum
	        // interval and zero minimum distance; the prompt does not block, so execution goes
	        // straight on to read the last known fix.
	        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) 
	        {
	          // Gps is disabled, show gps options
	        	createGpsDisabledAlert();
	        }
	          
	        // Getting current location using gps
	        location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
	        try 
	        {	            
	            // getLastKnownLocation returns null when the provider has no stored fix; then no
	            // route starts and the registration stays until onLocationChanged removes it.
	            if (location != null) 
	            {	            	
	            	// With a fix already in hand the listener registration is dropped at once.
	            	locationManager.removeUpdates(this);
	            	Log.e("Location in Get location method :", location.getLatitude()+" "+location.getLongitude());	              
	            	Log.e("Latitude and longitude of stop are", lat+" --- "+longi);
	                
	                //To route google map	
	            	Intent in = new Intent(android.content.Intent.ACTION_VIEW,	
                            Uri.parse("http://maps.google.com/maps?saddr="	
                            + location.getLatitude()	
                            + "," + location.getLongitude()	
                            + "&daddr=" + lat + ","	
                            + longi));	
            		// For example, a fix of 18.4, 73.7 and a record at "18.5", "73.8" give
            		// saddr=18.4,73.7&daddr=18.5,73.8; setClassName then sends the intent to one
            		// named maps activity instead of any app that handles the URL.
            		in.setClassName("com.google.android.apps.maps",	
                  "com.google.android.maps.MapsActivity");	
            		in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            		activity.getApplicationContext().startActivity(in);	   
		            } 
	            else 
	            {	            	
	            	// No intent is launched on this path; the user has to tap Route again once GPS
	            	// has a fix.
	            	Log.e("Location in Get location method :", "null");	                
	            	
	            }
	            
		              
	        } 
	        catch (Exception e) 
	         {	
	            Log.e("Location in Get location method :", ""+location.getLatitude()+" "+location.getLongitude());
	        }
	        
	    }
		
	       /**
	        * Built with a translucent no-title theme and shown without blocking, so GetLocation
	        * continues to its location read while this dialog is still on screen.
	        */
	       private void createGpsDisabledAlert() {	
	    	 dialog2 = new Dialog(activity,android.R.style.Theme_Translucent_NoTitleBar);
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
	  					// Ok closes the dialog and then opens the system location settings.
	  					dialog2.cancel();
	  					dialog2.dismiss();
	  					showGpsOptions();
	  				}
	  			});
	  			btnDialogCancel.setOnClickListener(new OnClickListener() {
	  					@Override
	  					public void onClick(View v) {
	  						// Cancel only closes the dialog; the GPS registration made in
	  						// GetLocation stays in place.
	  						dialog2.cancel();
	  						dialog2.dismiss();
	  					}
	  				});
	  			
	  			dialog2.show();

	    	
	        }	
	        
	       /**
	        * Opens the system location source settings; the new-task flag is needed because the
	        * intent is started from the application context.
	        */
	       private void showGpsOptions() {	
	    	   Intent gpsOptionsIntent = new Intent(	
		                android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);	
		        gpsOptionsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    	   activity.getApplicationContext().startActivity(gpsOptionsIntent);	        	
	        	
	    	   
	       }

		/**
		 * The adapter is registered as a LocationListener in GetLocation, and the first update only
		 * unregisters it. Only getLastKnownLocation feeds the route.
		 */
		@Override
		public void onLocationChanged(Location location) {
			// Uses the shared locationManager field that GetLocation sets before registering this
			// listener.
			locationManager.removeUpdates(this);
		}

		/**
		 * Provider and status callbacks are required by the LocationListener interface and do
		 * nothing here.
		 */
		@Override
		public void onProviderDisabled(String provider) {}

		@Override
		public void onProviderEnabled(String provider) {}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {}
}
