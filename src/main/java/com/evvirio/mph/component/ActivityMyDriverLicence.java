/*
 * Shows the signed-in user's driver licence and can turn a returned value into a QR image.
 * onCreate binds the views, creates licenceHandler, and then sends the first query. That query's
 * body combines the user's phone with the current text of nameView and numberView. showLicenceInfo
 * copies parsed reply fields into the text views and then sends a follow-up request. showQrCode
 * stores its bitmap in qrBitmap, which onDestroy recycles. The handler reaches the package-visible
 * final methods, so those methods must stay callable from it.
 */
package com.evvirio.mph.component;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.trafficmanager3.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.evvirio.mph.appglobal.MyApplication;
import com.evvirio.mph.ui.illegalquery.MyDrivceLicenceInfo;
import com.evvirio.mph.util.JsonHelper;
import com.evvirio.mph.util.RequestHelper;

import app.common.strings.StringLookup;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen showing the user's driver licence. The licence query goes out on create. Replies come
 * back through licenceHandler, tagged with request code 0 (licence info), 1 (illegal records) or 2 (the
 * follow-up sent from showLicenceInfo).
 */
public class ActivityMyDriverLicence extends ActivityBasic2 {

	private TextView nameView, carTypeView, numberView;
	private TextView integralView, statusView, clearTimeView;
	private TextView changeLicenceTimeView, originalTimeView, physicalExamTimeView, illegalNumberView;
	private Button deleteButton, illegalDetailsButton;
	private LinearLayout physicalExamLayout;
	private Handler licenceHandler;
	private ImageView qrCodeImageView;
	/**
	 * Held in a field only so onDestroy can recycle its pixel memory; it is null until showQrCode
	 * runs or when encoding fails.
	 */
	private Bitmap qrBitmap;
	/**
	 * Passed to inflateContentView as the layout mode for this screen.
	 */
	private final int initialMode=1;
	private final int defaultMode=0;
	
	/**
	 * Turns each matrix cell into one pixel, with set cells opaque black and clear cells opaque
	 * white.
	 */
	private Bitmap createQrBitmap(BitMatrix matrix) {
		int width = matrix.getWidth();
		int height = matrix.getHeight();
		int[] pixels = new int[width * height];
		for (int x = 0; x < width; x++) {
			for (int y = 0; y < height; y++) {
				if (matrix.get(x, y)) {
					// The pixel array is row-major, so for a 600-wide matrix the cell (3, 2) lands
					// at index 2*600+3 = 1203.
					pixels[y * width + x] = 0xff000000;
				} else {
					pixels[y * width + x] = 0xffffffff;
				}
			}
		}
		// RGB_565 stores no alpha, which is enough for a two-colour code.
		Bitmap bitmap = Bitmap.createBitmap(width, height,
				Bitmap.Config.RGB_565);
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		return bitmap;
	}
	
	/**
	 * Returns null when the writer throws, so a caller must allow for a missing image.
	 */
	private Bitmap encodeQrCode(String contents){
		QRCodeWriter writer=new QRCodeWriter();
		Bitmap qrBitmap = null;
		try {
			// Asks for a 600 by 600 matrix, so the bitmap from createQrBitmap has those
			// dimensions.
			BitMatrix bitMatrix = writer.encode(contents,BarcodeFormat.QR_CODE, 600, 600);
			qrBitmap = createQrBitmap(bitMatrix);
		} catch (WriterException e) {
			e.printStackTrace();
		}
		return qrBitmap;
	}
	
