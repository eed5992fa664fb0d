/*
 * Right-hand panel of the main screen, whose six buttons open reminder screens. onCreateView binds
 * the buttons to this listener and then loads reminderTypes, a typed array of resource ids.
 * onClick indexes that array by button position 0 to 5, opens the nested typed array it points to
 * and passes that array's integer at index 4 as the "type" extra. The management, move-car and
 * illegal buttons send a logged-out user to ActivityMainLoginRegister with FLAG_ACTIVITY_NEW_TASK.
 * Otherwise management opens ActivityReminderSub and the other buttons open ActivityReminder.
 */
package com.evvirio.traffic.activity;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.trafficmanager3.R;
import com.evvirio.mph.appglobal.MyApplication;
import com.evvirio.mph.component.ActivityReminder;
import com.evvirio.mph.component.ActivityReminderSub;

public class MainRightFragment extends Fragment implements View.OnClickListener {


    /**
     * Outer typed array from R.array.homereminderlistview; each slot holds the resource id of
     * another typed array that describes one reminder category. It is null until onCreateView
     * calls loadReminderTypes.
     */
    private TypedArray reminderTypes;
    private View managementBtn;
    private View warningBtn;
    private View propagandizeBtn;
    private View moveCarBtn;
    private View illegalBtn;
    private View warmPromptBtn;

    /**
     * Must run before any click, because onClick reads reminderTypes without a null check.
     */
    private void loadReminderTypes() {
        // 读取各提醒类型的配置
        reminderTypes = getResources().obtainTypedArray(R.array.homereminderlistview);
    }

    // 打开指定的fragment
    private void openFragment(Fragment fragment) {
        if (getActivity() != null) {
            ((MainActivity) getActivity()).showFragment(fragment);
        }
    }

    // 监听点击事件
    @Override
    public void onClick(View view) {

        Fragment targetFragment = null;
        Intent targetIntent = null ;
        // Button positions map to outer indices: management 0, warning 1, propagandize 2, move car
        // 3, illegal 4, warm prompt 5.
        switch (view.getId()) {
        case R.id.managementBtnLayout://交通管理
            // A logged-out user gets the login screen, and the break inside the if leaves the
            // switch before the reminder Intent is built.
            if (!MyApplication.isLoggedIn()) {
                targetIntent = new Intent(getActivity(), ActivityMainLoginRegister.class);
                targetIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                break;
            }
            targetIntent = new Intent(getActivity(), ActivityReminderSub.class);
            // Two lookups: getResourceId(0, -1) gives the id of the first category's array, and
            // getInt(4, -1) reads that array's element 4, or -1 when that element is not defined.
            targetIntent.putExtra("type",
                    getResources().obtainTypedArray(reminderTypes.getResourceId(0, -1))
                            .getInt(4, -1));
            break;

        case R.id.warningBtnLayout://交通警示
            // Index 1, with no login check.
            targetIntent = new Intent(getActivity(), ActivityReminder.class);
                targetIntent.putExtra("type",
                        getResources().obtainTypedArray(reminderTypes.getResourceId(1, -1))
                                .getInt(4, -1));
            break;
        case R.id.propagandizeBtnLayout://宣传教育
            targetIntent = new Intent(getActivity(), ActivityReminder.class);
            targetIntent.putExtra("type",
                    getResources().obtainTypedArray(reminderTypes.getResourceId(2, -1))
                            .getInt(4, -1));
            break;
        case R.id.moveCarBtnLayout://挪车
            // Index 3; like management it needs login first.
            if (!MyApplication.isLoggedIn()) {
                targetIntent = new Intent(getActivity(), ActivityMainLoginRegister.class);
                targetIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                break;
            }
            targetIntent = new Intent(getActivity(), ActivityReminder.class);
            targetIntent.putExtra("type",
                    getResources().obtainTypedArray(reminderTypes.getResourceId(3, -1))
                            .getInt(4, -1));
            break;
        case R.id.illegalBtnLayout://违法打击
            // Outer index 4 selects the category, and it is a separate index from the inner
            // element 4 that every branch reads.
            if (!MyApplication.isLoggedIn()) {
                targetIntent = new Intent(getActivity(), ActivityMainLoginRegister.class);
                targetIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                break;
            }
            targetIntent = new Intent(getActivity(), ActivityReminder.class);
            targetIntent.putExtra("type",
                    getResources().obtainTypedArray(reminderTypes.getResourceId(4, -1))
                            .getInt(4, -1));
            break;
        case R.id.warmPromptBtnLayout://温馨提示
            // Index 5, with no login check.
            targetIntent = new Intent(getActivity(), ActivityReminder.class);
            targetIntent.putExtra("type",
                    getResources().obtainTypedArray(reminderTypes.getResourceId(5, -1))
                            .getInt(4, -1));
            break;
        }

        if (targetFragment != null)
            openFragment(targetFragment);
        if (targetIntent != null)
            startActivity(targetIntent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_traffic_main_rigth_fragment, container, false);
        // 初始化界面控件
        managementBtn = view.findViewById(R.id.managementBtnLayout);
        managementBtn.setOnClickListener(this);
        warningBtn = view.findViewById(R.id.warningBtnLayout);
        warningBtn.setOnClickListener(this);
        propagandizeBtn = view.findViewById(R.id.propagandizeBtnLayout);
        propagandizeBtn.setOnClickListener(this);
        moveCarBtn = view.findViewById(R.id.moveCarBtnLayout);
        moveCarBtn.setOnClickListener(this);
        illegalBtn = view.findViewById(R.id.illegalBtnLayout);
        illegalBtn.setOnClickListener(this);
        warmPromptBtn = view.findViewById(R.id.warmPromptBtnLayout);
        warmPromptBtn.setOnClickListener(this);
        // Loaded after the listeners are set but before the view is returned, so it is in place
        // before a click can arrive.
        loadReminderTypes();
        return view;
    }


}
