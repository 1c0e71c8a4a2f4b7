/*
 * Shows groups of criminal-record contacts in an ExpandableListView and turns each record row into
 * a way to call, message, map or route to that person. getGroupView and getChildView build the
 * rows from a SparseArray of groups keyed by position. Every tap on a row or its text fields goes
 * to ShowMyDailog, which stores the phone number in the shared number field and opens a
 * four-action dialog. The route action runs GetLocation, which registers this adapter as a GPS
 * LocationListener, may raise the GPS-disabled prompt, and builds a maps directions URI from the
 * last known fix. Tapping the photo instead hands its current bitmap to FullScreenViewActivity.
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

import com.info.ObservationDto.ObservationCriminalPersonDto;
import com.info.observation.notebook.CommanFunction;
import com.info.observation.notebook.DisplayMapFromLatLong;
import com.info.observation.notebook.FullScreenViewActivity;
import com.info.observation.notebook.GroupCriminalContact;
import com.info.observation.notebook.R;
import com.quaderex.commons.util.ImageLoader;

/**
 * Acts as its own LocationListener so GetLocation can pass this to requestLocationUpdates, and
 * onLocationChanged can unregister that same object.
 */
public class CriminalRecodsExpandableAdapter extends BaseExpandableListAdapter implements LocationListener{
	
	/**
	 * Looked up with get(groupPosition), so keys are expected to run from 0 to size()-1;
	 * SparseArray.get returns null for a missing key, and the children access that follows would
	 * then throw NullPointerException.
	 */
	private final SparseArray<GroupCriminalContact> groups;
	/**
	 * Created once per adapter from the application context, and used by every child row to load
	 * its photo.
	 */
	public ImageLoader imageLoader; 
	public Activity activity;
	 /**
	  * Kept in a field so the button listeners built in createGpsDisabledAlert can close the
	  * prompt.
	  */
	 Dialog dialog2;
	/**
	 * Assigned in GetLocation and read again by onLocationChanged, so that callback depends on
	 * GetLocation having run first.
	 */
	LocationManager locationManager;
	/**
	 * Last GPS fix read by the most recent GetLocation call; null when the provider had none.
	 */
	Location location;
	/**
	 * Replaced by a new Dialog on each ShowMyDailog call.
	 */
	Dialog intentdialog;
	/**
	 * Phone number of the row tapped last; the call and message buttons read this field when
	 * clicked, so a later ShowMyDailog call changes the number an earlier dialog's buttons use.
	 */
	String number;
	
	/**
	 * Keeps the caller's SparseArray reference itself, so later changes the caller makes to it are
	 * seen by the next getGroupCount or getChild call.
	 */
	public CriminalRecodsExpandableAdapter (Activity act, SparseArray<GroupCriminalContact> groupList) {
		activity = act; 
		groups = groupList;
		imageLoader=new ImageLoader(activity.getApplicationContext());
	}

	/**
	 * Resolves the group by key and indexes its children list; getChildView casts the result to
	 * ObservationCriminalPersonDto, so every child must be of that type.
	 */
	public Object getChild(int groupPosition, int childPosition) {
		return groups.get(groupPosition).children.get(childPosition);
	}

	/**
	 * Every child reports the same id 0, in line with hasStableIds returning false.
	 */
	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

