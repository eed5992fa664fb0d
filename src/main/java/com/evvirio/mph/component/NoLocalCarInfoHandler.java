/*
 * Handles server replies for the screen that lists the user's non-local cars, dispatched by
 * msg.what: 0 loads the car list, 1 finishes a delete, 2 opens a car's detail page, 3 opens the
 * add-car screen, and 4 shows a prompt before a query. Replies arrive as JSON under "json_result",
 * and AppUtils.parseRet picks success (0) or failure (1); other codes are ignored. Deletes rely on
 * selectedIndex, which NoLocalCarItemListener sets before it calls requestDeleteCar.
 */
package com.evvirio.mph.component;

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

class NoLocalCarInfoHandler implements Handler.Callback {

    final ActivityMyNoLocalCarInfo noLocalCarActivity;

    NoLocalCarInfoHandler(ActivityMyNoLocalCarInfo info) {
        noLocalCarActivity = info;
    }

    @Override
    public boolean handleMessage(Message msg) {
        Bundle bundle = msg.getData();
        String resultJson = null;
        if (bundle != null) {
            resultJson = bundle.getString("json_result");
        }

        switch (msg.what) {
        case 0:
            switch (AppUtils.parseRet(resultJson)) {
            case 0:
                noLocalCarActivity.parseCarList(AppUtils.parseContent(resultJson));
                break;
            case 1:
                // The parseMassage code becomes an Integer key into ErrorMessages.errorMessages,
                // and the text found there is the toast message.
                Toast.makeText(noLocalCarActivity.getApplicationContext(),
                        (CharSequence) ErrorMessages.errorMessages.get(Integer.valueOf(AppUtils.parseMassage(resultJson))),
                        Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
            }
            break;
        case 1:
            switch (AppUtils.parseRet(resultJson)) {
            case 0:
                // Delete succeeded. The area prefix plus the deleted car's plate is removed from
                // the user's cars and saved. selectedIndex must still point at that car, so the list removal comes
                // after these reads.
                MyApplication.userInfo.removeCar(noLocalCarActivity
                        .getString(R.string.activity_add_car_info_area)
                        + ((MyCarInfo) noLocalCarActivity.carInfoList.get(noLocalCarActivity.selectedIndex))
                                .getPlateNumber());
                // Saving right after removeCar writes the reduced car list to the user file.
                AppUtils.saveUserFile(noLocalCarActivity.getApplicationContext(),
                        MyApplication.userInfo.toJsonString());

                // Drops alarm prompts for that plate kept under the user's phone.
                AppUtils.removeAlarmPrompt(noLocalCarActivity.getApplicationContext(),
                        MyApplication.userInfo.getPhone(), ((MyCarInfo) noLocalCarActivity.carInfoList
                                .get(noLocalCarActivity.selectedIndex)).getPlateNumber());

                noLocalCarActivity.carInfoList.remove(noLocalCarActivity.selectedIndex);
                noLocalCarActivity.adapter.setCarList(noLocalCarActivity.carInfoList);
                noLocalCarActivity.adapter.notifyDataSetChanged();
                // Example: deleting one of four cars leaves three, so the add button shows again;
                // if four or more cars remain, its visibility is left as it was.
                if (noLocalCarActivity.carInfoList.size() <= 3) {
                    noLocalCarActivity.addButton.setVisibility(View.VISIBLE);
                }
                break;
            case 1:
                Toast.makeText(noLocalCarActivity.getApplicationContext(),
                        (CharSequence) ErrorMessages.errorMessages.get(Integer.valueOf(AppUtils.parseMassage(resultJson))),
                        Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
            }
            break;
        case 2:
            switch (AppUtils.parseRet(resultJson)) {
            case 0:
                String resultContent = AppUtils.parseContent(resultJson);
                // The detail screen receives the raw reply content under the key "test", with
                // query_type 2.
                Intent detailIntent = new Intent(noLocalCarActivity.getApplicationContext(),
                        ActivityIllegalCarDetail.class);
                Bundle detailBundle = new Bundle();
                detailBundle.putString("test", resultContent);
                detailBundle.putInt("query_type", 2);
                detailIntent.putExtras(detailBundle);
                noLocalCarActivity.startActivity(detailIntent);
                break;
            case 1:
                Toast.makeText(noLocalCarActivity.getApplicationContext(),
                        (CharSequence) ErrorMessages.errorMessages.get(Integer.valueOf(AppUtils.parseMassage(resultJson))),
                        Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
            }
            break;

        case 3:
            switch (AppUtils.parseRet(resultJson)) {
            case 0:
                noLocalCarActivity.startActivityForResult(new Intent(
                        noLocalCarActivity.getApplicationContext(), ActivityAddMyNoLocalCar.class),
                        0);
                break;
            case 1:
                // Unlike the other failure branches, this toast shows the reply content itself
                // rather than a mapped error message.
                Toast.makeText(noLocalCarActivity.getApplicationContext(),
                        AppUtils.parseContent(resultJson),
                        Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
            }
            break;
        case 4:
            // The string resource is the default prompt text and is kept unless parseRet returns
            // 1.
            String promptContent = noLocalCarActivity
                    .getString(R.string.activity_my_car_info_prompt);
            // the server may supply its own prompt text
            switch (AppUtils.parseRet(resultJson)) {
            case 1:
                promptContent = AppUtils.parseContent(resultJson);
                break;
            default:
                break;
            }

            // Confirm sends the query request through CarInfoConfirmListener, and cancel only
            // closes the dialog.
            PromptDialogBuilder dialogBuilder = new PromptDialogBuilder(noLocalCarActivity);
            dialogBuilder.setMessage(promptContent)
                    .setPositiveButton(R.string.prompt_sure_title,
                            new CarInfoConfirmListener(NoLocalCarInfoHandler.this))
                    .setNegativeButton(R.string.prompt_cancel_title,
                            new CarInfoCancelListener(NoLocalCarInfoHandler.this));
            dialogBuilder.create().show();
            break;
        default:
            break;
        }
        // False leaves the message unconsumed, so the Handler's own handleMessage also runs.
        return false;
    }
}
