package com.tencent.showticket.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.showticket.activity.ActivityManager;
import com.tencent.showticket.bean.AddressBean;
import com.tencent.showticket.data.ShowDataManager;
import com.tencent.showticket.utils.AddressUtils;

/**
 * Vertical list of address rows, with an edit mode that reveals a per-row action image.
 */
public class DeliveryAddressView
  extends LinearLayout
{
  Context context;
  ProgressDialog progressDialog;
  ShowDataManager dataManager;
  CustomToast toast = null;

  public DeliveryAddressView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    init(paramContext);
  }
  
  private void init(Context paramContext)
  {
    this.context = paramContext;
    ShowDataManager localShowDataManager = new ShowDataManager(paramContext.getApplicationContext());
    this.dataManager = localShowDataManager;
    CustomToast localCustomToast = new CustomToast(this.context);
    this.toast = localCustomToast;
    ProgressDialog localProgressDialog1 = new ProgressDialog(this.context);
    this.progressDialog = localProgressDialog1;
    // The progress dialog cannot be dismissed by touching outside it.
    this.progressDialog.setCanceledOnTouchOutside(false);
    ProgressDialog localProgressDialog2 = this.progressDialog;
    String str = this.context.getString(2131230909);
    localProgressDialog2.setMessage(str);
  }
  
  /**
   * A null bean is ignored. Each call appends one row.
   */
  public void addAddress(AddressBean paramAddressBean)
  {
    if (paramAddressBean != null)
    {
      LayoutInflater localLayoutInflater = LayoutInflater.from(this.context);
      // Not attached on inflate, so the parent supplies layout params, and addView below adds it
      // exactly once.
      RelativeLayout localRelativeLayout = (RelativeLayout)localLayoutInflater.inflate(2130903044, this, false);
      TextView localTextView1 = (TextView)localRelativeLayout.findViewById(2131361808);
      TextView localTextView2 = (TextView)localRelativeLayout.findViewById(2131361809);
      ImageView localImageView = (ImageView)localRelativeLayout.findViewById(2131361810);
      StringBuffer localStringBuffer1 = new StringBuffer();
      String str1 = paramAddressBean.getBuilding();
      StringBuffer localStringBuffer2 = localStringBuffer1.append(str1).append(" ");
      String str2 = paramAddressBean.getStreet();
      boolean bool1 = TextUtils.isEmpty(str2);
      // The first line is the building plus a space, followed by the street, or by the phone when
      // the street is empty.
      if (!bool1)
      {
        String str5 = paramAddressBean.getStreet();
        localStringBuffer2.append(str5);
      }
      else
      {
        String str3 = paramAddressBean.getPhone();
        localStringBuffer2.append(str3);
      }
      localTextView1.setText(localStringBuffer2.toString());
      StringBuffer localStringBuffer3 = new StringBuffer();
      String str4 = paramAddressBean.getContact();
      // The second line is read only after fillAddress has run on the bean.
      AddressUtils.fillAddress(paramAddressBean, str4, this.context);
      // Room, city, postal code and province are joined with no separator; only the floor is set
      // apart by a space.
      StringBuffer localStringBuffer4 = localStringBuffer3.append(paramAddressBean.getRoom());
      String str6 = paramAddressBean.getCity();
      localStringBuffer4.append(str6);
      String str7 = paramAddressBean.getPostalCode();
      localStringBuffer4.append(str7);
      String str8 = paramAddressBean.getProvince();
      localStringBuffer4.append(str8).append(" ");
      String str9 = paramAddressBean.getFloor();
      localStringBuffer4.append(str9);
      String str10 = localStringBuffer4.toString();
      localTextView2.setText(str10);
      // Row click selects and image click submits. Both capture this bean.
      localRelativeLayout.setOnClickListener(new AddressSelectClickListener(this, paramAddressBean));
      localImageView.setOnClickListener(new AddressSubmitClickListener(this, localRelativeLayout, paramAddressBean));
      this.addView(localRelativeLayout);
    }
  }
  
  /**
   * Rows lacking either child view are skipped. Matching rows stop taking clicks while the image
   * takes them.
   */
  public void enterEditMode()
  {
    ActivityManager.setActionText(this.context.getString(2131231014));
    for (int i = 0; ; i++)
    {
      int j = getChildCount();
      if (i >= j) {
        return;
      }
      View localView1 = getChildAt(i);
      RelativeLayout localRelativeLayout = (RelativeLayout)localView1.findViewById(2131361807);
      View localView2 = getChildAt(i);
      ImageView localImageView = (ImageView)localView2.findViewById(2131361810);
      if ((localRelativeLayout != null) && (localImageView != null))
      {
        localRelativeLayout.setClickable(false);
        localImageView.setVisibility(0);
        Context localContext = this.context;
        Animation localAnimation = AnimationUtils.loadAnimation(localContext, 2130968578);
        localImageView.startAnimation(localAnimation);
        localImageView.setClickable(true);
      }
    }
  }
  
  public void exitEditMode()
  {
    ActivityManager.setActionText(this.context.getString(2131231013));
    for (int i = 0; i < getChildCount(); i++)
    {
      View localView1 = getChildAt(i);
      RelativeLayout localRelativeLayout = (RelativeLayout)localView1.findViewById(2131361807);
      View localView2 = getChildAt(i);
      ImageView localImageView = (ImageView)localView2.findViewById(2131361810);
      if ((localRelativeLayout != null) && (localImageView != null))
      {
        localRelativeLayout.setClickable(true);
        Context localContext = this.context;
        // The exit animation starts just before the image is hidden with GONE.
        Animation localAnimation = AnimationUtils.loadAnimation(localContext, 2130968579);
        localImageView.startAnimation(localAnimation);
        localImageView.setVisibility(8);
        localImageView.setClickable(false);
      }
    }
  }
  
  public void releaseData()
  {
    if (this.dataManager != null) {
      this.dataManager.release();
    }
  }
}
