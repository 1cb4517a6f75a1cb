/*
 * Gives the bank screens their data from a read-only SQLite copy of a bundled asset.
 * prepareDatabase must run first so the file exists; each query then opens the file, turns the
 * cursor rows into model objects, and closes the cursor and database before returning. Nothing
 * stays open between calls, so the helper keeps no state beyond the file path.
 */
package app.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import model.BankEntry;
import model.BankItem;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Reads the bank database shipped as the asset DATABASE_NAME, from its copy in a folder given by
 * the caller.
 */
public class BankDatabaseHelper {
    public static final String DATABASE_NAME = "bankservices.sqlite";

    private Context context;
    private File databaseFile;

    public BankDatabaseHelper(Context context, String dir) {
        this.context = context;
        // Only the path is fixed here; the file may not exist until prepareDatabase runs.
        this.databaseFile = new File(dir, DATABASE_NAME);
    }

    /**
     * Copies the database from the assets into the folder when it is not there yet.
     */
    public void prepareDatabase() throws IOException {
        if (databaseFile.exists()) {
            return;
        }
        DatabaseHelper.copyDatabaseFromAssets(context, DATABASE_NAME, databaseFile);
    }

    /**
     * The banks in the order of BankListing_Activity#bankLogos, so row i goes with logo i.
     */
    public ArrayList<BankEntry> getBankList() {
        ArrayList<BankEntry> banks = new ArrayList<BankEntry>();
        SQLiteDatabase database = openDatabase();
        // Ordering by id keeps the list the same from call to call, which the pairing with logos
        // depends on.
        Cursor cursor = database.rawQuery("SELECT name FROM bank ORDER BY id", null);
        while (cursor.moveToNext()) {
            banks.add(new BankEntry(cursor.getString(0)));
        }
        cursor.close();
        database.close();
        return banks;
    }

    /**
     * The phone services of the named bank, in the order they were entered.
     */
    public ArrayList<BankItem> getSmsInfoByBank(String bankName) {
        ArrayList<BankItem> items = new ArrayList<BankItem>();
        SQLiteDatabase database = openDatabase();
        // The bank name is bound as a parameter, so a name with quotes still matches; a name with
        // no bank row gives an empty list.
        Cursor cursor = database.rawQuery("SELECT service.name, number, message FROM service"
                + " JOIN bank ON bank.id = service.bank_id WHERE bank.name = ? ORDER BY service.id",
                new String[]{bankName});
        while (cursor.moveToNext()) {
            items.add(new BankItem(cursor.getString(0), cursor.getString(1), cursor.getString(2)));
        }
        cursor.close();
        database.close();
        return items;
    }

    private SQLiteDatabase openDatabase() {
        // Opened read-only and without localized collators, so opening the shipped file needs no
        // android_metadata table.
        return SQLiteDatabase.openDatabase(databaseFile.getPath(), null,
                SQLiteDatabase.OPEN_READONLY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
    }
}
