/*
 * Shows the quick-deal place screen: onCreate sets the shared quick-deal title and hides the
 * message bar, and initContentView inflates the place layout at full-parent size through the base
 * class's inflateContentView helper.
 */
package com.evvirio.mph.component;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.RelativeLayout;

import com.example.trafficmanager3.R;

public class ActivityQuicklyDealPlace extends ActivityBasic2{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            actionBar.setTitle(this.getResources().getString(
                            R.string.lab_quickly_deal)); // 设置标题信息
            this.messageBar.setVisibility(View.GONE);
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

            // The layout goes through the shared inflateContentView helper instead of being added
            // with addContentView.
            this.inflateContentView(LayoutInflater.from(ActivityQuicklyDealPlace.this), lp, R.layout.activity_quickly_deal_place,1);
    }
}
