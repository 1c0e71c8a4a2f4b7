/*
 * Stand-in server (not part of the app): the one HTTP host that every host the code names resolves to (stubs/hosts).
 * Port 80 on System.getProperty("standin.address", "127.0.0.1"), and 443 with TLS (key store stubs/standin.jks) for the
 * SOAP call. It serves
 *  - .../MPPoliceAllHandler.ashx and .../Login.ashx: the app's own server handler, com.info.observation.notebook.MPPoliceAllHandler;
 *  - .../CitizenCop.asmx: the vehicle registry's SOAP service getVehicleDataByRegNumber, from stubs/standin-data.txt [Registry];
 *  - .../MobileHandlerElectionApp.ashx?key=getAd: the ad service, from [Ad], its images from stubs/ads/ at /election/ads/;
 *  - .../UPloaderEChallan.ashx?filename= and .../UploadFeedbackImage.ashx?filename=: photo uploads (the body is the file);
 *  - /uploads/<name> on any host: uploaded photos, else the shipped ones of stubs/uploads/.
 */
package com.standin;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.apache.http.HttpVersion;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.message.BasicHttpEntityEnclosingRequest;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.protocol.HttpCoreContext;
import org.apache.http.util.EntityUtils;

import com.info.observation.notebook.MPPoliceAllHandler;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

public class StandInServer {

	static final String DIR = System.getProperty("standin.dir", "stubs");
	static final Map<String, byte[]> files = new ConcurrentHashMap<>();
	static HttpServer http;
	static HttpsServer https;
	static HttpServer[] servers;

	/** Starts the host once (idempotent). A server left running by another class loader (another Robolectric sandbox) is replaced. */
	public static synchronized void start() {
		Object running = System.getProperties().get("standin.running");
		if (http != null && running == servers)
			return;
		if (running instanceof HttpServer[])
			for (HttpServer s : (HttpServer[]) running)
				s.stop(0);
		try {
			String address = System.getProperty("standin.address", "127.0.0.1");
			http = HttpServer.create(new InetSocketAddress(address, 80), 50);
			https = HttpsServer.create(new InetSocketAddress(address, 443), 50);
			https.setHttpsConfigurator(new HttpsConfigurator(tls()));
			for (HttpServer s : new HttpServer[] { http, https }) {
				s.createContext("/", StandInServer::handle);
				s.setExecutor(Executors.newCachedThreadPool(r -> {
					Thread t = new Thread(r, "stand-in server");
					t.setDaemon(true);
					return t;
				}));
				s.start();
			}
			servers = new HttpServer[] { http, https };
			System.getProperties().put("standin.running", servers);
		} catch (Exception e) {
			stop();
			throw new IllegalStateException("stand-in server could not start", e);
		}
	}

	/** While down, the host is gone: every request fails with "connection refused". */
	public static synchronized void setDown(boolean down) {
		if (down)
			stop();
		else
			start();
	}

	/** Rows an upload key received, as sent (e.g. "InsertNewCrime"). */
	public static List<Map<String, String>> rows(String key) {
		return MPPoliceAllHandler.UploadedRows(key);
	}

	/** A photo stored by the upload handlers, or null. */
	public static byte[] uploadedFile(String name) {
		return files.get(name);
	}

	/** Forgets uploaded rows and files: back to the shipped data. */
	public static void reset() {
		MPPoliceAllHandler.ResetRows();
		files.clear();
	}

	static void stop() {
		if (http != null)
			http.stop(0);
		if (https != null)
			https.stop(0);
		if (System.getProperties().get("standin.running") == servers)
			System.getProperties().remove("standin.running");
		http = null;
		https = null;
		servers = null;
	}

