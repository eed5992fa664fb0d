/*
 * Holds the SQL to create and drop the query_address table, which stores a place's longitude,
 * latitude, address and title under an autoincrement id.
 */
package com.evvirio.mph.db;

import android.content.Context;

public class QueryAddressTable extends DbTable {

	public final String tableName = "query_address";
	
	public QueryAddressTable(Context context) {
		this.createSql = "create table "+ tableName + " (" 
				+ android.provider.BaseColumns._ID + " integer primary key autoincrement,"
				+ "lon Double,"  
				+ "lat Double,"
				+ "address,"
				+ "title" + ")";
		
		this.dropSql = " drop table if exists" + " " + tableName;
	}

}
