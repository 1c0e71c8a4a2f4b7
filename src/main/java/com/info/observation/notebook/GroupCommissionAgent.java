package com.info.observation.notebook;

import com.info.ObservationDto.ObservationCommisionAgentAndOtherDto;

import java.util.ArrayList;
import java.util.List;

/**
 * One beat of the beat-grouped list of commission agents and others: its heading and the rows of that beat.
 */
public class GroupCommissionAgent {
	/**
	 * Heading text, read directly since there is no getter.
	 */
	public String string;
	/**
	 * Final reference that starts empty and is filled in place.
	 */
	public final List<ObservationCommisionAgentAndOtherDto> children = new ArrayList<ObservationCommisionAgentAndOtherDto>();

	public GroupCommissionAgent(String string) {
		this.string = string;
	}

	/** Sets the heading, e.g. "BitName (n)" once the rows are counted. */
	public void changeName(String s) {
		this.string = s;
	}
}
