package app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Image cache for the Volley ImageLoader: each bitmap is a file in a folder under the cache dir,
 * and the least recently used files are deleted once the folder passes maxBytes.
 */
public class DiskBitmapCache implements ImageLoader.ImageCache {

    private final File dir;
    private final Bitmap.CompressFormat format;
    private final int quality;
    private final LruCache<String, File> files;

    /** name is the folder under context.getCacheDir(). */
    public DiskBitmapCache(Context context, String name, int maxBytes,
            Bitmap.CompressFormat format, int quality) {
        this.dir = new File(context.getCacheDir().getPath() + File.separator + name);
        this.format = format;
        this.quality = quality;
        this.files = new LruCache<String, File>(maxBytes) {
            @Override
            protected int sizeOf(String key, File file) {
                return (int) file.length();
            }

            @Override
            protected void entryRemoved(boolean evicted, String key, File oldFile, File newFile) {
                // A put under the same name replaces the entry but keeps its file.
                if (!oldFile.equals(newFile)) {
                    oldFile.delete();
                }
            }
        };
        dir.mkdirs();
        // Files left by an earlier run are taken in, oldest first.
        File[] existing = dir.listFiles();
        if (existing != null) {
            Arrays.sort(existing, new Comparator<File>() {
                @Override
                public int compare(File a, File b) {
                    return Long.valueOf(a.lastModified()).compareTo(b.lastModified());
                }
            });
            for (File file : existing) {
                files.put(file.getName(), file);
            }
        }
    }

    @Override
    public Bitmap getBitmap(String url) {
        File file = files.get(fileName(url));
        if (file == null) {
            return null;
        }
        return BitmapFactory.decodeFile(file.getPath());
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        String name = fileName(url);
        File file = new File(dir, name);
        try {
            OutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(format, quality, out);
            } finally {
                out.close();
            }
            files.put(name, file);
        } catch (IOException e) {
            file.delete();
        }
    }

    /** The key's two halves hashed, as Volley's DiskBasedCache names its files. */
    private static String fileName(String key) {
        int half = key.length() / 2;
        return String.valueOf(key.substring(0, half).hashCode())
                + String.valueOf(key.substring(half).hashCode());
    }
}
