package com.evvirio.mph.ui.selectdata;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.example.trafficmanager3.R;

import java.util.List;

/**
 * Collects a list, handler and message code, then builds a single-choice list dialog.
 */
public class SelectDataDialogBuilder
{
  private Context context;
  List dataList;
  Handler handler;
  int messageWhat;
  private int themeResId;

  public SelectDataDialogBuilder(Context paramContext)
  {
    this.context = paramContext;
    this.themeResId = R.style.theme_dialog;
  }

  /**
   * Set the data list before building; the adapter gets the list as it is at this point.
   */
  public SelectDataDialog buildDialog()
  {
    // Inflating with a null root means the layout's own root layout params are not applied.
    View localView = LayoutInflater.from(this.context).inflate(R.layout.select_data_dialog, null);
    SelectDataDialog localSelectDataDialog = new SelectDataDialog(this.context, localView, this.themeResId);
    ListView localListView = (ListView)localView.findViewById(R.id.listview);
    localListView.setAdapter(new SelectDataAdapter(this.context, this.dataList));
    // The listener keeps the builder, so handler and messageWhat are read at click time, not at
    // build time.
    localListView.setOnItemClickListener(new SelectDataItemClickListener(this, localSelectDataDialog));
    return localSelectDataDialog;
  }

  public SelectDataDialogBuilder setDataList(List paramList)
  {
    this.dataList = paramList;
    return this;
  }

  public SelectDataDialogBuilder setHandler(Handler paramHandler)
  {
    this.handler = paramHandler;
    return this;
  }

  public SelectDataDialogBuilder setMessageWhat(int paramInt)
  {
    this.messageWhat = paramInt;
    return this;
  }
}
