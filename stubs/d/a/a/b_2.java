// Stand-in for the interstitial ad service (as this build names it): every request is answered by an ad at once.
package d.a.a;

import android.content.Context;

public class b_2 {
    /** Starts the ad service for the app. */
    public static void a(Context context, String appId, String placementId) {
    }

    /** Requests an interstitial for the placement; the listener gets it when it is ready. */
    public static void a(String placementId, l listener) {
        listener.a(new k());
    }
}
