/*
 * Turns the advanced car query result into navigation or an error toast. A code-1 message whose
 * JSON reply has ret 0 opens the car detail screen with the reply's content. Ret 1 shows the text
 * mapped from the reply's error code.
 */
package com.evvirio.mph.ui.abandon;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.evvirio.mph.component.ActivityIllegalCarDetail;
import com.evvirio.mph.errors.ErrorMessages;
import com.evvirio.mph.util.AppUtils;

class IllegalCarQueryHandler extends Handler {
	
	final StructIllegalCarQueryAdvPart queryPart;
	
	IllegalCarQueryHandler(StructIllegalCarQueryAdvPart queryPart) {
		this.queryPart = queryPart;
	}

	@Override
	public void handleMessage(Message msg) {
		
		super.handleMessage(msg);
		
		final Bundle data = msg.getData();
		String jsonResult = null;
		// A message without a bundle leaves the reply null, and the null is then passed to the
		// parsers as it is.
		if (data != null) {
			jsonResult = data.getString("json_result");
		}
		
		switch(msg.what) {
		case 1:

			final int ret = AppUtils.parseRet(jsonResult);
			switch(ret) {
			case 0: {
			AppUtils.parseContent(jsonResult);

			// 跳转车辆详细信息页面
			final Intent intent = new Intent(queryPart.context, ActivityIllegalCarDetail.class);
			
			final Bundle bundle = new Bundle();

			// The content is stored under the key "test", and query type 1 is added beside it, so
			// the detail screen receives both in its extras.
			bundle.putString("test", AppUtils.parseContent(jsonResult));

			// 查询类型
			bundle.putInt("query_type", 1);
			
			intent.putExtras(bundle);
			
			queryPart.context.startActivity(intent);
			
			break;
			}

			case 1: { // 错误, 显示错误信息
				final int errorCode = AppUtils.parseMassage(jsonResult);
				final CharSequence testToast = (CharSequence) ErrorMessages.errorMessages.get(errorCode);

				Toast.makeText(queryPart.context, testToast, Toast.LENGTH_SHORT).show();
				break;
			}
			}
			break;
		}
	}// end handleMessage
	
}
