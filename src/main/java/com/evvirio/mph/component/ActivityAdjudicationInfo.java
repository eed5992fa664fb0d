/*
 * A form with name, phone and id fields and an enter button, whose listener holds this activity.
 * When MyApplication reports a login, the name and phone are prefilled from the stored user info.
 * The views are wired in onCreate rather than in initContentView.
 */
package com.evvirio.mph.component;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.example.trafficmanager3.R;
import com.evvirio.mph.appglobal.MyApplication;

public class ActivityAdjudicationInfo extends ActivityBasic2 {

	EditText nameInput;

	EditText phoneInput;

	EditText idInput;

	private Button enterButton;


	private void initViews() {
		this.nameInput = (EditText) this.findViewById(R.id.name);
		this.phoneInput = (EditText) this.findViewById(R.id.phone);
		this.idInput = (EditText) this.findViewById(R.id.id);
		
		this.enterButton = (Button) this.findViewById(R.id.enter);
		
		// userInfo is read only when loggedIn is true; otherwise the fields start empty.
		if (MyApplication.loggedIn) {
			this.nameInput.setText(MyApplication.userInfo.getName());
			this.phoneInput.setText(MyApplication.userInfo.getPhone());
		}
		
		bindListeners();
	}
	
	private void bindListeners() {
		this.enterButton.setOnClickListener(new AdjudicationInfoClickListener(this));
	}

	/**
	 * Returns true only when all three fields hold at least one non-whitespace character, so an
	 * entry of only spaces or tabs counts as empty. No message is shown when it fails.
	 */
	final boolean validateInput() {
		if ((nameInput.getText() == null)
				|| (nameInput.getText().toString().replaceAll("\\s", "")
						.equals("")))
			return false;
		if ((phoneInput.getText() == null)
				|| (phoneInput.getText().toString().replaceAll("\\s", "")
						.equals("")))
			return false;
		if ((idInput.getText() == null)
				|| (idInput.getText().toString().replaceAll("\\s", "")
						.equals("")))
			return false;

		return true;
	}

	@Override
	public void initContentView() {
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		this.inflateContentView(LayoutInflater.from(this), layoutParams,
				R.layout.activity_adjudication_info_main, 1);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.actionBar.setTitle(this.getResources().getString(
				R.string.lab_adjudication));

		messageBar.setVisibility(View.GONE);
		
		// Runs after super.onCreate; findViewById here needs the layout from initContentView to be
		// in place already.
		this.initViews();
	}

}
