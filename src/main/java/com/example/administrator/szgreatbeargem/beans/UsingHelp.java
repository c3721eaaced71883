/*
 * Bean for one help entry: a title, a body text and a flag for whether its group is shown as
 * selected, read and written through plain accessors.
 */
package com.example.administrator.szgreatbeargem.beans;

public class UsingHelp {

    /**
     * Starts false, so a new entry is unselected until setGroupSelected(true) is called.
     */
    private boolean isGroupSelected = false;

    private String titlie;

    private String contenx;


    public String getTitlie() {
        return titlie;
    }

    public void setTitlie(String titlie) {
        this.titlie = titlie;
    }

    public String getContenx() {
        return contenx;
    }

    public void setContenx(String contenx) {
        this.contenx = contenx;
    }

    public boolean isGroupSelected() {
        return isGroupSelected;
    }

    public void setGroupSelected(boolean groupSelected) {
        isGroupSelected = groupSelected;
    }
}
