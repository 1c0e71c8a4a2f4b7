/*
 * Lists the device's contacts in a swipeable list, each with one phone number and a round photo.
 * onCreate binds an adapter to the empty contactsList and starts ListViewContactsLoader. The
 * loader queries every contact by display name, reads each contact's data rows for phone numbers
 * and photo, and gathers the results in its own list. onPostExecute runs on the UI thread, appends
 * that list to contactsList and notifies the adapter, so rows appear only after loading ends.
 * getRoundedRectBitmap crops photos to a 100 by 100 pixel circle.
 */
package com.info.observation.notebook;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.fortysevendeg.swipelistview.BaseSwipeListViewListener;
import com.fortysevendeg.swipelistview.SwipeListView;
import com.info.chat.adapters.ContactsAdapter;
import com.info.chats.dto.ContactsDto;

import java.util.ArrayList;

public class ContactsListClass extends Activity {

	ProgressDialog progressDialog;
	ContactsAdapter mAdapter;
	ArrayList<ContactsDto> contactsList;
	SwipeListView listView1;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contacts_layout);
		
		contactsList = new ArrayList<ContactsDto>();
		// The adapter is given contactsList itself, so items added to it later show up after
		// notifyDataSetChanged.
		mAdapter = new ContactsAdapter(this, R.layout.contacts, contactsList);
        
		listView1 = (SwipeListView) findViewById(R.id.contactsListView);
		listView1.setAdapter(mAdapter);
        
        ListViewContactsLoader listViewContactsLoader = new ListViewContactsLoader();
        listViewContactsLoader.execute();
        
        listView1.setSwipeListViewListener(new BaseSwipeListViewListener() {
			@Override
			public void onOpened(int position, boolean toRight) {
			}

			@Override
			public void onClosed(int position, boolean fromRight) {
			}

			@Override
			public void onListChanged() {
			}

			@Override
			public void onMove(int position, float x) {
			}

			@Override
			public void onStartOpen(int position, int action, boolean right) {
				Log.d("swipe", String.format("onStartOpen %d - action %d",
						position, action));
			}

			@Override
			public void onStartClose(int position, boolean right) {
				Log.d("swipe", String.format("onStartClose %d", position));
			}

			@Override
			public void onClickFrontView(int position) {
				Log.d("swipe", String.format("onClickFrontView %d", position));
				listView1.openAnimate(position); // when you touch front view it will open
			}

			@Override
			public void onClickBackView(int position) {
				Log.d("swipe", String.format("onClickBackView %d", position));
				listView1.closeAnimate(position);// when you touch back view it will close
			}

			@Override
			public void onDismiss(int[] reverseSortedPositions) {
			}

		});
	}
	
	private class ListViewContactsLoader extends  AsyncTask<Void,  Void, String>
    {
        /**
         * Filled only on the worker thread and read only in onPostExecute, so the adapter's list
         * is never touched off the UI thread.
         */
        private final ArrayList<ContactsDto> loadedContacts = new ArrayList<ContactsDto>();
        @Override
        protected void onPreExecute() {
			super.onPreExecute();
			// Not cancelable, so the list stays covered until onPostExecute dismisses the dialog.
			progressDialog = ProgressDialog.show(ContactsListClass.this, "Reading Contacts", "Please Wait", true, false);
		}
        @Override
        protected String doInBackground(Void... params) {
        	Uri contactsUri = ContactsContract.Contacts.CONTENT_URI;
    		
    		// Both queries can return null. The contacts cursor is never closed; each
    		// per-contact cursor in the loop below is closed after use.
    		Cursor contacts = getContentResolver().query(contactsUri, null,
    			    null, null, ContactsContract.Contacts.DISPLAY_NAME+" ASC ");

    		if (contacts.moveToFirst()) {
    			  do {
    				ContactsDto contactsDto = new ContactsDto(); 
    			   // The contact's row id selects its rows from the Data table in the next query.
    			   long contactId = contacts.getLong(contacts.getColumnIndex("_ID"));

    			   Uri dataUri = ContactsContract.Data.CONTENT_URI;
    			   Cursor dataCursor = getContentResolver().query(dataUri, null,
    			    ContactsContract.Data.CONTACT_ID + "=" + contactId, 
    			    null, null);
    			   
    			   String homePhone = "";
   				   String mobilePhone = "";
   				   String workPhone = "";

    			     // A contact with no Data rows is skipped and never added. When rows exist,
    			     // the display_name of the first row becomes the contact's name.
    			     if (dataCursor.moveToFirst()) {
    			   		String displayName = dataCursor.getString(dataCursor.getColumnIndex("display_name"));
    			     contactsDto.setContactName(displayName);
    			     Log.e("displayName:", "displayName:"+displayName);

   				      do {
   				    	  // -- For getting phone numbers-----//
   				    	 if (dataCursor.getString(dataCursor.getColumnIndex("mimetype")).equals(ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)) {
   	    					
   	    					 // data2 holds the phone type and data1 the number. Types other than
   	    					 // home, mobile and work are ignored, and when a contact has several
   	    					 // numbers of one type, the last row read wins.
   	    					 switch (dataCursor.getInt(dataCursor.getColumnIndex("data2"))) {
   	    					  		  case ContactsContract.CommonDataKinds.Phone.TYPE_HOME:
   	    					  			homePhone = dataCursor.getString(dataCursor.getColumnIndex("data1"));    					     
   	    					            break;
   	    					  		  case ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE:
   	    					  			mobilePhone = dataCursor.getString(dataCursor.getColumnIndex("data1"));    					     
   	    					            break;
   	    					  		  case ContactsContract.CommonDataKinds.Phone.TYPE_WORK:
   	    					  			workPhone = dataCursor.getString(dataCursor.getColumnIndex("data1"));    					     
   	    					            break;

   	    					    }
   				    	 }
   				    	   // ------------  For adding the contact image  -----------//
   				    	if (dataCursor.getString(dataCursor.getColumnIndex("mimetype")).equals(ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE)) {
   				    		// Photo bytes are decoded and cropped. If that throws, the stack trace
   				    		// is printed and the contact keeps no bitmap from this row.
   				    		byte[] byte1 = dataCursor.getBlob(dataCursor
   								  .getColumnIndex(ContactsContract.CommonDataKinds.Photo.PHOTO));
   				    		if(byte1 != null) {
   				    			Bitmap bp = BitmapFactory.decodeByteArray(byte1, 0, byte1.length);
   				    			try{
   				    				Bitmap roundedBitmap = getRoundedRectBitmap(bp,100);
   				    				contactsDto.setBitmap(roundedBitmap);
   				    			 }catch(Exception ec){
   				    				 ec.printStackTrace();
   				    			 }
   				    		}else {  
   				    			Bitmap icon = BitmapFactory.decodeResource(getResources(),  
   				    					R.drawable.contactperson);
   				    			getRoundedRectBitmap(icon,100);
   				    			contactsDto.setBitmap(null);
   				    			 }
   				    	} // -- ( Image Add Complete) ---//  

   				      } while (dataCursor.moveToNext());
   				     				     
   				     // Chooses one number: mobile first, then home, then work. For example, home
   				     // "111" and work "222" with no mobile gives "111"; with none of the three the
   				     // contact gets an empty string.
   				     String mobile = "";
   					if (mobilePhone != null && !mobilePhone.equals(""))
   						mobile += mobilePhone;
   					else if (homePhone != null && !homePhone.equals(""))
   						mobile += homePhone;
   					else if (workPhone != null && !workPhone.equals(""))
   						mobile += workPhone;

   					contactsDto.setContactNo(mobile);
   					// Contacts are collected here on the worker thread and handed to
   					// contactsList on the main thread in onPostExecute.
   					loadedContacts.add(contactsDto); 

    			     } 
    			     dataCursor.close();
    			  }while (contacts.moveToNext());
    			}
           return "";
        }
        @Override
        protected void onPostExecute(String page) {
        	// Runs on the UI thread, so the dialog is closed and the adapter's list is changed
        	// safely here.
        	progressDialog.dismiss();
        	
            	contactsList.addAll(loadedContacts);
            	mAdapter.notifyDataSetChanged();
        }
    } 
	
	/**
	 * Draws a 100 pixel circle and then, using SRC_IN, the whole source scaled to 100 by 100
	 * pixels, so only the part inside the circle stays. The pixels argument is ignored.
	 */
	public static Bitmap getRoundedRectBitmap(Bitmap bitmap, int pixels) {
		
        Bitmap result = null;
    	try{
        // A fixed 100 by 100 ARGB_8888 result, independent of the source size, so every contact
        // photo renders at the same size.
        result = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);

        int color = 0xff424242;
        Paint paint = new Paint();
        Rect rect = new Rect(0,0,100,100);

        paint.setAntiAlias(true);
        // Clears the new bitmap to fully transparent, so pixels outside the circle stay
        // see-through after the SRC_IN draw.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawCircle(50, 50, 50, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, null, rect, paint);
    	}catch(NullPointerException npe){
    		Log.e("Null pointer exception in getRoundedRectBitmap", "Null pointer exception in getRoundedRectBitmap"+npe.toString());
    	}catch(OutOfMemoryError ome){
    		Log.e("OutOfMemoryError in getRoundedRectBitmap", "OutOfMemoryError in getRoundedRectBitmap"+ome.toString());
    	}
        // After a caught error this is null if the allocation itself failed, or otherwise the
        // partly drawn bitmap.
        return result;
    }
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key opens HomeScreen and then closes this activity; other keys return false
		// without calling super.
		boolean ret = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent i = new Intent(ContactsListClass.this, HomeScreen.class);
			startActivity(i);
			finish();
			ret = true;
		}
		return ret;
	}

	public void setPageTitle() {
		TextView headerTxt = (TextView) findViewById(R.id.headerTxt);
		headerTxt.setText("Contacts");
	}
	
	public void backClick(View v) {
		// Only the view with id imgback closes the activity; any other view passed in does
		// nothing.
		switch (v.getId()) {
		case R.id.imgback:
			// close this activity
			finish();
			break;
		}
	}
}
