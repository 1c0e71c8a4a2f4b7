package com.example.observationdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import testsupport.Phone;

/** J27: the data-entry app's sign-in against the server's registered officers. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	@Before
	public void setUp() {
		Phone.setUp();
	}

	static Login signIn(String user, String password, boolean remember) {
		Login login = Robolectric.buildActivity(Login.class).setup().get();
		((TextView) login.findViewById(R.id.et_un)).setText(user);
		((TextView) login.findViewById(R.id.et_pw)).setText(password);
		((CheckBox) login.findViewById(R.id.check_Save)).setChecked(remember);
		login.findViewById(R.id.btn_login).performClick();
		return login;
	}

	static String opened(Login login) {
		Phone.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
		return shadowOf(login).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void registeredOfficerOpensDataEntryAndIsRememberedOnTheNextStart() {
		Login login = signIn(Phone.USER, Phone.PASSWORD, true);
		assertEquals(DataEntryActivity.class.getName(), opened(login));
		assertTrue(login.isFinishing());

		Login next = Robolectric.buildActivity(Login.class).setup().get();
		assertEquals(DataEntryActivity.class.getName(), shadowOf(next).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void wrongPasswordFailsAndEmptyNameIsAsked() {
		Login login = signIn(Phone.USER, "wrong", false);
		TextView error = login.findViewById(R.id.tv_error);
		Phone.waitFor(() -> "Login Failed".equals(error.getText().toString()));
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("not authorized"));

		signIn("", Phone.PASSWORD, false);
		assertEquals("please enter user name", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}
}
