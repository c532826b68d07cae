/*
 * Shows the site's feed in a WebView inside a tab fragment. onCreateView sets up the WebView and
 * copies the cookies saved by the OkHttp cookie jar into the WebView cookie store. It then loads
 * either the universal link from navDataBundle or the local feed URL. Its WebViewClient keeps
 * own-site pages in the WebView, turns own-site inbox links into in-app navigation through
 * PushLinkNavigationHelper, and hands other links to outside apps. The swipe-refresh spinner
 * follows page loading: it turns on when a load starts and off when a load finishes or fails, and
 * isOwnSiteUrl decides which links stay in the app.
 */
package com.evneno.reblasts.View;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.CookieManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.evneno.reblasts.ConfigurationFiles.ServiceHost;
import com.evneno.reblasts.Enum.Enums;
import com.evneno.reblasts.Model.POJO.Group;
import com.evneno.reblasts.Model.POJO.MissedRebast;
import com.evneno.reblasts.Model.POJO.NotificationData;
import com.evneno.reblasts.Model.POJO.UserInfo;
import com.evneno.reblasts.R;
import com.evneno.reblasts.Util.GsonCreator;
import com.evneno.reblasts.Util.PushLinkNavigationHelper;
import com.evneno.reblasts.ViewModel.MainScreen.NewsFeed.NewsFeedFragmentViewModel;
import com.evneno.reblasts.databinding.FragmentMainFeedBinding;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import okhttp3.Cookie;

@Instrumented public class NewsFeedFragment extends TabBarFragment {
    private NewsFeedFragmentViewModel newsFeedFragmentViewModel;
    private UserInfo userInfo;
    public static final String SELECTED_GROUP = "selected group";
    private WebView webView;
    private ViewTreeObserver.OnScrollChangedListener mOnScrollChangedListener;
    private boolean doReloadAfterUpgradePremium;
    private ArrayList<MissedRebast> missedRebastArrayList;
    /**
     * Deep-link data set from outside; its UniversalLink loads at once if the WebView already
     * exists, otherwise when onCreateView builds the WebView.
     */
    private Bundle navDataBundle;
    private AlertDialog progressDialog;
    /**
     * Stays null unless set elsewhere; only Login, SignUp and InstantReferral send the terms and
     * privacy links to SecondaryWebViewActivity.
     */
    private Enums.CallWebViewFromType callFromType = null;
    private boolean receivedPusher = false;
    /**
     * Set in onCreateView to the service root plus feed/local; this page loads when no usable
     * universal link is present.
     */
    private String startUrl = "";
    boolean isSecondTimeLoading = false;
    private String Email;
    private String Password;
    private List<Group> groupsList;
    private Group currentGroup;
    private BroadcastReceiver closeCallReceiver;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Groups as a JSON string, read from the arguments under the key newsfeed groups and parsed
     * into groupsList.
     */
    private String groups = null;

