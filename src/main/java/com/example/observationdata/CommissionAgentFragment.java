/*
 * Shows a form for recording a commission-agent contact. It fills the date and time with the
 * current moment, takes photos with the camera and lists their thumbnails, and reads latitude,
 * longitude and a geocoded address from the last known GPS or network fix. Settings stored in the
 * "SettingsSp" preferences feed the scrolling header and, on save, the id lookups for an
 * InsertCommissinAgent record. Two image-name lists are shared by the camera result, the thumbnail
 * refreshes, long-click removal and the save handler. After a valid save the record is stored,
 * ObservationDataServiceClass is started and the outbox fragment replaces this screen; a
 * quick-action menu swaps in other fragments chosen by the saved category.
 */
package com.example.observationdata;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import android.support.v4.app.FragmentTransaction;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import com.devsmart.android.ui.HorizontalListView;
import com.info.observation.adapter.MyListAdapter;
import com.info.observation.dto.ImageDto;
import com.info.observation.data.model.InsertCommissinAgent;
import com.info.observation.data.util.CommanFunction;
import com.quaderex.commons.util.GUIs;
import com.info.quickaction.ActionItem;
import com.info.quickaction.QuickAction;
import com.quarara.data.dbservices.InsertCommissionAgentController;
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
 * Implements LocationListener so that GetLocation can register this fragment for GPS updates and
 * onPause can unregister it; the callbacks are empty, so the form takes its values from last known
 * fixes.
 */
