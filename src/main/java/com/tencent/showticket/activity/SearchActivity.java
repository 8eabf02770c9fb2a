/*
 * Drives a keyword search screen for shows. Before any search it shows hot words, which are
 * fetched through ShowDataManager and then reused from hotWords. A search hides them, clears the
 * result adapter and requests page one. Requests are asynchronous: each response object is tagged
 * with the keyword it was made for, and updateResults only appends items while that keyword is
 * still the current one. A footer with an animated loading icon is shown while a page is fetched,
 * and pageNo and hasMore are reset by every new search.
 */
package com.tencent.showticket.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.elife.asyn.DataResponse;
import com.tencent.showticket.R;
import com.tencent.showticket.adapter.SearchListAdapter;
import com.tencent.showticket.data.ShowDataManager;
import com.tencent.showticket.view.HotWordsView;
import com.tencent.showticket.view.NetErrAndLoadView;

import java.util.ArrayList;

public class SearchActivity extends Activity {
	Context context = null;
	// 热词视图
	private HotWordsView hotWordsView = null;
	// 搜索文本框
	EditText searchEditText = null;
	// 搜索按钮
	Button searchButton = null;
	// 提示文本
	TextView tipView = null;
	// 结果列表
	ListView resultList = null;

	// 数据管理器
	private ShowDataManager dataManager = null;
	/**
	 * Cache for hot words; loadHotWords only asks the server while this is null or empty, so once
	 * it is filled later resumes show it straight away.
	 */
	ArrayList hotWords = new ArrayList();
	int offset = 0;
	int pageNo = 1; // 第几页
	private int category = 0;
	String keyword = null;

	// 搜索结果
	SearchListAdapter resultAdapter = null;
	int resultCount = 0;
	/**
	 * Set back to true by each new search, before the first page is requested.
	 */
	boolean hasMore = true;
	View footerView = null;
	private ImageView loadingIcon = null;
	// 网络错误和加载视图
	NetErrAndLoadView netErrView = null;

	// 列表滚动监听
	private AbsListView.OnScrollListener scrollListener = new SearchScrollListener(this);

	private void initViews() {
		searchEditText = (EditText) findViewById(R.id.search_text);
		searchButton = (Button) findViewById(R.id.search_button);
		tipView = (TextView) findViewById(R.id.search_tip_3);
		resultList = (ListView) findViewById(R.id.search_result);

		searchEditText.setOnFocusChangeListener(new SearchFocusListener(this));

		// 热词
		hotWordsView = (HotWordsView) findViewById(R.id.hot_words_view);
		// Kept hidden at start; only showHotWords makes it visible.
		hotWordsView.setVisibility(View.GONE);
		hotWordsView.setOnClickHotWordsListener(new HotWordsClickListener(this));

		searchButton.setOnClickListener(new SearchButtonClickListener(this));

		// 设置搜索结果
		resultList.setDivider(null);
		LayoutInflater inflater = LayoutInflater.from(this);
		// The footer is added before setAdapter because older Android versions reject
		// addFooterView once an adapter is set; it stays in the list and is only toggled between
		// GONE and VISIBLE.
		footerView = inflater.inflate(R.layout.loading_more, null); // 加载更多
		loadingIcon = (ImageView) footerView.findViewById(R.id.loading_icon);
		resultList.addFooterView(footerView);
		resultList.setOnScrollListener(scrollListener);
		resultAdapter = new SearchListAdapter(this);
		resultList.setAdapter(resultAdapter);
		footerView.setVisibility(View.GONE);

		// 为ListView设置点击响应函数
		resultList.setOnItemClickListener(new SearchItemClickListener(this));

		// 网络错误和加载视图
		netErrView = (NetErrAndLoadView) findViewById(R.id.search_net_err_view);
		// 点击重试时
		netErrView.setOnRetryClickListener(new SearchClickListener(this));
	}

