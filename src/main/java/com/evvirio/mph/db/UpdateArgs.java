/*
 * Plain holder for an update's where clause, its arguments and the new values.
 */
package com.evvirio.mph.db;

import android.content.ContentValues;

public class UpdateArgs {
	
	public String whereClause = "";
	
	public String[] whereArgs = new String[0];
	
	public ContentValues values = new ContentValues();
}
