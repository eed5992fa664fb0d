/*
 * Compound layout for a move-car request. onFinishInflate binds the plate input, send button,
 * radio group and city selector and selects their defaults; tapping the send button opens a
 * confirm prompt. Its confirm action, SendClickListener, reads these package-private fields, sends
 * the request and disables the button, while ResponseHandler, created in the constructor, turns
 * the reply into toasts. The fields stay null until inflation finishes, so the view must come from
 * a layout that holds these ids.
 */
package com.evvirio.mph.ui.movecar;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.example.trafficmanager3.R;
import com.evvirio.mph.ui.widget.StructCitySelector;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class UIMoveCar extends LinearLayout implements View.OnClickListener{
	/**
	 * Used for dialogs, toasts and requests; SendClickListener casts it to ActivityBasic and to
	 * RequestCallback.
	 */
	Context context;
	ResponseHandler handler;
	StructCitySelector citySelector;
	EditText             plateNumberInput;
	Button           requestButton;
	RadioGroup       radioGroup;
	
	Resources resources;
	
	public UIMoveCar(Context context, AttributeSet attrs){
		super(context, attrs) ;
		this.context = context;
		resources = this.context.getResources();
		// The handler takes the looper of the thread running this constructor, so replies and the
		// delayed button reset run on that thread.
		handler = new ResponseHandler(this);
	}

	public UIMoveCar(Context context) {
		super(context, null);
	}
	/** 
	 * Callback when request button pressed.
	 **/
	@Override
	public void onClick(View v) {
		showConfirmDialog();
	}
	
	private void showConfirmDialog()
	{
		if(false){
            Bitmap b = null;
            ByteArrayOutputStream baos = null;
             try {
                baos = new ByteArrayOutputStream();
                b.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                baos.flush();
                baos.close();
                String encoded = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
            } catch (IOException e) {
                e.printStackTrace();
            } finally  {
                if (baos != null) {
                    try {
                        baos.flush();
                        baos.close();
                    } catch (IOException e){
                        e.printStackTrace();
                    }
                }
            }
       }
		
		// Prompt with a hint title, a full-screen theme, a confirm button that sends the request
		// and a cancel button that only closes it.
		PromptDialogBuilder b = new PromptDialogBuilder(context);
		
		b.setTitle(R.string.send_hint);
		b.setTheme(R.style.dialog_full_screen);
		b.setPositiveButton(R.string.prompt_sure_title, new SendClickListener(this));
		b.setNegativeButton(R.string.prompt_cancel_title, new CancelClickListener(this));
		b.create().show();
	}

	@Override
	protected void onFinishInflate()
	{
		super.onFinishInflate();
		plateNumberInput = (EditText) findViewById(R.id.plate_number);
		requestButton = (Button) findViewById(R.id.move_car_request);
		radioGroup = (RadioGroup) findViewById(R.id.radio_group);
		// The click listener is set here because the button only exists once inflation has
		// finished.
		requestButton.setOnClickListener(this);
		// Default city index, read from an integer resource and passed to the city selector's
		// applySelection.
		int a = context.getResources().getInteger(R.integer.dialog_default_selected_item);
		//init the city selector component.
		citySelector = (StructCitySelector) findViewById(R.id.city);
		citySelector.applySelection(a);
		
		// Checking a button here keeps getCheckedRadioButtonId from returning -1, which would make
		// SendClickListener's findViewById return null.
		radioGroup.check(R.id.RadioButton1);
	}
	
}
