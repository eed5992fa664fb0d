/*
 * An optional section of the registration form for private cars and driver licences, built from
 * two add-item widgets and revealed by a checkbox. StructRegister holds this version, and its
 * isValid and list getters feed submitPersonal. Ticking the box sets the shared step to 2 and
 * shows the content. Unticking it sets step 1, so the register button does nothing, and hides the
 * content.
 */
package com.evvirio.mph.ui.register;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.example.trafficmanager3.R;
import com.evvirio.mph.ui.widget.UIToolsAddItem;

import java.util.HashMap;
import java.util.List;

public class StructRegisterAdvPart1 extends LinearLayout implements
		CompoundButton.OnCheckedChangeListener {

	Context context;
	Resources resources;

	UIToolsAddItem carAdd;
	UIToolsAddItem driverLicenceAdd;

	CheckBox enableCheck;

	HashMap dataMap;
	LinearLayout advContent;

	public StructRegisterAdvPart1(Context context) {
		super(context, null);
	}

	public StructRegisterAdvPart1(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		resources = this.context.getResources();

	}

	/**
	 * Short-circuits, so the licence items are validated only when the car items pass.
	 */
	public boolean isValid() {
		return carAdd.validateItems() && driverLicenceAdd.validateItems();
	}

	/**
	 * Despite their names, both getters return Lists from the add widgets, and submitPersonal
	 * passes those Lists on to UserInfo.
	 */
	public List getCarsHashMap() {
		return carAdd.getItemListHashMap();
	}

	public List getDriverLicenceHashMap() {
		return this.driverLicenceAdd.getItemListHashMap();
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			StructRegister.setStep(2);
			advContent.setVisibility(VISIBLE);
		} else {
			StructRegister.setStep(1);
			advContent.setVisibility(GONE);
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		advContent = (LinearLayout) this.findViewById(R.id.adv_content);
		enableCheck = (CheckBox) this.findViewById(R.id.enable_adv);
		driverLicenceAdd = (UIToolsAddItem) this
				.findViewById(R.id.add_driver_information);
		carAdd = (UIToolsAddItem) this.findViewById(R.id.add_car_information);
		// Each add widget gets a label, the layout used for each row it adds, and a maximum row
		// count read from integer resources.
		driverLicenceAdd.setFunctionDescription("添加驾驶证");
		 driverLicenceAdd.setItemResource(R.layout.struct_register_test_driverlicence_item);

		carAdd.setFunctionDescription("添加车辆信息（最多可添加3条）");
		 carAdd.setItemResource(R.layout.struct_register_test_car_item);
		carAdd.setLimit(context.getResources().getInteger(
				R.integer.personal_car_count_limit));
		driverLicenceAdd
				.setLimit(context.getResources().getInteger(
						R.integer.personal_driver_licence_count_limit));
		dataMap = new HashMap();
		enableCheck.setOnCheckedChangeListener(this);
		// Starts hidden with the box unticked. StructRegister.showAdvStep still sets the step to
		// 2, so the register button submits personal data before the box is ever touched.
		this.advContent.setVisibility(View.GONE);
	}

}
