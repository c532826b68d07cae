/*
 * Binds the views of a listing detail screen to a ListingDetailViewModel: the constructor resolves
 * 80 view slots once, setListingDetailVM stores the model, and executeBindings copies the model's
 * observable values into texts, colours, visibilities, images and click listeners. Change tracking
 * runs through one long bitmask, mDirtyFlags. Bits 0–56 belong to the 57 observables the screen
 * reads (bit i to local field id i), bit 57 marks a new model and bit 58 a full invalidation.
 * onFieldChange sets the bit for whichever observable fired. executeBindings takes and clears the
 * mask under the object lock, re-reads only observables whose own bit, bit 57 or bit 58 is set,
 * and writes only to the views those values feed. The four nested listener classes hold the model
 * and forward view clicks to it.
 */
package com.evneno.reblasts.databinding;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.viewpager.widget.ViewPager;

import com.joanzapata.iconify.widget.IconTextView;
import com.lyft.lyftbutton.LyftButton;
import com.makeramen.roundedimageview.RoundedImageView;
import com.evneno.reblasts.MyDataBinding.MyBindingAdapter;
import com.evneno.reblasts.R;
import com.evneno.reblasts.Util.CustomizedView.FontAwesomeTextView;
import com.evneno.reblasts.ViewModel.MainScreen.Listing.ListingDetailViewModel;
import com.uber.sdk.android.rides.RideRequestButton;

import org.apache.commons.lang3.StringUtils;

/**
 * Keeps direct references to the layout's views so nothing is looked up after construction. Public
 * fields are views with ids; private mboundViewN fields are views that only carry binding
 * expressions and have no id. Index N in a name is the view's slot in the array that mapBindings
 * returns.
 */
public class ActivityListingDetailBinding extends ViewDataBinding {

    /**
     * The layout includes no sub-layouts, so mapBindings gets null here and every slot in the
     * bindings array is a plain view.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view resource ids to slots 54–79 of the bindings array. Views listed here have ids but
     * no binding expressions. The static block below fills the table once, when the class loads.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Slot 63, located by id only; executeBindings never writes to it.
     */
    @NonNull
    public final TextView addressIcon;
    @NonNull
    public final LinearLayout addressLinearLayout;
    /**
     * Slot 16; receives the model's Spannable address, so any spans set by the model show up in
     * the text, whenever bit 24, 57 or 58 is dirty.
     */
    @NonNull
    public final TextView addressText;
    /**
     * Takes its text colour from publicPreMarketTimeTextColor in the same apply step as
     * premarketText, so the two always change colour together.
     */
    @NonNull
    public final FontAwesomeTextView clockIcon;
    /**
     * Its visibility is the raw int from pubPremarketVisibility (bit 2), with no translation by
     * this class.
     */
    @NonNull
    public final TextView comingSoonTag;
    @NonNull
    public final FontAwesomeTextView compensationIcon;
    @NonNull
    public final LinearLayout compensationLayout;
    /**
     * Slot 79, located by id only; executeBindings gives it no text, listener or visibility.
     */
    @NonNull
    public final Button discoverMoreBtn;
    /**
     * Visibility follows errorScreenVisibility (bit 12), while the text inside it comes from
     * errorMessage (bit 28), so each can change without the other.
     */
    @NonNull
    public final RelativeLayout errorLayout;
    @NonNull
    public final TextView errorMessage;
    @NonNull
    public final ImageView houseOverlayImg;
    @NonNull
    public final RelativeLayout imageAndProfileImageContainer;
    @NonNull
    public final TextView imageCountIndicator;
    /**
     * Slot 56, located by id only; no adapter or page is set on it here.
     */
    @NonNull
    public final ViewPager imagePager;
    /**
     * Gets two independent bindings: the profile click forwarder (bits 57/58) and the image loaded
     * from profileUrl with profilePlaceHolder (bits 22/53).
     */
    @NonNull
    public final RoundedImageView imageViewProfile;
    @NonNull
    public final RelativeLayout imagesContainer;
    @NonNull
    public final Toolbar listingDetailToolbar;
    /**
     * Unlike uberBtnContainer, this container has no visibility binding; it stays as the layout
     * defines it.
     */
    @NonNull
    public final RelativeLayout lyftBtnContainer;
    @NonNull
    public final View lyftBtnOverlay;
    @NonNull
    public final LyftButton lyftButton;
    /**
     * Bound three ways: visibility from the boolean mapVisibility (true → 0, false → 8), the image
     * from mapUrl with no placeholder, and clicks to mapOnClick.
     */
    @NonNull
    public final ImageView mapImageView;
    @NonNull
    public final IconTextView marketStatusIcon;
    @NonNull
    public final LinearLayout marketStatusLinearLayout;
    @NonNull
    public final TextView marketStatusText;
    /**
     * The bound model, or null before one is set. executeBindings copies it into a local once per
     * pass, so a model swapped in during a pass only takes effect on the pass that bit 57
     * triggers.
     */
    @Nullable
    private ListingDetailViewModel mListingDetailVM;
    /**
     * The root of the layout, slot 0; only its binding tag is cleared, and setRootTag in the
     * constructor links it back to this binding.
     */
    @NonNull
    private final CoordinatorLayout mboundView0;
    /**
     * The main ScrollView. Its visibility is derived from listingDetailVisibility, and when hidden
     * it becomes INVISIBLE (4) rather than GONE, unlike the other boolean-driven views.
     */
    @NonNull
    private final ScrollView mboundView2;
    /**
     * Shows compensationValue (bit 18); the layout around it is compensationLayout, whose
     * visibility has its own bit 48.
     */
    @NonNull
    private final TextView mboundView26;
    /**
     * The container for the bedroom, bathroom and size rows; its visibility is
     * bedBathSizeLayoutVisibility (bit 20) and hides the rows below as a group.
     */
    @NonNull
    private final LinearLayout mboundView37;
    /**
     * Bedroom row, visible per bedroomVisibility (bit 56); the bedroom count text is mboundView39.
     */
    @NonNull
    private final LinearLayout mboundView38;
    @NonNull
    private final TextView mboundView39;
    /**
     * A divider between the bedroom and bathroom rows; its visibility is bedBathDividerVisibility
     * (bit 52).
     */
    @NonNull
    private final View mboundView40;
    /**
     * Bathroom row, visible per bathroomVisibility (bit 13); the bathroom count text is
     * mboundView42.
     */
    @NonNull
    private final LinearLayout mboundView41;
    @NonNull
    private final TextView mboundView42;
    /**
     * A divider between the bathroom and size rows; its visibility is
     * bathPropertyDividerVisibility (bit 36).
     */
    @NonNull
    private final View mboundView43;
    /**
     * Size row, visible per propertyVisibility (bit 51); mboundView45 shows the size and
     * mboundView46 its unit, each from its own bit.
     */
    @NonNull
    private final LinearLayout mboundView44;
    @NonNull
    private final TextView mboundView45;
    @NonNull
    private final TextView mboundView46;
    /**
     * Overview section, visible per overviewVisibility (bit 45); its description text is
     * mboundView49 (bit 21).
     */
    @NonNull
    private final LinearLayout mboundView48;
    @NonNull
    private final TextView mboundView49;
    /**
     * Gets four bindings from separate bits: the call click forwarder (57/58), a background colour
     * from deleteBtnColor (17), text from bottomButtonText (32) and visibility from
     * contactVisibility (44). Each one can change without the others being rewritten.
     */
    @NonNull
    private final Button mboundView51;
    /**
     * Slot 66, located by id only; the MLS id row's visibility is set on mlsIdLinearLayout
     * instead.
     */
    @NonNull
    public final IconTextView mlsIdIcon;
    @NonNull
    public final LinearLayout mlsIdLinearLayout;
    @NonNull
    public final TextView mlsIdText;
    @NonNull
    public final FontAwesomeTextView mlsUrlIcon;
    /**
     * Visible only when mlsUrlVisibility is true (0), otherwise GONE (8); a missing field counts
     * as false.
     */
    @NonNull
    public final LinearLayout mlsUrlLinearLayout;
    /**
     * Shows mlsUrl (bit 5) and forwards clicks to mlsUrlOnClick; the listener is refreshed only on
     * a model change, not when the URL text changes.
     */
    @NonNull
    public final TextView mlsUrlText;
    @NonNull
    public final LinearLayout nameAndFirmNameLinearLayout;
    @NonNull
    public final FontAwesomeTextView neighbourhoodIcon;
    /**
     * Hidden (8) whenever the neighbourhood string is null, empty or whitespace only, so the row
     * never shows an empty label.
     */
    @NonNull
    public final LinearLayout neighbourhoodLinearLayout;
    @NonNull
    public final TextView neighbourhoodText;
    @NonNull
    public final FontAwesomeTextView postDateIcon;
    /**
     * Slot 69, located by id only, so its visibility is not bound even though postedDateText
     * inside it is.
     */
    @NonNull
    public final LinearLayout postedDateLinearLayout;
    @NonNull
    public final TextView postedDateText;
    /**
     * Shares its visibility with houseOverlayImg; both take preMarketInvisible (bit 54) in one
     * apply step.
     */
    @NonNull
    public final View premarketHouseBack;
    /**
     * Its text comes from hitsMLSText (bit 6) and its colour from publicPreMarketTimeTextColor
     * (bit 55) in separate steps, so a text change keeps the current colour.
     */
    @NonNull
    public final TextView premarketText;
    @NonNull
    public final LinearLayout priceContainer;
    /**
     * Text from priceSuffix (bit 40); visibility is the same priceVisibility value that priceTxt
     * gets, so price and suffix show or hide together.
     */
    @NonNull
    public final TextView priceSuffixTxt;
    @NonNull
    public final TextView priceTxt;
    @NonNull
    public final LinearLayout profileInfoAndPriceContainer;
    @NonNull
    public final FontAwesomeTextView projectedDateIcon;
    @NonNull
    public final LinearLayout projectedDateLinearLayout;
    @NonNull
    public final TextView projectedDateText;
    @NonNull
    public final LinearLayout propertyTypeAndAddressAndMarketStatusLinearLayout;
    @NonNull
    public final TextView propertyTypeIcon;
    /**
     * Shown only when propertyType has non-blank text; for example "Condo" gives 0 and "  " gives
     * 8 (GONE).
     */
    @NonNull
    public final LinearLayout propertyTypeLinearLayout;
    @NonNull
    public final TextView propertyTypeText;
    /**
     * Visibility is publicPremarketTimeVisibility (bit 19); it holds clockIcon and premarketText.
     */
    @NonNull
    public final LinearLayout publicPremarketTimeLayout;
    /**
     * Text comes from soldLeasedText (bit 4) and visibility from the boolean soldLeasedVisibility
     * (bit 25), so the label can change while the tag stays hidden.
     */
    @NonNull
    public final TextView soldLeasedTag;
    /**
     * Visible per tempWithdrawnVisibility (bit 27); it has no bound text.
     */
    @NonNull
    public final TextView tempWithdTag;
    /**
     * Shows firmName (bit 29); textViewName below shows name (bit 49).
     */
    @NonNull
    public final TextView textViewBrokerName;
    @NonNull
    public final TextView textViewName;
    /**
     * Slot 74, located by id only; executeBindings does not configure it. Only its container's
     * visibility is bound.
     */
    @NonNull
    public final RideRequestButton uberBtn;
    /**
     * Visibility follows uberVisibility (bit 16) and hides uberBtn and uberBtnOverlay with it.
     */
    @NonNull
    public final RelativeLayout uberBtnContainer;
    @NonNull
    public final View uberBtnOverlay;
    @NonNull
    public final FontAwesomeTextView urlIcon;
    /**
     * Visibility follows videoURLVisibility (bit 37); the text in urlText comes from videoURL (bit
     * 46).
     */
    @NonNull
    public final LinearLayout urlLayout;
    @NonNull
    public final TextView urlText;
    @NonNull
    public final FontAwesomeTextView yearBuiltIcon;
    /**
     * Visibility follows yearBuiltVisibility (bit 8); yearBuiltText gets yearBuilt (bit 39)
     * separately.
     */
    @NonNull
    public final LinearLayout yearBuiltLinearLayout;
    @NonNull
    public final TextView yearBuiltText;
    /**
     * Cached click forwarders. Each is created the first time a non-null model is bound and
     * afterwards only re-pointed through setValue, so a model swap does not allocate new
     * listeners.
     */
    private OnClickListenerImpl2 mListingDetailVMCallOnClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mListingDetailVMMapOnClickAndroidViewViewOnClickListener;
    /**
     * Like the other three caches, it stays null until executeBindings sees a non-null model with
     * bit 57 or 58 set.
     */
    private OnClickListenerImpl mListingDetailVMMlsUrlOnClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mListingDetailVMProfileOnClickAndroidViewViewOnClickListener;
    /**
     * Bit i (0–56) marks the observable with local field id i as changed, bit 57 a new model, bit
     * 58 a full invalidation. It starts as -1, but the constructor's invalidateAll replaces it
     * with bit 58 alone. Every read and write of it happens inside synchronized (this).
     */
    private long mDirtyFlags = -1L;
    /**
     * A second flag word, zeroed together with mDirtyFlags by invalidateAll and executeBindings;
     * hasPendingBindings also reports pending work when it is non-zero.
     */
    private long mDirtyFlags_1 = -1L;

