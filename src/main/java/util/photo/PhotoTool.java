/*
 * Static helpers for image files. They decode bitmaps from assets, manage a cache folder, choose a
 * save folder on external or internal storage, and write a bitmap in the background before
 * registering it with the media store. saveBitmap ties these together: it picks the target file,
 * writes it through BitmapUtils, optionally runs scanMedia, and reports the outcome to a
 * SaveCallback on the main thread.
 */
package util.photo;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import cn.common.util.file.FileUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * static utility methods for photo tool.
 */
public class PhotoTool {

    private static String lastPath = "";

    /**
     * Decodes an image from the assets.
     *
     * @param context   context
     * @param assetName image file name in assets.
     */
    public static Bitmap decodeAsset(Context context, String assetName) {
        // Returns null when the asset cannot be opened; try-with-resources closes the stream after
        // decoding. BitmapFactory also returns null for data it cannot decode.
        AssetManager am = context.getAssets();
        try (InputStream in = am.open(assetName)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
        }
        return null;
    }



    /**
     * Get the image cache directory, creating it if needed.
     *
     * @return cache directory
     */
    public static File getImageCacheDir() {
        // The folder name is appended straight to FileUtils.getRootPath(), with no separator added
        // here.
        File file = new File(FileUtils.getRootPath() + "cacheimage");
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * Returns a file in the image cache, deleting any existing file of that name.
     */
    public static File getCaptureFile(String fileName) {
        // With a null name the file is capture.jpg. Any existing file of the chosen name is
        // deleted so the caller starts from an empty path, and errors from the deletion are
        // ignored.
        File file = new File(getImageCacheDir().getAbsolutePath(), "capture.jpg");
        if (fileName != null) {
            file = new File(getImageCacheDir().getAbsolutePath(), fileName);
        }
        try {
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
        }
        return file;
    }


    public static String getSaveDirectory(Context context) {

        String dir;

        // 先判断SDCard是否存在
        boolean bHaveSdcard = true;
        // Any state other than MEDIA_MOUNTED, including a read-only mount, selects internal
        // storage.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) { // 不存在
            bHaveSdcard = false;
        }

        Log.v("savePhotoTool", "savePhotoToolbHaveSdcard :" + bHaveSdcard);
        dir = resolveSaveDirectory(context, bHaveSdcard);

        return dir;
    }

    public static String resolveSaveDirectory(Context context, boolean sdCard) {

        String dir = "";
        if (sdCard) {
            // The external path ends in a separator and the internal one does not; new File(dir,
            // name) in saveBitmap accepts both.
            dir = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DCIM).toString()
                    + File.separator + "PinkFilters" + File.separator;
            File file = new File(dir);
            if (!file.exists()) { // 不存在，创建目录
                file.mkdirs();
            }
        } else {
            // Context.getDir returns an app-private directory and creates it if it is absent.
            dir = context.getDir("SweetCam", Context.MODE_PRIVATE).getAbsolutePath();
            File file = new File(dir);
            if (!file.exists()) { // 不存在，创建目录
                file.mkdirs();
            }
        }
        return dir;
    }


    /**
     * Saves the bitmap to a file in the background and reports the saved path.
     *
     * @param context    context
     * @param bitmap     bitmap to save
     * @param needScan   scan photo
     * @param targetPath target file path, or null for a new file in the save directory
     * @param callback   called with the saved path, or with false when the file cannot be written
     */
    public static void saveBitmap(final Context context, final Bitmap bitmap,
                                  final boolean needScan, final String targetPath, final SaveCallback callback) {
        synchronized (PhotoTool.class) {
                // The subscribe body runs on Schedulers.io(), and both consumers run on the
                // Android main thread, so the callback may update views.
                Observable.create(new ObservableOnSubscribe<File>() {
                    @Override
                    public void subscribe(ObservableEmitter<File> e) throws Exception {
                        File file = null;
                        if (targetPath == null) {
                            // The name is built from the current time in milliseconds: a value of
                            // 1234567 gives img1234567.jpg.
                            String name = "img" + System.currentTimeMillis() + ".jpg";
                            file = new File(getSaveDirectory(context), name);
                        } else {
                            file = new File(targetPath);
                        }
                        // Any exception from writing or scanning ends the stream with an error,
                        // which reaches the second consumer and reports failure.
                        BitmapUtils.saveBitmap(bitmap, file);
                        // Scanning runs on the io thread before the file is emitted, so the
                        // callback receives the path only after registration.
                        if (needScan) {
                            scanMedia(file.getAbsolutePath(), context);
                        }
                        e.onNext(file);
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<File>() {
                        @Override
                        public void accept(File file) {
                            if (callback != null) {
                                callback.onSaved(true, file.getAbsolutePath());
                            }
                        }
                }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            if (callback != null) {
                                callback.onSaved(false, null);
                            }
                        }
                });
            }
    }

    //关联资料库，注册系统广播（同步数据库）
    public static void scanMedia(final String savePath, final Context context) {
        // 1. 关联资料库
        insertMediaStore(savePath, context);

        // 2. 注册一个系统广播，同步数据库
        broadcastMediaScan(savePath, context);

        // 3. 请求MediaScanner扫描指定文件
        scanWithMediaScanner(savePath, context);
    }

    public static void clearImageCacheDir() {
        try {
            // Deletes the cache folder through FileUtils; getImageCacheDir recreates it the next
            // time it is called.
            FileUtils.deleteFile(getImageCacheDir());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void insertMediaStore(final String savePath, final Context context) {
        try {
            Log.e("savePhotoTool", "scanPhotos1");
            // Registers the path in MediaStore with DATE_TAKEN set to the file's modification time
            // in milliseconds (0 if the file is missing), then notifies observers of its file URI.
            // Errors are swallowed so the other scan steps still run.
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, savePath);
            values.put(MediaStore.Images.Media.DATE_TAKEN, new File(savePath).lastModified());

            context.getContentResolver().insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            context.getContentResolver().notifyChange(
                    Uri.parse("file://" + savePath), null);
        } catch (Exception e) {
        }
    }

    private static void broadcastMediaScan(final String savePath, final Context context) {
        try {
            Log.e("savePhotoTool", "scanPhotos2");
            // Asks the system media scanner, through a broadcast, to pick up this one file; any
            // failure is swallowed.
            Intent intent = new Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(Uri.fromFile(new File(savePath)));
            context.sendBroadcast(intent);
        } catch (Exception e) {
        }
    }

    private static void scanWithMediaScanner(final String savePath, final Context context) {
        try {
            Log.e("savePhotoTool", "scanPhotos3");
            // Passing null MIME types lets the scanner infer the type, and the completion listener
            // does nothing.
            MediaScannerConnection.scanFile(context,
                    new String[]{savePath}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {

                        }
                    });
        } catch (Exception e) {
        }
    }


    public interface SaveCallback {
        /**
         * When success is false, filePath is null.
         */
        void onSaved(boolean success, String filePath);
    }
}
