package com.brilanix.shy.blockchain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brilanix.shy.blockchain.api.entity.User;
import com.brilanix.shy.blockchain.app.App;
import com.brilanix.shy.blockchain.constants.UserCenter;
import com.brilanix.shy.blockchain.http.HttpClient;
import com.brilanix.shy.blockchain.service.step.service.StepService;
import com.brilanix.shy.blockchain.util.PreferenceHelper;
import com.brilanix.shy.blockchain.util.ToastImageHelper;
import com.brilanix.shy.blockchain.view.activity.MainActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.BooleanSupplier;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.Backend;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * One backend replacement for the whole test JVM (ZJUrl.BASE_URL is read once), behind a loopback
 * front that forwards every request to it, unless a test queued a reply the replacement never
 * gives (bad JSON, an empty body). Also logs a fresh user in as LoginActivity would store it.
 */
public final class TestSupport {

    private static final OkHttpClient HTTP = new OkHttpClient();
    private static final Queue<MockResponse> REPLIES = new ConcurrentLinkedQueue<>();
    private static Backend backend;
    private static MockWebServer front;
    private static int phoneSeq;

    private TestSupport() {
    }

    public static synchronized Backend backend() {
        if (backend == null) {
            try {
                backend = Backend.start(0);
                front = new MockWebServer();
                Logger.getLogger(MockWebServer.class.getName()).setLevel(Level.WARNING); // not a line a request
                front.setDispatcher(new Dispatcher() {
                    @Override
                    public MockResponse dispatch(RecordedRequest request) {
                        MockResponse reply = REPLIES.poll();
                        return reply != null ? reply : forward(request);
                    }
                });
                front.start(InetAddress.getByName("127.0.0.1"), 0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("api.base.url", "http://127.0.0.1:" + front.getPort());
        }
        return backend;
    }

    /** The next request the app sends gets this reply instead of the replacement's. */
    public static void replyOnce(MockResponse reply) {
        backend();
        REPLIES.add(reply);
    }

    private static MockResponse forward(RecordedRequest request) {
        String type = request.getHeader("Content-Type");
        RequestBody body = request.getBodySize() > 0 || !"GET".equals(request.getMethod())
                ? RequestBody.create(type == null ? null : MediaType.parse(type), request.getBody().readByteArray())
                : null;
        Request.Builder out = new Request.Builder().url(backend.baseUrl() + request.getPath())
                .method(request.getMethod(), "GET".equals(request.getMethod()) ? null : body);
        try (Response response = HTTP.newCall(out.build()).execute()) {
            MockResponse reply = new MockResponse().setResponseCode(response.code())
                    .setBody(new okio.Buffer().write(response.body().bytes()));
            String replyType = response.header("Content-Type");
            return replyType == null ? reply : reply.setHeader("Content-Type", replyType);
        } catch (IOException e) {
            return new MockResponse().setResponseCode(502);
        }
    }

    /** A new phone number each call, so every test has its own user. */
    public static synchronized String newPhone() {
        return String.format("139%08d", (System.nanoTime() / 1000 + ++phoneSeq) % 100000000L);
    }

    /** Sends a GET, or a POST of the form, straight to the replacement (not through the front) and returns the whole reply. */
    public static JsonObject call(String method, String path, FormBody form) {
        Request.Builder request = new Request.Builder().url(backend().baseUrl() + path);
        if ("POST".equals(method)) {
            request.post(form);
        }
        try (Response response = HTTP.newCall(request.build()).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Posts to the replacement as the stored user (for setup the screen under test doesn't do), checks it succeeded and returns the data. */
    public static JsonObject post(String path, String... keyValues) {
        FormBody.Builder form = new FormBody.Builder().add("token", token());
        for (int i = 0; i < keyValues.length; i += 2) {
            form.add(keyValues[i], keyValues[i + 1]);
        }
        JsonObject reply = call("POST", path, form.build());
        assertEquals(reply.toString(), 200, reply.get("code").getAsInt());
        return reply.getAsJsonObject("data");
    }

    /** Registers (or logs in) the phone with the replacement and stores token and user as LoginActivity does. */
    public static User login(String phone, String recommendId) {
        settle();
        call("GET", "/user/sendAuthcode/" + phone, null);
        JsonObject reply = call("POST", "/user/login", new FormBody.Builder()
                .add("loginType", "register").add("phone", phone)
                .add("authcode", backend().lastSmsCode(phone))
                .add("recommendId", recommendId == null ? "" : recommendId).build());
        JsonObject data = reply.getAsJsonObject("data");
        PreferenceHelper.getInstance(App.getInstance()).getEditor()
                .putString("token", data.get("token").getAsString())
                .putString("refresh_token", data.get("refresh_token").getAsString()).apply();
        User user = new Gson().fromJson(data.get("user"), User.class);
        UserCenter.setUser(user);
        return user;
    }

    public static User login() {
        return login(newPhone(), null);
    }

    /** Logs in a new user who holds 10 locked WEGE: the referral share of 100 gold coins his invited user collected. */
    public static User loginWithLockedWege() {
        String phone = newPhone();
        User referrer = login(phone, null);
        login(newPhone(), referrer.getExhibit_id());
        post("/user/updateRunningStep", "step", "100000");
        post("/user/updateGoldCoin", "amount", "100");
        return login(phone, null);
    }

    /** Recharges the stored user's RMB by Alipay and plays the gateway's notice that it was paid; returns the trade number. */
    public static String recharge(String amount) {
        String request = post("/order/recharge", "amount", amount, "payment_type", "01").get("response").getAsString();
        Matcher tradeNumber = Pattern.compile("\"out_trade_no\":\"([^\"]+)\"").matcher(request);
        assertTrue(request, tradeNumber.find());
        assertTrue(backend().confirmPayment(tradeNumber.group(1)));
        return tradeNumber.group(1);
    }

    /** How many files the user has uploaded to the replacement. */
    public static int uploads(int userId) {
        int n = 0;
        try {
            Field files = Backend.class.getDeclaredField("files");
            files.setAccessible(true);
            synchronized (backend()) {
                for (Object name : ((Map<?, ?>) files.get(backend())).keySet()) {
                    if (name.toString().startsWith(userId + "-")) {
                        n++;
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return n;
    }

    /** The text of the TextView with the given id in a screen, a dialog or a view. */
    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    public static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Types into the EditText with the given id on a screen. */
    public static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** The session token the app has stored. */
    public static String token() {
        return PreferenceHelper.getInstance(App.getInstance()).getDefaultPreferences().getString("token", "");
    }

    /** ButterKnife ignores clicks until a main-looper post re-enables them; a test that ended first dropped it. */
    public static void enableClicks() {
        try {
            Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A test's screens: clicks are re-enabled before the test; after it, what the main looper holds runs, the
     * screens kept here that are still open are closed, and the app's last toast is let go.
     */
    public static final class Screens extends ExternalResource {
        private final List<ActivityController<?>> opened = new ArrayList<>();

        /** Keeps the screen to close after the test. */
        public <T extends Activity> ActivityController<T> keep(ActivityController<T> screen) {
            opened.add(screen);
            return screen;
        }

        @Override
        protected void before() {
            enableClicks();
        }

        @Override
        protected void after() {
            settle();
            for (ActivityController<?> screen : opened) {
                if (!screen.get().isDestroyed()) {
                    screen.pause().stop().destroy();
                }
            }
            ToastImageHelper.onDetach();
        }
    }

    /** Starts the main screen; Android hands its bindService the step service's own binder, Robolectric only when told. */
    public static ActivityController<MainActivity> startMain() {
        StepService steps = Robolectric.buildService(StepService.class).create().get();
        shadowOf(App.getInstance()).setComponentNameAndServiceForBindService(
                new ComponentName(App.getInstance(), StepService.class), steps.onBind(null));
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** Waits until a reply the screen keeps without showing it yet has filled the screen's field of that name. */
    public static void awaitField(Object screen, String name) {
        try {
            Field field = screen.getClass().getDeclaredField(name);
            field.setAccessible(true);
            await(name, () -> {
                try {
                    return field.get(screen) != null;
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            });
        } catch (NoSuchFieldException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets OkHttp's threads answer and runs what they posted to the main looper, until the condition holds. */
    public static void await(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < deadline);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Lets every request the app still has in flight answer on the main looper, so no reply lands in the next test. */
    public static void settle() {
        try {
            Field field = HttpClient.class.getDeclaredField("CLIENT");
            field.setAccessible(true);
            okhttp3.Dispatcher calls = ((OkHttpClient) field.get(null)).dispatcher();
            do {
                await("replies in flight", () -> calls.runningCallsCount() == 0);
                shadowOf(Looper.getMainLooper()).idle();
            } while (calls.runningCallsCount() > 0);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
