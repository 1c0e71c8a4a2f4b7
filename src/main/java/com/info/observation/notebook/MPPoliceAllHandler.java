/*
 * Answers the app's form-encoded requests from in-memory tables loaded from a text resource next
 * to this class. ProcessRequest merges query and body fields into one map and keeps the "key"
 * field. Under a lock on the class, it then calls Answer, which loads the tables the first time it
 * runs and picks a reply: login, version, IMEI profile, combined contact search, a GETS lookup
 * through Select and Reply, or an UPLOADS key through Upload. Uploads change the static Tables and
 * Uploaded maps, so later reads see the new rows until ResetRows drops both. Exceptions become
 * status 500 with "Error: " text.
 */
package com.info.observation.notebook;

import org.apache.http.protocol.HttpContext;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.protocol.HttpCoreContext;
import org.apache.http.util.EntityUtils;

/**
 * Server side of ObservationHandler (MPPoliceAllHandler.ashx) and HandlerPoliceStation (Login.ashx). Answers each key
 * from the rows of MPPoliceAllHandler.txt (shipped beside this class) and the rows that the upload keys add.
 * Replies are NewDataSet/Table1 XML, except checklogin and station_crime_criminal_version (plain text) and uploads ("OK").
 */
public class MPPoliceAllHandler {
	/**
	 * Set from the request on every call before Answer runs; Answer and Upload read it instead of
	 * taking the key as a parameter.
	 */
	String Key;
	
    public void ProcessRequest(HttpContext context){
		HttpCoreContext core = HttpCoreContext.adapt(context);
		HttpRequest request = core.getRequest();
		HttpResponse response = core.getResponse();
		String reply;
		try {
			Map<String, String> form = ReadForm(request);
			// Value turns a missing field into "", so a request without a key reaches the "Unknown
			// key: " reply with status 200.
			Key = Value(form, "key");
			// Tables and Uploaded are static and shared by all instances, and Answer may load or
			// change them; UploadedRows and ResetRows are static synchronized, so they take this
			// same class monitor.
			synchronized (MPPoliceAllHandler.class) {
				reply = Answer(form);
			}
			response.setStatusCode(200);
		} catch (Exception e) {
			reply = "Error: " + e;
			response.setStatusCode(500);
		}
		// The content type follows the first character: every XML reply starts with
		// "<NewDataSet>", while "OK", hashes, login text and error text go out as text/plain.
		response.setEntity(new StringEntity(reply, ContentType.create(reply.startsWith("<") ? "text/xml" : "text/plain", "UTF-8")));
    }

	// ---- key -> table, reply tags and filters -----------------------------------------------------------------------

	static final String IMPORTANT = "ImportantPersonId,ImportantPersonName,Designation_Occupation,ContactNo,Address,GeoAddress,latitude,longtitude,BitMohallaId,ps_id,BitRowId,city_id,Created_By,Created_Date,Updated_By,Updated_Date,ImagePath";
	/**
	 * Each column list is also the reply's tag order; Row writes one element per name, with an
	 * empty value where a row lacks that column.
	 */
	static final String CRIMINAL = "CriminalPersonId,CriminalName,FatherName,ContactNo,Address,Crime,GeoAddress,latitude,longtitude,BitMohallaId,ObjervationCategoryId,ObjervationSubCategoryId,ps_id,BitRowId,city_id,Created_By,Created_Date,ImagePath";
	static final String BUILDING = "BuildingPlaceId,BuildingPlaceName,Address,OfficerManager,ContactNo,GeoAddress,latitude,longtitude,BitMohallaId,ObjervationCategoryId,ObjervationSubCategoryId,ps_id,BitRowId,city_id,Created_By,Created_Date,ImagePath";
	static final String AGENT = "CommisionAgentAndOtherId,CommisionAgentAndOtherName,FatherName,Address,ContactNo,GeoAddress,latitude,longtitude,BitMohallaId,ObjervationCategoryId,ObjervationSubCategoryId,ps_id,BitRowId,city_id,Created_By,Created_Date,ImagePath";
	static final String PROFILE = "ImeiRowId,Contact_Name,Contact_MobileNo,ContactDesignation,ImeiNo,Contact_Devicekey,Contact_ProfileImagePath,city_id,IsActive,CreatedDate,IsEchallan,IsObservationSearch,IsInformationNotebook,IsMostWanted,IsChat,IsAddObjervation,IsAddCrime,ps_id,ps_name";
	/**
	 * Name and crimeType get special matching in Select; every other field here must equal the row
	 * column of the same name.
	 */
	static final String CONTACT_FILTERS = "ObjervationCategoryId,ObjervationSubCategoryId,ps_id,BitRowId,BitMohallaId,Name,crimeType";

