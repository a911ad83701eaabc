// Stand-in for the app's request queue (Volley.newRequestQueue, as this build names it): hands on to the real Volley.
package b.t;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class v {
    private static v instance;
    private final Context context;
    private final RequestQueue queue;

    private v(Context context) {
        this.context = context;
        this.queue = Volley.newRequestQueue(context);
    }

    /** The one request queue of the application that {@code context} belongs to. */
    public static synchronized v d(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) instance = new v(app);
        return instance;
    }

    /** Sends the request. */
    public void a(Request<?> request) {
        queue.add(request);
    }
}
