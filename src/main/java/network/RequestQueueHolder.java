/*
 * getInstance hands out one queue per application context and rebuilds it when that context
 * changes. Every request goes through a HurlStack whose rewriter swaps the config-server prefix.
 */
package network;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

/**
 * The application's one Volley request queue. Requests to the config server's address go to the
 * address in the system property "config.server" when it is set.
 */
public final class RequestQueueHolder {
    public static final String CONFIG_SERVER = "https://cdn.example";
    private static RequestQueueHolder instance;
    public final Context context;
    public final RequestQueue queue;

    private RequestQueueHolder(Context context) {
        this.context = context;
        // The property is read once, when the holder is built; later changes apply only to a new
        // holder.
        final String server = System.getProperty("config.server", CONFIG_SERVER);
        this.queue = Volley.newRequestQueue(context, new HurlStack(new HurlStack.UrlRewriter() {
            @Override
            public String rewriteUrl(String url) {
                return url.startsWith(CONFIG_SERVER) ? server + url.substring(CONFIG_SERVER.length()) : url;
            }
        }));
    }

    public static synchronized RequestQueueHolder getInstance(Context context) {
        Context application = context.getApplicationContext();
        // The old queue is stopped before it is replaced, so its dispatchers stop handling
        // requests.
        if (instance == null || instance.context != application) {
            if (instance != null) {
                instance.queue.stop();
            }
            instance = new RequestQueueHolder(application);
        }
        return instance;
    }

    public <T> Request<T> add(Request<T> request) {
        return this.queue.add(request);
    }
}
