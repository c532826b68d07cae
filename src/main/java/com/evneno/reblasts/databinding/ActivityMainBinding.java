/*
 * Wraps the main screen layout so callers reach the drawer, toolbar, status text, pager, tab
 * layout and navigation view as typed fields instead of calling findViewById. It holds no
 * variables and registers no observables. invalidateAll and executeBindings only set and clear a
 * dirty bit, which keeps the ViewDataBinding cycle of request, pending check and pass intact.
 * Instances come from inflate or bind, which accept only a root tagged for activity_main.
 */
package com.evneno.reblasts.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.evneno.reblasts.R;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding of the main screen's layout: the drawer and the views found by id. The layout has no
 * variables and no bound expressions.
 */
public class ActivityMainBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each number is an index in the array that mapBindings fills, and the constructor casts
        // by these same indexes. Changing one number means changing both places.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.unapproved_status, 2);
        sViewsWithIds.put(R.id.view_pager_fragment, 3);
        sViewsWithIds.put(R.id.main_tab_layout, 4);
        sViewsWithIds.put(R.id.nav_view, 5);
    }
    // views
    @NonNull
    public final DrawerLayout drawerLayout;
    @NonNull
    public final TabLayout mainTabLayout;
    @NonNull
    public final NavigationView navView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView unapprovedStatus;
    @NonNull
    public final ViewPager viewPagerFragment;

    /**
     * All bits are set, so hasPendingBindings reports true from construction until the first pass.
     */
    private long mDirtyFlags = -1L;

    public ActivityMainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero listener slots: nothing is registered, so onFieldChange has nothing to route.
        super(bindingComponent, root, 0);
        // Slot 0 is the root; slots 1 to 5 are the views of sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.drawerLayout = (DrawerLayout) bindings[0];
        // Only the root held a lookup tag; setRootTag below attaches this binding to it.
        this.drawerLayout.setTag(null);
        this.mainTabLayout = (TabLayout) bindings[4];
        this.navView = (NavigationView) bindings[5];
        this.toolbar = (Toolbar) bindings[1];
        this.unapprovedStatus = (TextView) bindings[2];
        this.viewPagerFragment = (ViewPager) bindings[3];
        setRootTag(root);
        // Sets bit 0 and schedules a pass whose only effect is clearing it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // The layout declares no variables, so nothing is set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // With no registered slots there is no case, so the result is always false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the bits is the whole pass; after it, hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityMainBinding>inflate(inflater, R.layout.activity_main, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, so the tag check applies here too.
        return bind(inflater.inflate(R.layout.activity_main, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root from any other layout fails here with the tag found in the message.
        if (!"layout/activity_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMainBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
