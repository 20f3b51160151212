/*
 * Holds one record of eleven string fields plus a list of SubCategorys, with getters and setters,
 * and can be carried in an Intent or Bundle as a Parcelable. writeToParcel and the Parcel
 * constructor must list the eleven strings in the same order, because a Parcel is read back by
 * position, not by name. The sub-category list is left out of the Parcel, so a copy rebuilt from
 * one has that list null.
 */
package com.braberex.landmarklive.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class Category implements Parcelable {

    private String id;
    private String name;
    private String status;
    private String actual_status;
    private String request_id;
    private String membername;
    private String date;
    private String application_date;
    private String created_date;
    private String approved_date;
    private String closed_date;
    /**
     * Not written to a Parcel: SubCategorys is not Parcelable.
     */
    private ArrayList<SubCategorys> subCategorySArrayList;

    /**
     * Leaves every field null until its setter is called.
     */
    public Category() {
    }

    /**
     * Reads the strings in writeToParcel's order; adding a field on one side only shifts every
     * later value, so inserting a string after name would make status read that new value.
     */
    protected Category(Parcel in) {
        id = in.readString();
        name = in.readString();
        status = in.readString();
        actual_status = in.readString();
        request_id = in.readString();
        membername = in.readString();
        date = in.readString();
        application_date = in.readString();
        created_date = in.readString();
        approved_date = in.readString();
        closed_date = in.readString();
    }

    /**
     * Parcelable requires this static CREATOR to rebuild Category objects and arrays when they are
     * read from a Parcel.
     */
    public static final Creator<Category> CREATOR = new Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel in) {
            return new Category(in);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getActual_status() {
        return actual_status;
    }

    public void setActual_status(String actual_status) {
        this.actual_status = actual_status;
    }

    /**
     * request_id and created_date have setters but no getters, so outside this class they are only
     * carried through the Parcel.
     */
    public void setRequest_id(String request_id) {
        this.request_id = request_id;
    }

    public String getMembername() {
        return membername;
    }

    public void setMembername(String membername) {
        this.membername = membername;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getApplication_date() {
        return application_date;
    }

    public void setApplication_date(String application_date) {
        this.application_date = application_date;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    public String getApproved_date() {
        return approved_date;
    }

    public void setApproved_date(String approved_date) {
        this.approved_date = approved_date;
    }

    public String getClosed_date() {
        return closed_date;
    }

    public void setClosed_date(String closed_date) {
        this.closed_date = closed_date;
    }

    /**
     * Returns the stored list itself, so a caller's changes to it show up in this object.
     */
    public ArrayList<SubCategorys> getSubCategorySArrayList() {
        return subCategorySArrayList;
    }

    public void setSubCategorySArrayList(ArrayList<SubCategorys> subCategorySArrayList) {
        this.subCategorySArrayList = subCategorySArrayList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the eleven strings in field order, ending with closed_date; keep this in step with
     * the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(status);
        dest.writeString(actual_status);
        dest.writeString(request_id);
        dest.writeString(membername);
        dest.writeString(date);
        dest.writeString(application_date);
        dest.writeString(created_date);
        dest.writeString(approved_date);
        dest.writeString(closed_date);
    }
}
