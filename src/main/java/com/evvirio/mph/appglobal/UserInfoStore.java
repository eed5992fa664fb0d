/*
 * Single shared access point to the app's SQLite database, opened through UserInfoDbHelper at
 * version 2. Push messages live in the vidd table, where status "1" marks a row as unread for
 * every count method. Announcements live in the announce table, and route and address query
 * history in the query_recorder and query_address tables. Most methods build HashMaps of
 * column-to-value criteria and hand them to DbUtil. The query-history methods run SQL directly and
 * close the database afterwards, and when one of them throws, its table is dropped and recreated
 * empty.
 */
package com.evvirio.mph.appglobal;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evvirio.mph.db.CarInfoTable;
import com.evvirio.mph.db.DriverInfoTable;
import com.evvirio.mph.db.QueryAddressTable;
import com.evvirio.mph.db.QueryRecorderTable;
import com.evvirio.mph.pushserver.AnnounceTable;
import com.evvirio.mph.pushserver.DataConnectContent;
import com.evvirio.mph.pushserver.DataConnectMessage;
import com.evvirio.mph.pushserver.ViolationTable;
import com.evvirio.mph.ui.datastruct.ReportData;
import com.evvirio.mph.ui.querycircuit.QueryAddressData;
import com.evvirio.mph.ui.querycircuit.QueryRecorderData;
import com.evvirio.mph.util.DbUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UserInfoStore {
	/**
	 * Created in the constructor after all schema objects, since its onCreate and onUpgrade read
	 * them.
	 */
	private UserInfoDbHelper dbHelper;
	CarInfoTable carInfoSchema;
	DriverInfoTable driverInfoSchema;
	ViolationTable vidSchema;
	AnnounceTable announceSchema;
	QueryRecorderTable queryRecorderSchema;
	QueryAddressTable queryAddressSchema;
	
	private static UserInfoStore instance=null;
	
	private UserInfoStore(Context context) {
		carInfoSchema=new CarInfoTable(context);
		driverInfoSchema=new DriverInfoTable(context);
		vidSchema = new ViolationTable(context);
		announceSchema = new AnnounceTable(context);
		queryRecorderSchema = new QueryRecorderTable(context);
		queryAddressSchema = new QueryAddressTable(context);
		
		dbHelper = new UserInfoDbHelper(this, context, "user_info_db", null, 2);
	}

	/**
	 * Lazily creates the one instance from the application context, so the singleton holds no
	 * Activity; later calls ignore their argument.
	 */
	public static UserInfoStore getInstance(Context context) {
		if (instance == null) {
			instance = new UserInfoStore(context.getApplicationContext());
		}
		return instance;
	}
	
	/**
	 * Reads messages of one type newest first by _id; returns null, not an empty list, when no row
	 * matches.
	 */
	public ArrayList queryMessagesByType(int type) {
		HashMap searchCridentials = new HashMap();
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		searchCridentials.put(
				"type", 
				type+"");
		HashMap sortKey =new HashMap();
		sortKey.put("_id", "DESC");
		Cursor cursor = DbUtil.queryOrdered(searchCridentials, db, "vidd", sortKey);
		ArrayList list = null;
		if (cursor.getCount() != 0){
			list = new ArrayList();
		}
		while (cursor.moveToNext()) {
			list.add(readMessage(cursor));
		}
		cursor.close();
    	return list;
	}
	
	/**
	 * Unlike queryMessagesByType, returns an empty list when there are no rows. The sort is on the
	 * TEXT id column, so it is lexical: "9" comes before "10".
	 */
	public ArrayList queryAnnouncements() {
		HashMap searchCridentials = new HashMap();
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		HashMap sortKey =new HashMap();
		sortKey.put("id", "DESC");
		Cursor cursor = DbUtil.queryOrdered(searchCridentials, db, "announce", sortKey);
		ArrayList list = new ArrayList();
		while (cursor.moveToNext()) {
			list.add(readAnnouncement(cursor));
		}
		cursor.close();
    	return list;
	}
	
	/**
	 * Returns route history newest first, or null when the table is empty. Any exception while
	 * reading drops and recreates query_recorder, discarding its rows, and returns whatever list
	 * was built so far.
	 */
	public List queryRecorders() {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		List recorderList= null;
		try{
			String sql = "select * from query_recorder"+
					" order by _id"+
					" desc";
			Cursor cursor = db.rawQuery(sql, null);
			if (cursor.getCount() != 0) {
				recorderList = new ArrayList();
			}
			while(cursor.moveToNext()){
				QueryRecorderData data =new QueryRecorderData();
				data.setStartLongitude(cursor.getDouble(
						cursor.getColumnIndex("start_lon")));
				data.setStartLatitude(cursor.getDouble(
						cursor.getColumnIndex("start_lat")));
				data.setStartName(cursor.getString(
						cursor.getColumnIndex("start_address")));
				data.setEndLongitude(cursor.getDouble(
						cursor.getColumnIndex("end_lon")));
				data.setEndLatitude(cursor.getDouble(
						cursor.getColumnIndex("end_lat")));
				data.setEndName(cursor.getString(
						cursor.getColumnIndex("end_address")));
				recorderList.add(data);
			}
			cursor.close();
		}catch(Exception e){
			String sql = "drop table if exists query_recorder";
			db.execSQL(sql);
			db.execSQL(queryRecorderSchema.createSql);
		}
		// The database is closed at the end of every call, including after a recovery.
		db.close();
		return recorderList;
	}
	
	/**
	 * Same pattern as queryRecorders for saved addresses: newest first, null when empty, table
	 * rebuilt on any failure.
	 */
	public List queryAddresses() {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		List addressList = null;
		try{
			String sql = "select * from query_address"+
					" order by _id"+
					" desc";
			Cursor cursor = db.rawQuery(sql, null);
			if (cursor.getCount() != 0) {
				addressList = new ArrayList();
			}
			while(cursor.moveToNext()){
				QueryAddressData data =new QueryAddressData();
				data.setLongitude(cursor.getDouble(
						cursor.getColumnIndex("lon")));
				data.setLatitude(cursor.getDouble(
						cursor.getColumnIndex("lat")));
				data.setAddress(cursor.getString(
						cursor.getColumnIndex("address")));
				data.setTitle(cursor.getString(
						cursor.getColumnIndex("title")));
				addressList.add(data);
			}
			cursor.close();
		}catch(Exception e){
			String sql = "drop table if exists query_address";
			db.execSQL(sql);
			db.execSQL(queryAddressSchema.createSql);
		}
		db.close();
		return addressList;
	}
	
	/**
	 * Inserts an address only when no row already has the same title and address, so saving a
	 * place twice keeps one row; a null argument does nothing.
	 */
	public void insertQueryAddress(QueryAddressData data) {
		if (data != null) {
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			try{
				String selectSql = "select * from query_address"
						+" where title = ?"
						+" and address = ?";
				// "fromquery_address" is read as a column alias, so exactly one row is selected
				 String sql = "insert into query_address"
						 + " (lon,lat,address,title) "
				+ "select ?,?,?,? "
				+ "fromquery_address"
				+" where not exists ("+selectSql+")";
				// Binding order follows the placeholders: the four inserted values, then title and
				// address for the not-exists check.
				db.execSQL(sql, new Object[] {
						data.getLongitude(),
						data.getLatitude(),
						data.getAddress(),
						data.getTitle(),
						data.getTitle(),
						data.getAddress()});
				
			}catch(Exception e){
				// On failure the table is rebuilt empty and the address is not saved.
				String sql = "drop table if exists query_address";
				db.execSQL(sql);
				db.execSQL(queryAddressSchema.createSql);
			}
			db.close();
		}
	}
	
	/**
	 * Null announcements are ignored; duplicates are not checked here, so callers such as
	 * PushMessageHandler count first.
	 */
	public void insertAnnouncement(ReportData announcement) {
		if (announcement != null) {
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			DbUtil.insert(announcement.toMap(), db, "announce");
		}
	}
	
	/**
	 * Column values come from message.toMap() at the time of the call, so later changes to the
	 * message do not reach the stored row.
	 */
	public void insertMessage(DataConnectMessage message) {
		if (message != null) {
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			DbUtil.insert(message.toMap(), db, "vidd");
		}
	}
	
	/**
	 * If the delete statement throws, the table is dropped and recreated instead, which also
	 * leaves it empty.
	 */
	public void clearQueryRecorders() {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try{
			String sql = "delete * from query_recorder";
			db.execSQL(sql);
		}catch(Exception e){
			String sql = "drop table if exists query_recorder";
			db.execSQL(sql);
			db.execSQL(queryRecorderSchema.createSql);
		}
		db.close();
	}
	
	public void clearQueryAddresses() {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try{
			String sql = "delete * from query_address";
			db.execSQL(sql);
		}catch(Exception e){
			String sql = "drop table if exists query_address";
			db.execSQL(sql);
			db.execSQL(queryAddressSchema.createSql);
		}
		db.close();
	}
	
	
	/**
	 * Unread means status "1" in vidd, across all types.
	 */
	public int countUnread() {
		HashMap key = new HashMap();
		key.put("status", "1");
		int count = countRows(key);
		return count;
	}
	
	/**
	 * Counts rows of any type and status with this dis_id.
	 */
	public int countByDisId(String disId){
		HashMap key = new HashMap();
		key.put("dis_id", disId);
		int count = countRows(key);
		return count;
	}
	
	public int countByType(int type){
		HashMap key = new HashMap();
		key.put("type", type+"");
		key.put("status", "1");
		int count = countRows(key);
		return count;
	}
	
	public int countByTypeAndSubType(int type, int subType){
		HashMap key = new HashMap();
		key.put("type", type+"");
		key.put("sub_type", subType+"");
		key.put("status", "1");
		int count = countRows(key);
		return count;
	}
	
	public int countByTypeAndDisId(int type, String disId){
		HashMap key = new HashMap();
		key.put("type", type+"");
		key.put("dis_id", disId);
		key.put("status", "1");
		int count = countRows(key);
		return count;
	}
	
	/**
	 * Counts unread type 5, sub-type 1 rows for a plate; resetStatusByPlate applies the same
	 * filter, so this returns 0 right after it.
	 */
	public int countByPlate(String plate){
		HashMap key = new HashMap();
		key.put("plate", plate);
		key.put("type", "5");
		key.put("sub_type", "1");
		key.put("status", "1");
		int count = countRows(key);
		return count;
	}
	
	/**
	 * The first map holds the values to set and the second the where-criteria; for example type 3,
	 * disId "a", status 0 sets status "0" on vidd rows with type "3" and dis_id "a".
	 */
	public void updateStatusByTypeAndDisId(int type,String disId,int status){
		HashMap key = new HashMap();
		HashMap key1 = new HashMap();
		key.put("status", status+"");
		key1.put("dis_id", disId);
		key1.put("type", type+"");
		DbUtil.update(key, key1, dbHelper.getWritableDatabase(), "vidd");
	}
	
	public void resetStatusByPlate(String plate){
		HashMap key = new HashMap();
		HashMap key1 = new HashMap();
		key.put("status", "0");
		key1.put("plate", plate);
		key1.put("type", "5");
		key1.put("sub_type", "1");
		DbUtil.update(key, key1, dbHelper.getWritableDatabase(), "vidd");
	}
	
	/**
	 * With a null disId every vidd row of the type is deleted; otherwise only rows whose dis_id
	 * also matches.
	 */
	public void deleteMessagesByType(int type,String disId) {
		HashMap searchCridentials = new HashMap();
		if (disId == null) {
			searchCridentials.put("type", type+"");
			DbUtil.delete(
					searchCridentials, 
					dbHelper.getWritableDatabase(), 
					"vidd");
		} else {
			searchCridentials.put("type", type+"");
			searchCridentials.put("dis_id", disId+"");
			DbUtil.delete(
					searchCridentials, 
					dbHelper.getWritableDatabase(), 
					"vidd");
		}
	}
	
	/**
	 * Always counts in vidd; a null cursor from DbUtil counts as 0 rows.
	 */
	public int countRows(HashMap searchCridentials) {
		int count = 0;
		Cursor cursor = DbUtil.query(searchCridentials, dbHelper.getWritableDatabase(), "vidd");
		if (cursor != null) {
			count = cursor.getCount();
			cursor.close();
		}
		return count;
	}
	
	/**
	 * Same as countRows for any table; PushMessageHandler uses it on announce.
	 */
	public int countRowsInTable(HashMap searchCridentials, String tableName) {
		int count = 0;
		Cursor cursor = DbUtil.query(searchCridentials, dbHelper.getWritableDatabase(), tableName);
		if (cursor != null) {
			count = cursor.getCount();
			cursor.close();
		}
		return count;
	}
	
    private DataConnectMessage readMessage(Cursor cursor) {
    	DataConnectMessage pushMessage =new DataConnectMessage();
    	DataConnectContent content =new DataConnectContent();
		// type, sub_type and status are parsed with Integer.valueOf, so a null or non-numeric
		// stored value throws NumberFormatException.
		pushMessage.setMsgType(Integer.valueOf(cursor.getString(cursor.getColumnIndex("type"))));
		pushMessage.setSubType(Integer.valueOf(cursor.getString(cursor.getColumnIndex("sub_type"))));
		content.setId(cursor.getString(cursor.getColumnIndex("dis_id")));
		content.setMessage(cursor.getString(cursor.getColumnIndex("content")));
		content.setPhone(cursor.getString(cursor.getColumnIndex("phone")));
		content.setPlate(cursor.getString(cursor.getColumnIndex("plate")));
		content.setTime(cursor.getString(cursor.getColumnIndex("time")));
		content.setStatus(Integer.valueOf(cursor.getString(cursor.getColumnIndex("status"))));
		content.setRecord(cursor.getString(cursor.getColumnIndex("record")));
		content.setName(cursor.getString(cursor.getColumnIndex("name")));
		pushMessage.setContent(content);
    	return pushMessage;
	}
    
    /**
     * Copies the announce columns as plain strings without parsing.
     */
    private ReportData readAnnouncement(Cursor cursor) {
    	ReportData announcement = new ReportData();
		announcement.type =cursor.getString(cursor.getColumnIndex("type"));
		announcement.subType =cursor.getString(cursor.getColumnIndex("sub_type"));
		announcement.id =cursor.getString(cursor.getColumnIndex("id"));
		announcement.contentType =cursor.getString(cursor.getColumnIndex("content_type"));
		announcement.address =cursor.getString(cursor.getColumnIndex("address"));
		announcement.content =cursor.getString(cursor.getColumnIndex("content"));
		announcement.picture =cursor.getString(cursor.getColumnIndex("picture"));
    	return announcement;
	}
}
