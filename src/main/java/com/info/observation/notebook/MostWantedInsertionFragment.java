/*
 * Collects a most-wanted entry from text fields, two date pickers and a camera photo, then queues
 * it locally and starts the upload service. TacPicture picks a fresh file name and has the camera
 * write the photo there. onActivityResult decodes that file at reduced size, compresses it, shows
 * a thumbnail and records the name. SaveMostWanted requires a name and joins the recorded photo
 * names into a comma list. It adds the police station from the stored profile and the device id,
 * saves through MostWantedControllerClass, starts PoliceWebService and closes the screen.
 */
package com.info.observation.notebook;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.info.Observationdbservices.ImeiNoCheckServiceClass;
import com.info.most.wanted.dto.MostWantedDto;
import com.info.observation.dto.ImeiNoCheckDto;
import com.info.service.MostWantedControllerClass;
import com.quaderex.commons.util.GUIs;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Form for one most-wanted notice added on this phone. Saved to
 * DATABASE_INSERTION_MOST_WANTED_TABLE, uploaded by PoliceWebService (key InsertMostWanted); the
 * notice then comes back in the downloaded list.
 */
public class MostWantedInsertionFragment extends Activity {

	/**
	 * Request code that onActivityResult matches to recognise the camera's reply.
	 */
	public static final int REQUEST_GetPhotoMostWanted_ACTIVITY_CODE = 143;

