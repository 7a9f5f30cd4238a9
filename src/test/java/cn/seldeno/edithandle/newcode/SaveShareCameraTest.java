/*
 * Covers saving, sharing, rating prompts and replacing the photo through the camera screen.
 * External storage is mounted before each test, and saves go to a named folder under the public
 * DCIM directory. A save shows a loading dialog, writes a JPEG, passes it to the media scanner and
 * starts a share chooser, unless the rating dialog is due instead. The camera path runs through
 * the app's camera screen and a capture intent whose output file the test writes itself. A content
 * provider under the media authority hands back the file's own URI before the main screen reloads
 * the photo.
 */
package cn.seldeno.edithandle.newcode;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.ViewGroup;

import com.luck.picture.lib.permissions.RxPermissions;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.*;
import java.util.*;
import io.reactivex.plugins.RxJavaPlugins;

import cn.analog.real.camera.photo.filter.funcy.R;
import cn.seldeno.edithandle.newcode.filters.FilterPresets;
import cn.seldeno.edithandle.newcode.filters.ImageHolder;
import util.PreferenceHelper;
import org.wysaid.view.ImageGLSurfaceView;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;
import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class SaveShareCameraTest extends MainScreenTestBase {
    File dir;

    @Before
    public void mount() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Every save lands in this folder, so tests read it or block it here.
        dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "PinkFilters");
    }

    @Test
    public void saveWritesJpegScansItAndSharesIt() throws Exception {
        start();
        shadowOf(activity.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        Dialog loading = clickSave();
        idle();
        assertFalse(loading.isShowing());
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        File saved = dir.listFiles()[0];
        assertEquals(Uri.fromFile(saved), send.getParcelableExtra(Intent.EXTRA_STREAM));
        // The first two bytes must be 0xFFD8, the JPEG start-of-image marker.
        assertEquals(0xFFD8, new DataInputStream(new FileInputStream(saved)).readUnsignedShort());
        Bitmap bmp = BitmapFactory.decodeFile(saved.getPath());
        // The saved image keeps the edited photo's size of 1400 by 1050.
        assertEquals(1400, bmp.getWidth());
        assertEquals(1050, bmp.getHeight());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved.getAbsolutePath()));
    }

    @Test
    public void saveThatCannotWriteSaysSoAndSharesNothing() throws IOException {
        start();
        shadowOf(activity.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        // A plain file is created where the folder should be, so the save cannot make its
        // directory and must fail.
        dir.getParentFile().mkdirs();
        assertTrue(dir.createNewFile());
        assertNull(save());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Photo save failed", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().isEmpty());
    }

    @Test
    public void saveDeniedSavesNothing() {
        start();
        Dialog loading = clickSave();
        // Without a granted permission, the save first asks for write storage. The test answers
        // that request as denied by calling the permissions fragment directly.
        assertArrayEquals(new String[]{WRITE_EXTERNAL_STORAGE}, shadowOf(activity).getNextStartedActivity()
                .getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES));
        ((RxPermissions.PermissionsFragment) activity.getFragmentManager().findFragmentByTag("RxPermissions"))
                .onRequestPermissionsResult(42, new String[]{WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        idle();
        assertFalse(loading.isShowing());
        assertFalse(dir.exists() && dir.list().length > 0);
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().isEmpty());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void shareCountAndRatedFlagChooseBetweenChooserAndRatingDialog() {
        start();
        shadowOf(activity.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        // From a share count of 1, the first save still shares and the second shows the rating
        // dialog instead. After a positive rating, saves share again. Clearing HAS_RATED brings
        // the dialog back until the negative button dismisses it, and then the next save shares.
        PreferenceHelper.putInt(activity, "ShareCount", 1);
        assertNotNull(save());
        assertNull(save());
        click(shownRating(), BUTTON_POSITIVE);
        assertStorePage();
        assertNotNull(save());
        PreferenceHelper.putBoolean(activity, "HAS_RATED", false);
        assertNull(save());
        click(shownRating(), BUTTON_NEGATIVE);
        assertNotNull(save());
    }

    @Test
    public void backAsksForRatingUntilRated() {
        start();
        // Before any rating, back shows the rating dialog, and the negative button lets the
        // activity finish.
        activity.onBackPressed();
        click(shownRating(), BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
        start();
        activity.onBackPressed();
        click(shownRating(), BUTTON_POSITIVE);
        assertStorePage();
        // Rating opens the store page and keeps the screen open. After that, back shows no dialog
        // and finishes at once.
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cameraPhotoBecomesTheEditedPhoto() throws IOException {
        start();
        // A filter is picked first so that the test can see the camera photo clear it.
        tap(activity.filterListView, 0);
        ImageGLSurfaceView oldView = activity.glSurfaceView;
        IntentForResult camera = openCamera();
        CameraActivity cam = Robolectric.buildActivity(CameraActivity.class, camera.intent).setup().get();
        IntentForResult capture = shadowOf(cam).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        Uri out = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream o = new FileOutputStream(out.getPath())) {
            // The written capture is 2800 by 700. It is scaled to width 1400, giving 1400 by 350,
            // and the container keeps the 4:1 ratio.
            Bitmap.createBitmap(2800, 700, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, o);
        }
        shadowOf(cam).receiveResult(capture.intent, RESULT_OK, null);
        assertEquals(RESULT_OK, shadowOf(cam).getResultCode());
        assertTrue(cam.isFinishing());
        shadowOf(activity).receiveResult(camera.intent, RESULT_OK, null);
        idle();
        Bitmap photo = ImageHolder.image;
        assertEquals(1400, photo.getWidth());
        assertEquals(350, photo.getHeight());
        // A new GL view replaces the old one, and the old one is detached from the container.
        assertNotSame(oldView, activity.glSurfaceView);
        assertSame(activity.glSurfaceView, activity.mimageContainer.getChildAt(activity.mimageContainer.getChildCount() - 1));
        assertNull(oldView.getParent());
        activity.glSurfaceView.getResultBitmap(bmp -> assertSame(photo, bmp));
        assertEquals("", activity.glSurfaceView.getFilterConfig());
        assertSame(photo, ((BitmapDrawable) activity.originalImageView.getDrawable()).getBitmap());
        ViewGroup.LayoutParams lp = activity.mimageContainer.getLayoutParams();
        assertEquals(4f, lp.width / (float) lp.height, 0.05f);
        Bitmap thumb = BitmapFactory.decodeFile(FilterPresets.getLookupFilters().get(0).imagePath);
        assertEquals(150, thumb.getWidth());
        // The lookup thumbnails are remade from the new photo at width 150, which matches 350 *
        // 150 / 1400 = 37.5 cut to 37.
        assertEquals(37, thumb.getHeight());
    }

    @Test
    public void tooThinPhotoKeepsTheScreenUp() {
        start();
        List<Throwable> errors = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(errors::add);
        // A 1400 by 5 photo is set directly before the OK result arrives. Any error routed to
        // RxJava's error handler lands in the list, which must stay empty.
        ImageHolder.image = Bitmap.createBitmap(1400, 5, Bitmap.Config.ARGB_8888);
        shadowOf(activity).receiveResult(openCamera().intent, RESULT_OK, null);
        idle();
        assertEquals(List.of(), errors);
    }

    @Test
    public void cancelledCameraKeepsThePhoto() {
        start();
        tap(activity.filterListView, 0);
        Bitmap photo = ImageHolder.image;
        IntentForResult camera = openCamera();
        // Without any file written, both a cancelled capture and an OK result with an empty intent
        // must make the camera screen finish with RESULT_CANCELED.
        for (Intent answer : new Intent[]{null, new Intent()}) {
            CameraActivity cam = Robolectric.buildActivity(CameraActivity.class, camera.intent).setup().get();
            shadowOf(cam).receiveResult(shadowOf(cam).getNextStartedActivityForResult().intent,
                    answer == null ? RESULT_CANCELED : RESULT_OK, answer);
            assertEquals(RESULT_CANCELED, shadowOf(cam).getResultCode());
            assertTrue(cam.isFinishing());
        }
        ImageGLSurfaceView view = activity.glSurfaceView;
        // The cancelled result keeps the photo, the GL view and the earlier pick, which is item 0,
        // IMG_12 at full strength.
        shadowOf(activity).receiveResult(camera.intent, RESULT_CANCELED, null);
        idle();
        assertSame(photo, ImageHolder.image);
        assertSame(view, activity.glSurfaceView);
        assertEquals("@adjust lut lookupfilter/IMG_12.JPG 1.0", view.getFilterConfig());
    }

    /** The system's media scanner, which turns the camera's file URI into a media URI; here it keeps the file's. */
    public static class MediaScanner extends ContentProvider {
        public Bundle call(String method, String path, Bundle extras) {
            Bundle out = new Bundle();
            // The bundle returns a file URI built from the path it was given, under the
            // EXTRA_STREAM key.
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
            return out;
        }

        /**
         * Only call does real work; the other members return empty values so that the provider can
         * be registered.
         */
        public boolean onCreate() { return true; }
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    private IntentForResult openCamera() {
        Robolectric.setupContentProvider(MediaScanner.class, "media");
        // Registers the provider each time the camera is opened. Invalid image data is disallowed,
        // so decoding a broken or unwritten file fails instead of giving a fake bitmap.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        activity.topbar.findViewById(R.id.camerabutton).performClick();
        IntentForResult r = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(3023, r.requestCode);
        assertEquals(CameraActivity.class.getName(), r.intent.getComponent().getClassName());
        return r;
    }

    private Dialog clickSave() {
        activity.topbar.findViewById(R.id.savebutton).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        return loading;
    }

    private Intent save() {
        clickSave();
        idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    private AlertDialog shownRating() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(d.isShowing());
        // Exactly one dialog may be showing, so the loading dialog must be gone before the rating
        // dialog appears.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count());
        assertEquals(activity.getString(R.string.dlg_fivestar_content), shadowOf(d).getMessage().toString());
        return d;
    }

    private static void click(AlertDialog d, int which) {
        d.getButton(which).performClick();
        idle();
        assertFalse(d.isShowing());
    }

    private void assertStorePage() {
        Intent i = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("market://details?id=" + activity.getPackageName(), i.getDataString());
        // Opening the store page also records the user as having rated.
        assertTrue(ImageHolder.hasRated(activity));
    }
}
