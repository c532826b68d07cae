package com.evneno.reblasts;

import android.os.Looper;

import com.evneno.reblasts.API.ApiBuilder;
import com.evneno.reblasts.ConfigurationFiles.ServiceEndpoints;
import com.evneno.reblasts.Model.POJO.UserInfo;
import com.evneno.reblasts.Util.PusherHelper;
import com.evneno.reblasts.Util.SharedPreferenceHelper;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.Server;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the job tests: runs them against the backend replacement (stubs/server). The server
 * starts once per Robolectric sandbox, before the application and ServiceHost are first used,
 * and the app reaches it through the system properties reblasts.backend and reblasts.pusher.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTestBase {
    protected static Server server;

    @BeforeClass
    public static void startBackend() throws IOException {
        if (server == null) {
            server = new Server("4.0.1");
            System.setProperty("reblasts.backend", server.baseUrl);
            // The Pusher replacement (backend.PusherServer) that the server started.
            System.setProperty("reblasts.pusher", "127.0.0.1:" + server.pusher.getPort());
        }
    }

    /** A fresh HTTP client and cookie jar for each test's application. */
    @Before
    public void newApiClient() {
        ApiBuilder.destroyApiBuilder();
    }

    /** Creates a user through the replacement's sign-up and returns it. */
    protected static backend.Store.User createUser(String firstName, String lastName, String email, String password) {
        return server.store.signUp(firstName, lastName, email, password);
    }

    /** Signs in through the replacement's SignIn (the session cookie) and stores the user as the sign-in does. */
    protected static UserInfo signInAs(backend.Store.User user) {
        Map<String, Map> body = new HashMap<>();
        Map<String, String> credentials = new HashMap<>();
        credentials.put("Email", user.Email);
        credentials.put("Password", user.Password);
        body.put("credentials", credentials);
        ApiBuilder.getInstance(RuntimeEnvironment.getApplication()).getAuthApi().signIn(ServiceEndpoints.authServiceSignIn, body).blockingFirst();
        UserInfo info = new UserInfo();
        info.UserId = user.UserId;
        info.WebsiteId = user.WebsiteId;
        info.FirstName = user.FirstName;
        info.LastName = user.LastName;
        SharedPreferenceHelper.saveUserInfo(RuntimeEnvironment.getApplication(), info);
        return info;
    }

    /**
     * As at a process start, the app's Pusher singleton connects when first made; Robolectric
     * keeps it from earlier tests (disconnected at their end), so a new one is made here.
     */
    protected static void freshPusher() throws ReflectiveOperationException {
        java.lang.reflect.Field instance = PusherHelper.class.getDeclaredField("ourInstance");
        instance.setAccessible(true);
        if (instance.get(null) != null) {
            PusherHelper.getInstance().unsubscribeFromIMChannel();
            PusherHelper.getInstance().disconnectPusher();
        }
        instance.set(null, null);
    }

    /** Idles the main looper, where RxJava and Retrofit results arrive, until the condition holds. */
    protected static void waitFor(BooleanSupplier condition, long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within " + ms + " ms");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }
}
