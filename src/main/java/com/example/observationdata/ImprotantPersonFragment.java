/*
 * Provides a form for recording a person's details with date, time, GPS coordinates, a
 * reverse-geocoded address and one or more camera photos, and saves them as an
 * InsertImportantPerson record. onCreateView inflates the layout, fills in defaults and wires the
 * listeners; onResume and onPause start and stop GPS updates, and GetLocation fills the coordinate
 * and address fields from the last known GPS or network fix. Captured photo names build up in
 * tempStoreImageNameReciept, which feeds the thumbnail strip through listImgReciept and its
 * adapter. The save button checks each field in order, maps the names stored in the SettingsSp
 * preferences to database ids, stores the record, starts ObservationDataServiceClass and switches
 * to the outbox. A quick-action menu on btnchangeview switches between the category forms,
 * settings and outbox.
 */
package com.example.observationdata;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import com.devsmart.android.ui.HorizontalListView;
import com.info.observation.adapter.MyListAdapter;
import com.info.observation.dto.ImageDto;
import com.info.observation.data.model.InsertImportantPerson;
import com.info.observation.data.util.CommanFunction;
import com.quaderex.commons.util.GUIs;
import com.quaderex.commons.util.GUIs.OnFinishListener;
import com.info.quickaction.ActionItem;
import com.info.quickaction.QuickAction;
import com.quarara.data.dbservices.InsertImportantPersonController;
import com.quarara.data.dbservices.ObservationBeatControllerClass;
import com.quarara.data.dbservices.ObservationBeatMahollaController;
import com.quarara.data.dbservices.ObservationCatagoryServiceClass;
import com.quarara.data.dbservices.ObservationPoliceStationControllerClass;
import com.quarara.data.dbservices.ObservationSubCatagoriesControllerClass;

import java.io.FileNotFoundException;
import java.text.Format;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Implements LocationListener so the fragment itself can be passed to requestLocationUpdates in
 * GetLocation and removed in onPause.
 */
public class ImprotantPersonFragment extends Fragment implements LocationListener
{
	/**
	 * Request code passed to startActivityForResult in TacPicture and matched in onActivityResult
	 * to recognise the camera's reply.
	 */
	public static final int REQUEST_GetPhotoAddDetail_ACTIVITY_CODE = 143;

	String ImageName;

	/**
	 * Name of the photo file being captured; TacPicture sets it before launching the camera and
	 * onActivityResult reads it afterwards, so it must not change between those two calls.
	 */
	String ImageNameReciept;

	EditText edtDate, edtTime, impPersonName, impPersonDesignation,
			impPersonContactNo, impPersonAddress, impPersonAdressGeo, lat,
			longiEdt;

	Uri uriImagePathReciept;

	Button btnImage, btnUpdate, btnReset, btnDate, btnTime, btnchangeview;

	TextView marqueeText;

	HorizontalListView listImgReciept_techcaptured;

	/**
	 * Items shown in the thumbnail strip, rebuilt from tempStoreImageNameReciept on each refresh;
	 * when there are no photos it holds a single placeholder item instead.
	 */
	ArrayList<ImageDto> listImgReciept = new ArrayList<ImageDto>();

	String galleryPickedImageNameReciept;
	public String imagepathReciept;
	/**
	 * Comma-separated photo names written into the saved record; it starts empty in
	 * initialiseComponents and grows by one "name," entry per photo during a save.
	 */
	public String ImageNameStringReciept;

	/**
	 * Names of captured photo files in capture order; they drive the thumbnails, the
	 * at-least-one-photo check and the image path saved with the record.
	 */
	ArrayList<String> tempStoreImageNameReciept;
	/**
	 * Names already passed to CommanFunction.CompressImage during a refresh, checked so a photo is
	 * compressed on its first refresh and not on later ones.
	 */
	ArrayList<String> tempImagListReciept;
	MyListAdapter adapterReciept;

	DatePickerDialog dtepicker;
	TimePickerDialog tmpicker;
	private SimpleDateFormat format;
	StringBuilder dateBuilder;
	Fragment importantPersonFragment, criminalContactsFragment,
			commissionFragment, buildingFragment, mSecondFragment;
	/**
	 * Static, so all instances of this fragment share it; each onCreateView replaces it with a new
	 * OutBoxFragment, and it is the target both after a successful save and for the Outbox menu
	 * item.
	 */
	static Fragment mThirdFragment;

	/**
	 * Action ids for the quick-action items: ID_UP opens settings, ID_DOWN opens the category form
	 * and ID_Right opens the outbox.
	 */
	private static final int ID_UP = 1;
	private static final int ID_DOWN = 2;
	private static final int ID_Right = 3;
	QuickAction quickAction;

	Dialog dialog2;
	Location location;
	/**
	 * Coordinates of the most recent last known fix read; GetLocation sets both to 0 when neither
	 * provider has one, without touching the text fields.
	 */
	double lati;
	double longi;
	LocationManager locationManager;
	/**
	 * Created in LocationUpdateAsyncTask.onPreExecute and dismissed in its onPostExecute.
	 */
	ProgressDialog progressDialog;

