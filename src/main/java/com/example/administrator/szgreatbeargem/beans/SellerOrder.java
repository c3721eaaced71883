/*
 * Plain data holder for one seller order row: order ids and numbers, goods name and image, prices,
 * timestamps, three status values and a boolean flag, each with a direct getter and setter. No
 * member computes or checks anything, so values come out exactly as set; unset ints read 0, unset
 * strings null and the flag false.
 */
package com.example.administrator.szgreatbeargem.beans;

public class SellerOrder {

    /**
     * One of three separate status values, alongside co_order_status and the text
     * Order_status_string. None is derived from another, so each must be set on its own.
     */
    private int cop_order_status;

    public String getCo_send_plat_time() {
        return co_send_plat_time;
    }

    public void setCo_send_plat_time(String co_send_plat_time) {
        this.co_send_plat_time = co_send_plat_time;
    }

    private String co_send_plat_time;


    public String getOrder_status_string() {
        return Order_status_string;
    }

    public void setOrder_status_string(String order_status_string) {
        Order_status_string = order_status_string;
    }

    /**
     * Starts with a capital O, while its accessors are getOrder_status_string and
     * setOrder_status_string.
     */
    private String Order_status_string;

    public int getCop_order_status() {
        return cop_order_status;
    }

    public void setCop_order_status(int cop_order_status) {
        this.cop_order_status = cop_order_status;
    }

    public int getCo_order_status() {
        return co_order_status;
    }

    public void setCo_order_status(int co_order_status) {
        this.co_order_status = co_order_status;
    }

    private int co_order_status;

    public String getCo_add_time() {
        return co_add_time;
    }

    public void setCo_add_time(String co_add_time) {
        this.co_add_time = co_add_time;
    }

    private String co_add_time;

    public String getCo_uid() {
        return co_uid;
    }

    public void setCo_uid(String co_uid) {
        this.co_uid = co_uid;
    }

    private String co_uid;
    /**
     * id is an int here, whereas co_uid and co_gid are Strings and RefundSchedule keeps its id as
     * a String.
     */
    private int id;
    private String co_description;
    private int co_label;
    private String co_gid;
    private String goods_image;
    private String co_order_no;
    private String c_goods_name;
    /**
     * Both prices are kept as strings, so any arithmetic needs parsing first.
     */
    private String co_point_price; //积分价格
    private String co_total_price; //总金额
    private int co_evaluate; //是否评价
    /**
     * Holds whatever value was set; nothing here counts it down, so a caller must track elapsed
     * time itself.
     */
    private int auto_cancel_time; //距离自动取消时间的秒数

    public String getCo_point_price() {
        return co_point_price;
    }

    public void setCo_point_price(String co_point_price) {
        this.co_point_price = co_point_price;
    }

    public String getCo_total_price() {
        return co_total_price;
    }

    public void setCo_total_price(String co_total_price) {
        this.co_total_price = co_total_price;
    }

    public int getCo_evaluate() {
        return co_evaluate;
    }

    public void setCo_evaluate(int co_evaluate) {
        this.co_evaluate = co_evaluate;
    }

    public int getAuto_cancel_time() {
        return auto_cancel_time;
    }

    public void setAuto_cancel_time(int auto_cancel_time) {
        this.auto_cancel_time = auto_cancel_time;
    }

    public String getC_goods_name() {
        return c_goods_name;
    }

    public void setC_goods_name(String c_goods_name) {
        this.c_goods_name = c_goods_name;
    }

    public String getCo_order_no() {
        return co_order_no;
    }

    public void setCo_order_no(String co_order_no) {
        this.co_order_no = co_order_no;
    }

    public String getGoods_image() {
        return goods_image;
    }

    public void setGoods_image(String goods_image) {
        this.goods_image = goods_image;
    }

    public String getCo_gid() {
        return co_gid;
    }

    public void setCo_gid(String co_gid) {
        this.co_gid = co_gid;
    }

    public int getCo_label() {
        return co_label;
    }

    public void setCo_label(int co_label) {
        this.co_label = co_label;
    }

    public String getCo_description() {
        return co_description;
    }

    public void setCo_description(String co_description) {
        this.co_description = co_description;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isChick() {
        return isChick;
    }

    public void setChick(boolean chick) {
        isChick = chick;
    }

    /**
     * Read through isChick and written through setChick; it stays false until set.
     */
    private boolean isChick;
}
