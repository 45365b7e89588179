/*
 * Form for cancelling a sign-up that binds a reason field. The back area closes the screen, and
 * the submit button only shows a fixed toast; the reason text is never read or sent.
 */
package com.fennora.xiyou.main;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fennora.xiyou.util.ToastUtil;

public class CancelSignActivity extends AppCompatActivity {
    @BindView(R.id.public_txt_back_content)
    TextView txtBackContent;
    @BindView(R.id.public_txt_center)
    TextView txtCenter;
    @BindView(R.id.edit_cancel_reason)
    EditText editCancel;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_sign);
        ButterKnife.bind(this);
        // The header shows a "back" label and the title "cancel sign-up".
        txtBackContent.setText("返回");
        txtCenter.setText("取消报名");
    }

    @OnClick({R.id.relative_public_back, R.id.txt_cancel_commit_reason})
    void OnClick(View view) {
        // One method handles both bound ids, so the clicked view's id picks the action.
        switch (view.getId()) {
            case R.id.relative_public_back:
                finish();
                break;
            case R.id.txt_cancel_commit_reason:
                // Only a toast is shown; nothing is sent and the screen stays open.
                ToastUtil.show("提交");
                break;
        }
    }
}
