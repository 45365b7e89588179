/*
 * Explore tab that opens one of four activities from its four tappable regions. Before each launch
 * it writes 0 into the JumpMain singleton, so that value is in place before the new screen starts.
 * The host activity, captured in onCreate, is the Intent context for every launch.
 */
package com.fennora.xiyou.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.OnClick;

import com.fennora.xiyou.bean.JumpMain;
import com.fennora.xiyou.main.CollageActivity;
import com.fennora.xiyou.main.GroupMakeActivity;
import com.fennora.xiyou.main.HappyWorldDemoActivity;
import com.fennora.xiyou.main.HumanAreaActivity;
import com.fennora.xiyou.main.R;

public class ExploreFragment extends BaseFragment {

    private Activity activity;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The activity is kept so click handling does not call getActivity on each tap.
        activity = getActivity();
    }

    @Override
    protected int setLayoutID() {
        return R.layout.fragment_explore;
    }

    /**
     * ButterKnife routes clicks on all four listed ids to this one method, and the switch then
     * picks the target screen by id.
     */
    @OnClick({R.id.relative_explore_get_friend,
            R.id.relative_explore_spell,
            R.id.relative_explore_special,
            R.id.relative_explore_world
    })
    void OnClick(View view) {
        // Each case sets JumpMain to 0 before startActivity, so the shared value is already set
        // when the started screen reads it.
        switch (view.getId()) {
            case R.id.relative_explore_get_friend:
                JumpMain.getInstance().setMain(0);
                startActivity(new Intent(activity, GroupMakeActivity.class));
                break;
            case R.id.relative_explore_special:
                JumpMain.getInstance().setMain(0);
                startActivity(new Intent(activity, HumanAreaActivity.class));
                break;
            case R.id.relative_explore_world:
                JumpMain.getInstance().setMain(0);
                startActivity(new Intent(activity,HappyWorldDemoActivity.class));
                break;
            case R.id.relative_explore_spell:
                JumpMain.getInstance().setMain(0);
                startActivity(new Intent(activity, CollageActivity.class));
                break;
        }
    }
}
