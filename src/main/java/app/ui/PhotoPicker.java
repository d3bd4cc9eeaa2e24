package app.ui;

import android.os.Environment;

import java.io.File;

/**
 * One photo pick: when the camera is chosen it holds the file the camera writes to.
 */
public class PhotoPicker {

    private File file;

    /** null until the camera was chosen. */
    public File getFile() {
        return file;
    }

    /** A new file in the camera folder for this pick. */
    File newFile() {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dir.mkdirs();
        file = new File(dir, System.currentTimeMillis() + ".jpg");
        return file;
    }
}
