package start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Start command of Observation Data, the data-entry app (README "Start"): the phone's part, then the launcher's screen printed. */
@RunWith(RobolectricTestRunner.class)
public class DataEntryStart {

	@Test
	public void start() throws Exception {
		// Fails if the manifest does not list Login as a launcher activity.
		Screen.print(Screen.launch("com.example.observationdata.Login"));
	}
}
