// Stand-in for Volley's Response (as this build names it): its two listener types.
package d.b.b;

public class q {
    /** Response.Listener: gets the parsed reply. */
    public interface b_2<T> {
        void a(T response);
    }

    /** Response.ErrorListener: gets the failure. */
    public interface a_2 {
        void a(u error);
    }
}