    @Override
    protected void setupNavigationSelectionReceiver() {
        this.navigationSelectionReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
            }
        };
    }

    /**
     * Packs the arguments under the same keys that onViewStateRestored and onSaveInstanceState
     * use. A null missed list is left out, so reading missed count later yields null rather than
     * an empty list.
     */
    public static NewsFeedFragment newInstance(UserInfo userInfo, String groupsModel, ArrayList<MissedRebast> missedRebastArrayList) {
        NewsFeedFragment fragment = new NewsFeedFragment();

        Bundle args = new Bundle();
        args.putSerializable("user info", userInfo);
        args.putString("newsfeed groups", groupsModel);
        if (missedRebastArrayList != null) {
            args.putParcelableArrayList("missed count", missedRebastArrayList);
        }

        fragment.setArguments(args);

        return fragment;
    }

    @SuppressLint({"CheckResult", "ClickableViewAccessibility"}) @Nullable @Override public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setupTabFragment();

        Gson gson = GsonCreator.getGson(true);
        Type type = new TypeToken<List<Group>>(){}.getType();
        // Gson returns null for a null string, so groupsList is null whenever groups is null at
        // this point.
        groupsList = gson.fromJson(groups, type);

        final FragmentMainFeedBinding newsFeedFragmentBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_main_feed, container, false);
        swipeRefreshLayout = newsFeedFragmentBinding.swipeRefresh;
        // Pull-to-refresh reloads the current page; onPageStarted and onPageFinished then drive
        // the spinner.
        swipeRefreshLayout.setOnRefreshListener(() -> webView.reload());

        NestedScrollView scrollView = newsFeedFragmentBinding.scrollView;
        startUrl = ServiceHost.getInstance().root + "feed/local";

       // WebView setup, cookie copying and the first load all happen only on Lollipop and later;
       // on older versions the layout is returned with webView left unset and nothing loaded.
       if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
           webView = newsFeedFragmentBinding.webview;
           // JavaScript and DOM storage are on for the site's pages; zoom is off and the wide
           // viewport is not used, so pages lay out at the WebView's width.
           webView.getSettings().setJavaScriptEnabled(true);
           webView.getSettings().setDomStorageEnabled(true);
           webView.getSettings().setAppCacheEnabled(true);
           webView.getSettings().setSupportZoom(false);
           webView.getSettings().setBuiltInZoomControls(false);
           webView.getSettings().setUseWideViewPort(false);
           webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
           webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
           webView.setWebViewClient(new WebViewClient() {
               // Returning false lets the WebView load the URL itself; returning true means the
               // link was handled here and the WebView stays on its current page.
               @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
                   Uri uri = Uri.parse(url);

                   if (isOwnSiteUrl(url)) {
                       // Own site: handle in-app links, otherwise let the WebView load the page
                       if(url.contains("/inbox")) {
                           // Inbox links never load in the WebView: their query parameters fill a
                           // NotificationData that PushLinkNavigationHelper turns into in-app
                           // navigation. Example: .../inbox?UserId=<uuid>&FirstName=A sets
                           // ConversationId and firstName and leaves lastName and websiteId unset.
                           NotificationData notificationData = new NotificationData();
                           // Absent parameters are skipped. UUID.fromString throws on a malformed
                           // UserId, and Integer.valueOf on a WebsiteId that is not a number. Either
                           // case lands in the catch, which switches the pager to page 1 and
                           // consumes the link.
                           try{
                               if(uri.getQueryParameter("UserId") != null) {
                                   notificationData.ConversationId = UUID.fromString(String.valueOf(uri.getQueryParameter("UserId")));
                               }

                               if(uri.getQueryParameter("FirstName") != null) {
                                   notificationData.firstName = String.valueOf(uri.getQueryParameter("FirstName"));
                               }

                               if(uri.getQueryParameter("LastName") != null) {
                                   notificationData.lastName = String.valueOf(uri.getQueryParameter("LastName"));
                               }

                               if(uri.getQueryParameter("WebsiteId") != null) {
                                   notificationData.websiteId = Integer.valueOf(uri.getQueryParameter("WebsiteId"));
                               }
                           }catch (Exception ex) {
                               MainFeedActivity activity = (MainFeedActivity) getActivity();
                               activity.viewPager.setCurrentItem(1);
                               return true;
                           }

                           PushLinkNavigationHelper.getInstance().handlePushNotifications(notificationData, ((MainFeedActivity) getActivity()));
                           return true;
                       }

                       // Only the exact http and https addresses of the privacy and terms pages,
                       // compared as whole strings, open in SecondaryWebViewActivity, and only for
                       // the three sign-in call types; the link is then consumed by the final
                       // return true.
                       if (callFromType != null && (callFromType == Enums.CallWebViewFromType.Login || callFromType == Enums.CallWebViewFromType.SignUp || callFromType == Enums.CallWebViewFromType.InstantReferral) && (url.equals("http://corporate.evneno.com/privacy-policy/") || url.equals("https://corporate.evneno.com/privacy-policy/") || url.equals("http://corporate.evneno.com/terms/") || url.equals("https://corporate.evneno.com/terms/"))) {
                           Intent termsAndPrivacyIntent = new Intent(getContext(), SecondaryWebViewActivity.class);
                           termsAndPrivacyIntent.putExtra("webviewLink", url);
                           startActivity(termsAndPrivacyIntent);
                       } else {
                           // Any other own-site link loads in place; the spinner is switched on
                           // here, ahead of onPageStarted, and only if it is not already showing.
                           if (!swipeRefreshLayout.isRefreshing()) {
                               swipeRefreshLayout.setRefreshing(true);
                           }
                           return false;
                       }
                   }
                   else {
                       // Links to other hosts or schemes go to whatever app handles them; if no
                       // app does, the URL is logged and dropped, and in either case the WebView
                       // does not load it.
                       Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                       try {
                           startActivity(intent);
                       } catch (ActivityNotFoundException ex) {
                           Log.e("Url not handled", "" + url);
                       }
                       return true;
                   }

                   return true;
               }

               @Override public void onPageStarted(WebView view, String url, Bitmap favicon) {
                   super.onPageStarted(view, url, favicon);
                   if (!swipeRefreshLayout.isRefreshing()) {
                       swipeRefreshLayout.setRefreshing(true);
                   }
                   Log.e("Url started", "" + url);
               }

               @Override
               public void onPageFinished(WebView view, String url) {
                   super.onPageFinished(view, url);
                   // Each finished page scrolls the outer NestedScrollView back to its top and
                   // hides the spinner.
                   scrollView.scrollTo(0,0);
                   swipeRefreshLayout.setRefreshing(false);
                   Log.e("Url changed", "" + url);
               }

               @Override
               public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                   super.onReceivedError(view, request, error);
                   // These error callbacks also fire for subresources, not only the main page, so
                   // a failed image or script stops the spinner too.
                   swipeRefreshLayout.setRefreshing(false);
               }

               @Override
               public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                   super.onReceivedHttpError(view, request, errorResponse);
                   swipeRefreshLayout.setRefreshing(false);
               }

               @Override
               public void onLoadResource(WebView view, String url) {
                   super.onLoadResource(view, url);
               }
           });

           // Replaces the WebView cookie store with the cookies persisted by the OkHttp cookie
           // jar, so WebView requests carry the same cookies as the app's network calls;
           // third-party cookies are accepted for this WebView.
           CookieManager cookieManager = CookieManager.getInstance();
           cookieManager.setAcceptThirdPartyCookies(webView, true);
           cookieManager.setAcceptCookie(true);
           SharedPrefsCookiePersistor sharedPrefsCookiePersistor = new SharedPrefsCookiePersistor(getContext());
           List<Cookie> cookies = sharedPrefsCookiePersistor.loadAll();
           // Clearing first drops any WebView cookie that is not in the persisted set.
           cookieManager.removeAllCookies(null);
           if (cookies != null) {
               for (Cookie c : cookies) {
                   // Only name, value and domain are copied; path, expiry and secure flags are
                   // not. The domain also serves as the URL the cookie is set for: a cookie sid=1
                   // for rebla.st becomes "sid=1; Domain=rebla.st" set on rebla.st.
                   String cookieString = c.name() + "=" + c.value() + "; Domain=" + c.domain();
                   cookieManager.setCookie(c.domain(), cookieString);
               }
           }
                   // A non-empty own-site UniversalLink in navDataBundle is loaded instead of the
                   // local feed (root + "feed/local").
                   if(navDataBundle != null && navDataBundle.getString("UniversalLink") != null && !navDataBundle.getString("UniversalLink").isEmpty() && isOwnSiteUrl(navDataBundle.getString("UniversalLink"))) {
                       webView.loadUrl(navDataBundle.getString("UniversalLink"));
                   } else {
                       webView.loadUrl(startUrl);
                   }
       }
        return newsFeedFragmentBinding.getRoot();
    }

    @Override public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same keys that newInstance uses for the arguments.
        outState.putString("newsfeed groups", groups);
        if (userInfo != null) {
            outState.putSerializable("user info", userInfo);
        }
        if (missedRebastArrayList != null) {
            outState.putParcelableArrayList("missed count", missedRebastArrayList);
        }
    }

    @Override public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Values come from getArguments, not savedInstanceState, so each view restore reloads what
        // newInstance stored.
        if (getArguments() != null) {
            userInfo = (UserInfo) getArguments().getSerializable("user info");
            groups = getArguments().getString("newsfeed groups");
            missedRebastArrayList = getArguments().getParcelableArrayList("missed count");
        }
    }

    @Override public void onDestroy() {
        // Removes the no-op receiver created in setupNavigationSelectionReceiver when the fragment
        // is destroyed.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(navigationSelectionReceiver);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // closeCallReceiver is registered for CloseWebViewPusherBroadcast only while the fragment
        // is resumed, and onPause removes it, so register and unregister stay paired; both calls
        // skip a null receiver.
        if (closeCallReceiver != null) {
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(closeCallReceiver, new IntentFilter("CloseWebViewPusherBroadcast"));
        }
    }

    @Override
    public void onPause() {
        if (closeCallReceiver != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(closeCallReceiver);
        }
        super.onPause();
    }

    public void setNavDataBundle(Bundle navDataBundle) {
        this.navDataBundle = navDataBundle;
        // The bundle must not be null. If the WebView exists and the link is own-site, the link
        // loads now; otherwise the bundle is kept and onCreateView loads the link later. A bundle
        // without the key only replaces the stored bundle.
        if(this.navDataBundle.containsKey("UniversalLink")) {
            if(webView != null && isOwnSiteUrl(this.navDataBundle.getString("UniversalLink"))) {
                webView.loadUrl(this.navDataBundle.getString("UniversalLink"));
            }
        }
    }

    public void scrollToTop() {
        // Scrolls the WebView itself, not the outer scroll view that onPageFinished resets.
        webView.scrollTo(0, 0);
    }

    private boolean isOwnSiteUrl(String url) {
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        if (scheme == null || host == null || !(scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https"))) {
            return false;
        }
        // Lowercased so that a host such as REBLA.ST matches the literal comparisons below.
        host = host.toLowerCase();
        String domain = ServiceHost.getInstance().evnenoDomain;
        return (domain != null && host.equalsIgnoreCase(domain)) || host.equals("rebla.st") || host.endsWith(".rebla.st");
    }

    public Boolean navigateBack() {
        // Steps back through the WebView's history; false tells the caller there is no earlier
        // page, so it can handle Back itself.
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }

        return false;
    }
}
