/*
 * Carries one goods item of the merchant's lists as get/set pairs with no logic. Prices and the
 * goods number stay as text, while views, resales, favourites and shelf state are int fields, so
 * an unset counter reads 0 where an unset String reads null.
 */
package com.example.administrator.szgreatbeargem.beans;

/**
 * A goods item of the merchant's lists.
 */
public class Goods {
    private String id;

    /** From "c_add_time". */
    private String addTime;

    /** Cover image URL, from "c_goods_img". */
    private String goodsImage;

    private String goodsName;

    /** Selling price, from "c_sell_price". */
    private String goodsPrice;

    /** Goods number, from "c_goods_no". */
    private String co_order_no;

    /** Views. */
    private int c_view;

    /** Resales. */
    private int c_sales;

    /** Favourites. */
    private int c_favorite;

    /** Shelf state 0 to 3. */
    private int c_shelves_status;

    /**
     * Market price as text, kept beside the selling price in goodsPrice; neither is parsed here.
     */
    private String c_market_price;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getGoodsImage() {
        return goodsImage;
    }

    public void setGoodsImage(String goodsImage) {
        this.goodsImage = goodsImage;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    /**
     * Despite its name, this returns the goods number, not an order number.
     */
    public String getCo_order_no() {
        return co_order_no;
    }

    public void setCo_order_no(String co_order_no) {
        this.co_order_no = co_order_no;
    }

    public int getC_view() {
        return c_view;
    }

    public void setC_view(int c_view) {
        this.c_view = c_view;
    }

    public int getC_sales() {
        return c_sales;
    }

    public void setC_sales(int c_sales) {
        this.c_sales = c_sales;
    }

    public int getC_favorite() {
        return c_favorite;
    }

    public void setC_favorite(int c_favorite) {
        this.c_favorite = c_favorite;
    }

    /**
     * Only the raw number is stored; no mapping of the four shelf states to text or actions lives
     * in this class, so callers decide what each value means.
     */
    public int getC_shelves_status() {
        return c_shelves_status;
    }

    public void setC_shelves_status(int c_shelves_status) {
        this.c_shelves_status = c_shelves_status;
    }

    public String getC_market_price() {
        return c_market_price;
    }

    public void setC_market_price(String c_market_price) {
        this.c_market_price = c_market_price;
    }
}
