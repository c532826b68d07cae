/*
 * Binds one group-selection cell of the news feed to a GroupSelectionButtonViewModel through
 * Android data binding. The constructor collects the layout's views and marks everything dirty.
 * setGroupButtonVM and the observable callbacks set bits in mDirtyFlags, and the base class
 * schedules executeBindings, which clears those bits and re-reads only the changed observables
 * before writing to the matching views. mDirtyFlags is shared between the callbacks and the
 * binding pass, and every access to it holds the instance lock. The static inflate and bind
 * methods are the only entry points, and bind rejects any view whose root tag does not name this
 * layout.
 */
package com.evneno.reblasts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evneno.reblasts.R;
import com.evneno.reblasts.ViewModel.MainScreen.NewsFeed.GroupSelectionButtonViewModel;

public class CellGroupSelectionBinding extends ViewDataBinding {
    /**
     * Null because no included layouts are passed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that are located by id rather than by binding tag, keyed by resource id with their
     * index in the bindings array as the value.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // imageView1 has no bound expression, so it is found by its id and stored at index 5 of
        // the bindings array.
        sViewsWithIds.put(R.id.imageView1, 5);
    }

    // views
    @NonNull
    public final android.widget.TextView groupSelectionButton;
    /**
     * Taken from bindings index 5 and never written by executeBindings.
     */
    @NonNull
    public final android.widget.ImageView imageView1;
    // variables
    @Nullable
    private GroupSelectionButtonViewModel mGroupButtonVM;

    // bits 0-8 mark the observed fields as changed, bit 9 requests a full rebind
    private long mDirtyFlags = -1L;
    /**
     * Root of the cell layout, taken from bindings index 0; no expression writes to it.
     */
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * Shows the header name, colour and visibility taken from the view model.
     */
    @NonNull
    private final android.widget.TextView headerNameText;
    /**
     * Shows the notification count, with a text size chosen by notificationTextShrink.
     */
    @NonNull
    private final android.widget.TextView notificationCountText;
    /**
     * Card whose visibility follows notificationVisibility.
     */
    @NonNull
    public final androidx.cardview.widget.CardView view2;

