/*
 * Screen for writing and posting a reblast to a group, with an optional photo from the gallery or
 * camera. onCreate reads the groups and the selected group from the intent, adjusts them, and
 * builds the view model. It then subscribes to the view model's streams: click streams trigger
 * uploads on an IO thread, and the results come back on the main thread, where they drive a
 * progress dialog, toasts, and finishing with RESULT_OK. onActivityResult sends picked images and
 * chosen groups back into the view model. The disposables are released in onDestroy.
 */
package com.evneno.reblasts.View;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.joanzapata.iconify.widget.IconTextView;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.evneno.reblasts.ConfigurationFiles.Configuration;
import com.evneno.reblasts.Enum.Enums;
import com.evneno.reblasts.Model.POJO.Group;
import com.evneno.reblasts.R;
import com.evneno.reblasts.Util.CustomizedView.AlertProgressBar;
import com.evneno.reblasts.Util.GsonCreator;
import com.evneno.reblasts.Util.ToastHelper;
import com.evneno.reblasts.ViewModel.MainScreen.NewsFeed.CreateReblastViewModel;
import com.evneno.reblasts.databinding.ActivityCreateReblastBinding;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.reflect.Type;
import java.util.List;

@Instrumented
public class CreateReblastActivity extends GenericPhotoActivity {

    private CreateReblastViewModel createReblastViewModel;
    /**
     * Only one dialog is kept. showProgressDialog replaces it and dismissProgressDialog hides it.
     */
    private AlertDialog progressDialog;
    /**
     * Collects the upload subscriptions so onDestroy can cancel uploads still running.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @BindView(R.id.desc_editText)
    EditText descEd;

    @BindView(R.id.postReblastImageView)
    ImageView postReblastImageView;

    @BindView(R.id.post_button)
    Button postButton;

    @BindView(R.id.icon_text_view_create_reblast)
    IconTextView closeBtn;

    @BindView(R.id.scrollViewConstraint)
    LinearLayout scrollViewConstraintLayout;

    @BindView(R.id.container_scroll)
    LinearLayout containerScroll;

    @BindView(R.id.alpha_overlay)
    View overlay;

    /**
     * Set once, from the container's measured height after its first layout.
     */
    private int containerHeight = 0;
    /**
     * Filled from string resources in onCreate, before any upload result can use them.
     */
    private static String CREATE_REBLAST_FAILED;
    private static String CREATE_REBLAST_SUCCESS;

