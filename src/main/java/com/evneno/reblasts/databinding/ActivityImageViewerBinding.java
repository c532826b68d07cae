/*
 * Connects an image viewer view model to the RecyclerView of the activity_image_viewer layout. A
 * change in one of the model's registered observables sets a dirty bit and schedules a rebind.
 * executeBindings then reads only the values behind the set bits and passes them to the list
 * through MyBindingAdapter. All reads and writes of the dirty bits happen under the binding's own
 * lock, so a change that arrives during a pass is kept for the next pass. The toolbar is exposed
 * by id but takes no bound values. Instances come from inflate or bind, which check the root's
 * layout tag first.
 */
package com.evneno.reblasts.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.BaseObservable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evneno.reblasts.MyDataBinding.ItemBinder;
import com.evneno.reblasts.MyDataBinding.MyBindingAdapter;
import com.evneno.reblasts.R;
import com.evneno.reblasts.ViewModel.MainScreen.Listing.ImageViewModel;
import com.evneno.reblasts.ViewModel.MainScreen.Listing.ImageViewerViewModel;

/**
 * Binds activity_image_viewer to the single variable imageViewerVM. Observable slots 0 to 4 are
 * layoutManager, imageItemList, snapEnable, selectedPosition and the view model itself, and dirty
 * bits 0 to 4 follow the same order; bit 5 (0x20) forces a full rebind.
 */
public class ActivityImageViewerBinding extends ViewDataBinding  {

