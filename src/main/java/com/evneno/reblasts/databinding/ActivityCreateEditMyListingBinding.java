/*
 * Binds the create-or-edit listing screen's layout to typed view fields. A static table gives each
 * view id a slot number, and the constructor has the base class gather the views of an inflated
 * tree into a 50-slot array and casts each slot into its field. The static inflate and bind
 * methods build an instance from a LayoutInflater or from an existing view, and bind first checks
 * the root view's tag. The layout has no variables or observed fields, so binding state is a
 * single dirty bit: invalidateAll sets it and executeBindings clears it under the same lock.
 */
package com.evneno.reblasts.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.joanzapata.iconify.widget.IconTextView;
import com.evneno.reblasts.R;

/**
 * Holds one final reference per view with an id. Slot 0 is the root LinearLayout and stays
 * private; slots 1 through 49 are public fields that callers use directly to read input and attach
 * listeners.
 */
public class ActivityCreateEditMyListingBinding extends ViewDataBinding {
    /**
     * Null, so mapBindings is told the layout pulls in no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to the slot where mapBindings stores that view; every slot here must match
     * the index the constructor reads and casts.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Example of the pairing: the save button's id is put at slot 2, and the constructor reads
        // bindings[2] as a Button. Giving it another number without changing the constructor would
        // cast the wrong view.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.saveButton, 2);
        sViewsWithIds.put(R.id.propertytype_title, 3);
        sViewsWithIds.put(R.id.property_status_layout, 4);
        sViewsWithIds.put(R.id.status_text_view, 5);
        sViewsWithIds.put(R.id.transaction_type_layout, 6);
        sViewsWithIds.put(R.id.transaction_type_text, 7);
        sViewsWithIds.put(R.id.property_type_layout, 8);
        sViewsWithIds.put(R.id.property_type_text, 9);
        sViewsWithIds.put(R.id.price_title, 10);
        sViewsWithIds.put(R.id.price_amount_layout, 11);
        sViewsWithIds.put(R.id.price_asterisk, 12);
        sViewsWithIds.put(R.id.price_amount_edit_text, 13);
        sViewsWithIds.put(R.id.currency_layout, 14);
        sViewsWithIds.put(R.id.currency_text, 15);
        sViewsWithIds.put(R.id.location_title, 16);
        sViewsWithIds.put(R.id.location_btn, 17);
        sViewsWithIds.put(R.id.location_address_layout, 18);
        sViewsWithIds.put(R.id.address_asterisk, 19);
        sViewsWithIds.put(R.id.address_ed, 20);
        sViewsWithIds.put(R.id.location_city_layout, 21);
        sViewsWithIds.put(R.id.city_asterisk, 22);
        sViewsWithIds.put(R.id.city_ed, 23);
        sViewsWithIds.put(R.id.location_state_prov_layout, 24);
        sViewsWithIds.put(R.id.state_asterisk, 25);
        sViewsWithIds.put(R.id.state_ed, 26);
        sViewsWithIds.put(R.id.location_zip_postal_layout, 27);
        sViewsWithIds.put(R.id.zip_ed, 28);
        sViewsWithIds.put(R.id.location_neighborhood_layout, 29);
        sViewsWithIds.put(R.id.neighborhood_edtxt, 30);
        sViewsWithIds.put(R.id.neighborhood_txt, 31);
        sViewsWithIds.put(R.id.location_suite_layout, 32);
        sViewsWithIds.put(R.id.suite_ed, 33);
        sViewsWithIds.put(R.id.location_country_layout, 34);
        sViewsWithIds.put(R.id.country_txt, 35);
        sViewsWithIds.put(R.id.details_title, 36);
        sViewsWithIds.put(R.id.bedrooms_layout, 37);
        sViewsWithIds.put(R.id.bedrooms_text, 38);
        sViewsWithIds.put(R.id.bathrooms_layout, 39);
        sViewsWithIds.put(R.id.bathrooms_text, 40);
        sViewsWithIds.put(R.id.unit_size_title, 41);
        sViewsWithIds.put(R.id.unit_size_layout, 42);
        sViewsWithIds.put(R.id.unit_size_edit_text, 43);
        sViewsWithIds.put(R.id.unit_size_unit_layout, 44);
        sViewsWithIds.put(R.id.unit_size_text, 45);
        sViewsWithIds.put(R.id.video_title, 46);
        sViewsWithIds.put(R.id.video_link_edit_text, 47);
        sViewsWithIds.put(R.id.listing_description_title, 48);
        sViewsWithIds.put(R.id.listing_description_edit_text, 49);
    }
    @NonNull
    public final TextView addressAsterisk;
    @NonNull
    public final EditText addressEd;
    @NonNull
    public final FrameLayout bathroomsLayout;
    @NonNull
    public final EditText bathroomsText;
    @NonNull
    public final FrameLayout bedroomsLayout;
    @NonNull
    public final EditText bedroomsText;
    @NonNull
    public final TextView cityAsterisk;
    @NonNull
    public final EditText cityEd;
    @NonNull
    public final TextView countryTxt;
    @NonNull
    public final FrameLayout currencyLayout;
    @NonNull
    public final TextView currencyText;
    @NonNull
    public final TextView detailsTitle;

    @NonNull
    public final EditText listingDescriptionEditText;
    @NonNull
    public final TextView listingDescriptionTitle;
    @NonNull
    public final LinearLayout locationAddressLayout;
    @NonNull
    public final IconTextView locationBtn;
    @NonNull
    public final LinearLayout locationCityLayout;

    @NonNull
    public final FrameLayout locationCountryLayout;

    @NonNull
    public final FrameLayout locationNeighborhoodLayout;

    @NonNull
    public final LinearLayout locationStateProvLayout;
    @NonNull
    public final LinearLayout locationSuiteLayout;

    @NonNull
    public final TextView locationTitle;
    @NonNull
    public final LinearLayout locationZipPostalLayout;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final EditText neighborhoodEdtxt;
    @NonNull
    public final TextView neighborhoodTxt;
    @NonNull
    public final EditText priceAmountEditText;
    @NonNull
    public final LinearLayout priceAmountLayout;
    @NonNull
    public final TextView priceAsterisk;
    @NonNull
    public final TextView priceTitle;
    @NonNull
    public final FrameLayout propertyStatusLayout;
    @NonNull
    public final FrameLayout propertyTypeLayout;
    @NonNull
    public final TextView propertyTypeText;
    @NonNull
    public final TextView propertytypeTitle;

    @NonNull
    public final Button saveButton;
    @NonNull
    public final TextView stateAsterisk;
    @NonNull
    public final EditText stateEd;

    @NonNull
    public final TextView statusTextView;
    @NonNull
    public final EditText suiteEd;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final FrameLayout transactionTypeLayout;
    @NonNull
    public final TextView transactionTypeText;
    @NonNull
    public final EditText unitSizeEditText;
    @NonNull
    public final LinearLayout unitSizeLayout;
    @NonNull
    public final TextView unitSizeText;
    @NonNull
    public final TextView unitSizeTitle;

    @NonNull
    public final FrameLayout unitSizeUnitLayout;
    @NonNull
    public final EditText videoLinkEditText;
    @NonNull
    public final TextView videoTitle;
    @NonNull
    public final EditText zipEd;


    /**
     * Starts at -1, with every bit set, so hasPendingBindings already reports true before the
     * constructor's invalidateAll narrows it to 0x1. The flag mapping at the end lists bit 0 as
     * the only flag.
     */
    private long mDirtyFlags = -1L;