	/** key, table, reply tags, filter fields (a field sent empty or "0" matches all) */
	static final String[][] GETS = {
		{ "PoliceStation", "Station", "ps_id,ps_name,ps_latitude,ps_longitude,ZoomLevel,Address,latitude,longitude", "" },
		{ "GetObservationPoliceStation", "Station", "ps_id,ps_name,PS_InchargeName,PS_Incharge_Contact,city_id", "" },
		{ "GetCriminialType", "CriminalType", "CriminalTypeID,CriminalType,CriminalTypeAbb", "" },
		{ "GetCrimeType", "CrimeType", "CrimeTypeID,CrimeType,CrimeTypeAbb", "" },
		{ "GetObservationBeat", "Beat", "BitRowId,BitNo,BitName,BitIncharge,BitInchargeMobNo,ps_id,city_id", "ps_id" },
		{ "GetObservationBeatMohalla", "Mohalla", "BitMohallaId,BitMohallaName,MohallInchargeName,MohallaInchageMob,BitRowId,city_id", "BitRowId" },
		{ "GetObservationCategory", "Category", "ObjervationCategoryId,CategoryName,city_id", "" },
		{ "GetObservationSubCategory", "SubCategory", "ObjervationSubCategoryId,SubCategoryName,ObjervationCategoryId,city_id", "ObjervationCategoryId" },
		{ "GetObservationImportantPerson", "ImportantPerson", IMPORTANT, CONTACT_FILTERS },
		{ "GetObservationCriminalPerson", "CriminalPerson", CRIMINAL, CONTACT_FILTERS },
		{ "GetObservationBuildingPlace", "BuildingPlace", BUILDING, CONTACT_FILTERS },
		{ "GetObservationCommisionAgentAndOther", "CommisionAgentAndOther", AGENT, CONTACT_FILTERS },
		{ "GetMostWanted", "MostWanted", "MostWantedId,CriminalName,CrimeDetail,MostWantedSince,ImagePath,LastSeen,Gender,DOB,Nationality", "MostWantedId" },
		{ "GetVehicleUnderTaken", "VehicleUnderTaken", "undertakenid,Undertaken", "" },
		{ "GetVehicleOffence", "VehicleOffence", "offence_id,offence_name,offence_code,panelty", "" },
	};

	/** the four observation tables in category order, with the column a Name filter looks at */
	static final String[][] CONTACT_TABLES = {
		{ "ImportantPerson", IMPORTANT, "ImportantPersonName", "ImportantPersonId" },
		{ "CriminalPerson", CRIMINAL, "CriminalName", "CriminalPersonId" },
		{ "BuildingPlace", BUILDING, "BuildingPlaceName", "BuildingPlaceId" },
		{ "CommisionAgentAndOther", AGENT, "CommisionAgentAndOtherName", "CommisionAgentAndOtherId" },
	};

	/** upload key -> table its rows join (null: only kept as sent) */
	static final String[][] UPLOADS = {
		{ "InsertObservationImportantPerson", "ImportantPerson" },
		{ "InsertObservationCriminalPerson", "CriminalPerson" },
		{ "InsertObservationBuildingPlace", "BuildingPlace" },
		{ "InsertObservationCommisionAgentAndOther", "CommisionAgentAndOther" },
		{ "InsertMostWanted", "MostWanted" },
		{ "InsertNewCrime", null },
		{ "InsertInformationNoteBook", null },
		{ "InsertEChallan", null },
	};

