package com.info.observation.notebook;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.LoginCases;
import testsupport.Phone;

/** The notebook's sign-in against the server's registered officers (the shared cases are LoginCases'); it also sends the IMEI. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends LoginCases {

	public LoginTest() {
		// Sign-in runs on Login; success is expected to open AddCrimeFragment.
		super(Login.class, AddCrimeFragment.class);
	}

	@Test
	public void anotherPhoneFails() {
		// The user and password are right, but this is not the registered IMEI, so sign-in fails.
		Phone.setImei("356938035643810");
		waitForFailure(signIn(Phone.USER, Phone.PASSWORD, false));
	}
}
