package com.evvirio.mph.ui.selectdata;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * A Dialog whose theme and content view are fixed when it is constructed.
 */
public class SelectDataDialog extends Dialog
{
  public SelectDataDialog(Context paramContext, View paramView, int paramInt)
  {
    // paramInt is a theme style resource id.
    super(paramContext, paramInt);
    setContentView(paramView);
  }
}
