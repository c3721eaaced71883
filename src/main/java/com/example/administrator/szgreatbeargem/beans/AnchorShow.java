package com.example.administrator.szgreatbeargem.beans;

/**
 * An anchor of a live room: id, login name ("user_login") and avatar URL.
 */
public class AnchorShow {
    private String id;

    private String name;

    /** Avatar URL. */
    private String headPortrait;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }
}
