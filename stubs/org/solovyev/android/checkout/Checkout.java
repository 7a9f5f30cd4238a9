// Stand-in for Android Checkout's Checkout: makes the ActivityCheckout of an activity.
package org.solovyev.android.checkout;

import android.app.Activity;

public class Checkout {
    /**
     * The activity is ignored here.
     */
    public static ActivityCheckout forActivity(Activity activity, Billing billing) {
        return new ActivityCheckout(billing);
    }
}
