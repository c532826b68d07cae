/*
 * Backs a data-bound sign-up form: five text fields and a terms checkbox feed a shared callback
 * that recomputes signUpEnabled on every change. On submit, a password mismatch or bad email is
 * pushed to a subject the view can observe, and the request stops there. Otherwise the details go
 * to the auth API on an IO thread, with the result handled on the main thread. On success the user
 * info is stored, analytics are recorded, the plan screen opens and the sign-up activity finishes.
 * The context passed in must be the SignUpActivity, because later steps cast it to Activity and
 * SignUpActivity.
 */
package com.evneno.reblasts.ViewModel.SignUp;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.Spannable;
import android.view.View;
import android.widget.CompoundButton;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.franmontiel.persistentcookiejar.persistence.CookiePersistor;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.evneno.reblasts.API.ApiBuilder;
import com.evneno.reblasts.API.AuthApi;
import com.evneno.reblasts.ConfigurationFiles.ConfigurationManager;
import com.evneno.reblasts.ConfigurationFiles.ServiceEndpoints;
import com.evneno.reblasts.Enum.Enums;
import com.evneno.reblasts.EventListeners.PlanSelectionListener;
import com.evneno.reblasts.MixPanel.MixPanelConstants;
import com.evneno.reblasts.MixPanel.MixPanelEventType;
import com.evneno.reblasts.MixPanel.MixPanelHelper;
import com.evneno.reblasts.Model.POJO.SignUpResult;
import com.evneno.reblasts.Model.POJO.UserInfo;
import com.evneno.reblasts.R;
import com.evneno.reblasts.EVNENOApplication;
import com.evneno.reblasts.Util.SharedPreferenceHelper;
import com.evneno.reblasts.Util.ToastHelper;
import com.evneno.reblasts.Util.UtilHelper;
import com.evneno.reblasts.View.GeneralWebViewActivity;
import com.evneno.reblasts.View.PlanActivity;
import com.evneno.reblasts.View.SignUpActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class SignUpViewModel extends BaseObservable {

    private static final String TAG = "SignUpViewModel";

    private Context activityContext;
    private CookiePersistor cookiePersistor;
    /**
     * A PublishSubject only reaches observers subscribed at the time of onNext, so the view must
     * subscribe before the user submits or the event is lost.
     */
    private PublishSubject<Boolean> mismatchSubject = PublishSubject.create();
    private PublishSubject<Boolean> invalidEmailSubject = PublishSubject.create();
    public final ObservableField<String> FirstName;
    public final ObservableField<String> LastName;
    public final ObservableField<String> email;
    public final ObservableField<String> password;
    public final ObservableField<String> confirmPassword;
    private AuthApi authApi;
    public ObservableInt logoRes;
    public ObservableInt translucentBackColor;
    public ObservableBoolean signUpEnabled;
    public ObservableBoolean showProgressDialog;
    public ObservableBoolean showPremiumFragment;
    private EVNENOApplication evnenoApplication;
    private FragmentManager fragmentManager;
    private PlanSelectionListener planSelectionListener;
    public Observable<Boolean> matchObservable;
    public Observable<Boolean> invalidEmailObservable;
    public ObservableBoolean termsChecked;
    private final String DIALOG_TAG;

    /**
     * The subjects already exist as field initializers, so hide() here exposes them as read-only
     * observables that callers cannot push into. Branding depends on ConfigurationManager.app, and
     * validation callbacks are attached last, after every field exists.
     */
    public SignUpViewModel(Context context) {
        DIALOG_TAG = "dialog_tag";
        FirstName = new ObservableField<String>();
        LastName = new ObservableField<String>();
        email = new ObservableField<String>();
        password = new ObservableField<String>();
        confirmPassword = new ObservableField<String>();

        logoRes = new ObservableInt();
        translucentBackColor = new ObservableInt();

        signUpEnabled = new ObservableBoolean(false);
        showProgressDialog = new ObservableBoolean(false);
        showPremiumFragment = new ObservableBoolean(false);

        matchObservable = mismatchSubject.hide();
        invalidEmailObservable = invalidEmailSubject.hide();

        termsChecked = new ObservableBoolean(false);

        activityContext = context;

        // The application object must be a EVNENOApplication or this cast throws
        // ClassCastException.
        evnenoApplication = (EVNENOApplication) activityContext.getApplicationContext();

        // Each of the three branches sets both a logo drawable and a background color from
        // resources, so the layout always has values for both.
        if(ConfigurationManager.app == Enums.AppConfig.evneno){
            logoRes.set(R.drawable.evneno_login_logo_with_bg);
            translucentBackColor.set(activityContext.getResources().getColor(R.color.white));
        }
        else if(ConfigurationManager.app == Enums.AppConfig.sfar){
            logoRes = new ObservableInt(R.drawable.sfar_logo);
            translucentBackColor.set(activityContext.getResources().getColor(R.color.translucentBlack));
        }
        else{
            logoRes.set(R.drawable.evneno_login_logo);
            translucentBackColor.set(activityContext.getResources().getColor(R.color.translucentPurple));
        }
        // Cookies are persisted through shared preferences on this context, and the sign-up click
        // clears them through this same persistor.
        cookiePersistor = new SharedPrefsCookiePersistor(activityContext);

        authApi = ApiBuilder.getInstance(activityContext).getAuthApi();

        addPropertyChangeListeners();
    }

    // Re-validates the form whenever one of the inputs changes
    private OnPropertyChangedCallback PropertyValueChanged = new OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(androidx.databinding.Observable sender, int propertyId) {
            validateFields();
        }
    };

    /**
     * PropertyValueChanged is a field initializer, so it is assigned before the constructor body
     * reaches this call. Every input, including termsChecked, shares that one callback, so any
     * edit re-runs validateFields.
     */
    private void addPropertyChangeListeners(){
        FirstName.addOnPropertyChangedCallback(PropertyValueChanged);
        LastName.addOnPropertyChangedCallback(PropertyValueChanged);
        email.addOnPropertyChangedCallback(PropertyValueChanged);
        password.addOnPropertyChangedCallback(PropertyValueChanged);
        confirmPassword.addOnPropertyChangedCallback(PropertyValueChanged);
        termsChecked.addOnPropertyChangedCallback(PropertyValueChanged);
    }

    /**
     * Names and email count as empty when they are null or whitespace after trimming. The two
     * password fields are not trimmed, so a password of "  " counts as filled in. For example,
     * FirstName "  " trims to length 0 and disables sign-up, and ticking the terms box with every
     * field filled enables it.
     */
    private void validateFields(){
        try{
            if(FirstName.get() == null || FirstName.get().trim().length() == 0 ||
                    LastName.get() == null || LastName.get().trim().length() == 0 ||
                    email.get() == null || email.get().trim().length() == 0 ||
                    password.get() == null || password.get().length() == 0 ||
                    confirmPassword.get() == null || confirmPassword.get().length() == 0 ||
                    !termsChecked.get()){
                signUpEnabled.set(false);
            }
            else{
                signUpEnabled.set(true);
            }
        }
        catch (Exception exp){
            exp.printStackTrace();
        }
    }

    /**
     * The checks run in order: password match first, then email format, and only one failure is
     * reported per click. Matching and format are not part of validateFields, so they are checked
     * only here, at submit time.
     */
    public void regularSignUpOnClick(View view){
        if(!password.get().equals(confirmPassword.get())){
            mismatchSubject.onNext(true);
            return;
        }

        if(!UtilHelper.isValidEmail(email.get())){
            invalidEmailSubject.onNext(true);
            return;
        }

        // The cast requires activityContext to be an Activity, since the keyboard helper takes
        // one.
        UtilHelper.hideSoftKeyboard((Activity)activityContext);

        showProgressDialog.set(true);

        // Clearing persisted cookies before the request means cookies stored from an earlier
        // session are not reused for this sign-up.
        cookiePersistor.clear();

        Map<String, String> signUpDetails = new HashMap<>();
        signUpDetails.put("Firstname", FirstName.get());
        signUpDetails.put("Lastname", LastName.get());
        // The email is trimmed only in the request body; userInfo and the plan intent later use
        // email.get() as typed.
        signUpDetails.put("Email", email.get().trim());
        signUpDetails.put("Password", password.get());

        // The service expects the details nested under a single "signUpDetails" key rather than as
        // top-level fields.
        Map<String, Map> serviceInput = new HashMap<>();
        serviceInput.put("signUpDetails", signUpDetails);

        authApi.signUp(ServiceEndpoints.authServiceSignUp, serviceInput)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<SignUpResult>() {
                    @Override
                    public void onNext(SignUpResult value) {
                        showProgressDialog.set(false);
                        // The server can answer normally yet report failure. Its HTML message is
                        // converted to plain text for the toast, a SignUpFailed analytics event is
                        // sent, and the method returns without saving anything.
                        if(!value.SignUp2Result.Success){
                            final Spannable sp = (Spannable) Html.fromHtml(value.SignUp2Result.Message);
                            ToastHelper.makeToast(activityContext,"Sign Up Failed. "+sp.toString());
                            MixPanelEventType eventType = MixPanelEventType.SignUpFailed;
                            eventType.addExtraProperty(MixPanelConstants.LandedAppScreen, "Sign Up");
                            eventType.addExtraProperty(MixPanelConstants.ClientKey, MixPanelConstants.ClientValue);
                            MixPanelHelper.getInstance(activityContext).trackEvent(eventType, null);
                            return;
                        }

                        // Errors while saving the date, user info or analytics identity are only
                        // printed. Execution still continues to saveSignUpData and
                        // startPlanActivity, so the user reaches the plan screen even if local
                        // storage failed.
                        try{
                            String signupuserID = value.SignUp2Result.Data.UserId.toString();
                            // The sign-up time is taken from the device clock at the moment the
                            // response arrives and is keyed by the returned user id.
                            final Date signUpDate = new Date(System.currentTimeMillis());
                            SharedPreferenceHelper.saveSignUpDate(activityContext, signupuserID, signUpDate.getTime());

                            UserInfo userInfo = new UserInfo();
                            userInfo.UserId = value.SignUp2Result.Data.UserId;
                            userInfo.Email = email.get();
                            userInfo.FirstName = FirstName.get();
                            userInfo.LastName = LastName.get();
                            SharedPreferenceHelper.saveUserInfo(activityContext, userInfo);
                            MixPanelHelper.getInstance(activityContext).identifyUser(userInfo);

                        }
                        catch (Exception exp){
                            exp.printStackTrace();
                        }

                        evnenoApplication.saveSignUpData(value.SignUp2Result.Data);
                        startPlanActivity();

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network or parse error hides the progress dialog and tells the user
                        // that sign-up failed.
                        e.printStackTrace();
                        showProgressDialog.set(false);
                        ToastHelper.makeToast(activityContext,"Sign Up Failed. Please try again.");
                    }

                    @Override
                    public void onComplete() {
                        // onComplete also hides the dialog, so it is cleared whether onNext
                        // returned early or the stream ended without a value.
                        showProgressDialog.set(false);
                    }
                });
    }

    /**
     * Public so it can be invoked directly; it sends the SignUpSuccessful analytics event, then
     * forwards the form values to PlanActivity.
     */
    public void startPlanActivity(){

        MixPanelEventType sigupSuccessfulevet = MixPanelEventType.SignUpSuccessful;
        sigupSuccessfulevet.addExtraProperty(MixPanelConstants.LandedAppScreen, "Sign Up");
        sigupSuccessfulevet.addExtraProperty(MixPanelConstants.ClientKey, MixPanelConstants.ClientValue);
        MixPanelHelper.getInstance(activityContext).trackEvent(sigupSuccessfulevet, null);

        Intent planActivityIntent = new Intent(activityContext, PlanActivity.class);
        // Concatenating with "" turns a null field into the text "null", so the extras are never
        // null. For example, a null FirstName arrives as "null".
        planActivityIntent.putExtra("Firstname",""+FirstName.get());
        planActivityIntent.putExtra("Lastname",""+LastName.get());
        planActivityIntent.putExtra("Email",""+email.get());
        planActivityIntent.putExtra("Password",""+password.get());
        // Tells the plan screen it was opened from the sign-up flow.
        planActivityIntent.putExtra("callWbViewFrom", Enums.CallWebViewFromType.SignUp);
        // The new activity is started before this one finishes; the cast means a context other
        // than SignUpActivity throws ClassCastException here.
        activityContext.startActivity(planActivityIntent);
        ((SignUpActivity)activityContext).finish();
    }

    /**
     * Opens the shared web view activity, passing the policy page through the "webviewLink" extra.
     */
    public void privacyPolicyClick(View view){
        Intent generalWebViewActivityIntent = new Intent(activityContext, GeneralWebViewActivity.class);
        generalWebViewActivityIntent.putExtra("webviewLink","https://corporate.example/privacy-policy/");
        activityContext.startActivity(generalWebViewActivityIntent);
    }

    /**
     * Same pattern as privacyPolicyClick, with the terms page as the link.
     */
    public void termsConditionsClick(View view){
        Intent generalWebViewActivityIntent = new Intent(activityContext, GeneralWebViewActivity.class);
        generalWebViewActivityIntent.putExtra("webviewLink", "https://corporate.example/terms/");
        activityContext.startActivity(generalWebViewActivityIntent);
    }

    /**
     * Setting termsChecked fires the shared property callback, so ticking or unticking the box
     * immediately re-evaluates signUpEnabled.
     */
    public void termsCheckboxTapped(CompoundButton button, boolean isChecked){
        termsChecked.set(isChecked);
    }
}
