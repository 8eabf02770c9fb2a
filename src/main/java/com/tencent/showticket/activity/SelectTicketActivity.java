/*
 * Lets the user pick a date, a price and a ticket count for one show, identified by the show_id
 * and partner_id extras that readIntent checks. Show details are fetched once through
 * ShowDataManager and cached in detail. showDetail fills the date list, then queryPrices builds
 * ticket keys from detail and asks for their prices, first resetting the chosen unit price. The
 * chosen unit price and count drive updatePriceText. buildTicketIds turns the selected date and
 * price into the id string used for purchase. onCreate defers setup by 600 ms, and skipRefresh
 * makes the first onResume skip the reload that later resumes perform.
 */
package com.tencent.showticket.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.showticket.R;
import com.tencent.showticket.adapter.SelectDateAdapter;
import com.tencent.showticket.adapter.SelectPriceAdapter;
import com.tencent.showticket.bean.BuyDetailBean;
import com.tencent.showticket.bean.QueryTicketBean;
import com.tencent.showticket.bean.TicketBean;
import com.tencent.showticket.data.ShowDataManager;
import com.tencent.showticket.utils.DateUtils;
import com.tencent.showticket.utils.PriceUtils;
import com.tencent.showticket.view.CustomToast;
import com.tencent.showticket.view.NetErrAndLoadView;
import com.tencent.showticket.view.PriceGirdView;
import com.tencent.stat.StatService;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

/**
 * 演出选票页面
 * 
 */
public class SelectTicketActivity extends Activity {
	Context context = null; // 上下文
	ShowDataManager dataManager = null; // 数据管理器
	int showId = 0; // 演出ID
	int partnerId = 0; // 厂商ID
	// 基本信息
	private TextView titleView = null;
	private TextView subtitleView = null;
	private Button buyButton = null;
	// 日期
	TextView dateView = null;
	private TextView priceView = null; // 价格
	BuyDetailBean detail = null;
	// 选择日期
	SelectDateAdapter dateAdapter = null;
	// 选择价格
	SelectPriceAdapter priceAdapter = null;
	private ListView dateList = null;
	PriceGirdView priceGrid = null;

	// 选择张数
	private ImageButton prevButton = null;
	private ImageButton nextButton = null;
	TextView countText = null;
	/**
	 * Default count shown until the user changes it; updatePriceText treats 0 or less as no total.
	 */
	int ticketCount = 2;

	/**
	 * A value of 0 means no price is chosen. queryPrices resets it to 0, and updatePriceText then
	 * clears the total.
	 */
	int ticketPrice = 0; // 单价

	// 开始选座
	private Button confirmButton = null;

	// 价格区域
	private LinearLayout priceContainer = null;

	// 加载中
	NetErrAndLoadView netErrView;
	ViewStub netErrFlipper;

	// Toast
	CustomToast toast = null;

	private Handler handler;
	private boolean skipRefresh;
	/**
	 * priceKeys and priceNotes are parallel lists: the note at index i belongs to the price at
	 * index i. Both are filled by buildTicketParam.
	 */
	ArrayList priceKeys;
	ArrayList priceNotes;
	String showTime;
	String showDate;
	String selectedPrice;

