/*
 * Shows a ranked list of top users. onCreate sets up a vertical RecyclerView and an empty users
 * list, then loadTopUsers fills that list from the topuser array in the answer and attaches a new
 * TopUserAdapter. Rank labels come from each entry's position in the array, so the order of the
 * answer is the order shown.
 */
package com.tortenex.mobilearning;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.b.k.l;
import b.t.v;

import d.b.b.q;
import d.b.b.u;
import d.b.b.w.k;
import data.core.app.ApiUrls;
import data.core.app.TopUser;
import data.core.app.TopUserAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Top_User_List extends l {

    public RecyclerView userListView;
    public TopUserAdapter adapter;
    public List<TopUser> users;
    public ApiUrls api;

    /**
     * Back arrow handler with the slide transition; backbutton1 closes the screen without it.
     */
    public void backbutton(View view) {
        this.overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
        this.finish();
    }

    public void backbutton1(View view) {
        this.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top__user__list);
        api = new ApiUrls();

        userListView = findViewById(R.id.recylerviewid22);
        userListView.setHasFixedSize(true);
        userListView.setLayoutManager(new LinearLayoutManager(RecyclerView.VERTICAL, false));
        // The list must exist before loadTopUsers runs, because the success callback appends to
        // it.
        users = new ArrayList<>();
        this.loadTopUsers();

    }
    public void loadTopUsers() {
        k stringRequest = new k(1, api.topUsersUrl,
                new q.b_2<String>() {
                    @Override
                    public void a(String response) {
                        try {
                            JSONObject obj = new JSONObject(response);
                            // A missing topuser array, or a missing name, gmail or poin field,
                            // raises JSONException, which is only printed. The adapter is then
                            // never set and the screen stays empty, even for entries added before
                            // the failing one.
                            JSONArray jsonArray = obj.getJSONArray("topuser");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject user = jsonArray.getJSONObject(i);

                                // The rank is the position plus one, so the first entry is
                                // labelled Top :1; the points text gets a tk suffix.
                                users.add(new TopUser("Top :" + (i + 1),user.getString("name"),
                                        user.getString("gmail"), user.getString("poin")+" tk"));
                            }
                            // Each answer creates a fresh adapter over the same list, so a second
                            // call to loadTopUsers appends to users and repeats the earlier rows.
                            adapter = new TopUserAdapter(users, getApplicationContext());
                            userListView.setAdapter(adapter);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new q.a_2() {
                    @Override
                    public void a(u error) {
                        Toast.makeText(Top_User_List.this, "" + error, Toast.LENGTH_LONG).show();
                    }
                }) {
            @Override
            public Map<String, String> d() {
                Map<String, String> params = new HashMap<>();
                // Sends the Name value from the APPS preferences file under the key lst, or NULL
                // when that value is unset.
                params.put("lst", getSharedPreferences("APPS", MODE_PRIVATE).getString("Name", "NULL"));
                return params;
            }
        };
        v.d(Top_User_List.this).a(stringRequest);
    }
}
