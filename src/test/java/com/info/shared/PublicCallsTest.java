/*
 * Exercises two public helpers. SymbolPosition maps a type number to a constant and to a label
 * read through I18N, with NONE for numbers it does not know. PullParserFetcher turns the RC_Detail
 * elements of an XML string into VehicleDetailDto entries, which getvehicles returns after parse.
 */
package com.info.shared;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.info.observation.dto.VehicleDetailDto;
import com.info.observation.notebook.PullParserFetcher;
import com.quaderex.commons.util.I18N;
import com.quaderex.commons.util.SymbolPosition;

/** The public calls of SymbolPosition and PullParserFetcher. */
@RunWith(RobolectricTestRunner.class)
public class PublicCallsTest {

	@Test
	public void symbolPositionMapsTypesToLabels() {
		I18N i18n = new I18N(RuntimeEnvironment.getApplication());
		assertEquals(SymbolPosition.FRONT, SymbolPosition.find(1));
		// 7 matches no type, so find falls back to NONE; the -1 case below gets the "None" label
		// the same way.
		assertEquals(SymbolPosition.NONE, SymbolPosition.find(7));
		assertEquals("Front", SymbolPosition.FRONT.getDisplay(i18n));
		assertEquals("After", SymbolPosition.getDisplay(i18n, 2));
		assertEquals("None", SymbolPosition.getDisplay(i18n, -1));
		assertEquals(3, SymbolPosition.getAvailable().length);
	}

	@Test
	public void pullParserReadsEachRcDetail() {
		// The second record is written in lower case and has no OWNER_SR_NO, yet its owner name is
		// still read, so tags match without regard to case and a missing field does not stop the
		// record.
		PullParserFetcher fetcher = new PullParserFetcher("<NewDataSet>"
				+ "<RC_Detail><OWNER_SR_NO>1</OWNER_SR_NO><OWNER_NAME>Ram Singh</OWNER_NAME></RC_Detail>"
				+ "<rc_detail><owner_name>Sita Devi</owner_name><COLOR>RED</COLOR></rc_detail></NewDataSet>");
		fetcher.parse();
		ArrayList<VehicleDetailDto> vehicles = fetcher.getvehicles();
		assertEquals(2, vehicles.size());
		assertEquals("1", vehicles.get(0).getOWNER_SR_NO());
		assertEquals("Ram Singh", vehicles.get(0).getOWNER_NAME());
		assertEquals("Sita Devi", vehicles.get(1).getOWNER_NAME());

		// a field before any RC_Detail ends the parse with nothing read
		PullParserFetcher broken = new PullParserFetcher(
				"<NewDataSet><OWNER_NAME>x</OWNER_NAME><RC_Detail></RC_Detail></NewDataSet>");
		broken.parse();
		assertEquals(0, broken.getvehicles().size());
	}
}
