package com.fennora.xiyou.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fennora.xiyou.view.LoadView;

import butterknife.ButterKnife;

/**
 * Base of the pager fragments that load their data only when their page is shown. Inflates the
 * layout from setContentView() and binds ButterKnife; lazyLoad() runs once per created view, as
 * soon as the view exists and the page is visible (getUserVisibleHint()). showLoadView()/disMiss()
 * as in BaseFragment.
 */
public abstract class LazyLoadFragment extends Fragment {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Dialog dialog;
    /**
     * Whether lazyLoad() already ran for the current view.
     */
    private boolean loaded;

    protected abstract int setContentView();

    protected abstract void lazyLoad();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(setContentView(), container, false);
        ButterKnife.bind(this, view);
        loaded = false;
        return view;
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

    public void showLoadView() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                Activity activity = getActivity();
                if (activity == null || activity.isFinishing() || getView() == null) {
                    return;
                }
                if (dialog == null) {
                    dialog = LoadView.LoadView2(activity);
                }
                dialog.show();
            }
        });
    }

    public void disMiss() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    private void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    @Override
    public void onDestroyView() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
        super.onDestroyView();
    }
}
