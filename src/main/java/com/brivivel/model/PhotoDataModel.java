/*
 * Carries one category's photo list; getPhotos hands back the stored list itself, not a copy.
 */
package com.brivivel.model;

import java.util.ArrayList;

/**
 * One wallpaper category's data file: {"photos":[...]}.
 */
public class PhotoDataModel {

    private ArrayList<PhotoModel> photos;

    public ArrayList<PhotoModel> getPhotos() {
        return photos;
    }
}
