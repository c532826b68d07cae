/*
 * Binds the create-reblast screen's views to a CreateReblastViewModel and keeps them in step with
 * its observable fields. Each observable the view model exposes owns one bit in mDirtyFlags, and
 * bit 0x400 marks a full refresh. Change callbacks only set bits under a lock and ask for a
 * rebind. executeBindings later takes and clears the bits, reads only the dirty fields,
 * re-registers listeners on the current observables, and pushes the values into the views. Edits
 * typed into descEditText flow back into the view model's inputText through an inverse listener,
 * so that field is bound both ways.
 */
package com.evneno.reblasts.databinding;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.joanzapata.iconify.widget.IconTextView;
import com.evneno.reblasts.MyDataBinding.MyBindingAdapter;
import com.evneno.reblasts.MyDataBinding.ReplyCommand;
import com.evneno.reblasts.R;
import com.evneno.reblasts.ViewModel.MainScreen.NewsFeed.CreateReblastViewModel;

public class ActivityCreateReblastBinding extends ViewDataBinding {

    /**
     * Stays null because the layout embeds no included binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the R.id of each view that has an id but no binding expression to its slot in the
     * bindings array that mapBindings fills.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 11 to 16 come after the ten expression-bound views, which take slots 0 to 10, so
        // the array holds 17 views in all.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.footer, 11);
        sViewsWithIds.put(R.id.header, 12);
        sViewsWithIds.put(R.id.dropDownArrow, 13);
        sViewsWithIds.put(R.id.alpha_overlay, 14);
        sViewsWithIds.put(R.id.container_scroll, 15);
        sViewsWithIds.put(R.id.scrollViewConstraint, 16);
    }

    @NonNull
    public final View alphaOverlay;
    @NonNull
    public final ImageView closeIconTextView;
    @NonNull
    public final ConstraintLayout constraintLayout;
    @NonNull
    public final LinearLayout containerScroll;
    @NonNull
    public final EditText descEditText;
    @NonNull
    public final IconTextView dropDownArrow;
    @NonNull
    public final RelativeLayout footer;
    @NonNull
    public final RelativeLayout header;
    @NonNull
    public final IconTextView iconTextViewCreateReblast;
    @NonNull
    public final IconTextView pickPhoto;
    @NonNull
    public final Button postButton;
    @NonNull
    public final ImageView postReblastImageView;
    @NonNull
    public final LinearLayout scrollViewConstraint;
    @NonNull
    public final IconTextView takePhoto;
    @NonNull
    public final TextView textCountTextView;
    @NonNull
    public final TextView textView3;
    /**
     * Root RelativeLayout at slot 0; it has no binding expression of its own and is kept only to
     * clear its tag.
     */
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Null until setCreateReblastVM is called; every read in executeBindings and in the inverse
     * listener checks for null first.
     */
    @Nullable
    private CreateReblastViewModel mCreateReblastVM;
    /**
     * Both listener objects are created once and reused; executeBindings only swaps the view model
     * they forward to.
     */
    private OnClickListenerImpl mCreateReblastVMSendOnClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mCreateReblastVMGroupSelectionOnClickAndroidViewViewOnClickListener;
    /**
     * Fires when the user edits descEditText, and is attached once on the full-refresh pass; it
     * copies the text back unless the view model or its inputText is null.
     */
    private InverseBindingListener descEditTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the edited text back into viewModel.inputText
            String callbackArg_0 = TextViewBindingAdapter.getTextString(descEditText);
            // Reads the field once so a concurrent setCreateReblastVM cannot swap the model
            // between the null check and the write.
            CreateReblastViewModel viewModel = mCreateReblastVM;
            boolean viewModelJavaLangObjectNull = false;
            boolean viewModelInputTextJavaLangObjectNull = false;
            ObservableField<String> viewModelInputText1 = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelInputText1 = viewModel.inputText;

