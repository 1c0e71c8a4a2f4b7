package com.info.observation.notebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.info.observation.dto.NewCrimeDto;
import com.info.service.NewCrimeServiceClass;
import com.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.Phone;

/** A row whose upload is not answered "OK" stays queued and goes up on the next start. */
@RunWith(RobolectricTestRunner.class)
public class PoliceWebServiceTest {

	@Test
	public void crimeStaysQueuedWhileTheServerIsDownAndGoesUpOnTheNextStart() {
		Phone.setUp();
		Application app = RuntimeEnvironment.getApplication();
		NewCrimeServiceClass crimes = new NewCrimeServiceClass(app);
		NewCrimeDto dto = new NewCrimeDto();
		dto.setCrimeNo("114/2026");
		dto.setPImg("");
		crimes.SaveCrime(dto);

		StandInServer.setDown(true);
		PoliceWebService first = Robolectric.buildService(PoliceWebService.class).create().get();
		first.onStartCommand(null, 0, 1);
		// The service stopping itself marks the end of its upload attempt, so the asserts below
		// see that attempt's final outcome.
		Phone.waitFor(() -> shadowOf(first).isStoppedBySelf());
		assertEquals(1, crimes.ListAllCrimes().size());
		assertTrue(StandInServer.rows("InsertNewCrime").isEmpty());

		StandInServer.setDown(false);
		Robolectric.buildService(PoliceWebService.class).create().startCommand(0, 2);
		Phone.waitFor(() -> crimes.ListAllCrimes().isEmpty());
		assertEquals("114/2026", StandInServer.rows("InsertNewCrime").get(0).get("CrimeNo"));
	}
}
