/*
 * Decides where the app goes at startup. onCreate queues a config request whose listeners are
 * bound to this activity, then opens the "APPS" preferences. loadNotices posts the stored "Name"
 * value to noticeUrl and copies each notice item's links and texts into UserSession. For each item
 * it then sets the task flag and routes the user: version "3" with maintan "0" goes to
 * Home_Activity or Login_Activity depending on the "logged_in" flag, version "3" with any other
 * maintan value shows the maintenance dialog, and any other version shows the update dialog
 * pointing at dlink.
 */
package com.tortenex.mobilearning;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import app.common.data.AppConfig;
import app.common.data.ConfigErrorListener;
import app.common.data.ConfigResponseListener;
import app.common.data.UserSession;

import b.b.k.l;
import b.t.v;

import d.b.b.q;
import d.b.b.u;
import d.b.b.w.h;
import d.b.b.w.k;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Splash extends l {
    public SharedPreferences preferences;
    public UserSession userSession ;
    public AppConfig appConfig;

    /**
     * The dialog is non-cancelable. Its button opens url in a browsable activity but does not
     * close the dialog or this activity, so the prompt is still there when the user comes back.
     */
    public void showUpdateDialog(final String url)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setIcon(R.drawable.worning3);
        builder.setMessage(" এপ্সের নতুন ভার্সন পাওয়া যাচ্ছে ,আপডেট করুন ।.");
        builder.setTitle("এপ্সটি আপডেট করুন । !");

        builder.setCancelable(false);
        builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setData(Uri.parse(url));
                startActivity(intent);

            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);




        userSession = new UserSession(this);
        appConfig = new AppConfig();
        // The request is queued before preferences is assigned on the next line. loadNotices' d()
        // reads preferences, so it relies on that assignment having run first.
        v.d(this).a(new h(0, appConfig.configUrl, null, new ConfigResponseListener(this), new ConfigErrorListener(this)));
        preferences = getSharedPreferences("APPS", Context.MODE_PRIVATE);

    }


    public void loadNotices(){

        k stringRequest = new k(1, appConfig.noticeUrl, new q.b_2<String>() {
            @Override
            public void a(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    JSONArray noticeArray = json.getJSONArray("Notice");

                    // Each item overwrites the same keys, so with several items the last item's
                    // values are the ones kept, and the routing below also runs once per item.
                    for (int i = 0; i < noticeArray.length(); i++) {
// Select the item at index i in the array
                        JSONObject item = noticeArray.getJSONObject(i);
                        // commit writes each key synchronously, one write per call.
                        userSession.getEditor().putString("youutube",item.getString("how_work")).commit();
                        userSession.getEditor().putString("telegrame",item.getString("telegram_link")).commit();
                        userSession.getEditor().putString("apps",item.getString("dlink")).commit();
                        userSession.getEditor().putString("task",item.getString("taske_notice")).commit();
                        userSession.getEditor().putString("payn",item.getString("payment_notice")).commit();




                        // Only an exact "1" enables tasks; "0", "true" or any other string
                        // disables them.
                        if(item.getString("task_on_of").equals("1")) {
                            userSession.setTaskEnabled(true);
                        }
                        else{
                            userSession.setTaskEnabled(false);

                        }




                        // This is a string comparison: only an exact "3" continues to routing, so
                        // "3.0" or "4" leads to the update dialog.
                        if(item.getString("version").equals("3"))
                        {
                            if(item.getString("maintan").equals("0"))
                            {
                                // logged_in defaults to false when it is absent, so a fresh
                                // install goes to Login_Activity.
                                if (userSession.getPreferences().getBoolean("logged_in", false)) {
                                    Intent intent = new Intent(Splash.this, Home_Activity.class);
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
                                    finish();
                                } else {
                                    Intent intent = new Intent(Splash.this, Login_Activity.class);
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
                                    finish();

                                }

                            }
                            else
                            {
                                showMaintenanceDialog();
                            }


                        }


                        else {
                            // The same dlink value was stored under "apps" above.
                            showUpdateDialog(item.getString("dlink"));

                        }





                    }


                } catch (JSONException e) {

                    // On a parse failure the splash stays on screen with no dialog and no
                    // navigation.
                    e.printStackTrace();
                }


            }
        }, new q.a_2() {
            @Override
            public void a(u error) {
                // A request error only shows a toast, and the splash remains open.
                Toast.makeText(Splash.this, "" + error, Toast.LENGTH_LONG).show();
            }
        }
        ){
            @Override
            public Map<String, String> d() {
                Map<String, String> params = new HashMap<>();
                // When "Name" has never been stored, the literal string "NULL" is sent.
                params.put("mp",preferences.getString("Name", "NULL"));
                return params;
            }
        };

//        Execute and store the requests
        v.d(this).a(stringRequest);
    }
    /**
     * The dialog is non-cancelable, so the only way out is its button, which finishes this
     * activity.
     */
    public void showMaintenanceDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setIcon(R.drawable.worning3);
        builder.setMessage(" আমাদের এপ্সে মেরামতে কাজ চলছে কিছু সময় পরে আবার চেস্টা করুন ।.");
        builder.setTitle(" এপ্সটিতে কাজ করা হচ্ছে । !");

        builder.setCancelable(false);
        builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();

            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
}
