/*
 * Plain bean holding two strings, exp_name and abbr, with a getter and setter each; unset fields
 * stay null.
 */
package com.example.administrator.szgreatbeargem.beans;

public class Logistics {
    private String exp_name;

    private String abbr;

    public String getExp_name() {
        return exp_name;
    }

    public void setExp_name(String exp_name) {
        this.exp_name = exp_name;
    }

    public String getAbbr() {
        return abbr;
    }

    public void setAbbr(String abbr) {
        this.abbr = abbr;
    }
}
