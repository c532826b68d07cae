/*
 * Connects a layout of a root LinearLayout, a SwipeRefreshLayout and a RecyclerView to an
 * AgentNewsfeedFragmentViewModel. It pushes the model's item list, layout manager, item binder,
 * click command, refresh command and refreshing state onto those views. Setting the model, or a
 * change reported by one of its observed fields, sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under the lock and reapplies only the view
 * properties whose bits are set. Instances come from the static inflate and bind methods, which
 * check the root view's tag before constructing.
 */
package com.evneno.reblasts.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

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

import com.evneno.reblasts.MyDataBinding.ItemBinder;
import com.evneno.reblasts.MyDataBinding.MyBindingAdapter;
import com.evneno.reblasts.MyDataBinding.ReplyCommand;
import com.evneno.reblasts.R;
import com.evneno.reblasts.ViewModel.MainScreen.NewsFeed.AgentNewsfeedFragmentViewModel;
import com.evneno.reblasts.ViewModel.MainScreen.NewsFeed.ReblastCellViewModel;

public class FragmentAgentReblastsBinding extends ViewDataBinding  {

    /**
     * Both tables are null because the layout has no includes and no views looked up by resource
     * id, so mapBindings receives neither table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Public handle to the swipe layout, which sits in slot 1 of the bindings array.
     */
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final RecyclerView mboundView2;
    // variables
    @Nullable
    private AgentNewsfeedFragmentViewModel mAgentReblastsVM;