    /**
     * The 9 passed to super is the number of observer slots, one for each localFieldId 0 to 8
     * handled in onFieldChange. mapBindings fills an array of 6 entries, indices 0 to 5, from the
     * view tags and from sViewsWithIds.
     */
    public CellGroupSelectionBinding(@NonNull final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 9);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.groupSelectionButton = (android.widget.TextView) bindings[2];
        // Clearing the binding tag after the view is mapped leaves the view's tag free for other
        // uses.
        this.groupSelectionButton.setTag(null);
        this.imageView1 = (android.widget.ImageView) bindings[5];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.headerNameText = (android.widget.TextView) bindings[1];
        this.headerNameText.setTag(null);
        this.notificationCountText = (android.widget.TextView) bindings[4];
        this.notificationCountText.setTag(null);
        this.view2 = (androidx.cardview.widget.CardView) bindings[3];
        this.view2.setTag(null);
        // Records this binding on the root view before the first rebind is requested.
        setRootTag(root);
        // Without this call nothing is written to the views until a variable or observable
        // changes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 9, 0x200. Every mask in executeBindings contains 0x200, so the next
            // pass re-reads and writes all fields.
            mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The binding has no child bindings, so any set dirty bit is the whole answer.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 5 is accepted, and the cast throws if the object is not a
        // GroupSelectionButtonViewModel. Any other id returns false so the caller knows the
        // variable does not belong to this layout.
        if (5 == variableId) {
            setGroupButtonVM((GroupSelectionButtonViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setGroupButtonVM(@Nullable GroupSelectionButtonViewModel GroupButtonVM) {
        // Slot 4 observes the view model object itself. Registering a new object releases the
        // previous one, and passing null only unregisters.
        updateRegistration(4, GroupButtonVM);
        this.mGroupButtonVM = GroupButtonVM;
        synchronized (this) {
            // Bit 0x10 appears in every mask in executeBindings, so a new view model causes every
            // observable to be re-read and re-registered from it.
            mDirtyFlags |= 0x10L;
        }
        // Notifies property listeners on this binding with id 5, the same id that setVariable
        // accepts.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Nullable
    public GroupSelectionButtonViewModel getGroupButtonVM() {
        return mGroupButtonVM;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration, and each handler sets bit 1
        // << localFieldId. For example, a change to notificationCount arrives on slot 3 and sets
        // 0x8.
        switch (localFieldId) {
            case 0:
                return onChangeGroupButtonVMNotificationVisibility((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1:
                return onChangeGroupButtonVMIsSelected((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2:
                return onChangeGroupButtonVMGroupName((androidx.databinding.ObservableField<String>) object, fieldId);
            case 3:
                return onChangeGroupButtonVMNotificationCount((androidx.databinding.ObservableField<String>) object, fieldId);
            case 4:
                return onChangeGroupButtonVM((GroupSelectionButtonViewModel) object, fieldId);
            case 5:
                return onChangeGroupButtonVMHeaderVisibility((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6:
                return onChangeGroupButtonVMHeaderName((androidx.databinding.ObservableField<String>) object, fieldId);
            case 7:
                return onChangeGroupButtonVMNotificationTextShrink((androidx.databinding.ObservableBoolean) object, fieldId);
            case 8:
                return onChangeGroupButtonVMHeaderTextColor((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }

    private boolean onChangeGroupButtonVMNotificationVisibility(androidx.databinding.ObservableBoolean GroupButtonVMNotificationVisibility, int fieldId) {
        // Only fieldId 0 counts as a change. Returning true makes the base class schedule a
        // rebind, and returning false ignores the event.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeGroupButtonVMIsSelected(androidx.databinding.ObservableBoolean GroupButtonVMIsSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeGroupButtonVMGroupName(androidx.databinding.ObservableField<String> GroupButtonVMGroupName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeGroupButtonVMNotificationCount(androidx.databinding.ObservableField<String> GroupButtonVMNotificationCount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets the same bit as setGroupButtonVM, so a change reported by the view model itself
     * refreshes every field.
     */
    private boolean onChangeGroupButtonVM(GroupSelectionButtonViewModel GroupButtonVM, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeGroupButtonVMHeaderVisibility(androidx.databinding.ObservableBoolean GroupButtonVMHeaderVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeGroupButtonVMHeaderName(androidx.databinding.ObservableField<String> GroupButtonVMHeaderName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeGroupButtonVMNotificationTextShrink(androidx.databinding.ObservableBoolean GroupButtonVMNotificationTextShrink, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeGroupButtonVMHeaderTextColor(androidx.databinding.ObservableInt GroupButtonVMHeaderTextColor, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The two values that can hold a result from either branch start at 0 and are written only
        // inside their dirty blocks.
        long dirtyFlags = 0;
        float groupButtonVMNotificationTextShrinkNotificationTextSize = 0;
        int groupButtonVMHeaderVisibilityViewVISIBLEViewGONE = 0;
        // Takes a snapshot of the flags and clears them under the lock. A change that arrives
        // during this pass sets fresh bits and schedules another pass, and that change is not
        // lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String groupButtonVMGroupNameGetValue = null;
        int groupButtonVMHeaderTextColorGetValue = 0;
        java.lang.String groupButtonVMNotificationCountGetValue = null;
        int groupButtonVMIsSelectedColorBackgroundColorWhite = 0;
        int groupButtonVMNotificationVisibilityViewVISIBLEViewGONE = 0;
        boolean groupButtonVMIsSelectedGetValue = false;
        androidx.databinding.ObservableInt groupButtonVMHeaderTextColor = null;
        boolean groupButtonVMNotificationTextShrinkGetValue = false;
        androidx.databinding.ObservableBoolean groupButtonVMIsSelected = null;
        // Read once, so every block in this pass works on the same view model even if the setter
        // runs concurrently.
        GroupSelectionButtonViewModel groupButtonVM = mGroupButtonVM;
        androidx.databinding.ObservableBoolean groupButtonVMNotificationVisibility = null;
        java.lang.String groupButtonVMHeaderNameGetValue = null;
        boolean groupButtonVMNotificationVisibilityGetValue = false;
        androidx.databinding.ObservableField<java.lang.String> groupButtonVMNotificationCount = null;
        androidx.databinding.ObservableField<java.lang.String> groupButtonVMGroupName = null;
        androidx.databinding.ObservableField<java.lang.String> groupButtonVMHeaderName = null;
        boolean groupButtonVMHeaderVisibilityGetValue = false;
        androidx.databinding.ObservableBoolean groupButtonVMHeaderVisibility = null;
        androidx.databinding.ObservableBoolean groupButtonVMNotificationTextShrink = null;

        // 0x3ff covers bits 0 to 9, meaning any observed field or a full rebind.
        if ((dirtyFlags & 0x3ffL) != 0) {

            // 0x211 is bit 0 (notificationVisibility), bit 4 (view model) and bit 9 (full rebind).
            // Each block below follows the same pattern with its own field bit.
            if ((dirtyFlags & 0x211L) != 0) {

                if (groupButtonVM != null) {
                    // read groupButtonVM.notificationVisibility
                    groupButtonVMNotificationVisibility = groupButtonVM.notificationVisibility;
                }
                // Registration runs even when the value is null, so a view model that became null
                // or has no such field stops being observed in slot 0.
                updateRegistration(0, groupButtonVMNotificationVisibility);

                // If the observable is missing, the value stays false and the card is hidden.
                if (groupButtonVMNotificationVisibility != null) {
                    // read groupButtonVM.notificationVisibility.get()
                    groupButtonVMNotificationVisibilityGetValue = groupButtonVMNotificationVisibility.get();
                }
                if ((dirtyFlags & 0x211L) != 0) {
                    if (groupButtonVMNotificationVisibilityGetValue) {
                        dirtyFlags |= 0x8000L;
                    }
                    else {
                        dirtyFlags |= 0x4000L;
                    }
                }

                // read groupButtonVMNotificationVisibility.get() ? View.VISIBLE : View.GONE
                groupButtonVMNotificationVisibilityViewVISIBLEViewGONE = ((groupButtonVMNotificationVisibilityGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x212 adds bit 1 for isSelected to bits 4 and 9.
            if ((dirtyFlags & 0x212L) != 0) {

                if (groupButtonVM != null) {
                    // read groupButtonVM.isSelected
                    groupButtonVMIsSelected = groupButtonVM.isSelected;
                }
                updateRegistration(1, groupButtonVMIsSelected);

                if (groupButtonVMIsSelected != null) {
                    // read groupButtonVM.isSelected.get()
                    groupButtonVMIsSelectedGetValue = groupButtonVMIsSelected.get();
                }
                if ((dirtyFlags & 0x212L) != 0) {
                    if (groupButtonVMIsSelectedGetValue) {
                        dirtyFlags |= 0x2000L;
                    }
                    else {
                        dirtyFlags |= 0x1000L;
                    }
                }

                // read groupButtonVMIsSelected.get() ? @color/colorBackground : @color/colorWhite
                groupButtonVMIsSelectedColorBackgroundColorWhite = ((groupButtonVMIsSelectedGetValue) ? (getColorFromResource(groupSelectionButton, R.color.colorBackground)) : (getColorFromResource(groupSelectionButton, R.color.colorWhite)));
            }
            // 0x214 selects bit 2 for groupName. If the view model is null, the text stays null
            // and the button shows no text.
            if ((dirtyFlags & 0x214L) != 0) {

                if (groupButtonVM != null) {
                    // read groupButtonVM.groupName
                    groupButtonVMGroupName = groupButtonVM.groupName;
                }
                updateRegistration(2, groupButtonVMGroupName);

                if (groupButtonVMGroupName != null) {
                    // read groupButtonVM.groupName.get()
                    groupButtonVMGroupNameGetValue = groupButtonVMGroupName.get();
                }
            }
            // 0x218 selects bit 3 for notificationCount.
            if ((dirtyFlags & 0x218L) != 0) {

                if (groupButtonVM != null) {
                    // read groupButtonVM.notificationCount
                    groupButtonVMNotificationCount = groupButtonVM.notificationCount;
                }
                updateRegistration(3, groupButtonVMNotificationCount);

                if (groupButtonVMNotificationCount != null) {
                    // read groupButtonVM.notificationCount.get()
                    groupButtonVMNotificationCountGetValue = groupButtonVMNotificationCount.get();
                }
            }
            // 0x230 selects bit 5 for headerVisibility. If the view model is missing, the value is
            // false and the header is set to GONE.
            if ((dirtyFlags & 0x230L) != 0) {

                if (groupButtonVM != null) {
                    // read groupButtonVM.headerVisibility
                    groupButtonVMHeaderVisibility = groupButtonVM.headerVisibility;
                }
                updateRegistration(5, groupButtonVMHeaderVisibility);

                if (groupButtonVMHeaderVisibility != null) {
                    // read groupButtonVM.headerVisibility.get()
                    groupButtonVMHeaderVisibilityGetValue = groupButtonVMHeaderVisibility.get();
                }
                if ((dirtyFlags & 0x230L) != 0) {
                    if (groupButtonVMHeaderVisibilityGetValue) {
                        dirtyFlags |= 0x800L;
                    }
                    else {
                        dirtyFlags |= 0x400L;
                    }
                }

                // read groupButtonVMHeaderVisibility.get() ? View.VISIBLE : View.GONE
                groupButtonVMHeaderVisibilityViewVISIBLEViewGONE = ((groupButtonVMHeaderVisibilityGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x250 selects bit 6 for headerName.
            if ((dirtyFlags & 0x250L) != 0) {

                if (groupButtonVM != null) {
                    // read groupButtonVM.headerName
                    groupButtonVMHeaderName = groupButtonVM.headerName;
                }
                updateRegistration(6, groupButtonVMHeaderName);

                if (groupButtonVMHeaderName != null) {
                    // read groupButtonVM.headerName.get()
                    groupButtonVMHeaderNameGetValue = groupButtonVMHeaderName.get();
                }
            }
            // 0x290 selects bit 7 for notificationTextShrink.
            if ((dirtyFlags & 0x290L) != 0) {

                if (groupButtonVM != null) {
                    // read groupButtonVM.notificationTextShrink
                    groupButtonVMNotificationTextShrink = groupButtonVM.notificationTextShrink;
                }
                updateRegistration(7, groupButtonVMNotificationTextShrink);

                if (groupButtonVMNotificationTextShrink != null) {
                    // read groupButtonVM.notificationTextShrink.get()
                    groupButtonVMNotificationTextShrinkGetValue = groupButtonVMNotificationTextShrink.get();
                }
                if ((dirtyFlags & 0x290L) != 0) {
                    if (groupButtonVMNotificationTextShrinkGetValue) {
                        dirtyFlags |= 0x20000L;
                    }
                    else {
                        dirtyFlags |= 0x10000L;
                    }
                }

                // getDimension returns the size already converted to pixels for the current
                // display. A true value picks the smaller dimension, and false or a missing field
                // picks the regular one.
                if (groupButtonVMNotificationTextShrinkGetValue) {
                    // read @dimen/small_red_dot_text_size
                    groupButtonVMNotificationTextShrinkNotificationTextSize = notificationCountText.getResources().getDimension(R.dimen.small_red_dot_text_size);
                } else {
                    // read @dimen/reg_red_dot_text_size
                    groupButtonVMNotificationTextShrinkNotificationTextSize = notificationCountText.getResources().getDimension(R.dimen.reg_red_dot_text_size);
                }
            }
            // 0x310 selects bit 8 for headerTextColor. If the view model is missing, the colour
            // stays 0.
            if ((dirtyFlags & 0x310L) != 0) {

                if (groupButtonVM != null) {
                    // read groupButtonVM.headerTextColor
                    groupButtonVMHeaderTextColor = groupButtonVM.headerTextColor;
                }
                updateRegistration(8, groupButtonVMHeaderTextColor);

                if (groupButtonVMHeaderTextColor != null) {
                    // read groupButtonVM.headerTextColor.get()
                    groupButtonVMHeaderTextColorGetValue = groupButtonVMHeaderTextColor.get();
                }
            }
        }
        // View writes are kept apart from the reads and guarded by the same masks, so a view is
        // touched only when its value was recomputed in this pass.
        if ((dirtyFlags & 0x212L) != 0) {
            // The colour int is wrapped into a drawable because setBackground takes a Drawable.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.groupSelectionButton, androidx.databinding.adapters.Converters.convertColorToDrawable(groupButtonVMIsSelectedColorBackgroundColorWhite));
        }
        if ((dirtyFlags & 0x214L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.groupSelectionButton, groupButtonVMGroupNameGetValue);
        }
        if ((dirtyFlags & 0x250L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.headerNameText, groupButtonVMHeaderNameGetValue);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            // Applied as a colour int directly. A null view model or field gives 0, which is fully
            // transparent.
            this.headerNameText.setTextColor(groupButtonVMHeaderTextColorGetValue);
        }
        if ((dirtyFlags & 0x230L) != 0) {
            this.headerNameText.setVisibility(groupButtonVMHeaderVisibilityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x218L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.notificationCountText, groupButtonVMNotificationCountGetValue);
        }
        if ((dirtyFlags & 0x290L) != 0) {
            // The value is the pixel size read through getDimension above.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.notificationCountText, groupButtonVMNotificationTextShrinkNotificationTextSize);
        }
        if ((dirtyFlags & 0x211L) != 0) {
            // view2 is the card, so the whole card appears or disappears with
            // notificationVisibility, not just the count text.
            this.view2.setVisibility(groupButtonVMNotificationVisibilityViewVISIBLEViewGONE);
        }
    }

    @NonNull
    public static CellGroupSelectionBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        // Uses the application-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CellGroupSelectionBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final androidx.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout with the given parent, so layout parameters are
        // resolved against it, and attachToRoot decides whether the view is added to it.
        return androidx.databinding.DataBindingUtil.<CellGroupSelectionBinding>inflate(inflater, R.layout.cell_group_selection, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static CellGroupSelectionBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CellGroupSelectionBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final androidx.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and does not attach, then routes through bind so the root tag
        // check still applies.
        return bind(inflater.inflate(R.layout.cell_group_selection, null, false), bindingComponent);
    }

    @NonNull
    public static CellGroupSelectionBinding bind(@NonNull final View view) {
        // Uses the default component for a view that is already inflated.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CellGroupSelectionBinding bind(@NonNull final View view, @Nullable final androidx.databinding.DataBindingComponent bindingComponent) {
        // The data binding processor tags the root of this layout with this string. A view from
        // any other layout, or one whose tag was overwritten, fails here before any cast or
        // mapping happens.
        if (!"layout/cell_group_selection_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CellGroupSelectionBinding(bindingComponent, view);
    }
}