	/**
	 * Reuses convertView when one is given, otherwise inflates custom_row and caches its views in
	 * a NewsHolder stored as the row tag, so findViewById runs only for new rows. Listeners are
	 * set again on every call, so a recycled row acts on the record it now shows and not the one
	 * it first held.
	 */
	public View getChildView(int groupPosition, int childPosition,	boolean isLastChild, View convertView, ViewGroup parent) {
		View row = convertView;
		 Typeface mFont = Typeface.createFromAsset(activity.getAssets(),"Roboto-Light.ttf");
			NewsHolder holder;
			
			if (row == null) {
				row = activity.getLayoutInflater().inflate(R.layout.custom_row, null);
				holder = new NewsHolder();
				holder.imageView1 = (ImageView) row.findViewById(R.id.criminalImageView);			
				holder.txtOfficialName_designation = (TextView) row.findViewById(R.id.txtOfficialName_designation);
				holder.txtOfficialBeatNo = (TextView) row.findViewById(R.id.txtOfficialBeatNo);
				holder.txtOfficialAddress = (TextView) row.findViewById(R.id.txtOfficialAddress);
				holder.txtOfficialPhno = (TextView) row.findViewById(R.id.txtOfficialPhno);
				holder.button1 = (Button) row.findViewById(R.id.swipe_button1);
				holder.button2 = (Button) row.findViewById(R.id.swipe_button2);
				holder.button3 = (Button) row.findViewById(R.id.swipe_button3);
				holder.button4 = (Button) row.findViewById(R.id.swipe_button4);
				
				row.setTag(holder);
			} else {
				holder = (NewsHolder) row.getTag();
			}
			// Final so the anonymous click listeners below can capture the record at this
			// position.
			final ObservationCriminalPersonDto children = (ObservationCriminalPersonDto) getChild(groupPosition, childPosition);
			
			ImageView image = holder.imageView1;
			Log.e("image", "image--" + children.getImagePath()+"-->>"+image);
			imageLoader.DisplayImage(children.getImagePath(), image);
			
			holder.txtOfficialName_designation.setText(children.getCriminalName());
			holder.txtOfficialName_designation.setTypeface(Typeface.DEFAULT_BOLD);
			
			// String concatenation shows a null father's name as the text null instead of failing.
			holder.txtOfficialBeatNo.setText(" S/o "+children.getFatherName());
			holder.txtOfficialBeatNo.setTypeface(mFont);
			// Prefixing the empty string turns a null address into the text null, so setText never
			// receives null.
			holder.txtOfficialAddress.setText(""+children.getAddress());
			holder.txtOfficialAddress.setTypeface(mFont);			
			// Only the displayed number goes through CommanFunction.checkContact; the listeners
			// below pass the raw getContactNo value to ShowMyDailog.
			holder.txtOfficialPhno.setText(""+CommanFunction.checkContact(children.getContactNo()));
			holder.txtOfficialPhno.setTypeface(mFont);
			

			
            // The whole row and each of its four text fields open the same action dialog, so a tap
            // anywhere except the photo leads to call, message, locate or route.
            row.setOnClickListener(new OnClickListener() 
            {       
                  @Override
                  public void onClick(View v) {
                        Log.e("on item click", "on item click");
                        
                        ShowMyDailog(children.getContactNo(),children.getLatitude(),children.getLongtitude(),children.getAddress());
                        
                  }
            });
            holder.txtOfficialName_designation.setOnClickListener(new OnClickListener() 
            {       
                  @Override
                  public void onClick(View v) {
                        Log.e("on item click", "on item click");
                        
                         ShowMyDailog(children.getContactNo(),children.getLatitude(),children.getLongtitude(),children.getAddress());
                  }
            });
            holder.txtOfficialBeatNo.setOnClickListener(new OnClickListener() 
            {
                   @Override
                  public void onClick(View v) {
                        Log.e("on item click", "on item click");
                        
                        ShowMyDailog(children.getContactNo(),children.getLatitude(),children.getLongtitude(),children.getAddress());
                  }
            });
            holder.txtOfficialAddress.setOnClickListener(new OnClickListener() 
            {
                   @Override
                  public void onClick(View v) {
                        Log.e("on item click", "on item click");
                        
                        ShowMyDailog(children.getContactNo(),children.getLatitude(),children.getLongtitude(),children.getAddress());
                  }
            });
            
            holder.txtOfficialPhno.setOnClickListener(new OnClickListener() 
            {
                   @Override
                  public void onClick(View v) {
                        Log.e("on item click", "on item click");
                        
                        ShowMyDailog(children.getContactNo(),children.getLatitude(),children.getLongtitude(),children.getAddress());
                  }
            });
            // The photo tap sends the bitmap currently drawn, not the image path, together with an
            // empty imagename extra.
            holder.imageView1.setOnClickListener(new OnClickListener() 
            {
                   @Override
                  public void onClick(View v) {
                        Log.e("on item click", "on item click");
                        
                        ImageView iv= (ImageView)v;
        				// This cast needs the ImageView to hold a BitmapDrawable; any other
        				// drawable throws ClassCastException, and a null drawable throws
        				// NullPointerException.
        				Bitmap bitmap = ((BitmapDrawable)iv.getDrawable()).getBitmap();
        				
        				Intent in = new Intent(activity, FullScreenViewActivity.class);
        				in.putExtra("imagename", "");
        				// Bitmap is Parcelable, so its pixel data is written into the Intent
        				// extras and copied to the started activity.
        				in.putExtra("BitmapImage", bitmap);
        				activity.startActivity(in);
                  }
            });

           

		return row;
	}

