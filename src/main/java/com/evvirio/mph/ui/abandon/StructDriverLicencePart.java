/*
 * Form section for a driver licence query, with a name display, an archive-number display and
 * inputs for ID number and verify code. fillFromJson copies the "xm" and "dabh" fields into the
 * displays. isValid checks only the verify code length, and getItemListHashMap gathers all four
 * values into a request map. onFinishInflate must run before the other methods, since the view
 * fields stay null until then.
 */
package com.evvirio.mph.ui.abandon;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.trafficmanager3.R;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class StructDriverLicencePart extends LinearLayout {

	TextView archivesNumberView;
	TextView nameView;
	EditText personIdView;
	EditText verifyCodeView;

	Context context;

	Resources resources;

	/**
	 * Sets neither context nor resources; only the two-argument constructor, used by XML
	 * inflation, sets them.
	 */
	public StructDriverLicencePart(Context c) {
		super(c, null);
	}

	public StructDriverLicencePart(Context c, AttributeSet aSet) {
		super(c, aSet);
		context = c;
		resources = context.getResources();
	}

	private Boolean validateVerifyCode() {
		String verifyCode = verifyCodeView.getText().toString();
		// The check is a minimum: with verify_code_length of 4, "123" shows the toast and returns
		// false, while "12345" passes.
		if (verifyCode == null || verifyCode.length() < resources.getInteger(R.integer.verify_code_length)) {
			Toast.makeText(context, resources.getString(R.string.toast_error_verify_format_error), Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}

	public void fillFromJson(JSONObject source) {
		try {
			// If "xm" is missing, getString throws before "dabh" is read, so the archive number
			// keeps its previous text.
			nameView.setText(source.getString("xm"));
			archivesNumberView.setText(source.getString("dabh"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public boolean isValid() {
		
		return validateVerifyCode();
	}

	/**
	 * Keys "xm" and "dabh" match those read in fillFromJson; each value is the field's current
	 * text, an empty string when blank.
	 */
	public HashMap getItemListHashMap() {
		HashMap itemlist = new HashMap();

		itemlist.put("xm", nameView.getText().toString());
		itemlist.put("dabh", archivesNumberView.getText().toString());
		itemlist.put("captcha", verifyCodeView.getText().toString());
		itemlist.put("identitycard", personIdView.getText().toString());

		return itemlist;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		archivesNumberView = (TextView) findViewById(R.id.driver_licence_archives_number);
		nameView = (TextView) findViewById(R.id.driver_licence_name);
		personIdView = (EditText) findViewById(R.id.driver_licence_person_id);
		verifyCodeView = (EditText) findViewById(R.id.driver_licence_verify_code);

	}

}
