/*
 * Shows a tappable verification-code area; a tap hides the hint and sends a request through
 * RequestHelper carrying the logged-in user's phone number. The two-argument constructor keeps the
 * context and creates a VerifyCodeCallback bound to this view. That callback goes into the request
 * together with the context, which is cast to both ActivityBasic and RequestCallback, so the view
 * must sit in an activity of that kind. onFinishInflate finds the image and hint children and
 * registers the click listener, while the one-argument constructor leaves context and callback
 * null.
 */
package com.evvirio.mph.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.trafficmanager3.R;
import com.evvirio.mph.appglobal.MyApplication;
import com.evvirio.mph.component.ActivityBasic;
import com.evvirio.mph.util.AppUtils;
import com.evvirio.mph.util.RequestHelper;
import com.evvirio.mph.util.request.RequestCallback;

import app.common.strings.StringLookup;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;

public class StructBitmapVerifyCode extends RelativeLayout implements View.OnClickListener
{
  Context context;
  ImageView verifyCodeImage;
  TextView verifyHintView;
  VerifyCodeCallback callback;

  public StructBitmapVerifyCode(Context context)
  {
    super(context, null);
  }

  public StructBitmapVerifyCode(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    this.context = context;
    this.callback = new VerifyCodeCallback(this);
  }

  /**
   * Round-trips the delb drawable through Base64 encoding and decoding and shows the result.
   * verifyCodeImage is set only in onFinishInflate, so this needs inflation to have finished.
   */
  private void getbitmaptest()
  {
    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.delb);
    String encoded = AppUtils.encodeBitmapToBase64(bitmap);
    Bitmap decodedBitmap = AppUtils.decodeBase64Bitmap(encoded);
    this.verifyCodeImage.setImageBitmap(decodedBitmap);
  }

  public void getBitmapVerifyCode()
  {
    // Disabled test path that encodes a bitmap to Base64
    final int testMode = 0;
    switch (testMode)
    {
      case 1:
      {
        Bitmap testBitmap = null;
        ByteArrayOutputStream stream = null;
        try
        {
          stream = new ByteArrayOutputStream();
          testBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
          stream.flush();
          stream.close();
          Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
        }
        catch (IOException e)
        {
          e.printStackTrace();
        }
        finally
        {
          if (stream != null)
          {
            try
            {
              stream.flush();
              stream.close();
            }
            catch (IOException e)
            {
              e.printStackTrace();
            }
          }
        }
        break;
      }
      default:
        break;
    }
    // MyApplication.userInfo must already hold a user, since its phone number is read on every
    // request.
    HashMap params = RequestHelper.createParams(MyApplication.userInfo.getPhone());
    // The request keys come from StringLookup, and the response is routed through this.callback
    // rather than through this view.
    RequestHelper.sendRequest((ActivityBasic)this.context, StringLookup.get("bq"), StringLookup.get("de"), params, (RequestCallback)this.context, this.callback, 1, true);
  }

  @Override
  public void onClick(View view)
  {
    // The hint is hidden once the user taps for a new code.
    if (this.verifyHintView.getVisibility() != View.GONE)
      this.verifyHintView.setVisibility(View.GONE);
    getBitmapVerifyCode();
  }

  @Override
  protected void onFinishInflate()
  {
    super.onFinishInflate();
    this.verifyCodeImage = ((ImageView)findViewById(R.id.verify_code_button));
    this.verifyHintView = ((TextView)findViewById(R.id.verify_code_button_hint));
    // The listener is registered on the layout itself, so the image and hint need no listeners of
    // their own.
    setOnClickListener(this);
  }
}
