/*
 * A login form: onFinishInflate finds the fields and buttons, hooks their clicks and prefills the
 * phone with the last login user from AppUtils. A login tap must pass the password length check.
 * It then hands the parameters, including the push registration id, to the DataCallback set
 * through setCallBack, which must be called first. The register and forgot-password links start
 * their own activities, and onLayout stretches the inner content to this view's width.
 */
package com.evvirio.mph.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.trafficmanager3.R;
import com.evvirio.mph.component.ActivityFrogetPassWord;
import com.evvirio.mph.component.ActivityProtocol;
import com.evvirio.mph.util.RequestHelper;
import com.evvirio.mph.util.AppUtils;

import java.util.HashMap;

public class UILogin extends LinearLayout implements View.OnClickListener{

	
	Context context;
	DataCallback listener;
	
	ImageView headImage;
	EditText phoneEdit;
	EditText passwordEdit;
	Button loginButton;
	TextView registerButton;
	TextView forgetPasswordButton;
	LinearLayout allContent;
	
    Resources resources;
    boolean enabled = true;
	
	public UILogin(Context context) {
		super(context, null);
	}


	public UILogin(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		resources = this.context.getResources();
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		headImage = (ImageView)findViewById(R.id.login_head_pic);
		phoneEdit = (EditText)findViewById(R.id.login_phone_number);
		passwordEdit = (EditText)findViewById(R.id.login_pw);
		loginButton = (Button)findViewById(R.id.login_login_button);
		registerButton = (TextView)findViewById(R.id.login_register_button);
		forgetPasswordButton = (TextView)findViewById(R.id.login_fpw_button);
		allContent = (LinearLayout)findViewById(R.id.allcontent);
		
		loginButton.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		forgetPasswordButton.setOnClickListener(this);
		
        String loginUserCode = AppUtils.getLoginUser(context);
        phoneEdit.setText(loginUserCode);
        
		
		
	}
	
	private HashMap buildLoginParams(){
		// Sent with the phone and password in the login parameters.
		String pushMessageUrl = AppUtils.getPushRegistrationId(context);
		HashMap paramsHashMap = RequestHelper.createLoginParams(phoneEdit.getText().toString(), 
				passwordEdit.getText().toString(),
				pushMessageUrl);

		return paramsHashMap;
	}
	
    private Boolean checkPassword() {
        String password = passwordEdit.getText().toString();
        Boolean result = false;
        if (password != null && password.length() >= resources.getInteger(R.integer.pw_min_length)) {
                result = true;

        } else {
        	Toast.makeText(context, resources.getString(R.string.toast_error_pw_format_error), Toast.LENGTH_SHORT)
                    .show();
        }
        return result;
    }
	
	
	public Boolean isInputValid(){
		// Only the password is validated; the phone may be any text, even empty.
		return checkPassword();
	}
	
	@Override
	public void onClick(View v) {
		
		
		switch (v.getId()) {
		case R.id.login_register_button:
			Intent it = new Intent(context,ActivityProtocol.class);
			context.startActivity(it);
			break;
		case R.id.login_fpw_button:
			Intent it2 = new Intent(context,ActivityFrogetPassWord.class);
			context.startActivity(it2);
			break;
		case R.id.login_login_button:
			if(isInputValid()){
				// listener is null until setCallBack is called.
				listener.onData(buildLoginParams());
			}
			break;
		default:
			break;
		}
	}


	public void setCallBack(DataCallback callback) {
		listener = callback;
	}


	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		// onSizeChanged also runs on the first layout, from size 0, so the head image is gone as
		// soon as the view is sized and nothing here shows it again.
		headImage.setVisibility(View.GONE);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		
		// setMinimumWidth asks for a new layout, so it is called only when the width differs.
		if (allContent.getMinimumWidth() != getWidth())
			allContent.setMinimumWidth(getWidth());
		// A raw width carries no mode bits, so both specs are UNSPECIFIED and the measured height
		// is the content's natural height.
		allContent.measure(getWidth(), 0);
		
		// Setting the params fields directly requests no new layout; the values apply on the next
		// pass.
		allContent.getLayoutParams().width = getWidth();
		allContent.getLayoutParams().height = allContent.getMeasuredHeight();
	}
	
	
	
	
}
