/*
 * Lets the user pick a start and end point, find places by name and plan bus routes through the
 * AMap search services, then draws the chosen route on the map, with a web page beside it for site
 * information. The screens are LinearLayout panels inside one activity: showing a new panel hides
 * the current one and pushes the one it replaces onto pageStack, and goBack pops it back, closing
 * the activity when the stack is empty. Both searches run asynchronously: each shows the loading
 * dialog, and the matching callback dismisses it before reading the result code. Location updates
 * come from an AMapLocationClient that the map starts and stops through the LocationSource
 * activate and deactivate calls.
 */
package com.evvirio.mph.component;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationClientOption.AMapLocationMode;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.overlay.BusRouteOverlay;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiItemDetail;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.RouteSearch.OnRouteSearchListener;
import com.amap.api.services.route.WalkRouteResult;
import com.example.trafficmanager3.R;
import com.evvirio.mph.appglobal.MyApplication;
import com.evvirio.mph.appglobal.UserInfoStore;
import com.evvirio.mph.ui.querycircuit.BusPathAdapter;
import com.evvirio.mph.ui.querycircuit.BusStepAdapter;
import com.evvirio.mph.ui.querycircuit.QueryAddressAdapter;
import com.evvirio.mph.ui.querycircuit.QueryAddressData;
import com.evvirio.mph.ui.querycircuit.QueryRecorderAdapter;
import com.evvirio.mph.ui.querycircuit.QueryRecorderData;
import com.evvirio.mph.util.AppUtils;
import app.common.strings.StringLookup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 组件　- 查询线路（调用高德地图接口实现公交线路的查询）
 */
