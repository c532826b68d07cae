/*
 * Keeps the group list RecyclerView in step with a GroupSelectionViewModel: its layout manager,
 * its item list, and the item layout with click command. The binding observes the view model, its
 * layoutManager field and its groupItemList, and each change sets a dirty bit. executeBindings
 * takes those bits and reruns only the binding adapters they affect. A binding comes from inflate
 * or bind, which checks the layout tag; the constructor then forces a full first pass, and
 * setGroupSelectionVM moves the observers to a new view model and schedules another pass.
 */
package com.evneno.reblasts.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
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
import com.evneno.reblasts.ViewModel.MainScreen.NewsFeed.GroupSelectionViewModel;

/**
 * Binds activity_group_selection to the single variable groupSelectionVM. Observable slots 0 to 2
 * are layoutManager, groupItemList and the view model itself, and dirty bits 0 to 2 follow the
 * same order; bit 3 (0x8) forces a full rebind.
 */
public class ActivityGroupSelectionBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout includes no other binding layouts.
        sIncludes = null;
        // The toolbar is located by its id and has no binding expressions, so it is only exposed
        // as a field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
    }
    @NonNull
    public final Toolbar toolbar;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final RecyclerView mboundView1;
    // variables
    @Nullable
    private GroupSelectionViewModel mGroupSelectionVM;

    public ActivityGroupSelectionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the number of observable slots this binding can register.
        super(bindingComponent, root, 3);
        // 0 is the root LinearLayout, 1 the RecyclerView (tagged), 2 the toolbar (by id).
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the tags removes the markers used to map the bound views.
        this.mboundView0.setTag(null);
        this.mboundView1 = (RecyclerView) bindings[1];
        this.mboundView1.setTag(null);
        this.toolbar = (Toolbar) bindings[2];
        // The root tag lets DataBindingUtil find this binding again from the root view.
        setRootTag(root);
        // The first pass uses the full-rebind bit, so every adapter runs once even before a view
        // model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 3 (0x8) is part of every mask tested in executeBindings.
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
        boolean variableSet = true;
        // 12 is the binding id of groupSelectionVM
        if (12 == variableId) {
            setGroupSelectionVM((GroupSelectionViewModel) variable);
        }
        else {
            // Any other variable id is refused, and the return value reports it.
            variableSet = false;
        }
            return variableSet;
    }

    public void setGroupSelectionVM(@Nullable GroupSelectionViewModel GroupSelectionVM) {
        // Slot 2 observes the new view model and stops observing the old one; null leaves the slot
        // empty.
        updateRegistration(2, GroupSelectionVM);
        this.mGroupSelectionVM = GroupSelectionVM;
        synchronized(this) {
            // Bit 2 (0x4) is in all three masks, so a new view model refreshes every binding.
            mDirtyFlags |= 0x4L;
        }
        // Listeners on this binding hear that variable 12 changed.
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Nullable
    public GroupSelectionViewModel getGroupSelectionVM() {
        return mGroupSelectionVM;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // An unknown slot returns false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeGroupSelectionVMLayoutManager((ObservableField<RecyclerView.LayoutManager>) object, fieldId);
            case 1 :
                return onChangeGroupSelectionVMGroupItemList((ObservableList<BaseObservable>) object, fieldId);
            case 2 :
                return onChangeGroupSelectionVM((GroupSelectionViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeGroupSelectionVMLayoutManager(ObservableField<RecyclerView.LayoutManager> GroupSelectionVMLayoutManager, int fieldId) {
        // Only whole-field notifications with fieldId 0 mark the layout manager dirty; any other
        // id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGroupSelectionVMGroupItemList(ObservableList<BaseObservable> GroupSelectionVMGroupItemList, int fieldId) {
        // List changes arrive with fieldId 0, so an insert or removal re-runs setItems with the
        // same list.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGroupSelectionVM(GroupSelectionViewModel GroupSelectionVM, int fieldId) {
        // Only whole-object notifications with fieldId 0 mark the view model dirty; single
        // property ids are ignored, because no property of the view model is read directly.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the flags and clearing them under the lock means a change that arrives during
            // this pass sets new bits and is handled by a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<RecyclerView.LayoutManager> GroupSelectionVMLayoutManager = null;
        RecyclerView.LayoutManager GroupSelectionVMLayoutManagerGet = null;
        ObservableList<BaseObservable> GroupSelectionVMGroupItemList = null;
        ItemBinder<BaseObservable> GroupSelectionVMGroupItemView = null;
        GroupSelectionViewModel GroupSelectionVM = mGroupSelectionVM;
        ReplyCommand<Integer> GroupSelectionVMItemClickCommand = null;

        if ((dirtyFlags & 0xfL) != 0) {

            // 0xc is the view model or a full rebind: the item layout and click command have no
            // observable of their own and are reread only then.
            if ((dirtyFlags & 0xcL) != 0) {

                if (GroupSelectionVM != null) {
                    // read GroupSelectionVM.groupItemView()
                    GroupSelectionVMGroupItemView = GroupSelectionVM.groupItemView();
                    // read GroupSelectionVM.itemClickCommand
                    GroupSelectionVMItemClickCommand = GroupSelectionVM.itemClickCommand;
                }
            }
            // 0xd covers bits 0, 2 and 3. Example: only layoutManager.set gives 0x1, which matches
            // 0xd but not 0xe or 0xc, so only setLayoutManager runs.
            if ((dirtyFlags & 0xdL) != 0) {

                if (GroupSelectionVM != null) {
                    // read GroupSelectionVM.layoutManager
                    GroupSelectionVMLayoutManager = GroupSelectionVM.layoutManager;
                }
                // Slot 0 is re-pointed to the current view model's field, so later set calls on it
                // reach onFieldChange; a null view model leaves the slot empty.
                updateRegistration(0, GroupSelectionVMLayoutManager);

                if (GroupSelectionVMLayoutManager != null) {
                    // read GroupSelectionVM.layoutManager.get()
                    GroupSelectionVMLayoutManagerGet = GroupSelectionVMLayoutManager.get();
                }
            }
            // 0xe covers bits 1, 2 and 3: a list change, a new view model or a full rebind.
            if ((dirtyFlags & 0xeL) != 0) {

                if (GroupSelectionVM != null) {
                    // read GroupSelectionVM.groupItemList
                    GroupSelectionVMGroupItemList = GroupSelectionVM.groupItemList;
                }
                // Slot 1 is re-pointed to the current list, so later inserts and removals reach
                // onFieldChange.
                updateRegistration(1, GroupSelectionVMGroupItemList);
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // With no view model the list passed here is null.
            MyBindingAdapter.setItems(this.mboundView1, GroupSelectionVMGroupItemList);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The layout manager can be null when there is no view model or the field holds none.
            this.mboundView1.setLayoutManager(GroupSelectionVMLayoutManagerGet);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // The item binder and click command go to the adapter together.
            MyBindingAdapter.setAdapterWithCommand(this.mboundView1, GroupSelectionVMGroupItemView, GroupSelectionVMItemClickCommand);
        }
    }

    @NonNull
    public static ActivityGroupSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGroupSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and creates this binding class for it.
        return (ActivityGroupSelectionBinding) DataBindingUtil.inflate(inflater, R.layout.activity_group_selection, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityGroupSelectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGroupSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The layout is inflated without a parent and then passed to bind, which checks its tag.
        return bind(inflater.inflate(R.layout.activity_group_selection, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityGroupSelectionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGroupSelectionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged by activity_group_selection is accepted; any other view throws a
        // RuntimeException.
        if (!"layout/activity_group_selection_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityGroupSelectionBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): GroupSelectionVM.layoutManager
        flag 1 (0x2L): GroupSelectionVM.groupItemList
        flag 2 (0x4L): GroupSelectionVM
        flag 3 (0x8L): null
    flag mapping end*/
}