	// 初始化视图控件
	final void initViews() {
		titleView = (TextView) findViewById(R.id.title_text);
		subtitleView = (TextView) findViewById(R.id.subtitle_text);
		buyButton = (Button) findViewById(R.id.buy_button);
		dateView = (TextView) findViewById(R.id.select_date);
		priceView = (TextView) findViewById(R.id.total_price);
		dateList = (ListView) findViewById(R.id.date_list);
		priceGrid = (PriceGirdView) findViewById(R.id.price_grid);
		prevButton = (ImageButton) findViewById(R.id.count_prev);
		nextButton = (ImageButton) findViewById(R.id.count_next);
		countText = (TextView) findViewById(R.id.count);
		confirmButton = (Button) findViewById(R.id.confirm_selected_count);
		priceContainer = (LinearLayout) findViewById(R.id.price_container);

		// 点击大厅或剧场图
		buyButton.setOnClickListener(new HallPicClickListener(this));

		// 监听选择日期事件
		dateList.setOnItemClickListener(new DateItemClickListener(this));

		// 监听选择价格事件
		priceGrid.setOnItemClickListener(new PriceItemClickListener(this));

		// 选择张数 —
		prevButton.setOnClickListener(new IncreaseCountClickListener(this));

		// 选择张数 —
		nextButton.setOnClickListener(new DecreaseCountClickListener(this));

		// 确认购票
		confirmButton.setOnClickListener(new BuyTicketClickListener(this));

		// 点击刷新
		netErrView.setOnRetryClickListener(new SelectTicketRefreshClickListener(this));
	}

	// 读取传递参数
	final boolean readIntent(Intent intent) {
		// Returns false for a null intent or when either id is missing, since absent int extras
		// default to 0.
		boolean valid = false;
		if (intent != null) {
			// 演出ID
			showId = intent.getIntExtra("show_id", 0);
			// 厂商ID
			partnerId = intent.getIntExtra("partner_id", 0);
			// 演出时间
			showTime = intent.getStringExtra("show_time");
			// 选择的价格
			selectedPrice = intent.getStringExtra("selected_price");
			valid = (showId != 0) && (partnerId != 0);
		}
		return valid;
	}

