/*
 * Inflates a report form from a layout and wires its locate, submit and photo views back to this
 * object. Photos arrive from the host's onActivityResult through setPhoto, which finds the slot by
 * subtracting firstRequestCode from the request code. Submit gathers the trimmed texts and the
 * JPEG photos as Base64 into a parameter map and sends it through RequestHelper with this object's
 * handler. handleMessage then reads the reply. Subclasses change only the layout, service key,
 * first request code and photo ids.
 */
package com.evvirio.mph.ui.report;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import app.common.strings.StringLookup;

import com.example.trafficmanager3.R;
import com.evvirio.mph.appglobal.MyApplication;
import com.evvirio.mph.errors.ErrorMessages;
import com.evvirio.mph.util.AppUtils;
import com.evvirio.mph.util.RequestHelper;
import com.evvirio.mph.util.request.RequestCallback;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;

/**
 * 路况爆料 form: address (from a location fix or typed), description and a camera photo (request
 * code 1), sent to the road-report endpoint hq. The host activity is the RequestCallback.
 */
public class DiscloseUploader implements View.OnClickListener, Handler.Callback {
	final Activity activity;
	final View view;
	final String service;
	final int firstRequestCode;
	final ImageView[] photoViews;
	final Bitmap[] photos;
	final EditText addressEdit;
	final EditText contentEdit;
	LocationRequester locationRequester;
	/**
	 * Handler(Callback) binds to the Looper of the constructing thread, normally the UI thread, so
	 * handleMessage runs there.
	 */
	final Handler handler = new Handler(this);

	public DiscloseUploader(Activity activity) {
		// The disclose form has a single photo slot, whose camera request code is 1.
		this(activity, R.layout.report_disclose, StringLookup.get("ge"), 1, new int[] {R.id.report_photo1});
	}

	DiscloseUploader(Activity activity, int layout, String service, int firstRequestCode, int[] photoIds) {
		this.activity = activity;
		this.service = service;
		this.firstRequestCode = firstRequestCode;
		// Inflated with a null parent, so the root layout params of the layout take effect only
		// once the caller adds the view somewhere.
		view = LayoutInflater.from(activity).inflate(layout, null);
		addressEdit = (EditText) view.findViewById(R.id.report_address);
		contentEdit = (EditText) view.findViewById(R.id.report_content);
		view.findViewById(R.id.report_locate).setOnClickListener(this);
		view.findViewById(R.id.report_submit).setOnClickListener(this);
		// photoViews and photos are parallel arrays indexed by slot, both sized from photoIds.
		photoViews = new ImageView[photoIds.length];
		photos = new Bitmap[photoIds.length];
		for (int i = 0; i < photoIds.length; i++) {
			photoViews[i] = (ImageView) view.findViewById(photoIds[i]);
			photoViews[i].setOnClickListener(this);
		}
	}

	public void setLocationRequester(LocationRequester locationRequester) {
		this.locationRequester = locationRequester;
	}

	public View getView() {
		return view;
	}

	public void setAddress(String address) {
		addressEdit.setText(address);
	}

	public void setPhoto(Bitmap photo) {
		setPhoto(photo, firstRequestCode);
	}

	/** requestCode is the code the camera was started with for that photo slot. */
	public void setPhoto(Bitmap photo, int requestCode) {
		// Example: MalfunctionUploader starts at 2, so request code 4 fills slot 2, the third
		// photo; a code outside the range from firstRequestCode to firstRequestCode plus slots
		// minus one throws ArrayIndexOutOfBoundsException.
		photos[requestCode - firstRequestCode] = photo;
		photoViews[requestCode - firstRequestCode].setImageBitmap(photo);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.report_locate) {
			// Without a LocationRequester set, the locate button does nothing.
			if (locationRequester != null)
				locationRequester.requestLocation();
		} else if (v.getId() == R.id.report_submit) {
			submit();
		} else {
			// Any other click is matched against the photo views; slot i starts the camera with
			// request code firstRequestCode + i, for example 2 + 1 = 3 for the second malfunction
			// photo.
			for (int i = 0; i < photoViews.length; i++) {
				if (v == photoViews[i])
					activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), firstRequestCode + i);
			}
		}
	}

	private void submit() {
		String address = addressEdit.getText().toString().trim();
		String content = contentEdit.getText().toString().trim();
		// Address and description are both required after trimming, while photos are optional.
		if (address.equals("") || content.equals("")) {
			Toast.makeText(activity, R.string.toast_error_informatiuon_no_complete, Toast.LENGTH_SHORT).show();
			return;
		}
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("phone", MyApplication.userInfo.getPhone());
		params.put("address", address);
		params.put("content", content);
		// Only filled slots are sent, each named by its slot position, so an empty first slot
		// leaves picture1 out instead of renumbering the rest.
		for (int i = 0; i < photos.length; i++) {
			if (photos[i] != null) {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				// Each photo is compressed to JPEG at quality 80, then Base64-encoded without line
				// breaks so it fits in one form value.
				photos[i].compress(Bitmap.CompressFormat.JPEG, 80, out);
				params.put("picture" + (i + 1), Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP));
			}
		}
		// The host activity must implement RequestCallback or the cast fails; the endpoint key is
		// the same for both forms, and service chooses the report kind.
		RequestHelper.sendRequest(activity, StringLookup.get("hq"), service, params, (RequestCallback) activity, handler, 1, true);
	}

	/** ret 0 with massage 0 clears the description and photos; any other reply shows its error. */
	@Override
	public boolean handleMessage(Message msg) {
		// Messages with any other code are left to the Handler.
		if (msg.what != 1)
			return false;
		String json = msg.getData().getString("json_result");
		// Success needs both ret 0 and massage 0; the address field is kept as it is.
		if (AppUtils.parseRet(json) == 0 && AppUtils.parseMassage(json) == 0) {
			Toast.makeText(activity, R.string.report_submit_done, Toast.LENGTH_SHORT).show();
			contentEdit.setText("");
			for (int i = 0; i < photos.length; i++) {
				photos[i] = null;
				// Every slot goes back to the camera icon and its bitmap is dropped, so the next
				// report starts with no photos.
				photoViews[i].setImageResource(android.R.drawable.ic_menu_camera);
			}
		} else {
			// The toast text is looked up in ErrorMessages by the massage code.
			Toast.makeText(activity, (CharSequence) ErrorMessages.errorMessages.get(AppUtils.parseMassage(json)), Toast.LENGTH_SHORT).show();
		}
		return true;
	}
}
