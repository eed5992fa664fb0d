/*
 * Every public operation builds its WHERE clause through where, so map keys go into the SQL as raw
 * column names and only the values are bound as arguments. A null or empty where map gives an
 * empty clause, which is passed as null and so matches every row.
 */
package com.evvirio.mph.util;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evvirio.mph.db.QueryArgs;
import com.evvirio.mph.db.UpdateArgs;

import java.util.Map;

/**
 * Table statements and the row operations of UserInfoStore, with each map of column to value
 * turned into a parameterised "col = ?" clause.
 */
public class DbUtil {
	public static void createTable(SQLiteDatabase db, String sql) {
		db.execSQL(sql);
	}

	public static void dropTable(SQLiteDatabase db, String sql) {
		db.execSQL(sql);
	}

	/**
	 * Clauses are joined with "and" in the map's iteration order, and selectionArgs is filled in
	 * that same order: {a=1, b=2} gives "a = ? and b = ?" with args ["1", "2"].
	 */
	private static QueryArgs where(Map where, String table) {
		QueryArgs args = new QueryArgs();
		args.table = table;
		StringBuilder selection = new StringBuilder();
		args.selectionArgs = new String[where == null ? 0 : where.size()];
		int i = 0;
		if (where != null) {
			for (Object key : where.keySet()) {
				if (i > 0)
					selection.append(" and ");
				selection.append(key).append(" = ?");
				args.selectionArgs[i++] = String.valueOf(where.get(key));
			}
		}
		args.selection = selection.toString();
		return args;
	}

	private static ContentValues values(Map map) {
		ContentValues values = new ContentValues();
		for (Object key : map.keySet()) {
			Object value = map.get(key);
			// Every value is stored as text through String.valueOf; a null value stays null in the
			// row.
			values.put(String.valueOf(key), value == null ? null : String.valueOf(value));
		}
		return values;
	}

	public static Cursor query(Map where, SQLiteDatabase db, String table) {
		return queryOrdered(where, db, table, null);
	}

	/** order maps a column to "ASC" or "DESC". */
	public static Cursor queryOrdered(Map where, SQLiteDatabase db, String table, Map order) {
		QueryArgs args = where(where, table);
		StringBuilder orderBy = new StringBuilder();
		if (order != null) {
			for (Object key : order.keySet()) {
				if (orderBy.length() > 0)
					orderBy.append(", ");
				// Sort keys follow the map's iteration order, so a fixed priority needs an ordered
				// map; {time=DESC} gives "time DESC".
				orderBy.append(key).append(' ').append(order.get(key));
			}
		}
		return db.query(args.table, null, args.selection.length() == 0 ? null : args.selection,
				args.selectionArgs, null, null, orderBy.length() == 0 ? null : orderBy.toString());
	}

	public static long insert(Map row, SQLiteDatabase db, String table) {
		return db.insert(table, null, values(row));
	}

	public static int update(Map values, Map where, SQLiteDatabase db, String table) {
		QueryArgs query = where(where, table);
		UpdateArgs args = new UpdateArgs();
		args.values = values(values);
		args.whereClause = query.selection;
		args.whereArgs = query.selectionArgs;
		return db.update(table, args.values, args.whereClause.length() == 0 ? null : args.whereClause, args.whereArgs);
	}

	public static int delete(Map where, SQLiteDatabase db, String table) {
		QueryArgs args = where(where, table);
		// With an empty where map, the null clause makes delete remove every row of the table.
		return db.delete(table, args.selection.length() == 0 ? null : args.selection, args.selectionArgs);
	}
}
