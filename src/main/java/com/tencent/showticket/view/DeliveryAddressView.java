/*
 * List of address rows with select and delete listeners, an edit mode that shows or hides the
 * delete icons, and a data manager that releaseData frees. init builds the data manager from the
 * application context, and builds the toast and a non-cancellable-by-touch progress dialog from
 * the given context.
 */
package com.tencent.showticket.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.view.View;

import com.tencent.showticket.R;
import com.tencent.showticket.activity.ActivityManager;
import com.tencent.showticket.bean.AddressBean;
import com.tencent.showticket.data.ShowDataManager;
import com.tencent.showticket.utils.AddressUtils;

public class DeliveryAddressView
  extends LinearLayout
{
  Context context;
  ProgressDialog progressDialog;
  ShowDataManager dataManager;
  CustomToast toast = null;

  public DeliveryAddressView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    init(context);
  }
  
  private void init(Context context)
  {
    this.context = context;
    this.dataManager = new ShowDataManager(context.getApplicationContext());
    this.toast = new CustomToast(this.context);
    this.progressDialog = new ProgressDialog(this.context);
    this.progressDialog.setCanceledOnTouchOutside(false);
    // The message is set from a string resource once, here.
    this.progressDialog.setMessage(this.context.getString(2131230909));
  }
  
  public void addAddress(AddressBean address)
  {
    // A null address is ignored.
    if (address != null)
    {
      // Inflated with this as parent but not attached, so the row gets this layout's params; it is
      // added explicitly at the end.
      RelativeLayout row = (RelativeLayout)LayoutInflater.from(this.context).inflate(R.layout.address_list_item, this, false);
      TextView firstLineView = (TextView)row.findViewById(2131361808);
      TextView secondLineView = (TextView)row.findViewById(2131361809);
      ImageView actionImage = (ImageView)row.findViewById(2131361810);
      StringBuffer firstLine = new StringBuffer();
      firstLine.append(address.getBuilding()).append(" ");
      // TextUtils.isEmpty treats null and "" alike, so the phone takes the street's place in
      // either case.
      if (!TextUtils.isEmpty(address.getStreet()))
      {
        firstLine.append(address.getStreet());
      }
      else
      {
        firstLine.append(address.getPhone());
      }
      firstLineView.setText(firstLine.toString());
      StringBuffer secondLine = new StringBuffer();
      // Runs before the second-line fields are read, so those getters see whatever fillAddress has
      // set on the bean.
      AddressUtils.fillAddress(address, address.getContact(), this.context);
      // The parts are joined with no separator except one space before the floor.
      secondLine.append(address.getRoom());
      secondLine.append(address.getCity());
      secondLine.append(address.getPostalCode());
      secondLine.append(address.getProvince()).append(" ");
      secondLine.append(address.getFloor());
      secondLineView.setText(secondLine.toString());
      // Row click selects and image click deletes. Both capture this bean.
      row.setOnClickListener(new AddressSelectClickListener(this, address));
      actionImage.setOnClickListener(new AddressDeleteClickListener(this, row, address));
      this.addView(row);
    }
  }
  
  public void enterEditMode()
  {
    ActivityManager.setActionText(this.context.getString(2131231014));
    for (int i = 0; ; i++)
    {
      if (i >= getChildCount()) {
        return;
      }
      RelativeLayout rowLayout = (RelativeLayout)getChildAt(i).findViewById(2131361807);
      ImageView actionImage = (ImageView)getChildAt(i).findViewById(2131361810);
      if ((rowLayout != null) && (actionImage != null))
      {
        rowLayout.setClickable(false);
        actionImage.setVisibility(View.VISIBLE);
        actionImage.startAnimation(AnimationUtils.loadAnimation(this.context, R.anim.addr_delete_in));
        actionImage.setClickable(true);
      }
    }
  }
  
  public void exitEditMode()
  {
    ActivityManager.setActionText(this.context.getString(2131231013));
    for (int i = 0; i < getChildCount(); i++)
    {
      RelativeLayout rowLayout = (RelativeLayout)getChildAt(i).findViewById(2131361807);
      ImageView actionImage = (ImageView)getChildAt(i).findViewById(2131361810);
      if ((rowLayout != null) && (actionImage != null))
      {
        rowLayout.setClickable(true);
        actionImage.startAnimation(AnimationUtils.loadAnimation(this.context, R.anim.addr_delete_out));
        actionImage.setVisibility(View.GONE);
        actionImage.setClickable(false);
      }
    }
  }
  
  /**
   * Safe to call when the data manager was never created, since null is checked.
   */
  public void releaseData()
  {
    if (this.dataManager != null) {
      this.dataManager.release();
    }
  }
}
