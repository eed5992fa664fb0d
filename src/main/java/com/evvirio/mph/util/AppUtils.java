/*
 * Static helpers shared across the app's screens: version checks with update and install dialogs,
 * per-user alarm-prompt records, login state in SharedPreferences, private-file and raw-resource
 * reading, Base64 image conversion, time and distance formatting, and request parameter maps.
 * Every change to alarm prompts follows the same path: loadAlarmPrompts reads the user's JSON
 * array file, the list is edited, the whole list is rewritten, and RestrictAlarmHelper sets or
 * cancels the matching system alarm. The static context field is overwritten by each dialog
 * helper, and updateUrl by showUpdateDialog. showVersionInformation and getScreenSize cast
 * MyApplication.appContext to Activity, so it must hold one when they run. Most failures are
 * printed and turned into defaults such as null, -1 or "" rather than thrown.
 */
package com.evvirio.mph.util;

import app.common.strings.StringLookup;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.util.Base64;
import android.view.Display;
import android.view.LayoutInflater;
import android.widget.TextView;
import android.widget.Toast;

import com.download.http.client.FileDownloader;
import com.example.trafficmanager3.R;
import com.evvirio.mph.appglobal.MyApplication;
import com.evvirio.mph.component.ActivityLogin;
import com.evvirio.mph.component.ActivitySofewareVersionInformation;
import com.evvirio.mph.ui.admin.PromptDialogBuilder;
import com.evvirio.mph.errors.ErrorMessages;
import com.evvirio.mph.ui.admin.IntersectionStatus;
import com.evvirio.mph.ui.datastruct.AlarmPrompt;
import com.evvirio.mph.ui.datastruct.UserConfig;
import com.evvirio.mph.ui.datastruct.VersionInformation;
import com.evvirio.mph.ui.selectdata.SelectData;
import com.umeng.message.UmengRegistrar;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.util.EncodingUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppUtils {
    /**
     * Built once at class load from two looked-up strings, placed as the host and port of an http
     * URL with a fixed path. showUpdateDialog appends the server's file name to it.
     */
    public static String baseUrl = "http://" + StringLookup.get("uq") + ":" + StringLookup.get("yq") + "/mobilePhoneClient/resource/app/";
	/**
	 * Holds the last download URL built by showUpdateDialog and stays "" until such a dialog has
	 * been shown.
	 */
	public static String updateUrl = "";
	/**
	 * Last context passed to showUpdateDialog, showInstallPrompt or showDownloadPrompt. Each call
	 * replaces it, so it refers to whichever of those dialogs was opened most recently.
	 */
	static Context context;
	
	/**
	 * Reads the installed versionName and unwraps the reply's "content" value as a second JSON
	 * object. It shows the update dialog when that object's "appversionname" differs from the
	 * installed name. The test is string inequality, so any difference counts, including a lower
	 * server version. Returns true only when the dialog was shown. A reply without parseable
	 * "content" returns false, and a missing "appname", "appversionname" or "appversionexplain"
	 * throws JSONException, which is printed and also gives false.
	 */
	public static boolean checkVersionUpdate(Context context,String result){
		boolean newVersion = false;
		PackageManager manager = context.getPackageManager();
		String versionName = null;
		try {
			PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
			versionName = info.versionName;
			String content = parseContent(result);
			if (content == null) {
				return newVersion;
			}
			JSONObject jsonObj = new JSONObject(content);
			String downUrl = jsonObj.getString("appname");
			String newVersionName = jsonObj.getString("appversionname");
			String newVersionExplain = jsonObj.getString("appversionexplain");
			// An installed "1.2" and a server "1.2.0" differ as strings, so the dialog is shown.
			if(!versionName.equals(newVersionName)){
				AppUtils.showUpdateDialog(newVersionName,downUrl,newVersionExplain,context);
				newVersion = true;
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		
		return newVersion;
	}
	
	
	/**
	 * Returns "" when the package lookup fails.
	 */
	public static String getVersionName(Context context){
		PackageManager manager = context.getPackageManager();
		String versionName = "";
		try {
			PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
			versionName = info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return versionName;
	}
	
	
	/**
	 * Falls back to 1 when the package lookup fails.
	 */
	public static int getVersionCode(Context context){
		PackageManager manager = context.getPackageManager();
		int versionCode = 1;
		try {
			PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
			versionCode = info.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		return versionCode;
	}
	
	
	/**
	 * Returns the "content" field of a JSON reply as a string. It gives null when the reply is not
	 * valid JSON or lacks the field, and this error is swallowed silently, unlike in the other
	 * parse helpers.
	 */
	public static String parseContent(String result){
		String content = null;
		try {
			System.out.println("result:"+result);
			JSONObject jsonObj = new JSONObject(result);
			content = jsonObj.getString("content");
		} catch (JSONException e) {	}	
		
		return content;
	}
	
	/**
	 * Reads the integer "massage" field and returns -1 for malformed JSON or a missing field, so
	 * callers can't tell these cases from a real -1.
	 */
	public static int parseMassage(String result){
		int massage = -1;
		try {
			JSONObject jsonObj = new JSONObject(result);
			massage = jsonObj.getInt("massage");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return massage;
	}
	
	
    /**
     * Starts a download of a looked-up resource into FileUtils.getDownloadDir(). The outcome
     * reaches BroadcastDownloadCallback, not the caller.
     */
    public static void requestUpdateInfo()   {   	
       	FileDownloader.download(StringLookup.get("oq"),null,
    			                            FileUtils.getDownloadDir(),3,new BroadcastDownloadCallback());
    }
    
    /**
     * Same contract as parseMassage, for the "ret" field: -1 on malformed JSON or a missing key.
     */
    public static int parseRet(String result){
    	int ret = -1;
    	try {
			JSONObject jsonObj = new JSONObject(result);
			ret = jsonObj.getInt("ret");
		} catch (JSONException e) {
			e.printStackTrace();
		}
    	
    	return ret;
    }
    
    
    
	
	/**
	 * Stores the context and the full download URL in the shared static fields before building the
	 * dialog. The dialog can't be dismissed with Back, so the user must pick yes or no. Only the
	 * positive button receives the version, URL and context.
	 */
	public static void showUpdateDialog(String version,String updateFileName,String updateContent,Context context){
		AppUtils.context = context;
		String message = "更新内容:\r\n"+updateContent;
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		// With an "appname" of "x.apk", updateUrl becomes baseUrl + "x.apk".
		updateUrl = baseUrl+updateFileName;
		builder.setTitle("发现新版本，是否更新？");
		builder.setMessage(message)
		       .setCancelable(false)
		       .setPositiveButton("是", new DownloadConfirmListener(version,updateUrl,context))
		       .setNegativeButton("否", new CancelClickListener());
		AlertDialog alert = builder.create();
		alert.show();
	}
	
	
	/**
	 * Opens the version information screen through the application's stored context, which is cast
	 * to Activity and so must be one. Nothing happens if that activity is already finishing. The
	 * type and the VersionInformation object travel as Intent extras; SINGLE_TOP reuses the screen
	 * if it is already on top.
	 */
	public static void showVersionInformation(VersionInformation versionInformation,int type){
		if (!((Activity)MyApplication.appContext).isFinishing()) {
			Intent intent = new Intent(MyApplication.appContext, ActivitySofewareVersionInformation.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("type", type);
			intent.putExtra("VersionInformation", versionInformation);
			MyApplication.appContext.startActivity(intent);
		}
	}
	
	
	/**
	 * Asks for confirmation before installing the given file. The positive button passes the file
	 * and context to InstallFileListener, and the negative button gets NoOpClickListener.
	 */
	public static void showInstallDialog(Context context,final File file){
		
		PromptDialogBuilder builder = new PromptDialogBuilder(context);
		builder.setTitle(R.string.install_promot_title);
		builder.setPositiveButton(R.string.prompt_sure_title, new InstallFileListener(file,context));
		builder.setNegativeButton(R.string.prompt_cancel_title, new NoOpClickListener());
		builder.create().show();
	}
	
	
	public static void openApkFile(Context context,File file){
		try{
			Uri uri = Uri.fromFile(file);
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setDataAndType(uri, "application/vnd.android.package-archive");
			context.startActivity(intent);
		}catch(Exception e){
			Toast.makeText(context, R.string.file_no_exist, Toast.LENGTH_SHORT).show();
		}
	}
	
	
	
	/**
	 * Chooses between a toast, an install prompt and a download prompt for the speech package. If
	 * the package is installed, only a toast is shown. Otherwise it looks in the external
	 * directory's traffic folder. An existing XFTTS.apk with no XFTTS.apk.position file beside it
	 * leads to the install prompt. A missing APK, or a present .position file, leads to the
	 * download prompt. With no external directory, nothing is shown.
	 */
	public static void checkTtsInstalled(Context context){
		PackageInfo packageInfo = null;
		try{
			// NameNotFoundException is the normal not-installed path here and leaves packageInfo
			// null.
			packageInfo = context.getPackageManager().getPackageInfo("com.iflytek.tts", 0);
		}catch(PackageManager.NameNotFoundException e){
			e.printStackTrace();
		}
		if(packageInfo == null){
			System.out.println("没有安装");
			String externalStoragePath = FileUtils.getExternalDir();
			if(externalStoragePath!=null){
				File ttsFile = new File(externalStoragePath+File.separator+"traffic"+File.separator+"XFTTS.apk");
				File positionFile = new File(externalStoragePath+File.separator+"traffic"+File.separator+"XFTTS.apk.position");
				if (ttsFile.exists() && !positionFile.exists()) {
					showInstallPrompt(context);
				} else {
					showDownloadPrompt(context);
				}
			}

		}else{
			System.out.println("已经安装");
			Toast.makeText(context, R.string.toast_tts_installed, Toast.LENGTH_SHORT).show();
		}
	}
	
	
	/**
	 * Shifts the point by fixed offsets, converts it to polar form, nudges the radius and angle
	 * with small sine and cosine terms, and converts back. Index 0 is the longitude and index 1
	 * the latitude. For lon 0.0065 and lat 0.006 the shifted point is (0, 0), the radius is 0 and
	 * the result is {0, 0}.
	 */
	public static double[] convertCoordinate(double lon,double lat){
		double x = lon - 0.0065;
		double y = lat - 0.0060;
		double z = Math.sqrt(x*x+y*y) - 0.00002 * Math.sin(y*Math.PI*3000.0/180.0);
		double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x*Math.PI*3000.0/180.0);
		double gd_lon = z * Math.cos(theta);
		double gd_lat = z * Math.sin(theta);
		double[] coordinate = new double[] { gd_lon, gd_lat };
		System.out.println("---gd_lon---gd_lat---"+gd_lon+":"+gd_lat);
		
		return coordinate;
	}
	
	
	
	/**
	 * Stores the current user's phone in a preferences file whose name is also used as the key.
	 * MyApplication.userInfo must already be set, and commit writes synchronously.
	 */
	public static void saveLoginUser(Context context){
		System.out.println("util:REcodeLogin");
		SharedPreferences sp = context.getSharedPreferences("userloginsuccess",0x0000);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("userloginsuccess", MyApplication.userInfo.getPhone());
		editor.commit();
	}
	
	
	/**
	 * Returns "" when no login user has been saved.
	 */
	public static String getLoginUser(Context context){
		SharedPreferences sp = context.getSharedPreferences("userloginsuccess",0x0000);
		String user = sp.getString("userloginsuccess", "");
		return user;
	}
	
	
	
	
	
	/**
	 * Overwrites the named file in the app's private storage with the string's bytes. Failures are
	 * printed and ignored.
	 */
	public static void saveTextToFile(Context context,String content,String fileName){
		
		try {
			FileOutputStream fos = context.openFileOutput(fileName, Context.MODE_MULTI_PROCESS);
			fos.write(content.getBytes());
			fos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Builds, but does not show, an item-list dialog whose title is a view inflated from
	 * dialog_title. Item clicks go to DialogIndexClickListener, which wraps the caller's listener.
	 */
	public static AlertDialog createTitledItemDialog(Context context,String title,int arrayResId,ItemSelectListener listener){
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		LayoutInflater factory = LayoutInflater.from(context);
		TextView titleView = (TextView)factory.inflate(R.layout.dialog_title, null);
		titleView.setText(title);
		builder.setCustomTitle(titleView);
		builder.setIcon(R.drawable.navigation_button_background);	
		builder.setItems(arrayResId, new DialogIndexClickListener(listener));
		return builder.create();		
	}
	
	/**
	 * 从SharedPreferences中读取用户配置
	 * @param context
	 * @param sharedPreferenceName
	 * @return
	 */
	public static UserConfig readStoredInfo(Context context,String sharedPreferenceName){
		// The preferences file name doubles as the key inside it. When nothing is stored, a
		// default UserConfig is returned; otherwise the stored string is handed to UserConfig.
		SharedPreferences sharedPreferences = context.getSharedPreferences(sharedPreferenceName, 0x0000);
		String storedUserConfig = sharedPreferences.getString(sharedPreferenceName, null);
		UserConfig userConfig = null;
		if (storedUserConfig == null) {
			userConfig = new UserConfig();
		} else{
			userConfig = new UserConfig(storedUserConfig);
		}
		
		return userConfig;
	}
	
	/**
	 * 添加一条勤务数据
	 * @param context
	 * @param userName
	 * @param platenum
	 * @param day
	 * @param hour
	 * @param minute
	 * @param prompt
	 */
	public static void addAlarmPrompt(Context context,String userName,String platenum,int day,int hour,int minute,int prompt){
		// The file name comes from a format resource filled with the user name, so each user has a
		// separate alarm file. The new entry is appended without checking for an existing one with
		// the same plate, unlike updateAlarmPrompt, so repeated calls leave duplicates.
		String alarmPromptFilename = String.format(context.getString(R.string.sharedpreferences_alarm_prompt), userName);
		List<AlarmPrompt> alarmPromptList = loadAlarmPrompts(context,userName);
		if (alarmPromptList == null) {
			alarmPromptList = new ArrayList<AlarmPrompt>();
		}
		
		// Fields map as plate→message, day→hour, hour→minute, minute→repeat count and
		// prompt→duration. The JSON writers and loadAlarmPrompts use this same mapping, so all of
		// them must change together.
		AlarmPrompt alarmPrompt = new AlarmPrompt();
		alarmPrompt.setMessage(platenum);
		alarmPrompt.setHour(day);
		alarmPrompt.setMinute(hour);
		alarmPrompt.setRepeatCount(minute);
		alarmPrompt.setDuration(prompt);
		alarmPromptList.add(alarmPrompt);
		
		
		// Serialises each entry to {"plate","day","hour","minute","prompt"}. An entry that fails
		// to serialise is skipped rather than aborting the write.
		JSONArray mJsonArray = new JSONArray();
		for (int i = 0; i < alarmPromptList.size(); i++) {
			try {
				JSONObject mJsonObject = new JSONObject();
				mJsonObject.put("plate",alarmPromptList.get(i).getMessage());
				mJsonObject.put("day",alarmPromptList.get(i).getHour());
				mJsonObject.put("hour",alarmPromptList.get(i).getMinute());
				mJsonObject.put("minute",alarmPromptList.get(i).getRepeatCount());
				mJsonObject.put("prompt", alarmPromptList.get(i).getDuration());
				mJsonArray.put(mJsonObject);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		FileOutputStream fos;
		try {
			// openFileOutput without MODE_APPEND truncates, so the file holds exactly the list
			// just built.
			fos = context.openFileOutput(alarmPromptFilename, Context.MODE_MULTI_PROCESS);
			fos.write(mJsonArray.toString().getBytes());
			fos.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// With a prompt other than 1 the record is kept but no alarm is scheduled.
		if (prompt == 1) {
			com.evvirio.mph.pushserver.RestrictAlarmHelper.setAlarm(context, platenum, day, hour, minute);
		}
			
	}
	
	/**
	 * 保存登录状态
	 * @param context
	 * @param isLoginSuccess
	 */
	public static void saveLoginStatus(Context context, boolean isLoginSuccess){
		// Writes to the public preferences file with MODE_MULTI_PROCESS, the same file and key
		// that isLoggedIn reads.
		SharedPreferences sharedPreferences = context.getSharedPreferences(context.getString(R.string.sharedpreferences_public_name), Context.MODE_MULTI_PROCESS);
		System.out.println("STATUS:"+isLoginSuccess);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putBoolean(context.getString(R.string.sharedpreferences_login_status), isLoginSuccess);
		editor.commit();
	}
	
	/**
	 * Defaults to false when the status has never been saved.
	 */
	public static boolean isLoggedIn(Context context){
		boolean isLoggedIn = false;
		SharedPreferences sharedPreferences = context.getSharedPreferences(context.getString(R.string.sharedpreferences_public_name), Context.MODE_MULTI_PROCESS);
		isLoggedIn = sharedPreferences.getBoolean(context.getString(R.string.sharedpreferences_login_status), false);
		return isLoggedIn;
	}
	
	/**
	 * 移除用户某条勤务数据
	 * @param context
	 * @param userName
	 * @param plate
	 */
	public static void removeAlarmPrompt(Context context,String userName,String plate){
		// Removes only the first entry whose plate matches, cancelling its alarm first. A null
		// plate or no match leaves both the file and the alarms untouched. The file is rewritten
		// only after a removal. Removing the last entry writes "[]", which loadAlarmPrompts later
		// reports as null.
		String alarmPromptFilename = String.format(context.getString(R.string.sharedpreferences_alarm_prompt), userName);
		List<AlarmPrompt> alarmPromptList = loadAlarmPrompts(context,userName);
		boolean isRemoved = false;
		if (alarmPromptList != null) {
			int cursor = 0;
			for (cursor = 0; cursor < alarmPromptList.size(); cursor++) {
				if (plate != null && plate.equals(alarmPromptList.get(cursor).getMessage())) {
					com.evvirio.mph.pushserver.RestrictAlarmHelper.cancelAlarm(context, plate);
					alarmPromptList.remove(cursor);
					cursor--;
					isRemoved = true;
					break;
				}
			}
			
			if (isRemoved) {
				JSONArray mJsonArray = new JSONArray();
				for (int i = 0; i < alarmPromptList.size(); i++) {
					try {
						JSONObject mJsonObject = new JSONObject();
						mJsonObject.put("plate",alarmPromptList.get(i).getMessage());
						mJsonObject.put("day",alarmPromptList.get(i).getHour());
						mJsonObject.put("hour",alarmPromptList.get(i).getMinute());
						mJsonObject.put("minute",alarmPromptList.get(i).getRepeatCount());
						mJsonObject.put("prompt", alarmPromptList.get(i).getDuration());
						mJsonArray.put(mJsonObject);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				
				FileOutputStream fos;
				try {
					fos = context.openFileOutput(alarmPromptFilename, Context.MODE_MULTI_PROCESS);
					fos.write(mJsonArray.toString().getBytes());
					fos.close();
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * 根据车牌号精确匹配用户的勤务数据
	 * @param context
	 * @param userName
	 * @param plate
	 */
	public static AlarmPrompt findAlarmPrompt(Context context,String userName,String plate){
		// Parses the user's alarm file the same way as loadAlarmPrompts and returns the first
		// entry whose plate equals the given one. A missing file, an empty array, a null plate or
		// no match all give null. A parse failure midway still searches the entries read before
		// it.
		String alarmPromptFilename = String.format(context.getString(R.string.sharedpreferences_alarm_prompt), userName);
		List<AlarmPrompt> alarmPromptList = null;
		
		try {
			FileInputStream fis = context.openFileInput(alarmPromptFilename);
			// Sizes the buffer from available() and reads once, relying on the small private file
			// arriving in a single read.
			byte[] buffer = new byte[fis.available()];
			fis.read(buffer);
			String alarmPromtJSON = EncodingUtils.getString(buffer,"UTF-8");
			fis.close();
			JSONArray promots = new JSONArray(alarmPromtJSON);

			if ((promots != null) && (promots.length() > 0)) {
				alarmPromptList = new ArrayList<AlarmPrompt>();
			}
			
			for (int i = 0; i < promots.length(); i++) {
				AlarmPrompt alarmPrompt = new AlarmPrompt();
				JSONObject jsonObj = promots.optJSONObject(i);
				alarmPrompt.setMessage(jsonObj.optString("plate"));
				alarmPrompt.setHour(jsonObj.optInt("day"));
				alarmPrompt.setMinute(jsonObj.optInt("hour"));
				alarmPrompt.setRepeatCount(jsonObj.optInt("minute"));
				// A record without "prompt" is read as 1.
				alarmPrompt.setDuration(jsonObj.optInt("prompt",1));
				alarmPromptList.add(alarmPrompt);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}	
		
		if (alarmPromptList != null) {
			for (int i = 0; i < alarmPromptList.size(); i++) {
				if (plate != null && plate.equals(alarmPromptList.get(i).getMessage())) {
					return alarmPromptList.get(i);
				}
			}
		}
		
		return null;
	}
	
	/**
	 * 更新勤务数据
	 * @param context
	 * @param userName
	 * @param plate
	 * @param day
	 * @param hour
	 * @param minute
	 * @param prompt
	 */
	public static void updateAlarmPrompt(Context context,String userName,String plate,int day,int hour,int minute,int prompt){
		// Inserts or updates one record. A matching plate has its alarm cancelled and its fields
		// overwritten in place; otherwise the prebuilt record is appended. The list is always
		// rewritten. A new alarm is set only when prompt is 1, so passing any other prompt for an
		// existing plate leaves it without an alarm.
		boolean isUpdated = false;
		String alarmPromptFilename = String.format(context.getString(R.string.sharedpreferences_alarm_prompt), userName);
		AlarmPrompt alarmPrompt = new AlarmPrompt();
		alarmPrompt.setMessage(plate);
		alarmPrompt.setHour(day);
		alarmPrompt.setMinute(hour);
		alarmPrompt.setRepeatCount(minute);
		alarmPrompt.setDuration(prompt);
		
		List<AlarmPrompt> alarmPromptList = loadAlarmPrompts(context,userName);
		if (alarmPromptList == null) {
			alarmPromptList = new ArrayList<AlarmPrompt>();
		}
		for (int i = 0; i < alarmPromptList.size(); i++) {
			if (plate != null && plate.equals(alarmPromptList.get(i).getMessage())) {
				// The old alarm is cancelled before the fields change, so the previous time never
				// stays scheduled alongside the new one.
				com.evvirio.mph.pushserver.RestrictAlarmHelper.cancelAlarm(context, alarmPromptList.get(i).getMessage());
				alarmPromptList.get(i).setHour(day);
				alarmPromptList.get(i).setHour(day);
				alarmPromptList.get(i).setMinute(hour);
				alarmPromptList.get(i).setRepeatCount(minute);
				alarmPromptList.get(i).setDuration(prompt);
				isUpdated = true;
				break;
			}
		}
		
		if (!isUpdated) {
			alarmPromptList.add(alarmPrompt);
		}
 
		JSONArray mJsonArray = new JSONArray();
		for (int i = 0; i < alarmPromptList.size(); i++) {
			try {
				JSONObject mJsonObject = new JSONObject();
				mJsonObject.put("plate",alarmPromptList.get(i).getMessage());
				mJsonObject.put("day",alarmPromptList.get(i).getHour());
				mJsonObject.put("hour",alarmPromptList.get(i).getMinute());
				mJsonObject.put("minute",alarmPromptList.get(i).getRepeatCount());
				mJsonObject.put("prompt", alarmPromptList.get(i).getDuration());
				mJsonArray.put(mJsonObject);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		FileOutputStream fos;
		try {
			fos = context.openFileOutput(alarmPromptFilename, Context.MODE_MULTI_PROCESS);
			fos.write(mJsonArray.toString().getBytes());
			fos.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		if (prompt == 1) {
			com.evvirio.mph.pushserver.RestrictAlarmHelper.setAlarm(context, plate, day, hour, minute);
		}
	}
	
	/**
	 * 加载所有预警信息
	 * @param context
	 * @param userName
	 * @return
	 */
	public static List<AlarmPrompt> loadAlarmPrompts(Context context,String userName){
		// Returns every record in the user's alarm file. It gives null when the file is missing,
		// empty, not a JSON array or holds an empty array, and callers treat null as no records.
		// If an element fails midway, the exception is caught and the entries read so far are
		// returned.
		String alarmPromptFilename = String.format(context.getString(R.string.sharedpreferences_alarm_prompt), userName);
		List<AlarmPrompt> alarmPromptList = null;
		try {
			FileInputStream fis = context.openFileInput(alarmPromptFilename);
			byte[] buffer = new byte[fis.available()];
			fis.read(buffer);
			String alarmPromtJSON = EncodingUtils.getString(buffer,"UTF-8");
			fis.close();
			System.out.println("ALARMJSON:"+alarmPromtJSON);
			JSONArray promots = new JSONArray(alarmPromtJSON);

			if ((promots != null) && (promots.length() > 0)) {
				alarmPromptList = new ArrayList<AlarmPrompt>();
			}
			
			// A non-object element makes optJSONObject return null, and the next optString call
			// then throws, ending the loop through the catch below.
			for (int i = 0; i < promots.length(); i++) {
				AlarmPrompt alarmPrompt = new AlarmPrompt();
				JSONObject jsonObj = promots.optJSONObject(i);
				alarmPrompt.setMessage(jsonObj.optString("plate"));
				alarmPrompt.setHour(jsonObj.optInt("day"));
				alarmPrompt.setMinute(jsonObj.optInt("hour"));
				alarmPrompt.setRepeatCount(jsonObj.optInt("minute"));
				alarmPrompt.setDuration(jsonObj.optInt("prompt",1));
				alarmPromptList.add(alarmPrompt);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return alarmPromptList;	
	}
	
	/**
	 * Cancels the system alarm for every stored plate but leaves the records in the file.
	 */
	public static void cancelAlarmPrompts(Context context,String userName){
		List<AlarmPrompt> alarmPromptList = loadAlarmPrompts(context,userName);
		if ((alarmPromptList) != null) {
			for (int i = 0; i < alarmPromptList.size(); i++) {
				if (alarmPromptList.get(i) != null) {
					com.evvirio.mph.pushserver.RestrictAlarmHelper.cancelAlarm(context, alarmPromptList.get(i).getMessage());
				}
			}
		}
	}
	
	/**
	 * Overwrites the user file named by a string resource. Failures are printed and ignored.
	 */
	public static void saveUserFile(Context context,String userFileInfo){
		String userFileName = context.getString(R.string.sharedpreferences_user_file);
		try{
			FileOutputStream fos = context.openFileOutput(userFileName, Context.MODE_MULTI_PROCESS);
			fos.write(userFileInfo.getBytes());
			fos.close();
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns null when the file is missing or can't be read, and decodes the bytes as UTF-8.
	 */
	public static String readUserFile(Context context){
		String userFileName = context.getString(R.string.sharedpreferences_user_file);
		String userFileContent = null;
		try{
			FileInputStream fis = context.openFileInput(userFileName);
			byte[] buffer = new byte[fis.available()];
			fis.read(buffer);
			userFileContent = EncodingUtils.getString(buffer,"UTF-8");
			fis.close();
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return userFileContent;
	}
	
	/**
	 * Returns silently whether or not the file existed, because deleteFile's boolean result is
	 * discarded.
	 */
	public static void deleteUserFile(Context context){
		String userFileName = context.getString(R.string.sharedpreferences_user_file);
		context.deleteFile(userFileName);
	}
	
	/**
	 * A Base64 decode failure leaves the zero-length array, for which BitmapFactory returns null.
	 * Callers therefore get null both for bad Base64 and for bytes that are not an image.
	 */
	public static Bitmap decodeBase64Bitmap(String captcha){	
		System.out.println("base64Data:"+captcha);
		byte[] captchaBytes = new byte[0x0000];
		try {
			captchaBytes = Base64.decode(captcha, 0x0000);
		} catch (Exception e) {
			e.printStackTrace();
		}	
		
		Bitmap captchaBitmap = BitmapFactory.decodeByteArray(captchaBytes, 0x0000, captchaBytes.length);	
		
		return captchaBitmap;
		
	}
	
	/**
	 * Compresses to JPEG at quality 100 and encodes with Base64.DEFAULT, which inserts line breaks
	 * into long output. A null bitmap gives null.
	 */
	public static String encodeBitmapToBase64(Bitmap bitmap){
		String photoBase64Encoder = null;
		ByteArrayOutputStream baos = null;
		
		try{
			
			if (bitmap != null) {
				baos = new ByteArrayOutputStream();
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
				baos.flush();
				baos.close();
				byte[] bitmapBytes = baos.toByteArray();
				photoBase64Encoder = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
			}
			
		}catch(IOException e){
			e.printStackTrace();
		}finally{
			if (baos != null) {
				try{
					baos.flush();
					baos.close();
				}catch(IOException e){
					e.printStackTrace();
				}
			}
		}

		return photoBase64Encoder;
	}
	
	/**
	 * 返回屏幕宽、高和方向
	 */
	public static int[] getScreenSize(){
		// Casts the application's stored context to Activity, so it must hold one. The result is
		// {width, height, orientation}, with orientation taken from the default display.
		int[] screenSize = new int[3];
		Activity activity = (Activity)MyApplication.appContext;
		Display display = activity.getWindowManager().getDefaultDisplay();
		int height = display.getHeight();
		int width = display.getWidth();
		int orient = display.getOrientation();
		screenSize[0] = width;
		screenSize[1] = height;
		screenSize[2] = orient;
		
		return screenSize;
	}
	
	/**
	 * Gives whole hours, truncated: 7,200,000 ms gives 2, and 5,399,999 gives 1. The quotient
	 * passes through a string into Integer.valueOf, so a value beyond the int range throws
	 * NumberFormatException.
	 */
	public static Integer toHours(long timeMillis){
		return Integer.valueOf(timeMillis/(1000*60*60)+"");
	}
	
	/**
	 * Gives the minutes left after removing whole hours. For 5,400,000 ms, 1,800,000 remains,
	 * which is 30 minutes. Negative input gives zero or a negative result, following Java's
	 * remainder sign.
	 */
	public static Integer toMinutesPart(long timeMillis){
		long millis = timeMillis%(1000*60*60);
		return Integer.valueOf(millis/(1000*60)+"");
	}
	
	/**
	 * Multiplies days by 3,600,000 and minutes by 60,000 and returns the sum as a decimal string.
	 * Days 2 and minutes 30 give 7,200,000 + 1,800,000 = "9000000". The products and the sum are
	 * computed in int before widening, so they wrap once they pass Integer.MAX_VALUE.
	 */
	public static String toMillisString(int days,int minutes){
        int dayMillis = days*60*60*1000;
        int minuteMillis = minutes*60*1000;
    	long milliTime = dayMillis + minuteMillis;	    	
    	return milliTime+"";
	}
	
	
	/**
	 * Negative input returns "0秒". A unit appears once it or any larger unit is non-zero, and
	 * seconds always appear. So 3,723,000 ms gives "1小时2分钟3秒", 45,000 gives "45秒", and 86,405,000
	 * gives "1日0小时0分钟5秒".
	 */
	public static String formatDuration(long time){	  
		  long elapsedMillis = time;
		
		  if (elapsedMillis < 0) {
		    return "0秒";
		  }
		  
		  long days = elapsedMillis / (1000 * 60 * 60 * 24);
		  long hours = (elapsedMillis % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
		  long minutes = (elapsedMillis % (1000 * 60 * 60)) / (1000 * 60);
		  long seconds = (elapsedMillis % (1000 * 60)) / 1000;
		
		  StringBuffer buffer = new StringBuffer();
		  
		  if (days != 0) {
		    buffer.append(days);
		    buffer.append("日");
		  }
		  
		  if ((days != 0) || (hours != 0)) {
		    buffer.append(hours);
		    buffer.append("小时");
		  }

		  
		  if ((days != 0) || (hours != 0) || (minutes != 0)) {
		    buffer.append(minutes);
		    buffer.append("分钟");
		  }
		  
		  buffer.append(seconds);
		  buffer.append("秒");
		  return buffer.toString();
	}
	
	/**
	 * Pads each part to two digits only when it is below 10, so 9 and 5 give "09:05". Values of
	 * 100 or more, and negatives, are printed unpadded.
	 */
	public static String formatTime(int hour,int minute){
		String timeString = "";
		timeString = (hour<10)?(timeString+"0"+hour):(timeString+hour);
		timeString += ":";
		timeString = (minute<10)?(timeString+"0"+minute):(timeString+minute);
		return timeString;
	}
	
	/**
	 * A negative distance gives "0米". Under 1000 the float is printed as is, so 850 gives
	 * "850.0米". Otherwise it truncates to one decimal of a kilometre: 1299 gives (int)12.99 = 12,
	 * then 1.2 and "1.2公里".
	 */
	public static String formatDistance(float distance){
		String formattedDistance = "";
		if (distance < 0) {
			formattedDistance = "0米";
		} else if (distance < 1000) {
			formattedDistance = String.valueOf(distance); 
			formattedDistance = formattedDistance+"米";
		} else {
			formattedDistance = String.valueOf((int)((distance/1000)*10)*1.0f/10); 
			formattedDistance = formattedDistance+"公里";
		}
		
		return formattedDistance;
	}
	
	/**
	 * Scans the running processes for the given pid and returns its name. Returns null when the
	 * system gives no list or no process matches.
	 */
	public static String getProcessName(Context context, int pid) {
	     ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
	     List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();

	     if(runningApps == null) {
	         return null;
	     }
	     
	     for(ActivityManager.RunningAppProcessInfo procInfo :runningApps) {
	         if(procInfo.pid == pid) {
	             return procInfo.processName;
	         }
	     }
	    
	     return null;
	}
	
	
	/**
	 * Shows a non-cancelable prompt to install the speech package, storing the context in the
	 * shared field first.
	 */
	public static void showInstallPrompt(Context context){	
		AppUtils.context = context;
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("安装提示");
		builder.setMessage("使用语音提示功能需要安装语音包，是否安装？")
		       .setCancelable(false)
		       .setPositiveButton("安装", new InstallClickListener())
		       .setNegativeButton("不安装", new DismissClickListener());
		AlertDialog alert = builder.create();
		alert.show();
	}
	
	/**
	 * Shows the message mapped to the code in ErrorMessages; a code with no entry passes null as
	 * the text. For code 11 the login screen is brought forward. Only when the caller is an
	 * Activity is that activity finished and the app marked logged out.
	 */
	public static void showResultMessage(Context context,int code){
		Toast.makeText(context, (CharSequence) ErrorMessages.errorMessages.get(Integer.valueOf(code)), Toast.LENGTH_SHORT).show();
		// 11 表示需要重新登录
		if (code == 11) {
			context.startActivity(new Intent(context, ActivityLogin.class).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
			if (context instanceof Activity) {
				((Activity)context).finish();
				MyApplication.setLoggedIn(false);
			}
		}
	}
	
	/**
	 * Shows a non-cancelable prompt offering to download the speech package, storing the context
	 * in the shared field first.
	 */
	public static void showDownloadPrompt(Context context){
		AppUtils.context = context;
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("下载提示");
		builder.setMessage("使用语音提示功能需要安装语音包，是否下载？")
		       .setCancelable(false)
		       .setPositiveButton("下载", new CancelAndResetListener())
		       .setNegativeButton("取消", new DialogCancelListener());
		AlertDialog alert = builder.create();
		alert.show();
	}
	
	
	/**
	 * Looks the URI up among notification tones first. Returns null only when neither that list
	 * nor the direct lookup gives a tone.
	 */
	public static Ringtone getRingtone(Context context,Uri uri){
		RingtoneManager ringtoneManager = new RingtoneManager(context);
		ringtoneManager.setType(RingtoneManager.TYPE_NOTIFICATION);
		Ringtone ringtone = ringtoneManager.getRingtone(ringtoneManager.getRingtonePosition(uri));
		// A picked tone outside the notification list (e.g. the default sound) has no position; it
		// plays on the notification stream too.
		if (ringtone == null && (ringtone = RingtoneManager.getRingtone(context, uri)) != null)
			ringtone.setStreamType(AudioManager.STREAM_NOTIFICATION);
		return ringtone;
	}

	/**
	 * Falls back to the URI's string form when no tone can be resolved.
	 */
	public static String getRingtoneTitle(Context context, Uri uri) {
		Ringtone ringtone = getRingtone(context, uri);
		return ringtone == null ? uri.toString() : ringtone.getTitle(context);
	}
	
	/**
	 * Returns the registration id the Umeng registrar currently holds for this context.
	 */
	public static String getPushRegistrationId(Context context) {
		return UmengRegistrar.getRegistrationId(context);
	}
	
	/**
	 * Reads a raw resource fully in 1 KB chunks and decodes it with the platform default charset.
	 * An IOException gives null. A missing resource id throws Resources.NotFoundException, which
	 * is not caught.
	 */
	public static String readRawResource(Context context,int rawResId){
		try {
			InputStream is = context.getResources().openRawResource(rawResId);
			ByteArrayOutputStream baos = new ByteArrayOutputStream(1024);
			byte[] buffer = new byte[1024];
			int read;
			while ((read = is.read(buffer)) != -1) {
				baos.write(buffer, 0, read);
			}
			baos.close();
			is.close();
			return new String(baos.toByteArray());
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * Same as readRawResource, except that an IOException gives "" instead of null, so callers
	 * need no null check.
	 */
	public static String readRawResourceOrEmpty(Context context,int rawResId){
		try {
			InputStream is = context.getResources().openRawResource(rawResId);
			ByteArrayOutputStream baos = new ByteArrayOutputStream(1024);
			byte[] buffer = new byte[1024];
			int read;
			while ((read = is.read(buffer)) != -1) {
				baos.write(buffer, 0, read);
			}
			baos.close();
			is.close();
			return new String(baos.toByteArray());
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		}
	}
	
	/**
	 * Gives null if reading fails, as readRawResource does.
	 */
	public static String readProtocol(Context context){
		return readRawResource(context, R.raw.protocol);
	}
	
	/**
	 * Expects a JSON array of objects, each with string "id" and "value" and an optional "status"
	 * that becomes "" when absent. An empty array or any JSON error returns null rather than a
	 * partial list, including a missing field in any single element.
	 */
	public static List<SelectData> loadSelectData(Context context,int rawResId){
		String json = readRawResource(context,rawResId);
		try {
			JSONArray array = new JSONArray(json);
			if ((array != null) && (array.length() > 0)) {
				List<SelectData> selectDataList = new ArrayList<SelectData>();
				for (int i = 0; i < array.length(); i++) {
					JSONObject obj = array.getJSONObject(i);
					selectDataList.add(new SelectData(obj.getString("id"), obj.getString("value"),
							obj.optString("status")));
				}
				return selectDataList;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return null;
	}

	/**
	 * Reads the reply's "content" array and maps roadcode, area and roaddes to name, fromRoad and
	 * toRoad. Only a "status" of "0" marks an intersection open; any other value, or a missing
	 * one, marks it closed. A missing or empty array, or malformed JSON, returns null.
	 */
	public static List<IntersectionStatus> parseIntersectionStatuses(String json){		
		try{
			JSONObject mJsonObject = new JSONObject(json);
			JSONArray content = mJsonObject.getJSONArray("content");
			if ((content != null) && (content.length() > 0)) {
				List<IntersectionStatus> intersectionStatuses = new ArrayList<IntersectionStatus>();
				for (int i = 0; i < content.length(); i++) {
					JSONObject obj = content.getJSONObject(i);
					IntersectionStatus status = new IntersectionStatus();
					status.setName(obj.optString("roadcode"));
					status.setFromRoad(obj.optString("area"));
					status.setToRoad(obj.optString("roaddes"));
					if (obj.optString("status").equals("0")) {
						status.setOpen(true);
					} else {
						status.setOpen(false);
					}
					
					intersectionStatuses.add(status);
				}
				
				return intersectionStatuses;
			} 

		} catch(JSONException e){
			e.printStackTrace();
		}
		
		return null;
	}

	
	/**
	 * True only when DateParser.normalize yields "". A ParseException counts as not blank.
	 */
	public static boolean isDateBlank(String time){
		try {
			if (DateParser.normalize(time).equals("")) {
				return true;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		return false;
	}
	
	/**
	 * For a logged-in user, creates a default alarm record for each car plate that has none yet.
	 * The first character of the stored plate is dropped before lookups, so "X12345" is kept under
	 * "12345". Plates whose remainder begins with e or E are skipped. New records use day 1, hour
	 * 20, minute 0 and prompt 1, so an alarm is scheduled.
	 */
	public static void notifyAlarmPlates(Context context){
		if (MyApplication.isLoggedIn()) {
			List<HashMap<String, String>> plates = MyApplication.userInfo.getCars();
			String userPhone = MyApplication.userInfo.getPhone();
			for (HashMap<String,String> map : plates) {
				String plate = map.get("platenum");
				if (plate != null && !plate.equals("")) {
					AlarmPrompt alarmPrompt = AppUtils.findAlarmPrompt(context,userPhone,plate.substring(1,plate.length()));
					if (alarmPrompt == null && !(AppUtils.startsWithE(plate.substring(1,plate.length())))) {
						System.out.println("alarmPrompt:"+alarmPrompt);
						AppUtils.addAlarmPrompt(context,userPhone,plate.substring(1,plate.length()),1,20,0,1);
					}
				}
			}
			
		} else {
			return;
		}
	}
	
	
	
	/**
	 * Removes all whitespace before testing the first character, so " e 12" gives true. Null,
	 * empty or whitespace-only input gives false.
	 */
	public static boolean startsWithE(final String plate){
		if (plate != null) {
			String strippedPlate = plate.replaceAll("\\s*", "");
			if (strippedPlate.length() > 0) {
				char firstChar = strippedPlate.charAt(0);
				if (firstChar == 'e' || firstChar == 'E') {
					return true;
				} else {
					return false;
				}
			}
		}
		
		return false;
	}
	
	
	/**
	 * Builds the request parameters from the sequence and system numbers and the current user's
	 * app id and account code, stored under keys taken from StringLookup. When logged in, all four
	 * values are encrypted with RsaCipher using a looked-up string. Otherwise they are sent as
	 * they are and "flag" is set to "0". MyApplication.userInfo must be set before the call.
	 */
	public static HashMap buildRequestParams(String seqNumber,String sysNumber,boolean isLoggedIn){
		Bitmap bitmap = null;
		String bitmapText = null;
		ByteArrayOutputStream baos = null;
		
		try{
			
			if (bitmap != null) {
				baos = new ByteArrayOutputStream();
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
				baos.flush();
				baos.close();
				byte[] bitmapBytes = baos.toByteArray();
				bitmapText = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
			}
			
		}catch(IOException e){
			e.printStackTrace();
		}finally{
			if (baos != null) {
				try{
					baos.flush();
					baos.close();
				}catch(IOException e){
					e.printStackTrace();
				}
			}
		}
		
		RsaCipher encryptor = new RsaCipher();

		HashMap<String,String> params = new HashMap<String,String>();
		String appId = MyApplication.userInfo.appId;
		String accountCode = MyApplication.userInfo.getAccountCode();
		
		if (isLoggedIn) {
			seqNumber = encryptor.encrypt(StringLookup.get("cr"),seqNumber);
			sysNumber = encryptor.encrypt(StringLookup.get("cr"),sysNumber);
			appId = encryptor.encrypt(StringLookup.get("cr"),MyApplication.userInfo.appId);
			accountCode = encryptor.encrypt(StringLookup.get("cr"),MyApplication.userInfo.getAccountCode());
		} else {
			params.put("flag", "0");
		}
	
		params.put(StringLookup.get("pq"),seqNumber);
		params.put(StringLookup.get("aq"),sysNumber);
		String pushToken = MyApplication.userInfo.appId;
		params.put(StringLookup.get("sq"),appId);
	
		params.put(StringLookup.get("dq"),accountCode);
		
		return params;
	}
}
