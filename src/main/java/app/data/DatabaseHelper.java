/*
 * Keeps one static read-only database for the screens that query shipped data. getInstance must be
 * called first: it builds a helper whose constructor copies the asset if needed and opens it into
 * the static field, and it rebuilds when another name is asked for or the database was closed.
 * query then runs raw SQL against whatever database is open. copyDatabaseFromAssets is also used
 * by BankDatabaseHelper.
 */
package app.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens a database that ships as an asset of the same name, copying it into the app's database
 * folder on first use, and runs queries on it.
 */
public class DatabaseHelper {
    private static DatabaseHelper instance;
    private static SQLiteDatabase database;

    private DatabaseHelper(Context context, String name) {
        File dbFile = context.getDatabasePath(name);
        try {
            // The asset is copied only when the file is missing.
            if (!dbFile.exists()) {
                copyDatabaseFromAssets(context, name, dbFile);
            }
            database = SQLiteDatabase.openDatabase(dbFile.getPath(), null,
                    SQLiteDatabase.OPEN_READONLY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
        } catch (Exception e) {
            // Without the database every query answers null, which the screens show as an empty list.
            Log.e("DatabaseHelper", "Cannot open " + name, e);
            database = null;
        }
    }

    /**
     * Opens the named database, unless it is the one already open.
     */
    public static synchronized DatabaseHelper getInstance(Context context, String name) {
        // The path check switches databases: asking for name B while A is open reopens with B, so
        // the last getInstance call decides what query reads.
        if (instance == null || database == null || !database.isOpen()
                || !database.getPath().equals(context.getDatabasePath(name).getPath())) {
            instance = new DatabaseHelper(context.getApplicationContext(), name);
        }
        return instance;
    }

    /**
     * Runs the given SQL on the open database; null when no database could be opened.
     */
    public static Cursor query(String sql) {
        if (database == null) {
            return null;
        }
        return database.rawQuery(sql, null);
    }

    static void copyDatabaseFromAssets(Context context, String name, File dbFile) throws IOException {
        // Creates the database folder, which may not exist before the first database is opened.
        dbFile.getParentFile().mkdirs();
        try (InputStream input = context.getAssets().open(name);
             OutputStream output = new FileOutputStream(dbFile)) {
            byte[] buffer = new byte[1024];
            int length;
            // The loop stops at end of stream, where read returns -1.
            while ((length = input.read(buffer)) > 0) {
                output.write(buffer, 0, length);
            }
            output.flush();
        } catch (IOException e) {
            // A partial copy is removed, so the next open copies the asset again.
            dbFile.delete();
            throw e;
        }
    }
}
