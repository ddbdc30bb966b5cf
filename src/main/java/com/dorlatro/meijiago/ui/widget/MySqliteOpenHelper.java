/*
 * Opens the app's local SQLite database that holds the search-history table, and runs raw SQL
 * against it. updateData runs statements that return no rows, and selectData turns query results
 * into a list of column-name maps. The table is created the first time the database file is made.
 */
package com.dorlatro.meijiago.ui.widget;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 本地数据库，保存搜索历史
 */
public class MySqliteOpenHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "meijiago.db";
    private static final int DB_VERSION = 1;

    public MySqliteOpenHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // _id autoincrements, so each stored entry gets a fresh id, while history keeps the text.
        db.execSQL("CREATE TABLE IF NOT EXISTS tb_search_history (_id INTEGER PRIMARY KEY AUTOINCREMENT, history TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * 增删改，args 可为 null
     */
    public void updateData(String sql, String[] args) {
        SQLiteDatabase db = getWritableDatabase();
        // The args array is bound to the ? placeholders in the SQL; null means the SQL has none.
        if (args == null) {
            db.execSQL(sql);
        } else {
            db.execSQL(sql, args);
        }
    }

    /**
     * 查询，每行一个以列名为键的 Map
     */
    public List<Map<String, Object>> selectData(String sql, String[] args) {
        List<Map<String, Object>> list = new ArrayList<>();
        // args fill the query's ? placeholders and may be null when there are none.
        Cursor cursor = getReadableDatabase().rawQuery(sql, args);
        try {
            while (cursor.moveToNext()) {
                Map<String, Object> map = new HashMap<>();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    // Every column is read as a string, including the integer _id, so callers
                    // always get text values.
                    map.put(cursor.getColumnName(i), cursor.getString(i));
                }
                list.add(map);
            }
        } finally {
            // Runs even when reading throws, so the cursor is always released.
            cursor.close();
        }
        return list;
    }
}
