// Stand-in for the activity base class (AppCompatActivity, as this build names it): a plain android.app.Activity.
package b.b.k;

import android.app.ActionBar;
import android.app.Activity;

public class l extends Activity {

    /** The activity's default back handling, reached as {@code e.a()}. */
    public final Back e = new Back();

    /** The action bar, reached as {@code m()}. */
    public Bar m() {
        return new Bar();
    }

    public class Back {
        public void a() {
            l.super.onBackPressed();
        }
    }

    public class Bar {
        /** Hides the action bar, where the window has one. */
        public void d() {
            ActionBar actionBar = getActionBar();
            if (actionBar != null) actionBar.hide();
        }
    }
}
