/*
 * Lets the user pick a destination by keyword POI search or from saved addresses, then asks
 * AMapNavi to compute a driving route from startList to the chosen end point. A location client
 * started in onCreate delivers fixes to NaviLocationListener every 5000 ms until onDestroy stops
 * it. The query and address layouts are swapped through a view stack, so the back key returns to
 * the previous layout before it finishes the screen. The activity registers itself with
 * NaviManager, and onStarted opens ActivityNaviMap with both endpoints.
 */
package com.evvirio.mph.component;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiItemDetail;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.example.trafficmanager3.R;
import com.evvirio.mph.appglobal.UserInfoStore;
import com.evvirio.mph.ui.querycircuit.QueryAddressAdapter;
import com.evvirio.mph.ui.querycircuit.QueryAddressData;
import com.evvirio.mph.ui.querycircuit.QueryRecorderAdapter;
import com.evvirio.mph.util.NaviManager;
import com.evvirio.mph.util.PlaybackStateListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 导航界面
 */
public class ActivityNavi extends ActivityBasic2 implements
		PoiSearch.OnPoiSearchListener, PlaybackStateListener {
	Button startPointButton;
	Button clearAddressButton;
	private EditText addressEditText;
	private ListView addressListView;
	private View currentView;
	Button endPointButton;
	LinearLayout addressLayout;
	LinearLayout queryLayout;
	QueryAddressAdapter addressAdapter;
	QueryRecorderAdapter recordAdapter;
	private ListView recordListView;
	private Button searchButton;
	private Button naviButton;
	/**
	 * Layouts hidden while moving forward; goBack pops the most recent one, and an empty stack
	 * means back finishes the activity.
	 */
	private List viewStack;
	/**
	 * Route start points passed to calculateDriveRoute; endList, by contrast, is rebuilt in
	 * calculateRoute to hold only endLatLng.
	 */
	ArrayList startList = new ArrayList();
	private ArrayList endList = new ArrayList();
	/**
	 * Both must be set before onStarted runs, since it copies their coordinates into the intent
	 * extras.
	 */
	NaviLatLng startLatLng = null;
	NaviLatLng endLatLng = null;

	public AMapLocationClient locationClient = null;
	public AMapLocationClientOption locationOption = null;

	private AMapLocationListener locationListener = new NaviLocationListener(
			this);

	/**
	 * The navi listener is set and this activity registered before NaviManager.init is called;
	 * savedInstanceState is not used.
	 */
	private void setupNavi(Bundle savedInstanceState) {
		// 初始化导航管理器
		AMapNavi.getInstance(this).setAMapNaviListener(
				NaviManager.getInstance(this));
		// 初始化请求监听器
		NaviManager.getInstance(this).registerListener(this);
		NaviManager.getInstance(this).init();
	}

	private void initViews() {
		endPointButton = (Button) findViewById(R.id.end_point);
		naviButton = (Button) findViewById(R.id.navi);
		searchButton = (Button) findViewById(R.id.search);
		clearAddressButton = (Button) findViewById(R.id.clear_address);
		addressEditText = (EditText) findViewById(R.id.address);
		recordListView = (ListView) findViewById(R.id.record_listview);
		addressListView = (ListView) findViewById(R.id.address_listview);
		addressLayout = (LinearLayout) findViewById(R.id.address_layout);
		queryLayout = (LinearLayout) findViewById(R.id.query_layout);
		recordAdapter = new QueryRecorderAdapter(this);
		addressAdapter = new QueryAddressAdapter(this);
		// 搜索记录
		List rec = UserInfoStore.getInstance(this).queryRecorders();
		recordAdapter.setItems(rec);
		recordListView.setAdapter(recordAdapter);
		addressListView.setAdapter(addressAdapter);
		viewStack = new ArrayList();
		// The query layout is the starting screen, with nothing on the stack yet.
		currentView = queryLayout;
	}

	private void bindListeners() {
		naviButton.setOnClickListener(new NaviStartClickListener(this));
		searchButton.setOnClickListener(new NaviInitClickListener(this));
		clearAddressButton.setOnClickListener(new NaviClearClickListener(this));
		endPointButton.setOnClickListener(new NaviRestoreClickListener(this));
		addressListView
				.setOnItemClickListener(new NaviAddressItemListener(this));
		recordListView
				.setOnItemClickListener(new NaviRecorderItemListener(this));
	}

	/**
	 * Because onceLocation is false, the client keeps reporting at the 5000 ms interval until
	 * onDestroy stops and destroys it.
	 */
	private void initLocation() {
		// 显示加载提示框
		showLoadingDialog();
		// 初始化定位
		locationClient = new AMapLocationClient(getApplicationContext());
		// 设置定位回调监听
		locationClient.setLocationListener(locationListener);
		// 初始化定位参数
		locationOption = new AMapLocationClientOption();
		// 设置定位模式为高精度模式
		locationOption
				.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
		// 设置是否返回地址信息（默认返回地址信息）
		locationOption.setNeedAddress(true);
		// 设置是否只定位一次,默认为false
		locationOption.setOnceLocation(false);
		// 设置是否强制刷新WIFI，默认为强制刷新
		locationOption.setWifiActiveScan(true);
		// 设置是否允许模拟位置,默认为false，不允许模拟位置
		locationOption.setMockEnable(false);
		// 设置定位间隔5000
		locationOption.setInterval(5000);
		// 给定位客户端对象设置定位参数
		locationClient.setLocationOption(locationOption);
		// 启动定位
		locationClient.startLocation();
	}

	/**
	 * 计算出发点到目的地的路线
	 */
	final void calculateRoute() {
		// All whitespace is stripped before the emptiness test, so a label of only spaces counts
		// as empty and the button's hint is shown as a toast instead.
		if (endPointButton.getText().toString().replaceAll("\\s*", "")
				.equals("")) {
			Toast.makeText(this, endPointButton.getHint(), Toast.LENGTH_SHORT)
					.show();
		} else {
			showLoadingDialog();
			// endList is cleared first so each calculation has exactly one destination, the
			// current endLatLng; a false return from calculateDriveRoute is only logged.
			endList.clear();
			endList.add(endLatLng);
			if (!AMapNavi
					.getInstance(this)
					.calculateDriveRoute(startList, endList, null,
							AMapNavi.DrivingDefault)) {
				System.out.println("---路线计算失败,检查参数情况---");
			}
		}
	}

	/**
	 * 返回上级
	 */
	final void goBack() {
		// Trace: after showAddressResults the stack is [queryLayout]; one back hides
		// addressLayout, shows queryLayout and leaves the stack empty, and the next back finishes
		// the activity.
		if (viewStack.size() > 0) {
			currentView.setVisibility(View.GONE);
			currentView = (View) viewStack.get(viewStack.size() - 1);
			viewStack.remove(currentView);
			currentView.setVisibility(View.VISIBLE);
		} else {
			this.finish();
		}
	}

	/**
	 * 显示地址选择列表
	 */
	final void showAddressResults() {
		// Pushing queryLayout lets goBack return to it. The saved addresses are listed first, and
		// the clear button appears only when there is at least one.
		queryLayout.setVisibility(View.GONE);
		addressLayout.setVisibility(View.VISIBLE);
		viewStack.add(queryLayout);
		currentView = addressLayout;
		addressEditText.setText(startPointButton.getText());
		List add = UserInfoStore.getInstance(this).queryAddresses();
		if (add != null && add.size() > 0) {
			clearAddressButton.setVisibility(View.VISIBLE);
		} else {
			clearAddressButton.setVisibility(View.GONE);
		}
		addressAdapter.setItems(add);
		addressAdapter.notifyDataSetChanged();
	}

	@Override
	public void initContentView() {// 设置组件的外观
		RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		addContentView(
				(RelativeLayout) LayoutInflater.from(this).inflate(
						R.layout.activity_navi, null), contentParams);
	}

	/**
	 * 搜索POI信息
	 */
	public void searchPoi() {
		// A keyword that is empty after trimming does nothing: no dialog is shown and no search is
		// sent.
		String keyWord = addressEditText.getText().toString().trim();
		if (!keyWord.equals("")) {
			// 展示提示框
			showLoadingDialog();
			// 城市区号
			String city = "022";
			PoiSearch.Query query = new PoiSearch.Query(keyWord, "", city);
			// 设置页码
			query.setPageNum(0);
			// 设置每页最多返回多少条poiitem
			query.setPageSize(20);
			// Only the first page of results, at most 20 items, is requested, and it arrives
			// asynchronously in onPoiSearched.
			PoiSearch poiSearch = new PoiSearch(this, query);
			poiSearch.setOnPoiSearchListener(this);
			// 异步查询
			poiSearch.searchPOIAsyn();
		}

	}

	/**
	 * POI信息查询回调方法
	 * 
	 * @param result
	 * @param rCode
	 */
	@Override
	public void onPoiSearched(PoiResult result, int rCode) {
		// 隐藏进度
		dismissLoadingDialog();
		// The dialog is dismissed for every outcome. Zero means success, 27 and 32 each get a
		// dedicated toast string, and any other code shows the generic error string with the
		// number appended; for example, code 12 appends "12".
		if (rCode == 0) {
			if (result != null && result.getQuery() != null
					&& result.getPois() != null && result.getPois().size() > 0) {
				// Each PoiItem becomes a QueryAddressData holding its coordinates, title and
				// snippet. The search results then replace the saved addresses in the list, so the
				// clear button is hidden.
				List poiLst = result.getPois();
				List addresses = new ArrayList();
				for (Iterator iterator = poiLst.iterator(); iterator.hasNext();) {
					PoiItem location = (PoiItem) iterator.next();
					QueryAddressData addr = new QueryAddressData();
					addr.setLatitude(location.getLatLonPoint().getLongitude());
					addr.setLongitude(location.getLatLonPoint().getLatitude());
					addr.setTitle(location.getTitle());
					addr.setAddress(location.getSnippet());
					addresses.add(addr);
					addressAdapter.setItems(addresses);
					addressAdapter.notifyDataSetChanged();
				}
				// 隐藏清除按钮
				clearAddressButton.setVisibility(View.GONE);
			} else {
				Toast.makeText(this, R.string.toast_query_circuit_no_result,
						Toast.LENGTH_SHORT).show();
			}
		} else if (rCode == 27) {
			Toast.makeText(this, R.string.toast_query_circuit_error_network,
					Toast.LENGTH_SHORT).show();
		} else if (rCode == 32) {
			Toast.makeText(this, R.string.toast_query_circuit_error_key,
					Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(
					this,
					getString(R.string.toast_query_circuit_error_other) + rCode,
					Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * POI详情查询回调方法
	 */
	@Override
	public void onPoiItemDetailSearched(PoiItemDetail detail, int rCode) {

	}

	// 导航准备完毕
	@Override
	public void onPrepared() {
		dismissLoadingDialog();
	}

	// 导航开始
	@Override
	public void onStarted() {
		dismissLoadingDialog();
		// The coordinates travel in a Bundle stored under "Coor" with the keys StartLat, StartLon,
		// EndLat and EndLon; a reader has to use the same names.
		Intent intent = new Intent();
		intent.setClass(this, ActivityNaviMap.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Bundle param = new Bundle();
		param.putDouble("StartLat", startLatLng.getLatitude());
		param.putDouble("StartLon", startLatLng.getLongitude());
		param.putDouble("EndLat", endLatLng.getLatitude());
		param.putDouble("EndLon", endLatLng.getLongitude());
		intent.putExtra("Coor", param);
		this.startActivity(intent);
	}

	// 导航结束
	@Override
	public void onFinished() {

	}

	@Override
	public void onBackPressed() {
		// Back walks the view stack instead of closing the screen straight away.
		goBack();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		actionBar.setTitle(getResources().getString(R.string.lab_activity_navi));
		initViews();
		setupNavi(savedInstanceState);
		bindListeners();
		initLocation();
	}

	/**
	 * The location client is stopped, the NaviManager listener is detached before the AMapNavi
	 * instance is destroyed, then NaviManager is released.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (locationClient != null) {
			locationClient.stopLocation();
			locationClient.onDestroy();
		}
		AMapNavi.getInstance(this).removeAMapNaviListener(
				NaviManager.getInstance(this));
		AMapNavi.getInstance(this).destroy();
		NaviManager.getInstance(this).release();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Registers this activity again each time it returns to the foreground; on first launch
		// this follows the registration already made in setupNavi.
		NaviManager.getInstance(this).registerListener(this);
	}

}
