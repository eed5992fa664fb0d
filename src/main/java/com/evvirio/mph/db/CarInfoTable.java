package com.evvirio.mph.db;

import android.content.Context;

public class CarInfoTable extends DbTable {

	public final String tableName = "carinfo";
	public CarInfoTable(Context context) {
		// Every column is TEXT with no primary key. "if not exists" makes running this against a
		// database that already has the table a no-op.
		this.createSql = "create table if not exists "+ tableName + " (" 
				+ "xh TEXT," //序号
				+ "hpzl TEXT," //号牌种类
				+ "hphm TEXT," //号牌号码
				+ "djzsbh TEXT," //登记证书编号
				+ "sfzmhm TEXT," //身份证明号码
				+ "sfzmmc TEXT," //身份证明名称
				+ "yyqz TEXT," //用益期至
				+ "yqjyqzbfqz TEXT," //逾期及有期至保费期至
				+ "qzbfqz TEXT," //强制保费期至
				+ "fzjg TEXT," //发证机关
				+ "zt TEXT," //状态
				+ "sjhm TEXT," //手机号码
				+ "dzyx TEXT," //电子邮箱
				+ "clpp1 TEXT," //车辆品牌
				+ "fdjh TEXT," //发动机号
				+ "syr TEXT," //所有人
				+ "gxsj TEXT" //更新时间
				+ ")";
		
		this.dropSql = " drop table if exists" + " " + tableName;
	}
}
