/*
 * Sign-in tests shared by each app's LoginTest subclass, which passes in its login activity and
 * the screen a successful sign-in opens. signIn builds a new login activity, types the
 * credentials, sets the remember box and clicks login, then returns without waiting for the
 * result. Each test then polls Phone.waitFor for a started activity or the failure text.
 */
package testsupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.TextView;

import com.info.observation.notebook.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** The sign-in cases both launchers share (one layout, applogin): each app's LoginTest names its Login and the screen it opens. */
public abstract class LoginCases {

	final Class<? extends Activity> login, next;

	protected LoginCases(Class<? extends Activity> login, Class<? extends Activity> next) {
		this.login = login;
		this.next = next;
	}

	@Before
	public void setUp() {
		Phone.setUp();
	}

	public static <T extends Activity> T signIn(Class<T> type, String user, String password, boolean remember) {
		// Each call builds a new activity, so sign-ins never share form state.
		T login = Robolectric.buildActivity(type).setup().get();
		((TextView) login.findViewById(R.id.et_un)).setText(user);
		((TextView) login.findViewById(R.id.et_pw)).setText(password);
		((CheckBox) login.findViewById(R.id.check_Save)).setChecked(remember);
		login.findViewById(R.id.btn_login).performClick();
		return login;
	}

	protected Activity signIn(String user, String password, boolean remember) {
		return signIn(login, user, password, remember);
	}

	protected static void waitForFailure(Activity login) {
		Phone.waitFor(() -> "Login Failed".equals(((TextView) login.findViewById(R.id.tv_error)).getText().toString()));
	}

	@Test
	public void registeredOfficerOpensTheNextScreenAndIsRememberedOnTheNextStart() {
		Activity first = signIn(Phone.USER, Phone.PASSWORD, true);
		// Peeking waits without consuming the intent; getNextStartedActivity below then takes it.
		Phone.waitFor(() -> shadowOf(first).peekNextStartedActivity() != null);
		assertEquals(next.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
		assertTrue(first.isFinishing());
		// Even with remember on, neither preference file may hold the password.
		assertNull(first.getSharedPreferences("PFile", 0).getString("password", null));
		assertNull(first.getSharedPreferences("userNamePref", 0).getString("Password", null));

		// A second start with the user remembered skips the form and opens the next screen at
		// once, so no wait is needed here.
		Activity again = Robolectric.buildActivity(login).setup().get();
		assertEquals(next.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void officerNotRememberedHasNoPasswordStored() {
		Activity first = signIn(Phone.USER, Phone.PASSWORD, false);
		Phone.waitFor(() -> shadowOf(first).peekNextStartedActivity() != null);
		assertEquals(Phone.USER, first.getSharedPreferences("PFile", 0).getString("username", null));
		assertNull(first.getSharedPreferences("PFile", 0).getString("password", null));
	}

	@Test
	public void wrongPasswordFailsAndEmptyNameIsAsked() {
		waitForFailure(signIn(Phone.USER, "wrong", false));
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("not authorized"));

		// An empty name is refused at once with an alert, without waiting for the server.
		signIn("", Phone.PASSWORD, false);
		assertEquals("please enter user name", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}
}
