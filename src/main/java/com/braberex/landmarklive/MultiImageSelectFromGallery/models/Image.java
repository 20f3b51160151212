/*
 * Pairs an image file path with a selection flag, and can be sent in an Intent as a Parcelable.
 */
package com.braberex.landmarklive.MultiImageSelectFromGallery.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One image of the device, by its file path, as AlbumSelectActivity returns it under "images".
 */
public class Image implements Parcelable {
    public String path;
    public boolean isSelected;

    public Image(String path) {
        this.path = path;
    }

    /**
     * Reads back in the order writeToParcel writes: path first, then the flag as one byte, where
     * any nonzero value is true.
     */
    protected Image(Parcel in) {
        path = in.readString();
        isSelected = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable requires this static CREATOR to rebuild single instances and arrays on the
     * receiving side.
     */
    public static final Creator<Image> CREATOR = new Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel in) {
            return new Image(in);
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };
}
