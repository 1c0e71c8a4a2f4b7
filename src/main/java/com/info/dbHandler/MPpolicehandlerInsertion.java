/*
 * Declares an empty public class with no fields or methods.
 */
package com.info.dbHandler;

public class MPpolicehandlerInsertion {
}
