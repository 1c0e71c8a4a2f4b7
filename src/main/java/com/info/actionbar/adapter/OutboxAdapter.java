/*
 * Renders a mixed list of four observation record types. Each row uses one layout with a
 * category/sub-category header, four text fields and a circular thumbnail. getView picks the
 * branch by runtime type and compares the row with the one before it to decide whether it needs a
 * header. setHeader turns the stored ids into names through the category and sub-category service
 * classes. A header is hidden only when the previous row has the same type and the same
 * sub-category id (ignoring case), so such rows should sit next to each other in the list.
 * Thumbnails come from the first name in the record's image path, decoded at reduced size and
 * cropped by getRoundedRectBitmap.
 */
package com.info.actionbar.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.observationdata.R;
import com.info.observation.data.model.InsertBuildingplaces;
import com.info.observation.data.model.InsertCommissinAgent;
import com.info.observation.data.model.InsertCriminalContact;
import com.info.observation.data.model.InsertImportantPerson;
import com.info.observation.data.model.ObservationCatagoryDto;
import com.info.observation.data.model.ObservationSubCatagory;
import com.info.observation.data.util.CommanFunction;
import com.quarara.data.dbservices.ObservationCatagoryServiceClass;
import com.quarara.data.dbservices.ObservationSubCatagoriesControllerClass;

import java.util.ArrayList;

public class OutboxAdapter extends BaseAdapter {
	
	
	/**
	 * Used to inflate rows, to build the database service classes in setHeader and to resolve
	 * image files.
	 */
	Context con;
	
	/**
	 * Holds records of the four handled types in display order; an element of any other type
	 * yields a row showing only the layout's defaults.
	 */
	ArrayList<Object> list;
	
	public OutboxAdapter(Context con, ArrayList<Object> list) {
		
		this.con = con;
		this.list = list;
	}

	@Override
	public int getCount() {
		
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		
		// Returns null for every position; getView reads the records directly from list instead.
		return null;
	}

