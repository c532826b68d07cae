/*
 * Feeds the main screen's navigation header and menu actions. The context constructor reads user
 * and account details from shared preferences and fills the bindable name and firm fields through
 * setProfiledata. getUpdatedUserInfo reruns setProfiledata after the stored data changes.
 * getWebsiteId fetches account details to set the profile image URL, and the remaining methods
 * return the group list, a feedback email intent and profile-navigation taps as observables.
 */
package com.evneno.reblasts.ViewModel.MainScreen;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.evneno.reblasts.API.ApiBuilder;
import com.evneno.reblasts.API.AuthApi;
import com.evneno.reblasts.ConfigurationFiles.ConfigurationManager;
import com.evneno.reblasts.ConfigurationFiles.ServiceEndpoints;
import com.evneno.reblasts.Model.POJO.AccountDetails;
import com.evneno.reblasts.Model.POJO.Group;
import com.evneno.reblasts.Model.POJO.UserInfo;
import com.evneno.reblasts.R;
import com.evneno.reblasts.Util.SharedPreferenceHelper;
import com.evneno.reblasts.Util.UtilHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class MainScreenActivityViewModel extends BaseObservable {
    private Context context;
    private UserInfo userInfo;
    private AccountDetails accountDetails;
    public final ObservableField <String> profileImageUrl = new ObservableField <>();
    public final ObservableField <String> profileName = new ObservableField <>();
    public final ObservableField <String> firmName = new ObservableField <>();
    public final ObservableBoolean firmNameVisibility = new ObservableBoolean();
    public final ObservableField<Drawable> profilePlaceHolder = new ObservableField<>();

    private PublishSubject<Object> goToMyProfileScreen = PublishSubject.create();
    private AuthApi authApi;


    /**
     * Sets only the API; context, userInfo and accountDetails stay null, while
     * sendFeedbackObservable calls methods on context.
     */
    public MainScreenActivityViewModel(AuthApi authApi) {
        this.authApi=authApi;


    }
    public MainScreenActivityViewModel(Context context,UserInfo info){
        this(ApiBuilder.getInstance(context).getAuthApi());
        this.context= context;
        this.userInfo = info;
        this.accountDetails=SharedPreferenceHelper.getAccountDetails(context);
        setProfiledata();
        profilePlaceHolder.set(ContextCompat.getDrawable(this.context, R.drawable.ic_profile_place_holder));

    }

    public Observable<Integer> getWebsiteId() {
        // Unsuccessful responses are filtered out, so no URL is set in that case. observeOn
        // precedes doOnNext so that profileImageUrl changes on the main thread.
        return authApi.getAccountDetails(ServiceEndpoints.userInfoServiceGetAccountDetails)
                .filter(getAccountDetailsResultObjectContentObject -> getAccountDetailsResultObjectContentObject.GetAccountDetailsResult.Success)
                .map(gson -> {
                    return gson.GetAccountDetailsResult.Data.WebsiteId;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(integer -> profileImageUrl.set( UtilHelper.getMyProfileUrl(integer) ));
    }
    public Observable <List<Group>> getAllGroups(){
        return authApi.getAllGroups(ServiceEndpoints.mainServiceGetAllGroups)
                .observeOn(AndroidSchedulers.mainThread());
    }
    private void setProfiledata() {
        // With domain "example.com" and firm "Best Homes" the line reads "@example.com - Best
        // Homes", and with only the firm it reads "Best Homes". With neither, the line is hidden
        // and firmName keeps its old text.
        String propertyDescription="";
        if(accountDetails!=null&&!TextUtils.isEmpty(accountDetails.Domain)){
            propertyDescription="@"+accountDetails.Domain;
        }
        if(userInfo!=null){
            profileName.set(userInfo.getFullName());
            // A firm name made only of spaces counts as empty here, while the domain check above
            // skips only null or empty text.
            if(this.userInfo.Firm!=null&& StringUtils.isNotBlank(this.userInfo.Firm.Name)){
                if(propertyDescription.length()==0){
                    propertyDescription=this.userInfo.Firm.Name;
                }else {
                    propertyDescription+=" - "+this.userInfo.Firm.Name;
                }
            }
        }
        if(!TextUtils.isEmpty(propertyDescription)){
            firmName.set(propertyDescription);
            firmNameVisibility.set(true);
        }else{
            firmNameVisibility.set(false);
        }
    }
    public void getUpdatedUserInfo(){
        // Rereads both objects from shared preferences so the header shows edits saved elsewhere.
        // profileName keeps its old value if no user info is stored.
        this.userInfo=SharedPreferenceHelper.getUserInfo(context);
        this.accountDetails=SharedPreferenceHelper.getAccountDetails(context);
        setProfiledata();
    }


    public Observable <Intent> sendFeedbackObservable() {

        // The intent is created once per call, so every subscriber to the returned observable
        // receives and fills the same instance.
        return Observable.just( new Intent( Intent.ACTION_SENDTO ) ).map( intent -> {


            String [] address = {ConfigurationManager.getCurrentConfig().FeedbackRecipientEmail};
            // ACTION_SENDTO with a mailto: URI limits the chooser to email apps. The recipient
            // comes from the active configuration.
            intent.setData( Uri.parse( "mailto:" ) );
            intent.putExtra( Intent.EXTRA_EMAIL, address );
            intent.putExtra( Intent.EXTRA_SUBJECT, "Android App Feedback" );
            PackageManager manager = context.getPackageManager();
            // A NameNotFoundException thrown here reaches subscribers as onError, because RxJava
            // map functions may throw checked exceptions.
            PackageInfo info = manager.getPackageInfo(
                    context.getPackageName(), 0);
            String release = Build.VERSION.RELEASE;
            int apiLevel = Build.VERSION.SDK_INT;
            String appName = info.packageName;
            String versionName = info.versionName;

            // Despite its name, this is the message body: package name, app version, Android
            // release and API level, which the email template then wraps.
            String subject = String.format("Current App Info: %s%s \nDevice Version: %s\nSDK Version: %s\n\n",appName, versionName, release, apiLevel);
            intent.putExtra( Intent.EXTRA_TEXT,
                    String.format(context.getString(R.string.current_app_info_email_template),subject) );
            return intent;
        } );
    }
    public void onNavClick(){
        // A PublishSubject holds no value, so taps that happen before anyone subscribes to
        // goToMyProfileScreen are lost.
        goToMyProfileScreen.onNext(true);
    }
    public Observable<Object> goToMyProfileScreen(){
        return goToMyProfileScreen.hide();
    }
}
