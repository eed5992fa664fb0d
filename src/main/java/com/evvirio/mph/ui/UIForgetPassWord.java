/*
 * A password reset form: onFinishInflate finds the phone, code, new and confirm password fields,
 * then registers this view as the finish button's click handler and as the timer button's
 * callback. Tapping finish runs checkInput and, only if every check passes, submitNewPassword
 * sends a reset request through RequestHelper. The reply goes to a ForgetPassWordHandler created
 * in the two-argument constructor. Each failed check shows its own toast.
 */
package com.evvirio.mph.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.example.trafficmanager3.R;
import com.evvirio.mph.component.ActivityBasic;
import com.evvirio.mph.util.RequestHelper;
import com.evvirio.mph.util.request.RequestCallback;
import com.evvirio.mph.ui.widget.StructTimerButton1;
import com.evvirio.mph.ui.widget.TimerCallback;
import app.common.strings.StringLookup;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;

/**
 * Password reset form. It is registered as the timer button's callback and supplies getPhoneNumber
 * and onStateChanged.
 */
public class UIForgetPassWord extends LinearLayout implements View.OnClickListener,TimerCallback {

	
	Context context;
	
	EditText phoneEdit;
	EditText verifyCodeEdit;
	EditText newPasswordEdit;
	EditText confirmPasswordEdit;
	Button finishButton;
	StructTimerButton1 verifyCodeButton;
	
    private Resources resources;
    private ForgetPassWordHandler callback;
	
    public UIForgetPassWord(Context context) {
		super(context, null);
		
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		
		phoneEdit = (EditText)findViewById(R.id.fw_password_phone_number);
		verifyCodeEdit = (EditText)findViewById(R.id.fw_password_verify_code);
		newPasswordEdit = (EditText)findViewById(R.id.fw_password_new_pw);
		confirmPasswordEdit = (EditText)findViewById(R.id.fw_password_new_ag);
		finishButton = (Button)findViewById(R.id.fw_password_new_finish_button);
		verifyCodeButton = (StructTimerButton1)findViewById(R.id.fw_password_get_verify_code_button);
		
		verifyCodeButton.setCallBack(this);
		finishButton.setOnClickListener(this);
		
	}
	
	public UIForgetPassWord(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// Created here rather than on inflation, so the one-argument constructor leaves callback
		// and resources unset.
		callback = new ForgetPassWordHandler(this);
		resources = this.context.getResources();
	}	
	
	private void submitNewPassword(){
		 Bitmap bitmap = (Bitmap)null;
		 ByteArrayOutputStream  baos=null;
		 String photoBase64 = null;
		 if(bitmap!=null){
			try {
				baos = new ByteArrayOutputStream();
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);    
				baos.flush();  
	            baos.close();      			
				byte[]  bitmapBytes=baos.toByteArray();  
				photoBase64 =  Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
			} catch (IOException e) {
				e.printStackTrace();
			}finally{
				if(baos!=null){
					try {
						baos.flush();
						baos.close();
					} catch (IOException e) {
						e.printStackTrace();
					} 
				}
			 
			}
		}
		// The parameters are the common parameters plus phone, new password and verify code, each
		// read as raw field text.
		HashMap param = RequestHelper.createResetPasswordParams(RequestHelper.getCommonParam(),
				phoneEdit.getText().toString(),
				newPasswordEdit.getText().toString(),
				verifyCodeEdit.getText().toString()
				);
		// Uses request code 1. The Context is cast to both ActivityBasic and RequestCallback, so
		// the host must be both or a ClassCastException is thrown.
		RequestHelper.sendRequest( 
				(ActivityBasic)context,								
				StringLookup.get("qw"),
				StringLookup.get("je"),
				param, 
				(RequestCallback)context, 
				callback, 
				1, 
				true);
	}
	
    private Boolean checkPhoneNumber() {
        String phoneNumber = phoneEdit.getText().toString();
        Boolean result = false;
        // Only the length is tested against the phone_length2 resource, so any characters of that
        // length pass.
        if (phoneNumber != null && phoneNumber.length() >= resources.getInteger(R.integer.phone_length2)) {
            result = true;
        } else {
            // 如果手机号不正确，提示用户
        	Toast.makeText(context, resources.getString(R.string.toast_error_phone_number_error),
        			Toast.LENGTH_SHORT)
                    .show();
        }
        return result;
    }

    private Boolean checkPassword() {
        String password = newPasswordEdit.getText().toString();
        String confirmPassword = confirmPasswordEdit.getText().toString();
        Boolean result = false;
        if (password != null && password.length() >= resources.getInteger(R.integer.pw_min_length)) {
            // Length is checked before equality, so a short password gets the format toast even
            // when both fields match.
            if (confirmPassword == null || !password.equals(confirmPassword)) {
            	Toast.makeText(context, resources.getString(R.string.toast_error_pw_not_equal_error),
            			Toast.LENGTH_SHORT)
                        .show();
            } else {
                result = true;
            }
        } else {
        	Toast.makeText(context, resources.getString(R.string.toast_error_pw_format_error), Toast.LENGTH_SHORT)
                    .show();
        }
        return result;
    }

    private Boolean checkVerifyCode() {
        String verifyCode = verifyCodeEdit.getText().toString();
        Boolean result = false;
        // As with the phone, only a minimum length is required.
        if (verifyCode != null && verifyCode.length() >= resources.getInteger(R.integer.verify_code_length)) {
            result = true;
        } else {
        	Toast.makeText(context, resources.getString(R.string.toast_error_verify_format_error),
        			Toast.LENGTH_SHORT)
                    .show();
        }
        return result;
    }
	
	
	/**
	 * Short-circuits in the order phone, password, code, so only the first failing check shows a
	 * toast; an empty phone with a short password shows just the phone error.
	 */
	public Boolean checkInput() {
        return checkPhoneNumber() && checkPassword() && checkVerifyCode();
    }
	
	@Override
	public void onStateChanged(int seconds) {		
	}


	@Override
	public String getPhoneNumber() {
		String phoneNumber = phoneEdit.getText().toString();
		return phoneNumber;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fw_password_new_finish_button:
			if(checkInput()){
				submitNewPassword();
			}		
			break;
		default:
			break;
		}
		
	}

}
