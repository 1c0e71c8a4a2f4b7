/*
 * Posts name/value forms through CustomHttpClient to CommanFunction.ObservationHandler and reads
 * the XML replies from StandInServer. Before each test, setUp starts the server, marks it up and
 * resets its data, so rows inserted by one test do not leak into another. post turns an
 * alternating name, value argument list into form pairs, and column pulls one tag from every
 * Table1 row, so answers are checked as ordered lists. The tests cover login with and without an
 * IMEI, id filters where empty or 0 means all, an insert read back through a get key, and the IMEI
 * profile lookup that can move a phone to another station.
 */
package com.info.observation.notebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.Before;
import org.junit.Test;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import com.standin.StandInServer;

/** The server handler over HTTP, as the app's CustomHttpClient posts to it. */
public class MPPoliceAllHandlerTest {

	@Before
	public void setUp() {
		StandInServer.start();
		StandInServer.setDown(false);
		StandInServer.reset();
	}

	/**
	 * Arguments alternate name then value; an odd count makes nameValues[i + 1] throw
	 * ArrayIndexOutOfBoundsException.
	 */
	static String post(String... nameValues) throws Exception {
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		for (int i = 0; i < nameValues.length; i += 2)
			params.add(new BasicNameValuePair(nameValues[i], nameValues[i + 1]));
		return CustomHttpClient.executeHttpPost(CommanFunction.ObservationHandler, params);
	}

	/** the values of one tag over the Table1 rows */
	static List<String> column(String xml, String tag) {
		// Rows are read in document order; getValue reads the tag from each row, so the list keeps
		// the server's row order.
		NodeList rows = XMLfunctions.XMLfromString(xml).getElementsByTagName("Table1");
		List<String> values = new ArrayList<String>();
		for (int i = 0; i < rows.getLength(); i++)
			values.add(XMLfunctions.getValue((Element) rows.item(i), tag));
		return values;
	}

	@Test
	public void checkloginNeedsUserPasswordAndTheRegisteredImeiWhereSent() throws Exception {
		// The same user and password pass with the registered IMEI or with no imeino at all; a
		// wrong password, an unknown user or a different IMEI each fail.
		assertEquals("OK", post("Uname", "officer1", "Pwd", "pass123", "imeino", "356938035643809", "key", "checklogin"));
		assertEquals("OK", post("Uname", "officer1", "Pwd", "pass123", "key", "checklogin"));
		assertFalse(post("Uname", "officer1", "Pwd", "wrong", "imeino", "356938035643809", "key", "checklogin").contains("OK"));
		assertFalse(post("Uname", "nobody", "Pwd", "pass123", "key", "checklogin").contains("OK"));
		assertFalse(post("Uname", "officer1", "Pwd", "pass123", "imeino", "356938035643810", "key", "checklogin").contains("OK"));
	}

	@Test
	public void emptyOrZeroIdsMatchAllAndNameAndCrimeTypeNarrowTheSearch() throws Exception {
		// Station 1 has the two beats 1 and 2, and ps_id 0 widens the answer to all four beats.
		assertEquals(List.of("1", "2"), column(post("key", "GetObservationBeat", "ps_id", "1", "imeino", "x"), "BitRowId"));
		assertEquals(4, column(post("key", "GetObservationBeat", "ps_id", "0", "imeino", "x"), "BitRowId").size());
		// An empty category id and a sub-category of 0 both act as no filter, so station 1's two
		// criminals come back.
		assertEquals(List.of("Ramesh Yadav", "Kallu Khan"), column(post("key", "GetObservationCriminalPerson", "ObjervationCategoryId", "",
				"ObjervationSubCategoryId", "0", "ps_id", "1", "imeino", "x"), "CriminalName"));
		// Lower-case yadav still matches part of a capitalised name, and the crime type narrows
		// the result further to one row.
		assertEquals(List.of("Ramesh Yadav"), column(post("key", "GetObservationAllContact", "ObjervationCategoryId", "2", "ObjervationSubCategoryId", "0",
				"ps_id", "0", "BitRowId", "0", "BitMohallaId", "0", "Name", "yadav", "crimeType", "Burglary", "imeino", "x"), "CriminalName"));
		// A crime type that no row has gives no rows at all.
		assertTrue(column(post("key", "GetObservationAllContact", "ObjervationCategoryId", "2", "ps_id", "0", "BitRowId", "0", "BitMohallaId", "0",
				"Name", "", "crimeType", "Murder", "imeino", "x"), "CriminalName").isEmpty());
	}

	@Test
	public void uploadedRowsComeBackFromTheGetKeys() throws Exception {
		// The insert sends CriminalPersonId 0 and answers OK; the read-back below shows the stored
		// row was given id 4.
		assertEquals("OK", post("key", "InsertObservationCriminalPerson", "CriminalPersonId", "0", "CriminalName", "Bablu Rana", "FatherName", "Raju Rana",
				"ContactNo", "9000000000", "ManualAddress", "Near Chowk", "Crime", "Theft,", "GeoAddress", "Chowk", "latitude", "23.1", "longtitude", "77.1",
				"BitMohallaId", "1", "ObjervationCategoryId", "2", "ObjervationSubCategoryId", "3", "BitRowId", "1", "ps_id", "1", "CreatedBy", "info",
				"ImagePath", "b.jpg,", "imeino", "356938035643809"));
		String xml = post("key", "GetObservationCriminalPerson", "ObjervationCategoryId", "2", "ObjervationSubCategoryId", "3", "ps_id", "1", "imeino", "x");
		assertEquals(List.of("Ramesh Yadav", "Bablu Rana"), column(xml, "CriminalName"));
		// The new row comes after the existing one, and its ManualAddress is returned under the
		// Address tag.
		assertEquals("Near Chowk", column(xml, "Address").get(1));
		assertEquals("4", column(xml, "CriminalPersonId").get(1));
		assertEquals("Bablu Rana", StandInServer.rows("InsertObservationCriminalPerson").get(0).get("CriminalName"));
	}

	@Test
	public void checkImeinoExistAnswersTheProfileAndMovesThePhoneToTheStationAsked() throws Exception {
		// The profile for a registered IMEI includes IsEchallan; sending psId with the imeiNo
		// spelling answers the asked station, and the next plain lookup reports ps_id 2, so the
		// move is stored.
		assertEquals(List.of("true"), column(post("key", "checkImeinoExist", "imeino", "356938035643809"), "IsEchallan"));
		assertEquals(List.of("Civil Lines"), column(post("key", "checkImeinoExist", "imeiNo", "356938035643809", "psId", "2"), "ps_name"));
		assertEquals(List.of("2"), column(post("key", "checkImeinoExist", "imeino", "356938035643809"), "ps_id"));
		// An unknown IMEI gets no Table1 rows.
		assertTrue(column(post("key", "checkImeinoExist", "imeino", "000"), "ps_id").isEmpty());
	}
}
