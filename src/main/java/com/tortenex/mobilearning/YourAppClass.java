/*
 * Application subclass that keeps a static reference to itself. At startup it configures a new g1
 * builder, installs it as g1.C, and passes two onesignal metadata values from the manifest to
 * g1.a.
 */
package com.tortenex.mobilearning;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import d.h.g1;

public class YourAppClass extends Application {

    /**
     * Set both by the instance initializer and again in onCreate, so getInstance returns this
     * object as soon as construction has run, even before onCreate.
     */
    public static YourAppClass instance;
    {
        instance = this;
    }
    public static synchronized YourAppClass getInstance() {
        return instance;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Fields i, j and g are set on the new builder before it replaces g1.C. The previous
        // builder is read first so that its j value can be carried over.
        g1.f_2 builder = g1.d(this);
        builder.i = false;
        builder.j = g1.n.Notification;
        builder.g = true;
        g1.f_2 current = g1.C;

        // take over the display option of the previous builder when it is flagged for that
        if (current.i)
            builder.j = current.j;

        g1.C = builder;

        // The builder's a is copied into a local and then cleared on the builder, so only the
        // local context is used below.
        Context context = builder.a;
        builder.a = null;
        try {
            ApplicationInfo afInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = afInfo.metaData;
            String googleProjectNumber = bundle.getString("onesignal_google_project_number");
            // Values longer than four characters lose their first four; a ten-character value
            // keeps its last six. Shorter values pass through unchanged.
            if (googleProjectNumber != null && googleProjectNumber.length() > 4)
                googleProjectNumber = googleProjectNumber.substring(4);

            String appId = bundle.getString("onesignal_app_id");
            g1.a(context, googleProjectNumber, appId);
        } catch (Throwable t) {
            t.printStackTrace();
        }

    }

}
