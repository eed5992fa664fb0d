/*
 * Side panel of the main screen. onCreateView inflates the layout, keeps each row view, makes this
 * fragment their one click listener and fills the header through refreshUserInfo. onClick turns
 * the clicked view id into an Intent, and the personal, settings and feedback rows send a
 * logged-out user to ActivityMainLoginRegister instead. The voice row and openFragment both cast
 * the host to MainActivity, so the fragment must be hosted by one. Login state comes from
 * MyApplication and is read again on each click and refresh.
 */
package com.evvirio.traffic.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.trafficmanager3.R;
import com.evvirio.mph.appglobal.MyApplication;
import com.evvirio.mph.component.ActivityAbout;
import com.evvirio.mph.component.ActivityFeedBack;
import com.evvirio.mph.component.ActivityFrogetPassWord;
import com.evvirio.mph.component.ActivityModifyInformation;
import com.evvirio.mph.component.ActivityMyLicence;
import com.evvirio.mph.component.ActivityStart;
import com.evvirio.traffic.view.RoundedImageView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName MainLeftFragment
 * @Description 主界面侧边栏面板
 */
public class MainLeftFragment extends Fragment implements View.OnClickListener {

    private Context appContext; // 全局应用程序
    // 个人信息图像
    private RoundedImageView headImage;
    // 昵称文本
    private TextView nickNameText;
    // 系统设置按钮
    private View setBtn;
    // 车辆管理按钮
    private View vehicleBtn;
    // 个人信息按钮
    private View personalBtn;
    // 使用反馈按钮
    private View feedbackBtn;
    // 关于系统按钮
    private View aboutBtn;
    // 语音播报按钮
    private View voiceBtn;
    // 退出按钮
    private View exitBtn;

    // 打开指定的fragment
    private void openFragment(Fragment fragment) {
        // Skipped while the fragment is detached, since getActivity() is then null and calling
        // showFragment on it would throw.
        if (getActivity() != null) {
            ((MainActivity) getActivity()).showFragment(fragment);
        }
    }

    // 刷新用户个人信息
    public void refreshUserInfo() {
        // Needs nickNameText and headImage to be bound, so it only works once onCreateView has
        // run; an earlier call throws NullPointerException.
        try {
            if (MyApplication.isLoggedIn()) {
                JSONObject user = MyApplication.userInfo.basicInfo;
                // getString throws JSONException when the "name" key is absent; the head image is
                // then left unchanged as well, because setImageResource comes after it.
                nickNameText.setText(user.getString("name"));
                headImage.setImageResource(R.drawable.head_login);
            } else {
                nickNameText.setText("未登录");
                headImage.setImageResource(R.drawable.head_default);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 监听点击事件
    @Override
    public void onClick(View view) {
        // A click sets at most one of these, and the checks after the switch open whichever is
        // non-null; a branch that sets neither does nothing more.
        Fragment targetFragment = null;
        Intent targetIntent = null;
        switch (view.getId()) {
        // The head image opens login only when the user is logged out; a click while logged in
        // leaves both targets null, so nothing opens.
        case R.id.headImageView:
            if (!MyApplication.isLoggedIn()) { // 未登录
                targetIntent = new Intent(getActivity(), ActivityMainLoginRegister.class);
            }
            break;
        case R.id.personalBtnLayout:
            if (MyApplication.isLoggedIn()) {
                targetIntent = new Intent(getActivity(), ActivityModifyInformation.class);
            } else {
                targetIntent = new Intent(getActivity(), ActivityMainLoginRegister.class);
            }
            break;
        case R.id.setBtnLayout:
            if (MyApplication.isLoggedIn()) {
                targetIntent = new Intent(getActivity(), ActivityFrogetPassWord.class);
            } else {
                targetIntent = new Intent(getActivity(), ActivityMainLoginRegister.class);
            }
            break;
        case R.id.vehicleBtnLayout:
            // The vehicle and about rows open with no login check.
            targetIntent = new Intent(getActivity(), ActivityMyLicence.class);
            break;
        case R.id.feedbackBtnLayout:
            if (MyApplication.isLoggedIn()) {
                targetIntent = new Intent(getActivity(), ActivityFeedBack.class);
            } else {
                targetIntent = new Intent(getActivity(), ActivityMainLoginRegister.class);
            }
            break;
        case R.id.aboutBtnLayout:
            targetIntent = new Intent(getActivity(), ActivityAbout.class);
            break;
        // Handled by the host activity directly, with no Intent built.
        case R.id.voiceBtnLayout:// 语音播报
            ((MainActivity) getActivity()).toggleVoice() ;
            break;
        // The close dialog is shown only when logged in; this case has no break but is the last
        // one, so control just leaves the switch.
        case R.id.exitBtnLayout: // 退出
            if (MyApplication.isLoggedIn()) {
                ActivityStart.closeApplicationDialog();
            }
        }
        if (targetFragment != null)
            openFragment(targetFragment);
        // Fragment.startActivity needs the fragment to be attached to an activity.
        if (targetIntent != null)
            startActivity(targetIntent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the container attaches the returned view itself.
        View view = inflater.inflate(R.layout.activity_traffic_main_left_fragment, container, false);
        // getActivity() is non-null here because onCreateView runs while the fragment is attached.
        appContext = getActivity().getApplicationContext();
        // 初始化界面控件
        headImage = (RoundedImageView) view.findViewById(R.id.headImageView);
        headImage.setOnClickListener(this);
        nickNameText = (TextView) view.findViewById(R.id.nickNameTextView);
        personalBtn = view.findViewById(R.id.personalBtnLayout);
        personalBtn.setOnClickListener(this);
        setBtn = view.findViewById(R.id.setBtnLayout);
        setBtn.setOnClickListener(this);
        vehicleBtn = view.findViewById(R.id.vehicleBtnLayout);
        vehicleBtn.setOnClickListener(this);
        feedbackBtn = view.findViewById(R.id.feedbackBtnLayout);
        feedbackBtn.setOnClickListener(this);
        aboutBtn = view.findViewById(R.id.aboutBtnLayout);
        aboutBtn.setOnClickListener(this);
        exitBtn = view.findViewById(R.id.exitBtnLayout);
        exitBtn.setOnClickListener(this);
        voiceBtn = view.findViewById(R.id.voiceBtnLayout);
        voiceBtn.setOnClickListener(this);
        // Runs last, so that nickNameText and headImage are bound before the header is filled.
        refreshUserInfo();
        return view;
    }

}
