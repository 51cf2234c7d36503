// Stand-in for uCrop (com.github.yalantis:ucrop): UCrop.of(source, destination) starts UCropActivity,
// which writes the source image (centre-cropped to the aspect ratio, if one is set) to the destination.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class UCrop {
    public static final int REQUEST_CROP = 69;
    public static final int RESULT_ERROR = 96;
    static final String EXTRA_INPUT_URI = "com.yalantis.ucrop.InputUri";
    static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";
    static final String EXTRA_ERROR = "com.yalantis.ucrop.Error";
    static final String EXTRA_ASPECT_RATIO_X = "com.yalantis.ucrop.AspectRatioX";
    static final String EXTRA_ASPECT_RATIO_Y = "com.yalantis.ucrop.AspectRatioY";
    static final String EXTRA_TITLE = "com.yalantis.ucrop.UcropToolbarTitleText";
    static final String EXTRA_BACKGROUND = "com.yalantis.ucrop.UcropRootViewBackgroundColor";

    private final Bundle extras = new Bundle();

    private UCrop(Uri source, Uri destination) {
        extras.putParcelable(EXTRA_INPUT_URI, source);
        extras.putParcelable(EXTRA_OUTPUT_URI, destination);
    }

    public static UCrop of(Uri source, Uri destination) { return new UCrop(source, destination); }

    /**
     * The library's UCrop also has withAspectRatio and withMaxResultSize on the builder itself.
     * Here, settings can only arrive through Options.
     */
    public UCrop withOptions(Options options) { extras.putAll(options.bundle); return this; }

    public void start(Activity activity) {
        activity.startActivityForResult(new Intent(activity, UCropActivity.class).putExtras(extras), REQUEST_CROP);
    }

    /**
     * The library also offers getError(intent) for a RESULT_ERROR result. That method does not
     * exist here, although EXTRA_ERROR is defined.
     */
    public static Uri getOutput(Intent intent) { return intent.getParcelableExtra(EXTRA_OUTPUT_URI); }

    /** Crop settings; the look and gesture ones are kept but this plain screen does not use them. */
    public static class Options {
        final Bundle bundle = new Bundle();

        public void withAspectRatio(float x, float y) {
            bundle.putFloat(EXTRA_ASPECT_RATIO_X, x);
            bundle.putFloat(EXTRA_ASPECT_RATIO_Y, y);
        }

        public void setToolbarTitle(String text) { bundle.putString(EXTRA_TITLE, text); }

        public void setRootViewBackgroundColor(int color) { bundle.putInt(EXTRA_BACKGROUND, color); }

        public void setCircleDimmedLayer(boolean b) { bundle.putBoolean("com.yalantis.ucrop.CircleDimmedLayer", b); }

        public void setShowCropFrame(boolean b) { bundle.putBoolean("com.yalantis.ucrop.ShowCropFrame", b); }

        public void setShowCropGrid(boolean b) { bundle.putBoolean("com.yalantis.ucrop.ShowCropGrid", b); }

        public void setHideBottomControls(boolean b) { bundle.putBoolean("com.yalantis.ucrop.HideBottomControls", b); }

        public void setToolbarCancelDrawable(int res) { bundle.putInt("com.yalantis.ucrop.ToolbarCancelDrawable", res); }

        public void setToolbarColor(int color) { bundle.putInt("com.yalantis.ucrop.ToolbarColor", color); }

        public void setLogoColor(int color) { bundle.putInt("com.yalantis.ucrop.UcropLogoColor", color); }

        public void setStatusBarColor(int color) { bundle.putInt("com.yalantis.ucrop.StatusBarColor", color); }

        public void setToolbarWidgetColor(int color) { bundle.putInt("com.yalantis.ucrop.UcropToolbarWidgetColor", color); }

        /**
         * The library names the third argument as the gesture for the aspect-ratio tab; here it is
         * only stored with the other two.
         */
        public void setAllowedGestures(int scale, int rotate, int all) {
            bundle.putIntArray("com.yalantis.ucrop.AllowedGestures", new int[]{scale, rotate, all});
        }
    }
}
