package com.fennora.xiyou.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shrinks a picked photo before upload: getimage reads it scaled down, convertBitmapToFile
 * writes it as a JPEG file in the cache folder.
 */
public class ImageCompress {

    /**
     * Reads the image at srcPath, subsampled so that it is about 480x800 or a little larger.
     */
    public static Bitmap getimage(String srcPath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        int be = Math.max(options.outWidth / 480, options.outHeight / 800);
        options.inJustDecodeBounds = false;
        options.inSampleSize = Math.max(be, 1);
        return BitmapFactory.decodeFile(srcPath, options);
    }

    /**
     * Writes the bitmap as a JPEG (quality 80) to a new file in the cache folder, named after
     * name and the current time, so every pick keeps its own file.
     */
    public static File convertBitmapToFile(Context context, Bitmap bitmap, String name) {
        File file = new File(context.getCacheDir(), name + "_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.flush();
            out.close();
        } catch (IOException e) {
            Log.e("ImageCompress", "write failed", e);
        }
        return file;
    }
}
