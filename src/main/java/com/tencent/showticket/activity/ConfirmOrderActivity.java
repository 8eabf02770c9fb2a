/*
 * Shows the order confirmation page for show tickets. onCreate shows a loading view, registers a
 * receiver for address-selection broadcasts and defers further setup by 600 ms to
 * ConfirmOrderRunnable. readIntentExtras pulls the show and ticket data from the launching intent.
 * bindViews wires the confirm layout's widgets to listener objects that hold this activity.
 * refreshViews fills those widgets and starts two requests through dataManager: one for the
 * delivery address and one priced on the order total. openHtmlPay hands a created order to
 * HtmlPayActivity through ActivityManager, and onDestroy undoes the handler post, the data manager
 * and the receiver registration.
 */
package com.tencent.showticket.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.elife.login.LoginManager;
import com.tencent.elife.login.WtAccount;
import com.tencent.showticket.R;
import com.tencent.showticket.bean.AddressBean;
import com.tencent.showticket.data.ShowDataManager;
import com.tencent.showticket.utils.AddressUtils;
import com.tencent.showticket.utils.DateUtils;
import com.tencent.showticket.utils.PriceUtils;
import com.tencent.showticket.utils.UrlConfigUtils;
import com.tencent.showticket.view.CustomToast;
import com.tencent.showticket.view.NetErrAndLoadView;
import com.tencent.stat.StatService;

/**
 * 确认订单页面
 */

public class ConfirmOrderActivity extends Activity {
	/**
	 * Created in onCreate to carry the delayed ConfirmOrderRunnable; onDestroy clears every
	 * pending callback on it.
	 */
	private Handler handler = null;

	/**整个页面的loading和error提示框*/
	ViewStub viewStub = null;
	NetErrAndLoadView netErrView = null;

	Context context = null;

	/**演出名称textview*/
	private TextView showNameView = null;
	/**场馆名称textview*/
	private TextView hallNameView = null;
	/**演出时间textview*/
	private TextView showTimeView = null;
	/**票总金额textview*/
	private TextView priceView = null;
	/**福票数量*/
	TextView amountView = null;
	/**配送地址*/
	TextView addressView = null;
	/**配送详细地址*/
	TextView addressDetailView = null;
	/**演出的名称*/
	private String showName = null;
	/**场馆名称*/
	private String showHall = null;
	/**订单单价*/
	private int ticketPrice = 0;
	/**订单数量*/
	int ticketNum = 0;
	/**票的id*/
	String ticketsId = null;
	/**演出id*/
	String showId = null;
	/**演出的时间*/
	private String showTime = null;
	/**返回按钮*/
	private ImageButton backButton = null;
	/**remark(给商家备注的textview)*/
	EditText remarkEdit = null;
	/**提交订单button*/
	private Button submitButton = null;
	/**数据连接接口*/
	ShowDataManager dataManager = null;
	/**loading提示框*/
	ProgressDialog progressDialog = null;
	/**添加填写备注layout*/
	private FrameLayout payLayout = null;
	/**添加填写备注界面，关闭键*/
	private ImageButton closeButton = null;
	/**扩展Bundle对象*/
	Bundle extras = null;
	/**配送地址layout*/
	LinearLayout addressLayout = null;
	/**服务端选择的配送地址，取自服务端*/
	AddressBean address = null;
	/**标题栏的返回layout（放大触摸点的作用）*/
	private RelativeLayout backLayout = null;
	/**自定义toast*/
	CustomToast toast = null;

	/**
	 * Shared by backButton and backLayout in bindViews, so the larger layout area triggers the
	 * same handler as the button.
	 */
	private View.OnClickListener clickListener = new SelectAddressClickListener(this);

	/**
	 * Registered in onCreate for the SELECT_ADDRESS action and unregistered in onDestroy; the two
	 * calls must stay paired, because unregistering a receiver that was never registered throws.
	 */
	private BroadcastReceiver receiver = new AddressSelectReceiver(this);