public class ActivityQueryCircuit extends ActivityBasic2 implements
										AMap.OnMarkerClickListener,
										LocationSource,
										PoiSearch.OnPoiSearchListener,
										OnRouteSearchListener{
	 private AMap aMap;  												//地图
	 private MapView mapView; 											//显示地图的MapView控件		  					
	 Button startPointButton;											//起始点选择
	 Button endPointButton;												//终点选择
	 Button selectedPointButton;										//点击地址后，获取地址的文本
	 private Button queryButton;										//查询按钮	
	 private Button searchButton;										//搜索按钮
	 Button busStepModeButton;											//公交路线分段模式按钮
	 Button clearAddressButton;											//清空历史地址
	 private EditText addressEdit;										//地址框
	 TextView busPathTitle;												//公交路线标题
	 private ListView recordListView;									//查询记录ListView									
	 private ListView addressListView;									//地址搜索ListView
	 private ListView busPathListView;									//公交路线ListView
	 private ListView busPathStepListView;								//公交路线分段ListView
	 LinearLayout addressLayout;							//地址搜索布局
	 LinearLayout busPathLayout;							//公交路线布局
	 LinearLayout queryLayout;							//查询布局
	 LinearLayout circuitLayout;							//线路布局
	 LinearLayout  busPathStepLayout;					//公交路线分段布局
	 QueryRecorderAdapter recordAdapter;								//查询记录适配器
	 QueryAddressAdapter addressAdapter;								//地址搜索适配器
	 BusPathAdapter busPathAdapter;										//公交线路适配器
	 BusStepAdapter busPathStepAdapter;									//公交路线分段适配器
	 /**
	  * Panels to return to, in push order; goBack takes the last entry. It starts empty, so Back
	  * on the query panel closes the activity.
	  */
	 List pageStack;												//页面堆栈
	 /**
	  * The panel now visible; goBack hides it before restoring the previous one.
	  */
	 View currentLayout;										//当前布局
	 QueryRecorderData recorderData;									//查询记录
	 LocationSource.OnLocationChangedListener locationChangedListener;  //定位监听器
	 /**
	  * Created on the first activate call and set back to null by stopLocation, so a null value
	  * means no location updates are running.
	  */
	 public AMapLocationClient locationClient	= null;
	 public AMapLocationClientOption locationOption	= null;
	 private BitmapDescriptor markerIcon;								//标记图标Bitmap
	 private AMapLocationListener locationListener = new QueryCircuitLocationListener(this);	//定位监听器
	 private RouteSearch routeSearch;
	 /**
	  * Last successful bus route result; drawBusRoute reads its start and target positions from
	  * it, so a path can be drawn only after onBusRouteSearched has stored a result.
	  */
	 private BusRouteResult busRouteResult;								
	 private BusRouteOverlay busRouteOverlay;							//公交路线绘制图层
	 private static final LatLng DEFAULT_CENTER = new LatLng(39.130,117.200); //默认中心点
	 /**
	  * Passed as the city argument of both the POI query and the bus route query.
	  */
	 private final String mEndPoi = "022";
	 /**
	  * Coordinates handed to the bus route query; searchBusRoute checks only the button texts, not
	  * whether these points are set.
	  */
	 LatLonPoint startLatLonPoint = null;								//起始站点LatLonPoint
	 LatLonPoint endLatLonPoint = null;									//终点站点LatLonPoint
	 TextView circuitText;												//线路TextView
	 TextView siteInfoText;												//站点信息TextView
	 RelativeLayout circuitPanel;										//线路布局
	 RelativeLayout siteInfoPanel;										//站点信息布局
	 private WebView siteInfoWebView;									//站点信息Browser
	  /**
	   * 初始化 - 地图
	   * @param savedInstanceState
	   */
	 private void initMap(Bundle savedInstanceState) {
		 mapView = (MapView) findViewById(R.id.map);
		 mapView.onCreate(savedInstanceState);// 此方法必须重写
		 aMap = mapView.getMap();
		 // The camera is centered on DEFAULT_CENTER at zoom level 15 before any location is known.
		 aMap.moveCamera(CameraUpdateFactory.changeLatLng(DEFAULT_CENTER));
		 aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
		 aMap.setOnMarkerClickListener(this);
		 aMap.setLocationSource(this);// 设置定位监听
		 aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
		 aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
		 // 设置定位的类型为定位模式 ，可以由定位、跟随或地图根据面向方向旋转几种
		 aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
		 // The icon is recycled in onDestroy.
		 markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_gcoding);
		 // One RouteSearch is reused for every bus query; its results come back through
		 // onBusRouteSearched.
		 routeSearch = new RouteSearch(this);
		 routeSearch.setRouteSearchListener(this);
	 }
	 /**
	  * 在地图上绘制选中的公交路线
	  */
	 void drawBusRoute(BusPath path) {
		 // A null path is ignored and leaves any earlier overlay on the map. Otherwise the
		 // previous overlay is removed first so this method never stacks two routes, then the new
		 // one is added and the camera zoomed to fit it.
		 if (path != null) {
			 if (busRouteOverlay != null) {
				 busRouteOverlay.removeFromMap();
			 }
			 // Start and target markers come from the stored busRouteResult, which must be
			 // non-null here.
			 busRouteOverlay = new BusRouteOverlay(this, aMap, path, busRouteResult.getStartPos(), busRouteResult.getTargetPos());
			 busRouteOverlay.removeFromMap();
			 busRouteOverlay.addToMap();
			 busRouteOverlay.zoomToSpan();
		 }
	 }
	 /**
	  * 对marker标注点点击响应事件
	  */
	 @Override
	 public boolean onMarkerClick(Marker marker) {
		 // Each click toggles the info window of the tapped marker.
		 if (marker.isInfoWindowShown()) {
			 marker.hideInfoWindow();
		 } else {
			 marker.showInfoWindow();
		 }
		 return false;
	 }

	 /**
	  * 方法必须重写
	  */
	 @Override
	 protected void onResume() {
		 super.onResume();
		 // The MapView needs every activity lifecycle call forwarded to it.
		 mapView.onResume();
	 }

	 /**
	  * 方法必须重写
	  */
	 @Override
	 protected void onPause() {
		 super.onPause();
		 mapView.onPause();
	 }

	 /**
	  * 方法必须重写
	  */
	 @Override
	 protected void onSaveInstanceState(Bundle outState) {
		 super.onSaveInstanceState(outState);
		 mapView.onSaveInstanceState(outState);
	 }

	 /**
	  * 方法必须重写
	  */
	 @Override
	 protected void onDestroy() {
		 super.onDestroy();
		 mapView.onDestroy();
		 // The marker icon is recycled after the map view is destroyed.
		 markerIcon.recycle();
	 }

	 /**
	  * 定位改变监听器
	  */
	 @Override
	 public void activate(LocationSource.OnLocationChangedListener listener) {
		 // The listener is kept for location callbacks before updates start; deactivate clears it
		 // again.
		 this.locationChangedListener = listener;
		 startLocation();
	 }

	 /**
	  * 取消定位
	  */
	 @Override
	 public void deactivate() {
		 this.locationChangedListener = null;
		 stopLocation();
	 }
	 /**
	  * 开始定位
	  */
	 private void startLocation() {
		 // The null check keeps a repeated activate from creating a second client.
		 if(locationClient == null) {
		     locationClient = new AMapLocationClient(this.getApplicationContext());
		     locationClient.setLocationListener(locationListener);
		     locationOption = new AMapLocationClientOption();
		     // High-accuracy mode with continuous updates every 2000 ms, address lookup on and
		     // mock locations refused.
		     locationOption.setLocationMode(AMapLocationMode.Hight_Accuracy);
		     locationOption.setNeedAddress(true);
		     locationOption.setOnceLocation(false);
		     locationOption.setWifiActiveScan(true);
		     locationOption.setMockEnable(false);
		     locationOption.setInterval(2000);
		     locationClient.setLocationOption(locationOption);
		     locationClient.startLocation();
		 }
	 }

	 /**
	  * 停止定位
	  */
	 private void stopLocation() {
		 // The client is stopped and destroyed, then cleared so the next activate builds a fresh
		 // one; with no client this only resets the field.
		 if(locationClient != null) {
			 locationClient.stopLocation();
			 locationClient.onDestroy();
		 }
		 locationClient = null;
	 }	 
	 /**
	  * 初始化 - 设置每个控件
	  */
	 private void initViews()
	 {
		 startPointButton = (Button) findViewById(R.id.start_point);
		 endPointButton = (Button) findViewById(R.id.end_point);
		 queryButton = (Button) findViewById(R.id.query);
		 searchButton = (Button) findViewById(R.id.search);
		 clearAddressButton = (Button) findViewById(R.id.clear_address);
		 busStepModeButton = (Button) findViewById(R.id.bus_step_mode);
		 addressEdit = (EditText) findViewById(R.id.address);
		 busPathTitle = (TextView) findViewById(R.id.bus_path_title);
		 
		 recordListView = (ListView) findViewById(R.id.record_listview);
		 addressListView = (ListView) findViewById(R.id.address_listview);
		 busPathListView = (ListView) findViewById(R.id.bus_path_listview);
		 busPathStepListView = (ListView)findViewById(R.id.bus_path_step_listview);
		 addressLayout = (LinearLayout) findViewById(R.id.address_layout);
		 busPathLayout = (LinearLayout) findViewById(R.id.bus_path_layout);
		 queryLayout = (LinearLayout) findViewById(R.id.query_layout);
		 circuitLayout = (LinearLayout) findViewById(R.id.circuit_layout);
		 busPathStepLayout = (LinearLayout) findViewById(R.id.bus_path_step_layout);
		 
		 recordAdapter = new QueryRecorderAdapter(this);
		 addressAdapter = new QueryAddressAdapter(this);
		 busPathAdapter = new BusPathAdapter(this);
		 busPathStepAdapter = new BusStepAdapter(this);
		 
		 // Saved query records fill the record list at startup, and the step adapter shares the
		 // same recorderData object.
		 List records = UserInfoStore.getInstance(this).queryRecorders();
		 recorderData = new QueryRecorderData();
		 busPathStepAdapter.setRecorderData(recorderData);
		 recordAdapter.setItems(records);
		 recordListView.setAdapter(recordAdapter);
		 addressListView.setAdapter(addressAdapter);
		 busPathListView.setAdapter(busPathAdapter);
		 busPathStepListView.setAdapter(busPathStepAdapter);
		 // Navigation starts on the query panel with nothing to return to.
		 pageStack = new ArrayList();
		 currentLayout = queryLayout;
		 circuitText = (TextView)findViewById(R.id.tv_circuit);
		 siteInfoText = (TextView)findViewById(R.id.tv_site_info);
		 circuitPanel = (RelativeLayout)findViewById(R.id.rl_circuit);
		 siteInfoPanel = (RelativeLayout)findViewById(R.id.rl_site_info);
		 
		 siteInfoWebView = (WebView) findViewById(R.id.web_site_info);
	 }
	
	 @Override
	 protected void onCreate(Bundle savedInstanceState) {
		// super.onCreate runs first because actionBar is used right after it. Views are looked up
		// before the map, the listeners and the web view are set up, since each of those uses the
		// views found.
		super.onCreate(savedInstanceState);
		
		actionBar.setTitle(this.getResources().getString(R.string.lab_activity_query_circuit)); // 设置标题信息    		 
	    initViews();
		initMap(savedInstanceState);
		bindListeners();
		this.initWebView();
	 }
	 
	 /**
	  * 初始化 - 注册监听
	  */
	 private void bindListeners()
	 {
		 // Handlers are attached only after initViews, because each target view must already be
		 // found.
		 queryButton.setOnClickListener(new SearchClickListener(this));
		 
		 busStepModeButton.setOnClickListener(new BusPathModeClickListener(this));
		 
		 searchButton.setOnClickListener(new RefreshClickListener(this));
		 
		 clearAddressButton.setOnClickListener(new ClearHistoryClickListener(this));
		 
		 startPointButton.setOnClickListener(new SelectStartPointListener(this));
		 
		 endPointButton.setOnClickListener(new SelectEndPointListener(this));
		 
		 addressEdit.addTextChangedListener(new AddressTextWatcher(this));
		 
		 addressListView.setOnItemClickListener(new AddressSuggestionClickListener(this));
	  
		 busPathListView.setOnItemClickListener(new BusPathClickListener(this));
		 
		 recordListView.setOnItemClickListener(new RecorderItemClickListener(this));
		 
		 circuitText.setOnClickListener(new TabOneClickListener(this));
		 
		 siteInfoText.setOnClickListener(new TabTwoClickListener(this));
	 }

	 /**
	  * 公交路线出发点搜索
	  */
	 public void searchPoi()
	 {
		// Surrounding spaces are trimmed; an empty name returns before the loading dialog is
		// shown, so no dismiss is needed.
		String poiName = addressEdit.getText().toString().trim();
		if(poiName.equals(""))
		{
			return;
		}
		this.showLoadingDialog();
		// Keyword query with an empty category, limited to the first page of 20 results; the
		// answer arrives in onPoiSearched.
		PoiSearch.Query query = new PoiSearch.Query(poiName, "", mEndPoi);
		query.setPageNum(0);
		query.setPageSize(20);
		PoiSearch poiSearch = new PoiSearch(this, query);
		poiSearch.setOnPoiSearchListener(this);
		poiSearch.searchPOIAsyn();
	 }
	 /**
	  * POI搜索结果回调
	  */
	@Override
	public void onPoiSearched(PoiResult result, int rCode) {
		// The dialog is dismissed first, so every result code, success or error, leaves the screen
		// unblocked.
		this.dismissLoadingDialog();
		// Code 0 is handled as success; 27 and 32 show the network and key error messages, and any
		// other code is appended to a generic error text.
		if (rCode == 0) {
			if (result != null && result.getQuery() != null) {
                if (result.getPois() != null && result.getPois().size() > 0) {
                    List poiItems = result.getPois();
                    // Each POI becomes a QueryAddressData row with its title, and its snippet as
                    // the address, replacing the saved addresses in the list.
                    List addressItems = new ArrayList();
                    for (Iterator iterator = poiItems.iterator(); iterator.hasNext();) {
                    	PoiItem merchant = (PoiItem) iterator.next();
                    	QueryAddressData addressItem = new QueryAddressData();
                    	addressItem.setLatitude(merchant.getLatLonPoint().getLongitude());
                    	addressItem.setLongitude(merchant.getLatLonPoint().getLatitude());
                    	addressItem.setTitle(merchant.getTitle());
                    	addressItem.setAddress(merchant.getSnippet());
                    	addressItems.add(addressItem);
                    	addressAdapter.setItems(addressItems);
                    	addressAdapter.notifyDataSetChanged();
                    }
                    // The clear-history button is hidden because the list now shows search results
                    // rather than stored addresses.
                    this.clearAddressButton.setVisibility(View.GONE);
                }
                else
                {
                	Toast.makeText(this, R.string.toast_query_circuit_no_result, Toast.LENGTH_SHORT).show();
                }
            }
            else
            {
            	Toast.makeText(this, R.string.toast_query_circuit_no_result, Toast.LENGTH_SHORT).show();
            }
        }
        else if (rCode == 27) {
        	Toast.makeText(this, R.string.toast_query_circuit_error_network, Toast.LENGTH_SHORT).show();
        }
        else if (rCode == 32) {
        	Toast.makeText(this, R.string.toast_query_circuit_error_key, Toast.LENGTH_SHORT).show();
        }
       else {
    	   Toast.makeText(this, this.getString(R.string.toast_query_circuit_error_other) + rCode, Toast.LENGTH_SHORT).show();
        }
	}

	@Override
	public void onPoiItemDetailSearched(PoiItemDetail detail, int rCode) {}

	/**
	 * 路线搜索回调
	 */
    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int rCode) {
        // As in onPoiSearched, the dialog is dismissed before any branch runs.
        this.dismissLoadingDialog();
        if (rCode == 0) {
            if ((busRouteResult != null) && (busRouteResult.getPaths() != null)) {
                if (busRouteResult.getPaths().size() > 0) {
                    // Stored for drawBusRoute, which needs its start and target positions.
                    this.busRouteResult = busRouteResult;
                    busPathAdapter.setItems(busRouteResult.getPaths());
                    busPathAdapter.notifyDataSetChanged();
                    // The path list replaces the query panel, which is pushed so Back returns to
                    // it.
                    queryLayout.setVisibility(View.GONE);
                    busPathLayout.setVisibility(View.VISIBLE);
                    pageStack.add(queryLayout);
                    currentLayout = busPathLayout;
                }
                else {
                	Toast.makeText(this, R.string.toast_query_circuit_no_result, Toast.LENGTH_SHORT).show();
                }
            } 
            else {
            	Toast.makeText(this, R.string.toast_query_circuit_no_result, Toast.LENGTH_SHORT).show();
            }
        }
        else if (rCode == 27) {
        	Toast.makeText(this, R.string.toast_query_circuit_error_network, Toast.LENGTH_SHORT).show();
        }
        else if (rCode == 32) {
        	Toast.makeText(this, R.string.toast_query_circuit_error_key, Toast.LENGTH_SHORT).show();
        }
        else {
        	Toast.makeText(this, this.getString(R.string.toast_query_circuit_error_other) + rCode, Toast.LENGTH_SHORT).show();
        }
    }
    
    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int rCode){}
    
    @Override
    public void onWalkRouteSearched(WalkRouteResult result,int rCode){}
    /**
     * 开始公交路径规划
     */
    final void  searchBusRoute()
    {
    	// All whitespace is removed before checking, e.g. "Main St" and "MainSt" count as the same
    	// point.
    	String startText = startPointButton.getText().toString().replaceAll("\\s*","");
    	if (startText.equals("")) {
            // An empty start shows the button's own hint as the toast text.
            Toast.makeText(this, startPointButton.getHint(), Toast.LENGTH_SHORT).show();
            return;
        }
        String endText = endPointButton.getText().toString().replaceAll("\\s*","");
        if (endText.equals("")) {
            Toast.makeText(this, endPointButton.getHint(), Toast.LENGTH_SHORT).show();
            return;
        }
        // Start and end are compared by text, not by coordinates.
        if (startText.equals(endText)) {
            Toast.makeText(this, R.string.toast_query_circuit_the_same_start_and_end, Toast.LENGTH_SHORT).show();
            return;
        }
        this.showLoadingDialog();
        // The route runs from startLatLonPoint to endLatLonPoint; the answer arrives in
        // onBusRouteSearched.
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startLatLonPoint, endLatLonPoint);
        RouteSearch.BusRouteQuery query = new RouteSearch.BusRouteQuery(fromAndTo, 0, mEndPoi, 0);//第一个参数表示路径规划的起点和终点，第二个参数表示公交查询模式，第三个参数表示公交查询城市区号，第四个参数表示是否计算夜班车，0表示不计算
        routeSearch.calculateBusRouteAsyn(query);//异步路径规划公交模式查询
    }
    
    @Override
    public void onBackPressed()
    {
    	// Back walks the panel stack instead of closing the activity at once.
    	this.goBack();
    }
    /**
     * 页面返回
     */
    final void goBack()
    {
    	// With a panel to return to, the current one is hidden and the last pushed one is shown;
    	// an empty stack finishes the activity.
    	if(this.pageStack.size()>0)
        {
        	this.currentLayout.setVisibility(View.GONE);
        	currentLayout = (View)this.pageStack.get(this.pageStack.size()-1);
        	this.pageStack.remove(currentLayout);
        	this.currentLayout.setVisibility(View.VISIBLE);
        	//是否画线
        	if(currentLayout == this.queryLayout)
        	{
        		if(this.busRouteOverlay!=null)
        		{
        			this.busRouteOverlay.removeFromMap();
        		}
        	}
		}
    	else
    	{
    		this.finish();
    	}
    }
    /**
     * 地址搜索功能，显示地址面板
     */
    final void showAddressPanel()
    {
    	// The query panel is pushed so Back from the address panel restores it.
    	queryLayout.setVisibility(View.GONE);
		addressLayout.setVisibility(View.VISIBLE);
		pageStack.add(queryLayout);
		currentLayout = addressLayout;
		// selectedPointButton must be set before this call, since its text seeds the search box.
		addressEdit.setText(selectedPointButton.getText());
		List<QueryAddressData> addresses = UserInfoStore.getInstance(this).queryAddresses();
		// The clear button is shown only when saved addresses exist; the saved list, null or not,
		// is still handed to the adapter.
		if(addresses!=null&&addresses.size()>0)
		{
			this.clearAddressButton.setVisibility(View.VISIBLE);
		}
		else
		{
			clearAddressButton.setVisibility(View.GONE);
		}
		addressAdapter.setItems(addresses);
		addressAdapter.notifyDataSetChanged();	//更新listview
    }
    /**
     * 将文件放入根布局LinearLayout并居中
     *
     * void
     */
	@Override
	public void initContentView() {
        //设置布局并居中
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        // The layout is inflated without a parent, then attached with fill-parent size.
        LinearLayout contentMainLayout = (LinearLayout)LayoutInflater.from(this).inflate(R.layout.activity_query_circuit, null);
        this.addContentView(contentMainLayout, lp);
	}
    /**
     * 初始化webView
     */
	private void initWebView() {
		WebSettings webSettings = siteInfoWebView.getSettings();
		// JavaScript and DOM storage are enabled for the loaded page, while zoom and the wide
		// viewport are turned off.
		webSettings.setJavaScriptEnabled(true);
		
		webSettings.setUseWideViewPort(false);
		webSettings.setLoadWithOverviewMode(false);
		 webSettings.setBuiltInZoomControls(false);
		 webSettings.setSupportZoom(false);
		 webSettings.setDomStorageEnabled(true);
		 siteInfoWebView.setWebChromeClient(new WebChromeClient());
		 siteInfoWebView.setWebViewClient(new WebViewClient());
		 // The id stays empty when MyApplication.userInfo is null, so the page still loads with an
		 // empty user id.
		 String userid = "";
		 if(MyApplication.userInfo!=null)
		 {
			 userid = MyApplication.userInfo.getPhone();
		 }
		 // The URL is the looked-up prefix followed by the phone number, then the push
		 // registration id as machineId.
		 final String SITE_QUERY_URL = StringLookup.get("ki") + userid+"&machineId="+AppUtils.getPushRegistrationId(this.getApplicationContext());
		 siteInfoWebView.loadUrl(SITE_QUERY_URL);
	}
}
