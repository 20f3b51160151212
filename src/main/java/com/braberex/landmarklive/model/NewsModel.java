/*
 * Holds one news post's identifiers, group name, description, file reference, poster, post time,
 * post type and template as strings, each null until its setter runs.
 */
package com.braberex.landmarklive.model;

public class NewsModel {

    private String newsid;
    private String newsGroupname;

    /**
     * The group name and newsGroupId are stored independently; setting one never updates the
     * other, so a caller must keep them consistent.
     */
    public String getNewsGroupname() {
        return newsGroupname;
    }

    public void setNewsGroupname(String newsGroupname) {
        this.newsGroupname = newsGroupname;
    }

    public String getNewsid() {
        return newsid;
    }

    public void setNewsid(String newsid) {
        this.newsid = newsid;
    }

    public String getDescription() {
        return description;
    }

    public String getFileUpload() {
        return fileUpload;
    }

    public String getNewsGroupId() {
        return newsGroupId;
    }

    public String getPostBy() {
        return postBy;
    }

    public String getPostTime() {
        return postTime;
    }

    public String getPostTypeId() {
        return postTypeId;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFileUpload(String fileUpload) {
        this.fileUpload = fileUpload;
    }

    public void setNewsGroupId(String newsGroupId) {
        this.newsGroupId = newsGroupId;
    }

    public void setPostBy(String postBy) {
        this.postBy = postBy;
    }

    public void setPostTime(String postTime) {
        this.postTime = postTime;
    }

    public void setPostTypeId(String postTypeId) {
        this.postTypeId = postTypeId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    /**
     * These fields are declared after the accessors that use them; Java resolves field names
     * across the whole class body, so the order has no effect.
     */
    private String newsGroupId, description, fileUpload, postBy, postTime, postTypeId, templateId;

}
