/*
 * Moves the splash screen on even when the geo lookup fails: a(u) ignores the error and calls
 * loadNotices, the same call the reply path makes.
 */
package app.common.data;

import com.tortenex.mobilearning.Splash;

import d.b.b.q;
import d.b.b.u;

/** Without a geo lookup the splash screen goes on to load the notices. */
public class ConfigErrorListener implements q.a_2 {
    private final Splash splash;

    public ConfigErrorListener(Splash splash) {
        this.splash = splash;
    }

    @Override
    public void a(u error) {
        splash.loadNotices();
    }
}
