/*
 * Binds a ReblastDetailViewModel to a footer LinearLayout, whose visibility follows the model's
 * commentLoadingIndicator field. Setting the model or a change to that field sets bits in
 * mDirtyFlags and requests a rebind. executeBindings then consumes the bits, re-registers the
 * field and applies the integer as the root's visibility. The static inflate and bind factories
 * build the binding after checking the layout tag.
 */
package com.evneno.reblasts.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.evneno.reblasts.R;
import com.evneno.reblasts.ViewModel.MainScreen.NewsFeed.ReblastDetailViewModel;

public class FooterLoadingBinding extends ViewDataBinding  {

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
    private final LinearLayout mboundView0;
    // variables
    @Nullable
    private ReblastDetailViewModel mReblastDetailVM;

    public FooterLoadingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observed slots are used: 0 for commentLoadingIndicator and 1 for the model.
        super(bindingComponent, root, 2);
        // Only one view is mapped, the root LinearLayout at index 0, and it is also the view whose
        // visibility gets bound.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is flag 2, which neither slot uses. It falls inside the 0x7 mask, so a full
                // invalidate reapplies the visibility.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 20 is the id of the reblastDetailVM variable
        if (20 == variableId) {
            // The cast throws ClassCastException if a value of another type is passed under id 20.
            setReblastDetailVM((ReblastDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setReblastDetailVM(@Nullable ReblastDetailViewModel ReblastDetailVM) {
        // Slot 1 listens on the model itself. Replacing or clearing the model drops the listener
        // from the old one.
        updateRegistration(1, ReblastDetailVM);
        this.mReblastDetailVM = ReblastDetailVM;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Reports to observers of this binding that property id 20, the reblastDetailVM variable,
        // changed.
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Nullable
    public ReblastDetailViewModel getReblastDetailVM() {
        return mReblastDetailVM;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 maps to dirty bit 0x1 and slot 1 to 0x2. Any other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeReblastDetailVMCommentLoadingIndicator((ObservableField<Integer>) object, fieldId);
            case 1 :
                return onChangeReblastDetailVM((ReblastDetailViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeReblastDetailVMCommentLoadingIndicator(ObservableField<Integer> ReblastDetailVMCommentLoadingIndicator, int fieldId) {
        // Only a whole-object change (fieldId 0, as sent by ObservableField.set) marks the
        // indicator dirty. Other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeReblastDetailVM(ReblastDetailViewModel ReblastDetailVM, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and reset together under the lock, so a change that arrives
            // during binding schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer reblastDetailVMCommentLoadingIndicatorGet = null;
        int reblastDetailVMCommentLoadingIndicatorGetBoxed = 0;
        com.evneno.reblasts.ViewModel.MainScreen.NewsFeed.ReblastDetailViewModel reblastDetailVM = mReblastDetailVM;
        androidx.databinding.ObservableField<java.lang.Integer> reblastDetailVMCommentLoadingIndicator = null;

        // 0x7 covers every flag, so any change, whether to the field, the model or invalidate,
        // re-reads the indicator.
        if ((dirtyFlags & 0x7L) != 0) {


                if (reblastDetailVM != null) {
                    // read ReblastDetailVM.commentLoadingIndicator
                    reblastDetailVMCommentLoadingIndicator = reblastDetailVM.commentLoadingIndicator;
                }
                // Registers even a null field, so a model swap moves the listener from the old
                // field to the new one.
                updateRegistration(0, reblastDetailVMCommentLoadingIndicator);


                // With no model or a null value, safeUnbox gives 0, which setVisibility treats as
                // VISIBLE, so the footer shows until a value is set.
                if (reblastDetailVMCommentLoadingIndicator != null) {
                    // read ReblastDetailVM.commentLoadingIndicator.get()
                    reblastDetailVMCommentLoadingIndicatorGet = reblastDetailVMCommentLoadingIndicator.get();
                }
                // read safeUnbox(ReblastDetailVM.commentLoadingIndicator.get())
                reblastDetailVMCommentLoadingIndicatorGetBoxed = androidx.databinding.ViewDataBinding.safeUnbox(reblastDetailVMCommentLoadingIndicatorGet);
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // The integer is passed straight to setVisibility, so the field must hold a View
            // visibility constant such as GONE.
            this.mboundView0.setVisibility(reblastDetailVMCommentLoadingIndicatorGetBoxed);
        }
    }

    @NonNull
    public static FooterLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FooterLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FooterLoadingBinding) DataBindingUtil.inflate(inflater, R.layout.footer_loading, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FooterLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FooterLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and binds the result, which goes through the tag check below.
        return bind(inflater.inflate(R.layout.footer_loading, null, false), bindingComponent);
    }
    @NonNull
    public static FooterLoadingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FooterLoadingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view that does not carry this layout's generated root tag by throwing a
        // RuntimeException.
        if (!"layout/footer_loading_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FooterLoadingBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ReblastDetailVM.commentLoadingIndicator
        flag 1 (0x2L): ReblastDetailVM
        flag 2 (0x4L): null
    flag mapping end*/
}
