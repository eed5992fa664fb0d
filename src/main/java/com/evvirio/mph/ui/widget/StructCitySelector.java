/*
 * Lets the user pick a city backed by the citytype array. An index choice shows the array entry, a
 * value choice shows the value as given, and both close the dialog; showText sets the text without
 * any dialog.
 */
package com.evvirio.mph.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.example.trafficmanager3.R;

public class StructCitySelector extends StructDialogSelector
{
  public StructCitySelector(Context context)
  {
    super(context, null);
  }

  public StructCitySelector(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public void applySelection(int index)
  {
    setText(this.context.getResources().getStringArray(R.array.citytype)[index]);
  }

  @Override
  public void initDialogConfig()
  {
    this.itemsArrayRes = R.array.citytype;
    this.title = "选择城市";
  }

  @Override
  public void onIndexSelected(int index)
  {
    applySelection(index);
    // dialog is non-null here, because selections only arrive from the dialog that onClick
    // created.
    this.dialog.dismiss();
  }

  @Override
  public void onValueSelected(String value)
  {
    setText(value);
    this.dialog.dismiss();
  }

  public void showText(String text)
  {
    setText(text);
  }
}
