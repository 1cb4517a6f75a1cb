/*
 * Value object for one history row, built by HistoryDatabaseHelper from the columns id, number,
 * email, name and time, in that order. All fields are final, so a changed row needs a new object.
 */
package model;

/**
 * One stored lookup: the number, the e-mail given for it, a name and the time it was stored
 * ("yyyy-MM-dd hh:mm:ss").
 */
public class HistoryItem {
    private final int id;
    private final String number;
    private final String email;
    private final String name;
    private final String time;

    public HistoryItem(int id, String number, String email, String name, String time) {
        this.id = id;
        this.number = number;
        this.email = email;
        this.name = name;
        this.time = time;
    }

    public int getId() {
        return id;
    }

    public String getNumber() {
        return number;
    }

    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }
}
