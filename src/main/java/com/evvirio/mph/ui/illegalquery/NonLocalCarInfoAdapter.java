/*
 * Binds a list of MyCarInfo rows to the my_nolocal_car_info_item layout and reports button taps as
 * NonLocalActionListener calls. Each call carries the row index and action 1 for delete, 2 for
 * update or 0 for details. It uses the same holder-and-tag recycling as CarInfoAdapter, but shows
 * the plate without an area prefix. It adds a red check-status line, driven by the item's color
 * field, which also decides whether the illegal section is visible.
 */
package com.evvirio.mph.ui.illegalquery;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.trafficmanager3.R;

import java.util.List;

public class NonLocalCarInfoAdapter extends BaseAdapter {
    private Context context;
    private List carList;
    /**
     * Read by the click listener classes when a tap happens; while it is null, taps do nothing.
     */
    NonLocalActionListener listener;

    public NonLocalCarInfoAdapter(Context context) {
        this.context = context;
    }

    public void setListener(NonLocalActionListener listener) {
        this.listener = listener;
    }

    public void setCarList(List list) {
        this.carList = list;
    }

    public int getCount() {
        return this.carList != null ? this.carList.size() : 0;
    }

    public Object getItem(int position) {
        return this.carList.get(position);
    }

    public long getItemId(int position) {
        return (long) position;
    }

    public View getView(final int index, View convertView, ViewGroup parent) {
        NonLocalCarInfoViewHolder holder;
        // With no view to recycle, a row is inflated and all ten of its views are cached in the
        // holder tag.
        if (convertView == null) {
            holder = new NonLocalCarInfoViewHolder(this);
            convertView = LayoutInflater.from(this.context).inflate(R.layout.my_nolocal_car_info_item, null);
            holder.plate = (TextView) convertView.findViewById(R.id.plate);
            holder.carType = (TextView) convertView.findViewById(R.id.car_type);
            holder.status = (TextView) convertView.findViewById(R.id.status);
            holder.validityTime = (TextView) convertView.findViewById(R.id.validity_time);
            holder.illegalNumber = (TextView) convertView.findViewById(R.id.illegal_numer);
            holder.deleteButton = (Button) convertView.findViewById(R.id.delete);
            holder.updateButton = (Button) convertView.findViewById(R.id.update);
            holder.detailsButton = (Button) convertView.findViewById(R.id.illegal_details);
            holder.checkStatus = (TextView) convertView.findViewById(R.id.check_status);
            holder.illegalLayout = (LinearLayout) convertView.findViewById(R.id.activity_my_drivce_licence_illegal);
            convertView.setTag(holder);
        } else {
            holder = (NonLocalCarInfoViewHolder) convertView.getTag();
        }
        // A null entry leaves a recycled row's texts, status and section visibility as they were;
        // the buttons are still rewired below.
        if (this.carList.get(index) != null) {
            holder.plate.setText(((MyCarInfo) this.carList.get(index)).getPlateNumber());
            holder.carType.setText(((MyCarInfo) this.carList.get(index)).getEngineNumber());
            holder.status.setText(((MyCarInfo) this.carList.get(index)).getOwnerName());
            holder.validityTime.setText(((MyCarInfo) this.carList.get(index)).getVehicleType());
            holder.illegalNumber.setText(String.format(this.context.getString(R.string.activity_my_car_info_illegal_unit), new Object[]{((MyCarInfo) this.carList.get(index)).getBrand()}));
            // For color 0 the status shows the in-progress string and the illegal section is
            // hidden. For 1 it shows the success string and the section is shown. For 2 it shows
            // the failure string, a comma and the register date, and the section is hidden. Any
            // other code leaves the status empty and the section as the recycled row had it.
            String checkStatus = "";
            if ("0".equals(((MyCarInfo) this.carList.get(index)).getColor())) {
                checkStatus = this.context.getString(R.string.activity_my_drivce_check_status_doing);
                holder.illegalLayout.setVisibility(View.GONE);
            } else if ("1".equals(((MyCarInfo) this.carList.get(index)).getColor())) {
                checkStatus = this.context.getString(R.string.activity_my_drivce_check_status_success);
                holder.illegalLayout.setVisibility(View.VISIBLE);
            } else if ("2".equals(((MyCarInfo) this.carList.get(index)).getColor())) {
                checkStatus = this.context.getString(R.string.activity_my_drivce_check_status_fail) + ",";
                checkStatus = checkStatus + ((MyCarInfo) this.carList.get(index)).getRegisterDate();
                holder.illegalLayout.setVisibility(View.GONE);
            }
            // For an empty status the span runs from 0 to 0, so nothing is colored.
            SpannableStringBuilder style = new SpannableStringBuilder(checkStatus);
            // The whole status is red, and text inserted at its end would be red too.
            style.setSpan(new ForegroundColorSpan(Color.RED), 0, checkStatus.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.checkStatus.setText(style);
        }
        // Listeners are replaced on every bind so they carry this row's index, not the one the
        // recycled view had before.
        holder.deleteButton.setOnClickListener(new NonLocalDeleteClickListener(this, index));
        holder.updateButton.setOnClickListener(new NonLocalUpdateClickListener(this, index));
        holder.detailsButton.setOnClickListener(new NonLocalDetailsClickListener(this, index));
        return convertView;
    }
}
