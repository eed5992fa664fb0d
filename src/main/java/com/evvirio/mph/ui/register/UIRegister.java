/*
 * The top-level register screen: two tabs, personal and company, over one StructRegister content
 * view. A tab click gives the chosen tab the pressed colour and the other tab the default colour,
 * then tells the content which step to show. The personal tab is selected as soon as inflation
 * finishes. Photos passed to setPhoto are forwarded to the content's company photos.
 */
package com.evvirio.mph.ui.register;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.trafficmanager3.R;

/**
 * Register ui 注册
 */
public class UIRegister extends LinearLayout implements View.OnClickListener {

	Context context;
	TextView personalTab;
	TextView companyTab;
	StructRegister content;

	public UIRegister(Context context) {
		super(context, null);
	}

	public UIRegister(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;

	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		personalTab = (TextView) findViewById(R.id.register_personal_register_view);
		companyTab = (TextView) findViewById(R.id.register_company_register_view);
		content = (StructRegister) findViewById(R.id.register_test_content);

		personalTab.setOnClickListener(this);
		companyTab.setOnClickListener(this);
		// Selecting here makes personal the default tab. It needs content to be found already, so
		// it must stay after the findViewById calls.
		selectPersonalTab();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.register_personal_register_view:
			selectPersonalTab();
			break;
		case R.id.register_company_register_view:
			selectCompanyTab();
			break;
		}
	}

	private void selectPersonalTab() {
		personalTab.setBackgroundColor(getResources().getColor(R.color.button_1_background_pressed_color));
		companyTab.setBackgroundColor(getResources().getColor(R.color.button_1_background_default_color));
		content.showAdvStep();
	}

	private void selectCompanyTab() {

		personalTab.setBackgroundColor(getResources().getColor(R.color.button_1_background_default_color));
		companyTab.setBackgroundColor(getResources().getColor(R.color.button_1_background_pressed_color));
		content.showCompanyStep();
	}

	public void setPhoto(Bitmap bmp, int slot) {
		// The slot number is passed to the content view unchanged.
		content.addCompanyPhoto(bmp, slot);
	}
}
