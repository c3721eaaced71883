package com.example.administrator.szgreatbeargem.beans;

/**
 * A live room in the anchor settings list: its live id, its room number ("code") and whether its
 * anchors are unfolded.
 */
public class Anchor {
    /** Room id, from "live_id". */
    private String id;

    /** Room number shown on the row, from "code". */
    private String roomNumber;

    /** True while the room's anchor list is unfolded. */
    private boolean groupSelected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRoomNumber() {
        return roomNumber;
    }

    public void setRoomNumber(String roomNumber) {
        this.roomNumber = roomNumber;
    }

    public boolean isGroupSelected() {
        return groupSelected;
    }

    public void setGroupSelected(boolean groupSelected) {
        this.groupSelected = groupSelected;
    }
}
