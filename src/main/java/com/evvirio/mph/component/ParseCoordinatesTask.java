/*
 * Turns a JSON array of road items into Points for the navigation map and posts the list to the
 * screen's handler. An item is used only if it has coorx and coory values that parse as numbers.
 * These are converted by AppUtils.convertCoordinate and combined with the item's address and
 * roadcode.
 */
package com.evvirio.mph.component;

import android.os.Message;

import com.evvirio.mph.geo.Point;
import com.evvirio.mph.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses coordinate items into Points off the main thread and hands them to naviMapHandler as what=1.
 * Does nothing when naviMapHandler is null.
 */
class ParseCoordinatesTask implements Runnable {

    private final JSONArray jsonItems;
    final ActivityNaviMap naviMapActivity;

    ParseCoordinatesTask(ActivityNaviMap map, JSONArray items) {
        naviMapActivity = map;
        jsonItems = items;
    }

    @Override
    public void run() {
        if (null != naviMapActivity.naviMapHandler) {
            List<Point> pointList = new ArrayList<Point>();
            try {
                for (int i = 0; i < jsonItems.length(); i++) {
                    // getJSONObject throws when an entry is not an object; the outer catch then
                    // ends the loop, but the points gathered so far are still sent.
                    JSONObject item = jsonItems.getJSONObject(i);

                    Point point = new Point();
                    // items without coordinates are skipped
                    if ("".equals(item.optString("coorx")) || "".equals(item.optString("coory"))) {
                        continue;
                    }

                    // parseDouble throws NumberFormatException on text that is not a number;
                    // such items are skipped.
                    double coorx;
                    double coory;
                    try {
                        coorx = Double.parseDouble(item.optString("coorx"));
                        coory = Double.parseDouble(item.optString("coory"));
                    } catch (NumberFormatException e) {
                        continue;
                    }

                    // convertCoordinate takes coory first and coorx second; its result is read as
                    // longitude at index 0 and latitude at index 1.
                    double[] coord = AppUtils.convertCoordinate(coory, coorx);

                    point.setAddress(item.optString("address"));
                    point.setName(item.optString("roadcode"));
                    point.setLatitude(coord[1]);
                    point.setLongitude(coord[0]);
                    pointList.add(point);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Example: three items, one of them with an empty coory, produce a two-point list that
            // is sent as what 1.
            Message msg = new Message();
            msg.obj = pointList;
            msg.what = 1;
            naviMapActivity.naviMapHandler.sendMessage(msg);
        }
    }
}
