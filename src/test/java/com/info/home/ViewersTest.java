/*
 * Drives three photo screens and the map screen under Robolectric, checking what each one shows
 * for the input it receives through its Intent. photoViewersShowThePhoto gives one viewer a Bitmap
 * extra, gives the pager viewer a comma-terminated path list, and gives the grid a file name that
 * it finds in an external-storage folder. mapShowsThePointAndAddress opens the map screen twice
 * through open and reads its two labels through text.
 */
package com.info.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.info.imageslider.GridViewActivity;
import com.info.observation.notebook.DisplayMapFromLatLong;
import com.info.observation.notebook.FullScreenViewActivity;
import com.info.observation.notebook.R;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The photo viewers show a photo, the map stand-in shows the point and address it is given. */
@RunWith(RobolectricTestRunner.class)
public class ViewersTest {

	@Test
	public void photoViewersShowThePhoto() throws Exception {
		// The 40x30 bitmap travels inside the Intent itself, so a shown width of 40 proves the
		// same picture reached the ImageView.
		Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		Intent row = new Intent(RuntimeEnvironment.getApplication(), FullScreenViewActivity.class)
				.putExtra("imagename", "").putExtra("BitmapImage", photo);
		FullScreenViewActivity full = Robolectric.buildActivity(FullScreenViewActivity.class, row).setup().get();
		Bitmap shown = ((BitmapDrawable) ((ImageView) full.findViewById(R.id.fullImageView)).getDrawable()).getBitmap();
		assertEquals(40, shown.getWidth());

		// The pager viewer takes file paths rather than a bitmap, so a 64x48 PNG is written first;
		// its width differs from the first bitmap's 40, so neither check can pass on the other's
		// image.
		File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "crime1.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		Intent slider = new Intent(RuntimeEnvironment.getApplication(), com.info.imageslider.FullScreenViewActivity.class)
				.putExtra("imageName", file.getPath() + ",").putExtra("position", "0");
		com.info.imageslider.FullScreenViewActivity pagerScreen = Robolectric
				.buildActivity(com.info.imageslider.FullScreenViewActivity.class, slider).setup().visible().get();
		ViewPager pager = (ViewPager) pagerScreen.findViewById(R.id.pager);
		assertEquals(1, pager.getAdapter().getCount());
		ImageView page = (ImageView) pager.getChildAt(0).findViewById(R.id.imgDisplay);
		assertNotNull(page.getDrawable());
		assertEquals(64, ((BitmapDrawable) page.getDrawable()).getBitmap().getWidth());

		// The grid resolves the name in imageNames inside this external-storage folder, so the PNG
		// is copied there under that same name.
		File album = new File(Environment.getExternalStorageDirectory(), "YourNeighDownimages");
		album.mkdirs();
		Files.copy(file.toPath(), new File(album, "crime1.png").toPath());
		Intent grid = new Intent(RuntimeEnvironment.getApplication(), GridViewActivity.class).putExtra("imageNames", "crime1.png");
		GridView cells = (GridView) Robolectric.buildActivity(GridViewActivity.class, grid).setup().get().findViewById(R.id.grid_view);
		// Calling getView with a null convertView builds the cell directly, without waiting for
		// the grid to lay out.
		ImageView cell = (ImageView) cells.getAdapter().getView(0, null, cells);
		assertNotNull(cell.getDrawable());
	}

	@Test
	public void mapShowsThePointAndAddress() {
		DisplayMapFromLatLong map = open("23.2599", "77.4126", "Kotwali Road");
		// Coordinates are formatted with six decimals, so 23.2599 comes back as 23.259900.
		assertEquals("23.259900, 77.412600", text(map, R.id.mapPointTxt));
		assertEquals("Kotwali Road", text(map, R.id.mapAddressTxt));

		// The literal text null for both coordinates and a null address make the empty case: the
		// point label falls back to the map_no_point string and the address label is empty.
		DisplayMapFromLatLong none = open("null", "null", null);
		assertEquals(none.getString(R.string.map_no_point), text(none, R.id.mapPointTxt));
		assertEquals("", text(none, R.id.mapAddressTxt));
	}

	/**
	 * Builds the map screen with latitude, longitude and address as string extras, and returns it
	 * after setup.
	 */
	private static DisplayMapFromLatLong open(String lati, String longi, String address) {
		Intent in = new Intent(RuntimeEnvironment.getApplication(), DisplayMapFromLatLong.class)
				.putExtra("Lati", lati).putExtra("Longi", longi).putExtra("address", address);
		return Robolectric.buildActivity(DisplayMapFromLatLong.class, in).setup().get();
	}

	/**
	 * Reads a label as plain text; any view that is not a TextView fails the cast.
	 */
	private static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}
}
