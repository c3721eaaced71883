/*
 * Keeps one process-wide record of session values and screen references behind a single manager.
 * The manager is built eagerly and owns one TCUserInfo; every setter writes straight into that
 * record and every getter reads it back. Screens register themselves here, as AllOrderFragment
 * does, so other screens can find and update them, and other code fills the string fields for
 * later requests. Nothing is saved or synchronized, so values last only as long as the process and
 * the last write wins. A getter called before its setter returns the field's initial value.
 */
package com.example.administrator.szgreatbeargem.beans;

import com.example.administrator.szgreatbeargem.fragment.AllOrderFragment;
import com.example.administrator.szgreatbeargem.fragment.GoodsFragment;
import com.example.administrator.szgreatbeargem.fragment.ObligationFragment;
import com.example.administrator.szgreatbeargem.fragment.OrderFragment;
import com.example.administrator.szgreatbeargem.fragment.PendingDeliveryFragment;
import com.example.administrator.szgreatbeargem.fragment.RejectedFragment;
import com.example.administrator.szgreatbeargem.fragment.ShippedFragment;
import com.example.administrator.szgreatbeargem.fragment.SuccessfulTradeFragment;

public class TCUserInfoMgr {

    /**
     * Plain field holder with no logic of its own. It is a non-static inner class, so each
     * instance belongs to a manager, and the manager's getters only ever read the one built in its
     * constructor. Most string fields start as "" so they can be sent or joined without null
     * checks. vip, cardimg_b, shopname and weichat start null, the int fields start at 0, and the
     * fragment fields stay null until a fragment registers itself.
     */
    public class TCUserInfo {
        public String mode;
        public int mainTyep;
        /**
         * A registered fragment stays referenced until the next call to the same setter replaces
         * it. Readers must check for null, because the field is null until the first registration.
         */
        public GoodsFragment goodsFragment;
        public OrderFragment orderFragment;
        public AllOrderFragment allOrderFragment;
        public ObligationFragment obligationFragment;
        public PendingDeliveryFragment pendingDeliveryFragment;
        public ShippedFragment shippedFragment;
        public SuccessfulTradeFragment successfulTradeFragment;
        public RejectedFragment rejectedFragment;

        public String creatorAccid = "";
        public String streamName = "";
        public String imei = "";
        public String orderid = "";
        public String anchorId = "";
        public String userId = "";
        public String vip;
        public String phone ="";
        public String idcard="";
        public String cardname="";
        public String adress="";

        public String imaccid = "";
        public String imtoken = "";
        public String caslAssType = "";
        public String exitToken = "";
        public String orderHint = "";
        public String nickname = "";
        public String headPic = "";
        public String coverPic = "";
        public String cardimg_z = "";
        public String cardimg_b;
        public String shopname ;
        public String weichat ;
        public int examinei;
        public String bankimg_z = "";
        public String location = "";
        public String bankCardNumber = "";
        public String bankName = "";
        public int examineb;
        public String biaoji = "";
        public String couponsSum = "";
    }

    /**
     * The one shared record. It is created in the private constructor and never replaced, so every
     * setter and getter works on the same object.
     */
    private TCUserInfo mUserInfo;

    private String TAG = getClass().getName();

    /**
     * Built eagerly when the class loads, so getInstance needs no locking and always returns the
     * same manager.
     */
    private static TCUserInfoMgr instance = new TCUserInfoMgr();

    private TCUserInfoMgr() {
        mUserInfo = new TCUserInfo();
    }

    public static TCUserInfoMgr getInstance() {
        return instance;
    }

    /**
     * Each setter stores its argument as given, with no check. Passing null replaces a "" default
     * with null, and the matching getter then returns null.
     */
    public void setMode(String mode) {
        this.mUserInfo.mode = mode;
    }

    public void setMainTyep(int mainTyep) {
        this.mUserInfo.mainTyep = mainTyep;
    }

    /**
     * Each fragment calls its setter from its own setup (AllOrderFragment does so in initView). A
     * later instance of the same fragment type therefore replaces the earlier one.
     */
    public void setGoodsFragment(GoodsFragment goodsFragment) {
        this.mUserInfo.goodsFragment = goodsFragment;
    }

    public void setOrderFragment(OrderFragment orderFragment) {
        this.mUserInfo.orderFragment = orderFragment;
    }

    public void setAllOrderFragment(AllOrderFragment allOrderFragment) {
        this.mUserInfo.allOrderFragment = allOrderFragment;
    }

    public void setObligationFragment(ObligationFragment obligationFragment) {
        this.mUserInfo.obligationFragment = obligationFragment;
    }

    public void setPendingDeliveryFragment(PendingDeliveryFragment pendingDeliveryFragment) {
        this.mUserInfo.pendingDeliveryFragment = pendingDeliveryFragment;
    }

    public void setShippedFragment(ShippedFragment shippedFragment) {
        this.mUserInfo.shippedFragment = shippedFragment;
    }

    public void setSuccessfulTradeFragment(SuccessfulTradeFragment successfulTradeFragment) {
        this.mUserInfo.successfulTradeFragment = successfulTradeFragment;
    }

    public void setRejectedFragment(RejectedFragment rejectedFragment) {
        this.mUserInfo.rejectedFragment = rejectedFragment;
    }

    public void setVip(String vip) {
        this.mUserInfo.vip = vip;
    }

    public void setStreamName(String streamName) {
        this.mUserInfo.streamName = streamName;
    }

    public void setImei(String imei) {
        this.mUserInfo.imei = imei;
    }

    public void setImaccid(String imaccid) {
        this.mUserInfo.imaccid = imaccid;
    }

    public void setImtoken(String imtoken) {
        this.mUserInfo.imtoken = imtoken;
    }

