/*
 * Builds and sends API calls. RequestHelper turns each Req into a URL, an HTTP method and a
 * parameter map, HttpClient sends it, and the raw body comes back through RequestCallback.
 * RequestCallback parses the body into a Resp whose payload type comes from the caller's callback
 * generics. Success codes go to onData, other codes go to onResponse, and parse errors go to
 * onError. When the server reports a missing access token, refreshToken runs with retry turned
 * off, the new session token is stored, and the original request is sent again, while
 * ForwardingCallback carries the first response and callback through that refresh.
 */
package com.brilanix.shy.blockchain.http;

import android.util.Log;

import com.google.gson.JsonParseException;
import com.brilanix.shy.blockchain.api.ErrorCode;
import com.brilanix.shy.blockchain.api.token.RefreshAccessReq;
import com.brilanix.shy.blockchain.api.token.RefreshSessionResp;
import com.brilanix.shy.blockchain.app.App;
import com.brilanix.shy.blockchain.constants.SpKeys;
import com.brilanix.shy.blockchain.util.PreferenceHelper;

import java.io.File;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Locale;
import java.util.Map;

public final class ApiClient {

    /**
     * Only ErrorCode.ERR_SUCCESS counts as success. Every other code reaches onResponse unless it
     * starts a token refresh.
     */
    private static final CodeChecker SUCCESS_CHECKER = new CodeChecker() {
        @Override
        public boolean isSuccessCode(int code) {
            return ErrorCode.ERR_SUCCESS == code;
        }
    };


    private static final String TAG = "ZJClient";

    /**
     * Sends with retry-on-refresh enabled, so a missing access token leads to one refresh and then
     * a repeat of this request.
     */
    public static <T extends Req, R extends Resp.Payload> void request(T request, HttpCallback<R> callback) {
        doRequest(request, callback, true);
    }

    /**
     * The suffix is added after the annotated path and before any GET query, so with suffix "/5" a
     * GET becomes path + "/5?a=1". A method other than GET or POST sends nothing and no callback
     * fires.
     */
    public static <T extends Req, R extends Resp.Payload> void requestWithSuffix(T request,
                                                                                   HttpCallback<R> callback,
                                                                                   String urlSuffix) {
        Req.Method method = RequestHelper.getMethod(request);

        String url = RequestHelper.getUrl(request) + urlSuffix;

        Map<String, String> params = RequestHelper.getParams(request);

        RequestCallback<R> requestCallback = new RequestCallback<>(request, callback, true);

        Log.i(TAG, String.format(Locale.getDefault(), "发送数据：\n%s\n to： %s", request.toString(), url));

        if (method == Req.Method.GET) {
            HttpClient.get(url, params, requestCallback);
        } else if (method == Req.Method.POST) {
            HttpClient.postForm(url, params, requestCallback);
        }
    }

    /**
     * Uses only the annotated URL: the request's method and fields are ignored, and the token goes
     * in the multipart body passed in here instead of through the interceptor.
     */
    public static <T extends Req, R extends Resp.Payload> void upload(T request, HttpCallback<R> callback, File file, String token) {
        String url = RequestHelper.getUrl(request);

        RequestCallback<R> requestCallback = new RequestCallback<>(request, callback, true);

        Log.i(TAG, String.format(Locale.getDefault(), "发送数据：\n%s\n to： %s", request.toString(), url));

        HttpClient.uploadFile(url, file, token, requestCallback);
    }

    /**
     * retry decides whether a missing-token code starts a refresh. A method other than GET or POST
     * sends nothing, so the callback is never called.
     */
    private static <T extends Req, R extends Resp.Payload> void doRequest(T request, HttpCallback<R> callback, boolean retry) {
        Req.Method method = RequestHelper.getMethod(request);

        String url = RequestHelper.getUrl(request);

        Map<String, String> params = RequestHelper.getParams(request);

        RequestCallback<R> requestCallback = new RequestCallback<>(request, callback, retry);

        Log.i(TAG, String.format(Locale.getDefault(), "发送数据：\n%s\n to： %s", request.toString(), url));

        if (method == Req.Method.GET) {
            HttpClient.get(url, params, requestCallback);
        } else if (method == Req.Method.POST) {
            HttpClient.postForm(url, params, requestCallback);
        }
    }

    /**
     * 刷新Token
     */
    public static void refreshToken(HttpCallback<RefreshSessionResp> callback) {
        RefreshAccessReq request = new RefreshAccessReq();

        String refreshToken = PreferenceHelper.getInstance(App.getInstance()).getDefaultPreferences()
                .getString(SpKeys.KEY_REFRESH_TOKEN, "");
        // An empty string is sent when no refresh token has been stored.
        request.setRefreshToken(refreshToken);

        // Retry is false here, so a refresh that itself returns the missing-token code goes to the
        // callback's onResponse instead of starting another refresh.
        doRequest(request, callback, false);
    }

    /**
     * Only ERR_ACCESS_TOKEN_MISS starts a refresh. Other auth failures are not retried.
     */
    public static boolean isRefreshRequired(int code) {
        return ErrorCode.ERR_ACCESS_TOKEN_MISS == code;
    }

    /**
     * BaseCallback uses this to decide when to log the user out.
     */
    public static boolean isLoginInvalid(int code) {
        return ErrorCode.ERR_REFRESH_TOKEN_INVALID == code;
    }

