/*
 * Stores and reads the lookup history in its own SQLite file, history.db, which SQLiteOpenHelper
 * creates on first use through onCreate. Every read goes through the private query, which returns
 * rows newest first by id and maps them into HistoryItem objects. findByNumber and hasNumber
 * narrow it to one number, and insertHistory adds rows. Nothing stops the same number from being
 * stored twice; findByNumber then gives the newest row.
 */
package app.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import model.HistoryItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * The lookup history: one row per looked-up number, with the e-mail given for it, a name and the
 * time the row was stored.
 */
public class HistoryDatabaseHelper extends SQLiteOpenHelper {

    public HistoryDatabaseHelper(Context context) {
        super(context, "history.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT ids only grow, so ordering by id DESC gives the rows in reverse insertion
        // order.
        db.execSQL("CREATE TABLE history (id INTEGER PRIMARY KEY AUTOINCREMENT, number TEXT, email TEXT, name TEXT, time TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public boolean hasNumber(String number) {
        return findByNumber(number) != null;
    }

    /**
     * The stored row of the number, or null when it has none.
     */
    public HistoryItem findByNumber(String number) {
        ArrayList<HistoryItem> items = query("number = ?", new String[]{number});
        return items.isEmpty() ? null : items.get(0);
    }

    /**
     * Stores a row with an empty name and the current time as "yyyy-MM-dd hh:mm:ss", the form the
     * success screen counts the days from.
     */
    public void insertHistory(String number, String email) {
        ContentValues values = new ContentValues();
        values.put("number", number);
        values.put("email", email);
        values.put("name", "");
        // Locale.US keeps the digits ASCII whatever the device locale, so the stored text parses
        // the same on every device.
        values.put("time", new SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.US).format(new Date()));
        getWritableDatabase().insert("history", null, values);
    }

    /**
     * Every stored row, the newest first.
     */
    public ArrayList<HistoryItem> getAllHistory() {
        return query(null, null);
    }

    private ArrayList<HistoryItem> query(String selection, String[] selectionArgs) {
        ArrayList<HistoryItem> items = new ArrayList<>();
        // try-with-resources closes the cursor even if mapping a row throws; the database itself
        // stays open, owned by the helper.
        try (Cursor cursor = getReadableDatabase().query("history", new String[]{"id", "number", "email", "name", "time"},
                selection, selectionArgs, null, null, "id DESC")) {
            while (cursor.moveToNext()) {
                items.add(new HistoryItem(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4)));
            }
        }
        return items;
    }
}
