/*
 * Holds one wallet ledger row as plain get/set pairs with no logic; every field is a String, the
 * amount and type code included, so callers parse or compare them as text, and each reads null
 * until set.
 */
package com.example.administrator.szgreatbeargem.beans;

/**
 * One wallet ledger row.
 */
public class Detail {
    private String id;

    /** Order id the row belongs to. */
    private String cub_order_id;

    /** From "cub_add_time". */
    private String time;

    /** Amount, from "cub_price". */
    private String nummber;

    /** Row type, compared as a string. */
    private String cub_type;

    /** From "pic". */
    private String imageUrl;

    /** Type text, from "cub_type_str". */
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The linked order id as text; null when the row was never given one.
     */
    public String getCub_order_id() {
        return cub_order_id;
    }

    public void setCub_order_id(String cub_order_id) {
        this.cub_order_id = cub_order_id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * The amount comes back as the server's text, unparsed, so any sum or sign check happens in
     * the caller.
     */
    public String getNummber() {
        return nummber;
    }

    public void setNummber(String nummber) {
        this.nummber = nummber;
    }

    public String getCub_type() {
        return cub_type;
    }

    public void setCub_type(String cub_type) {
        this.cub_type = cub_type;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
