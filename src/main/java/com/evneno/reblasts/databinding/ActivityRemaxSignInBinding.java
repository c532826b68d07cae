/*
 * Binds a layout holding one button, a background view and two logo images to an
 * Auth0SignInViewModel. The view model's only effect on the views is the button's click handler.
 * Setting the view model, or a whole-object change on it, sets bit 1 in mDirtyFlags, and
 * invalidateAll sets bit 2. After requestRebind, executeBindings reattaches the click listener
 * when either bit is set.
 */
package com.evneno.reblasts.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evneno.reblasts.R;
import com.evneno.reblasts.ViewModel.SignIn.Auth0SignInViewModel;

public class ActivityRemaxSignInBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Ids of the three views with no binding expression, mapped to bindings slots 2 to 4 in the
     * static block.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final View Backgroundview;
    @NonNull
    public final ImageView RemaxMapLogo;
    @NonNull
    public final Button btnRemaxSsoSignIn;
    @NonNull
    public final ImageView imageViewMlsLogo;
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Reused across passes; setValue re-points it at the current view model.
     */
    private OnClickListenerImpl mSignInVMSsoButtonClickAndroidViewViewOnClickListener;
    /**
     * Bit 1 means the view model was replaced or changed as a whole; bit 2 means full
     * invalidation; mask 3 tests either.
     */
    private long mDirtyFlags;
    @Nullable
    private Auth0SignInViewModel mSignInVM;

    public ActivityRemaxSignInBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observer slot, used for the view model.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1L;
        // Five views: slots 0 and 1 are found by layout tag, slots 2 to 4 through sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.Backgroundview = (View) bindings[2];
        this.RemaxMapLogo = (ImageView) bindings[4];
        this.btnRemaxSsoSignIn = (Button) bindings[1];
        this.btnRemaxSsoSignIn.setTag(null);
        this.imageViewMlsLogo = (ImageView) bindings[3];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone is enough to make executeBindings reapply the listener.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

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
        // Only variable id 11 is accepted; other ids return false and the object is ignored.
        if (11 == variableId) {
            setSignInVM((Auth0SignInViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSignInVM(@Nullable Auth0SignInViewModel SignInVM) {
        // Moves the slot-0 observer to the new view model, or removes it for null, then marks bit
        // 1 so the button's listener is rebuilt.
        updateRegistration(0, SignInVM);
        this.mSignInVM = SignInVM;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Nullable
    public Auth0SignInViewModel getSignInVM() {
        return this.mSignInVM;
    }

    /**
     * Only slot 0 is registered, so any other slot is ignored.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeSignInVM((Auth0SignInViewModel) object, fieldId);
    }

    private boolean onChangeSignInVM(Auth0SignInViewModel SignInVM, int fieldId) {
        // Only fieldId 0 marks bit 1; other ids return false and cause no rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        return true;
    }

    protected void executeBindings() {
        long dirtyFlags;
        OnClickListenerImpl ssoButtonClickAndroidViewViewOnClickListenerImpl;
        synchronized (this) {
            // Read and cleared under the lock, so a change arriving during the update schedules
            // another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Auth0SignInViewModel signInVM = this.mSignInVM;
        OnClickListenerImpl javaLangObjectNullCheck = null;
        if ((dirtyFlags & 3) != 0 && signInVM != null) {
            if (this.mSignInVMSsoButtonClickAndroidViewViewOnClickListener == null) {
                ssoButtonClickAndroidViewViewOnClickListenerImpl = new OnClickListenerImpl();
                this.mSignInVMSsoButtonClickAndroidViewViewOnClickListener = ssoButtonClickAndroidViewViewOnClickListenerImpl;
            } else {
                ssoButtonClickAndroidViewViewOnClickListenerImpl = this.mSignInVMSsoButtonClickAndroidViewViewOnClickListener;
            }
            javaLangObjectNullCheck = ssoButtonClickAndroidViewViewOnClickListenerImpl.setValue(signInVM);
        }
        if ((dirtyFlags & 3) != 0) {
            this.btnRemaxSsoSignIn.setOnClickListener(javaLangObjectNullCheck);
        }
    }

    @NonNull
    public static ActivityRemaxSignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRemaxSignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityRemaxSignInBinding) DataBindingUtil.<ActivityRemaxSignInBinding>inflate(inflater, R.layout.activity_remax_sign_in, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityRemaxSignInBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRemaxSignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_remax_sign_in, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityRemaxSignInBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRemaxSignInBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root view must carry this layout's tag; otherwise a RuntimeException reports the tag
        // it found.
        if ("layout/activity_remax_sign_in_0".equals(view.getTag())) {
            return new ActivityRemaxSignInBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        ViewDataBinding.IncludedLayouts includedLayouts = null;
        sIncludes = includedLayouts;
        // These three views are placed in bindings slots 2 to 4 by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.Backgroundview, 2);
        sViewsWithIds.put(R.id.image_view_mls_logo, 3);
        sViewsWithIds.put(R.id.RemaxMapLogo, 4);
    }

    /**
     * Forwards button clicks to ssoButtonClick on the stored model. setValue returns null for a
     * null model so the button gets no listener.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private Auth0SignInViewModel value;

        public OnClickListenerImpl setValue(Auth0SignInViewModel value) {
            this.value = value;
            if (value == null) {
                return null;
            }
            return this;
        }

        public void onClick(View view) {
            this.value.ssoButtonClick(view);
        }
    }
}
