package com.brilanix.shy.blockchain.view.browser;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Hands a URL that a page opens to the app that serves it. Web links stay in the WebView unless
 * they are to open outside.
 */
public class Nav {

  private final Context context;

  private Nav(Context context) {
    this.context = context;
  }

  public static Nav with(Context context) {
    return new Nav(context);
  }

  /**
   * True when another app took the URL; false lets the WebView load it.
   */
  public boolean navigate(String url, boolean external) {
    String scheme = Uri.parse(url).getScheme();
    boolean web = "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    if (web && !external) {
      return false;
    }
    try {
      context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
      return true;
    } catch (ActivityNotFoundException e) {
      return false;
    }
  }
}
