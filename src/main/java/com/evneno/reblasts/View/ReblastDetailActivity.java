/*
 * Builds ReblastDetailViewModel from the intent extras and binds it to the layout. It then turns
 * the view model's observables into actions: starting activities, opening attachments, toasts,
 * hiding the keyboard and posting comments. The reblast is requested only after all of these are
 * subscribed. Every subscription, including those added later for each comment or share, goes into
 * one CompositeDisposable that onDestroy disposes.
 */
package com.evneno.reblasts.View;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.evneno.reblasts.BR;
import com.evneno.reblasts.MixPanel.MixPanelConstants;
import com.evneno.reblasts.MixPanel.MixPanelEventType;
import com.evneno.reblasts.MixPanel.MixPanelHelper;
import com.evneno.reblasts.Model.POJO.Reblast;
import com.evneno.reblasts.Model.POJO.UserInfo;
import com.evneno.reblasts.R;
import com.evneno.reblasts.Util.FileDownloadHelper;
import com.evneno.reblasts.Util.GsonCreator;
import com.evneno.reblasts.Util.StorageHelper;
import com.evneno.reblasts.Util.ToastHelper;
import com.evneno.reblasts.Util.UtilHelper;
import com.evneno.reblasts.ViewModel.MainScreen.NewsFeed.ReblastDetailContentViewModel;
import com.evneno.reblasts.ViewModel.MainScreen.NewsFeed.ReblastDetailViewModel;
import com.evneno.reblasts.databinding.ActivityReblastDetailBinding;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.UUID;

/**
 * One reblast with its comments. Extras: "reblast detail" (JSON of the Reblast), "user info", and
 * optionally NotificationCentreFragment.REBLAST_IDENTIFIER (the reblast is then fetched by id) and
 * "MPNotificationSource".
 */
@Instrumented
public class ReblastDetailActivity extends BaseActivity {

    /**
     * Holds every subscription of this screen, including nested ones added after onCreate;
     * disposing it stops all of them together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private ReblastDetailViewModel viewModel;
    private ActivityReblastDetailBinding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra makes Gson return null, which is replaced by an empty Reblast so the
        // view model always receives an object.
        Reblast reblast = GsonCreator.getGson(true).fromJson(getIntent().getStringExtra("reblast detail"), Reblast.class);
        if (reblast == null) {
            reblast = new Reblast();
        }
        // Without the extra, the stored user info is used.
        UserInfo userInfo = (UserInfo) getIntent().getSerializableExtra("user info");
        if (userInfo == null) {
            userInfo = StorageHelper.getInstance().getUserInfo(this);
        }

        viewModel = new ReblastDetailViewModel(this, reblast, userInfo, MixPanelHelper.getInstance(this));
        // A malformed id is printed and ignored, leaving viewModel.reblastId as the view model set
        // it.
        String reblastId = getIntent().getStringExtra(NotificationCentreFragment.REBLAST_IDENTIFIER);
        if (!TextUtils.isEmpty(reblastId)) {
            try {
                viewModel.reblastId = UUID.fromString(reblastId);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }

        // Bound after the view model exists, because the layout reads it through reblastDetailVM.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_reblast_detail);
        binding.setVariable(BR.reblastDetailVM, viewModel);
        setSupportActionBar(binding.reblastDetailToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(R.string.reblast_detail_title);
        binding.returnFeedBtn.setOnClickListener(view -> finish());

        // A missing or empty source is sent as "undefined"; the property is added to the shared
        // enum constant before it is tracked.
        String source = getIntent().getStringExtra("MPNotificationSource");
        MixPanelEventType landed = MixPanelEventType.LandedReblastDetail;
        landed.addExtraProperty(MixPanelConstants.Source, TextUtils.isEmpty(source) ? "undefined" : source);
        MixPanelHelper.getInstance(this).trackEvent(landed, null);

        // The header must be a ReblastDetailContentViewModel and is set up before its observables
        // are subscribed.
        ReblastDetailContentViewModel header = (ReblastDetailContentViewModel) viewModel.header.get();
        header.setUpView();
        disposables.add(header.viewListingDetailObservable.subscribe(this::startActivity));
        disposables.add(header.viewAgentProfileObservable.subscribe(this::startActivity));
        disposables.add(header.viewAgentFinishObservable.subscribe(finish -> finish()));
        disposables.add(viewModel.mentionClickedObservable.subscribe(this::startActivity));
        // The file name is the text after the last '/' of the URL path: "/files/a/report.pdf"
        // gives "report.pdf". A path without '/' gives the whole path, since -1 + 1 is 0.
        disposables.add(viewModel.attachmentDownloadClickedObservable.subscribe(url ->
                new FileDownloadHelper(this).openFile(url.getPath().substring(url.getPath().lastIndexOf('/') + 1), url.toString(), true)));
        disposables.add(viewModel.toastObservable().subscribe(message -> ToastHelper.makeToast(this, message)));
        disposables.add(viewModel.clearFocusObservable().subscribe(clear -> {
            binding.commnetEditText.clearFocus();
            UtilHelper.hideSoftKeyboard(this);
        }));
        // Each emitted comment starts its own post. A result whose SaveCommentResult is null or
        // unsuccessful shows the failure toast, and errors go through handleGenericException.
        disposables.add(viewModel.postCommentObservable().subscribe(comment ->
                disposables.add(viewModel.postComment(comment).subscribe(result -> {
                    if (result.SaveCommentResult == null || !result.SaveCommentResult.Success) {
                        ToastHelper.makeToast(this, getString(R.string.post_comments_fails));
                    }
                }, throwable -> ToastHelper.handleGenericException(this, throwable, getString(R.string.post_comments_fails))))));

        // retrievedComments is fed by a PublishSubject, so it is subscribed before the request.
        disposables.add(viewModel.retrievedComments
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> { }, throwable -> ToastHelper.handleGenericException(this, throwable, getString(R.string.get_comments_fails))));
        // Starts loading only after every observer above is attached.
        viewModel.retrieveReblastDetail();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.reblast_detail, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each tap adds another share subscription to the same container.
        if (item.getItemId() == R.id.action_share) {
            disposables.add(viewModel.shareOnClickObservable()
                    .subscribe(intent -> startActivity(Intent.createChooser(intent, getString(R.string.share_reblast_title)))));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow behaves exactly like back.
        onBackPressed();
        return true;
    }

    @Override
    protected void onDestroy() {
        // Disposed before super so no subscriber acts on a destroyed activity.
        disposables.dispose();
        super.onDestroy();
    }
}
