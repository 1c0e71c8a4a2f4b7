/*
 * Stand-in for the outside library class org.ksoap2.serialization.PropertyInfo, which no package
 * registry serves: the name and value of one parameter of a SOAP request.
 */
package org.ksoap2.serialization;

public class PropertyInfo {
	String name;
	Object value;

	public PropertyInfo() {
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setValue(Object value) {
		this.value = value;
	}
}
