/*
 * Plain data holder for one refund progress record: seven String fields, including the refund
 * amount kept as text rather than a number, and a list of strings in cop_img. Each has a getter
 * and setter that do no checking or conversion, and unset fields read as null.
 */
package com.example.administrator.szgreatbeargem.beans;

import java.util.List;

public class RefundProgress {
    private String statusName;
    private String subheadTitle;
    private String copTime;
    private String cop_msg;
    private String refundAmount;
    private String copWhy;
    private String copType;
    private List<String> cop_img;

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getSubheadTitle() {
        return subheadTitle;
    }

    public void setSubheadTitle(String subheadTitle) {
        this.subheadTitle = subheadTitle;
    }

    public String getCopTime() {
        return copTime;
    }

    public void setCopTime(String copTime) {
        this.copTime = copTime;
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

    public List<String> getCop_img() {
        return cop_img;
    }

    /**
     * The list is stored by reference, so later changes the caller makes to it show through
     * getCop_img.
     */
    public void setCop_img(List<String> cop_img) {
        this.cop_img = cop_img;
    }

}
