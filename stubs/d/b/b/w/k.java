// Stand-in for Volley's StringRequest (as this build names it): hands on to the real one; d() gives the form params.
package d.b.b.w;

import com.android.volley.toolbox.StringRequest;

import d.b.b.q;
import d.b.b.u;

import java.util.Map;

public class k extends StringRequest {
    public k(int method, String url, q.b_2<String> listener, final q.a_2 errorListener) {
        super(method, url, listener::a, error -> errorListener.a(new u(error)));
    }

    /** The form params of the request; none by default. */
    public Map<String, String> d() {
        return null;
    }

    @Override
    protected Map<String, String> getParams() {
        return d();
    }
}
