/*
 * Connects one comment cell layout to a CommentViewModel and wires two click listeners back to the
 * model. The model's observable name, posted time, description, avatar URL and placeholder,
 * attachment URL, attachment visibility and text max width are pushed into six child views.
 * setCommentVM or setVariable stores the model and listens to it; executeBindings then reads each
 * observable field, registers on it and applies its value, so later changes to any field arrive
 * through onFieldChange. Each of the nine observed objects owns one bit of mDirtyFlags, and 0x200
 * means rebind everything. The change handlers set bits, and executeBindings recomputes and
 * reapplies only the groups whose masks meet the snapshot of those bits.
 */
package com.evneno.reblasts.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.evneno.reblasts.R;
import com.evneno.reblasts.ViewModel.MainScreen.NewsFeed.CommentViewModel;

public class CellCommentBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Only linearLayout2 is looked up by id, into slot 6; slots 0 to 5 are filled by
        // mapBindings without an id entry.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linearLayout2, 6);
    }

    // views
            @NonNull

            public final RoundedImageView imageViewProfile;
    @NonNull
    public final LinearLayout linearLayout2;
    /**
     * Views that receive bound values but have no id, so they are reachable only inside this
     * binding.
     */
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final ImageView mboundView4;
            @NonNull

            public final TextView textView;
    // variables
    @Nullable
    private CommentViewModel mCommentVM;
    /**
     * Listener objects are kept across rebinds and retargeted with setValue, so binding a new
     * model does not allocate new listeners.
     */
    private OnClickListenerImpl mCommentVMProfileOnClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mCommentVMAttachmentOnClickedAndroidViewViewOnClickListener;

    /**
     * Bits 0x1 to 0x100 belong to local field ids 0 to 8 and 0x200 to a full rebind. The initial
     * all-ones value is replaced by the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public CellCommentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the number of observable local fields, ids 0 to 8, matching the cases in
        // onFieldChange and the updateRegistration calls.
        super(bindingComponent, root, 9);
        // Seven slots: the root at 0, the bound views at 1 to 5 and linearLayout2 at 6;
        // setTag(null) clears each bound view's tag once it is mapped.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.imageViewProfile = (RoundedImageView) bindings[1];
        this.imageViewProfile.setTag(null);
        this.linearLayout2 = (LinearLayout) bindings[6];
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.textView = (TextView) bindings[5];
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x200 is set, but it lies inside every mask in executeBindings (0x203,
                // 0x281 and the rest), so every group is recomputed.
                mDirtyFlags = 0x200L;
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
        // 14 is the variable id for commentVM, the same id passed to notifyPropertyChanged in
        // setCommentVM; any other id is reported as not set.
        if (14 == variableId) {
            setCommentVM((CommentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCommentVM(@Nullable CommentViewModel CommentVM) {
        // Moves the slot-0 listener from the previous model to this one, so changes to the model
        // object itself reach onChangeCommentVM.
        updateRegistration(0, CommentVM);
        this.mCommentVM = CommentVM;
        synchronized(this) {
            // 0x1 is part of every group mask, so a new model refreshes all views; for example,
            // 0x1 & 0x211 is nonzero and reapplies the max width.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Nullable
    public CommentViewModel getCommentVM() {
        return mCommentVM;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches on the slot the observable was registered in by setCommentVM or
        // executeBindings; returning true tells the base class to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeCommentVM((CommentViewModel) object, fieldId);
            case 1 :
                return onChangeCommentVMNameField((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeCommentVMPostedTime((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeCommentVMAgentUrl((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeCommentVMCommentMaxWidth((ObservableInt) object, fieldId);
            case 5 :
                return onChangeCommentVMProfilePlaceHolder((ObservableField<Drawable>) object, fieldId);
            case 6 :
                return onChangeCommentVMAttachmentUrl((ObservableField<String>) object, fieldId);
            case 7 :
                return onChangeCommentVMDescription((ObservableField<String>) object, fieldId);
            case 8 :
                return onChangeCommentVMAttachmentImageVisibility((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a change of all properties, dirties the model; notifications carrying a
     * specific property id return false and change nothing.
     */
    private boolean onChangeCommentVM(CommentViewModel CommentVM, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Each handler below follows this pattern with its own bit: name 0x2, posted time 0x4, agent
     * URL 0x8, max width 0x10, placeholder 0x20, attachment URL 0x40, description 0x80, attachment
     * visibility 0x100.
     */
    private boolean onChangeCommentVMNameField(ObservableField<String> CommentVMNameField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCommentVMPostedTime(ObservableField<String> CommentVMPostedTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCommentVMAgentUrl(ObservableField<String> CommentVMAgentUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCommentVMCommentMaxWidth(ObservableInt CommentVMCommentMaxWidth, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCommentVMProfilePlaceHolder(ObservableField<Drawable> CommentVMProfilePlaceHolder, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCommentVMAttachmentUrl(ObservableField<String> CommentVMAttachmentUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCommentVMDescription(ObservableField<String> CommentVMDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCommentVMAttachmentImageVisibility(ObservableBoolean CommentVMAttachmentImageVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and zeroed under the lock, but views are updated outside it. A change
        // arriving during the pass therefore sets fresh bits and schedules another rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String commentVMNameFieldGet = null;
        java.lang.String commentVMPostedTimeGet = null;
        // Read once into a local; with a null model every value below keeps its default (null, 0
        // or false) and is still applied to the views.
        com.evneno.reblasts.ViewModel.MainScreen.NewsFeed.CommentViewModel commentVM = mCommentVM;
        com.evneno.reblasts.MyDataBinding.ReplyCommand<java.lang.String> commentVMMentionCommand = null;
        OnClickListenerImpl1 commentVMAttachmentOnClickedAndroidViewViewOnClickListner = null;
        java.lang.String commentVMDescriptionGet = null;
        android.graphics.drawable.Drawable commentVMProfilePlaceHolderGet = null;
        androidx.databinding.ObservableInt commentVMCommentMaxWidth = null;
        // Stays 0 when the model or its field is null, and setMaxWidth is then called with 0.
        int commentVMCommentMaxWidthGet = 0;
        java.lang.String commentVMAttachmentUrlGet = null;
        androidx.databinding.ObservableBoolean commentVMAttachmentImageVisibility = null;
        java.lang.String commentVMAgentUrlGet = null;
        OnClickListenerImpl commentVMProfileOnClickAndroidViewViewOnClickListener = null;
        androidx.databinding.ObservableField<android.graphics.drawable.Drawable> commentVMProfilePlaceHolder = null;
        boolean commentVMAttachmentImageVisibilityGet = false;
        androidx.databinding.ObservableField<java.lang.String> commentVMDescription = null;
        androidx.databinding.ObservableField<java.lang.String> commentVMNameField = null;
        androidx.databinding.ObservableField<java.lang.String> commentVMAttachmentUrl = null;
        androidx.databinding.ObservableField<java.lang.String> commentVMPostedTime = null;
        androidx.databinding.ObservableField<java.lang.String> commentVMAgentUrl = null;
        int commentVMAttachmentImageVisibilityViewVISIBLEViewGONE = 0;

        // 0x3ff covers bits 0x1 to 0x200, and each inner block recomputes only when its mask meets
        // the snapshot. Example: a nameField change gives 0x2, which meets 0x203 so the name is
        // reread, but 0x2 & 0x281 is 0 so the description is left alone.
        if ((dirtyFlags & 0x3ffL) != 0) {


            if ((dirtyFlags & 0x203L) != 0) {

                    if (commentVM != null) {
                        // read commentVM.nameField
                        commentVMNameField = commentVM.nameField;
                    }
                    // Registers slot 1 on the current field object, replacing any listener on a
                    // previous one; a null field just clears the registration.
                    updateRegistration(1, commentVMNameField);


                    if (commentVMNameField != null) {
                        // read commentVM.nameField.get()
                        commentVMNameFieldGet = commentVMNameField.get();
                    }
            }
            // mentionCommand is not observed, so it is reread only when the model or the
            // description changes (0x1 or 0x80).
            if ((dirtyFlags & 0x281L) != 0) {

                    if (commentVM != null) {
                        // read commentVM.description
                        commentVMDescription = commentVM.description;
                        // read commentVM.mentionCommand
                        commentVMMentionCommand = commentVM.mentionCommand;
                    }
                    updateRegistration(7, commentVMDescription);


                    if (commentVMDescription != null) {
                        // read commentVM.description.get()
                        commentVMDescriptionGet = commentVMDescription.get();
                    }
            }
            // setValue returns null for a null model, so the views get a null listener rather than
            // one that would forward to a missing model.
            if ((dirtyFlags & 0x201L) != 0) {

                    if (commentVM != null) {
                        // read (commentVM::profileOnClick)
                        commentVMProfileOnClickAndroidViewViewOnClickListener = (((mCommentVMProfileOnClickAndroidViewViewOnClickListener == null) ? (mCommentVMProfileOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mCommentVMProfileOnClickAndroidViewViewOnClickListener).setValue(commentVM));

                        // read (commentVM::attachmentOnClicked)
                        commentVMAttachmentOnClickedAndroidViewViewOnClickListner = (((mCommentVMAttachmentOnClickedAndroidViewViewOnClickListener == null) ? (mCommentVMAttachmentOnClickedAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mCommentVMAttachmentOnClickedAndroidViewViewOnClickListener).setValue(commentVM));
                    }
            }
            if ((dirtyFlags & 0x205L) != 0) {

                    if (commentVM != null) {
                        // read commentVM.postedTime
                        commentVMPostedTime = commentVM.postedTime;
                    }
                    updateRegistration(2, commentVMPostedTime);


                    if (commentVMPostedTime != null) {
                        // read commentVM.postedTime.get()
                        commentVMPostedTimeGet = commentVMPostedTime.get();
                    }
            }
            // Avatar URL and placeholder share one group because loadImage takes both; a change to
            // either (0x8 or 0x20) reloads the image with both values.
            if ((dirtyFlags & 0x229L) != 0) {

                    if (commentVM != null) {
                        // read commentVM.agentUrl
                        commentVMAgentUrl = commentVM.agentUrl;
                        // read commentVM.profilePlaceHolder
                        commentVMProfilePlaceHolder = commentVM.profilePlaceHolder;
                    }
                    updateRegistration(3, commentVMAgentUrl);
                    updateRegistration(5, commentVMProfilePlaceHolder);


                    if (commentVMAgentUrl != null) {
                        // read commentVM.agentUrl.get()
                        commentVMAgentUrlGet = commentVMAgentUrl.get();
                    }
                    if (commentVMProfilePlaceHolder != null) {
                        // read commentVM.profilePlaceHolder.get()
                        commentVMProfilePlaceHolderGet = commentVMProfilePlaceHolder.get();
                    }
            }
            if ((dirtyFlags & 0x211L) != 0) {

                    if (commentVM != null) {
                        // read commentVM.commentMaxWidth
                        commentVMCommentMaxWidth = commentVM.commentMaxWidth;
                    }
                    updateRegistration(4, commentVMCommentMaxWidth);


                    if (commentVMCommentMaxWidth != null) {
                        // read commentVM.commentMaxWidth.get()
                        commentVMCommentMaxWidthGet = commentVMCommentMaxWidth.get();
                    }
            }
            if ((dirtyFlags & 0x241L) != 0) {

                    if (commentVM != null) {
                        // read commentVM.attachmentUrl
                        commentVMAttachmentUrl = commentVM.attachmentUrl;
                    }
                    updateRegistration(6, commentVMAttachmentUrl);


                    if (commentVMAttachmentUrl != null) {
                        // read commentVM.attachmentUrl.get()
                        commentVMAttachmentUrlGet = commentVMAttachmentUrl.get();
                    }
            }
            // true maps to View.VISIBLE; false, including a null model or field, maps to
            // View.GONE.
            if ((dirtyFlags & 0x301L) != 0) {

                    if (commentVM != null) {
                        // read commentVM.attachmentImageVisibility
                        commentVMAttachmentImageVisibility = commentVM.attachmentImageVisibility;
                    }
                    updateRegistration(8, commentVMAttachmentImageVisibility);


                    if (commentVMAttachmentImageVisibility != null) {
                        // read commentVM.attachmentImageVisibility.get()
                        commentVMAttachmentImageVisibilityGet = commentVMAttachmentImageVisibility.get();
                    }
                if((dirtyFlags & 0x301L) != 0) {
                    if(commentVMAttachmentImageVisibilityGet) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read commentVM.attachmentImageVisibility.get() ? View.VISIBLE : View.GONE
                    commentVMAttachmentImageVisibilityViewVISIBLEViewGONE = ((commentVMAttachmentImageVisibilityGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Each block below uses the same mask as the block that computed its value, so a view is
        // touched only when one of its inputs changed.
        if ((dirtyFlags & 0x201L) != 0) {

            this.imageViewProfile.setOnClickListener(commentVMProfileOnClickAndroidViewViewOnClickListener);
            this.mboundView4.setOnClickListener(commentVMAttachmentOnClickedAndroidViewViewOnClickListner);
        }
        if ((dirtyFlags & 0x229L) != 0) {

            com.evneno.reblasts.MyDataBinding.MyBindingAdapter.loadImage(this.imageViewProfile, commentVMAgentUrlGet, commentVMProfilePlaceHolderGet);
        }
        if ((dirtyFlags & 0x203L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, commentVMNameFieldGet);
        }
        if ((dirtyFlags & 0x211L) != 0) {

            // mboundView3 gets both the max width (0x211) and the HTML text with its mention
            // command (0x281), through independent groups.
            this.mboundView3.setMaxWidth(commentVMCommentMaxWidthGet);
        }
        if ((dirtyFlags & 0x281L) != 0) {

            com.evneno.reblasts.MyDataBinding.MyBindingAdapter.setHtmlText(this.mboundView3, commentVMDescriptionGet, commentVMMentionCommand);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            this.mboundView4.setVisibility(((commentVMAttachmentImageVisibilityViewVISIBLEViewGONE)));
        }
        if ((dirtyFlags & 0x241L) != 0) {

            // The attachment image is loaded with a null placeholder drawable; its visibility is
            // driven separately by the 0x100 field.
            com.evneno.reblasts.MyDataBinding.MyBindingAdapter.loadImage(this.mboundView4, commentVMAttachmentUrlGet, (Drawable) null);
        }
        if ((dirtyFlags & 0x205L) != 0) {

            // textView shows the posted time; the name goes to mboundView2.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, commentVMPostedTimeGet);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The model clicks are forwarded to, swapped by setValue on each rebind of the 0x201
         * group.
         */
        private com.evneno.reblasts.ViewModel.MainScreen.NewsFeed.CommentViewModel value;
        public OnClickListenerImpl setValue(com.evneno.reblasts.ViewModel.MainScreen.NewsFeed.CommentViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to profileOnClick on the model held at the last rebind.
            this.value.profileOnClick(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.evneno.reblasts.ViewModel.MainScreen.NewsFeed.CommentViewModel value;
        public OnClickListenerImpl1 setValue(com.evneno.reblasts.ViewModel.MainScreen.NewsFeed.CommentViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to attachmentOnClicked on the model held at the last
            // rebind.
            this.value.attachmentOnClicked(arg0); 
        }
    }
    @NonNull
    public static CellCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil inflates the cell_comment layout and returns its binding, which is cast
        // to this type.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CellCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (CellCommentBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.evneno.reblasts.R.layout.cell_comment, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static CellCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CellCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root gets no container layout params, and then checks
        // the tag in bind.
        return bind(inflater.inflate(com.evneno.reblasts.R.layout.cell_comment, null, false), bindingComponent);
    }
    @NonNull
    public static CellCommentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CellCommentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a root tagged as cell_comment; any other view throws before its children
        // are cast.
        if (!"layout/cell_comment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CellCommentBinding(bindingComponent, view);
    }
}
