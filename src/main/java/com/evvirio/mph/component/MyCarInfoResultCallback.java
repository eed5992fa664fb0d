/*
 * Routes each server reply for the local car list by msg.what, after reading the ret code from the
 * json_result string in the message bundle. A code-4 reply always opens a confirm prompt whose two
 * buttons come back to onClick here, and confirming calls submitCarInfo on the activity. Any other
 * reply shows a toast when ret is 1 and acts only when ret is 0; other ret values are ignored. The
 * delete branch needs the activity's selectedIndex to still point at the car whose delete was
 * sent.
 */
package com.evvirio.mph.component;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.example.trafficmanager3.R;
import com.evvirio.mph.appglobal.MyApplication;
import com.evvirio.mph.errors.ErrorMessages;
import com.evvirio.mph.ui.admin.PromptDialogBuilder;
import com.evvirio.mph.ui.illegalquery.MyCarInfo;
import com.evvirio.mph.util.AppUtils;

/**
 * Handles replies for the local car list, as NoLocalCarInfoHandler does for non-local cars. msg.what:
 * 0 car list, 1 delete, 2 car detail, 3 add-car check, 4 delete check; it also answers the delete prompt.
 */
class MyCarInfoResultCallback implements Handler.Callback, DialogInterface.OnClickListener {

    final ActivityMyCarInfo carInfoActivity;

    MyCarInfoResultCallback(ActivityMyCarInfo info) {
        carInfoActivity = info;
    }

    @Override
    public boolean handleMessage(Message msg) {
        Bundle bundle = msg.getData();
        // A message without bundle data leaves resultJson null, and that null is still handed to
        // the AppUtils parsers.
        String resultJson = bundle != null ? bundle.getString("json_result") : null;
        int ret = AppUtils.parseRet(resultJson);
        if (msg.what == 4) {
            // When the check answers ret 1, its own content becomes the prompt text; any other ret
            // falls back to the default prompt string, so the prompt opens whatever the reply
            // says.
            String promptContent = ret == 1 ? AppUtils.parseContent(resultJson)
                    : carInfoActivity.getString(R.string.activity_my_car_info_prompt);
            new PromptDialogBuilder(carInfoActivity).setMessage(promptContent)
                    .setPositiveButton(R.string.prompt_sure_title, this)
                    .setNegativeButton(R.string.prompt_cancel_title, this).create().show();
        } else if (ret == 1) {
            // The add check refuses with its own text; the others map the error code.
            Toast.makeText(carInfoActivity.getApplicationContext(), msg.what == 3 ? AppUtils.parseContent(resultJson)
                    : (CharSequence) ErrorMessages.errorMessages.get(Integer.valueOf(AppUtils.parseMassage(resultJson))),
                    Toast.LENGTH_SHORT).show();
        } else if (ret == 0) {
            switch (msg.what) {
            case 0:
                carInfoActivity.showCarList(AppUtils.parseContent(resultJson));
                break;
            case 1:
                // The plate is read before the row is removed below, because removing the row
                // shifts the indexes and selectedIndex would then name another car.
                String plate = ((MyCarInfo) carInfoActivity.carInfos.get(carInfoActivity.selectedIndex)).getPlateNumber();
                // The car is removed from the user info under the area prefix string joined
                // directly to the plate.
                MyApplication.userInfo.removeCar(carInfoActivity.getString(R.string.activity_add_car_info_area) + plate);
                // The changed user info is written back to the user file at once, so the stored
                // copy matches the list on screen.
                AppUtils.saveUserFile(carInfoActivity.getApplicationContext(), MyApplication.userInfo.toJsonString());
                // The alarm prompt stored for this phone and plate is dropped together with the
                // car.
                AppUtils.removeAlarmPrompt(carInfoActivity.getApplicationContext(), MyApplication.userInfo.getPhone(), plate);
                carInfoActivity.carInfos.remove(carInfoActivity.selectedIndex);
                carInfoActivity.carInfoAdapter.notifyDataSetChanged();
                // Three cars is the count at which the add button stays hidden; falling below it
                // shows the button again.
                if (carInfoActivity.carInfos.size() < 3) {
                    carInfoActivity.addButton.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                Intent detailIntent = new Intent(carInfoActivity.getApplicationContext(), ActivityIllegalCarDetail.class);
                // The detail screen receives the reply content under the "test" key, together with
                // query_type 2.
                detailIntent.putExtra("test", AppUtils.parseContent(resultJson)).putExtra("query_type", 2);
                carInfoActivity.startActivity(detailIntent);
                break;
            case 3:
                // The add screen is started for a result with request code 0, so the activity
                // hears when it closes.
                carInfoActivity.startActivityForResult(new Intent(carInfoActivity.getApplicationContext(),
                        ActivityAddMyCar.class), 0);
                break;
            default:
                break;
            }
        }
        // Returning false lets the Handler also run its own handleMessage after this callback.
        return false;
    }

    /** The delete prompt: confirming sends the delete, cancelling only closes it. */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The same listener serves both prompt buttons, so any button other than the positive one
        // only cancels.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            carInfoActivity.submitCarInfo();
        } else {
            dialog.cancel();
        }
    }
}
