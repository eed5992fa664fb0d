/*
 * Holds a user record as a JSONObject subclass. fromJson parses the nested "basicinfor" and
 * "othertype" objects into separate fields, choosing by the integer usertype (2 private, 3
 * company). Getters and setters read and replace those fields, and toJsonObject writes them back
 * into this object itself. The fields, not the parsed userJson, are the working state, and car
 * edits rebuild the private or company car array through getCars and the matching setter.
 * privateOtherType is rebuilt only during serialization, and the driver-licence getters read from
 * it, so call toJsonObject after changing licences.
 */
package com.evvirio.mph.ui.datastruct;

import android.media.Ringtone;
import android.net.Uri;

import com.evvirio.mph.appglobal.MyApplication;
import com.evvirio.mph.util.AppUtils;
import com.evvirio.mph.util.JsonHelper;

import app.common.strings.StringLookup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户信息; json格式如下例<br>
 * {
	"id":"appid",
	"basicinfor":
	{
	      "usertype":3,
	      "name":"...",
	      "phone":"...",
	      "password":"..."
	},
	"othertype":
	{
	 	"companyname":"...",
	 	"companycode":"...",
	 	"cars":[
	 		{"platenum":"...", "cartype":"...", "enginenum":"...", "identitycard":"..."}
	 	],
	 	"phones":[
	 		{...}
	 	]
	}
}
 */
public class UserInfo  extends JSONObject{
	

	/**
	 * Defaults to the StringLookup value for key "q"; fromJson falls back to the same value when
	 * "id" is missing, null or empty.
	 */
	public String appId =new String((StringLookup.get("q")));//软件唯一标识
	
	/**
	 * "usertype"
	 * "name"
	 * "phone"
	 * "password"
	 */
	public JSONObject basicInfo;	
	/**
	 * Set by fromJson to the parsed source object; this class never reads it back, and later
	 * changes go only to the split-out fields.
	 */
	public JSONObject userJson;// the whole user JSON as read (invitation code "yqm")
	
	public JSONObject privateOtherType;//用户类型为私有时，所带的其他信息
	public JSONArray privateCars;// 私有型用户对应的车的集合 
	public JSONArray driverLicences;// 私有型用户对应的驾车证集合
	

	public JSONObject companyOtherType;//用户类型为单位时，所带的其他信息
	public JSONArray companyCars;//单位型用户对应的车的集合 
	public JSONArray companyPhones;// 单位型用户对应的手机号码集合
	
	
	/**
	 * Holds "companyname" and "companycode"; toJsonObject copies every entry into the company
	 * othertype object, so any extra keys are serialized too.
	 */
	public HashMap companyInfo;// 名称、编号等	
	
