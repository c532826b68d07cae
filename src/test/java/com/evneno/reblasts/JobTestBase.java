package com.evneno.reblasts;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.evneno.reblasts.API.ApiBuilder;
import com.evneno.reblasts.ConfigurationFiles.ServiceEndpoints;
import com.evneno.reblasts.Model.POJO.UserInfo;
import com.evneno.reblasts.Util.PusherHelper;
import com.evneno.reblasts.Util.SharedPreferenceHelper;
import com.evneno.reblasts.View.MainFeedActivity;
import com.evneno.reblasts.View.SignInActivity;
import com.evneno.reblasts.databinding.ActivitySignInBinding;
import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.Server;

import static org.junit.Assert.assertEquals;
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
        // The location permission was asked for before (the system's dialog isn't answered here).
        SharedPreferenceHelper.saveRequestPemissionStatus(RuntimeEnvironment.getApplication());
    }

    /** Creates a user through the replacement's sign-up and returns it. */
    protected static backend.Store.User createUser(String firstName, String lastName, String email, String password) {
        return server.store.signUp(firstName, lastName, email, password);
    }

    /** Signs in through the replacement's SignIn: the session cookie goes into the app's cookie jar. */
    protected static void startSession(backend.Store.User user) {
        Map<String, Map> body = new HashMap<>();
        Map<String, String> credentials = new HashMap<>();
        credentials.put("Email", user.Email);
        credentials.put("Password", user.Password);
        body.put("credentials", credentials);
        ApiBuilder.getInstance(RuntimeEnvironment.getApplication()).getAuthApi().signIn(ServiceEndpoints.authServiceSignIn, body).blockingFirst();
    }

    /** Signs in through the replacement's SignIn (the session cookie) and stores the user as the sign-in does. */
    protected static UserInfo signInAs(backend.Store.User user) {
        startSession(user);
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

    /** The status code and the body of a GET of the URL, with the cookie when one is given. */
    protected static String get(String url, String cookie) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        if (cookie != null) {
            connection.setRequestProperty("Cookie", cookie);
        }
        try (InputStream in = connection.getResponseCode() == 200 ? connection.getInputStream() : connection.getErrorStream()) {
            return connection.getResponseCode() + " " + new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
        }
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

    /** Idles the main looper for half a second. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** The device's location: the app may read it, and the GPS provider of Robolectric's LocationManager reports it. */
    protected static void deviceAt(double latitude, double longitude) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
    }

    /** The data binding of the screen's layout. */
    protected static <T extends ViewDataBinding> T binding(Activity activity) {
        return DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    /** Types the credentials into the sign-in screen and taps its sign-in button. */
    protected static SignInActivity submitSignIn(SignInActivity activity, String email, String password) {
        ActivitySignInBinding form = binding(activity);
        form.editTextEmailInput.setText(email);
        form.editPasswordInput.setText(password);
        form.btnRegularSignIn.performClick();
        return activity;
    }

    /** Opens the sign-in screen and signs in through its form. */
    protected static SignInActivity submitSignIn(String email, String password) {
        return submitSignIn(Robolectric.buildActivity(SignInActivity.class).setup().get(), email, password);
    }

    /** Signs in through the sign-in screen as a paid user and opens the main screen that it leads to. */
    protected static MainFeedActivity signInToMain(backend.Store.User user) throws InterruptedException {
        server.store.markPaid(user.Email);
        Intent main = waitForStart(submitSignIn(user.Email, user.Password), MainFeedActivity.class);
        return Robolectric.buildActivity(MainFeedActivity.class, main).setup().get();
    }

    /** Taps the drawer item of the main screen and returns the intent of the screen that it starts. */
    protected static Intent fromDrawer(MainFeedActivity main, int item) {
        // Starts from before (the sign-in may start the main screen twice) are passed over.
        shadowOf(main).clearNextStartedActivities();
        NavigationView drawer = main.findViewById(R.id.nav_view);
        drawer.getMenu().performIdentifierAction(item, 0);
        return shadowOf(main).peekNextStartedActivity();
    }

    /** Waits for the screen to start another, checks that it is the expected one and returns its intent. */
    protected static Intent waitForStart(Activity from, Class<? extends Activity> expected) throws InterruptedException {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null, 10000);
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), started.getComponent().getClassName());
        return started;
    }

    /** The user's pull on a list: the refresh listener the screen gave its SwipeRefreshLayout. */
    protected static void pullDown(SwipeRefreshLayout layout) throws ReflectiveOperationException {
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /** Measures and lays the view out on a 1080 x height screen. */
    protected static void layout(View view, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, height);
    }

    /** Measures and lays the view out on a 1080 x 1920 screen. */
    protected static void layout(View view) {
        layout(view, 1920);
    }

    /** The list's row at the position, scrolled to and laid out. */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        layout(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The pager's page at the position: its fragment. */
    @SuppressWarnings("unchecked")
    protected static <T> T page(ViewPager pager, int position) {
        return (T) pager.getAdapter().instantiateItem(pager, position);
    }

    /** The views of the type in the tree under root, in tree order (root first). */
    protected static <T extends View> List<T> all(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        collect(root, type, found);
        return found;
    }

    private static <T extends View> void collect(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }

    /** Whether a text view under root shows text containing the text. */
    protected static boolean shows(View root, String text) {
        for (TextView view : all(root, TextView.class)) {
            if (view.getText().toString().contains(text)) {
                return true;
            }
        }
        return false;
    }
}
