/*
 * Runs turn-by-turn driving navigation on an AMap navigation view between a start and an end
 * coordinate taken from the launching intent's "Coor" bundle. initNavi registers this activity
 * with NaviManager for playback and navigation-info callbacks. It then either starts GPS
 * navigation at once or, when state is being restored, recalculates the drive route behind a
 * loading dialog that onStarted or onPrepared dismisses. Each position update is matched to the
 * nearest entry in roadPoints and sent to naviMapHandler as a what=5 message. Route-point
 * distances and picture coordinates are worked out on background threads. refreshMarkers draws one
 * map marker per road point, and each marker carries a CurrentRoadStatus that onMarkerClick shows
 * in a dialog.
 */
package com.evvirio.mph.component;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.RelativeLayout;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.example.trafficmanager3.R;
import com.evvirio.mph.geo.CoordinateHolder;
import com.evvirio.mph.geo.GeoUtils;
import com.evvirio.mph.geo.Point;
import com.evvirio.mph.ui.datastruct.CurrentRoadStatus;
import com.evvirio.mph.ui.querycircuit.NaviRoadStatusAdapter;
import com.evvirio.mph.ui.roadstatus.RoadStatusDialogBuilder;
import com.evvirio.mph.ui.widget.ZoomImageView;
import com.evvirio.mph.util.AppUtils;
import com.evvirio.mph.util.NaviInfoListener;
import com.evvirio.mph.util.NaviManager;
import com.evvirio.mph.util.PlaybackStateListener;
import com.evvirio.mph.util.RequestHelper;
import app.common.strings.StringLookup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// 导航模式页面
public class ActivityNaviMap extends ActivityBasic2 implements View.OnClickListener, AMap.OnMarkerClickListener, AMapNaviViewListener, PlaybackStateListener,
		NaviInfoListener {

	private AMapNaviView mapView;
	private AMap aMap;
	/**
	 * Created by refreshMarkers on its first call; onMarkerClick ignores clicks while it is still
	 * null.
	 */
	private List markers; // 标注对象列表
	private BitmapDescriptor markerIcon; // 标注图标
	private ArrayList startPoints = new ArrayList(); // 路径规划起点
	private ArrayList endPoints = new ArrayList(); // 路径规划终点
	NaviLatLng startLatLng = null;
	private NaviLatLng endLatLng = null;
	/**
	 * Stays -1 until onFinished reads the path length, and onNaviInfoUpdate subtracts the
	 * remaining distance from it.
	 */
	private double totalDistance = -1; // 导航路程总长
	private int selectedIndex = -1;
	private final int modeNone = 0;
	private final int modeRoute = 1;
	private final int modeNavi = 2;
	private final int modePaused = 3;
	private final int modeArrived = 4;
	private final int modeError = 5;
	/**
	 * Road points along the route; onNaviInfoUpdate and selectRoadPoint return early while this is
	 * null.
	 */
	List roadPoints;
	private CoordinateHolder location;
	Handler naviMapHandler;
	Gallery gallery;
	ZoomImageView bigPicView;
	NaviRoadStatusAdapter roadPictureAdapter;
	Button showPicButton;
	/**
	 * Makes the first showing of the gallery request pictures, so later toggles only change
	 * visibility.
	 */
	boolean picturesLoaded = false;
	private Point currentPoint = null;
	/**
	 * Starts as an empty Point, so the first real match from findNearest is compared against this
	 * and not against null.
	 */
	private Point lastMatchedPoint = new Point();
	/**
	 * Set by onPause and cleared by onResume, so navigation restarts only after it was actually
	 * stopped.
	 */
	private boolean naviStoppedOnPause = false;

	/**
	 * 初始化
	 * 
	 * @param bundle
	 */
	private void initNavi(Bundle bundle) {
		// Registration happens before any route calculation below, so NaviManager callbacks
		// already have this activity as their target.
		NaviManager.getInstance(this).init();
		NaviManager.getInstance(this).registerListener((PlaybackStateListener) this);
		NaviManager.getInstance(this).setNaviInfoListener((NaviInfoListener) this);
		// 地图视图
		mapView = (AMapNaviView) findViewById(R.id.navi_map);
		// 创建地图
		mapView.onCreate(bundle);
		// 设置地图监听
		mapView.setAMapNaviViewListener(this);
		aMap = mapView.getMap();
		aMap.setOnMarkerClickListener(this);
		// 标注图标初始化
		markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_gcoding);

		// 取出Coor
		Intent intent = getIntent();
		Bundle coor = intent.getBundleExtra("Coor");
		if (coor != null) {
			// Example: StartLat 39.9 and StartLon 116.4 give startLatLng (39.9, 116.4), and the
			// same values seed location.
			startLatLng = new NaviLatLng(coor.getDouble("StartLat"), coor.getDouble("StartLon"));
			endLatLng = new NaviLatLng(coor.getDouble("EndLat"), coor.getDouble("EndLon"));
			startPoints.add(startLatLng);
			endPoints.add(endLatLng);

			location = new CoordinateHolder();
			location.setLatitude(coor.getDouble("StartLat"));
			location.setLongitude(coor.getDouble("StartLon"));
		}
		// A null bundle means a fresh launch, so GPS navigation starts directly; a restored
		// activity recalculates the route and waits for a callback.
		if(bundle == null) {
			// 实时导航
			AMapNavi.getInstance(this).startNavi(AMapNavi.GPSNaviMode);
		} else {
			showLoadingDialog();
			// NaviManager receives the route-calculation result, and its playback callbacks then
			// reach onStarted or onPrepared here.
			AMapNavi.getInstance(this).setAMapNaviListener(NaviManager.getInstance(this));
			AMapNavi.getInstance(this).calculateDriveRoute(startPoints, endPoints, null, AMapNavi.DrivingDefault);
		}
	}

	@Override
	public void initContentView() {
		// Main Content
		RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		// The inflated layout has no parent and is added with full-size params on top of the base
		// activity content.
		RelativeLayout view = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.activity_navi_map, null);
		addContentView(view, rlp);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// set actionBar title
		String title = getResources().getString(R.string.lab_activity_navi);
		actionBar.setTitle(title);
		// 画面初期化
		initViews();
		// 初始化导航界面
		initNavi(savedInstanceState);
		// bind event handlers
		bindListeners();
	}

	/**
	 * Activity销毁时调用
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
		NaviManager.getInstance(this).release();
		// The marker icon is recycled last, so no marker may be created after onDestroy.
		markerIcon.recycle();
	}

	/**
	 * Activity重新显示时调用
	 */
	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
		// A plain first resume after onCreate skips this, which keeps navigation from being
		// started twice.
		if (naviStoppedOnPause) {
			naviStoppedOnPause = false;
			AMapNavi.getInstance(this).startNavi(AMapNavi.GPSNaviMode);
		}
	}

	/**
	 * Activity进入后台时调用
	 */
	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
		// Navigation is stopped here, and onResume restarts it.
		AMapNavi.getInstance(this).stopNavi();
		naviStoppedOnPause = true;
	}

	/**
	 * 保存instance state时调用
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {

		super.onSaveInstanceState(outState);
		// Saving map state also makes the next onCreate get a non-null bundle, which takes the
		// route-recalculation branch in initNavi.
		mapView.onSaveInstanceState(outState);
	}

	/**
	 * 标记图标点击事件
	 */
	@Override
	public boolean onMarkerClick(Marker marker) {
		if (markers != null) {
			// The object is the CurrentRoadStatus attached in refreshMarkers.
			CurrentRoadStatus crs = (CurrentRoadStatus) marker.getObject();
			showRoadStatus(crs);
		}
		// Returning false lets the map run its default marker-click handling as well.
		return false;
	}

	@Override
	public void onAMapNaviInfoUpdate(AMapNaviInfo naviInfo) {
	}

	/**
	 * 不进入高德地图导航界面
	 */
	@Override
	public boolean onNaviBackClick() {
		return false;
	}

	@Override
	public void onNaviCancel() {
		// Finishing leads to onDestroy, which releases NaviManager and the map view.
		this.finish();
	}

	@Override
	public void onNaviMapMode(int mode) {
		System.out.println("---onNaviMapMode---");
	}

	@Override
	public void onNaviSetting() {
		System.out.println("---onNaviSetting()---");
	}

	@Override
	public void onNaviTurnClick() {
		System.out.println("---onNaviTurnClick()---");
	}

	@Override
	public void onNaviViewLoaded() {
	}

	@Override
	public void onNextRoadClick() {
		System.out.println("---onNextRoadClick---");
	}

	@Override
	public void onScanViewButtonClick() {
		System.out.println("---onScanViewButtonClick---");
	}

	@Override
	public void onLockMap(boolean locked) {
	}

	@Override
	public void onNaviInfoUpdate(NaviInfo info) {
		if (info == null || info.getCoord() == null || roadPoints == null) {
			return;
		}
		// Seeded once from the start coordinate and not reassigned here, so distance1 is always
		// measured from the start.
		if(currentPoint == null) {
			currentPoint = new Point();
			currentPoint.setLatitude(startLatLng.getLatitude());
			currentPoint.setLongitude(startLatLng.getLongitude());
		}
		// 现在坐标点
		double distance1 = GeoUtils.distance(currentPoint.getLongitude(), currentPoint.getLatitude(), info.getCoord().getLongitude(), info.getCoord().getLatitude());
		Point point = GeoUtils.findNearest(roadPoints, distance1, currentPoint);
		if (point != null) {
			Log.e("距离", distance1 + "," + point.getAddress());
			// Repeated matches of the same road point are dropped, so naviMapHandler gets one message
			// per point reached.
			if(lastMatchedPoint.equals(point)) {
				return;
			}
			lastMatchedPoint = point;
			Bundle bundle = new Bundle();
			bundle.putDouble("Lat", info.getCoord().getLatitude());
			bundle.putDouble("Lon", info.getCoord().getLongitude());
			// Example: totalDistance 12000 and a remaining distance of 4500 give 7500 travelled;
			// before onFinished this is negative.
			bundle.putDouble("Distance", totalDistance - info.getPathRetainDistance());
			bundle.putString("Address", point.getAddress());
			Message message = new Message();
			// The what value 5 tells naviMapHandler's callback which kind of message this is.
			message.what = 5;
			message.setData(bundle);
			if (naviMapHandler != null) {
				naviMapHandler.sendMessage(message);
			}
		} else {
			Log.e("距离", String.valueOf(distance1));
		}
	}

	@Override
	public void onStarted() {
		// The route is ready, so the loading dialog from initNavi's restore branch is closed and
		// GPS navigation begins.
		dismissLoadingDialog();
		AMapNavi.getInstance(this).startNavi(AMapNavi.GPSNaviMode);
	}

	@Override
	public void onNaviStopped() {
	}

	@Override
	public void onFinished() {
		// The path length is stored before the dialog so later distance reports use it; "yes" goes
		// to NaviMapConfirmListener and "no" to ShowImageDialogListener.
		if (AMapNavi.getInstance(this).getNaviPath() != null) {
			totalDistance = AMapNavi.getInstance(this).getNaviPath().getAllLength();
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("该功能将使用大量数据流量，点击隐藏图片减少流量使用，是否查看图片？").setCancelable(false).setPositiveButton("是", new NaviMapConfirmListener(this))
				.setNegativeButton("否", new ShowImageDialogListener(this));
		builder.create().show();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.showPic:
			// The button text doubles as state: it reads "隐藏图片" while the gallery is visible.
			if ("隐藏图片".equals(showPicButton.getText().toString())) {
				showPicButton.setText("显示图片");
				gallery.setVisibility(View.GONE);
			} else {
				// The text is set before requestPictures because that method only sends when the
				// button reads "隐藏图片".
				showPicButton.setText("隐藏图片");
				gallery.setVisibility(View.VISIBLE);
				if (!picturesLoaded) {
					requestPictures();
					picturesLoaded = true;
				}
			}
			gallery.setAdapter(roadPictureAdapter);
			break;
		case R.id.bigpic:
			// The tag holds the bitmap stored by showBigPicture, so closing the big picture frees
			// it.
			Bitmap bitmap = (Bitmap) bigPicView.getTag();
			if (bitmap != null) {
				bitmap.recycle();
			}
			bigPicView.setVisibility(View.GONE);
			break;
		}
	}

	/**
	 * 选择图片
	 * 
	 * @param point
	 */
	void selectRoadPoint(Point point) {
		try {
			// Points are matched by address string and the first match wins; a road point with a
			// null address throws, and the catch logs it.
			if (point == null || roadPoints == null) {
				return;
			}
			int index = -1;
			for (int i = 0; i < roadPoints.size(); i++) {
				Point item = (Point) roadPoints.get(i);
				if (item.getAddress().equals(point.getAddress())) {
					index = i;
					break;
				}
			}
			if (index != -1) {
				gallery.setSelection(index);
				// Pictures that are not selected are dimmed to half opacity.
				gallery.setUnselectedAlpha((float) 0.5);
				NaviRoadStatusAdapter adapter = (NaviRoadStatusAdapter) gallery.getAdapter();
			} else {
				// With no match the selection is set to roadPoints.size(), one past the last
				// index.
				gallery.setSelection(roadPoints.size());
			}
		} catch (Exception e) {
			Log.e("2", "报错了", e);
		}
	}

	/**
	 * 显示路况
	 * 
	 * @param crs
	 */
	private void showRoadStatus(CurrentRoadStatus crs) {
		RoadStatusDialogBuilder statusDialogBuilder = new RoadStatusDialogBuilder(this);
		statusDialogBuilder.setRoadStatus(crs);
		Dialog statusDialog = statusDialogBuilder.buildDialog();
		statusDialog.show();
	}

	void computeRoutePoints(List listpoints) {
		// roadPoints is cleared at once, and RouteDistanceTask fills a fresh list on a background
		// thread from the path's coordinate list; with no path it stays empty.
		if (listpoints != null) {
			AMapNavi aMapNavi = AMapNavi.getInstance(this);
			AMapNaviPath aMapNaviPath = aMapNavi.getNaviPath();
			if (roadPoints != null) {
				roadPoints.clear();
			}
			if (aMapNaviPath != null) {
				ArrayList roadpoints = new ArrayList();
				List list = aMapNaviPath.getCoordList();
				if (list != null) {
					new Thread(new RouteDistanceTask(this, list, roadpoints, listpoints)).start();
				}
			}
		}
	}

	void loadPictures(JSONArray array) {
		// JSON parsing runs off the UI thread.
		new Thread(new ParseCoordinatesTask(this, array)).start();
	}

	final void requestPictures() {
		// The request goes out only while the gallery is shown, and its reply is delivered through
		// naviMapHandler.
		if ("隐藏图片".equals(showPicButton.getText().toString())) {
			HashMap paramMap = new HashMap();
			paramMap.put("sectionId", "");
			RequestHelper.sendRequest(this, StringLookup.get("hq"), StringLookup.get("nw"), paramMap, this, this.naviMapHandler, 0, false);
		}
	}

	final void showBigPicture(JSONArray picArray) {
		try {
			// Only the first element's base64 "imgStr" is shown; an empty array throws and leaves
			// the view unchanged.
			JSONObject jsonObject = picArray.getJSONObject(0);
			Matrix matrix = new Matrix();
			matrix.postTranslate((float) 0, (float) 0);
			float scaleX = (float) 1;
			float scaleY = (float) 1;
			// Translate 0 and scale 1 make an identity matrix, which resets any earlier zoom on
			// the view.
			matrix.postScale(scaleX, scaleY);
			Bitmap bitmap = AppUtils.decodeBase64Bitmap(jsonObject.getString("imgStr"));
			bigPicView.setImageBitmap(bitmap);
			// The bitmap is kept as the tag so onClick can recycle it when the picture is closed.
			bigPicView.setTag(bitmap);
			bigPicView.setImageMatrix(matrix);
			bigPicView.setVisibility(View.VISIBLE);
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final void refreshMarkers() {
		if (markers != null) {
			// Markers are taken off the map and the list from the front until the list is empty,
			// then one marker is rebuilt for each road point.
			while (markers.size() > 0) {
				Marker m = (Marker) markers.get(0);
				if (m != null) {
					m.remove();
				}
				markers.remove(0);
			}
		} else {
			markers = new ArrayList();
		}
		if (roadPoints != null) {
			for (Object p : roadPoints) {
				Point point = (Point) p;
				CurrentRoadStatus crs = new CurrentRoadStatus();
				LatLng latLng = new LatLng(point.getLatitude(), point.getLongitude());
				crs.setName(point.getAddress());
				crs.setStartStation(point.getName());
				// The status object's end-station and status fields carry the latitude and
				// longitude as strings.
				crs.setEndStation(String.valueOf(point.getLatitude()));
				crs.setStatus(String.valueOf(point.getLongitude()));
				MarkerOptions markerOption = (new MarkerOptions()).anchor(0.5F, 0.5F).position(latLng).icon(markerIcon).perspective(true);
				Marker marker = aMap.addMarker(markerOption);
				marker.setObject(crs);
				markers.add(marker);
			}
		}
	}

	private void initViews() {
		// 创建一个处理器
		naviMapHandler = new Handler(new NaviMapHandler(this));
		gallery = (Gallery) findViewById(R.id.gallery);
		bigPicView = (ZoomImageView) findViewById(R.id.bigpic);
		// 路况
		roadPictureAdapter = new NaviRoadStatusAdapter(this);
		showPicButton = (Button) findViewById(R.id.showPic);
	}

	private void bindListeners() {
		bigPicView.setOnClickListener(this);
		showPicButton.setOnClickListener(this);
	}

	@Override
	public void onPrepared() {
		// Unlike onStarted, this only closes the loading dialog and does not start navigation.
		dismissLoadingDialog();
	}
}
