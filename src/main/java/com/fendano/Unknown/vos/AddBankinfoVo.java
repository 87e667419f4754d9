/*
 * Holds one bank account record. The bank id, name, account number and IFSC can be read and set;
 * the seller, customer, status, creation time and name fields can only be set. There are no
 * checks, so any field may be null.
 */
package com.fendano.Unknown.vos;

public class AddBankinfoVo {

    private String bank_id;
    private String seller_id;
    private String app_customer_id;
    private String bank_name;
    private String bank_account_number;
    private String bank_ifsc;
    /**
     * Status is a String here, not a boolean as in the page and comment holders.
     */
    private String status;
    private String created_at;
    private String first_name;
    private String last_name;

    public String getBank_id() {
        return bank_id;
    }

    public void setBank_id(String bank_id) {
        this.bank_id = bank_id;
    }

    public void setSeller_id(String seller_id) {
        this.seller_id = seller_id;
    }

    public void setApp_customer_id(String app_customer_id) {
        this.app_customer_id = app_customer_id;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getBank_account_number() {
        return bank_account_number;
    }

    public void setBank_account_number(String bank_account_number) {
        this.bank_account_number = bank_account_number;
    }

    public String getBank_ifsc() {
        return bank_ifsc;
    }

    public void setBank_ifsc(String bank_ifsc) {
        this.bank_ifsc = bank_ifsc;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

}
