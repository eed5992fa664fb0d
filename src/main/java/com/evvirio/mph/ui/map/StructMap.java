/*
 * Wraps an AMap map view in a layout and drives it from three sources: the host's lifecycle calls,
 * location updates and asynchronous POI searches. initMap must run first, since every lifecycle
 * method uses mapView. It also registers this view as the location source, so the map calls
 * activate to start a repeating location client and deactivate to tear it down. Fixes flow from
 * that client through MapLocationForwarder into locationChangedListener. setContent starts a
 * keyword search whose results are drawn as an overlay. Tapping one of those markers requests that
 * POI's detail, which is shown in a toast and, when it has deep type data, written into the
 * marker's snippet.
 */
package com.evvirio.mph.ui.map;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMap.OnMarkerClickListener;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.LocationSource.OnLocationChangedListener;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.overlay.PoiOverlay;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.poisearch.PoiItemDetail;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.amap.api.services.poisearch.PoiSearch.OnPoiSearchListener;
import com.example.trafficmanager3.R;

import java.util.List;

public class StructMap extends LinearLayout implements OnMarkerClickListener,
		LocationSource, OnPoiSearchListener {

	private Context context;
	private AMap aMap = null;
	private MapView mapView = null;
	/**
	 * Camera target applied in initMap before any location fix arrives.
	 */
	private static final LatLng DEFAULT_CENTER = new LatLng(39.13, 117.2);

	public StructMap(Context context) {
		super(context, null);
		this.context = context;
	}

	public StructMap(Context context, AttributeSet attr) {
		super(context, attr);
		this.context = context;
	}

	/**
	 * Set by activate and cleared by deactivate. The forwarder reads it on every fix and drops
	 * fixes while it is null.
	 */
	LocationSource.OnLocationChangedListener locationChangedListener;
	public AMapLocationClient locationClient = null;
	public AMapLocationClientOption locationOption = null;
	boolean firstFix = true;

	private PoiResult poiResult; // poi返回的结果
	private int pageIndex = 0;// 第一页
	private PoiSearch.Query poiQuery;

	private PoiSearch poiSearch;
	private PoiOverlay poiOverlay;// poi图层
	/**
	 * Raw list from the last accepted search. onMarkerClick indexes into it with the overlay's
	 * marker index, so it must stay in step with poiOverlay.
	 */
	private List poiItems;// poi数据
	/**
	 * Marker whose detail request is outstanding; the detail callback writes its snippet.
	 */
	private Marker selectedMarker;

	private ArrayAdapter adapter = null;

	/**
	 * Builds one toast with the name, area code and ad code of each suggested city. An empty list
	 * shows only the heading.
	 */
	private void showSuggestionCities(List cities) {
		String str = "推荐城市\n";
		for (int i = 0; i < cities.size(); i++) {
			str += "城市名称:" + ((SuggestionCity) cities.get(i)).getCityName() + "城市区号:"
					+ ((SuggestionCity) cities.get(i)).getCityCode() + "城市编码:"
					+ ((SuggestionCity) cities.get(i)).getAdCode() + "\n";
		}
		Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Always restarts at page 0 and replaces both the query and the searcher. onPoiSearched
	 * accepts only results whose query equals this latest one, so a slower earlier search is
	 * ignored.
	 */
	private void searchPoi(String key) {
		pageIndex = 0;
		poiQuery = new PoiSearch.Query(key, "", "天津");
		poiQuery.setPageSize(10);// 设置每页最多返回多少条poiitem
		poiQuery.setPageNum(pageIndex);// 设置查第一页

		// The searcher is kept in a field so searchPoiDetail can reuse it for marker taps.
		poiSearch = new PoiSearch(context, poiQuery);
		poiSearch.setOnPoiSearchListener(this);
		poiSearch.searchPOIAsyn();
	}

	/**
	 * Stops the client before destroying it. Nulling the field lets the next activate build a
	 * fresh client.
	 */
	private void releaseLocation() { // 关闭定位资源
		if (locationClient != null) {
			locationClient.stopLocation(); // 停止定位
			locationClient.onDestroy(); // 销毁定位客户端
		}

		locationClient = null;
	}

	/**
	 * Pausing also ends location updates through deactivate, so the location client does not keep
	 * running while the map is paused.
	 */
	public void pauseMap() {
		mapView.onPause();
		deactivate(); // 停止定位
	}

	/**
	 * Must be called after inflation, because it looks up R.id.map_detail among this layout's
	 * children, and before any other map method. The saved bundle is passed on so the view can
	 * restore its state.
	 */
	public void initMap(Bundle savedInstanceState) {
		mapView = (MapView) findViewById(R.id.map_detail);
		mapView.onCreate(savedInstanceState);
		aMap = mapView.getMap();
		// The camera is positioned in two steps: first the centre, then zoom level 15.
		aMap.moveCamera(CameraUpdateFactory.changeLatLng(DEFAULT_CENTER));
		aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
		aMap.setLocationSource(this); // 设置定位监听
		aMap.getUiSettings().setMyLocationButtonEnabled(true);// 是否显示定位按钮
		aMap.setMyLocationEnabled(true); // 设置为true表示显示定位层并可触发定位
		aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE); // 定位一次，且将视角移动到地图中心。
		aMap.setOnMarkerClickListener(this);

	}

	/**
	 * Does nothing until a keyword search has created poiSearch. The result arrives in
	 * onPoiItemDetailSearched.
	 */
	public void searchPoiDetail(String poiId) {
		if (poiSearch != null && poiId != null) {

			poiSearch.searchPOIDetailAsyn(poiId);// 异步搜索
		}
	}

	@Override
	public void activate(OnLocationChangedListener listener) {
		// The listener is replaced on every call, but the client is built only when none exists. A
		// second activate without deactivate keeps the running client.
		locationChangedListener = listener;
		if (locationClient == null) {

			locationClient = new AMapLocationClient(context);
			locationClient.setLocationListener(locationListener);
			locationOption = new AMapLocationClientOption();
			locationOption
					.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy); // 高精度
			locationOption.setNeedAddress(true); // 是否返回详细地址信息
			locationOption.setOnceLocation(false); // 是否只获取一次当前位置
			locationOption.setWifiActiveScan(true); // 是否强制刷新WIFI
			locationOption.setMockEnable(false); // 是否允许返回模拟的位置信息
			// With setOnceLocation(false), the client keeps reporting about every 2000 ms until
			// releaseLocation stops it.
			locationOption.setInterval(2000); // 设置定时定位的周期，单位为毫秒
			locationClient.setLocationOption(locationOption);
			locationClient.startLocation(); // 开启定位
		}
	}

	public void resumeMap() {
		mapView.onResume();
	}

	public void saveMapState(Bundle outState) {
		mapView.onSaveInstanceState(outState);
	}

	public void destroyMap() {
		mapView.onDestroy();
	}

	/**
	 * Created at field initialisation with this instance. It reads locationChangedListener only
	 * when a fix arrives, which is after construction has finished.
	 */
	private AMapLocationListener locationListener = new MapLocationForwarder(this);

	@Override
	public void deactivate() {
		locationChangedListener = null;
		releaseLocation();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		// Ignores taps before any search result exists. Otherwise the marker's overlay index maps
		// back into poiItems to find the POI id.
		if (poiOverlay != null && poiItems != null && poiItems.size() > 0) {
			selectedMarker = marker;
			searchPoiDetail(((PoiItem) poiItems
					.get(poiOverlay.getPoiIndex(marker))).getPoiId());// poi信息检索
		}
		// Returning false leaves the click event unhandled by this listener.
		return false;
	}

	/**
	 * POI信息查询回调方法
	 */
	@Override
	public void onPoiItemDetailSearched(PoiItemDetail poiItemDetail, int rCode) {
		// Code 0 means success here. Codes 27 and 32 get their own messages, and any other code is
		// shown as a number.
		if (rCode == 0) {
			if (poiItemDetail != null) {
				if (selectedMarker != null) {
					StringBuffer sbSnippet = new StringBuffer(
							poiItemDetail.getSnippet());
					StringBuffer sbInfoWindow = new StringBuffer("名称："
							+ poiItemDetail.getTitle() + "\n" + "地址："
							+ poiItemDetail.getSnippet());

					Toast.makeText(context, sbInfoWindow.toString(),
							Toast.LENGTH_SHORT).show();
					// The toast is shown either way. The marker snippet is written only when the
					// detail carries a deep type.
					if (poiItemDetail.getDeepType() != null) {
						selectedMarker.setSnippet(sbInfoWindow.toString()); // 设置搜索结果
					} else {
						Toast.makeText(context, "此Poi点没有深度信息",
								Toast.LENGTH_SHORT).show();
					}

				}
			} else {
				Toast.makeText(context, "对不起，没有搜索到相关数据！", Toast.LENGTH_SHORT)
						.show();
			}
		} else if (rCode == 27) {
			Toast.makeText(context, "搜索失败,请检查网络连接！", Toast.LENGTH_SHORT)
					.show();
		} else if (rCode == 32) {
			Toast.makeText(context, "key验证无效！", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(context, "未知错误，请稍后重试!错误码为" + rCode,
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * POI搜索回调
	 */
	@Override
	public void onPoiSearched(PoiResult result, int rcode) {
		if (rcode == 0) {
			if (result != null && result.getQuery() != null) {// 搜索poi的结果
				// Drops results for any query except the latest one from searchPoi, since each new
				// search replaces poiQuery.
				if (result.getQuery().equals(poiQuery)) {// 是否是同一条
					poiResult = result;
					poiItems = poiResult.getPois();// 取得第一页的poiitem数据，页数从数字0开始
					List<SuggestionCity> suggestionCities = poiResult
							.getSearchSuggestionCitys();// 当搜索不到poiitem数据时，会有一些搜索建议
					if (poiItems != null && poiItems.size() > 0) {
						// Clears the whole map, removing earlier overlays and markers, before the
						// new page is drawn.
						aMap.clear();
						poiOverlay = new PoiOverlay(aMap, poiItems);
						poiOverlay.removeFromMap();
						poiOverlay.addToMap();
						// Moves the camera so all drawn POIs fit on screen.
						poiOverlay.zoomToSpan();
					} else if (suggestionCities != null
							&& suggestionCities.size() > 0) {
						// Suggested cities are shown only when the page had no POIs.
						showSuggestionCities(suggestionCities);
					} else {
						Toast.makeText(context, "对不起，没有搜索到相关数据！",
								Toast.LENGTH_SHORT).show();
					}
				}
			} else {
				Toast.makeText(context, "对不起，没有搜索到相关数据！",
						Toast.LENGTH_SHORT).show();
			}
		} else if (rcode == 27) {
			Toast.makeText(context, "搜索失败,请检查网络连接！", Toast.LENGTH_SHORT)
					.show();
		} else if (rcode == 32) {
			Toast.makeText(context, "key验证无效！", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(context, "未知错误，请稍后重试!错误码为" + rcode,
					Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * Null text is ignored. Any other text, even an empty string, starts a new search.
	 */
	public void setContent(String serachText) {
			if(serachText!=null)
				searchPoi(serachText);

	}

}
