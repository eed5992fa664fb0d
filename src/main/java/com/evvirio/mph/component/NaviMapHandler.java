/*
 * Dispatches map-screen events by msg.what on the Handler's thread. Cases 0, 3 and 4 read reply
 * JSON from "json_result". Cases 1 and 2 take a List from msg.obj, which ParseCoordinatesTask
 * sends as what 1 and RouteDistanceTask as what 2. Case 5 builds a road point from Bundle fields
 * and selects it. Case 0 loads picture lists, case 4 shows a big picture, and on failure cases 3
 * and 4 hide the big picture view.
 */
package com.evvirio.mph.component;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import com.evvirio.mph.geo.Point;
import com.evvirio.mph.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

class NaviMapHandler implements Handler.Callback {

    final ActivityNaviMap naviMapActivity;

    NaviMapHandler(ActivityNaviMap map) {
        naviMapActivity = map;
    }

    @Override
    public boolean handleMessage(Message msg) {
        Bundle bundle = msg.getData();
        String resultJson = null;
        if (bundle != null) {
            resultJson = msg.getData().getString("json_result");
        }

        switch (msg.what) {
        case 0:
            switch (AppUtils.parseRet(resultJson)) {
            case 0:
                String content = AppUtils.parseContent(resultJson);
                JSONArray pictures;
                try {
                    // Content that is not a JSON array becomes an empty array, so loadPictures
                    // still runs and gets zero items.
                    pictures = new JSONArray(content);
                } catch (JSONException e) {
                    pictures = new JSONArray();
                    e.printStackTrace();
                }
                naviMapActivity.loadPictures(pictures);
                break;
            default:
                break;
            }
            break;
        case 1:
            // msg.obj is cast without a check; ParseCoordinatesTask sends its List of Points here.
            List points = (List) msg.obj;
            naviMapActivity.computeRoutePoints(points);
            break;
        case 2:
            List pic = (List) msg.obj;
            naviMapActivity.roadPoints = pic;
            // A null list is replaced by an empty one, so the size check, the markers and the
            // adapter below never see null.
            if (null == naviMapActivity.roadPoints) {
                naviMapActivity.roadPoints = new ArrayList<>();
            }
            // the gallery takes a quarter of the screen width in height when it has pictures
            if (naviMapActivity.roadPoints.size() != 0) {
                // Example: if index 0 holds 1080, the gallery height is 1080 / 4 = 270 pixels;
                // with no points it wraps its content instead.
                int size = AppUtils.getScreenSize()[0];
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, size / 4);
                naviMapActivity.gallery.setLayoutParams(params);
            } else {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                naviMapActivity.gallery.setLayoutParams(params);
            }

            // Markers are refreshed after roadPoints is set and before the adapter gets the same
            // list, so both show the same points.
            naviMapActivity.refreshMarkers();
            naviMapActivity.roadPictureAdapter.setItems(naviMapActivity.roadPoints);
            naviMapActivity.gallery.setAdapter(naviMapActivity.roadPictureAdapter);
            break;
        case 3:

            switch (AppUtils.parseRet(resultJson)) {
            case 0:
                String content = AppUtils.parseContent(resultJson);
                JSONArray pictures;
                try {
                    pictures = new JSONArray(content);
                } catch (JSONException e) {
                    pictures = new JSONArray();
                    e.printStackTrace();
                }
                break;
            case 1:
                naviMapActivity.bigPicView.setVisibility(View.GONE);
                break;
            default:
                break;
            }
            break;
        case 4:
            switch (AppUtils.parseRet(resultJson)) {
            case 0:
                String content = AppUtils.parseContent(resultJson);
                JSONArray pictures;
                try {
                    pictures = new JSONArray(content);
                } catch (JSONException e) {
                    pictures = new JSONArray();
                    e.printStackTrace();
                }
                // An unparsable reply still reaches showBigPicture as an empty array.
                naviMapActivity.showBigPicture(pictures);
                break;
            case 1:
                naviMapActivity.bigPicView.setVisibility(View.GONE);
                break;
            default:
                break;
            }
            break;
        case 5:
            // Without a Bundle case 5 does nothing; otherwise the Lat, Lon, Distance and Address
            // entries become the selected Point.
            if (bundle != null) {
                Point point = new Point();
                point.setLatitude(bundle.getDouble("Lat"));
                point.setLongitude(bundle.getDouble("Lon"));
                point.setDistance(bundle.getDouble("Distance"));
                point.setAddress(bundle.getString("Address"));
                naviMapActivity.selectRoadPoint(point);
            }
            break;
        default:
            break;
        }
        // False leaves the message unconsumed, so the Handler's own handleMessage also runs.
        return false;
    }
}
