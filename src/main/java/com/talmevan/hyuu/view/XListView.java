/*
 * Wraps an ordinary list with a pull-down header and a load-more footer. Touch moves at the top of
 * the list grow the header's height. Releasing past the refresh height starts a refresh and calls
 * the listener; a shorter pull collapses the header. The footer starts a load when tapped or when
 * scrolling stops at the last position. The caller ends each load with stopRefresh or
 * stopLoadMore, which reset the flags that the touch and scroll code check.
 */
package com.talmevan.hyuu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talmevan.hyuu.R;

/**
 * 下拉刷新、上拉加载更多的ListView。
 * 下拉头部松开后调用 onRefresh；底部"加载更多"被点击或列表停在最后时调用 onLoadMore。
 * stopRefresh / stopLoadMore 结束对应的加载状态。
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {
    /**
     * 下拉距离和头部高度的比例
     */
    private final static float OFFSET_RADIO = 1.8f;

    private IXListViewListener mListViewListener;

    private View mHeaderContent;
    private ProgressBar mHeaderProgressBar;
    private TextView mHeaderHint;
    /**
     * 刷新时头部的高度，下拉超过它松开就刷新
     */
    private int mHeaderHeight;
    private boolean mEnablePullRefresh = true;
    /**
     * True from startRefresh until stopRefresh; while it is set, touches do not change the header.
     */
    private boolean mPullRefreshing = false;

    private View mFooterContent;
    private ProgressBar mFooterProgressBar;
    private TextView mFooterHint;
    private boolean mEnablePullLoad = false;
    /**
     * True from startLoadMore until stopLoadMore or setPullLoadEnable(true); while it is set, a
     * second trigger does not call onLoadMore.
     */
    private boolean mPullLoading = false;

    /**
     * -1 means there is no baseline for the finger position; ACTION_DOWN sets it and a release
     * clears it.
     */
    private float mLastY = -1;

    public XListView(Context context) {
        super(context);
        initWithContext(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWithContext(context);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initWithContext(context);
    }

    private void initWithContext(Context context) {
        // Calls super so the list itself is the scroll listener. A listener set later through
        // setOnScrollListener would replace it and stop the idle-at-bottom load trigger.
        super.setOnScrollListener(this);
        LayoutInflater inflater = LayoutInflater.from(context);

        View header = inflater.inflate(R.layout.xlistview_header, this, false);
        mHeaderContent = header.findViewById(R.id.xlistview_header_content);
        mHeaderProgressBar = (ProgressBar) header.findViewById(R.id.xlistview_header_progressbar);
        mHeaderHint = (TextView) header.findViewById(R.id.xlistview_header_hint_textview);
        // 60 dp converted to pixels, for example 120 px at density 2.
        mHeaderHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
        // The header is added first and cannot be selected, so position 0 is the header, and
        // getFirstVisiblePosition() == 0 means the list is scrolled to its top.
        addHeaderView(header, null, false);

        View footer = inflater.inflate(R.layout.xlistview_footer, this, false);
        mFooterContent = footer.findViewById(R.id.xlistview_footer_content);
        mFooterProgressBar = (ProgressBar) footer.findViewById(R.id.xlistview_footer_progressbar);
        mFooterHint = (TextView) footer.findViewById(R.id.xlistview_footer_hint_textview);
        // Tapping the footer is one of the two load-more triggers; startLoadMore ignores it when
        // loading is disabled or already running.
        mFooterContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        addFooterView(footer, null, false);
    }

    /**
     * 是否可以下拉刷新
     */
    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
    }

    /**
     * 是否显示"加载更多"
     */
    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        if (enable) {
            // Enabling also drops a load that was in progress, so the footer accepts a new
            // trigger.
            mPullLoading = false;
            mFooterProgressBar.setVisibility(View.GONE);
            mFooterHint.setText(R.string.xlistview_footer_hint_normal);
            mFooterContent.setVisibility(View.VISIBLE);
        } else {
            mFooterContent.setVisibility(View.GONE);
        }
    }

    public void setXListViewListener(IXListViewListener l) {
        mListViewListener = l;
    }

    /**
     * 结束刷新，收起头部
     */
    public void stopRefresh() {
        mPullRefreshing = false;
        mHeaderProgressBar.setVisibility(View.GONE);
        mHeaderHint.setText(R.string.xlistview_header_hint_normal);
        setHeaderHeight(0);
    }

    /**
     * 结束加载更多
     */
    public void stopLoadMore() {
        mPullLoading = false;
        mFooterProgressBar.setVisibility(View.GONE);
        mFooterHint.setText(R.string.xlistview_footer_hint_normal);
    }

    private void startRefresh() {
        mPullRefreshing = true;
        mHeaderProgressBar.setVisibility(View.VISIBLE);
        mHeaderHint.setText(R.string.xlistview_footer_hint_loading);
        // Snaps the header to exactly the refresh height, however far past it the user pulled.
        setHeaderHeight(mHeaderHeight);
        if (mListViewListener != null) {
            mListViewListener.onRefresh();
        }
    }

    private void startLoadMore() {
        // The footer tap and the idle-at-bottom scroll can both fire for the same load; this guard
        // lets only the first one reach the listener.
        if (!mEnablePullLoad || mPullLoading) {
            return;
        }
        mPullLoading = true;
        mFooterProgressBar.setVisibility(View.VISIBLE);
        mFooterHint.setText(R.string.xlistview_footer_hint_loading);
        if (mListViewListener != null) {
            mListViewListener.onLoadMore();
        }
    }

    private int getHeaderHeight() {
        return mHeaderContent.getLayoutParams().height;
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = mHeaderContent.getLayoutParams();
        // Clamped at 0, because an upward finger move can push the computed height below zero.
        lp.height = height < 0 ? 0 : height;
        mHeaderContent.setLayoutParams(lp);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A move without a preceding down event uses its own position as the baseline,
                // giving a delta of 0 instead of a jump.
                if (mLastY == -1) {
                    mLastY = ev.getRawY();
                }
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // 在列表顶部往下拉：拉出头部
                if (mEnablePullRefresh && !mPullRefreshing && getFirstVisiblePosition() == 0
                        && (getHeaderHeight() > 0 || deltaY > 0)) {
                    // Finger travel is divided by 1.8. With a 120 px refresh height, the finger
                    // must drag more than 216 px down from a closed header before a release starts
                    // a refresh.
                    setHeaderHeight((int) (getHeaderHeight() + deltaY / OFFSET_RADIO));
                    mHeaderHint.setText(getHeaderHeight() > mHeaderHeight
                            ? R.string.xlistview_header_hint_ready : R.string.xlistview_header_hint_normal);
                    // Keeps the list pinned to its top while the header grows.
                    setSelection(0);
                }
                break;
            case MotionEvent.ACTION_UP:
            // A cancelled gesture is handled like a release, so a pull that is cut short can still
            // start a refresh.
            case MotionEvent.ACTION_CANCEL:
                mLastY = -1;
                if (mEnablePullRefresh && !mPullRefreshing) {
                    if (getHeaderHeight() > mHeaderHeight) {
                        startRefresh();
                    } else {
                        setHeaderHeight(0);
                    }
                }
                break;
            default:
                break;
        }
        // The event is always passed on, so normal list scrolling still works during a pull.
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 滚动停在最后一项（底部）时加载更多
        if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
            startLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    /**
     * 刷新和加载更多的回调
     */
    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }
}
