/*
 * Shows a form for a driver name and licence number, checks both fields, and posts them with the
 * logged-in user's phone through RequestHelper. initContentView inflates the layout and then wires
 * the views. The save and find buttons get listener objects that hold this activity, so they can
 * reach the package-private validateInput, showHintDialog and submit methods. Replies come back
 * through responseHandler, which wraps a DriverLicenceResultHandler, and every request carries
 * requestCode 1.
 */
package com.evvirio.mph.component;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.example.trafficmanager3.R;
import com.evvirio.mph.appglobal.MyApplication;
import com.evvirio.mph.ui.register.HelpDialogBuilder;
import com.evvirio.mph.util.JsonHelper;
import com.evvirio.mph.util.RequestHelper;
import app.common.strings.StringLookup;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;

public class ActivityAddMyDriverLicence extends ActivityBasic2 {

    EditText driverNameInput;
    EditText licenceNumberInput;
    private Handler responseHandler;
    private Button saveButton;
    private Button findButton;

    /**
     * Passed to RequestHelper.sendRequest together with responseHandler on every submit.
     */
    private final int requestCode = 1;

    private void initViews() {
        this.saveButton = (Button) this.findViewById(R.id.save);
        this.findButton = (Button) this.findViewById(R.id.find);
        this.driverNameInput = (EditText) this.findViewById(R.id.register_driver_name);
        this.licenceNumberInput = (EditText) this.findViewById(R.id.register_driver_licence_num);

        // Built before bindListeners, so the handler exists before any click listener is
        // registered; submit hands it to sendRequest.
        this.responseHandler = new Handler(new DriverLicenceResultHandler(this));
        bindListeners();
    }

    private void bindListeners() {
        this.saveButton.setOnClickListener(new DriverLicenceSubmitClickListener(this));
        this.findButton.setOnClickListener(new DriverLicenceClickListener2(this));
    }

    final boolean validateInput() {
        // The pattern \s* strips every whitespace character, so a name of only spaces counts as
        // empty. This case returns false without showing a toast.
        if (this.driverNameInput.getText().toString().replaceAll("\\s*", "").length() == 0)
            return false; // Driver name must be provided.

        // The minimum length comes from a resource integer and is compared after whitespace
        // removal, so "AB 12 34" is checked as length 6.
        int minLen = this.getResources().getInteger(R.integer.driver_licence_length);
        if (this.licenceNumberInput.getText().toString().replaceAll("\\s*", "").length() < minLen) {
            Toast.makeText(this,
                    this.getString(R.string.toast_error_driver_licence_archives_error),
                    Toast.LENGTH_SHORT).show();
            return false; // Invalid Driver Licence number.
        }

        return true;
    }

    final void showHintDialog() {
        HelpDialogBuilder helpDialogBuilder = new HelpDialogBuilder(this);
        helpDialogBuilder.withImage(R.drawable.driver_licence_hint);
        Dialog dialog = helpDialogBuilder.createDialog();
        dialog.show();
    }

    /**
     * Reads MyApplication.userInfo without a null check, so a user must be set before this runs.
     * The name and number are sent as typed, including any whitespace that validateInput ignored.
     */
    final void submit() {
        // No image is attached, so the encoding below is skipped.
        Bitmap imgBm = null;

        // Encode image.
        String driverIconFileStr = "";
        ByteArrayOutputStream bos = null;
        if (imgBm != null) {
            try {
                bos = new ByteArrayOutputStream();
                imgBm.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                bos.flush();
                bos.close();
                byte[] imgData = bos.toByteArray();
                driverIconFileStr = Base64.encodeToString(imgData, Base64.DEFAULT);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (bos != null) {
                    try {
                        bos.flush();
                        bos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // Post form data.
        HashMap inputJsonMap =
                RequestHelper.buildRequestParams(MyApplication.userInfo.getPhone(), JsonHelper.toJsonString(
                        RequestHelper.buildDriverLicenceData(this.driverNameInput.getText().toString(), this.licenceNumberInput.getText().toString())));

        // The body is the JSON of the whole parameter map, whose data entry was already turned
        // into a JSON string by JsonHelper.toJsonString. The controller and service names are
        // looked up by key in StringLookup.
        String inputJsonStr = JsonHelper.toJson(inputJsonMap).toString();
        String controllerName = StringLookup.get("fw");
        String serviceName = StringLookup.get("or");
        RequestHelper.sendRequest(this, controllerName, serviceName, inputJsonStr, this,
                this.responseHandler, this.requestCode, false);
    }

    @Override
    public void initContentView() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        this.inflateContentView(LayoutInflater.from(this), layoutParams, R.layout.activity_add_driver_licence_main, 1);
        // This must follow the inflation, because findViewById returns null for views not yet in
        // the hierarchy, and initViews would then fail on the first setOnClickListener.
        this.initViews();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // actionBar and messageBar are inherited fields, and they are used only after
        // super.onCreate has run.
        super.onCreate(savedInstanceState);
        this.actionBar.setTitle(this.getResources().getString(
                R.string.activity_my_licence_my_driver_licence));
        this.messageBar.setVisibility(View.GONE);
    }
}
