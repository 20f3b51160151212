/*
 * Expandable group of Category children. GenreAdapter parses the title it carries as JSON, and
 * this class also keeps the item list in a field.
 */
package com.braberex.landmarklive.expandable;

import com.braberex.landmarklive.model.Category;
import com.braberex.landmarklive.model.RequestModel;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.util.List;

/**
 * ExpandableGroup class for genres.
 */
public class Genre extends ExpandableGroup<Category> {

    /**
     * Holds the caller's list reference exactly as it was given.
     */
    List<Category> items;
    RequestModel requestModel;

    public Genre(String title, List<Category> items) {
        super(title, items);
        this.items = items;
    }
}
