/*
 * Runs the link-visit task screen: on creation it shows a blocking loading dialog, requests the
 * account status and the visit links, and picks which of two visit buttons to show from the count
 * kept by LinkManager. Each visit opens a stored link in the browser and starts a countdown. While
 * the first button's countdown ticks, the SessionManager back-allowed flag is false, and both back
 * handlers check that flag before closing the screen. Status and links arrive later through
 * callbacks, and users whose stored country is not Bangladesh get a dialog that closes the screen.
 */
package com.tortenex.mobilearning;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import b.b.k.l;
import b.t.v;

import d.b.b.q;
import d.b.b.u;
import d.b.b.w.k;
import data.core.app.ApiUrls;
import data.core.app.LinkManager;
import data.core.app.SessionManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Task_Main extends l {

    public TextView taskNoticeView;
    public TextView pointsView;
    public TextView endVisitView;
    public SessionManager session;
    public Button visitButton;
    public Button visitButton2;
    public ApiUrls api;
    public LinkManager linkManager;
    public ProgressDialog loadingDialog;


    /**
     * Layout click handler for the back arrow. It uses the same gate as onBackPressed and adds the
     * slide transition. The back-allowed flag is false while a visit countdown ticks, so leaving
     * is refused with a wait toast until onFinish sets the flag back to true.
     */
    public void backbuttonid(View view) {


        if (session.isBackAllowed()) {
            overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
            finish();
        } else {
            Toast.makeText(this,"" +
                    " কিছু সময় অপেক্ষা করুন । ",Toast.LENGTH_LONG).show();
        }

    }
    /**
     * Same back-allowed gate as backbuttonid, but without the transition animation.
     */
    @Override
    public void onBackPressed() {
        if (session.isBackAllowed()) {
            finish();
        } else {
            Toast.makeText(this,"" +
                    " কিছু সময় অপেক্ষা করুন । ",Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task__main);

        session = new SessionManager(this);
        linkManager = new LinkManager(this);
        taskNoticeView = findViewById(R.id.tasknoticeid);
        pointsView = findViewById(R.id.spbtvid);
        endVisitView = findViewById(R.id.endvisit);
        // The notice text comes from the session preferences key task; when that key was never
        // stored, the literal text Null is shown.
        taskNoticeView.setText(session.getPreferences().getString("task", "Null"));

        api = new ApiUrls();
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setTitle("Loading..");
        loadingDialog.setCancelable(false);
        // The dialog cannot be cancelled, and only loadStatus's success or error callback
        // dismisses it, so the screen stays blocked until the status answer arrives;
        // fetchVisitLinks never dismisses it.
        loadingDialog.show();
        loadStatus();
        // Links are written into LinkManager preferences when the answer comes back. The buttons
        // read them only on click, so a click before that answer uses whatever links were stored
        // earlier.
        fetchVisitLinks();
        visitButton = findViewById(R.id.visitbuttonid);
        visitButton2= findViewById(R.id.visitbuttonid2);

        // With a stored count below 2, only the second button is shown.
        refreshVisitButtons();

        // The comparison is exact and case-sensitive, so any other spelling of the country also
        // triggers the closing dialog.
        if (!session.getCountry().equals("Bangladesh")){
            showWarningDialog();
        }

        visitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The current count selects which stored link opens, and it is shown in
                // endVisitView before the visit starts.
                int count = linkManager.getCount();
                endVisitView.setText(String.valueOf(count));
                final String link = linkManager.getLink(count);
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setData(Uri.parse(link));
                startActivity(intent);
                // One-minute countdown that ticks every second. The label uses integer division,
                // so 59 400 ms left shows as Remaining: 59.
                new CountDownTimer(1 * 60 * 1000, 1000) {
                    public void onTick(long millisUntilFinished) {
                        visitButton.setText("Remaining: " + millisUntilFinished / 1000);
                        // Clickability and the back flag are set false again on every tick. They
                        // are restored only in onFinish, so leaving the screen is blocked for the
                        // whole minute.
                        visitButton.setClickable(false);
                        session.setBackAllowed(false);
                    }
                    public void onFinish() {
                        visitButton.setClickable(true);
                        visitButton.setText("  ভিজিট করুন  ");
                        session.setBackAllowed(true);
                        // After the full minute the count is adjusted by 1. refreshVisitButtons
                        // then redraws the count label and, if the count is still below 2,
                        // switches to the second button.
                        linkManager.adjustCount(1);
                        refreshVisitButtons();
                    }
                }.start();
            }
        });

        visitButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The button is disabled at once so a second tap cannot start another two-minute
                // timer. Nothing here makes it clickable again; onFinish only hides it.
                visitButton2.setClickable(false);

                Toast.makeText(getApplicationContext(),"লিংক ভিজিট করে একটি এড কিলিক করুন ।",Toast.LENGTH_LONG).show();

                // Always opens the link stored at index 1, whatever the current count is.
                final String link = linkManager.getLink(1);

                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setData(Uri.parse(link));
                startActivity(intent);
                // Two-minute countdown with an empty onTick, so nothing changes until it ends.
                // Unlike the first button's timer, it never touches the back-allowed flag.
                new CountDownTimer(2 * 60 * 1000, 1000) {
                    public void onTick(long millisUntilFinished) {
                    }

                    public void onFinish() {
                        // incCount is the gap between 15 and the current count, and it is passed
                        // to adjustCount negated; with a count of 1, incCount is 14 and
                        // adjustCount receives -14.
                        int incCount = 15 - linkManager.getCount();
                        linkManager.adjustCount(-incCount);
                        // Submits one point with way Link_Visit, then swaps the buttons. The main
                        // button becomes visible but stays unclickable until a status answer of
                        // Claim or a finished countdown enables it.
                        submitReward("1","Link_Visit");
                        visitButton2.setVisibility(View.GONE);
                        visitButton.setVisibility(View.VISIBLE);
                        visitButton.setClickable(false);
                    }
                }.start();

            }
        });
    }



    /**
     * Builds the reward claim from the session email, the referral value and the country. When the
     * answer's error field is false it calls loadStatus, so the points label and the visit button
     * show the new state. An answer with no boolean error field, or text that is not JSON, raises
     * JSONException, which is only printed.
     */
    public final void submitReward(final String points, final String way) {

        k stringRequest = new k(1, api.pointsUrl,
                new q.b_2<String>() {
                    @Override
                    public void a(String response) {

                        try {
                            JSONObject obj = new JSONObject(response);
                            if (!obj.getBoolean("error")) {

                               loadStatus();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new q.a_2() {
                    @Override
                    public void a(u error) {
                        // Failures are shown as the error object's string form in a long toast.
                        Toast.makeText(Task_Main.this, ""+ error, Toast.LENGTH_LONG).show();
                    }
                }) {
            @Override
            public Map<String, String> d() {
                Map<String, String> params = new HashMap<>();
                params.put("email", session.getEmail());
                params.put("points", points);
                // The referral value is read from preferences key rf, falling back to 1234 when
                // unset; the parameter name referl_id is sent as written.
                params.put("referl_id", session.getPreferences().getString("rf","1234"));
                params.put("way", way);
                params.put("locationa",session.getCountry());
                return params;
            }
        };
        v.d(this).a(stringRequest);
    }




    /**
     * Requests the account status with the session email, password and token. Any answer dismisses
     * the loading dialog first, even a malformed one. On success the points label gets the poin
     * value, and time_left decides the visit button: the exact word Claim enables it, and any
     * other text becomes the label of the disabled button.
     */
    public void loadStatus() {

        k stringRequest = new k(1, api.statusUrl,
                new q.b_2<String>() {
                    @Override
                    public void a(String response) {

                        loadingDialog.dismiss();
                        try {
                            JSONObject obj = new JSONObject(response);
                            if (!obj.getBoolean("error")) {
                                pointsView.setText(" ৳ " + obj.getString("poin") + " ");
                                if (obj.getString("time_left").equals("Claim")){
                                    visitButton.setText(" ভিজিট করুন ");
                                    visitButton.setClickable(true);
                                }else {
                                    visitButton.setClickable(false);
                                    visitButton.setText(obj.getString("time_left"));
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new q.a_2() {
                    @Override
                    public void a(u error) {
                        // Errors only dismiss the dialog; the points label and the button keep
                        // their earlier text.
                        loadingDialog.dismiss();
                    }
                }) {
            @Override
            public Map<String, String> d() {
                Map<String, String> params = new HashMap<>();
                params.put("email", session.getEmail());
                params.put("password", session.getPassword());
                params.put("fcm", session.getFcmToken());
                return params;
            }

        };
        v.d(this).a(stringRequest);
    }



    /**
     * Only ever switches to the second button and never restores the first; the second button's
     * onFinish makes the first visible again.
     */
    public void refreshVisitButtons(){
        int count = linkManager.getCount();

        // A count of 0 or 1 switches to the second button; 2 and above leave visibility as it is.
        if (count<2){
            visitButton.setVisibility(View.GONE);
            visitButton2.setVisibility(View.VISIBLE);
        }
        endVisitView.setText(String.valueOf(count));
    }

    /**
     * Requests the user's link set, sending the session email under the key topuser.
     */
    public void fetchVisitLinks() {
        k stringRequest = new k(1, api.linksUrl,
                new q.b_2<String>() {
                    @Override
                    public void a(String response) {
                        try {
                            // keys "0".."14" are stored as link1..link15
                            JSONObject obj = new JSONObject(response);
                            // Each key is checked with has first, so an answer with fewer than 15
                            // entries overwrites only those slots and leaves the older links in
                            // the rest. commit writes each entry synchronously.
                            if (obj.has("0")) {linkManager.getEditor().putString("link1",obj.getString("0")).commit();}
                            if (obj.has("1")) {linkManager.getEditor().putString("link2", obj.getString("1")).commit();}
                            if (obj.has("2")) {linkManager.getEditor().putString("link3", obj.getString("2")).commit();}
                            if (obj.has("3")) {linkManager.getEditor().putString("link4", obj.getString("3")).commit();}
                            if (obj.has("4")) {linkManager.getEditor().putString("link5", obj.getString("4")).commit();}
                            if (obj.has("5")) {linkManager.getEditor().putString("link6", obj.getString("5")).commit();}
                            if (obj.has("6")) {linkManager.getEditor().putString("link7", obj.getString("6")).commit();}
                            if (obj.has("7")) {linkManager.getEditor().putString("link8", obj.getString("7")).commit();}
                            if (obj.has("8")) {linkManager.getEditor().putString("link9", obj.getString("8")).commit();}
                            if (obj.has("9")) {linkManager.getEditor().putString("link10", obj.getString("9")).commit();}
                            if (obj.has("10")) {linkManager.getEditor().putString("link11", obj.getString("10")).commit();}
                            if (obj.has("11")) {linkManager.getEditor().putString("link12", obj.getString("11")).commit();}
                            if (obj.has("12")) {linkManager.getEditor().putString("link13", obj.getString("12")).commit();}
                            if (obj.has("13")) {linkManager.getEditor().putString("link14", obj.getString("13")).commit();}
                            if (obj.has("14")) {linkManager.getEditor().putString("link15", obj.getString("14")).commit();}
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new q.a_2() {
                    // Errors are ignored, so the links stored earlier stay in use.
                    @Override
                    public void a(u error) {

                    }
                }) {
            @Override
            public Map<String, String> d() {
                Map<String, String> params = new HashMap<>();
                params.put("topuser", session.getEmail());
                return params;
            }
        };
        v.d(this).a(stringRequest);
    }


    /**
     * The dialog cannot be cancelled, and its only button finishes the activity, so the user
     * cannot stay on this screen.
     */
    public void showWarningDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.drawable.worning3);
        builder.setMessage(" ভিজিটের কাজ শুধু মাত্র বাংলাদেশ থেকে সম্পুন্ন করা যাবে । .");
        builder.setTitle(" দুঃখিত .... !");
        builder.setCancelable(false);

        builder.setPositiveButton(
                "ok",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        finish();
                    }
                });

        builder.show();
    }
}