	EditText edtCriminalName, edtCrimeDetail, edtMostWantedSince, edtLastSeen, edtGender, edtDOB, edtNationality;
	Button btnMostWantedSince, btnDOB, btnImage, btnSave;
	ImageView imgMostWanted;
	/**
	 * Name of the photo being taken; TacPicture sets it before the camera opens and
	 * onActivityResult reads it back, so each new capture replaces it.
	 */
	String ImageName;
	/**
	 * Every successfully decoded capture is added, so taking three photos lists three names even
	 * though the preview shows only the last one.
	 */
	ArrayList<String> tempStoreImageName = new ArrayList<String>();
	/**
	 * The yyyy-MM-dd pattern is both the text written into the date fields and the pattern parsed
	 * back when a date button is pressed.
	 */
	SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.most_wanted_insertion);

		Typeface mFont = Typeface.createFromAsset(getAssets(), "Roboto-Light.ttf");
		ViewGroup root = (ViewGroup) findViewById(R.id.mostWantedInsertionLinearLayout);
		CommanFunction.setFont(root, mFont);

		edtCriminalName = (EditText) findViewById(R.id.edtCriminalName);
		edtCrimeDetail = (EditText) findViewById(R.id.edtCrimeDetail);
		edtMostWantedSince = (EditText) findViewById(R.id.edtMostWantedSince);
		edtLastSeen = (EditText) findViewById(R.id.edtLastSeen);
		edtGender = (EditText) findViewById(R.id.edtGender);
		edtDOB = (EditText) findViewById(R.id.edtDOB);
		edtNationality = (EditText) findViewById(R.id.edtNationality);
		btnMostWantedSince = (Button) findViewById(R.id.btnMostWantedSince);
		btnDOB = (Button) findViewById(R.id.btnDOB);
		btnImage = (Button) findViewById(R.id.btnImage);
		btnSave = (Button) findViewById(R.id.btnSave);
		imgMostWanted = (ImageView) findViewById(R.id.imgMostWanted);

		btnMostWantedSince.setOnClickListener(new DateButtonListener(edtMostWantedSince));
		btnDOB.setOnClickListener(new DateButtonListener(edtDOB));
		btnImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TacPicture();
			}
		});
		btnSave.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SaveMostWanted();
			}
		});
	}

	class DateButtonListener implements View.OnClickListener {
		EditText target;

		DateButtonListener(EditText target) {
			this.target = target;
		}

		@Override
		public void onClick(View v) {
			// Today is the fallback: an empty or unparsable field such as "12/05" leaves d as now,
			// so the picker opens on the current date.
			Date d = new Date();
			try {
				d = format.parse(target.getText().toString());
			} catch (Exception e) {
			}
			GUIs.openDatePicker(MostWantedInsertionFragment.this, d, new GUIs.OnFinishListener() {
				@Override
				public boolean onFinish(Object data) {
					// The chosen date is written back in the same pattern, so reopening the picker
					// starts on it.
					target.setText(format.format((Date) data));
					return true;
				}
			});
		}
	}

	public void TacPicture() {
		Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// A new name is made each time; because of EXTRA_OUTPUT the camera writes the full-size
		// photo to that file, and the result is read from the file rather than from the returned
		// intent.
		ImageName = CommanFunction.CreateImageName();
		Uri photoURI = Uri.fromFile(CommanFunction.getFileLocation(this, ImageName));
		i.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
		startActivityForResult(i, REQUEST_GetPhotoMostWanted_ACTIVITY_CODE);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_GetPhotoMostWanted_ACTIVITY_CODE && resultCode == RESULT_OK) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// An inSampleSize of 8 keeps every eighth pixel in each direction, so a 4000x3000
			// photo loads as 500x375, one sixty-fourth of the memory.
			options.inSampleSize = 8;
			Bitmap bmp = BitmapFactory.decodeFile(CommanFunction.getFileLocation(this, ImageName).getAbsolutePath(), options);
			// A null bitmap, from a missing or undecodable file, means the name is not recorded
			// and no photo goes with the entry.
			if (bmp != null) {
				CommanFunction.CompressImage(bmp, this, ImageName);
				imgMostWanted.setImageBitmap(CommanFunction.scaleBitmap(bmp, 100, 100));
				tempStoreImageName.add(ImageName);
			}
		}
	}

	private void SaveMostWanted() {
		// The name is the only required field; a blank or whitespace-only name shows an alert and
		// nothing is saved.
		if (edtCriminalName.getText().toString().trim().length() == 0) {
			CommanFunction.AlertBox(getString(R.string.wanted_enter_name), this);
			return;
		}
		MostWantedDto dto = new MostWantedDto();
		dto.setMostWantedId("0");
		dto.setCriminalName(edtCriminalName.getText().toString().trim());
		dto.setCrimeDetail(edtCrimeDetail.getText().toString());
		dto.setMostWantedSince(edtMostWantedSince.getText().toString());
		dto.setLastSeen(edtLastSeen.getText().toString());
		dto.setGender(edtGender.getText().toString());
		dto.setDOB(edtDOB.getText().toString());
		dto.setNationality(edtNationality.getText().toString());
		String imagePath = "";
		// Names are joined with a trailing comma, so [p1.jpg, p2.jpg] gives "p1.jpg,p2.jpg," and
		// no photo gives ""; this is the comma-list form that
		// CustomHttpClient.executeHttpPostImages splits.
		for (String name : tempStoreImageName) {
			imagePath += name + ",";
		}
		dto.setImagePath(imagePath);
		ArrayList<ImeiNoCheckDto> profile = new ImeiNoCheckServiceClass(this).ListAllImeiNoDetails();
		// Without a stored profile row, ps_id and ps_name stay unset; with several rows only the
		// first is used.
		if (profile.size() > 0) {
			dto.setPs_id(profile.get(0).getPs_id());
			dto.setPs_name(profile.get(0).getPs_name());
		}
		TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		dto.setImeino(tm.getDeviceId());

		new MostWantedControllerClass(this).SaveInsertionMostWanted(dto);
		// The service is started after the save so it can find the new row; finish returns to the
		// previous screen without waiting for the upload.
		startService(new Intent(this, PoliceWebService.class));
		finish();
	}

	public void backClick(View v) {
		// Called with the clicked view; only the imgback id closes the screen, and any other id
		// does nothing.
		switch (v.getId()) {
		case R.id.imgback:
			finish();
			break;
		}
	}
}
