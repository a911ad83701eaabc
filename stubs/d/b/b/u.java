// Stand-in for Volley's VolleyError (as this build names it): wraps the real Volley error.
package d.b.b;

import com.android.volley.VolleyError;

public class u extends VolleyError {
    public u(VolleyError cause) {
        super(cause);
    }
}
