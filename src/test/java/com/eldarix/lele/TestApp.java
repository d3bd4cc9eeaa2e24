package com.eldarix.lele;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import app.ui.ExternalApi;

import com.eldarix.lele.server.LeleServer;
import com.eldarix.lele.yaxim.data.ChatProvider;
import com.eldarix.lele.yaxim.data.RosterProvider;
import com.eldarix.lele.yaxim.service.XMPPService;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** What a run of the app needs around it: the replacement server, the content providers, time passing. */
public final class TestApp {
    /** Starts the replacement server on the loopback port that lele.server names, once per run (and per JVM, whatever the sandbox). */
    public static synchronized void startServer() throws IOException {
        if (System.getProperties().putIfAbsent("lele.test.server", "started") == null) {
            int port = new URL(AppContext.serverUrl).getPort();
            LeleServer.start(port, Files.createTempDirectory("lele-server").toFile());
        }
    }

    /** The platform creates the app's content providers before the app itself; Robolectric leaves it to the test. */
    public static void installProviders() {
        Robolectric.setupContentProvider(ChatProvider.class, "com.eldarix.lele.yaxim.provider.Chats");
        Robolectric.setupContentProvider(RosterProvider.class, "com.eldarix.lele.yaxim.provider.Roster");
    }

    /** The platform binds a service the app asks for; Robolectric hands over the binder the test gives it. */
    public static void bindXmppService() {
        XMPPService service = Robolectric.buildService(XMPPService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), XMPPService.class), service.onBind(new Intent()));
    }

    /** Registers a user on the server through the app's own multipart client; answers the user as the server does. */
    public static JSONObject registerUser(String username, String password, String mobile) throws Exception {
        RequestParams params = new RequestParams();
        params.put("mobile", mobile);
        String key = post("users/getRegKey", params).getString("key");
        params.put("User[username]", username);
        params.put("User[password]", password);
        params.put("User[repassword]", password);
        params.put("Profile[mobile]", mobile);
        params.put("code", key);
        return post("users/regist", params).getJSONObject("user");
    }

    private static JSONObject post(String path, RequestParams params) throws Exception {
        final JSONObject[] reply = new JSONObject[1];
        ExternalApi.getExternal(path, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                reply[0] = response;
            }
        });
        idleUntil(() -> reply[0] != null);
        return reply[0];
    }

    /** Runs the main looper until the condition holds, as replies arrive from the network threads. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }
}
