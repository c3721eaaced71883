package com.example.administrator.szgreatbeargem.beans;

/**
 * One line of a shipment trace: the remark text and its date-time.
 */
public class LogisticsContent {
    /** Trace text, from "remark". */
    private String context;

    /** From "datetime". */
    private String time;

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