	@Override
	public long getItemId(int position) {
		
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		LayoutInflater li = LayoutInflater.from(con);
		// A new row is inflated on every call and convertView is ignored. The header is only ever
		// set to GONE, never back to visible, so reusing a row whose header was hidden would leave
		// it hidden for a row that needs one.
		View convertView2 = li.inflate(R.layout.outbox_holder_layout, null);

		LinearLayout catagoryHolderLinear = (LinearLayout) convertView2.findViewById(R.id.catagoryHolderLinear);
		ImageView imageView1 = (ImageView) convertView2.findViewById(R.id.imageView1);
		TextView textCatagory = (TextView) convertView2.findViewById(R.id.textCatagory);
		TextView textSubCatagory = (TextView) convertView2.findViewById(R.id.textSubCatagory);
		TextView txtOfficialName_designation = (TextView) convertView2.findViewById(R.id.txtOfficialName_designation);
		TextView txtDesignation = (TextView) convertView2.findViewById(R.id.txtDesignation);
		TextView txtOfficialAddress = (TextView) convertView2.findViewById(R.id.txtOfficialAddress);
		TextView txtOfficialPhno = (TextView) convertView2.findViewById(R.id.txtOfficialPhno);
		
		// All four branches repeat the same header rule. Example: for [person sub A, person sub A,
		// person sub B, criminal sub A], rows 0, 2 and 3 show a header and row 1 hides it. Row 3
		// shows one because the type changes, even though its sub-category id matches the row
		// before.
		if (list.get(position) instanceof InsertImportantPerson) {
			
			InsertImportantPerson dto = (InsertImportantPerson)list.get(position);
			
			String catagoryId = null, subCatagoryID = null;
			
			if (position != 0) {
				
				// A change of record type from the previous row always starts a new header,
				// whatever the ids.
				if (!(list.get(position-1) instanceof InsertImportantPerson)) {
					
					catagoryId = dto.getObjervationCategoryId();
					subCatagoryID = dto.getObjervationSubCategoryId();
					
					setHeader(textCatagory, textSubCatagory, catagoryId, subCatagoryID);
					
				} else {
					
					if (position != 0) {
						
						// The current sub-category id must be non-null or equalsIgnoreCase throws;
						// a null previous id just compares unequal, and the header is shown.
						String currentSubCatagoryId = ((InsertImportantPerson)list.get(position)).getObjervationSubCategoryId();
						String previousSubCataogoryID = ((InsertImportantPerson)list.get(position-1)).getObjervationSubCategoryId();
						
						// hide the header when the previous row has the same sub category
						if (list.get(position) instanceof InsertImportantPerson && currentSubCatagoryId.equalsIgnoreCase(previousSubCataogoryID)) {
							catagoryHolderLinear.setVisibility(View.GONE);
						} else {
							
							catagoryId = dto.getObjervationCategoryId();
							subCatagoryID = dto.getObjervationSubCategoryId();
							
							setHeader(textCatagory, textSubCatagory, catagoryId, subCatagoryID);
						}
					} else {
						
						catagoryId = dto.getObjervationCategoryId();
						subCatagoryID = dto.getObjervationSubCategoryId();
						
						setHeader(textCatagory, textSubCatagory, catagoryId, subCatagoryID);
					}
				}

			} else {
				
				catagoryId = dto.getObjervationCategoryId();
				subCatagoryID = dto.getObjervationSubCategoryId();
				
				setHeader(textCatagory, textSubCatagory, catagoryId, subCatagoryID);
			}
			
			// Which TextView shows which field differs per type; for persons the second field
			// holds the designation or occupation.
			txtOfficialName_designation.setText(dto.getImportantPersonName());
			txtDesignation.setText(dto.getDesignation_Occupation());
			txtOfficialAddress.setText(dto.getManualAddress());
			txtOfficialPhno.setText(dto.getContactNo());
			
			// get the bitmap from record
			Log.e("images name ", ""+dto.getImagePath());
			String imageName = dto.getImagePath();
			// The first photo of the list ("a.jpg,b.jpg,") is the thumbnail; a null image path is
			// skipped.
			if (imageName != null) imageName = imageName.replaceAll("^,*([^,]*).*$", "$1");
			// The leading ,* also skips empty entries, so ',a.jpg' yields 'a.jpg', while ',,,' or
			// an empty path leave an empty name; then no image is loaded and the ImageView keeps
			// the layout's default.
			if (imageName != null && !imageName.equalsIgnoreCase("")) {
				
				BitmapFactory.Options options = new BitmapFactory.Options();
				// inSampleSize 8 decodes at one eighth of each dimension; for example, a 1600x1200
				// photo becomes 200x150 before it is drawn into the 100x100 thumbnail.
				options.inSampleSize = 8;
				
				// If decodeFile cannot read the resolved path it returns null, and
				// getRoundedRectBitmap then receives null.
				Bitmap bmp = BitmapFactory.decodeFile(CommanFunction.getFileLocation(con, imageName).getAbsolutePath(), options);
				bmp = getRoundedRectBitmap(bmp, 10);
				imageView1.setImageBitmap(bmp);
			}
			
		} else if (list.get(position) instanceof InsertCriminalContact) {
			
			InsertCriminalContact dto = (InsertCriminalContact)list.get(position);
			
			String catagoryId = null, subCatagoryID = null;
			
			if (position != 0) {
				
				if (!(list.get(position-1) instanceof InsertCriminalContact)) {
					
					catagoryId = dto.getObjervationCategoryId();
					subCatagoryID = dto.getObjervationSubCategoryId();
					
					setHeader(textCatagory, textSubCatagory, catagoryId, subCatagoryID);
					
				} else {
					
					if (position != 0) {
						
						String currentSubCatagoryId = ((InsertCriminalContact)list.get(position)).getObjervationSubCategoryId();
						String previousSubCataogoryID = ((InsertCriminalContact)list.get(position-1)).getObjervationSubCategoryId();

						// hide the header when the previous row has the same sub category
						if (list.get(position) instanceof InsertCriminalContact && currentSubCatagoryId.equalsIgnoreCase(previousSubCataogoryID)) {
							catagoryHolderLinear.setVisibility(View.GONE);
						} else {
							
							catagoryId = dto.getObjervationCategoryId();
							subCatagoryID = dto.getObjervationSubCategoryId();
							
							setHeader(textCatagory, textSubCatagory, catagoryId, subCatagoryID);
						}
					} else {
						
						catagoryId = dto.getObjervationCategoryId();
						subCatagoryID = dto.getObjervationSubCategoryId();
						
						setHeader(textCatagory, textSubCatagory, catagoryId, subCatagoryID);
					}
				}

			} else {
				
				catagoryId = dto.getObjervationCategoryId();
				subCatagoryID = dto.getObjervationSubCategoryId();
				
				setHeader(textCatagory, textSubCatagory, catagoryId, subCatagoryID);
			}
			
			// For criminal contacts, the crime goes in the field used for designation in other
			// rows.
			txtOfficialName_designation.setText(dto.getCriminalName());
			txtDesignation.setText(dto.getCrime());
			txtOfficialAddress.setText(dto.getManualAddress());
			txtOfficialPhno.setText(dto.getContactNo());
			
			// get the bitmap from record
			
			Log.e("images name ", ""+dto.getImagePath());
			String imageName = dto.getImagePath();
			if (imageName != null) imageName = imageName.replaceAll("^,*([^,]*).*$", "$1");
			if (imageName != null && !imageName.equalsIgnoreCase("")) {
				
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inSampleSize = 8;
				
				Bitmap bmp = BitmapFactory.decodeFile(CommanFunction.getFileLocation(con, imageName).getAbsolutePath(), options);
				bmp = getRoundedRectBitmap(bmp, 10);
				imageView1.setImageBitmap(bmp);
			}
			
		} else if (list.get(position) instanceof InsertBuildingplaces) {
			
			InsertBuildingplaces dto = (InsertBuildingplaces)list.get(position);
			
			String catagoryId = null, subCatagoryID = null;
			
			if (position != 0) {
				
				if (!(list.get(position-1) instanceof InsertBuildingplaces)) {
					
					catagoryId = dto.getObjervationCategoryId();
					subCatagoryID = dto.getObjervationSubCategoryId();
					
					setHeader(textCatagory, textSubCatagory, catagoryId, subCatagoryID);
					
				} else {
					
					if (position != 0) {
						
						String currentSubCatagoryId = ((InsertBuildingplaces)list.get(position)).getObjervationSubCategoryId();
						String previousSubCataogoryID = ((InsertBuildingplaces)list.get(position-1)).getObjervationSubCategoryId();

						// hide the header when the previous row has the same sub category
						if (list.get(position) instanceof InsertBuildingplaces && currentSubCatagoryId.equalsIgnoreCase(previousSubCataogoryID)) {
							catagoryHolderLinear.setVisibility(View.GONE);
						} else {
							
							catagoryId = dto.getObjervationCategoryId();
							subCatagoryID = dto.getObjervationSubCategoryId();
							
							setHeader(textCatagory, textSubCatagory, catagoryId, subCatagoryID);
						}
					} else {
						
						catagoryId = dto.getObjervationCategoryId();
						subCatagoryID = dto.getObjervationSubCategoryId();
						
						setHeader(textCatagory, textSubCatagory, catagoryId, subCatagoryID);
					}
				}

			} else {
				
				catagoryId = dto.getObjervationCategoryId();
				subCatagoryID = dto.getObjervationSubCategoryId();
				
				setHeader(textCatagory, textSubCatagory, catagoryId, subCatagoryID);
			}
			
			txtOfficialName_designation.setText(dto.getBuildingPlaceName());
			// The designation field shows the officer/manager and the contact number on two lines,
			// so the number appears again in the phone field below.
			txtDesignation.setText(dto.getOfficerManager()+"\n"+ dto.getContactNo());
			txtOfficialAddress.setText(dto.getManualAddress());
			txtOfficialPhno.setText(dto.getContactNo());
			
			// get the bitmap from record
			Log.e("images name ", ""+dto.getImagePath());
			
			String imageName = dto.getImagePath();
			if (imageName != null) imageName = imageName.replaceAll("^,*([^,]*).*$", "$1");
			if (imageName != null && !imageName.equalsIgnoreCase("")) {
				
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inSampleSize = 8;
				
				Bitmap bmp = BitmapFactory.decodeFile(CommanFunction.getFileLocation(con, imageName).getAbsolutePath(), options);
				bmp = getRoundedRectBitmap(bmp, 10);
				imageView1.setImageBitmap(bmp);
			}
			
		} else if (list.get(position) instanceof InsertCommissinAgent) {
			
			InsertCommissinAgent dto = (InsertCommissinAgent)list.get(position);
			
			String catagoryId = null, subCatagoryID = null;
			
			if (position != 0) {
				
				if (!(list.get(position-1) instanceof InsertCommissinAgent)) {
					
					catagoryId = dto.getObjervationCategoryId();
					subCatagoryID = dto.getObjervationSubCategoryId();
					
					setHeader(textCatagory, textSubCatagory, catagoryId, subCatagoryID);
					
				} else {
					
					if (position != 0) {
						
						String currentSubCatagoryId = ((InsertCommissinAgent)list.get(position)).getObjervationSubCategoryId();
						String previousSubCataogoryID = ((InsertCommissinAgent)list.get(position-1)).getObjervationSubCategoryId();

						// hide the header when the previous row has the same sub category
						if (list.get(position) instanceof InsertCommissinAgent && currentSubCatagoryId.equalsIgnoreCase(previousSubCataogoryID)) {
							catagoryHolderLinear.setVisibility(View.GONE);
						} else {
							
							catagoryId = dto.getObjervationCategoryId();
							subCatagoryID = dto.getObjervationSubCategoryId();
							
							setHeader(textCatagory, textSubCatagory, catagoryId, subCatagoryID);
						}
					} else {
						
						catagoryId = dto.getObjervationCategoryId();
						subCatagoryID = dto.getObjervationSubCategoryId();
						
						setHeader(textCatagory, textSubCatagory, catagoryId, subCatagoryID);
					}
				}

			} else {
				
				catagoryId = dto.getObjervationCategoryId();
				subCatagoryID = dto.getObjervationSubCategoryId();
				
				setHeader(textCatagory, textSubCatagory, catagoryId, subCatagoryID);
			}
			
			txtOfficialName_designation.setText(dto.getCommisionAgentAndOtherName());
			// The contact number fills both the designation field and the phone field for this
			// type.
			txtDesignation.setText(dto.getContactNo());
			txtOfficialAddress.setText(dto.getManualAddress());
			txtOfficialPhno.setText(dto.getContactNo());
			
			// get the bitmap from record
			Log.e("images name ", ""+dto.getImagePath());
			
			String imageName = dto.getImagePath();
			if (imageName != null) imageName = imageName.replaceAll("^,*([^,]*).*$", "$1");
			if (imageName != null && !imageName.equalsIgnoreCase("")) {
				
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inSampleSize = 8;
				
				Bitmap bmp = BitmapFactory.decodeFile(CommanFunction.getFileLocation(con, imageName).getAbsolutePath(), options);
				bmp = getRoundedRectBitmap(bmp, 10);
				imageView1.setImageBitmap(bmp);
			}
		}
		
		return convertView2;
	}
	
