/*
 * Holds typed references to the views of the fragment_discover layout: map, search area, lists,
 * buttons, cards and placeholders. Callers read these references directly. No variables are bound
 * and no observables are registered, so setVariable stores nothing and onFieldChange never marks
 * anything dirty. executeBindings only consumes the single pending flag. Instances come from the
 * static inflate and bind methods, which check the root view's tag first.
 */
package com.evneno.reblasts.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.maps.MapView;
import com.joanzapata.iconify.widget.IconButton;
import com.evneno.reblasts.R;
import com.evneno.reblasts.Util.CustomizedView.FontAwesomeTextView;

public class FragmentDiscoverBinding extends ViewDataBinding  {

    /**
     * No layouts are included, so mapBindings gets no include table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view's resource id to its slot in the bindings array, 1 to 17. mapBindings
        // uses these ids to fill the array. Slot 0 is left for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_layout_discover, 1);
        sViewsWithIds.put(R.id.filter_image_button, 2);
        sViewsWithIds.put(R.id.placeholder_autocomplete_discover, 3);
        sViewsWithIds.put(R.id.map_View, 4);
        sViewsWithIds.put(R.id.swiperefresh, 5);
        sViewsWithIds.put(R.id.recycler_view, 6);
        sViewsWithIds.put(R.id.discover_listings_empty_placeholder, 7);
        sViewsWithIds.put(R.id.toggle_cardView, 8);
        sViewsWithIds.put(R.id.toggle_text, 9);
        sViewsWithIds.put(R.id.discover_progress_bar, 10);
        sViewsWithIds.put(R.id.locate_cardView, 11);
        sViewsWithIds.put(R.id.locate_fab, 12);
        sViewsWithIds.put(R.id.add_cardView, 13);
        sViewsWithIds.put(R.id.add_fab, 14);
        sViewsWithIds.put(R.id.listingBoxView, 15);
        sViewsWithIds.put(R.id.listingsRecyclerView, 16);
        sViewsWithIds.put(R.id.hideButton, 17);
    }
    // views
    @NonNull
    public final CardView addCardView;
    @NonNull
    public final FontAwesomeTextView addFab;
    @NonNull
    public final RelativeLayout discoverLayout;
    @NonNull
    public final RelativeLayout discoverListingsEmptyPlaceholder;
    @NonNull
    public final CardView discoverProgressBar;
    @NonNull
    public final IconButton filterImageButton;
    @NonNull
    public final Button hideButton;
    @NonNull
    public final FrameLayout listingBoxView;
    @NonNull
    public final RecyclerView listingsRecyclerView;
    @NonNull
    public final CardView locateCardView;
    @NonNull
    public final FontAwesomeTextView locateFab;
    @NonNull
    public final MapView mapView;
    @NonNull
    public final FrameLayout placeholderAutocompleteDiscover;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final LinearLayout searchLayoutDiscover;
    @NonNull
    public final SwipeRefreshLayout swiperefresh;
    @NonNull
    public final CardView toggleCardView;
    @NonNull
    public final TextView toggleText;

    public FragmentDiscoverBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 means no observable slots, since nothing here is ever registered.
        super(bindingComponent, root, 0);
        // The array has 18 slots: 0 for the root plus the 17 id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.addCardView = (CardView) bindings[13];
        this.addFab = (FontAwesomeTextView) bindings[14];
        // The root is slot 0 and is the only view whose tag is cleared. The others are found by id
        // rather than by tag.
        this.discoverLayout = (RelativeLayout) bindings[0];
        this.discoverLayout.setTag(null);
        this.discoverListingsEmptyPlaceholder = (RelativeLayout) bindings[7];
        this.discoverProgressBar = (CardView) bindings[10];
        this.filterImageButton = (IconButton) bindings[2];
        this.hideButton = (Button) bindings[17];
        this.listingBoxView = (FrameLayout) bindings[15];
        this.listingsRecyclerView = (RecyclerView) bindings[16];
        this.locateCardView = (CardView) bindings[11];
        this.locateFab = (FontAwesomeTextView) bindings[12];
        this.mapView = (MapView) bindings[4];
        this.placeholderAutocompleteDiscover = (FrameLayout) bindings[3];
        this.recyclerView = (RecyclerView) bindings[6];
        this.searchLayoutDiscover = (LinearLayout) bindings[1];
        this.swiperefresh = (SwipeRefreshLayout) bindings[5];
        this.toggleCardView = (CardView) bindings[8];
        this.toggleText = (TextView) bindings[9];
        // Records this binding on the root so the library can find it from that view.
        setRootTag(root);
        // Sets the only dirty bit and schedules a pass, as the other bindings do.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag, and it is set only by invalidateAll.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true only between invalidateAll and the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared. Any id returns true and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no field change can mark anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no view properties to set, so a pass only clears the pending flag.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the library's default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates R.layout.fragment_discover through DataBindingUtil, which returns an instance
        // of this class.
        return (FragmentDiscoverBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_discover, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and does not attach, then validates the root through bind.
        return bind(inflater.inflate(R.layout.fragment_discover, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentDiscoverBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentDiscoverBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the tag "layout/fragment_discover_0". Any other view throws a
        // RuntimeException before any field is assigned.
        if (!"layout/fragment_discover_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // The constructor maps the views and schedules the first pass.
        return new FragmentDiscoverBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
