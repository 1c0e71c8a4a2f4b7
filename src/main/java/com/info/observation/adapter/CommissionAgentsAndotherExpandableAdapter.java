/*
 * Feeds an expandable list from a SparseArray of groups, each holding a list of commission agent
 * and other records, drawing group headers styled by expanded state and child rows with photo,
 * name, father's name, address and contact. Tapping a row or most of its parts opens a dialog with
 * call, SMS, show-on-map and route actions, while tapping the photo opens a full-screen view of
 * the loaded bitmap. The route action runs GetLocation, which registers this adapter as a GPS
 * LocationListener, may ask to enable GPS, and opens a maps route from the last known fix to the
 * record's coordinates. The fields number, intentdialog, locationManager, location and dialog2 are
 * shared state that each new dialog or route request overwrites.
 */
package com.info.observation.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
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
import android.widget.TextView;

import com.info.ObservationDto.ObservationCommisionAgentAndOtherDto;
import com.info.observation.notebook.CommanFunction;
import com.info.observation.notebook.DisplayMapFromLatLong;
import com.info.observation.notebook.FullScreenViewActivity;
import com.info.observation.notebook.GroupCommissionAgent;
import com.info.observation.notebook.R;
import com.quaderex.commons.util.ImageLoader;

public class CommissionAgentsAndotherExpandableAdapter extends BaseExpandableListAdapter implements LocationListener{

/**
 * Serves as layout inflater, asset and resource source, and dialog owner; activities are started
 * through its application context.
 */
public Activity activity;

/**
 * Looked up with get(position), so keys must run from 0 to size()-1 without gaps; a missing key
 * makes SparseArray.get return null and the following field access throws.
 */
private final SparseArray<GroupCommissionAgent> groups;

public ImageLoader imageLoader;
/**
 * Set by ShowMyDailog and read when the call or SMS action is tapped, so it holds the number of
 * the most recently opened dialog.
 */
String number;
Dialog intentdialog;
Location location;
LocationManager locationManager;
Dialog dialog2;

public CommissionAgentsAndotherExpandableAdapter(Activity act,

                                     SparseArray<GroupCommissionAgent> groupList) {

     activity = act;
     this.groups = groupList;
     // Built once per adapter and reused by every getChildView call to load each record's image
     // path into its ImageView.
     imageLoader = new ImageLoader(activity.getApplicationContext());

}

@Override

public Object getChild(int groupPosition, int childPosition) {

// Child positions index directly into the group's children list, so childPosition must be below
// that list's size.
return groups.get(groupPosition).children.get(childPosition);

}

@Override

public long getChildId(int groupPosition, int childPosition) {

// Every child gets id 0; this works only because hasStableIds returns false, so the list does not
// rely on ids.
return 0;

}

@Override
public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

      View vi = convertView;
     NewsHolder holder;        
     // The font is created from assets on every call, including calls that reuse a recycled row.
     Typeface mFont = Typeface.createFromAsset(activity.getAssets(),"Roboto-Light.ttf");
      
 

            // A null convertView means no row to recycle: the layout is inflated and its views are
            // looked up once into a holder; otherwise the holder saved in the tag is reused.
            if (convertView == null) {
           
            
            vi = activity.getLayoutInflater().inflate(R.layout.custom_row, null);
            
           
            // Initialize ViewHolder
            holder = new NewsHolder();
            
            holder.criminalImageView = (ImageView) vi.findViewById(R.id.criminalImageView);
            holder.txtOfficialName_designation = (TextView) vi.findViewById(R.id.txtOfficialName_designation);
            holder.txtOfficialBeatNo = (TextView) vi.findViewById(R.id.txtOfficialBeatNo);
            holder.txtOfficialAddress = (TextView) vi.findViewById(R.id.txtOfficialAddress);
            holder.txtOfficialPhno = (TextView) vi.findViewById(R.id.txtOfficialPhno);
            holder.button1 = (Button) vi.findViewById(R.id.swipe_button1);
            holder.button2 = (Button) vi.findViewById(R.id.swipe_button2);  
            holder.button3 = (Button) vi.findViewById(R.id.swipe_button3);
            holder.button4 = (Button) vi.findViewById(R.id.swipe_button4);
            
            
            
            // Storing the holder in the tag is what lets the else branch recover it without
            // repeating the findViewById calls.
            vi.setTag(holder);
            
      
      } else {  
          holder = (NewsHolder) vi.getTag();      
      }
      