	/**
	 * Takes plain Views but casts both to TextView, so callers must pass TextViews. Each call
	 * loads the full category and sub-category lists through the service classes and scans them in
	 * turn. A null or unmatched id matches nothing and leaves that TextView's text unchanged,
	 * while a stored entry with a null id would throw.
	 */
	public void setHeader(View textCatagory, View textSubCatagory, String catagoryId, String subCatagoryID) {
		
		//-----------------------  setting the header ---------------------------------/
		
		ObservationCatagoryServiceClass catagoryController = new ObservationCatagoryServiceClass(con);
		
		ArrayList<ObservationCatagoryDto> catagoryList = catagoryController.ListAllObservationCatagory();
		
		for (ObservationCatagoryDto d : catagoryList) {
			
			if(d.getObjervationCategoryId().equalsIgnoreCase(catagoryId)) {
				
				((TextView)textCatagory).setText(d.getCategoryName());
				// Stops at the first case-insensitive match, so with duplicate ids the earliest
				// entry in the returned order is shown.
				break;
			}
		}
		
		ObservationSubCatagoriesControllerClass subCatagoryController = new ObservationSubCatagoriesControllerClass(con);
		
		ArrayList<ObservationSubCatagory> subCatagoryList = subCatagoryController.ListAllObservationSubCatagory();
		
		for (ObservationSubCatagory d : subCatagoryList) {
			
			if(d.getObjervationSubCategoryId().equalsIgnoreCase(subCatagoryID)) {
				
				((TextView)textSubCatagory).setText(d.getSubCategoryName());
				break;
			}
		}
		
	}
	
