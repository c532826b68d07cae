/*
 * Binds a lead-details groups view model to a layout that holds a SwipeRefreshLayout, a
 * RecyclerView list and a floating action button. Setting the view model, or a change in its
 * isRefreshing, layoutManager or itemList observables, sets a bit in a dirty-flag mask and
 * requests a rebind. executeBindings then reads only the values whose bits are set and pushes them
 * into the views through MyBindingAdapter helpers or setLayoutManager. Listener callbacks and the
 * binding pass share the mask, so every read and write of it holds the object's lock. Instances
 * come from the static inflate and bind methods, which all end in the constructor.
 */
package com.evneno.reblasts.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.evneno.reblasts.R;
import com.evneno.reblasts.ViewModel.LeadsConversation.LeadDetailsGroupFragmentViewModel;
import com.evneno.reblasts.ViewModel.MainScreen.NewsFeed.ReblastCellViewModel;

/**
 * Holds the layout's views plus one view model, and keeps four observable listener slots: 0 for
 * isRefreshing, 1 for layoutManager, 2 for the view model itself and 3 for itemList.
 */
@SuppressWarnings("unchecked")
public class FragmentLeadsDetailsGroupsBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The button is reached through its resource id and lands at index 3 of the array built in
        // the constructor; no binding step writes to it.
        sViewsWithIds.put(R.id.fab, 3);
    }

    @NonNull
    public final RecyclerView convoList;
    @NonNull
    public final FloatingActionButton fab;
    /**
     * Null until setLeadDetailsGroupFragmentVM runs; while it is null, executeBindings passes null
     * or false for every value.
     */
    @Nullable
    private LeadDetailsGroupFragmentViewModel mLeadDetailsGroupFragmentVM;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLay;

    public FragmentLeadsDetailsGroupsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 passed to super is the number of listener slots, matching local field ids 0 to 3
        // in onFieldChange; mapBindings then collects 4 views by index.
        super(bindingComponent, root, 4);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.convoList = (RecyclerView) bindings[2];
        this.convoList.setTag(null);
        this.fab = (FloatingActionButton) bindings[3];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.swipeRefreshLay = (SwipeRefreshLayout) bindings[1];
        this.swipeRefreshLay.setTag(null);
        setRootTag(root);
        // Marks everything dirty so that the first pass fills all views, even before a view model
        // is set.
        invalidateAll();
    }

    /**
     * Bit 0x10 means all-invalid, and every mask tested in executeBindings includes it, so one
     * pass refreshes every view. Assigning instead of OR-ing drops the per-field bits, which 0x10
     * already covers.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * True from any change until the next executeBindings zeroes the mask.
     */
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
        // 10 is the only variable id this binding accepts; any other id leaves the state untouched
        // and returns false.
        if (10 == variableId) {
            setLeadDetailsGroupFragmentVM((LeadDetailsGroupFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLeadDetailsGroupFragmentVM(@Nullable LeadDetailsGroupFragmentViewModel LeadDetailsGroupFragmentVM) {
        // Moves listener slot 2 onto the new view model, so its field-0 notifications reach
        // onFieldChange case 2.
        updateRegistration(2, LeadDetailsGroupFragmentVM);
        this.mLeadDetailsGroupFragmentVM = LeadDetailsGroupFragmentVM;
        synchronized(this) {
            // Bit 0x4 is part of every mask in executeBindings, so replacing the view model
            // rereads all its members and re-registers slots 0, 1 and 3 on the new fields.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Nullable
    public LeadDetailsGroupFragmentViewModel getLeadDetailsGroupFragmentVM() {
        return mLeadDetailsGroupFragmentVM;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLeadDetailsGroupFragmentVMIsRefreshing((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeLeadDetailsGroupFragmentVMLayoutManager((ObservableField<RecyclerView.LayoutManager>) object, fieldId);
            case 2 :
                return onChangeLeadDetailsGroupFragmentVM((LeadDetailsGroupFragmentViewModel) object, fieldId);
            case 3 :
                return onChangeLeadDetailsGroupFragmentVMItemList((ObservableList<ReblastCellViewModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLeadDetailsGroupFragmentVMIsRefreshing(ObservableBoolean LeadDetailsGroupFragmentVMIsRefreshing, int fieldId) {
        // Only notifications with fieldId 0 set a bit; any other id is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLeadDetailsGroupFragmentVMLayoutManager(ObservableField<RecyclerView.LayoutManager> LeadDetailsGroupFragmentVMLayoutManager, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLeadDetailsGroupFragmentVM(LeadDetailsGroupFragmentViewModel LeadDetailsGroupFragmentVM, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLeadDetailsGroupFragmentVMItemList(ObservableList<ReblastCellViewModel> LeadDetailsGroupFragmentVMItemList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x8 makes the next pass reread itemList and call setItems again.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and then zeroing the mask under the lock means a change that arrives during this
        // pass sets bits for a later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean leadDetailsGroupFragmentVMIsRefreshingGet = false;
        RecyclerView.LayoutManager leadDetailsGroupFragmentVMLayoutManagerGet = null;
        com.evneno.reblasts.MyDataBinding.ReplyCommand<java.lang.Integer> leadDetailsGroupFragmentVMItemClickCommand = null;
        ObservableList<ReblastCellViewModel> leadDetailsGroupFragmentVMItemList = null;
        com.evneno.reblasts.ViewModel.LeadsConversation.LeadDetailsGroupFragmentViewModel leadDetailsGroupFragmentVM = mLeadDetailsGroupFragmentVM;
        com.evneno.reblasts.MyDataBinding.ReplyCommand leadDetailsGroupFragmentVMRefreshCommand = null;
        androidx.databinding.ObservableField<RecyclerView.LayoutManager> leadDetailsGroupFragmentVMLayoutManager = null;
        com.evneno.reblasts.MyDataBinding.ItemBinder leadDetailsGroupFragmentVMReblastItemView = null;
        androidx.databinding.ObservableBoolean leadDetailsGroupFragmentVMIsRefreshing = null;

        // 0x1f is the union of all five bits, so nothing is read from the view model when no bit
        // is set.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x15 = 0x10 | 0x4 | 0x1, so isRefreshing is read on invalidate-all, a view-model
            // swap or a toggle of the boolean itself. Example: only the boolean toggles, so the
            // mask is 0x1; 0x1 & 0x15 is nonzero while 0x16, 0x14 and 0x1c all give 0, and
            // setRefreshing is the only view call made.
            if ((dirtyFlags & 0x15L) != 0) {
                        if (leadDetailsGroupFragmentVM != null) {
                            // read leadDetailsGroupFragmentVM.isRefreshing
                            leadDetailsGroupFragmentVMIsRefreshing = leadDetailsGroupFragmentVM.isRefreshing;
                        }
                        // Runs even when the field is null, so slot 0 is moved off any field from
                        // an earlier view model.
                        updateRegistration(0, leadDetailsGroupFragmentVMIsRefreshing);


                        if (leadDetailsGroupFragmentVMIsRefreshing != null) {
                            // read leadDetailsGroupFragmentVM.isRefreshing.get()
                            leadDetailsGroupFragmentVMIsRefreshingGet = leadDetailsGroupFragmentVMIsRefreshing.get();
                        }
            }
            // 0x16 = 0x10 | 0x4 | 0x2: the layout manager is reread on invalidate-all, a
            // view-model swap or a change to the layoutManager field.
            if ((dirtyFlags & 0x16L) != 0) {


                        if (leadDetailsGroupFragmentVM != null) {
                            // read leadDetailsGroupFragmentVM.layoutManager
                            leadDetailsGroupFragmentVMLayoutManager = leadDetailsGroupFragmentVM.layoutManager;
                        }
                        updateRegistration(1, leadDetailsGroupFragmentVMLayoutManager);


                        if (leadDetailsGroupFragmentVMLayoutManager != null) {
                            // read leadDetailsGroupFragmentVM.layoutManager.get()
                            leadDetailsGroupFragmentVMLayoutManagerGet = leadDetailsGroupFragmentVMLayoutManager.get();
                        }
            }
            // 0x14 = 0x10 | 0x4: these three members have no listener slot, so they are reread
            // only when the view model is replaced or everything is invalidated.
            if ((dirtyFlags & 0x14L) != 0) {


                if (leadDetailsGroupFragmentVM != null) {
                    // read leadDetailsGroupFragmentVM.itemClickCommand
                    leadDetailsGroupFragmentVMItemClickCommand = leadDetailsGroupFragmentVM.itemClickCommand;
                    // read leadDetailsGroupFragmentVM.refreshCommand
                    leadDetailsGroupFragmentVMRefreshCommand = leadDetailsGroupFragmentVM.refreshCommand;
                    // read leadDetailsGroupFragmentVM.reblastItemView()
                    leadDetailsGroupFragmentVMReblastItemView = leadDetailsGroupFragmentVM.reblastItemView();
                }
            }
            // 0x1c = 0x10 | 0x8 | 0x4: itemList is reread when the list reports a change, on a
            // view-model swap, or on invalidate-all.
            if ((dirtyFlags & 0x1cL) != 0) {


                        if (leadDetailsGroupFragmentVM != null) {
                            // read leadDetailsGroupFragmentVM.itemList
                            leadDetailsGroupFragmentVMItemList = leadDetailsGroupFragmentVM.itemList;
                        }
                        updateRegistration(3, leadDetailsGroupFragmentVMItemList);
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            com.evneno.reblasts.MyDataBinding.MyBindingAdapter.setItems(this.convoList, leadDetailsGroupFragmentVMItemList);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            // Without a view model or a layoutManager value, null is passed here as is.
            this.convoList.setLayoutManager(leadDetailsGroupFragmentVMLayoutManagerGet);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            // The adapter and the pull-to-refresh handler are set together because both depend
            // only on members read under mask 0x14.
            com.evneno.reblasts.MyDataBinding.MyBindingAdapter.setAdapterWithCommand(this.convoList, leadDetailsGroupFragmentVMReblastItemView, leadDetailsGroupFragmentVMItemClickCommand);
            com.evneno.reblasts.MyDataBinding.MyBindingAdapter.pullToRefresh(this.swipeRefreshLay, leadDetailsGroupFragmentVMRefreshCommand);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // Gets false when there is no view model or isRefreshing field, since the local starts
            // out false.
            com.evneno.reblasts.MyDataBinding.MyBindingAdapter.setRefreshing(this.swipeRefreshLay, leadDetailsGroupFragmentVMIsRefreshingGet);
        }
    }

    @NonNull
    public static FragmentLeadsDetailsGroupsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLeadsDetailsGroupsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds the binding for it, which is cast to this
        // class.
        return (FragmentLeadsDetailsGroupsBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_leads_details_groups, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentLeadsDetailsGroupsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLeadsDetailsGroupsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and hands the view to bind, which checks its tag.
        return bind(inflater.inflate(R.layout.fragment_leads_details_groups, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentLeadsDetailsGroupsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLeadsDetailsGroupsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a view whose tag is not this layout's tag, so a view from another layout cannot
        // be bound here.
        if (!"layout/fragment_leads_details_groups_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentLeadsDetailsGroupsBinding(bindingComponent, view);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): leadDetailsGroupFragmentVM.isRefreshing
        flag 1 (0x2L): leadDetailsGroupFragmentVM.layoutManager
        flag 2 (0x4L): leadDetailsGroupFragmentVM
        flag 3 (0x8L): leadDetailsGroupFragmentVM.itemList
        flag 4 (0x10L): null
    flag mapping end*/
}
