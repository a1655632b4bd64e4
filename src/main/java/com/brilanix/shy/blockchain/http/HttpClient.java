/*
 * Sends GET, form POST and multipart upload requests through one shared OkHttp client and reports
 * each result on the main thread as a raw string. get and postForm add the device headers first.
 * All three go through enqueue, which reads the body on the network thread and then posts
 * onSuccess or onFailure through the main-looper handler.
 */
package com.brilanix.shy.blockchain.http;

import android.os.Handler;
import android.os.Looper;

import com.brilanix.shy.blockchain.app.App;
import com.brilanix.shy.blockchain.util.DeviceInfo;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.internal.Util;

public class HttpClient {
    /**
     * Only the connect timeout is set. Read and write timeouts keep OkHttp's defaults.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .build();

    /**
     * Lets callback code touch views, because every result is posted to the main thread.
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    /**
     * Parameters follow the map's iteration order. For example, {a=1, b=2} gives url?a=1&b=2. Keys
     * and values are appended as they are, with no percent-encoding step, and a "?" is added even
     * if the url already has one.
     */
    public static void get(String url, Map<String, String> params, final StringCallback callback) {
        StringBuilder urlBuilder = new StringBuilder(url);

        //拼接参数
        if (params != null && !params.isEmpty()) {
            int mapIndex = 0;
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (mapIndex == 0) {
                    //第一个参数以'?'开头
                    urlBuilder.append("?");
                } else {
                    //其他参数以'&'开头
                    urlBuilder.append("&");
                }
                urlBuilder.append(entry.getKey())
                        .append("=")
                        .append(entry.getValue());

                mapIndex++;
            }
        }
        Request.Builder builder = new Request.Builder().url(urlBuilder.toString()).get();
        addCommonHeaders(builder);
        Request request = builder.build();

        enqueue(request, callback);
    }

    /**
     * Null values are not filtered here. RequestHelper has already dropped null fields before this
     * is called.
     */
    public static void postForm(String url, Map<String, String> params, final StringCallback callback) {
        FormBody.Builder formBuilder = new FormBody.Builder();

        if (params != null && !params.isEmpty()) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                formBuilder.add(entry.getKey(), entry.getValue());
            }
        }

        Request.Builder builder = new Request.Builder().url(url).post(formBuilder.build());
        addCommonHeaders(builder);

        Request request = builder.build();

        enqueue(request, callback);
    }

    /**
     * The file goes in part "post_img" and the token in a separate "token" field. Unlike get and
     * postForm, no common headers are added.
     */
    public static void uploadFile(String url, File file, String token, final StringCallback callback) {
        MediaType fileType = MediaType.parse("application/octet-stream");
        RequestBody fileBody = RequestBody.create(fileType, file);
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MediaType.parse("multipart/form-data"))
                .addFormDataPart("post_img", file.getName(), fileBody)
                .addFormDataPart("token", token)
                .build();
        Request request = new Request.Builder().url(url).post(requestBody).build();

        enqueue(request, callback);
    }

    /**
     * The callback must not be null, because both paths call it without checking.
     */
    public static void enqueue(final Request request, final StringCallback callback) {
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MAIN_HANDLER.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure();
                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Any HTTP status arrives here, including non-2xx, and is passed to onSuccess. The
                // body is read in full on the network thread before posting; a read that fails goes
                // to onFailure.
                final String string;
                try {
                    string = response.body().string();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                // Runs only after a successful read. When the read fails, the method returns
                // before this line.
                Util.closeQuietly(response);

                MAIN_HANDLER.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(string);
                    }
                });

            }
        });
    }

    /**
     * A null device id is sent as an empty header value.
     */
    private static void addCommonHeaders(Request.Builder builder) {
        String deviceId = DeviceInfo.getDeviceId(App.getInstance());
        String mac = DeviceInfo.getMacAddress();
        if (deviceId == null)

            deviceId = "";
        builder.addHeader("deviceId", deviceId);
        builder.addHeader("mac", mac);


    }
}