	/**
	 * optString returns an empty string for a missing key, so absent fields show as blank text
	 * rather than failing. A malformed string skips every view update and the follow-up request.
	 */
	final void showLicenceInfo(String jsonString) {
		MyDrivceLicenceInfo info = new MyDrivceLicenceInfo();
		JSONObject result;
		try {
			result = new JSONObject(jsonString);
			info.setName(result.optString("xm"));
			info.setSex(result.optString("zjcx"));
			info.setBirthDate(result.optString("zt"));
			info.setNationality(result.optString("dabh"));
			info.setAddress(result.optString("ljjf"));
			info.setIssueDate(result.optString("qfrq"));
			info.setValidFrom(result.optString("yxqz"));
			info.setValidTo(result.optString("syyxqz"));
			info.setArchiveNo(result.optString("syrq"));
			info.setFileNo(result.optString("wfsm"));
			
			nameView.setText(info.getName());
			// Each view is filled from the info getter shown on its line, even where the view name
			// and getter name differ; changing a mapping means changing both the setter and the
			// view line.
			carTypeView.setText(info.getSex());//驾驶证类型
			numberView.setText(info.getNationality());
			integralView.setText(info.getAddress());
			statusView.setText(info.getBirthDate());
			clearTimeView.setText(info.getIssueDate());
			changeLicenceTimeView.setText(info.getValidFrom());
			originalTimeView.setText(info.getValidTo());
			// A missing key yields an empty string, so the physical-exam row is hidden. Nothing
			// here makes it visible again.
			if(info.getArchiveNo()==null||info.getArchiveNo().equals("")){
				physicalExamLayout.setVisibility(View.GONE);
			}
			physicalExamTimeView.setText(info.getArchiveNo());
			illegalNumberView.setText(info.getFileNo());
			// Reached only after the parse succeeds. The reply is delivered to licenceHandler with
			// request code 2.
			RequestHelper.sendRequest(this, StringLookup.get("ww"), StringLookup.get("vw"), "{'xm':'"+result.optString("xm")+"','dabh':'"+result.optString("dabh")+"'}", this, licenceHandler, 2, false);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	final void showQrCode(String jsonString){
		JSONObject object;
		try {
			// A parse failure leaves the previous image and qrBitmap untouched.
			object = new JSONObject(jsonString);
			String content = object.optString("messageDabh");
			// Replaces the field on every call; a failed encoding stores null here.
			qrBitmap = encodeQrCode(content);
			qrCodeImageView.setImageBitmap(qrBitmap);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	private void bindViews(){
		nameView=(TextView) findViewById(R.id.name);
		carTypeView=(TextView) findViewById(R.id.car_type);
		numberView=(TextView) findViewById(R.id.number);
		integralView=(TextView) findViewById(R.id.integral);
		statusView=(TextView) findViewById(R.id.status);
		clearTimeView=(TextView) findViewById(R.id.clear_time);
		changeLicenceTimeView=(TextView) findViewById(R.id.change_licence_time);
		originalTimeView=(TextView) findViewById(R.id.origina_time);
		physicalExamTimeView=(TextView) findViewById(R.id.physical_examination_time);
		illegalNumberView=(TextView) findViewById(R.id.illegal_numer);
		deleteButton=(Button) findViewById(R.id.delete);
		illegalDetailsButton=(Button) findViewById(R.id.illegal_details);
		physicalExamLayout=(LinearLayout) findViewById(R.id.physical_examination_time_layout);
		
		// Created before any request is sent, because requestLicenceInfo in onCreate hands
		// licenceHandler to sendRequest.
		licenceHandler=new Handler(new DriverLicenceHandler(this));
		// Runs after the buttons are found, because the listeners are attached to deleteButton and
		// illegalDetailsButton.
		bindListeners();
		qrCodeImageView=(ImageView) findViewById(R.id.pay_qr_code);
	}
	private void bindListeners(){
		deleteButton.setOnClickListener(new DriverLicenceClickListener(this));
		illegalDetailsButton.setOnClickListener(new OpenIllegalDetailListener(this));
	}
	
	private void requestLicenceInfo() {
		// Encodes a JPEG bitmap as Base64 only in mode 1; mode is always 0 here
		int mode = 0;
		switch (mode) {
			case 1:
				Bitmap bitmap = null;
				if (bitmap != null) {
					ByteArrayOutputStream stream = null;
					try {
						stream = new ByteArrayOutputStream();
						bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
						stream.flush();
						stream.close();
						Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
					} catch (IOException e) {
						e.printStackTrace();
					} finally {
						if (stream != null) {
							try {
								stream.flush();
								stream.close();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					}
				}
				break;
			default:
				break;
		}
		// The licence data is built from whatever nameView and numberView display at call time,
		// not from a parsed reply.
		HashMap map = RequestHelper.buildRequestParams(MyApplication.userInfo.getPhone(),JsonHelper.toJsonString(RequestHelper.buildDriverLicenceData(nameView.getText().toString(), numberView.getText().toString())));
		RequestHelper.sendRequest(this, StringLookup.get("kw"), StringLookup.get("dr"),JsonHelper.toJson(map).toString(), this, licenceHandler, 0, false);
	}
	
	/**
	 * Sends the same body as requestLicenceInfo but under different lookup keys and request code
	 * 1. It is package-visible so code outside this class can trigger it.
	 */
	final void requestIllegalRecords() {
		// Encodes a JPEG bitmap as Base64 only in mode 1; mode is always 0 here
		int mode = 0;
		switch (mode) {
			case 1:
				Bitmap bitmap = null;
				if (bitmap != null) {
					ByteArrayOutputStream stream = null;
					try {
						stream = new ByteArrayOutputStream();
						bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
						stream.flush();
						stream.close();
						Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
					} catch (IOException e) {
						e.printStackTrace();
					} finally {
						if (stream != null) {
							try {
								stream.flush();
								stream.close();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					}
				}
				break;
			default:
				break;
		}
		HashMap map = RequestHelper.buildRequestParams(MyApplication.userInfo.getPhone(),JsonHelper.toJsonString(RequestHelper.buildDriverLicenceData(nameView.getText().toString(), numberView.getText().toString())));
		RequestHelper.sendRequest(this, StringLookup.get("hw"), StringLookup.get("ar"), JsonHelper.toJson(map).toString(), this, licenceHandler, 1, false);
	}
	
	@Override
	public void initContentView() {
		RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		// initialMode selects the layout mode; the value 1 is fixed here.
		inflateContentView(LayoutInflater.from(this), p,
				R.layout.activity_my_driver_licence,initialMode);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Hides the base class's message bar before the content is shown.
		setMessageBarVisible(false);
		actionBar.setTitle(getString(R.string.activity_my_licence_my_driver_licence));
		// Must run before requestLicenceInfo, which reads nameView and numberView and needs
		// licenceHandler.
		bindViews();
		requestLicenceInfo();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Skips the recycle when no QR image was ever built or encoding returned null; a recycled
		// bitmap can no longer be drawn.
		if(qrBitmap!=null){
			qrBitmap.recycle();
		}
	}
}