	/* Geocoder to find address of the location coordinates */
	Geocoder geocoder;
	List<Address> addresses;
	/**
	 * Address lines from the most recent geocoding, overwritten by every lookup.
	 */
	String address, city, country;
	/* Defines a String that contains the address */
	String strReturnedAddress;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{

		View rootView = inflater.inflate(
				R.layout.important_person_fragment_layout, container, false);

		// Loads the Roboto Light font from assets and passes it, together with the header layout,
		// to CommanFunction.setFont.
		Typeface mFont = Typeface.createFromAsset(getActivity().getAssets(),
				"Roboto-Light.ttf");

		ViewGroup root = (ViewGroup) rootView
				.findViewById(R.id.addDetailHeaderLinearLayout);

		CommanFunction.setFont(root, mFont);

		// initialiseComponents must run before setButtonHandlers, because the handlers are
		// attached to the buttons it looks up.
		initialiseComponents(rootView);

		setButtonHandlers();

		// Creates the fragments the quick-action menu can switch to; importantPersonFragment is a
		// fresh instance of this class, used when the saved category is the important person one.
		importantPersonFragment = new ImprotantPersonFragment();
		criminalContactsFragment = new CriminalContactFragment();
		commissionFragment = new CommissionAgentFragment();
		buildingFragment = new BuildingPlacesFragment();
		mSecondFragment = new SettingsFragment();
		mThirdFragment = new OutBoxFragment();

		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();

		// Because the location is re-read on every resume, returning from the system location
		// settings refreshes the coordinate and address fields.
		GetLocation();
	}

	@Override
	public void onPause() {
		// The null check covers a pause that happens before GetLocation has fetched the
		// LocationManager; removing the listener stops the two-second GPS updates registered
		// there.
		if (locationManager != null) {
			locationManager.removeUpdates(this);
		}
		super.onPause();
	}


	private void initialiseComponents(View v)
	{
		btnchangeview = (Button) v.findViewById(R.id.btnchangeview);
		marqueeText = (TextView) v.findViewById(R.id.marqueeText);

		//Getting values from sp to show in marquee
		SharedPreferences sp = getActivity().getSharedPreferences("SettingsSp", Context.MODE_APPEND);
		String Police_Station = sp.getString("Police_Station", "Blank");
		String Beat = sp.getString("Beat", "Blank");
		String Area = sp.getString("Area", "Blank");
		String Catagory = sp.getString("Catagory", "Blank");
		String Sub_Catagory = sp.getString("Sub_Catagory", "Blank");

		marqueeText.setText("Police Station : "+Police_Station+"    "+"Beat : "+Beat+"    "+"Beat Maholla : "+Area+"    "+"Catagory : "+Catagory+"    "+"Sub Catagory : "+Sub_Catagory);
		// A marquee TextView scrolls only while selected, so setSelected(true) starts the
		// scrolling line.
		marqueeText.setSelected(true);


		edtDate = (EditText) v.findViewById(R.id.edtDate);
		btnDate = (Button) v.findViewById(R.id.btnDate);

		edtTime = (EditText) v.findViewById(R.id.edtTime);
		btnTime = (Button) v.findViewById(R.id.btnTime);

		impPersonName = (EditText) v.findViewById(R.id.impPersonName);
		impPersonDesignation = (EditText) v
				.findViewById(R.id.impPersonDesignation);
		impPersonContactNo = (EditText) v.findViewById(R.id.impPersonContactNo);
		impPersonAddress = (EditText) v.findViewById(R.id.impPersonAddress);
		impPersonAdressGeo = (EditText) v.findViewById(R.id.impPersonAdressGeo);

		lat = (EditText) v.findViewById(R.id.lat);
		longiEdt = (EditText) v.findViewById(R.id.longi);

		listImgReciept_techcaptured = (HorizontalListView) v
				.findViewById(R.id.listImgReciept_techcaptured);

		btnImage = (Button) v.findViewById(R.id.btnImage);
		btnUpdate = (Button) v.findViewById(R.id.btnUpdate);
		btnReset = (Button) v.findViewById(R.id.btnReset);

		// The format field both parses and formats edtDate, so the date picker and
		// updateDateEditor round-trip the same two-digit day, two-digit month, four-digit year
		// text.
		format = new SimpleDateFormat("dd/MM/yyyy");

		SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
		Date date = new Date();
		String aajKiDate = dateFormat.format(date);
		// Prefills date and time with the current moment, the time in 24-hour HH:mm form, so 9:05
		// pm becomes "21:05".
		Format formatter = new SimpleDateFormat("HH:mm");

		dateBuilder = new StringBuilder(aajKiDate);
		edtDate.setText(dateBuilder.toString());
		edtTime.setText(formatter.format(date).toString());

		tempStoreImageNameReciept = new ArrayList<String>();
		tempImagListReciept = new ArrayList<String>();

		// The long-click listener removes thumbnails; the adapter is bound to listImgReciept,
		// which RefreshImage changes in place before notifying it.
		listImgReciept_techcaptured.setOnItemLongClickListener(new OnGalleryClickReciept());
		adapterReciept = new MyListAdapter(getActivity(), listImgReciept);
		listImgReciept_techcaptured.setAdapter(adapterReciept);

		// Set to empty so the appends in the save loop start from nothing.
		ImageNameStringReciept = "";
	}

	private void setButtonHandlers()
	{
		btnDate.setOnClickListener(new datebtnlistener());
		btnTime.setOnClickListener(new timebtnlistener());

		btnImage.setOnClickListener(new TackPictureListener());
		btnReset.setOnClickListener(new ResetClickListener());
		btnUpdate.setOnClickListener(new btnUpdateClick());

		btnchangeview.setOnClickListener(new OnButtonClick());
	}

