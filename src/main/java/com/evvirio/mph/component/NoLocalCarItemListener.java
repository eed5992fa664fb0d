/*
 * Routes an action on one car in the non-local car list back to the screen. The position is first
 * stored in selectedIndex, which the delete reply in NoLocalCarInfoHandler reads later. Action 0
 * requests details, 1 requests a delete, and 2 opens the update screen with that car; any other
 * value does nothing.
 */
package com.evvirio.mph.component;

import android.content.Intent;
import android.os.Parcelable;

import com.evvirio.mph.ui.illegalquery.NonLocalActionListener;

class NoLocalCarItemListener implements NonLocalActionListener {

    final ActivityMyNoLocalCarInfo noLocalCarActivity;

    NoLocalCarItemListener(ActivityMyNoLocalCarInfo info) {
        noLocalCarActivity = info;
    }

    @Override
    public void onNonLocalAction(int position, int action) {
        noLocalCarActivity.selectedIndex = position;

        switch (action) {
        case 0:
            noLocalCarActivity.requestCarDetail();
            break;
        case 1:
            noLocalCarActivity.requestDeleteCar();
            break;
        case 2:
            Intent updateIntent = new Intent(noLocalCarActivity.getApplicationContext(),
                    ActivityUpdateMyCar.class);
            updateIntent.putExtra("CarInfo",
                    (Parcelable) noLocalCarActivity.carInfoList.get(position));
            noLocalCarActivity.startActivity(updateIntent);
            break;
        default:
            break;
        }
    }
}
