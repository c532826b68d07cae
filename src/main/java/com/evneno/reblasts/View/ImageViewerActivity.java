/*
 * Full-screen image viewer that reads image strings, optional names, a starting index and a
 * download flag from its intent. It passes them to an ImageViewerViewModel bound to the layout,
 * and shows a titleless toolbar whose up arrow closes the screen.
 */
package com.evneno.reblasts.View;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evneno.reblasts.BR;
import com.evneno.reblasts.R;
import com.evneno.reblasts.ViewModel.MainScreen.Listing.ImageViewerViewModel;
import com.evneno.reblasts.databinding.ActivityImageViewerBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity for viewing images.
 */
public class ImageViewerActivity extends BaseActivity {
    /**
     * Intent keys that callers use to pass the viewer's inputs.
     */
    public static final String SELECTED_INDEX = "selected index";
    public static final String IMAGE_LIST = "image list";
    public static final String IMAGE_NAMES_LIST = "image names list";
    public static final String CAN_DOWNLOAD_IMAGE = "can_download";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    boolean canDownload;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The index defaults to 0 and is not range-checked here against the image list. The image
        // list itself is null when its extra is absent.
        int selectedIndex = getIntent().getIntExtra(SELECTED_INDEX, 0);
        ArrayList<String> imagesList = getIntent().getStringArrayListExtra(IMAGE_LIST);

        // The names list starts empty, so the view model gets a non-null list even without the
        // extra.
        List<String> imageNameList = new ArrayList<>();
        if (getIntent().hasExtra(IMAGE_NAMES_LIST))
            imageNameList.addAll(getIntent().getStringArrayListExtra(IMAGE_NAMES_LIST));

        // Downloading stays off unless the caller sets the flag to true.
        canDownload = getIntent().getBooleanExtra(CAN_DOWNLOAD_IMAGE, false);

        ImageViewerViewModel imageViewerViewModel = new ImageViewerViewModel(this, imagesList, imageNameList, selectedIndex, canDownload);


        ActivityImageViewerBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_image_viewer);
        binding.setVariable(BR.imageViewerVM, imageViewerViewModel);
        // Binding runs after the content view is set so the toolbar field is found in the inflated
        // layout.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The title is set to empty.
        getSupportActionBar().setTitle("");

    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation behaves like back.
        onBackPressed();
        return true;
    }


}
