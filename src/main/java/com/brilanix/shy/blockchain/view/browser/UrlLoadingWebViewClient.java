package com.brilanix.shy.blockchain.view.browser;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brilanix.shy.blockchain.util.PhoneDialer;

/**
 * Handles tel: links itself and routes every other URL through Nav.
 */
public class UrlLoadingWebViewClient extends WebViewClient {

  private final Context context;

  public UrlLoadingWebViewClient(Context context) {
    this.context = context;
  }

  @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
    // A tel: URL goes to the dialer; true stops the WebView loading it.
    if (url.startsWith("tel:")) {
      PhoneDialer.dial(context, url);
      return true;
    } else {
      // Nav's result decides; false lets the WebView load the URL itself.
      return Nav.with(context).navigate(url, false);
    }
  }
}
