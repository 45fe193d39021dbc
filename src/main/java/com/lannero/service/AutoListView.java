/*
 * Extends ListView with a pull-down header and a paged footer. The header is hidden by negative
 * top padding and follows the finger in onTouchEvent through the states NONE, PULL, RELEASE and
 * REFRESHING. The footer always shows one of four views. Owners must answer each listener call:
 * onRefreshComplete after a refresh; after a page, onLoadComplete plus setResultSize with the
 * page's size.
 */
package com.lannero.service;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.iyishua.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 下拉刷新、上拉加载更多的ListView。
 * The header is row 0 (so callers subtract 1 from a clicked position), the footer the last row.
 * Pulling the header down past its height and letting go refreshes; scrolling to the footer, or
 * tapping its "more" text, loads the next page.
 */
public class AutoListView extends ListView implements OnScrollListener {

	/** 服务器每页的条数 */
	private static final int PAGE_SIZE = 10;

	/**
	 * NONE means idle and folded, and PULL means dragged less than the header height. RELEASE
	 * means dragged further, and REFRESHING means held open until onRefreshComplete.
	 */
	private static final int NONE = 0;
	private static final int PULL = 1;
	private static final int RELEASE = 2;
	private static final int REFRESHING = 3;

	private OnRefreshListener onRefreshListener;
	private OnLoadListener onLoadListener;

	private View header;
	private TextView tip;
	private TextView lastUpdate;
	private ProgressBar refreshing;
	/**
	 * Measured once in initView. It is both the padding that hides the header and the drag
	 * distance that turns PULL into RELEASE.
	 */
	private int headerHeight;

	private View footer;
	private TextView more;
	private ProgressBar loading;
	private TextView loadFull;
	private TextView noData;

	private int state = NONE;
	/**
	 * isLoading is true from onLoad until onLoadComplete, so repeated idle scroll events fire one
	 * load. isLoadFull is set by a short page and cleared only by a full one.
	 */
	private boolean isLoading;
	private boolean isLoadFull;
	/**
	 * Both are captured on ACTION_DOWN. A drag moves the header only when its gesture began with
	 * the list at the top.
	 */
	private boolean atTop;
	private float startY;

	public AutoListView(Context context) {
		super(context);
		initView(context);
	}

	public AutoListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public AutoListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		header = inflater.inflate(R.layout.listviewhead, this, false);
		tip = (TextView) header.findViewById(R.id.tip);
		lastUpdate = (TextView) header.findViewById(R.id.lastUpdate);
		refreshing = (ProgressBar) header.findViewById(R.id.refreshing);
		// UNSPECIFIED in both directions lets the detached header report its natural height.
		// Padding it by minus that height then hides it completely.
		header.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		headerHeight = header.getMeasuredHeight();
		setHeaderPadding(-headerHeight);

