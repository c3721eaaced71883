package com.example.administrator.szgreatbeargem.beans;

/**
 * An anchor row of the all-anchors list: name and id, both shown as text.
 */
public class AnchorList {
    private String name;

    private String id;

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }
}
