/*
 * Connects the push-notification-settings layout's RecyclerView to a
 * PushNotificationSettingsViewModel. Setting the model sets a dirty bit and requests a rebind. The
 * model's observable item list and observable layout manager are registered as local fields 0 and
 * 1, and their change callbacks set their own bits. executeBindings takes a snapshot of the mask,
 * reads only the model members whose bits are dirty, registers the observables again, and then
 * applies the layout manager, the items and the adapter to the RecyclerView through
 * MyBindingAdapter.
 */
package com.evneno.reblasts.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.BaseObservable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evneno.reblasts.MyDataBinding.ItemBinder;
import com.evneno.reblasts.MyDataBinding.MyBindingAdapter;
import com.evneno.reblasts.MyDataBinding.ReplyCommand;
import com.evneno.reblasts.R;
import com.evneno.reblasts.ViewModel.PushNotification.PushNotificationSettingsViewModel;

public class ActivityPushNotificationSettingsBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No id table is needed because the RecyclerView is found by the binding tag it carries in the
     * layout; the constructor clears that tag afterwards.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final RecyclerView recyclerviewLayoutPushNotificationSettings;
    // variables
    @Nullable
    private PushNotificationSettingsViewModel mPushNotificationSettingsVM;

    /**
     * Bit 0x1 is the list, 0x2 the layout manager, 0x4 the model and 0x8 a full invalidation.
     * Starting with every bit set keeps the binding pending until invalidateAll runs.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;

    public ActivityPushNotificationSettingsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 passed to super gives two observable slots: the list at 0 and the layout manager
        // at 1, which match the cases in onFieldChange. mapBindings returns two slots: the root at
        // 0 and the RecyclerView at 1.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerviewLayoutPushNotificationSettings = (RecyclerView) bindings[1];
        this.recyclerviewLayoutPushNotificationSettings.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 falls inside every mask that executeBindings tests (0xc, 0xd and 0xe), so a
                // full invalidation reruns all three RecyclerView updates.
                mDirtyFlags = 0x8L;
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
        // Only variable id 22 reaches the view-model setter; any other id returns false.
        boolean variableSet = true;
        if (22 == variableId) {
            setPushNotificationSettingsVM((PushNotificationSettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The reference is stored before bit 0x4 is set and before the rebind is requested, so the
     * scheduled executeBindings reads the new model. A null model is accepted: no members are
     * read, and nulls are passed to the RecyclerView.
     */
    public void setPushNotificationSettingsVM(@Nullable PushNotificationSettingsViewModel pushNotificationSettingsVM) {
        mPushNotificationSettingsVM = pushNotificationSettingsVM;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Nullable
    public PushNotificationSettingsViewModel getPushNotificationSettingsVM() {
        return mPushNotificationSettingsVM;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePushNotificationSettingsVMGroupToggleItemList((ObservableList<BaseObservable>) object, fieldId);
            case 1 :
                return onChangePushNotificationSettingsVMLayoutManager((ObservableField<RecyclerView.LayoutManager>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePushNotificationSettingsVMGroupToggleItemList(ObservableList<BaseObservable> pushNotificationSettingsVMGroupToggleItemList, int fieldId) {
        // A notification with field id 0 sets bit 0x1, so only the item binding reruns; any other
        // field id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePushNotificationSettingsVMLayoutManager(ObservableField<RecyclerView.LayoutManager> pushNotificationSettingsVMLayoutManager, int fieldId) {
        // A notification with field id 0 sets bit 0x2, so only the layout-manager binding reruns.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
        RecyclerView.LayoutManager pushNotificationSettingsVMLayoutManagerGet = null;
        ReplyCommand<Integer> pushNotificationSettingsVMItemClickCommand = null;
        ObservableList<BaseObservable> pushNotificationSettingsVMGroupToggleItemList = null;
        ObservableField<RecyclerView.LayoutManager> pushNotificationSettingsVMLayoutManager = null;
        ItemBinder<BaseObservable> pushNotificationSettingsVMGroupItemToggleView = null;
        PushNotificationSettingsViewModel pushNotificationSettingsVM = mPushNotificationSettingsVM;

        // 0xf is the union of all four bits, so nothing is read when the snapshot is zero.
        if ((dirtyFlags & 0xfL) != 0) {
            // 0xc is the model bit 0x4 plus the full-invalidation bit 0x8. The click command and
            // the item binder are read again only when the model itself changed, because neither
            // is registered as an observable here.
            if ((dirtyFlags & 0xcL) != 0) {
                if (pushNotificationSettingsVM != null) {
                    // read pushNotificationSettingsVM.itemClickCommand
                    pushNotificationSettingsVMItemClickCommand = pushNotificationSettingsVM.itemClickCommand;
                    // read pushNotificationSettingsVM::groupItemToggleView
                    pushNotificationSettingsVMGroupItemToggleView = pushNotificationSettingsVM.groupItemToggleView();
                }
            }
            // 0xd adds the list bit 0x1. For example, a snapshot of 0x1 after a list change passes
            // 0xd but fails 0xc and 0xe, so only setItems runs below.
            if ((dirtyFlags & 0xdL) != 0) {



                    if (pushNotificationSettingsVM != null) {
                        // read pushNotificationSettingsVM.groupToggleItemList
                        pushNotificationSettingsVMGroupToggleItemList = pushNotificationSettingsVM.groupToggleItemList;
                    }
                    // Registration runs even when the model is null, so slot 0 always tracks the
                    // list that is current now rather than one from an earlier model.
                    updateRegistration(0, pushNotificationSettingsVMGroupToggleItemList);
            }
            if ((dirtyFlags & 0xeL) != 0) {



                    if (pushNotificationSettingsVM != null) {
                        // read pushNotificationSettingsVM.layoutManager
                        pushNotificationSettingsVMLayoutManager = pushNotificationSettingsVM.layoutManager;
                    }
                    // Slot 1 is kept in step with the current layout-manager field in the same
                    // way, so a new model's field is the one whose changes set bit 0x2.
                    updateRegistration(1, pushNotificationSettingsVMLayoutManager);


                // The field may be absent or may hold null; in either case setLayoutManager
                // receives null.
                if (pushNotificationSettingsVMLayoutManager != null) {
                    // read pushNotificationSettingsVM.layoutManager.get()
                    pushNotificationSettingsVMLayoutManagerGet = pushNotificationSettingsVMLayoutManager.get();
                }
            }
        }
        // The view writes reuse the values gathered above and are applied in order: layout
        // manager, then items, then adapter.
        if ((dirtyFlags & 0xeL) != 0) {

            this.recyclerviewLayoutPushNotificationSettings.setLayoutManager(pushNotificationSettingsVMLayoutManagerGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            MyBindingAdapter.setItems(this.recyclerviewLayoutPushNotificationSettings, pushNotificationSettingsVMGroupToggleItemList);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // The adapter and its click command are applied only for model or full changes, so a
            // list change alone updates the items without replacing the adapter.
            MyBindingAdapter.setAdapterWithCommand(this.recyclerviewLayoutPushNotificationSettings, pushNotificationSettingsVMGroupItemToggleView, pushNotificationSettingsVMItemClickCommand);
        }
    }
    @NonNull
    public static ActivityPushNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component when none is given.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPushNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Goes through DataBindingUtil, so the parent's layout params apply and the view is
        // attached when attachToRoot is true.
        return (ActivityPushNotificationSettingsBinding)DataBindingUtil.inflate(inflater, R.layout.activity_push_notification_settings, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityPushNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPushNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and does not attach, then lets bind check the tag.
        return bind(inflater.inflate(R.layout.activity_push_notification_settings, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityPushNotificationSettingsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPushNotificationSettingsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view without this layout's tag throws a RuntimeException that shows the tag it
        // found.
        if (!"layout/activity_push_notification_settings_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPushNotificationSettingsBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): pushNotificationSettingsVM.groupToggleItemList
        flag 1 (0x2L): pushNotificationSettingsVM.layoutManager
        flag 2 (0x4L): pushNotificationSettingsVM
        flag 3 (0x8L): null
    flag mapping end*/
}