    static {
        // Slots 54–79 follow the tagged slots 0–53. mapBindings uses these id→slot pairs to place
        // each id-only view, so the numbers must match the indexes the constructor casts.
        sViewsWithIds.put(R.id.imageAndProfileImageContainer, 54);
        sViewsWithIds.put(R.id.imagesContainer, 55);
        sViewsWithIds.put(R.id.imagePager, 56);
        sViewsWithIds.put(R.id.profileInfoAndPriceContainer, 57);
        sViewsWithIds.put(R.id.nameAndFirmNameLinearLayout, 58);
        sViewsWithIds.put(R.id.price_container, 59);
        sViewsWithIds.put(R.id.propertyTypeAndAddressAndMarketStatusLinearLayout, 60);
        sViewsWithIds.put(R.id.propertyTypeIcon, 61);
        sViewsWithIds.put(R.id.addressLinearLayout, 62);
        sViewsWithIds.put(R.id.addressIcon, 63);
        sViewsWithIds.put(R.id.neighbourhoodIcon, 64);
        sViewsWithIds.put(R.id.marketStatusIcon, 65);
        sViewsWithIds.put(R.id.mls_id_icon, 66);
        sViewsWithIds.put(R.id.mls_url_icon, 67);
        sViewsWithIds.put(R.id.compensation_icon, 68);
        sViewsWithIds.put(R.id.postedDateLinearLayout, 69);
        sViewsWithIds.put(R.id.postDateIcon, 70);
        sViewsWithIds.put(R.id.urlIcon, 71);
        sViewsWithIds.put(R.id.projectedDateIcon, 72);
        sViewsWithIds.put(R.id.year_built_icon, 73);
        // The ride buttons and their overlays get slots here only so their public fields can be
        // filled; no expression drives them.
        sViewsWithIds.put(R.id.uber_btn, 74);
        sViewsWithIds.put(R.id.uber_btn_overlay, 75);
        sViewsWithIds.put(R.id.lyft_btn_container, 76);
        sViewsWithIds.put(R.id.lyft_button, 77);
        sViewsWithIds.put(R.id.lyft_btn_overlay, 78);
        sViewsWithIds.put(R.id.discover_more_btn, 79);
    }

    /**
     * Resolves every view once from the inflated tree and then marks everything dirty. After this
     * the fields are final, and executeBindings never searches the hierarchy.
     */
    public ActivityListingDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 57 is the number of observable slots the base class tracks; it matches local field ids
        // 0–56 used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 57);
        // 80 is the length of the slot array: slots 0–53 hold views found through their binding
        // tags, and slots 54–79 hold views found by id through sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 80, sIncludes, sViewsWithIds);
        this.addressIcon = (TextView) bindings[63];
        this.addressLinearLayout = (LinearLayout) bindings[62];
        this.addressText = (TextView) bindings[16];
        // Views in slots 0–53 carried a tag only so that mapBindings could find them; clearing it
        // here frees the tag. Id-only slots 54 and above skip this step.
        this.addressText.setTag(null);
        this.clockIcon = (FontAwesomeTextView) bindings[31];
        this.clockIcon.setTag(null);
        this.comingSoonTag = (TextView) bindings[6];
        this.comingSoonTag.setTag(null);
        this.compensationIcon = (FontAwesomeTextView) bindings[68];
        this.compensationLayout = (LinearLayout) bindings[25];
        this.compensationLayout.setTag(null);
        this.discoverMoreBtn = (Button) bindings[79];
        this.errorLayout = (RelativeLayout) bindings[52];
        this.errorLayout.setTag(null);
        this.errorMessage = (TextView) bindings[53];
        this.errorMessage.setTag(null);
        this.houseOverlayImg = (ImageView) bindings[4];
        this.houseOverlayImg.setTag(null);
        this.imageAndProfileImageContainer = (RelativeLayout) bindings[54];
        this.imageCountIndicator = (TextView) bindings[8];
        this.imageCountIndicator.setTag(null);
        this.imagePager = (ViewPager) bindings[56];
        this.imageViewProfile = (RoundedImageView) bindings[9];
        this.imageViewProfile.setTag(null);
        this.imagesContainer = (RelativeLayout) bindings[55];
        // The toolbar's title is set from toolbarTitle (bit 50) on each relevant pass.
        this.listingDetailToolbar = (Toolbar) bindings[1];
        this.listingDetailToolbar.setTag(null);
        this.lyftBtnContainer = (RelativeLayout) bindings[76];
        this.lyftBtnOverlay = (View) bindings[78];
        this.lyftButton = (LyftButton) bindings[77];
        this.mapImageView = (ImageView) bindings[47];
        this.mapImageView.setTag(null);
        this.marketStatusIcon = (IconTextView) bindings[65];
        this.marketStatusLinearLayout = (LinearLayout) bindings[19];
        this.marketStatusLinearLayout.setTag(null);
        this.marketStatusText = (TextView) bindings[20];
        this.marketStatusText.setTag(null);
        // The root is cast as a CoordinatorLayout; a layout with a different root type would fail
        // at this cast.
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (ScrollView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView26 = (TextView) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView37 = (LinearLayout) bindings[37];
        this.mboundView37.setTag(null);
        this.mboundView38 = (LinearLayout) bindings[38];
        this.mboundView38.setTag(null);
        this.mboundView39 = (TextView) bindings[39];
        this.mboundView39.setTag(null);
        this.mboundView40 = (View) bindings[40];
        this.mboundView40.setTag(null);
        this.mboundView41 = (LinearLayout) bindings[41];
        this.mboundView41.setTag(null);
        this.mboundView42 = (TextView) bindings[42];
        this.mboundView42.setTag(null);
        this.mboundView43 = (View) bindings[43];
        this.mboundView43.setTag(null);
        this.mboundView44 = (LinearLayout) bindings[44];
        this.mboundView44.setTag(null);
        this.mboundView45 = (TextView) bindings[45];
        this.mboundView45.setTag(null);
        this.mboundView46 = (TextView) bindings[46];
        this.mboundView46.setTag(null);
        this.mboundView48 = (LinearLayout) bindings[48];
        this.mboundView48.setTag(null);
        this.mboundView49 = (TextView) bindings[49];
        this.mboundView49.setTag(null);
        this.mboundView51 = (Button) bindings[51];
        this.mboundView51.setTag(null);
        this.mlsIdIcon = (IconTextView) bindings[66];
        this.mlsIdLinearLayout = (LinearLayout) bindings[21];
        this.mlsIdLinearLayout.setTag(null);
        this.mlsIdText = (TextView) bindings[22];
        this.mlsIdText.setTag(null);
        this.mlsUrlIcon = (FontAwesomeTextView) bindings[67];
        this.mlsUrlLinearLayout = (LinearLayout) bindings[23];
        this.mlsUrlLinearLayout.setTag(null);
        this.mlsUrlText = (TextView) bindings[24];
        this.mlsUrlText.setTag(null);
        this.nameAndFirmNameLinearLayout = (LinearLayout) bindings[58];
        this.neighbourhoodIcon = (FontAwesomeTextView) bindings[64];
        this.neighbourhoodLinearLayout = (LinearLayout) bindings[17];
        this.neighbourhoodLinearLayout.setTag(null);
        this.neighbourhoodText = (TextView) bindings[18];
        this.neighbourhoodText.setTag(null);
        this.postDateIcon = (FontAwesomeTextView) bindings[70];
        this.postedDateLinearLayout = (LinearLayout) bindings[69];
        this.postedDateText = (TextView) bindings[27];
        this.postedDateText.setTag(null);
        this.premarketHouseBack = (View) bindings[3];
        this.premarketHouseBack.setTag(null);
        this.premarketText = (TextView) bindings[32];
        this.premarketText.setTag(null);
        this.priceContainer = (LinearLayout) bindings[59];
        this.priceSuffixTxt = (TextView) bindings[13];
        this.priceSuffixTxt.setTag(null);
        this.priceTxt = (TextView) bindings[12];
        this.priceTxt.setTag(null);
        this.profileInfoAndPriceContainer = (LinearLayout) bindings[57];
        this.projectedDateIcon = (FontAwesomeTextView) bindings[72];
        this.projectedDateLinearLayout = (LinearLayout) bindings[33];
        this.projectedDateLinearLayout.setTag(null);
        this.projectedDateText = (TextView) bindings[34];
        this.projectedDateText.setTag(null);
        this.propertyTypeAndAddressAndMarketStatusLinearLayout = (LinearLayout) bindings[60];
        this.propertyTypeIcon = (TextView) bindings[61];
        this.propertyTypeLinearLayout = (LinearLayout) bindings[14];
        this.propertyTypeLinearLayout.setTag(null);
        this.propertyTypeText = (TextView) bindings[15];
        this.propertyTypeText.setTag(null);
        this.publicPremarketTimeLayout = (LinearLayout) bindings[30];
        this.publicPremarketTimeLayout.setTag(null);
        this.soldLeasedTag = (TextView) bindings[5];
        this.soldLeasedTag.setTag(null);
        this.tempWithdTag = (TextView) bindings[7];
        this.tempWithdTag.setTag(null);
        this.textViewBrokerName = (TextView) bindings[11];
        this.textViewBrokerName.setTag(null);
        this.textViewName = (TextView) bindings[10];
        this.textViewName.setTag(null);
        this.uberBtn = (RideRequestButton) bindings[74];
        this.uberBtnContainer = (RelativeLayout) bindings[50];
        this.uberBtnContainer.setTag(null);
        this.uberBtnOverlay = (View) bindings[75];
        this.urlIcon = (FontAwesomeTextView) bindings[71];
        this.urlLayout = (LinearLayout) bindings[28];
        this.urlLayout.setTag(null);
        this.urlText = (TextView) bindings[29];
        this.urlText.setTag(null);
        this.yearBuiltIcon = (FontAwesomeTextView) bindings[73];
        this.yearBuiltLinearLayout = (LinearLayout) bindings[35];
        this.yearBuiltLinearLayout.setTag(null);
        this.yearBuiltText = (TextView) bindings[36];
        this.yearBuiltText.setTag(null);
        // Attaches this binding to the root view so that later lookups starting from the view
        // (such as DataBindingUtil.getBinding) find this instance.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings writes defaults before any model is
        // set. With a null model, texts become null, raw int visibilities 0 (VISIBLE), boolean- or
        // blank-derived visibilities 8 (GONE), and the scroll view 4.
        invalidateAll();
    }

