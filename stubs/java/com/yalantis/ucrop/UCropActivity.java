// Stand-in for uCrop's UCropActivity: writes the input image to the output Uri (centre-cropped to
// the aspect ratio, if set) and returns RESULT_OK with the output, or UCrop.RESULT_ERROR.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {
    public static final int NONE = 0, SCALE = 1, ROTATE = 2, ALL = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        setTitle(intent.getStringExtra(UCrop.EXTRA_TITLE));
        getWindow().getDecorView().setBackgroundColor(intent.getIntExtra(UCrop.EXTRA_BACKGROUND, 0xFF000000));
        Uri output = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        try {
            crop(intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI), output,
                    intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0), intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0));
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        } catch (IOException | RuntimeException e) {
            setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e));
        }
        // This stub calls finish() straight from onCreate, so no crop screen is ever shown. The
        // real UCropActivity opens an interactive editor and returns its result only when the user
        // confirms or cancels.
        finish();
    }

    private void crop(Uri source, Uri output, float ratioX, float ratioY) throws IOException {
        try (InputStream in = "file".equals(source.getScheme()) ? new FileInputStream(new File(source.getPath()))
                : getContentResolver().openInputStream(source);
             OutputStream out = "file".equals(output.getScheme()) ? new FileOutputStream(new File(output.getPath()))
                : getContentResolver().openOutputStream(output)) {
            if (in == null || out == null) throw new IOException("Cannot open " + source + " or " + output);
            if (ratioX <= 0 || ratioY <= 0) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                return;
            }
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) throw new IOException("Not an image: " + source);
            int w = bitmap.getWidth(), h = bitmap.getHeight();
            int cropW = Math.min(w, Math.round(h * ratioX / ratioY)), cropH = Math.min(h, Math.round(w * ratioY / ratioX));
            Bitmap.createBitmap(bitmap, (w - cropW) / 2, (h - cropH) / 2, Math.max(1, cropW), Math.max(1, cropH))
                    .compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }
}
