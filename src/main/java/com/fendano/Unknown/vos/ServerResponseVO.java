/*
 * Collects the fields of a general server reply in one object: status and message, an untyped data
 * payload, account and contact details, login and page flags, referral and wallet settings, and
 * four lists of nested records. Every single value is held as text, including values that act as
 * flags, so readers compare strings rather than booleans. Many fields can only be set; getters
 * exist just for the ones that are read back, such as status, message, data, user id, group id,
 * guest login, about page, the bank info list, the password flag, mobile and email.
 */
package com.fendano.Unknown.vos;

import java.util.ArrayList;

public class ServerResponseVO {

    private String status;
    private String msg;
    /**
     * Typed only as Object, so a reader of getData must cast it to the type that was stored; a
     * wrong cast fails with a ClassCastException where the cast is made.
     */
    private Object data;
    private String address_id;
    /**
     * Text, not boolean; its accepted values come from the server and are not checked here.
     */
    private String passwordavailable;
    private String smscountry;
    /**
     * Held as the received text; no getter in this class returns it.
     */
    private String otp;
    private String mobile;
    private String email;
    private String seller_id;
    private String rstatus;
    private String qes_app_user_id;
    /**
     * Another flag kept as a string; it can be set, but nothing here reads it back.
     */
    private String is_active;
    private String group_id;
    private String guest_login;
    private String about_page;
    private String brandavailable;
    private String manufactureavailable;
    private String referalcode;
    private String wallet_amt_use;
    /**
     * The four lists are stored by reference and stay null until their setters run; only
     * addBankinfos has a getter.
     */
    private ArrayList<AddBankinfoVo> addBankinfos;
    private ArrayList<WalletDeatils> walletDeatils;
    private ArrayList<WalletInfoVo> walletInfoVos;
    private ArrayList<AddWebPopupinfoVo> addWebPopupinfoVos;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    public void setPasswordavailable(String passwordavailable) {
        this.passwordavailable = passwordavailable;
    }

    public void setSmscountry(String smscountry) {
        this.smscountry = smscountry;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setSeller_id(String seller_id) {
        this.seller_id = seller_id;
    }

    public void setRstatus(String rstatus) {
        this.rstatus = rstatus;
    }

    public String getQes_app_user_id() {
        return qes_app_user_id;
    }

    public void setQes_app_user_id(String qes_app_user_id) {
        this.qes_app_user_id = qes_app_user_id;
    }

    public void setIs_active(String is_active) {
        this.is_active = is_active;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getGuest_login() {
        return guest_login;
    }

    public void setGuest_login(String guest_login) {
        this.guest_login = guest_login;
    }

    public String getAbout_page() {
        return about_page;
    }

    public void setAbout_page(String about_page) {
        this.about_page = about_page;
    }

    public void setBrandavailable(String brandavailable) {
        this.brandavailable = brandavailable;
    }

    public void setManufactureavailable(String manufactureavailable) {
        this.manufactureavailable = manufactureavailable;
    }

    public void setReferalcode(String referalcode) {
        this.referalcode = referalcode;
    }

    public void setWallet_amt_use(String wallet_amt_use) {
        this.wallet_amt_use = wallet_amt_use;
    }

    /**
     * Returns the same list instance that was set, so edits through it change what this object
     * holds.
     */
    public ArrayList<AddBankinfoVo> getAddBankinfos() {
        return addBankinfos;
    }

    public void setAddBankinfos(ArrayList<AddBankinfoVo> addBankinfos) {
        this.addBankinfos = addBankinfos;
    }

    public void setWalletDeatils(ArrayList<WalletDeatils> walletDeatils) {
        this.walletDeatils = walletDeatils;
    }

    public void setWalletInfoVos(ArrayList<WalletInfoVo> walletInfoVos) {
        this.walletInfoVos = walletInfoVos;
    }

    public void setAddWebPopupinfoVos(ArrayList<AddWebPopupinfoVo> addWebPopupinfoVos) {
        this.addWebPopupinfoVos = addWebPopupinfoVos;
    }

    public String getPasswordavailable() {
        return passwordavailable;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

}
