package app.ui;

import com.eldarix.lele.AppContext;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Bitmap decoding, scaling and saving for photo uploads and shares, and the image host's URLs.
 */
public class ImageUtils {

    /** Same host as ImageBean and AlbumBean. */
    private static final String IMAGE_HOST = AppContext.serverUrl;

    /** Decodes the file with the largest power-of-two sample size that keeps it at least reqWidth x reqHeight. */
    public static Bitmap decodeSampledFile(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        while (options.outWidth / (sampleSize * 2) >= reqWidth
                && options.outHeight / (sampleSize * 2) >= reqHeight) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    /** Scales down so that the longer side is at most max; smaller bitmaps are returned as they are. */
    public static Bitmap scaleToMax(Bitmap bitmap, int max) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width <= max && height <= max) {
            return bitmap;
        }
        float scale = (float) max / Math.max(width, height);
        return Bitmap.createScaledBitmap(bitmap, Math.round(width * scale),
                Math.round(height * scale), true);
    }

    /** Turns the bitmap upright as the file's EXIF orientation says. */
    public static Bitmap rotateByExif(String path, Bitmap bitmap) {
        int degrees = 0;
        try {
            int orientation = new ExifInterface(path).getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                degrees = 90;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                degrees = 180;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                degrees = 270;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** 150 x 150 copy for a WeChat message thumbnail. */
    public static Bitmap makeThumbnail(Bitmap bitmap) {
        return Bitmap.createScaledBitmap(bitmap, 150, 150, true);
    }

    public static byte[] toPngBytes(Bitmap bitmap, boolean recycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        if (recycle) {
            bitmap.recycle();
        }
        return out.toByteArray();
    }

    /** Writes a JPEG named name into the app's files dir (getFilesDir()). */
    public static void saveJpeg(Context context, String name, Bitmap bitmap) throws IOException {
        OutputStream out = context.openFileOutput(name, Context.MODE_PRIVATE);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } finally {
            out.close();
        }
    }

    /** Writes a PNG to path and asks the media scanner to add it to the gallery. */
    public static void savePng(Context context, String path, Bitmap bitmap, int quality) throws IOException {
        File file = new File(path);
        OutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, quality, out);
        } finally {
            out.close();
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }

    /** File path of a picked image: a file uri's own path, or the media store's DATA column. */
    public static String getPathFromUri(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = context.getContentResolver().query(uri,
                new String[] {MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }

    public static Bitmap loadBitmap(Context context, String path) {
        return BitmapFactory.decodeFile(path);
    }

    /** URL of an uploaded image path on the image host; thumb gives its 128 px copy. */
    public static String buildImageUrl(String path, boolean thumb) {
        String url = IMAGE_HOST + (path.startsWith("/") ? path.substring(1) : path);
        return thumb ? build128ImageUrl(url) : url;
    }

    /** The host's resized copy: "{size}x{size}-" before the file name, as ImageBean.getImageUrl(size). */
    public static String buildResizedUrl(String url, int size) {
        int slash = url.lastIndexOf('/');
        return url.substring(0, slash + 1) + size + "x" + size + "-" + url.substring(slash + 1);
    }

    public static String build128ImageUrl(String url) {
        return buildResizedUrl(url, 128);
    }
}
