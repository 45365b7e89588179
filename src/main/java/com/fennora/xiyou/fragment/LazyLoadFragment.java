package com.fennora.xiyou.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the pager fragments that load their data only when their page is shown. Inflates the
 * layout from setContentView() and binds ButterKnife as BaseFragment does; lazyLoad() runs once per
 * created view, as soon as the view exists and the page is visible (getUserVisibleHint()).
 */
public abstract class LazyLoadFragment extends BaseFragment {

    /**
     * Whether lazyLoad() already ran for the current view.
     */
    private boolean loaded;

    protected abstract int setContentView();

    protected abstract void lazyLoad();

    @Override
    protected int setLayoutID() {
        return setContentView();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        loaded = false;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getUserVisibleHint()) {
            loaded = true;
            lazyLoad();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && getView() != null && !loaded) {
            loaded = true;
            lazyLoad();
        }
    }
}
