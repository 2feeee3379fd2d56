/*
 * Stand-in for the AdBlockWebView library's activity (com.amnix.adblockwebview.ui), written for
 * this app's callers only: a bar showing the url in the given colour above a plain WebView that
 * keeps links inside itself. No ad blocking, no XML layout. Declared in the app manifest.
 */
package com.amnix.adblockwebview.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AdBlocksWebViewActivity extends Activity {

    public static final String EXTRA_URL = "com.amnix.adblockwebview.URL";
    public static final String EXTRA_COLOR = "com.amnix.adblockwebview.COLOR";

    /** Nothing to set up in the stand-in. */
    public static void init(Context context) {
    }

    public static void startWebView(Activity activity, String url, int color) {
        Intent intent = new Intent(activity, AdBlocksWebViewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_COLOR, color);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra(EXTRA_URL);
        int color = getIntent().getIntExtra(EXTRA_COLOR, Color.DKGRAY);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        TextView bar = new TextView(this);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());
        bar.setPadding(pad, pad, pad, pad);
        bar.setBackgroundColor(color);
        // dark text on a light bar, white text on a dark one
        int light = Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114;
        bar.setTextColor(light > 128000 ? Color.BLACK : Color.WHITE);
        bar.setSingleLine(true);
        bar.setEllipsize(TextUtils.TruncateAt.END);
        bar.setText(url);
        root.addView(bar, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        WebView webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());
        root.addView(webView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));

        setContentView(root);
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