	/**
	 * Draws the whole bitmap scaled to 100x100 and clipped to a circle of radius 50; the pixels
	 * argument is never used.
	 */
	public static Bitmap getRoundedRectBitmap(Bitmap bitmap, int pixels) {

		// Starts as null so both catch paths can still return it; it stays null if createBitmap
		// itself runs out of memory.
		Bitmap result = null;
		try {

			// Output is always 100x100 whatever the source size; the source is scaled to fill
			// it.
			result = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(result);

			int color = 0xff424242;
			Paint paint = new Paint();
			Rect rect = new Rect(0, 0, 100, 100);

			paint.setAntiAlias(true);
			// Clearing to fully transparent makes everything outside the circle see-through.
			canvas.drawARGB(0, 0, 0, 0);
			paint.setColor(color);
			// Only the circle's alpha matters: under SRC_IN the bitmap's pixels are kept where
			// this circle is opaque and keep their own colour, so 0xff424242 never shows.
			canvas.drawCircle(50, 50, 50, paint);

			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
			// A null source rect draws the whole bitmap, stretched to rect without keeping its
			// aspect ratio; for example, a 200x150 image is scaled down by 2 horizontally and by
			// 1.5 vertically.
			canvas.drawBitmap(bitmap, null, rect, paint);
		
		} catch (NullPointerException e) {
			
			// A NullPointerException thrown after allocation, for example from a null source
			// bitmap, is only logged, and the partly drawn result is returned.
			Log.e("Null pointer exception in getRoundedRectBitmap", "Null pointer exception in getRoundedRectBitmap" + e.toString());
		
		} catch (OutOfMemoryError o) {
			
			// An OutOfMemoryError is logged rather than rethrown, and the method still returns
			// whatever result holds.
			Log.e("OutOfMemoryError in getRoundedRectBitmap", "OutOfMemoryError in getRoundedRectBitmap" + o.toString());
		}
		return result;
	}

}
