package com.fennora.xiyou.main;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

/**
 * Shows a web page in the app (a tapped home banner). Extra "url" is String[]{url, title}.
 */
public class WebViewActivity extends AppCompatActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        String[] url = getIntent().getStringArrayExtra("url");
        ((TextView) findViewById(R.id.public_txt_center)).setText(url[1]);
        findViewById(R.id.relative_public_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        webView = (WebView) findViewById(R.id.web_view_content);
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this view instead of the browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url[0]);
    }
}
