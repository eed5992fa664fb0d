/*
 * Shows the user's phone number, the weather and a row of traffic restriction images. init fills
 * it from shared application state: the phone from MyApplication.userInfo, the weather from the
 * first message returned by queryMessagesByType(21), and restrictions from
 * MyApplication.sessionToken. Later restriction updates arrive as message 5 through handleMessage.
 * The weather and restriction views live in static fields set by onFinishInflate, so the static
 * setters act on the most recently inflated bar and do nothing until one exists.
 */
package com.evvirio.mph.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.trafficmanager3.R;
import com.evvirio.mph.appglobal.MyApplication;
import com.evvirio.mph.appglobal.UserInfoStore;
import com.evvirio.mph.util.handler.MessageListener;
import com.evvirio.mph.util.request.RequestCallback;
import com.evvirio.mph.util.request.RequestResult;
import com.evvirio.mph.pushserver.DataConnectMessage;

import java.lang.reflect.Field;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UIActionBar3 extends LinearLayout implements MessageListener,RequestCallback{

	
	private List dataList;
	Context context;

	
	TextView phoneNumber;
	
	/**
	 * Static views shared by all instances, null until the first onFinishInflate.
	 */
	static LinearLayout restrictNumberLayout;
	static ImageView weatherPic;
	static TextView  weatherDescription;
 	static TextView  temperature;
 	static TextView  washCar;
 	static TextView  cloth;
	static TextView  pm;
	
	
	public UIActionBar3(Context context) {
		super(context, null);
		
	}
	

	public UIActionBar3(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}	
	
	/**
	 * Parses an object whose "number" array holds ints and redraws the restriction row: each value
	 * 0 to 9 appends its digit image, while -1, -2 or -3 clears the row, shows one special image
	 * and stops. For [3, 8] the row shows two images; for [4, -2] the 4 is added, then removed,
	 * and only the -2 image remains. A parse error is printed and leaves whatever was added before
	 * it.
	 */
	private void showRestrictNumbers(String json){
		
		try {
			
			
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
	        // Gives each image a 5 px left gap; one params object is shared by every added view.
	        params.setMargins(5, 0, 0, 0);
			restrictNumberLayout.removeAllViews();
			JSONObject jsonobject = new JSONObject(json);
			JSONArray jsonarr = (JSONArray)jsonobject.get("number");
			for(int i=0;i<jsonarr.length();i++){
				
				ImageView img = new ImageView(context);
				// Negative values fall to default here and are handled by the string checks below;
				// a non-numeric entry throws NumberFormatException, caught at the end.
				switch(Integer.parseInt(jsonarr.get(i).toString())){
				case 0 :
					img.setImageResource(R.drawable.restrict_number_3_0);
					restrictNumberLayout.addView(img,params);
					break;
				case 1:
					img.setImageResource(R.drawable.restrict_number_3_1);
					restrictNumberLayout.addView(img,params);
					break;
				case 2 :
					img.setImageResource(R.drawable.restrict_number_3_2);
					restrictNumberLayout.addView(img,params);
					break;
				case 3 :
					img.setImageResource(R.drawable.restrict_number_3_3);
					restrictNumberLayout.addView(img,params);
					break;
				case 4 :
					img.setImageResource(R.drawable.restrict_number_3_4);
					restrictNumberLayout.addView(img,params);
					break;
				case 5 :
					img.setImageResource(R.drawable.restrict_number_3_5);
					restrictNumberLayout.addView(img,params);
					break;
				case 6 :
					img.setImageResource(R.drawable.restrict_number_3_6);
					restrictNumberLayout.addView(img,params);
					break;
				case 7 :
					img.setImageResource(R.drawable.restrict_number_3_7);
					restrictNumberLayout.addView(img,params);
					break;
				case 8 :
					img.setImageResource(R.drawable.restrict_number_3_8);
					restrictNumberLayout.addView(img,params);
					break;
				case 9 :
					img.setImageResource(R.drawable.restrict_number_3_9);
					restrictNumberLayout.addView(img,params);
					break;
				default:
					break;
				}
				if("-1".equals(jsonarr.get(i).toString())){ //禁行 
					restrictNumberLayout.removeAllViews();
					img.setImageResource(R.drawable.restrict_number_3_no);
					restrictNumberLayout.addView(img,params);
					return ;
				}
				if("-2".equals(jsonarr.get(i).toString())){ // 双
					restrictNumberLayout.removeAllViews();
					img.setImageResource(R.drawable.restrict_number_3_double);
					restrictNumberLayout.addView(img,params);
					return ;
				}
				if("-3".equals(jsonarr.get(i).toString())){ // 单
					restrictNumberLayout.removeAllViews();
					img.setImageResource(R.drawable.restrict_number_3_single);
					restrictNumberLayout.addView(img,params);
					return ;
				}
				
				
			}			
			
		} catch (JSONException e) {
			e.printStackTrace();
		} catch(Exception e2){
			e2.printStackTrace();
		}
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		phoneNumber = (TextView)findViewById(R.id.phonenumber);
		restrictNumberLayout = (LinearLayout)findViewById(R.id.restrict_number);
		
		weatherPic = (ImageView)findViewById(R.id.weatherpic);
		weatherDescription = (TextView)findViewById(R.id.weatherdescription);
	 	temperature = (TextView)findViewById(R.id.temperature);
	 	washCar = (TextView)findViewById(R.id.washcar);
	 	cloth = (TextView)findViewById(R.id.clouth);
	 	pm = (TextView)findViewById(R.id.pm);
		
	}
	

	public void setmPhoneNumber(String number) {
		phoneNumber.setText(number);
	}
	
	@Override
	public void handleMessage(Message msg) {
		// json stays null when the message has no bundle or no "json_result" entry.
		Bundle bundle = msg.getData();		
		String json = null;		
		if(bundle!=null){
			json = bundle.getString("json_result");
		}		
    	switch (msg.what) {
		case 5:
				showRestrictNumbers(json);    			
    		break;
    	default:
    		break;
    	}
		
	}

	/**
	 * The request callbacks below accept their calls but do nothing.
	 */
	@Override
	public void onStatusError(Handler handler, int requestCode) {
		
	}

	@Override
	public void onResultReceived(Handler handler, String result, int requestCode,
			RequestResult requestResult, String errorMessage) {
		
	}

	@Override
	public void onOtherFailure(Handler handler, int progress) {
		
	}

	@Override
	public void onRequestStart() {
		
	}

	@Override
	public void onExceptionThrown(Handler handler, Exception exception) {
		
	}
	
	/**
	 * Each static setter checks for null because the views exist only after some instance has been
	 * inflated.
	 */
	public static void setmCloth(String clothst){
		if(cloth!=null){
			cloth.setText(clothst);
		}
	}
	
	public static void setmPm(String pmst){
		if(pm!=null){
			pm.setText(pmst);
		}
		
	}
	public static void setmWashCar(String washst){
		if(washCar!=null){
			washCar.setText(washst);
		}
		
	}
	public static void setmWetherTemp(String temperaturest){
		if(temperature!=null){
			temperature.setText(temperaturest);
		}
		
	}
	public static void setmWetherDes(String descriptionst){
		if(weatherDescription!=null){
			weatherDescription.setText(descriptionst);
		}
		
	}
	/**
	 * Must run after onFinishInflate, since it writes to the child views.
	 */
	public void init(){
		System.out.println("UIACTIONBAR#:init");
		// If userInfo is null the phone text stays as inflated; an empty phone shows the fallback
		// string resource.
		if(MyApplication.userInfo!=null){
			if(!MyApplication.userInfo.getPhone().equals("")){
				setmPhoneNumber(MyApplication.userInfo.getPhone());
			}else{
				setmPhoneNumber(context.getString(R.string.action_bar_3_phone));
			}
			
		}
		//显示天气
		dataList = UserInfoStore.getInstance(context).queryMessagesByType(21);
		// With no stored message, showWeather gets an empty string whose split has one part, so
		// reading index 1 throws and is caught with no view changed.
		if(dataList==null){
			showWeather("");
		}else{
			DataConnectMessage data = (DataConnectMessage)dataList.get(0);
			showWeather(data.getContent().getMessage());
		}		
		//显示限行号码
        if(!"".equals(MyApplication.sessionToken)){
        	
			// The session token string is parsed here as restriction JSON.
			showRestrictNumbers(MyApplication.sessionToken);
        }
	}
	
	/**
	 * Splits on "_#" and reads the parts by position: 0 description, 1 code naming the DrawableIds
	 * field "w_" plus code, 2 temperature, 3 wash-car text, 4 clothing text, 5 pm. The picture is
	 * set first, so input with fewer than six parts updates the picture and then throws at index 5
	 * before any text is set. An unknown code throws NoSuchFieldException and changes nothing.
	 */
	public static void showWeather(String str){
		String strgs[] =str.split("_#");
		try {
			String wea = strgs[1];
			Field field = com.example.trafficmanager3.DrawableIds.class.getDeclaredField("w_"+wea);
			// The field is static, so no instance is passed.
			int drawableId = field.getInt(null);
			setWetherPic(drawableId);
			setmPm(strgs[5]);
			setmWashCar(strgs[3]);
			setmCloth(strgs[4]);
			setmWetherDes(strgs[0]);
			setmWetherTemp(strgs[2]);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (Exception e2){
			e2.printStackTrace();
		}
	}
	
	
	public static void setWetherPic(int drawableId ){
		if(weatherPic!=null){
			weatherPic.setImageResource(drawableId);
		}
	}

}
