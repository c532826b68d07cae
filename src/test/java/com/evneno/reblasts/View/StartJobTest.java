/*
 * Robolectric tests cover the app's start: the version check against the server's minimum, signing
 * in again from stored credentials or a stored session cookie, signing in through an SSO
 * association and a redirect from the identity provider's page, and the forgot-password request.
 * launch reproduces a later start by marking the tour seen and following LaunchActivity to the
 * sign-in screen. Screens started for a result are built from the recorded intent, and their
 * result is fed back to the sign-in screen with receiveResult. FakeAndroidKeyStore registers a JCA
 * provider under the Android Keystore's name, so the encrypted credential store can make and find
 * its AES keys in memory.
 */
package com.evneno.reblasts.View;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.evneno.reblasts.JobTestBase;
import com.evneno.reblasts.R;
import com.evneno.reblasts.Util.SharedPreferenceHelper;
import com.evneno.reblasts.Util.StorageHelper;
import com.evneno.reblasts.databinding.ActivitySignInBinding;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Version check, auto sign-in on a later start, SSO sign-in, forgot password. */
public class StartJobTest extends JobTestBase {

    @Test
    public void olderAppVersionGetsBlockingUpdateDialog() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The installed app is older than the server's minimum 4.0.1.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "4.0.0";
        SignInActivity signIn = launch();

