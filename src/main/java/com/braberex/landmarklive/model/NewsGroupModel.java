/*
 * Holds one news group's identifier, name, creation text and text colour as plain strings, all
 * null until set.
 */
package com.braberex.landmarklive.model;

public class NewsGroupModel {
    private String ID;
    private String newsGroup;
    private String created;
    private String textColor;

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getID() {
        return ID;
    }

    /**
     * Behaves the same as the default constructor; the explicit super() adds nothing, but a public
     * no-arg constructor stays available.
     */
    public NewsGroupModel() {
        super();
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getNewsGroup() {
        return newsGroup;
    }

    public void setNewsGroup(String newsGroup) {
        this.newsGroup = newsGroup;
    }
}
