/*
 * Pairs one page of VideoIndexItem entries with the token for the next page through plain getters
 * and setters; both stay null until set.
 */
package com.brivivel.model;

import java.util.ArrayList;

public class VideosResponseModel {

    String nextPageToken;
    ArrayList<VideoIndexItem> data;

    public ArrayList<VideoIndexItem> getData() {
        return data;
    }

    public String getNextPageToken() {
        return nextPageToken;
    }

    public void setData(ArrayList<VideoIndexItem> data) {
        this.data = data;
    }

    public void setNextPageToken(String nextPageToken) {
        this.nextPageToken = nextPageToken;
    }
}
