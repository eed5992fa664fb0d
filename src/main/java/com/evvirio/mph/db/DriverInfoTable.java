package com.evvirio.mph.db;

import android.content.Context;

public class DriverInfoTable extends DbTable {

	public final String tableName = "driverinfo";
	public DriverInfoTable(Context context) {
		// Every column is TEXT with no primary key. "if not exists" lets this run again on an
		// existing database without error.
		this.createSql = "create table if not exists "+ tableName + " (" 
				+ "xh TEXT," //序号
				+ "sfzmhm TEXT," //身份证明号码
				+ "sfzmmc TEXT," //身份证明名称
				+ "dabh TEXT," //档案编号
				+ "xm TEXT," //姓名
				+ "zjcx TEXT," //驾驶证类型
				+ "xczjcx TEXT," //行车证驾驶类型
				+ "fzjg TEXT," //发证机关
				+ "syrq TEXT," //初次申领日期
				+ "syyxqz TEXT," //驾驶有效期至
				+ "zt TEXT," //状态
				+ "qfrq TEXT," //签发日期
				+ "ljjf TEXT," //累计记分
				+ "yxqz TEXT," //有效期至
				+ "sxqljjf1 TEXT," //已满12个月周期累计扣分
				+ "sxqljjf2 TEXT," //已满12个月周期累计扣分
				+ "sjhm TEXT," //手机号码
				+ "dzyx TEXT," //电子邮箱
				+ "gxsj TEXT" //更新时间
				+ ")";
		
		this.dropSql = " drop table if exists" + " " + tableName;
	}
}
