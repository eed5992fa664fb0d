/*
 * Handles the result of the admin page's intersection-status load. It reads the JSON from the
 * message bundle's json_result entry. On success it replaces the activity's list and binds it to
 * the list view; otherwise it shows a mapped error toast. It writes the activity's
 * intersectionList and adapter, which AdminItemClickListener later reads.
 */
package com.evvirio.mph.component;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.evvirio.mph.errors.ErrorMessages;
import com.evvirio.mph.ui.admin.IntersectionStatusAdapter;
import com.evvirio.mph.util.AppUtils;

import java.util.ArrayList;

/**
 * 管理员界面初始化 结果回调
 */
class AdminResultHandler implements Handler.Callback {
  final ActivityAdmin activity;

  AdminResultHandler(ActivityAdmin activity) {
    this.activity = activity;
  }

  @Override
  public boolean handleMessage(Message msg) {
    Bundle data = msg.getData();
    String jsonStr = null;
    if (data != null) {
      jsonStr = data.getString("json_result");
    }

    // Only what 0 is handled; any other code falls to the default and is ignored.
    switch (msg.what) {
    case 0: {
      int ret = AppUtils.parseRet(jsonStr);
      switch (ret) {
      case 0: {
        // A ret of 0 is split again by parseMassage: only 0 loads the list, and any other value
        // becomes the key into ErrorMessages.
        if (AppUtils.parseMassage(jsonStr) == 0) {
          activity.intersectionList = AppUtils.parseIntersectionStatuses(jsonStr);
          if (activity.intersectionList == null) {
            // A null parse becomes an empty list, so the adapter gets an empty list rather than
            // null.
            activity.intersectionList = new ArrayList<>();
          }
          // The first success creates and attaches the adapter; later ones reuse it and call
          // notifyDataSetChanged to redraw.
          if (activity.adapter == null) {
            activity.adapter = new IntersectionStatusAdapter(activity.context);
            activity.adapter.setStatuses(activity.intersectionList);
            activity.listView.setAdapter(activity.adapter);
          }
          else {
            activity.adapter.setStatuses(activity.intersectionList);
            activity.adapter.notifyDataSetChanged();
          }
        }
        else {
          Toast.makeText(
            activity.context,
            (CharSequence) ErrorMessages.errorMessages.get(AppUtils.parseMassage(jsonStr)),
            Toast.LENGTH_SHORT).show();
        }

        break;
      }
      case 1: {
        Toast.makeText(
          activity.context,
          (CharSequence) ErrorMessages.errorMessages.get(AppUtils.parseMassage(jsonStr)),
          Toast.LENGTH_SHORT).show();
        break;
      }
      }
      break;
    }

    default: {
      break;
    }
    }

    // Returning false lets the Handler's own handleMessage run as well.
    return false;
  }

}
