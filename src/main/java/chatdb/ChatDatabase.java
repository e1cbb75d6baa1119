package chatdb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The fake chat's contacts (user_info) and their messages (chat_info, one row a message, tied to
 * the contact by uid).
 */
public class ChatDatabase extends SQLiteOpenHelper {
    public SQLiteDatabase database;

    public ChatDatabase(Context context) {
        // Version 1 with an empty onUpgrade: raising it changes no table.
        super(context, "fakechat.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Flags are TEXT strings rather than booleans, so readers compare strings.
        db.execSQL("CREATE TABLE user_info (uid INTEGER PRIMARY KEY AUTOINCREMENT, uname TEXT, ustatus TEXT, uonline TEXT, utyping TEXT, uprofile BLOB)");
        // sender: "yes" = me, "no" = my friend; status: "send", "receive" or "read" (the ticks);
        // istext: "yes" for a text, else image holds the picture's uri.
        db.execSQL("CREATE TABLE chat_info (cid INTEGER PRIMARY KEY AUTOINCREMENT, uid INTEGER, message TEXT, sender TEXT, time TEXT, status TEXT, istext TEXT, image TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
