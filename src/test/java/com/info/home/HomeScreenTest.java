/*
 * One end-to-end flow: a remembered sign-in, then the home screen storing the phone's profile, its
 * list items, settings, logout and exit. profile() is shared with the other home tests.
 */
package com.info.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.info.Observationdbservices.ImeiNoCheckServiceClass;
import com.info.observation.dto.ImeiNoCheckDto;
import com.info.observation.notebook.AddCrimeFragment;
import com.info.observation.notebook.HomeScreen;
import com.info.observation.notebook.Login;
import com.info.observation.notebook.MainActivity;
import com.info.observation.notebook.R;
import com.info.observation.notebook.SettingsClass;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.LoginCases;
import testsupport.Phone;

/** After a remembered login the home screen stores the phone's profile and leads to every screen, logout and exit. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

	@Before
	public void setUp() {
		Phone.setUp();
	}

	/**
	 * Reads the stored rows anew on each call, so polling it sees rows written after HomeScreen
	 * started.
	 */
	static List<ImeiNoCheckDto> profile() {
		return new ImeiNoCheckServiceClass(RuntimeEnvironment.getApplication()).ListAllImeiNoDetails();
	}

	@Test
	public void homeStoresTheProfileAndLeadsEverywhere() {
		Login login = LoginCases.signIn(Login.class, Phone.USER, Phone.PASSWORD, true);
		// The login screen finishes on success, so the test waits for that before reading the
		// screen it started.
		Phone.waitFor(login::isFinishing);
		assertEquals(AddCrimeFragment.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());

		HomeScreen home = Robolectric.setupActivity(HomeScreen.class);
		// The profile is written some time after setup, so the test polls until one row exists.
		Phone.waitFor(() -> profile().size() == 1);
		assertEquals("Kotwali", profile().get(0).getPs_name());
		assertEquals("true", profile().get(0).getIsAddCrime());

		ListView items = (ListView) home.findViewById(R.id.homeListView);
		assertEquals(6, items.getAdapter().getCount());
		shadowOf(items).performItemClick(4);
		Intent item = shadowOf(home).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), item.getComponent().getClassName());
		// The list position reaches MainActivity as a String extra, not an int.
		assertEquals("4", item.getStringExtra("position"));
		home.findViewById(R.id.btnHomeSettings).performClick();
		assertEquals(SettingsClass.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

		// Logout finishes the home screen and starts a Login that stays open.
		home.findViewById(R.id.btnHomeLogout).performClick();
		assertTrue(home.isFinishing());
		Login loggedOut = Robolectric.buildActivity(Login.class, shadowOf(home).getNextStartedActivity()).setup().get();
		assertFalse(loggedOut.isFinishing());

		// Exit also starts Login, but that Login finishes itself, and home finishes too.
		HomeScreen again = Robolectric.setupActivity(HomeScreen.class);
		again.findViewById(R.id.btnHomeExit).performClick();
		Login exit = Robolectric.buildActivity(Login.class, shadowOf(again).getNextStartedActivity()).setup().get();
		assertTrue(again.isFinishing() && exit.isFinishing());
	}
}
