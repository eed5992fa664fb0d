/*
 * Shows the signed-in user's non-local cars in a list and sends list, query, detail, add and
 * delete requests for them through RequestHelper, with every reply routed to noLocalCarHandler.
 * onCreate builds the views and handler, then asks for the list at once. parseCarList turns a JSON
 * array into carInfoList, fills the adapter and toggles the empty prompt and the add button. Query
 * and detail requests read the car at selectedIndex, so carInfoList must already hold the parsed
 * list when they run.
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
import com.evvirio.mph.ui.illegalquery.MyCarInfo;
import com.evvirio.mph.ui.illegalquery.NonLocalCarInfoAdapter;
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
 * Lists the user's non-local cars and sends list, detail, query, add and delete requests. Every
 * reply comes back through noLocalCarHandler, tagged with the code passed to the request: 0 list, 1 query,
 * 2 detail, 3 add, 4 delete.
 */
public class ActivityMyNoLocalCarInfo extends ActivityBasic2 {
	private ListView carListView;
	private TextView promptView;
	Button addButton;
	/**
	 * Holds MyCarInfo entries built by parseCarList; it stays null until the first successful
	 * parse, so it must be filled before sendQueryRequest or requestCarDetail run.
	 */
	List carInfoList;
	/**
	 * Parallel to cartypeNumbers: the description at index i maps to the number at the same index,
	 * and both arrays are loaded in initViews.
	 */
	private String[] cartypeDescriptions;
	private String[] cartypeNumbers;
	NonLocalCarInfoAdapter adapter;
	private Handler noLocalCarHandler;
	/**
	 * Index into carInfoList of the car that sendQueryRequest and requestCarDetail act on; it must
	 * be in range when either runs.
	 */
	int selectedIndex;
	/**
	 * ACTION_LAYOUT is handed to inflateContentView in initContentView and is also the result code
	 * onActivityResult waits for.
	 */
	private final int ACTION_LAYOUT = 1;
	private final int ACTION_LIST = 0;
	private final int ACTION_QUERY_DETAIL = 2;
	private final int ACTION_ADD = 3;
	private final int ACTION_DELETE = 4;

	/**
	 * 根据车辆类型描述查找车辆类型值
	 */
	private String lookupCartypeNumber(String cartypeDesc) {
		// Linear scan where the first equal description wins; for example, if
		// cartypeDescriptions[2] equals the argument, cartypeNumbers[2] is returned. No match, or
		// a null argument, yields an empty string.
		for (int i = 0; i < cartypeDescriptions.length; i++) {
			if (cartypeDescriptions[i] != null
					&& cartypeDescriptions[i].equals(cartypeDesc)) {
				return cartypeNumbers[i];
			}
		}
		return "";
	}

