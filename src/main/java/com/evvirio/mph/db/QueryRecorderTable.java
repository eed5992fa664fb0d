/*
 * Holds the SQL to create and drop the query_recorder table, where each row keeps a trip's start
 * and end longitude, latitude and address under an autoincrement id.
 */
package com.evvirio.mph.db;

import android.content.Context;

public class QueryRecorderTable extends DbTable {

	public final String tableName = "query_recorder";
	
	public QueryRecorderTable(Context context) {
		this.createSql = "create table "+ tableName + " (" 
				+ android.provider.BaseColumns._ID + " integer primary key autoincrement,"
				+ "start_lon Double,"  
				+ "start_lat Double,"
				+ "start_address,"
				+ "end_lon Double,"
				+ "end_lat Double,"
				+ "end_address" + ")";
		
		this.dropSql = " drop table if exists" + " " + tableName;
	}

}