    /**
     * Expects root to be the top LinearLayout of the listing layout. The 0 passed to the base
     * constructor is the number of observed local fields, which agrees with onFieldChange never
     * reacting to a field.
     */
    public ActivityCreateEditMyListingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 50 must be larger than the highest slot in sViewsWithIds (49), since slot 0
        // holds the root. Views whose ids are not in the table are not stored.
        Object[] bindings = mapBindings(bindingComponent, root, 50, sIncludes, sViewsWithIds);
        // Each cast must match the widget type in the layout, or construction fails here with a
        // ClassCastException.
        this.addressAsterisk = (TextView) bindings[19];
        this.addressEd = (EditText) bindings[20];
        this.bathroomsLayout = (FrameLayout) bindings[39];
        this.bathroomsText = (EditText) bindings[40];
        this.bedroomsLayout = (FrameLayout) bindings[37];
        this.bedroomsText = (EditText) bindings[38];
        this.cityAsterisk = (TextView) bindings[22];
        this.cityEd = (EditText) bindings[23];
        this.countryTxt = (TextView) bindings[35];
        this.currencyLayout = (FrameLayout) bindings[14];
        this.currencyText = (TextView) bindings[15];
        this.detailsTitle = (TextView) bindings[36];
        this.listingDescriptionEditText = (EditText) bindings[49];
        this.listingDescriptionTitle = (TextView) bindings[48];
        this.locationAddressLayout = (LinearLayout) bindings[18];
        this.locationBtn = (IconTextView) bindings[17];
        this.locationCityLayout = (LinearLayout) bindings[21];