    public FragmentAgentReblastsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the number of observable slots; it matches registration ids 0 to 3, which
        // updateRegistration uses and onFieldChange handles.
        super(bindingComponent, root, 4);
        // The bindings array has 3 slots: 0 is the root LinearLayout, 1 is the swipe layout and 2
        // is the RecyclerView.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the view tag that mapBindings used to find each view.
        this.mboundView0.setTag(null);
        this.mboundView2 = (RecyclerView) bindings[2];
        this.mboundView2.setTag(null);
        this.swipeRefresh = (SwipeRefreshLayout) bindings[1];
        this.swipeRefresh.setTag(null);
        // Records this binding on the root view so the data binding library can find it again from
        // that view.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass sets every view property.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone is enough to force a full rebind because every mask tested in
                // executeBindings contains it: 0x1f, 0x18, 0x19, 0x1a and 0x1c.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means some view property has not yet been brought up to date.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 19 is the binding id of agentReblastsVM
        if (19 == variableId) {
            setAgentReblastsVM((AgentNewsfeedFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAgentReblastsVM(@Nullable AgentNewsfeedFragmentViewModel AgentReblastsVM) {
        // Slot 3 observes the view model object itself, so a change notification from it reaches
        // onChangeAgentReblastsVM.
        updateRegistration(3, AgentReblastsVM);
        this.mAgentReblastsVM = AgentReblastsVM;
        synchronized(this) {
            // 0x8 is part of the 0x18, 0x19, 0x1a and 0x1c masks, so a new model makes
            // executeBindings re-read every field and rewire every view.
            mDirtyFlags |= 0x8L;
        }
        // Announces the change of variable 19 to this binding's own observers, then schedules
        // executeBindings.
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Nullable
    public AgentNewsfeedFragmentViewModel getAgentReblastsVM() {
        return mAgentReblastsVM;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 is layoutManager, 1 is itemList,
        // 2 is isRefreshing and 3 is the model. A true return tells the base class a rebind is
        // needed.
        switch (localFieldId) {
            case 0 :
                return onChangeAgentReblastsVMLayoutManager((ObservableField<RecyclerView.LayoutManager>) object, fieldId);
            case 1 :
                return onChangeAgentReblastsVMItemList((ObservableList<ReblastCellViewModel>) object, fieldId);
            case 2 :
                return onChangeAgentReblastsVMIsRefreshing((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeAgentReblastsVM((AgentNewsfeedFragmentViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAgentReblastsVMLayoutManager(ObservableField<RecyclerView.LayoutManager> AgentReblastsVMLayoutManager, int fieldId) {
        // Only a notification with fieldId 0 sets the bit. Any other id returns false and causes
        // no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAgentReblastsVMItemList(ObservableList<ReblastCellViewModel> AgentReblastsVMItemList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAgentReblastsVMIsRefreshing(ObservableBoolean AgentReblastsVMIsRefreshing, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * A whole-object change on the model sets the same 0x8 bit as calling setAgentReblastsVM
     * again.
     */
    private boolean onChangeAgentReblastsVM(AgentNewsfeedFragmentViewModel AgentReblastsVM, int fieldId) {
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
        // Copies the flags and clears them under the lock. A change that arrives during binding
        // then sets fresh bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<RecyclerView.LayoutManager> AgentReblastsVMLayoutManager = null;
        RecyclerView.LayoutManager AgentReblastsVMLayoutManagerGet = null;
        ObservableList<ReblastCellViewModel> AgentReblastsVMItemList = null;
        ObservableBoolean AgentReblastsVMIsRefreshing = null;
        boolean AgentReblastsVMIsRefreshingGet = false;
        ItemBinder<ReblastCellViewModel> reblastItemView = null;
        AgentNewsfeedFragmentViewModel AgentReblastsVM = mAgentReblastsVM;
        ReplyCommand<Integer> itemClickCommand = null;
        ReplyCommand AgentReblastsVMRefreshCommand = null;
        // 0x1f is the union of all five bits, so the field reads below are skipped only when
        // nothing is dirty.
        if ((dirtyFlags & 0x1fL) != 0) {

            // The item binder, click command and refresh command are plain reads with no
            // registration. They are re-read only when the model itself changed or everything was
            // invalidated.
            if ((dirtyFlags & 0x18L) != 0) {

                if (AgentReblastsVM != null) {
                    // read AgentReblastsVM.reblastItemView()
                    reblastItemView = AgentReblastsVM.reblastItemView();
                    // read AgentReblastsVM.itemClickCommand
                    itemClickCommand = AgentReblastsVM.itemClickCommand;
                    // read AgentReblastsVM.refreshCommand
                    AgentReblastsVMRefreshCommand = AgentReblastsVM.refreshCommand;
                }
            }
            // Example: a layoutManager change leaves flags at 0x1. Then 0x1 & 0x19 is nonzero, so
            // this branch runs, while 0x1 & 0x18 is 0, so the adapter branch is skipped.
            if ((dirtyFlags & 0x19L) != 0) {

                if (AgentReblastsVM != null) {
                    // read AgentReblastsVM.layoutManager
                    AgentReblastsVMLayoutManager = AgentReblastsVM.layoutManager;
                }
                // Re-registers slot 0 on the model's current ObservableField. When the model is
                // null this passes null.
                updateRegistration(0, AgentReblastsVMLayoutManager);

                if (AgentReblastsVMLayoutManager != null) {
                    // read AgentReblastsVM.layoutManager.get()
                    AgentReblastsVMLayoutManagerGet = AgentReblastsVMLayoutManager.get();
                }
            }
            // 0x1a covers an itemList change (0x2), a new model (0x8) or a full invalidate (0x10).
            if ((dirtyFlags & 0x1aL) != 0) {

                if (AgentReblastsVM != null) {
                    // read AgentReblastsVM.itemList
                    AgentReblastsVMItemList = AgentReblastsVM.itemList;
                }
                updateRegistration(1, AgentReblastsVMItemList);
            }
            // With a null model or a null isRefreshing field, the value stays false, so the
            // spinner is switched off.
            if ((dirtyFlags & 0x1cL) != 0) {

                if (AgentReblastsVM != null) {
                    // read AgentReblastsVM.isRefreshing
                    AgentReblastsVMIsRefreshing = AgentReblastsVM.isRefreshing;
                }
                updateRegistration(2, AgentReblastsVMIsRefreshing);

                if (AgentReblastsVMIsRefreshing != null) {
                    // read AgentReblastsVM.isRefreshing.get()
                    AgentReblastsVMIsRefreshingGet = AgentReblastsVMIsRefreshing.get();
                }
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // The list may be null when no model is set. The adapter method receives it unchanged.
            MyBindingAdapter.setItems(this.mboundView2, AgentReblastsVMItemList);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The layout manager is applied as read and may be null if the model or its field is
            // null.
            this.mboundView2.setLayoutManager(AgentReblastsVMLayoutManagerGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // The adapter, click command and pull-to-refresh command are rewired together because
            // they come from the same 0x18 group of reads.
            MyBindingAdapter.setAdapterWithCommand(this.mboundView2, reblastItemView, itemClickCommand);
            MyBindingAdapter.pullToRefresh(this.swipeRefresh, AgentReblastsVMRefreshCommand);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // Applies the refreshing state whenever isRefreshing, the model or everything is
            // dirty.
            MyBindingAdapter.setRefreshing(this.swipeRefresh, AgentReblastsVMIsRefreshingGet);
        }
    }

    @NonNull
    public static FragmentAgentReblastsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the library's default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAgentReblastsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates R.layout.fragment_agent_reblasts through DataBindingUtil, which constructs this
        // class for the layout.
        return (FragmentAgentReblastsBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_agent_reblasts, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentAgentReblastsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAgentReblastsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and does not attach, then validates and wraps the view through
        // bind.
        return bind(inflater.inflate(R.layout.fragment_agent_reblasts, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentAgentReblastsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAgentReblastsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the tag "layout/fragment_agent_reblasts_0". Any other view throws a
        // RuntimeException before construction.
        if (!"layout/fragment_agent_reblasts_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentAgentReblastsBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): AgentReblastsVM.layoutManager
        flag 1 (0x2L): AgentReblastsVM.itemList
        flag 2 (0x4L): AgentReblastsVM.isRefreshing
        flag 3 (0x8L): AgentReblastsVM
        flag 4 (0x10L): null
    flag mapping end*/
}
