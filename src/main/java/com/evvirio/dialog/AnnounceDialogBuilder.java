/*
 * Collects optional text and a Base64 image, then build() inflates the announcement layout, wraps
 * it in an AnnounceDialog with the full-screen theme and fills or hides its two views. The setters
 * return the builder, so calls can be chained before build().
 */
package com.evvirio.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.trafficmanager3.R;
import com.evvirio.mph.util.AppUtils;

public class AnnounceDialogBuilder {
	
	private Context context;
	private String content;
	private String imageBase64;
	private int themeResId;
	
	public AnnounceDialogBuilder(Context context) {
		this.context = context;
		this.themeResId = R.style.dialog_full_screen;
	}
	
	public AnnounceDialog build() {
		View layout = LayoutInflater.from(context).inflate(R.layout.dialog_annouce, null);
		AnnounceDialog dialog = new AnnounceDialog(context, layout, themeResId);
		
		// A null content hides the text view, but an empty string still shows it, blank.
		if (content != null) {
			((TextView) layout.findViewById(R.id.content)).setText(content);
			((TextView) layout.findViewById(R.id.content)).setVisibility(View.VISIBLE);
		} else {
			((TextView) layout.findViewById(R.id.content)).setVisibility(View.GONE);
		}
		
		// Null and empty image strings both hide the image view, so decoding runs only on
		// non-empty input.
		if (imageBase64 != null && !imageBase64.equals("")) {
			((ImageView) layout.findViewById(R.id.bitmap)).setVisibility(View.VISIBLE);
			((ImageView) layout.findViewById(R.id.bitmap)).setImageBitmap(AppUtils.decodeBase64Bitmap(imageBase64));
		} else {
			((ImageView) layout.findViewById(R.id.bitmap)).setVisibility(View.GONE);
		}
		return dialog;
	}
	
	public AnnounceDialogBuilder setContent(String content) {
		this.content = content;
		return this;
	}
	
	public AnnounceDialogBuilder setImageBase64(String imageBase64) {
		this.imageBase64 = imageBase64;
		return this;
	}
	
}
