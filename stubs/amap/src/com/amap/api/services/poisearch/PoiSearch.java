// Stands in for AMap's PoiSearch: keyword search over the place list in places.json (a class-path resource beside this class).
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PoiSearch {
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemDetailSearched(PoiItemDetail detail, int rCode);
    }

    /** A keyword, an optional kind and a preferred city (name, city code or ad code), one page at a time (pages from 0). */
    public static class Query {
        final String keyword;
        final String category;
        final String city;
        int pageNum;
        int pageSize = 20;

        public Query(String keyword, String category, String city) {
            this.keyword = keyword == null ? "" : keyword;
            this.category = category == null ? "" : category;
            this.city = city == null ? "" : city;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof Query)) {
                return false;
            }
            Query q = (Query) o;
            return keyword.equals(q.keyword) && category.equals(q.category) && city.equals(q.city)
                    && pageNum == q.pageNum && pageSize == q.pageSize;
        }

        @Override
        public int hashCode() {
            return (keyword + '|' + category + '|' + city).hashCode() * 31 + pageNum * 7 + pageSize;
        }
    }

    private static JSONArray places;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    /** Posts the page of places whose name or address holds the keyword (or that the keyword names), those in the city first. */
    public void searchPOIAsyn() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPoiSearched(search(query), 0);
                }
            }
        });
    }

    /** Posts the place with that id, or null when the list has none. */
    public void searchPOIDetailAsyn(final String poiId) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    JSONObject place = null;
                    for (int i = 0; place == null && i < places().length(); i++) {
                        if (places().optJSONObject(i).optString("id").equals(poiId)) {
                            place = places().optJSONObject(i);
                        }
                    }
                    listener.onPoiItemDetailSearched(place == null ? null : new PoiItemDetail(place.optString("id"),
                            pointOf(place), place.optString("name"), place.optString("address"),
                            place.optString("type", null)), 0);
                }
            }
        });
    }

    private static PoiResult search(Query q) {
        List<JSONObject> inCity = new ArrayList<JSONObject>();
        List<JSONObject> elsewhere = new ArrayList<JSONObject>();
        String key = q.keyword.trim();
        for (int i = 0; i < places().length(); i++) {
            JSONObject place = places().optJSONObject(i);
            String name = place.optString("name");
            boolean hit = key.length() > 0 && (name.contains(key) || place.optString("address").contains(key) || key.contains(name));
            if (hit && place.optString("type").contains(q.category)) {
                (isIn(place, q.city) ? inCity : elsewhere).add(place);
            }
        }
        Map<String, SuggestionCity> cities = new LinkedHashMap<String, SuggestionCity>();
        if (inCity.isEmpty() && q.city.length() > 0) {
            for (JSONObject place : elsewhere) {
                cities.put(place.optString("city"), new SuggestionCity(place.optString("city"),
                        place.optString("citycode"), place.optString("adcode")));
            }
        }
        inCity.addAll(elsewhere);
        ArrayList<PoiItem> page = new ArrayList<PoiItem>();
        for (int i = q.pageNum * q.pageSize; i >= 0 && i < inCity.size() && page.size() < q.pageSize; i++) {
            JSONObject place = inCity.get(i);
            page.add(new PoiItem(place.optString("id"), pointOf(place), place.optString("name"), place.optString("address")));
        }
        return new PoiResult(q, page, new ArrayList<SuggestionCity>(cities.values()));
    }

    private static boolean isIn(JSONObject place, String city) {
        return city.length() == 0 || place.optString("city").startsWith(city)
                || city.equals(place.optString("citycode")) || city.equals(place.optString("adcode"));
    }

    private static LatLonPoint pointOf(JSONObject place) {
        return new LatLonPoint(place.optDouble("lat"), place.optDouble("lon"));
    }

    private static synchronized JSONArray places() {
        if (places == null) {
            // Places come only from this bundled file, which is read once and then kept; AMap
            // answers POI searches from its online service instead, so no network is used here.
            InputStream in = PoiSearch.class.getResourceAsStream("places.json");
            if (in == null) {
                throw new IllegalStateException("places.json is not on the class path");
            }
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0;) {
                    out.write(buffer, 0, n);
                }
                in.close();
                places = new JSONArray(out.toString("UTF-8"));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        return places;
    }
}
