/*
 * Shows the quick-deal places for one area. onCreate reads the area name from the "area" intent
 * extra into a static field, initContentView keeps the inflated view as the list, and onResume
 * passes the area to that list each time the screen returns, so onResume relies on initContentView
 * having assigned placeDetailList.
 */
package com.evvirio.mph.component;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.RelativeLayout;

import com.example.trafficmanager3.R;
import com.evvirio.mph.ui.quickdeal.ListQuickDealPlaceDetail;

public class ActivityQuicklyDealPlaceDetail extends ActivityBasic2 {
        /**
         * Static, so every instance shares it: opening another detail screen overwrites it, and it
         * is null when the "area" extra is missing.
         */
        public static String areaName;
        
        ListQuickDealPlaceDetail placeDetailList;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                actionBar.setTitle(this.getResources().getString(
                                R.string.lab_quickly_deal)); // 设置标题信息
                areaName=getIntent().getStringExtra("area");
                this.messageBar.setVisibility(View.GONE);
        }

        @Override
        protected void onResume() {
                super.onResume();
                // The area is reapplied on every resume, not only the first.
                placeDetailList.setArea(areaName);
        }

        @Override
        public void initContentView() {
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                                LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
                placeDetailList=(ListQuickDealPlaceDetail) inflateContentView(LayoutInflater.from(ActivityQuicklyDealPlaceDetail.this), lp, R.layout.activity_quick_deal_place_detail,1);
        }

}
