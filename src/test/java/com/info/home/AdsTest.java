package com.info.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.info.observation.notebook.DashBoard;
import com.info.observation.notebook.InformationActivity;
import com.info.observation.notebook.R;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import testsupport.Phone;

/** The ads screen shows a downloaded banner and a tap opens that ad's link. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

	@Test
	public void downloadedBannerShowsAndOpensItsLink() {
		Phone.setUp();
		// the banner turns every 5 s on DashBoard's timer (a real thread): the test takes its task and ticks it instead
		TimerTask[] turn = new TimerTask[1];
		// This must be set before the activity starts, because only this timer's schedule call is
		// captured. The daemon flag keeps its idle thread from holding the JVM open.
		DashBoard.timer = new Timer(true) {
			@Override
			public void schedule(TimerTask task, long delay, long period) {
				turn[0] = task;
			}
		};
		InformationActivity ads = Robolectric.setupActivity(InformationActivity.class);
		ImageView banner = (ImageView) ads.findViewById(R.id.imgAdd);
		// each turn posts the banner 500 ms later on the looper's clock
		Phone.waitFor(() -> {
			turn[0].run();
			ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
			return ((BitmapDrawable) banner.getDrawable()).getBitmap().getWidth() == 320;
		});
		banner.performClick();
		Intent link = shadowOf(ads).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		assertTrue(link.getDataString(), link.getDataString().matches("http://adhost.example/election/ads/(road-safety|helpline).html"));
		// Clears the shared static so that later tests do not reuse this timer.
		DashBoard.timer = null;
	}
}