    /**
     * Adapts one raw string callback to a typed HttpCallback. It keeps the original request so the
     * call can be repeated after a token refresh.
     */
    private static class RequestCallback<R extends Resp.Payload>
            implements com.brilanix.shy.blockchain.http.StringCallback {

        private final HttpCallback<R> callback;
        private final Req request;
        /**
         * false for the refresh request itself, which stops a refresh from starting another
         * refresh.
         */
        private final boolean retryOnRefresh;

        private RequestCallback(Req request, HttpCallback<R> callback, boolean retry) {
            this.request = request;
            this.callback = callback;
            this.retryOnRefresh = retry;
        }

        @Override
        public void onSuccess(String response) {
            // the raw body may carry session tokens, so only its arrival is logged
            Log.d(TAG, "response received");

            // With no callback the body is never parsed.
            if (callback == null) {
                return;
            }

            Resp<R> resp;

            try {
                // The target type is Resp<R>, with R read from the callback's class at runtime,
                // because the generic parameter is erased.
                resp = JsonUtil.fromJson(response, resolveType(callback));

                // A null parse result, for example from an empty body, is dropped and no callback
                // method is called.
                if (resp == null || request == null) {
                    Log.d(TAG, "resp or req is null");
                    return;
                }

                Log.d(TAG, String.format(Locale.getDefault(), "收到数据：\n%s\n from： %s", resp.toString(), request.getClass().toString()));

                final int code = resp.getCode();
                if (SUCCESS_CHECKER.isSuccessCode(code)) {
                    // onData gets only the payload. It may be null if the JSON had no data field.
                    callback.onData(resp.getData());
                } else if (retryOnRefresh && isRefreshRequired(code)) {
                    // refresh the session token, then repeat the original request
                    refreshToken(new ForwardingCallback<RefreshSessionResp, R>(resp, callback) {
                        @Override
                        public void onData(RefreshSessionResp data) {
                            // Only the session token is saved. The refresh token is left as it
                            // was.
                            PreferenceHelper.getInstance(App.getInstance()).getEditor()
                                    .putString(SpKeys.TOKEN_KEY, data.getSessionToken())
                                    .apply();
                            // Sends the original request again with the original callback, and
                            // retry is true again.
                            doRequest(RequestCallback.this.request, RequestCallback.this.callback, true);
                        }
                    });
                } else {
                    // Any remaining non-success code goes here, including a missing token on a
                    // call where retry is off.
                    callback.onResponse(resp);
                }
            } catch (JsonParseException e) {
                // Only Gson parse errors are caught and reported as onError. Other runtime
                // exceptions thrown here, including those from the callback methods, are not
                // caught.
                Log.d(TAG, "e:" + e);
                callback.onError();

            }
        }

        @Override
        public void onFailure() {
            if (callback == null) {
                return;
            }
            callback.onError();
        }

        /**
         * 解析 型参
         */
        private ParameterizedType resolveType(final HttpCallback callback) {
            // Builds Resp<X> as a type. For an anonymous subclass of BaseCallback<PostUserResp>,
            // the class has no direct interfaces, so X is read from the generic superclass and
            // becomes PostUserResp. For a class that implements HttpCallback<Foo> directly, the
            // first interface HttpCallback<Foo> is unwrapped to Foo. Any exception, such as a
            // superclass with no type arguments, falls back to ResponseData.
            return new ParameterizedType() {
                @Override
                public Type[] getActualTypeArguments() {
                    try {
                        Class<?> clazz = callback.getClass();

                        Type[] interfaces = clazz.getGenericInterfaces();
                        Type type;

                        if (interfaces != null && interfaces.length != 0) {
                            type = interfaces[0];
                        } else {
                            type = ((ParameterizedType) clazz.getGenericSuperclass()).getActualTypeArguments()[0];
                        }
                        if (type instanceof ParameterizedType) {
                            type = ((ParameterizedType) type).getActualTypeArguments()[0];
                        }
                        return new Type[]{type};
                    } catch (Exception e) {
                        return new Type[]{ResponseData.class};
                    }
                }

                @Override
                public Type getRawType() {
                    return Resp.class;
                }

                @Override
                public Type getOwnerType() {
                    return null;
                }
            };
        }
    }

    /**
     * ForwardingCallback
     *
     * @param <R>  数据类型
     * @param <OR> 回调类型
     */
    private static abstract class ForwardingCallback<R extends Resp.Payload, OR extends Resp.Payload>
            implements HttpCallback<R> {

        /**
         * The callback of the request that started the refresh.
         */
        private final HttpCallback<OR> originalCallback;
        /**
         * The response that asked for a refresh. It is replayed when the refresh does not succeed.
         */
        private final Resp<OR> originalResp;

        private ForwardingCallback(Resp<OR> originalResp, HttpCallback<OR> originalCallback) {
            this.originalResp = originalResp;
            this.originalCallback = originalCallback;
        }

        @Override
        public void onResponse(Resp<R> resp) {
            if (originalCallback != null) {
                // A BaseCallback is given the refresh response, so a refresh code of
                // ERR_REFRESH_TOKEN_INVALID makes it log out. Any other callback gets the original
                // response instead.
                if (originalCallback instanceof BaseCallback) {
                    ((BaseCallback) originalCallback).onResponse(resp);
                } else {
                    originalCallback.onResponse(originalResp);
                }
            }
        }

        /**
         * A network failure during refresh is reported as the original non-success response, not
         * as onError.
         */
        @Override
        public void onError() {
            if (originalCallback != null) {
                originalCallback.onResponse(originalResp);
            }
        }
    }

}
