package com.norvitec.wisdomlock.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.dommy.qrcode.util.QRCodeUtil;
import com.google.zxing.WriterException;

/**
 * Makes QR code pictures (QRCodeUtil, zxing core).
 */
public class ZxingUtils {

    /**
     * Encodes content as a width x height QR code; a logo, when given, covers the middle fifth
     * (the high error correction level keeps the code readable). Returns null if it can't encode.
     */
    public static Bitmap createQRCode(String content, int width, int height, Bitmap logo) {
        Bitmap bitmap;
        try {
            bitmap = QRCodeUtil.encode(content, width, height);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
        if (logo != null) {
            int w = width / 5, h = height / 5;
            Rect target = new Rect((width - w) / 2, (height - h) / 2, (width + w) / 2, (height + h) / 2);
            new Canvas(bitmap).drawBitmap(logo, null, target, null);
        }
        return bitmap;
    }
}
