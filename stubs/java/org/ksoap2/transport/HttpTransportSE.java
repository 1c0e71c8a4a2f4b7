/*
 * Stand-in for the outside library class org.ksoap2.transport.HttpTransportSE, which no package
 * registry serves: posts a SOAP 1.1 request to the service URL and parses the reply into the
 * envelope. An https URL goes through HttpsURLConnection, so its default socket factory applies.
 */
package org.ksoap2.transport;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.ksoap2.SoapEnvelope;
import org.xmlpull.v1.XmlPullParserException;

public class HttpTransportSE {
	private final String url;
	private static final int TIMEOUT = 20000;

	public HttpTransportSE(String url) {
		this.url = url;
	}

	public void call(String soapAction, SoapEnvelope envelope) throws IOException, XmlPullParserException {
		if (soapAction == null) {
			soapAction = "\"\"";
		} else if (!soapAction.startsWith("\"")) {
			soapAction = "\"" + soapAction + "\"";
		}
		byte[] request = envelope.createRequestData();
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
			conn.setRequestProperty("SOAPAction", soapAction);
			conn.setFixedLengthStreamingMode(request.length);
			OutputStream os = conn.getOutputStream();
			os.write(request);
			os.close();
			int status = conn.getResponseCode();
			InputStream is;
			if (status == HttpURLConnection.HTTP_OK) {
				is = conn.getInputStream();
			} else if (status == HttpURLConnection.HTTP_INTERNAL_ERROR && conn.getErrorStream() != null) {
				// a SOAP Fault comes with status 500
				is = conn.getErrorStream();
			} else {
				// ksoap2 throws an HttpResponseException carrying the status here; this stub
				// throws a plain IOException.
				throw new IOException("HTTP request failed, HTTP status: " + status);
			}
			try {
				envelope.parse(is);
			} finally {
				is.close();
			}
		} finally {
			conn.disconnect();
		}
	}
}
