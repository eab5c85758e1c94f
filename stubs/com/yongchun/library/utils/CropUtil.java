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
        Matrix matrix = new Matrix();
        Bitmap bitmap = decode(path);
        float scale = Math.min(1, 1280f / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        matrix.setScale(scale, scale);
        save(bitmap, matrix, path);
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
        Matrix matrix = new Matrix();
        matrix.setRotate(orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0);
        if (!matrix.isIdentity()) {
            save(decode(path), matrix, path);
        }
    }

    private static Bitmap decode(String path) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            throw new IOException("Not a picture: " + path);
        }
        return bitmap;
    }

    private static void save(Bitmap bitmap, Matrix matrix, String path) throws IOException {
        try (FileOutputStream out = new FileOutputStream(path)) {
            Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true)
                    .compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
    }
}
