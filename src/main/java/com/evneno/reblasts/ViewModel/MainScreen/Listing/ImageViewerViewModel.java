/*
 * Turns parallel lists of image URLs and names into one ImageViewModel per URL, all sharing one
 * download-button visibility. It exposes them to a horizontal, snapping list along with the
 * starting position, which is taken directly from selectedIndex.
 */
package com.evneno.reblasts.ViewModel.MainScreen.Listing;

import android.content.Context;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evneno.reblasts.MyDataBinding.ItemBinder;
import com.evneno.reblasts.MyDataBinding.ItemBinderBase;
import com.evneno.reblasts.R;

import java.util.List;

public class ImageViewerViewModel extends BaseObservable {
    final public ObservableList<BaseObservable> imageItemList = new ObservableArrayList<>();
    final public ObservableField<RecyclerView.LayoutManager> layoutManager = new ObservableField<>();
    final public ObservableBoolean snapEnable = new ObservableBoolean(true);
    final public ObservableInt selectedPosition = new ObservableInt();

    private Context context;
    private List<String> imageList;
    private List<String> imageNames;
    private int selectedIndex;

    public ImageViewerViewModel(Context context, List<String> imageList, List<String> imageNames, int selectedIndex, final boolean isDownloadButtonVisible) {
        this.context = context;
        this.imageList = imageList;
        this.imageNames = imageNames;
        this.selectedIndex = selectedIndex;
        this.layoutManager.set(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));

        final int downloadButtonVisibility = isDownloadButtonVisible ? View.VISIBLE : View.GONE;
        // The URL list sets the item count, and a shorter name list is padded with "". For
        // example, three URLs and two names give a third item named "", which then downloads under
        // a random UUID name. imageNames must be non-null because size() is called on it for every
        // item.
        for (int i =0; i < imageList.size();i++) {
            final ImageViewModel imageViewModel = new ImageViewModel(context, imageList.get(i));
            imageViewModel.setNameVisibility(imageNames.size() > i ? imageNames.get(i) : "", downloadButtonVisibility);
            imageItemList.add(imageViewModel);
        }

        selectedPosition.set(selectedIndex);
    }

    /**
     * Supplies the binder that places each ImageViewModel into the cell_zoomable_image_view
     * layout.
     */
    public ItemBinder<ImageViewModel> imageItemView() {
        return new ItemBinderBase<ImageViewModel>(6, R.layout.cell_zoomable_image_view);
    }
}