	static SSLContext tls() throws Exception {
		KeyStore keys = KeyStore.getInstance("JKS");
		try (FileInputStream in = new FileInputStream(new File(DIR, "standin.jks"))) {
			keys.load(in, "changeit".toCharArray());
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(keys, "changeit".toCharArray());
		SSLContext context = SSLContext.getInstance("TLS");
		context.init(kmf.getKeyManagers(), null, null);
		return context;
	}

	static void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath().toLowerCase(Locale.ROOT);
			byte[] body = ex.getRequestBody().readAllBytes();
			if (path.endsWith("/mppoliceallhandler.ashx") || path.endsWith("/login.ashx"))
				handler(ex, body);
			else if (path.endsWith("/citizencop.asmx"))
				send(ex, 200, "text/xml; charset=utf-8", registry(new String(body, "UTF-8")));
			else if (path.endsWith("/mobilehandlerelectionapp.ashx"))
				send(ex, 200, "text/xml; charset=utf-8", dataSet(table("Ad")));
			else if (path.endsWith("/uploaderechallan.ashx") || path.endsWith("/uploadfeedbackimage.ashx")) {
				String name = query(ex, "filename");
				if (name == null || name.isEmpty())
					send(ex, 400, "text/plain", "filename missing");
				else {
					files.put(name, body);
					send(ex, 200, "text/plain", "OK");
				}
			} else if (path.startsWith("/uploads/")) {
				String name = URLDecoder.decode(ex.getRequestURI().getRawPath().substring("/uploads/".length()), "UTF-8");
				file(ex, files.containsKey(name) ? files.get(name) : shipped("uploads", name));
			} else if (path.startsWith("/election/ads/"))
				file(ex, shipped("ads", path.substring("/election/ads/".length())));
			else
				send(ex, 404, "text/plain", "Not found");
		} catch (Exception e) {
			send(ex, 500, "text/plain", "Error: " + e);
		} finally {
			ex.close();
		}
	}

	/** passes the request to the app's server handler through HttpCore's context */
	static void handler(HttpExchange ex, byte[] body) throws Exception {
		BasicHttpEntityEnclosingRequest request = new BasicHttpEntityEnclosingRequest(ex.getRequestMethod(), ex.getRequestURI().toString());
		ByteArrayEntity entity = new ByteArrayEntity(body);
		entity.setContentType(ex.getRequestHeaders().getFirst("Content-Type"));
		request.setEntity(entity);
		BasicHttpResponse response = new BasicHttpResponse(HttpVersion.HTTP_1_1, 200, "OK");
		HttpCoreContext context = HttpCoreContext.create();
		context.setAttribute(HttpCoreContext.HTTP_REQUEST, request);
		context.setAttribute(HttpCoreContext.HTTP_RESPONSE, response);
		new MPPoliceAllHandler().ProcessRequest(context);
		String type = response.getEntity().getContentType() == null ? "text/plain" : response.getEntity().getContentType().getValue();
		send(ex, response.getStatusLine().getStatusCode(), type, EntityUtils.toByteArray(response.getEntity()));
	}

	/** SOAP 1.1 reply of getVehicleDataByRegNumber: the rows whose VEHICLE_NUMBER is Veh_Regn_No, as a .NET DataSet diffgram */
	static String registry(String soapRequest) throws Exception {
		// Only the Veh_Regn_No element is read. The SOAPAction header and the operation element
		// are ignored, so any request to this path gets a getVehicleDataByRegNumber reply, whereas
		// an ASP.NET .asmx service picks the web method from them.
		Matcher m = Pattern.compile("<(?:[\\w-]+:)?Veh_Regn_No\\b[^>]*>([^<]*)<").matcher(soapRequest);
		String number = m.find() ? m.group(1).replaceAll("\\s+", "") : "";
		StringBuilder rows = new StringBuilder();
		int i = 0;
		for (Map<String, String> row : table("Registry")) {
			if (!row.get("VEHICLE_NUMBER").equalsIgnoreCase(number))
				continue;
			rows.append("<Table diffgr:id=\"Table").append(++i).append("\" msdata:rowOrder=\"").append(i - 1).append("\">");
			for (Map.Entry<String, String> field : row.entrySet())
				rows.append('<').append(field.getKey()).append('>').append(escape(field.getValue())).append("</").append(field.getKey()).append('>');
			rows.append("</Table>");
		}
		// No xs:schema comes ahead of the diffgram here, though an ASP.NET web service writes one
		// before the diffgram of a DataSet it returns. A client that reads the column types from
		// the schema finds none.
		return "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
				+ "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
				+ "<getVehicleDataByRegNumberResponse xmlns=\"http://CitizenCop/\"><getVehicleDataByRegNumberResult>"
				+ "<diffgr:diffgram xmlns:msdata=\"urn:schemas-microsoft-com:xml-msdata\" xmlns:diffgr=\"urn:schemas-microsoft-com:xml-diffgram-v1\">"
				+ "<NewDataSet xmlns=\"\">" + rows + "</NewDataSet></diffgr:diffgram>"
				+ "</getVehicleDataByRegNumberResult></getVehicleDataByRegNumberResponse></soap:Body></soap:Envelope>";
	}

	static String dataSet(List<Map<String, String>> rows) {
		StringBuilder xml = new StringBuilder("<NewDataSet>");
		for (Map<String, String> row : rows) {
			xml.append("<Table1>");
			for (Map.Entry<String, String> field : row.entrySet())
				xml.append('<').append(field.getKey()).append('>').append(escape(field.getValue())).append("</").append(field.getKey()).append('>');
			xml.append("</Table1>");
		}
		return xml.append("</NewDataSet>").toString();
	}

	/** rows of one [Table] of stubs/standin-data.txt (the format of the handler's own data file) */
	static List<Map<String, String>> table(String name) throws Exception {
		try (FileInputStream in = new FileInputStream(new File(DIR, "standin-data.txt"))) {
			return MPPoliceAllHandler.LoadTables(in).get(name);
		}
	}

	static byte[] shipped(String folder, String name) throws IOException {
		File f = new File(new File(DIR, folder), name);
		return !name.contains("/") && !name.contains("..") && f.isFile() ? Files.readAllBytes(f.toPath()) : null;
	}

	static String query(HttpExchange ex, String name) throws IOException {
		String q = ex.getRequestURI().getRawQuery();
		if (q != null)
			for (String pair : q.split("&"))
				if (pair.startsWith(name + "="))
					return URLDecoder.decode(pair.substring(name.length() + 1), "UTF-8");
		return null;
	}

	static void file(HttpExchange ex, byte[] data) throws IOException {
		if (data == null)
			send(ex, 404, "text/plain", "Not found");
		else
			send(ex, 200, "application/octet-stream", data);
	}

	static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	static void send(HttpExchange ex, int status, String type, String text) throws IOException {
		send(ex, status, type, text.getBytes("UTF-8"));
	}

	static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(data);
		}
	}
}
