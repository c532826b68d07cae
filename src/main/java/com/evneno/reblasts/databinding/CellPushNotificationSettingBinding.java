/*
 * Binds one settings row, made of a divider view and a Switch inside a LinearLayout, to a
 * PushNotificationSettingCellViewModel. The divider's visibility and the switch's label, checked
 * state and enabled state follow the view model's observable fields. Each observable is registered
 * in a numbered slot, and a change reported through onFieldChange sets a bit in mDirtyFlags and
 * schedules a rebind. executeBindings then takes and clears those bits and pushes only the
 * affected values to the views. The checked state also flows back: the inverse listener, installed
 * on the first full rebind, writes user toggles into toggleButtonState.
 */
package com.evneno.reblasts.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.evneno.reblasts.ViewModel.PushNotification.PushNotificationSettingCellViewModel;

public class CellPushNotificationSettingBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts and no id lookups, so mapBindings finds all three views through
        // their binding tags alone.
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    public final View cellDiv;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final Switch switchPushNotificationCell;
    // variables
    @Nullable
    private PushNotificationSettingCellViewModel mPushNotificationCellVM;
    /**
     * Reads the switch and stores the value in the current view model's toggleButtonState. If the
     * view model or that field is null, the user's toggle is not recorded anywhere.
     */
    private InverseBindingListener switchPushNotificationCellandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the switch's checked state back into pushNotificationCellVM.toggleButtonState
            boolean callbackArg_0 = switchPushNotificationCell.isChecked();
            // localize variables for thread safety
            // pushNotificationCellVM.toggleButtonState != null
            boolean pushNotificationCellVMToggleButtonState = false;
            // pushNotificationCellVM
            PushNotificationSettingCellViewModel pushNotificationCellVM = mPushNotificationCellVM;
            // pushNotificationCellVM.toggleButtonState
            ObservableField<Boolean> pushNotificationCellVMToggleButtonState1 = null;
            // pushNotificationCellVM != null
            boolean pushNotificationCellVMJavaLangObjectNull = false;

            pushNotificationCellVMJavaLangObjectNull = (pushNotificationCellVM) != (null);
            if (pushNotificationCellVMJavaLangObjectNull) {
                pushNotificationCellVMToggleButtonState1 = pushNotificationCellVM.toggleButtonState;

                pushNotificationCellVMToggleButtonState = ((pushNotificationCellVMToggleButtonState1) != (null));
            }
            // Setting the field notifies its slot 0 registration, which marks bit 0x1, so the next
            // pass writes the same checked value back to the switch.
            if (pushNotificationCellVMToggleButtonState) {
                pushNotificationCellVMToggleButtonState1.set((callbackArg_0));
            }
        }
    };
    // dirty bits: 0x1 toggleButtonState, 0x2 toggleButtonEnabled, 0x4 view model,
    // 0x8 divVisibility, 0x10 toggleName, 0x20 full rebind
    private long mDirtyFlags = -1;

    public CellPushNotificationSettingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Five observable slots, ids 0 to 4. They match the cases in onFieldChange and the ids
        // passed to updateRegistration.
        super(bindingComponent, root, 5);
        // Collects three views. bindings[0] is the root LinearLayout, bindings[1] the switch and
        // bindings[2] the divider.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.cellDiv = (android.view.View) bindings[2];
        // The tags were only needed to locate the views, so they are cleared once each view is
        // held in a field.
        this.cellDiv.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.switchPushNotificationCell = (android.widget.Switch) bindings[1];
        this.switchPushNotificationCell.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Forces the first pass to bind every value and attach the inverse listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs. The 0x20 bit alone selects every branch, so any other bits
            // would add nothing.
            mDirtyFlags = 0x20L;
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
        // Only variable id 3 belongs to this layout, which is the same id the setter reports
        // through notifyPropertyChanged. Any other id returns false so the caller knows nothing
        // was set.
        if (3 == variableId) {
            setPushNotificationCellVM((PushNotificationSettingCellViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPushNotificationCellVM(@Nullable PushNotificationSettingCellViewModel pushNotificationCellVM) {
        // Slot 2 now listens to the new view model and drops the old one. A null view model leaves
        // the slot empty.
        updateRegistration(2, pushNotificationCellVM);
        this.mPushNotificationCellVM = pushNotificationCellVM;
        synchronized(this) {
            // Bit 0x4 is part of every field mask, so a new view model makes the next pass re-read
            // all four fields and move their registrations.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Nullable
    public PushNotificationSettingCellViewModel getPushNotificationCellVM() {
        return mPushNotificationCellVM;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. A true result tells the base class
        // the change was recorded and a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangePushNotificationCellVMToggleButtonState((ObservableField<Boolean>) object, fieldId);
            case 1 :
                return onChangePushNotificationCellVMToggleButtonEnabled((ObservableField<Boolean>) object, fieldId);
            case 2 :
                return onChangePushNotificationCellVM((PushNotificationSettingCellViewModel) object, fieldId);
            case 3 :
                return onChangePushNotificationCellVMDivVisibility((ObservableField<Integer>) object, fieldId);
            case 4 :
                return onChangePushNotificationCellVMToggleName((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePushNotificationCellVMToggleButtonState(ObservableField<Boolean> PushNotificationCellVMToggleButtonState, int fieldId) {
        // Only a change reported with field id 0 marks the row dirty. That is the whole-value
        // notification an ObservableField sends when set. Any other id returns false and triggers
        // nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePushNotificationCellVMToggleButtonEnabled(ObservableField<Boolean> PushNotificationCellVMToggleButtonEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePushNotificationCellVM(PushNotificationSettingCellViewModel PushNotificationCellVM, int fieldId) {
        // For the view model itself, only whole-object notifications count, and they cause all its
        // fields to be re-read.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePushNotificationCellVMDivVisibility(ObservableField<Integer> PushNotificationCellVMDivVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePushNotificationCellVMToggleName(ObservableField<String> PushNotificationCellVMToggleName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits under the lock. A change arriving during this pass sets fresh
        // bits and is picked up by another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field variables
        float pushNotificationCellVMToggleButtonEnableduiPaddingAlpha = 0f;
        com.evneno.reblasts.ViewModel.PushNotification.PushNotificationSettingCellViewModel pushNotificationCellVM = mPushNotificationCellVM;
        int pushNotificationCellVMDivVisibilityGetInteger = 0;
        ObservableField<Integer> pushNotificationCellVMDivVisibility = null;
        boolean pushNotificationCellVMToggleButtonState = false;
        boolean pushNotificationCellVMToggleButtonEnabled = false;
        ObservableField<String> pushNotificationCellVMToggleName = null;
        ObservableField<Boolean> pushNotificationCellVMToggleButtonState1 = null;
        java.lang.String pushNotificationCellVMToggleNameGet = null;
        ObservableField<Boolean> pushNotificationCellVMToggleButtonEnabled1 = null;

        // 0x2c is divVisibility 0x8, view model 0x4 and full rebind 0x20.
        if ((dirtyFlags & 0x2cL) != 0) {

                if (pushNotificationCellVM != null) {
                    // read pushNotificationCellVM.divVisibility
                    pushNotificationCellVMDivVisibility = pushNotificationCellVM.divVisibility;
                }
                // Called even when the field is null, so switching to a view model without this
                // field removes the listener on the old one.
                updateRegistration(3, pushNotificationCellVMDivVisibility);


                if (pushNotificationCellVMDivVisibility != null) {
                    // read pushNotificationCellVM.divVisibility.get()
                    pushNotificationCellVMDivVisibilityGetInteger = safeUnbox(pushNotificationCellVMDivVisibility.get());
                }
        }
        // 0x25 is toggleButtonState 0x1, view model 0x4 and full rebind 0x20. With no view model
        // or field, the switch is unchecked.
        if ((dirtyFlags & 0x25L) != 0) {

                if (pushNotificationCellVM != null) {
                    // read pushNotificationCellVM.toggleButtonState
                    pushNotificationCellVMToggleButtonState1 = pushNotificationCellVM.toggleButtonState;
                }
                updateRegistration(0, pushNotificationCellVMToggleButtonState1);


                if (pushNotificationCellVMToggleButtonState1 != null) {
                    // read pushNotificationCellVM.toggleButtonState.get()
                    pushNotificationCellVMToggleButtonState = safeUnbox(pushNotificationCellVMToggleButtonState1.get());
                }
        }
        // 0x26 is toggleButtonEnabled 0x2, view model 0x4 and full rebind 0x20.
        if ((dirtyFlags & 0x26L) != 0) {

                if (pushNotificationCellVM != null) {
                    // read pushNotificationCellVM.toggleButtonEnabled
                    pushNotificationCellVMToggleButtonEnabled1 = pushNotificationCellVM.toggleButtonEnabled;
                }
                updateRegistration(1, pushNotificationCellVMToggleButtonEnabled1);


                if (pushNotificationCellVMToggleButtonEnabled1 != null) {
                    // read pushNotificationCellVM.toggleButtonEnabled.get()
                    pushNotificationCellVMToggleButtonEnabled = safeUnbox(pushNotificationCellVMToggleButtonEnabled1.get());
                }
            if((dirtyFlags & 0x26L) != 0) {
                if(pushNotificationCellVMToggleButtonEnabled) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read pushNotificationCellVMToggleButtonEnabled ? 1.0f : 0.3f
                pushNotificationCellVMToggleButtonEnableduiPaddingAlpha = ((pushNotificationCellVMToggleButtonEnabled) ? (1.0f) : (0.3f));
        }
        // 0x34 is toggleName 0x10, view model 0x4 and full rebind 0x20. A missing name leaves the
        // text null.
        if ((dirtyFlags & 0x34L) != 0) {

                if (pushNotificationCellVM != null) {
                    // read pushNotificationCellVM.toggleName
                    pushNotificationCellVMToggleName = pushNotificationCellVM.toggleName;
                }
                updateRegistration(4, pushNotificationCellVMToggleName);


                if (pushNotificationCellVMToggleName != null) {
                    // read pushNotificationCellVM.toggleName.get()
                    pushNotificationCellVMToggleNameGet = pushNotificationCellVMToggleName.get();
                }
        }
        // All reads finish before any view is written. Each write uses the same mask as its read,
        // so only recomputed values reach the views.
        if ((dirtyFlags & 0x2cL) != 0) {
            this.cellDiv.setVisibility(pushNotificationCellVMDivVisibilityGetInteger);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchPushNotificationCell, pushNotificationCellVMToggleButtonState);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // The label is the switch's own text, not a separate TextView.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.switchPushNotificationCell, pushNotificationCellVMToggleNameGet);
        }
        if ((dirtyFlags & 0x26L) != 0) {
            this.switchPushNotificationCell.setEnabled(pushNotificationCellVMToggleButtonEnabled);
            // Alpha is set only when the build SDK is 11 or higher; below that the switch is only
            // enabled or disabled.
            if (getBuildSdkInt() >= 11) {
                this.switchPushNotificationCell.setAlpha(pushNotificationCellVMToggleButtonEnableduiPaddingAlpha);
            }
        }
        // Runs only on a full rebind, so the listener is attached once per invalidateAll. No
        // OnCheckedChangeListener is passed, so the inverse listener is the only one attached.
        if ((dirtyFlags & 0x20L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchPushNotificationCell, (android.widget.CompoundButton.OnCheckedChangeListener)null, switchPushNotificationCellandroidCheckedAttrChanged);
        }
    }
    @NonNull
    public static CellPushNotificationSettingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; the overload below inflates through DataBindingUtil
        // with the given parent and attach flag.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CellPushNotificationSettingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return androidx.databinding.DataBindingUtil.<CellPushNotificationSettingBinding>inflate(inflater, com.evneno.reblasts.R.layout.cell_push_notification_setting, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static CellPushNotificationSettingBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CellPushNotificationSettingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then goes through bind so the root tag is
        // checked.
        return bind(inflater.inflate(com.evneno.reblasts.R.layout.cell_push_notification_setting, null, false), bindingComponent);
    }
    @NonNull
    public static CellPushNotificationSettingBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CellPushNotificationSettingBinding bind(@NonNull android.view.View view, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. A view inflated from another layout fails with a
        // RuntimeException that reports the tag found.
        if (!"layout/cell_push_notification_setting_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CellPushNotificationSettingBinding(bindingComponent, view);
    }
}
