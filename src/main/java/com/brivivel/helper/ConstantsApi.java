package com.brivivel.helper;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Holds the app's one Volley request queue.
 */
public class ConstantsApi {
    private static ConstantsApi sInstance;
    private RequestQueue mRequestQueue;

    private ConstantsApi(Context context) {
        mRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    public static synchronized ConstantsApi getInstance(Context context) {
        if (sInstance == null)
            sInstance = new ConstantsApi(context);
        return sInstance;
    }

    public void addToRequestQueue(Request<?> request, Object tag) {
        request.setTag(tag);
        mRequestQueue.add(request);
    }

    /**
     * Requests tagged with tag are dropped and never call back.
     */
    public void cancel(Object tag) {
        mRequestQueue.cancelAll(tag);
    }
}
