package location.pincode;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;

public class LocationDatabaseHelper extends SQLiteOpenHelper {

    /**
     * Static: each new helper overwrites the context and file name used by all instances and by
     * getDatabaseFilePath.
     */
    static Context appContext;
    private ArrayList<String> areas = new ArrayList<String>();
    private ArrayList<String> states = new ArrayList<String>();
    private ArrayList<String> districts = new ArrayList<String>();
    private ArrayList<String> locations = new ArrayList<String>();
    private ArrayList<String> countries;
    private ArrayList<String> stdStates;
    // db file name
    private static String databaseName;
    private String pincode = "";

    public LocationDatabaseHelper(Context context, String name,
                                  SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        appContext = context;
        databaseName = name;
        countries = new ArrayList<String>();
        stdStates = new ArrayList<String>();
    }

    /**
     * Returns the path to the Database file on the device,
     * located in the application's internal data folder
     */
    private static String getDatabaseFilePath() {
        // Must name the same file as getDatabasePath in openDatabaseFile, or the existence check
        // there will not see the copy.
        return appContext.getApplicationInfo().dataDir + "/databases/" + databaseName;
    }

    /**
     * To get Districts List by State
     */
    public ArrayList<String> getDistrictsByState(String stateName) throws IOException {

        // open file
        SQLiteDatabase database = openDatabaseFile();
        // Callers must handle null here and in the other query methods.
        if (!database.isOpen()) return null;

        // Names are bound as ? arguments, so quotes in them need no escaping.
        Cursor cursor = database.rawQuery("SELECT DISTINCT district FROM pincode WHERE state = ?",
                new String[]{stateName});

        districts = new ArrayList<String>();
        // add records in the list
        if (cursor != null) {
            // Each call fills a new list, which is sorted and returned.
            while (cursor.moveToNext()) {
                districts.add(cursor.getString(cursor.getColumnIndex("district")));
            }
            cursor.close();
        }
        // The file is opened and closed on every call; no connection is kept between calls.
        database.close();
        Collections.sort(districts);
        return districts;
    }


    /**
     * To get Locations List by State and District
     */
    public ArrayList<String> getLocationsByStateAndDistrict(String stateName, String location) throws IOException {

        // open file
        SQLiteDatabase database = openDatabaseFile();
        if (!database.isOpen()) return null;

        Cursor cursor = database.rawQuery("SELECT DISTINCT location FROM pincode WHERE state = ? AND district = ?",
                new String[]{stateName, location});

        locations = new ArrayList<String>();
        // add records in the list
        if (cursor != null) {
            while (cursor.moveToNext()) {
                locations.add(cursor.getString(cursor.getColumnIndex("location")));
            }
            cursor.close();
        }
        database.close();
        Collections.sort(locations);
        return locations;
    }


    /**
     * To get States List
     */
    public ArrayList<String> getStates() throws IOException {

        // open file
        SQLiteDatabase database = openDatabaseFile();
        if (!database.isOpen()) return null;

        Cursor cursor = database.rawQuery("SELECT DISTINCT state FROM pincode", null);

        states = new ArrayList<String>();
        // add records in the list
        if (cursor != null) {
            while (cursor.moveToNext()) {
                states.add(cursor.getString(cursor.getColumnIndex("state")));
            }
            cursor.close();
        }
        database.close();
        Collections.sort(states);
        return states;
    }

    /***
     * To get areas by state from stddetails table
     */
    public ArrayList<String> getAreasByState(String state) throws IOException {

        // open file
        SQLiteDatabase database = openDatabaseFile();
        if (!database.isOpen()) return null;

        Cursor cursor = database.rawQuery("SELECT DISTINCT area FROM stddetails WHERE state = ?",
                new String[]{state});

        areas = new ArrayList<String>();
        // add records in the list
        if (cursor != null) {
            while (cursor.moveToNext()) {
                areas.add(cursor.getString(cursor.getColumnIndex("area")));
            }
            cursor.close();
        }

        database.close();
        Collections.sort(areas);
        return areas;
    }

