/*
 * Reads and writes the link list and the visit counter in the same "APPS" file as UserSession, and
 * borrows a UserSession only to reach that file.
 */
package data.core.app;

import android.content.Context;
import android.content.SharedPreferences;

import app.common.data.UserSession;

/** The visit links, stored as link1..link15, and the count of the link to visit next, in the user's preferences. */
public class LinkManager {
    private final SharedPreferences preferences;

    public LinkManager(Context context) {
        preferences = new UserSession(context).getPreferences();
    }

    public SharedPreferences.Editor getEditor() {
        return preferences.edit();
    }

    public int getCount() {
        // Reads zero when no count has been stored.
        return preferences.getInt("count", 0);
    }

    public String getLink(int number) {
        // The number is appended as is, so getLink(15) reads "link15"; a missing key gives an
        // empty string.
        return preferences.getString("link" + number, "");
    }

    /** Lowers the count by {@code by}; a negative {@code by} raises it. */
    public void adjustCount(int by) {
        // Reads and then writes, so adjustCount(1) at count 15 stores 14, and adjustCount(-1)
        // stores 16.
        getEditor().putInt("count", getCount() - by).commit();
    }
}
