package com.evvirio.mph.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.example.trafficmanager3.R;

/**
 * City picker that shows the chosen city name as its text.
 */
public class StructCitySelector extends StructDialogSelector
{
  public StructCitySelector(Context paramContext)
  {
    super(paramContext, null);
  }

  public StructCitySelector(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
  }

  public void applySelection(int paramInt)
  {
    setText(this.context.getResources().getStringArray(R.array.citytype)[paramInt]);
  }

  @Override
  public void initDialogConfig()
  {
    // This runs from the superclass constructor, so it must not depend on this subclass's fields.
    this.itemsArrayRes = R.array.citytype;
    this.title = "选择城市";
  }

  @Override
  public void onIndexSelected(int paramInt)
  {
    applySelection(paramInt);
    this.dialog.dismiss();
  }

  /**
   * Unlike the car-type picker, a free-text value is shown as-is.
   */
  @Override
  public void onValueSelected(String paramString)
  {
    setText(paramString);
    this.dialog.dismiss();
  }

  /**
   * Sets the text without opening or closing the dialog.
   */
  public void showText(String paramString)
  {
    setText(paramString);
  }
}
