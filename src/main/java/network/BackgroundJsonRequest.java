package network;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

/**
 * A GET of one of the config server's JSON files, handed to the listener as text.
 */
public class BackgroundJsonRequest extends StringRequest {

    public BackgroundJsonRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
    }
}
