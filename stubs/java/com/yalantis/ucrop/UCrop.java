// Stand-in for uCrop (com.yalantis.ucrop), which no registry here serves: starts UCropActivity to
// crop one picture to the chosen aspect ratio and save it at the destination.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public class UCrop {

    static final String EXTRA_INPUT_URI = "com.yalantis.ucrop.InputUri";
    public static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";
    static final String EXTRA_ASPECT_RATIO_X = "com.yalantis.ucrop.AspectRatioX";
    static final String EXTRA_ASPECT_RATIO_Y = "com.yalantis.ucrop.AspectRatioY";
    public static final String EXTRA_OUTPUT_IMAGE_WIDTH = "com.yalantis.ucrop.ImageWidth";
    public static final String EXTRA_OUTPUT_IMAGE_HEIGHT = "com.yalantis.ucrop.ImageHeight";
    public static final String EXTRA_OUTPUT_CROP_ASPECT_RATIO = "com.yalantis.ucrop.CropAspectRatio";

    private final Uri source;
    private final Uri destination;
    private Options options = new Options();

    private UCrop(Uri source, Uri destination) {
        this.source = source;
        this.destination = destination;
    }

    /** The other paths are the rest of a multi-picture selection; this stand-in crops the first. */
    public static UCrop of(Uri source, Uri destination, ArrayList<String> dataSource) {
        return new UCrop(source, destination);
    }

    public UCrop withOptions(Options options) {
        this.options = options;
        return this;
    }

    public void setImageEngine(UCropImageEngine engine) {
        // The stand-in decodes the picture itself.
    }

    public void start(Activity activity, Fragment fragment, int requestCode) {
        Intent intent = new Intent(activity, UCropActivity.class)
                .putExtra(EXTRA_INPUT_URI, source)
                .putExtra(EXTRA_OUTPUT_URI, destination)
                .putExtra(EXTRA_ASPECT_RATIO_X, options.aspectX)
                .putExtra(EXTRA_ASPECT_RATIO_Y, options.aspectY);
        fragment.startActivityForResult(intent, requestCode);
    }

    public static class Options {
        private float aspectX;
        private float aspectY;

        public void withAspectRatio(float x, float y) {
            aspectX = x;
            aspectY = y;
        }

        /** The destination Uri already names the output file. */
        public void setCropOutputPathDir(String dir) {
        }

        /** No dragging in this stand-in: the crop is centred. */
        public void isCropDragSmoothToCenter(boolean smooth) {
        }

        /** Only one picture is cropped, so none can be skipped. */
        public void isForbidSkipMultipleCrop(boolean forbid) {
        }

        /** No zooming in this stand-in. */
        public void setMaxScaleMultiplier(float multiplier) {
        }
    }
}
