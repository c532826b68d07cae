/*
 * Binds the navigation header layout to a MainScreenActivityViewModel. It shows the profile name,
 * a profile image built from a URL and a placeholder drawable, and a firm name with its
 * visibility. Setting the model, or a change in any of its five observable fields, ORs a bit into
 * mDirtyFlags and requests a rebind. executeBindings clears the flags and updates only the views
 * whose bits are set. Two click listeners, one on the profile image and one on the name container,
 * run through _internalCallbackOnClick to the model's onNavClick. They read the model at click
 * time and do nothing when no model is set.
 */
package com.evneno.reblasts.databinding;

import android.databinding.generated.callback.OnClickListener;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.makeramen.roundedimageview.RoundedImageView;
import com.evneno.reblasts.MyDataBinding.MyBindingAdapter;
import com.evneno.reblasts.R;
import com.evneno.reblasts.ViewModel.MainScreen.MainScreenActivityViewModel;

public class NavHeaderMainBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit map: 0x1 profile name, 0x2 placeholder, 0x4 image URL, 0x8 firm name visibility, 0x10
     * the model, 0x20 firm name and 0x40 full refresh. All access happens under this binding's
     * lock.
     */
    private long mDirtyFlags;
    /**
     * Both listeners are built once in the constructor and attached only during a full-refresh
     * pass.
     */
    @Nullable
    private final View.OnClickListener mCallback4;
    @Nullable
    private final View.OnClickListener mCallback5;
    @Nullable
    private MainScreenActivityViewModel mMainVM;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final TextView firmName;
    @NonNull
    public final RelativeLayout imageContainer;
    @NonNull
    public final RoundedImageView imageViewProfile;
    @NonNull
    public final LinearLayout nameContainer;
    @NonNull
    public final ImageView premiumBadge;
    @NonNull
    public final TextView userName;

    static {
        // The image container and premium badge carry no binding tags, so mapBindings finds them
        // by id and places them at indices 5 and 6.
        sViewsWithIds = new SparseIntArray();
        sIncludes = null;
        NavHeaderMainBinding.sViewsWithIds.put(R.id.image_container, 5);
        NavHeaderMainBinding.sViewsWithIds.put(R.id.premium_badge, 6);
    }
    
    public NavHeaderMainBinding(@NonNull final DataBindingComponent dataBindingComponent, @NonNull final View view) {
        // Six slots, 0 to 5, are available for updateRegistration: slot 4 is the model and the
        // others are its observable fields.
        super(dataBindingComponent, view, 6);
        this.mDirtyFlags = -1L;
        // Returns seven views by index: 0 root, 1 profile image, 2 name container, 3 user name, 4
        // firm name, and 5 and 6 for the id-only views.
        Object[] mapBindings = ViewDataBinding.mapBindings(dataBindingComponent, view, 7, NavHeaderMainBinding.sIncludes, NavHeaderMainBinding.sViewsWithIds);
        this.firmName = (TextView)mapBindings[4];
        this.firmName.setTag((Object)null);
        // Views reached by id have no binding tag, so nothing is cleared for them.
        this.imageContainer = (RelativeLayout)mapBindings[5];
        this.imageViewProfile = (RoundedImageView)mapBindings[1];
        this.imageViewProfile.setTag((Object)null);
        this.mboundView0 = (RelativeLayout)mapBindings[0];
        this.mboundView0.setTag((Object)null);
        this.nameContainer = (LinearLayout)mapBindings[2];
        this.nameContainer.setTag((Object)null);
        this.premiumBadge = (ImageView)mapBindings[6];
        this.userName = (TextView)mapBindings[3];
        this.userName.setTag((Object)null);
        this.setRootTag(view);
        // Callback ids 1 and 2 are passed back to _internalCallbackOnClick to tell the profile
        // image apart from the name container.
        this.mCallback4 = new OnClickListener(this, 1);
        this.mCallback5 = new OnClickListener(this, 2);
        this.invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 is part of every mask and is the only bit that attaches the click listeners.
            this.mDirtyFlags = 64L;
        }
        this.requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
    
    @Override
    public boolean setVariable(final int n, @Nullable final Object o) {
        boolean variable = true;
        // Only variable id 18 is accepted. Other ids return false.
        if (18 == n) {
            this.setMainVM((MainScreenActivityViewModel)o);
        }
        else {
            variable = false;
        }
        return variable;
    }
    
    public void setMainVM(@Nullable final MainScreenActivityViewModel mMainVM) {
        // The model is observed in slot 4, while the change is announced with variable id 18, so
        // the two numbers differ on purpose.
        this.updateRegistration(4, mMainVM);
        this.mMainVM = mMainVM;
        synchronized (this) {
            this.mDirtyFlags |= 0x10L;
        }
        this.notifyPropertyChanged(18);
        super.requestRebind();
    }
    
    @Nullable
    public MainScreenActivityViewModel getMainVM() {
        return this.mMainVM;
    }
    
    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        // Sends each slot's change to its handler. Every handler marks its bit only for property
        // id 0, the id an observable field reports on change.
        switch (n) {
            case 5: {
                return this.onChangeMainVMFirmName((ObservableField<String>)o, n2);
            }
            case 4: {
                return this.onChangeMainVM((MainScreenActivityViewModel)o, n2);
            }
            case 3: {
                return this.onChangeMainVMFirmNameVisibility((ObservableBoolean)o, n2);
            }
            case 2: {
                return this.onChangeMainVMProfileImageUrl((ObservableField<String>)o, n2);
            }
            case 1: {
                return this.onChangeMainVMProfilePlaceHolder((ObservableField<Drawable>)o, n2);
            }
            case 0: {
                return this.onChangeMainVMProfileName((ObservableField<String>)o, n2);
            }
            default: {
                return false;
            }
        }
    }
    
    private boolean onChangeMainVMProfileName(final ObservableField<String> observableField, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
    
    private boolean onChangeMainVMProfilePlaceHolder(final ObservableField<Drawable> observableField, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }
    
    private boolean onChangeMainVMProfileImageUrl(final ObservableField<String> observableField, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }
    
    private boolean onChangeMainVMFirmNameVisibility(final ObservableBoolean observableBoolean, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }
    
    /**
     * Marking 0x10 re-reads every field, so a model-level change refreshes the whole header.
     */
    private boolean onChangeMainVM(final MainScreenActivityViewModel mainScreenActivityViewModel, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }
    
    private boolean onChangeMainVMFirmName(final ObservableField<String> observableField, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }
    
    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        // Copying and clearing under the lock means changes made during the write phase start
        // another pass.
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // With a null model, the texts, URL and placeholder stay null and the firm name is hidden.
        final MainScreenActivityViewModel mMainVM = this.mMainVM;
        String profileNameText = null;
        String profileImageUrlText = null;
        Drawable placeHolder = null;
        int firmNameVisibilityValue = 0;
        String firmNameText = null;
        if ((mDirtyFlags & 0x7FL) != 0L) {
            // 0x51 is profile name 0x1, model 0x10 and full refresh 0x40.
            if ((mDirtyFlags & 0x51L) != 0L) {
                ObservableField<String> profileName;
                if (mMainVM != null) {
                    profileName = mMainVM.profileName;
                }
                else {
                    profileName = null;
                }
                this.updateRegistration(0, profileName);
                if (profileName != null) {
                    profileNameText = profileName.get();
                }
            }
            // 0x56 is placeholder 0x2, URL 0x4, model 0x10 and full refresh 0x40. Both fields are
            // read together because the image load needs both: a URL change sets 0x4, 0x4 & 0x56
            // is non-zero, and the load runs again with the current placeholder.
            if ((mDirtyFlags & 0x56L) != 0L) {
                ObservableField<Drawable> profilePlaceHolder;
                ObservableField<String> profileImageUrl;
                if (mMainVM != null) {
                    profilePlaceHolder = mMainVM.profilePlaceHolder;
                    profileImageUrl = mMainVM.profileImageUrl;
                }
                else {
                    profilePlaceHolder = null;
                    profileImageUrl = null;
                }
                // Re-points slots 1 and 2 at the current model's fields, so a replaced model's
                // fields stop triggering rebinds.
                this.updateRegistration(1, profilePlaceHolder);
                this.updateRegistration(2, profileImageUrl);
                if (profilePlaceHolder != null) {
                    placeHolder = profilePlaceHolder.get();
                }
                if (profileImageUrl != null) {
                    profileImageUrlText = profileImageUrl.get();
                }
            }
            if ((mDirtyFlags & 0x58L) != 0L) {
                ObservableBoolean firmNameVisibility;
                if (mMainVM != null) {
                    firmNameVisibility = mMainVM.firmNameVisibility;
                }
                else {
                    firmNameVisibility = null;
                }
                this.updateRegistration(3, firmNameVisibility);
                boolean visible = false;
                if (firmNameVisibility != null) {
                    visible = firmNameVisibility.get();
                }
                mDirtyFlags |= (visible ? 256L : 128L);
                // 0 is View.VISIBLE and 8 is View.GONE.
                firmNameVisibilityValue = visible ? 0 : 8;
            }
            // 0x70 is firm name 0x20, model 0x10 and full refresh 0x40.
            if ((mDirtyFlags & 0x70L) != 0L) {
                ObservableField<String> firmName;
                if (mMainVM != null) {
                    firmName = mMainVM.firmName;
                }
                else {
                    firmName = null;
                }
                this.updateRegistration(5, firmName);
                if (firmName != null) {
                    firmNameText = firmName.get();
                }
            }
        }
        if ((mDirtyFlags & 0x70L) != 0x0L) {
            TextViewBindingAdapter.setText(this.firmName, firmNameText);
        }
        if ((mDirtyFlags & 0x58L) != 0x0L) {
            this.firmName.setVisibility(firmNameVisibilityValue);
        }
        // Listeners are attached only on a full refresh. Setting a new model does not reattach
        // them, but they read mMainVM at click time, so they still reach the new model.
        if ((mDirtyFlags & 0x40L) != 0x0L) {
            this.imageViewProfile.setOnClickListener(this.mCallback4);
            this.nameContainer.setOnClickListener(this.mCallback5);
        }
        if ((mDirtyFlags & 0x56L) != 0x0L) {
            // Passes the URL and placeholder to MyBindingAdapter.loadImage. Both are null when no
            // model is set.
            MyBindingAdapter.loadImage(this.imageViewProfile, profileImageUrlText, placeHolder);
        }
        if ((mDirtyFlags & 0x51L) != 0x0L) {
            TextViewBindingAdapter.setText(this.userName, profileNameText);
        }
    }
    
    @Override
	public final void _internalCallbackOnClick(final int n, final View view) {
        boolean b = false;
        switch (n) {
            case 2: {
                final MainScreenActivityViewModel mMainVM = this.mMainVM;
                b = (mMainVM != null);
                if (b) {
                    mMainVM.onNavClick();
                    return;
                }
                break;
            }
            case 1: {
                final MainScreenActivityViewModel mMainVM2 = this.mMainVM;
                b = (mMainVM2 != null);
                if (b) {
                    mMainVM2.onNavClick();
                }
            }
        }
    }
    
    @NonNull
    public static NavHeaderMainBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b) {
        return inflate(layoutInflater, viewGroup, b, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static NavHeaderMainBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b, @Nullable final DataBindingComponent dataBindingComponent) {
        // Inflates nav_header_main through DataBindingUtil, optionally attaching it to the parent.
        return DataBindingUtil.inflate(layoutInflater, R.layout.nav_header_main, viewGroup, b, dataBindingComponent);
    }
    
    @NonNull
    public static NavHeaderMainBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static NavHeaderMainBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final DataBindingComponent dataBindingComponent) {
        // Inflates with no parent and no attach, then goes through bind's tag check.
        return bind(layoutInflater.inflate(R.layout.nav_header_main, (ViewGroup)null, false), dataBindingComponent);
    }
    
    @NonNull
    public static NavHeaderMainBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static NavHeaderMainBinding bind(@NonNull final View view, @Nullable final DataBindingComponent dataBindingComponent) {
        // Only the root tag of nav_header_main is accepted. Any other view throws with the tag
        // that was found.
        if ("layout/nav_header_main_0".equals(view.getTag())) {
            return new NavHeaderMainBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
