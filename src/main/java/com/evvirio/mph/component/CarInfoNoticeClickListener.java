/*
 * Shows a notice dialog that cannot be cancelled when its view is tapped. The confirm and cancel
 * listeners receive this object so they can reach the no-local-car screen, and confirming goes on
 * to requestAddCar.
 */
package com.evvirio.mph.component;

import android.app.AlertDialog;
import android.view.View;

class CarInfoNoticeClickListener implements View.OnClickListener {

    final ActivityMyNoLocalCarInfo noLocalCarActivity;

    CarInfoNoticeClickListener(ActivityMyNoLocalCarInfo info) {
        noLocalCarActivity = info;
    }

    @Override
    public void onClick(View v) {
        // The builder takes the activity as its context, so the dialog is shown in that screen's
        // window.
        AlertDialog.Builder builder = new AlertDialog.Builder(noLocalCarActivity);
        builder.setTitle("提示");
        builder.setMessage("按照公安部《公安机关公民个人信息安全管理规定》有关要求，为保障机动车主信息安全，请非津牌照机动车主提供您的车主半身免冠照片（照片不得佩戴眼镜、假发及首饰等物品，并确保露出双肩）、车主身份证照片、车主机动车行驶证正证反正面照片，并填写相关车辆信息。")
                .setCancelable(false)
                .setPositiveButton("确定", new NoticeConfirmListener(CarInfoNoticeClickListener.this))
                .setNegativeButton("取消", new NoticeCancelListener(CarInfoNoticeClickListener.this));
        AlertDialog alert = builder.create();
        alert.show();
    }
}
