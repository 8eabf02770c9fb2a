/*
 * Collects a delivery address: name, phone, detail and zip fields plus province, city and district
 * pickers. onCreate loads the province list, leaves through ActivityManager.popBackPage if it is
 * null, then wires each picker layout and the submit button to listener classes and fills the
 * province adapter with sorted cells. findProvinceIndex and findCityIndex turn a picked name back
 * into an index into provinceList and its cells. onDestroy hides the soft keyboard for each field
 * and releases the request manager.
 */
package com.tencent.showticket.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.showticket.R;
import com.tencent.showticket.adapter.PCAAdapter;
import com.tencent.showticket.bean.AddressCityBean;
import com.tencent.showticket.data.ShowDataManager;
import com.tencent.showticket.utils.AddressUtils;
import com.tencent.showticket.utils.ComparatorPCAData;
import com.tencent.showticket.view.CustomToast;

import java.util.ArrayList;
import java.util.Collections;

public class AddressActivity extends Activity {

    Context context = null;
    ProgressDialog loadingDialog;

    /**
     * AddressCityBean entries in the order AddressUtils returns them; the indexes below refer to
     * this order, not the sorted adapter order.
     */
    ArrayList provinceList = null;
    private ArrayList cellList = null;

    PCAAdapter provinceAdapter = null;
    PCAAdapter cityAdapter = null;
    PCAAdapter districtAdapter = null;

    private LinearLayout provinceLayout = null;
    private LinearLayout cityLayout = null;
    LinearLayout districtLayout = null;
    TextView provinceText = null;
    TextView cityText = null;
    TextView districtText = null;

    EditText nameEdit = null;
    EditText phoneEdit = null;
    EditText detailEdit = null;
    EditText zipEdit = null;

    private Button submitButton = null;

    /**
     * Index into provinceList; findCityIndex reads it, so it must be set before a city is looked
     * up.
     */
    int provinceIndex = 0;
    int cityIndex = 0;
    String selectedArea = null;

    ShowDataManager requestManager = null;

    CustomToast toast = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_address);
        context = this;
        toast = new CustomToast(this);

        loadingDialog = new ProgressDialog(this);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setMessage(getString(R.string.submitting_order));

        provinceList = AddressUtils.getAddressList(this);
        // Created before the null check so that onDestroy can release it even when onCreate
        // returns early.
        requestManager = new ShowDataManager(this);
        if (provinceList == null) {
        	// The early return leaves every view field null; onDestroy's nameEdit check relies on
        	// that.
        	ActivityManager.popBackPage();
        	return;
        }

        provinceAdapter = new PCAAdapter(this);
        cityAdapter = new PCAAdapter(this);
        districtAdapter = new PCAAdapter(this);

        provinceLayout = (LinearLayout) findViewById(R.id.user_info_area_province_layout);
        cityLayout = (LinearLayout) findViewById(R.id.user_info_area_city_layout);
        districtLayout = (LinearLayout) findViewById(R.id.user_info_area_district_layout);

        provinceText = (TextView) findViewById(R.id.user_info_area_province_text);
        cityText = (TextView) findViewById(R.id.user_info_area_city_text);
        districtText = (TextView) findViewById(R.id.user_info_area_district_text);

        nameEdit = (EditText) findViewById(R.id.user_info_name_edittext);
        phoneEdit = (EditText) findViewById(R.id.user_info_phone_edittext);
        detailEdit = (EditText) findViewById(R.id.user_info_address_edittext);
        zipEdit = (EditText) findViewById(R.id.user_info_zipcode_edittext);

        submitButton = (Button) findViewById(R.id.user_info_button);

        provinceLayout.setOnClickListener(new CityPickerClickListener(this));
        cityLayout.setOnClickListener(new CityPickerButtonListener(this));
        districtLayout.setOnClickListener(new DistrictPickerButtonListener(this));
        submitButton.setOnClickListener(new SubmitClickListener(this));
        sortProvinces();
    }

    /**
     * The sorted order is not the provinceList order, so an adapter position is not a provinceList
     * index. findProvinceIndex maps a province name back to its index.
     */
    private void sortProvinces() {
        // One cell per province, then sorted with ComparatorPCAData before the adapter gets them.
        cellList = new ArrayList();
        for (int i = 0; i < this.provinceList.size(); i++) {
            cellList.add(((AddressCityBean) this.provinceList.get(i)).getCell());
        }
        ComparatorPCAData comparator = new ComparatorPCAData();
        Collections.sort(cellList, comparator);
        provinceAdapter.setItems(this.cellList);
    }

    /**
     * Returns the provinceList index of the named province. An unmatched name falls back to 0, the
     * first entry, rather than -1.
     */
    final int findProvinceIndex(String provinceName) {
        int i;
        for (i = 0; i < provinceList.size(); i++) {
            if (((AddressCityBean) provinceList.get(i)).getCellName().equals(provinceName)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Searches the cities of the province at provinceIndex; a name not found also gives 0.
     */
    final int findCityIndex(String cityName) {
        ArrayList cities = ((AddressCityBean) provinceList.get(provinceIndex)).getCells();
        int i;
        for (i = 0; i < cities.size(); i++) {
            if (((AddressCityBean.PCACell) cities.get(i)).getName().equals(cityName)) {
                return i;
            }
        }
        return 0;
    }

    @Override
    protected void onDestroy() {
        // The four fields are set together, so nameEdit being null means onCreate returned early
        // and there are no fields to hide the keyboard for.
        if (nameEdit != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(nameEdit.getWindowToken(), 0);
            inputMethodManager.hideSoftInputFromWindow(phoneEdit.getWindowToken(), 0);
            inputMethodManager.hideSoftInputFromWindow(detailEdit.getWindowToken(), 0);
            inputMethodManager.hideSoftInputFromWindow(zipEdit.getWindowToken(), 0);
        }
        if (requestManager != null) {
            requestManager.release();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// Returning false without calling super skips this activity's default back handling and
    	// reports the key as unhandled.
    	if (KeyEvent.KEYCODE_BACK == keyCode) {
    		return false;
    	} else {
        return super.onKeyDown(keyCode, event);
    	}
    }

    @Override
    protected void onResume() {
       super.onResume();
    }
}
