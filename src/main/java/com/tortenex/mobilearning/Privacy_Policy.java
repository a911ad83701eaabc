/*
 * Shows the privacy policy screen without a title bar and shows a StartApp ad when it is created;
 * backbutton31 finishes it, and the back key first goes through StartAppAd.onBackPressed.
 */
package com.tortenex.mobilearning;

import android.os.Bundle;
import android.view.View;
import android.view.Window;

import b.b.k.l;

import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

public class Privacy_Policy extends l {
    public StartAppAd startAppAd;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Window features must be requested before setContentView adds content, otherwise Android
        // rejects the request, so this call comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        m().d();
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
        StartAppAd.disableSplash();
        setContentView(R.layout.activity_privacy__policy);
        this.startAppAd = new StartAppAd(this);
        this.startAppAd.showAd();
    }

    public void backbutton31(View view) {
        finish();
    }

    @Override
    public void onBackPressed() {
        StartAppAd.onBackPressed(this);
        // default back handling of the activity
        e.a();
    }
}
