/*
 * Runs before any screen, binding AppPreferences so the static accessors work everywhere, and
 * offers one shared Volley queue.
 */
package solletro.callername.address.location.truecallerid.SpleshData.Utils;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import solletro.callername.address.location.truecallerid.SpleshData.AppAds.AppPreferences;

/**
 * The application: binds the stored settings at start and keeps one Volley queue.
 */
public class AppClass extends Application {
    /** The settings and more-apps server; it runs on this machine. */
    public static String baseUrl = "http://127.0.0.1:18080/";

    private static AppClass instance;
    private RequestQueue requestQueue;

    /**
     * Null until onCreate has run.
     */
    public static synchronized AppClass getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppPreferences.getInstance(this);
    }

    public <T> void addToRequestQueue(Request<T> request, String tag) {
        // The tag lets a caller cancel these requests later by tag.
        request.setTag(tag);
        // Created on first use with the application context, so the queue outlives any screen.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        requestQueue.add(request);
    }
}