    /**
     * Assigns the flag words instead of OR-ing into them. Bit 58 alone makes every read block and
     * every apply block in executeBindings run, so the individual bits are not needed;
     * requestRebind then schedules that pass.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 288230376151711744L;
            mDirtyFlags_1 = 0;
        }
        requestRebind();
    }

    /**
     * Reads both words under the same lock the writers use, so a bit set by onFieldChange on
     * another thread is seen. It returns false only after executeBindings has zeroed both words
     * and no new change has arrived.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            if (mDirtyFlags_1 != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Entry point for setting a variable by numeric id. Id 8 is the only variable this layout
     * declares; any other id is rejected with false so the caller knows nothing was stored. A
     * wrong object type for id 8 fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (8 == variableId) {
            setListingDetailVM((ListingDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the model, then sets bit 57. Bit 57 is in every read mask, so the next pass re-reads
     * every observable from the new model and moves each registration from the old model's fields
     * to the new ones. Passing null drops all registrations and returns the views to their
     * defaults. notifyPropertyChanged(8) tells observers of this binding that the variable
     * changed.
     */
    public void setListingDetailVM(@Nullable ListingDetailViewModel ListingDetailVM) {
        this.mListingDetailVM = ListingDetailVM;
        synchronized (this) {
            mDirtyFlags |= 144115188075855872L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    /**
     * May return null until setListingDetailVM has been called.
     */
    @Nullable
    public ListingDetailViewModel getListingDetailVM() {
        return mListingDetailVM;
    }

    /**
     * Called by the base class when a registered observable fires. localFieldId is the slot that
     * was passed to updateRegistration, so the case numbers, the registration slots and the flag
     * bits must stay in step. Each cast matches the type registered in that slot. An id outside
     * 0–56 returns false and causes no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeListingDetailVMBathroomNumber((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeListingDetailVMPreMarketTextColor((ObservableInt) object, fieldId);
            case 2:
                return onChangeListingDetailVMPubPremarketVisibility((ObservableInt) object, fieldId);
            case 3:
                return onChangeListingDetailVMListingDate((ObservableField<String>) object, fieldId);
            case 4:
                return onChangeListingDetailVMSoldLeasedText((ObservableField<String>) object, fieldId);
            case 5:
                return onChangeListingDetailVMMlsUrl((ObservableField<String>) object, fieldId);
            case 6:
                return onChangeListingDetailVMHitsMLSText((ObservableField<String>) object, fieldId);
            case 7:
                return onChangeListingDetailVMListingProjectedDate((ObservableField<String>) object, fieldId);
            case 8:
                return onChangeListingDetailVMYearBuiltVisibility((ObservableInt) object, fieldId);
            case 9:
                return onChangeListingDetailVMPropertySizeUnit((ObservableField<String>) object, fieldId);
            case 10:
                return onChangeListingDetailVMBedroomNumber((ObservableField<String>) object, fieldId);
            case 11:
                return onChangeListingDetailVMPropertyType((ObservableField<String>) object, fieldId);
            case 12:
                return onChangeListingDetailVMErrorScreenVisibility((ObservableInt) object, fieldId);
            case 13:
                return onChangeListingDetailVMBathroomVisibility((ObservableInt) object, fieldId);
            case 14:
                return onChangeListingDetailVMNeighbourhood((ObservableField<String>) object, fieldId);
            case 15:
                return onChangeListingDetailVMMapVisibility((ObservableBoolean) object, fieldId);
            case 16:
                return onChangeListingDetailVMUberVisibility((ObservableInt) object, fieldId);
            case 17:
                return onChangeListingDetailVMDeleteBtnColor((ObservableInt) object, fieldId);
            case 18:
                return onChangeListingDetailVMCompensationValue((ObservableField<String>) object, fieldId);
            case 19:
                return onChangeListingDetailVMPubPremarketTimeVisibility((ObservableInt) object, fieldId);
            case 20:
                return onChangeListingDetailVMBedBathSizeLayoutVisibility((ObservableInt) object, fieldId);
            case 21:
                return onChangeListingDetailVMDescription((ObservableField<String>) object, fieldId);
            case 22:
                return onChangeListingDetailVMProfilePlaceHolder((ObservableField<Drawable>) object, fieldId);
            case 23:
                return onChangeListingDetailVMSize((ObservableField<String>) object, fieldId);
            case 24:
                return onChangeListingDetailVMAddress((ObservableField<Spannable>) object, fieldId);
            case 25:
                return onChangeListingDetailVMSoldLeasedVisibility((ObservableBoolean) object, fieldId);
            case 26:
                return onChangeListingDetailVMMlsId((ObservableField<String>) object, fieldId);
            case 27:
                return onChangeListingDetailVMTempWithdrawnVisibility((ObservableInt) object, fieldId);
            case 28:
                return onChangeListingDetailVMErrorMessage((ObservableField<String>) object, fieldId);
            case 29:
                return onChangeListingDetailVMFirmName((ObservableField<String>) object, fieldId);
            case 30:
                return onChangeListingDetailVMPremarketVisbility((ObservableBoolean) object, fieldId);
            case 31:
                return onChangeListingDetailVMPriceVisibility((ObservableInt) object, fieldId);
            case 32:
                return onChangeListingDetailVMBottomButtonText((ObservableField<String>) object, fieldId);
            case 33:
                return onChangeListingDetailVMPrice((ObservableField<String>) object, fieldId);
            case 34:
                return onChangeListingDetailVMMapUrl((ObservableField<String>) object, fieldId);
            case 35:
                return onChangeListingDetailVMImageIndicator((ObservableField<String>) object, fieldId);
            case 36:
                return onChangeListingDetailVMBathPropertyDividerVisibility((ObservableInt) object, fieldId);
            case 37:
                return onChangeListingDetailVMVideoURLVisibility((ObservableInt) object, fieldId);
            case 38:
                return onChangeListingDetailVMMlsUrlVisibility((ObservableBoolean) object, fieldId);
            case 39:
                return onChangeListingDetailVMYearBuilt((ObservableField<String>) object, fieldId);
            case 40:
                return onChangeListingDetailVMPriceSuffix((ObservableField<String>) object, fieldId);
            case 41:
                return onChangeListingDetailVMListingProjectedDateVisibility((ObservableInt) object, fieldId);
            case 42:
                return onChangeListingDetailVMMarketStatus((ObservableField<String>) object, fieldId);
            case 43:
                return onChangeListingDetailVMListingDetailVisibility((ObservableBoolean) object, fieldId);
            case 44:
                return onChangeListingDetailVMContactVisibility((ObservableInt) object, fieldId);
            case 45:
                return onChangeListingDetailVMOverviewVisibility((ObservableInt) object, fieldId);
            case 46:
                return onChangeListingDetailVMVideoURL((ObservableField<String>) object, fieldId);
            case 47:
                return onChangeListingDetailVMMlsIdVisibility((ObservableBoolean) object, fieldId);
            case 48:
                return onChangeListingDetailVMCompensationVisibility((ObservableInt) object, fieldId);
            case 49:
                return onChangeListingDetailVMName((ObservableField<String>) object, fieldId);
            case 50:
                return onChangeListingDetailVMToolbarTitle((ObservableField<String>) object, fieldId);
            case 51:
                return onChangeListingDetailVMPropertyVisibility((ObservableInt) object, fieldId);
            case 52:
                return onChangeListingDetailVMBedBathDividerVisibility((ObservableInt) object, fieldId);
            case 53:
                return onChangeListingDetailVMProfileUrl((ObservableField<String>) object, fieldId);
            case 54:
                return onChangeListingDetailVMPreMarketInvisible((ObservableInt) object, fieldId);
            case 55:
                return onChangeListingDetailVMPublicPreMarketTimeTextColor((ObservableInt) object, fieldId);
            case 56:
                return onChangeListingDetailVMBedroomVisibility((ObservableInt) object, fieldId);
        }
        // Returning false tells the base class this change needs no rebind.
        return false;
    }

    /**
     * fieldId 0 is the id ObservableField and ObservableInt report on set(), meaning the whole
     * value changed. That case sets bit 0 (1L) and returns true so the base class schedules
     * executeBindings; any other fieldId is ignored.
     */
    private boolean onChangeListingDetailVMBathroomNumber(ObservableField<String> ListingDetailVMBathroomNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 1 (2L); on the next pass only preMarketTextColor is re-read, and only
     * marketStatusText's colour is rewritten.
     */
    private boolean onChangeListingDetailVMPreMarketTextColor(ObservableInt ListingDetailVMPreMarketTextColor, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 2 (4L), which re-reads pubPremarketVisibility and rewrites only comingSoonTag's
     * visibility.
     */
    private boolean onChangeListingDetailVMPubPremarketVisibility(ObservableInt ListingDetailVMPubPremarketVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 3 (8L); the next pass rewrites postedDateText from listingDate.
     */
    private boolean onChangeListingDetailVMListingDate(ObservableField<String> ListingDetailVMListingDate, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 4 (16L); soldLeasedTag's text is rewritten, but its visibility waits for bit 25.
     */
    private boolean onChangeListingDetailVMSoldLeasedText(ObservableField<String> ListingDetailVMSoldLeasedText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 5 (32L), which updates mlsUrlText's text; the click listener on it is not touched
     * by this bit.
     */
    private boolean onChangeListingDetailVMMlsUrl(ObservableField<String> ListingDetailVMMlsUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 32L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 6 (64L); premarketText gets the new hitsMLSText while keeping its current colour.
     */
    private boolean onChangeListingDetailVMHitsMLSText(ObservableField<String> ListingDetailVMHitsMLSText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 64L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 7 (128L) for projectedDateText; the row's visibility is a separate observable on
     * bit 41.
     */
    private boolean onChangeListingDetailVMListingProjectedDate(ObservableField<String> ListingDetailVMListingProjectedDate, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 128L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 8 (256L = 1 << 8), which rewrites yearBuiltLinearLayout's visibility.
     */
    private boolean onChangeListingDetailVMYearBuiltVisibility(ObservableInt ListingDetailVMYearBuiltVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 256L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 9 (512L); only the unit text in mboundView46 is rewritten, not the size beside it.
     */
    private boolean onChangeListingDetailVMPropertySizeUnit(ObservableField<String> ListingDetailVMPropertySizeUnit, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 512L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 10 (1024L) for the bedroom count text in mboundView39.
     */
    private boolean onChangeListingDetailVMBedroomNumber(ObservableField<String> ListingDetailVMBedroomNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1024L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 11 (2048L = 1 << 11). The next pass re-reads propertyType once and uses that one
     * value for both the row's visibility and its text.
     */
    private boolean onChangeListingDetailVMPropertyType(ObservableField<String> ListingDetailVMPropertyType, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2048L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 12 (4096L), which shows or hides errorLayout using the raw int from
     * errorScreenVisibility.
     */
    private boolean onChangeListingDetailVMErrorScreenVisibility(ObservableInt ListingDetailVMErrorScreenVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4096L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 13 (8192L) for the bathroom row's visibility in mboundView41.
     */
    private boolean onChangeListingDetailVMBathroomVisibility(ObservableInt ListingDetailVMBathroomVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 8192L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 14 (16384L). Like propertyType, the neighbourhood text and the row's blank-derived
     * visibility are refreshed together.
     */
    private boolean onChangeListingDetailVMNeighbourhood(ObservableField<String> ListingDetailVMNeighbourhood, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 16384L;
            }
            return true;
        }
        return false;
    }

    /**
     * ObservableBoolean also reports fieldId 0 on set(); this sets bit 15 (32768L), and the new
     * boolean is mapped to 0 or 8 for mapImageView.
     */
    private boolean onChangeListingDetailVMMapVisibility(ObservableBoolean ListingDetailVMMapVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 32768L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 16 (65536L) for uberBtnContainer's visibility.
     */
    private boolean onChangeListingDetailVMUberVisibility(ObservableInt ListingDetailVMUberVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 65536L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 17 (131072L); the next pass wraps the new colour in a fresh drawable for
     * mboundView51's background.
     */
    private boolean onChangeListingDetailVMDeleteBtnColor(ObservableInt ListingDetailVMDeleteBtnColor, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 131072L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 18 (262144L) for the compensation text in mboundView26.
     */
    private boolean onChangeListingDetailVMCompensationValue(ObservableField<String> ListingDetailVMCompensationValue, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 262144L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 19 (524288L) for publicPremarketTimeLayout's visibility.
     */
    private boolean onChangeListingDetailVMPubPremarketTimeVisibility(ObservableInt ListingDetailVMPubPremarketTimeVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 524288L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 20 (1048576L), which shows or hides the whole bed/bath/size container mboundView37.
     */
    private boolean onChangeListingDetailVMBedBathSizeLayoutVisibility(ObservableInt ListingDetailVMBedBathSizeLayoutVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1048576L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 21 (2097152L) for the description text in mboundView49.
     */
    private boolean onChangeListingDetailVMDescription(ObservableField<String> ListingDetailVMDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2097152L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 22 (4194304L). The placeholder shares a read block and a loadImage call with
     * profileUrl (bit 53), so changing either one reloads the profile image with both values.
     */
    private boolean onChangeListingDetailVMProfilePlaceHolder(ObservableField<Drawable> ListingDetailVMProfilePlaceHolder, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4194304L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 23 (8388608L) for the size text in mboundView45.
     */
    private boolean onChangeListingDetailVMSize(ObservableField<String> ListingDetailVMSize, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 8388608L;
            }
            return true;
        }
        return false;
    }

    /**
     * The address is an ObservableField<Spannable>. This sets bit 24 (16777216L), and the spans
     * reach addressText unchanged.
     */
    private boolean onChangeListingDetailVMAddress(ObservableField<Spannable> ListingDetailVMAddress, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 16777216L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 25 (33554432L); the boolean becomes 0 or 8 for soldLeasedTag.
     */
    private boolean onChangeListingDetailVMSoldLeasedVisibility(ObservableBoolean ListingDetailVMSoldLeasedVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 33554432L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 26 (67108864L) for mlsIdText; the row's visibility comes from the boolean on bit
     * 47.
     */
    private boolean onChangeListingDetailVMMlsId(ObservableField<String> ListingDetailVMMlsId, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 67108864L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 27 (134217728L) for tempWithdTag's visibility.
     */
    private boolean onChangeListingDetailVMTempWithdrawnVisibility(ObservableInt ListingDetailVMTempWithdrawnVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 134217728L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 28 (268435456L), which rewrites errorMessage while leaving errorLayout's visibility
     * as it is.
     */
    private boolean onChangeListingDetailVMErrorMessage(ObservableField<String> ListingDetailVMErrorMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 268435456L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 29 (536870912L) for textViewBrokerName.
     */
    private boolean onChangeListingDetailVMFirmName(ObservableField<String> ListingDetailVMFirmName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 536870912L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 30 (1073741824L = 2^30). premarketVisbility, spelled that way in the model, decides
     * marketStatusLinearLayout's visibility.
     */
    private boolean onChangeListingDetailVMPremarketVisbility(ObservableBoolean ListingDetailVMPremarketVisbility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1073741824L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 31 is written as the long literal 2147483648L: an int 1 << 31 would be negative and
     * would sign-extend across the upper bits when OR-ed into the long. It drives the visibility
     * of both price views.
     */
    private boolean onChangeListingDetailVMPriceVisibility(ObservableInt ListingDetailVMPriceVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2147483648L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 32 (4294967296L = 2^32), the first bit beyond int range, for mboundView51's text.
     */
    private boolean onChangeListingDetailVMBottomButtonText(ObservableField<String> ListingDetailVMBottomButtonText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4294967296L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 33 (8589934592L) for priceTxt's text only.
     */
    private boolean onChangeListingDetailVMPrice(ObservableField<String> ListingDetailVMPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 8589934592L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 34 (17179869184L); the next pass reloads mapImageView through loadImage with no
     * placeholder.
     */
    private boolean onChangeListingDetailVMMapUrl(ObservableField<String> ListingDetailVMMapUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 17179869184L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 35 (34359738368L) for imageCountIndicator's text.
     */
    private boolean onChangeListingDetailVMImageIndicator(ObservableField<String> ListingDetailVMImageIndicator, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 34359738368L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 36 (68719476736L) for the divider in mboundView43.
     */
    private boolean onChangeListingDetailVMBathPropertyDividerVisibility(ObservableInt ListingDetailVMBathPropertyDividerVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 68719476736L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 37 (137438953472L) for urlLayout's visibility.
     */
    private boolean onChangeListingDetailVMVideoURLVisibility(ObservableInt ListingDetailVMVideoURLVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 137438953472L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 38 (274877906944L); the boolean becomes 0 or 8 for mlsUrlLinearLayout.
     */
    private boolean onChangeListingDetailVMMlsUrlVisibility(ObservableBoolean ListingDetailVMMlsUrlVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 274877906944L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 39 (549755813888L) for yearBuiltText.
     */
    private boolean onChangeListingDetailVMYearBuilt(ObservableField<String> ListingDetailVMYearBuilt, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 549755813888L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 40 (1099511627776L) for priceSuffixTxt's text; its visibility stays tied to bit 31.
     */
    private boolean onChangeListingDetailVMPriceSuffix(ObservableField<String> ListingDetailVMPriceSuffix, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1099511627776L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 41 (2199023255552L) for projectedDateLinearLayout's visibility.
     */
    private boolean onChangeListingDetailVMListingProjectedDateVisibility(ObservableInt ListingDetailVMListingProjectedDateVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2199023255552L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 42 (4398046511104L) for marketStatusText's text; its colour follows bit 1.
     */
    private boolean onChangeListingDetailVMMarketStatus(ObservableField<String> ListingDetailVMMarketStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4398046511104L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 43 (8796093022208L); the boolean becomes 0 or 4 for the ScrollView mboundView2.
     */
    private boolean onChangeListingDetailVMListingDetailVisibility(ObservableBoolean ListingDetailVMListingDetailVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 8796093022208L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 44 (17592186044416L) for mboundView51's visibility.
     */
    private boolean onChangeListingDetailVMContactVisibility(ObservableInt ListingDetailVMContactVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 17592186044416L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 45 (35184372088832L) for the overview section mboundView48.
     */
    private boolean onChangeListingDetailVMOverviewVisibility(ObservableInt ListingDetailVMOverviewVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 35184372088832L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 46 (70368744177664L) for urlText's text.
     */
    private boolean onChangeListingDetailVMVideoURL(ObservableField<String> ListingDetailVMVideoURL, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 70368744177664L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 47 (140737488355328L); the boolean becomes 0 or 8 for mlsIdLinearLayout.
     */
    private boolean onChangeListingDetailVMMlsIdVisibility(ObservableBoolean ListingDetailVMMlsIdVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 140737488355328L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 48 (281474976710656L) for compensationLayout's visibility.
     */
    private boolean onChangeListingDetailVMCompensationVisibility(ObservableInt ListingDetailVMCompensationVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 281474976710656L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 49 (562949953421312L) for textViewName.
     */
    private boolean onChangeListingDetailVMName(ObservableField<String> ListingDetailVMName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 562949953421312L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 50 (1125899906842624L); the next pass calls setTitle on the toolbar.
     */
    private boolean onChangeListingDetailVMToolbarTitle(ObservableField<String> ListingDetailVMToolbarTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1125899906842624L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 51 (2251799813685248L) for the size row mboundView44.
     */
    private boolean onChangeListingDetailVMPropertyVisibility(ObservableInt ListingDetailVMPropertyVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2251799813685248L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 52 (4503599627370496L) for the divider in mboundView40.
     */
    private boolean onChangeListingDetailVMBedBathDividerVisibility(ObservableInt ListingDetailVMBedBathDividerVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4503599627370496L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 53 (9007199254740992L = 2^53). It triggers the same combined profile-image block as
     * bit 22.
     */
    private boolean onChangeListingDetailVMProfileUrl(ObservableField<String> ListingDetailVMProfileUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 9007199254740992L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 54 (18014398509481984L); houseOverlayImg and premarketHouseBack both take the new
     * visibility.
     */
    private boolean onChangeListingDetailVMPreMarketInvisible(ObservableInt ListingDetailVMPreMarketInvisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 18014398509481984L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 55 (36028797018963968L); clockIcon and premarketText are recoloured together.
     */
    private boolean onChangeListingDetailVMPublicPreMarketTimeTextColor(ObservableInt ListingDetailVMPublicPreMarketTimeTextColor, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 36028797018963968L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 56 (72057594037927936L = 2^56), the highest observable bit; bit 57 above it belongs
     * to the model itself.
     */
    private boolean onChangeListingDetailVMBedroomVisibility(ObservableInt ListingDetailVMBedroomVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 72057594037927936L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in two phases. First it reads from the model every observable whose bit, bit 57 or bit
     * 58 is set, re-registering listeners along the way. Then it writes each value to its views
     * under the same masks. The reads run outside the lock, so a change that arrives mid-pass sets
     * a new bit and leads to another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and resets the flags in one locked step; a bit set after this point survives into
        // the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            mDirtyFlags_1 = 0;
        }
        // Reading the field once keeps the whole pass on one model, even if setListingDetailVM
        // runs concurrently.
        ListingDetailViewModel listingDetailVM = mListingDetailVM;
        // These locals keep their defaults when the model or a field is null: null for text and
        // drawables, and 0 for ints, which as a visibility means VISIBLE and as a text colour
        // means fully transparent.
        String listingDetailVMBathroomNumberGetValue = null;
        int listingDetailVMPreMarketTextColorGet = 0;
        int listingDetailVMPubPremarketVisibilityGet = 0;
        String listingDetailVMListingDateGetValue = null;
        String listingDetailVMSoldLeasedTextGetValue = null;
        OnClickListenerImpl listingDetailVMMlsUrlOnClickListener = null;
        OnClickListenerImpl1 listingDetailVMMapOnClickListener = null;
        OnClickListenerImpl2 listingDetailVMCallOnClickListener = null;
        OnClickListenerImpl3 listingDetailVMProfileOnClickListener = null;
        String listingDetailVMMlsUrlGetValue = null;
        String listingDetailVMHitsMLSTextGetValue = null;
        String listingDetailVMListingProjectedDateGetValue = null;
        int listingDetailVMYearBuiltVisibilityGet = 0;
        String listingDetailVMPropertySizeUnitGetValue = null;
        String listingDetailVMBedroomNumberGetValue = null;
        String listingDetailVMPropertyTypeGetValue = null;
        int propertyTypeVisibility = 0;
        int listingDetailVMErrorScreenVisibilityGet = 0;
        int listingDetailVMBathroomVisibilityGet = 0;
        String listingDetailVMNeighbourhoodGetValue = null;
        int neighbourhoodVisibility = 0;
        int mapVisibility = 0;
        int listingDetailVMUberVisibilityGet = 0;
        int listingDetailVMDeleteBtnColorGet = 0;
        String listingDetailVMCompensationValueGetValue = null;
        int listingDetailVMPubPremarketTimeVisibilityGet = 0;
        int listingDetailVMBedBathSizeLayoutVisibilityGet = 0;
        String listingDetailVMDescriptionGetValue = null;
        Drawable listingDetailVMProfilePlaceHolderGetValue = null;
        String listingDetailVMProfileUrlGetValue = null;
        String listingDetailVMSizeGetValue = null;
        Spannable listingDetailVMAddressGetValue = null;
        int soldLeasedVisibility = 0;
        String listingDetailVMMlsIdGetValue = null;
        int listingDetailVMTempWithdrawnVisibilityGet = 0;
        String listingDetailVMErrorMessageGetValue = null;
        String listingDetailVMFirmNameGetValue = null;
        int premarketVisibility = 0;
        int listingDetailVMPriceVisibilityGet = 0;
        String listingDetailVMBottomButtonTextGetValue = null;
        String listingDetailVMPriceGetValue = null;
        String listingDetailVMMapUrlGetValue = null;
        String listingDetailVMImageIndicatorGetValue = null;
        int listingDetailVMBathPropertyDividerVisibilityGet = 0;
        int listingDetailVMVideoURLVisibilityGet = 0;
        int mlsUrlVisibility = 0;
        String listingDetailVMYearBuiltGetValue = null;
        String listingDetailVMPriceSuffixGetValue = null;
        int listingDetailVMListingProjectedDateVisibilityGet = 0;
        String listingDetailVMMarketStatusGetValue = null;
        int listingDetailVisibility = 0;
        int listingDetailVMContactVisibilityGet = 0;
        int listingDetailVMOverviewVisibilityGet = 0;
        String listingDetailVMVideoURLGetValue = null;
        int mlsIdVisibility = 0;
        int listingDetailVMCompensationVisibilityGet = 0;
        String listingDetailVMNameGetValue = null;
        String listingDetailVMToolbarTitleGetValue = null;
        int listingDetailVMPropertyVisibilityGet = 0;
        int listingDetailVMBedBathDividerVisibilityGet = 0;
        int listingDetailVMPreMarketInvisibleGet = 0;
        int listingDetailVMPublicPreMarketTimeTextColorGet = 0;
        int listingDetailVMBedroomVisibilityGet = 0;

        // Covers bits 0–58. If none is set, no observable is read, and no apply mask below matches
        // either, so the pass writes nothing.
        if ((dirtyFlags & 0x7ffffffffffffffL) != 0) {
            // 0x600000000000001 is bit 0 plus bits 57 and 58: the bathroom number is re-read when
            // it fired, when the model changed, or on full invalidation. Each block below follows
            // the same pattern with its own bit.
            if ((dirtyFlags & 0x600000000000001L) != 0) {
                ObservableField<String> listingDetailVMBathroomNumber = null;
                if (listingDetailVM != null) {
                    listingDetailVMBathroomNumber = listingDetailVM.bathroomNumber;
                }
                // Moves slot 0's listener to the current model's field, or drops it when the field
                // or model is null, so later set() calls on this field reach onFieldChange case 0.
                // Without it, a model swap would leave the binding listening to the old model.
                updateRegistration(0, listingDetailVMBathroomNumber);
                if (listingDetailVMBathroomNumber != null) {
                    listingDetailVMBathroomNumberGetValue = listingDetailVMBathroomNumber.get();
                }
            }
            if ((dirtyFlags & 0x600000000000002L) != 0) {
                ObservableInt listingDetailVMPreMarketTextColor = null;
                if (listingDetailVM != null) {
                    listingDetailVMPreMarketTextColor = listingDetailVM.preMarketTextColor;
                }
                // Registration happens even when the value is not needed yet, so the first set()
                // on this field after binding already triggers a rebind.
                updateRegistration(1, listingDetailVMPreMarketTextColor);
                if (listingDetailVMPreMarketTextColor != null) {
                    listingDetailVMPreMarketTextColorGet = listingDetailVMPreMarketTextColor.get();
                }
            }
            if ((dirtyFlags & 0x600000000000004L) != 0) {
                ObservableInt listingDetailVMPubPremarketVisibility = null;
                if (listingDetailVM != null) {
                    listingDetailVMPubPremarketVisibility = listingDetailVM.pubPremarketVisibility;
                }
                updateRegistration(2, listingDetailVMPubPremarketVisibility);
                if (listingDetailVMPubPremarketVisibility != null) {
                    listingDetailVMPubPremarketVisibilityGet = listingDetailVMPubPremarketVisibility.get();
                }
            }
            if ((dirtyFlags & 0x600000000000008L) != 0) {
                ObservableField<String> listingDetailVMListingDate = null;
                if (listingDetailVM != null) {
                    listingDetailVMListingDate = listingDetailVM.listingDate;
                }
                updateRegistration(3, listingDetailVMListingDate);
                if (listingDetailVMListingDate != null) {
                    listingDetailVMListingDateGetValue = listingDetailVMListingDate.get();
                }
            }
            if ((dirtyFlags & 0x600000000000010L) != 0) {
                ObservableField<String> listingDetailVMSoldLeasedText = null;
                if (listingDetailVM != null) {
                    listingDetailVMSoldLeasedText = listingDetailVM.soldLeasedText;
                }
                updateRegistration(4, listingDetailVMSoldLeasedText);
                if (listingDetailVMSoldLeasedText != null) {
                    listingDetailVMSoldLeasedTextGetValue = listingDetailVMSoldLeasedText.get();
                }
            }
            // Listeners depend only on the model, not on any field, so they are refreshed only for
            // bits 57/58 and only when a model exists. With a null model the four locals stay
            // null, and the apply step clears the views' listeners.
            if ((dirtyFlags & 0x600000000000000L) != 0 && listingDetailVM != null) {
                // Each forwarder is allocated once and then re-pointed with setValue; for a
                // non-null model, setValue returns the same instance.
                if (this.mListingDetailVMMlsUrlOnClickAndroidViewViewOnClickListener == null) {
                    this.mListingDetailVMMlsUrlOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                listingDetailVMMlsUrlOnClickListener = this.mListingDetailVMMlsUrlOnClickAndroidViewViewOnClickListener.setValue(listingDetailVM);
                if (this.mListingDetailVMMapOnClickAndroidViewViewOnClickListener == null) {
                    this.mListingDetailVMMapOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                }
                listingDetailVMMapOnClickListener = this.mListingDetailVMMapOnClickAndroidViewViewOnClickListener.setValue(listingDetailVM);
                if (this.mListingDetailVMCallOnClickAndroidViewViewOnClickListener == null) {
                    this.mListingDetailVMCallOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl2();
                }
                listingDetailVMCallOnClickListener = this.mListingDetailVMCallOnClickAndroidViewViewOnClickListener.setValue(listingDetailVM);
                if (this.mListingDetailVMProfileOnClickAndroidViewViewOnClickListener == null) {
                    this.mListingDetailVMProfileOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl3();
                }
                listingDetailVMProfileOnClickListener = this.mListingDetailVMProfileOnClickAndroidViewViewOnClickListener.setValue(listingDetailVM);
            }
            if ((dirtyFlags & 0x600000000000020L) != 0) {
                ObservableField<String> listingDetailVMMlsUrl = null;
                if (listingDetailVM != null) {
                    listingDetailVMMlsUrl = listingDetailVM.mlsUrl;
                }
                updateRegistration(5, listingDetailVMMlsUrl);
                if (listingDetailVMMlsUrl != null) {
                    listingDetailVMMlsUrlGetValue = listingDetailVMMlsUrl.get();
                }
            }
            if ((dirtyFlags & 0x600000000000040L) != 0) {
                ObservableField<String> listingDetailVMHitsMLSText = null;
                if (listingDetailVM != null) {
                    listingDetailVMHitsMLSText = listingDetailVM.hitsMLSText;
                }
                updateRegistration(6, listingDetailVMHitsMLSText);
                if (listingDetailVMHitsMLSText != null) {
                    listingDetailVMHitsMLSTextGetValue = listingDetailVMHitsMLSText.get();
                }
            }
            if ((dirtyFlags & 0x600000000000080L) != 0) {
                ObservableField<String> listingDetailVMListingProjectedDate = null;
                if (listingDetailVM != null) {
                    listingDetailVMListingProjectedDate = listingDetailVM.listingProjectedDate;
                }
                updateRegistration(7, listingDetailVMListingProjectedDate);
                if (listingDetailVMListingProjectedDate != null) {
                    listingDetailVMListingProjectedDateGetValue = listingDetailVMListingProjectedDate.get();
                }
            }
            if ((dirtyFlags & 0x600000000000100L) != 0) {
                ObservableInt listingDetailVMYearBuiltVisibility = null;
                if (listingDetailVM != null) {
                    listingDetailVMYearBuiltVisibility = listingDetailVM.yearBuiltVisibility;
                }
                updateRegistration(8, listingDetailVMYearBuiltVisibility);
                if (listingDetailVMYearBuiltVisibility != null) {
                    listingDetailVMYearBuiltVisibilityGet = listingDetailVMYearBuiltVisibility.get();
                }
            }
            if ((dirtyFlags & 0x600000000000200L) != 0) {
                ObservableField<String> listingDetailVMPropertySizeUnit = null;
                if (listingDetailVM != null) {
                    listingDetailVMPropertySizeUnit = listingDetailVM.propertySizeUnit;
                }
                updateRegistration(9, listingDetailVMPropertySizeUnit);
                if (listingDetailVMPropertySizeUnit != null) {
                    listingDetailVMPropertySizeUnitGetValue = listingDetailVMPropertySizeUnit.get();
                }
            }
            if ((dirtyFlags & 0x600000000000400L) != 0) {
                ObservableField<String> listingDetailVMBedroomNumber = null;
                if (listingDetailVM != null) {
                    listingDetailVMBedroomNumber = listingDetailVM.bedroomNumber;
                }
                updateRegistration(10, listingDetailVMBedroomNumber);
                if (listingDetailVMBedroomNumber != null) {
                    listingDetailVMBedroomNumberGetValue = listingDetailVMBedroomNumber.get();
                }
            }
            if ((dirtyFlags & 0x600000000000800L) != 0) {
                ObservableField<String> listingDetailVMPropertyType = null;
                if (listingDetailVM != null) {
                    listingDetailVMPropertyType = listingDetailVM.propertyType;
                }
                updateRegistration(11, listingDetailVMPropertyType);
                if (listingDetailVMPropertyType != null) {
                    listingDetailVMPropertyTypeGetValue = listingDetailVMPropertyType.get();
                }
                // Derives visibility from the text itself: null, empty or whitespace-only text
                // hides the row (8, GONE). For example, "Condo" gives 0 (VISIBLE) and "   " gives
                // 8.
                propertyTypeVisibility = StringUtils.isNotBlank(listingDetailVMPropertyTypeGetValue) ? 0 : 8;
            }
            if ((dirtyFlags & 0x600000000001000L) != 0) {
                ObservableInt listingDetailVMErrorScreenVisibility = null;
                if (listingDetailVM != null) {
                    listingDetailVMErrorScreenVisibility = listingDetailVM.errorScreenVisibility;
                }
                updateRegistration(12, listingDetailVMErrorScreenVisibility);
                if (listingDetailVMErrorScreenVisibility != null) {
                    listingDetailVMErrorScreenVisibilityGet = listingDetailVMErrorScreenVisibility.get();
                }
            }
            if ((dirtyFlags & 0x600000000002000L) != 0) {
                ObservableInt listingDetailVMBathroomVisibility = null;
                if (listingDetailVM != null) {
                    listingDetailVMBathroomVisibility = listingDetailVM.bathroomVisibility;
                }
                updateRegistration(13, listingDetailVMBathroomVisibility);
                if (listingDetailVMBathroomVisibility != null) {
                    listingDetailVMBathroomVisibilityGet = listingDetailVMBathroomVisibility.get();
                }
            }
            if ((dirtyFlags & 0x600000000004000L) != 0) {
                ObservableField<String> listingDetailVMNeighbourhood = null;
                if (listingDetailVM != null) {
                    listingDetailVMNeighbourhood = listingDetailVM.neighbourhood;
                }
                updateRegistration(14, listingDetailVMNeighbourhood);
                if (listingDetailVMNeighbourhood != null) {
                    listingDetailVMNeighbourhoodGetValue = listingDetailVMNeighbourhood.get();
                }
                // Same rule as for property type: a blank neighbourhood gives 8, so the whole row
                // collapses.
                neighbourhoodVisibility = StringUtils.isNotBlank(listingDetailVMNeighbourhoodGetValue) ? 0 : 8;
            }
            if ((dirtyFlags & 0x600000000008000L) != 0) {
                ObservableBoolean listingDetailVMMapVisibility = null;
                if (listingDetailVM != null) {
                    listingDetailVMMapVisibility = listingDetailVM.mapVisibility;
                }
                updateRegistration(15, listingDetailVMMapVisibility);
                // A missing ObservableBoolean counts as false, so with no model the map view is
                // GONE (8).
                boolean listingDetailVMMapVisibilityGet = listingDetailVMMapVisibility != null ? listingDetailVMMapVisibility.get() : false;
                mapVisibility = listingDetailVMMapVisibilityGet ? 0 : 8;
            }
            if ((dirtyFlags & 0x600000000010000L) != 0) {
                ObservableInt listingDetailVMUberVisibility = null;
                if (listingDetailVM != null) {
                    listingDetailVMUberVisibility = listingDetailVM.uberVisibility;
                }
                updateRegistration(16, listingDetailVMUberVisibility);
                if (listingDetailVMUberVisibility != null) {
                    listingDetailVMUberVisibilityGet = listingDetailVMUberVisibility.get();
                }
            }
            if ((dirtyFlags & 0x600000000020000L) != 0) {
                ObservableInt listingDetailVMDeleteBtnColor = null;
                if (listingDetailVM != null) {
                    listingDetailVMDeleteBtnColor = listingDetailVM.deleteBtnColor;
                }
                updateRegistration(17, listingDetailVMDeleteBtnColor);
                if (listingDetailVMDeleteBtnColor != null) {
                    listingDetailVMDeleteBtnColorGet = listingDetailVMDeleteBtnColor.get();
                }
            }
            if ((dirtyFlags & 0x600000000040000L) != 0) {
                ObservableField<String> listingDetailVMCompensationValue = null;
                if (listingDetailVM != null) {
                    listingDetailVMCompensationValue = listingDetailVM.compensationValue;
                }
                updateRegistration(18, listingDetailVMCompensationValue);
                if (listingDetailVMCompensationValue != null) {
                    listingDetailVMCompensationValueGetValue = listingDetailVMCompensationValue.get();
                }
            }
            if ((dirtyFlags & 0x600000000080000L) != 0) {
                ObservableInt listingDetailVMPubPremarketTimeVisibility = null;
                if (listingDetailVM != null) {
                    listingDetailVMPubPremarketTimeVisibility = listingDetailVM.pubPremarketTimeVisibility;
                }
                updateRegistration(19, listingDetailVMPubPremarketTimeVisibility);
                if (listingDetailVMPubPremarketTimeVisibility != null) {
                    listingDetailVMPubPremarketTimeVisibilityGet = listingDetailVMPubPremarketTimeVisibility.get();
                }
            }
            if ((dirtyFlags & 0x600000000100000L) != 0) {
                ObservableInt listingDetailVMBedBathSizeLayoutVisibility = null;
                if (listingDetailVM != null) {
                    listingDetailVMBedBathSizeLayoutVisibility = listingDetailVM.bedBathSizeLayoutVisibility;
                }
                updateRegistration(20, listingDetailVMBedBathSizeLayoutVisibility);
                if (listingDetailVMBedBathSizeLayoutVisibility != null) {
                    listingDetailVMBedBathSizeLayoutVisibilityGet = listingDetailVMBedBathSizeLayoutVisibility.get();
                }
            }
            if ((dirtyFlags & 0x600000000200000L) != 0) {
                ObservableField<String> listingDetailVMDescription = null;
                if (listingDetailVM != null) {
                    listingDetailVMDescription = listingDetailVM.description;
                }
                updateRegistration(21, listingDetailVMDescription);
                if (listingDetailVMDescription != null) {
                    listingDetailVMDescriptionGetValue = listingDetailVMDescription.get();
                }
            }
            // The mask 0x620000000400000 is bits 22, 53, 57 and 58. Both observables are read and
            // registered together because loadImage needs the URL and the placeholder in one call.
            if ((dirtyFlags & 0x620000000400000L) != 0) {
                ObservableField<Drawable> listingDetailVMProfilePlaceHolder = null;
                ObservableField<String> listingDetailVMProfileUrl = null;
                if (listingDetailVM != null) {
                    listingDetailVMProfilePlaceHolder = listingDetailVM.profilePlaceHolder;
                    listingDetailVMProfileUrl = listingDetailVM.profileUrl;
                }
                updateRegistration(22, listingDetailVMProfilePlaceHolder);
                // Slot 53 is registered inside this block rather than in numeric order, because
                // its value is only used together with slot 22.
                updateRegistration(53, listingDetailVMProfileUrl);
                if (listingDetailVMProfilePlaceHolder != null) {
                    listingDetailVMProfilePlaceHolderGetValue = listingDetailVMProfilePlaceHolder.get();
                }
                if (listingDetailVMProfileUrl != null) {
                    listingDetailVMProfileUrlGetValue = listingDetailVMProfileUrl.get();
                }
            }
            if ((dirtyFlags & 0x600000000800000L) != 0) {
                ObservableField<String> listingDetailVMSize = null;
                if (listingDetailVM != null) {
                    listingDetailVMSize = listingDetailVM.size;
                }
                updateRegistration(23, listingDetailVMSize);
                if (listingDetailVMSize != null) {
                    listingDetailVMSizeGetValue = listingDetailVMSize.get();
                }
            }
            if ((dirtyFlags & 0x600000001000000L) != 0) {
                ObservableField<Spannable> listingDetailVMAddress = null;
                if (listingDetailVM != null) {
                    listingDetailVMAddress = listingDetailVM.address;
                }
                updateRegistration(24, listingDetailVMAddress);
                if (listingDetailVMAddress != null) {
                    listingDetailVMAddressGetValue = listingDetailVMAddress.get();
                }
            }
            if ((dirtyFlags & 0x600000002000000L) != 0) {
                ObservableBoolean listingDetailVMSoldLeasedVisibility = null;
                if (listingDetailVM != null) {
                    listingDetailVMSoldLeasedVisibility = listingDetailVM.soldLeasedVisibility;
                }
                updateRegistration(25, listingDetailVMSoldLeasedVisibility);
                boolean listingDetailVMSoldLeasedVisibilityGet = listingDetailVMSoldLeasedVisibility != null ? listingDetailVMSoldLeasedVisibility.get() : false;
                // true gives 0 (VISIBLE); false or a missing field gives 8 (GONE).
                soldLeasedVisibility = listingDetailVMSoldLeasedVisibilityGet ? 0 : 8;
            }
            if ((dirtyFlags & 0x600000004000000L) != 0) {
                ObservableField<String> listingDetailVMMlsId = null;
                if (listingDetailVM != null) {
                    listingDetailVMMlsId = listingDetailVM.mlsId;
                }
                updateRegistration(26, listingDetailVMMlsId);
                if (listingDetailVMMlsId != null) {
                    listingDetailVMMlsIdGetValue = listingDetailVMMlsId.get();
                }
            }
            if ((dirtyFlags & 0x600000008000000L) != 0) {
                ObservableInt listingDetailVMTempWithdrawnVisibility = null;
                if (listingDetailVM != null) {
                    listingDetailVMTempWithdrawnVisibility = listingDetailVM.tempWithdrawnVisibility;
                }
                updateRegistration(27, listingDetailVMTempWithdrawnVisibility);
                if (listingDetailVMTempWithdrawnVisibility != null) {
                    listingDetailVMTempWithdrawnVisibilityGet = listingDetailVMTempWithdrawnVisibility.get();
                }
            }
            if ((dirtyFlags & 0x600000010000000L) != 0) {
                ObservableField<String> listingDetailVMErrorMessage = null;
                if (listingDetailVM != null) {
                    listingDetailVMErrorMessage = listingDetailVM.errorMessage;
                }
                updateRegistration(28, listingDetailVMErrorMessage);
                if (listingDetailVMErrorMessage != null) {
                    listingDetailVMErrorMessageGetValue = listingDetailVMErrorMessage.get();
                }
            }
            if ((dirtyFlags & 0x600000020000000L) != 0) {
                ObservableField<String> listingDetailVMFirmName = null;
                if (listingDetailVM != null) {
                    listingDetailVMFirmName = listingDetailVM.firmName;
                }
                updateRegistration(29, listingDetailVMFirmName);
                if (listingDetailVMFirmName != null) {
                    listingDetailVMFirmNameGetValue = listingDetailVMFirmName.get();
                }
            }
            if ((dirtyFlags & 0x600000040000000L) != 0) {
                ObservableBoolean listingDetailVMPremarketVisbility = null;
                if (listingDetailVM != null) {
                    listingDetailVMPremarketVisbility = listingDetailVM.premarketVisbility;
                }
                updateRegistration(30, listingDetailVMPremarketVisbility);
                boolean listingDetailVMPremarketVisbilityGet = false;
                if (listingDetailVMPremarketVisbility != null) {
                    listingDetailVMPremarketVisbilityGet = listingDetailVMPremarketVisbility.get();
                }
                // record which branch of the conditional was taken
                if (listingDetailVMPremarketVisbilityGet) {
                    dirtyFlags |= 0x1000000000000000L;
                } else {
                    dirtyFlags |= 0x800000000000000L;
                }
                // true gives 0, false or a missing field 8; the result drives
                // marketStatusLinearLayout, not the pre-market views.
                premarketVisibility = listingDetailVMPremarketVisbilityGet ? 0 : 8;
            }
            if ((dirtyFlags & 0x600000080000000L) != 0) {
                ObservableInt listingDetailVMPriceVisibility = null;
                if (listingDetailVM != null) {
                    listingDetailVMPriceVisibility = listingDetailVM.priceVisibility;
                }
                updateRegistration(31, listingDetailVMPriceVisibility);
                if (listingDetailVMPriceVisibility != null) {
                    // One int value feeds the visibility of both priceTxt and priceSuffixTxt in
                    // the apply phase.
                    listingDetailVMPriceVisibilityGet = listingDetailVMPriceVisibility.get();
                }
            }
            if ((dirtyFlags & 0x600000100000000L) != 0) {
                ObservableField<String> listingDetailVMBottomButtonText = null;
                if (listingDetailVM != null) {
                    listingDetailVMBottomButtonText = listingDetailVM.bottomButtonText;
                }
                updateRegistration(32, listingDetailVMBottomButtonText);
                if (listingDetailVMBottomButtonText != null) {
                    listingDetailVMBottomButtonTextGetValue = listingDetailVMBottomButtonText.get();
                }
            }
            if ((dirtyFlags & 0x600000200000000L) != 0) {
                ObservableField<String> listingDetailVMPrice = null;
                if (listingDetailVM != null) {
                    listingDetailVMPrice = listingDetailVM.price;
                }
                updateRegistration(33, listingDetailVMPrice);
                if (listingDetailVMPrice != null) {
                    listingDetailVMPriceGetValue = listingDetailVMPrice.get();
                }
            }
            if ((dirtyFlags & 0x600000400000000L) != 0) {
                ObservableField<String> listingDetailVMMapUrl = null;
                if (listingDetailVM != null) {
                    listingDetailVMMapUrl = listingDetailVM.mapUrl;
                }
                updateRegistration(34, listingDetailVMMapUrl);
                if (listingDetailVMMapUrl != null) {
                    listingDetailVMMapUrlGetValue = listingDetailVMMapUrl.get();
                }
            }
            if ((dirtyFlags & 0x600000800000000L) != 0) {
                ObservableField<String> listingDetailVMImageIndicator = null;
                if (listingDetailVM != null) {
                    listingDetailVMImageIndicator = listingDetailVM.imageIndicator;
                }
                updateRegistration(35, listingDetailVMImageIndicator);
                if (listingDetailVMImageIndicator != null) {
                    listingDetailVMImageIndicatorGetValue = listingDetailVMImageIndicator.get();
                }
            }
            if ((dirtyFlags & 0x600001000000000L) != 0) {
                ObservableInt listingDetailVMBathPropertyDividerVisibility = null;
                if (listingDetailVM != null) {
                    listingDetailVMBathPropertyDividerVisibility = listingDetailVM.bathPropertyDividerVisibility;
                }
                updateRegistration(36, listingDetailVMBathPropertyDividerVisibility);
                if (listingDetailVMBathPropertyDividerVisibility != null) {
                    listingDetailVMBathPropertyDividerVisibilityGet = listingDetailVMBathPropertyDividerVisibility.get();
                }
            }
            if ((dirtyFlags & 0x600002000000000L) != 0) {
                ObservableInt listingDetailVMVideoURLVisibility = null;
                if (listingDetailVM != null) {
                    listingDetailVMVideoURLVisibility = listingDetailVM.videoURLVisibility;
                }
                updateRegistration(37, listingDetailVMVideoURLVisibility);
                if (listingDetailVMVideoURLVisibility != null) {
                    listingDetailVMVideoURLVisibilityGet = listingDetailVMVideoURLVisibility.get();
                }
            }
            if ((dirtyFlags & 0x600004000000000L) != 0) {
                ObservableBoolean listingDetailVMMlsUrlVisibility = null;
                if (listingDetailVM != null) {
                    listingDetailVMMlsUrlVisibility = listingDetailVM.mlsUrlVisibility;
                }
                updateRegistration(38, listingDetailVMMlsUrlVisibility);
                boolean listingDetailVMMlsUrlVisibilityGet = false;
                if (listingDetailVMMlsUrlVisibility != null) {
                    listingDetailVMMlsUrlVisibilityGet = listingDetailVMMlsUrlVisibility.get();
                }
                if (!listingDetailVMMlsUrlVisibilityGet) {
                    dirtyFlags |= 0x8000000000000000L;
                }
                // true shows the MLS URL row (0); false or a missing field gives 8.
                mlsUrlVisibility = listingDetailVMMlsUrlVisibilityGet ? 0 : 8;
            }
            if ((dirtyFlags & 0x600008000000000L) != 0) {
                ObservableField<String> listingDetailVMYearBuilt = null;
                if (listingDetailVM != null) {
                    listingDetailVMYearBuilt = listingDetailVM.yearBuilt;
                }
                updateRegistration(39, listingDetailVMYearBuilt);
                if (listingDetailVMYearBuilt != null) {
                    listingDetailVMYearBuiltGetValue = listingDetailVMYearBuilt.get();
                }
            }
            if ((dirtyFlags & 0x600010000000000L) != 0) {
                ObservableField<String> listingDetailVMPriceSuffix = null;
                if (listingDetailVM != null) {
                    listingDetailVMPriceSuffix = listingDetailVM.priceSuffix;
                }
                updateRegistration(40, listingDetailVMPriceSuffix);
                if (listingDetailVMPriceSuffix != null) {
                    listingDetailVMPriceSuffixGetValue = listingDetailVMPriceSuffix.get();
                }
            }
            if ((dirtyFlags & 0x600020000000000L) != 0) {
                ObservableInt listingDetailVMListingProjectedDateVisibility = null;
                if (listingDetailVM != null) {
                    listingDetailVMListingProjectedDateVisibility = listingDetailVM.listingProjectedDateVisibility;
                }
                updateRegistration(41, listingDetailVMListingProjectedDateVisibility);
                if (listingDetailVMListingProjectedDateVisibility != null) {
                    listingDetailVMListingProjectedDateVisibilityGet = listingDetailVMListingProjectedDateVisibility.get();
                }
            }
            if ((dirtyFlags & 0x600040000000000L) != 0) {
                ObservableField<String> listingDetailVMMarketStatus = null;
                if (listingDetailVM != null) {
                    listingDetailVMMarketStatus = listingDetailVM.marketStatus;
                }
                updateRegistration(42, listingDetailVMMarketStatus);
                if (listingDetailVMMarketStatus != null) {
                    listingDetailVMMarketStatusGetValue = listingDetailVMMarketStatus.get();
                }
            }
            if ((dirtyFlags & 0x600080000000000L) != 0) {
                ObservableBoolean listingDetailVMListingDetailVisibility = null;
                if (listingDetailVM != null) {
                    listingDetailVMListingDetailVisibility = listingDetailVM.listingDetailVisibility;
                }
                updateRegistration(43, listingDetailVMListingDetailVisibility);
                boolean listingDetailVMListingDetailVisibilityGet = false;
                if (listingDetailVMListingDetailVisibility != null) {
                    listingDetailVMListingDetailVisibilityGet = listingDetailVMListingDetailVisibility.get();
                }
                if (listingDetailVMListingDetailVisibilityGet) {
                    dirtyFlags |= 0x4000000000000000L;
                } else {
                    dirtyFlags |= 0x2000000000000000L;
                }
                // Unlike the other boolean-derived values, false maps to 4 (INVISIBLE), so the
                // ScrollView keeps its layout space while hidden; for example, false gives 4 and
                // true gives 0.
                listingDetailVisibility = listingDetailVMListingDetailVisibilityGet ? 0 : 4;
            }
            if ((dirtyFlags & 0x600100000000000L) != 0) {
                ObservableInt listingDetailVMContactVisibility = null;
                if (listingDetailVM != null) {
                    listingDetailVMContactVisibility = listingDetailVM.contactVisibility;
                }
                updateRegistration(44, listingDetailVMContactVisibility);
                if (listingDetailVMContactVisibility != null) {
                    listingDetailVMContactVisibilityGet = listingDetailVMContactVisibility.get();
                }
            }
            if ((dirtyFlags & 0x600200000000000L) != 0) {
                ObservableInt listingDetailVMOverviewVisibility = null;
                if (listingDetailVM != null) {
                    listingDetailVMOverviewVisibility = listingDetailVM.overviewVisibility;
                }
                updateRegistration(45, listingDetailVMOverviewVisibility);
                if (listingDetailVMOverviewVisibility != null) {
                    listingDetailVMOverviewVisibilityGet = listingDetailVMOverviewVisibility.get();
                }
            }
            if ((dirtyFlags & 0x600400000000000L) != 0) {
                ObservableField<String> listingDetailVMVideoURL = null;
                if (listingDetailVM != null) {
                    listingDetailVMVideoURL = listingDetailVM.videoURL;
                }
                updateRegistration(46, listingDetailVMVideoURL);
                if (listingDetailVMVideoURL != null) {
                    listingDetailVMVideoURLGetValue = listingDetailVMVideoURL.get();
                }
            }
            if ((dirtyFlags & 0x600800000000000L) != 0) {
                ObservableBoolean listingDetailVMMlsIdVisibility = null;
                if (listingDetailVM != null) {
                    listingDetailVMMlsIdVisibility = listingDetailVM.mlsIdVisibility;
                }
                updateRegistration(47, listingDetailVMMlsIdVisibility);
                // A missing field counts as false, which gives 8 and hides the MLS id row.
                boolean listingDetailVMMlsIdVisibilityGet = listingDetailVMMlsIdVisibility != null ? listingDetailVMMlsIdVisibility.get() : false;
                mlsIdVisibility = listingDetailVMMlsIdVisibilityGet ? 0 : 8;
            }
            if ((dirtyFlags & 0x601000000000000L) != 0) {
                ObservableInt listingDetailVMCompensationVisibility = null;
                if (listingDetailVM != null) {
                    listingDetailVMCompensationVisibility = listingDetailVM.compensationVisibility;
                }
                updateRegistration(48, listingDetailVMCompensationVisibility);
                if (listingDetailVMCompensationVisibility != null) {
                    listingDetailVMCompensationVisibilityGet = listingDetailVMCompensationVisibility.get();
                }
            }
            if ((dirtyFlags & 0x602000000000000L) != 0) {
                ObservableField<String> listingDetailVMName = null;
                if (listingDetailVM != null) {
                    listingDetailVMName = listingDetailVM.name;
                }
                updateRegistration(49, listingDetailVMName);
                if (listingDetailVMName != null) {
                    listingDetailVMNameGetValue = listingDetailVMName.get();
                }
            }
            if ((dirtyFlags & 0x604000000000000L) != 0) {
                ObservableField<String> listingDetailVMToolbarTitle = null;
                if (listingDetailVM != null) {
                    listingDetailVMToolbarTitle = listingDetailVM.toolbarTitle;
                }
                updateRegistration(50, listingDetailVMToolbarTitle);
                if (listingDetailVMToolbarTitle != null) {
                    listingDetailVMToolbarTitleGetValue = listingDetailVMToolbarTitle.get();
                }
            }
            if ((dirtyFlags & 0x608000000000000L) != 0) {
                ObservableInt listingDetailVMPropertyVisibility = null;
                if (listingDetailVM != null) {
                    listingDetailVMPropertyVisibility = listingDetailVM.propertyVisibility;
                }
                updateRegistration(51, listingDetailVMPropertyVisibility);
                if (listingDetailVMPropertyVisibility != null) {
                    listingDetailVMPropertyVisibilityGet = listingDetailVMPropertyVisibility.get();
                }
            }
            if ((dirtyFlags & 0x610000000000000L) != 0) {
                ObservableInt listingDetailVMBedBathDividerVisibility = null;
                if (listingDetailVM != null) {
                    listingDetailVMBedBathDividerVisibility = listingDetailVM.bedBathDividerVisibility;
                }
                updateRegistration(52, listingDetailVMBedBathDividerVisibility);
                if (listingDetailVMBedBathDividerVisibility != null) {
                    listingDetailVMBedBathDividerVisibilityGet = listingDetailVMBedBathDividerVisibility.get();
                }
            }
            if ((dirtyFlags & 0x640000000000000L) != 0) {
                ObservableInt listingDetailVMPreMarketInvisible = null;
                if (listingDetailVM != null) {
                    listingDetailVMPreMarketInvisible = listingDetailVM.preMarketInvisible;
                }
                updateRegistration(54, listingDetailVMPreMarketInvisible);
                if (listingDetailVMPreMarketInvisible != null) {
                    listingDetailVMPreMarketInvisibleGet = listingDetailVMPreMarketInvisible.get();
                }
            }
            if ((dirtyFlags & 0x680000000000000L) != 0) {
                ObservableInt listingDetailVMPublicPreMarketTimeTextColor = null;
                if (listingDetailVM != null) {
                    listingDetailVMPublicPreMarketTimeTextColor = listingDetailVM.publicPreMarketTimeTextColor;
                }
                updateRegistration(55, listingDetailVMPublicPreMarketTimeTextColor);
                if (listingDetailVMPublicPreMarketTimeTextColor != null) {
                    listingDetailVMPublicPreMarketTimeTextColorGet = listingDetailVMPublicPreMarketTimeTextColor.get();
                }
            }
            if ((dirtyFlags & 0x700000000000000L) != 0) {
                ObservableInt listingDetailVMBedroomVisibility = null;
                if (listingDetailVM != null) {
                    listingDetailVMBedroomVisibility = listingDetailVM.bedroomVisibility;
                }
                // The last observable slot, 56; slots 0–56 are the full set that onFieldChange
                // dispatches.
                updateRegistration(56, listingDetailVMBedroomVisibility);
                if (listingDetailVMBedroomVisibility != null) {
                    listingDetailVMBedroomVisibilityGet = listingDetailVMBedroomVisibility.get();
                }
            }
        }
        // Apply phase: each view is written under exactly the mask of the read block that produced
        // its value, so a value left at its default by a skipped read is never written over
        // current content.
        if ((dirtyFlags & 0x600000001000000L) != 0) {
            TextViewBindingAdapter.setText(this.addressText, listingDetailVMAddressGetValue);
        }
        // One colour value goes to both the clock icon and premarketText in the same step.
        if ((dirtyFlags & 0x680000000000000L) != 0) {
            this.clockIcon.setTextColor(listingDetailVMPublicPreMarketTimeTextColorGet);
            this.premarketText.setTextColor(listingDetailVMPublicPreMarketTimeTextColorGet);
        }
        // The model's int is passed directly to setVisibility, so the model is expected to hold
        // View.VISIBLE, INVISIBLE or GONE.
        if ((dirtyFlags & 0x600000000000004L) != 0) {
            this.comingSoonTag.setVisibility(listingDetailVMPubPremarketVisibilityGet);
        }
        if ((dirtyFlags & 0x601000000000000L) != 0) {
            this.compensationLayout.setVisibility(listingDetailVMCompensationVisibilityGet);
        }
        if ((dirtyFlags & 0x600000000001000L) != 0) {
            this.errorLayout.setVisibility(listingDetailVMErrorScreenVisibilityGet);
        }
        if ((dirtyFlags & 0x600000010000000L) != 0) {
            TextViewBindingAdapter.setText(this.errorMessage, listingDetailVMErrorMessageGetValue);
        }
        // Both pre-market views take the same visibility in one step, so they cannot get out of
        // step with each other.
        if ((dirtyFlags & 0x640000000000000L) != 0) {
            this.houseOverlayImg.setVisibility(listingDetailVMPreMarketInvisibleGet);
            this.premarketHouseBack.setVisibility(listingDetailVMPreMarketInvisibleGet);
        }
        if ((dirtyFlags & 0x600000800000000L) != 0) {
            TextViewBindingAdapter.setText(this.imageCountIndicator, listingDetailVMImageIndicatorGetValue);
        }
        // Runs only for bits 57/58, because listeners change only with the model. With a null
        // model all four views receive a null listener, which removes any earlier one.
        if ((dirtyFlags & 0x600000000000000L) != 0) {
            this.imageViewProfile.setOnClickListener(listingDetailVMProfileOnClickListener);
            this.mapImageView.setOnClickListener(listingDetailVMMapOnClickListener);
            this.mboundView51.setOnClickListener(listingDetailVMCallOnClickListener);
            this.mlsUrlText.setOnClickListener(listingDetailVMMlsUrlOnClickListener);
        }
        if ((dirtyFlags & 0x620000000400000L) != 0) {
            // loadImage receives the URL together with the placeholder drawable; with no model,
            // both are null.
            MyBindingAdapter.loadImage(this.imageViewProfile, listingDetailVMProfileUrlGetValue, listingDetailVMProfilePlaceHolderGetValue);
        }
        if ((dirtyFlags & 0x604000000000000L) != 0) {
            // setTitle takes the value directly; a null title comes from a null model or field.
            this.listingDetailToolbar.setTitle(listingDetailVMToolbarTitleGetValue);
        }
        if ((dirtyFlags & 0x600000000008000L) != 0) {
            this.mapImageView.setVisibility(mapVisibility);
        }
        if ((dirtyFlags & 0x600000400000000L) != 0) {
            // The map image passes an explicit null placeholder to loadImage.
            MyBindingAdapter.loadImage(this.mapImageView, listingDetailVMMapUrlGetValue, (Drawable) null);
        }
        if ((dirtyFlags & 0x600000040000000L) != 0) {
            // The visibility here is the 0/8 value derived from premarketVisbility (bit 30).
            this.marketStatusLinearLayout.setVisibility(premarketVisibility);
        }
        if ((dirtyFlags & 0x600040000000000L) != 0) {
            TextViewBindingAdapter.setText(this.marketStatusText, listingDetailVMMarketStatusGetValue);
        }
        if ((dirtyFlags & 0x600000000000002L) != 0) {
            // Colour and text of marketStatusText sit in separate steps, so a text update keeps
            // the current colour and the reverse.
            this.marketStatusText.setTextColor(listingDetailVMPreMarketTextColorGet);
        }
        if ((dirtyFlags & 0x600080000000000L) != 0) {
            // Gets 0 or 4 from listingDetailVisibility, never 8.
            this.mboundView2.setVisibility(listingDetailVisibility);
        }
        if ((dirtyFlags & 0x600000000040000L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView26, listingDetailVMCompensationValueGetValue);
        }
        if ((dirtyFlags & 0x600000000100000L) != 0) {
            this.mboundView37.setVisibility(listingDetailVMBedBathSizeLayoutVisibilityGet);
        }
        // The bedroom row's visibility comes from bit 56, while its text (mboundView39) comes from
        // bit 10.
        if ((dirtyFlags & 0x700000000000000L) != 0) {
            this.mboundView38.setVisibility(listingDetailVMBedroomVisibilityGet);
        }
        if ((dirtyFlags & 0x600000000000400L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView39, listingDetailVMBedroomNumberGetValue);
        }
        if ((dirtyFlags & 0x610000000000000L) != 0) {
            // The divider's visibility is independent of the rows on either side; the model sets
            // each one.
            this.mboundView40.setVisibility(listingDetailVMBedBathDividerVisibilityGet);
        }
        if ((dirtyFlags & 0x600000000002000L) != 0) {
            this.mboundView41.setVisibility(listingDetailVMBathroomVisibilityGet);
        }
        if ((dirtyFlags & 0x600000000000001L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView42, listingDetailVMBathroomNumberGetValue);
        }
        if ((dirtyFlags & 0x600001000000000L) != 0) {
            this.mboundView43.setVisibility(listingDetailVMBathPropertyDividerVisibilityGet);
        }
        if ((dirtyFlags & 0x608000000000000L) != 0) {
            this.mboundView44.setVisibility(listingDetailVMPropertyVisibilityGet);
        }
        if ((dirtyFlags & 0x600000000800000L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView45, listingDetailVMSizeGetValue);
        }
        if ((dirtyFlags & 0x600000000000200L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView46, listingDetailVMPropertySizeUnitGetValue);
        }
        if ((dirtyFlags & 0x600200000000000L) != 0) {
            this.mboundView48.setVisibility(listingDetailVMOverviewVisibilityGet);
        }
        if ((dirtyFlags & 0x600000000200000L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView49, listingDetailVMDescriptionGetValue);
        }
        if ((dirtyFlags & 0x600000000020000L) != 0) {
            // convertColorToDrawable wraps the int in a new ColorDrawable each time this step
            // runs; with the default 0 the background becomes transparent.
            ViewBindingAdapter.setBackground(this.mboundView51, Converters.convertColorToDrawable(listingDetailVMDeleteBtnColorGet));
        }
        if ((dirtyFlags & 0x600000100000000L) != 0) {
            // mboundView51's text, background, visibility and listener are each written under
            // their own mask.
            TextViewBindingAdapter.setText(this.mboundView51, listingDetailVMBottomButtonTextGetValue);
        }
        if ((dirtyFlags & 0x600100000000000L) != 0) {
            this.mboundView51.setVisibility(listingDetailVMContactVisibilityGet);
        }
        if ((dirtyFlags & 0x600800000000000L) != 0) {
            // mlsIdVisibility is the 0/8 value derived from the boolean mlsIdVisibility field.
            this.mlsIdLinearLayout.setVisibility(mlsIdVisibility);
        }
        if ((dirtyFlags & 0x600000004000000L) != 0) {
            TextViewBindingAdapter.setText(this.mlsIdText, listingDetailVMMlsIdGetValue);
        }
        if ((dirtyFlags & 0x600004000000000L) != 0) {
            // mlsUrlVisibility is 0 or 8, as derived from the boolean field above.
            this.mlsUrlLinearLayout.setVisibility(mlsUrlVisibility);
        }
        if ((dirtyFlags & 0x600000000000020L) != 0) {
            TextViewBindingAdapter.setText(this.mlsUrlText, listingDetailVMMlsUrlGetValue);
        }
        if ((dirtyFlags & 0x600000000004000L) != 0) {
            // Visibility and text come from one read of neighbourhood, so a blank value hides the
            // row in the same step that empties the text.
            this.neighbourhoodLinearLayout.setVisibility(neighbourhoodVisibility);
            TextViewBindingAdapter.setText(this.neighbourhoodText, listingDetailVMNeighbourhoodGetValue);
        }
        if ((dirtyFlags & 0x600000000000008L) != 0) {
            TextViewBindingAdapter.setText(this.postedDateText, listingDetailVMListingDateGetValue);
        }
        if ((dirtyFlags & 0x600000000000040L) != 0) {
            TextViewBindingAdapter.setText(this.premarketText, listingDetailVMHitsMLSTextGetValue);
        }
        if ((dirtyFlags & 0x600010000000000L) != 0) {
            TextViewBindingAdapter.setText(this.priceSuffixTxt, listingDetailVMPriceSuffixGetValue);
        }
        if ((dirtyFlags & 0x600000080000000L) != 0) {
            // Price and suffix share one visibility value, so one cannot show without the other.
            this.priceSuffixTxt.setVisibility(listingDetailVMPriceVisibilityGet);
            this.priceTxt.setVisibility(listingDetailVMPriceVisibilityGet);
        }
        if ((dirtyFlags & 0x600000200000000L) != 0) {
            TextViewBindingAdapter.setText(this.priceTxt, listingDetailVMPriceGetValue);
        }
        if ((dirtyFlags & 0x600020000000000L) != 0) {
            this.projectedDateLinearLayout.setVisibility(listingDetailVMListingProjectedDateVisibilityGet);
        }
        if ((dirtyFlags & 0x600000000000080L) != 0) {
            TextViewBindingAdapter.setText(this.projectedDateText, listingDetailVMListingProjectedDateGetValue);
        }
        if ((dirtyFlags & 0x600000000000800L) != 0) {
            // Like neighbourhood, the row's visibility and its text come from the same
            // propertyType string.
            this.propertyTypeLinearLayout.setVisibility(propertyTypeVisibility);
            TextViewBindingAdapter.setText(this.propertyTypeText, listingDetailVMPropertyTypeGetValue);
        }
        if ((dirtyFlags & 0x600000000080000L) != 0) {
            this.publicPremarketTimeLayout.setVisibility(listingDetailVMPubPremarketTimeVisibilityGet);
        }
        if ((dirtyFlags & 0x600000000000010L) != 0) {
            TextViewBindingAdapter.setText(this.soldLeasedTag, listingDetailVMSoldLeasedTextGetValue);
        }
        if ((dirtyFlags & 0x600000002000000L) != 0) {
            // The tag's visibility is driven by bit 25, separately from its text (bit 4).
            this.soldLeasedTag.setVisibility(soldLeasedVisibility);
        }
        if ((dirtyFlags & 0x600000008000000L) != 0) {
            this.tempWithdTag.setVisibility(listingDetailVMTempWithdrawnVisibilityGet);
        }
        if ((dirtyFlags & 0x600000020000000L) != 0) {
            TextViewBindingAdapter.setText(this.textViewBrokerName, listingDetailVMFirmNameGetValue);
        }
        if ((dirtyFlags & 0x602000000000000L) != 0) {
            TextViewBindingAdapter.setText(this.textViewName, listingDetailVMNameGetValue);
        }
        if ((dirtyFlags & 0x600000000010000L) != 0) {
            // Hides or shows the container, and with it uberBtn and its overlay.
            this.uberBtnContainer.setVisibility(listingDetailVMUberVisibilityGet);
        }
        if ((dirtyFlags & 0x600002000000000L) != 0) {
            this.urlLayout.setVisibility(listingDetailVMVideoURLVisibilityGet);
        }
        if ((dirtyFlags & 0x600400000000000L) != 0) {
            TextViewBindingAdapter.setText(this.urlText, listingDetailVMVideoURLGetValue);
        }
        if ((dirtyFlags & 0x600000000000100L) != 0) {
            // yearBuiltLinearLayout takes the raw int from yearBuiltVisibility, while its text
            // comes from bit 39.
            this.yearBuiltLinearLayout.setVisibility(listingDetailVMYearBuiltVisibilityGet);
        }
        if ((dirtyFlags & 0x600008000000000L) != 0) {
            TextViewBindingAdapter.setText(this.yearBuiltText, listingDetailVMYearBuiltGetValue);
        }
    }
    /**
     * Uses the default DataBindingComponent from DataBindingUtil.
     */
    @NonNull
    public static ActivityListingDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil.inflate builds the view tree for activity_listing_detail and returns this
     * binding. root supplies layout params and, when attachToRoot is true, becomes the parent.
     */
    @NonNull
    public static ActivityListingDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityListingDetailBinding>inflate(inflater, R.layout.activity_listing_detail, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent, so the root view gets no layout params from a container.
     */
    @NonNull
    public static ActivityListingDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the layout detached, then checks it and wraps it through bind.
     */
    @NonNull
    public static ActivityListingDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_listing_detail, null, false), bindingComponent);
    }
    /**
     * Binds an existing view using the default DataBindingComponent.
     */
    @NonNull
    public static ActivityListingDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Only a root inflated from this layout carries the tag "layout/activity_listing_detail_0".
     * Any other view, including one with a null tag, makes bind throw a RuntimeException that
     * reports the tag it found.
     */
    @NonNull
    public static ActivityListingDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/activity_listing_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityListingDetailBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): listingDetailVM.bathroomNumber
        flag 1 (0x2L): listingDetailVM.preMarketTextColor
        flag 2 (0x4L): listingDetailVM.pubPremarketVisibility
        flag 3 (0x8L): listingDetailVM.listingDate
        flag 4 (0x10L): listingDetailVM.soldLeasedText
        flag 5 (0x20L): listingDetailVM.mlsUrl
        flag 6 (0x40L): listingDetailVM.hitsMLSText
        flag 7 (0x80L): listingDetailVM.listingProjectedDate
        flag 8 (0x100L): listingDetailVM.yearBuiltVisibility
        flag 9 (0x200L): listingDetailVM.propertySizeUnit
        flag 10 (0x400L): listingDetailVM.bedroomNumber
        flag 11 (0x800L): listingDetailVM.propertyType
        flag 12 (0x1000L): listingDetailVM.errorScreenVisibility
        flag 13 (0x2000L): listingDetailVM.bathroomVisibility
        flag 14 (0x4000L): listingDetailVM.neighbourhood
        flag 15 (0x8000L): listingDetailVM.mapVisibility
        flag 16 (0x10000L): listingDetailVM.uberVisibility
        flag 17 (0x20000L): listingDetailVM.deleteBtnColor
        flag 18 (0x40000L): listingDetailVM.compensationValue
        flag 19 (0x80000L): listingDetailVM.pubPremarketTimeVisibility
        flag 20 (0x100000L): listingDetailVM.bedBathSizeLayoutVisibility
        flag 21 (0x200000L): listingDetailVM.description
        flag 22 (0x400000L): listingDetailVM.profilePlaceHolder
        flag 23 (0x800000L): listingDetailVM.size
        flag 24 (0x1000000L): listingDetailVM.address
        flag 25 (0x2000000L): listingDetailVM.soldLeasedVisibility
        flag 26 (0x4000000L): listingDetailVM.mlsId
        flag 27 (0x8000000L): listingDetailVM.tempWithdrawnVisibility
        flag 28 (0x10000000L): listingDetailVM.errorMessage
        flag 29 (0x20000000L): listingDetailVM.firmName
        flag 30 (0x40000000L): listingDetailVM.premarketVisbility
        flag 31 (0x80000000L): listingDetailVM.priceVisibility
        flag 32 (0x100000000L): listingDetailVM.bottomButtonText
        flag 33 (0x200000000L): listingDetailVM.price
        flag 34 (0x400000000L): listingDetailVM.mapUrl
        flag 35 (0x800000000L): listingDetailVM.imageIndicator
        flag 36 (0x1000000000L): listingDetailVM.bathPropertyDividerVisibility
        flag 37 (0x2000000000L): listingDetailVM.videoURLVisibility
        flag 38 (0x4000000000L): listingDetailVM.mlsUrlVisibility
        flag 39 (0x8000000000L): listingDetailVM.yearBuilt
        flag 40 (0x10000000000L): listingDetailVM.priceSuffix
        flag 41 (0x20000000000L): listingDetailVM.listingProjectedDateVisibility
        flag 42 (0x40000000000L): listingDetailVM.marketStatus
        flag 43 (0x80000000000L): listingDetailVM.listingDetailVisibility
        flag 44 (0x100000000000L): listingDetailVM.contactVisibility
        flag 45 (0x200000000000L): listingDetailVM.overviewVisibility
        flag 46 (0x400000000000L): listingDetailVM.videoURL
        flag 47 (0x800000000000L): listingDetailVM.mlsIdVisibility
        flag 48 (0x1000000000000L): listingDetailVM.compensationVisibility
        flag 49 (0x2000000000000L): listingDetailVM.name
        flag 50 (0x4000000000000L): listingDetailVM.toolbarTitle
        flag 51 (0x8000000000000L): listingDetailVM.propertyVisibility
        flag 52 (0x10000000000000L): listingDetailVM.bedBathDividerVisibility
        flag 53 (0x20000000000000L): listingDetailVM.profileUrl
        flag 54 (0x40000000000000L): listingDetailVM.preMarketInvisible
        flag 55 (0x80000000000000L): listingDetailVM.publicPreMarketTimeTextColor
        flag 56 (0x100000000000000L): listingDetailVM.bedroomVisibility
        flag 57 (0x200000000000000L): listingDetailVM
        flag 58 (0x400000000000000L): null
    flag mapping end*/
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        /**
         * The model that clicks are forwarded to; setValue replaces it on each model change.
         */
        private ListingDetailViewModel value;
        /**
         * Returns this only for a non-null model, so a missing model turns into a null listener
         * rather than a forwarder with nothing to call.
         */
        public OnClickListenerImpl3 setValue(ListingDetailViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * Forwards the click and the clicked view to profileOnClick. executeBindings attaches this
         * instance only after setValue with a non-null model, so value is set whenever the view
         * can deliver a click to it.
         */
        @Override
        public void onClick(android.view.View arg0) {
            this.value.profileOnClick(arg0);
        }
    }
    /**
     * Forwards clicks from mboundView51 to callOnClick; the button's text, colour and visibility
     * come from other observables.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private ListingDetailViewModel value;
        public OnClickListenerImpl2 setValue(ListingDetailViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null here for the same reason as in OnClickListenerImpl3.
            this.value.callOnClick(arg0);
        }
    }
    /**
     * Forwards clicks on mapImageView to mapOnClick. Because the map view's visibility follows
     * mapVisibility, a GONE map cannot be clicked.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private ListingDetailViewModel value;
        public OnClickListenerImpl1 setValue(ListingDetailViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value was set by setValue with the current non-null model before this listener was
            // attached.
            this.value.mapOnClick(arg0);
        }
    }
    /**
     * Forwards clicks on mlsUrlText to mlsUrlOnClick, no matter what the URL text is at that
     * moment.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private ListingDetailViewModel value;
        public OnClickListenerImpl setValue(ListingDetailViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The clicked view is passed on so the model can read it if needed; value is non-null
            // whenever this listener is attached.
            this.value.mlsUrlOnClick(arg0);
        }
    }
}
