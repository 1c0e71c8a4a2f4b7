/*
 * Seeds two observation stations, then goes from home to settings. It checks that the "Add
 * Details" row opens DataEntryActivity, picks "Civil Lines" in the station selector and waits
 * until the stored profile carries that station's id and name.
 */
package com.info.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.example.observationdata.DataEntryActivity;
import com.info.ObservationDto.ObservationPoliceStationDto;
import com.info.Observationdbservices.ObservationPoliceStationControllerClass;
import com.info.observation.notebook.HomeScreen;
import com.info.observation.notebook.ObservationPoliceStationSelectorClass;
import com.info.observation.notebook.R;
import com.info.observation.notebook.SettingsClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.Phone;

/** A station picked in the settings is sent to the server and becomes the phone's station. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	@Test
	public void stationPickedInSettingsBecomesThePhonesStation() {
		Phone.setUp();
		// the observation stations as the information notebook's download stores them
		ObservationPoliceStationControllerClass stations = new ObservationPoliceStationControllerClass(RuntimeEnvironment.getApplication());
		// Rows are { id, name }; the test picks the second one, so id "2" and its name are what
		// the profile must end up holding.
		String[][] rows = { { "1", "Kotwali" }, { "2", "Civil Lines" } };
		for (String[] row : rows) {
			ObservationPoliceStationDto dto = new ObservationPoliceStationDto();
			dto.setPs_id(row[0]);
			dto.setPs_name(row[1]);
			stations.SaveObservationPoliceStation(dto);
		}
		HomeScreen home = FeatureGateTest.home();
		home.findViewById(R.id.btnHomeSettings).performClick();
		SettingsClass settings = Robolectric.buildActivity(SettingsClass.class, shadowOf(home).getNextStartedActivity()).setup().get();
		clickRow(settings, R.id.settingsListView, "Add Details");
		assertEquals(DataEntryActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
		clickRow(settings, R.id.settingsListView, "Police Station");

		ObservationPoliceStationSelectorClass selector = Robolectric
				.buildActivity(ObservationPoliceStationSelectorClass.class, shadowOf(settings).getNextStartedActivity()).setup().get();
		clickRow(selector, R.id.selectorListView, "Civil Lines");
		// The profile changes only after the choice has gone through, so the test polls rather
		// than asserting at once.
		Phone.waitFor(() -> "2".equals(HomeScreenTest.profile().get(0).getPs_id()));
		assertEquals("Civil Lines", HomeScreenTest.profile().get(0).getPs_name());
	}

	static void clickRow(Activity screen, int listId, String title) {
		ListView list = (ListView) screen.findViewById(listId);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// getView with no convertView builds a new row view, so performClick fires only
			// listeners set on the row itself, not the ListView's item listener.
			android.view.View row = list.getAdapter().getView(i, null, list);
			if (((TextView) row.findViewById(R.id.setting_item)).getText().toString().equals(title)) {
				row.performClick();
				return;
			}
		}
		// Reached when no row's setting_item text equals title, and the error names the missing
		// title.
		throw new AssertionError("no row " + title);
	}
}
