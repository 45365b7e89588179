/*
 * Confirmation screen opened after a release, showing a title and holding the id passed under the
 * "success" extra. The share button sends a plain-text link carrying that id through the system
 * chooser. The header back button, the hardware back key and the return button each close this
 * screen and any ReleaseOneActivity tracked by AppManager. The return button first calls
 * JumpMain.setMain(0).
 */
package com.fennora.xiyou.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fennora.xiyou.bean.JumpMain;
import com.fennora.xiyou.util.AppManager;

public class ReleaseSuccessActivity extends AppCompatActivity {

	@BindView(R.id.public_txt_back_content) TextView txtBackContent;
	/**
	 * May be null if the extra was not passed, and then string concatenation puts "null" into the
	 * shared link.
	 */
	private String hid;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_release_three);
		ButterKnife.bind(this);
		Intent intent = this.getIntent();
		hid = intent.getStringExtra("success");
		txtBackContent.setText(R.string.txt_seccess_title);
	}

	@OnClick({R.id.relative_public_back, R.id.txt_forward, R.id.txt_back_success})
	void OnClick(View v){
		switch (v.getId()){
			case R.id.relative_public_back:
				AppManager.getInstance().finishActivity(ReleaseOneActivity.class);
				finish();
				break;
			case R.id.txt_forward:
				// ACTION_SEND with a text/plain type lets the chooser list any app that accepts
				// shared text.
				Intent textIntent = new Intent(Intent.ACTION_SEND);
				textIntent.setType("text/plain");
				textIntent.putExtra(Intent.EXTRA_TEXT, "https://www.eventshare.example/home/api/huodongshare?hid="+hid+
						" 这里有个好玩的应用快来下载吧");
				startActivity(Intent.createChooser(textIntent,"分享芊游"));
				break;
			case R.id.txt_back_success:
				JumpMain.getInstance().setMain(0);
				AppManager.getInstance().finishActivity(ReleaseOneActivity.class);
				finish();
				break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Intercepting back closes the earlier release screen too, so the user does not land on it
		// again.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AppManager.getInstance().finishActivity(ReleaseOneActivity.class);
			finish();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
}
