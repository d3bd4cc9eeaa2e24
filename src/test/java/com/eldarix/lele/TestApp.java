package com.eldarix.lele;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.widget.TabHost;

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
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowViewGroup;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;

/**
 * What a run of the app needs around it, where the platform does it and Robolectric does not: the
 * replacement server (with the chat accounts on the Prosody of stubs/prosody), the content
 * providers, the running task, binding the chat service, Android's own TabHost, time passing.
 * The shadows here are named in robolectric.properties.
 */
public final class TestApp {
    /** Starts the replacement server on the loopback port that lele.server names, once per run (and per JVM, whatever the sandbox). */
    public static synchronized void startServer() throws IOException {
        if (System.getProperties().putIfAbsent("lele.test.server", "started") == null) {
            int port = new URL(AppContext.serverUrl).getPort();
            LeleServer.start(port, Files.createTempDirectory("lele-server").toFile(), "openfire.appserver.example",
                    new File("stubs/prosody/prosody.cfg.lua").getAbsolutePath());
        }
    }

    /**
     * The platform creates the app's content providers before the app itself, lists the app's
     * own task among the running ones and reports the app's process in front while a screen of it
     * is; Robolectric leaves these to the test.
     */
    public static void startPlatform() {
        Robolectric.setupContentProvider(ChatProvider.class, "com.eldarix.lele.yaxim.provider.Chats");
        Robolectric.setupContentProvider(RosterProvider.class, "com.eldarix.lele.yaxim.provider.Roster");
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(RuntimeEnvironment.getApplication(), "com.eldarix.lele.ui.sport.activity.MainActivity");
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setTasks(Collections.singletonList(task));
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.pid = android.os.Process.myPid();
        shadowOf(am).setProcesses(Collections.singletonList(process));
    }

    /**
     * Binding as the platform does it: the chat service is created at its first bind, and each
     * bind gets the binder that the service's onBind gives for its intent.
     */
    @Implements(className = "android.app.ContextImpl", isInAndroidSdk = false)
    public static class ServiceBinding extends ShadowContextImpl {
        private static ServiceController<XMPPService> service;
        private static final Set<ServiceConnection> bound = new HashSet<ServiceConnection>();

        @Override
        @Implementation
        protected boolean bindService(final Intent intent, final ServiceConnection connection, int flags) {
            if (intent.getComponent() == null || !intent.getComponent().getClassName().equals(XMPPService.class.getName())) {
                return super.bindService(intent, connection, flags);
            }
            if (service == null || service.get().getApplication() != RuntimeEnvironment.getApplication()) {
                bound.clear();
                service = Robolectric.buildService(XMPPService.class, intent).create();
            }
            final IBinder binder = service.get().onBind(intent);
            bound.add(connection);
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    connection.onServiceConnected(intent.getComponent(), binder);
                }
            });
            return true;
        }

        @Override
        @Implementation
        protected void unbindService(ServiceConnection connection) {
            if (!bound.remove(connection)) {
                super.unbindService(connection);
            }
        }
    }

    /** Leaves TabHost to Android's own code: Robolectric's shadow puts the tab labels beside the TabWidget. */
    @Implements(TabHost.class)
    public static class AndroidTabHost extends ShadowViewGroup {
    }

    /** Leaves TabHost.TabSpec to Android's own code. */
    @Implements(TabHost.TabSpec.class)
    public static class AndroidTabSpec {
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
