/*
 * Handles the geo lookup's JSON reply by saving its country to the shared preferences, where
 * UserSession.getCountry later reads it, before the notices load.
 */
package app.common.data;

import com.tortenex.mobilearning.Splash;

import d.b.b.q;

import org.json.JSONObject;

/** Stores the country of the geo lookup's reply, then has the splash screen load the notices. */
public class ConfigResponseListener implements q.b_2<JSONObject> {
    private final Splash splash;

    public ConfigResponseListener(Splash splash) {
        this.splash = splash;
    }

    @Override
    public void a(JSONObject response) {
        // optString gives an empty string when the reply has no "country"; commit writes at once,
        // before the next step runs.
        splash.userSession.getEditor().putString("country", response.optString("country")).commit();
        splash.loadNotices();
    }
}
