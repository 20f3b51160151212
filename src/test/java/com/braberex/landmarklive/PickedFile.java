/*
 * Serves one file to the app as a content provider, so code that reads a picked document through a
 * Uri can be tested. of() stores the file, display name and MIME type in static fields, registers
 * the provider under the "picked" authority and returns a content Uri. query, getType and openFile
 * then answer from those fields whatever Uri they get. Because the fields are static, each call to
 * of replaces what every earlier Uri pointed at.
 */
package com.braberex.landmarklive;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileNotFoundException;

/** The device's gallery or file picker, for the tests: one picked file, with its name and type. */
public class PickedFile extends ContentProvider {
    /**
     * Shared by all instances and set only by of(); openFile and query both read it.
     */
    static File file;
    static String name;
    static String type;

    /** Serves the file as the picker's answer and returns the Uri the picker would hand back. */
    public static Uri of(File file, String name, String type) {
        PickedFile.file = file;
        PickedFile.name = name;
        PickedFile.type = type;
        // Registered before the Uri is returned, so a resolver given the Uri finds the authority.
        Robolectric.setupContentProvider(PickedFile.class, "picked");
        return Uri.parse("content://picked/" + name);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        // One row with the display name and the byte size taken from the file on disk.
        MatrixCursor c = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
        c.addRow(new Object[]{name, file.length()});
        return c;
    }

    @Override
    public String getType(Uri uri) {
        return type;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // Always read-only, whatever mode is asked for.
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
