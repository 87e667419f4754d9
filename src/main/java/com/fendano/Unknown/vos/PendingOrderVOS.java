/*
 * Holds one order as the server reports it: a status and message, order number, date and customer
 * name, order and payment state, money amounts, currency, delivery and shipping address details,
 * the item list as a JSONArray and the raw response text. Most fields can only be set; only the
 * status, order number, grand total and currency have getters. All amounts except the wallet
 * amount are doubles, which read 0.0 until set.
 */
package com.fendano.Unknown.vos;

import org.json.JSONArray;

public class PendingOrderVOS {

    /**
     * status and msg hold the reply's outcome; status stays null until setStatus runs.
     */
    private String status;
    private String msg;
    private String orderNo;
    private String date;
    private String name;
    private String orderStatus;
    private String paymentMode;
    private String paymentStatus;
    /**
     * Binary doubles store decimal amounts such as 0.1 approximately, so sums of these totals can
     * show tiny rounding differences.
     */
    private double myOrderGrandTotal;
    private double myOrderSubTotal;
    private double myOrderShippingAmount;
    private double myOrderTax;
    private double myOrderDiscount;
    /**
     * Unlike the other amounts, this one is kept as unparsed text, and it stays null rather than
     * 0.0 when never set.
     */
    private String myOrderWalletAmount;
    private String customerEmail;
    private String str_Currency;
    private String str_DeliveryType;
    private String str_ShippingMethod;
    private String str_ShipFullName;
    private String str_ShipAddress;
    private String str_ShipCountry;
    private String str_ShipState;
    private String str_ShipCity;
    private String str_ShipZipcode;
    private String str_ShipPhone;
    /**
     * Stored by reference, so the setter keeps the caller's JSONArray and any later change to that
     * array shows here.
     */
    private JSONArray jsonItemList;
    /**
     * The raw response text, kept next to the parsed fields; no getter returns it.
     */
    private String response;

    public void setStatus(String status) {
        this.status = status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public void setMyOrderGrandTotal(double myOrderGrandTotal) {
        this.myOrderGrandTotal = myOrderGrandTotal;
    }

    public void setMyOrderSubTotal(double myOrderSubTotal) {
        this.myOrderSubTotal = myOrderSubTotal;
    }

    public void setMyOrderShippingAmount(double myOrderShippingAmount) {
        this.myOrderShippingAmount = myOrderShippingAmount;
    }

    public void setMyOrderTax(double myOrderTax) {
        this.myOrderTax = myOrderTax;
    }

    public void setMyOrderDiscount(double myOrderDiscount) {
        this.myOrderDiscount = myOrderDiscount;
    }

    public void setMyOrderWalletAmount(String myOrderWalletAmount) {
        this.myOrderWalletAmount = myOrderWalletAmount;
    }

    public void setCustomerEmail(String customerEmail) {
        this.customerEmail = customerEmail;
    }

    public void setStr_Currency(String str_Currency) {
        this.str_Currency = str_Currency;
    }

    public void setStr_DeliveryType(String str_DeliveryType) {
        this.str_DeliveryType = str_DeliveryType;
    }

    public void setStr_ShippingMethod(String str_ShippingMethod) {
        this.str_ShippingMethod = str_ShippingMethod;
    }

    public void setStr_ShipFullName(String str_ShipFullName) {
        this.str_ShipFullName = str_ShipFullName;
    }

    public void setStr_ShipAddress(String str_ShipAddress) {
        this.str_ShipAddress = str_ShipAddress;
    }

    public void setStr_ShipCountry(String str_ShipCountry) {
        this.str_ShipCountry = str_ShipCountry;
    }

    public void setStr_ShipState(String str_ShipState) {
        this.str_ShipState = str_ShipState;
    }

    public void setStr_ShipCity(String str_ShipCity) {
        this.str_ShipCity = str_ShipCity;
    }

    public void setStr_ShipZipcode(String str_ShipZipcode) {
        this.str_ShipZipcode = str_ShipZipcode;
    }

    public void setStr_ShipPhone(String str_ShipPhone) {
        this.str_ShipPhone = str_ShipPhone;
    }

    public void setJsonItemList(JSONArray jsonItemList) {
        this.jsonItemList = jsonItemList;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public String getStatus() {
        return status;
    }

    public String getOrderNo() {
        return orderNo;
    }

    /**
     * Returns 0.0 both when the total is zero and when it was never set, and the two cases cannot
     * be told apart here.
     */
    public double getMyOrderGrandTotal() {
        return myOrderGrandTotal;
    }

    /**
     * The currency is separate text; pairing it with getMyOrderGrandTotal is left to the caller.
     */
    public String getStr_Currency() {
        return str_Currency;
    }

}
