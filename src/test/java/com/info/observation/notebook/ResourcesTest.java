package com.info.observation.notebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

	@Test
	public void bothRClassesShareTheLoginLayout() {
		assertEquals(com.example.observationdata.R.layout.applogin, R.layout.applogin);
		View v = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(com.example.observationdata.R.layout.applogin, null);
		assertNotNull(v.findViewById(com.example.observationdata.R.id.et_un));
	}
}
