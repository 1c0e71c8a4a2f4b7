/*
 * Stand-in for the outside library class org.ksoap2.serialization.SoapObject, which no package
 * registry serves: an XML element of a SOAP message with its named, ordered properties. In a
 * parsed reply a property is a SoapObject when its element has child elements, else the
 * element's text (a String, "" when empty); names are local names (prefixes dropped).
 */
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

public class SoapObject {
	final String namespace;
	final String name;
	final List<String> propertyNames = new ArrayList<String>();
	final List<Object> propertyValues = new ArrayList<Object>();

	public SoapObject(String namespace, String name) {
		this.namespace = namespace;
		this.name = name;
	}

	public SoapObject addProperty(PropertyInfo propertyInfo) {
		add(propertyInfo.name, propertyInfo.value);
		return this;
	}

	void add(String propertyName, Object value) {
		propertyNames.add(propertyName);
		propertyValues.add(value);
	}

	/** The first property of that name; throws when there is none. */
	public Object getProperty(String propertyName) {
		int index = propertyNames.indexOf(propertyName);
		if (index < 0) {
			throw new RuntimeException("illegal property: " + propertyName);
		}
		return propertyValues.get(index);
	}

	public Object getProperty(int index) {
		return propertyValues.get(index);
	}

	public int getPropertyCount() {
		return propertyValues.size();
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder(name).append('{');
		for (int i = 0; i < propertyNames.size(); i++) {
			sb.append(propertyNames.get(i)).append('=').append(propertyValues.get(i)).append("; ");
		}
		return sb.append('}').toString();
	}
}
