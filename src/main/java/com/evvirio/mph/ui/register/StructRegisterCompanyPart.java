/*
 * The company half of the registration form: company name and code, a repeatable phone list, a car
 * list capped by a resource limit, and three photo slots. Photos arrive from outside through
 * setPhoto with a slot of 0 to 2. Each one is shown and also kept as a bitmap so getPicturesJson
 * can encode it later. Callers validate first, then collect the phones, cars and the remaining
 * fields through the three getters for submission.
 */
package com.evvirio.mph.ui.register;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.example.trafficmanager3.R;
import com.evvirio.mph.ui.widget.UIToolsAddItem;
import com.evvirio.mph.util.AppUtils;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加公司信息
 */
public class StructRegisterCompanyPart extends LinearLayout {

	UIToolsAddItem phoneList;
	UIToolsAddItem carList;
	EditText companyNameInput;
	EditText companyCodeInput;

	Resources resources;
	Context context;

	/**
	 * Slot numbers used by setPhoto: slot 0 fills the first photo view and picture1, slot 1 the
	 * second, slot 2 the third.
	 */
	private final int photoSlot0 = 0;
	private final int photoSlot1 = 1;
	private final int photoSlot2 = 2;

	private ImageView photo1View;
	private ImageView photo2View;
	private ImageView photo3View;

	private Bitmap picture1;
	private Bitmap picture2;
	private Bitmap picture3;

	public StructRegisterCompanyPart(Context context) {
		super(context, null);
	}

	public StructRegisterCompanyPart(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		resources = this.context.getResources();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Each list gets its prompt text and the item layout used for its entries. The car list
		// also gets its maximum count from an integer resource.
		phoneList = (UIToolsAddItem) findViewById(R.id.add_phone_number);
		carList = (UIToolsAddItem) findViewById(R.id.add_car_information);

		phoneList.setFunctionDescription("添加电话号码");
		phoneList.setItemResource(R.layout.struct_register_test_phone_item);

		carList.setFunctionDescription("添加车辆信息（最多可添加3条）");
		carList.setItemResource(R.layout.struct_register_test_car_item);
		carList.setLimit(context.getResources().getInteger(
				R.integer.company_car_count_limit));

		companyCodeInput = (EditText) findViewById(R.id.register_company_number);
		companyNameInput = (EditText) findViewById(R.id.register_company_name);

		photo1View = (ImageView) findViewById(R.id.photo1);
		photo2View = (ImageView) findViewById(R.id.photo2);
		photo3View = (ImageView) findViewById(R.id.photo3);

		bindPhotoClicks();
	}

	private void bindPhotoClicks() {
		// Each photo view gets its own listener, and each listener is built with a reference to
		// this part.
		photo1View.setOnClickListener(new FirstPhotoClickListener(this));
		photo2View.setOnClickListener(new SecondPhotoClickListener(this));
		photo3View.setOnClickListener(new ThirdPhotoClickListener(this));
	}

	public void setPhoto(Bitmap bitmap, int slot) {
		// A slot outside 0 to 2 matches no case and leaves all photos unchanged.
		switch (slot) {
		case photoSlot0:
			photo1View.setImageBitmap(bitmap);
			picture1 = bitmap;
			break;
		case photoSlot1:
			photo2View.setImageBitmap(bitmap);
			picture2 = bitmap;
			break;
		case photoSlot2:
			photo3View.setImageBitmap(bitmap);
			picture3 = bitmap;
			break;
		}

	}

	public boolean validate() {
		// Short-circuits in this order, so both item lists are checked before name and code, and
		// checking stops at the first failure.
		return (phoneList.validateItems() && carList.validateItems()
				&& checkCompanyName() && checkCompanyCode());
	}

	public boolean checkCompanyName() {
		boolean ret = false;
		String companyName = companyNameInput.getText().toString();
		// Any non-empty text passes; the name has no length or format rule.
		if (companyName != null && companyName.length() > 0) {
			ret = true;
		} else {
			Toast.makeText(context,
					resources.getString(R.string.toast_error_company_name_error),
					Toast.LENGTH_SHORT).show();
		}
		return ret;
	}

	public boolean checkCompanyCode() {
		boolean ret = false;
		String companyCode = companyCodeInput.getText().toString();
		if (companyCode != null && companyCode.length() > 0) {
			ret = true;
		} else {
			Toast.makeText(context,
					resources.getString(R.string.toast_error_company_code_error),
					Toast.LENGTH_SHORT).show();
		}
		return ret;
	}

	/**
	 * 返回json数组的String,其中每个json的key是picture
	 */
	public String getPicturesJson() {
		// Entries are added in slot order, first to third. If a put throws JSONException, the
		// entries added so far are still returned.
		JSONArray result = new JSONArray();
		try {
			result.put(new JSONObject().put("picture",
					AppUtils.encodeBitmapToBase64(picture1)));
			result.put(new JSONObject().put("picture",
					AppUtils.encodeBitmapToBase64(picture2)));
			result.put(new JSONObject().put("picture",
					AppUtils.encodeBitmapToBase64(picture3)));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result.toString();
	}

	public List getCarsHashMap() {
		return carList.getItemListHashMap();
	}

	public HashMap getOtherInfo() {
		HashMap ret = new HashMap();
		ret.put("companyname", companyNameInput.getText().toString());
		ret.put("companycode", companyCodeInput.getText().toString());
		// Pictures are stored as one JSON array string, not as nested maps.
		ret.put("pictures", getPicturesJson());
		return ret;
	}

	public List getPhonesHashMap() {
		return phoneList.getItemListHashMap();
	}
	
}