		footer = inflater.inflate(R.layout.listview_footer, this, false);
		more = (TextView) footer.findViewById(R.id.more);
		loading = (ProgressBar) footer.findViewById(R.id.loading);
		loadFull = (TextView) footer.findViewById(R.id.loadFull);
		noData = (TextView) footer.findViewById(R.id.noData);
		more.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onLoad();
			}
		});

		// The footer starts on its progress bar, before any page size is known.
		showFooter(loading);

		// With isSelectable false, header and footer are not selectable, so taps on them report no
		// item click.
		addHeaderView(header, null, false);
		addFooterView(footer, null, false);
		setOnScrollListener(this);
	}

	public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
		this.onRefreshListener = onRefreshListener;
	}

	public void setOnLoadListener(OnLoadListener onLoadListener) {
		this.onLoadListener = onLoadListener;
	}

	/**
	 * 开始刷新: what a release past the header's height does.
	 */
	public void onRefresh() {
		// Setting REFRESHING before refreshHeader pins the header open at padding 0. Drags are
		// then ignored until onRefreshComplete.
		state = REFRESHING;
		refreshHeader();
		if (onRefreshListener != null) {
			onRefreshListener.onRefresh();
		}
	}

	/**
	 * 加载下一页: what reaching the footer does. Nothing while a page is loading or all are in.
	 */
	public void onLoad() {
		if (isLoading || isLoadFull) {
			return;
		}
		// The flag is set before the listener runs. A listener that finishes at once and calls
		// onLoadComplete therefore leaves it cleared.
		isLoading = true;
		showFooter(loading);
		if (onLoadListener != null) {
			onLoadListener.onLoad();
		}
	}

	public void onRefreshComplete() {
		// Stamps the completion time in the default locale's format, then returns to NONE so
		// refreshHeader folds the header away.
		String time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
		lastUpdate.setText("上次更新：" + time);
		state = NONE;
		refreshHeader();
	}

	public void onLoadComplete() {
		// Only clears the flag. The footer keeps its progress bar until setResultSize picks
		// another view.
		isLoading = false;
	}

	/**
	 * 根据返回数据的条数设置底部: a full page may have more after it, a short one is the last.
	 */
	public void setResultSize(int resultSize) {
		// getCount() includes header and footer, so an empty list gives 2 - 1 - 1 = 0 rows.
		int rows = getCount() - getHeaderViewsCount() - getFooterViewsCount();
		// With PAGE_SIZE 10, a resultSize of 10 shows more and allows further loads. A resultSize
		// of 4 ends paging and shows loadFull, or noData when rows is 0.
		if (resultSize >= PAGE_SIZE) {
			isLoadFull = false;
			showFooter(more);
		} else {
			isLoadFull = true;
			showFooter(rows == 0 ? noData : loadFull);
		}
	}

	/**
	 * A view that is none of the four hides them all.
	 */
	private void showFooter(View shown) {
		more.setVisibility(shown == more ? VISIBLE : GONE);
		loading.setVisibility(shown == loading ? VISIBLE : GONE);
		loadFull.setVisibility(shown == loadFull ? VISIBLE : GONE);
		noData.setVisibility(shown == noData ? VISIBLE : GONE);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// the header may be laid out or not while it is folded away: the top row counts too
			atTop = getFirstVisiblePosition() <= getHeaderViewsCount()
					&& (getChildCount() == 0 || getChildAt(0).getTop() >= 0);
			startY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			if (atTop && state != REFRESHING) {
				// Worked example with headerHeight 60. A 40 px drag gives PULL and padding -20, so
				// 40 px of header show. A 90 px drag gives RELEASE and padding 30, leaving a 30 px
				// gap above the header.
				int space = (int) (ev.getY() - startY);
				if (space > 0) {
					state = space > headerHeight ? RELEASE : PULL;
					setHeaderPadding(space - headerHeight);
					refreshTip();
				} else if (state != NONE) {
					state = NONE;
					refreshHeader();
				}
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// CANCEL is handled like UP. An interrupted drag in PULL snaps back, and one in
			// RELEASE still refreshes.
			if (state == RELEASE) {
				onRefresh();
			} else if (state == PULL) {
				state = NONE;
				refreshHeader();
			}
			// Cleared so the next gesture must again start at the top.
			atTop = false;
			break;
		}
		// The event always goes on to ListView, so the list keeps scrolling and clicking during a
		// drag.
		return super.onTouchEvent(ev);
	}

	private void refreshHeader() {
		// PULL and RELEASE keep the padding the drag set; for them only the tip changes.
		if (state == REFRESHING) {
			setHeaderPadding(0);
		} else if (state == NONE) {
			setHeaderPadding(-headerHeight);
		}
		refreshTip();
	}

	private void refreshTip() {
		refreshing.setVisibility(state == REFRESHING ? VISIBLE : GONE);
		if (state == REFRESHING) {
			tip.setText("正在刷新...");
		} else if (state == RELEASE) {
			tip.setText("松开刷新");
		} else {
			tip.setText("下拉刷新");
		}
	}

	private void setHeaderPadding(int top) {
		header.setPadding(header.getPaddingLeft(), top,
				header.getPaddingRight(), header.getPaddingBottom());
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// getCount() - 1 is the footer's row, so this fires when scrolling stops with the footer
		// in view.
		if (scrollState == SCROLL_STATE_IDLE
				&& getLastVisiblePosition() == getCount() - 1) {
			onLoad();
		}
	}

	/**
	 * Required by OnScrollListener; loading is decided only when scrolling stops.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	/**
	 * onRefresh keeps the header open until the owner calls onRefreshComplete.
	 */
	public interface OnRefreshListener {
		void onRefresh();
	}

	public interface OnLoadListener {
		void onLoad();
	}
}
