package com.evvirio.mph.db;

/**
 * Subclasses assign both statements in their constructors; both are null until then.
 */
public abstract class DbTable {
	
	/** 
	 * link the table with corresponding create SQL statement.
	 */
	public String createSql;
	
	/** 
	 * link the table with corresponding drop SQL statement.
	 */
	public String dropSql;
}
