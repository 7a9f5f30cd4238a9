/*
 * Acts as a short bridge. It launches the capture intent on first creation, then in
 * onActivityResult decodes the saved JPEG, caps its longer side at 1400 pixels and finishes.
 */
package cn.seldeno.edithandle.newcode;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;

import cn.seldeno.edithandle.newcode.filters.ImageHolder;
import util.photo.BitmapUtils;
import util.photo.PhotoTool;

/**
 * Takes a photo with the system camera, which writes it at full size to the capture file, and hands it to the
 * editor through ImageHolder.
 */
public class CameraActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs only on first creation, so a recreated activity waits for the pending result
        // instead of opening the camera again.
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(PhotoTool.getCaptureFile(null))), 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode is not checked. A cancel and a file that fails to decode both end in
        // RESULT_CANCELED.
        Bitmap photo = resultCode == RESULT_OK ? BitmapFactory.decodeFile(new File(PhotoTool.getImageCacheDir(), "capture.jpg").getPath()) : null;
        if (photo != null) {
            // For example, a 4000x3000 photo is stored as 1400x1050.
            ImageHolder.image = BitmapUtils.limitSize(photo, 1400);
            setResult(RESULT_OK);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