      // Final so the click listeners below capture this row's record; because every bind sets new
      // listeners, a recycled row's taps always act on its current record.
      final ObservationCommisionAgentAndOtherDto children = (ObservationCommisionAgentAndOtherDto) getChild(groupPosition, childPosition);
            ImageView image=holder.criminalImageView;
    //  to add image
            Log.e("image", "image--"+children.getImagePath()+"-->>"+image);
    imageLoader.DisplayImage(children.getImagePath(), image);
            
    holder.txtOfficialName_designation.setText(children.getCommisionAgentAndOtherName());
    holder.txtOfficialName_designation.setTypeface(Typeface.DEFAULT_BOLD);
    
    // String concatenation turns a null father name into the text "null" rather than failing.
    holder.txtOfficialBeatNo.setText(" S/o "+children.getFatherName());
    holder.txtOfficialBeatNo.setTypeface(mFont);
    
    holder.txtOfficialAddress.setText(""+children.getAddress());
    holder.txtOfficialAddress.setTypeface(mFont);
    
    // Only the displayed text goes through CommanFunction.checkContact; the listeners below pass
    // the raw getContactNo value to the dialog.
    holder.txtOfficialPhno.setText(""+CommanFunction.checkContact(children.getContactNo()));
    holder.txtOfficialPhno.setTypeface(mFont);

      // The row, each text view and button1 all open the same dialog with the record's raw contact
      // number, latitude, longitude and address.
      vi.setOnClickListener(new OnClickListener() {
               
          public void onClick(View v) {
              Log.e("on item click", "on item click");
              ShowMyDailog(children.getContactNo(),children.getLatitude(),children.getLongtitude(), children.getAddress());
              
          }
      });
      
      
      
      holder.txtOfficialName_designation.setOnClickListener(new OnClickListener() {
          
          public void onClick(View v) {
              Log.e("on item click", "on item click");
              ShowMyDailog(children.getContactNo(), children.getLatitude(),children.getLongtitude(), children.getAddress());
              
          }
      });

      holder.txtOfficialBeatNo.setOnClickListener(new OnClickListener() {
          
          public void onClick(View v) {
              Log.e("on item click", "on item click");
              ShowMyDailog(children.getContactNo(), children.getLatitude(), children.getLongtitude(), children.getAddress());
              
          }
      });

      holder.txtOfficialAddress.setOnClickListener(new OnClickListener() {
          
          public void onClick(View v) {
              Log.e("on item click", "on item click");
              ShowMyDailog(children.getContactNo(), children.getLatitude(), children.getLongtitude(), children.getAddress());
              
          }
      });

      holder.txtOfficialPhno.setOnClickListener(new OnClickListener() {
          
          public void onClick(View v) {
              Log.e("on item click", "on item click");
              ShowMyDailog(children.getContactNo(), children.getLatitude(), children.getLongtitude(), children.getAddress());
              
          }
      });
     
      
      
      // Opens the full-screen view with the bitmap currently shown; the cast requires that the
      // ImageView already holds a BitmapDrawable, and the bitmap travels as a Parcelable extra.
      holder.criminalImageView.setOnClickListener(new OnClickListener() {          
          
          public void onClick(View v) {
              Log.e("on item click", "on item click");
              ImageView iv = (ImageView)v;
              Bitmap bitmap = ((BitmapDrawable) iv.getDrawable()).getBitmap();
              Intent in=new Intent(activity, FullScreenViewActivity.class);
              in.putExtra("imagename","");
              in.putExtra("BitmapImage", bitmap);
              activity.startActivity(in);
          }
      });
     
