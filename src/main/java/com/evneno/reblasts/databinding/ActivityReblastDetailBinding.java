/*
 * Binds the reblast detail screen's views to a ReblastDetailViewModel through the androidx data
 * binding runtime. Each observable field of the view model that the layout reads is registered
 * under its own local id, and a change to it sets one bit in a shared dirty mask under a lock. On
 * the next pass, executeBindings snapshots and clears that mask, re-reads only the values whose
 * bits are set, and pushes them into the views. The comment box's text also flows back into the
 * view model through an inverse listener, which makes that binding two-way. Instances come from
 * the static inflate and bind factories, and setReblastDetailVM supplies the model.
 */
package com.evneno.reblasts.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.evneno.reblasts.MyDataBinding.ItemBinder;
import com.evneno.reblasts.MyDataBinding.ReplyCommand;
import com.evneno.reblasts.R;
import com.evneno.reblasts.ViewModel.MainScreen.NewsFeed.ReblastDetailViewModel;

/**
 * The bit for each observed value is listed in the flag mapping at the end of the class. Bit
 * 0x10000 is the one invalidateAll sets, and every read and apply mask includes it, so a full
 * rebind refreshes every view.
 */
public class ActivityReblastDetailBinding extends ViewDataBinding {
    /**
     * No include layouts are merged into this layout, so mapBindings is given null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that carry no binding expression to fixed slots 8 to 12 of the array
     * built by mapBindings. Views with expressions fill slots 0 to 7 through their binding tags
     * instead.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The slot numbers here must match the casts in the constructor. For example, slot 8 is
        // read back as attachmentsRecyclerView.
        sViewsWithIds.put(R.id.attachments_recycler_view, 8);
        sViewsWithIds.put(R.id.reblastDetailCoordinatorLayout, 9);
        sViewsWithIds.put(R.id.reblastDetailToolbar, 10);
        sViewsWithIds.put(R.id.na_error_image, 11);
        sViewsWithIds.put(R.id.return_feed_btn, 12);
    }
    // views
    @NonNull
    public final com.joanzapata.iconify.widget.IconButton attachButton;
    /**
     * Filled from slot 8 but never bound, so it keeps whatever the layout file gives it.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView attachmentsRecyclerView;
    @NonNull
    public final com.joanzapata.iconify.widget.IconTextView button2;
    @NonNull
    public final android.widget.EditText commnetEditText;
    @NonNull
    public final android.widget.ImageView naErrorImage;
    @NonNull
    public final android.widget.LinearLayout postCommentBox;
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout reblastDetailCoordinatorLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView reblastDetailRecyclerView;
    @NonNull
    public final androidx.appcompat.widget.Toolbar reblastDetailToolbar;
    @NonNull
    public final android.widget.LinearLayout reblastNotFoundLayout;
    @NonNull
    public final android.widget.Button returnFeedBtn;
    @NonNull
    public final android.widget.RelativeLayout rootReblastDetail;
    @NonNull
    public final android.widget.ImageView viewTracker;
    // variables
    @Nullable
    private ReblastDetailViewModel mReblastDetailVM;
    // listeners
    private OnClickListenerImpl mReblastDetailVMPostOnClickAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers
    private InverseBindingListener commnetEditTextandroidTextAttrChanged = new InverseBindingListener() {
        // Runs when the comment EditText's text changes, and copies the current text into
        // ReblastDetailVM.commentText. That write sets dirty bit 0x20, which leads to
        // TextViewBindingAdapter.setText on the same EditText. The adapter returns early when the
        // text is unchanged, so the echo does not loop.
        @Override
        public void onChange() {
            // Inverse of ReblastDetailVM.commentText.onChange()
            //         is ReblastDetailVM.commentText.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(commnetEditText);
            // ReblastDetailVM
            com.evneno.reblasts.ViewModel.MainScreen.NewsFeed.ReblastDetailViewModel reblastDetailVM = mReblastDetailVM;
            // ReblastDetailVM != null
            boolean reblastDetailVMJavaLangObjectNull = false;
            // ReblastDetailVM.commentText
            androidx.databinding.ObservableField<java.lang.String> reblastDetailVMCommentText = null;
            // ReblastDetailVM != null
            reblastDetailVMJavaLangObjectNull = (reblastDetailVM) != (null);
            // With no view model bound, the typed text is dropped rather than stored.
            if (reblastDetailVMJavaLangObjectNull) {



                // The field is read again on every keystroke, so a view model swapped in later
                // receives the text without re-registering this listener.
                reblastDetailVMCommentText = reblastDetailVM.commentText;

                if (reblastDetailVMCommentText != null) {
                    // getTextString gives the text as a String, so the cast only fixes the type
                    // for set.
                    reblastDetailVMCommentText.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // old value for binder
    private long mDirtyFlags = -1L;

    /**
     * The dirty mask begins at -1L, all bits set, and holds that value until invalidateAll at the
     * end of this constructor narrows it to 0x10000.
     */
    public ActivityReblastDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {

        // The 16 passed to the superclass is the number of local observable ids, 0 to 15, that
        // updateRegistration and onFieldChange use.
        super(bindingComponent, root, 16);
        // Walks the view tree once and returns 13 slots: tagged views in 0 to 7 and the views in
        // sViewsWithIds in 8 to 12.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.attachButton = (com.joanzapata.iconify.widget.IconButton) bindings[3];
        // Clearing the binding tag on each bound view leaves only the root tagged, and setRootTag
        // below ties this binding to the root.
        this.attachButton.setTag(null);
        this.attachmentsRecyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[8];
        this.button2 = (com.joanzapata.iconify.widget.IconTextView) bindings[4];
        this.button2.setTag(null);
        this.commnetEditText = (android.widget.EditText) bindings[5];
        this.commnetEditText.setTag(null);
        this.naErrorImage = (android.widget.ImageView) bindings[11];
        this.postCommentBox = (android.widget.LinearLayout) bindings[2];
        this.postCommentBox.setTag(null);
        this.reblastDetailCoordinatorLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[9];
        this.reblastDetailRecyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[6];
        this.reblastDetailRecyclerView.setTag(null);
        this.reblastDetailToolbar = (androidx.appcompat.widget.Toolbar) bindings[10];
        this.reblastNotFoundLayout = (android.widget.LinearLayout) bindings[7];
        this.reblastNotFoundLayout.setTag(null);
        this.returnFeedBtn = (android.widget.Button) bindings[12];
        this.rootReblastDetail = (android.widget.RelativeLayout) bindings[0];
        this.rootReblastDetail.setTag(null);
        this.viewTracker = (android.widget.ImageView) bindings[1];
        this.viewTracker.setTag(null);
        setRootTag(root);
        // Schedules the first full pass, so the views are filled without waiting for any variable
        // to change.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with the single full-rebind bit. Every apply mask
                // contains 0x10000, so nothing is skipped.
                mDirtyFlags = 0x10000L;
        }
        // requestRebind defers executeBindings to a later frame, so several changes made together
        // coalesce into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including the full-rebind bit after construction and
            // before the first executeBindings.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 20 belongs to this layout. Any other id returns false, so a caller
        // setting variables generically can tell it was ignored.
        if (20 == variableId) {
            setReblastDetailVM((ReblastDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setReblastDetailVM(@Nullable ReblastDetailViewModel ReblastDetailVM) {
        // Watches the view model object itself under local id 3. A whole-object change
        // notification from it then sets bit 0x8.
        updateRegistration(3, ReblastDetailVM);
        this.mReblastDetailVM = ReblastDetailVM;
        synchronized(this) {
            // Bit 0x8 is in every read mask in executeBindings, so a new model makes every
            // property be re-read and re-registered against the new instance.
            mDirtyFlags |= 0x8L;
        }
        // Lets anything observing this binding's own properties learn that the model variable
        // changed.
        notifyPropertyChanged(20);
        // The rebind is requested after the field and the dirty bit are set, so the coming pass
        // sees the new model.
        super.requestRebind();
    }
    @Nullable
    public ReblastDetailViewModel getReblastDetailVM() {
        // Returns the bound view model, or null before setReblastDetailVM runs or after it is
        // given null.
        return mReblastDetailVM;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration. Cases 0 to 15 match the flag mapping
        // bit for bit, so id n sets bit 1 << n. For example, id 5 is commentText and sets 0x20.
        switch (localFieldId) {
            case 0 :
                return onChangeReblastDetailVMReblastNotFoundVisibility((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeReblastDetailVMPostBtnTextColor((androidx.databinding.ObservableField<android.content.res.ColorStateList>) object, fieldId);
            case 2 :
                return onChangeReblastDetailVMCommentContainerVisibility((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeReblastDetailVM((com.evneno.reblasts.ViewModel.MainScreen.NewsFeed.ReblastDetailViewModel) object, fieldId);
            case 4 :
                return onChangeReblastDetailVMPostButtonText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeReblastDetailVMCommentText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeReblastDetailVMLayoutManager((androidx.databinding.ObservableField<androidx.recyclerview.widget.RecyclerView.LayoutManager>) object, fieldId);
            case 7 :
                return onChangeReblastDetailVMCommentItemList((androidx.databinding.ObservableList<androidx.databinding.BaseObservable>) object, fieldId);
            case 8 :
                return onChangeReblastDetailVMHeaderGet((androidx.databinding.BaseObservable) object, fieldId);
            case 9 :
                return onChangeReblastDetailVMFooter((androidx.databinding.ObservableField<androidx.databinding.BaseObservable>) object, fieldId);
            case 10 :
                return onChangeReblastDetailVMViewTrackerURL((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeReblastDetailVMAttachmentBtnTextColor((androidx.databinding.ObservableField<android.content.res.ColorStateList>) object, fieldId);
            case 12 :
                return onChangeReblastDetailVMHeader((androidx.databinding.ObservableField<androidx.databinding.BaseObservable>) object, fieldId);
            case 13 :
                return onChangeReblastDetailVMFooterGet((androidx.databinding.BaseObservable) object, fieldId);
            case 14 :
                return onChangeReblastDetailVMEnablePostButton((androidx.databinding.ObservableBoolean) object, fieldId);
            case 15 :
                return onChangeReblastDetailVMEnableHideKeyboard((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        // Any id outside 0 to 15 is ignored and causes no rebind.
        return false;
    }
    private boolean onChangeReblastDetailVMReblastNotFoundVisibility(androidx.databinding.ObservableField<java.lang.Integer> ReblastDetailVMReblastNotFoundVisibility, int fieldId) {
        // Only a notification carrying BR._all marks the value dirty. A notification for a
        // specific property id returns false and schedules nothing.
        if (fieldId == com.evneno.reblasts.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells the runtime the change matters, so it requests a rebind to pick
            // up the new bit.
            return true;
        }
        // Each handler below repeats this shape and differs only in the bit it sets, which is 1
        // shifted left by the handler's local id.
        return false;
    }
    private boolean onChangeReblastDetailVMPostBtnTextColor(androidx.databinding.ObservableField<android.content.res.ColorStateList> ReblastDetailVMPostBtnTextColor, int fieldId) {
        if (fieldId == com.evneno.reblasts.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeReblastDetailVMCommentContainerVisibility(androidx.databinding.ObservableField<java.lang.Integer> ReblastDetailVMCommentContainerVisibility, int fieldId) {
        if (fieldId == com.evneno.reblasts.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeReblastDetailVM(com.evneno.reblasts.ViewModel.MainScreen.NewsFeed.ReblastDetailViewModel ReblastDetailVM, int fieldId) {
        if (fieldId == com.evneno.reblasts.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeReblastDetailVMPostButtonText(androidx.databinding.ObservableField<java.lang.String> ReblastDetailVMPostButtonText, int fieldId) {
        if (fieldId == com.evneno.reblasts.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeReblastDetailVMCommentText(androidx.databinding.ObservableField<java.lang.String> ReblastDetailVMCommentText, int fieldId) {
        if (fieldId == com.evneno.reblasts.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeReblastDetailVMLayoutManager(androidx.databinding.ObservableField<androidx.recyclerview.widget.RecyclerView.LayoutManager> ReblastDetailVMLayoutManager, int fieldId) {
        if (fieldId == com.evneno.reblasts.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeReblastDetailVMCommentItemList(androidx.databinding.ObservableList<androidx.databinding.BaseObservable> ReblastDetailVMCommentItemList, int fieldId) {
        if (fieldId == com.evneno.reblasts.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeReblastDetailVMHeaderGet(androidx.databinding.BaseObservable ReblastDetailVMHeaderGet, int fieldId) {
        if (fieldId == com.evneno.reblasts.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeReblastDetailVMFooter(androidx.databinding.ObservableField<androidx.databinding.BaseObservable> ReblastDetailVMFooter, int fieldId) {
        if (fieldId == com.evneno.reblasts.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeReblastDetailVMViewTrackerURL(androidx.databinding.ObservableField<java.lang.String> ReblastDetailVMViewTrackerURL, int fieldId) {
        if (fieldId == com.evneno.reblasts.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeReblastDetailVMAttachmentBtnTextColor(androidx.databinding.ObservableField<android.content.res.ColorStateList> ReblastDetailVMAttachmentBtnTextColor, int fieldId) {
        if (fieldId == com.evneno.reblasts.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeReblastDetailVMHeader(androidx.databinding.ObservableField<androidx.databinding.BaseObservable> ReblastDetailVMHeader, int fieldId) {
        if (fieldId == com.evneno.reblasts.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeReblastDetailVMFooterGet(androidx.databinding.BaseObservable ReblastDetailVMFooterGet, int fieldId) {
        if (fieldId == com.evneno.reblasts.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeReblastDetailVMEnablePostButton(androidx.databinding.ObservableBoolean ReblastDetailVMEnablePostButton, int fieldId) {
        if (fieldId == com.evneno.reblasts.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeReblastDetailVMEnableHideKeyboard(androidx.databinding.ObservableBoolean ReblastDetailVMEnableHideKeyboard, int fieldId) {
        if (fieldId == com.evneno.reblasts.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The dirty bits are snapshotted and cleared under the same lock the change handlers use.
        // A change arriving while this method runs therefore sets fresh bits for the next pass
        // instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.content.res.ColorStateList reblastDetailVMPostBtnTextColorGet = null;
        com.joanzapata.iconify.widget.IconButton.OnClickListener reblastDetailVMPostAndroidViewViewOnClickListener = null;
        ReplyCommand<Boolean> reblastDetailVMEnableCommand = null;
        boolean reblastDetailVMEnablePostButtonGet = false;
        androidx.recyclerview.widget.RecyclerView.LayoutManager reblastDetailVMLayoutManagerGet = null;
        androidx.databinding.ObservableList<androidx.databinding.BaseObservable> reblastDetailVMCommentItemList = null;
        java.lang.String reblastDetailVMPostButtonTextGet = null;
        ItemBinder reblastDetailVMHeaderViewBinder = null;
        androidx.databinding.BaseObservable reblastDetailVMHeaderGet = null;
        boolean reblastDetailVMEnableHideKeyboardGetJavaLangBooleanFalse = false;
        java.lang.String reblastDetailVMViewTrackerURLGet = null;
        int reblastDetailVMReblastNotFoundVisibilityGetAndroidDatabindingViewDataBindingSafeUnboxReblastDetailVMReblastNotFoundVisibilityInt0 = 0;
        androidx.databinding.BaseObservable reblastDetailVMFooterGet = null;
        int reblastDetailVMCommentContainerVisibilityGetAndroidDatabindingViewDataBindingSafeUnboxReblastDetailVMCommentContainerVisibilityInt0 = 0;
        ItemBinder reblastDetailVMFooterViewBinder = null;
        java.lang.String reblastDetailVMCommentTextGet = null;
        ReplyCommand reblastDetailVMKeyboardHiddenSmoothScroller = null;
        android.content.res.ColorStateList reblastDetailVMAttachmentBtnTextColorGet = null;

        // The model is read once into a local, so every read in this pass uses the same instance
        // even if setReblastDetailVM runs meanwhile.
        com.evneno.reblasts.ViewModel.MainScreen.NewsFeed.ReblastDetailViewModel reblastDetailVM = mReblastDetailVM;
        ItemBinder reblastDetailVMCommentItemViewBinder = null;

        // 0x1ffff covers all 17 bits. Reading is split from applying so that every value is
        // fetched before any view is touched. A value whose block is skipped keeps its default,
        // and the matching apply step below is skipped too.
        if ((dirtyFlags & 0x1ffffL) != 0) {


            // 0x10009 is the full-rebind bit plus bit 0x8 for the model and bit 0x1 for
            // reblastNotFoundVisibility, so replacing the model re-reads this field.
            if ((dirtyFlags & 0x10009L) != 0) {

                    // read ReblastDetailVM.reblastNotFoundVisibility
                    androidx.databinding.ObservableField<java.lang.Integer> reblastDetailVMReblastNotFoundVisibility = null;
                    if (reblastDetailVM != null) {
                        // read ReblastDetailVM.reblastNotFoundVisibility
                        reblastDetailVMReblastNotFoundVisibility = reblastDetailVM.reblastNotFoundVisibility;
                    }
                    // Re-registering under id 0 moves the listener to the field of the current
                    // model. Passing null, when there is no model, drops the old listener.
                    updateRegistration(0, reblastDetailVMReblastNotFoundVisibility);


                    // read ReblastDetailVM.reblastNotFoundVisibility.get()
                    java.lang.Integer reblastDetailVMReblastNotFoundVisibilityGet = null;
                    if (reblastDetailVMReblastNotFoundVisibility != null) {
                        // A null Integer from get() reaches safeUnbox below and becomes 0, which
                        // equals View.VISIBLE. For example, a model whose field holds null leaves
                        // reblastNotFoundLayout shown.
                        reblastDetailVMReblastNotFoundVisibilityGet = reblastDetailVMReblastNotFoundVisibility.get();
                    }

                    // read ViewDataBinding.safeUnbox(ReblastDetailVM.reblastNotFoundVisibility.get())
                    reblastDetailVMReblastNotFoundVisibilityGetAndroidDatabindingViewDataBindingSafeUnboxReblastDetailVMReblastNotFoundVisibilityInt0 = ViewDataBinding.safeUnbox(reblastDetailVMReblastNotFoundVisibilityGet);
            }
            if ((dirtyFlags & 0x1000aL) != 0) {

                    // read ReblastDetailVM.postBtnTextColor
                    androidx.databinding.ObservableField<android.content.res.ColorStateList> reblastDetailVMPostBtnTextColor = null;
                    if (reblastDetailVM != null) {
                        // read ReblastDetailVM.postBtnTextColor
                        reblastDetailVMPostBtnTextColor = reblastDetailVM.postBtnTextColor;
                    }
                    updateRegistration(1, reblastDetailVMPostBtnTextColor);


                    // read ReblastDetailVM.postBtnTextColor.get()
                    if (reblastDetailVMPostBtnTextColor != null) {
                        reblastDetailVMPostBtnTextColorGet = reblastDetailVMPostBtnTextColor.get();
                    }
            }
            // 0x13308 joins the model bit with header (0x1000), footer (0x200), header.get()
            // (0x100) and footer.get() (0x2000). A change to any of them rebuilds every adapter
            // argument at once.
            if ((dirtyFlags & 0x13308L) != 0) {


                    // read ReblastDetailVM.headerView()
                    if (reblastDetailVM != null) {
                        reblastDetailVMHeaderViewBinder = reblastDetailVM.headerView();
                    }

                    // read ReblastDetailVM.footerView()
                    if (reblastDetailVM != null) {
                        reblastDetailVMFooterViewBinder = reblastDetailVM.footerView();
                    }

                    // read ReblastDetailVM.commentItemView()
                    if (reblastDetailVM != null) {
                        reblastDetailVMCommentItemViewBinder = reblastDetailVM.commentItemView();
                    }

                    // read ReblastDetailVM.footer
                    androidx.databinding.ObservableField<androidx.databinding.BaseObservable> reblastDetailVMFooter = null;
                    if (reblastDetailVM != null) {
                        // read ReblastDetailVM.footer
                        reblastDetailVMFooter = reblastDetailVM.footer;
                    }
                    // The footer field is registered before its value is read, so a later set on
                    // it reaches id 9.
                    updateRegistration(9, reblastDetailVMFooter);

                    // read ReblastDetailVM.header
                    androidx.databinding.ObservableField<androidx.databinding.BaseObservable> reblastDetailVMHeader = null;
                    if (reblastDetailVM != null) {
                        // read ReblastDetailVM.header
                        reblastDetailVMHeader = reblastDetailVM.header;
                    }
                    updateRegistration(12, reblastDetailVMHeader);
                    if (reblastDetailVMFooter != null) {
                        // read ReblastDetailVM.footer.get()
                        reblastDetailVMFooterGet = reblastDetailVMFooter.get();
                    }
                    // The footer object itself is also observed under id 13, so a change
                    // notification from inside the footer rebinds the adapter, not only replacing
                    // it. A null footer drops that listener.
                    updateRegistration(13, reblastDetailVMFooterGet);


                    // read ReblastDetailVM.header.get()
                    if (reblastDetailVMHeader != null) {
                        reblastDetailVMHeaderGet = reblastDetailVMHeader.get();
                    }
                    // The header value gets the same treatment under id 8, separate from the
                    // header field under id 12.
                    updateRegistration(8, reblastDetailVMHeaderGet);
            }
            // The comment box visibility follows the same rule as reblastNotFoundVisibility: a
            // null value or no model gives 0, which shows the box.
            if ((dirtyFlags & 0x1000cL) != 0) {

                    // read ReblastDetailVM.commentContainerVisibility
                    androidx.databinding.ObservableField<java.lang.Integer> reblastDetailVMCommentContainerVisibility = null;
                    if (reblastDetailVM != null) {
                        // read ReblastDetailVM.commentContainerVisibility
                        reblastDetailVMCommentContainerVisibility = reblastDetailVM.commentContainerVisibility;
                    }
                    updateRegistration(2, reblastDetailVMCommentContainerVisibility);


                    // read ReblastDetailVM.commentContainerVisibility.get()
                    java.lang.Integer reblastDetailVMCommentContainerVisibilityGet = null;
                    if (reblastDetailVMCommentContainerVisibility != null) {
                        reblastDetailVMCommentContainerVisibilityGet = reblastDetailVMCommentContainerVisibility.get();
                    }

                    // read ViewDataBinding.safeUnbox(ReblastDetailVM.commentContainerVisibility.get())
                    reblastDetailVMCommentContainerVisibilityGetAndroidDatabindingViewDataBindingSafeUnboxReblastDetailVMCommentContainerVisibilityInt0 = ViewDataBinding.safeUnbox(reblastDetailVMCommentContainerVisibilityGet);
            }
            if ((dirtyFlags & 0x10018L) != 0) {

                    // read ReblastDetailVM.postButtonText
                    androidx.databinding.ObservableField<java.lang.String> reblastDetailVMPostButtonText = null;
                    if (reblastDetailVM != null) {
                        // read ReblastDetailVM.postButtonText
                        reblastDetailVMPostButtonText = reblastDetailVM.postButtonText;
                    }
                    updateRegistration(4, reblastDetailVMPostButtonText);


                    // read ReblastDetailVM.postButtonText.get()
                    if (reblastDetailVMPostButtonText != null) {
                        reblastDetailVMPostButtonTextGet = reblastDetailVMPostButtonText.get();
                    }
            }
            if ((dirtyFlags & 0x10028L) != 0) {

                    // read ReblastDetailVM.commentText
                    androidx.databinding.ObservableField<java.lang.String> reblastDetailVMCommentText = null;
                    if (reblastDetailVM != null) {
                        // read ReblastDetailVM.commentText
                        reblastDetailVMCommentText = reblastDetailVM.commentText;
                    }
                    updateRegistration(5, reblastDetailVMCommentText);


                    // read ReblastDetailVM.commentText.get()
                    if (reblastDetailVMCommentText != null) {
                        reblastDetailVMCommentTextGet = reblastDetailVMCommentText.get();
                    }
            }
            // 0x10008 means only a full rebind or a new model. enableCommand and the click handler
            // are read as plain members without any observable registration.
            if ((dirtyFlags & 0x10008L) != 0) {



                    // With no model, both values stay null, so the click listener and the
                    // text-watcher command are cleared when applied.
                    if (reblastDetailVM != null) {
                        // read ReblastDetailVM.enableCommand
                        reblastDetailVMEnableCommand = reblastDetailVM.enableCommand;

                        // read ReblastDetailVM::postOnClick
                        reblastDetailVMPostAndroidViewViewOnClickListener = (((mReblastDetailVMPostOnClickAndroidViewViewOnClickListener == null) ? (mReblastDetailVMPostOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mReblastDetailVMPostOnClickAndroidViewViewOnClickListener).setValue(reblastDetailVM));
                    }
            }
            if ((dirtyFlags & 0x10048L) != 0) {

                    // read ReblastDetailVM.layoutManager
                    androidx.databinding.ObservableField<androidx.recyclerview.widget.RecyclerView.LayoutManager> reblastDetailVMLayoutManager = null;
                    if (reblastDetailVM != null) {
                        // read ReblastDetailVM.layoutManager
                        reblastDetailVMLayoutManager = reblastDetailVM.layoutManager;
                    }
                    updateRegistration(6, reblastDetailVMLayoutManager);


                    // read ReblastDetailVM.layoutManager.get()
                    if (reblastDetailVMLayoutManager != null) {
                        reblastDetailVMLayoutManagerGet = reblastDetailVMLayoutManager.get();
                    }
            }
            // commentItemList is registered under id 7, so list change notifications that arrive
            // with BR._all set bit 0x80 and push the list to setItems again.
            if ((dirtyFlags & 0x10088L) != 0) {

                    // read ReblastDetailVM.commentItemList
                    androidx.databinding.ObservableList<androidx.databinding.BaseObservable> reblastDetailVMCommentItemListJavaLangObjectNull = null;
                    if (reblastDetailVM != null) {
                        // read ReblastDetailVM.commentItemList
                        reblastDetailVMCommentItemListJavaLangObjectNull = reblastDetailVM.commentItemList;
                    }
                    // Registering before assignment keeps the listener on the list actually passed
                    // to setItems in this pass.
                    updateRegistration(7, reblastDetailVMCommentItemListJavaLangObjectNull);
                    reblastDetailVMCommentItemList = reblastDetailVMCommentItemListJavaLangObjectNull;
            }
            if ((dirtyFlags & 0x10408L) != 0) {

                    // read ReblastDetailVM.viewTrackerURL
                    androidx.databinding.ObservableField<java.lang.String> reblastDetailVMViewTrackerURL = null;
                    if (reblastDetailVM != null) {
                        // read ReblastDetailVM.viewTrackerURL
                        reblastDetailVMViewTrackerURL = reblastDetailVM.viewTrackerURL;
                    }
                    updateRegistration(10, reblastDetailVMViewTrackerURL);


                    // read ReblastDetailVM.viewTrackerURL.get()
                    if (reblastDetailVMViewTrackerURL != null) {
                        reblastDetailVMViewTrackerURLGet = reblastDetailVMViewTrackerURL.get();
                    }
            }
            if ((dirtyFlags & 0x10808L) != 0) {

                    // read ReblastDetailVM.attachmentBtnTextColor
                    androidx.databinding.ObservableField<android.content.res.ColorStateList> reblastDetailVMAttachmentBtnTextColor = null;
                    if (reblastDetailVM != null) {
                        // read ReblastDetailVM.attachmentBtnTextColor
                        reblastDetailVMAttachmentBtnTextColor = reblastDetailVM.attachmentBtnTextColor;
                    }
                    updateRegistration(11, reblastDetailVMAttachmentBtnTextColor);


                    // read ReblastDetailVM.attachmentBtnTextColor.get()
                    if (reblastDetailVMAttachmentBtnTextColor != null) {
                        reblastDetailVMAttachmentBtnTextColorGet = reblastDetailVMAttachmentBtnTextColor.get();
                    }
            }
            if ((dirtyFlags & 0x14008L) != 0) {

                    // read ReblastDetailVM.enablePostButton
                    androidx.databinding.ObservableBoolean reblastDetailVMEnablePostButton = null;
                    if (reblastDetailVM != null) {
                        // read ReblastDetailVM.enablePostButton
                        reblastDetailVMEnablePostButton = reblastDetailVM.enablePostButton;
                    }
                    updateRegistration(14, reblastDetailVMEnablePostButton);


                    // read ReblastDetailVM.enablePostButton.get()
                    if (reblastDetailVMEnablePostButton != null) {
                        reblastDetailVMEnablePostButtonGet = reblastDetailVMEnablePostButton.get();
                    }
            }
            // 0x18008 rereads both the enableHideKeyboard flag and the keyboardHidden command,
            // though only the flag is observed. A change to keyboardHidden alone is picked up only
            // with a new model or a full rebind.
            if ((dirtyFlags & 0x18008L) != 0) {

                    // read ReblastDetailVM.enableHideKeyboard
                    androidx.databinding.ObservableBoolean reblastDetailVMEnableHideKeyboard = null;
                    if (reblastDetailVM != null) {
                        // read ReblastDetailVM.enableHideKeyboard
                        reblastDetailVMEnableHideKeyboard = reblastDetailVM.enableHideKeyboard;
                    }
                    updateRegistration(15, reblastDetailVMEnableHideKeyboard);


                    // read ReblastDetailVM.enableHideKeyboard.get()
                    if (reblastDetailVMEnableHideKeyboard != null) {
                        // Stays false when the field or the model is null.
                        reblastDetailVMEnableHideKeyboardGetJavaLangBooleanFalse = reblastDetailVMEnableHideKeyboard.get();
                    }


                    // read ReblastDetailVM.keyboardHidden
                    if (reblastDetailVM != null) {
                        reblastDetailVMKeyboardHiddenSmoothScroller = reblastDetailVM.keyboardHidden;
                    }
            }
        }
        // Each apply test reuses the mask of the read block that produced the value, so a view is
        // written only when its inputs were refreshed in this same pass.
        if ((dirtyFlags & 0x10808L) != 0) {

            this.attachButton.setTextColor(reblastDetailVMAttachmentBtnTextColorGet);
        }
        if ((dirtyFlags & 0x14008L) != 0) {

            // button2 is enabled from enablePostButton and defaults to disabled when the model or
            // field is null.
            this.button2.setEnabled(reblastDetailVMEnablePostButtonGet);
        }
        if ((dirtyFlags & 0x10008L) != 0) {

            // A null listener, returned when there is no model, leaves button2 with no click
            // handler.
            this.button2.setOnClickListener(reblastDetailVMPostAndroidViewViewOnClickListener);
            // Passes the model's enableCommand to the project's text watcher adapter. The null
            // third argument stands for no second value for that adapter.
            com.evneno.reblasts.MyDataBinding.MyBindingAdapter.setTextWatcher(this.commnetEditText, reblastDetailVMEnableCommand, null);
        }
        if ((dirtyFlags & 0x10018L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.button2, reblastDetailVMPostButtonTextGet);
        }
        if ((dirtyFlags & 0x1000aL) != 0) {

            this.button2.setTextColor(reblastDetailVMPostBtnTextColorGet);
        }
        if ((dirtyFlags & 0x10028L) != 0) {

            // Skipped by TextViewBindingAdapter when the text already matches, which stops the
            // inverse listener's own write from resetting the cursor.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commnetEditText, reblastDetailVMCommentTextGet);
        }
        if ((dirtyFlags & 0x10000L) != 0) {

            // Attached only on the full-rebind bit, which the constructor sets, so the two-way
            // listener is installed once and is not re-added on each model change.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.commnetEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, commnetEditTextandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x1000cL) != 0) {

            // The visibility value is already unboxed, so a missing value arrives here as 0.
            this.postCommentBox.setVisibility(reblastDetailVMCommentContainerVisibilityGetAndroidDatabindingViewDataBindingSafeUnboxReblastDetailVMCommentContainerVisibilityInt0);
        }
        if ((dirtyFlags & 0x10048L) != 0) {

            this.reblastDetailRecyclerView.setLayoutManager(reblastDetailVMLayoutManagerGet);
        }
        if ((dirtyFlags & 0x10088L) != 0) {

            com.evneno.reblasts.MyDataBinding.MyBindingAdapter.setItems(this.reblastDetailRecyclerView, reblastDetailVMCommentItemList);
        }
        if ((dirtyFlags & 0x13308L) != 0) {

            // All six arguments come from the same 0x13308 block, so the adapter always gets a
            // consistent set of item, header and footer binders and values. Any of them can be
            // null when there is no model.
            com.evneno.reblasts.MyDataBinding.MyBindingAdapter.setAdapterWithHeaderFooter(this.reblastDetailRecyclerView, reblastDetailVMCommentItemViewBinder, reblastDetailVMHeaderViewBinder, reblastDetailVMHeaderGet, reblastDetailVMFooterViewBinder, reblastDetailVMFooterGet);
        }
        if ((dirtyFlags & 0x18008L) != 0) {

            com.evneno.reblasts.MyDataBinding.MyBindingAdapter.hideKeyboard(this.reblastDetailRecyclerView, reblastDetailVMEnableHideKeyboardGetJavaLangBooleanFalse, reblastDetailVMKeyboardHiddenSmoothScroller);
        }
        if ((dirtyFlags & 0x10009L) != 0) {

            // Shows or hides the not-found layout using the unboxed visibility value, 0 by
            // default.
            this.reblastNotFoundLayout.setVisibility(reblastDetailVMReblastNotFoundVisibilityGetAndroidDatabindingViewDataBindingSafeUnboxReblastDetailVMReblastNotFoundVisibilityInt0);
        }
        if ((dirtyFlags & 0x10408L) != 0) {

            // Hands the tracker URL, null when unset, to the project's image loader with null as
            // its third argument.
            com.evneno.reblasts.MyDataBinding.MyBindingAdapter.loadImage(this.viewTracker, reblastDetailVMViewTrackerURLGet, null);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Holds the model whose postOnClick handles clicks. One instance is created lazily and
         * reused on every rebind, with its target swapped through setValue.
         */
        private ReblastDetailViewModel value;
        public OnClickListenerImpl setValue(ReblastDetailViewModel value) {
            this.value = value;
            // Returns null for a null model, so the caller installs no listener rather than one
            // that has no target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view unchanged to the model's postOnClick.
            this.value.postOnClick(arg0); 
        }
    }
    @NonNull
    public static ActivityReblastDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component, so any custom adapters set through DataBindingUtil
        // apply.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityReblastDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into the given parent and builds this binding
        // through the normal binding lookup.
        return (ActivityReblastDetailBinding)androidx.databinding.DataBindingUtil.<ActivityReblastDetailBinding>inflate(inflater, com.evneno.reblasts.R.layout.activity_reblast_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityReblastDetailBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityReblastDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then binds the resulting root directly.
        return bind(inflater.inflate(com.evneno.reblasts.R.layout.activity_reblast_detail, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityReblastDetailBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityReblastDetailBinding bind(@NonNull android.view.View view, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // The root of this layout carries the tag layout/activity_reblast_detail_0. Any other
        // view, or one with no tag, throws, so the slot casts in the constructor never run on a
        // foreign layout.
        if (!"layout/activity_reblast_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // Construction maps the views and schedules the first full rebind, but nothing is bound to
        // a model until setReblastDetailVM is called.
        return new ActivityReblastDetailBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): ReblastDetailVM.reblastNotFoundVisibility
        flag 1 (0x2L): ReblastDetailVM.postBtnTextColor
        flag 2 (0x4L): ReblastDetailVM.commentContainerVisibility
        flag 3 (0x8L): ReblastDetailVM
        flag 4 (0x10L): ReblastDetailVM.postButtonText
        flag 5 (0x20L): ReblastDetailVM.commentText
        flag 6 (0x40L): ReblastDetailVM.layoutManager
        flag 7 (0x80L): ReblastDetailVM.commentItemList
        flag 8 (0x100L): ReblastDetailVM.header.get()
        flag 9 (0x200L): ReblastDetailVM.footer
        flag 10 (0x400L): ReblastDetailVM.viewTrackerURL
        flag 11 (0x800L): ReblastDetailVM.attachmentBtnTextColor
        flag 12 (0x1000L): ReblastDetailVM.header
        flag 13 (0x2000L): ReblastDetailVM.footer.get()
        flag 14 (0x4000L): ReblastDetailVM.enablePostButton
        flag 15 (0x8000L): ReblastDetailVM.enableHideKeyboard
        flag 16 (0x10000L): null
    flag mapping end*/
}
