package com.brivivel.helper;

import android.content.Context;
import android.net.Uri;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.brivivel.madnivideos.R;
import com.brivivel.model.VideoIndexItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Fetches one page of video search results for a query from the address in video_search_url.
 */
public class DownloadVideoList {
    private static final int PAGE_SIZE = 10;
    /**
     * onError(int) code for an answer that could not be read.
     */
    public static final int ERROR_BAD_RESPONSE = 2;

    private Context mContext;
    private Object mTag;

    public interface DownloadListener {
        /**
         * nextPage is "" on the last page.
         */
        void onComplete(String nextPage, ArrayList<VideoIndexItem> videos);

        void onError(int e);

        void onError(VolleyError error);
    }

    public DownloadVideoList(Context context, Object tag) {
        mContext = context;
        mTag = tag;
    }

    public void get(String query, String pageToken, final DownloadListener listener) {
        Uri.Builder url = Uri.parse(mContext.getString(R.string.video_search_url)).buildUpon()
                .appendQueryParameter("part", "snippet")
                .appendQueryParameter("type", "video")
                .appendQueryParameter("maxResults", String.valueOf(PAGE_SIZE))
                .appendQueryParameter("q", query);
        if (!pageToken.equals(""))
            url.appendQueryParameter("pageToken", pageToken);

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url.build().toString(), (JSONObject) null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        ArrayList<VideoIndexItem> videos = new ArrayList<>();
                        try {
                            JSONArray items = response.getJSONArray("items");
                            for (int i = 0; i < items.length(); i++)
                                videos.add(new VideoIndexItem(items.getJSONObject(i)));
                        } catch (JSONException e) {
                            listener.onError(ERROR_BAD_RESPONSE);
                            return;
                        }
                        listener.onComplete(response.optString("nextPageToken", ""), videos);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        listener.onError(error);
                    }
                });
        ConstantsApi.getInstance(mContext).addToRequestQueue(request, mTag);
    }
}
