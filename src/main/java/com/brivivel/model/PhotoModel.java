/*
 * Holds one photo entry with an id and two image references named Original and Small, exposed
 * through plain getters and setters.
 */
package com.brivivel.model;

public class PhotoModel {

    private String id;
    private String Original;
    private String Small;

    public String getId() {
        return id;
    }

    public String getOriginal() {
        return Original;
    }

    public String getSmall() {
        return Small;
    }


    public void setId(String id) {
        this.id = id;
    }

    public void setOriginal(String original) {
        Original = original;
    }

    public void setSmall(String small) {
        Small = small;
    }
}
