// Stand-in for the device's media store (content://media), which Robolectric does not have: rows of
// files kept in a folder, as a gallery, a camera app or a file picker would hand them to the app.
package com.braberex.landmarklive.market;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps media rows in memory, with each row's bytes in a file under the cache directory's media
 * folder. insert assigns ids and paths, and add writes the bytes. query, openFile, getType and
 * update find rows by URI.
 */
public class MediaStoreStandIn extends ContentProvider {

    /**
     * These lists run in parallel, so the URI at index i belongs to the row at index i. Nothing is
     * ever removed from them, so ids are never reused.
     */
    private final List<Uri> uris = new ArrayList<>();
    private final List<ContentValues> rows = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    /** Keeps a file of these bytes under the collection (e.g. MediaStore.Images.Media.EXTERNAL_CONTENT_URI). */
    public Uri add(Uri collection, String name, String mimeType, byte[] data) throws IOException {
        ContentValues row = new ContentValues();
        row.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        row.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
        // insert fills in the DATA path, so the bytes can only be written once the row exists; the
        // row is read back by its URI for that path.
        Uri uri = insert(collection, row);
        try (FileOutputStream out = new FileOutputStream(row(uri).getAsString(MediaStore.MediaColumns.DATA))) {
            out.write(data);
        }
        return uri;
    }

    @Override
    public Uri insert(Uri collection, ContentValues values) {
        ContentValues row = new ContentValues(values);
        File dir = new File(getContext().getCacheDir(), "media");
        dir.mkdirs();
        // Ids count rows across all collections. The second file ever added gets id 2 and path
        // media/2_back.png, whichever collection it joins, and the prefix keeps equal display
        // names apart.
        row.put(MediaStore.MediaColumns.DATA, new File(dir, (rows.size() + 1) + "_" + row.getAsString(MediaStore.MediaColumns.DISPLAY_NAME)).getPath());
        Uri uri = ContentUris.withAppendedId(collection, rows.size() + 1);
        uris.add(uri);
        rows.add(row);
        return uri;
    }

    private ContentValues row(Uri uri) {
        int i = uris.indexOf(uri);
        return i < 0 ? null : rows.get(i);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // With no projection the cursor carries id, path, size, display name and MIME type. A
        // column the row lacks comes back null.
        String[] columns = projection != null ? projection : new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA,
                MediaStore.MediaColumns.SIZE, OpenableColumns.DISPLAY_NAME, MediaStore.MediaColumns.MIME_TYPE};
        MatrixCursor cursor = new MatrixCursor(columns);
        // Newest rows come first. A URI matches its own row or, as a collection, every item under
        // it: the images collection returns both images, while an item URI returns only that one.
        for (int i = rows.size() - 1; i >= 0; i--) {
            Uri item = uris.get(i);
            if (item.equals(uri) || item.toString().startsWith(uri + "/")) {
                File file = new File(rows.get(i).getAsString(MediaStore.MediaColumns.DATA));
                Object[] values = new Object[columns.length];
                for (int c = 0; c < columns.length; c++) {
                    // The id is parsed from the item URI, and the size is read from the file at
                    // query time, so it reflects the bytes actually written.
                    values[c] = columns[c].equals(MediaStore.MediaColumns._ID) ? ContentUris.parseId(item)
                            : columns[c].equals(MediaStore.MediaColumns.SIZE) ? file.length() : rows.get(i).get(columns[c]);
                }
                cursor.addRow(values);
            }
        }
        return cursor;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        ContentValues row = row(uri);
        if (row == null) {
            throw new FileNotFoundException(uri.toString());
        }
        // A mode such as "r" or "w" becomes open flags through ParcelFileDescriptor.parseMode.
        return ParcelFileDescriptor.open(new File(row.getAsString(MediaStore.MediaColumns.DATA)), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public String getType(Uri uri) {
        ContentValues row = row(uri);
        return row == null ? null : row.getAsString(MediaStore.MediaColumns.MIME_TYPE);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        ContentValues row = row(uri);
        if (row != null) {
            // New values are merged over the stored row. The count is 1 only when the URI named a
            // row.
            row.putAll(values);
        }
        return row == null ? 0 : 1;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }
}
