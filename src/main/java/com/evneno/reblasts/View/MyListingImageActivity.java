/*
 * Manages the photos of a single listing, identified by the ListingID extra. loadImages fills the
 * adapter's list, and showImage shows one entry large and records it in selectedPosition. The
 * cover and delete buttons act on selectedPosition. Photos picked in the gallery are decoded,
 * uploaded one by one on a background thread and appended to the grid. Each network call is held
 * in a field, so onDestroy can cancel or dispose it. A shared progress dialog covers every
 * operation. After a successful cover change, delete or upload, the activity marks the listing as
 * updated through evnenoApplication.
 */
package com.evneno.reblasts.View;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.evneno.reblasts.API.ApiBuilder;
import com.evneno.reblasts.API.ImageUploadHelper;
import com.evneno.reblasts.API.MyListingImageApi;
import com.evneno.reblasts.Adapters.MyListingImageAdapter;
import com.evneno.reblasts.AppConstants.Constants;
import com.evneno.reblasts.ConfigurationFiles.ServiceEndpoints;
import com.evneno.reblasts.ConfigurationFiles.ServiceHost;
import com.evneno.reblasts.MixPanel.MyListingImageModel;
import com.evneno.reblasts.Model.POJO.MyListingDeleteImageResult;
import com.evneno.reblasts.Model.POJO.MyListingImagesResult;
import com.evneno.reblasts.Model.POJO.MyListingPrimaryImagesResult;
import com.evneno.reblasts.R;
import com.evneno.reblasts.Util.CustomizedView.AlertProgressBar;
import com.evneno.reblasts.Util.ToastHelper;
import com.evneno.reblasts.Util.UtilHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The photos of one of the user's listings: lists them, shows the selected one large, makes it the
 * cover or deletes it, and uploads photos picked in GalleryActivity. Opened by
 * CreateEditListingActivity after a save with the extras "ListingID" and "editOrCreate".
 */
public class MyListingImageActivity extends BaseActivity {

