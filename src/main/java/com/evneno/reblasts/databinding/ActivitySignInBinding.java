/*
 * Connects the sign-in layout's views to one view model through dirty bits. setSignInVM and
 * onFieldChange set a bit for the model, or for its password, userName or logoRes observable, and
 * then request a rebind. executeBindings snapshots and clears the bits under the object lock. It
 * then re-reads only the affected values and pushes them into the text inputs, the logo image and
 * four click handlers. Text typed into the two inputs flows back into the model's fields through
 * inverse listeners, which marks the binding dirty again; the static inflate and bind methods
 * build instances from the layout.
 */
package com.evneno.reblasts.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evneno.reblasts.R;
import com.evneno.reblasts.ViewModel.SignIn.EvnenoSignInViewModel;

/**
 * Binds the sign-in layout to a EvnenoSignInViewModel. It wires four click listeners, two-way text
 * for userName and password, and the logo drawable from logoRes.
 */
public class ActivitySignInBinding extends ViewDataBinding {
    /**
     * There are no included sub-layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the layout ids of views that carry no binding expressions to their slots in the
     * bindings array; the constructor reads these five views from slots 8 to 12.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sign_in_layout, 8);
        sViewsWithIds.put(R.id.btn_forgot_password, 9);
        sViewsWithIds.put(R.id.or_text, 10);
        sViewsWithIds.put(R.id.separator, 11);
        sViewsWithIds.put(R.id.sign_up_layout, 12);
    }

    // variables
    @Nullable
    private EvnenoSignInViewModel mSignInVM;
    // listeners
    private OnClickListenerImpl1 mSignInVMForgotPasswordOnClickAndroidViewViewOnClickListener;
    /**
     * Each cached click listener is created on first bind and then reused, with setValue pointing
     * it at the current view model.
     */
    private OnClickListenerImpl2 mSignInVMRegularSignInOnClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mSignInVMRegularSignUpOnClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl mSignInVMSsoOnClickAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener editPasswordInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the password input's text changes, once executeBindings has attached it on a
        // full bind, and copies the text into mSignInVM.password; it does nothing if the model or
        // its field is null.
        @Override
        public void onChange() {
            // Inverse of mSignInVM.password.get()
            //         is mSignInVM.password.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editPasswordInput);
            // mSignInVM != null
            boolean mSignInVMJavaLangObjectNull = false;
            // mSignInVM
            com.evneno.reblasts.ViewModel.SignIn.EvnenoSignInViewModel mSignInVM = ActivitySignInBinding.this.mSignInVM;

            // The model is read from the outer field when the event fires, so a model set later
            // through setSignInVM still receives the typed text.
            mSignInVMJavaLangObjectNull = (mSignInVM) != (null);
            if (mSignInVMJavaLangObjectNull) {
                // mSignInVM.password != null
                boolean mSignInVMPasswordJavaLangObjectNull = false;
                // mSignInVM.password
                androidx.databinding.ObservableField<java.lang.String> mSignInVMPassword = null;

                mSignInVMPassword = mSignInVM.password;

                mSignInVMPasswordJavaLangObjectNull = (mSignInVMPassword) != (null);
                if (mSignInVMPasswordJavaLangObjectNull) {
                    // Setting the field notifies this binding through registration slot 1, which
                    // sets dirty bit 0x2 and schedules a rebind of the password input.
                    mSignInVMPassword.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Works like the password listener, but copies the e-mail input's text into
     * mSignInVM.userName.
     */
    private androidx.databinding.InverseBindingListener editTextEmailInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of mSignInVM.userName.get()
            //         is mSignInVM.userName.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editTextEmailInput);
            // mSignInVM != null
            boolean mSignInVMJavaLangObjectNull = false;
            // mSignInVM
            com.evneno.reblasts.ViewModel.SignIn.EvnenoSignInViewModel mSignInVM = ActivitySignInBinding.this.mSignInVM;

            mSignInVMJavaLangObjectNull = (mSignInVM) != (null);
            if (mSignInVMJavaLangObjectNull) {
                // mSignInVM.userName != null
                boolean mSignInVMUserNameJavaLangObjectNull = false;
                // mSignInVM.userName
                androidx.databinding.ObservableField<java.lang.String> mSignInVMUserName = null;

                mSignInVMUserName = mSignInVM.userName;

                mSignInVMUserNameJavaLangObjectNull = (mSignInVMUserName) != (null);
                if (mSignInVMUserNameJavaLangObjectNull) {
                    // This set reaches onChangeSignInVMUserName through registration slot 2 and
                    // marks dirty bit 0x4.
                    mSignInVMUserName.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // Guarded By: this
    private long mDirtyFlags = -1L;
    @NonNull
    public final android.widget.TextView btnForgotPassword;
    @NonNull
    public final android.widget.Button btnRegularSignIn;
    @NonNull
    public final android.widget.Button btnRegularSignUp;
    @NonNull
    public final android.widget.EditText editPasswordInput;
    @NonNull
    public final android.widget.EditText editTextEmailInput;
    @NonNull
    private final android.widget.RelativeLayout container;
    @NonNull
    private final ImageView logoImage;
    @NonNull
    private final LinearLayout forgotPasswordLayout;
    @NonNull
    private final LinearLayout ssoLayout;
    @NonNull
    public final TextView orText;
    @NonNull
    public final View separator;
    @NonNull
    public final LinearLayout signInLayout;
    @NonNull
    public final LinearLayout signUpLayout;

    /**
     * Builds the binding over an already inflated root, which must hold the 13 views that
     * mapBindings locates; bind calls it after checking the root's tag.
     */
    public ActivitySignInBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the number of observable registration slots used below: 0 for the model, 1 for
        // password, 2 for userName and 3 for logoRes.
        super(bindingComponent, root, 4);
        // Slots 0 to 7 are views with binding expressions, found by their tags; slots 8 to 12 are
        // found by id through sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.btnForgotPassword = (android.widget.TextView) bindings[9];
        this.btnRegularSignIn = (android.widget.Button) bindings[4];
        // Views found by tag have that tag cleared once they are stored in a field; the id-found
        // views in slots 8 to 12 keep theirs.
        this.btnRegularSignIn.setTag(null);
        this.btnRegularSignUp = (android.widget.Button) bindings[7];
        this.btnRegularSignUp.setTag(null);
        this.editPasswordInput = (android.widget.EditText) bindings[3];
        this.editPasswordInput.setTag(null);
        this.editTextEmailInput = (android.widget.EditText) bindings[2];
        this.editTextEmailInput.setTag(null);
        this.container = (android.widget.RelativeLayout) bindings[0];
        this.container.setTag(null);
        this.logoImage = (ImageView) bindings[1];
        this.logoImage.setTag(null);
        this.forgotPasswordLayout = (LinearLayout) bindings[5];
        this.forgotPasswordLayout.setTag(null);
        this.ssoLayout = (LinearLayout) bindings[6];
        this.ssoLayout.setTag(null);
        this.orText = (TextView) bindings[10];
        this.separator = (View) bindings[11];
        this.signInLayout = (LinearLayout) bindings[8];
        this.signUpLayout = (LinearLayout) bindings[12];
        // Records this binding on the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // Sets only bit 0x10 and requests a rebind, so the first pass attaches the text watchers
        // and reads every value, even before a model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x10 alone is enough: every update mask in
            // executeBindings (0x11, 0x13, 0x15, 0x19) includes it.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * Reports whether any dirty bit is still set, meaning executeBindings has not yet applied a
     * recorded change.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 11 is handled, the same id notified in setSignInVM; any other id
        // returns false and leaves the binding unchanged.
        if (11 == variableId) {
            setSignInVM((EvnenoSignInViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Accepts null; after the next pass a null model leaves both inputs with null text and all
     * four click handlers removed.
     */
    public void setSignInVM(@Nullable EvnenoSignInViewModel SignInVM) {
        // Moves the slot 0 observer onto the new model so that its property changes reach
        // onChangeSignInVM.
        updateRegistration(0, SignInVM);
        this.mSignInVM = SignInVM;
        synchronized (this) {
            // Bit 0x1 falls inside every mask except the text-watcher one, so all model-derived
            // values are re-read. For example, 0x1 & 0x13 = 0x1, which is nonzero, so the password
            // branch runs.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Nullable
    public EvnenoSignInViewModel getSignInVM() {
        return mSignInVM;
    }

    /**
     * Dispatches an observable change by the slot it was registered under; it returns true only
     * when a dirty bit was set, and that result is what leads to a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeSignInVM((EvnenoSignInViewModel) object, fieldId);
            case 1:
                return onChangeSignInVMPassword((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2:
                return onChangeSignInVMUserName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3:
                return onChangeSignInVMLogoRes((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0 marks the model dirty; any other field id of the model returns false and
     * causes no rebind.
     */
    private boolean onChangeSignInVM(EvnenoSignInViewModel SignInVM, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Follows the same rule as onChangeSignInVM; the three field handlers differ only in the bit
     * they set: 0x2 for password, 0x4 for userName and 0x8 for logoRes.
     */
    private boolean onChangeSignInVMPassword(androidx.databinding.ObservableField<java.lang.String> SignInVMPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSignInVMUserName(androidx.databinding.ObservableField<java.lang.String> SignInVMUserName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSignInVMLogoRes(androidx.databinding.ObservableInt SignInVMLogoRes, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in two phases. It first reads values from the model for each dirty group, then writes
     * them to the views, using the same mask for a group's read and its write.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshots and clears the flags under the lock, so a change arriving while the views
            // update sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String signInVMUserNameGet = null;
        androidx.databinding.ObservableField<java.lang.String> signInVMUserName = null;
        int signInVMLogoResGet = 0;
        // Reads the field once, so the whole pass works on a single model even if setSignInVM runs
        // meanwhile.
        com.evneno.reblasts.ViewModel.SignIn.EvnenoSignInViewModel signInVM = mSignInVM;
        java.lang.String signInVMPasswordGet = null;
        androidx.databinding.ObservableField<java.lang.String> signInVMPassword = null;
        android.graphics.drawable.Drawable signInVMLogoResContextGetDrawableSignInVMLogoResGet = null;
        androidx.databinding.ObservableInt signInVMLogoRes = null;
        OnClickListenerImpl3 signInVMRegularSignUpOnClickAndroidViewViewOnClickListener = null;
        OnClickListenerImpl signInVMSsoOnClickAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 signInVMForgotPasswordOnClickAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 signInVMRegularSignInOnClickAndroidViewViewOnClickListener = null;

        // 0x1f covers all five bits; if none are set, there is nothing to read.
        if ((dirtyFlags & 0x1fL) != 0) {

            // Click handlers depend only on the model (0x1) or a full bind (0x10). With a null
            // model, all four locals stay null and the handlers are cleared below.
            if ((dirtyFlags & 0x11L) != 0) {

                    // Reuses the cached listener, creating it on first use; setValue returns it
                    // bound to signInVM.
                    if (signInVM != null) {
                        // read mSignInVM::ssoOnClick
                        signInVMSsoOnClickAndroidViewViewOnClickListener = (((mSignInVMSsoOnClickAndroidViewViewOnClickListener == null) ? (mSignInVMSsoOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mSignInVMSsoOnClickAndroidViewViewOnClickListener).setValue(signInVM));
                    }

                    if (signInVM != null) {
                        // read mSignInVM::forgotPasswordOnClick
                        signInVMForgotPasswordOnClickAndroidViewViewOnClickListener = (((mSignInVMForgotPasswordOnClickAndroidViewViewOnClickListener == null) ? (mSignInVMForgotPasswordOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mSignInVMForgotPasswordOnClickAndroidViewViewOnClickListener).setValue(signInVM));
                    }

                    if (signInVM != null) {
                        // read mSignInVM::regularSignInOnClick
                        signInVMRegularSignInOnClickAndroidViewViewOnClickListener = (((mSignInVMRegularSignInOnClickAndroidViewViewOnClickListener == null) ? (mSignInVMRegularSignInOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mSignInVMRegularSignInOnClickAndroidViewViewOnClickListener).setValue(signInVM));
                    }

                    if (signInVM != null) {
                        // read mSignInVM::regularSignUpOnClick
                        signInVMRegularSignUpOnClickAndroidViewViewOnClickListener = (((mSignInVMRegularSignUpOnClickAndroidViewViewOnClickListener == null) ? (mSignInVMRegularSignUpOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mSignInVMRegularSignUpOnClickAndroidViewViewOnClickListener).setValue(signInVM));
                    }

            }
            // This is the password group, which runs for the model (0x1), the field (0x2) or a
            // full bind (0x10). For example, dirtyFlags 0x2 gives 0x2 & 0x13 = 0x2, so only this
            // group is read and written.
            if ((dirtyFlags & 0x13L) != 0) {

                    if (signInVM != null) {
                        // read mSignInVM.password
                        signInVMPassword = signInVM.password;
                    }
                    // Re-registers slot 1 on the current field, so replacing the model or its
                    // password field moves the observer; with no model, null is passed.
                    updateRegistration(1, signInVMPassword);

                    if (signInVMPassword != null) {
                        // read mSignInVM.password.get()
                        signInVMPasswordGet = signInVMPassword.get();
                    }
            }
            // Uses the same pattern for userName, with mask 0x15 and slot 2.
            if ((dirtyFlags & 0x15L) != 0) {

                    if (signInVM != null) {
                        // read mSignInVM.userName
                        signInVMUserName = signInVM.userName;
                    }
                    updateRegistration(2, signInVMUserName);

                    if (signInVMUserName != null) {
                        // read mSignInVM.userName.get()
                        signInVMUserNameGet = signInVMUserName.get();
                    }
            }
            // This is the logo group, with mask 0x19 and slot 3; the resource id read here is
            // resolved to a Drawable against the root view's Context.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (signInVM != null) {
                        // read mSignInVM.logoRes
                        signInVMLogoRes = signInVM.logoRes;
                    }
                    updateRegistration(3, signInVMLogoRes);

                    if (signInVMLogoRes != null) {
                        // read mSignInVM.logoRes.get()
                        signInVMLogoResGet = signInVMLogoRes.get();
                    }

                // read androidx.core.content.ContextCompat.getDrawable(getRoot().getContext(), mSignInVMLogoResGet)
                signInVMLogoResContextGetDrawableSignInVMLogoResGet = androidx.core.content.ContextCompat.getDrawable(getRoot().getContext(), signInVMLogoResGet);
            }
        }
        // Listeners are set even when null, which removes any handler installed for an earlier
        // model.
        if ((dirtyFlags & 0x11L) != 0) {

            this.btnRegularSignIn.setOnClickListener(signInVMRegularSignInOnClickAndroidViewViewOnClickListener);
            this.btnRegularSignUp.setOnClickListener(signInVMRegularSignUpOnClickAndroidViewViewOnClickListener);
            this.forgotPasswordLayout.setOnClickListener(signInVMForgotPasswordOnClickAndroidViewViewOnClickListener);
            this.ssoLayout.setOnClickListener(signInVMSsoOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            // Writes the password read above, which is null when the model or its field is
            // missing.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editPasswordInput, signInVMPasswordGet);
        }
        // Watchers are attached only on a full bind, because they reach the current model through
        // the inverse listeners at event time, so a model change needs no new watcher.
        if ((dirtyFlags & 0x10L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editPasswordInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, editPasswordInputandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTextEmailInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, editTextEmailInputandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextEmailInput, signInVMUserNameGet);
        }
        // Applies the drawable resolved in the logo group.
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.logoImage, signInVMLogoResContextGetDrawableSignInVMLogoResGet);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        /**
         * The model that onClick forwards to, refreshed by executeBindings on every pass touching
         * bit 0x1 or 0x10.
         */
        private EvnenoSignInViewModel value;
        public OnClickListenerImpl1 setValue(EvnenoSignInViewModel value) {
            this.value = value;
            // Returns null for a null model, so the view gets no click listener, and onClick only
            // runs with a non-null value.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards the click, with the clicked view, to the model's handler.
            this.value.forgotPasswordOnClick(view);
        }
    }
    /**
     * This class and the two below follow the same pattern, each forwarding to a different model
     * handler.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private EvnenoSignInViewModel value;
        public OnClickListenerImpl2 setValue(EvnenoSignInViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.regularSignInOnClick(view);
        }
    }
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private EvnenoSignInViewModel value;
        public OnClickListenerImpl3 setValue(EvnenoSignInViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.regularSignUpOnClick(view);
        }
    }
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private EvnenoSignInViewModel value;
        public OnClickListenerImpl setValue(EvnenoSignInViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.ssoOnClick(view);
        }
    }

    /**
     * Uses the default DataBindingComponent.
     */
    @NonNull
    public static ActivitySignInBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * DataBindingUtil inflates the layout under root, attaching it only when attachToRoot is true,
     * and returns the binding it creates.
     */
    @NonNull
    public static ActivitySignInBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent component) {
        return androidx.databinding.DataBindingUtil.<ActivitySignInBinding>inflate(inflater, R.layout.activity_sign_in, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySignInBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so no parent supplies layout parameters, and then binds the
     * resulting view.
     */
    @NonNull
    public static ActivitySignInBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent component) {
        return bind(inflater.inflate(R.layout.activity_sign_in, null, false), component);
    }

    @NonNull
    public static ActivitySignInBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds a view already inflated from this layout; the tag check rejects a root from any other
     * layout before the constructor casts the child views.
     */
    @NonNull
    public static ActivitySignInBinding bind(@NonNull android.view.View view, @Nullable androidx.databinding.DataBindingComponent component) {
        // A mismatched or missing tag throws a RuntimeException that names the tag found.
        if (!"layout/activity_sign_in_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySignInBinding(component, view);
    }
    /* flag mapping
        flag 0 (0x1L): signInVM
        flag 1 (0x2L): signInVM.password
        flag 2 (0x4L): signInVM.userName
        flag 3 (0x8L): signInVM.logoRes
        flag 4 (0x10L): null
    flag mapping end*/
}
