// Stand-in for the push notification SDK (as this build names it): keeps what it is given and sends nothing.
package d.h;

import android.content.Context;

public class g1 {
    public enum n { None, InAppAlert, Notification }

    /** The SDK's settings builder. */
    public static class f_2 {
        public Context a;
        public boolean g;
        public boolean i;
        public n j = n.InAppAlert;
    }

    /** The settings in force; never null. */
    public static f_2 C = new f_2();

    /** What the last {@link #a} was given. */
    public static Context context;
    public static String senderId;
    public static String appId;

    public static f_2 d(Context context) {
        f_2 builder = new f_2();
        builder.a = context;
        return builder;
    }

    /** Starts the SDK for the app {@code appId}, registering with the sender {@code senderId}. */
    public static void a(Context context, String senderId, String appId) {
        g1.context = context;
        g1.senderId = senderId;
        g1.appId = appId;
    }
}
