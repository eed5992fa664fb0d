/*
 * Plain holder for a table name, a selection and its arguments, all empty by default.
 */
package com.evvirio.mph.db;

public class QueryArgs {
	
	public String selection = "";
	
	public String[] selectionArgs = new String[0];
	
	public String table = "";

}
