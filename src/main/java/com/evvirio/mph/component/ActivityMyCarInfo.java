/*
 * Shows the cars registered to the user in MyApplication.userInfo and sends list, add, delete,
 * submit and detail requests for them. onCreate builds the views and a Handler, then asks for the
 * car list. Every request goes through RequestHelper.sendRequest with its own code and reports
 * back on messageHandler, which wraps a MyCarInfoResultCallback. showCarList turns a JSON array
 * into MyCarInfo items held in carInfos for the adapter. submitCarInfo and requestCarDetail read
 * the car at selectedIndex from that list, so a list must already be shown before they run.
 */
package com.evvirio.mph.component;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.trafficmanager3.R;
import com.evvirio.mph.appglobal.MyApplication;
import com.evvirio.mph.ui.illegalquery.CarInfoAdapter;
import com.evvirio.mph.ui.illegalquery.MyCarInfo;
import com.evvirio.mph.util.JsonHelper;
import com.evvirio.mph.util.RequestHelper;
import app.common.strings.StringLookup;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 此类描述的是：我的车信息
 */
public class ActivityMyCarInfo extends ActivityBasic2 {

	/**
	 * Hidden by showCarList once three or more cars are listed, unless the user type is 3.
	 */
	Button addButton;
	private ListView listView;

	List carInfos;
	CarInfoAdapter carInfoAdapter;
	/**
	 * Index into carInfos read by submitCarInfo and requestCarDetail; it must lie within the
	 * current list or the get call throws.
	 */
	int selectedIndex;

	/**
	 * Paired by index with carTypeNumbers; both are loaded from string array resources in
	 * initViews.
	 */
	private String[] carTypeDescriptions;
	private String[] carTypeNumbers;
	private TextView promptView;
	private Handler messageHandler;

	/**
	 * One distinct code per request kind, passed to sendRequest together with messageHandler.
	 */
	private final int submitCode = 1;
	private final int fetchCode = 0;
	private final int detailCode = 2;
	private final int addCode = 3;
	private final int deleteCode = 4;
	

	/**
	 * Linear search over the paired arrays: a match at index i returns carTypeNumbers[i], and no
	 * match or a null description returns an empty string.
	 */
	private String getCarTypeNumber(String desc) {
		for (int i = 0; i < carTypeDescriptions.length; i++) {
			if (carTypeDescriptions[i] != null && carTypeDescriptions[i].equals(desc)) {
				return carTypeNumbers[i];
			}
		}
		return "";
	}
	
