/*
 * Collects a car's plate number, engine number and car type, plus a day choice and a time set
 * through a time picker, and posts the car data with the logged-in user's phone through
 * RequestHelper. initContentView inflates the layout and calls initViews, which fills both
 * spinners, seeds the time at 20:00 in GMT+8 and registers listener objects that hold this
 * activity. validateInput normalises the plate and engine number into fields that submit then
 * sends, so submit depends on an earlier successful validateInput. Replies arrive on
 * responseHandler, which wraps a NoLocalCarResultHandler.
 */
package com.evvirio.mph.component;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.app.TimePickerDialog.OnTimeSetListener;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.example.trafficmanager3.R;
import com.evvirio.mph.appglobal.MyApplication;
import com.evvirio.mph.ui.register.HelpDialogBuilder;
import com.evvirio.mph.util.JsonHelper;
import com.evvirio.mph.util.RequestHelper;
import app.common.strings.StringLookup;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

public class ActivityAddMyNoLocalCar extends ActivityBasic2 {

    private Button saveButton;

    private Button findButton;

    private EditText plateNumberInput;

    Spinner daySpinner;

    /**
     * Two fixed labels for the day spinner; initViews selects index 1, which is the second label.
     */
    private String[] dayOptions = new String[]{"当天", "前一天"};

    Spinner carTypeSpinner;

    private String[] carTypeDescriptions;

    /**
     * Parallel to carTypeDescriptions. submit sends the entry at the car spinner's selected
     * position, so this array needs at least as many entries as the descriptions shown.
     */
    String[] carTypeNumbers;

    EditText engineNumberInput;

    CheckBox promptCheckBox;

    LinearLayout alarmLayout;

    Button timeButton;

    /**
     * The chosen time as epoch milliseconds. initViews seeds it, and formatTime and showTimePicker
     * read it.
     */
    long selectedTimeMillis;

    /**
     * Whitespace-free, upper-cased plate set by validateInput and read by submit; it is null until
     * validateInput has run.
     */
    String plateNumber;

    /**
     * Engine number with whitespace removed but case kept, set by validateInput and read by
     * submit.
     */
    String engineNumber;

    private Handler responseHandler;

    private final int requestCode = 1;

    /**
     * Hour and minute of the seeded time, which are 20 and 0 after initViews.
     */
    int selectedHour;

    int selectedMinute;

    private void initViews() {
        this.saveButton = (Button) this.findViewById(R.id.save);
        this.findButton = (Button) this.findViewById(R.id.find);
        this.timeButton = (Button) this.findViewById(R.id.time);
        this.plateNumberInput = (EditText) this.findViewById(R.id.plate_number);
        this.engineNumberInput = (EditText) this.findViewById(R.id.engine_number);
        this.daySpinner = (Spinner) this.findViewById(R.id.day);
        this.carTypeSpinner = (Spinner) this.findViewById(R.id.car_type);
        this.promptCheckBox = (CheckBox) this.findViewById(R.id.prompt);
        this.alarmLayout = (LinearLayout) this.findViewById(R.id.alarm_layout);

        this.carTypeDescriptions = this.getResources().getStringArray(R.array.cartypedescription);
        this.carTypeNumbers = this.getResources().getStringArray(R.array.cartypenumber);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.spinner_item,
                this.dayOptions);
        this.daySpinner.setAdapter(adapter);
        // This call and the setSelection(1) on carTypeSpinner below both need at least two entries
        // in their adapter.
        this.daySpinner.setSelection(1);

        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(this, R.layout.spinner_item,
                this.carTypeDescriptions);
        this.carTypeSpinner.setAdapter(adapter1);
        this.carTypeSpinner.setSelection(1);

        // Sets the time to 20:00:00 today in GMT+8. The millisecond field keeps its value from the
        // current clock, so selectedTimeMillis is not rounded to the whole second.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        calendar.set(Calendar.HOUR_OF_DAY, 20);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        this.selectedTimeMillis = calendar.getTimeInMillis();
        // Read back from the same GMT+8 calendar, so these are 20 and 0 whatever the device time
        // zone is.
        this.selectedHour = calendar.get(Calendar.HOUR_OF_DAY);
        this.selectedMinute = calendar.get(Calendar.MINUTE);
        this.timeButton.setText(this.formatTime());