	/**
	 * Parses in order: id, then basicinfor, then othertype by user type. A JSONException at any
	 * step ends parsing and returns the partly filled object. Example: a type 2 record whose
	 * othertype lacks "driverlicences" keeps privateCars set but driverLicences null. Malformed
	 * text yields an object with only appId set.
	 */
	public static UserInfo fromJson(String json){
		UserInfo u = new UserInfo();
		try {
			JSONObject j = new JSONObject(json);
			u.userJson = j;
			// The inner try keeps a bad or missing id from aborting the rest of the parse.
			try{
				u.appId = j.getString("id");
				if(u.appId==null){
					u.appId = StringLookup.get("q");
				}
				if("".equals(u.appId)){
					u.appId = StringLookup.get("q");
				}
			}catch (Exception e){
				u.appId = StringLookup.get("q");
			}
			u.basicInfo = j.getJSONObject("basicinfor");
			// Types other than 2 and 3 read no othertype, so those fields stay null.
			switch(u.getUserType()){
			case 2:// PRIVATE
				u.privateOtherType = j.getJSONObject("othertype");
				u.privateCars = u.privateOtherType.getJSONArray("cars");
				u.driverLicences = u.privateOtherType.getJSONArray("driverlicences");
				break;
			case 3:// COMPANY
				u.companyOtherType = j.getJSONObject("othertype");
				u.companyCars = u.companyOtherType.getJSONArray("cars");
				u.companyPhones = u.companyOtherType.getJSONArray("phones");
				u.companyInfo = new HashMap();
				u.companyInfo.put("companyname", u.companyOtherType.getString("companyname"));
				u.companyInfo.put("companycode", u.companyOtherType.getString("companycode"));
				break;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return u;
	}
	
	
	/** 
	 * 返回List<HashMap> User.HashMap("platenum", x);  User.HashMap("cartype", x);
	 * 返回car list：单位型返回公司所拥有的车，私有型返回个人拥有的车
	 * @return
	 */
	public List getCars(){
		List returnList = new ArrayList();
		JSONArray returnArray = new JSONArray();
		
		// Types other than 3 and 2 keep the empty array and return an empty list.
		switch(this.getUserType()){
		case 3:// COMPANY
			if(this.companyCars!=null&&this.companyCars.length()>0){
				returnArray = this.companyCars ;
			} else
				return returnList;
		  break;
		case 2:// PRIVATE
			if(this.privateCars!=null&&this.privateCars.length()>0){
				returnArray = this.privateCars ;
			} else
				return returnList;
			break;
		}
		// Engine number is also stored as "code" and car type as "type". Example: {platenum A1,
		// cartype small, enginenum E9, identitycard X} gives six keys, with code E9 and type
		// small. A car missing any of the four fields throws and is left out.
		for( int i = 0; i<returnArray.length();i++){
			HashMap returnHashMap = new HashMap();
			try {
				returnHashMap.put( "identitycard" , returnArray.getJSONObject(i).getString("identitycard"));
				returnHashMap.put( "platenum" , returnArray.getJSONObject(i).getString("platenum"));
				returnHashMap.put( "enginenum" , returnArray.getJSONObject(i).getString("enginenum"));
				returnHashMap.put( "code" , returnArray.getJSONObject(i).getString("enginenum"));
				returnHashMap.put( "cartype" , returnArray.getJSONObject(i).getString("cartype"));
				returnHashMap.put( "type" , returnArray.getJSONObject(i).getString("cartype"));

				returnList.add(returnHashMap);
			} catch (JSONException e) {
			}			
		}
		return returnList;		
	}
	
	/**
	 * 获取用户类型<br>
	 * 未设置时返回0<br>
	 * @return
	 */
	public int getUserType(){		
		// Returns 0 when basicInfo is null or usertype is absent or not numeric.
		int returnType = 0;
		if(basicInfo != null){
			try {
				returnType = basicInfo.getInt("usertype");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return returnType;
	}
	
	//======== setter ================	
	public void setBasicInfo(HashMap basicInfoHashMap){
			// Replaces the whole basic object; a usertype set earlier through setUserType is lost
			// unless the map carries it.
			this.basicInfo = JsonHelper.toJson(basicInfoHashMap);
	}
	
	/** 机器标识 */
	private String machineId;
	/** 软件版本号 */
	private String versionCode;
	
	/**
	 * Only toJsonObject reads machineId and versionCode; fromJson never fills them.
	 */
	public void setMachineId(String s){
		this.machineId = s;
	}
	
	public void setVersionCode(String s){
		this.versionCode =s;
	}

	/**
	 * 设定私有用户对象所对应的车信息<br>
	 * @param privateCarsList
	 */
	public void setPrivateCars(List privateCarsList){
		JSONArray jsonArray =new JSONArray();
		// Each element must be a HashMap. The array is replaced, not appended to.
		for (Object object : (List<HashMap>)privateCarsList) {
			JSONObject item = JsonHelper.toJson((HashMap)object);
			jsonArray.put(item);
		}
		this.privateCars = jsonArray;
	}
	
	/**
	 * 设定单位用户对象所对应的车信息<br>
	 * @param companyCarsList
	 */
	public void setCompanyCars(List companyCarsList){
		JSONArray jsonArray =new JSONArray();
		for (Object object : (List<HashMap>)companyCarsList) {
			JSONObject item = JsonHelper.toJson((HashMap)object);
			jsonArray.put(item);
		}
		this.companyCars = jsonArray;
	}
	
	/**
	 * 设定私有用户对象所对应的驾车证集合<br>
	 * @param hashMap
	 */
	public void setDriverLicence(HashMap hashMap){
		JSONArray jsonArray =new JSONArray();
		// A null map leaves an empty array rather than null.
		if(hashMap!=null)
			jsonArray.put(JsonHelper.toJson(hashMap));
		this.driverLicences = jsonArray;
	}
	
	/**
	 * 设定私有用户对象所对应的驾车证集合<br>
	 * @param privateDriverLicencesList
	 */
	public void setDriverLicences(List privateDriverLicencesList){
		JSONArray jsonArray =new JSONArray();
		for (Object object : (List<HashMap>)privateDriverLicencesList) {
			JSONObject item = JsonHelper.toJson((HashMap)object);
			jsonArray.put(item);
		}
		this.driverLicences = jsonArray;
	}
	
	
	/**
	 * 设定单位用户对象所对应的手机号码信息<br>
	 * @param companyPhonesList
	 */
	public void setCompanyPhones(List companyPhonesList){
		JSONArray jsonArray =new JSONArray();
		for (Object object : (List<HashMap>)companyPhonesList) {
			JSONObject item = JsonHelper.toJson((HashMap)object);
			jsonArray.put(item);
		}
		this.companyPhones = jsonArray;
	}
	
	/**
	 * 设定单位信息集合
	 * @param companyInfoHashMap
	 */
	public void setCompanyInfo(HashMap companyInfoHashMap){
		// Stores the given map itself, so later changes to it show up in getCompanyCode and
		// toJsonObject.
		this.companyInfo = companyInfoHashMap;
	}
	
	/**
	 * 设定用户类型
	 * @param userType
	 */
	public void setUserType(int userType){
		try {
			// basicInfo must be non-null; a NullPointerException here is not caught.
			this.basicInfo.put("usertype",userType);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}
	
	//======= getter ================
	
	/**
	 * 得到个人用户名<br>
	 * @return
	 */
	public String getName(){
		String returnString = "";
		try{
			// Catching Exception also turns a null basicInfo into an empty result.
			returnString = basicInfo.getString( "name");
		}catch(Exception e){
			e.printStackTrace();
		}
		return returnString;
	}
	
	/**
	 * 用户登录密码
	 * @return
	 */
	public String getPassword(){
		String returnString = "";
		try {
			// Only JSONException is caught, so unlike getName a null basicInfo throws.
			returnString = basicInfo.getString( "password");
		} catch (JSONException e) {			
			e.printStackTrace();
		}
		return returnString;		
	}
	
	
	/**
	 * 私有用户手机号码或单位用户组织机构代码<br>
	 * @return
	 */
	public String getAccountCode(){
		String returnString = "";
		// The type comes from the application-wide MyApplication.userInfo, not this object; other
		// types return an empty string.
		int ty = MyApplication.userInfo.getUserType();
		switch (ty) {
		case 2:// PRIVATE
			returnString = getPhone();
			break;
		case 3:// COMPANY
			returnString = getCompanyCode();			
			break;
		default:
			break;
		}		
		
		return returnString;
	}
	
	/**
	 * 得到电话号码
	 * @return
	 */
	public String getPhone(){
		String returnString = "";
		try{
			returnString = basicInfo.getString( "phone");
		}catch(Exception e){
			e.printStackTrace();
		}
		return returnString;
	}
	
	/** The reminder ringtone chosen in this user's settings (stored under the phone), or null
	 *  when none is picked or the 限行提醒 switch (isVibrate, the gate of ActivityAlarm.startAlarm) is off. */
	public Ringtone getAlarmRingtone(){
		UserConfig user = AppUtils.readStoredInfo(MyApplication.appContext, getPhone());
		Uri uri = user.getRingtone();
		return uri == null || !user.isVibrate() ? null : AppUtils.getRingtone(MyApplication.appContext, uri);
	}

	/**
	 * 仅私有用户类型有效<br>
	 * 获取驾车证编号<br>
	 * @return
	 */
	public String getDriverLicenceNumber(){
		String returnString = "";
		if(privateOtherType!=null){
			try {
				// Reads the first "driverlicences" entry of privateOtherType, which fromJson or
				// toJsonObject set. Licences changed through setDriverLicences show only after
				// toJsonObject rebuilds it.
				JSONArray jsonArray = privateOtherType.getJSONArray("driverlicences");
				if(jsonArray!=null){ 
					if(jsonArray.length()>0){
						returnString = jsonArray.getJSONObject(0).getString("dabh");
					}
				}
			}  catch (JSONException e) {
				e.printStackTrace();
			}catch (Exception e) {
			}
		}	
		return returnString;		
	}
	
	/**
	 * 仅私有用户类型有效<br>
	 * 获取驾车者姓名<br>
	 * @return
	 */
	public String getDriverName(){
		String returnString = "";
		if(privateOtherType!=null){
			try {
				JSONArray jsonArray = privateOtherType.getJSONArray("driverlicences");
				if(jsonArray!=null){ 
					if(jsonArray.length()>0){
						// Same source as getDriverLicenceNumber, field "xm"; empty string when
						// absent.
						returnString = jsonArray.getJSONObject(0).getString("xm");
					}
				}
			}  catch (JSONException e) {
				e.printStackTrace();
			}catch (Exception e) {
			}
		}	
		return returnString;		
	}	
	
	
	/**
	 * 添加汽车信息<br>
	 * @param carHashMap
	 */
	public void addCar(HashMap carHashMap){
		// Works on the maps from getCars, so stored cars gain "code" and "type" keys, and cars
		// missing fields are dropped. Plates compare case-insensitively in the default locale:
		// adding "ab123" when "AB123" exists changes nothing. For types other than 2 and 3 nothing
		// is stored.
		List cars = this.getCars();
		
		for (HashMap car : (List<HashMap>) cars) {
			if(car.get("platenum") != null && ((String) car.get("platenum")).toUpperCase(Locale.getDefault())
					.equals(((String) carHashMap.get("platenum")).toUpperCase(Locale.getDefault()))){
				return;// 已有相同车牌号
			}
		}		
		cars.add(carHashMap);			
		switch(this.getUserType()){
		case 3:
			this.setCompanyCars(cars);
			break;
		case 2:
			this.setPrivateCars(cars);
			break;
		}
	}
	
	/**
	 * 移除汽车信息<br>
	 * @param plateNumber
	 */
	public void removeCar(String plateNumber){
		// Removes only the first case-insensitive plate match, then writes the rebuilt list back
		// through the type's setter.
		List cars = this.getCars();
		for (int i = 0; i<cars.size(); i++) {
			HashMap carHashMap = (HashMap) cars.get(i);
			if(carHashMap.get("platenum") != null && ((String) carHashMap.get("platenum")).toUpperCase(Locale.getDefault())
					.equals(plateNumber.toUpperCase(Locale.getDefault()))){
				cars.remove(i);
				i--;
				break;
			}
		}		
		switch(this.getUserType()){
		case 3:
			this.setCompanyCars(cars);
			break;
		case 2:
			this.setPrivateCars(cars);
			break;
		}
	}
	
	public String getCompanyCode(){
		// companyInfo must be set, by fromJson for type 3 or by setCompanyInfo, or this throws
		// NullPointerException.
		return (String) companyInfo.get("companycode");
	}
	
	/**
	 * 返回私有用户对应的车牌号集合
	 * @return
	 */
	public ArrayList getPrivatePlateNumbers(){
		ArrayList returnArrayList  = new ArrayList();
		
		// privateCars must be non-null; entries without a platenum are skipped.
		for( int i = 0; i<privateCars.length();i++){
			try {
				returnArrayList.add(privateCars.getJSONObject(i).getString("platenum"));
			} catch (JSONException e) {
			}			
		}
		return returnArrayList;		
	}
	
	/**
	 * 返回单位用户对应的车牌号集合
	 * @return
	 */
	public ArrayList getCompanyPlateNumbers(){
		ArrayList returnArrayList  = new ArrayList();
		
		// companyCars must be non-null; entries without a platenum are skipped.
		for( int i = 0; i<companyCars.length();i++){
			try {
				returnArrayList.add(companyCars.getJSONObject(i).getString("platenum"));
			} catch (JSONException e) {
			}			
		}
		return returnArrayList;		
	}

	public JSONObject toJsonObject(){
		try {		
			
			// Writes into this object itself and returns it, so repeated calls overwrite the same
			// keys. An unset machineId or versionCode removes that key, since org.json put with a
			// null value removes the mapping.
			this.put("id", appId);
			this.put("basicinfor", basicInfo);
			this.put("machineID", machineId);
			this.put("versionCode", versionCode);
			// Types other than 1, 2 and 3 leave any earlier othertype in place.
			switch(this.getUserType()){
			case 1:
				this.put("othertype", new JSONObject());
				break;
			case 2:// PRIVATE
				// Rebuilt from the current car and licence arrays; the driver-licence getters read
				// this object.
				this.privateOtherType = new JSONObject();
				this.privateOtherType.put("cars", privateCars);
				this.privateOtherType.put("driverlicences", driverLicences);
				this.put("othertype", privateOtherType);
				break;
			case 3:// COMPANY
				JSONObject temp = new JSONObject();
				temp.put("cars", this.companyCars);
				temp.put("phones", this.companyPhones);
				// Company name and code go next to cars and phones in the same object, the layout
				// fromJson reads back.
				Set set = this.companyInfo.entrySet();
				Iterator it = set.iterator();
				while(it.hasNext()){
				    Map.Entry entry = (Map.Entry)it.next();

				    try {
						temp.put((String)entry.getKey(), entry.getValue());
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} 			
				this.put("othertype", temp);
				break;
			}
		}  catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
		return this ;
	}
	public String toJsonString(){
		return toJsonObject().toString();
	}
	
}
