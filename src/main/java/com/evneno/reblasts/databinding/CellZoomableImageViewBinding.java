/*
 * Binds an ImageViewModel to a card layout that holds a zoomable PhotoView and a download card.
 * The image URL and placeholder go through MyBindingAdapter.loadImage, and the model's visibility
 * field and click handler go to the download card. Setters and change callbacks only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * lock, reads the model's observable fields, re-registers them so later changes are heard, and
 * writes only the views whose bits were set. The static inflate and bind factories build the
 * binding, and bind first checks the root's layout tag.
 */
package com.evneno.reblasts.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.evneno.reblasts.R;
import com.evneno.reblasts.ViewModel.MainScreen.Listing.ImageViewModel;

public class CellZoomableImageViewBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final CardView downloadBtn;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final PhotoView mboundView1;
    // variables
    private OnClickListenerImpl mImageVMDownloadBtnClickAndroidViewViewOnClickListener;
    @Nullable
    private ImageViewModel mImageVM;

    public CellZoomableImageViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the number of observed slots, which are the local field ids 0 to 3 that
        // updateRegistration and onFieldChange use.
        super(bindingComponent, root, 4);
        // Three bound views come back by index: 0 is the root RelativeLayout, 1 is the PhotoView
        // and 2 is the download card.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.downloadBtn = (CardView) bindings[2];
        // Clears the tag that mapBindings used to find this view, so the view's tag is free again
        // once binding has located it.
        this.downloadBtn.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (PhotoView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Marks every binding dirty, so the first executeBindings writes the image, the listener
        // and the visibility even before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is flag 4, which no model field uses. Every mask in executeBindings
                // includes it (for example 0x10 & 0x17 = 0x10), so a full invalidate rewrites
                // every view.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true while any bit set by a setter, a field change or invalidateAll has not
            // yet been consumed by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 6 is the id of the imageVM variable
        if (6 == variableId) {
            // The cast throws ClassCastException if the value for this id is not an
            // ImageViewModel.
            setImageVM((ImageViewModel) variable);
        }
        else {
            // Returns false for any other id, which tells the caller this layout has no such
            // variable.
            variableSet = false;
        }
            return variableSet;
    }

    public void setImageVM(@Nullable ImageViewModel ImageVM) {
        // Slot 2 watches the model itself. Passing null or a new model removes the listener from
        // the previous one.
        updateRegistration(2, ImageVM);
        this.mImageVM = ImageVM;
        synchronized(this) {
            // 0x4 is part of all three masks in executeBindings, so a new model refreshes the
            // image, the click listener and the visibility together.
            mDirtyFlags |= 0x4L;
        }
        // Tells observers of this binding that property id 6, the imageVM variable, changed.
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public ImageViewModel getImageVM() {
        return mImageVM;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration and selects which dirty bit to set,
        // following the flag mapping at the bottom. Unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeImageVMImagePlaceHolder((ObservableField<Drawable>) object, fieldId);
            case 1 :
                return onChangeImageVMImageUrl((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeImageVM((ImageViewModel) object, fieldId);
            case 3 :
                return onChangeImageVMDownloadButtonVisibility((ObservableField<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeImageVMImagePlaceHolder(ObservableField<Drawable> ImageVMImagePlaceHolder, int fieldId) {
        // fieldId 0 is the whole-object change that ObservableField.set reports. Any other
        // property id is ignored and returns false, so no rebind happens.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeImageVMImageUrl(ObservableField<String> ImageVMImageUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only reacts when the whole model signals a change, and then re-reads all of its fields, the
     * same as when setImageVM is called.
     */
    private boolean onChangeImageVM(ImageViewModel ImageVM, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeImageVMDownloadButtonVisibility(ObservableField<Integer> ImageVMDownloadButtonVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared in one locked step. A change that arrives while the
            // views are being written sets new bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer imageVMDownloadButtonVisibilityGet = null;
        android.graphics.drawable.Drawable imageVMImagePlaceHolderGet = null;
        com.evneno.reblasts.ViewModel.MainScreen.Listing.ImageViewModel imageVM = mImageVM;
        java.lang.String imageVMImageUrlGet = null;
        OnClickListenerImpl imageVMDownloadBtnClickAndroidViewViewOnClickListener = null;
        androidx.databinding.ObservableField<android.graphics.drawable.Drawable> imageVMImagePlaceHolder = null;
        int imageVMDownloadButtonVisibilityGetBoxed = 0;
        androidx.databinding.ObservableField<java.lang.Integer> imageVMDownloadButtonVisibility = null;
        androidx.databinding.ObservableField<java.lang.String> imageVMImageUrl = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x17 covers the placeholder (0x1), the URL (0x2), the model (0x4) and invalidate
            // (0x10). A change to either field reloads the image using both current values.
            if ((dirtyFlags & 0x17L) != 0) {

                    if (imageVM != null) {
                        // read ImageVM.imagePlaceHolder
                        imageVMImagePlaceHolder = imageVM.imagePlaceHolder;
                        // read ImageVM.imageUrl
                        imageVMImageUrl = imageVM.imageUrl;
                    }
                    // Registration happens even when the field is null, so a swapped or removed
                    // field stops being watched and a new one starts.
                    updateRegistration(0, imageVMImagePlaceHolder);
                    updateRegistration(1, imageVMImageUrl);


                    if (imageVMImagePlaceHolder != null) {
                        // read ImageVM.imagePlaceHolder.get()
                        imageVMImagePlaceHolderGet = imageVMImagePlaceHolder.get();
                    }
                    if (imageVMImageUrl != null) {
                        // read ImageVM.imageUrl.get()
                        imageVMImageUrlGet = imageVMImageUrl.get();
                    }
            }
            // 0x14 is the model plus invalidate, because the listener depends only on which model
            // is set, not on its fields.
            if ((dirtyFlags & 0x14L) != 0) {

                    if (imageVM != null) {
                        // read ImageVM::downloadBtnClick
                        imageVMDownloadBtnClickAndroidViewViewOnClickListener = (((mImageVMDownloadBtnClickAndroidViewViewOnClickListener == null) ? (mImageVMDownloadBtnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mImageVMDownloadBtnClickAndroidViewViewOnClickListener).setValue(imageVM));
                    }
            }
            // 0x1c is the model, the visibility field and invalidate. With no model or a null
            // value, safeUnbox yields 0, which setVisibility treats as VISIBLE.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (imageVM != null) {
                        // read ImageVM.downloadButtonVisibility
                        imageVMDownloadButtonVisibility = imageVM.downloadButtonVisibility;
                    }
                    updateRegistration(3, imageVMDownloadButtonVisibility);


                    if (imageVMDownloadButtonVisibility != null) {
                        // read ImageVM.downloadButtonVisibility.get()
                        imageVMDownloadButtonVisibilityGet = imageVMDownloadButtonVisibility.get();
                    }
                    // read safeUnbox(ImageVM.downloadButtonVisibility.get())
                    imageVMDownloadButtonVisibilityGetBoxed = androidx.databinding.ViewDataBinding.safeUnbox(imageVMDownloadButtonVisibilityGet);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x14L) != 0) {

            // When the model is null the listener variable stays null, so any earlier click
            // handler is removed from the card.
            this.downloadBtn.setOnClickListener(imageVMDownloadBtnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            this.downloadBtn.setVisibility(imageVMDownloadButtonVisibilityGetBoxed);
        }
        if ((dirtyFlags & 0x17L) != 0) {

            // Both the URL and the placeholder are passed even when only one of them changed. With
            // no model, both are null.
            com.evneno.reblasts.MyDataBinding.MyBindingAdapter.loadImage(this.mboundView1, imageVMImageUrlGet, imageVMImagePlaceHolderGet);
        }
    }

    @NonNull
    public static CellZoomableImageViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CellZoomableImageViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil, which creates this binding for the layout and can
        // attach it to root.
        return (CellZoomableImageViewBinding) DataBindingUtil.inflate(inflater, R.layout.cell_zoomable_image_view, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static CellZoomableImageViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CellZoomableImageViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then binds the result through the tag check
        // in bind.
        return bind(inflater.inflate(R.layout.cell_zoomable_image_view, null, false), bindingComponent);
    }
    @NonNull
    public static CellZoomableImageViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CellZoomableImageViewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's generated tag. A view from any other layout fails here
        // with a RuntimeException.
        if (!"layout/cell_zoomable_image_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CellZoomableImageViewBinding(bindingComponent, view);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private ImageViewModel value;
        public OnClickListenerImpl setValue(ImageViewModel value) {
            this.value = value;
            // Returns null for a null model, so the card ends up with no listener rather than one
            // that has no target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the model currently set by setValue.
            this.value.downloadBtnClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ImageVM.imagePlaceHolder
        flag 1 (0x2L): ImageVM.imageUrl
        flag 2 (0x4L): ImageVM
        flag 3 (0x8L): ImageVM.downloadButtonVisibility
        flag 4 (0x10L): null
    flag mapping end*/
}
