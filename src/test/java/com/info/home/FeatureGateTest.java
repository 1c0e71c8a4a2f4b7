/*
 * Robolectric checks of which home items a phone may open. home() starts HomeScreen and waits
 * until the phone's profile is stored. open() clears earlier dialogs, clicks one list row and
 * builds the MainActivity that HomeScreen started. Each test then reads what MainActivity starts
 * next: the item's screen, or nothing plus a refusal dialog.
 */
package com.info.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.ListView;

import com.info.chatbook.ChatListClass;
import com.info.observation.notebook.AddCrimeFragment;
import com.info.observation.notebook.AddEchallanFragment;
import com.info.observation.notebook.AddInformationFragment;
import com.info.observation.notebook.AddMostWantedFragment;
import com.info.observation.notebook.AddObservationFragment;
import com.info.observation.notebook.AnnonymousSearchActivity;
import com.info.observation.notebook.HomeScreen;
import com.info.observation.notebook.MainActivity;
import com.info.observation.notebook.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import testsupport.Phone;

/** Each home item opens its screen where the phone's profile allows it and is refused where it does not; the menu opens the search. */
@RunWith(RobolectricTestRunner.class)
public class FeatureGateTest {
	/**
	 * Index i is the home list position whose target is SCREENS[i], so the order must follow the
	 * home list.
	 */
	static final Class<?>[] SCREENS = { AddCrimeFragment.class, AddEchallanFragment.class, AddMostWantedFragment.class,
			AddInformationFragment.class, AddObservationFragment.class, ChatListClass.class };

	@Before
	public void setUp() {
		Phone.setUp();
	}

	@Test
	public void allowedPhoneOpensEveryScreenAndBackReturnsHome() {
		HomeScreen home = home();
		for (int i = 0; i < SCREENS.length; i++) {
			MainActivity main = open(home, i);
			assertEquals(SCREENS[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		}
		// MainActivity is built straight from an intent with position "7" rather than from a home
		// click, to reach its menu and back key.
		MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("position", "7")).setup().get();
		shadowOf(main).clickMenuItem(R.id.action_settings);
		assertEquals(AnnonymousSearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		// A fresh activity is built so that the next started activity can only come from the back
		// key.
		main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("position", "7")).setup().get();
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(HomeScreen.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void phoneWithoutRightsIsRefusedExceptEChallan() {
		// Switches to an IMEI for which the test expects every item except index 1 to be refused.
		Phone.setImei("356938035643810");
		HomeScreen home = home();
		for (int i = 0; i < SCREENS.length; i++) {
			MainActivity main = open(home, i);
			Intent started = shadowOf(main).getNextStartedActivity();
			if (i == 1) {
				assertEquals(AddEchallanFragment.class.getName(), started.getComponent().getClassName());
			} else {
				// A refusal starts nothing and shows an alert whose message begins "Sorry you are
				// not authorized".
				assertNull(started);
				assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()
						.startsWith("Sorry you are not authorized"));
			}
		}
	}

	static HomeScreen home() {
		HomeScreen home = Robolectric.setupActivity(HomeScreen.class);
		// Items are only clicked once exactly one profile row is stored.
		Phone.waitFor(() -> HomeScreenTest.profile().size() == 1);
		return home;
	}

	static MainActivity open(Activity home, int item) {
		// The reset ensures getLatestAlertDialog sees only a dialog raised by this click, not one
		// left from the previous item.
		ShadowAlertDialog.reset();
		shadowOf((ListView) home.findViewById(R.id.homeListView)).performItemClick(item);
		return Robolectric.buildActivity(MainActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
	}
}
