package com.example.administrator.szgreatbeargem.beans;

import java.io.Serializable;

/**
 * A shipping address of the merchant. Serializable, so it can travel in an Intent's extras.
 */
public class CheckAdress implements Serializable {
    private String id;

    /** Consignee. */
    private String name;

    /** From "mobile". */
    private String phone;

    private String area;

    /** Street address, from "address". */
    private String xiangxiadress;

    /** From "default". */
    private int isdefault;

    /** UI flag: this row is the chosen one. */
    private boolean chick;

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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getXiangxiadress() {
        return xiangxiadress;
    }

    public void setXiangxiadress(String xiangxiadress) {
        this.xiangxiadress = xiangxiadress;
    }

    public void setIsdefault(int isdefault) {
        this.isdefault = isdefault;
    }

    public boolean isChick() {
        return chick;
    }

    public void setChick(boolean chick) {
        this.chick = chick;
    }
}
