/*
 * Chooses what the car-query screen shows from the shared user info once inflation finishes. User
 * type 2 sees private cars and type 3 company cars, both through the same company-part view, and
 * an empty car list shows the message panel instead. Any other type leaves both children as the
 * layout defined them.
 */
package com.evvirio.mph.ui.illegalquery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.example.trafficmanager3.R;
import com.evvirio.mph.appglobal.MyApplication;

public class UIIllegalCarQuery extends LinearLayout {

	Context context;
	StructIllegalCarQueryCompanyPart companyPart;
	LinearLayout advMessageView;

	public UIIllegalCarQuery(Context context) {
		super(context, null);
	}

	public UIIllegalCarQuery(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	private void refreshContent() {
		// Each branch first shows the car view and hides the message, then, if there are no cars,
		// showAdvMessage reverses both visibilities.
		switch (MyApplication.userInfo.getUserType()) {
		case 2:
			companyPart.setVisibility(View.VISIBLE);
			advMessageView.setVisibility(View.INVISIBLE);

			if (MyApplication.userInfo.privateCars.length() > 0) {
				companyPart.setUserContent(MyApplication.userInfo.privateCars);
			} else {
				showAdvMessage();
			}
			break;

		case 3:
			companyPart.setVisibility(View.VISIBLE);
			advMessageView.setVisibility(View.INVISIBLE);

			if (MyApplication.userInfo.companyCars.length() > 0) {
				companyPart.setUserContent(MyApplication.userInfo.companyCars);
			} else {
				showAdvMessage();
			}
			break;

		default:
			break;
		}
	}

	private void showAdvMessage() {
		advMessageView.setVisibility(View.VISIBLE);
		companyPart.setVisibility(View.INVISIBLE);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		companyPart = (StructIllegalCarQueryCompanyPart) findViewById(R.id.illegal_company_query_content);
		advMessageView = (LinearLayout) findViewById(R.id.adv_message_show);

		// Called here because both children are only found after inflation; refreshContent is
		// private and this is its only caller, so the choice is made once.
		refreshContent();
	}

}
