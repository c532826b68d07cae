/*
 * Holds typed references to the views of the fragment_discovery_filter layout: listing type
 * buttons, status and property type fields, price fields, bedroom and bathroom lists, and a clear
 * button. Callers read or wire these references directly. The class binds no variables and
 * registers no observables. Its dirty flag only records that the single pass after construction or
 * invalidateAll has not yet run. Instances come from the static inflate and bind methods, which
 * check the root view's tag first.
 */
package com.evneno.reblasts.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evneno.reblasts.R;

public class FragmentDiscoveryFilterBinding extends ViewDataBinding  {

    /**
     * No layouts are included, so mapBindings gets no include table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps 21 resource ids to slots 1 to 21 of the bindings array. The root takes slot 0
        // without an id entry.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.filter_linear_layout, 1);
        sViewsWithIds.put(R.id.clear_button, 2);
        sViewsWithIds.put(R.id.listing_type_group, 3);
        sViewsWithIds.put(R.id.recent_listings, 4);
        sViewsWithIds.put(R.id.all_listings, 5);
        sViewsWithIds.put(R.id.listing_group_type_group, 6);
        sViewsWithIds.put(R.id.global_listings, 7);
        sViewsWithIds.put(R.id.mls_listings, 8);
        sViewsWithIds.put(R.id.status_layout, 9);
        sViewsWithIds.put(R.id.status_type, 10);
        sViewsWithIds.put(R.id.property_type_layout, 11);
        sViewsWithIds.put(R.id.property_type, 12);
        sViewsWithIds.put(R.id.min_price_layout, 13);
        sViewsWithIds.put(R.id.min_price, 14);
        sViewsWithIds.put(R.id.max_price_layout, 15);
        sViewsWithIds.put(R.id.max_price, 16);
        sViewsWithIds.put(R.id.bedrooms_layout, 17);
        sViewsWithIds.put(R.id.bedrooms_recyclerview, 18);
        sViewsWithIds.put(R.id.bathrooms_layout, 19);
        sViewsWithIds.put(R.id.bathrooms_recyclerview, 20);
        sViewsWithIds.put(R.id.swipe_container, 21);
    }
    // views
    @NonNull
    public final Button allListings;
    @NonNull
    public final LinearLayout bathroomsLayout;
    @NonNull
    public final RecyclerView bathroomsRecyclerview;
    @NonNull
    public final LinearLayout bedroomsLayout;
    @NonNull
    public final RecyclerView bedroomsRecyclerview;
    @NonNull
    public final Button clearButton;
    @NonNull
    public final LinearLayout filterLinearLayout;
    @NonNull
    public final Button globalListings;
    @NonNull
    public final LinearLayout listingGroupTypeGroup;
    @NonNull
    public final LinearLayout listingTypeGroup;
    @NonNull
    public final TextView maxPrice;
    @NonNull
    public final LinearLayout maxPriceLayout;
    /**
     * The root LinearLayout stays private. Only the views reachable by id are exposed.
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView minPrice;
    @NonNull
    public final LinearLayout minPriceLayout;
    @NonNull
    public final Button mlsListings;
    @NonNull
    public final TextView propertyType;
    @NonNull
    public final LinearLayout propertyTypeLayout;
    @NonNull
    public final Button recentListings;
    @NonNull
    public final LinearLayout statusLayout;
    @NonNull
    public final TextView statusType;
    /**
     * Typed as a plain View, so callers must cast it to use anything more specific.
     */
    @NonNull
    public final View swipeContainer;

    public FragmentDiscoveryFilterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 means no observable slots are reserved.
        super(bindingComponent, root, 0);
        // The array has 22 slots: the root at 0 plus the 21 id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds);
        this.allListings = (Button) bindings[5];
        this.bathroomsLayout = (LinearLayout) bindings[19];
        this.bathroomsRecyclerview = (RecyclerView) bindings[20];
        this.bedroomsLayout = (LinearLayout) bindings[17];
        this.bedroomsRecyclerview = (RecyclerView) bindings[18];
        this.clearButton = (Button) bindings[2];
        this.filterLinearLayout = (LinearLayout) bindings[1];
        this.globalListings = (Button) bindings[7];
        this.listingGroupTypeGroup = (LinearLayout) bindings[6];
        this.listingTypeGroup = (LinearLayout) bindings[3];
        this.maxPrice = (TextView) bindings[16];
        this.maxPriceLayout = (LinearLayout) bindings[15];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Only the root's tag is cleared, because it is the one view located by tag rather than by
        // id.
        this.mboundView0.setTag(null);
        this.minPrice = (TextView) bindings[14];
        this.minPriceLayout = (LinearLayout) bindings[13];
        this.mlsListings = (Button) bindings[8];
        this.propertyType = (TextView) bindings[12];
        this.propertyTypeLayout = (LinearLayout) bindings[11];
        this.recentListings = (Button) bindings[4];
        this.statusLayout = (LinearLayout) bindings[9];
        this.statusType = (TextView) bindings[10];
        this.swipeContainer = (View) bindings[21];
        // Records this binding on the root so the library can retrieve it from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag. It marks that the single pass has not yet run.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Becomes false once executeBindings has cleared the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared. Every id returns true and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so no change ever makes this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reads and clears the flag under the lock. No view property is set afterwards.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentDiscoveryFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the library's default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentDiscoveryFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates R.layout.fragment_discovery_filter through DataBindingUtil, which constructs
        // this class.
        return (FragmentDiscoveryFilterBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_discovery_filter, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentDiscoveryFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentDiscoveryFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and does not attach, then validates the root through bind.
        return bind(inflater.inflate(R.layout.fragment_discovery_filter, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentDiscoveryFilterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentDiscoveryFilterBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the tag "layout/fragment_discovery_filter_0". Any other view throws
        // a RuntimeException before any field is assigned.
        if (!"layout/fragment_discovery_filter_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // The constructor maps all 22 slots and schedules the first pass.
        return new FragmentDiscoveryFilterBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
