/*
 * Holds a video's id, title and thumbnail URL, given directly or read from one JSON item.
 */
package com.brivivel.model;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoIndexItem {
    public String id = "";
    public String title = "";
    public String thumb = "";

    public VideoIndexItem(String id, String title, String thumb) {
        this.id = id;
        this.title = title;
        this.thumb = thumb;
    }

    /**
     * getJSONObject throws JSONException when "snippet", "id", "thumbnails" or "high" is missing,
     * while optString yields an empty string for a missing leaf such as "videoId".
     */
    public VideoIndexItem(JSONObject data) throws JSONException {
        JSONObject snippet = data.getJSONObject("snippet");
        id = data.getJSONObject("id").optString("videoId");
        title = snippet.optString("title");
        thumb = snippet.getJSONObject("thumbnails").getJSONObject("high").optString("url");
    }

}
