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

    /** Row id of this instance once saved or loaded; 0 while not stored. */
    private long baseObjId;

    public boolean save() {
        synchronized (DataSupport.class) {
            Class<?> cls = getClass();
            SQLiteDatabase db = table(cls);
            ContentValues values = values();
            if (baseObjId > 0 && db.update(cls.getSimpleName(), values, "id=?",
                    new String[]{String.valueOf(baseObjId)}) > 0) return true;
            long id = db.insert(cls.getSimpleName(), null, values);
            if (id == -1) return false;
            setId(id);
            return true;
        }
    }

    /** Updates every row matching the conditions with all fields (defaults included), else saves. */
    public boolean saveOrUpdate(String... conditions) {
        if (conditions == null || conditions.length == 0) return save();
        synchronized (DataSupport.class) {
            Class<?> cls = getClass();
            SQLiteDatabase db = table(cls);
            Cursor c = db.query(cls.getSimpleName(), new String[]{"id"}, conditions[0], args(conditions),
                    null, null, "id");
            long first = c.moveToFirst() ? c.getLong(0) : 0;
            c.close();
            if (first == 0) return save();
            db.update(cls.getSimpleName(), values(), conditions[0], args(conditions));
            setId(first);
            return true;
        }
    }

    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery(conditions);
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return query(modelClass, null);
    }

    public static synchronized int deleteAll(Class<?> modelClass, String... conditions) {
        boolean any = conditions != null && conditions.length > 0;
        return table(modelClass).delete(modelClass.getSimpleName(), any ? conditions[0] : null,
                any ? args(conditions) : null);
    }

    static synchronized <T> List<T> query(Class<T> cls, String[] conditions) {
        boolean any = conditions != null && conditions.length > 0;
        Cursor c = table(cls).query(cls.getSimpleName(), null, any ? conditions[0] : null,
                any ? args(conditions) : null, null, null, "id");
        List<T> list = new ArrayList<>();
        try {
            while (c.moveToNext()) {
                T row = newInstance(cls);
                for (Field f : fields(cls)) {
                    int i = c.getColumnIndex(f.getName());
                    if (i >= 0 && !c.isNull(i)) f.set(row, read(c, i, f.getType()));
                }
                ((DataSupport) row).setId(c.getLong(c.getColumnIndex("id")));
                list.add(row);
            }
        } catch (Exception e) {
            throw new RuntimeException("cannot read " + cls.getName(), e);
        } finally {
            c.close();
        }
        return list;
    }

    private void setId(long id) {
        baseObjId = id;
        try {
            Field f = idField(getClass());
            if (f == null) return;
            if (f.getType() == long.class || f.getType() == Long.class) f.set(this, id);
            else if (f.getType() == int.class || f.getType() == Integer.class) f.set(this, (int) id);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private ContentValues values() {
        ContentValues v = new ContentValues();
        try {
            for (Field f : fields(getClass())) {
                Object o = f.get(this);
                String n = f.getName();
                if (o == null) v.putNull(n);
                else if (o instanceof Boolean) v.put(n, (Boolean) o ? 1 : 0);
                else if (o instanceof Float || o instanceof Double) v.put(n, ((Number) o).doubleValue());
                else if (o instanceof Number) v.put(n, ((Number) o).longValue());
                else v.put(n, o.toString());
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        return v;
    }

    private static Object read(Cursor c, int i, Class<?> t) {
        if (t == String.class) return c.getString(i);
        if (t == int.class || t == Integer.class) return c.getInt(i);
        if (t == long.class || t == Long.class) return c.getLong(i);
        if (t == short.class || t == Short.class) return c.getShort(i);
        if (t == boolean.class || t == Boolean.class) return c.getInt(i) != 0;
        if (t == float.class || t == Float.class) return c.getFloat(i);
        return c.getDouble(i);
    }

    private static String sqlType(Class<?> t) {
        if (t == String.class) return "TEXT";
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) return "REAL";
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class || t == short.class
                || t == Short.class || t == boolean.class || t == Boolean.class) return "INTEGER";
        return null;
    }

    /** The mapped fields: non-static, non-transient fields of supported types below DataSupport, except id. */
    private static List<Field> fields(Class<?> cls) {
        List<Field> list = new ArrayList<>();
        for (Class<?> k = cls; k != null && k != DataSupport.class; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()
                        || f.getName().equalsIgnoreCase("id") || sqlType(f.getType()) == null) continue;
                f.setAccessible(true);
                list.add(f);
            }
        }
        return list;
    }

    private static Field idField(Class<?> cls) {
        for (Class<?> k = cls; k != null && k != DataSupport.class; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                if (f.getName().equalsIgnoreCase("id") && !Modifier.isStatic(f.getModifiers())) {
                    f.setAccessible(true);
                    return f;
                }
            }
        }
        return null;
    }

    private static <T> T newInstance(Class<T> cls) throws Exception {
        java.lang.reflect.Constructor<T> k = cls.getDeclaredConstructor();
        k.setAccessible(true);
        return k.newInstance();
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
            sDb.execSQL(sql.append(')').toString());
        }
        return sDb;
    }
}
