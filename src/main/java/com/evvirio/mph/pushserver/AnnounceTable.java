/*
 * Holds the SQL that creates and drops the announce table; the constructor ignores its context,
 * and "if not exists" lets createSql run repeatedly without error.
 */
package com.evvirio.mph.pushserver;

import android.content.Context;

public class AnnounceTable {
	public AnnounceTable(Context context) {
    }

	public final String createSql = "create table if not exists announce "
			+ "(_id integer primary key autoincrement," + "content TEXT, " 
            + "type TEXT, "
            + "sub_type TEXT, "
            + "id TEXT, "
            + "content_type TEXT, "
			+ "address TEXT, "
			+ "picture TEXT "
			+ ")";
	
	public final String dropSql = " drop table if exists announce";


}
