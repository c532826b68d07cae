/*
 * Binds the my-profile layout's views to typed public fields and holds an optional
 * MyProfileViewModel. A static inflate or bind call checks the root's layout tag, then the
 * constructor looks up each view through an id-to-slot table and caches it once. Pending work is
 * tracked in a long bit mask guarded by the instance lock: invalidateAll and onFieldChange set
 * bits, hasPendingBindings tests them, and executeBindings swaps the mask back to zero.
 * executeBindings writes nothing to any view, so callers read and fill the view fields directly.
 */
package com.evneno.reblasts.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.evneno.reblasts.R;
import com.evneno.reblasts.ViewModel.MainScreen.MyProfileViewModel;

public class ActivityMyProfileBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slot 0 is kept for the
     * root, so these ids fill slots 1 to 22, and the constructor reads them back by the same
     * indexes. Changing a number here means changing the matching cast below.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.myProfileToolbar, 1);
        sViewsWithIds.put(R.id.myProfile_toolBar_edit, 2);
        sViewsWithIds.put(R.id.myProfile_toolbar_done, 3);
        sViewsWithIds.put(R.id.scroll_profile, 4);
        sViewsWithIds.put(R.id.myProfileImageView, 5);
        sViewsWithIds.put(R.id.changeProfilePictureButton, 6);
        sViewsWithIds.put(R.id.account_first_name, 7);
        sViewsWithIds.put(R.id.required_account_first_name, 8);
        sViewsWithIds.put(R.id.account_last_name, 9);
        sViewsWithIds.put(R.id.required_account_last_name, 10);
        sViewsWithIds.put(R.id.account_email, 11);
        sViewsWithIds.put(R.id.valid_account_email, 12);
        sViewsWithIds.put(R.id.account_mobile_number, 13);
        sViewsWithIds.put(R.id.account_website_url, 14);
        sViewsWithIds.put(R.id.account_personal_evneno_link, 15);
        sViewsWithIds.put(R.id.office_name, 16);
        sViewsWithIds.put(R.id.office_phone, 17);
        sViewsWithIds.put(R.id.office_address, 18);
        sViewsWithIds.put(R.id.office_city, 19);
        sViewsWithIds.put(R.id.office_state, 20);
        sViewsWithIds.put(R.id.office_zip, 21);
        sViewsWithIds.put(R.id.office_country, 22);
    }
    // views
    @NonNull
    public final EditText accountEmail;
    @NonNull
    public final EditText accountFirstName;
    @NonNull
    public final EditText accountLastName;
    @NonNull
    public final EditText accountMobileNumber;
    @NonNull
    public final EditText accountPersonalEvnenoLink;
    @NonNull
    public final EditText accountWebsiteUrl;
    @NonNull
    public final TextView changeProfilePictureButton;
    @NonNull
    public final RoundedImageView myProfileImageView;
    @NonNull
    public final TextView myProfileToolBarEdit;
    @NonNull
    public final Toolbar myProfileToolbar;
    @NonNull
    public final TextView myProfileToolbarDone;
    @NonNull
    public final EditText officeAddress;
    @NonNull
    public final EditText officeCity;
    @NonNull
    public final TextView officeCountry;
    @NonNull
    public final EditText officeName;
    @NonNull
    public final EditText officePhone;
    @NonNull
    public final EditText officeState;
    @NonNull
    public final EditText officeZip;
    @NonNull
    public final TextView requiredAccountFirstName;
    @NonNull
    public final TextView requiredAccountLastName;
    @NonNull
    public final ScrollView scrollProfile;
    @NonNull
    public final TextView validAccountEmail;
    // variables
    @Nullable
    private MyProfileViewModel mMyProfileViewModel;

    /**
     * Starts with every bit set, so the binding counts as pending even before the constructor's
     * invalidateAll narrows the mask to 0x2.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * The 1 passed to super is the count of observable local fields this binding can register,
     * which matches the single case in onFieldChange. mapBindings walks the root and returns 23
     * slots: the root plus the 22 mapped ids.
     */
    public ActivityMyProfileBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds);
        this.accountEmail = (EditText) bindings[11];
        this.accountFirstName = (EditText) bindings[7];
        this.accountLastName = (EditText) bindings[9];
        this.accountMobileNumber = (EditText) bindings[13];
        this.accountPersonalEvnenoLink = (EditText) bindings[15];
        this.accountWebsiteUrl = (EditText) bindings[14];
        this.changeProfilePictureButton = (TextView) bindings[6];
        this.rootLayout = (LinearLayout) bindings[0];
        // Once the root has been mapped its layout tag is no longer needed, so it is cleared;
        // setRootTag then stores this binding on the root view.
        this.rootLayout.setTag(null);
        this.myProfileImageView = (RoundedImageView) bindings[5];
        this.myProfileToolBarEdit = (TextView) bindings[2];
        this.myProfileToolbar = (Toolbar) bindings[1];
        this.myProfileToolbarDone = (TextView) bindings[3];
        this.officeAddress = (EditText) bindings[18];
        this.officeCity = (EditText) bindings[19];
        this.officeCountry = (TextView) bindings[22];
        this.officeName = (EditText) bindings[16];
        this.officePhone = (EditText) bindings[17];
        this.officeState = (EditText) bindings[20];
        this.officeZip = (EditText) bindings[21];
        this.requiredAccountFirstName = (TextView) bindings[8];
        this.requiredAccountLastName = (TextView) bindings[10];
        this.scrollProfile = (ScrollView) bindings[4];
        this.validAccountEmail = (TextView) bindings[12];
        setRootTag(root);
        // Runs last so that every final field is assigned before a rebind is queued.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the bit that the flag table at the end of the class lists for a full
                // invalidation.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true whenever any bit is set; reading under the lock keeps the result consistent
        // with the writers of the mask.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (15 == variableId) {
            setMyProfileViewModel((MyProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the reference only; no dirty bit is set and no rebind is requested here.
     */
    public void setMyProfileViewModel(@Nullable MyProfileViewModel myProfileViewModel) {
        mMyProfileViewModel = myProfileViewModel;
    }
    @Nullable
    public MyProfileViewModel getMyProfileViewModel() {
        return mMyProfileViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMyProfileViewModel((MyProfileViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only a notification with field id 0 sets bit 0x1 and returns true. Notifications for any
     * other field id are ignored.
     */
    private boolean onChangeMyProfileViewModel(MyProfileViewModel myProfileViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityMyProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMyProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityMyProfileBinding)DataBindingUtil.inflate(inflater, R.layout.activity_my_profile, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityMyProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMyProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_my_profile, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityMyProfileBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMyProfileBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/activity_my_profile_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMyProfileBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): myProfileViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