        this.locationCountryLayout = (FrameLayout) bindings[34];
        this.locationNeighborhoodLayout = (FrameLayout) bindings[29];

        this.locationStateProvLayout = (LinearLayout) bindings[24];
        this.locationSuiteLayout = (LinearLayout) bindings[32];

        this.locationTitle = (TextView) bindings[16];
        this.locationZipPostalLayout = (LinearLayout) bindings[27];
        // Slot 0 is the root itself, which mapBindings stores even though it has no entry in the
        // id table.
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the plain layout tag that bind checked. setRootTag below then links this binding
        // to the root so the library can find it again from the view.
        this.mboundView0.setTag(null);
        this.neighborhoodEdtxt = (EditText) bindings[30];
        this.neighborhoodTxt = (TextView) bindings[31];
        this.priceAmountEditText = (EditText) bindings[13];
        this.priceAmountLayout = (LinearLayout) bindings[11];
        this.priceAsterisk = (TextView) bindings[12];
        this.priceTitle = (TextView) bindings[10];
        this.propertyStatusLayout = (FrameLayout) bindings[4];
        this.propertyTypeLayout = (FrameLayout) bindings[8];
        this.propertyTypeText = (TextView) bindings[9];
        this.propertytypeTitle = (TextView) bindings[3];
        this.saveButton = (Button) bindings[2];
        this.stateAsterisk = (TextView) bindings[25];
        this.stateEd = (EditText) bindings[26];
        this.statusTextView = (TextView) bindings[5];
        this.suiteEd = (EditText) bindings[33];
        this.toolbar = (Toolbar) bindings[1];
        this.transactionTypeLayout = (FrameLayout) bindings[6];
        this.transactionTypeText = (TextView) bindings[7];
        this.unitSizeEditText = (EditText) bindings[43];
        this.unitSizeLayout = (LinearLayout) bindings[42];
        this.unitSizeText = (TextView) bindings[45];
        this.unitSizeTitle = (TextView) bindings[41];
        this.unitSizeUnitLayout = (FrameLayout) bindings[44];
        this.videoLinkEditText = (EditText) bindings[47];
        this.videoTitle = (TextView) bindings[46];
        this.zipEd = (EditText) bindings[28];
        setRootTag(root);
        // Marks the binding dirty and asks for the first pass once all fields are set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock makes the write to mDirtyFlags safe against executeBindings, which reads and
        // resets the flags under the same monitor on the UI thread.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Only schedules a pass; executeBindings runs later, so the flags stay set until then.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from any invalidateAll until the next executeBindings resets the flags to 0.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any variableId and stores nothing, because the layout declares no
        // variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only consumes the pending flags. Copying and zeroing them in one locked step makes
        // hasPendingBindings turn false, and no view is written because the layout has no binding
        // expressions.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * Same as the four-argument form, using the default DataBindingComponent.
     */
    @NonNull
    public static ActivityCreateEditMyListingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCreateEditMyListingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, attaching it to root only when attachToRoot is
        // true, and returns the binding for the new tree; the cast narrows it to this class.
        return (ActivityCreateEditMyListingBinding)DataBindingUtil.<ActivityCreateEditMyListingBinding>inflate(inflater, com.evneno.reblasts.R.layout.activity_create_edit_my_listing, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityCreateEditMyListingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCreateEditMyListingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With a null parent, LayoutInflater ignores the root's layout_ attributes, so the caller
        // must give the view layout params when adding it. bind then checks the tag and builds the
        // binding.
        return bind(inflater.inflate(com.evneno.reblasts.R.layout.activity_create_edit_my_listing, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityCreateEditMyListingBinding bind(@NonNull View view) {
        // Delegates with the default DataBindingComponent.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCreateEditMyListingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view's tag must be exactly this string. A view inflated from another layout, or one
        // with no tag, throws here; with no tag the message ends in "null". A view whose tag
        // setRootTag already cleared in an earlier binding also fails this check.
        if (!"layout/activity_create_edit_my_listing_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // The constructor does the view lookup, casting and first invalidation.
        return new ActivityCreateEditMyListingBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
