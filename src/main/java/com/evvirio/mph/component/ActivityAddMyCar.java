/*
 * Form for adding a car. initContentView inflates the layout and then initViews binds the widgets,
 * fills the day and car type spinners, sets a default reminder time of 20:00 in GMT+8, creates
 * callbackHandler and attaches the listener classes. validateInput normalizes the plate and engine
 * numbers, checks their lengths and stores them in fields. submitCarInfo reads those fields, which
 * only validateInput assigns, builds the request map and sends it with callbackHandler. hour,
 * minute and timeMillis hold the chosen reminder time, which the picker shares.
 */
package com.evvirio.mph.component;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.example.trafficmanager3.R;
import com.evvirio.mph.appglobal.MyApplication;
import com.evvirio.mph.ui.register.HelpDialogBuilder;
import com.evvirio.mph.util.JsonHelper;
import com.evvirio.mph.util.RequestHelper;

import app.common.strings.StringLookup;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 添加车辆
 * <p>
 * Activity布局：{@link R.layout#activity_add_car_info}
 * </p>
 */
public class ActivityAddMyCar extends ActivityBasic2 {

	/**
	 * "添加"按钮
	 */
	private Button saveButton;

	/**
	 * 查找按钮
	 */
	private Button findButton;

	/**
	 * 车牌号输入框
	 */
	private EditText plateNumberEdit;

	/**
	 * 车辆识别码输入框
	 */
	EditText engineNumberEdit;

	/**
	 * 报警时间按钮
	 */
	Button timeButton;

	/**
	 * 提醒日期下拉菜单
	 */
	Spinner daySpinner;

	/**
	 * 车辆类型下拉菜单
	 */
	Spinner carTypeSpinner;

	/**
	 * 提醒启用开关
	 */
	CheckBox promptCheckBox;

	/**
	 * 页面依赖的，用于处理传输数据的Handler，初始化之后传递给
	 * {@link RequestHelper}调用使用
	 */
	private Handler callbackHandler;

	/**
	 * 车牌号
	 */
	String plateNumber;

	/**
	 * 车辆识别码
	 */
	String engineNumber;

	//集合，用于存储车辆类型描述名
	private String[] carTypeDescriptions;
	//集合，用于存储车辆类型编号
	String[] carTypeNumbers;

	/**
	 * 时，用于生成提醒时间
	 */
	int hour;

	/**
	 * 分，用于生成提醒时间
	 */
	int minute;

	/**
	 * long型时间，用于生成提醒时间
	 */
	long timeMillis;

	/**
	 * 初始化页面使用的TextView页面输入框布局
	 * <ul>
	 * <li>{@link #saveButton}</li>
	 * <li>{@link #findButton}</li>
	 * <li>{@link #timeButton}</li>
	 * <li>{@link #plateNumberEdit}</li>
	 * <li>{@link #engineNumberEdit}</li>
	 * <li>{@link #daySpinner}</li>
	 * <li>{@link #carTypeSpinner}</li>
	 * <li>{@link #promptCheckBox}</li>
	 * <li>{@link #alarmLayout}</li>
	 * </ul>
	 */
	private void initViews() {
		// findViewById finds these views only because initContentView inflates the layout before
		// it calls initViews.
		saveButton = (Button) findViewById(R.id.save);
		findButton = (Button) findViewById(R.id.find);
		timeButton = (Button) findViewById(R.id.time);
		plateNumberEdit = (EditText) findViewById(R.id.plate_number);
		engineNumberEdit = (EditText) findViewById(R.id.engine_number);
		daySpinner = (Spinner) findViewById(R.id.day);
		carTypeSpinner = (Spinner) findViewById(R.id.car_type);
		promptCheckBox = (CheckBox) findViewById(R.id.prompt);
		alarmLayout = (LinearLayout) findViewById(R.id.alarm_layout);

		// 用于存储车辆类型描述名
		carTypeDescriptions = getResources().getStringArray(
				R.array.cartypedescription);
		// 用于存储车辆类型编号（调用后台接口使用
		carTypeNumbers = getResources().getStringArray(R.array.cartypenumber);

		// 设置提醒日期下拉菜单
		ArrayAdapter<String> dayAdapter = new ArrayAdapter<String>(this,
				R.layout.spinner_item, dayOptions);
		// dayOptions and defaultOffset are field initializers, so they are already set when
		// initViews runs.
		daySpinner.setAdapter(dayAdapter);
		// defaultOffset 1 preselects the second option, 前一天.
		daySpinner.setSelection(defaultOffset);

		// 设置车辆类型下拉菜单
		ArrayAdapter<String> carTypeAdapter = new ArrayAdapter<String>(this,
				R.layout.spinner_item, carTypeDescriptions);
		// The spinner is backed by the descriptions, and submitCarInfo uses its selected position
		// to index carTypeNumbers, so both arrays must line up index by index.
		carTypeSpinner.setAdapter(carTypeAdapter);
		// Preselects the second car type, so the array needs at least two entries.
		carTypeSpinner.setSelection(1);

		// 设置提醒时间
		Calendar calendar = Calendar.getInstance();
		// The zone is set before the fields, so 20:00:00 is taken in GMT+8 and the milliseconds
		// keep their current value; on any day this is 12:00:00 UTC.
		calendar.setTimeZone(TimeZone.getTimeZone("GMT+8"));
		calendar.set(Calendar.HOUR_OF_DAY, 20);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		// timeMillis is the instant that both formatTime and showTimePicker read.
		timeMillis = calendar.getTimeInMillis();
		// Read back in the same zone, so hour is 20 and minute is 0.
		hour = calendar.get(Calendar.HOUR_OF_DAY);
		minute = calendar.get(Calendar.MINUTE);
		timeButton.setText(formatTime());

		// 用于处理传输数据返回Handler
		callbackHandler = new Handler(new AddCarHandlerCallback(this));
		bindListeners();
	}

	/**
	 * 为页面的几个按钮绑定监听事件
	 * <ul>
	 * <li>保存按钮监听事件</li>
	 * <li>查找按钮监听事件</li>
	 * <li>车牌输入框监听事件</li>
	 * <li>提醒时间按钮监听事件</li>
	 * <li>提醒开关监听事件</li>
	 * </ul>
	 */
	@SuppressWarnings("deprecation")
	private void bindListeners() {
		// 保存按钮
		saveButton.setOnClickListener(new AddMyCarClickListener(this));
		// 查找按钮
		findButton.setOnClickListener(new AddCarClickListener(this));
		// 车牌输入框
		plateNumberEdit.addTextChangedListener(
				new AddCarTextWatcher(this));
		// 提醒时间设置按钮
		timeButton.setOnClickListener(new AddCarClickListener2(this));
		// 推送开关
		promptCheckBox.setOnCheckedChangeListener(new AddMyCarSwitchListener(this));
	}

	/**
	 * 格式化时间，用于显示时间
	 * 
	 * @return 返回格式化后的时间字符串 (HH:mm)
	 */
	@SuppressWarnings("deprecation")
	final String formatTime() {
		// getInstance formats in the device's default zone, not in GMT+8, so a device set to UTC
		// shows the default 20:00 GMT+8 as 12:00.
		SimpleDateFormat format = (SimpleDateFormat) SimpleDateFormat
				.getInstance();
		// The pattern replaces the locale default and gives 24-hour text such as 08:05.
		format.applyPattern("HH:mm");
		return format.format(new Date(timeMillis));
	}

	/**
	 * 验证输入的车牌号和车辆识别码长度是否达到资源中配置的最小长度
	 * 
	 * @return 返回格式判断结果
	 */
	final boolean validateInput() {

		// 获得输入框内的值，并转成大写
		plateNumber = plateNumberEdit.getText().toString()
				.replaceAll("\\s*", "").toUpperCase(Locale.getDefault());
		// The pattern \\s* strips every whitespace character, so " ab 12 " becomes "AB12" before
		// the length check; plateNumber is stored even when the check fails.
		if (this.plateNumber
				.length() < getResources().getInteger(R.integer.plate_number_length)) {
			// Each failing field shows its own toast, and the method returns false at the first
			// one.
			Toast.makeText(
					this,
					getString(R.string.toast_error_plate_number_error),
					Toast.LENGTH_SHORT).show();
			return false;
		}
		// Reached only when the plate passes; the engine number is stripped the same way but keeps
		// its case.
		engineNumber = engineNumberEdit.getText().toString()
				.replaceAll("\\s*", "");
		if (this.engineNumber.length() < getResources()
				.getInteger(R.integer.engin_number_length)) {
			Toast.makeText(
					this,
					getString(R.string.toast_error_engine_number_error),
					Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}

	/**
	 * 显示车辆信息提示图片对话框
	 */
	final void showCarHint() {
		HelpDialogBuilder helpDialogBuilder = new HelpDialogBuilder(this);
		helpDialogBuilder.withImage(R.drawable.car_hint);
		Dialog dialog = helpDialogBuilder.createDialog();
		dialog.show();
	}

	/**
	 * 显示时间选择对话框
	 */
	final void showTimePicker() {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeZone(TimeZone.getTimeZone("GMT+8"));
		// The picker opens at the stored time read in GMT+8, and its listener receives this same
		// calendar to update.
		calendar.setTimeInMillis(timeMillis);
		TimePickerDialog dialog = new TimePickerDialog(this,
				new AddCarTimeSetListener(this, calendar) , 
				calendar.get(Calendar.HOUR_OF_DAY),
				calendar.get(Calendar.MINUTE), true);
		dialog.show();
	}

	/**
	 * 根据输入内容，获取并构造数据，并调用请求方法发送数据
	 */
	final void submitCarInfo() {
		switch (0) {
		case 1: {
			ByteArrayOutputStream byteArrayOutputStream = null;
			try {
				byteArrayOutputStream = new ByteArrayOutputStream();
				Bitmap bmp = null;
				bmp.compress(Bitmap.CompressFormat.JPEG, 100,
						byteArrayOutputStream);
				byteArrayOutputStream.flush();
				byteArrayOutputStream.close();
				Base64.encodeToString(byteArrayOutputStream.toByteArray(),
						Base64.DEFAULT);
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (byteArrayOutputStream != null) {
					try {
						byteArrayOutputStream.flush();
						byteArrayOutputStream.close();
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
		/* 组织请求参数 */
		// 获得用户名
		String userName = MyApplication.userInfo.getPhone();
		// 创建存取数据集合
		HashMap map = RequestHelper.buildRequestParams(userName, JsonHelper
				.toJsonString(RequestHelper.buildCarParams(
						engineNumber,
						new StringBuilder(
								getString(R.string.activity_add_car_info_area))
								.append(plateNumber).toString(),
						engineNumberEdit.getText().toString(),
						carTypeNumbers[carTypeSpinner.getSelectedItemPosition()],
						"0")));
		// 创建发送请求方法
		RequestHelper.sendRequest( 
				ActivityAddMyCar.this,
				StringLookup.get("gw"),
				StringLookup.get("pr"),
				JsonHelper.toJson(map).toString(),
				ActivityAddMyCar.this, callbackHandler, 1,
				false);
	}

	/**
	 * "日期选择"下拉列表选项
	 */
	private String[] dayOptions = { "当天", "前一天" };

	/**
	 * 提醒日期下拉菜单的默认选项
	 */
	private final int defaultOffset = 1;

	/**
	 * 包含"日期选择"、"车辆类型"和设置提醒时间的布局，当没有选择“提示”按钮时，该布局不可见
	 */
	LinearLayout alarmLayout;

	/**
	 * 初始化页面布局及视图
	 */
	@Override
	public void initContentView() {
		RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		LayoutInflater inflater = LayoutInflater.from(this);
		// initViews runs right after this call and looks up views by id, so it must stay after the
		// inflation.
		inflateContentView(inflater, layoutParam, R.layout.activity_add_car_info,
				1);
		// 开始绘制视图
		initViews();
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// actionBar and messageBar are used right after super.onCreate, so they must be set by
		// then.
		super.onCreate(savedInstanceState);
		actionBar.setTitle(getResources().getString(
				R.string.activity_my_licence_my_car));
		messageBar.setVisibility(View.GONE);
	}
}