	/**
	 * Null until the first Answer or after ResetRows. Keys are the bracketed table names of the
	 * data file. The row maps are changed in place by uploads and by CheckImeino station moves.
	 */
	static Map<String, List<Map<String, String>>> Tables;
	/**
	 * Upload key mapped to every form received under it, in arrival order, without the key field.
	 */
	static final Map<String, List<Map<String, String>>> Uploaded = new LinkedHashMap<String, List<Map<String, String>>>();

	/**
	 * The special keys are tested before the GETS and UPLOADS loops, and the first matching entry
	 * wins.
	 */
	String Answer(Map<String, String> form) throws Exception {
		if (Tables == null)
			Tables = LoadTables();
		if (Key.equals("checklogin"))
			return CheckLogin(form);
		if (Key.equals("station_crime_criminal_version"))
			return Version();
		if (Key.equals("checkImeinoExist"))
			return CheckImeino(form);
		if (Key.equals("GetObservationAllContact"))
			return AllContact(form);
		// Example: key=GetObservationBeat&ps_id=3 selects Beat rows whose ps_id is exactly "3" and
		// renders them with the seven Beat tags.
		for (String[] get : GETS)
			if (get[0].equals(Key))
				return Reply(Select(get[1], form, get[3]), get[2]);
		for (String[] up : UPLOADS)
			if (up[0].equals(Key))
				return Upload(form, up[1]);
		return "Unknown key: " + Key;
	}

	/** "OK" for a registered user and password, and that officer's IMEI where imeino is sent */
	String CheckLogin(Map<String, String> form) {
		// form.get returns null when imeino is absent, which skips the device check; an imeino
		// sent empty must still equal the stored ImeiNo.
		String imei = form.get("imeino");
		for (Map<String, String> officer : Tables.get("Officer")) {
			// The first officer matching both Uname and Pwd decides the result; later rows with
			// the same name are never consulted.
			if (officer.get("Uname").equals(Value(form, "Uname")) && officer.get("Pwd").equals(Value(form, "Pwd"))) {
				if (imei != null && !officer.get("ImeiNo").equals(imei))
					return "Login failed: this phone is not registered for the user";
				return "OK";
			}
		}
		return "Login failed: wrong user name or password";
	}

	/** changes whenever the stations, criminal types or crime types change */
	String Version() {
		// Joins the toString forms of the three row lists, so a change to any value, row count or
		// column order changes the text and, almost always, its hash.
		String data = "" + Tables.get("Station") + Tables.get("CriminalType") + Tables.get("CrimeType");
		// The hex form of the hash is unsigned, so a negative hash gives eight digits, and 255
		// gives "ff".
		return Integer.toHexString(data.hashCode());
	}

	/** the phone's profile row; psId, when sent, moves the phone to that station */
	String CheckImeino(Map<String, String> form) {
		// Both spellings are accepted; when both are sent, the lowercase imeino wins.
		String imei = form.containsKey("imeino") ? Value(form, "imeino") : Value(form, "imeiNo");
		String psId = Value(form, "psId");
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (Map<String, String> officer : Tables.get("Officer")) {
			if (!officer.get("ImeiNo").equals(imei))
				continue;
			// The station move writes into the shared officer row, so it lasts for later requests
			// until ResetRows. An unknown psId leaves the row unchanged. Every officer with this
			// IMEI is moved and returned.
			if (!psId.equals("")) {
				for (Map<String, String> station : Tables.get("Station"))
					if (station.get("ps_id").equals(psId)) {
						officer.put("ps_id", psId);
						officer.put("ps_name", station.get("ps_name"));
					}
			}
			rows.add(officer);
		}
		return Reply(rows, PROFILE);
	}

	/** search of one category (its rows in its own shape), or of all four when no category is given */
	String AllContact(Map<String, String> form) {
		// Maps the sent category id to its name, and the last matching row wins. With no id, or an
		// unknown one, categoryName stays null and all four tables are searched.
		String categoryName = null;
		for (Map<String, String> category : Tables.get("Category"))
			if (category.get("ObjervationCategoryId").equals(Value(form, "ObjervationCategoryId")))
				categoryName = category.get("CategoryName");
		StringBuilder xml = new StringBuilder("<NewDataSet>\n");
		for (int i = 0; i < CONTACT_TABLES.length; i++) {
			// Category rows are paired with CONTACT_TABLES by position, so the data file must list
			// categories in the same order: a name equal to the second Category row's name selects
			// only CriminalPerson.
			Map<String, String> position = Tables.get("Category").size() > i ? Tables.get("Category").get(i) : null;
			if (categoryName != null && (position == null || !position.get("CategoryName").equalsIgnoreCase(categoryName)))
				continue;
			String[] table = CONTACT_TABLES[i];
			// Select still applies the ObjervationCategoryId filter, so rows must also carry the
			// sent id to appear. Each row is written with its own table's tags, so the replies for
			// all four tables mix shapes.
			for (Map<String, String> row : Select(table[0], form, CONTACT_FILTERS))
				Row(xml, row, table[1]);
		}
		return xml.append("</NewDataSet>").toString();
	}

