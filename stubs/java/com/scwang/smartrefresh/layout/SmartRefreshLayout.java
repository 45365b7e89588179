/*
 * Unlike SmartRefreshLayout, which draws its own header and a footer below the content, this stub
 * uses SwipeRefreshLayout's spinner at the top for both refresh and load-more. Load-more starts
 * only through autoLoadMore or when the scrolling view reaches its end, and that view is looked up
 * once, when the layout is first attached.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ScrollView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

/**
 * Stand-in for SmartRefreshLayout 1.x (not served). Holds one child. The served
 * SwipeRefreshLayout does the pull-to-refresh; load-more fires when the first scrolling view in
 * the child (RecyclerView, list, ScrollView or NestedScrollView) is scrolled to its end, or through
 * {@link #autoLoadMore()}. Both show the spinner until finishRefresh / finishLoadMore, which may
 * be called from any thread.
 */
public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean loadingMore;
    // Qualified: the inherited SwipeRefreshLayout.OnRefreshListener hides an import of this name.
    private com.scwang.smartrefresh.layout.listener.OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private View scrollTarget;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (refreshListener != null) {
                    refreshListener.onRefresh(SmartRefreshLayout.this);
                } else {
                    setRefreshing(false);
                }
            }
        });
    }

    public void setOnRefreshListener(com.scwang.smartrefresh.layout.listener.OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        setEnabled(enabled);
    }

    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
    }

    public boolean isEnableRefresh() {
        return enableRefresh;
    }

    public boolean isEnableLoadMore() {
        return enableLoadMore;
    }

    /** Starts a load-more as if the list had been scrolled to its end. */
    public void autoLoadMore() {
        if (!enableLoadMore || loadingMore || loadMoreListener == null || isRefreshing()) {
            return;
        }
        loadingMore = true;
        setRefreshing(true);
        loadMoreListener.onLoadMore(this);
    }

    @Override
    public void finishRefresh() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                setRefreshing(false);
            }
        });
    }

    @Override
    public void finishLoadMore() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                loadingMore = false;
                setRefreshing(false);
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (scrollTarget == null) {
            for (int i = 0; i < getChildCount() && scrollTarget == null; i++) {
                scrollTarget = findScrollingView(getChildAt(i));
            }
            watch(scrollTarget);
        }
    }

    private void watch(final View target) {
        if (target instanceof RecyclerView) {
            ((RecyclerView) target).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                        autoLoadMore();
                    }
                }
            });
        } else if (target != null) {
            target.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    if (scrollY >= oldScrollY && !v.canScrollVertically(1)) {
                        autoLoadMore();
                    }
                }
            });
        }
    }

    private static View findScrollingView(View view) {
        if (view instanceof RecyclerView || view instanceof AbsListView
                || view instanceof ScrollView || view instanceof NestedScrollView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrollingView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
