/*
 * Stand-in for the sectioned-recyclerview library's Section type (no registry serves it):
 * a section of a SectionRecyclerViewAdapter, with the child rows shown under its header.
 */
package com.intrusoft.sectionedrecyclerview;

import java.util.List;

public interface Section<C> {

    List<C> getChildItems();
}