	/** keeps the row as sent; observation and most-wanted rows join their table under the server's names */
	String Upload(Map<String, String> form, String table) {
		// Copies the form so that the later renames and stamps never touch the stored copy.
		Map<String, String> sent = new LinkedHashMap<String, String>(form);
		sent.remove("key");
		if (!Uploaded.containsKey(Key))
			Uploaded.put(Key, new ArrayList<Map<String, String>>());
		Uploaded.get(Key).add(sent);
		if (table != null) {
			Map<String, String> row = new LinkedHashMap<String, String>(sent);
			// Renames the app's field names to the table's column names before the row joins the
			// table.
			if (row.containsKey("ManualAddress"))
				row.put("Address", row.remove("ManualAddress"));
			if (row.containsKey("CreatedBy"))
				row.put("Created_By", row.remove("CreatedBy"));
			String idColumn = table.equals("MostWanted") ? "MostWantedId" : null;
			for (String[] contact : CONTACT_TABLES)
				if (contact[0].equals(table))
					idColumn = contact[3];
			// The new id is the highest existing id plus one, and it overwrites any id the client
			// sent. Ids 3, 9 and 4 give 10, and an empty table gives 1.
			int id = 0;
			for (Map<String, String> old : Tables.get(table))
				id = Math.max(id, Integer.parseInt(old.get(idColumn)));
			row.put(idColumn, String.valueOf(id + 1));
			// Observation rows get city_id "1", today's date in the server's default zone for both
			// dates, and Updated_By copied from Created_By, which is "" when not sent.
			if (!table.equals("MostWanted")) {
				String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
				row.put("city_id", "1");
				row.put("Created_Date", today);
				row.put("Updated_By", Value(row, "Created_By"));
				row.put("Updated_Date", today);
			}
			Tables.get(table).add(row);
		}
		return "OK";
	}

	/** rows of table matching each filter field sent (empty or "0" matches all; Name: contains, crimeType: one of Crime) */
	List<Map<String, String>> Select(String table, Map<String, String> form, String filters) {
		// Only the four contact tables have a name column; on any other table a sent Name matches
		// nothing.
		String nameColumn = null;
		for (String[] contact : CONTACT_TABLES)
			if (contact[0].equals(table))
				nameColumn = contact[2];
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (Map<String, String> row : Tables.get(table)) {
			boolean match = true;
			for (String field : filters.split(",")) {
				// With an empty filters string, split yields one "" field, which is skipped, so
				// every row of the table matches.
				String wanted = Value(form, field).trim();
				if (field.equals("") || wanted.equals("") || wanted.equals("0"))
					continue;
				if (field.equals("Name"))
					match &= nameColumn != null && Value(row, nameColumn).toLowerCase().contains(wanted.toLowerCase());
				else if (field.equals("crimeType")) {
					boolean found = false;
					// Crime holds a comma list: "Theft, Robbery" matches crimeType=robbery after
					// trimming.
					for (String crime : Value(row, "Crime").split(","))
						found |= crime.trim().equalsIgnoreCase(wanted);
					match &= found;
				} else
					match &= Value(row, field).equals(wanted);
			}
			if (match)
				rows.add(row);
		}
		return rows;
	}

	static String Reply(List<Map<String, String>> rows, String tags) {
		// With no rows the reply is an empty NewDataSet, which still starts with "<" and is
		// therefore sent as XML.
		StringBuilder xml = new StringBuilder("<NewDataSet>\n");
		for (Map<String, String> row : rows)
			Row(xml, row, tags);
		return xml.append("</NewDataSet>").toString();
	}

