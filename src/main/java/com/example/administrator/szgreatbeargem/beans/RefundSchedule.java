/*
 * Plain data holder for one refund schedule record, with getters and setters for an id, time, text
 * content, refund details, recipient name, phone and address, a cas_status string, a casLastTime
 * int and a list of strings. Fields are declared between the accessors rather than at the top, so
 * the full set is spread through the class. Nothing is validated or converted; unset objects read
 * as null and casLastTime as 0.
 */
package com.example.administrator.szgreatbeargem.beans;

import java.util.List;

public class RefundSchedule {
    private String id;

    private String time;

    /**
     * A String, unrelated to the Android Context type used elsewhere.
     */
    private String context;
    private String cop_msg;
    private String refundAmount;
    private String copWhy;
    private String copType;

    public String getCas_status() {
        return cas_status;
    }

    public void setCas_status(String cas_status) {
        this.cas_status = cas_status;
    }

    private String cas_status;

    public List<String> getCop_img() {
        return cop_img;
    }

    /**
     * Stores the given list reference, so later changes by the caller show through getCop_img.
     */
    public void setCop_img(List<String> cop_img) {
        this.cop_img = cop_img;
    }

    private List<String> cop_img;

    public String getRecipientsNmae() {
        return recipientsNmae;
    }

    public void setRecipientsNmae(String recipientsNmae) {
        this.recipientsNmae = recipientsNmae;
    }

    public String getRecipientsPhone() {
        return recipientsPhone;
    }

    public void setRecipientsPhone(String recipientsPhone) {
        this.recipientsPhone = recipientsPhone;
    }

    public String getRecipientsAdress() {
        return recipientsAdress;
    }

    public void setRecipientsAdress(String recipientsAdress) {
        this.recipientsAdress = recipientsAdress;
    }

    private String recipientsNmae;
    private String recipientsPhone;
    private String recipientsAdress;
    public int getCasLastTime() {
        return casLastTime;
    }

    public void setCasLastTime(int casLastTime) {
        this.casLastTime = casLastTime;
    }

    /**
     * The only numeric field; everything else, including refundAmount and copOrderStatus, is text.
     */
    private int casLastTime;

    public String getCopOrderStatus() {
        return copOrderStatus;
    }

    public void setCopOrderStatus(String copOrderStatus) {
        this.copOrderStatus = copOrderStatus;
    }

    private String copOrderStatus;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public String getCop_msg() {
        return cop_msg;
    }

    public void setCop_msg(String cop_msg) {
        this.cop_msg = cop_msg;
    }

    public String getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(String refundAmount) {
        this.refundAmount = refundAmount;
    }

    public String getCopWhy() {
        return copWhy;
    }

    public void setCopWhy(String copWhy) {
        this.copWhy = copWhy;
    }

    public String getCopType() {
        return copType;
    }

    public void setCopType(String copType) {
        this.copType = copType;
    }
}
