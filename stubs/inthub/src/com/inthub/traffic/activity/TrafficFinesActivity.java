// Stand-in for the fines payment library's screen TrafficFinesActivity (carried in the app's own
// package): it shows the payer's fields it was handed (JF_Tel, JF_IDCard, JF_NickName, JF_JDBH) and
// takes no payment, so it always answers unpaid (RESULT_CANCELED).
package com.inthub.traffic.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class TrafficFinesActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StringBuilder fields = new StringBuilder();
		for (String key : new String[] { "JF_Tel", "JF_IDCard", "JF_NickName", "JF_JDBH" })
			fields.append(key).append(": ").append(getIntent().getStringExtra(key)).append('\n');
		TextView view = new TextView(this);
		view.setText(fields);
		setContentView(view);
		setResult(RESULT_CANCELED);
	}
}
