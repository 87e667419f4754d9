/*
 * Carries one wallet transaction entry as seventeen text fields: the transaction, wallet, seller
 * and both customer ids, amount, description, type, credit, debit, running summary, currency and
 * its symbol, status, creation time and a person's first and last name. Each field is written only
 * through its own setter, and the class defines no getters.
 */
package com.fendano.Unknown.vos;

public class WalletDeatils {

    private String transaction_id;
    private String wallet_id;
    private String seller_id;
    private String to_customer_id;
    private String from_customer_id;
    /**
     * Amounts are kept as text like every other field, so no parsing, rounding or range check
     * happens here. A null or malformed value is stored exactly as given.
     */
    private String w_amount;
    private String w_desc;
    private String w_type;
    /**
     * Credit and debit are separate text fields with no link between them and w_amount or
     * total_summary. Setting one never updates another.
     */
    private String credit;
    private String debit;
    private String total_summary;
    private String currency_symbol;
    private String currency;
    private String status;
    /**
     * Stored as the raw text it is given; no date format is checked or enforced.
     */
    private String created_at;
    private String first_name;
    private String last_name;

    public void setTransaction_id(String transaction_id) {
        this.transaction_id = transaction_id;
    }

    public void setWallet_id(String wallet_id) {
        this.wallet_id = wallet_id;
    }

    public void setSeller_id(String seller_id) {
        this.seller_id = seller_id;
    }

    public void setTo_customer_id(String to_customer_id) {
        this.to_customer_id = to_customer_id;
    }

    public void setFrom_customer_id(String from_customer_id) {
        this.from_customer_id = from_customer_id;
    }

    public void setW_amount(String w_amount) {
        this.w_amount = w_amount;
    }

    public void setW_desc(String w_desc) {
        this.w_desc = w_desc;
    }

    public void setW_type(String w_type) {
        this.w_type = w_type;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public void setDebit(String debit) {
        this.debit = debit;
    }

    public void setTotal_summary(String total_summary) {
        this.total_summary = total_summary;
    }

    public void setCurrency_symbol(String currency_symbol) {
        this.currency_symbol = currency_symbol;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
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
