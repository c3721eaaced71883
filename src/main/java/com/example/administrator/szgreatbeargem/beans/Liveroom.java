package com.example.administrator.szgreatbeargem.beans;

/**
 * A live room offered when adding an anchor: id and title.
 */
public class Liveroom {
    private String id;

    /** Room title, from "title". */
    private String name;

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
}
