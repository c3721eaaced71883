package com.example.administrator.szgreatbeargem.beans;

/**
 * An assistant of an anchor: id, login name ("user_login") and avatar URL.
 */
public class Assistant {
    /** Assistant id. */
    private String aid;

    private String name;

    /** Avatar URL. */
    private String headPortrait;

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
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
