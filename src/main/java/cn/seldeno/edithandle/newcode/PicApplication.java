/*
 * Sets the static instance and application context and creates the single Billing object at
 * process start. Before onCreate runs, getInstance and appContext are null.
 */
package cn.seldeno.edithandle.newcode;

import android.app.Application;
import android.content.Context;

import org.solovyev.android.checkout.Billing;

public class PicApplication extends Application {
    public static Context appContext;

    private static PicApplication instance;

    private Billing billing;

    public static PicApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();
        billing = new Billing(this);
    }

    public Billing getIabHelper() {
        return billing;
    }
}
