/*
 * Stand-in for CropUtil of the image picker library (see ImageSelectorActivity).
 */
package com.yongchun.library.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.FileOutputStream;
import java.io.IOException;

public class CropUtil {

    /**
     * Scales the picture down to at most 1280 pixels a side, keeping its EXIF orientation.
     */
    public static void compressPic(String path) throws IOException {
        String orientation = new ExifInterface(path).getAttribute(ExifInterface.TAG_ORIENTATION);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false;
        while (Math.max(options.outWidth, options.outHeight) / Math.max(1, options.inSampleSize) > 1280) {
            options.inSampleSize = Math.max(1, options.inSampleSize) * 2;
        }
        save(BitmapFactory.decodeFile(path, options), path);
        if (orientation != null) {
            ExifInterface exif = new ExifInterface(path);
            exif.setAttribute(ExifInterface.TAG_ORIENTATION, orientation);
            exif.saveAttributes();
        }
    }

    /**
     * Turns the picture upright by its EXIF orientation.
     */
    public static void rotateFileImgOrientation(String path) throws IOException {
        int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
        int degrees = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
        if (degrees != 0) {
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            save(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true), path);
        }
    }

    private static void save(Bitmap bitmap, String path) throws IOException {
        if (bitmap == null) {
            throw new IOException("Not a picture: " + path);
        }
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
    }
}
