package com.norvitec.wisdomlock.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Image files: the app's picture folder, bitmaps saved there as JPEG, and pictures turned into
 * JPEG files before upload.
 */
public class ImageUtil {

    /** The app's picture folder, ending in a slash. */
    public static String PIC_PATH = picDir();

    private static String picDir() {
        File dir = AppContext.get().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(AppContext.get().getFilesDir(), "pictures");
        }
        return dir.getAbsolutePath() + File.separator;
    }

    /** Saves the bitmap as PIC_PATH/name.jpg and lets the media scanner list it in the gallery. */
    public static File saveBitmap(Bitmap bitmap, String name) {
        File file = saveBitmapNotNotify(bitmap, name);
        if (file != null) {
            MediaScannerConnection.scanFile(AppContext.get(), new String[]{file.getAbsolutePath()}, null, null);
        }
        return file;
    }

    /** Saves the bitmap as PIC_PATH/name.jpg; null if it can't be written. */
    public static File saveBitmapNotNotify(Bitmap bitmap, String name) {
        File dir = new File(PIC_PATH);
        dir.mkdirs();
        File file = new File(dir, name + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file;
        } catch (IOException e) {
            LogUtil.e("ImageUtil", "saveBitmap", e);
            return null;
        }
    }

    /**
     * The picture at path as a JPEG file in PIC_PATH, for upload; the path itself when it is
     * already a JPEG or can't be decoded.
     */
    public static String getJpgPath(String path) {
        if (path == null || path.toLowerCase().endsWith(".jpg") || path.toLowerCase().endsWith(".jpeg")) {
            return path;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return path;
        }
        File file = saveBitmapNotNotify(bitmap, String.valueOf(System.currentTimeMillis()));
        return file == null ? path : file.getAbsolutePath();
    }
}
