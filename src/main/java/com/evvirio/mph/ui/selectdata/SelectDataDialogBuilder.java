/*
 * Builds a SelectDataDialog around the select_data_dialog layout, fills its ListView from
 * dataList, and wires a click listener that reports the tapped element. setDataList must be called
 * before buildDialog, because the adapter receives the list at build time. The handler and
 * messageWhat are read from this builder only when a row is tapped.
 */
package com.evvirio.mph.ui.selectdata;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.example.trafficmanager3.R;

import java.util.List;

public class SelectDataDialogBuilder
{
  private Context context;
  List dataList;
  /**
   * These fields are package-private so the click listener can read them at tap time.
   */
  Handler handler;
  int messageWhat;
  private int themeResId;

  public SelectDataDialogBuilder(Context context)
  {
    this.context = context;
    this.themeResId = R.style.theme_dialog;
  }

  public SelectDataDialog buildDialog()
  {
    View view = LayoutInflater.from(this.context).inflate(R.layout.select_data_dialog, null);
    SelectDataDialog dialog = new SelectDataDialog(this.context, view, this.themeResId);
    ListView listView = (ListView)view.findViewById(R.id.listview);
    listView.setAdapter(new SelectDataAdapter(this.context, this.dataList));
    listView.setOnItemClickListener(new SelectDataItemClickListener(this, dialog));
    return dialog;
  }

  public SelectDataDialogBuilder setDataList(List dataList)
  {
    this.dataList = dataList;
    return this;
  }

  public SelectDataDialogBuilder setHandler(Handler handler)
  {
    this.handler = handler;
    return this;
  }

  public SelectDataDialogBuilder setMessageWhat(int messageWhat)
  {
    this.messageWhat = messageWhat;
    return this;
  }
}
