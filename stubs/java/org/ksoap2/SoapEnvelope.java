/*
 * Stand-in for the outside library class org.ksoap2.SoapEnvelope, which no package registry
 * serves. Written for this project from its one caller (the e-challan vehicle lookup): the
 * SOAP 1.1 frame of a request (Envelope, Header, Body) and of a reply. The reply's first body
 * element lands in bodyIn; for a SOAP Fault bodyIn is the fault's text (a String), not a SoapObject.
 */
package org.ksoap2;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import android.util.Xml;

public class SoapEnvelope {
	public static final int VER11 = 110;
	public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

	/** The reply's body: its first element, as parsed by parseBody. */
	public Object bodyIn;
	/** The request's body object. */
	public Object bodyOut;
	public int version;

	public SoapEnvelope(int version) {
		// Only stored: the frame is always SOAP 1.1, while ksoap2 switches the envelope namespace
		// for VER12.
		this.version = version;
	}

	/** The request as UTF-8 XML: the envelope with bodyOut written by writeBody. */
	public byte[] createRequestData() throws IOException {
		StringBuilder sb = new StringBuilder();
		sb.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		sb.append("<soap:Envelope xmlns:soap=\"").append(ENV)
				.append("\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"")
				.append(" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">");
		sb.append("<soap:Header/><soap:Body>");
		writeBody(sb);
		sb.append("</soap:Body></soap:Envelope>");
		return sb.toString().getBytes("UTF-8");
	}

	/** Writes bodyOut into the Body; this plain envelope writes its text. */
	protected void writeBody(StringBuilder sb) throws IOException {
		if (bodyOut != null) {
			sb.append(escape(bodyOut.toString()));
		}
	}

	/** Reads a reply envelope and sets bodyIn. */
	public void parse(InputStream is) throws IOException, XmlPullParserException {
		XmlPullParser parser = Xml.newPullParser();
		parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
		parser.setInput(is, null);
		parser.nextTag();
		parser.require(XmlPullParser.START_TAG, ENV, "Envelope");
		bodyIn = null;
		int depth = parser.getDepth();
		while (parser.next() != XmlPullParser.END_DOCUMENT) {
			if (parser.getEventType() == XmlPullParser.START_TAG && parser.getDepth() == depth + 1) {
				if (ENV.equals(parser.getNamespace()) && "Body".equals(parser.getName())) {
					readBody(parser);
					return;
				}
				// The Header is skipped; ksoap2 keeps it in headerIn.
				skip(parser);
			}
		}
		throw new XmlPullParserException("SOAP reply without Body");
	}

	private void readBody(XmlPullParser parser) throws IOException, XmlPullParserException {
		while (parser.next() != XmlPullParser.END_TAG) {
			if (parser.getEventType() != XmlPullParser.START_TAG) {
				continue;
			}
			if (ENV.equals(parser.getNamespace()) && "Fault".equals(parser.getName())) {
				// ksoap2 puts a SoapFault object in bodyIn; this stub puts its text, without
				// faultactor and detail.
				bodyIn = readFault(parser);
			} else {
				bodyIn = parseBody(parser);
			}
			return;
		}
	}

	/** The faultcode and faultstring of a Fault element, as text. */
	private String readFault(XmlPullParser parser) throws IOException, XmlPullParserException {
		String code = "";
		String text = "";
		while (parser.next() != XmlPullParser.END_TAG) {
			if (parser.getEventType() != XmlPullParser.START_TAG) {
				continue;
			}
			if ("faultcode".equals(parser.getName())) {
				code = parser.nextText();
			} else if ("faultstring".equals(parser.getName())) {
				text = parser.nextText();
			} else {
				skip(parser);
			}
		}
		return "SoapFault - faultcode: '" + code + "' faultstring: '" + text + "'";
	}

	/** Reads the body's first element (parser on its start tag, leaves it on its end tag). */
	protected Object parseBody(XmlPullParser parser) throws IOException, XmlPullParserException {
		String text = "";
		int depth = parser.getDepth();
		while (!(parser.next() == XmlPullParser.END_TAG && parser.getDepth() == depth)) {
			if (parser.getEventType() == XmlPullParser.TEXT) {
				text += parser.getText();
			}
		}
		return text;
	}

	protected static void skip(XmlPullParser parser) throws IOException, XmlPullParserException {
		int depth = parser.getDepth();
		while (!(parser.next() == XmlPullParser.END_TAG && parser.getDepth() == depth)) {
			if (parser.getEventType() == XmlPullParser.END_DOCUMENT) {
				throw new XmlPullParserException("unexpected end of document");
			}
		}
	}

	protected static String escape(String s) {
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '<':
				sb.append("&lt;");
				break;
			case '>':
				sb.append("&gt;");
				break;
			case '&':
				sb.append("&amp;");
				break;
			case '"':
				sb.append("&quot;");
				break;
			default:
				sb.append(c);
			}
		}
		return sb.toString();
	}
}
