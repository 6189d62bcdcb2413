/*
 * Creates one open SQLite database and shares it through static state. getInstance opens it, and
 * on first creation fills it by running the asset script statement by statement. The static
 * rawQuery methods then run against that same connection. So getInstance has to be called before
 * any rawQuery, or database is still null.
 */
package dbhelper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Opens the database that ships with the app. On first open the SQL script
 * assets/&lt;name&gt;.sql (tables and rows) is run to fill it.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * Both fields are static, so every caller shares one helper and one connection. getInstance
     * sets them together, which means database is non-null whenever instance is.
     */
    private static DatabaseHelper instance;
    private static SQLiteDatabase database;
    private final Context context;
    private final String name;

    private DatabaseHelper(Context context, String name) {
        // No cursor factory and a fixed schema version of 1, so onUpgrade is never triggered by a
        // version change.
        super(context, name, null, 1);
        this.context = context;
        this.name = name;
    }

    /**
     * Opens the named database once per application and keeps it open for rawQuery.
     */
    public static synchronized DatabaseHelper getInstance(Context context, String name) {
        Context appContext = context.getApplicationContext();
        // Builds a new helper when the application context or the name differs, or when the shared
        // connection was closed. A call with a different name therefore switches every later
        // rawQuery to that database.
        if (instance == null || instance.context != appContext || !instance.name.equals(name) || !database.isOpen()) {
            instance = new DatabaseHelper(appContext, name);
            database = instance.getWritableDatabase();
        }
        return instance;
    }

    public static Cursor rawQuery(String sql) {
        return database.rawQuery(sql, null);
    }

    public static Cursor rawQuery(String sql, String[] selectionArgs) {
        return database.rawQuery(sql, selectionArgs);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String script;
        try {
            InputStream in = context.getAssets().open(name + ".sql");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            // Copies the asset in 4096-byte chunks, so a script of any size is read whole before
            // it is decoded as UTF-8.
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            in.close();
            script = new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("Missing database script " + name + ".sql", e);
        }
        StringBuilder statement = new StringBuilder();
        // A statement may span several lines: trimmed lines are joined with newlines until one
        // ends in ";", and the collected text then runs in one execSQL call. For example, "INSERT
        // INTO t" followed by "VALUES (1);" runs as a single statement. Blank lines and lines that
        // start with "--" are skipped.
        for (String line : script.split("\n")) {
            String trimmed = line.trim();
            if (trimmed.isEmpty() || trimmed.startsWith("--")) {
                continue;
            }
            statement.append(trimmed).append('\n');
            if (trimmed.endsWith(";")) {
                db.execSQL(statement.toString());
                statement.setLength(0);
            }
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
