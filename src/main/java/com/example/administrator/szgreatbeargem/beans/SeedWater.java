package com.example.administrator.szgreatbeargem.beans;

/**
 * A goods attribute option (seed water or material): id and title.
 */
public class SeedWater {
    private String id;

    /** From "cga_title". */
    private String tittle;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTittle() {
        return tittle;
    }

    public void setTittle(String tittle) {
        this.tittle = tittle;
    }
}
