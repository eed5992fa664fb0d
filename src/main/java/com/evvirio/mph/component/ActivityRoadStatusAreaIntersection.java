/*
 * Loads the crossings first with request 1. Only after that reply does it ask for their statuses
 * with request 2, and both replies reach IntersectionResultHandler. refreshView joins the two: it
 * shows the picture of the crossing at the selected index and an open or closed text taken from
 * statuses. Taps change the selected index, and the layout listener added after the first reply is
 * tied to the picture view.
 */
package com.evvirio.mph.component;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.trafficmanager3.R;
import com.evvirio.mph.ui.datastruct.RoadDetail;
import com.evvirio.mph.ui.roadstatus.StructRoadCrossingStatusWaterFallStream;
import com.evvirio.mph.util.RequestHelper;

import app.common.strings.StringLookup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The area's intersections by name (hq/nw, what 1) and, above them, the picture and status (open or
 * closed, hq/ce, what 2) of the one picked, the first at the start.
 */
public class ActivityRoadStatusAreaIntersection extends ActivityBasic2 implements AdapterView.OnItemClickListener {
	/**
	 * The crossings of the last request-1 reply, in reply order, built with the detail screen's
	 * crossing helper.
	 */
	List intersections = new ArrayList();
	IntersectionAdapter intersectionAdapter;
	StructRoadCrossingStatusWaterFallStream intersectionView;
	ViewGroup intersectionContainer;
	private TextView statusText;
	/**
	 * Status text keyed by road code, filled from request 2. A crossing whose code is absent shows
	 * an empty status.
	 */
	private HashMap statuses = new HashMap();
	/**
	 * Index into intersections. It starts at 0, so the first crossing is the one meant until a tap
	 * changes it.
	 */
	private int selected;
	private Handler handler = new IntersectionResultHandler(this);

	@Override
	public void initContentView() {
		View root = LayoutInflater.from(this).inflate(R.layout.activity_road_status_area_intersection, null);
		addContentView(root, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		intersectionView = (StructRoadCrossingStatusWaterFallStream) root.findViewById(R.id.intersection_view);
		intersectionContainer = (ViewGroup) root.findViewById(R.id.intersection_container);
		statusText = (TextView) root.findViewById(R.id.intersection_status);
		intersectionAdapter = new IntersectionAdapter(this);
		ListView list = (ListView) root.findViewById(R.id.intersection_list);
		list.setAdapter(intersectionAdapter);
		list.setOnItemClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setMessageBarVisible(false);
		actionBar.setTitle("区域路口");
		// Uses the same payload as the city road detail screen, asking for every crossing, and is
		// sent as request 1.
		RequestHelper.sendRequest(this, StringLookup.get("hq"), StringLookup.get("nw"), ActivityRoadStatusCityRoadDetail.sections(),
				this, handler, 1, true);
	}

	/** Keeps the intersections of the reply and asks for their statuses. */
	void updateIntersections(JSONArray array) {
		// Each reply replaces the list, but selected is kept, so it may point past the new end;
		// refreshView then shows nothing.
		intersections.clear();
		for (int i = 0; i < array.length(); i++)
			intersections.add(ActivityRoadStatusCityRoadDetail.crossing(array.optJSONObject(i)));
		// Registered once the view is attached: a listener added before that sits on an observer
		// that is dropped at attach time.
		ViewTreeObserver observer = intersectionView.getViewTreeObserver();
		observer.addOnGlobalLayoutListener(new IntersectionLayoutListener(this, observer));
		// Statuses are requested only once crossings exist, with an empty map and request code 2;
		// a new status request goes out on every crossing reply.
		RequestHelper.sendRequest(this, StringLookup.get("hq"), StringLookup.get("ce"), new HashMap(), this, handler, 2, false);
	}

	/** Keeps the status code of each intersection of the reply ({roadcode, status}, "0" open). */
	void updateStatuses(JSONArray array) {
		// Each reply replaces all statuses but does not redraw; the text changes only on the next
		// refreshView.
		statuses.clear();
		for (int i = 0; i < array.length(); i++) {
			JSONObject status = array.optJSONObject(i);
			// Missing fields become empty strings. When one reply repeats a roadcode, the later
			// entry overwrites the earlier one.
			statuses.put(status.optString("roadcode"), status.optString("status"));
		}
	}

	/** Shows the picked intersection's picture and status; nothing while there is none. */
	void refreshView() {
		// INVISIBLE rather than GONE keeps the picture's space in the layout while nothing is
		// selected.
		intersectionView.setVisibility(selected < intersections.size() ? View.VISIBLE : View.INVISIBLE);
		if (selected >= intersections.size())
			return;
		RoadDetail intersection = (RoadDetail) intersections.get(selected);
		intersectionView.setData(intersection);
		// crossing() stores the road code in address, which is the key that updateStatuses used,
		// so the two match.
		Object status = statuses.get(intersection.address);
		// Only the exact string "0" counts as open. Any other stored value, such as "1", shows the
		// closed text, and a missing entry leaves the text empty.
		statusText.setText(status == null ? "" : getString("0".equals(status) ? R.string.activity_admin_intersection_open_status
				: R.string.activity_admin_intersection_close_status));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The tapped row's position is used directly as the index into intersections.
		selected = position;
		refreshView();
	}
}
