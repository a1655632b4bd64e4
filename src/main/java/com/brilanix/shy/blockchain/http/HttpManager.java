/*
 * Keeps the application context and sets up the request parameter interceptor and the OkGo library
 * once at startup. init must run before any request whose parameters need the interceptor.
 */
package com.brilanix.shy.blockchain.http;

import android.app.Application;
import android.content.Context;

import com.lzy.okgo.OkGo;

public final class HttpManager {
  private Application context;

  /**
   * Created on first use and never reset.
   */
  private static HttpManager INSTANCE;

  public static HttpManager getInstance() {
    if (INSTANCE == null) {
      INSTANCE = new HttpManager();
    }
    return INSTANCE;
  }

  public Context getContext() {
    return context;
  }

  private void init(Application context) {
    this.context = context;
  }

  /**
   * The interceptor is installed here, so requests sent before this call get no token parameter
   * added.
   */
  public static void init(Application context, ParamsInterceptor paramsInterceptor) {
    HttpManager httpManager = HttpManager.getInstance();
    httpManager.init(context);

    RequestHelper.setInterceptor(paramsInterceptor);

    OkGo.init(context);

  }
}
