/*
 * Holds a payment reply's status, message, order number and order status, all as text. Only the
 * status and the order status can be read back; the message and order number can only be set.
 */
package com.fendano.Unknown.vos;

public class ServerPaymentStatus {

    private String status;
    private String msg;
    private String order_number;
    private String order_status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setOrder_number(String order_number) {
        this.order_number = order_number;
    }

    /**
     * Null until setOrder_status runs, since nothing else in this class assigns the field.
     */
    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

}
