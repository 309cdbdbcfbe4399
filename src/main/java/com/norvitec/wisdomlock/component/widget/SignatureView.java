/*
 * Records finger strokes into a single Path, draws it with a black 6-pixel stroke, and can render
 * it to a PNG file. touched tracks whether any line was drawn since creation or the last clear,
 * which lets callers tell an empty pad from a signed one.
 */
package com.norvitec.wisdomlock.component.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * A pad the user signs on with a finger; the strokes are saved as a PNG.
 */
public class SignatureView extends View {

    private final Path path = new Path();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean touched;

    public SignatureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6f);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each new touch starts a new subpath, so separate strokes are not joined by a
                // line.
                path.moveTo(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                path.lineTo(event.getX(), event.getY());
                // Only a move sets touched, so a bare tap leaves the pad counted as empty.
                touched = true;
                break;
            // Up, cancel and any other action are consumed without a redraw, since they add
            // nothing to the path.
            default:
                return true;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(path, paint);
    }

    public void clear() {
        path.reset();
        touched = false;
        invalidate();
    }

    public boolean getTouched() {
        return touched;
    }

    /**
     * Writes the signature to dir/name.png. With clearBlank the picture gets a white background
     * and a border of blankSpace pixels.
     */
    public File save(String dir, String name, boolean clearBlank, int blankSpace) throws IOException {
        int border = clearBlank ? blankSpace : 0;
        // Sizes are clamped to at least 1 because createBitmap rejects zero, which is what the
        // view reports before layout. A 300 by 120 view with blankSpace 20 gives a 340 by 160
        // bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(getWidth(), 1) + 2 * border,
                Math.max(getHeight(), 1) + 2 * border, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The background is white with or without clearBlank; the flag only decides the border.
        canvas.drawColor(Color.WHITE);
        // Shifting by the border places the strokes inside the margin rather than at the top-left
        // edge.
        canvas.translate(border, border);
        canvas.drawPath(path, paint);
        File folder = new File(dir);
        // An existing folder is reused; only a failed creation raises IOException.
        if (!folder.exists() && !folder.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File file = new File(folder, name + ".png");
        // try-with-resources closes the stream even if compress throws, and an existing file of
        // the same name is overwritten.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
