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

    // At most 1280 pixels a side; the saved file has no EXIF orientation, so it is turned upright too
    public static void compressPic(String path) throws IOException {
        save(path, upright(path), 1280);
    }

    public static void rotateFileImgOrientation(String path) throws IOException {
        Matrix matrix = upright(path);
        if (!matrix.isIdentity()) {
            save(path, matrix, Integer.MAX_VALUE);
        }
    }

    private static Matrix upright(String path) throws IOException {
        int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
        Matrix matrix = new Matrix();
        matrix.setRotate(orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0);
        return matrix;
    }

    private static void save(String path, Matrix matrix, int maxSide) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            throw new IOException("Not a picture: " + path);
        }
        float scale = Math.min(1, maxSide / (float) Math.max(bitmap.getWidth(), bitmap.getHeight()));
        matrix.postScale(scale, scale);
        try (FileOutputStream out = new FileOutputStream(path)) {
            Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true)
                    .compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
    }
}
