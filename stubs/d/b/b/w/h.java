// Stand-in for Volley's JsonObjectRequest (as this build names it): hands on to the real one.
package d.b.b.w;

import com.android.volley.toolbox.JsonObjectRequest;

import d.b.b.q;
import d.b.b.u;

import org.json.JSONObject;

public class h extends JsonObjectRequest {
    public h(int method, String url, JSONObject body, q.b_2<JSONObject> listener, final q.a_2 errorListener) {
        super(method, url, body, listener::a, error -> errorListener.a(new u(error)));
    }
}
