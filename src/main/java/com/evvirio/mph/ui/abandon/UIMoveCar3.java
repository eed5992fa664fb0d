/*
 * Form for asking another driver to move their car with a typed description. Inflation looks up
 * the plate and description fields, the request button and the city selector, then applies the
 * default city choice. A click builds a map of id, phone, plate, message and time, shows dialog 1
 * on the hosting activity, and builds request parameters from that map's JSON. The handler made in
 * the constructor holds this view and toasts through its context.
 */
package com.evvirio.mph.ui.abandon;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.example.trafficmanager3.R;
import com.evvirio.mph.appglobal.MyApplication;
import com.evvirio.mph.component.ActivityBasic;
import com.evvirio.mph.util.AppUtils;
import com.evvirio.mph.util.JsonHelper;
import com.evvirio.mph.ui.widget.StructCitySelector;
import app.common.strings.StringLookup;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;

public class UIMoveCar3 extends LinearLayout implements View.OnClickListener {

	// ----------------- Fields -------------------------------
	Context context;
	Resources resources;

	Button requestButton;

	StructCitySelector citySelector;
	EditText plateNumberEdit;
	EditText descriptionEdit;

	MoveCar3Handler handler;

	//--------------Constructor ---------------
	public UIMoveCar3(Context context) {
		// This constructor leaves context, resources and handler unset, and onFinishInflate reads
		// context. The view therefore needs to be built through the attribute constructor.
		super(context, null);
	}

	public UIMoveCar3(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.context = context;
		resources = this.context.getResources();

		handler = new MoveCar3Handler(this);
	}

	/**
	 * 事件处理
	 */
	@Override
	public void onClick(View v) {
		//上传照片(当前未启用)
		final int uploadMode = 0;
		switch (uploadMode) {
		case 1: {
			Bitmap bitmap = null;
			ByteArrayOutputStream bao = null;
			try {
				if (bitmap != null) {
					bao = new ByteArrayOutputStream();
					bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bao);
					bao.flush();
					bao.close();
					Base64.encodeToString(bao.toByteArray(), Base64.DEFAULT);
				}
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (bao != null) {
					try {
						bao.flush();
						bao.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			break;
		}
		default:
			break;
		}

		// The current millisecond time is used for both id and time, so the two fields always
		// match.
		String id = String.valueOf(System.currentTimeMillis());
		String phone = MyApplication.userInfo.getPhone();
		// The city selector's text and the typed plate number are joined with no separator.
		String plate = citySelector.getText() + plateNumberEdit.getText().toString();
		// The description is sent exactly as typed, so an empty field gives an empty message.
		String message = descriptionEdit.getText().toString();
		String time = id;

		HashMap<String, String> jsonMap = new HashMap<String, String>();
		jsonMap.put("id", id);
		jsonMap.put("phone", phone);
		jsonMap.put("plate", plate);
		jsonMap.put("message", message);
		jsonMap.put("time", time);

		// The context must be an ActivityBasic; any other host makes this cast throw
		// ClassCastException.
		ActivityBasic activity = (ActivityBasic)this.context;
		activity.showDialog(1);

        AppUtils.buildRequestParams(StringLookup.get("ae"), JsonHelper.toJson(jsonMap).toString(), true);
	}

	//----------- 内部事件处理 --------------

	/**
	 * 初始化
	 */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		//1>获取元素
		plateNumberEdit = (EditText) findViewById(R.id.plate_number);
		descriptionEdit = (EditText) findViewById(R.id.description_message);
		requestButton = (Button) findViewById(R.id.move_car_request);

		//2>设置事件处理器
		requestButton.setOnClickListener(this);

		// 设置车辆牌照缺省选择
		final Resources resources = context.getResources();
		int defaultSelectedItem = resources.getInteger(R.integer.dialog_default_selected_item);
		citySelector = (StructCitySelector)findViewById(R.id.city);
		// The integer resource sets the selector's starting choice, so the plate prefix has a
		// value before the first click.
		citySelector.applySelection(defaultSelectedItem);
	}

}
