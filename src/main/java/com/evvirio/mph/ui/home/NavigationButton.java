/*
 * Compound button whose child views come from layout XML. After inflation it looks up an image, a
 * label and a reminder badge by id, and starts with the badge hidden. The setters then change the
 * image background, the label text and the badge count.
 */
package com.evvirio.mph.ui.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.trafficmanager3.R;

public class NavigationButton extends LinearLayout {
	Context context;
	ImageView imageView;
	TextView descView;
	TextView reminderView;
	LinearLayout.LayoutParams layoutParams;

	public NavigationButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		imageView = null;
		descView = null;
		reminderView = null;
		layoutParams = null;
	}

	public NavigationButton(Context context) {
		super(context, null);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The child views exist only once inflation finishes, so calling any setter before this
		// point hits null fields.
		imageView = (ImageView) findViewById(R.id.image);
		descView = (TextView) findViewById(R.id.des);
		reminderView = (TextView) findViewById(R.id.reminder_red_navigation);
		reminderView.setVisibility(View.GONE);
	}

	public void setImage(int resId) {
		imageView.setBackgroundResource(resId);
	}

	public void setText(int resId) {
		descView.setText(resId);
	}

	/**
	 * Any number shows and makes the badge visible, zero included: setNum(0) displays "0". Only
	 * hideReminder hides the badge again.
	 */
	public void setNum(int num) {
		reminderView.setText(String.valueOf(num));
		reminderView.setVisibility(View.VISIBLE);

	}

	public void hideReminder() {
		reminderView.setVisibility(View.GONE);
	}

}