    /**
     * Null because the layout includes no other layouts, so mapBindings has no included bindings
     * to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The toolbar carries no binding tag, so it is found by its id and stored at index 2 of
        // the array that mapBindings fills.
        sViewsWithIds.put(R.id.toolbar, 2);
    }
    @NonNull
    public final Toolbar toolbar;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final RecyclerView mboundView1;
    // variables
    @Nullable
    private ImageViewerViewModel mImageViewerVM;

    public ActivityImageViewerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 sizes the base class's table of listeners, which is indexed by the slot numbers
        // passed to updateRegistration below.
        super(bindingComponent, root, 5);
        // 0 is the root LinearLayout, 1 the RecyclerView (tagged), 2 the toolbar (by id).
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the lookup tags frees these views' tags; setRootTag then attaches this binding
        // to the root, which is how DataBindingUtil.getBinding finds it.
        this.mboundView0.setTag(null);
        this.mboundView1 = (RecyclerView) bindings[1];
        this.mboundView1.setTag(null);
        this.toolbar = (Toolbar) bindings[2];
        setRootTag(root);
        // Because every branch mask in executeBindings contains 0x20, the first pass runs all five
        // setters even with no view model: a null layout manager, a null list and adapter source,
        // false for snap and 0 for the position.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every write to mDirtyFlags takes this lock, which matches the snapshot-and-clear in
        // executeBindings.
        synchronized(this) {
                // Bit 5 (0x20) is part of every mask tested in executeBindings.
                mDirtyFlags = 0x20L;
        }
        // The rebind is scheduled, not run here; several invalidations before it runs merge into
        // one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones start value before the first
            // pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 21 is the binding id of imageViewerVM
        if (21 == variableId) {
            setImageViewerVM((ImageViewerViewModel) variable);
        }
        else {
            // False tells the caller that this layout does not declare the given variable.
            variableSet = false;
        }
            return variableSet;
    }

    public void setImageViewerVM(@Nullable ImageViewerViewModel ImageViewerVM) {
        // Moves the listener in slot 4 from the old view model to the new one; passing null only
        // removes it.
        updateRegistration(4, ImageViewerVM);
        this.mImageViewerVM = ImageViewerVM;
        synchronized(this) {
            // Bit 4 (0x10) is in all five masks, so a new view model refreshes every binding.
            mDirtyFlags |= 0x10L;
        }
        // Reports the change to observers of this binding itself, under the same id that
        // setVariable accepts.
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Nullable
    public ImageViewerViewModel getImageViewerVM() {
        return mImageViewerVM;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. A true return tells the base class
        // that a bit was set, and the base class then requests a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeImageViewerVMLayoutManager((ObservableField<RecyclerView.LayoutManager>) object, fieldId);
            case 1 :
                return onChangeImageViewerVMImageItemList((ObservableList<BaseObservable>) object, fieldId);
            case 2 :
                return onChangeImageViewerVMSnapEnable((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeImageViewerVMSelectedPosition((ObservableInt) object, fieldId);
            case 4 :
                return onChangeImageViewerVM((ImageViewerViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeImageViewerVMLayoutManager(ObservableField<RecyclerView.LayoutManager> ImageViewerVMLayoutManager, int fieldId) {
        // Field id 0 is the whole-object change that ObservableField.set reports; any other id is
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeImageViewerVMImageItemList(ObservableList<BaseObservable> ImageViewerVMImageItemList, int fieldId) {
        // For the list slot, every add, remove, move or replace arrives here as field id 0, so any
        // list change sets bit 1.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeImageViewerVMSnapEnable(ObservableBoolean ImageViewerVMSnapEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeImageViewerVMSelectedPosition(ObservableInt ImageViewerVMSelectedPosition, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only a whole-object change of the view model counts. Per-property notifications from the
     * model are not watched here; its fields are watched through slots 0 to 3.
     */
    private boolean onChangeImageViewerVM(ImageViewerViewModel ImageViewerVM, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits together means a change that arrives after this point sets
        // a fresh bit and a new rebind, instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<RecyclerView.LayoutManager> ImageViewerVMLayoutManager = null;
        RecyclerView.LayoutManager ImageViewerVMLayoutManagerGet = null;
        ObservableList<BaseObservable> ImageViewerVMImageItemList = null;
        ObservableBoolean ImageViewerVMSnapEnable = null;
        boolean ImageViewerVMSnapEnableGet = false;
        ObservableInt ImageViewerVMSelectedPosition = null;
        int ImageViewerVMSelectedPositionGet = 0;
        ItemBinder<ImageViewModel> ImageViewerVMImageItemView = null;
        // The field is read once, so a setImageViewerVM call during the pass cannot mix two models
        // in one pass.
        ImageViewerViewModel ImageViewerVM = mImageViewerVM;

        // 0x3f covers all six bits; if none is set, nothing below runs.
        if ((dirtyFlags & 0x3fL) != 0) {

            // 0x30 is the view model or a full rebind: the item layout is reread only then.
            if ((dirtyFlags & 0x30L) != 0) {

                if (ImageViewerVM != null) {
                    // read ImageViewerVM.imageItemView()
                    ImageViewerVMImageItemView = ImageViewerVM.imageItemView();
                }
            }
            // Example: if only the layout manager changed, the bits are 0x1. Then 0x31 matches but
            // 0x30 does not, so imageItemView is not reread and the adapter is not set again.
            if ((dirtyFlags & 0x31L) != 0) {

                if (ImageViewerVM != null) {
                    // read ImageViewerVM.layoutManager
                    ImageViewerVMLayoutManager = ImageViewerVM.layoutManager;
                }
                // Re-registering moves slot 0's listener to the current field, or drops it when
                // there is no view model.
                updateRegistration(0, ImageViewerVMLayoutManager);

                // With no model or no field, null is what setLayoutManager receives below.
                if (ImageViewerVMLayoutManager != null) {
                    // read ImageViewerVM.layoutManager.get()
                    ImageViewerVMLayoutManagerGet = ImageViewerVMLayoutManager.get();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                if (ImageViewerVM != null) {
                    // read ImageViewerVM.imageItemList
                    ImageViewerVMImageItemList = ImageViewerVM.imageItemList;
                }
                // The list's contents are not read here; the ObservableList itself goes to
                // setItems.
                updateRegistration(1, ImageViewerVMImageItemList);
            }
            if ((dirtyFlags & 0x34L) != 0) {

                if (ImageViewerVM != null) {
                    // read ImageViewerVM.snapEnable
                    ImageViewerVMSnapEnable = ImageViewerVM.snapEnable;
                }
                updateRegistration(2, ImageViewerVMSnapEnable);

                // Without a model or field, snapping gets false and the position gets 0, the
                // defaults declared above.
                if (ImageViewerVMSnapEnable != null) {
                    // read ImageViewerVM.snapEnable.get()
                    ImageViewerVMSnapEnableGet = ImageViewerVMSnapEnable.get();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                if (ImageViewerVM != null) {
                    // read ImageViewerVM.selectedPosition
                    ImageViewerVMSelectedPosition = ImageViewerVM.selectedPosition;
                }
                updateRegistration(3, ImageViewerVMSelectedPosition);

                if (ImageViewerVMSelectedPosition != null) {
                    // read ImageViewerVM.selectedPosition.get()
                    ImageViewerVMSelectedPositionGet = ImageViewerVMSelectedPosition.get();
                }
            }
        }
        // The layout manager is applied first, so the scroll to the selected position below has
        // one to work with.
        if ((dirtyFlags & 0x31L) != 0) {

            this.mboundView1.setLayoutManager(ImageViewerVMLayoutManagerGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // Runs before the adapter is set when both bits are set in the same pass.
            MyBindingAdapter.setItems(this.mboundView1, ImageViewerVMImageItemList);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            MyBindingAdapter.setAdapterWithCommand(this.mboundView1, ImageViewerVMImageItemView, null);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            MyBindingAdapter.setSnapEnable(this.mboundView1, ImageViewerVMSnapEnableGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // Comes last, after the items and adapter of the same pass have been applied.
            MyBindingAdapter.setSelectedPosition(this.mboundView1, ImageViewerVMSelectedPositionGet);
        }
    }

    @NonNull
    public static ActivityImageViewerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The overloads without a component use DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityImageViewerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil creates the binding for this layout id and returns it typed by the cast.
        return (ActivityImageViewerBinding) DataBindingUtil.inflate(inflater, R.layout.activity_image_viewer, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityImageViewerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityImageViewerBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no parent supplies layout params; bind then checks the tag.
        return bind(inflater.inflate(R.layout.activity_image_viewer, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityImageViewerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityImageViewerBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from any other layout fails here with a RuntimeException that shows the tag it
        // found.
        if (!"layout/activity_image_viewer_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityImageViewerBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ImageViewerVM.layoutManager
        flag 1 (0x2L): ImageViewerVM.imageItemList
        flag 2 (0x4L): ImageViewerVM.snapEnable
        flag 3 (0x8L): ImageViewerVM.selectedPosition
        flag 4 (0x10L): ImageViewerVM
        flag 5 (0x20L): null
    flag mapping end*/
}
