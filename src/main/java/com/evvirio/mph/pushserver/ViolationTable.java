/*
 * Holds the SQL to create and drop the vidd table of push message rows, with dis_id, type and
 * status among its columns; the constructor ignores its context.
 */
package com.evvirio.mph.pushserver;

import android.content.Context;

public class ViolationTable {
	
	public ViolationTable(Context context) {
    }
	
	public final String createSql = "create table if not exists vidd "
			+ "(_id integer primary key autoincrement," + "content TEXT, " 
            + "type TEXT, "
            + "sub_type TEXT, "
            + "dis_id TEXT, "
            + "phone TEXT, "
			+ "plate TEXT, "
			+ "record TEXT, "
			+ "name TEXT, "
			+ "time TEXT, "
			+ "status TEXT "
			+ ")";
	
	public final String dropSql = " drop table if exists vidd";

}
