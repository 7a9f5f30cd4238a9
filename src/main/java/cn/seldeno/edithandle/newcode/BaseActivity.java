/*
 * Gives subclasses one progress dialog, built on first use, non-cancelable and reused across
 * calls. hideLoading does nothing if showLoading was never called.
 */
package cn.seldeno.edithandle.newcode;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ProgressBar;

public class BaseActivity extends Activity {
    private Dialog loadingDialog;

    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this);
            loadingDialog.setCancelable(false);
            loadingDialog.setContentView(new ProgressBar(this));
        }
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
