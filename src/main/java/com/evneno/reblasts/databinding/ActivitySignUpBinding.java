/*
 * Keeps the sign-up screen's views and a SignUpViewModel in step in both directions. When the
 * model or one of its observable fields changes, onFieldChange sets a bit in mDirtyFlags and
 * schedules a rebind. The next executeBindings pass then copies only the flagged values into the
 * text fields, the button, the background view and the logo image. Text typed into the five
 * EditTexts goes back through InverseBindingListeners into the matching ObservableField, while
 * clicks and the terms checkbox are forwarded to methods on the current model. The static inflate
 * and bind factories build an instance from the activity_sign_up layout, and no model value
 * reaches the views until setSignUpVM supplies a model.
 */
package com.evneno.reblasts.databinding;

import android.databinding.generated.callback.OnCheckedChangeListener;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.evneno.reblasts.R;
import com.evneno.reblasts.ViewModel.SignUp.SignUpViewModel;

/**
 * Implements the checkbox callback listener so that the single checked-change callback built in
 * the constructor comes back into _internalCallbackOnCheckedChanged on this binding.
 */
public class ActivitySignUpBinding extends ViewDataBinding implements OnCheckedChangeListener.Listener {

    /**
     * Stays null because the layout has no included sub-layouts to bind, and mapBindings accepts
     * null for that case.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array, for views that are found by id rather than by
     * a binding tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button btnRegularSignIn;
    @NonNull
    public final RelativeLayout containerSignUp;
    @NonNull
    public final EditText etConfirmPass;
    @NonNull
    public final EditText etEmailInput;
    @NonNull
    public final EditText etFirstName;
    @NonNull
    public final EditText etLastName;
    @NonNull
    public final EditText etPassword;
    /**
     * mboundView1 takes the translucent background color, mboundView10 the privacy-policy click
     * and mboundView2 the logo drawable; unlike the public fields they are not exposed to callers.
     */
    @NonNull
    private final View mboundView1;
    @NonNull
    private final TextView mboundView10;
    @NonNull
    private final ImageView mboundView2;
    @NonNull
    public final LinearLayout signUpContainer;
    @NonNull
    public final LinearLayout signUpFormContainer;
    @NonNull
    public final TextView signUpLoginBtn;
    @NonNull
    public final ScrollView signUpScrollView;
    @NonNull
    public final CheckBox termsCheckbox;
    @NonNull
    public final TextView termsText;
    @NonNull
    public final View view;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 12 to 16 follow the tagged views 0 to 11, so the count passed to mapBindings must
        // stay 17; adding a view by id means raising that count.
        sViewsWithIds.put(R.id.sign_up_scroll_view, 12);
        sViewsWithIds.put(R.id.sign_up_form_container, 13);
        sViewsWithIds.put(R.id.sign_up_container, 14);
        sViewsWithIds.put(R.id.view, 15);
        sViewsWithIds.put(R.id.sign_up_login_btn, 16);
    }

    /**
     * Built once in the constructor and attached to the checkbox only on a full pass in
     * executeBindings.
     */
    @Nullable
    private final CompoundButton.OnCheckedChangeListener mCallback3;
    /**
     * Each of these five listeners copies one EditText's text into one model field whenever that
     * text changes.
     */
    private InverseBindingListener etConfirmPassandroidTextAttrChanged;
    private InverseBindingListener etEmailInputandroidTextAttrChanged;
    private InverseBindingListener etFirstNameandroidTextAttrChanged;
    private InverseBindingListener etLastNameandroidTextAttrChanged;
    private InverseBindingListener etPasswordandroidTextAttrChanged;
    /**
     * Bit values are 1 password, 2 FirstName, 4 confirmPassword, 8 translucentBackColor, 16
     * signUpEnabled, 32 email, 64 LastName, 128 logoRes, 256 the model itself and 512 a full
     * rebind. The field is read and written only under synchronized(this).
     */
    private long mDirtyFlags;
    @Nullable
    private SignUpViewModel mSignUpVM;
    /**
     * Click wrappers are created lazily in executeBindings and then reused; only the model they
     * hold changes between passes.
     */
    private OnClickListenerImpl mSignUpVMPrivacyPolicyClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mSignUpVMRegularSignUpOnClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mSignUpVMTermsConditionsClickAndroidViewViewOnClickListener;

    public ActivitySignUpBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 9 is the number of observable slots used with updateRegistration: ids 0 to 7 for the
        // model's fields and id 8 for the model itself.
        super(bindingComponent, root, 9);
        this.etConfirmPassandroidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                // The text is read and mSignUpVM is looked up each time the listener fires, so
                // swapping the model needs no re-attachment. If the model or its confirmPassword
                // field is null, the edit is dropped.
                String etConfirmPassAndroidTextString = TextViewBindingAdapter.getTextString(ActivitySignUpBinding.this.etConfirmPass);
                SignUpViewModel signUpVM = ActivitySignUpBinding.this.mSignUpVM;
                boolean signUpVMJavaLangObjectNull = (signUpVM != null ? 1 : 0) != 0;
                if (signUpVMJavaLangObjectNull) {
                    ObservableField<String> signUpVMConfirmPassword = signUpVM.confirmPassword;
                    boolean signUpVMConfirmPasswordJavaLangObjectNull = (signUpVMConfirmPassword == null ? 0 : 1) != 0;
                    if (signUpVMConfirmPasswordJavaLangObjectNull) {
                        // Setting the field notifies its listeners, which reaches
                        // onChangeSignUpVMConfirmPassword and schedules setText back onto this
                        // EditText. TextViewBindingAdapter.setText leaves a view alone when its
                        // text already matches, so the round trip ends there.
                        signUpVMConfirmPassword.set(etConfirmPassAndroidTextString);
                    }
                }
            }
        };
        // Same pattern as above, writing the email EditText into the model's email field and
        // dropping the edit when either one is null.
        this.etEmailInputandroidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {

                String etEmailInputAndroidTextString = TextViewBindingAdapter.getTextString(ActivitySignUpBinding.this.etEmailInput);
                SignUpViewModel signUpVM = ActivitySignUpBinding.this.mSignUpVM;
                boolean signUpVMJavaLangObjectNull = (signUpVM != null ? 1 : 0) != 0;
                if (signUpVMJavaLangObjectNull) {
                    ObservableField<String> signUpVMEmail = signUpVM.email;
                    boolean signUpVMEmailJavaLangObjectNull = (signUpVMEmail == null ? 0 : 1) != 0;
                    if (signUpVMEmailJavaLangObjectNull) {
                        signUpVMEmail.set(etEmailInputAndroidTextString);
                    }
                }
            }
        };
        // Same pattern, writing etFirstName into the model's FirstName field.
        this.etFirstNameandroidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                String etFirstNameAndroidTextString = TextViewBindingAdapter.getTextString(ActivitySignUpBinding.this.etFirstName);
                SignUpViewModel signUpVM = ActivitySignUpBinding.this.mSignUpVM;
                boolean signUpVMJavaLangObjectNull = (signUpVM != null ? 1 : 0) != 0;
                if (signUpVMJavaLangObjectNull) {
                    ObservableField<String> signUpVMFirstName = signUpVM.FirstName;
                    boolean signUpVMFirstNameJavaLangObjectNull = (signUpVMFirstName == null ? 0 : 1) != 0;
                    if (signUpVMFirstNameJavaLangObjectNull) {
                        signUpVMFirstName.set(etFirstNameAndroidTextString);
                    }
                }
            }
        };
        // Same pattern, writing etLastName into the model's LastName field.
        this.etLastNameandroidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {

                String etLastNameAndroidTextString = TextViewBindingAdapter.getTextString(ActivitySignUpBinding.this.etLastName);
                SignUpViewModel signUpVM = ActivitySignUpBinding.this.mSignUpVM;
                boolean signUpVMJavaLangObjectNull = (signUpVM != null ? 1 : 0) != 0;
                if (signUpVMJavaLangObjectNull) {
                    ObservableField<String> signUpVMLastName = signUpVM.LastName;
                    boolean signUpVMLastNameJavaLangObjectNull = (signUpVMLastName == null ? 0 : 1) != 0;
                    if (signUpVMLastNameJavaLangObjectNull) {
                        signUpVMLastName.set(etLastNameAndroidTextString);
                    }
                }
            }
        };
        // Same pattern, writing etPassword into the model's password field.
        this.etPasswordandroidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {

                String etPasswordAndroidTextString = TextViewBindingAdapter.getTextString(ActivitySignUpBinding.this.etPassword);
                SignUpViewModel signUpVM = ActivitySignUpBinding.this.mSignUpVM;
                boolean signUpVMJavaLangObjectNull = (signUpVM != null ? 1 : 0) != 0;
                if (signUpVMJavaLangObjectNull) {
                    ObservableField<String> signUpVMPassword = signUpVM.password;
                    boolean signUpVMPasswordJavaLangObjectNull = (signUpVMPassword == null ? 0 : 1) != 0;
                    if (signUpVMPasswordJavaLangObjectNull) {
                        signUpVMPassword.set(etPasswordAndroidTextString);
                    }
                }
            }
        };
        // Setting -1 turns on every bit, but invalidateAll at the end of the constructor
        // overwrites it with 512 before any binding runs.
        this.mDirtyFlags = -1;
        // mapBindings walks the root's hierarchy and fills 17 slots: tagged views 0 to 11 by their
        // binding tags, and views 12 to 16 by the ids in sViewsWithIds.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.btnRegularSignIn = (Button) bindings[11];
        // Clearing the tag removes the binding marker and frees the view's tag. Views in slots 12
        // to 16 were found by id, so their tags are left untouched.
        this.btnRegularSignIn.setTag(null);
        this.containerSignUp = (RelativeLayout) bindings[0];
        this.containerSignUp.setTag(null);
        this.etConfirmPass = (EditText) bindings[7];
        this.etConfirmPass.setTag(null);
        this.etEmailInput = (EditText) bindings[5];
        this.etEmailInput.setTag(null);
        this.etFirstName = (EditText) bindings[3];
        this.etFirstName.setTag(null);
        this.etLastName = (EditText) bindings[4];
        this.etLastName.setTag(null);
        this.etPassword = (EditText) bindings[6];
        this.etPassword.setTag(null);
        this.mboundView1 = (View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.signUpContainer = (LinearLayout) bindings[14];
        this.signUpFormContainer = (LinearLayout) bindings[13];
        this.signUpLoginBtn = (TextView) bindings[16];
        this.signUpScrollView = (ScrollView) bindings[12];
        this.termsCheckbox = (CheckBox) bindings[8];
        this.termsCheckbox.setTag(null);
        this.termsText = (TextView) bindings[9];
        this.termsText.setTag(null);
        this.view = (View) bindings[15];
        // Tags the root with this binding so DataBindingUtil can later look the binding up from
        // the view.
        setRootTag(root);
        // Source id 1 comes back as sourceId in _internalCallbackOnCheckedChanged; this is the
        // only callback the class creates.
        this.mCallback3 = new OnCheckedChangeListener(this, 1);
        // Requests a full pass so the first executeBindings attaches the text watchers and the
        // checkbox listener and writes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every mask tested in executeBindings includes the 512 bit, so this value alone
            // refreshes all views and re-attaches the listeners. Any bits pending before it are
            // covered by that full pass, so overwriting them loses nothing.
            this.mDirtyFlags = 512;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the 512 full-pass bit.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 1 is the signUpVM variable. Any other id returns false, so the caller can
        // tell the variable is not known here.
        if (1 == variableId) {
            setSignUpVM((SignUpViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSignUpVM(@Nullable SignUpViewModel SignUpVM) {
        // Slot 8 observes the model itself. updateRegistration replaces whatever slot 8 observed
        // before, so a previous model's later changes stop reaching this binding.
        updateRegistration(8, SignUpVM);
        this.mSignUpVM = SignUpVM;
        synchronized (this) {
            // The 256 bit is part of every field mask in executeBindings, so each field is re-read
            // from the new model and re-registered on it.
            this.mDirtyFlags |= 256;
        }
        // Tells observers of this binding that variable 1 has changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public SignUpViewModel getSignUpVM() {
        return this.mSignUpVM;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration. Slot n sets bit 1<<n and
        // returns true, which schedules a rebind; for example, email is slot 5, so a change sets
        // 32. Unknown slots return false.
        switch (localFieldId) {
            case 0:
                return onChangeSignUpVMPassword((ObservableField) object, fieldId);
            case 1:
                return onChangeSignUpVMFirstName((ObservableField) object, fieldId);
            case 2:
                return onChangeSignUpVMConfirmPassword((ObservableField) object, fieldId);
            case 3:
                return onChangeSignUpVMTranslucentBackColor((ObservableInt) object, fieldId);
            case 4:
                return onChangeSignUpVMSignUpEnabled((ObservableBoolean) object, fieldId);
            case 5:
                return onChangeSignUpVMEmail((ObservableField) object, fieldId);
            case 6:
                return onChangeSignUpVMLastName((ObservableField) object, fieldId);
            case 7:
                return onChangeSignUpVMLogoRes((ObservableInt) object, fieldId);
            case 8:
                return onChangeSignUpVM((SignUpViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeSignUpVMPassword(ObservableField<String> SignUpVMPassword, int fieldId) {
        // Only fieldId 0 is acted on, which for an ObservableField is a change of the whole value.
        // Any other property id returns false without marking anything.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeSignUpVMFirstName(ObservableField<String> SignUpVMFirstName, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeSignUpVMConfirmPassword(ObservableField<String> SignUpVMConfirmPassword, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeSignUpVMTranslucentBackColor(ObservableInt SignUpVMTranslucentBackColor, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeSignUpVMSignUpEnabled(ObservableBoolean SignUpVMSignUpEnabled, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    private boolean onChangeSignUpVMEmail(ObservableField<String> SignUpVMEmail, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    private boolean onChangeSignUpVMLastName(ObservableField<String> SignUpVMLastName, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        return true;
    }

    private boolean onChangeSignUpVMLogoRes(ObservableInt SignUpVMLogoRes, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        return true;
    }

    private boolean onChangeSignUpVM(SignUpViewModel SignUpVM, int fieldId) {
        // For the model, fieldId 0 is a notice that all of its properties changed. A single named
        // property id returns false and marks nothing.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 256;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes a snapshot of the flags and clears them under the lock, then binds outside it. A
        // change that arrives during the pass sets a fresh bit and gets its own later pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        SignUpViewModel signUpVM = this.mSignUpVM;
        // These defaults apply when the model or a field is null: null text, color 0, a disabled
        // button and null click listeners.
        OnClickListenerImpl signUpVMPrivacyPolicyClickAndroidViewViewOnClickListenerValue = null;
        OnClickListenerImpl1 signUpVMTermsConditionsClickAndroidViewViewOnClickListenerValue = null;
        OnClickListenerImpl2 signUpVMRegularSignUpOnClickAndroidViewViewOnClickListenerValue = null;
        String signUpVMPasswordGet = null;
        String signUpVMFirstNameGet = null;
        String signUpVMConfirmPasswordGet = null;
        int signUpVMTranslucentBackColorGet = 0;
        boolean signUpVMSignUpEnabledGet = false;
        String signUpVMEmailGet = null;
        String signUpVMLastNameGet = null;
        Drawable signUpVMLogoResDrawable = null;
        // 1023 covers all ten bits, so no value is read when no flag is set.
        if ((dirtyFlags & 1023) != 0) {
            // The listeners depend only on which model is bound, so they are refreshed only on 256
            // or 512. With no model the values stay null, and the three views lose their click
            // listeners below.
            if ((dirtyFlags & 768) != 0 && signUpVM != null) {
                OnClickListenerImpl signUpVMPrivacyPolicyClickAndroidViewViewOnClickListener = this.mSignUpVMPrivacyPolicyClickAndroidViewViewOnClickListener;
                if (signUpVMPrivacyPolicyClickAndroidViewViewOnClickListener == null) {
                    signUpVMPrivacyPolicyClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    this.mSignUpVMPrivacyPolicyClickAndroidViewViewOnClickListener = signUpVMPrivacyPolicyClickAndroidViewViewOnClickListener;
                }
                // setValue returns null for a null model and the wrapper otherwise. The same
                // wrapper object is reused across models.
                signUpVMPrivacyPolicyClickAndroidViewViewOnClickListenerValue = signUpVMPrivacyPolicyClickAndroidViewViewOnClickListener.setValue(signUpVM);
                OnClickListenerImpl1 signUpVMTermsConditionsClickAndroidViewViewOnClickListener = this.mSignUpVMTermsConditionsClickAndroidViewViewOnClickListener;
                if (signUpVMTermsConditionsClickAndroidViewViewOnClickListener == null) {
                    signUpVMTermsConditionsClickAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                    this.mSignUpVMTermsConditionsClickAndroidViewViewOnClickListener = signUpVMTermsConditionsClickAndroidViewViewOnClickListener;
                }
                signUpVMTermsConditionsClickAndroidViewViewOnClickListenerValue = signUpVMTermsConditionsClickAndroidViewViewOnClickListener.setValue(signUpVM);
                OnClickListenerImpl2 signUpVMRegularSignUpOnClickAndroidViewViewOnClickListener = this.mSignUpVMRegularSignUpOnClickAndroidViewViewOnClickListener;
                if (signUpVMRegularSignUpOnClickAndroidViewViewOnClickListener == null) {
                    signUpVMRegularSignUpOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl2();
                    this.mSignUpVMRegularSignUpOnClickAndroidViewViewOnClickListener = signUpVMRegularSignUpOnClickAndroidViewViewOnClickListener;
                }
                signUpVMRegularSignUpOnClickAndroidViewViewOnClickListenerValue = signUpVMRegularSignUpOnClickAndroidViewViewOnClickListener.setValue(signUpVM);
            }
            // 769 is 1 plus 768, so the password is re-read when it changes, when the model
            // changes or on a full pass. updateRegistration(0, …) moves slot 0 onto the current
            // model's field, or clears the slot when there is none.
            if ((dirtyFlags & 769) != 0) {
                ObservableField<String> signUpVMPassword = signUpVM != null ? signUpVM.password : null;
                updateRegistration(0, signUpVMPassword);
                if (signUpVMPassword != null) {
                    signUpVMPasswordGet = signUpVMPassword.get();
                }
            }
            // 770 is 2 plus 768: FirstName is re-read on its own change, a model change or a full
            // pass, and slot 1 follows the current field.
            if ((dirtyFlags & 770) != 0) {
                ObservableField<String> signUpVMFirstName = signUpVM != null ? signUpVM.FirstName : null;
                updateRegistration(1, signUpVMFirstName);
                if (signUpVMFirstName != null) {
                    signUpVMFirstNameGet = signUpVMFirstName.get();
                }
            }
            // 772 is 4 plus 768, covering confirmPassword and slot 2.
            if ((dirtyFlags & 772) != 0) {
                ObservableField<String> signUpVMConfirmPassword = signUpVM != null ? signUpVM.confirmPassword : null;
                updateRegistration(2, signUpVMConfirmPassword);
                if (signUpVMConfirmPassword != null) {
                    signUpVMConfirmPasswordGet = signUpVMConfirmPassword.get();
                }
            }
            // 776 is 8 plus 768, covering translucentBackColor and slot 3. The color stays 0 when
            // no field is present.
            if ((dirtyFlags & 776) != 0) {
                ObservableInt signUpVMTranslucentBackColor = signUpVM != null ? signUpVM.translucentBackColor : null;
                updateRegistration(3, signUpVMTranslucentBackColor);
                if (signUpVMTranslucentBackColor != null) {
                    signUpVMTranslucentBackColorGet = signUpVMTranslucentBackColor.get();
                }
            }
            // 784 is 16 plus 768, covering signUpEnabled and slot 4. The value stays false when no
            // field is present.
            if ((dirtyFlags & 784) != 0) {
                ObservableBoolean signUpVMSignUpEnabled = signUpVM != null ? signUpVM.signUpEnabled : null;
                updateRegistration(4, signUpVMSignUpEnabled);
                if (signUpVMSignUpEnabled != null) {
                    signUpVMSignUpEnabledGet = signUpVMSignUpEnabled.get();
                }
            }
            // 800 is 32 plus 768, covering email and slot 5.
            if ((dirtyFlags & 800) != 0) {
                ObservableField<String> signUpVMEmail = signUpVM != null ? signUpVM.email : null;
                updateRegistration(5, signUpVMEmail);
                if (signUpVMEmail != null) {
                    signUpVMEmailGet = signUpVMEmail.get();
                }
            }
            // 832 is 64 plus 768, covering LastName and slot 6.
            if ((dirtyFlags & 832) != 0) {
                ObservableField<String> signUpVMLastName = signUpVM != null ? signUpVM.LastName : null;
                updateRegistration(6, signUpVMLastName);
                if (signUpVMLastName != null) {
                    signUpVMLastNameGet = signUpVMLastName.get();
                }
            }
            // 896 is 128 plus 768, covering logoRes and slot 7. The id is turned into a drawable
            // through ContextCompat against the root view's context on each such pass.
            if ((dirtyFlags & 896) != 0) {
                ObservableInt signUpVMLogoRes = signUpVM != null ? signUpVM.logoRes : null;
                updateRegistration(7, signUpVMLogoRes);
                int signUpVMLogoResGet = signUpVMLogoRes != null ? signUpVMLogoRes.get() : 0;
                signUpVMLogoResDrawable = ContextCompat.getDrawable(getRoot().getContext(), signUpVMLogoResGet);
            }
        }
        // The button's enabled state mirrors signUpEnabled, so with no model bound the button is
        // disabled.
        if ((dirtyFlags & 784) != 0) {
            this.btnRegularSignIn.setEnabled(signUpVMSignUpEnabledGet);
        }
        if ((dirtyFlags & 768) != 0) {
            // btnRegularSignIn goes to regularSignUpOnClick, mboundView10 to privacyPolicyClick
            // and termsText to termsConditionsClick. All three are reset together, so null
            // listeners clear them all.
            this.btnRegularSignIn.setOnClickListener(signUpVMRegularSignUpOnClickAndroidViewViewOnClickListenerValue);
            this.mboundView10.setOnClickListener(signUpVMPrivacyPolicyClickAndroidViewViewOnClickListenerValue);
            this.termsText.setOnClickListener(signUpVMTermsConditionsClickAndroidViewViewOnClickListenerValue);
        }
        if ((dirtyFlags & 772) != 0) {
            TextViewBindingAdapter.setText(this.etConfirmPass, signUpVMConfirmPasswordGet);
        }
        // This runs only on a full pass. The watchers and the checkbox listener read mSignUpVM
        // when they fire, so a model swap alone, bit 256, leaves them in place.
        if ((dirtyFlags & 512) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.etConfirmPass, null, null, null, this.etConfirmPassandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etEmailInput, null, null, null, this.etEmailInputandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etFirstName, null, null, null, this.etFirstNameandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etLastName, null, null, null, this.etLastNameandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etPassword, null, null, null, this.etPasswordandroidTextAttrChanged);
            // The null third argument gives the checked state no inverse listener, so taps are
            // reported to the model but nothing writes the checked value back into it.
            CompoundButtonBindingAdapter.setListeners(this.termsCheckbox, this.mCallback3, null);
        }
        if ((dirtyFlags & 800) != 0) {
            TextViewBindingAdapter.setText(this.etEmailInput, signUpVMEmailGet);
        }
        if ((dirtyFlags & 770) != 0) {
            TextViewBindingAdapter.setText(this.etFirstName, signUpVMFirstNameGet);
        }
        if ((dirtyFlags & 832) != 0) {
            TextViewBindingAdapter.setText(this.etLastName, signUpVMLastNameGet);
        }
        if ((dirtyFlags & 769) != 0) {
            TextViewBindingAdapter.setText(this.etPassword, signUpVMPasswordGet);
        }
        if ((dirtyFlags & 776) != 0) {
            // The int color is wrapped in a drawable before being set as the background; with no
            // model the color is 0.
            ViewBindingAdapter.setBackground(this.mboundView1, Converters.convertColorToDrawable(signUpVMTranslucentBackColorGet));
        }
        if ((dirtyFlags & 896) != 0) {
            // Shows the drawable resolved above in mboundView2.
            ImageViewBindingAdapter.setImageDrawable(this.mboundView2, signUpVMLogoResDrawable);
        }
    }

    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId, CompoundButton callbackArg_0, boolean callbackArg_1) {
        // sourceId is not checked because mCallback3 is the only callback. Taps made before a
        // model is set are dropped.
        SignUpViewModel signUpVM = this.mSignUpVM;
        boolean signUpVMJavaLangObjectNull = (signUpVM != null ? 1 : 0) != 0;
        if (signUpVMJavaLangObjectNull) {
            signUpVM.termsCheckboxTapped(callbackArg_0, callbackArg_1);
        }
    }

    @NonNull
    public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Uses the default DataBindingComponent and defers to the four-argument overload.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate inflates the layout under the given parent and returns the
        // binding for its root.
        return (ActivitySignUpBinding) DataBindingUtil.inflate(inflater, R.layout.activity_sign_up, parent, attachToParent, bindingComponent);
    }

    @NonNull
    public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then binds the root through the tag check
        // in bind.
        return bind(inflater.inflate(R.layout.activity_sign_up, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static ActivitySignUpBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySignUpBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's binding tag. A view inflated from another layout has a
        // different or null tag, so it gets a RuntimeException instead of a mismatched binding.
        if ("layout/activity_sign_up_0".equals(view.getTag())) {
            return new ActivitySignUpBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    /**
     * Holds the current model and forwards one click to it. Because setValue returns null for a
     * null model and executeBindings sets the views in the same pass, no view is left holding a
     * wrapper whose model is null.
     */
    public static class OnClickListenerImpl2 implements View.OnClickListener {
        private SignUpViewModel value;

        public OnClickListenerImpl2 setValue(SignUpViewModel value2) {
            this.value = value2;
            return value2 == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.regularSignUpOnClick(arg0);
        }
    }

    /**
     * Same pattern, forwarding clicks to termsConditionsClick on the held model.
     */
    public static class OnClickListenerImpl1 implements View.OnClickListener {
        private SignUpViewModel value;

        public OnClickListenerImpl1 setValue(SignUpViewModel value2) {
            this.value = value2;
            return value2 == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.termsConditionsClick(arg0);
        }
    }

    /**
     * Same pattern, forwarding clicks to privacyPolicyClick on the held model.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private SignUpViewModel value;

        public OnClickListenerImpl setValue(SignUpViewModel value2) {
            this.value = value2;
            return value2 == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.privacyPolicyClick(arg0);
        }
    }
}
