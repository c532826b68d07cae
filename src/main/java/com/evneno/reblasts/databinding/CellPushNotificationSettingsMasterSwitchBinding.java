/*
 * Binds a master push-notification row, made of a Switch, a divider image and the root
 * LinearLayout, to a PushNotificationSettingsMasterSwitchViewModel. The switch's label, checked
 * state and enabled state track that view model's observable fields, while the divider is only
 * held for other code to use. Observable changes reach onFieldChange through numbered slots and
 * set bits in mDirtyFlags, and executeBindings reads and applies only the parts whose bits are
 * set. User toggles flow back into toggleButtonState through an inverse listener that the first
 * full rebind attaches.
 */
package com.evneno.reblasts.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.evneno.reblasts.R;
import com.evneno.reblasts.ViewModel.PushNotification.PushNotificationSettingsMasterSwitchViewModel;

public class CellPushNotificationSettingsMasterSwitchBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The divider is found by its id rather than a binding tag, and mapBindings places it at
        // index 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.master_switch_divider, 2);
    }
    @NonNull
    public final ImageView masterSwitchDivider;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final Switch switchPushNotificationCell;
    // variables
    @Nullable
    private PushNotificationSettingsMasterSwitchViewModel mMasterSwitchVM;
    /**
     * Copies the switch's checked state into masterSwitchVM.toggleButtonState. Nothing is written
     * when the view model or that field is null.
     */
    private InverseBindingListener switchPushNotificationCellandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the switch's checked state back into masterSwitchVM.toggleButtonState
            boolean callbackArg_0 = switchPushNotificationCell.isChecked();
            // localize variables for thread safety
            // masterSwitchVM.toggleButtonState != null
            boolean masterSwitchVMToggleButtonState = false;
            // masterSwitchVM
            PushNotificationSettingsMasterSwitchViewModel masterSwitchVM = mMasterSwitchVM;
            // masterSwitchVM.toggleButtonState
            ObservableField<Boolean> masterSwitchVMToggleButtonState1 = null;
            // masterSwitchVM != null
            boolean masterSwitchVMJavaLangObjectNull = false;

            masterSwitchVMJavaLangObjectNull = (masterSwitchVM) != (null);
            if (masterSwitchVMJavaLangObjectNull) {
                masterSwitchVMToggleButtonState1 = masterSwitchVM.toggleButtonState;

                masterSwitchVMToggleButtonState = ((masterSwitchVMToggleButtonState1) != (null));
            }
            if (masterSwitchVMToggleButtonState) {
                masterSwitchVMToggleButtonState1.set((callbackArg_0));
            }
        }
    };
    // dirty bits: 0x1 view model, 0x2 toggleButtonState, 0x4 toggleMasterEnabled,
    // 0x8 toggleName, 0x10 full rebind
    private long mDirtyFlags = -1;

    public CellPushNotificationSettingsMasterSwitchBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four observable slots: the view model in 0, then toggleButtonState, toggleMasterEnabled
        // and toggleName in 1 to 3.
        super(bindingComponent, root, 4);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        // The divider's tag is left unchanged because it was never used to locate the view.
        this.masterSwitchDivider = (android.widget.ImageView) bindings[2];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.switchPushNotificationCell = (android.widget.Switch) bindings[1];
        this.switchPushNotificationCell.setTag(null);
        setRootTag(root);
        // Ensures the first pass binds all values and installs the inverse listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces any pending bits, since 0x10 already selects every branch of
            // executeBindings.
            mDirtyFlags = 0x10L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only variable id 17, the same id reported by notifyPropertyChanged in the
        // setter. Other ids return false.
        if (17 == variableId) {
            setMasterSwitchVM((PushNotificationSettingsMasterSwitchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMasterSwitchVM(@Nullable PushNotificationSettingsMasterSwitchViewModel masterSwitchVM) {
        // Moves slot 0 to the new view model before storing it, so later whole-object
        // notifications come from the current instance.
        updateRegistration(0, masterSwitchVM);
        this.mMasterSwitchVM = masterSwitchVM;
        synchronized(this) {
            // Bit 0x1 appears in each field mask, so every field is re-read and re-registered
            // against the new view model.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Nullable
    public PushNotificationSettingsMasterSwitchViewModel getMasterSwitchVM() {
        return mMasterSwitchVM;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches on the slot number used in updateRegistration. A true result tells the base
        // class to request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeMasterSwitchVM((PushNotificationSettingsMasterSwitchViewModel) object, fieldId);
            case 1 :
                return onChangeMasterSwitchVMToggleButtonState((ObservableField<Boolean>) object, fieldId);
            case 2 :
                return onChangeMasterSwitchVMToggleMasterEnabled((ObservableField<Boolean>) object, fieldId);
            case 3 :
                return onChangeMasterSwitchVMToggleName((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMasterSwitchVM(PushNotificationSettingsMasterSwitchViewModel MasterSwitchVM, int fieldId) {
        // Only field id 0, the whole-value notification, marks a change; any other id is ignored.
        // The three handlers below follow the same rule.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMasterSwitchVMToggleButtonState(ObservableField<Boolean> MasterSwitchVMToggleButtonState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMasterSwitchVMToggleMasterEnabled(ObservableField<Boolean> MasterSwitchVMToggleMasterEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMasterSwitchVMToggleName(ObservableField<String> MasterSwitchVMToggleName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking the bits and zeroing them under one lock means a change made mid-pass leaves new
        // bits for another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field variables
        float masterSwitchVMToggleMasterEnableduiPaddingAlpha = 0f;
        com.evneno.reblasts.ViewModel.PushNotification.PushNotificationSettingsMasterSwitchViewModel masterSwitchVM = mMasterSwitchVM;
        boolean masterSwitchVMToggleButtonState = false;
        ObservableField<String> masterSwitchVMToggleName = null;
        ObservableField<Boolean> masterSwitchVMToggleButtonState1 = null;
        ObservableField<Boolean> masterSwitchVMToggleMasterEnabled1 = null;
        java.lang.String masterSwitchVMToggleNameGet = null;
        boolean masterSwitchVMToggleMasterEnabledGet = false;

        // 0x1f is the union of all inputs, so nothing is read when no bit is set.
        if ((dirtyFlags & 0x1fL) != 0) {

            // 0x13 is toggleButtonState 0x2, view model 0x1 and full rebind 0x10. A null value
            // reads as unchecked.
            if ((dirtyFlags & 0x13L) != 0) {

                if (masterSwitchVM != null) {
                    // read masterSwitchVM.toggleButtonState
                    masterSwitchVMToggleButtonState1 = masterSwitchVM.toggleButtonState;
                }
                // Registers even a null field so a stale listener on a previous view model's field
                // is removed.
                updateRegistration(1, masterSwitchVMToggleButtonState1);


                if (masterSwitchVMToggleButtonState1 != null) {
                    // read masterSwitchVM.toggleButtonState.get()
                    masterSwitchVMToggleButtonState = safeUnbox(masterSwitchVMToggleButtonState1.get());
                }
            }
            // 0x15 is toggleMasterEnabled 0x4, view model 0x1 and full rebind 0x10.
            if ((dirtyFlags & 0x15L) != 0) {

                if (masterSwitchVM != null) {
                    // read masterSwitchVM.toggleMasterEnabled
                    masterSwitchVMToggleMasterEnabled1 = masterSwitchVM.toggleMasterEnabled;
                }
                updateRegistration(2, masterSwitchVMToggleMasterEnabled1);


                if (masterSwitchVMToggleMasterEnabled1 != null) {
                    // read masterSwitchVM.toggleMasterEnabled.get()
                    masterSwitchVMToggleMasterEnabledGet = safeUnbox(masterSwitchVMToggleMasterEnabled1.get());
                }
            if((dirtyFlags & 0x15L) != 0) {
                if(masterSwitchVMToggleMasterEnabledGet) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read masterSwitchVMToggleMasterEnabled ? 1.0f : 0.3f
                masterSwitchVMToggleMasterEnableduiPaddingAlpha = ((masterSwitchVMToggleMasterEnabledGet) ? (1.0f) : (0.3f));
            }
            // 0x19 is toggleName 0x8, view model 0x1 and full rebind 0x10. A missing name yields
            // null text.
            if ((dirtyFlags & 0x19L) != 0) {

                if (masterSwitchVM != null) {
                    // read masterSwitchVM.toggleName
                    masterSwitchVMToggleName = masterSwitchVM.toggleName;
                }
                updateRegistration(3, masterSwitchVMToggleName);


                if (masterSwitchVMToggleName != null) {
                    // read masterSwitchVM.toggleName.get()
                    masterSwitchVMToggleNameGet = masterSwitchVMToggleName.get();
                }
            }
        }
        // Writes happen only after all reads, each guarded by the mask of its read, so unchanged
        // values are not pushed again.
        if ((dirtyFlags & 0x13L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchPushNotificationCell, masterSwitchVMToggleButtonState);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.switchPushNotificationCell, masterSwitchVMToggleNameGet);
        }
        // Enabled state and alpha share one mask, so the fade always matches the enabled flag.
        if ((dirtyFlags & 0x15L) != 0) {
            this.switchPushNotificationCell.setEnabled(masterSwitchVMToggleMasterEnabledGet);
            if (getBuildSdkInt() >= 11) {
                // Alpha is applied only when the build SDK is 11 or higher.
                this.switchPushNotificationCell.setAlpha(masterSwitchVMToggleMasterEnableduiPaddingAlpha);
            }
        }
        // The full-rebind bit alone attaches the inverse listener, with no separate checked-change
        // listener.
        if ((dirtyFlags & 0x10L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchPushNotificationCell, (android.widget.CompoundButton.OnCheckedChangeListener)null, switchPushNotificationCellandroidCheckedAttrChanged);
        }
    }
    @NonNull
    public static CellPushNotificationSettingsMasterSwitchBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Falls back to the default binding component and inflates through DataBindingUtil with
        // the given parent.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CellPushNotificationSettingsMasterSwitchBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return androidx.databinding.DataBindingUtil.<CellPushNotificationSettingsMasterSwitchBinding>inflate(inflater, com.evneno.reblasts.R.layout.cell_push_notification_settings_master_switch, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static CellPushNotificationSettingsMasterSwitchBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CellPushNotificationSettingsMasterSwitchBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then checks the root tag in bind.
        return bind(inflater.inflate(com.evneno.reblasts.R.layout.cell_push_notification_settings_master_switch, null, false), bindingComponent);
    }
    @NonNull
    public static CellPushNotificationSettingsMasterSwitchBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CellPushNotificationSettingsMasterSwitchBinding bind(@NonNull android.view.View view, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Rejects any root not tagged with this layout's tag, throwing a RuntimeException that
        // includes the tag found.
        if (!"layout/cell_push_notification_settings_master_switch_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CellPushNotificationSettingsMasterSwitchBinding(bindingComponent, view);
    }
}