	static void Row(StringBuilder xml, Map<String, String> row, String tags) {
		xml.append("  <Table1>\n");
		for (String tag : tags.split(","))
			xml.append("    <").append(tag).append('>').append(Escape(Value(row, tag))).append("</").append(tag).append(">\n");
		xml.append("  </Table1>\n");
	}

	static String Escape(String s) {
		// Replacing "&" first keeps the ampersands added by the later replacements from being
		// escaped twice.
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	/**
	 * Used throughout, so missing fields compare as "" in both filters and replies.
	 */
	static String Value(Map<String, String> map, String name) {
		String v = map.get(name);
		return v == null ? "" : v;
	}

	/** form fields of the query string and of a url-encoded body */
	static Map<String, String> ReadForm(HttpRequest request) throws Exception {
		// The body is parsed after the query string, so a body field replaces a query field with
		// the same name.
		Map<String, String> form = new LinkedHashMap<String, String>();
		String uri = request.getRequestLine().getUri();
		if (uri.indexOf('?') >= 0)
			ParseForm(uri.substring(uri.indexOf('?') + 1), form);
		if (request instanceof HttpEntityEnclosingRequest && ((HttpEntityEnclosingRequest) request).getEntity() != null)
			ParseForm(EntityUtils.toString(((HttpEntityEnclosingRequest) request).getEntity(), "UTF-8"), form);
		return form;
	}

	static void ParseForm(String text, Map<String, String> form) throws Exception {
		// A pair without "=" gets an empty value, a repeated name keeps its last value, and
		// URLDecoder turns "+" into a space.
		for (String pair : text.split("&")) {
			if (pair.equals(""))
				continue;
			int eq = pair.indexOf('=');
			String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
			form.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
		}
	}

	/** the shipped rows */
	static Map<String, List<Map<String, String>>> LoadTables() throws Exception {
		// The resource name is resolved relative to this class's package.
		return LoadTables(MPPoliceAllHandler.class.getResourceAsStream("MPPoliceAllHandler.txt"));
	}

	/** tables of a data file: [Table], a line of column names, then rows, values separated by "|" */
	public static Map<String, List<Map<String, String>>> LoadTables(InputStream stream) throws Exception {
		Map<String, List<Map<String, String>>> tables = new HashMap<String, List<Map<String, String>>>();
		BufferedReader in = new BufferedReader(new InputStreamReader(stream, "UTF-8"));
		List<Map<String, String>> rows = null;
		String[] columns = null;
		// Blank and "#" lines are skipped; after a "[Table]" header, the next kept line is the
		// column list.
		for (String line; (line = in.readLine()) != null;) {
			if (line.trim().equals("") || line.startsWith("#"))
				continue;
			if (line.startsWith("[")) {
				rows = new ArrayList<Map<String, String>>();
				// The table name is the text between "[" and the first "]".
				tables.put(line.substring(1, line.indexOf(']')), rows);
				columns = null;
			} else if (columns == null) {
				// The header split drops trailing empty names.
				columns = line.split("\\|");
			} else {
				// The -1 limit keeps trailing empties, so "a|b|" gives three values; missing
				// values become "" and values beyond the header are ignored.
				String[] values = line.split("\\|", -1);
				Map<String, String> row = new LinkedHashMap<String, String>();
				for (int i = 0; i < columns.length; i++)
					row.put(columns[i], i < values.length ? values[i] : "");
				rows.add(row);
			}
		}
		in.close();
		return tables;
	}

	/** the rows an upload key received, as sent (a copy) */
	public static synchronized List<Map<String, String>> UploadedRows(String key) {
		// Each row map is copied, so callers cannot change the stored forms; an unknown key yields
		// an empty list.
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		if (Uploaded.containsKey(key))
			for (Map<String, String> row : Uploaded.get(key))
				rows.add(new LinkedHashMap<String, String>(row));
		return rows;
	}

	/** back to the shipped rows */
	public static synchronized void ResetRows() {
		// The next Answer reloads the resource, discarding uploaded rows and the station moves
		// made by CheckImeino.
		Tables = null;
		Uploaded.clear();
	}
}
