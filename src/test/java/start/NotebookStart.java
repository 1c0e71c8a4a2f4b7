package start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Start command of Observation Notebook (README "Start"): the phone's part, then the launcher's screen printed. */
@RunWith(RobolectricTestRunner.class)
public class NotebookStart {

	@Test
	public void start() throws Exception {
		// Fails if the manifest does not list Login as a launcher activity.
		Screen.print(Screen.launch("com.info.observation.notebook.Login"));
	}
}
