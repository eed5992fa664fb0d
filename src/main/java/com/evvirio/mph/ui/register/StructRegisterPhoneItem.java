/*
 * One repeatable phone number entry, with a delete button that removes it from its parent. It
 * checks only a minimum length and reads and writes a single phone key.
 */
package com.evvirio.mph.ui.register;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.example.trafficmanager3.R;
import com.evvirio.mph.ui.widget.ItemView;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class StructRegisterPhoneItem extends LinearLayout implements View.OnClickListener, ItemView {

	EditText phoneInput;
	ImageView deleteButton;
	Resources resources;
	Context context;

	public StructRegisterPhoneItem(Context context) {
		super(context, null);
	}

	public StructRegisterPhoneItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		resources = this.context.getResources();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		phoneInput = (EditText) findViewById(R.id.register_phone_number);
		deleteButton = (ImageView) findViewById(R.id.phone_del_button);
		deleteButton.setOnClickListener(this);
	}

	private Boolean checkPhone() {
		Boolean ret = false;
		String phone = phoneInput.getText().toString();
		// Uses the same minimum-length resource as the personal phone field, so both accept the
		// same lengths.
		if (phone == null || phone.length() < resources.getInteger(R.integer.phone_length2)) {
			Toast.makeText(context, resources.getString(R.string.toast_error_phone_number_error),
					Toast.LENGTH_SHORT).show();
		} else {
			ret = true;
		}
		return ret;
	}

	@Override
	public void setData(JSONObject obj) {
		try {
			// A missing phone key leaves the input unchanged and only prints the stack trace.
			phoneInput.setText(obj.getString("phone"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean isValid() {
		return checkPhone();
	}

	@Override
	public HashMap getItemListHashMap() {
		// Builds a new map on each call, so a map a caller keeps is not changed by later edits.
		HashMap ret = new HashMap();
		ret.put("phone", phoneInput.getText().toString());
		return ret;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.phone_del_button:
			// The entry removes itself from its parent view group directly.
			ViewGroup vp = (ViewGroup) this.getParent();
			vp.removeView(this);
			break;
		}
	}

}
