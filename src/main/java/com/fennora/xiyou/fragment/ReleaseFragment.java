/*
 * Offers three release choices and opens the offline-release or friend-post screen for a logged-in
 * user. It shows a login prompt when the stored openid is empty.
 */
package com.fennora.xiyou.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.OnClick;

import com.fennora.xiyou.main.DearReleaseActivity;
import com.fennora.xiyou.main.R;
import com.fennora.xiyou.main.ReleaseOneActivity;
import com.fennora.xiyou.util.MemoryBean;
import com.fennora.xiyou.util.ToastUtil;

public class ReleaseFragment extends BaseFragment {


    private String openid;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read at creation and read again on each tap, so a later login or logout is seen.
        openid = MemoryBean.getBean().getString("openid","");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState){
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected int setLayoutID() {
        return R.layout.fragment_release;
    }

    @OnClick({R.id.txt_release_under_line, R.id.txt_release_good_man, R.id.txt_release_dear_friend})
    void OnClick(View view) {
        openid = MemoryBean.getBean().getString("openid","");
        switch (view.getId()) {
            case R.id.txt_release_under_line://线下发布
                if (openid.equals("")) ToastUtil.show("请先登录");
                else
                    startActivity(new Intent(getActivity(), ReleaseOneActivity.class));
                break;
            // For a logged-in user this entry does nothing; only the logged-out prompt is wired.
            case R.id.txt_release_good_man://发布合作商家
                if (openid.equals("")){
                    ToastUtil.show("请先登录");
                }
                break;
            case R.id.txt_release_dear_friend://发布朋友圈
                if (openid.equals("")) ToastUtil.show("请先登录");
                else
                    startActivity(new Intent(getActivity(), DearReleaseActivity.class).putExtra("group", ""));
                break;
        }
    }
}