        String update = app.getString(R.string.evneno_update_msg);
        waitForDialog(update);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog cannot be cancelled by back or by touching outside it, and it stays up after
        // the update button is pressed, so the older app can go no further.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        // The neutral button starts a market: URI for this package from the sign-in activity.
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(signIn).getNextStartedActivity().getDataString());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void laterStartSignsInWithStoredCredentials() throws Exception {
        // The provider must be present before the first sign-in, so the credentials it stores can
        // be encrypted under a generated key.
        FakeAndroidKeyStore.install();
        createUser("Ana", "Lima", "ana@example.org", "pw-ana");
        server.store.markPaid("ana@example.org");
        // A typed sign-in of a paid user ends on the main feed and leaves the credentials stored
        // for the next start.
        waitForStart(submitSignIn(launch(), "ana@example.org", "pw-ana"), MainFeedActivity.class);

        // A later start: nothing is typed, the stored credentials sign in again.
        waitForStart(launch(), MainFeedActivity.class);
    }

    @Test
    public void ssoSignInThroughAssociation() throws Exception {
        createUser("Sam", "Cole", "sam@example.org", "pw-sam");
        server.store.markPaid("sam@example.org");
        SignInActivity signIn = launch();
        // The sign-in screen fetches and keeps the associations that the SSO screen lists.
        waitFor(() -> StorageHelper.getInstance().getSSONetworkNames(signIn).SsoNetworks != null, 10000);
        ActivitySignInBinding form = binding(signIn);
        // The SSO entry is found by position: it is the view right after orText within the same
        // parent.
        ViewGroup rows = (ViewGroup) form.orText.getParent();
        rows.getChildAt(rows.indexOfChild(form.orText) + 1).performClick();

        // The association list, from the SSO names.
        ShadowActivity.IntentForResult pick = shadowOf(signIn).getNextStartedActivityForResult();
        // The association list was started for a result, so it is built from the recorded intent
        // and its result is handed back below.
        SSOSignInActivity sso = Robolectric.buildActivity(SSOSignInActivity.class, pick.intent).setup().get();
        RecyclerView grid = sso.findViewById(R.id.sso_buttons_grid);
        waitFor(() -> grid.getAdapter() != null, 10000);
        // Lays the grid out so its rows exist as child views, because the content-description
        // search below sees only laid-out children.
        layout(grid, 4000);
        assertEquals(10, grid.getAdapter().getItemCount());
        View sfar = null;
        for (int i = 0; i < grid.getChildCount(); i++) {
            if ("sfar".contentEquals(grid.getChildAt(i).getContentDescription())) {
                sfar = grid.getChildAt(i);
            }
        }
        // Clicking the row makes the SSO screen set its result, and receiveResult then delivers
        // that result to the sign-in screen as if the screen had returned.
        sfar.performClick();
        shadowOf(signIn).receiveResult(pick.intent, shadowOf(sso).getResultCode(), shadowOf(sso).getResultIntent());

        // The identity provider's page: the test signs the user in there and redirects with a code.
        ShadowActivity.IntentForResult login = shadowOf(signIn).getNextStartedActivityForResult();
        SsoLoginWebViewActivity web = Robolectric.buildActivity(SsoLoginWebViewActivity.class, login.intent).setup().get();
        WebView page = web.findViewById(R.id.webview);
        // The redirect is simulated by calling the web view client's onPageStarted with the app's
        // redirect URL and a code the test server issued for this user. The activity finishes in
        // response.
        shadowOf(page).getWebViewClient().onPageStarted(page,
                "com.evneno.reblasts://oauthredirect?code=" + server.store.ssoCode("sam@example.org"), null);
        assertTrue(web.isFinishing());
        shadowOf(signIn).receiveResult(login.intent, shadowOf(web).getResultCode(), shadowOf(web).getResultIntent());
        // Each getNextStartedActivity call removes one recorded intent, so the loop empties the
        // queue and only screens started after this point remain.
        while (shadowOf(signIn).getNextStartedActivity() != null) {
            // drops the screens started for a result above
        }
        waitForStart(signIn, MainFeedActivity.class);
        // The chosen association's name is stored as the sign-in type.
        assertEquals("sfar", SharedPreferenceHelper.getCurrentSignInTypePreference(signIn));

        // A later start: the stored session cookie leads straight on.
        waitForStart(launch(), MainFeedActivity.class);

        // With no names kept, the SSO screen loads them; left while they load, its loading dialog closes with it.
        StorageHelper.getInstance().clearSSONames(signIn);
        // Only create runs, so the activity is left while the names are still loading, and
        // destroying it must close the loading dialog it showed.
        ActivityController<SSOSignInActivity> loading = Robolectric.buildActivity(SSOSignInActivity.class).create();
        Dialog dialog = ShadowDialog.getLatestDialog();
        loading.destroy();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void forgotPasswordRequestsResetAndRejectsUnknownEmail() throws Exception {
        // The server-side user record is kept so the reset token it receives can be checked.
        backend.Store.User user = createUser("Fay", "Moss", "fay@example.org", "pw-fay");
        SignInActivity signIn = launch();
        ActivitySignInBinding form = binding(signIn);
        ((View) form.btnForgotPassword.getParent()).performClick();
        // The forgot-password screen is built from the intent the sign-in screen started after the
        // click on the forgot-password button's parent view.
        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class,
                shadowOf(signIn).getNextStartedActivity()).setup().get();
        EditText email = forgot.findViewById(R.id.username);

        email.setText("fay@example.org");
        forgot.findViewById(R.id.btnSend).performClick();
        // A known address gets the next-steps dialog and a reset token on its server record.
        waitForDialog(forgot.getString(R.string.forgot_password_next_steps));
        assertNotNull(user.passwordResetToken);

        // An address with no account gets the reset error dialog instead.
        email.setText("nobody@example.org");
        forgot.findViewById(R.id.btnSend).performClick();
        waitForDialog(forgot.getString(R.string.reset_password_error));
    }

    /** The program's start on a later run (tour seen): LaunchActivity hands on to the sign-in screen. */
    private static SignInActivity launch() {
        // Marking the tour seen makes LaunchActivity hand on to SignInActivity, which the assert
        // below checks.
        SharedPreferenceHelper.saveIntroductionTourSeen(RuntimeEnvironment.getApplication(), true);
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Intent next = shadowOf(launch).getNextStartedActivity();
        assertEquals(SignInActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(SignInActivity.class, next).setup().get();
    }

    /**
     * Polls until the latest alert dialog exists and its message equals the given string.
     * String.valueOf turns a null message into "null", so a dialog with no message does not match
     * a real text.
     */
    private static void waitForDialog(String message) throws InterruptedException {
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && message.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())), 10000);
    }

    /**
     * Stand-in for the device's Android Keystore, which Robolectric lacks: the sign-in keeps the
     * credentials encrypted with AES keys generated there by alias.
     */
    public static final class FakeAndroidKeyStore extends Provider {
        /**
         * The map is shared by Generator and Keys, and because it is static, keys last for the
         * whole test JVM across tests. Nothing but engineDeleteEntry removes them.
         */
        static final Map<String, SecretKey> KEYS = new ConcurrentHashMap<>();

        public FakeAndroidKeyStore() {
            // Registering under the name AndroidKeyStore makes
            // KeyStore.getInstance("AndroidKeyStore") and KeyGenerator.getInstance("AES",
            // "AndroidKeyStore") resolve to the classes below.
            super("AndroidKeyStore", "1.0", "test stand-in for the Android Keystore");
            // The JCA creates these classes by name through reflection, so both are public static
            // nested classes with no-argument constructors.
            put("KeyGenerator.AES", Generator.class.getName());
            put("KeyStore.AndroidKeyStore", Keys.class.getName());
        }

        static void install() {
            // The check keeps repeated calls from several tests to a single registration.
            if (Security.getProvider("AndroidKeyStore") == null) {
                Security.addProvider(new FakeAndroidKeyStore());
            }
        }

        public static final class Generator extends KeyGeneratorSpi {
            private String alias;

            @Override
            protected void engineInit(AlgorithmParameterSpec spec, SecureRandom random) {
                try {
                    // The alias is read by reflection from any spec with a public getKeystoreAlias
                    // method, such as Android's KeyGenParameterSpec. Any other spec fails with
                    // IllegalArgumentException.
                    alias = (String) spec.getClass().getMethod("getKeystoreAlias").invoke(spec);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalArgumentException(e);
                }
            }

            /**
             * The inits without a spec leave alias unset, so a key should be generated only after
             * the spec init.
             */
            @Override
            protected void engineInit(SecureRandom random) {
            }

            @Override
            protected void engineInit(int keySize, SecureRandom random) {
            }

            @Override
            protected SecretKey engineGenerateKey() {
                // The key is always 16 bytes (128 bits), whatever size the spec asked for.
                byte[] bytes = new byte[16];
                new SecureRandom().nextBytes(bytes);
                SecretKey key = new SecretKeySpec(bytes, "AES");
                // A second key for the same alias replaces the first, so data encrypted under the
                // old key can no longer be decrypted through this store.
                KEYS.put(alias, key);
                return key;
            }
        }

        public static final class Keys extends KeyStoreSpi {
            @Override
            public KeyStore.Entry engineGetEntry(String alias, KeyStore.ProtectionParameter protection) {
                // A missing alias gives null rather than an exception.
                return KEYS.containsKey(alias) ? new KeyStore.SecretKeyEntry(KEYS.get(alias)) : null;
            }

            @Override
            public Key engineGetKey(String alias, char[] password) {
                return KEYS.get(alias);
            }

            /**
             * Nothing is read here, because the keys are already in KEYS and load only has to
             * succeed before use.
             */
            @Override
            public void engineLoad(InputStream stream, char[] password) {
            }

            @Override
            public boolean engineContainsAlias(String alias) {
                return KEYS.containsKey(alias);
            }

            @Override
            public Enumeration<String> engineAliases() {
                return Collections.enumeration(KEYS.keySet());
            }

            @Override
            public int engineSize() {
                return KEYS.size();
            }

            @Override
            public boolean engineIsKeyEntry(String alias) {
                return KEYS.containsKey(alias);
            }

            @Override
            public boolean engineIsCertificateEntry(String alias) {
                // Only secret keys are held, so every certificate query answers false or null.
                return false;
            }

            @Override
            public Certificate[] engineGetCertificateChain(String alias) {
                return null;
            }

            @Override
            public Certificate engineGetCertificate(String alias) {
                return null;
            }

            @Override
            public Date engineGetCreationDate(String alias) {
                return null;
            }

            @Override
            public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
                // Keys enter only through Generator, and setting entries directly is refused.
                throw new UnsupportedOperationException();
            }

            @Override
            public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
                throw new UnsupportedOperationException();
            }

            @Override
            public void engineSetCertificateEntry(String alias, Certificate cert) {
                throw new UnsupportedOperationException();
            }

            @Override
            public void engineDeleteEntry(String alias) {
                // Deleting drops the key from the shared map, so later lookups under that alias
                // give null.
                KEYS.remove(alias);
            }

            @Override
            public String engineGetCertificateAlias(Certificate cert) {
                return null;
            }

            @Override
            public void engineStore(OutputStream stream, char[] password) {
            }
        }
    }
}
