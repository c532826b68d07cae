/*
 * Connects the sign-in screen's views to an EvnenoSignInViewModel. It looks up the layout's views
 * once, watches the view model and its password and userName fields, and pushes their text and
 * five click handlers onto the views. setSignInVM and onFieldChange only set bits in mDirtyFlags
 * and request a rebind; executeBindings later reads and clears those bits and touches only the
 * views whose masks match. Text typed into the two EditTexts flows back through inverse listeners
 * into the view model's ObservableFields, which in turn mark their own bit. The static inflate and
 * bind methods build an instance from the activity_regular_sign_in layout.
 */
package com.evneno.reblasts.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.evneno.reblasts.R;
import com.evneno.reblasts.ViewModel.SignIn.EvnenoSignInViewModel;

/**
 * Binds the sign-in layout to a EvnenoSignInViewModel. Bits in mDirtyFlags: 0x1 is the view model
 * or its object-wide change, 0x2 is password, 0x4 is userName, and 0x8 is a full invalidation.
 * executeBindings tests these bits in combined masks, so a new bit must be added to every mask
 * that should react to it.
 */
public class ActivityRegularSignInBinding extends ViewDataBinding {

    /**
     * No included sub-layouts, so mapBindings gets null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills. These eleven views
        // carry no expressions and are found by id only. Slots 0 to 7 hold the bound views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.Content, 8);
        sViewsWithIds.put(R.id.Logo, 9);
        sViewsWithIds.put(R.id.BtnWrap, 10);
        sViewsWithIds.put(R.id.RegisterBtn, 11);
        sViewsWithIds.put(R.id.Divider, 12);
        sViewsWithIds.put(R.id.divLine1, 13);
        sViewsWithIds.put(R.id.textView1, 14);
        sViewsWithIds.put(R.id.divLine2, 15);
        sViewsWithIds.put(R.id.SocialSignInButtons, 16);
        sViewsWithIds.put(R.id.textView2, 17);
        sViewsWithIds.put(R.id.or_text, 18);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout BtnWrap;
    @NonNull
    public final android.widget.LinearLayout Content;
    @NonNull
    public final android.widget.LinearLayout Divider;
    @NonNull
    public final android.widget.ImageButton FacebookBtn;
    @NonNull
    public final android.widget.ImageButton LinkedInBtn;
    @NonNull
    public final android.widget.ImageView Logo;
    @NonNull
    public final android.widget.Button RegisterBtn;
    @NonNull
    public final android.widget.LinearLayout SocialSignInButtons;
    @NonNull
    public final android.widget.Button btnRegularSignIn;
    @NonNull
    public final View divLine1;
    @NonNull
    public final View divLine2;
    @NonNull
    public final android.widget.EditText editPasswordInput;
    @NonNull
    public final android.widget.EditText editTextEmailInput;
    /**
     * The root RelativeLayout and an unnamed LinearLayout that receives the sso click listener.
     * They are private because the layout gives them no id.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    @NonNull
    public final TextView orText;
    @NonNull
    public final TextView textView1;
    @NonNull
    public final TextView textView2;
    @NonNull
    public final TextView tvForgotPassword;
    // variables
    @Nullable
    private EvnenoSignInViewModel mSignInVM;
    /**
     * One cached listener per click action, created on first use and then re-pointed at the
     * current view model through setValue. A rebind therefore does not allocate new listeners.
     */
    private OnClickListenerImpl mSignInVMForgotPasswordAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mSignInVMSsoOnClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mSignInVMRegularSignInOnClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mSignInVMLinkedInSignInOnClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl4 mSignInVMFacebookSignInOnClickAndroidViewViewOnClickListener;
    /**
     * Copies the password EditText's text into mSignInVM.password. The set() there fires
     * onChangeSignInVMPassword, which sets bit 0x2 and schedules a rebind that writes the same
     * text back. The library's setText leaves the view alone when the content is unchanged, so the
     * round trip ends there.
     */
    private InverseBindingListener editPasswordInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of mSignInVM.password.get()
            //         is mSignInVM.password.set((java.lang.String) ((java.lang.CharSequence) androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editPasswordInput)))
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editPasswordInput);
            // localize variables for thread safety
            // mSignInVM.password
            androidx.databinding.ObservableField<java.lang.String> mSignInVMPassword = null;
            // mSignInVM != null
            boolean mSignInVMJavaLangObjectNull = false;
            // mSignInVM
            com.evneno.reblasts.ViewModel.SignIn.EvnenoSignInViewModel mSignInVM = ActivityRegularSignInBinding.this.mSignInVM;



            // The field is read into a local first, so a concurrent setSignInVM cannot swap the
            // view model between the null check and the use.
            mSignInVMJavaLangObjectNull = (mSignInVM) != (null);
            if (mSignInVMJavaLangObjectNull) {


                mSignInVMPassword = mSignInVM.password;

                boolean mSignInVMPasswordJavaLangObjectNull = false;
                mSignInVMPasswordJavaLangObjectNull = (mSignInVMPassword) != (null);
                if (mSignInVMPasswordJavaLangObjectNull) {




                    // Does nothing when the view model or its password field is null, so typing
                    // before a view model is set is simply not recorded.
                    mSignInVMPassword.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Does the same as the password listener, but for the email box and mSignInVM.userName. The
     * write comes back as bit 0x4.
     */
    private InverseBindingListener editTextEmailInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of mSignInVM.userName.get()
            //         is mSignInVM.userName.set((java.lang.String) ((java.lang.CharSequence) androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editTextEmailInput)))
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editTextEmailInput);
            // localize variables for thread safety
            // mSignInVM != null
            boolean mSignInVMJavaLangObjectNull = false;
            // mSignInVM
            com.evneno.reblasts.ViewModel.SignIn.EvnenoSignInViewModel mSignInVM = ActivityRegularSignInBinding.this.mSignInVM;
            // mSignInVM.userName
            androidx.databinding.ObservableField<java.lang.String> mSignInVMUserName = null;



            mSignInVMJavaLangObjectNull = (mSignInVM) != (null);
            if (mSignInVMJavaLangObjectNull) {


                // The userName reference is read fresh from the view model on each keystroke, so a
                // replaced field object is picked up without re-registering this listener.
                mSignInVMUserName = mSignInVM.userName;

                boolean mSignInVMUserNameJavaLangObjectNull = false;
                mSignInVMUserNameJavaLangObjectNull = (mSignInVMUserName) != (null);
                if (mSignInVMUserNameJavaLangObjectNull) {




                    mSignInVMUserName.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = -1L;

    /**
     * Runs only from bind after the root tag has been checked. Every view slot is filled here, and
     * invalidateAll sets the first pending flag.
     */
    public ActivityRegularSignInBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the number of observable slots this binding tracks: 0 for the view model, 1 for
        // password and 2 for userName. These match the cases in onFieldChange.
        super(bindingComponent, root, 3);
        // There are 19 slots, index 0 to 18. Indices 0 to 7 come from the bound views and the rest
        // from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.BtnWrap = (android.widget.LinearLayout) bindings[10];
        this.Content = (android.widget.LinearLayout) bindings[8];
        this.Divider = (android.widget.LinearLayout) bindings[12];
        this.FacebookBtn = (android.widget.ImageButton) bindings[5];
        // Each bound view's tag is cleared once it has been found, which leaves the tag free for
        // other uses.
        this.FacebookBtn.setTag(null);
        this.LinkedInBtn = (android.widget.ImageButton) bindings[6];
        this.LinkedInBtn.setTag(null);
        this.Logo = (android.widget.ImageView) bindings[9];
        this.RegisterBtn = (android.widget.Button) bindings[11];
        this.SocialSignInButtons = (android.widget.LinearLayout) bindings[16];
        this.btnRegularSignIn = (android.widget.Button) bindings[3];
        this.btnRegularSignIn.setTag(null);
        this.divLine1 = (View) bindings[13];
        this.divLine2 = (View) bindings[15];
        this.editPasswordInput = (android.widget.EditText) bindings[2];
        this.editPasswordInput.setTag(null);
        this.editTextEmailInput = (android.widget.EditText) bindings[1];
        this.editTextEmailInput.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.orText = (TextView) bindings[18];
        this.textView1 = (TextView) bindings[14];
        this.textView2 = (TextView) bindings[17];
        this.tvForgotPassword = (TextView) bindings[4];
        this.tvForgotPassword.setTag(null);
        // Tags the root so that it can later be mapped back to this binding object.
        setRootTag(root);
        // Queues the first full bind. Until that runs, the views show only what the layout XML
        // itself sets.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, leaving exactly the full-invalidation bit. Every
                // mask in executeBindings (0x9, 0xb, 0xd, 0x8) contains 0x8, so all bindings rerun
                // and the text watchers are installed again.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Reports true whenever any dirty bit is still set, that is, whenever a requested rebind has
     * not yet run executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only variable id 11, the same id setSignInVM passes to notifyPropertyChanged. For
     * any other id it returns false and leaves state untouched.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (11 == variableId) {
            setSignInVM((com.evneno.reblasts.ViewModel.SignIn.EvnenoSignInViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Passing null is allowed. The next executeBindings then clears all five click listeners and
     * sets both EditTexts to null text.
     */
    public void setSignInVM(@Nullable EvnenoSignInViewModel SignInVM) {
        // Moves observation slot 0 to the new view model and drops the old one. Changes on a
        // replaced view model no longer reach onChangeSignInVM.
        updateRegistration(0, SignInVM);
        this.mSignInVM = SignInVM;
        // Bit 0x1 is in masks 0x9, 0xb and 0xd, so a new view model rebinds listeners and both
        // text fields, but not the text watchers.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding itself that its view model property changed.
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Nullable
    public EvnenoSignInViewModel getSignInVM() {
        return mSignInVM;
    }

    /**
     * The library calls this when an observable registered through updateRegistration fires.
     * localFieldId is the slot number given at registration. A true result marks the binding dirty
     * and triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSignInVM((com.evneno.reblasts.ViewModel.SignIn.EvnenoSignInViewModel) object, fieldId);
            case 1 :
                return onChangeSignInVMPassword((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeSignInVMUserName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSignInVM(com.evneno.reblasts.ViewModel.SignIn.EvnenoSignInViewModel SignInVM, int fieldId) {
        // Only fieldId 0 counts, which is the id a whole-object notification uses. A change to any
        // single named property returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * ObservableField.set notifies with field id 0, so each password change sets bit 0x2.
     */
    private boolean onChangeSignInVMPassword(androidx.databinding.ObservableField<java.lang.String> SignInVMPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * With bit 0x4, only the 0xd block runs. A typed email updates just the email box and leaves
     * the listeners and the password box alone.
     */
    private boolean onChangeSignInVMUserName(androidx.databinding.ObservableField<java.lang.String> SignInVMUserName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs on the binding's scheduled pass, after one or more requestRebind calls. It may cover
     * several flag changes at once.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the flags and clears them under the lock. A change that arrives
        // during this pass sets fresh bits and gets its own later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String signInVMPasswordGet = null;
        java.lang.String signInVMUserNameGet = null;
        com.evneno.reblasts.ViewModel.SignIn.EvnenoSignInViewModel signInVM = mSignInVM;
        OnClickListenerImpl signInVMForgotPasswordAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 signInVMSsoOnClickAndroidViewViewOnClickListener = null;
        androidx.databinding.ObservableField<java.lang.String> signInVMPassword = null;
        OnClickListenerImpl4 signInVMFacebookSignInOnClickAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 signInVMRegularSignInOnClickAndroidViewViewOnClickListener = null;
        OnClickListenerImpl3 signInVMLinkedInSignInOnClickAndroidViewViewOnClickListener = null;
        androidx.databinding.ObservableField<java.lang.String> signInVMUserName = null;

        // 0xf covers all four bits, so this only skips the reads when nothing is pending.
        if ((dirtyFlags & 0xfL) != 0) {


            // Example: after setSignInVM the flags are 0x1, and 0x1 & 0x9 is nonzero, so the
            // listeners are re-pointed. A password-only change (0x2) gives 0x2 & 0x9 = 0, so they
            // are skipped.
            if ((dirtyFlags & 0x9L) != 0) {

                    // With a null view model all five locals stay null, so the later
                    // setOnClickListener calls remove any earlier handlers.
                    if (signInVM != null) {
                        // read signInVM::forgotPassword
                        signInVMForgotPasswordAndroidViewViewOnClickListener = (((mSignInVMForgotPasswordAndroidViewViewOnClickListener == null) ? (mSignInVMForgotPasswordAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mSignInVMForgotPasswordAndroidViewViewOnClickListener).setValue(signInVM));
                        // read signInVM::ssoOnClick
                        signInVMSsoOnClickAndroidViewViewOnClickListener = (((mSignInVMSsoOnClickAndroidViewViewOnClickListener == null) ? (mSignInVMSsoOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mSignInVMSsoOnClickAndroidViewViewOnClickListener).setValue(signInVM));
                        // read signInVM::facebookSignInOnClick
                        signInVMFacebookSignInOnClickAndroidViewViewOnClickListener = (((mSignInVMFacebookSignInOnClickAndroidViewViewOnClickListener == null) ? (mSignInVMFacebookSignInOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl4()) : mSignInVMFacebookSignInOnClickAndroidViewViewOnClickListener).setValue(signInVM));
                        // read signInVM::regularSignInOnClick
                        signInVMRegularSignInOnClickAndroidViewViewOnClickListener = (((mSignInVMRegularSignInOnClickAndroidViewViewOnClickListener == null) ? (mSignInVMRegularSignInOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mSignInVMRegularSignInOnClickAndroidViewViewOnClickListener).setValue(signInVM));
                        // read signInVM::linkedInSignInOnClick
                        signInVMLinkedInSignInOnClickAndroidViewViewOnClickListener = (((mSignInVMLinkedInSignInOnClickAndroidViewViewOnClickListener == null) ? (mSignInVMLinkedInSignInOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mSignInVMLinkedInSignInOnClickAndroidViewViewOnClickListener).setValue(signInVM));
                    }
            }
            // 0xb is view model, password or full. The field is re-read whenever the view model
            // may have changed, because the field object itself may differ.
            if ((dirtyFlags & 0xbL) != 0) {


                    if (signInVM != null) {
                        // read signInVM.password
                        signInVMPassword = signInVM.password;
                    }
                    // Registers the current password field in slot 1 and unregisters the previous
                    // one. A null value only unregisters.
                    updateRegistration(1, signInVMPassword);


                    if (signInVMPassword != null) {
                        // read signInVM.password.get()
                        signInVMPasswordGet = signInVMPassword.get();
                    }
            }
            // 0xd is view model, userName or full. Its steps mirror the password block.
            if ((dirtyFlags & 0xdL) != 0) {


                    if (signInVM != null) {
                        // read signInVM.userName
                        signInVMUserName = signInVM.userName;
                    }
                    // Slot 2 follows the current userName field in the same way, so later set()
                    // calls on it reach onChangeSignInVMUserName.
                    updateRegistration(2, signInVMUserName);


                    if (signInVMUserName != null) {
                        // read signInVM.userName.get()
                        signInVMUserNameGet = signInVMUserName.get();
                    }
            }
        }
        // The views receive the locals computed above, which are null when the view model is null.
        // Clicks on those views then do nothing.
        if ((dirtyFlags & 0x9L) != 0) {

            this.FacebookBtn.setOnClickListener(signInVMFacebookSignInOnClickAndroidViewViewOnClickListener);
            this.LinkedInBtn.setOnClickListener(signInVMLinkedInSignInOnClickAndroidViewViewOnClickListener);
            this.btnRegularSignIn.setOnClickListener(signInVMRegularSignInOnClickAndroidViewViewOnClickListener);
            this.mboundView7.setOnClickListener(signInVMSsoOnClickAndroidViewViewOnClickListener);
            this.tvForgotPassword.setOnClickListener(signInVMForgotPasswordAndroidViewViewOnClickListener);
        }
        // Pushes the password value, or null when there is no view model or field, into the
        // EditText.
        if ((dirtyFlags & 0xbL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editPasswordInput, signInVMPasswordGet);
        }
        // Only a full invalidation installs the watchers. Replacing the view model keeps the
        // existing ones, and they read mSignInVM at each keystroke anyway.
        if ((dirtyFlags & 0x8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editPasswordInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editPasswordInputandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTextEmailInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextEmailInputandroidTextAttrChanged);
        }
        // Runs after the watchers are installed on a full pass, so setting the initial text also
        // goes through the email watcher. That write then lands in userName with the same value.
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextEmailInput, signInVMUserNameGet);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Holds the view model the forgot-password click is forwarded to. It is replaced on each
         * rebind through setValue.
         */
        private EvnenoSignInViewModel value;
        /**
         * Returns null for a null view model, so the caller can pass the result straight to
         * setOnClickListener and clear the click. The other listener classes below follow the same
         * rule.
         */
        public OnClickListenerImpl setValue(EvnenoSignInViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * This is only reached while it is attached to a view, which happens only when setValue
         * got a non-null view model.
         */
        @Override
        public void onClick(android.view.View arg0) {
            this.value.forgotPassword(arg0); 
        }
    }
    public static  class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private EvnenoSignInViewModel value;
        public OnClickListenerImpl1 setValue(EvnenoSignInViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards clicks on the unnamed LinearLayout, mboundView7.
            this.value.ssoOnClick(arg0); 
        }
    }
    public static  class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private EvnenoSignInViewModel value;
        public OnClickListenerImpl2 setValue(EvnenoSignInViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.regularSignInOnClick(arg0); 
        }
    }
    public static  class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private EvnenoSignInViewModel value;
        public OnClickListenerImpl3 setValue(EvnenoSignInViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.linkedInSignInOnClick(arg0); 
        }
    }
    public static  class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private EvnenoSignInViewModel value;
        public OnClickListenerImpl4 setValue(EvnenoSignInViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.facebookSignInOnClick(arg0); 
        }
    }
/**
 * Uses the library's default DataBindingComponent. It attaches to root only when attachToRoot is
 * true.
 */
@NonNull
    public static ActivityRegularSignInBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Goes through DataBindingUtil, which inflates the layout and builds this binding via bind.
     */
    @NonNull
    public static ActivityRegularSignInBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return (ActivityRegularSignInBinding)androidx.databinding.DataBindingUtil.<ActivityRegularSignInBinding>inflate(inflater, com.evneno.reblasts.R.layout.activity_regular_sign_in, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityRegularSignInBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent, so the root is not attached and gets no layout params from a
     * parent.
     */
    @NonNull
    public static ActivityRegularSignInBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.evneno.reblasts.R.layout.activity_regular_sign_in, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityRegularSignInBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The tag check ties this binding to the tag that activity_regular_sign_in puts on its root. A
     * view from any other layout throws at once instead of failing later with cast errors in the
     * constructor.
     */
    @NonNull
    public static ActivityRegularSignInBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/activity_regular_sign_in_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRegularSignInBinding(bindingComponent, view);
    }

    
}
