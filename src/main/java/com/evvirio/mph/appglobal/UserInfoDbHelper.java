/*
 * Creates and rebuilds the SQLite schema behind UserInfoStore. Four table definitions come from
 * the schema objects held by the store, while the vidd message table and the announce table are
 * spelled out inline. onCreate and onUpgrade read those schema fields, so the store must build
 * them before any database access, as its constructor does.
 */
package com.evvirio.mph.appglobal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.evvirio.mph.util.DbUtil;

public class UserInfoDbHelper extends SQLiteOpenHelper {
	/**
	 * Source of the create and drop SQL for the four schema-object tables.
	 */
	final UserInfoStore manager;

	public UserInfoDbHelper(UserInfoStore manager, Context context,
			String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
		this.manager = manager;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		//这里假如表格
		DbUtil.createTable(db, manager.carInfoSchema.createSql);
		DbUtil.createTable(db, manager.driverInfoSchema.createSql);
		// Every vidd column is TEXT, which is why UserInfoStore filters on values such as type+""
		// and parses type, sub_type and status back with Integer.valueOf.
		DbUtil.createTable(db, "create table if not exists vidd (_id integer primary key autoincrement,content TEXT, type TEXT, sub_type TEXT, dis_id TEXT, phone TEXT, plate TEXT, record TEXT, name TEXT, time TEXT, status TEXT )");
		DbUtil.createTable(db, "create table if not exists announce (_id integer primary key autoincrement,content TEXT, type TEXT, sub_type TEXT, id TEXT, content_type TEXT, address TEXT, picture TEXT )");
		DbUtil.createTable(db, manager.queryRecorderSchema.createSql);
		DbUtil.createTable(db, manager.queryAddressSchema.createSql);
	}

	/**
	 * Any version change drops all six tables and recreates them empty, so stored messages,
	 * announcements and query history are lost. The drops must come first because the inline
	 * create statements use if not exists and would otherwise keep the old layout.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion){
		
		//删除指定表格		
		DbUtil.dropTable(db, manager.carInfoSchema.dropSql);
		DbUtil.dropTable(db, manager.driverInfoSchema.dropSql);
		DbUtil.dropTable(db, " drop table if exists vidd");
		DbUtil.dropTable(db, " drop table if exists announce");
		DbUtil.dropTable(db, manager.queryRecorderSchema.dropSql);
		DbUtil.dropTable(db, manager.queryAddressSchema.dropSql);
		
		DbUtil.createTable(db, manager.carInfoSchema.createSql);
		DbUtil.createTable(db, manager.driverInfoSchema.createSql);
		DbUtil.createTable(db, "create table if not exists vidd (_id integer primary key autoincrement,content TEXT, type TEXT, sub_type TEXT, dis_id TEXT, phone TEXT, plate TEXT, record TEXT, name TEXT, time TEXT, status TEXT )");
		DbUtil.createTable(db, "create table if not exists announce (_id integer primary key autoincrement,content TEXT, type TEXT, sub_type TEXT, id TEXT, content_type TEXT, address TEXT, picture TEXT )");
		DbUtil.createTable(db, manager.queryRecorderSchema.createSql);
		DbUtil.createTable(db, manager.queryAddressSchema.createSql);
	}

}
