// Stand-in for the LitePal library's DataSupport: each subclass is a SQLite table (made from its
// fields by reflection, key column "id") in one database file of the app; each instance a row.
// Conditions are a WHERE clause with ? placeholders followed by its arguments.
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePalApplication;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DataSupport {
    private static SQLiteDatabase sDb;
    private static Context sDbContext;
    private static final Set<String> sTables = new HashSet<>();

    public boolean save() {
        synchronized (DataSupport.class) {
            // Always inserts a new row and never writes the new key back into the object, unlike
            // LitePal, which sets the saved model's id and updates its row on a later save.
            return table(getClass()).insert(getClass().getSimpleName(), null, values()) != -1;
        }
    }

    /** Updates every row matching the conditions with all fields (defaults included), else saves. */
    public boolean saveOrUpdate(String... conditions) {
        synchronized (DataSupport.class) {
            return table(getClass()).update(getClass().getSimpleName(), values(), conditions[0], args(conditions)) > 0
                    || save();
        }
    }

    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery(conditions);
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return query(modelClass, null);
    }

    public static synchronized int deleteAll(Class<?> modelClass) {
        return table(modelClass).delete(modelClass.getSimpleName(), null, null);
    }

    static synchronized <T> List<T> query(Class<T> cls, String[] conditions) {
        boolean any = conditions != null && conditions.length > 0;
        Cursor c = table(cls).query(cls.getSimpleName(), null, any ? conditions[0] : null,
                any ? args(conditions) : null, null, null, "id");
        List<T> list = new ArrayList<>();
        try {
            while (c.moveToNext()) {
                T row = cls.getDeclaredConstructor().newInstance();
                for (Field f : fields(cls)) {
                    int i = c.getColumnIndex(f.getName());
                    if (i >= 0 && !c.isNull(i)) f.set(row, read(c, i, f.getType()));
                }
                list.add(row);
            }
        } catch (Exception e) {
            throw new RuntimeException("cannot read " + cls.getName(), e);
        } finally {
            c.close();
        }
        return list;
    }

    private ContentValues values() {
        ContentValues v = new ContentValues();
        try {
            for (Field f : fields(getClass())) {
                Object o = f.get(this);
                String n = f.getName();
                if (o == null) v.putNull(n);
                else if (o instanceof Integer) v.put(n, (Integer) o);
                else v.put(n, o.toString());
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        return v;
    }

    private static Object read(Cursor c, int i, Class<?> t) {
        return t == String.class ? c.getString(i) : c.getInt(i);
    }

    /**
     * Only String and int/Integer fields get columns; other field types are neither stored nor
     * read, whereas LitePal also maps types such as long, boolean, double and Date.
     */
    private static String sqlType(Class<?> t) {
        if (t == String.class) return "TEXT";
        return t == int.class || t == Integer.class ? "INTEGER" : null;
    }

    /** The mapped fields: non-static, non-transient String and int fields below DataSupport. */
    private static List<Field> fields(Class<?> cls) {
        List<Field> list = new ArrayList<>();
        for (Class<?> k = cls; k != null && k != DataSupport.class; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic() || sqlType(f.getType()) == null) continue;
                f.setAccessible(true);
                list.add(f);
            }
        }
        return list;
    }

    private static String[] args(String[] conditions) {
        return Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    /** Opens the database on first use and creates the class's table if it is not there yet. */
    private static synchronized SQLiteDatabase table(Class<?> cls) {
        Context context = LitePalApplication.getContext();
        if (sDb == null || !sDb.isOpen() || sDbContext != context) {
            if (sDb != null && sDb.isOpen()) sDb.close();
            sDb = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
            sDbContext = context;
            sTables.clear();
        }
        if (sTables.add(cls.getName())) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(cls.getSimpleName())
                    .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field f : fields(cls)) sql.append(", ").append(f.getName()).append(' ').append(sqlType(f.getType()));
            // Existing tables are never altered to match the class, unlike LitePal, which upgrades
            // them when the configured version rises.
            sDb.execSQL(sql.append(')').toString());
        }
        return sDb;
    }
}
