/*
 * Plain bean of a code and a city name with setters; both are null until set, and nothing adds or
 * checks the leading 0.
 */
package model;

/**
 * One row of the STD code list: the code without its leading 0 and the city it dials.
 */
public class StdCode {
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
