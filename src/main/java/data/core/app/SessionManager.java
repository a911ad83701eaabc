/*
 * Adds a "back" flag to the UserSession preferences; it reads true when never set, and
 * setBackAllowed commits each change at once.
 */
package data.core.app;

import android.content.Context;

import app.common.data.UserSession;

/** The same preferences as {@link UserSession}, with the task screen's back lock. */
public class SessionManager extends UserSession {

    public SessionManager(Context context) {
        super(context);
    }

    public boolean isBackAllowed() {
        return getPreferences().getBoolean("back", true);
    }

    public void setBackAllowed(boolean allowed) {
        getEditor().putBoolean("back", allowed).commit();
    }
}
