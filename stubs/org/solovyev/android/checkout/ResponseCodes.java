// Stand-in for Android Checkout's ResponseCodes: the billing response code the stand-in answers with.
package org.solovyev.android.checkout;

public final class ResponseCodes {
    public static final int BILLING_UNAVAILABLE = 3;
}
