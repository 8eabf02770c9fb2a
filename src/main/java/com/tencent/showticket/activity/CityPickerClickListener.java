package com.tencent.showticket.activity;

import android.app.AlertDialog;
import android.view.View;

import com.tencent.showticket.R;

class CityPickerClickListener
	implements View.OnClickListener
{

	@Override
	public void onClick(View view)
	{
		// Province picker over the address screen, backed by the activity's provinceAdapter.
		// ProvinceItemClickListener handles the choice.
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(R.string.st_select_city);
		builder.setAdapter(activity.provinceAdapter, new ProvinceItemClickListener(this));
		builder.show();
	}

	CityPickerClickListener(AddressActivity addressActivity)
	{
		super();
		activity = addressActivity;
	}

	final AddressActivity activity;
}
