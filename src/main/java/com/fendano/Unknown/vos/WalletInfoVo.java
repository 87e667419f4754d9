/*
 * Holds one wallet's balance record as text fields: wallet, seller and app customer ids, the
 * amount and the last update time. It is filled only through setters and defines no getters.
 */
package com.fendano.Unknown.vos;

public class WalletInfoVo {

    private String wallet_id;
    private String seller_id;
    private String app_customer_id;
    private String w_amount;
    private String last_updated_at;

    public void setWallet_id(String wallet_id) {
        this.wallet_id = wallet_id;
    }

    public void setSeller_id(String seller_id) {
        this.seller_id = seller_id;
    }

    public void setApp_customer_id(String app_customer_id) {
        this.app_customer_id = app_customer_id;
    }

    public void setW_amount(String w_amount) {
        this.w_amount = w_amount;
    }

    public void setLast_updated_at(String last_updated_at) {
        this.last_updated_at = last_updated_at;
    }

}