	/**
	 * Replaces the shown list with the cars in a JSON array. If the text does not parse, the
	 * exception comes before carInfos is reassigned, so the previous list and views stay as they
	 * were.
	 */
	final void showCarList(String json) {
		try {
			// 获取数组信息
			JSONArray object1 = new JSONArray(json);

			// A new list is built on each call, so earlier entries never carry over into the
			// adapter.
			carInfos = new ArrayList();
			for (int i = 0; i < object1.length(); i++) {
				MyCarInfo item = new MyCarInfo();
				JSONObject object2 = object1.optJSONObject(i);
				// 只保留type为0的车辆
				if (object2.optString("type") != null && "0".equals(object2.optString("type"))) {
					item.setPlateNumber(object2.optString("hphm"));
					// The value stored here as engine number is later matched against
					// carTypeDescriptions in submitCarInfo.
					item.setEngineNumber(object2.optString("hpzl"));
					item.setOwnerName(object2.optString("zt"));
					item.setVehicleType(object2.optString("yxqz"));
					item.setBrand(object2.optString("wfsm"));
					carInfos.add(item);
				}

			}

			// The prompt view shows only when no car passed the filter.
			if (carInfos.size() != 0) {
				promptView.setVisibility(View.GONE);
			} else {
				promptView.setVisibility(View.VISIBLE);
			}
			carInfoAdapter.setCarList(carInfos);
			listView.setAdapter(carInfoAdapter);
			// With the three-car example above, the add button is hidden unless getUserType()
			// returns 3; nothing in this method shows it again.
			if (carInfos.size() >= 3) {// 限制注册车辆车辆个数
				// 用户类型不为3时不可以再添加车辆
				if (MyApplication.userInfo.getUserType() != 3) {
					addButton.setVisibility(View.GONE);
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void initViews() {
		addButton = (Button) findViewById(R.id.add);
		listView = (ListView) findViewById(R.id.listview);
		promptView = (TextView) findViewById(R.id.prompt);
		carInfoAdapter = new CarInfoAdapter(this);

		carTypeDescriptions = getResources().getStringArray(R.array.cartypedescription);
		carTypeNumbers = getResources().getStringArray(R.array.cartypenumber);
		// The handler must exist before any request is sent, since every request method passes it
		// to sendRequest.
		messageHandler = new Handler(new MyCarInfoResultCallback(this));
		// Runs after the adapter and button are assigned, because it attaches listeners to both.
		setListeners();
	}

	private void setListeners() {
		carInfoAdapter.setListener(new MyCarInfoActionListener(this));
		addButton.setOnClickListener(new MyCarInfoClickListener(this));
	}

	final void submitCarInfo() {
		Bitmap bitmap2 = null;

		ByteArrayOutputStream stream = null;
		String base = null;
		try {
			// 没有图片时不做压缩
			if (bitmap2 != null) {
				stream = new ByteArrayOutputStream();
				/*
				 * 以JPEG格式压缩图片，质量100表示压缩后的图片和原图质量一致
				 */
				bitmap2.compress(Bitmap.CompressFormat.JPEG, 100, stream);
				stream.flush();
				stream.close();
				base = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (stream != null) {
				try {
					stream.flush();
					stream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		HashMap map1 = null;
		// A selectedIndex outside the list throws here; the null check only covers a null element.
		if (carInfos.get(selectedIndex) != null) {
			// The plate is prefixed with the area string resource, and the car type number is
			// looked up from the stored engine number value.
			map1 = RequestHelper.buildRequestParams(MyApplication.userInfo.getPhone(),
					JsonHelper
							.toJsonString(RequestHelper.buildCarParams("",
									getString(R.string.activity_add_car_info_area)
											+ ((MyCarInfo) carInfos.get(selectedIndex))
													.getPlateNumber()
									, ""
									, getCarTypeNumber(((MyCarInfo) carInfos.get(selectedIndex))
											.getEngineNumber()),
									"0")
							));

			// Logs the request body to standard output before sending.
			System.out.println("UtilJson.objectMapTOJson(map).toString():"
					+ JsonHelper.toJson(map1).toString());

			// Unlike the other requests, this one sends the parameter map already converted to a
			// JSON string.
			RequestHelper.sendRequest(
					this, 
					StringLookup.get("jw"),
					StringLookup.get("sr"),
					JsonHelper.toJson(map1).toString(),
					this, 
					this.messageHandler, 
					submitCode, 
					false);
		}
	}

	final void addCar() {
		Bitmap bitmap = null;

		ByteArrayOutputStream stream = null;
		String base64 = null;
		try {
			// 没有图片时不做压缩
			if (bitmap != null) {
				stream = new ByteArrayOutputStream();
				/*
				 * 以JPEG格式压缩图片，质量100表示压缩后的图片和原图质量一致
				 */
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
				stream.flush();
				stream.close();
				base64 = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (stream != null) {
				try {
					stream.flush();
					stream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		// Built from the user's phone and the operation name "add"; no car from carInfos is
		// included.
		HashMap cari = RequestHelper.buildCarOperation(
				MyApplication.userInfo.getPhone(), "add");

		RequestHelper.sendRequest(
				this, 
				StringLookup.get("zw"),
				StringLookup.get("hr"),
				cari, 
				this, 
				this.messageHandler, 
				addCode, 
				false);
	}

	final void deleteCar() {
		Bitmap bMap = null;

		ByteArrayOutputStream os = null;
		String zimg = null;
		try {
			// 没有图片时不做压缩
			if (bMap != null) {
				os = new ByteArrayOutputStream();
				/*
				 * 以JPEG格式压缩图片，质量100表示压缩后的图片和原图质量一致
				 */
				bMap.compress(Bitmap.CompressFormat.JPEG, 100, os);
				os.flush();
				os.close();
				zimg = Base64.encodeToString(os.toByteArray(), Base64.DEFAULT);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (os != null) {
				try {
					os.flush();
					os.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		// Same as addCar except the operation name is "del" and the result code is deleteCode.
		HashMap car2 = RequestHelper.buildCarOperation(
				MyApplication.userInfo.getPhone(), "del");

		RequestHelper.sendRequest(
				this, 
				StringLookup.get("zw"),
				StringLookup.get("hr"),
				car2, 
				this, 
				this.messageHandler, 
				deleteCode, 
				false);
	}

	private void requestCarList() {
		Bitmap bdp = null;

		ByteArrayOutputStream osd = null;
		String pd = null;
		try {
			// 没有图片时不做压缩
			if (bdp != null) {
				osd = new ByteArrayOutputStream();
				/*
				 * 以JPEG格式压缩图片，质量100表示压缩后的图片和原图质量一致
				 */
				bdp.compress(Bitmap.CompressFormat.JPEG, 100, osd);
				osd.flush();
				osd.close();
				pd = Base64.encodeToString(osd.toByteArray(), Base64.DEFAULT);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (osd != null) {
				try {
					osd.flush();
					osd.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		// Only the user's phone is sent; the reply is expected to reach showCarList as a JSON
		// array.
		HashMap cari = RequestHelper.createParams(
				MyApplication.userInfo.getPhone());

		RequestHelper.sendRequest(
				this, 
				StringLookup.get("lw"),
				StringLookup.get("fr"),
				cari, 
				this, 
				this.messageHandler, 
				fetchCode, 
				false);
	}

	/**
	 * 车辆信息
	 */
	final void requestCarDetail() {
		Bitmap abitmap = null;

		ByteArrayOutputStream apByteArrayOutputStream = null;
		String ap64 = null;
		try {
			// 没有图片时不做压缩
			if (abitmap != null) {
				apByteArrayOutputStream = new ByteArrayOutputStream();
				/*
				 * 以JPEG格式压缩图片，质量100表示压缩后的图片和原图质量一致
				 */
				abitmap.compress(Bitmap.CompressFormat.JPEG, 100, apByteArrayOutputStream);
				apByteArrayOutputStream.flush();
				apByteArrayOutputStream.close();
				ap64 = Base64.encodeToString(apByteArrayOutputStream.toByteArray(), Base64.DEFAULT);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (apByteArrayOutputStream != null) {
				try {
					apByteArrayOutputStream.flush();
					apByteArrayOutputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		// The plate is built with the same area prefix as in submitCarInfo, and a fixed "123456"
		// is passed as the third argument.
		HashMap abcd = RequestHelper.buildQueryParams(
				MyApplication.userInfo.getPhone(), getString(R.string.activity_add_car_info_area)
						+ ((MyCarInfo) carInfos.get(selectedIndex)).getPlateNumber(), "123456");

		// The last argument is true here, while every other request in this class passes false.
		RequestHelper.sendRequest(ActivityMyCarInfo.this, StringLookup.get("xq"),
				StringLookup.get("oe"),
				abcd, ActivityMyCarInfo.this, messageHandler, detailCode, true);
	}

	@Override
	public void initContentView() {
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		// Fills the whole parent with the activity_my_car_info layout.
		inflateContentView(LayoutInflater.from(this), layoutParams, R.layout.activity_my_car_info,
				1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 0 with result code 1 reloads the list; any other result is ignored.
		if (requestCode == 0 && resultCode == 1) {
			this.requestCarList();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setMessageBarVisible(false);
		this.actionBar.setTitle(getString(R.string.activity_my_licence_my_car));
		// Views and the handler must be ready before requestCarList, which uses messageHandler.
		initViews();
		requestCarList();
	}

}