      holder.button1.setOnClickListener(new OnClickListener() {
          
          public void onClick(View v) {
              Log.e("on item click", "on item click");
              ShowMyDailog(children.getContactNo(), children.getLatitude(), children.getLongtitude(), children.getAddress());
              
          }
      });
      
      
    return vi;

}

@Override

public int getChildrenCount(int groupPosition) {

// Child count comes from the group's list, matching the indices that getChild uses.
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
public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

final GroupCommissionAgent group = (GroupCommissionAgent) getGroup(groupPosition);
// A new header view is inflated on every call and convertView is ignored, so headers are never
// recycled.
View rowview = activity.getLayoutInflater().inflate(R.layout.group_view_layout, null);
      ImageView groupIcon = ((ImageView) rowview.findViewById(R.id.groupIcon));
      TextView groupHeading = ((TextView) rowview.findViewById(R.id.groupHeading));
      ImageView expand_CollapseImg = ((ImageView) rowview.findViewById(R.id.expand_CollapseImg));
      groupHeading.setText(group.string);
      
      
      Typeface mFont = Typeface.createFromAsset(activity.getAssets(), "Roboto-Light.ttf");
      groupHeading.setTypeface(mFont);
      groupHeading.setTextSize(20);
      
      
      
      
      
      
      // Expanded headers get orange text, the orange icon and a minus sign, collapsed ones black
      // text, the gray icon and a plus sign; only positions 0 to 3 are styled, so a group at
      // position 5 keeps the layout's default look in either state.
      if(isExpanded){
          
          
          if(groupPosition == 0){
               groupHeading.setTextColor(Color.parseColor("#FF9000"));
               groupIcon.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.beat_orange));
               expand_CollapseImg.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.minus));
          }
          else
          if(groupPosition == 1){
              groupHeading.setTextColor(Color.parseColor("#FF9000"));
              groupIcon.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.beat_orange));
              expand_CollapseImg.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.minus));
          }
          else
          if(groupPosition == 2){
              groupHeading.setTextColor(Color.parseColor("#FF9000"));
              groupIcon.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.beat_orange));
              expand_CollapseImg.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.minus));
          }
          else
          if(groupPosition == 3){
              groupHeading.setTextColor(Color.parseColor("#FF9000"));
              groupIcon.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.beat_orange));
              expand_CollapseImg.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.minus));
          }
          
      }else
      {

          if(groupPosition == 0){
               groupHeading.setTextColor(Color.parseColor("#000000"));
               groupIcon.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.beat_gray));
               expand_CollapseImg.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.plus));
          }
          else
          if(groupPosition == 1){
              groupHeading.setTextColor(Color.parseColor("#000000"));
              groupIcon.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.beat_gray));
              expand_CollapseImg.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.plus));
          }
          
          else
              if(groupPosition == 2){
                  groupHeading.setTextColor(Color.parseColor("#000000"));
                  groupIcon.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.beat_gray));
                  expand_CollapseImg.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.plus));
              }
          else
              if(groupPosition == 3){
                  
                  groupHeading.setTextColor(Color.parseColor("#000000"));
                  groupIcon.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.beat_gray));
                  expand_CollapseImg.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.plus));
              }
      
      
      }
     

return rowview;
}

@Override

public boolean hasStableIds() {

return false;

}

@Override

public boolean isChildSelectable(int arg0, int arg1) {

// Children report as not selectable; taps reach them through the listeners set in getChildView
// instead.
return false;

}

/**
 * Caches the views of one child row so that recycled rows skip the lookups.
 */
static class NewsHolder {
          
          ImageView criminalImageView;
              
          TextView txtOfficialName_designation;
          
          TextView txtOfficialBeatNo;
          