	/**
	 * Static so holders keep no reference to the adapter; getChildView stores one per inflated row
	 * as its tag.
	 */
	static class NewsHolder {
		ImageView imageView1;
		TextView txtOfficialName_designation;
		TextView txtOfficialBeatNo;
		TextView txtOfficialAddress;
		TextView txtOfficialPhno;
		Button button1,button2,button3,button4;
	
		
	}
	
	/**
	 * Each group's children list must be non-null for every key the list asks about.
	 */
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
	 * Ignores convertView and inflates a fresh group_view_layout each call, then styles it by
	 * expanded state. For positions 0 to 3, expanded gives the highlight color, beat_orange icon
	 * and minus sign, while collapsed gives black text, beat_gray and plus; position 4 or higher
	 * matches no branch and keeps the layout's own look.
	 */
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		
		LayoutInflater inflater = activity.getLayoutInflater();
		
		View view = inflater.inflate(R.layout.group_view_layout, null);
		
		ImageView groupIcon   = (ImageView) view.findViewById(R.id.groupIcon);
		TextView groupHeading = (TextView)  view.findViewById(R.id.groupHeading);
		ImageView expand_CollapseImg  = (ImageView)  view.findViewById(R.id.expand_CollapseImg);
		
		GroupCriminalContact group = (GroupCriminalContact) getGroup(groupPosition); 
		
		groupHeading.setText(group.string);
		  Typeface mFont = Typeface.createFromAsset(activity.getAssets(), "Roboto-Light.ttf");
		  groupHeading.setTypeface(mFont);
		  // setTextSize with a bare number uses scaled pixels, so 20 means 20sp.
		  groupHeading.setTextSize(20);
		
