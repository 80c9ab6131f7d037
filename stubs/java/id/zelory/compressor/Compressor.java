// Stand-in for Compressor 1.x of zelory (only 2.x/3.x are served, without getDefault): scales an
// image down and writes it as JPEG into the app's cache.
package id.zelory.compressor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Compresses images to at most {@link #MAX_SIDE} pixels a side, JPEG quality 80, into
 * {@code <cacheDir>/images/<name>}.
 */
public class Compressor {

    private static final int MAX_SIDE = 1280;
    private static Compressor sDefault;
    private final Context context;

    private Compressor(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized Compressor getDefault(Context context) {
        if (sDefault == null || sDefault.context != context.getApplicationContext()) {
            sDefault = new Compressor(context);
        }
        return sDefault;
    }

    public File compressToFile(File file) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        if (bitmap == null) {
            throw new IOException("Not an image: " + file);
        }
        File dir = new File(context.getCacheDir(), "images");
        dir.mkdirs();
        File out = new File(dir, file.getName());
        try (OutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
        }
        bitmap.recycle();
        return out;
    }
}
