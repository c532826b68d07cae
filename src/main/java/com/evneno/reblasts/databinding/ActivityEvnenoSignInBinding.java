/*
 * Binds the sign-in layout to an EvnenoSignInViewModel. It finds the layout's views once and
 * pushes the view model's password, userName and logoRes values into the two EditText fields and
 * the logo ImageView. It also routes four click targets to the view model. Data flows both ways:
 * changes to observed objects set bits in mDirtyFlags and request a rebind, and executeBindings
 * then reapplies only the parts whose bits are set. The two inverse listeners copy typed text back
 * into the view model's fields. Registration slots 0 to 3 tie each observed object to its onChange
 * handler and its dirty bit.
 */
package com.evneno.reblasts.databinding;

import android.graphics.drawable.Drawable;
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
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.evneno.reblasts.R;
import com.evneno.reblasts.ViewModel.SignIn.EvnenoSignInViewModel;

public class ActivityEvnenoSignInBinding extends ViewDataBinding  {

    /**
     * Stays null because the layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of views that carry no binding expression to their slot in the bindings array;
     * filled in the static block.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView btnForgotPassword;
    @NonNull
    public final Button btnRegularSignIn;
    @NonNull
    public final Button btnRegularSignUp;
    @NonNull
    public final EditText editPasswordInput;
    @NonNull
    public final EditText editTextEmailInput;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    /**
     * mboundView5 receives the forgotPasswordOnClick listener and mboundView6 the ssoOnClick
     * listener, so clicks are handled on these containers; btnForgotPassword and ssoSignInText get
     * no listener of their own here.
     */
    @NonNull
    private final LinearLayout mboundView5;
    @NonNull
    private final LinearLayout mboundView6;
    @NonNull
    public final TextView orText;
    @NonNull
    public final TextView ssoSignInText;
    /**
     * Attached as text watchers only during a full pass (bit 16), then kept for the life of the
     * binding.
     */
    private InverseBindingListener editPasswordInputandroidTextAttrChanged;
    private InverseBindingListener editTextEmailInputandroidTextAttrChanged;
    /**
     * Cached listener objects, re-pointed at the current view model through setValue on each pass,
     * so a rebind reuses them instead of allocating new ones.
     */
    private OnClickListenerImpl1 mSignInVMForgotPasswordOnClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mSignInVMRegularSignInOnClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mSignInVMRegularSignUpOnClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl mSignInVMSsoOnClickAndroidViewViewOnClickListener;
    /**
     * Bit meanings: 1 view model replaced or changed as a whole, 2 password, 4 userName, 8
     * logoRes, 16 full invalidation; executeBindings tests masks such as 19 (16|2|1).
     */
    private long mDirtyFlags;
    @Nullable
    private EvnenoSignInViewModel mSignInVM;

    public ActivityEvnenoSignInBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the number of observer slots used with updateRegistration: 0 view model, 1
        // password, 2 userName, 3 logoRes.
        super(bindingComponent, root, 4);
        // Copies the password box's text into signInVM.password; the text is dropped when the view
        // model or its field is null. Setting the field fires onChangeSignInVMPassword (bit 2),
        // and the next pass writes the same text back. TextViewBindingAdapter.setText leaves the
        // view untouched when the text is equal, which keeps this from looping.
        this.editPasswordInputandroidTextAttrChanged = new InverseBindingListener() {
            public void onChange() {
                String callbackArg0 = TextViewBindingAdapter.getTextString(ActivityEvnenoSignInBinding.this.editPasswordInput);
                EvnenoSignInViewModel signInVM = ActivityEvnenoSignInBinding.this.mSignInVM;
                boolean signInVMJavaLangObjectNullCheck = true;
                if (!(signInVM != null)) {
                    signInVMJavaLangObjectNullCheck = false;
                }
                if (signInVMJavaLangObjectNullCheck) {
                    ObservableField<String> signInVMPassword = signInVM.password;
                    if (!(signInVMPassword == null)) {
                        signInVMPassword.set(callbackArg0);
                    }
                }
            }
        };
        // Same round trip for the email box, which feeds signInVM.userName (bit 4).
        this.editTextEmailInputandroidTextAttrChanged = new InverseBindingListener() {
            public void onChange() {
                String callbackArg0 = TextViewBindingAdapter.getTextString(ActivityEvnenoSignInBinding.this.editTextEmailInput);
                EvnenoSignInViewModel signInVM = ActivityEvnenoSignInBinding.this.mSignInVM;
                boolean signInVMJavaLangObjectNullCheck = true;
                if (!(signInVM != null)) {
                    signInVMJavaLangObjectNullCheck = false;
                }
                if (signInVMJavaLangObjectNullCheck) {
                    ObservableField<String> signInVMUserName = signInVM.userName;
                    if (!(signInVMUserName == null)) {
                        signInVMUserName.set(callbackArg0);
                    }
                }
            }
        };
        // All bits set until invalidateAll below overwrites the flags with 16.
        this.mDirtyFlags = -1L;
        // 11 views: slots 0 to 7 are found through their layout tags, and slots 8 to 10 through
        // sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.btnForgotPassword = (TextView) bindings[8];
        this.btnRegularSignIn = (Button) bindings[4];
        // Clears the binding tag used to find the view, leaving its tag free for other use.
        this.btnRegularSignIn.setTag(null);
        this.btnRegularSignUp = (Button) bindings[7];
        this.btnRegularSignUp.setTag(null);
        this.editPasswordInput = (EditText) bindings[3];
        this.editPasswordInput.setTag(null);
        this.editTextEmailInput = (EditText) bindings[2];
        this.editTextEmailInput.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView5 = (LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.orText = (TextView) bindings[10];
        this.ssoSignInText = (TextView) bindings[9];
        // Attaches this binding to the root view so it can be looked up from the view later.
        setRootTag(root);
        // Schedules the first full pass, which pushes every value and attaches the text watchers.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: bit 16 alone already makes every update block in
            // executeBindings run.
            this.mDirtyFlags = 16L;
        }
        requestRebind();
    }

    /**
     * True while any change has been recorded but not yet applied by executeBindings.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 11 is accepted; any other id returns false and the object is ignored.
        if (11 == variableId) {
            setSignInVM((EvnenoSignInViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSignInVM(@Nullable EvnenoSignInViewModel SignInVM) {
        // Moves the slot-0 observer from the previous view model to this one, or removes it when
        // null. Bit 1 then makes the next pass re-read every field and rebuild the click
        // listeners.
        updateRegistration(0, SignInVM);
        this.mSignInVM = SignInVM;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Nullable
    public EvnenoSignInViewModel getSignInVM() {
        return this.mSignInVM;
    }

    /**
     * Dispatches by registration slot; the numbers must match the updateRegistration calls in
     * setSignInVM and executeBindings, or a change would mark the wrong bit.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeSignInVM((EvnenoSignInViewModel) object, fieldId);
            case 1:
                return onChangeSignInVMPassword((ObservableField) object, fieldId);
            case 2:
                return onChangeSignInVMUserName((ObservableField) object, fieldId);
            case 3:
                return onChangeSignInVMLogoRes((ObservableInt) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeSignInVM(EvnenoSignInViewModel SignInVM, int fieldId) {
        // Only fieldId 0 is acted on. Any other id returns false and leaves the flags untouched,
        // so it causes no rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        return true;
    }

    private boolean onChangeSignInVMPassword(ObservableField<String> SignInVMPassword, int fieldId) {
        // Same rule as onChangeSignInVM, marking bit 2 so only the password text is refreshed.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        return true;
    }

    private boolean onChangeSignInVMUserName(ObservableField<String> SignInVMUserName, int fieldId) {
        // Marks bit 4, which refreshes the email box from userName.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        return true;
    }

    private boolean onChangeSignInVMLogoRes(ObservableInt SignInVMLogoRes, int fieldId) {
        // Marks bit 8, which reloads the logo drawable.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }
        return true;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reads and clears the flags under the lock. A change that arrives while views are
            // being updated then sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        EvnenoSignInViewModel signInVM = this.mSignInVM;
        OnClickListenerImpl signInVMSsoOnClickAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 signInVMForgotPasswordOnClickAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 signInVMRegularSignInOnClickAndroidViewViewOnClickListener = null;
        OnClickListenerImpl3 signInVMRegularSignUpOnClickAndroidViewViewOnClickListener = null;
        String signInVMPasswordGet = null;
        String signInVMUserNameGet = null;
        Drawable signInVMLogoResDrawable = null;
        // 31 covers every bit, so the value reads below are skipped when nothing is dirty.
        if ((31 & dirtyFlags) != 0) {
            // 17 = 16|1. Listeners are built only for a non-null view model; with a null one the
            // locals stay null, and the block at 293 clears all four click handlers.
            if ((dirtyFlags & 17) != 0 && signInVM != null) {
                OnClickListenerImpl ssoOnClickListenerImpl;
                if (this.mSignInVMSsoOnClickAndroidViewViewOnClickListener == null) {
                    ssoOnClickListenerImpl = new OnClickListenerImpl();
                    this.mSignInVMSsoOnClickAndroidViewViewOnClickListener = ssoOnClickListenerImpl;
                } else {
                    ssoOnClickListenerImpl = this.mSignInVMSsoOnClickAndroidViewViewOnClickListener;
                }
                signInVMSsoOnClickAndroidViewViewOnClickListener = ssoOnClickListenerImpl.setValue(signInVM);
                OnClickListenerImpl1 forgotPasswordOnClickListenerImpl;
                if (this.mSignInVMForgotPasswordOnClickAndroidViewViewOnClickListener == null) {
                    forgotPasswordOnClickListenerImpl = new OnClickListenerImpl1();
                    this.mSignInVMForgotPasswordOnClickAndroidViewViewOnClickListener = forgotPasswordOnClickListenerImpl;
                } else {
                    forgotPasswordOnClickListenerImpl = this.mSignInVMForgotPasswordOnClickAndroidViewViewOnClickListener;
                }
                signInVMForgotPasswordOnClickAndroidViewViewOnClickListener = forgotPasswordOnClickListenerImpl.setValue(signInVM);
                OnClickListenerImpl2 regularSignInOnClickListenerImpl;
                if (this.mSignInVMRegularSignInOnClickAndroidViewViewOnClickListener == null) {
                    regularSignInOnClickListenerImpl = new OnClickListenerImpl2();
                    this.mSignInVMRegularSignInOnClickAndroidViewViewOnClickListener = regularSignInOnClickListenerImpl;
                } else {
                    regularSignInOnClickListenerImpl = this.mSignInVMRegularSignInOnClickAndroidViewViewOnClickListener;
                }
                signInVMRegularSignInOnClickAndroidViewViewOnClickListener = regularSignInOnClickListenerImpl.setValue(signInVM);
                OnClickListenerImpl3 regularSignUpOnClickListenerImpl;
                if (this.mSignInVMRegularSignUpOnClickAndroidViewViewOnClickListener == null) {
                    regularSignUpOnClickListenerImpl = new OnClickListenerImpl3();
                    this.mSignInVMRegularSignUpOnClickAndroidViewViewOnClickListener = regularSignUpOnClickListenerImpl;
                } else {
                    regularSignUpOnClickListenerImpl = this.mSignInVMRegularSignUpOnClickAndroidViewViewOnClickListener;
                }
                signInVMRegularSignUpOnClickAndroidViewViewOnClickListener = regularSignUpOnClickListenerImpl.setValue(signInVM);
            }
            // 19 = 16|2|1. Example: only the password changed, so flags = 2. Then 17&2 = 0 leaves
            // the listeners alone, while 19&2 = 2 re-reads just the password.
            // updateRegistration(1, …) re-points slot 1 to the current field, so an old view
            // model's field stops triggering rebinds.
            if ((dirtyFlags & 19) != 0) {
                ObservableField<String> password = signInVM != null ? signInVM.password : null;
                updateRegistration(1, password);
                if (password != null) {
                    signInVMPasswordGet = password.get();
                }
            }
            // 21 = 16|4|1: the userName is re-read when it changes, when the view model is
            // replaced, or on a full pass.
            if ((21 & dirtyFlags) != 0) {
                ObservableField<String> userName = signInVM != null ? signInVM.userName : null;
                updateRegistration(2, userName);
                if (userName != null) {
                    signInVMUserNameGet = userName.get();
                }
            }
            // 25 = 16|8|1. The int from logoRes is treated as a drawable resource id and resolved
            // with the root view's context.
            if ((25 & dirtyFlags) != 0) {
                ObservableInt logoRes = signInVM != null ? signInVM.logoRes : null;
                updateRegistration(3, logoRes);
                signInVMLogoResDrawable = ContextCompat.getDrawable(getRoot().getContext(), logoRes != null ? logoRes.get() : 0);
            }
        }
        // Uses the same 17 mask as the building step, so a null view model leaves null here and
        // clicks are detached.
        if ((dirtyFlags & 17) != 0) {
            this.btnRegularSignIn.setOnClickListener(signInVMRegularSignInOnClickAndroidViewViewOnClickListener);
            this.btnRegularSignUp.setOnClickListener(signInVMRegularSignUpOnClickAndroidViewViewOnClickListener);
            this.mboundView5.setOnClickListener(signInVMForgotPasswordOnClickAndroidViewViewOnClickListener);
            this.mboundView6.setOnClickListener(signInVMSsoOnClickAndroidViewViewOnClickListener);
        }
        if ((19 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.editPasswordInput, signInVMPasswordGet);
        }
        // Runs only on bit 16, so each watcher is attached once per full pass rather than on every
        // text change.
        if ((dirtyFlags & 16) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.editPasswordInput, null, null, null, this.editPasswordInputandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.editTextEmailInput, null, null, null, this.editTextEmailInputandroidTextAttrChanged);
        }
        if ((dirtyFlags & 21) != 0) {
            TextViewBindingAdapter.setText(this.editTextEmailInput, signInVMUserNameGet);
        }
        if ((dirtyFlags & 25) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.mboundView1, signInVMLogoResDrawable);
        }
    }

    @NonNull
    public static ActivityEvnenoSignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityEvnenoSignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates the layout through DataBindingUtil, optionally attaching it to root, and casts
        // the binding it creates.
        return (ActivityEvnenoSignInBinding) DataBindingUtil.<ActivityEvnenoSignInBinding>inflate(inflater, R.layout.activity_evneno_sign_in, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityEvnenoSignInBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityEvnenoSignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind, which checks the root tag.
        return bind(inflater.inflate(R.layout.activity_evneno_sign_in, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityEvnenoSignInBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityEvnenoSignInBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other view gets a RuntimeException that
        // includes the tag it found.
        if ("layout/activity_evneno_sign_in_0".equals(view.getTag())) {
            return new ActivityEvnenoSignInBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        // No included layouts, so sIncludes is null.
        ViewDataBinding.IncludedLayouts includedLayouts = null;
        sIncludes = includedLayouts;
        // These three views have ids but no expressions, so they are placed in bindings slots 8 to
        // 10 by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_forgot_password, 8);
        sViewsWithIds.put(R.id.sso_signIn_text, 9);
        sViewsWithIds.put(R.id.or_text, 10);
    }

    /**
     * Forwards clicks to regularSignUpOnClick of the model last stored. setValue returns null for
     * a null model, so the caller hands the view no listener at all.
     */
    public static class OnClickListenerImpl3 implements View.OnClickListener {
        private EvnenoSignInViewModel value;

        public OnClickListenerImpl3 setValue(EvnenoSignInViewModel value) {
            this.value = value;
            if (value == null) {
                return null;
            }
            return this;
        }

        public void onClick(View view) {
            this.value.regularSignUpOnClick(view);
        }
    }

    /**
     * Forwards clicks to regularSignInOnClick; same setValue null rule as OnClickListenerImpl3.
     */
    public static class OnClickListenerImpl2 implements View.OnClickListener {
        private EvnenoSignInViewModel value;

        public OnClickListenerImpl2 setValue(EvnenoSignInViewModel value) {
            this.value = value;
            if (value == null) {
                return null;
            }
            return this;
        }

        public void onClick(View view) {
            this.value.regularSignInOnClick(view);
        }
    }

    /**
     * Forwards clicks to forgotPasswordOnClick; attached to mboundView5 rather than
     * btnForgotPassword.
     */
    public static class OnClickListenerImpl1 implements View.OnClickListener {
        private EvnenoSignInViewModel value;

        public OnClickListenerImpl1 setValue(EvnenoSignInViewModel value) {
            this.value = value;
            if (value == null) {
                return null;
            }
            return this;
        }

        public void onClick(View view) {
            this.value.forgotPasswordOnClick(view);
        }
    }

    /**
     * Forwards clicks to ssoOnClick; attached to mboundView6.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private EvnenoSignInViewModel value;

        public OnClickListenerImpl setValue(EvnenoSignInViewModel value) {
            this.value = value;
            if (value == null) {
                return null;
            }
            return this;
        }

        public void onClick(View view) {
            this.value.ssoOnClick(view);
        }
    }
}
