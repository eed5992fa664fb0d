/*
 * Adapter callback for the car list. Every action first stores the row in selectedIndex, and the
 * edit action passes the carInfos entry at that row as the CarInfo extra.
 */
package com.evvirio.mph.component;

import android.content.Intent;
import android.os.Parcelable;

import com.evvirio.mph.ui.illegalquery.CarActionListener;

class MyCarInfoActionListener implements CarActionListener {

    final ActivityMyCarInfo carInfoActivity;

    MyCarInfoActionListener(ActivityMyCarInfo info) {
        carInfoActivity = info;
    }

    @Override
    public void onCarAction(int position, int action) {
        // Action 0 asks for details, 1 deletes, 2 opens the edit screen.
        carInfoActivity.selectedIndex = position;

        switch (action) {
        case 0:
            carInfoActivity.requestCarDetail();
            break;
        case 1:
            carInfoActivity.deleteCar();
            break;
        case 2:
            // Starts from the application context, and the list entry is cast to Parcelable for
            // the extra.
            carInfoActivity.startActivity(new Intent(carInfoActivity.getApplicationContext(),
                    ActivityUpdateMyCar.class).putExtra("CarInfo", (Parcelable) carInfoActivity.carInfos.get(position)));
            break;
        // Unknown actions do nothing here, but selectedIndex has already been changed above.
        default:
            break;
        }
    }
}
