package com.example.lekhashrivastava.chromelive.acitivities;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The app's one Volley request queue. Every screen adds its requests here, so that no screen or request starts
 * a queue, with worker threads that are never stopped, of its own. The queue belongs to the application object
 * whose cache folder it uses; should another one take its place, it gets a queue of its own.
 */
public class VolleyQueue {

    private static RequestQueue requestQueue;
    private static Context application;

    public static synchronized RequestQueue get(Context context) {
        if (requestQueue == null || application != context.getApplicationContext()) {
            if (requestQueue != null) {
                requestQueue.stop();
            }
            application = context.getApplicationContext();
            requestQueue = Volley.newRequestQueue(application);
        }
        return requestQueue;
    }
}