    public void setCaslAssType(String caslAssType) {
        this.mUserInfo.caslAssType = caslAssType;
    }

    public void setExitToken(String exitToken) {
        this.mUserInfo.exitToken = exitToken;
    }

    public void setAnchorId(String anchorId) {
        this.mUserInfo.anchorId = anchorId;
    }

    public void setCreatorAccid(String creatorAccid) {
        this.mUserInfo.creatorAccid = creatorAccid;
    }

    public void setOrderHint(String orderHint) {
        this.mUserInfo.orderHint = orderHint;
    }

    public void setNickname(String nickname){
        this.mUserInfo.nickname = nickname;
    }

    /**
     * AllOrderFragment reads this value once, when its object is constructed, and sends it as the
     * request token. It must be set before that fragment is created to take effect there.
     */
    public void setUserId(String userId){
        this.mUserInfo.userId = userId;
    }
    public void setAdress(String adress){
        this.mUserInfo.adress = adress;
    }
    public void setOrderid(String orderid){
        this.mUserInfo.orderid = orderid;
    }



    public void setPhone(String phone){
        this.mUserInfo.phone = phone;
    }
    public void setIdcard(String idcard){
        this.mUserInfo.idcard = idcard;
    }
    public void setCardname(String cardname){
        this.mUserInfo.cardname = cardname;
    }

    public void setCardimg_b(String cardimg_b) {
        this.mUserInfo.cardimg_b = cardimg_b;
    }

    public void setCardimg_z(String cardimg_z) {
        this.mUserInfo.cardimg_z = cardimg_z;
    }


    public void setBankimg_z(String bankimg_z) {
        this.mUserInfo.bankimg_z = bankimg_z;
    }

    public void setShopname(String shopname) {
        this.mUserInfo.shopname = shopname;
    }

    public void setExaminei(int examinei) {
        this.mUserInfo.examinei = examinei;
    }

    public void setWeichat(String weichat) {
        this.mUserInfo.weichat = weichat;
    }

    public void setExamineb(int examineb) {
        this.mUserInfo.examineb = examineb;
    }

    public void setBankCardNumber(String bankCardNumber) {
        this.mUserInfo.bankCardNumber = bankCardNumber;
    }

    public void setBankName(String bankName) {
        this.mUserInfo.bankName = bankName;
    }

    public void setHeadPic(String headPic){
        this.mUserInfo.headPic = headPic;
    }

    public void setBiaoji(String biaoji) {
        this.mUserInfo.biaoji = biaoji;
    }

    public void setCouponsSum(String couponsSum) {
        this.mUserInfo.couponsSum = couponsSum;
    }

    /**
     * Getters return the stored value directly with no defaulting, so a field that was never set
     * yields its initial value.
     */
    public String getMode() { return mUserInfo.mode; }

    public int getMainTyep() { return mUserInfo.mainTyep; }
    public GoodsFragment getGoodsFragment() { return mUserInfo.goodsFragment; }
    /**
     * AllOrderFragment calls this after each successful order fetch to push the per-status counts
     * into this fragment's labels. It skips the update when this returns null.
     */
    public OrderFragment getOrderFragment() { return mUserInfo.orderFragment; }
    public AllOrderFragment getAllOrderFragment() { return mUserInfo.allOrderFragment; }
    public ObligationFragment getObligationFragment() { return mUserInfo.obligationFragment; }
    public PendingDeliveryFragment getPendingDeliveryFragment() { return mUserInfo.pendingDeliveryFragment; }
    public ShippedFragment getShippedFragment() { return mUserInfo.shippedFragment; }
    public SuccessfulTradeFragment getSuccessfulTradeFragment() { return mUserInfo.successfulTradeFragment; }
    public RejectedFragment getRejectedFragment() { return mUserInfo.rejectedFragment; }
    public String getCreatorAccid() {
        return mUserInfo.creatorAccid;
    }

    public String getStreamName() {
        return mUserInfo.streamName;
    }

    public String getAnchorId(){
        return mUserInfo.anchorId;
    }

    public String getImei(){ return mUserInfo.imei;}

    public String getImaccid(){ return mUserInfo.imaccid; }

    public String getImtoken() { return mUserInfo.imtoken; }

    public String getCaslAssType() {return  mUserInfo.caslAssType;  }

    public String getExitToken() {return  mUserInfo.exitToken; }

    public String getOrderHint() { return mUserInfo.orderHint; }

    public String getUserId() { return mUserInfo.userId; }
    public String getAdress() { return mUserInfo.adress; }
    public String getOrderid() { return mUserInfo.orderid; }
    public String getNickname() { return mUserInfo.nickname; }
    public String getHeadPic() { return mUserInfo.headPic; }

    public String getPhone() {
        return mUserInfo.phone;
    }

    public String getIdcard() {
        return mUserInfo.idcard;
    }

    public String getCardname() {
        return mUserInfo.cardname;
    }

    public String getCardimg_b() { return mUserInfo.cardimg_b; }

    public  String getCardimg_z() { return mUserInfo.cardimg_z; }

    public String getBankimg_z() { return mUserInfo.bankimg_z; }

    public String getShopname() {return mUserInfo.shopname; }

    public String getWeichat() { return mUserInfo.weichat; }

    public String getBankCardNumber() { return mUserInfo.bankCardNumber; }

    public String getBankName() { return mUserInfo.bankName; }

    public int getExaminei() {return mUserInfo.examinei; }

    public int getExamineb() { return mUserInfo.examineb; }

    public String getCoverPic() { return mUserInfo.coverPic; }

    public String getLocation() { return mUserInfo.location; }

    public String getBiaoji() {
        return  mUserInfo.biaoji;
    }

    public  String getCouponsSum() {
        return  mUserInfo.couponsSum;
    }

}
