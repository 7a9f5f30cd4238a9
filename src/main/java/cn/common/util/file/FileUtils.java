/*
 * Gives the external storage root with a trailing separator. Deletes a file or a whole directory
 * tree, children first, without checking whether each delete succeeded.
 */
package cn.common.util.file;

import android.os.Environment;

import java.io.File;

public class FileUtils {

    public static String getRootPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
    }

    public static void deleteFile(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }
}
