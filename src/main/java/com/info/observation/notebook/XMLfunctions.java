/*
 * Parses a reply string into a DOM Document, logging and returning null on any parse failure. It
 * also reads the text of the first matching descendant element, with "" when the element is
 * missing.
 */
package com.info.observation.notebook;

import java.io.StringReader;

import com.quaderex.commons.util.Loger;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/** Reads the server's NewDataSet/Table1 replies. */
public class XMLfunctions {

	public static Document XMLfromString(String xml) {
		try {
			InputSource is = new InputSource(new StringReader(xml));
			return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(is);
		} catch (Exception e) {
			Loger.e("XMLfunctions", "XML parse error: " + e.getMessage());
			// Callers must check for null, since a malformed reply yields no Document.
			return null;
		}
	}

	/** Text of the first descendant element named tagName, "" when absent or empty. */
	public static String getValue(Element item, String tagName) {
		// getElementsByTagName searches all descendants in document order, so a nested element
		// with the same name can be the one matched.
		NodeList n = item.getElementsByTagName(tagName);
		if (n.getLength() == 0)
			return "";
		Node node = n.item(0);
		// getTextContent concatenates the text of every descendant node of the matched element.
		String text = node.getTextContent();
		return text == null ? "" : text;
	}
}
