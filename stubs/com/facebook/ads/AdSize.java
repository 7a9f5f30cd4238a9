// Stand-in for the Facebook Audience Network SDK's AdSize.
package com.facebook.ads;

public enum AdSize {
    /**
     * One size only; the SDK offers more.
     */
    BANNER_HEIGHT_50
}