        this.responseHandler = new Handler(new NoLocalCarResultHandler(this));
        bindListeners();
    }

    private void bindListeners() {
        this.saveButton.setOnClickListener(new NoLocalCarSaveClickListener(this));
        this.findButton.setOnClickListener(new NoLocalCarFirstClickListener(this));
        this.timeButton.setOnClickListener(new NoLocalCarSecondClickListener(this));
        this.promptCheckBox.setOnCheckedChangeListener(new NoLocalCarCheckedChangeListener(this));
        this.plateNumberInput.addTextChangedListener(new NoLocalCarPlateWatcher(this));
    }

    /**
     * Formats selectedTimeMillis as 24-hour HH:mm in the formatter's default time zone, not in the
     * GMT+8 zone used to build the time. On a device set to UTC, 20:00 in GMT+8 shows as 12:00.
     */
    final String formatTime() {
        Date date = new Date(this.selectedTimeMillis);
        SimpleDateFormat formatter = (SimpleDateFormat) SimpleDateFormat.getInstance();
        formatter.applyPattern("HH:mm");
        return formatter.format(date);
    }

    final boolean validateInput() {
        // Test plate number.
        this.plateNumber =
                this.plateNumberInput.getText().toString().replaceAll("\\s*", "").toUpperCase(Locale.getDefault());
        int minLen = this.getResources().getInteger(R.integer.no_local_plate_number_length);
        if (this.plateNumber.length() < minLen) {
            Toast.makeText(this, this.getString(R.string.toast_error_plate_number_error),
                    Toast.LENGTH_SHORT).show();
            return false;
        }

        // Test engine number.
        this.engineNumber = this.engineNumberInput.getText().toString().replaceAll("\\s*", "");
        // Same whitespace-stripped length check as the plate, against a separate resource minimum.
        minLen = this.getResources().getInteger(R.integer.engin_number_length);
        if (this.engineNumber.length() < minLen) {
            Toast.makeText(this, this.getString(R.string.toast_error_engine_number_error),
                    Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    final void showHintDialog() {
        HelpDialogBuilder helpDialogBuilder = new HelpDialogBuilder(this);
        helpDialogBuilder.withImage(R.drawable.car_hint);
        Dialog dialog = helpDialogBuilder.createDialog();
        dialog.show();
    }

    final void showTimePicker() {
        // The picker opens on the stored time read in GMT+8, so with the seeded value it starts at
        // 20:00. The final true argument puts the dialog in 24-hour mode.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        calendar.setTimeInMillis(this.selectedTimeMillis);
        // The same calendar object goes to the listener along with this activity.
        OnTimeSetListener timeOnSetListener = new NoLocalCarTimeSetListener(this, calendar);

        TimePickerDialog timePickerDialog =
                new TimePickerDialog(this, timeOnSetListener, calendar.get(Calendar.HOUR_OF_DAY),
                        calendar.get(Calendar.MINUTE), true);
        timePickerDialog.show();
    }

    /**
     * Sends the plateNumber and engineNumber fields from validateInput, the engine text as typed,
     * the type number at the car spinner's position and the literal "1". Reads
     * MyApplication.userInfo without a null check.
     */
    final void submit() {
        // Get image. No image is attached, so the encoding below is skipped.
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
                RequestHelper.buildRequestParams(MyApplication.userInfo.getPhone(),
                        JsonHelper.toJsonString(RequestHelper.buildCarParams(engineNumber, plateNumber,
                                this.engineNumberInput.getText().toString(), this.carTypeNumbers[this.carTypeSpinner.getSelectedItemPosition()],
                                "1")));

        // The JSON of the full parameter map is posted with controller and service names looked up
        // by key in StringLookup, and the reply goes to responseHandler under requestCode.
        String inputJsonStr = JsonHelper.toJson(inputJsonMap).toString();
        String controllerName = StringLookup.get("gw");
        String serviceName = StringLookup.get("pr");
        RequestHelper.sendRequest(this, controllerName, serviceName, inputJsonStr, this,
                this.responseHandler, this.requestCode, false);
    }

    @Override
    public void initContentView() {
        RelativeLayout.LayoutParams lps = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        this.inflateContentView(LayoutInflater.from(this), lps, R.layout.activity_add_nolocal_car_info, 1);
        // initViews needs the inflated layout, so it runs after inflateContentView.
        this.initViews();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title and message bar are changed only after super.onCreate, because they are
        // inherited fields.
        super.onCreate(savedInstanceState);
        this.actionBar.setTitle(this.getResources().getString(R.string.activity_my_licence_my_car));
        this.messageBar.setVisibility(View.GONE);
    }
}