		if(isExpanded)
		{
			if(groupPosition==0)
			{
				groupHeading.setTextColor(Color.parseColor("#FF9000"));
				groupIcon.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.beat_orange));
				expand_CollapseImg.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.minus));
			}
			else if(groupPosition==1)
			{
				groupHeading.setTextColor(Color.parseColor("#FF9000"));
				groupIcon.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.beat_orange));
				expand_CollapseImg.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.minus));
			}
			else if(groupPosition==2)
			{
				groupHeading.setTextColor(Color.parseColor("#FF9000"));
				groupIcon.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.beat_orange));
				expand_CollapseImg.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.minus));
			}
			else if(groupPosition==3)
			{
				groupHeading.setTextColor(Color.parseColor("#FF9000"));
				groupIcon.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.beat_orange));
				expand_CollapseImg.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.minus));
			}
				
		}
		else
		{
			if(groupPosition==0)
			{
				groupHeading.setTextColor(Color.parseColor("#000000"));
				groupIcon.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.beat_gray));
				expand_CollapseImg.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.plus));
			}
			else if(groupPosition==1)
			{
				groupHeading.setTextColor(Color.parseColor("#000000"));
				groupIcon.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.beat_gray));
				expand_CollapseImg.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.plus));
			}
			else if(groupPosition==2)
			{
				groupHeading.setTextColor(Color.parseColor("#000000"));
				groupIcon.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.beat_gray));
				expand_CollapseImg.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.plus));
			}
			else if(groupPosition==3)
			{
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
	 * False keeps the list from selecting child rows; taps are handled instead by the click
	 * listeners set in getChildView.
	 */
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}
	
	  /**
	   * Builds and shows a new intentdialog on every call. lat, longi and address are copied into
	   * final locals for the listeners, while num goes into the number field. Any exception while
	   * building the dialog is logged and not rethrown.
	   */
	  public void ShowMyDailog(String num,String lat,String longi,String address) 
	    {
	    	Log.e("number,lat and long in dailog", "number,lat and long in dailog"+num+"---"+lat+"---"+longi);
	    	final String lati=lat;
	    	final String longii=longi;
	    	final String Address=address;
	    		try
				{
					number=num;
				intentdialog = new Dialog(activity);
				intentdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					
				intentdialog.setContentView(R.layout.intentdialog);
				intentdialog.show();
				
				TextView btncall =(TextView)intentdialog.findViewById(R.id.btncall);
				TextView btnmessage=(TextView)intentdialog.findViewById(R.id.btnsendmessage);
				TextView btnLocate =(TextView)intentdialog.findViewById(R.id.btnLocate);
				TextView btnRoute=(TextView)intentdialog.findViewById(R.id.btnRoute);
				
				btncall.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// ACTION_CALL places the call directly instead of opening the dialer,
						// which requires the CALL_PHONE permission.
						Intent intent1 = new Intent(Intent.ACTION_CALL);
	 					intent1.setData(Uri.parse("tel:"+number));
	 					// An application context is not an Activity, so starting from it needs
	 					// FLAG_ACTIVITY_NEW_TASK; each startActivity in this class sets it for
	 					// that reason.
	 					intent1.setFlags(intent1.FLAG_ACTIVITY_NEW_TASK);
	 					activity.getApplicationContext().startActivity(intent1);
						
					}
				});
				btnmessage.setOnClickListener(new OnClickListener() 
	    		{
	                @Override
	                public void onClick(View view) 
	    			{
	                    Intent sms = new Intent();	
	                    sms.setAction(Intent.ACTION_VIEW);		
	                    // The smsto scheme opens a message composer addressed to the stored
	                    // number.
	                    sms.setData(Uri.parse("smsto:" + number));
	                    sms.setFlags(sms.FLAG_ACTIVITY_NEW_TASK);
	                    activity.getApplicationContext().startActivity(sms);
	    			}
	    		}
				);
				btnLocate.setOnClickListener(new OnClickListener() 
	    		{
	                @Override
	                public void onClick(View view) 
	    			{
	                	Log.e("mapBtn clicked", "mapBtn clicked");
	                	Intent mapIntent = new Intent(activity.getApplicationContext(), DisplayMapFromLatLong.class);
	                
	                	Log.e("Lati on map button click", "Lati on map button click--"+lati);
	                	// Coordinates go as strings, with null becoming the text null; the Lati,
	                	// Longi and address keys must match the names DisplayMapFromLatLong reads.
	                	mapIntent.putExtra("Lati",""+lati);
	                	
	                	Log.e("Longi on map button click", "Longi on map button click--"+longii);
	                	mapIntent.putExtra("Longi",""+longii);
	                	
	                	Log.e("address which i am passing to map activity", "address which i am passing to map activity"+Address);
	                	mapIntent.putExtra("address",Address);
		 				
		 				mapIntent.setFlags(mapIntent.FLAG_ACTIVITY_NEW_TASK);
	                	activity.getApplicationContext().startActivity(mapIntent);
	    			}
	    		}
				);
				btnRoute.setOnClickListener(new OnClickListener() 
	    		{
	                @Override
	                public void onClick(View view) 
	    			{
	        	    	// Passes the destination coordinates; the start point is resolved inside
	        	    	// GetLocation from the device's last fix.
	        	    	GetLocation(lat, longi);
	    			}
	    		}
				);
			
				}
				catch(Exception e)
				{
					Log.e("Exception in showing dialog is:", "Exception in showing dialog is:"+e.toString());
				}
			}
	   
	    // Opens Google Maps with a route from the last known GPS position to the given point.
	    private void GetLocation(String lat,String longi)
	    {
	    	Log.e("lati and longi in getLocation method is", "lati and longi in getLocation method is"+lat+"---"+longi);
			locationManager = 
				(LocationManager) activity.getApplicationContext().getSystemService(activity.getApplicationContext().LOCATION_SERVICE);
			// Updates are requested every 2000 ms with a 0 m minimum distance. The registration is
			// removed once a location is available.
			locationManager.requestLocationUpdates(
					LocationManager.GPS_PROVIDER, 
					2000,
					0,
					this);
		 
			// Registration happens before this check, so updates are requested even while GPS is
			// off. The prompt is not modal, and the code below runs at once without waiting for
			// the user.
			boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
		 
				if(!isGPSEnabled) {
					createGpsDisabledAlert(); 
			           }
				// May return a fix of any age, or null when GPS has none; on null nothing opens
				// and Route has to be tapped again.
				location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
				try
		         {
		         if (location != null) 
		         {
		              locationManager.removeUpdates(this);
		              Log.e("Location in Get location method :",  location.getLatitude()+" "+location.getLongitude()); 
		                	   
		                	   Log.e("Latitude and longitude of stop are",lat+" --- "+longi);
		          // For a fix at 12.97,77.59 and a target of 13.01,77.62, the query becomes
		          // saddr=12.97,77.59&daddr=13.01,77.62.
		          String uri="http://maps.google.com/maps?saddr="+location.getLatitude()+","+location.getLongitude() +"&daddr="+lat+","+longi ;
		          final Intent in=new Intent(android.content.Intent.ACTION_VIEW,Uri.parse(uri));
		          // setClassName pins the intent to the maps app's own activity, so no other map
		          // handler is offered; if that app is absent, startActivity throws
		          // ActivityNotFoundException into the catch below.
		          in.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
	              in.setFlags(in.FLAG_ACTIVITY_NEW_TASK);
	              activity.getApplicationContext().startActivity(in);
		         }
		        else 
		        {
		      	  Log.e("Location in Get location method :",  "null");	
		        }
		         }
		        catch(Exception e)
				{
		        	 Log.e("Location in Get location method :",  location.getLatitude()+" "+location.getLongitude());	
					
				}
	    			
	    }
	    
	    	/**
	    	 * Builds the GPS prompt on a translucent, untitled theme. OK closes it and opens
	    	 * location settings, while Cancel only closes it; nothing rechecks the provider
	    	 * afterwards, so routing needs another tap once GPS is on.
	    	 */
	    	private void createGpsDisabledAlert(){
	    		dialog2 = new Dialog(activity,android.R.style.Theme_Translucent_NoTitleBar);
	        	dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
	        	dialog2.getWindow().setGravity(Gravity.CENTER);
	        	dialog2.getWindow().setContentView(R.layout.custom_dialog_yes_no);
	    		TextView dialogMsg = (TextView)dialog2.getWindow().findViewById(R.id.txtDialogMsg);
	    		Button btnDialogOk    = (Button)dialog2.getWindow().findViewById(R.id.btndilogOk);
	    		Button btnDialogCancel    = (Button)dialog2.getWindow().findViewById(R.id.btndialogCancel);
	        	dialogMsg.setText("GPS is disabled! Would you like to enable it?");
	        	btnDialogOk.setOnClickListener(new View.OnClickListener() 
	        	{
	    			@Override
	    			public void onClick(View v) {
	    						dialog2.cancel();dialog2.dismiss();
	    						showGpsOptions();
	    						}
	    			});
	    		btnDialogCancel.setOnClickListener(new View.OnClickListener() 
	        	{
	    			@Override
	    			public void onClick(View v) {
	    						dialog2.cancel();dialog2.dismiss();
	    						
	    						}
	    			});
	        	dialog2.show();
	    	}
	    	/**
	    	 * Opens the system location-source settings screen from the application context, which
	    	 * is why the new-task flag is set.
	    	 */
	    	private void showGpsOptions(){
	    		Intent gpsOptionsIntent = new Intent(  
	                android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
	        			gpsOptionsIntent.setFlags(gpsOptionsIntent.FLAG_ACTIVITY_NEW_TASK);
	    			activity.getApplicationContext().startActivity(gpsOptionsIntent);
	        	       
	    	}

			/**
			 * GetLocation reads the last known location directly, so the first fix only ends the
			 * registration. The other callbacks exist only to satisfy LocationListener.
			 */
			@Override
			public void onLocationChanged(Location location) {
				locationManager.removeUpdates(this);
			}

			@Override
			public void onProviderDisabled(String provider) {
				
			}

			@Override
			public void onProviderEnabled(String provider) {
				
			}

			@Override
			public void onStatusChanged(String provider, int status,
					Bundle extras) {
				
			}
	
	
}
