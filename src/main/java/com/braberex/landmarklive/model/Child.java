/*
 * Holds a named entry with an id, a boolean state, a position, a date, a status and remarks, and
 * travels through a Parcel with its fields written and read in one fixed order.
 */
package com.braberex.landmarklive.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Child implements Parcelable {

    private String name;
    private String id;
    private boolean state;
    private int position;
    private String date;
    /**
     * status and remarks are public, so callers can change them directly even though there are no
     * setters.
     */
    public String status;
    public String remarks;

    public Child(String name, String id, boolean state, int position, String date, String status, String remarks) {
        this.name = name;
        this.id = id;
        this.state = state;
        this.position = position;
        this.date = date;
        this.status = status;
        this.remarks = remarks;
    }

    /**
     * Must read in writeToParcel's order; state arrives as one byte, where any nonzero value is
     * true, and position arrives as an int.
     */
    protected Child(Parcel in) {
        name = in.readString();
        id = in.readString();
        state = in.readByte() != 0;
        position = in.readInt();
        date = in.readString();
        status = in.readString();
        remarks = in.readString();
    }

    public static final Creator<Child> CREATOR = new Creator<Child>() {
        @Override
        public Child createFromParcel(Parcel in) {
            return new Child(in);
        }

        @Override
        public Child[] newArray(int size) {
            return new Child[size];
        }
    };

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public boolean isState() {
        return state;
    }

    public String getDate() {
        return date;
    }

    public String getStatus() {
        return status;
    }

    public String getRemarks() {
        return remarks;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(id);
        dest.writeByte((byte) (state ? 1 : 0));
        dest.writeInt(position);
        dest.writeString(date);
        dest.writeString(status);
        dest.writeString(remarks);
    }
}