	// 生成选择的票ID
	final String buildTicketIds() {
		// The date is checked before the price, so with neither selected only the date toast is
		// shown. The result is null in both cases.
		if (dateAdapter.getSelectedIndex() < 0) {
			if (toast != null) {
				toast.showTextResource(R.string.select_date_invalid);
			}
			return null;
		} else if (priceAdapter.getSelectedIndex() < 0) {
			if (toast != null) {
				toast.showTextResource(R.string.select_price_invalid);
			}
			return null;
		}

		try {
			// 当前选择的日期
			StringBuilder ids = new StringBuilder();
			String selectedDate = dateAdapter.getSelectedDate();

			// 当前日期的票
			HashSet hadTickets = new HashSet();
			// Collects the keys of the tickets on the selected date, with "_" turned into "," (the
			// same form buildTicketParam sends), e.g. "12_34" becomes "12,34".
			for (int i = 0; i < detail.getTickets().size(); ++i) {
				TicketBean one = (TicketBean) detail.getTickets().get(i);
				if (one.getTime().equals(selectedDate)) {
					String id = one.getKey().replace("_", ",");
					hadTickets.add(id);
				}
			}

			// 所有价格
			QueryTicketBean value = null;
			for (Iterator it = priceAdapter.getBeanMap().entrySet()
					.iterator(); it.hasNext();) {
				Map.Entry one = (Map.Entry) it.next();
				// HashSet.add returns false when value.getDate() is already one of the selected
				// date's keys. So only entries that match the chosen price index and belong to
				// that date are appended, each followed by "|".
				value = (QueryTicketBean) one.getValue();

				if ("2".equals(value.getStation())) {
					// 已经被锁的票
					continue;
				}

				// 如果当前价格值等于要购买的价格 且属于当前日期的票
				if ((ticketPrice == value.getIndex())
						&& !hadTickets.add(value.getDate())) {
					// 增加票ID
					ids.append(value.getDate()).append("|");
				}
			}

			// Drops the trailing "|", e.g. "1,2|3,4|" becomes "1,2|3,4". When nothing matched, the
			// builder is empty, the delete throws, and the catch returns null.
			ids.delete(ids.length() - 1, ids.length());
			return ids.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	// 更新总价文本
	final void updatePriceText() {
		// Either a missing price or a zero count clears the total text.
		if ((ticketPrice <= 0) || (ticketCount <= 0)) {
			// 清空文本
			priceView.setText("");
			return;
		}

		// 特殊处理带附加说明的价格
		String price = PriceUtils.formatPrice(ticketPrice);
		if (priceKeys.contains(price)) {
			int index = priceKeys.indexOf(price);
			String note = (String) priceNotes.get(index);
			if (TextUtils.isEmpty(note)) {
				priceView.setText(PriceUtils.formatPriceWithPrefix(ticketPrice
						* ticketCount, context.getString(R.string.total_prefix)));
			} else {
				priceView.setText(PriceUtils.formatPriceWithPrefix(ticketPrice
						* ticketCount, context.getString(R.string.total_prefix))
						+ "(" + note + ")");
			}
		} else {
			// The total is ticketPrice * ticketCount before formatting, e.g. 180 * 2 = 360.
			priceView.setText(PriceUtils.formatPriceWithPrefix(ticketPrice
					* ticketCount, context.getString(R.string.total_prefix)));
		}
	}

	// 加载详情
	final void loadDetail() {
		// 显示加载
		netErrView.showLoading();
		if (dataManager == null) {
			netErrView.hideLoading();
		} else {
			// detail is cached, so after the first load a resume redraws from memory without a
			// request.
			if (detail == null) {
				// 请求详情
				dataManager.getShowList(new BuyDetailResponse(this), showId,
						partnerId);
			} else {
				netErrView.hideLoading();
				// 显示详情内容
				showDetail();
			}
		}
	}

	// 查询价格
	private void queryPrices() {
		// Reset before the new query so the total and the grid do not keep a price from the
		// previous result.
		ticketPrice = 0;
		priceAdapter.clearItems();

		if ((dataManager != null) && (detail != null)) {
			String ids = buildTicketParam();
			dataManager.queryTicket(new QueryTicketResponse(this), ids);
		}
	}

	/**
	 * Builds the query parameter from detail's tickets. Each usable key has "_" turned into ",",
	 * and the keys are joined by "|", e.g. keys "1_2" and "3_4" give "1,2|3,4". The same pass
	 * records the notes for priceKeys and priceNotes. Any failure returns an empty string.
	 */
	private String buildTicketParam() {
		try {
			StringBuilder ids = new StringBuilder();
			for (int i = 0; i < detail.getTickets().size(); ++i) {
				// 过滤掉指定状态的票
				if (((TicketBean) detail.getTickets().get(i)).getName()
						.contains(getString(R.string.booking))
						|| ((TicketBean) detail.getTickets().get(i)).getName()
								.contains(getString(R.string.status_selling))
						|| ((TicketBean) detail.getTickets().get(i)).getName()
								.contains(getString(R.string.status_able_locked))
						|| ((TicketBean) detail.getTickets().get(i)).getName()
								.contains(getString(R.string.status_implied))) {
					continue;
				}
				// A failure while appending one key is ignored; the note step below still runs for
				// that ticket.
				try {
					ids.append(((TicketBean) detail.getTickets().get(i))
							.getKey().replace("_", ","));
					// The separator is skipped only at the last index. If the final tickets are
					// filtered out, a trailing "|" remains, which the check after the loop
					// removes.
					if (i != detail.getTickets().size() - 1) {
						ids.append("|");
					}
				} catch (Exception e) {

				}

				String info = ((TicketBean) detail.getTickets().get(i))
						.getName();
				// Only the first note per price is kept, because of the contains check. The note
				// is the name text starting 4 chars after the start of the status_peng_li_quan
				// marker.
				if (!TextUtils.isEmpty(info)
						&& info.contains(this.context
								.getString(R.string.status_peng_li_quan))
						&& !priceKeys.contains(((TicketBean) detail.getTickets()
								.get(i)).getPrice())) {
					priceKeys.add(((TicketBean) detail.getTickets().get(i))
							.getPrice());
					priceNotes.add(info.substring(info.indexOf(this.context
							.getString(R.string.status_peng_li_quan)) + 4));
				}
			}
			String result = ids.toString();
			if (result.length() > 0) {
				if (result.charAt(result.length() - 1) == '|') {
					result = result.substring(0, result.length() - 1);
				}
			}

			return result;
		} catch (Exception e) {
			return "";
		}
	}

	// 显示详情内容
	final void showDetail() {
		// 标题
		titleView.setText(detail.getTime());
		// 副标题
		subtitleView.setText(detail.getShowName());

		// 购票地址
		if (TextUtils.isEmpty(detail.getHallPic())) {
			// Without a hall picture the button gets a placeholder background and stops reacting
			// to clicks.
			buyButton.setBackgroundResource(R.drawable.talent_addr);
			buyButton.setClickable(false);
		} else {
			buyButton.setVisibility(View.VISIBLE);
		}
		// 加载日期
		dateAdapter.loadDates(detail.getTickets(), showTime);
		dateList.setAdapter(dateAdapter);
		dateAdapter.notifyDataSetChanged();
		// 当前日期
		dateView.setText(DateUtils.formatDateTime(dateAdapter.getDate(dateAdapter
				.getSelectedIndex())));

		// 是否显示票价区域：票价待定时没有可选的价格
		if (getString(R.string.unknown_price).equals(detail.getPrice())) {
			// When the price is the unknown_price text, the price area is hidden.
			priceContainer.setVisibility(View.GONE);
		} else {
			priceContainer.setVisibility(View.VISIBLE);
		}
		// The height is set before the selected item is clicked, so every date row is laid out.
		adjustListHeight();
		// 设置当前选中
		if (dateAdapter.getSelectedIndex() >= 0) {
			// A click with a null view fires DateItemClickListener for the preselected date, as if
			// the user had tapped it.
			dateList.performItemClick(null, dateAdapter.getSelectedIndex(), 0);
		}

		// Runs last, after the date selection, so the price query uses the ticket data just shown.
		queryPrices();
	}

	private void adjustListHeight() {
		// The list height covers all rows, the head and the dividers. With 3 rows of 48px, a 40px
		// head and 1px dividers between 3 items, it is 144 + 40 + 2 = 186.
		float itemHeight = (dateAdapter.getCount() * getResources()
				.getDimension(R.dimen.select_date_height));
		float headItemHeight = getResources().getDimension(
				R.dimen.select_date_head_height);

		ViewGroup.LayoutParams listParam = dateList.getLayoutParams();
		listParam.height = (int) (itemHeight + headItemHeight + (dateList
				.getDividerHeight() * (dateList.getCount() - 1)));
		dateList.setLayoutParams(listParam);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Sets the select_address layout as the content and points its loading stub at the
		// select_ticket layout.
		setContentView(R.layout.select_address);

		handler = new Handler();
		netErrView = (NetErrAndLoadView) findViewById(R.id.net_err_view);
		netErrView.showLoading();
		netErrFlipper = (ViewStub) findViewById(R.id.select_address_loading);
		netErrFlipper.setLayoutResource(R.layout.select_ticket);

		context = this;

		// True here, so the first onResume after creation only clears the flag instead of loading.
		skipRefresh = true;
		toast = new CustomToast(this);

		// 延时600毫秒后加载
		handler.postDelayed(new SelectTicketInitializer(this), 600);
	}

	@Override
	protected void onDestroy() {
		// Drops the 600 ms initializer if the activity ends before it runs.
		handler.removeCallbacksAndMessages(null);
		if (dataManager != null) {
			dataManager.release();
		}

		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns false for the back key without calling super, skipping Activity's default back
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		try {
			// Statistics failures are ignored so they cannot affect the screen.
			StatService.onPause(this);
		} catch (Exception e) {
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Later resumes reload or redraw the details, then refresh the count and total, which may
		// have changed while away.
		if (!skipRefresh) {
			loadDetail();
			countText.setText("" + ticketCount);
			updatePriceText();
		} else {
			skipRefresh = false;
		}
		try {
			StatService.onResume(this);
		} catch (Exception e) {
		}

	}
}
