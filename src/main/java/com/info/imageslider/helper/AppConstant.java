/*
 * Holds shared image-slider settings: grid column count, grid padding in dp, an album name, and
 * accepted image file extensions.
 */
package com.info.imageslider.helper;

import java.util.Arrays;
import java.util.List;

public class AppConstant {
	
	public static final int NUM_OF_COLUMNS = 3;
	public static final int GRID_PADDING = 8; // in dp
	
	public static final String PHOTO_ALBUM = "Your Neighbour";
	
	// supported file formats
	public static final List<String> FILE_EXTN = Arrays
			.asList("jpg", "jpeg", "png");

}