	/**
	 * Opens the date picker seeded with the date currently in edtDate; text that does not parse as
	 * dd/MM/yyyy throws ParseException, which is caught silently, so no picker appears.
	 */
	class datebtnlistener implements OnClickListener
	{

		@Override
		public void onClick(View v)
		{
			// initiate dialog here
			try
			{
				Date d = format.parse(edtDate.getText().toString());
				GUIs.openDatePicker(getActivity(), d,
						new OnFinishListener() {

							@Override
							public boolean onFinish(Object data) {
								updateDateEditor((Date) data);
								return true;
							}
						});
			} catch (ParseException e)
			{
			}

		}

	}

	/**
	 * Writes the chosen date back as dd/MM/yyyy so the next click can parse it again.
	 */
	private void updateDateEditor(Date d)
	{
		edtDate.setText(format.format(d));
	}

	class timebtnlistener implements OnClickListener
	{

		@Override
		public void onClick(View v)
		{
			Date date = new Date();
			// Seeds the picker with the current local hour and minute; the false argument makes it
			// a 12-hour picker.
			int hh = date.getHours();
			int mm = date.getMinutes();

			tmpicker = new TimePickerDialog(getActivity(),
					new settimelistener(), hh, mm, false);
			tmpicker.show();

		}

	}

	class settimelistener implements TimePickerDialog.OnTimeSetListener {

		@Override
		public void onTimeSet(TimePicker view, int hourOfDay, int minute)
		{

			Date d = new Date();
			d.setHours(hourOfDay);
			d.setMinutes(minute);
			// Writes hour and minute without zero padding, so 9:05 shows as "9:5", unlike the
			// "09:05" form used for the initial time.
			edtTime.setText(hourOfDay + ":" + minute);

		}

	}

	/**
	 * Removes the long-pressed thumbnail and the photo name at the same position. With no photos
	 * the strip holds only the placeholder, so position 0 removes it and the refresh adds it back.
	 * Returning false leaves the long click unconsumed.
	 */
	class OnGalleryClickReciept implements OnItemLongClickListener
	{

