/*
 * Stores bios in a local SQLite database with two tables. Savefv holds favorites as bfid and
 * cname; SaveEdit holds edited bios as bid and ename. Each public method opens the database itself
 * and closes it before returning, except the two check methods, which close only their cursor.
 * Rows are read back into VERSION_Bio_Model objects by column position, with column 0 always the
 * autoincrement id.
 */
package com.ralvezo.gbdownloadapk.ChatStyle.Bio.dataclass;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class VERSION_SQLLightDatabase extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "SaveDB";
    private static final String TABLE_NAME = "Savefv";
    private static final String Bio_ID = "bid";
    private static final String KEY_FBIO = "cname";
    private static final String KEY_Bfid = "bfid";
    private static final String TABLE_NAME1 = "SaveEdit";
    private static final String KEY_EDIT = "ename";

    public VERSION_SQLLightDatabase(Context context) {
        // The schema version is fixed at 1, so onUpgrade runs only if this number is raised.
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // The column order is id, bfid, cname. getfavdata reads positions 1 and 2, so adding or
        // reordering columns would shift the fields it fills.
        String CREATE_TABLE_FAV = "CREATE TABLE " + TABLE_NAME + " ( " +
                "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                KEY_Bfid + " TEXT , " +
                KEY_FBIO + " TEXT" + ")";
        db.execSQL(CREATE_TABLE_FAV);

        String CREATE_TABLE_EDIT = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME1 + " ( " +
                "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                Bio_ID + " TEXT , " +
                KEY_EDIT + " TEXT" + ")";

        db.execSQL(CREATE_TABLE_EDIT);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only the favorites table is dropped; onCreate keeps the SaveEdit table and its edits.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

    /**
     * Column 1 (bfid) becomes the model id and column 2 (cname) becomes the bio text. An empty
     * table yields an empty list because moveToFirst returns false.
     */
    public ArrayList<VERSION_Bio_Model> getfavdata() {
        ArrayList<VERSION_Bio_Model> FavclassArrayList = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();
        String selectQuery = "SELECT  * FROM " + TABLE_NAME;
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                VERSION_Bio_Model season = new VERSION_Bio_Model();
                season.setId(cursor.getString(1));
                season.setBothbio(cursor.getString(2));
                FavclassArrayList.add(season);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return FavclassArrayList;
    }

    public void addFavBio(VERSION_Bio_Model model_class) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_Bfid, model_class.getId());
        values.put(KEY_FBIO, model_class.getBothbio());
        db.insert(TABLE_NAME, null, values);
        db.close();
    }

    /**
     * Matches on bio text, not id, so every favorite row with the same text is removed at once.
     */
    public void deleteOne(VERSION_Bio_Model model_class) {

        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_NAME, "cname = ?",
                new String[]{String.valueOf(model_class.getBothbio())});
        db.close();
    }

    //.........................edit save code

    public ArrayList<VERSION_Bio_Model> getEditbio() {
        // Reads SaveEdit the same way as getfavdata: column 1 (bid) becomes the id and column 2
        // (ename) becomes the edited text. SQLite matches table names without regard to case, so
        // "Saveedit" reaches SaveEdit.
        ArrayList<VERSION_Bio_Model> FavclassArrayList = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();
        String selectQuery = "SELECT  * FROM Saveedit";
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                VERSION_Bio_Model season = new VERSION_Bio_Model();
                season.setId(cursor.getString(1));
                season.setBothbio(cursor.getString(2));
                FavclassArrayList.add(season);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return FavclassArrayList;
    }

    /**
     * Inserts without checking for an existing row, so calling this twice for one id leaves two
     * rows. check_entry can be used first to find out whether an edit exists.
     */
    public void addeditbio(VERSION_Bio_Model model_class, String name) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues_edit = new ContentValues();
        contentValues_edit.put(Bio_ID, model_class.getId());
        contentValues_edit.put(KEY_EDIT, name);
        db.insert(TABLE_NAME1, null, contentValues_edit);
        db.close();

    }

    /**
     * Rewrites ename on every SaveEdit row whose bid equals the model's id. If no such row exists,
     * nothing changes.
     */
    public void onUpdate(VERSION_Bio_Model model_class, String name) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(KEY_EDIT, name);
        db.update(TABLE_NAME1, contentValues, "bid= ?",
                new String[]{String.valueOf(model_class.getId())});
        db.close();

    }

    /**
     * Deletes edited rows whose text equals the model's bio text, so it removes by content, not by
     * bid.
     */
    public void deletesave(VERSION_Bio_Model model_class) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_NAME1, "ename = ?",
                new String[]{String.valueOf(model_class.getBothbio())});
        db.close();
    }

    /**
     * Returns true when any SaveEdit row's ename equals name exactly. Any exception is logged and
     * reported as false.
     */
    public boolean check_bio(String name) {
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery("SELECT * FROM  Saveedit WHERE ename=?", new String[]{name});
            if (cursor.getCount() > 0) {
                {
                    if (!cursor.isClosed()) {
                        cursor.close();
                    }
                }
                return true;
            } else {
                if (!cursor.isClosed()) {
                    cursor.close();
                }
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Same check as check_bio, but on bid. It reports whether an edit row already exists for that
     * bio id.
     */
    public boolean check_entry(String bioId) {
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery("SELECT * FROM  Saveedit WHERE bid=?", new String[]{bioId});
            if (cursor.getCount() > 0) {
                {
                    if (!cursor.isClosed()) {
                        cursor.close();
                    }
                }
                return true;
            } else {
                if (!cursor.isClosed()) {
                    cursor.close();
                }
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


}