    private Enums.PostReblastCallType postReblastCallType;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityCreateReblastBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_create_reblast);

        String jsonGroups = getIntent().getStringExtra("newsfeed groups");

        Group selectedGroup = (Group) getIntent().getSerializableExtra("selected group");

        // The group list arrives as JSON and is adjusted only when present; otherwise the view
        // model receives the extra unchanged.
        if (!TextUtils.isEmpty(jsonGroups)) {
            Type type = new TypeToken<List<Group>>() {}.getType();
            List<Group> groupsList = GsonCreator.getGson(true).fromJson(jsonGroups, type);

            Group globalGroup = null;
            Group localGroup = null;

            // One pass finds two groups. globalGroup is the group whose id equals the configured
            // local newsfeed id. localGroup is a GlobalActivity group with no id. If several
            // groups match, the last match wins.
            for (Group group : groupsList) {
                if (group.GroupId != null && group.GroupId.toString().equals(Configuration.localNewsFeedGroupId))
                    globalGroup = group;
                if (group.newsFeedType == Enums.NewsFeedType.GlobalActivity && group.GroupId == null)
                    localGroup = group;
            }

            // The group carrying the configured local newsfeed id is removed from the choices.
            if (globalGroup != null && groupsList != null)
                groupsList.remove(globalGroup);

            // A preselected group with that same id is swapped for localGroup, or for the first
            // remaining group if localGroup was not found.
            if (selectedGroup!=null && selectedGroup.GroupId != null && selectedGroup.GroupId.toString().equals(Configuration.localNewsFeedGroupId) && groupsList!= null && groupsList.size()>0){
                selectedGroup = (localGroup != null) ? localGroup : groupsList.get(0);
            }
            // The adjusted list is serialized again, so the view model gets the list without the
            // removed group.
            jsonGroups = GsonCreator.getGson(true).toJson(groupsList);
        }

        postReblastCallType = (Enums.PostReblastCallType) getIntent().getSerializableExtra("create_reblast_call_from_type");

        createReblastViewModel = new CreateReblastViewModel(this, selectedGroup, jsonGroups, postReblastCallType);
        binding.setVariable(16, createReblastViewModel);

        // Views are bound after setContentView, because ButterKnife can only find views that have
        // already been inflated.
        ButterKnife.bind(this);

        CREATE_REBLAST_FAILED = getString(R.string.post_unsuccessful_msg);
        CREATE_REBLAST_SUCCESS = getString(R.string.post_success);

        // The view model supplies the intent for group selection, and the result comes back
        // through onActivityResult.
        createReblastViewModel.groupSelectionObservable.subscribe(getGroupsActivityIntent -> {
            // GROUP_SELECTION is matched in onActivityResult to read the chosen group.
            startActivityForResult(getGroupsActivityIntent, GroupSelectionActivity.GROUP_SELECTION);
        });

        // Each post click shows the dialog first and then starts a separate upload. The work runs
        // on the IO scheduler and the result is handled on the main thread, because it touches
        // views and finishes the activity.
        disposables.add(createReblastViewModel.postUploadClickObservable()
                .doOnNext(o -> showProgressDialog())
                .subscribe(o -> {
                    disposables.add(createReblastViewModel.postUploadObservable()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(serviceResult -> {
                                dismissProgressDialog();
                                // On success the activity returns RESULT_OK and closes. On failure
                                // it stays open so the user can try again.
                                if (serviceResult.Success) {
                                    Toast.makeText(this, CREATE_REBLAST_SUCCESS, Toast.LENGTH_LONG).show();
                                    setResult(RESULT_OK);
                                    finish();
                                }
                                else
                                    Toast.makeText(this, CREATE_REBLAST_FAILED, Toast.LENGTH_LONG).show();
                            }, throwable -> {
                                dismissProgressDialog();
                                // Exceptions from the upload also hide the dialog before the error
                                // message is shown.
                                ToastHelper.handleGenericException(this, throwable, CREATE_REBLAST_FAILED);
                            }));
                }));

        // Same flow as the text post, except the click carries a file that is handed to the file
        // upload call.
        disposables.add(createReblastViewModel.postFileUploadClickObservable()
                .doOnNext(o -> showProgressDialog())
                .subscribe(file -> {
                    disposables.add(createReblastViewModel.postFileUploadObservable(file)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(serviceResult -> {
                                dismissProgressDialog();
                                if (serviceResult.Success) {
                                    setResult(RESULT_OK);
                                    finish();
                                    Toast.makeText(this, CREATE_REBLAST_SUCCESS, Toast.LENGTH_LONG).show();
                                } else
                                    Toast.makeText(this, CREATE_REBLAST_FAILED, Toast.LENGTH_LONG).show();
                            }, throwable -> {
                                dismissProgressDialog();
                                ToastHelper.handleGenericException(this, throwable, CREATE_REBLAST_FAILED);
                            }));
                }));

        // The view model can show or hide the same progress dialog directly through this stream.
        createReblastViewModel.loadingObservable.subscribe(isLoading -> {
            if (isLoading)
                showProgressDialog();
            else
                dismissProgressDialog();
        });

        // Errors are moved to the main thread before the dialog and toast are touched.
        createReblastViewModel.errorObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(throwable -> {
                    dismissProgressDialog();
                    Toast.makeText(this, CREATE_REBLAST_FAILED, Toast.LENGTH_LONG).show();
                });

        closeBtn.setOnClickListener(view -> createReblastViewModel.deleteImageOnClick(view));
        // The listener removes itself after the first layout pass, so the height is read once and
        // the listener is not called again.
        containerScroll.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                containerHeight = containerScroll.getMeasuredHeight();
                containerScroll.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        // For the ReferralDetailsGroup call type, the overlay is shown. Its empty click listener
        // takes the taps so the views beneath it do not react.
        if (postReblastCallType.equals(Enums.PostReblastCallType.ReferralDetailsGroup)){
            overlay.setVisibility(View.VISIBLE);
            overlay.setOnClickListener(v->{});
        }
    }
    @Override
    @OnClick(R.id.pickPhoto)
    public void pickFromGalleryOnClick(View view) {
        super.pickFromGalleryOnClick(view);
    }

    @Override
    @OnClick(R.id.takePhoto)
    public void takePhotoOnClick(View view) {
        super.takePhotoOnClick(view);
    }

    @OnClick(R.id.closeIconTextView)
    public void back(View view) {
        this.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A gallery pick reads the Uri from the result intent.
        if (requestCode == PICK_FROM_GALLERY_REQUEST && resultCode == RESULT_OK) {
            Uri fullUri = data.getData();
            createReblastViewModel.setImageSource(Enums.ImageSource.Gallery);
            createReblastViewModel.updateImageObservable(fullUri).subscribe();
        } else if (requestCode == TAKE_PHOTO_REQUEST && resultCode == RESULT_OK) {
            Uri fullUri = Uri.fromFile(new File(mCurrentPhotoPath));
            createReblastViewModel.setImageSource(Enums.ImageSource.Camera);
            createReblastViewModel.updateImageObservable(fullUri).subscribe();
        } else if(requestCode == GroupSelectionActivity.GROUP_SELECTION && resultCode == RESULT_OK) {
            // The chosen group comes back under the same "selected group" key that onCreate reads.
            Group selectedGroup = (Group) data.getSerializableExtra("selected group");
            createReblastViewModel.updateGroupObservable(selectedGroup).subscribe();
        }
    }

    @Override
    protected void onDestroy() {
        // Ongoing uploads are cancelled before the activity is torn down, so their callbacks do
        // not act on a destroyed screen.
        disposables.dispose();
        super.onDestroy();
    }

    private void showProgressDialog() {
        // Any dialog already showing is dismissed first, so repeated loading signals never stack
        // dialogs.
        if(progressDialog!=null)
            progressDialog.dismiss();
        progressDialog = AlertProgressBar.getDialog(this, "Loading...");
        progressDialog.show();
    }

    private void dismissProgressDialog(){
        if(progressDialog!=null)
            progressDialog.dismiss();
    }
}