public class CommissionAgentFragment extends Fragment implements
		LocationListener {
	HorizontalListView listImgReciept_techcaptured;
	public String imagepathReciept;
	Uri uriImagePathReciept;
	private SimpleDateFormat format;
	/**
	 * Action ids for the quick-action menu: ID_UP opens settings, ID_DOWN runs the add-details
	 * routing and ID_Right opens the outbox.
	 */
	private static final int ID_UP = 1;
	private static final int ID_DOWN = 2;
	private static final int ID_Right = 3;
	/**
	 * Request code passed to the camera activity and matched in onActivityResult to recognise that
	 * activity's return.
	 */
	public static final int REQUEST_GetPhotoAddDetail_ACTIVITY_CODE = 143;
	EditText edtDate, edtTime, nameEdt, fatherNameEdt, mobileNoEdt,
			addressEdt, addressGeoEdt, latiEdt, longiEdt;
	Button btnDate, btnTime, btnUpdate, btnReset, imageCommission;
	DatePickerDialog dtepicker;
	TimePickerDialog tmpicker;
	Dialog dialog2;
	ProgressDialog progressDialog;
	/**
	 * ImageNameReciept holds the file name of the capture in progress; TacPicture sets it and
	 * onActivityResult records it once the camera reports success.
	 */
	String ImageName, ImageNameReciept;
	MyListAdapter adapterReciept;
	/**
	 * Backing list of the thumbnail adapter, rebuilt from tempStoreImageNameReciept on each
	 * refresh and given one placeholder entry when there are no images.
	 */
	ArrayList<ImageDto> listImgReciept = new ArrayList<ImageDto>();
	/**
	 * Comma-terminated image-name string built by the save handler, e.g. names a.jpg and b.jpg
	 * give "a.jpg,b.jpg,"; it starts empty in initialiseComponents and is only appended to.
	 */
	public String ImageNameStringReciept;
	TextView marqueeText;

	ArrayList<String> tempStoreImageNameReciept;// to maintain a record of the
												// images name which are
												// captured in realtime and
												// stored at external storage
												// but not saved in
												// locallocation.
	ArrayList<String> tempImagListReciept;// to maintain a record of the image
											// saved in local path.
	Location location;
	LocationManager locationManager;
	/**
	 * Coordinates from the most recent read; the first lookup branch in GetLocation sets both to 0
	 * when neither provider has a fix.
	 */
	double lati, longi;
	List<Address> addresses;
	String address;
	String city;
	String country;
	String strReturnedAddress;
	Geocoder geocoder;
	String galleryPickedImageNameReciept;
	/**
	 * Holds today's date in dd/MM/yyyy form, the value first shown in the date field.
	 */
	StringBuilder dateBuilder;
	Button btnchangeview;
	QuickAction quickAction;
	Fragment importantPersonFragment;
	/**
	 * Static, so it is shared by every instance of this class, and each onCreateView call replaces
	 * it with a new OutBoxFragment.
	 */
	static Fragment mThirdFragment;
	Fragment mSecondFragment;
	Fragment criminalContactsFragment;
	Fragment commissionFragment;
	Fragment buildingFragment;

	/**
	 * Inflates the form, applies the Roboto-Light asset font to the header layout, then runs
	 * initialiseComponents before setButtonHandlers, because the handlers attach to buttons that
	 * initialiseComponents looks up.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.commission_agent_fragment,
				container, false);
		// initialize font
		Typeface mFont = Typeface.createFromAsset(getActivity().getAssets(),
				"Roboto-Light.ttf");
		// get root layout
		ViewGroup root = (ViewGroup) rootView
				.findViewById(R.id.addDetailHeaderLinearLayout);
		CommanFunction.setFont(root, mFont);
		initialiseComponents(rootView);
		setButtonHandlers();

		// Target fragments for the quick-action menu and for navigation after a save are created
		// with each new view; commissionFragment is a fresh instance of this same class.
		importantPersonFragment = new ImprotantPersonFragment();
		criminalContactsFragment = new CriminalContactFragment();
		commissionFragment = new CommissionAgentFragment();
		buildingFragment = new BuildingPlacesFragment();
		mSecondFragment = new SettingsFragment();
		mThirdFragment = new OutBoxFragment();
		return rootView;
	}

	/**
	 * The location is read each time the screen becomes visible, which pairs with onPause removing
	 * the update registration.
	 */
	@Override
	public void onResume() {
		super.onResume();
		GetLocation();
	}

	@Override
	public void onPause() {
		// The check covers a pause before GetLocation has ever set the manager.
		if (locationManager != null) {
			locationManager.removeUpdates(this);
		}
		super.onPause();
	}

	private void initialiseComponents(View v) {
		btnchangeview = (Button) v.findViewById(R.id.btnchangeview);
		marqueeText = (TextView) v.findViewById(R.id.marqueeText);
		// Each setting is read with "Blank" as its default, so a missing setting shows as Blank in
		// the header text.
		SharedPreferences sp = getActivity().getSharedPreferences(
				"SettingsSp", Context.MODE_APPEND);

		String Police_Station = sp.getString("Police_Station", "Blank");
		String Beat = sp.getString("Beat", "Blank");
		String Area = sp.getString("Area", "Blank");
		String Catagory = sp.getString("Catagory", "Blank");
		String Sub_Catagory = sp.getString("Sub_Catagory", "Blank");
		marqueeText.setText("Police Station : " + Police_Station
				+ "    Beat : " + Beat + "    Beat Maholla : " + Area
				+ "    Catagory : " + Catagory + "    Sub Catagory : "
				+ Sub_Catagory);
		// The text view is marked selected, which Android requires before a marquee-ellipsized
		// TextView will scroll.
		marqueeText.setSelected(true);

		edtDate = (EditText) v.findViewById(R.id.edtDate);
		btnDate = (Button) v.findViewById(R.id.btnDate);
		edtTime = (EditText) v.findViewById(R.id.edtTime);
		btnTime = (Button) v.findViewById(R.id.btnTime);

		nameEdt = (EditText) v.findViewById(R.id.nameEdt);
		fatherNameEdt = (EditText) v.findViewById(R.id.fatherNameEdt);
		mobileNoEdt = (EditText) v.findViewById(R.id.mobileNoEdt);
		addressEdt = (EditText) v.findViewById(R.id.addressEdt);
		addressGeoEdt = (EditText) v.findViewById(R.id.addressGeoEdt);
		latiEdt = (EditText) v.findViewById(R.id.latiEdt);
		longiEdt = (EditText) v.findViewById(R.id.longiEdt);

		listImgReciept_techcaptured = (HorizontalListView) v
				.findViewById(R.id.listImgReciept_techcaptured);
		imageCommission = (Button) v.findViewById(R.id.imageCommission);

		btnUpdate = (Button) v.findViewById(R.id.btnUpdate);
		btnReset = (Button) v.findViewById(R.id.btnReset);
		// The same dd/MM/yyyy pattern is used to display and to parse the date field, so text
		// written by updateDateEditor parses back to the same day in datebtnlistener.
		format = new SimpleDateFormat("dd/MM/yyyy");
		SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
		Date date = new Date();
		String aajKiDate = dateFormat.format(date);
		Format formatter = new SimpleDateFormat("HH:mm");
		dateBuilder = new StringBuilder(aajKiDate);
		edtDate.setText(dateBuilder.toString());
		// The time starts zero-padded in 24-hour form, e.g. 9:05 in the morning shows as "09:05".
		edtTime.setText(formatter.format(date).toString());

		// The name lists start empty; onActivityResult adds to the first, and the refresh methods
		// add to the second.
		tempStoreImageNameReciept = new ArrayList<String>();
		tempImagListReciept = new ArrayList<String>();
		// A long press on a thumbnail removes that image; see OnGalleryClickReciept.
		listImgReciept_techcaptured
				.setOnItemLongClickListener(new OnGalleryClickReciept());
		adapterReciept = new MyListAdapter(getActivity(), listImgReciept);
		listImgReciept_techcaptured.setAdapter(adapterReciept);
		ImageNameStringReciept = "";
	}

	private void setButtonHandlers() {
		btnDate.setOnClickListener(new datebtnlistener());
		btnTime.setOnClickListener(new timebtnlistener());
		imageCommission.setOnClickListener(new TackPictureListener());
		btnReset.setOnClickListener(new ResetClickListener());
		btnUpdate.setOnClickListener(new btnUpdateClick());
		btnchangeview.setOnClickListener(new OnButtonClick());
	}

	/**
	 * Writes the picked day back in the same dd/MM/yyyy pattern that the date field is parsed
	 * with.
	 */
	private void updateDateEditor(Date d) {
		edtDate.setText(format.format(d));
	}

	/**
	 * Opens the date picker preset to the day now in the field. If the field text does not parse
	 * as dd/MM/yyyy, the ParseException is swallowed and no picker opens.
	 */
	class datebtnlistener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			try {
				Date d = format.parse(edtDate.getText().toString());
				GUIs.openDatePicker(getActivity(), d,
						new GUIs.OnFinishListener() {
							@Override
							public boolean onFinish(Object data) {
								updateDateEditor((Date) data);
								return true;
							}
						});
			} catch (ParseException e) {
			}
		}
	}

	/**
	 * The picker starts at the current clock time, not at the time in the field, and the false
	 * argument selects 12-hour mode.
	 */
	class timebtnlistener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			Date date = new Date();
			int hh = date.getHours();
			int mm = date.getMinutes();
			tmpicker = new TimePickerDialog(getActivity(),
					new settimelistener(), hh, mm, false);
			tmpicker.show();
		}
	}

	class settimelistener implements TimePickerDialog.OnTimeSetListener {
		@Override
		public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
			Date d = new Date();
			d.setHours(hourOfDay);
			d.setMinutes(minute);
			// Hour and minute are joined without zero padding, so picking 9 and 5 gives "9:5",
			// while the initial value shows "09:05".
			edtTime.setText(hourOfDay + ":" + minute);
		}
	}

	// added for camera
	public void TacPicture() {
		// Generates a new image name, points the camera's full-size output at the matching file
		// and keeps the name in ImageNameReciept so that onActivityResult can record it once the
		// capture succeeds.
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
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

	/**
	 * Only the camera request code is handled. On RESULT_OK the pending name joins
	 * tempStoreImageNameReciept before the refresh; on RESULT_CANCELED the list is refreshed
	 * without it, so that name is never recorded.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_GetPhotoAddDetail_ACTIVITY_CODE) {
			// Return from CAMPHOTO
			if (resultCode == Activity.RESULT_OK) {
				// camphoto file on storage location [files]
				tempStoreImageNameReciept.add(ImageNameReciept);
				// The bitmap argument is used only for a stored name equal to the name argument,
				// so with null and "" each listed name is decoded from its file.
				RefreshImage(null, "");
				// The thumbnail strip is made visible only once a capture succeeds.
				listImgReciept_techcaptured.setVisibility(View.VISIBLE);
			} else if (resultCode == Activity.RESULT_CANCELED) {
				RefreshImage(null, "");
			}
		}
	}

	/**
	 * Rebuilds the adapter's list from tempStoreImageNameReciept: each file is decoded at reduced
	 * size and scaled to a 100x100 thumbnail. A name not yet in tempImagListReciept has its
	 * decoded bitmap passed once to CommanFunction.CompressImage before the name is appended to
	 * that list.
	 */
	private void RefreshImage(Bitmap gb, String in) {
		listImgReciept.clear();
		for (int i = 0; i < tempStoreImageNameReciept.size(); i++) {
			Bitmap bmp = null;
			ImageDto dto = new ImageDto();
			try {
				if (!in.equals(tempStoreImageNameReciept.get(i))) {
					Log.e("images name "
							+ tempStoreImageNameReciept.get(i)
							+ " in RefreshImage method of does not equals null value",
							"images name "
									+ tempStoreImageNameReciept.get(i)
									+ " in RefreshImage method of does not equals null value");
					BitmapFactory.Options options = new BitmapFactory.Options();
					// A sample size of 8 keeps every eighth pixel in each direction, e.g. a
					// 3264x2448 photo decodes as 408x306, which cuts memory by 64 times before the
					// thumbnail scaling.
					options.inSampleSize = 8;
					bmp = BitmapFactory
							.decodeFile(
									CommanFunction.getFileLocation(
											getActivity(),
											tempStoreImageNameReciept.get(i))
											.getAbsolutePath(), options);
				} else {
					bmp = gb;
				}
			} catch (Exception e) {
				// A decode failure is only printed, and bmp stays null for the scaling and
				// compression steps that follow.
				e.printStackTrace();
			}
			Bitmap bitmap = CommanFunction.scaleBitmap(bmp, 100, 100);
			dto.setImageBitMap(bitmap);
			// Names in tempImagListReciept have been compressed before, so a refresh compresses
			// only images it has not seen.
			if (!tempImagListReciept.contains(tempStoreImageNameReciept.get(i))) {
				if (bmp != null)
					CommanFunction.CompressImage(bmp, getActivity(),
							tempStoreImageNameReciept.get(i));
			}
			tempImagListReciept.add(tempStoreImageNameReciept.get(i));
			listImgReciept.add(dto);
		}
		// With no images the strip shows one noimage placeholder entry rather than appearing
		// empty.
		if (listImgReciept.size() == 0) {
			ImageDto dto = new ImageDto();
			dto.setImagedrawable(R.drawable.noimage);
			listImgReciept.add(dto);
		}
		// The adapter holds this same list object, so notifying it is enough to redraw.
		adapterReciept.notifyDataSetChanged();
	}

	// reloads the thumbnails from the stored files and resets the adapter
	private void RefreshImageReciept() {
		// Unlike RefreshImage, decodes each file at full resolution through the content resolver,
		// uses the no_image drawable as its placeholder and installs a new adapter rather than
		// notifying the old one; any other exception stops the rebuild and is only logged.
		try {
			listImgReciept.clear();
			for (int i = 0; i < tempStoreImageNameReciept.size(); i++) {
				Bitmap b_topOverview = null;
				ImageDto dto = new ImageDto();
				try {
					{
						Log.e("Image Name in refresh",
								tempStoreImageNameReciept.get(i));
						b_topOverview = BitmapFactory
								.decodeStream(getActivity()
										.getContentResolver()
										.openInputStream(
												Uri.fromFile(CommanFunction
														.getFileLocation(
																getActivity(),
																tempStoreImageNameReciept
																		.get(i)))));
					}
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
				Bitmap bitmap = CommanFunction.scaleBitmap(b_topOverview, 100,
						100);
				dto.setImageBitMap(bitmap);
				if (!tempImagListReciept.contains(tempStoreImageNameReciept
						.get(i))) {
					if (b_topOverview != null)
						CommanFunction.CompressImage(b_topOverview,
								getActivity(), tempStoreImageNameReciept
										.get(i));
				}
				tempImagListReciept.add(tempStoreImageNameReciept.get(i));
				listImgReciept.add(dto);
			}
			if (listImgReciept.size() == 0) {
				ImageDto dto = new ImageDto();
				dto.setImagedrawable(R.drawable.no_image);
				listImgReciept.add(dto);
			}
			// The new adapter replaces the field, so later notifyDataSetChanged calls in
			// RefreshImage go to this one.
			adapterReciept = new MyListAdapter(getActivity(), listImgReciept);
			listImgReciept_techcaptured.setAdapter(adapterReciept);

		} catch (Exception e) {
			Log.e("Exception in Refresh Image", "" + e);

		}
	}

	/**
	 * Clears the typed fields and the location fields but not the date, time or captured images,
	 * then runs LocationUpdateAsyncTask to read the location again.
	 */
	class ResetClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			nameEdt.setText("");
			fatherNameEdt.setText("");
			mobileNoEdt.setText("");
			addressEdt.setText("");
			addressGeoEdt.setText("");
			latiEdt.setText("");
			longiEdt.setText("");
			LocationUpdateAsyncTask obj = new LocationUpdateAsyncTask();
			obj.execute("");
		}
	}

	class TackPictureListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			TacPicture();
		}
	}

	/**
	 * Removes the image at the pressed position from the displayed list and from both name lists,
	 * then rebuilds the strip with RefreshImageReciept. For example, names [a, b, c] with a press
	 * at 1 leave [a, c]. When only the placeholder is shown, the name lists are empty and the size
	 * checks skip them.
	 */
	class OnGalleryClickReciept implements AdapterView.OnItemLongClickListener {
		@Override
		public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
				int position, long arg3) {

			if (listImgReciept.size() > 0) {
				listImgReciept.remove(position);
				if (tempImagListReciept.size() > 0)
					tempImagListReciept.remove(position);
				if (tempStoreImageNameReciept.size() > 0)
					tempStoreImageNameReciept.remove(position);
				RefreshImageReciept();
			}
			// Returning false reports the long click as not consumed.
			return false;
		}
	}

	// code added for get location

	private static void showGpsOptions(Context con) {
		// Opens the system location-source settings screen from the given context so that the user
		// can turn GPS on.
		Intent gpsOptionsIntent = new Intent(
				android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		con.startActivity(gpsOptionsIntent);
	}

	/**
	 * Registers for GPS updates every 2000 ms with no minimum distance. It then fills the
	 * coordinate and geocoded-address fields from the last known GPS fix, falling back to the
	 * network provider. When GPS is disabled, the enable-GPS dialog is shown in place of that
	 * first lookup. The same lookup then runs again whatever the provider state, so the fields can
	 * still be filled from a network fix with GPS off.
	 */
	private void GetLocation() {
		Log.e("inside GetLocation method", "inside GetLocation method");
		locationManager = (LocationManager) getActivity().getSystemService(
				Context.LOCATION_SERVICE);
		locationManager.requestLocationUpdates(
				LocationManager.GPS_PROVIDER, 2000, 0, this);
		if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
			Log.e("Gps is already enabled ", "Gps is already enabled ");
			location = locationManager
					.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			try {
				if (location != null) {
					lati = location.getLatitude();
					longi = location.getLongitude();
					Log.e("Location in Get location method from gps_provider :",
							lati + " " + longi);
					latiEdt.setText("" + lati);
					longiEdt.setText(longi + "");
					try {
						Geocoder geocoder = new Geocoder(getActivity(), Locale
								.getDefault());
						// At most one address is requested; an empty result makes get(0) throw,
						// and the catch puts N/A in the geocoded-address field.
						addresses = geocoder.getFromLocation(lati, longi, 1);
						address = addresses.get(0).getAddressLine(0);
						city = addresses.get(0).getAddressLine(1);
						country = addresses.get(0).getAddressLine(2);
						strReturnedAddress = (address + " " + city + " " + country);
						final String address = strReturnedAddress.toString();
						Log.e("Address while saving in dto is:",
								"Address while saving in dto is:" + address);
						addressGeoEdt.setText(address);
					} catch (Exception e) {
						Log.e("Exception in getting address from geocoder by lat long",
								"Exception in getting address from geocoder by lat long"
										+ e.toString());
						addressGeoEdt.setText("N/A");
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
						latiEdt.setText("" + lati);
						longiEdt.setText(longi + "");
						try {
							Geocoder geocoder = new Geocoder(getActivity(), Locale
									.getDefault());
							addresses = geocoder
									.getFromLocation(lati, longi, 1);
							address = addresses.get(0).getAddressLine(0);
							city = addresses.get(0).getAddressLine(1);
							country = addresses.get(0).getAddressLine(2);
							strReturnedAddress = (address + " " + city + " " + country);
							final String address = strReturnedAddress
									.toString();
							Log.e("Address while saving in dto is:",
									"Address while saving in dto is:"
											+ address);
							addressGeoEdt.setText(address);
						} catch (Exception e) {
							Log.e("Exception in getting address from geocoder by lat long",
									"Exception in getting address from geocoder by lat long"
											+ e.toString());
							addressGeoEdt.setText("N/A");
						}
					} else {
						// With no fix from either provider, the coordinates are zeroed but the
						// text fields keep their previous contents.
						lati = 0;
						longi = 0;
					}
				}
			} catch (Exception e) {
				Log.e("exception is:", "exception is:" + e.toString());
			}

		} else {
			Log.e("gps is disabled going to call createGpsDisabledAlert method",
					"gps is disabled going to call createGpsDisabledAlert method");
			// The dialog only offers the settings screen; the lookup below still runs at once,
			// without waiting for the user's choice.
			createGpsDisabledAlert(getActivity());
		}

		// Second pass of the same GPS-then-network lookup; this one has no zeroing branch, so with
		// no fix the previous values stay.
		location = locationManager
				.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		try {
			if (location != null) {
				lati = location.getLatitude();
				longi = location.getLongitude();
				Log.e("Location in Get location method from gps_provider :",
						lati + " " + longi);
				latiEdt.setText("" + lati);
				longiEdt.setText(longi + "");
				try {
					Geocoder geocoder = new Geocoder(getActivity(), Locale.getDefault());
					addresses = geocoder.getFromLocation(lati, longi, 1);
					address = addresses.get(0).getAddressLine(0);
					city = addresses.get(0).getAddressLine(1);
					country = addresses.get(0).getAddressLine(2);
					strReturnedAddress = (address + " " + city + " " + country);
					final String address = strReturnedAddress.toString();
					Log.e("Address while saving in dto is:", "Address while saving in dto is:" + address);
					addressGeoEdt.setText(address);
				} catch (Exception e) {
					Log.e("Exception in getting address from geocoder by lat long", "Exception in getting address from geocoder by lat long" + e.toString());
					addressGeoEdt.setText("N/A");
				}
			} else {
				Log.e("Location in Get location method found to be null  from gps_provider :","null");
				location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
				if (location != null) {
					lati = location.getLatitude();
					longi = location.getLongitude();
					Log.e("Location in Get location method from network provider option is:","Location in Get location method from network provider option is:" + lati + " " + longi);
					latiEdt.setText("" + lati);
					longiEdt.setText(longi + "");
					try {
						Geocoder geocoder = new Geocoder(getActivity(), Locale.getDefault());
						addresses = geocoder.getFromLocation(lati, longi, 1);
						address = addresses.get(0).getAddressLine(0);
						city = addresses.get(0).getAddressLine(1);
						country = addresses.get(0).getAddressLine(2);
						strReturnedAddress = (address + " " + city + " " + country);
						final String address = strReturnedAddress.toString();
						Log.e("Address while saving in dto is:", "Address while saving in dto is:" + address);
						addressGeoEdt.setText(address);
					} catch (Exception e) {
						Log.e("Exception in getting address from geocoder by lat long", "Exception in getting address from geocoder by lat long" + e.toString());
						addressGeoEdt.setText("N/A");
					}
				}
			}
		} catch (Exception e) {
			Log.e("exception is:", "exception is:" + e.toString());
		}
	}

	/**
	 * Shows a yes/no dialog on the custom layout. "Enable GPS" opens the location settings, while
	 * "No Thanks" reads the last network fix into lati and longi only and leaves the text fields
	 * untouched.
	 */
	public void createGpsDisabledAlert(final Context con) {
		// Show the Alert Dialog box
		dialog2 = new Dialog(con, android.R.style.Theme_Translucent_NoTitleBar);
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

		btnDialogOk.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog2.cancel();
				dialog2.dismiss();
				showGpsOptions(con);
			}
		});
		btnDialogCancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog2.cancel();
				dialog2.dismiss();
				Log.e("Gps Alert cancelled going to get Location from network :",
						"Gps Alert cancelled going to get Location from network :");
				location = locationManager
						.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
				if (location != null) {
					Log.e("Location in Gps Alert cancelled :",
							"Location in Gps Alert cancelled :"
									+ location.getLatitude() + " "
									+ location.getLongitude());
					lati = location.getLatitude();
					longi = location.getLongitude();
				}
			}
		});
		dialog2.show();

	}

	/**
	 * The updates requested in GetLocation arrive here and are ignored, as are the provider
	 * callbacks below; the form reads only last known fixes.
	 */
	@Override
	public void onLocationChanged(Location location) {

	}

	@Override
	public void onProviderDisabled(String provider) {

	}

	@Override
	public void onProviderEnabled(String provider) {

	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {

	}

	class OnButtonClick implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// The id check keeps the menu tied to btnchangeview even though this listener could be
			// attached to other views.
			if (v.getId() == R.id.btnchangeview) {
				setQuickActionMenu();
				quickAction.show(v);
			}
		}
	}

	/**
	 * Builds a new three-item QuickAction each time the change-view button is pressed, in the
	 * order Add Details, Settings, Outbox.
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

		// create quick action
		quickAction = new QuickAction(getActivity(), 1);

		// add action items into quickaction
		quickAction.addActionItem(nextItem);
		quickAction.addActionItem(prevItem);
		quickAction.addActionItem(lastItem);

		quickAction
				.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
					@Override
					public void onItemClick(QuickAction source, int pos,
							int actionId) {
						ActionItem actionItem = quickAction.getActionItem(pos);
						// The chosen item's title becomes the button label before any fragment
						// switch.
						btnchangeview.setText(actionItem.getTitle());

						// Add Details routes by the saved category only when all five settings are
						// present, compared case-insensitively against "Blank"; otherwise the
						// settings fragment is shown. A category matching none of the four names
						// changes nothing.
						if (actionId == ID_DOWN) {
							SharedPreferences sp = getActivity()
									.getSharedPreferences("SettingsSp",
											Context.MODE_APPEND);

							String Police_Station = sp.getString(
									"Police_Station", "Blank");
							String Beat = sp.getString("Beat", "Blank");
							String Area = sp.getString("Area", "Blank");
							String Catagory = sp.getString("Catagory", "Blank");
							String Sub_Catagory = sp.getString("Sub_Catagory",
									"Blank");

							Log.e("Police Station from sp:",
									"Police Station from sp:" + Police_Station);
							Log.e("Beat from sp:", "Beat from sp:" + Beat);
							Log.e("Area from sp:", "Area from sp:" + Area);
							Log.e("Catagory from sp:", "Catagory from sp:"
									+ Catagory);
							Log.e("Sub_Catagory from sp:",
									"Sub_Catagory from sp:" + Sub_Catagory);

							if (!Police_Station.equalsIgnoreCase("Blank")
									&& !Beat.equalsIgnoreCase("Blank")
									&& !Area.equalsIgnoreCase("Blank")
									&& !Catagory.equalsIgnoreCase("Blank")
									&& !Sub_Catagory
											.equalsIgnoreCase("Blank")) {
								if (Catagory
										.equalsIgnoreCase("Important Person Contact")) {
									FragmentTransaction tx = getActivity()
											.getSupportFragmentManager()
											.beginTransaction();
									tx.replace(android.R.id.content,
											importantPersonFragment);
									tx.commit();
								} else if (Catagory
										.equalsIgnoreCase("Criminal Contact")) {
									FragmentTransaction tx = getActivity()
											.getSupportFragmentManager()
											.beginTransaction();
									tx.replace(android.R.id.content,
											criminalContactsFragment);
									tx.commit();
								} else if (Catagory
										.equalsIgnoreCase("Building and Places Contact")) {
									FragmentTransaction tx = getActivity()
											.getSupportFragmentManager()
											.beginTransaction();
									tx.replace(android.R.id.content,
											buildingFragment);
									tx.commit();
								} else if (Catagory
										.equalsIgnoreCase("Commision Agent and Other Contact")) {
									FragmentTransaction tx = getActivity()
											.getSupportFragmentManager()
											.beginTransaction();
									// This category replaces the screen with commissionFragment, a
									// new instance of this class with freshly reset fields.
									tx.replace(android.R.id.content,
											commissionFragment);
									tx.commit();
								}

							} else {
								FragmentTransaction tx = getActivity()
										.getSupportFragmentManager()
										.beginTransaction();
								tx.replace(android.R.id.content,
										mSecondFragment);
								tx.commit();
							}

						} else if (actionId == ID_UP) {
							// inflated Settings Fragment
							FragmentTransaction tx = getActivity()
									.getSupportFragmentManager()
									.beginTransaction();
							tx.replace(android.R.id.content, mSecondFragment);
							tx.commit();

						} else if (actionId == ID_Right) {
							FragmentTransaction tx = getActivity()
									.getSupportFragmentManager()
									.beginTransaction();
							tx.replace(android.R.id.content, mThirdFragment);
							tx.commit();
						}
					}
				});

		quickAction
				.setOnDismissListener(new QuickAction.OnDismissListener() {
					@Override
					public void onDismiss() {

					}
				});
	}

	/**
	 * Shows a non-cancellable progress dialog, waits on a background thread, then reads the
	 * location again on the main thread if the screen is still resumed.
	 */
	public class LocationUpdateAsyncTask extends
			AsyncTask<String, String, String> {

		// show progress bar
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(getActivity(),
					"Updating Location", "Please Wait", true, false);
		}

		@Override
		protected String doInBackground(String... params) {
			try {
				// A fixed 10000 ms (10 s) wait while the GPS registration from GetLocation stays
				// active; an interrupt only ends the wait early.
				Thread.sleep(10000);

			} catch (InterruptedException e) {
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
	 * Checks the fields in a fixed order and shows an alert for the first one that fails, moving
	 * focus to it where it is a typed field. Only when every check passes does it build the
	 * record, save it, start the data service and move to the outbox.
	 */
	class btnUpdateClick implements View.OnClickListener {

		@Override
		public void onClick(View v) {

			if (edtDate.getText().toString().equalsIgnoreCase("")
					|| edtDate.getText().toString() == null) {
				CommanFunction.AlertBox("please select date", getActivity());
			} else if (edtTime.getText().toString().equalsIgnoreCase("")
					|| edtTime.getText().toString() == null) {
				CommanFunction.AlertBox("please select time", getActivity());
			} 
			else if (nameEdt.getText().toString().equalsIgnoreCase("")
					|| nameEdt.getText().toString() == null) {
				CommanFunction.AlertBox("Please enter agent's name",
						getActivity());
				nameEdt.requestFocus();
			} else if (fatherNameEdt.getText().toString()
					.equalsIgnoreCase("")
					|| fatherNameEdt.getText().toString() == null) {
				CommanFunction.AlertBox("Please enter father's name",
						getActivity());
				fatherNameEdt.requestFocus();
			} else if (mobileNoEdt.getText().toString()
					.equalsIgnoreCase("")
					|| mobileNoEdt.getText().toString() == null) {
				CommanFunction.AlertBox("Please enter contact number",
						getActivity());
				mobileNoEdt.requestFocus();
			} else if (mobileNoEdt.getText().toString().length() != 10) {
				CommanFunction.AlertBox(
						"Please enter a valid contact number", getActivity());
				mobileNoEdt.requestFocus();
			}

			else if (addressEdt.getText().toString()
					.equalsIgnoreCase("")
					|| addressEdt.getText().toString() == null) {
				CommanFunction.AlertBox("Please enter address",
						getActivity());
				addressEdt.requestFocus();
			} else if (addressGeoEdt.getText().toString()
					.equalsIgnoreCase("")
					|| addressGeoEdt.getText().toString() == null) {
				// After a geocoding failure the field holds "N/A", which is not empty and passes
				// this check.
				CommanFunction.AlertBox(
						"Please move to a proper place Gps address not found",
						getActivity());
			} else if (latiEdt.getText().toString()
					.equalsIgnoreCase("")
					|| latiEdt.getText().toString() == null
					|| longiEdt.getText().toString()
							.equalsIgnoreCase("")
					|| longiEdt.getText().toString() == null) {
				CommanFunction.AlertBox(
						"Please move to a proper place Gps location not found",
						getActivity());
			}

			else if (tempStoreImageNameReciept.size() == 0) {
				CommanFunction.AlertBox(
						"Please capture an image to save data",
						getActivity());
			} else {
				InsertCommissinAgent dto = new InsertCommissinAgent();

				// The record id is set to "0" and the row's own id is left to the save controller.
				dto.setCommisionAgentAndOtherId("0");
				dto.setCommisionAgentAndOtherName(nameEdt.getText()
						.toString());
				dto.setFatherName(fatherNameEdt.getText().toString());
				dto.setContactNo(mobileNoEdt.getText().toString());
				dto.setManualAddress(addressEdt.getText().toString());
				dto.setGeoAddress(addressGeoEdt.getText().toString());
				dto.setLatitude(latiEdt.getText().toString());
				dto.setLongtitude(longiEdt.getText().toString());

				SharedPreferences sp = getActivity().getSharedPreferences(
						"SettingsSp", Context.MODE_APPEND);

				String Police_Station = sp
						.getString("Police_Station", "Blank");
				String Beat = sp.getString("Beat", "Blank");
				String Area = sp.getString("Area", "Blank");
				String Catagory = sp.getString("Catagory", "Blank");
				String Sub_Catagory = sp.getString("Sub_Catagory", "Blank");

				// Each saved setting name is turned into its id by a separate controller; the name
				// strings go in as read, "Blank" included if a setting were missing.
				ObservationPoliceStationControllerClass pscontroller = new ObservationPoliceStationControllerClass(
						getActivity());
				String ps_id = pscontroller
						.getPoliceStationIdFromPoliceStaionName(Police_Station);

				ObservationBeatControllerClass bitController = new ObservationBeatControllerClass(
						getActivity());
				String bitrowId = bitController
						.getbeatRowIdFromBeatName(Beat);

				ObservationBeatMahollaController beatMahollaController = new ObservationBeatMahollaController(
						getActivity());
				String beatMahollaId = beatMahollaController
						.getBitMohallaIdFromBeatMahollaName(Area);

				ObservationCatagoryServiceClass catagoryController = new ObservationCatagoryServiceClass(
						getActivity());
				String catagoryId = catagoryController
						.getCatagoryIdFromCatagoryName(Catagory);

				ObservationSubCatagoriesControllerClass subCatagoryController = new ObservationSubCatagoriesControllerClass(
						getActivity());
				String subCatagoryID = subCatagoryController
						.getObservationSubcatagoryId(Sub_Catagory);

				dto.setBitMohallaId(beatMahollaId);
				dto.setObjervationCategoryId(catagoryId);
				dto.setObjervationSubCategoryId(subCatagoryID);
				dto.setBitRowId(bitrowId);

				dto.setPs_id(ps_id);
				dto.setCreatedBy("Info");

				if (tempStoreImageNameReciept.size() > 0) {
					for (int i = 0; i < tempStoreImageNameReciept.size(); i++) {
						// Each trimmed name is appended with a trailing comma, and the record's
						// image path is rewritten on every pass, so after the loop it holds the
						// full joined string.
						ImageNameStringReciept = ImageNameStringReciept
								+ tempStoreImageNameReciept.get(i)
										.trim() + ",";
						Log.e("image name while saving in dto is:",
								"image name while saving in dto is:"
										+ ImageNameStringReciept);
						dto.setImagePath(ImageNameStringReciept);
					}
				} else {
					dto.setImagePath("");
				}

				TelephonyManager telManager = (TelephonyManager) getActivity()
						.getSystemService(Context.TELEPHONY_SERVICE);
				// The device identifier from TelephonyManager is stored in the record together
				// with the form data.
				String imei = telManager.getDeviceId();
				Log.e("imei No. is", "imei No. is " + imei);
				dto.setImeino(imei);

				InsertCommissionAgentController serviceObject = new InsertCommissionAgentController(
						getActivity());

				// The record is stored locally first; the service started next is a separate
				// component that receives no data in the intent.
				serviceObject.SaveComminssionAgentContact(dto);

				Intent intentservice = new Intent(getActivity(),
						ObservationDataServiceClass.class);

				if (getActivity().startService(intentservice) != null) {
					Log.e("Serivce Status If condition ",
							getActivity().startService(intentservice)
									.toString());
				} else {
					Log.e("Serivce Status else condition ",
							getActivity().startService(intentservice)
									.toString());
				}

				// Only the typed fields are cleared; the date, time, location fields and image
				// lists keep their values until the outbox replaces this screen.
				nameEdt.setText("");
				fatherNameEdt.setText("");
				mobileNoEdt.setText("");
				addressEdt.setText("");

				FragmentTransaction tx = getActivity()
						.getSupportFragmentManager().beginTransaction();
				tx.replace(android.R.id.content, mThirdFragment);
				tx.commit();
			}

		}
	}

}
