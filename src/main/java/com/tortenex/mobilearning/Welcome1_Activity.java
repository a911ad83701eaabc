/*
 * Intro screen that loads a fixed video page into a WebView with JavaScript enabled, and offers a
 * skip button that opens Login_Activity.
 */
package com.tortenex.mobilearning;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import b.b.k.l;

public class Welcome1_Activity extends l {

    public WebView webView;

    /**
     * This activity is not finished, so pressing back on the login screen returns here.
     */
    public void skipclick(View view) {
        startActivity(new Intent(this,Login_Activity.class));
        this.overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome1_);
        webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("https://www.youtube.com/watch?v=s6z-JwK-tTA");
    }
}