	final void search(String keyword) {
		// A null or empty keyword does nothing, so the current results and hot words stay as they
		// are.
		if (!TextUtils.isEmpty(keyword)) {
			// Hiding the keyboard and starting the footer animation share one try block. If either
			// fails, for example when the icon background is not an AnimationDrawable, the error
			// is printed and the search still goes ahead.
			try {
				searchEditText.clearFocus();
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);

				AnimationDrawable iconAnim = (AnimationDrawable) loadingIcon
						.getBackground();
				iconAnim.start();
			} catch (Exception e) {
				e.printStackTrace();
			}

			// 显示加载
			netErrView.showLoading();

			// Stored before the request so that updateResults can compare later responses against
			// it.
			this.keyword = keyword;
			// 设置热词不可见
			hotWordsView.setVisibility(View.GONE);
			// 清空当前数据列表和Adapter中数据集合
			resultAdapter.clearItems();
			resultAdapter.notifyDataSetChanged();
			// 设置初始页为第一页
			pageNo = 1;
			// 取数据的过程中，Footer显示加载更多
			footerView.setVisibility(View.VISIBLE);
			// 初始值为true
			hasMore = true;
			// 请求第一页
			requestSearch(keyword, pageNo);

		}
	}

	// 为ShowDataManager提交搜索需要的参数
	void requestSearch(String keyword, int pageNo) {
		if (dataManager != null) {
			// 为ShowDataManager提交的数据参数
			DataResponse response = new SearchResponse(this);
			// Tags the response with the keyword this request was made for; updateResults compares
			// such a keyword with the current one.
			response.arg2 = keyword;
			// Page size is fixed at 10 results, and category is never changed from 0 in this
			// class.
			dataManager.searchShows(response, category, keyword, pageNo, 10);
		}
	}

	// 更新查询结果
	void updateResults(ArrayList items, String keyword) {
		// Results arrive asynchronously. If the user searches "a" and then "b", a late page for
		// "a" fails the equals check and is not added to the list for "b".
		if (!TextUtils.isEmpty(this.keyword) && this.keyword.equals(keyword)) {
			// 如果和当前搜索词不同，丢弃结果
			resultAdapter.addItems(items);
			resultAdapter.notifyDataSetChanged();
		}
	}

	// 生成搜索词高亮文本
	final Spannable buildHighlightText(String keyword) {
		// The text is prefix + keyword + suffix. The index of the suffix marks where the middle,
		// highlighted part ends.
		String selector = getString(R.string.search_no_result_1) + keyword
				+ getString(R.string.search_no_result_2);
		int lastNumber = selector.indexOf(getString(R.string.search_no_result_2));
		Spannable ss = new SpannableString(selector);
		// Three spans are set: chars 0-4, chars 4 up to the start of the suffix, and the suffix to
		// the end. With a 4-char prefix and keyword "abc", the keyword covers 4..7 and gets
		// search_tip_color.
		ss.setSpan(new ForegroundColorSpan(getResources().getColor(
				R.color.show_list_background_color)), 0, 4,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ss.setSpan(new ForegroundColorSpan(getResources().getColor(
				R.color.search_tip_color)), 4, lastNumber,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ss.setSpan(new ForegroundColorSpan(getResources().getColor(
				R.color.show_list_background_color)), lastNumber,
				selector.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return ss;
	}

	// 加载热词
	private void loadHotWords() {
		// Requests hot words only when none are cached; otherwise it shows the cached list without
		// a network call.
		if (hotWords == null || hotWords.size() == 0) {
			dataManager.getHotWords(new SearchHotWordsResponse(this));
		} else {
			showHotWords();
		}
	}

	// 显示热词
	final void showHotWords() {
		hotWordsView.setVisibility(View.VISIBLE);
		tipView.setVisibility(View.VISIBLE);
		hotWordsView.setWords(hotWords);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search);

		context = this;
		dataManager = new ShowDataManager(this);

		// 初始化视图
		initViews();
	}

	@Override
	protected void onDestroy() {
		if (dataManager != null) {
			dataManager.release();
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns false for the back key without calling super, so the default back handling of
		// Activity is skipped here.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();

		try {
			// Hides the soft keyboard whenever the screen is left; a failure is only printed.
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		try {
			// While the tip still shows its initial search_tip_1 text, the tip is hidden and hot
			// words are loaded. Otherwise a search has changed the state, and the result list
			// takes focus.
			if (tipView.getText().equals(getString(R.string.search_tip_1))) {
				tipView.setVisibility(View.GONE);
				loadHotWords();
			} else {
				resultList.requestFocus();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