    /***
     * TO get States from stddetails table
     */
    public ArrayList<String> getStdStates() throws IOException {

        // open file
        SQLiteDatabase database = openDatabaseFile();
        if (!database.isOpen()) return null;

        Cursor cursor = database.rawQuery("SELECT DISTINCT state FROM stddetails", null);

        stdStates = new ArrayList<String>();
        // add records in the list
        if (cursor != null) {
            while (cursor.moveToNext()) {
                stdStates.add(cursor.getString(cursor.getColumnIndex("state")));
            }
            cursor.close();
        }
        database.close();

        Collections.sort(stdStates);
        return stdStates;
    }

    /**
     * No schema is created here; the tables come from the asset file that openDatabaseFile copies.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * To get ISD country names
     */
    public ArrayList<String> getCountryNames() throws IOException {

        // open file
        SQLiteDatabase database = openDatabaseFile();
        if (!database.isOpen()) return null;

        Cursor cursor = database.rawQuery("SELECT DISTINCT countryname FROM isdcode", null);

        countries = new ArrayList<String>();
        // add records in the list
        if (cursor != null) {
            while (cursor.moveToNext()) {
                countries.add(cursor.getString(cursor.getColumnIndex("countryname")));
            }
            cursor.close();
        }

        database.close();
        Collections.sort(countries);
        return countries;
    }

    /**
     * Opens the database file, copying it from the assets first if it does not exist
     */
    public SQLiteDatabase openDatabaseFile() throws IOException {
        File dbFile = appContext.getDatabasePath(databaseName);
        // The asset is copied only when the file is missing, so an existing file is never
        // refreshed from assets.
        if (!dbFile.exists()) {
            copyDatabaseFromAssets();
            System.out.println("Copying sucess from Assets folder");
        }
        Log.e("AA", "DB Path = " + dbFile.getPath() + "\n DB File Exist = " + dbFile.exists());
        // NO_LOCALIZED_COLLATORS skips locale setup, so the asset file needs no android_metadata
        // table. CREATE_IF_NECESSARY opens an empty database if the file is still missing.
        SQLiteDatabase database = SQLiteDatabase.openDatabase(dbFile.getPath(), null,
                SQLiteDatabase.CREATE_IF_NECESSARY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
        return database;
    }

    // Copies the database file from the application's assets into the local databases directory.
    public void copyDatabaseFromAssets() throws IOException {

        // Throws IOException if no asset has this name, before any output file is created.
        InputStream myInput = appContext.getAssets().open(databaseName);
        // Path to the just created empty db
        String outFileName = getDatabaseFilePath();

        File f = new File(appContext.getApplicationInfo().dataDir + "/databases/");
        // mkdir creates only the last directory level, so dataDir itself must already exist.
        if (!f.exists()) {
            f.mkdir();
        }
        // Open the empty db as the output stream; both streams are closed however the copy ends
        try (myInput; OutputStream myOutput = new FileOutputStream(outFileName)) {

            // transfer bytes from the input file to the output file
            int size = 1024;
            byte[] buffer = new byte[size];
            int length = 0;
            // read returns -1 at end of stream. For example, a 10,000-byte asset takes nine full
            // 1024-byte chunks and one chunk of 784.
            while (true) {
                length = myInput.read(buffer);
                if (length <= 0) {
                    break;
                }
                myOutput.write(buffer, 0, length);
            }
            myOutput.flush();
        } catch (IOException e) {
            // A partial copy is removed, so the next open copies the asset again.
            new File(outFileName).delete();
            throw e;
        }
    }

    /***
     * To get Pincode from Database
     */

    public String getPincode(String stateName, String district, String location) throws IOException {

        // open file
        SQLiteDatabase database = openDatabaseFile();
        if (!database.isOpen()) return null;

        Cursor cursor = database.rawQuery("SELECT pincode FROM pincode WHERE state = ? AND district = ? AND location = ?",
                new String[]{stateName, district, location});

        // keep the last matching pincode
        pincode = "";
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // With several matches the last row wins. With none, the empty string is returned.
                pincode = cursor.getString(cursor.getColumnIndex("pincode"));
            }
            cursor.close();
        }
        database.close();
        return pincode;
    }
}