		@Override
		public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int position, long arg3) {

			if (listImgReciept.size() > 0) {
				listImgReciept.remove(position);
				// The size checks keep a removal from running on an empty list.
				if (tempImagListReciept.size() > 0)
					tempImagListReciept.remove(position);
				if (tempStoreImageNameReciept.size() > 0)
					tempStoreImageNameReciept.remove(position);
				// Rebuilds the strip, with a new adapter, from the names that remain.
				RefreshImageReciept();
			}
			return false;
		}

	}

	class TackPictureListener implements OnClickListener
	{

		@Override
		public void onClick(View v)
		{

			TacPicture();

		}

	}

	/**
	 * Asks the camera app to write a full-size photo to the file for a fresh
	 * CommanFunction.CreateImageName value; because the URI goes in EXTRA_OUTPUT the photo lands
	 * in that file, and onActivityResult needs only the name.
	 */
	public void TacPicture()
	{
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// Kept in a field because the camera result carries no reference to the file that was
		// requested.
		ImageNameReciept = CommanFunction.CreateImageName();
		Uri imageUri = Uri.fromFile(CommanFunction.getFileLocation(
				getActivity(), ImageNameReciept));
		Log.e("Path Image", "" + ImageName);
		Log.e("File Name From GteFileLocatioon ", ImageNameReciept);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
		intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
		startActivityForResult(intent, REQUEST_GetPhotoAddDetail_ACTIVITY_CODE);
		Log.e("Image Url", "" + imageUri);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{

		super.onActivityResult(requestCode, resultCode, data);

		// Handles only replies with the camera request code: on RESULT_OK the stored name joins
		// the photo list and the strip is rebuilt and made visible, while a cancelled capture
		// rebuilds the strip from the existing names without adding the file.
		if (requestCode == REQUEST_GetPhotoAddDetail_ACTIVITY_CODE)
		{

			if (resultCode == getActivity().RESULT_OK)
			{

				tempStoreImageNameReciept.add(ImageNameReciept);

				RefreshImage(null, "");
				listImgReciept_techcaptured.setVisibility(View.VISIBLE);
			} else if (resultCode == getActivity().RESULT_CANCELED) {
				RefreshImage(null, "");
			}
		}
	}

	/**
	 * Rebuilds listImgReciept in place and notifies the existing adapter. Each name that differs
	 * from in is decoded with inSampleSize 8, so a 4000 by 3000 photo decodes at 500 by 375, then
	 * passed to CommanFunction.scaleBitmap with 100 by 100 for the thumbnail. A name equal to in
	 * takes the supplied bitmap gb instead. Both callers pass null and "", so every non-empty name
	 * is decoded from its file.
	 */
	private void RefreshImage(Bitmap gb, String in) {
		listImgReciept.clear();
		for (int i = 0; i < tempStoreImageNameReciept.size(); i++)
		{
			Bitmap bmp = null;

			ImageDto dto = new ImageDto();

			try
			{
				if (!in.equals(tempStoreImageNameReciept.get(i)))
				{
					Log.e("images name "
							+ tempStoreImageNameReciept.get(i)
							+ " in RefreshImage method of does not equals null value",
							"images name " + tempStoreImageNameReciept.get(i)
									+ " in RefreshImage method of does not equals null value");
					Options options = new Options();
					options.inSampleSize = 8;

					bmp = BitmapFactory.decodeFile(CommanFunction
							.getFileLocation(getActivity(),
									tempStoreImageNameReciept.get(i))
							.getAbsolutePath(), options);
				} else {
					bmp = gb;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			Bitmap bitmap = CommanFunction.scaleBitmap(bmp, 100, 100);

			dto.setImageBitMap(bitmap);
			// Compresses a photo, from the subsampled bitmap, only the first time its name is
			// seen; the name is then added to tempImagListReciept on every pass.
			if (!tempImagListReciept.contains(tempStoreImageNameReciept.get(i))
					&& bmp != null)
				CommanFunction.CompressImage(bmp, getActivity(),
						tempStoreImageNameReciept.get(i));
			tempImagListReciept.add(tempStoreImageNameReciept.get(i));
			listImgReciept.add(dto);
		}
		// With no photos the strip shows one placeholder drawable rather than going empty.
		if (listImgReciept.size() == 0)
		{

			ImageDto dto = new ImageDto();

			dto.setImagedrawable(R.drawable.noimage);
			listImgReciept.add(dto);

		}
		adapterReciept.notifyDataSetChanged();
	}

	/**
	 * Does the same rebuild as RefreshImage after a long-press removal, but decodes each file at
	 * full size through the content resolver and replaces the adapter with a new MyListAdapter
	 * instead of notifying the old one. A missing file leaves that thumbnail's bitmap null; any
	 * other exception is logged and ends the rebuild early.
	 */
	private void RefreshImageReciept() {
		try {
			listImgReciept.clear();
			for (int i = 0; i < tempStoreImageNameReciept.size(); i++) {
				Bitmap bmp = null;

				ImageDto dto = new ImageDto();

				try {
					Log.e("Image Name in refresh", tempStoreImageNameReciept.get(i));
					bmp = BitmapFactory.decodeStream(getActivity().getContentResolver().openInputStream(Uri.fromFile(CommanFunction
							.getFileLocation(getActivity(),
									tempStoreImageNameReciept.get(i)))));
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
				Bitmap bitmap = CommanFunction.scaleBitmap(bmp, 100, 100);

				dto.setImageBitMap(bitmap);
				if (!tempImagListReciept
						.contains(tempStoreImageNameReciept.get(i))
						&& bmp != null)
					CommanFunction.CompressImage(bmp, getActivity(),
							tempStoreImageNameReciept.get(i));
				tempImagListReciept.add(tempStoreImageNameReciept.get(i));
				listImgReciept.add(dto);
			}
			if (listImgReciept.size() == 0) {

				ImageDto dto = new ImageDto();

				// The placeholder keeps the strip from going empty after the last photo is removed.
				dto.setImagedrawable(R.drawable.no_image);
				listImgReciept.add(dto);
			}

			adapterReciept = new MyListAdapter(getActivity(), listImgReciept);
			listImgReciept_techcaptured.setAdapter(adapterReciept);
		} catch (Exception e) {
			Log.e("Exception in Refresh Image", "" + e);
		}
	}

	/**
	 * Checks the form in a fixed order and stops at the first failure with an alert, focusing the
	 * failing field where there is one: date, time, name, designation, contact number, address,
	 * coordinates, geocoded address, then at least one captured photo. Only when every check
	 * passes is the record built, saved and the outbox shown.
	 */
	class btnUpdateClick implements OnClickListener
	{

		@Override
		public void onClick(View v)
		{

			if (!(edtDate.getText().toString().equalsIgnoreCase(""))
					&& (edtDate.getText().toString() != null))
			{

				if (!(edtTime.getText().toString().equalsIgnoreCase(""))
						&& (edtTime.getText().toString() != null))
				{

					if (!(impPersonName.getText().toString()
							.equalsIgnoreCase(""))
							&& (impPersonName.getText().toString() != null))
					{

						if (!(impPersonDesignation.getText().toString()
								.equalsIgnoreCase(""))
								&& (impPersonDesignation.getText().toString() != null))
						{

							if (!(impPersonContactNo.getText().toString()
									.equalsIgnoreCase(""))
									&& (impPersonContactNo.getText().toString() != null))
							{

								// The contact number must be exactly ten characters long; "98765"
								// is rejected, as is a twelve-character number with a country
								// prefix.
								if (impPersonContactNo.getText().toString()
										.length() != 10)
								{
									CommanFunction
											.AlertBox(
													"Please enter a valid contact number",
													getActivity());
									impPersonContactNo.requestFocus();
								} else {
									if (!(impPersonAddress.getText().toString()
											.equalsIgnoreCase(""))
											&& (impPersonAddress.getText()
											.toString() != null))
									{

										if (!(impPersonAddress.getText()
												.toString()
												.equalsIgnoreCase(""))
												&& (impPersonAddress.getText()
												.toString() != null))
										{

											// Both coordinate fields are filled by GetLocation
											// from a last known fix; when no fix was found they
											// stay empty and the user is told to move.
											if (!(lat.getText().toString()
													.equalsIgnoreCase(""))
													&& (lat.getText()
													.toString() != null)
													&& !(longiEdt
													.getText()
													.toString()
													.equalsIgnoreCase(""))
													&& (longiEdt
													.getText()
													.toString() != null))
											{

												// The geocoded address comes from reverse geocoding;
												// a geocoder failure writes "N/A", which is not
												// empty and passes this check.
												if (!(impPersonAdressGeo
														.getText()
														.toString()
														.equalsIgnoreCase(""))
														&& (impPersonAdressGeo
														.getText()
														.toString() != null))
												{

													if (tempStoreImageNameReciept
															.size() == 0)
													{
														CommanFunction
																.AlertBox(
																		"Please capture an image to save data",
																		getActivity());
													} else {

														InsertImportantPerson dto = new InsertImportantPerson();

														dto.setImportantPersonId("0");
														dto.setImportantPersonName(impPersonName
																.getText()
																.toString());
														dto.setDesignation_Occupation(impPersonDesignation
																.getText()
																.toString());
														dto.setContactNo(impPersonContactNo
																.getText()
																.toString());
														dto.setManualAddress(impPersonAddress
																.getText()
																.toString());
														dto.setGeoAddress(impPersonAdressGeo
																.getText()
																.toString());
														dto.setLatitude(lat
																.getText()
																.toString());
														dto.setLongtitude(longiEdt
																.getText()
																.toString());

													//	Getting values from SP
													SharedPreferences sp = getActivity().getSharedPreferences("SettingsSp", Context.MODE_APPEND);
													String Police_Station = sp.getString("Police_Station", "Blank");
													String Beat = sp.getString("Beat", "Blank");
													String Area = sp.getString("Area", "Blank");
													String Catagory = sp.getString("Catagory", "Blank");
													String Sub_Catagory = sp.getString("Sub_Catagory", "Blank");

													//	Getting  Police Station ID and then Storing them
													ObservationPoliceStationControllerClass pscontroller = new ObservationPoliceStationControllerClass(getActivity());
													// Each controller maps a stored display name to its
													// database id, and the record receives the ids
													// rather than the names.
													String ps_id = pscontroller.getPoliceStationIdFromPoliceStaionName(Police_Station);

													//	getting beat row id stored with beat name and then Storing them
													ObservationBeatControllerClass beatcontroller = new ObservationBeatControllerClass(getActivity());
													String bitrowId = beatcontroller.getbeatRowIdFromBeatName(Beat);

													//	getting bit maholla id  with bit maholla name and then Storing them
													ObservationBeatMahollaController beatmaholacontroller = new ObservationBeatMahollaController(getActivity());
													String beatMahollaId = beatmaholacontroller.getBitMohallaIdFromBeatMahollaName(Area);

													//	getting catagory id with catagory name and then Storing them
													ObservationCatagoryServiceClass catagorycontroller = new ObservationCatagoryServiceClass(getActivity());
													String catagoryId = catagorycontroller.getCatagoryIdFromCatagoryName(Catagory);

													//	getting sub catagory id with sub catagory name and then Storing them
													ObservationSubCatagoriesControllerClass subCatagorycontroller = new ObservationSubCatagoriesControllerClass(getActivity());
													String subCatagoryID = subCatagorycontroller.getObservationSubcatagoryId(Sub_Catagory);


														dto.setBitMohallaId(beatMahollaId);
														dto.setObjervationCategoryId(catagoryId);
														dto.setObjervationSubCategoryId(subCatagoryID);
														dto.setBitRowId(bitrowId);
														dto.setPs_id(ps_id);
														dto.setCreatedBy("Info");

														// Appends each trimmed name followed by a comma, so
														// "a.jpg" and " b.jpg " give "a.jpg,b.jpg,";
														// setImagePath runs on every pass, so the last call
														// holds the full list.
														if (tempStoreImageNameReciept
																.size() > 0)
														{
															for (int i = 0; i < tempStoreImageNameReciept
																	.size(); i++)
															{
																ImageNameStringReciept += tempStoreImageNameReciept
																		.get(i)
																		.trim()
																		+ ",";
																Log.e("image name while saving in dto is:",
																		"image name while saving in dto is:"
																				+ ImageNameStringReciept);
																dto.setImagePath(ImageNameStringReciept);
															}
														} else {
															dto.setImagePath("");
														}
														// TelephonyManager.getDeviceId supplies the device's
														// IMEI for the record and needs the READ_PHONE_STATE
														// permission.
														TelephonyManager mngr = (TelephonyManager) getActivity()
																.getSystemService(
																		Context.TELEPHONY_SERVICE);
														String imei = mngr.getDeviceId();
														Log.e("imei No. is",
																"imei No. is "
																		+ imei);
														dto.setImeino(imei);

														InsertImportantPersonController service = new InsertImportantPersonController(
																getActivity());
														service.SaveImportantPersonContact(dto);

														// After the save, starts ObservationDataServiceClass
														// with an explicit intent; startService returns the
														// service's ComponentName, or null if no such
														// service exists, and both branches only log the
														// outcome.
														Intent intentservice = new Intent(
																getActivity(),
																ObservationDataServiceClass.class);

														if (getActivity()
																.startService(
																		intentservice) != null)
														{
															Log.e("Serivce Status If condition ",
																	getActivity()
																			.startService(
																					intentservice).toString());
														} else {
															Log.e("Serivce Status else condition ",
																	getActivity()
																			.startService(
																					intentservice).toString());
														}

														// Clears name, designation, contact and address;
														// date, time, coordinates, geocoded address and
														// photo names keep their values.
														impPersonName.setText("");
														impPersonDesignation
																.setText("");
														impPersonContactNo
																.setText("");
														impPersonAddress
																.setText("");

														// Replaces the whole content area with the shared
														// outbox fragment.
														FragmentTransaction tx = getActivity()
																.getSupportFragmentManager()
																.beginTransaction();
														tx.replace(
																android.R.id.content,
																mThirdFragment);
														tx.commit();

													}

												} else {
													CommanFunction
															.AlertBox(
																	"Please move to a proper place Gps address not found",
																	getActivity());
												}
											} else {
												CommanFunction
														.AlertBox(
																"Please move to a proper place Gps location not found",
																getActivity());
											}

										} else {
											CommanFunction.AlertBox(
													"Please enter address",
													getActivity());
											impPersonAddress.requestFocus();
										}

									} else {
										CommanFunction.AlertBox(
												"Please enter address",
												getActivity());
										impPersonAddress.requestFocus();
									}
								}

							} else {
								CommanFunction.AlertBox(
										"Please enter contact number",
										getActivity());
								impPersonContactNo.requestFocus();
							}

						} else {
							CommanFunction.AlertBox("Please enter designation",
									getActivity());
							impPersonDesignation.requestFocus();
						}

					} else {
						CommanFunction.AlertBox(
								"Please enter important person name",
								getActivity());
						impPersonName.requestFocus();
					}

				} else {
					CommanFunction.AlertBox("please enter time", getActivity());
				}

			} else {
				CommanFunction.AlertBox("please enter comment", getActivity());
			}

		}
	}

	/**
	 * Clears the typed fields and the location fields, then runs LocationUpdateAsyncTask to refill
	 * the location after a pause; date, time and photos are left unchanged.
	 */
	class ResetClickListener implements OnClickListener
	{

		@Override
		public void onClick(View v)
		{

			impPersonName.setText("");
			impPersonDesignation.setText("");
			impPersonContactNo.setText("");
			impPersonAddress.setText("");
			impPersonAdressGeo.setText("");
			lat.setText("");
			longiEdt.setText("");

			LocationUpdateAsyncTask obj = new LocationUpdateAsyncTask();
			obj.execute("");

		}

	}

	/**
	 * Opens the system location settings screen; onResume runs GetLocation again when the user
	 * comes back.
	 */
	private static void showGpsOptions(Context con)
	{

		Intent gpsOptionsIntent = new Intent(
				android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		con.startActivity(gpsOptionsIntent);

	}

	/**
	 * Registers this fragment for GPS updates every 2000 ms with no minimum distance, then fills
	 * the coordinate and geocoded-address fields from a last known fix. With GPS on it tries the
	 * GPS fix and then the network fix; with GPS off it shows the enable dialog. After that branch
	 * the same GPS-then-network lookup runs once more in any case, so with GPS off a network fix
	 * can still fill the fields.
	 */
	private void GetLocation()
	{

		Log.e("inside GetLocation method", "inside GetLocation method");
		locationManager = (LocationManager) getActivity()
				.getSystemService(Context.LOCATION_SERVICE);
		// Requesting GPS updates requires the fine location permission to be granted.
		locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
				2000, 0, this);

		if (locationManager
				.isProviderEnabled(LocationManager.GPS_PROVIDER) == true)
		{
			Log.e("Gps is already enabled ", "Gps is already enabled ");
			location = locationManager
					.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			try
			{
				if (location != null)
				{
					lati = location.getLatitude();
					longi = location.getLongitude();

					Log.e("Location in Get location method from gps_provider :",
							lati + " " + longi);

					lat.setText("" + lati);
					longiEdt.setText(longi + "");

					try
					{
						Geocoder geocoder = new Geocoder(getActivity(), Locale.getDefault());
						// Reverse geocodes a single result and joins its first three address lines
						// with spaces; an empty result list throws on get(0) and, like a geocoder
						// I/O failure, ends in the catch that writes "N/A".
						addresses = geocoder.getFromLocation(lati, longi, 1);

						address = addresses.get(0).getAddressLine(0);
						city = addresses.get(0).getAddressLine(1);
						country = addresses.get(0).getAddressLine(2);

						strReturnedAddress = address + " " + city + " " + country;

						String loc_addrss = strReturnedAddress.toString();
						Log.e("Address while saving in dto is:",
								"Address while saving in dto is:"
										+ loc_addrss);
						impPersonAdressGeo.setText(loc_addrss);

					} catch (Exception e3)
					{
						Log.e("Exception in getting address from geocoder by lat long",
								"Exception in getting address from geocoder by lat long"
										+ e3.toString());
						impPersonAdressGeo.setText("N/A");
					}

				} else
				{
					Log.e("Location in Get location method found to be null  from gps_provider :",
							"null");
					location = locationManager
							.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

					if (location != null)
					{
						lati = location.getLatitude();
						longi = location.getLongitude();
						Log.e("Location in Get location method from network provider option is:",
								"Location in Get location method from network provider option is:"
										+ lati + " " + longi);
						lat.setText("" + lati);
						longiEdt.setText(longi + "");

						try
						{
							Geocoder geocoder = new Geocoder(getActivity(), Locale.getDefault());
							addresses = geocoder.getFromLocation(lati, longi, 1);

							address = addresses.get(0).getAddressLine(0);
							city = addresses.get(0).getAddressLine(1);
							country = addresses.get(0).getAddressLine(2);

							strReturnedAddress = address + " " + city + " " + country;

							String loc_addrss = strReturnedAddress.toString();
							Log.e("Address while saving in dto is:",
									"Address while saving in dto is:"
											+ loc_addrss);
							impPersonAdressGeo.setText(loc_addrss);

						} catch (Exception e4)
						{
							Log.e("Exception in getting address from geocoder by lat long",
									"Exception in getting address from geocoder by lat long"
											+ e4.toString());
							impPersonAdressGeo.setText("N/A");
						}

					} else
					{
						// With no fix from either provider, only the numeric fields are zeroed and
						// the text fields keep whatever they held.
						lati = 0.000000;
						longi = 0.000000;
					}

				}
			} catch (Exception e2)
			{
				Log.e("exception is:", "exception is:" + e2.toString());
			}

		} else
		{
			Log.e("gps is disabled going to call createGpsDisabledAlert method",
					"gps is disabled going to call createGpsDisabledAlert method");

			// The dialog does not block, so execution carries on into the lookup below while it is
			// showing.
			createGpsDisabledAlert(getActivity());

		}

		// Second lookup, in the same GPS-then-network order as above.
		location = locationManager
				.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		try
		{
			if (location != null)
			{
				lati = location.getLatitude();
				longi = location.getLongitude();

				Log.e("Location in Get location method from gps_provider :",
						lati + " " + longi);

				lat.setText("" + lati);
				longiEdt.setText(longi + "");

				try
				{
					Geocoder geocoder = new Geocoder(getActivity(), Locale.getDefault());
					addresses = geocoder.getFromLocation(lati, longi, 1);

					address = addresses.get(0).getAddressLine(0);
					city = addresses.get(0).getAddressLine(1);
					country = addresses.get(0).getAddressLine(2);

					strReturnedAddress = address + " " + city + " " + country;

					String loc_addrss = strReturnedAddress.toString();
					Log.e("Address while saving in dto is:",
							"Address while saving in dto is:"
									+ loc_addrss);
					impPersonAdressGeo.setText(loc_addrss);

				} catch (Exception e3) {
					Log.e("Exception in getting address from geocoder by lat long",
							"Exception in getting address from geocoder by lat long"
									+ e3.toString());
					impPersonAdressGeo.setText("N/A");
				}

			} else {
				Log.e("Location in Get location method found to be null  from gps_provider :",
						"null");
				location = locationManager
						.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

				if (location != null) {
					lati = location.getLatitude();
					longi = location.getLongitude();
					Log.e("Location in Get location method from network provider option is:",
							"Location in Get location method from network provider option is:"
									+ lati + " " + longi);
					lat.setText("" + lati);
					longiEdt.setText(longi + "");

					try {
						Geocoder geocoder = new Geocoder(getActivity(), Locale.getDefault());
						addresses = geocoder.getFromLocation(lati, longi, 1);

						address = addresses.get(0).getAddressLine(0);
						city = addresses.get(0).getAddressLine(1);
						country = addresses.get(0).getAddressLine(2);

						strReturnedAddress = address + " " + city + " " + country;

						String loc_addrss = strReturnedAddress.toString();
						Log.e("Address while saving in dto is:",
								"Address while saving in dto is:"
										+ loc_addrss);
						impPersonAdressGeo.setText(loc_addrss);

					} catch (Exception e4) {
						Log.e("Exception in getting address from geocoder by lat long",
								"Exception in getting address from geocoder by lat long"
										+ e4.toString());
						impPersonAdressGeo.setText("N/A");
					}

				}

			}
		}

		catch (Exception e1) {
			Log.e("exception is:", "exception is:" + e1.toString());
		}

	}

	/**
	 * Shows a translucent, untitled dialog built from custom_dialog_yes_no. Enable GPS closes it
	 * and opens the location settings; No Thanks closes it and copies a network last known fix
	 * into lati and longi, but does not update the visible fields.
	 */
	public void createGpsDisabledAlert(Context con)
	{
		dialog2 = new Dialog(con,android.R.style.Theme_Translucent_NoTitleBar);

		dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog2.getWindow().setGravity(Gravity.CENTER);
		dialog2.getWindow().setContentView(R.layout.custom_dialog_yes_no);

		TextView dialogMsg = (TextView) dialog2.getWindow().findViewById(
				R.id.txtDialogMsg);
		Button btnDialogOk = (Button) dialog2.getWindow().findViewById(
				R.id.btndilogOk);
		Button btnDialogCancel = (Button) dialog2.getWindow().findViewById(
				R.id.btndialogCancel);

		dialogMsg.setText("GPS is disabled! Would you like to enable it?");
		btnDialogCancel.setText("No Thanks");
		btnDialogOk.setText("Enable GPS");

		btnDialogOk.setOnClickListener(new View.OnClickListener()
		{

					@Override
					public void onClick(View v)
					{

						dialog2.cancel();
						dialog2.dismiss();
						showGpsOptions(con);
					}
				});

				btnDialogCancel
						.setOnClickListener(new View.OnClickListener()
						{

							@Override
							public void onClick(View v)
							{
								dialog2.cancel();
								dialog2.dismiss();
								Log.e("Gps Alert cancelled going to get Location from network :",
										"Gps Alert cancelled going to get Location from network :");
								location = locationManager
										.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

								if (location != null)
								{
									Log.e("Location in Gps Alert cancelled :",
											"Location in Gps Alert cancelled :"
													+ location.getLatitude()
													+ " "
													+ location
													.getLongitude());
									lati = location.getLatitude();
									longi = location.getLongitude();
								}
							}
						});

				dialog2.show();

	}

	/**
	 * The LocationListener callbacks are empty, so the requested updates never write to the form;
	 * the fields change only through the last-known-location reads.
	 */
	@Override
	public void onLocationChanged(Location location)
	{

	}

	@Override
	public void onProviderDisabled(String provider)
	{

	}

	@Override
	public void onProviderEnabled(String provider)
	{

	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras)
	{

	}

	/**
	 * Shows a modal progress dialog, waits 10 seconds on a background thread, then re-reads the
	 * location on the UI thread in onPostExecute.
	 */
	public class LocationUpdateAsyncTask extends AsyncTask<String, String, String>
	{

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();

			// Indeterminate and not cancelable, so Back cannot close it; onPostExecute dismisses
			// it.
			progressDialog = ProgressDialog.show(getActivity(),
					"Updating Location", "Please Wait", true, false);

		}

		@Override
		protected String doInBackground(String... params)
		{
			try
			{
				// The sleep runs on the AsyncTask worker thread, so the UI thread stays free
				// behind the dialog.
				Thread.sleep(10000);

			} catch (InterruptedException e)
			{
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			progressDialog.dismiss();
			// A screen left during the wait is no longer attached; onResume reads the location when it is shown again.
			if (isResumed())
				GetLocation();
			super.onPostExecute(result);
		}

	}

	/**
	 * Builds a new QuickAction with three items each time it is called, added in the order Add
	 * Details, Settings, Outbox; the click handler chooses by action id, not by position.
	 */
	public void setQuickActionMenu() {

		ActionItem nextItem = new ActionItem(ID_DOWN, "Add Details",
				getResources().getDrawable(R.drawable.add_details));
		ActionItem prevItem = new ActionItem(ID_UP, "Settings", getResources()
				.getDrawable(R.drawable.settings));
		ActionItem lastItem = new ActionItem(ID_Right, "Outbox", getResources()
				.getDrawable(R.drawable.outbox));

		prevItem.setSticky(false);
		nextItem.setSticky(false);
		quickAction = new QuickAction(getActivity(), 1);

		quickAction.addActionItem(nextItem);
		quickAction.addActionItem(prevItem);
		quickAction.addActionItem(lastItem);

		quickAction
				.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
					public void onItemClick(QuickAction source, int pos,
							int actionId)
					{

						ActionItem actionItem = quickAction.getActionItem(pos);

						// The button takes the title of the chosen item.
						btnchangeview.setText(actionItem.getTitle());

						if (actionId == ID_DOWN)
						{

							//Getting values from sp to choose the fragment to show
							SharedPreferences sp = getActivity().getSharedPreferences("SettingsSp", Context.MODE_APPEND);
							String Police_Station = sp.getString("Police_Station", "Blank");
							String Beat = sp.getString("Beat", "Blank");
							String Area = sp.getString("Area", "Blank");
							String Catagory = sp.getString("Catagory", "Blank");
							String Sub_Catagory = sp.getString("Sub_Catagory", "Blank");

							Log.e("Police Station from sp:","Police Station from sp:" + Police_Station);
							Log.e("Beat from sp:","Beat from sp:" + Beat);
							Log.e("Area from sp:","Area from sp:" + Area);
							Log.e("Catagory from sp:","Catagory from sp:" + Catagory);
							Log.e("Sub_Catagory from sp:","Sub_Catagory from sp:" + Sub_Catagory);

							// Any setting still at "Blank" sends the user to settings instead of a
							// form; otherwise the saved category, compared ignoring case, picks
							// the form, and an unmatched category leaves the screen unchanged.
							if(Police_Station.equalsIgnoreCase("Blank") || Beat.equalsIgnoreCase("Blank") || Area.equalsIgnoreCase("Blank") || Catagory.equalsIgnoreCase("Blank") || Sub_Catagory.equalsIgnoreCase("Blank"))
							{
								FragmentTransaction tx = getActivity().getSupportFragmentManager().beginTransaction();
								tx.replace(android.R.id.content, mSecondFragment);
								tx.commit();
							}else {

								if (Catagory.equalsIgnoreCase("Important Person Contact")) {

									FragmentTransaction tx = getActivity().getSupportFragmentManager().beginTransaction();
									tx.replace(android.R.id.content, importantPersonFragment);
									tx.commit();

								} else if (Catagory.equalsIgnoreCase("Criminal Contact")) {
									FragmentTransaction tx = getActivity().getSupportFragmentManager().beginTransaction();
									tx.replace(android.R.id.content, criminalContactsFragment);
									tx.commit();
								} else if (Catagory.equalsIgnoreCase("Building and Places Contact")) {
									FragmentTransaction tx = getActivity().getSupportFragmentManager().beginTransaction();
									tx.replace(android.R.id.content, buildingFragment);
									tx.commit();
								} else if (Catagory.equalsIgnoreCase("Commision Agent and Other Contact")) {
									FragmentTransaction tx = getActivity().getSupportFragmentManager().beginTransaction();
									tx.replace(android.R.id.content, commissionFragment);
									tx.commit();
								}
							}
						} else if (actionId == ID_UP)
						{

							FragmentTransaction tx = getActivity().getSupportFragmentManager().beginTransaction();
							tx.replace(android.R.id.content, mSecondFragment);
							tx.commit();

						} else if (actionId == ID_Right)
						{

							FragmentTransaction tx = getActivity().getSupportFragmentManager().beginTransaction();
							tx.replace(android.R.id.content, mThirdFragment);
							tx.commit();

						}

					}
				});

		quickAction.setOnDismissListener(new QuickAction.OnDismissListener() {
			public void onDismiss()
			{

			}
		});

	}

	/**
	 * Rebuilds the menu on every click and shows it anchored to the pressed view; the id check
	 * ties this to btnchangeview.
	 */
	class OnButtonClick implements OnClickListener
	{

		@Override
		public void onClick(View v) {

			if (v.getId() == R.id.btnchangeview)
			{

				setQuickActionMenu();
				quickAction.show(v);

			}
		}
	}
}
