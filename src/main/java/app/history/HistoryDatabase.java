package app.history;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The translation history database (table translation_history). Callers open it and keep the
 * open database in the database field.
 */
public class HistoryDatabase extends SQLiteOpenHelper {
    public SQLiteDatabase database;

    public HistoryDatabase(Context context) {
        super(context, "translation_history.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE translation_history (id INTEGER PRIMARY KEY AUTOINCREMENT, from_language_name TEXT, from_language_code TEXT, from_flag TEXT, from_country_code TEXT, sentence TEXT, to_language_name TEXT, to_language_code TEXT, to_flag TEXT, to_country_code TEXT, translation TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
