package com.example.administrator.szgreatbeargem.beans;

/**
 * An assistant row of the assistant list: login name and avatar URL.
 */
public class AssistantList {
    private String name;

    /** Avatar URL. */
    private String imageUrl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
