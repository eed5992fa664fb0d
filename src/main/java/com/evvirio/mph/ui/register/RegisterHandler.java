/*
 * Receives the result of a registration submit as a message whose data bundle holds the server
 * JSON under json_result, and turns it into user feedback on the owning StructRegister's context.
 * A success result shows a toast and opens ActivityLogin. A failure result shows the error text
 * looked up by the message number parsed from the same JSON.
 */
package com.evvirio.mph.ui.register;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.evvirio.mph.component.ActivityLogin;
import com.evvirio.mph.errors.ErrorMessages;
import com.evvirio.mph.util.AppUtils;

/***
 * 处理注册提交的返回信息
 */
class RegisterHandler extends Handler {

    final StructRegister register;

    RegisterHandler(StructRegister parent) {
        register = parent;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        String s = null;
        Bundle b = msg.getData();
        if (b != null)
            s = b.getString("json_result");
        switch (msg.what) {
            case 2: // 提交结果
                // Only results 0 and 1 are acted on. Any other value, and any msg.what other than
                // 2, leaves the screen unchanged.
                switch (AppUtils.parseRet(s)) {
                    case 0:
                        Toast.makeText(register.context, "注册成功,请登录", Toast.LENGTH_SHORT).show();
                        register.context.startActivity(new Intent(register.context, ActivityLogin.class));
                        break;
                    case 1:
                        int i = AppUtils.parseMassage(s);
                        Toast.makeText(register.context, (CharSequence) ErrorMessages.errorMessages.get(i), Toast.LENGTH_SHORT).show();
                        break;
                }
                break;

        }

    }
}