	final void parseCarList(String jsonData) {
		try {
			// A malformed string throws here, before carInfoList is replaced, so the previous list
			// and views stay as they were.
			JSONArray carList = new JSONArray(jsonData);
			carInfoList = new ArrayList<MyCarInfo>();
			for (int i = 0; i < carList.length(); i++) {
				MyCarInfo carInfo = new MyCarInfo();
				JSONObject car = carList.optJSONObject(i);
				// Only entries whose type is "1" are kept, so the list can be shorter than the
				// JSON array.
				if (car.optString("type") != null
						&& "1".equals(car.optString("type"))) {
					// JSON keys are copied into the MyCarInfo setters in this fixed pairing;
					// sendQueryRequest later reads getPlateNumber and getEngineNumber from these
					// values.
					carInfo.setPlateNumber(car.optString("hphm"));
					carInfo.setEngineNumber(car.optString("hpzl"));
					carInfo.setOwnerName(car.optString("zt"));
					carInfo.setVehicleType(car.optString("yxqz"));
					carInfo.setBrand(car.optString("wfsm"));
					carInfo.setColor(car.optString("checkstatus"));
					carInfo.setRegisterDate(car.optString("failinfo"));
					carInfoList.add(carInfo);
				}
			}
			// The prompt is shown only when no entry survived the type filter.
			if(carInfoList.size()!=0){
				promptView.setVisibility(View.GONE);
			}else{
				promptView.setVisibility(View.VISIBLE);
			}
			// Setting the adapter on the ListView again after each parse makes it redraw with the
			// new list.
			adapter.setCarList(carInfoList);
			carListView.setAdapter(adapter);
			// 隐藏增加车辆按钮
			if (carInfoList.size() >= 3 && MyApplication.userInfo.getUserType() != 3) {
				addButton.setVisibility(View.GONE);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void initViews() {
		addButton = (Button) findViewById(R.id.add);
		carListView = (ListView) findViewById(R.id.listview);
		promptView = (TextView) findViewById(R.id.prompt);
		// The adapter must exist before bindListeners attaches the item listener to it.
		adapter = new NonLocalCarInfoAdapter(this);
		cartypeDescriptions = this.getResources().getStringArray(
				R.array.cartypedescription);
		cartypeNumbers = this.getResources().getStringArray(
				R.array.cartypenumber);
		// Replies to every request are delivered through this handler, whose callback object holds
		// a reference to this activity.
		noLocalCarHandler = new Handler(new NoLocalCarInfoHandler(this));

		bindListeners();

	}

	private void bindListeners() {
		adapter.setListener(new NoLocalCarItemListener(this));
		addButton.setOnClickListener(new CarInfoNoticeClickListener(this));
	}

	/**
	 * 提交车辆查询请求
	 */
	final void sendQueryRequest() {
		// 获取headpic
		Bitmap headpic = null;
		if (headpic != null) {
			ByteArrayOutputStream baos = null;
			try {
				baos = new ByteArrayOutputStream();
				headpic.compress(
						Bitmap.CompressFormat.JPEG, 100, baos);
				baos.flush();
				baos.close();
				byte[] stream = baos.toByteArray();
				Base64.encodeToString(stream, Base64.DEFAULT);
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (baos != null) {
					try {
						baos.flush();
						baos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		// The request is sent only for a non-null selected entry. The plate is prefixed with the
		// area string, and the engine-number value is converted through lookupCartypeNumber, so an
		// unknown description sends an empty type.
		if (carInfoList.get(selectedIndex) != null) {
			HashMap param = RequestHelper.buildRequestParams(
					MyApplication.userInfo.getPhone(), JsonHelper
							.toJsonString(RequestHelper
									.buildCarParams("",
											this.getString(R.string.activity_add_car_info_area)
													+ ((MyCarInfo) carInfoList
															.get(selectedIndex))
															.getPlateNumber(), "",
											lookupCartypeNumber(((MyCarInfo) carInfoList
													.get(selectedIndex)).getEngineNumber()),
											"1")));
			System.out.println("UtilJson.objectMapTOJson(map).toString():"
					+ JsonHelper.toJson(param).toString());
			RequestHelper.sendRequest(this,
					StringLookup.get("jw"),
					StringLookup.get("sr"), JsonHelper
							.toJson(param).toString(), this, noLocalCarHandler, 1, false);
		}
	}

	/**
	 * 提交请求
	 */
	final void requestAddCar() {
		// 获取headpic
		Bitmap headpic = null;
		if (headpic != null) {
			ByteArrayOutputStream baos = null;
			try {
				baos = new ByteArrayOutputStream();
				headpic.compress(
						Bitmap.CompressFormat.JPEG, 100, baos);
				baos.flush();
				baos.close();
				byte[] stream = baos.toByteArray();
				Base64.encodeToString(stream, Base64.DEFAULT);
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (baos != null) {
					try {
						baos.flush();
						baos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		HashMap info = RequestHelper.buildCarOperation(
				MyApplication.userInfo.getPhone(), "add");
		RequestHelper.sendRequest(this,
				StringLookup.get("zw"),
				StringLookup.get("hr"), info,
				this, noLocalCarHandler, 3, false);
	}

	/**
	 * 提交请求
	 */
	final void requestDeleteCar() {
		// 获取headpic
		Bitmap headpic = null;
		if (headpic != null) {
			ByteArrayOutputStream baos = null;
			try {
				baos = new ByteArrayOutputStream();
				headpic.compress(
						Bitmap.CompressFormat.JPEG, 100, baos);
				baos.flush();
				baos.close();
				byte[] stream = baos.toByteArray();
				Base64.encodeToString(stream, Base64.DEFAULT);
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (baos != null) {
					try {
						baos.flush();
						baos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		// Same endpoint and parameter map as requestAddCar, with "del" instead of "add"; neither
		// request carries the selected car, only the user's phone.
		HashMap info = RequestHelper.buildCarOperation(
				MyApplication.userInfo.getPhone(), "del");
		RequestHelper.sendRequest(this,
				StringLookup.get("zw"),
				StringLookup.get("hr"), info,
				this, noLocalCarHandler, 4, false);
	}

	private void refreshCarList() {
		// 获取headpic
		Bitmap headpic = null;
		if (headpic != null) {
			ByteArrayOutputStream baos = null;
			try {
				baos = new ByteArrayOutputStream();
				headpic.compress(
						Bitmap.CompressFormat.JPEG, 100, baos);
				baos.flush();
				baos.close();
				byte[] stream = baos.toByteArray();
				Base64.encodeToString(stream, Base64.DEFAULT);
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (baos != null) {
					try {
						baos.flush();
						baos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		// Only the user's phone goes into the list request.
		HashMap info = RequestHelper
				.createParams(MyApplication.userInfo.getPhone());
		RequestHelper.sendRequest(this,
				StringLookup.get("lw"),
				StringLookup.get("gr"), info,
				this, noLocalCarHandler, 0, false);
	}

	final void requestCarDetail() {
		// 获取headpic
		Bitmap headpic = null;
		if (headpic != null) {
			ByteArrayOutputStream baos = null;
			try {
				baos = new ByteArrayOutputStream();
				headpic.compress(
						Bitmap.CompressFormat.JPEG, 100, baos);
				baos.flush();
				baos.close();
				byte[] stream = baos.toByteArray();
				Base64.encodeToString(stream, Base64.DEFAULT);
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (baos != null) {
					try {
						baos.flush();
						baos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		// The plate gets the same area prefix as in sendQueryRequest. This is the only request
		// here that passes true as the last sendRequest argument.
		HashMap info = RequestHelper.buildQueryParams(
				MyApplication.userInfo.getPhone(),
				this.getString(R.string.activity_add_car_info_area)
						+ ((MyCarInfo) carInfoList.get(selectedIndex)).getPlateNumber(), "123456");
		RequestHelper.sendRequest(this,
				StringLookup.get("xq"),
				StringLookup.get("oe"), info,
				this, noLocalCarHandler, 2, true);
	}

	@Override
	public void initContentView() {// 设置组件的外观
		RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		inflateContentView(LayoutInflater.from(this), contentParams,
				R.layout.activity_my_nolocal_info, ACTION_LAYOUT);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 刷新车辆列表
		if (requestCode == ACTION_LIST && resultCode == ACTION_LAYOUT) {
			refreshCarList();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 隐藏信息栏
		this.setMessageBarVisible(false);
		actionBar.setTitle(this
				.getString(R.string.activity_my_licence_my_nolocal_car));
		// Views, the adapter and noLocalCarHandler must be set up before the first list request, because
		// its reply uses them.
		initViews();
		refreshCarList();
	}

}
