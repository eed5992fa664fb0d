/*
 * One repeatable driver licence entry holding a driver name and a licence number. It has a help
 * dialog showing where the number is found and a button that removes the entry. setData and
 * getItemListHashMap use the same keys, xm and dabh, so data read from JSON comes back out under
 * the same names.
 */
package com.evvirio.mph.ui.register;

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

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加驾驶证
 */

public class StructRegisterDriverLicenceItem extends LinearLayout implements View.OnClickListener, ItemView {

	EditText driverNameInput;
	EditText licenceNumberInput;
	Button findButton;
	ImageView deleteButton;

	Resources resources;
	Context context;

	public StructRegisterDriverLicenceItem(Context context) {
		super(context, null);
	}

	public StructRegisterDriverLicenceItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		resources = this.context.getResources();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		driverNameInput = (EditText) findViewById(R.id.register_driver_name);
		licenceNumberInput = (EditText) findViewById(R.id.register_driver_licence_num);
		findButton = (Button) findViewById(R.id.find);
		findButton.setOnClickListener(this);
		deleteButton = (ImageView) findViewById(R.id.driver_del_button);
		deleteButton.setOnClickListener(this);
	}

	private boolean checkLicenceNumber() {
		boolean ret = false;
		String licenceNum = licenceNumberInput.getText().toString();
		// The number must have exactly the configured length. The driver name is not checked and
		// may be empty.
		if (licenceNum == null || licenceNum.length() != resources.getInteger(R.integer.driver_licence_length)) {
			Toast.makeText(context, resources.getString(R.string.toast_error_driver_licence_archives_error),
					Toast.LENGTH_SHORT).show();
		} else {
			ret = true;
		}
		return ret;
	}

	public void hideDeleteButton() {
		// Once hidden, the user can no longer remove this entry.
		if (deleteButton.getVisibility() != GONE) {
			deleteButton.setVisibility(GONE);
		}
	}

	public void showHelpDialog() {
		// Opens the full-screen help dialog with the driver licence hint picture.
		new HelpDialogBuilder(context).withImage(R.drawable.driver_licence_hint).createDialog().show();
	}

	@Override
	public void setData(JSONObject obj) {
		try {
			// If xm is missing, the exception also skips dabh, so the licence number stays as it
			// was.
			driverNameInput.setText(obj.getString("xm"));
			licenceNumberInput.setText(obj.getString("dabh"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean isValid() {
		return checkLicenceNumber();
	}

	@Override
	public HashMap getItemListHashMap() {
		HashMap ret = new HashMap();
		ret.put("xm", driverNameInput.getText().toString());
		ret.put("dabh", licenceNumberInput.getText().toString());
		return ret;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.find:
			showHelpDialog();
			break;
		case R.id.driver_del_button:
			// The entry removes itself from its parent view group directly.
			ViewGroup vp = (ViewGroup) this.getParent();
			vp.removeView(this);
			break;
		}
	}

}
