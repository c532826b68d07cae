/*
 * Robolectric tests walk the sign-up and sign-in screens against the test server from JobTestBase.
 * Each step builds an activity, acts on its views, waits for the activity the app starts next, and
 * builds that one from the captured intent. Whether the user is marked paid on the server decides
 * where sign-in ends: the plan screen for an unpaid user, the main feed for a paid one. showPlans
 * is the shared last step that builds the plan screen and waits for its pager to be filled.
 */
package com.evneno.reblasts.View;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.evneno.reblasts.JobTestBase;
import com.evneno.reblasts.R;
import com.evneno.reblasts.databinding.ActivitySignUpBinding;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign up, sign in, and the paywall or main screen that follows. */
public class SignInJobTest extends JobTestBase {

    @Test
    public void signUpThenSignInShowsPlansToUnpaidUser() throws Exception {
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        ActivitySignUpBinding form = binding(signUp);
        form.etFirstName.setText("Dana");
        form.etLastName.setText("Reyes");
        form.etEmailInput.setText("dana@example.org");
        form.etPassword.setText("s3cret-pw");
        form.etConfirmPass.setText("s3cret-pw");
        form.termsCheckbox.performClick();
        // Runs the binding's pending updates at once, so the form is current before the sign-up
        // button is clicked.
        form.executePendingBindings();
        form.btnRegularSignIn.performClick();
        // SignUp2 starts the session, so the plan screen loads the new user's plans at once.
        PlanActivity plans = showPlans(waitForStart(signUp, PlanActivity.class));
        // The new user's Basic plan is chosen to go on free, which signs in.
        ViewPager pager = plans.findViewById(R.id.plan_pager);
        // Page 0 of the pager is the first plan, and its fragment's view holds the choose button.
        Button basic = ((Fragment) page(pager, 0)).getView().findViewById(R.id.plan_choose_button);
        assertTrue(basic.isEnabled());
        basic.performClick();
        Intent signIn = waitForStart(plans, SignInActivity.class);
        // The sign-in intent from the plan screen carries this flag set to true, and building
        // SignInActivity from it leads back to the plan screen with nothing typed.
        assertTrue(signIn.getBooleanExtra("auto_login_web_complete", false));
        showPlans(waitForStart(Robolectric.buildActivity(SignInActivity.class, signIn).setup().get(), PlanActivity.class));

        // A second sign-in typed by hand also ends on the plans, since this user was never marked
        // paid.
        showPlans(waitForStart(submitSignIn("dana@example.org", "s3cret-pw"), PlanActivity.class));
    }

    @Test
    public void paidUserReachesMainScreen() throws Exception {
        createUser("Lee", "Park", "lee@example.org", "pw-lee");
        // Marking the account paid sends this sign-in to the main feed instead of the plan screen
        // seen in the first test.
        server.store.markPaid("lee@example.org");

        Intent main = waitForStart(submitSignIn("lee@example.org", "pw-lee"), MainFeedActivity.class);
        Activity feed = Robolectric.buildActivity(MainFeedActivity.class, main).setup().get();
        assertFalse(feed.isFinishing());
        // The toolbar reads the first tab's title.
        assertEquals(feed.getString(R.string.main_tab_news_feed), ((Toolbar) feed.findViewById(R.id.toolbar)).getTitle().toString());
    }

    @Test
    public void wrongPasswordShowsErrorAndStaysOnSignIn() throws Exception {
        createUser("Kim", "Ode", "kim@example.org", "right-pw");

        SignInActivity activity = submitSignIn("kim@example.org", "wrong-pw");
        // Waits until the latest toast carries the server's error text.
        waitFor(() -> "The e-mail address or password is incorrect.".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    /** The plan screen fetches the user's plan and then fills its pager with the plan pages. */
    private static PlanActivity showPlans(Intent planIntent) throws InterruptedException {
        PlanActivity plans = Robolectric.buildActivity(PlanActivity.class, planIntent).setup().get();
        ViewPager pager = plans.findViewById(R.id.plan_pager);
        waitFor(() -> pager.getAdapter() != null, 10000);
        // At least three plan pages must be present, though the first test clicks only page 0.
        assertTrue(pager.getAdapter().getCount() >= 3);
        return plans;
    }
}
