/*
 * Reads the EXIF orientation tag of the image file at a path and applies the matching rotation or
 * mirror to a bitmap that has already been decoded. The file is only read for its tag, and the
 * pixels come from the bitmap argument.
 */
package com.braberex.landmarklive.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.util.Log;

import java.io.IOException;

public class ExifUtil {

    /**
     * Turns a photo upright by the EXIF orientation stored in the file at src. A null bitmap, or
     * a src that is no readable file (a server URL), gives the bitmap back as it is.
     */
    public static Bitmap rotateBitmap(String src, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int orientation;
        try {
            // A file with no orientation tag reads as ORIENTATION_NORMAL, so it falls through to
            // the default case.
            orientation = new ExifInterface(src).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        } catch (IOException e) {
            Log.e("ExifUtil", "" + e.getMessage());
            return bitmap;
        }
        Matrix matrix = new Matrix();
        switch (orientation) {
            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                // A mirror across the vertical axis, with no rotation.
                matrix.setScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                matrix.setRotate(180);
                break;
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                // Rotating by 180 and then mirroring horizontally gives a vertical flip, and
                // postScale makes the mirror apply after the rotation.
                matrix.setRotate(180);
                matrix.postScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_TRANSPOSE:
                // Transpose is a 90 degree rotation followed by a horizontal mirror.
                matrix.setRotate(90);
                matrix.postScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_ROTATE_90:
                matrix.setRotate(90);
                break;
            case ExifInterface.ORIENTATION_TRANSVERSE:
                // Transverse is a -90 degree rotation followed by a horizontal mirror.
                matrix.setRotate(-90);
                matrix.postScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                matrix.setRotate(-90);
                break;
            default:
                // Normal or unknown values return the same bitmap object, with no copy made.
                return bitmap;
        }
        // Builds a new, filtered bitmap and leaves the input untouched. For 90 and 270 degree
        // cases the size swaps, so a 4000x3000 input comes out 3000x4000.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
