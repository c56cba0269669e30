/*
 * Shows the page named by the launching intent's "url" extra in a WebView under a toolbar with an
 * up arrow. Before loading, JavaScript and zoom, with both pinch and on-screen controls, are
 * turned on and the view is switched to a software layer. Pressing up behaves like the back
 * button.
 */
package com.telnovo.mycommunityapp.company;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.telnovo.mycommunityapp.R;

public class WebViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_webview);
        Toolbar toolBar = findViewById(R.id.toolbar);
        setSupportActionBar(toolBar);
        Intent i = getIntent();
        // The extra is read as-is with no check or default.
        String url = i.getStringExtra("url");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Yo! FoodieApp");
        WebView myWebView = (WebView) findViewById(R.id.webView);
        myWebView.getSettings().setJavaScriptEnabled(true);
        myWebView.getSettings().setSupportZoom(true);
        myWebView.getSettings().setBuiltInZoomControls(true);
        myWebView.getSettings().setDisplayZoomControls(true);
        myWebView.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
        // An empty WebChromeClient subclass keeps every callback at its default behaviour.
        myWebView.setWebChromeClient(new WebChromeClient() {
        });
        myWebView.loadUrl(url);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up acts as back; returning true marks the navigation as handled.
        onBackPressed();
        return true;
    }
}
