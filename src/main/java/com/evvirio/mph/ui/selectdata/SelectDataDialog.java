package com.evvirio.mph.ui.selectdata;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * A Dialog whose theme and content view are fixed when it is constructed.
 */
public class SelectDataDialog extends Dialog
{
  public SelectDataDialog(Context context, View view, int themeResId)
  {
    // themeResId is a theme style resource id.
    super(context, themeResId);
    setContentView(view);
  }
}
