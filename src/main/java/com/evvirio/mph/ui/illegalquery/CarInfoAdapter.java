/*
 * Binds a list of MyCarInfo rows to the my_car_info_item layout and turns the three buttons on
 * each row into CarActionListener calls. The owner calls setCarList and setListener. getView then
 * inflates or reuses a row, keeps its views in a CarInfoViewHolder stored as the view tag, and
 * fills the texts from the item. It also wires Delete, Update and Details listeners that carry the
 * row index and report actions 1, 2 and 0.
 */
package com.evvirio.mph.ui.illegalquery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.example.trafficmanager3.R;
import com.evvirio.mph.util.AppUtils;

import java.util.List;

public class CarInfoAdapter extends BaseAdapter {
    private Context context;
    private List carList;
    /**
     * Package-visible so the click listener classes read it when a tap happens; while it is null,
     * taps do nothing.
     */
    CarActionListener listener;

    public CarInfoAdapter(Context context) {
        this.context = context;
    }

    public void setListener(CarActionListener listener) {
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
        return position;
    }

    public View getView(final int index, View convertView, ViewGroup parent) {
        CarInfoViewHolder holder;
        // With no view to recycle, a row is inflated and its views are looked up once and kept in
        // the holder tag, so later binds skip findViewById.
        if (convertView == null) {
            holder = new CarInfoViewHolder(this);
            convertView = LayoutInflater.from(this.context).inflate(R.layout.my_car_info_item, null);
            holder.plate = (TextView) convertView.findViewById(R.id.plate);
            holder.carType = (TextView) convertView.findViewById(R.id.car_type);
            holder.status = (TextView) convertView.findViewById(R.id.status);
            holder.validityTime = (TextView) convertView.findViewById(R.id.validity_time);
            holder.illegalNumber = (TextView) convertView.findViewById(R.id.illegal_numer);
            holder.deleteButton = (Button) convertView.findViewById(R.id.delete);
            holder.updateButton = (Button) convertView.findViewById(R.id.update);
            holder.detailsButton = (Button) convertView.findViewById(R.id.illegal_details);
            convertView.setTag(holder);
        } else {
            holder = (CarInfoViewHolder) convertView.getTag();
        }
        // A null entry sets no text, so a recycled row keeps what it last showed; the buttons are
        // still rewired below.
        if (this.carList.get(index) != null) {
            // The plate view shows the area string followed by the plate number. The next views
            // receive engine number, owner name, vehicle type and the brand formatted through the
            // illegal-unit string.
            holder.plate.setText(this.context.getString(R.string.activity_add_car_info_area) + ((MyCarInfo) this.carList.get(index)).getPlateNumber());
            holder.carType.setText(((MyCarInfo) this.carList.get(index)).getEngineNumber());
            holder.status.setText(((MyCarInfo) this.carList.get(index)).getOwnerName());
            holder.validityTime.setText(((MyCarInfo) this.carList.get(index)).getVehicleType());
            holder.illegalNumber.setText(String.format(this.context.getString(R.string.activity_my_car_info_illegal_unit), new Object[]{((MyCarInfo) this.carList.get(index)).getBrand()}));
            // When AppUtils.startsWithE is true for the plate, update is hidden and unclickable.
            // The else branch restores both, since a recycled row may carry the hidden state.
            if (AppUtils.startsWithE(((MyCarInfo) this.carList.get(index)).getPlateNumber())) {
                holder.updateButton.setVisibility(View.INVISIBLE);
                holder.updateButton.setClickable(false);
            } else {
                holder.updateButton.setVisibility(View.VISIBLE);
                holder.updateButton.setClickable(true);
            }
        }
        // Listeners are replaced on every bind so each carries the index of the row shown now.
        holder.deleteButton.setOnClickListener(new DeleteClickListener(this, index));
        holder.updateButton.setOnClickListener(new UpdateClickListener(this, index));
        holder.detailsButton.setOnClickListener(new DetailsClickListener(this, index));
        return convertView;
    }
}
