/*
 * Carries one service row read from the bank database: a name, a number and an optional message.
 * It cannot change after construction; the empty constructor leaves all three null.
 */
package model;

/**
 * One phone service of a bank. With a message it is sent as an SMS to the number, without one the
 * number is dialled.
 */
public class BankItem {
    private String name;
    private String number;
    private String message;

    public BankItem() {
    }

    public BankItem(String name, String number, String message) {
        this.name = name;
        this.number = number;
        this.message = message;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getMessage() {
        return message;
    }
}
