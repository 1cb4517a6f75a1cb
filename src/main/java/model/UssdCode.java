/*
 * Plain bean with setters; both strings start null, and the code is kept as text, so symbols such
 * as * and # stay as they are.
 */
package model;

/**
 * One row of the all_ussd_codes.json asset: a carrier's USSD code and what it does.
 */
public class UssdCode {
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
