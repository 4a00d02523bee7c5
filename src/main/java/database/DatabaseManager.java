package database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The editor's database: LockBGImage keeps the unlocked backgrounds' positions and image URLs,
 * GalleryImage the PNG bytes of each saved picture.
 */
public class DatabaseManager {
    public SQLiteDatabase database;
    public final SQLiteOpenHelper openHelper;

    public DatabaseManager(Context context) {
        // Version 1 with an empty onUpgrade, so raising the version leaves the existing tables
        // untouched. The tables are created the first time the helper opens the database.
        this.openHelper = new SQLiteOpenHelper(context, "police_suit.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("create table LockBGImage (unlockpos INTEGER, img_url TEXT)");
                db.execSQL("create table GalleryImage (Gimage BLOB)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }
}
