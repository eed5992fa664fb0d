/*
 * One repeatable car entry in the registration form: it collects identity card, city prefix,
 * plate, engine number and car type, validates them, and converts between its fields and a JSON
 * object or flat map. The plate is split in two, with the first character in the city selector and
 * the rest in the plate input; setData splits it and getItemListHashMap rejoins it the same way.
 * The find button opens a help dialog with a hint picture, and the delete button removes the entry
 * from the view group that holds it.
 */
package com.evvirio.mph.ui.register;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.example.trafficmanager3.R;
import com.evvirio.mph.ui.widget.ItemView;
import com.evvirio.mph.ui.widget.StructCarTypeSelector;
import com.evvirio.mph.ui.widget.StructCitySelector;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加车辆信息
 */
public class StructRegisterCarItem extends LinearLayout implements View.OnClickListener, ItemView {

	StructCitySelector citySelector;// / 选择城市
	StructCarTypeSelector carTypeSelector;// /车型选择
	ImageView deleteButton;
	EditText identityCardInput;// / 输入身份证号
	EditText plateNumberInput;// / 输入车牌号
	EditText engineNumberInput;// / 输入发动机编号
	private Button findButton;

	AlertDialog firstDialog = null;
	AlertDialog secondDialog = null;
	AlertDialog thirdDialog = null;

	Resources resources;// 资源
	Context context;

	public StructRegisterCarItem(Context context) {
		super(context, null);
	}

	public StructRegisterCarItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		resources = this.context.getResources();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		identityCardInput = (EditText) findViewById(R.id.register_identity_card);
		plateNumberInput = (EditText) findViewById(R.id.register_plate_number);
		engineNumberInput = (EditText) findViewById(R.id.register_engine_number);
		carTypeSelector = (StructCarTypeSelector) findViewById(R.id.register_car_type);
		citySelector = (StructCitySelector) findViewById(R.id.register_city);

		// Both selectors start on the same item index, taken from one shared integer resource.
		int defaultSelect = context.getResources().getInteger(
				R.integer.dialog_default_selected_item);
		citySelector.applySelection(defaultSelect);
		carTypeSelector.applySelection(defaultSelect);

		findButton = (Button) findViewById(R.id.find);
		findButton.setOnClickListener(this);

		deleteButton = (ImageView) findViewById(R.id.car_del_button);
		deleteButton.setOnClickListener(this);
	}

	private boolean checkPlateNumber() {
		boolean ret = false;
		String plateNum = plateNumberInput.getText().toString();
		// The plate input must have exactly the configured length, not counting the city
		// character, which is held separately.
		if (plateNum == null
				|| plateNum.length() != resources
						.getInteger(R.integer.plate_number_length)) {
			Toast.makeText(context,
					resources.getString(R.string.toast_error_plate_number_error),
					Toast.LENGTH_SHORT).show();
		} else {
			ret = true;
		}
		return ret;
	}

	private boolean checkEngineNumber() {
		boolean ret = false;
		String engineNum = engineNumberInput.getText().toString();
		if (engineNum == null
				|| engineNum.length() != resources
						.getInteger(R.integer.engin_number_length)) {
			Toast.makeText(context,
					resources.getString(R.string.toast_error_engine_number_error),
					Toast.LENGTH_SHORT).show();
		} else {
			ret = true;
		}
		return ret;
	}

	private boolean checkCarType() {
		boolean ret = false;
		String carType = (String) carTypeSelector.getText();
		// If the selector still shows its prompt text, no choice has been made.
		if (carType == null || carType.equals("请选择车辆类型")) {
			Toast.makeText(context, "请选择车辆类型", Toast.LENGTH_SHORT).show();
		} else {
			ret = true;
		}
		return ret;
	}

	public void hideDeleteButton() {
		// Checks first so the visibility is not set again when already gone. Once hidden, the user
		// can no longer remove this entry.
		if (deleteButton.getVisibility() != GONE) {
			deleteButton.setVisibility(GONE);
		}

	}

	public void showHelpDialog() {
		new HelpDialogBuilder(context).withImage(R.drawable.car_hint).createDialog().show();
	}

	@Override
	public void setData(JSONObject obj) {
		String ic;
		// A missing key throws JSONException at that field, so fields already filled keep their
		// new values and later ones stay as they were.
		try {
			ic = obj.getString("identitycard");
			identityCardInput.setText(ic);

			String pn = obj.getString("platenum");
			// For platenum "A12345", the city selector shows "A" and the plate input gets "12345".
			citySelector.showText(new StringBuilder(String.valueOf(pn.charAt(0))).toString());
			plateNumberInput.setText(pn.substring(1));

			ic = obj.getString("enginenum");
			engineNumberInput.setText(ic);

			String ct = obj.getString("cartype");
			carTypeSelector.selectByCode(ct);

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	@Override
	public boolean isValid() {
		boolean ret = false;
		// The checks short-circuit in this order, so only the first failing field shows its toast.
		// The identity card is not part of the check.
		if (checkPlateNumber() && checkEngineNumber() && checkCarType()) {
			ret = true;
		}
		return ret;
	}

	@Override
	public HashMap getItemListHashMap() {
		HashMap ret = new HashMap();
		ret.put("identitycard", identityCardInput.getText().toString());
		// Rejoins the city character and the plate text, so "A" plus "12345" gives "A12345", the
		// same form setData splits.
		ret.put("platenum", citySelector.getText()
				+ plateNumberInput.getText().toString());
		ret.put("enginenum", engineNumberInput.getText().toString());
		// Car type is sent as the selector's tag rather than its displayed text; setData passes
		// this same value to selectByCode.
		ret.put("cartype", (String) carTypeSelector.getTag());
		return ret;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.find:
			showHelpDialog();
			break;
		case R.id.car_del_button:
			// The entry removes itself from its parent view group directly.
			ViewGroup vp = (ViewGroup) this.getParent();
			vp.removeView(this);
			break;
		}

	}
}
