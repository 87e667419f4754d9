/*
 * Holds one user address record as received: a boolean status and a message, the user's first and
 * last name, city, state and country ids and names, two address lines, company, zip, an address
 * id, a default marker and a mobile number. The status and message can only be set. Every address
 * field has both a getter and a setter except app_user_country_id, which can only be set. All
 * values other than the status are text, ids and the default marker included.
 */
package com.fendano.Unknown.vos;

public class UserDetailsVO {

    /**
     * Unlike the other reply objects here, the status is a boolean, and it reads false until set.
     */
    private boolean status;
    private String msg;
    private String app_user_firstname;
    private String app_user_lastname;
    private String app_user_city_id;
    private String app_user_state_name;
    private String app_user_state_id;
    /**
     * Two country ids are kept: country_id has a getter, while app_user_country_id can only be
     * set. They are stored independently, and nothing here keeps them equal.
     */
    private String country_id;
    private String app_user_country_id;
    private String country_name;
    private String app_user_address1;
    private String app_user_address2;
    private String app_user_company_name;
    /**
     * Kept as text, so leading zeros in a postal code survive.
     */
    private String app_user_zip_id;
    /**
     * The record's id, as text; it stays null until setAddress_id runs.
     */
    private String address_id;
    /**
     * A text marker, not a boolean; its accepted values come from the server and are not checked
     * here.
     */
    private String is_default;
    /**
     * Kept as text, so a leading plus sign or leading zeros are preserved.
     */
    private String app_user_mobileno;

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getApp_user_firstname() {
        return app_user_firstname;
    }

    public void setApp_user_firstname(String app_user_firstname) {
        this.app_user_firstname = app_user_firstname;
    }

    public String getApp_user_lastname() {
        return app_user_lastname;
    }

    public void setApp_user_lastname(String app_user_lastname) {
        this.app_user_lastname = app_user_lastname;
    }

    public String getApp_user_city_id() {
        return app_user_city_id;
    }

    public void setApp_user_city_id(String app_user_city_id) {
        this.app_user_city_id = app_user_city_id;
    }

    public String getApp_user_state_name() {
        return app_user_state_name;
    }

    public void setApp_user_state_name(String app_user_state_name) {
        this.app_user_state_name = app_user_state_name;
    }

    public String getApp_user_state_id() {
        return app_user_state_id;
    }

    public void setApp_user_state_id(String app_user_state_id) {
        this.app_user_state_id = app_user_state_id;
    }

    public String getCountry_id() {
        return country_id;
    }

    public void setCountry_id(String country_id) {
        this.country_id = country_id;
    }

    public void setApp_user_country_id(String app_user_country_id) {
        this.app_user_country_id = app_user_country_id;
    }

    public String getCountry_name() {
        return country_name;
    }

    public void setCountry_name(String country_name) {
        this.country_name = country_name;
    }

    public String getApp_user_address1() {
        return app_user_address1;
    }

    public void setApp_user_address1(String app_user_address1) {
        this.app_user_address1 = app_user_address1;
    }

    public String getApp_user_address2() {
        return app_user_address2;
    }

    public void setApp_user_address2(String app_user_address2) {
        this.app_user_address2 = app_user_address2;
    }

    public String getApp_user_company_name() {
        return app_user_company_name;
    }

    public void setApp_user_company_name(String app_user_company_name) {
        this.app_user_company_name = app_user_company_name;
    }

    public String getApp_user_zip_id() {
        return app_user_zip_id;
    }

    public void setApp_user_zip_id(String app_user_zip_id) {
        this.app_user_zip_id = app_user_zip_id;
    }

    public String getAddress_id() {
        return address_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    public String getIs_default() {
        return is_default;
    }

    public void setIs_default(String is_default) {
        this.is_default = is_default;
    }

    public String getApp_user_mobileno() {
        return app_user_mobileno;
    }

    public void setApp_user_mobileno(String app_user_mobileno) {
        this.app_user_mobileno = app_user_mobileno;
    }

}