	/**
	 * 按类型生成带颜色的文本，类型名与数值分别着色
	 */
	final Spannable buildTypeText(int type, String value) {
		// typeName comes from one of three string resources for type 1, 2 or 3; any other type
		// leaves it null.
		String typeName = null;
		if (1 == type) {
			typeName = getString(R.string.confirm_type_1);
		} else if (2 == type) {
			typeName = getString(R.string.confirm_type_2);
		} else if (3 == type) {
			typeName = getString(R.string.confirm_type_3);
		}
		String s = getString(R.string.confirm_type_format, typeName, value);
		Spannable span = new SpannableString(s);
		// Text from the start up to the first occurrence of value takes the type colour and the
		// rest the primary text colour; e.g. for a formatted string "Type: 5" with value "5",
		// indexOf gives 6, so chars 0 to 5 are tinted and "5" is primary.
		span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.confirm_type_color)), 0, s.indexOf(value), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.common_text_first)), s.indexOf(value),
				s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return span;
	}

	/**
	 * 打开网页支付页面
	 */
	final void startHtmlPay(String url, String call, String loginKey) {
		Intent intent = new Intent();
		intent.setClass(this, HtmlPayActivity.class);
		intent.putExtra("url", url);
		intent.putExtra("call", call);
		intent.putExtra("login_key", loginKey);
		// The incoming extras are added last, so any key named url, call or login_key among them
		// overwrites the value set just above; the pay page also receives the show and ticket data
		// this way.
		intent.putExtras(extras);
		ActivityManager.pushPage(context.getString(R.string.act_title_pay), intent);
	}

	/**
	 * 打开订单的网页支付页面：支付页以订单号和令牌标识订单，支付完成后转到含订单号的返回页
	 */
	final void openHtmlPay(String orderId, String orderToken, String loginKey) {
		String host = "http://" + UrlConfigUtils.getCgiHost();
		startHtmlPay(host + "/pay/tenpay.html?order=" + orderId + "&token=" + orderToken,
				"/pay/return.html?order=" + orderId, loginKey);
	}

	final boolean readIntentExtras(){
		boolean ok = false;
		try {
			// getExtras returns null when the intent carries no extras; the first getString then
			// throws, the catch logs it and the method returns false with no field changed.
			extras = getIntent().getExtras();
			showId = extras.getString("sShowID");
			ticketsId = extras.getString("sTicketsID");
			showName = extras.getString("show_name");
			showHall = extras.getString("show_hall");
			showTime = extras.getString("show_time");
			// Missing numeric extras default to 0, which refreshViews takes as a reason not to
			// build the price text.
			ticketPrice = extras.getInt("ticket_price", 0);
			ticketNum = extras.getInt("iNum", 0);
			ok = true;
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return ok;
	}

	/**
	 * Needs views with these ids in the current hierarchy and netErrView already assigned;
	 * otherwise findViewById returns null and the listener calls below throw.
	 */
	final void bindViews() {
		///绑定演出名称->showNameView
		showNameView = (TextView) findViewById(R.id.confirm_show_name);

		///绑定场馆名称->hallNameView
		hallNameView = (TextView) findViewById(R.id.confirm_hall_name);

		///绑定演出时间->showTimeView
		showTimeView = (TextView) findViewById(R.id.confirm_show_time);

		///绑定票的总金额->priceView
		priceView = (TextView) findViewById(R.id.confirm_unit_total);

		///绑定票的数量控件->amountView
		amountView = (TextView) findViewById(R.id.confirm_amounts);

		///绑定返回键->backButton
		backButton = (ImageButton) findViewById(R.id.confirm_back_button);

		///绑定remark->remarkEdit
		remarkEdit = (EditText) findViewById(R.id.confirm_remark);

		///绑定付款键->submitButton
		submitButton = (Button) findViewById(R.id.confirm_submit);
		///绑定填写备注->payLayout
		payLayout = (FrameLayout) findViewById(R.id.home_tab);
		///绑定关闭键->closeButton
		closeButton = (ImageButton) findViewById(R.id.confirm_close_remark);
		///绑定配送地址->addressLayout
		addressLayout = (LinearLayout) findViewById(R.id.address_select_layout);
		///绑定配送地址控件(整个一行)->addressView
		addressView = (TextView) findViewById(R.id.address_building);
		///绑定配送详细地址控件->addressDetailView
		addressDetailView = (TextView) findViewById(R.id.address_room);
		///绑定返回整个layout(放大界面上的返回触摸点)->backLayout

		backLayout = (RelativeLayout) findViewById(R.id.confirm_back);

		//设置返回键点击监听器
		backButton.setOnClickListener(clickListener);
		//设置放大的返回键点击监听器
		backLayout.setOnClickListener(clickListener);
		//设置网络不给力的刷新操作点击监听器
		netErrView.setOnRetryClickListener(new RefreshOrderClickListener(this));
		payLayout.setOnClickListener(new RemarkClickListener(this));
		closeButton.setOnClickListener(new NoteClickListener(this));
		//提交订单按钮监听器
		submitButton.setOnClickListener(new SubmitOrderClickListener(this));
	}

	/**
	 * 更新界面上的显示
	 */
	final void refreshViews() {
		//填充演出的信息
		if (!TextUtils.isEmpty(showName)) {
			showNameView.setText(showName); //显示演出名称
		}
		if (!TextUtils.isEmpty(showHall)) {
			hallNameView.setText(showHall);
		}
		if (!TextUtils.isEmpty(showTime)) {
			showTimeView.setText(DateUtils.formatDateTime(showTime));
		}
		// The price line is built only when both unit price and count are non-zero; otherwise the
		// layout's own text stays.
		if (ticketPrice != 0 && ticketNum != 0) {
			priceView.setText(buildPriceText());
		}

		// The price query in loadOrderPrice runs even when loadAddressOrPrompt returned early,
		// since it checks dataManager and the account itself.
		loadAddressOrPrompt();
		
		loadOrderPrice();
	}

	private void loadAddressOrPrompt() {
		//显示loading界面
		netErrView.showLoading();
		// Without a data manager no request can be made, so the loading view switches straight to
		// the network error view.
		if (dataManager == null) {
			//启动失败直接进入网络不给力界面
			netErrView.showNetError();
			return;
		}
		// With no address yet, the query goes out only for a logged-in account, using its key and
		// uin; with no account nothing is requested and the loading view stays up.
		if (address == null) {
			final LoginManager loginManager = LoginManager.getInstance();
			final WtAccount account = loginManager.getAccount();
			if (account != null) {
				dataManager.queryRelatedShows(new AddressResponse(this), 
						account.getLsKey(), account.getUin());
			}
		}
		else {
			// An address already held is shown at once without a server request.
			netErrView.hideLoading();
			showAddress();
		}
	}

	/**
	 * Requires address to be non-null, since it and buildAddressText dereference it on every line.
	 */
	final void showAddress() {
    	AddressUtils.fillAddress(address, address.getContact(), this);
		addressView.setText(address.getBuilding() + " " + address.getStreet());
		addressDetailView.setText(buildAddressText());
	}

	/**
	 * 显示蓝色地址选择栏上的文本
	 */
	final CharSequence buildAddressText() {
		// Appends room, city, postal code and province in that order and skips empty parts; e.g.
		// room "3F", empty city, code "100000" and empty province give "3F100000".
		StringBuilder buf = new StringBuilder();
		if (!TextUtils.isEmpty(address.getRoom())) {
			buf.append(address.getRoom());
		}
		if (!TextUtils.isEmpty(address.getCity())) {
			buf.append(address.getCity());
		}
		if (!TextUtils.isEmpty(address.getPostalCode())) {
			buf.append(address.getPostalCode());
		}
		if (!TextUtils.isEmpty(address.getProvince())) {
			buf.append(address.getProvince());
		}
		return buf;
	}

	private void loadOrderPrice() {
		//获取用户账号
		final LoginManager loginManager = LoginManager.getInstance();
		final WtAccount account = loginManager.getAccount();
		if (account != null && dataManager != null) {
			// The order total is sent as the int product of unit price and count; e.g. 2 tickets
			// at 18000 give 36000, in the same unit as ticketPrice.
			dataManager.queryFqb(new FqbResponse(this), account.getLsKey(),
					account.getUin(), ticketPrice * ticketNum);
		}
	}

	/**
	 * 显示票价文字
	 */
	private Spannable buildPriceText() {
		String allPrice = PriceUtils.formatPrice(ticketPrice);
		String num = ticketNum + "";
		String totalPrice = PriceUtils.formatPrice(ticketPrice * ticketNum);
		String s = getString(R.string.confirm_total_price, allPrice, num, totalPrice);
		// pos is where the unit string first appears in the formatted text, and the colour spans
		// below split around it.
		int pos = s.indexOf(getString(R.string.confirm_unit));
		Spannable span = new SpannableString(s);
		// The whole string is enlarged. Then chars 0 to 2 take price_color, chars 3 up to pos the
		// primary colour, the 6 chars from pos price_legal, and the rest the primary colour again.
		span.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.big_text)), 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.price_color)), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.common_text_first)), 3, pos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.price_legal)), pos, pos + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.common_text_first)), pos + 6, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return span;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only the outer load/error layout is shown here; the confirm layout is set as the
		// ViewStub's resource but not inflated in this method.
		setContentView(R.layout.tip_load_view);
		handler = new Handler();
		netErrView = (NetErrAndLoadView) findViewById(R.id.loading_page);
		netErrView.showLoading();
		viewStub = (ViewStub) findViewById(R.id.load_view);
		viewStub.setLayoutResource(R.layout.confirm);
		context = this;
		toast = new CustomToast(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.tencent.showticket.SELECT_ADDRESS");
		// The permission argument limits delivery of the address broadcast to senders that hold
		// that permission.
		registerReceiver(receiver, filter, "com.tencent.showticket.permission.SEND_BROADCAST", null);
		// Further setup is deferred 600 ms to ConfirmOrderRunnable; onDestroy removes the callback
		// if the activity is destroyed sooner.
		handler.postDelayed(new ConfirmOrderRunnable(this), 600);
	}

	@Override
	protected void onDestroy() {
		handler.removeCallbacksAndMessages(null);
		if (dataManager != null) {
			// release is called only when a manager exists, since dataManager is never assigned in
			// this class's own methods.
			dataManager.release();
		}
		unregisterReceiver(receiver);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 返回键不在此处理
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Returning false here skips super.onKeyDown, so the Activity's default back handling
			// is not started from this method.
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		try {
			// Any Exception from the statistics call is swallowed so that pausing continues.
			StatService.onPause(this);
		} catch (Exception e) {
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			StatService.onResume(this);
		} catch (Exception e) {
		}
	}

}
