/*
 * Sells either one unlock (effects or filters, chosen by the launching intent) or the all-in-one
 * unlock through the Checkout billing library. A button click shows the loading dialog and starts
 * the in-app purchase flow. The library then calls onSuccess or onError, and both hide the dialog.
 * A successful purchase is recorded in PurchasePrefs and posted on the default EventBus as
 * Boolean.TRUE, and the activity finishes with RESULT_OK.
 */
package cn.seldeno.edithandle.newcode;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import org.greenrobot.eventbus.EventBus;
import org.solovyev.android.checkout.ActivityCheckout;
import org.solovyev.android.checkout.Checkout;
import org.solovyev.android.checkout.Purchase;
import org.solovyev.android.checkout.RequestListener;

import ads.adlibrary.AdHelper;
import billing.PurchasePrefs;
import cn.analog.real.camera.photo.filter.funcy.R;

public class AppPurchaseActivity extends BaseActivity implements View.OnClickListener, RequestListener<Purchase> {
    /**
     * Built in a field initializer, so PicApplication.getInstance() must already hold the Billing
     * object. The Application's onCreate runs before any activity is created.
     */
    private final ActivityCheckout checkout = Checkout.forActivity(this, PicApplication.getInstance().getIabHelper());
    private String oneSku;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase);
        // Only the exact extra value "PUTCHASE_EFFECT" selects the effect unlock; a missing or
        // different extra falls back to filters.
        boolean effect = "PUTCHASE_EFFECT".equals(getIntent().getStringExtra("PURCHASE_TYPE"));
        oneSku = effect ? "coloreffectlock" : "filterlock";
        Button buyOne = (Button) findViewById(R.id.buyonebutton);
        buyOne.setText(effect ? "Unlock all effects" : "Unlock all filters");
        buyOne.setOnClickListener(this);
        findViewById(R.id.buyallbutton).setOnClickListener(this);
        ((TextView) findViewById(R.id.buyoneprice)).setText(effect ? PurchasePrefs.getEffectPrice(this) : PurchasePrefs.getFilterPrice(this));
        ((TextView) findViewById(R.id.buyallprice)).setText(PurchasePrefs.getAllPrice(this));
        checkout.start();
    }

    @Override
    public void onClick(View v) {
        showLoading();
        checkout.startPurchaseFlow("inapp", v.getId() == R.id.buyallbutton ? "alllock" : oneSku, null, this);
    }

    @Override
    public void onSuccess(Purchase purchase) {
        hideLoading();
        // Any SKU other than the two named here is recorded as the filter unlock.
        if ("alllock".equals(purchase.sku)) {
            PurchasePrefs.setAllPurchased(this, true);
            AdHelper.setAdRemoved(this, true);
        } else if ("coloreffectlock".equals(purchase.sku)) {
            PurchasePrefs.setEffectPurchased(this, true);
        } else {
            PurchasePrefs.setFilterPurchased(this, true);
        }
        EventBus.getDefault().post(Boolean.TRUE);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onError(int response, Exception e) {
        hideLoading();
        Toast.makeText(this, "Purchase failed: " + e.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        checkout.stop();
        super.onDestroy();
    }
}
