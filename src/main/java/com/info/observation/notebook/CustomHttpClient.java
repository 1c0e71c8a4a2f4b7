/*
 * Sends HTTP requests and hands back the response body as a string. executeHttpPost and
 * executeHttpGet both go through open, which sets the 30-second connect and read timeouts. They
 * then go through read, which picks the normal or error stream by status and disconnects on every
 * path. executeHttpPostImages sends one POST per photo file and reports a single pass or fail for
 * the whole list.
 */
package com.info.observation.notebook;

import android.content.Context;

import com.quaderex.commons.util.Loger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.apache.http.NameValuePair;

/** Form POST, plain GET and photo upload over HttpURLConnection; every caller runs it on an AsyncTask thread. */
public class CustomHttpClient {

	private static final int HTTP_TIMEOUT = 30 * 1000;

	/**
	 * Builds an application/x-www-form-urlencoded body: names and values are UTF-8 URL-encoded and
	 * joined with '&', so [(key,a b),(id,7)] becomes key=a+b&id=7. A null value is sent as
	 * "name=", and a null parameter list sends an empty body.
	 */
	public static String executeHttpPost(String url, ArrayList<NameValuePair> postParameters) throws Exception {
		StringBuilder form = new StringBuilder();
		if (postParameters != null) {
			for (NameValuePair pair : postParameters) {
				if (form.length() > 0)
					form.append('&');
				form.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=');
				if (pair.getValue() != null)
					form.append(URLEncoder.encode(pair.getValue(), "UTF-8"));
			}
		}
		HttpURLConnection con = open(url);
		con.setRequestMethod("POST");
		con.setDoOutput(true);
		con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
		OutputStream out = con.getOutputStream();
		out.write(form.toString().getBytes("UTF-8"));
		out.close();
		// An error status does not throw here; read returns the server's error body as the result
		// string.
		return read(con);
	}

	public static String executeHttpGet(String url) throws Exception {
		HttpURLConnection con = open(url);
		con.setRequestMethod("GET");
		return read(con);
	}

	/**
	 * Uploads each photo of a comma list ("a.jpg,b.jpg,") from CommanFunction.getFileLocation to
	 * uploadHandler?filename=<name>, the body being the file; false if one fails (a name with no file
	 * has nothing to send and is passed over).
	 */
	public static boolean executeHttpPostImages(Context context, String uploadHandler, String imageNames) {
		if (imageNames == null)
			return true;
		// Splitting "a.jpg,b.jpg," on commas gives [a.jpg, b.jpg], because split drops trailing
		// empty parts; the trim and length check also skip blanks such as " , ".
		for (String name : imageNames.split(",")) {
			name = name.trim();
			if (name.length() == 0)
				continue;
			File file = CommanFunction.getFileLocation(context, name);
			if (file == null || !file.exists()) {
				Loger.e("photo not found, not sent", name);
				continue;
			}
			try {
				HttpURLConnection con = open(uploadHandler + "?filename=" + URLEncoder.encode(name, "UTF-8"));
				con.setRequestMethod("POST");
				con.setDoOutput(true);
				con.setRequestProperty("Content-Type", "image/jpeg");
				OutputStream out = con.getOutputStream();
				InputStream in = new FileInputStream(file);
				byte[] buf = new byte[8192];
				for (int n; (n = in.read(buf)) > 0;)
					out.write(buf, 0, n);
				in.close();
				out.close();
				// Reading the response code waits for the server's reply; any status other than
				// 200 stops the loop, and the later photos are not sent.
				int code = con.getResponseCode();
				con.disconnect();
				if (code != HttpURLConnection.HTTP_OK)
					return false;
			} catch (Exception e) {
				Loger.e("Exception in image upload " + name, "" + e);
				// An exception also ends the whole upload at this photo.
				return false;
			}
		}
		return true;
	}

	private static HttpURLConnection open(String url) throws Exception {
		HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
		con.setConnectTimeout(HTTP_TIMEOUT);
		con.setReadTimeout(HTTP_TIMEOUT);
		return con;
	}

	private static String read(HttpURLConnection con) throws Exception {
		try {
			// A status below 400 reads the normal stream and anything else reads the error stream,
			// which can be null when there is no body; the result is then an empty string.
			InputStream in = con.getResponseCode() < 400 ? con.getInputStream() : con.getErrorStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			if (in != null) {
				byte[] buf = new byte[8192];
				for (int n; (n = in.read(buf)) > 0;)
					body.write(buf, 0, n);
				in.close();
			}
			return body.toString("UTF-8");
		} finally {
			con.disconnect();
		}
	}
}
