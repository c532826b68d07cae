/*
 * Connects the SSO sign-in layout to a Java object that exposes its root FrameLayout, two image
 * views, a text view and a RecyclerView as final fields. The static inflate and bind factories
 * create or attach the layout and then call the constructor. The constructor maps the views into a
 * five-slot array and marks the binding dirty. No variables or observable expressions are bound,
 * so invalidateAll, hasPendingBindings and executeBindings only set and clear a single flag.
 */
package com.evneno.reblasts.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evneno.reblasts.R;

public class ActivitySsosignInBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each child view id to its slot in the array built by mapBindings; slot 0 belongs to
        // the root, so the ids take slots 1 to 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.logo, 1);
        sViewsWithIds.put(R.id.sso_login_text, 2);
        sViewsWithIds.put(R.id.sso_buttons_grid, 3);
        sViewsWithIds.put(R.id.powered_evneno_logo, 4);
    }

    // views
    @NonNull
    public final FrameLayout containerLayout;
    @NonNull
    public final ImageView logo;
    @NonNull
    public final ImageView poweredEvnenoLogo;
    @NonNull
    public final RecyclerView ssoButtonsGrid;
    @NonNull
    public final TextView ssoLoginText;
    // variables

    private long mDirtyFlags = -1L;

    public ActivitySsosignInBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root at index 0 plus the four id-mapped views. Each cast below must
        // match the view type in the layout, or construction fails with ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.containerLayout = (FrameLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.logo = (ImageView) bindings[1];
        this.poweredEvnenoLogo = (ImageView) bindings[4];
        this.ssoButtonsGrid = (RecyclerView) bindings[3];
        this.ssoLoginText = (TextView) bindings[2];
        // Stores this binding on the root view so DataBindingUtil can later find it from that
        // view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 is the only flag here; any nonzero value counts as a pending rebind.
                mDirtyFlags = 1L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are stored; the id is not checked and true is returned for every value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }



    @Override
    protected void executeBindings() {
        // No values are applied; taking and zeroing the flags under the lock is what makes
        // hasPendingBindings report false after a rebind.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivitySsosignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySsosignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivitySsosignInBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.evneno.reblasts.R.layout.activity_ssosign_in, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySsosignInBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySsosignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root gets no layout params from a container, then
        // checks the tag in bind.
        return bind(inflater.inflate(com.evneno.reblasts.R.layout.activity_ssosign_in, null, false), bindingComponent);
    }
    @NonNull
    public static ActivitySsosignInBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySsosignInBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any root whose tag is not this layout's, throwing before children are cast to
        // the wrong types.
        if (!"layout/activity_ssosign_in_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySsosignInBinding(bindingComponent, view);
    }
}
