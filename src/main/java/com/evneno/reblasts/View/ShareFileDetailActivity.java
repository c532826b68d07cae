/*
 * Shows one shared file (a reblast) with its comments in a RecyclerView, lets the user post
 * comments, and downloads the file's selected language attachment. The reblast either arrives
 * serialized in the launch intent or is fetched by id from the share file API. Once it is set,
 * initUsingReblast wires the comment box and click listeners and starts the first comment load.
 * The reblast is the state the methods share: loading replaces its Comments list, posting appends
 * to it, and the adapter is built from it only after comments load. Tapping a tag sends that tag
 * back to the caller as the activity result.
 */
package com.evneno.reblasts.View;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.annimon.stream.Stream;
import com.evneno.reblasts.API.ApiBuilder;
import com.evneno.reblasts.API.ReblastApiHelper;
import com.evneno.reblasts.Adapters.ShareFileDetailsAdapter;
import com.evneno.reblasts.ConfigurationFiles.ServiceEndpoints;
import com.evneno.reblasts.ConfigurationFiles.ServiceHost;
import com.evneno.reblasts.Enum.Enums;
import com.evneno.reblasts.EventListeners.ShareFileDetailsClickListeners;
import com.evneno.reblasts.MixPanel.MixPanelConstants;
import com.evneno.reblasts.MixPanel.MixPanelEventType;
import com.evneno.reblasts.MixPanel.MixPanelHelper;
import com.evneno.reblasts.Model.POJO.Comment;
import com.evneno.reblasts.Model.POJO.LanguageAttachment;
import com.evneno.reblasts.Model.POJO.Reblast;
import com.evneno.reblasts.Model.POJO.ReblastServiceResult;
import com.evneno.reblasts.Model.POJO.ShareFile;
import com.evneno.reblasts.Model.POJO.UserInfo;
import com.evneno.reblasts.R;
import com.evneno.reblasts.Util.CustomizedView.AlertProgressBar;
import com.evneno.reblasts.Util.FileDownloadHelper;
import com.evneno.reblasts.Util.SharedPreferenceHelper;
import com.evneno.reblasts.Util.ToastHelper;
import com.evneno.reblasts.Util.UtilHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.joda.time.DateTime;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShareFileDetailActivity extends BaseActivity {

    RecyclerView shareFileRecycler;
    /**
     * Null until the first comment load succeeds, which is why the post handler checks it before
     * notifying.
     */
    ShareFileDetailsAdapter adapter;
    private ReblastApiHelper reblastApiHelper;
    private UserInfo userInfo;
    /**
     * Null until it is read from the intent or fetched. Both loadCommentsObservable and
     * postComment change its Comments list on the main thread.
     */
    private Reblast reblast;
    private EditText commentEditText;
    private TextView postButton;
    private LinearLayout notFoundLayout;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Holds the dialog currently shown; showProgressDialog dismisses the previous one before
     * replacing it.
     */
    private AlertDialog progressDialog;
    //to download
    private List<LanguageAttachment> attachmentLanguageList;
    /**
     * The attachment that a download click fetches. It is read at click time and again in
     * onRequestPermissionsResult.
     */
    public LanguageAttachment selectedLanguageAttachment;
    /**
     * Request code passed with both storage permission requests.
     */
    private int CHECK_PERMISSION_CODE = 5;
    private FileDownloadHelper fileDownloadHelper;

    ShareFileDetailsClickListeners clickListeners;

    public static final String CHANNEL_ID = "shareFileChannel";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_file_detail);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The title is left blank, so the toolbar shows only the close icon set below.
        this.getSupportActionBar().setTitle("");
        this.getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_white_24dp);

        reblastApiHelper = new ReblastApiHelper(this);
        userInfo = SharedPreferenceHelper.getUserInfo(this);
        shareFileRecycler = findViewById(R.id.share_file_detail_recycler);

        swipeRefreshLayout = findViewById(R.id.sharefile_refresh);

        commentEditText = findViewById(R.id.comment_edit_text);
        postButton = findViewById(R.id.post_button);
        notFoundLayout = findViewById(R.id.not_found_layout);
        // The post button's text uses a color selector built from the primary CTA color and its
        // lighter pressed variant.
        int enable_color = this.getResources().getColor(R.color.cta_color_primary);
        int press_color = this.getResources().getColor(R.color.cta_color_primary_light);
        postButton.setTextColor(UtilHelper.getPostColorSelector(enable_color, press_color));

        shareFileRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        fileDownloadHelper = new FileDownloadHelper(this);

        // There are two launch modes: a ready Reblast, or a share file id that must be fetched
        // first. With neither extra the screen stays empty.
        if (getIntent().hasExtra("sharefiledetailreblast")) {
            reblast = (Reblast) getIntent().getSerializableExtra("sharefiledetailreblast");
            initUsingReblast();
        } else if (getIntent().hasExtra("sharefile_id_file_group")) {
            getShareFileDetails(getIntent().getStringExtra("sharefile_id_file_group"));
        }

        // Pull-to-refresh reloads comments only once a reblast exists. Before the fetch finishes,
        // or if it found nothing, the listener only stops the spinner, because getComments reads
        // reblast.Identifier.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            if (reblast == null) {
                swipeRefreshLayout.setRefreshing(false);
                return;
            }
            getComments();
        });

        trackLandedEvent();
    }

    private void trackLandedEvent() {
        // Defaults to the lowercased Undefined notification source when the intent carries no
        // source.
        String source = com.evneno.reblasts.Enum.Enums.NotificationSource.Undefined.toString().toLowerCase();

        if (this.getIntent().hasExtra("MPNotificationSource")) {
            // Concatenating with an empty string turns a null extra into the text "null", so
            // toLowerCase cannot throw.
            source = "" + this.getIntent().getStringExtra("MPNotificationSource");
            source = source.toLowerCase();
        }

        MixPanelEventType eventType = MixPanelEventType.LandedShareFileDetail;
        eventType.addExtraProperty(MixPanelConstants.Source, source);
        if (this.getIntent().hasExtra("MPNotification_utm_params")) {
            // The UTM extra is cast to a raw HashMap. A wrong type is caught and only logged, so
            // the landing event is still tracked.
            try {
                eventType.addExtraProperties((HashMap) this.getIntent().getSerializableExtra("MPNotification_utm_params"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        MixPanelHelper.getInstance(this).trackEvent(eventType, null);
    }

    /**
     * Wires everything that needs a loaded reblast, then starts the first comment load. It runs
     * once, either from onCreate or after the API fetch succeeds.
     */
    private void initUsingReblast() {
        selectedLanguageAttachment = reblast.CurrentLanguageAttachment;
        commentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the post button enabled only while the comment box holds text.
                if (TextUtils.isEmpty(s.toString())) {
                    postButton.setEnabled(false);
                } else {
                    postButton.setEnabled(true);
                }
            }
        });
        // postComment appends the saved comment to reblast.Comments before this subscriber sees
        // the result. It clears the box and disables the button once the call ends.
        postButton.setOnClickListener(v -> {
            showProgressDialog("Posting...");
            UtilHelper.hideSoftKeyboard(this);
            String comments = commentEditText.getText().toString();
            postComment(new Comment(Enums.AssociatedContentType.Reblast, reblast.Identifier, comments))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((result) -> {
                        hideProgressDialog();
                        if (result.SaveCommentResult.Success) {
                            if (adapter != null) {
                                // The size already counts the new comment, so with 3 earlier
                                // comments this notifies position 5.
                                adapter.notifyItemInserted(reblast.Comments.size() + 1);
                                try {
                                    // Scrolls after a 300 ms delay, targeting getItemCount(),
                                    // which is one past the last adapter position.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            shareFileRecycler.getLayoutManager().smoothScrollToPosition(shareFileRecycler,
                                                    new RecyclerView.State(), shareFileRecycler.getAdapter().getItemCount());
                                        }
                                    },300);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            // A rejected post shows the server's message, and the text typed by
                            // the user has already been cleared.
                            ToastHelper.makeToast(this, result.SaveCommentResult.Message);
                        }
                    }, (error) -> {
                        hideProgressDialog();
                        ToastHelper.handleGenericException(this, error, getString(R.string.post_comments_fails));
                    });
        });

        // The thumbnail and the action button both start the download. A tag tap returns the tag
        // under details_tag with RESULT_OK and closes this screen.
        clickListeners = new ShareFileDetailsClickListeners() {
            @Override
            public void thubnailClick(View v) {
                openFileOnClick();
            }

            @Override
            public void fileActionButtonClick(View v) {
                openFileOnClick();
            }

            @Override
            public void onTagClick(String tag) {
                Intent returnIntent = new Intent();
                returnIntent.putExtra("details_tag", tag);
                setResult(Activity.RESULT_OK, returnIntent);
                finish();
            }
        };
        // The adapter is only created when this load succeeds, so the list stays empty until
        // comments arrive.
        getComments();
    }

    private void getShareFileDetails(String shareFileId) {
        // An empty or null id is ignored: no dialog is shown and the not-found layout stays
        // hidden.
        if (TextUtils.isEmpty(shareFileId))
            return;

        showProgressDialog("Loading...");
        // The URL is shareFileBegin + "/" + id + "?json=true", and Retrofit delivers the callbacks
        // on the main thread on Android.
        ApiBuilder.getInstance(this).getShareFileApi().getShareFileDetails(ServiceEndpoints.shareFileBegin + "/" + shareFileId + "?json=true").enqueue(new Callback<ShareFile>() {
            @Override
            public void onResponse(@NonNull Call<ShareFile> call, @NonNull Response<ShareFile> response) {
                hideProgressDialog();
                if (response.isSuccessful()) {
                    try {
                        ShareFile shareFile = response.body();
                        // A null body or an empty reblast list counts as not found. Any exception
                        // thrown while initializing also shows the not-found layout.
                        if (shareFile == null || shareFile.Reblasts == null || shareFile.Reblasts.size() <= 0) {
                            notFoundLayout.setVisibility(View.VISIBLE);
                        } else {
                            // Only the first reblast of the share file is displayed.
                            reblast = shareFile.Reblasts.get(0);
                            initUsingReblast();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        notFoundLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    notFoundLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(@NonNull Call<ShareFile> call, @NonNull Throwable t) {
                hideProgressDialog();
                notFoundLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    private void setShareFileAdapter() {
        if (reblast != null) {
            // A new adapter is created on every successful load, so a refresh rebinds the whole
            // list from reblast.
            adapter = new ShareFileDetailsAdapter(this, reblast, clickListeners);
            shareFileRecycler.setAdapter(adapter);
        }
    }

    /**
     * Returns the post call with side effects attached, and nothing runs until a caller
     * subscribes. On success, the saved comment from the server is stamped with the current user's
     * name and website id and appended to reblast.Comments on the main thread.
     */
    public Observable<ReblastServiceResult> postComment(Comment comment) {
        return reblastApiHelper
                .postComment(comment)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext((commentResult) -> {
                    if (commentResult.SaveCommentResult.Success) {
                        Comment postedComment = commentResult.SaveCommentResult.Data;
                        postedComment.FirstName = userInfo.FirstName;
                        postedComment.LastName = userInfo.LastName;
                        postedComment.WebsiteId = userInfo.WebsiteId;
                        // The creation time is set locally to now, overwriting whatever the server
                        // returned.
                        postedComment.DateCreated = DateTime.now();
                        reblast.Comments.add(postedComment);
                    }
                }).doOnTerminate(() -> {
                    postButton.setEnabled(false);
                    commentEditText.setText("");
                });
    }

    /**
     * Any load error, including one during pull-to-refresh, shows a toast and closes the activity.
     */
    private void getComments() {
        swipeRefreshLayout.setRefreshing(true);
        loadCommentsObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(reblastServiceResult -> {
            swipeRefreshLayout.setRefreshing(false);
            setShareFileAdapter();
        }, error -> {
            swipeRefreshLayout.setRefreshing(false);
            ToastHelper.handleGenericException(this, error, getString(R.string.get_comments_fails));
            finish();
        });
    }

    public Observable<ReblastServiceResult> loadCommentsObservable() {
        // Each result replaces reblast.Comments with a fresh list. An unsuccessful result
        // therefore leaves it empty instead of keeping the old comments.
        return reblastApiHelper.getComments(reblast.Identifier).observeOn(AndroidSchedulers.mainThread()).doOnNext(commentResult -> {
            reblast.Comments = new ArrayList<Comment>();
            if (commentResult.SearchCommentResult.Success) {
                Stream.of(commentResult.SearchCommentResult.Data).forEach((comment) -> {
                    reblast.Comments.add(comment);
                });
            }
        });
    }

    /**
     * Tracks the download intent with the group name when there is one. It then downloads the
     * selected attachment, asking for storage permissions first on Android M and later.
     */
    private void openFileOnClick() {
        MixPanelEventType eventType = MixPanelEventType.ShareFileDownloadIntent;
        eventType.addExtraProperty(MixPanelConstants.GeneralContext, MixPanelConstants.ShareFileValue);
        eventType.addExtraProperty(MixPanelConstants.GENERAL_FROM, MixPanelConstants.ShareFileValue);
        if (reblast.Group != null) {
            eventType.addExtraProperty(MixPanelConstants.ShareFileGroup, reblast.Group.GroupName);
        }
        MixPanelHelper.getInstance(this).trackEvent(eventType, selectedLanguageAttachment);
        if (reblast != null && selectedLanguageAttachment != null) {
            // The URL is built as host root + shareFileViewBegin + reblast id + shareFileViewEnd +
            // language code.
            String filePath = ServiceHost.getInstance().root + ServiceEndpoints.shareFileViewBegin + reblast.Identifier
                    + ServiceEndpoints.shareFileViewEnd + selectedLanguageAttachment.Code;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                // Write is requested first, then read, one request per click. After each request
                // the method returns, and onRequestPermissionsResult carries on.
                if (ActivityCompat.checkSelfPermission(ShareFileDetailActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    this.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, CHECK_PERMISSION_CODE);
                    return;
                } else if (ActivityCompat.checkSelfPermission(ShareFileDetailActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    this.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, CHECK_PERMISSION_CODE);
                    return;
                }
            }

            downloadFile(filePath);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked. A grant rebuilds the same URL and downloads
        // directly, without going back through the permission checks.
        if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            //start again
            String filePath = ServiceHost.getInstance().root + ServiceEndpoints.shareFileViewBegin + reblast.Identifier
                    + ServiceEndpoints.shareFileViewEnd + selectedLanguageAttachment.Code;
            downloadFile(filePath);
        }
    }

    private void downloadFile(String filePath) {
        // If the public Downloads directory is missing and cannot be created, the download is
        // silently dropped.
        File downloadPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        if (!downloadPath.exists()) {
            if (!downloadPath.mkdirs()) {
                return;
            }
        }
        // An existing file with the attachment's name is deleted, ignoring the result, before the
        // name and URL go to FileDownloadHelper.openFile.
        File file = new File(downloadPath, selectedLanguageAttachment.FileName);
        if (file.exists()) {
            file.delete();
        }
        fileDownloadHelper.openFile(selectedLanguageAttachment.FileName, filePath, true);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's close icon behaves the same as the back button.
        onBackPressed();
        return true;
    }

    private void showProgressDialog(String message) {
        // Dismissing any previous dialog keeps repeated calls from stacking dialogs.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        progressDialog = AlertProgressBar.getDialog(this, message);
        progressDialog.show();
    }

    private void hideProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