          TextView txtOfficialAddress;
          
          TextView txtOfficialPhno;
          Button button1;
          Button button2;
          Button button3;
          Button button4;
      }

          /**
           * Stores the number in a field, shows a titleless dialog, and only then finds its four
           * action views and wires them; any exception along the way is logged and swallowed, so
           * the dialog may appear without working actions.
           */
          public void ShowMyDailog(String num, final String lat, final String longi, final String address){
              
              
              
              Log.e("number,lat and long in dailog", "number,lat and long in dailog"+num+"---"+lat+"---"+longi);
              try
              {
              number = num;
              intentdialog = new Dialog(activity);
              intentdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
              
              intentdialog.setContentView(R.layout.intentdialog);
              intentdialog.show();
              
              TextView btncall = (TextView) intentdialog.findViewById(R.id.btncall);
              TextView btnmessage = (TextView) intentdialog.findViewById(R.id.btnsendmessage);
              TextView btnLocate = (TextView) intentdialog.findViewById(R.id.btnLocate);
              TextView btnRoute = (TextView) intentdialog.findViewById(R.id.btnRoute);
              
              
              btncall.setOnClickListener(new OnClickListener() {
                  
                  public void onClick(View v) {
                      
                    
                      // ACTION_CALL places the call directly from a tel: URI rather than only
                      // opening the dialer.
                      Intent intent1 = new Intent(Intent.ACTION_CALL);
                      intent1.setData(Uri.parse("tel:"+number));
                      // Starting an activity from the application context, which is not an
                      // Activity, requires FLAG_ACTIVITY_NEW_TASK.
                      intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                      activity.getApplicationContext().startActivity(intent1);
                      
                          
                  
                      
                  }
              });
              
              btnmessage.setOnClickListener(new OnClickListener() {
                  
                  public void onClick(View v) {
                      
                      Intent sms=new Intent();
                      sms.setAction(Intent.ACTION_VIEW);
                      // The smsto: scheme opens a messaging app with the number filled in as
                      // recipient.
                      sms.setData(Uri.parse("smsto:"+number));
                      sms.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                      activity.getApplicationContext().startActivity(sms);
                          
                  
                      
                  }
              });
              
              
              btnLocate.setOnClickListener(new OnClickListener() {
                  

                  public void onClick(View v) {

                  Log.e("mapBtn clicked", "mapBtn clicked");

                  // Opens the in-app map screen with the coordinates sent as strings; prefixing
                  // with an empty string turns a null latitude or longitude into the text "null".
                  Intent mapIntent = new Intent(activity.getApplicationContext(), DisplayMapFromLatLong.class);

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

              btnRoute.setOnClickListener(new OnClickListener() {
                  

                  public void onClick(View v) {
                      
                      // Hands the record's destination coordinates to GetLocation, which finds the
                      // current position and builds the route.
                      GetLocation(lat, longi);

                  }

                  });



             

              }
              
              catch(Exception e){
                  Log.e("Exception in showing dialog is:", "Exception in showing dialog is:"+e.toString());
              }
              
          }


          /**
           * Registers for GPS updates, offers to enable GPS when it is off, then builds a route
           * only if a last known GPS fix already exists; with no fix it just logs, and the user
           * must tap Route again later.
           */
          private void GetLocation(String lat, String longi) {
          Log.e("lati and longi in getLocation method is", "lati and longi in getLocation method is"+lat+"---"+longi);

          // call the google route of location method
          
        activity.getApplicationContext();
        // Kept in a field so onLocationChanged can unregister this adapter once a fix arrives.
        locationManager = (LocationManager) activity.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        // Updates are requested every 2000 ms with a 0 m minimum distance, and this adapter is the
        // listener. They are removed once a fix arrives or a route is launched, so GPS stays active
        // only until the last known fix can be filled in.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,2000,0, this);
        
        //------GPS------
        /**
         * Here we have condition if GPS is disabled if yes then call Method createGpsDisabledAlert()
         */
        if(!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
        {
        	// The alert does not stop this method; the last known location is still read straight
        	// after it is shown.
        	createGpsDisabledAlert();
        }
        // getLastKnownLocation returns null until the GPS provider has produced a fix, which is
        // common right after GPS is turned on.
        location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER );
          try{
        	if (location != null)
              {
                  Log.e("Location in Get location method :", +location.getLatitude() + " " +location.getLongitude()+"");
                  locationManager.removeUpdates(this);
                  Log.e("Latitude and longitude of stop are", lat+" --- "+longi);
                  // For a current fix of 12.97, 77.59 and a destination of "13.0" and "77.6", the
                  // URI becomes saddr=12.97,77.59&daddr=13.0,77.6, giving the route from here to
                  // the record.
                  Intent in  = new Intent(android.content.Intent.ACTION_VIEW,
                          Uri.parse("http://maps.google.com/maps?saddr="+location.getLatitude()+","+location.getLongitude()+"&daddr="+lat+","+longi));
                  // The explicit class name sends the intent straight to the Maps app's activity;
                  // if that activity is not installed, startActivity throws and the catch below
                  // logs it.
                  in.setClassName("com.google.android.apps.maps","com.google.android.maps.MapsActivity");
                  in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                  activity.getApplicationContext().startActivity(in);
              }
        	else
        	{
        		Log.e("Location in Get location method :","null");
        		
        	}
        		
        	
          }catch(Exception e){
        	  Log.e("Location in Get location method :",+location.getLatitude() + " " +location.getLongitude()+"");
          }
          }
          //------GPS------
   /**
    * Here we created createGpsDisabledAlert() method for GPS disabled, if gps is disabled then we will show
    * alert box for user and on click of yes button it will take you on gps option page otherwise alert box will be close
    */
  			   
  			  

  		private void createGpsDisabledAlert() {

  				// Held in a field so both button listeners can close the same dialog instance.
  				dialog2 = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
  				dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
  				dialog2.getWindow().setGravity(Gravity.CENTER);
  				dialog2.getWindow().setContentView(R.layout.custom_dialog_yes_no);
  				final TextView dialogMsg = (TextView) dialog2.getWindow().findViewById(R.id.txtDialogMsg);
  				final Button btnDialogOk = (Button) dialog2.getWindow().findViewById(R.id.btndilogOk);
  				final Button btnDialogCancel = (Button) dialog2.getWindow().findViewById(R.id.btndialogCancel);
  				dialogMsg.setText("GPS is disabled! Would you like to enable it?");
  				// Okay to take you to GPS setting, No to close this dialog
  				btnDialogOk.setOnClickListener(new OnClickListener() {

  					@Override
  					public void onClick(View v) {

  						dialog2.cancel();
  						dialog2.dismiss();
  						// Confirming closes the prompt and opens the system location settings;
  						// cancelling only closes it.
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
  		 * Opens the system screen for location sources; the new-task flag is needed because it is
  		 * started from the application context.
  		 */
  		private void showGpsOptions() {
  					Intent gpsOptionsIntent = new Intent(
  							android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
  					gpsOptionsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
  					activity.getApplicationContext().startActivity(gpsOptionsIntent);
  					
  			}
  		//------End----------------------------------------------------------------------
  			@Override
  			public void onLocationChanged(Location location) {
  				// The first fix just unregisters the listener; the position passed in is not
  				// stored, so a later route request registers again and reads the last known fix
  				// instead.
  				locationManager.removeUpdates(this);
  			}

  			/**
  			 * The remaining listener callbacks are required by LocationListener and do nothing
  			 * here.
  			 */
  			@Override
  			public void onProviderDisabled(String provider) {
  				
  			}

  			@Override
  			public void onProviderEnabled(String provider) {
  				
  			}

  			@Override
  			public void onStatusChanged(String provider, int status, Bundle extras) {
  				
  			}

}
