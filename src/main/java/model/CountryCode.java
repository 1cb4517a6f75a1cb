/*
 * Plain bean of two strings with setters; both are null until set, and nothing checks their form.
 */
package model;

/**
 * One row of the ISD code list: the dialling code and its country.
 */
public class CountryCode {
    private String code;
    private String country;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }
}
