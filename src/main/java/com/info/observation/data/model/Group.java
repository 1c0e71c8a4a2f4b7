/*
 * Pairs a text label with an empty, mutable list of child strings; the two-argument constructor
 * also keeps a Group in g.
 */
package com.info.observation.data.model;

import java.util.ArrayList;
import java.util.List;

public class Group {
    public String string;
    public final List<String> children = new ArrayList<String>();
Group g;
    public Group(String string)
    {
        this.string=string;

    }
    public Group(String string ,Group g)
    {
        this.string=string;
        this.g=g;
    }
}
