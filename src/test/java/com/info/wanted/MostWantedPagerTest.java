/*
 * Checks that the pager in MostWantedActivity holds three pages, that jumping to the third shows
 * its name, and that recreating the activity keeps the third page shown. shownName finds the
 * visible page from the pager's scroll position.
 */
package com.info.wanted;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.info.observation.notebook.MostWantedActivity;
import com.info.observation.notebook.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The most-wanted pager shows its three pages, and keeps the one shown when the screen is rebuilt. */
@RunWith(RobolectricTestRunner.class)
public class MostWantedPagerTest {

	@Test
	public void pagerShowsEachPage() {
		MostWantedActivity activity = Robolectric.setupActivity(MostWantedActivity.class);
		ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals("Abu Salem", shownName(pager));
		// The jump is made without animation, and the looper is then idled so the page is laid out
		// before it is read.
		pager.setCurrentItem(2, false);
		ShadowLooper.idleMainLooper();
		assertEquals("Osama-Bin-Laden", shownName(pager));
	}

	@Test
	public void pageShownStaysAfterRotation() {
		ActivityController<MostWantedActivity> controller = Robolectric.buildActivity(MostWantedActivity.class).setup();
		((ViewPager) controller.get().findViewById(R.id.pager)).setCurrentItem(2, false);
		ShadowLooper.idleMainLooper();
		// recreate runs the save-and-restore cycle that a rotation causes.
		controller.recreate();
		ShadowLooper.idleMainLooper();
		assertEquals("Osama-Bin-Laden", shownName((ViewPager) controller.get().findViewById(R.id.pager)));
	}

	private static String shownName(ViewPager pager) {
		for (int i = 0; i < pager.getChildCount(); i++) {
			android.view.View page = pager.getChildAt(i);
			ViewPager.LayoutParams lp = (ViewPager.LayoutParams) page.getLayoutParams();
			// The visible page is the non-decor child whose left edge equals the pager's
			// horizontal scroll offset. If no child matches, shownName returns null.
			if (!lp.isDecor && page.getLeft() == pager.getScrollX()) {
				return ((TextView) page.findViewById(R.id.edtName)).getText().toString();
			}
		}
		return null;
	}
}
