/*
 * Wraps one long-duration Toast built from the application context. Each showText call builds a
 * new centred layout holding the text and sets it as the toast's view before showing, so repeated
 * calls reuse the same Toast.
 */
package com.tencent.showticket.view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.graphics.Color;
import android.view.Gravity;

import com.tencent.showticket.R;

public class CustomToast
{
  private Context context;
  private Toast toast;
  
  public CustomToast(Context context)
  {
    this.context = context.getApplicationContext();
    // The empty text is replaced by the custom view in
    // showText.
    this.toast = Toast.makeText(this.context, "", Toast.LENGTH_LONG);
  }
  
  public void showText(CharSequence text)
  {
    if (this.toast != null)
    {
      LinearLayout layout = new LinearLayout(this.context);
      layout.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
      layout.setBackgroundResource(R.drawable.toast_bg);
      layout.setGravity(Gravity.CENTER);
      TextView textView = new TextView(this.context);
      // The width of 200 is in pixels, not dp. The text size of 15 is in sp.
      textView.setLayoutParams(new ViewGroup.MarginLayoutParams(200, ViewGroup.LayoutParams.WRAP_CONTENT));
      textView.setPadding(10, 5, 10, 5);
      textView.setTextColor(Color.WHITE);
      textView.setTextSize(15.0F);
      textView.setGravity(Gravity.CENTER);
      textView.setText(text);
      layout.addView(textView);
      this.toast.setView(layout);
      this.toast.setGravity(Gravity.CENTER, 0, 0);
      this.toast.show();
    }
  }
  
  public void showTextResource(int resId)
  {
    // Resolves the string resource and goes through the same custom view.
    showText(this.context.getString(resId));
  }
}
