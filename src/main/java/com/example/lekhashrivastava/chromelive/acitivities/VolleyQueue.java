package com.example.lekhashrivastava.chromelive.acitivities;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The app's one Volley request queue. Every screen adds its requests here, so that no screen or request starts
 * a queue, with worker threads that are never stopped, of its own.
 */
public class VolleyQueue {

    private static RequestQueue requestQueue;

    public static synchronized RequestQueue get(Context context) {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return requestQueue;
    }
}
