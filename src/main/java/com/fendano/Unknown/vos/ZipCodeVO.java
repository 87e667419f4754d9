/*
 * Holds a postal code lookup result as city, state and country text. Each value has a plain setter
 * and getter, and null passes through unchanged.
 */
package com.fendano.Unknown.vos;

public class ZipCodeVO {

    private String city;
    private String state;
    private String country;

    public void setCity(String city) {
        this.city = city;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getCountry() {
        return country;
    }

}
