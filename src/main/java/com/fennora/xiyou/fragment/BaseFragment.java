/*
 * Keeps one loading dialog per view lifetime. The first showLoadView builds it and later calls
 * reuse it. onDestroyView dismisses and drops it, so a later view builds a new one for its
 * activity. Every step that touches the dialog goes through runOnMain.
 */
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
 * Base of the fragments that return their layout from setLayoutID(): inflates it and binds
 * ButterKnife to it. showLoadView()/disMiss() show and close a loading dialog on the host
 * activity; both may be called from OkHttp threads.
 */
public abstract class BaseFragment extends Fragment {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Dialog dialog;

    protected abstract int setLayoutID();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(setLayoutID(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    public void showLoadView() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                Activity activity = getActivity();
                // A show posted from a worker thread may run after the activity is finishing or
                // the view is gone, so in those cases it returns without showing.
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
                // Dismisses only a dialog that exists and is showing, so calling disMiss before
                // any showLoadView, or twice in a row, does nothing.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    private void runOnMain(Runnable runnable) {
        // On the main thread the work runs at once; from any other thread it is posted to the main
        // looper through mainHandler.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    @Override
    public void onDestroyView() {
        // Clearing the field here makes the next view's showLoadView build a dialog for the
        // activity the fragment has at that time.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
        super.onDestroyView();
    }
}
