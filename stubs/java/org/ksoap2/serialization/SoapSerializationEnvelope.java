/*
 * Stand-in for the outside library class org.ksoap2.serialization.SoapSerializationEnvelope,
 * which no package registry serves: writes a SoapObject request into the SOAP body and reads
 * the reply's body element back as a SoapObject tree. With dotNet the request's parameters are
 * in the method's namespace (as .NET services expect), else in none.
 */
package org.ksoap2.serialization;

import java.io.IOException;

import org.ksoap2.SoapEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class SoapSerializationEnvelope extends SoapEnvelope {
	public boolean dotNet;

	public SoapSerializationEnvelope(int version) {
		super(version);
	}

	public void setOutputSoapObject(Object soapObject) {
		bodyOut = soapObject;
	}

	@Override
	protected void writeBody(StringBuilder sb) throws IOException {
		if (!(bodyOut instanceof SoapObject)) {
			super.writeBody(sb);
			return;
		}
		SoapObject request = (SoapObject) bodyOut;
		if (dotNet) {
			sb.append('<').append(request.name).append(" xmlns=\"").append(escape(request.namespace)).append("\">");
		} else {
			sb.append("<n0:").append(request.name).append(" xmlns:n0=\"").append(escape(request.namespace)).append("\">");
		}
		for (int i = 0; i < request.getPropertyCount(); i++) {
			String name = request.propertyNames.get(i);
			Object value = request.propertyValues.get(i);
			// No xsi type attribute is written; ksoap2 adds one per value unless implicitTypes is
			// set.
			sb.append('<').append(name).append(dotNet ? "" : " xmlns=\"\"").append('>');
			if (value != null) {
				sb.append(escape(value.toString()));
			}
			sb.append("</").append(name).append('>');
		}
		sb.append(dotNet ? "</" : "</n0:").append(request.name).append('>');
	}

	/** The element as a SoapObject whose properties are its child elements, read in turn. */
	@Override
	protected Object parseBody(XmlPullParser parser) throws IOException, XmlPullParserException {
		SoapObject element = new SoapObject(parser.getNamespace(), parser.getName());
		while (parser.next() != XmlPullParser.END_TAG) {
			if (parser.getEventType() == XmlPullParser.START_TAG) {
				element.add(parser.getName(), readValue(parser));
			}
		}
		return element;
	}

	/** A SoapObject when the element has child elements, else its text. */
	private Object readValue(XmlPullParser parser) throws IOException, XmlPullParserException {
		SoapObject element = new SoapObject(parser.getNamespace(), parser.getName());
		StringBuilder text = new StringBuilder();
		boolean children = false;
		while (parser.next() != XmlPullParser.END_TAG) {
			if (parser.getEventType() == XmlPullParser.START_TAG) {
				children = true;
				element.add(parser.getName(), readValue(parser));
			} else if (parser.getEventType() == XmlPullParser.TEXT) {
				text.append(parser.getText());
			}
		}
		// ksoap2 gives a SoapPrimitive for text; this stub gives a String.
		return children ? element : text.toString();
	}
}
