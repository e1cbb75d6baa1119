package database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The QR scan history: one row per result shown in "First" mode, with its text and time. Callers
 * open the database into {@link #database} and close it themselves.
 */
public class HistoryDatabase extends SQLiteOpenHelper {
    public SQLiteDatabase database;

    public HistoryDatabase(Context context) {
        // Version 1 of the file qr_history.db.
        super(context, "qr_history.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the file is first created. AUTOINCREMENT means ids are never reused after
        // deletes.
        db.execSQL("CREATE TABLE qr_scanResult (id INTEGER PRIMARY KEY AUTOINCREMENT, web_url TEXT, search_time TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
