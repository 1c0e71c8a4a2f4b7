package com.example.observationdata;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.LoginCases;

/** The data-entry app's sign-in against the server's registered officers (the cases are LoginCases'). */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends LoginCases {

	public LoginTest() {
		// Reuses the shared LoginCases with this app's Login and DataEntryActivity classes.
		super(Login.class, DataEntryActivity.class);
	}
}