                viewModelInputTextJavaLangObjectNull = (viewModelInputText1) != (null);
                if (viewModelInputTextJavaLangObjectNull) {
                    viewModelInputText1.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Starts with every bit set, so the first executeBindings sees every field as dirty even
     * before invalidateAll narrows it to 0x400.
     */
    private long mDirtyFlags = -1;

    public ActivityCreateReblastBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 10 passed to the superclass is the number of local field ids (0 to 9) that
        // updateRegistration and onFieldChange use for the observables.
        super(bindingComponent, root, 10);
        // Walks the inflated hierarchy once and returns the views indexed by slot; the casts below
        // depend on the layout putting the matching view type in each slot.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.alphaOverlay = (View) bindings[14];
        this.closeIconTextView = (ImageView) bindings[4];
        // Clears the tag mapBindings used to find this view, so the tag is free again once the
        // view is mapped.
        this.closeIconTextView.setTag(null);
        this.constraintLayout = (ConstraintLayout) bindings[5];
        this.constraintLayout.setTag(null);
        this.containerScroll = (LinearLayout) bindings[15];
        this.descEditText = (EditText) bindings[8];
        this.descEditText.setTag(null);
        this.dropDownArrow = (IconTextView) bindings[13];
        this.footer = (RelativeLayout) bindings[11];
        this.header = (RelativeLayout) bindings[12];
        this.iconTextViewCreateReblast = (IconTextView) bindings[10];
        this.iconTextViewCreateReblast.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pickPhoto = (IconTextView) bindings[2];
        this.pickPhoto.setTag(null);
        this.postButton = (Button) bindings[7];
        this.postButton.setTag(null);
        this.postReblastImageView = (ImageView) bindings[9];
        this.postReblastImageView.setTag(null);
        this.scrollViewConstraint = (LinearLayout) bindings[16];
        this.takePhoto = (IconTextView) bindings[1];
        this.takePhoto.setTag(null);
        this.textCountTextView = (TextView) bindings[3];
        this.textCountTextView.setTag(null);
        this.textView3 = (TextView) bindings[6];
        this.textView3.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass; until a view model is set that pass writes defaults
        // such as GONE visibility and the text "0".
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces, rather than ORs, the flags: bit 0x400 alone is enough because every mask
            // tested in executeBindings includes 0x400.
            mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the full-refresh bit, means views may not yet show the
            // current values.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 16 is the only variable id this binding accepts; any other id returns false so the
        // caller can tell the variable was not applied.
        if (16 == variableId) {
            setCreateReblastVM((CreateReblastViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setCreateReblastVM(@Nullable CreateReblastViewModel CreateReblastVM) {
        // Local field id 3 watches the view model object itself; registering a new model drops the
        // listener on the old one.
        updateRegistration(3, CreateReblastVM);
        this.mCreateReblastVM = CreateReblastVM;
        synchronized (this) {
            // Bit 0x8 is part of every per-field mask, so a new view model forces all fields to be
            // reread and re-registered.
            mDirtyFlags |= 0x8L;
        }
        // Tells any observers of this binding that variable 16 changed before the rebind is
        // requested.
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Nullable
    public CreateReblastViewModel getCreateReblastVM() {
        return mCreateReblastVM;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id chosen at registration decides which bit a change sets: field 0 sets
        // 0x1, field 1 sets 0x2, and so on up to field 9, which sets 0x200.
        switch (localFieldId) {
            case 0:
                return onChangeCreateReblastVMCurrentGroupName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1:
                return onChangeCreateReblastVMPostBtnTextColor((androidx.databinding.ObservableField<android.content.res.ColorStateList>) object, fieldId);
            case 2:
                return onChangeCreateReblastVMSendEnable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3:
                return onChangeCreateReblastVM((CreateReblastViewModel) object, fieldId);
            case 4:
                return onChangeCreateReblastVMTintColor((androidx.databinding.ObservableInt) object, fieldId);
            case 5:
                return onChangeCreateReblastVMImageVisibility((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6:
                return onChangeCreateReblastVMImageBitmap((androidx.databinding.ObservableField<android.graphics.Bitmap>) object, fieldId);
            case 7:
                return onChangeCreateReblastVMInputText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8:
                return onChangeCreateReblastVMImageRatio((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9:
                return onChangeCreateReblastVMTextCount((androidx.databinding.ObservableInt) object, fieldId);
        }
        // Unknown field ids report no change, so no rebind is requested.
        return false;
    }

    private boolean onChangeCreateReblastVMCurrentGroupName(androidx.databinding.ObservableField<java.lang.String> CreateReblastVMCurrentGroupName, int fieldId) {
        // Observable fields report a change of their value with field id 0; any other property id
        // is ignored and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCreateReblastVMPostBtnTextColor(androidx.databinding.ObservableField<android.content.res.ColorStateList> CreateReblastVMPostBtnTextColor, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCreateReblastVMSendEnable(androidx.databinding.ObservableBoolean CreateReblastVMSendEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCreateReblastVM(CreateReblastViewModel CreateReblastVM, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCreateReblastVMTintColor(androidx.databinding.ObservableInt CreateReblastVMTintColor, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCreateReblastVMImageVisibility(androidx.databinding.ObservableBoolean CreateReblastVMImageVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCreateReblastVMImageBitmap(androidx.databinding.ObservableField<android.graphics.Bitmap> CreateReblastVMImageBitmap, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCreateReblastVMInputText(androidx.databinding.ObservableField<java.lang.String> CreateReblastVMInputText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCreateReblastVMImageRatio(androidx.databinding.ObservableField<java.lang.String> CreateReblastVMImageRatio, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCreateReblastVMTextCount(androidx.databinding.ObservableInt CreateReblastVMTextCount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking the flags and zeroing them under the lock means a change that arrives during this
        // pass sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CreateReblastViewModel createReblastVM = mCreateReblastVM;
        ColorStateList createReblastVMPostBtnTextColorGet = null;
        boolean createReblastVMSendEnableGet = false;
        ReplyCommand<Integer> createReblastVMTextCountCommand = null;
        ReplyCommand<Boolean> createReblastVMEnableCommand = null;
        OnClickListenerImpl createReblastVMSendOnClickAndroidViewViewOnClickListener1 = null;
        OnClickListenerImpl1 createReblastVMGroupSelectionOnClickAndroidViewViewOnClickListener1 = null;
        int createReblastVMImageVisibilityViewVISIBLEViewGONE = 0;
        int createReblastVMImageVisibilityViewVISIBLEView0 = 0;
        Bitmap createReblastVMImageBitmapGet = null;
        String createReblastVMInputTextGet = null;
        String createReblastVMImageRatioGet = null;
        int createReblastVMTintColorGetIntValue = 0;
        String createReblastVMTextCountValueString = null;
        String createReblastVMCurrentGroupNameGet = null;

        // 0x7ff covers all eleven bits (0x1 through 0x400); with none set, every value stays at
        // its default and nothing in the view branches below runs.
        if ((dirtyFlags & 0x7ffL) != 0) {
            // Each mask is the field's own bit plus 0x8 (new view model) and 0x400 (full refresh);
            // 0x409 = 0x400 | 0x8 | 0x1 for the group name.
            if (((dirtyFlags & 0x409L) != 0)) {
                ObservableField<String> createReblastVMCurrentGroupName = null;
                if (createReblastVM != null) {
                    createReblastVMCurrentGroupName = createReblastVM.currentGroupName;
                }
                // Re-registering even when the field is null replaces or clears the listener left
                // on a previous model's observable.
                updateRegistration(0, createReblastVMCurrentGroupName);

                if (createReblastVMCurrentGroupName != null) {
                    createReblastVMCurrentGroupNameGet = createReblastVMCurrentGroupName.get();
                }
            }
            if (((dirtyFlags & 0x40aL) != 0)) {
                ObservableField<ColorStateList> createReblastVMPostBtnTextColor = null;
                if (createReblastVM != null) {
                    createReblastVMPostBtnTextColor = createReblastVM.postBtnTextColor;
                }
                updateRegistration(1, createReblastVMPostBtnTextColor);

                if (createReblastVMPostBtnTextColor != null) {
                    createReblastVMPostBtnTextColorGet = createReblastVMPostBtnTextColor.get();
                }
            }
            if (((dirtyFlags & 0x40cL) != 0)) {
                ObservableBoolean createReblastVMSendEnable = null;
                if (createReblastVM != null) {
                    createReblastVMSendEnable = createReblastVM.sendEnable;
                }
                updateRegistration(2, createReblastVMSendEnable);

                if (createReblastVMSendEnable != null) {
                    createReblastVMSendEnableGet = createReblastVMSendEnable.get();
                }
            }
            // Commands and click listeners come straight from the model and are not observables,
            // so they are refreshed only when the model itself changes or on a full refresh.
            if (((dirtyFlags & 0x408L) != 0) && createReblastVM != null) {
                createReblastVMTextCountCommand = createReblastVM.textCountCommand;
                createReblastVMEnableCommand = createReblastVM.enableCommand;

                if (mCreateReblastVMSendOnClickAndroidViewViewOnClickListener == null) {
                    mCreateReblastVMSendOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                // setValue returns null for a null model, which leaves the view with no click
                // listener instead of one that forwards to nothing.
                createReblastVMSendOnClickAndroidViewViewOnClickListener1 = mCreateReblastVMSendOnClickAndroidViewViewOnClickListener.setValue(createReblastVM);

                if (mCreateReblastVMGroupSelectionOnClickAndroidViewViewOnClickListener == null) {
                    mCreateReblastVMGroupSelectionOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                }
                createReblastVMGroupSelectionOnClickAndroidViewViewOnClickListener1 = mCreateReblastVMGroupSelectionOnClickAndroidViewViewOnClickListener.setValue(createReblastVM);
            }
            if (((dirtyFlags & 0x418L) != 0)) {
                ObservableInt createReblastVMTintColor = null;
                if (createReblastVM != null) {
                    createReblastVMTintColor = createReblastVM.tintColor;
                }
                updateRegistration(4, createReblastVMTintColor);

                if (createReblastVMTintColor != null) {
                    createReblastVMTintColorGetIntValue = createReblastVMTintColor.get();
                }
            }
            if (((dirtyFlags & 0x428L) != 0)) {
                ObservableBoolean createReblastVMImageVisibility = null;
                boolean createReblastVMImageVisibilityGet = false;
                if (createReblastVM != null) {
                    createReblastVMImageVisibility = createReblastVM.imageVisibility;
                }
                updateRegistration(5, createReblastVMImageVisibility);

                if (createReblastVMImageVisibility != null) {
                    createReblastVMImageVisibilityGet = createReblastVMImageVisibility.get();
                }
                if((dirtyFlags & 0x428L) != 0) {
                    if(createReblastVMImageVisibilityGet) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }

                // Both views get the same value: true maps to VISIBLE and false, including a null
                // observable, maps to GONE, so the icon and the image are shown or hidden
                // together.
                createReblastVMImageVisibilityViewVISIBLEViewGONE = ((createReblastVMImageVisibilityGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                createReblastVMImageVisibilityViewVISIBLEView0 = ((createReblastVMImageVisibilityGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if (((dirtyFlags & 0x448L) != 0)) {
                ObservableField<Bitmap> createReblastVMImageBitmap = null;
                if (createReblastVM != null) {
                    createReblastVMImageBitmap = createReblastVM.imageBitmap;
                }
                updateRegistration(6, createReblastVMImageBitmap);

                if (createReblastVMImageBitmap != null) {
                    createReblastVMImageBitmapGet = createReblastVMImageBitmap.get();
                }
            }
            if (((dirtyFlags & 0x488L) != 0)) {
                ObservableField<String> createReblastVMInputText = null;
                if (createReblastVM != null) {
                    createReblastVMInputText = createReblastVM.inputText;
                }
                updateRegistration(7, createReblastVMInputText);

                if (createReblastVMInputText != null) {
                    createReblastVMInputTextGet = createReblastVMInputText.get();
                }
            }
            if (((dirtyFlags & 0x508L) != 0)) {
                ObservableField<String> createReblastVMImageRatio = null;
                if (createReblastVM != null) {
                    createReblastVMImageRatio = createReblastVM.imageRatio;
                }
                updateRegistration(8, createReblastVMImageRatio);

                if (createReblastVMImageRatio != null) {
                    createReblastVMImageRatioGet = createReblastVMImageRatio.get();
                }
            }
            if (((dirtyFlags & 0x608L) != 0)) {
                ObservableInt createReblastVMTextCount = null;
                int createReblastVMTextCountValue = 0;
                if (createReblastVM != null) {
                    createReblastVMTextCount = createReblastVM.textCount;
                }
                updateRegistration(9, createReblastVMTextCount);

                if (createReblastVMTextCount != null) {
                    createReblastVMTextCountValue = createReblastVMTextCount.get();
                }

                // The int count is turned into text; a null textCount leaves the value at 0,
                // giving "0", while a count of 42 gives "42".
                createReblastVMTextCountValueString = java.lang.String.valueOf(createReblastVMTextCountValue);
            }
        }
        // The tint colour updates three views at once: the close icon's image tint and the text
        // colour of both photo icons.
        if ((dirtyFlags & 0x418L) != 0) {
            // setImageTintList needs API 21, so on older builds the close icon keeps its original
            // tint.
            if (getBuildSdkInt() >= 21) {
                this.closeIconTextView.setImageTintList(Converters.convertColorToColorStateList(createReblastVMTintColorGetIntValue));
            }
            this.pickPhoto.setTextColor(createReblastVMTintColorGetIntValue);
            this.takePhoto.setTextColor(createReblastVMTintColorGetIntValue);
        }
        // The custom text watcher gets the model's enableCommand and textCountCommand; both are
        // null when the model is null.
        if ((dirtyFlags & 0x408L) != 0) {
            this.constraintLayout.setOnClickListener(createReblastVMGroupSelectionOnClickAndroidViewViewOnClickListener1);
            MyBindingAdapter.setTextWatcher(this.descEditText, createReblastVMEnableCommand, createReblastVMTextCountCommand);
            this.postButton.setOnClickListener(createReblastVMSendOnClickAndroidViewViewOnClickListener1);
        }
        // TextViewBindingAdapter.setText leaves the view alone when the text content is unchanged,
        // which keeps the inverse listener's write-back from looping into a fresh setText.
        if ((dirtyFlags & 0x488L) != 0) {
            TextViewBindingAdapter.setText(this.descEditText, createReblastVMInputTextGet);
        }
        // Only a full refresh sets 0x400 alone, so the inverse text listener is attached on that
        // pass and not again on each field change.
        if ((dirtyFlags & 0x400L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.descEditText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, descEditTextandroidTextAttrChanged);
        }
        // If only inputText changed (flags 0x80), this check fails because 0x80 & 0x428 is 0, so
        // visibility is left as it was.
        if ((dirtyFlags & 0x428L) != 0) {
            this.iconTextViewCreateReblast.setVisibility(createReblastVMImageVisibilityViewVISIBLEViewGONE);
            this.postReblastImageView.setVisibility(createReblastVMImageVisibilityViewVISIBLEView0);
        }
        // setEnabled receives false when the model or sendEnable is null, so the post button
        // starts disabled.
        if ((dirtyFlags & 0x40cL) != 0) {
            this.postButton.setEnabled(createReblastVMSendEnableGet);
        }
        if ((dirtyFlags & 0x40aL) != 0) {
            this.postButton.setTextColor(createReblastVMPostBtnTextColorGet);
        }
        if ((dirtyFlags & 0x448L) != 0) {
            MyBindingAdapter.setBitmap(this.postReblastImageView, createReblastVMImageBitmapGet);
        }
        if ((dirtyFlags & 0x508L) != 0) {
            MyBindingAdapter.setAspectRatio(this.postReblastImageView, createReblastVMImageRatioGet);
        }
        if ((dirtyFlags & 0x608L) != 0) {
            TextViewBindingAdapter.setText(this.textCountTextView, createReblastVMTextCountValueString);
        }
        // A null model or group name sets null text, which empties the label.
        if ((dirtyFlags & 0x409L) != 0) {
            TextViewBindingAdapter.setText(this.textView3, createReblastVMCurrentGroupNameGet);
        }
    }

    @NonNull
    public static ActivityCreateReblastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent; the four-argument overload does the
        // work.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCreateReblastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                                       @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds this binding for it, attaching it to root
        // when attachToRoot is true.
        return DataBindingUtil.<ActivityCreateReblastBinding>inflate(inflater, R.layout.activity_create_reblast, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityCreateReblastBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCreateReblastBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then binds the root view, which must carry the layout tag
        // that bind checks.
        return bind(inflater.inflate(R.layout.activity_create_reblast, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityCreateReblastBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCreateReblastBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root view must carry the tag of the layout this class was made for; any other view,
        // or one with no tag, fails here before any slot casts are tried.
        if (!"layout/activity_create_reblast_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCreateReblastBinding(bindingComponent, view);
    }

    /**
     * Forwards post-button clicks to sendOnClick on whichever view model was last passed to
     * setValue.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private CreateReblastViewModel value;

        public OnClickListenerImpl setValue(CreateReblastViewModel value) {
            this.value = value;
            // Returning null for a null model lets the caller install no listener at all.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.sendOnClick(arg0);
        }
    }

    /**
     * Works like OnClickListenerImpl but forwards clicks on the group-selection layout to
     * groupSelectionOnClick.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener {
        private CreateReblastViewModel value;

        public OnClickListenerImpl1 setValue(CreateReblastViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.groupSelectionOnClick(arg0);
        }
    }
}
