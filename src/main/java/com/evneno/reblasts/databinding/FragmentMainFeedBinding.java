/*
 * Holds the views of the main-feed layout: a SwipeRefreshLayout root, a NestedScrollView and a
 * WebView, plus a NewsFeedFragmentViewModel reference. The view model is only stored and returned.
 * The binding pass clears the dirty mask and pushes nothing into the views, so callers work with
 * the public view fields directly. Instances come from the static inflate and bind methods, which
 * all end in the constructor.
 */
package com.evneno.reblasts.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evneno.reblasts.R;
import com.evneno.reblasts.ViewModel.MainScreen.NewsFeed.NewsFeedFragmentViewModel;

@SuppressWarnings("unchecked")
public class FragmentMainFeedBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The scroll view and the web view are reached by resource id at indices 1 and 2; the root
        // is index 0.
        sViewsWithIds.put(R.id.scrollView, 1);
        sViewsWithIds.put(R.id.webview, 2);
    }

    @NonNull
    public final NestedScrollView scrollView;
    /**
     * Index 0 of the mapped views, cast from the root passed to the constructor.
     */
    public final SwipeRefreshLayout swipeRefresh;
    @Nullable
    private NewsFeedFragmentViewModel mNewsFeedFragmentVM;
    @NonNull
    public final WebView webview;

    public FragmentMainFeedBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One listener slot, local id 0, handled in onFieldChange; mapBindings collects 3 views.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.scrollView = (NestedScrollView) bindings[1];
        this.swipeRefresh = (SwipeRefreshLayout) bindings[0];
        // Only the root's tag is cleared; the other two views are reached by id.
        this.swipeRefresh.setTag(null);
        this.webview = (WebView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the all-invalid bit, which keeps hasPendingBindings true until the next
                // executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit remains; executeBindings zeroes the mask, so this turns false
            // after a pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the only accepted variable id; other ids return false and change nothing.
        if (2 == variableId) {
            setNewsFeedFragmentVM((NewsFeedFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setNewsFeedFragmentVM(@Nullable NewsFeedFragmentViewModel NewsFeedFragmentVM) {
        // Only stores the reference: no listener slot, dirty bit or rebind request follows, so
        // setting it changes no view.
        this.mNewsFeedFragmentVM = NewsFeedFragmentVM;
    }
    @Nullable
    public NewsFeedFragmentViewModel getNewsFeedFragmentVM() {
        return mNewsFeedFragmentVM;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeNewsFeedFragmentVM((NewsFeedFragmentViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNewsFeedFragmentVM(NewsFeedFragmentViewModel NewsFeedFragmentVM, int fieldId) {
        // A fieldId 0 notification on slot 0 sets bit 0x1 and returns true; other ids return
        // false.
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
        // Takes and zeroes the mask under the lock; no view depends on the copied bits, so nothing
        // else happens in the pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentMainFeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMainFeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates fragment_main_feed and builds the binding for it, which is cast
        // to this class.
        return (FragmentMainFeedBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_main_feed, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentMainFeedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMainFeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and hands the view to bind for the tag check.
        return bind(inflater.inflate(R.layout.fragment_main_feed, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentMainFeedBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMainFeedBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws unless the root's tag matches this layout's tag, so a view from another layout
        // cannot be bound.
        if (!"layout/fragment_main_feed_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMainFeedBinding(bindingComponent, view);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): newsFeedFragmentVM
        flag 1 (0x2L): null
    flag mapping end*/
}
