/*
 * Holds one permission name string built from the app's package name.
 */
package com.info.observation.notebook;

public final class Manifest {
public static final class permission {
public static final String MAPS_RECEIVE="com.info.observation.notebook" +
".permission.MAPS_RECEIVE";
}
}
