/*
 * Binds a header layout to a GroupSelectionButtonViewModel. The layout holds a LinearLayout root,
 * a header text view and a group button text view. Setting the model, or a change in any of its
 * five observable fields (header name, header text colour, selection state, group name, header
 * visibility), ORs a bit into mDirtyFlags and asks for a rebind. executeBindings then takes the
 * flags, clears them, re-reads only the fields whose bits are set and writes only the matching
 * view properties. The static inflate and bind factories all lead to the constructor, and bind
 * rejects any view that does not carry this layout's root tag.
 */
package com.evneno.reblasts.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.evneno.reblasts.R;
import com.evneno.reblasts.ViewModel.MainScreen.NewsFeed.GroupSelectionButtonViewModel;

public class HeaderGroupSelectionBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit map: 0x1 header name, 0x2 header text colour, 0x4 selection, 0x8 group name, 0x10 the
     * view model itself, 0x20 header visibility and 0x40 full refresh. Every read and write
     * happens under this binding's lock.
     */
    private long mDirtyFlags;
    @NonNull
    public final TextView groupSelectionButton;
    @Nullable
    private GroupSelectionButtonViewModel mHeaderGroupButtonVM;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Header text view: its text, colour and visibility come from the model.
     */
    @NonNull
    private final TextView mboundView1;

    
    static {
        // No included layouts and no id-only views, so mapBindings finds all three views through
        // their binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
    
    public HeaderGroupSelectionBinding(@NonNull final DataBindingComponent dataBindingComponent, @NonNull final View view) {
        // Six observable slots, 0 to 5, are used by updateRegistration: slots 0–3 and 5 hold the
        // model's fields and slot 4 holds the model.
        super(dataBindingComponent, view, 6);
        // All bits are set until invalidateAll at the end narrows the flags to 0x40 and schedules
        // the first bind.
        this.mDirtyFlags = -1L;
        // Returns the three tagged views by index: 0 is the root, 1 is the header text and 2 is
        // the group button.
        Object[] mapBindings = ViewDataBinding.mapBindings(dataBindingComponent, view, 3, HeaderGroupSelectionBinding.sIncludes, HeaderGroupSelectionBinding.sViewsWithIds);
        this.groupSelectionButton = (TextView)mapBindings[2];
        // Once a view is found, its binding tag is no longer needed, so it is cleared.
        this.groupSelectionButton.setTag((Object)null);
        this.mboundView0 = (LinearLayout)mapBindings[0];
        this.mboundView0.setTag((Object)null);
        this.mboundView1 = (TextView)mapBindings[1];
        this.mboundView1.setTag((Object)null);
        // Marks the root so this binding can be looked up from the view later.
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 appears in every mask in executeBindings, so the next pass refreshes all five
            // view properties.
            this.mDirtyFlags = 64L;
        }
        // Schedules executeBindings instead of running it immediately.
        this.requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
    
    @Override
    public boolean setVariable(final int n, @Nullable final Object o) {
        boolean variable = true;
        // Variable id 4 is the only one accepted. Any other id returns false, which tells the
        // caller the variable is not part of this layout.
        if (4 == n) {
            this.setHeaderGroupButtonVM((GroupSelectionButtonViewModel)o);
        }
        else {
            variable = false;
        }
        return variable;
    }
    
    public void setHeaderGroupButtonVM(@Nullable final GroupSelectionButtonViewModel mHeaderGroupButtonVM) {
        // Moves the slot-4 listener from the old model to the new one, or drops it on null, so
        // later change notifications from the model reach onFieldChange with slot 4.
        this.updateRegistration(4, mHeaderGroupButtonVM);
        this.mHeaderGroupButtonVM = mHeaderGroupButtonVM;
        synchronized (this) {
            // 0x10 is in every field mask, so a new model makes every field be re-read and every
            // view property rewritten.
            this.mDirtyFlags |= 0x10L;
        }
        this.notifyPropertyChanged(4);
        super.requestRebind();
    }
    
    @Nullable
    public GroupSelectionButtonViewModel getHeaderGroupButtonVM() {
        return this.mHeaderGroupButtonVM;
    }
    
    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        // Dispatches on the slot number from updateRegistration to the handler that marks that
        // slot's dirty bit. Unknown slots return false.
        switch (n) {
            case 5: {
                return this.onChangeHeaderGroupButtonVMHeaderVisibility((ObservableBoolean)o, n2);
            }
            case 4: {
                return this.onChangeHeaderGroupButtonVM((GroupSelectionButtonViewModel)o, n2);
            }
            case 3: {
                return this.onChangeHeaderGroupButtonVMGroupName((ObservableField<String>)o, n2);
            }
            case 2: {
                return this.onChangeHeaderGroupButtonVMIsSelected((ObservableBoolean)o, n2);
            }
            case 1: {
                return this.onChangeHeaderGroupButtonVMHeaderTextColor((ObservableInt)o, n2);
            }
            case 0: {
                return this.onChangeHeaderGroupButtonVMHeaderName((ObservableField<String>)o, n2);
            }
            default: {
                return false;
            }
        }
    }
    
    /**
     * Marks the header name dirty only when the reported property id is 0, the id an observable
     * field sends when its whole value changes. Any other id returns false and sets nothing.
     */
    private boolean onChangeHeaderGroupButtonVMHeaderName(final ObservableField<String> observableField, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
    
    private boolean onChangeHeaderGroupButtonVMHeaderTextColor(final ObservableInt observableInt, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }
    
    private boolean onChangeHeaderGroupButtonVMIsSelected(final ObservableBoolean observableBoolean, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }
    
    private boolean onChangeHeaderGroupButtonVMGroupName(final ObservableField<String> observableField, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }
    
    /**
     * 0x10 makes executeBindings treat every field as changed, the same way setHeaderGroupButtonVM
     * does.
     */
    private boolean onChangeHeaderGroupButtonVM(final GroupSelectionButtonViewModel groupSelectionButtonViewModel, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }
    
    private boolean onChangeHeaderGroupButtonVMHeaderVisibility(final ObservableBoolean observableBoolean, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }
    
    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        // The flags are copied and cleared under the lock. A change arriving while views are being
        // written sets fresh bits and causes another pass instead of being lost.
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // With a null model, every value stays at its default: null texts, colour 0, the header
        // hidden and a white button background.
        final GroupSelectionButtonViewModel mHeaderGroupButtonVM = this.mHeaderGroupButtonVM;
        String headerNameText = null;
        int headerTextColorValue = 0;
        int backgroundColor = 0;
        String groupNameText = null;
        int headerVisibilityValue = 0;
        // 0x7F covers all seven bits, so the reads are skipped when nothing is pending.
        if ((mDirtyFlags & 0x7FL) != 0x0L) {
            // 0x51 is header name 0x1, model 0x10 and full refresh 0x40. For example, after
            // setHeaderGroupButtonVM the flags are 0x10, and 0x10 & 0x51 is non-zero, so the
            // header name is read again.
            if ((mDirtyFlags & 0x51L) != 0x0L) {
                ObservableField<String> headerName;
                if (mHeaderGroupButtonVM != null) {
                    headerName = mHeaderGroupButtonVM.headerName;
                }
                else {
                    headerName = null;
                }
                // Re-points slot 0 at the current model's field, so edits to a replaced model's
                // field no longer reach this binding. A null field clears the slot.
                this.updateRegistration(0, headerName);
                if (headerName != null) {
                    headerNameText = headerName.get();
                }
            }
            if ((mDirtyFlags & 0x52L) != 0x0L) {
                ObservableInt headerTextColor;
                if (mHeaderGroupButtonVM != null) {
                    headerTextColor = mHeaderGroupButtonVM.headerTextColor;
                }
                else {
                    headerTextColor = null;
                }
                this.updateRegistration(1, headerTextColor);
                if (headerTextColor != null) {
                    headerTextColorValue = headerTextColor.get();
                }
            }
            if ((mDirtyFlags & 0x54L) != 0x0L) {
                ObservableBoolean isSelected;
                if (mHeaderGroupButtonVM != null) {
                    isSelected = mHeaderGroupButtonVM.isSelected;
                }
                else {
                    isSelected = null;
                }
                this.updateRegistration(2, isSelected);
                boolean selected = false;
                if (isSelected != null) {
                    selected = isSelected.get();
                }
                mDirtyFlags |= (selected ? 256L : 128L);
                // Selected buttons use the background colour, others white
                final int colorRes = selected ? R.color.colorBackground : R.color.colorWhite;
                // Resolves the colour resource through the button's context. With an example model
                // where isSelected is true, the result is the colorBackground value.
                backgroundColor = getColorFromResource(this.groupSelectionButton, colorRes);
            }
            if ((mDirtyFlags & 0x58L) != 0x0L) {
                ObservableField<String> groupName;
                if (mHeaderGroupButtonVM != null) {
                    groupName = mHeaderGroupButtonVM.groupName;
                }
                else {
                    groupName = null;
                }
                this.updateRegistration(3, groupName);
                if (groupName != null) {
                    groupNameText = groupName.get();
                }
            }
            if ((mDirtyFlags & 0x70L) != 0x0L) {
                ObservableBoolean headerVisibility;
                if (mHeaderGroupButtonVM != null) {
                    headerVisibility = mHeaderGroupButtonVM.headerVisibility;
                }
                else {
                    headerVisibility = null;
                }
                this.updateRegistration(5, headerVisibility);
                boolean visible = false;
                if (headerVisibility != null) {
                    visible = headerVisibility.get();
                }
                mDirtyFlags |= (visible ? 1024L : 512L);
                // 0 is View.VISIBLE and 8 is View.GONE, so a hidden header takes no layout space.
                headerVisibilityValue = visible ? 0 : 8;
            }
        }
        // Each write uses the same mask as its read, so a property is set only in a pass that also
        // computed its value.
        if ((mDirtyFlags & 0x54L) != 0x0L) {
            // Wraps the colour integer in a ColorDrawable to use as the button background.
            ViewBindingAdapter.setBackground(this.groupSelectionButton, Converters.convertColorToDrawable(backgroundColor));
        }
        if ((mDirtyFlags & 0x58L) != 0x0L) {
            TextViewBindingAdapter.setText(this.groupSelectionButton, groupNameText);
        }
        if ((mDirtyFlags & 0x51L) != 0x0L) {
            TextViewBindingAdapter.setText(this.mboundView1, headerNameText);
        }
        if ((mDirtyFlags & 0x52L) != 0x0L) {
            this.mboundView1.setTextColor(headerTextColorValue);
        }
        if ((mDirtyFlags & 0x70L) != 0x0L) {
            this.mboundView1.setVisibility(headerVisibilityValue);
        }
    }
    
    @NonNull
    public static HeaderGroupSelectionBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b) {
        return inflate(layoutInflater, viewGroup, b, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static HeaderGroupSelectionBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b, @Nullable final DataBindingComponent dataBindingComponent) {
        // DataBindingUtil inflates the header_group_selection layout and returns its binding,
        // optionally attaching the view to the parent.
        return DataBindingUtil.inflate(layoutInflater, R.layout.header_group_selection, viewGroup, b, dataBindingComponent);
    }
    
    @NonNull
    public static HeaderGroupSelectionBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static HeaderGroupSelectionBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final DataBindingComponent dataBindingComponent) {
        // Inflates with no parent and no attach, then goes through bind's tag check.
        return bind(layoutInflater.inflate(R.layout.header_group_selection, (ViewGroup)null, false), dataBindingComponent);
    }
    
    @NonNull
    public static HeaderGroupSelectionBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static HeaderGroupSelectionBinding bind(@NonNull final View view, @Nullable final DataBindingComponent dataBindingComponent) {
        // The tag marks the root of this layout. Any other view throws, and the message includes
        // the tag that was found.
        if ("layout/header_group_selection_0".equals(view.getTag())) {
            return new HeaderGroupSelectionBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