    /**
     * Request code that onActivityResult matches to pick out the gallery result.
     */
    private static final int GALLERY_REQUEST_CODE = 7312;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.selected_image)
    ImageView selectedImage;
    @BindView(R.id.cover_btn)
    Button coverBtn;
    @BindView(R.id.delete_btn)
    CardView deleteBtn;
    @BindView(R.id.my_listing_img_list)
    RecyclerView imageGrid;
    @BindView(R.id.fab)
    FloatingActionButton fabAdd;
    @BindView(R.id.content_container)
    LinearLayout contentContainer;
    @BindView(R.id.myListingImageEmptyPlaceholder)
    FrameLayout placeholderContainer;
    @BindView(R.id.add_photo_text)
    TextView addPhotoText;

    private MyListingImageAdapter imageAdapter;
    private MyListingImageApi myListingImageApi;
    private String listingId;
    /**
     * Position of the photo shown large; cover and delete act on it.
     */
    private int selectedPosition = 0;
    private AlertDialog progressDialog;
    /**
     * Kept so onDestroy can stop an upload sequence that is still running.
     */
    private Disposable uploadDisposable;
    /**
     * The three calls are kept in fields only so onDestroy can cancel them.
     */
    private Call<MyListingImagesResult> imagesCall;
    private Call<MyListingPrimaryImagesResult> coverCall;
    private Call<MyListingDeleteImageResult> deleteCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_listing_image);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // editOrCreate is true when an existing listing was edited.
        getSupportActionBar().setTitle(getIntent().getBooleanExtra("editOrCreate", false) ? R.string.my_listing_images_edit_title : R.string.my_listing_images_add_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The toolbar's up arrow behaves like the back button.
        toolbar.setNavigationOnClickListener(view -> onBackPressed());

        listingId = getIntent().getStringExtra("ListingID");
        myListingImageApi = ApiBuilder.getInstance(this).getMyListingImageApi();

        // The adapter starts with an empty list that loadImages fills in place; tapping a
        // thumbnail shows it large.
        imageAdapter = new MyListingImageAdapter(this, new ArrayList<>(), (view, position) -> showImage(position));
        // Thumbnails are laid out three per row.
        imageGrid.setLayoutManager(new GridLayoutManager(this, 3));
        imageGrid.setAdapter(imageAdapter);

        // The floating button and the add-photo text both open the same gallery picker.
        fabAdd.setOnClickListener(view -> GalleryActivity.startActivityForResult(this, GALLERY_REQUEST_CODE));
        addPhotoText.setOnClickListener(view -> GalleryActivity.startActivityForResult(this, GALLERY_REQUEST_CODE));
        coverBtn.setOnClickListener(view -> setCoverImage());
        deleteBtn.setOnClickListener(view -> deleteImage());
        selectedImage.setOnClickListener(view -> openImageViewer());

        loadImages();
    }

    @Override
    protected void onDestroy() {
        // Pending work is stopped before the activity goes, so no callback reaches destroyed
        // views. The dialog is also dismissed so it does not outlive its window.
        if (uploadDisposable != null) {
            uploadDisposable.dispose();
        }
        if (imagesCall != null) {
            imagesCall.cancel();
        }
        if (coverCall != null) {
            coverCall.cancel();
        }
        if (deleteCall != null) {
            deleteCall.cancel();
        }
        hideProgress();
        super.onDestroy();
    }

    /**
     * Body of the image calls: the listing id, plus the image id when one image is meant.
     */
    private Map<String, Map> params(String key, String imageId) {
        // Example: params("image", "42") gives {"image": {"ListingId": listingId, "ImageId":
        // "42"}}; with a null imageId only ListingId is sent.
        Map<String, String> values = new HashMap<>();
        values.put("ListingId", listingId);
        if (imageId != null) {
            values.put("ImageId", imageId);
        }
        Map<String, Map> map = new HashMap<>();
        map.put(key, values);
        return map;
    }

    private void loadImages() {
        showProgress(getString(R.string.my_listing_images_loading));
        imagesCall = myListingImageApi.getMyListingImages(ServiceEndpoints.listingServiceGetListingImages, params("criteria", null));
        imagesCall.enqueue(new Callback<MyListingImagesResult>() {
            @Override
            public void onResponse(@NonNull Call<MyListingImagesResult> call, @NonNull Response<MyListingImagesResult> response) {
                hideProgress();
                MyListingImagesResult result = response.body();
                if (result != null && result.GetListingImagesResult != null && result.GetListingImagesResult.Success) {
                    // The list is cleared and refilled in place, because the adapter and the other
                    // methods share this same list object.
                    imageAdapter.imageList.clear();
                    if (result.GetListingImagesResult.Data != null) {
                        imageAdapter.imageList.addAll(result.GetListingImagesResult.Data);
                    }
                    imageAdapter.notifyDataSetChanged();
                } else {
                    ToastHelper.makeToast(MyListingImageActivity.this, getString(R.string.my_listing_images_error));
                }
                // Runs on failure too, so the placeholder or the content is always shown once the
                // load ends.
                showImage(0);
            }

            @Override
            public void onFailure(@NonNull Call<MyListingImagesResult> call, @NonNull Throwable t) {
                // A cancelled call means onDestroy ran, so no UI is touched.
                if (call.isCanceled()) {
                    return;
                }
                hideProgress();
                ToastHelper.makeToast(MyListingImageActivity.this, getString(R.string.my_listing_images_error));
                showImage(0);
            }
        });
    }

    /**
     * Shows the photo at the position large, or the placeholder when there is none. The cover
     * button is off for the photo that already is the cover.
     */
    private void showImage(int position) {
        List<MyListingImageModel> images = imageAdapter.imageList;
        contentContainer.setVisibility(images.isEmpty() ? View.GONE : View.VISIBLE);
        placeholderContainer.setVisibility(images.isEmpty() ? View.VISIBLE : View.GONE);
        if (images.isEmpty()) {
            return;
        }
        // The position is clamped to the list bounds. With 3 photos, position 5 becomes 2 and
        // position -1 becomes 0.
        selectedPosition = Math.max(0, Math.min(position, images.size() - 1));
        MyListingImageModel image = images.get(selectedPosition);
        Glide.with(this)
                .load(imageUrl(image))
                .apply(new RequestOptions().placeholder(R.drawable.ic_listing_placeholder))
                .into(selectedImage);
        coverBtn.setEnabled(!image.IsPrimaryImage);
        // The disabled button is also faded to half opacity.
        coverBtn.setAlpha(image.IsPrimaryImage ? 0.5f : 1.0f);
    }

    /**
     * The large URL, else the mid one; relative paths get the content host, as in the adapter.
     */
    private String imageUrl(MyListingImageModel image) {
        // An empty large URL falls back to the mid URL, even if that one is null or empty too.
        String url = TextUtils.isEmpty(image.ImageLargeUrl) ? image.ImageMidUrl : image.ImageLargeUrl;
        // For example, "photos/a.jpg" becomes contentUrl + "photos/a.jpg", while a URL starting
        // with "http" is left unchanged.
        if (url != null && !url.startsWith("http")) {
            url = ServiceHost.getInstance().contentUrl + url;
        }
        return url;
    }

    private void openImageViewer() {
        if (imageAdapter.imageList.isEmpty()) {
            return;
        }
        // The position is appended to the transition name, and the same name is passed to the
        // viewer so the shared-element animation can pair the two views.
        String transitionName = getString(R.string.transition_mylisting) + selectedPosition;
        ViewCompat.setTransitionName(selectedImage, transitionName);
        Intent intent = new Intent(this, ViewMyListingImageActivity.class);
        intent.putExtra(Constants.LISTING_IMAGE, imageUrl(imageAdapter.imageList.get(selectedPosition)));
        intent.putExtra(Constants.IMAGE_TRANSITION_NAME, transitionName);
        startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(this, selectedImage, transitionName).toBundle());
    }

    private void setCoverImage() {
        if (imageAdapter.imageList.isEmpty()) {
            return;
        }
        // The position is captured now, because selectedPosition can change while the request is
        // in flight.
        final int newCoverPosition = selectedPosition;
        showProgress(getString(R.string.my_listing_images_saving));
        coverCall = myListingImageApi.setImageAsCoverImage(ServiceEndpoints.listingServiceSetCoverPhoto, params("image", imageAdapter.imageList.get(newCoverPosition).Id));
        coverCall.enqueue(new Callback<MyListingPrimaryImagesResult>() {
            @Override
            public void onResponse(@NonNull Call<MyListingPrimaryImagesResult> call, @NonNull Response<MyListingPrimaryImagesResult> response) {
                hideProgress();
                MyListingPrimaryImagesResult result = response.body();
                if (result != null && result.SetListingPrimaryImageResult != null && result.SetListingPrimaryImageResult.Success) {
                    // Without a previous cover the new position stands in for the old one.
                    int oldCoverPosition = newCoverPosition;
                    // Finds the last photo still flagged as primary before the adapter applies the
                    // change.
                    for (int i = 0; i < imageAdapter.imageList.size(); i++) {
                        if (imageAdapter.imageList.get(i).IsPrimaryImage) {
                            oldCoverPosition = i;
                        }
                    }
                    // The adapter gets both positions so it can move the cover flag from the old
                    // photo to the new one.
                    imageAdapter.coverPhotoUpdatedAt(newCoverPosition, oldCoverPosition);
                    evnenoApplication.setMyListingUpdated(true);
                    // Showing the new cover again disables the cover button, since that photo now
                    // carries the primary flag.
                    showImage(newCoverPosition);
                } else {
                    ToastHelper.makeToast(MyListingImageActivity.this, getString(R.string.my_listing_images_error));
                }
            }

            @Override
            public void onFailure(@NonNull Call<MyListingPrimaryImagesResult> call, @NonNull Throwable t) {
                if (call.isCanceled()) {
                    return;
                }
                hideProgress();
                ToastHelper.makeToast(MyListingImageActivity.this, getString(R.string.my_listing_images_error));
            }
        });
    }

    private void deleteImage() {
        if (imageAdapter.imageList.isEmpty()) {
            return;
        }
        // The photo object is captured so the reply removes that same photo, even if positions
        // shift meanwhile.
        final MyListingImageModel image = imageAdapter.imageList.get(selectedPosition);
        showProgress(getString(R.string.my_listing_images_deleting));
        deleteCall = myListingImageApi.deleteImage(ServiceEndpoints.listingServiceDeleteListingImage, params("image", image.Id));
        deleteCall.enqueue(new Callback<MyListingDeleteImageResult>() {
            @Override
            public void onResponse(@NonNull Call<MyListingDeleteImageResult> call, @NonNull Response<MyListingDeleteImageResult> response) {
                hideProgress();
                MyListingDeleteImageResult result = response.body();
                if (result != null && result.DeleteListingImageResult != null && result.DeleteListingImageResult.Success) {
                    // Removal is by object, not by index.
                    imageAdapter.imageList.remove(image);
                    imageAdapter.notifyDataSetChanged();
                    evnenoApplication.setMyListingUpdated(true);
                    // The clamp in showImage handles a deleted last photo. With 4 photos, deleting
                    // position 3 shows position 2; deleting the only photo shows the placeholder.
                    showImage(selectedPosition);
                } else {
                    ToastHelper.makeToast(MyListingImageActivity.this, getString(R.string.my_listing_images_error));
                }
            }

            @Override
            public void onFailure(@NonNull Call<MyListingDeleteImageResult> call, @NonNull Throwable t) {
                if (call.isCanceled()) {
                    return;
                }
                hideProgress();
                ToastHelper.makeToast(MyListingImageActivity.this, getString(R.string.my_listing_images_error));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // GalleryActivity returns the picked photos as the clip data of the result.
        if (requestCode == GALLERY_REQUEST_CODE && resultCode == RESULT_OK && data != null && data.getClipData() != null) {
            List<Uri> uris = new ArrayList<>();
            // Every picked URI is collected so that all of them go through one upload sequence.
            for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                uris.add(data.getClipData().getItemAt(i).getUri());
            }
            uploadImages(uris);
        }
    }

    /**
     * Each photo is decoded, turned upright and written to a cache file, then uploaded; the
     * uploads run one after another off the main thread and each one lands in the grid.
     */
    private void uploadImages(List<Uri> uris) {
        showProgress(getString(R.string.my_listing_images_uploading));
        // The map step runs synchronously for each URI, so the uploads go one after another on the
        // io scheduler. Each result is then handled on the main thread.
        uploadDisposable = Observable.fromIterable(uris)
                .map(uri -> {
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                    bitmap = UtilHelper.rotateBitmapInDegrees(bitmap, UtilHelper.getOrientation(this, uri));
                    // The rotated bitmap is saved to a file through persistImage, and that file is
                    // uploaded for this listing.
                    return ImageUploadHelper.uploadMyListingImage(this, UtilHelper.persistImage(this, bitmap), listingId);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.Success && result.Data != null) {
                        // Each successful upload is added to the grid as soon as its result
                        // arrives, without waiting for the rest.
                        imageAdapter.addItem(result.Data);
                        evnenoApplication.setMyListingUpdated(true);
                    } else {
                        ToastHelper.makeToast(this, getString(R.string.my_listing_images_upload_error));
                    }
                }, throwable -> {
                    // An exception from any photo ends the whole sequence, so photos after it are
                    // not uploaded; the dialog still closes and the view is refreshed.
                    hideProgress();
                    ToastHelper.makeToast(this, getString(R.string.my_listing_images_upload_error));
                    showImage(selectedPosition);
                }, () -> {
                    hideProgress();
                    showImage(selectedPosition);
                });
    }

    private void showProgress(String message) {
        // Any dialog still showing is dismissed first, so it is not left on screen when the field
        // is overwritten.
        hideProgress();
        progressDialog = AlertProgressBar.getDialog(this, message);
        progressDialog.show();
    }

    /**
     * Safe to call when no dialog was ever created or the dialog is already closed.
     */
    private void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
