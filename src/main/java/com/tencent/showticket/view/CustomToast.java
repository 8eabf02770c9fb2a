package com.tencent.showticket.view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Wraps one reusable Toast. Each call rebuilds its view with centred white text, 15 sp, in a 200
 * px wide box.
 */
public class CustomToast
{
  private Context context;
  private Toast toast;
  
  public CustomToast(Context paramContext)
  {
    // The application context keeps the toast from holding an activity.
    Context localContext = paramContext.getApplicationContext();
    this.context = localContext;
    // Duration 1 is the long toast length. The empty text is replaced by the custom view in
    // showText.
    this.toast = Toast.makeText(this.context, "", 1);
  }
  
  public void showText(CharSequence paramCharSequence)
  {
    if (this.toast != null)
    {
      LinearLayout localLinearLayout = new LinearLayout(this.context);
      ViewGroup.MarginLayoutParams localMarginLayoutParams1 = new ViewGroup.MarginLayoutParams(-2, -2);
      localLinearLayout.setLayoutParams(localMarginLayoutParams1);
      localLinearLayout.setBackgroundResource(2130837520);
      localLinearLayout.setGravity(17);
      TextView localTextView = new TextView(this.context);
      ViewGroup.MarginLayoutParams localMarginLayoutParams2 = new ViewGroup.MarginLayoutParams(200, -2);
      localTextView.setLayoutParams(localMarginLayoutParams2);
      localTextView.setPadding(10, 5, 10, 5);
      localTextView.setTextColor(-1);
      localTextView.setTextSize(15.0F);
      localTextView.setGravity(17);
      localTextView.setText(paramCharSequence);
      localLinearLayout.addView(localTextView);
      this.toast.setView(localLinearLayout);
      this.toast.setGravity(17, 0, 0);
      this.toast.show();
    }
  }
  
  /**
   * Resolves the string with the application context before showing it.
   */
  public void showTextResource(int paramInt)
  {
    String str = this.context.getString(paramInt);
    showText(str);
  }
}
