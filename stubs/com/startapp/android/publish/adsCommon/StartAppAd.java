// Stand-in for the StartApp ad: a plain stand-in that shows no ads.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppAd {
    public StartAppAd(Context context) {
    }

    public static void disableSplash() {
    }

    public static void onBackPressed(Context context) {
    }

    /**
     * In this stub this shows nothing, while StartApp displays its loaded ad.
     */
    public void showAd() {
    }
}
