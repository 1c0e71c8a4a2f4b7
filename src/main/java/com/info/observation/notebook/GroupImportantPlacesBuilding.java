package com.info.observation.notebook;

import com.info.ObservationDto.ObservationBuildingPlaceDto;

import java.util.ArrayList;
import java.util.List;

/**
 * One beat of the beat-grouped list of buildings and places: its heading and the rows of that beat.
 */
public class GroupImportantPlacesBuilding {
	/**
	 * Heading text, read directly since there is no getter.
	 */
	public String string;
	/**
	 * Final reference that starts empty and is filled in place.
	 */
	public final List<ObservationBuildingPlaceDto> children = new ArrayList<ObservationBuildingPlaceDto>();

	public GroupImportantPlacesBuilding(String string) {
		this.string = string;
	}

	/** Sets the heading, e.g. "BitName (n)" once the rows are counted. */
	public void changeName(String s) {
		this.string = s;
	}
}
