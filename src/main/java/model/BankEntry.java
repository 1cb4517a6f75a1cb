/*
 * Holds one bank name, set by the constructor and read by getName; the empty constructor leaves it
 * null.
 */
package model;

/**
 * One bank of the bank list: the name its services are looked up by.
 */
public class BankEntry {
    private String name;

    public BankEntry() {
    }

    public BankEntry(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
