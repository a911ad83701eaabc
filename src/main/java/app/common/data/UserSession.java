/*
 * Wraps the one private SharedPreferences file "APPS"; every instance, including subclasses and
 * LinkManager, reads and writes the same keys, and each setter commits at once rather than in the
 * background.
 */
package app.common.data;

import android.content.Context;
import android.content.SharedPreferences;

/** The signed-in user's data and the app's settings, kept in the preferences "APPS". */
public class UserSession {
    private final SharedPreferences preferences;

    public UserSession(Context context) {
        preferences = context.getSharedPreferences("APPS", Context.MODE_PRIVATE);
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }

    /**
     * Each call starts a new editor, so several puts must be chained on the one returned editor
     * before its commit.
     */
    public SharedPreferences.Editor getEditor() {
        return preferences.edit();
    }

    public void setTaskEnabled(boolean enabled) {
        getEditor().putBoolean("task_on_of", enabled).commit();
    }

    /**
     * Empty until a geo reply has stored a country.
     */
    public String getCountry() {
        return preferences.getString("country", "");
    }

    /** The spin that is due: "A", "B", "C" or "D". */
    public String getSpinStage() {
        // Reads "A" when nothing has been stored yet.
        return preferences.getString("spin", "A");
    }

    public String getEmail() {
        return preferences.getString("email", "");
    }

    public String getPassword() {
        return preferences.getString("password", "");
    }

    public String getFcmToken() {
        return preferences.getString("fcm", "");
    }
}
