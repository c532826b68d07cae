/*
 * Backs the listing detail screen: it loads one listing's detail, turns it into data-binding
 * fields (visibility flags, formatted text, the image carousel list), and exposes user actions as
 * RxJava streams the screen subscribes to. getListingDetailObservable is the main path. It
 * requests the detail, fills most fields on the main thread, then chains a profile request for the
 * listing's owner and finishes with contact, address and title fields. Click handlers push values
 * into private PublishSubjects, and hide()-wrapped Observables map those values into Intents or
 * contact maps. listingDetail, accountDetails and isMyListingDetails are written by that chain and
 * read by the click handlers and trackPageView, so those calls expect a load to have emitted
 * first.
 */
package com.evneno.reblasts.ViewModel.MainScreen.Listing;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.annimon.stream.Stream;
import com.evneno.reblasts.API.ApiBuilder;
import com.evneno.reblasts.API.ListingApi;
import com.evneno.reblasts.API.MyListingApi;
import com.evneno.reblasts.API.PageViewTrackApiHelper;
import com.evneno.reblasts.ConfigurationFiles.ConfigurationManager;
import com.evneno.reblasts.ConfigurationFiles.ServiceEndpoints;
import com.evneno.reblasts.Enum.Enums;
import com.evneno.reblasts.MixPanel.MixPanelEventType;
import com.evneno.reblasts.MixPanel.MixPanelHelper;
import com.evneno.reblasts.Model.POJO.AccountDetails;
import com.evneno.reblasts.Model.POJO.Listing;
import com.evneno.reblasts.Model.POJO.ListingDetail;
import com.evneno.reblasts.Model.POJO.ServiceResult;
import com.evneno.reblasts.Model.POJO.UserInfo;
import com.evneno.reblasts.MyDataBinding.ItemBinder;
import com.evneno.reblasts.MyDataBinding.ItemBinderBase;
import com.evneno.reblasts.MyDataBinding.ReplyCommand;
import com.evneno.reblasts.R;
import com.evneno.reblasts.Util.DateTimeHelper;
import com.evneno.reblasts.Util.OptionsData;
import com.evneno.reblasts.Util.SharedPreferenceHelper;
import com.evneno.reblasts.Util.StorageHelper;
import com.evneno.reblasts.Util.UtilHelper;
import com.evneno.reblasts.View.AgentProfileActivity;
import com.evneno.reblasts.View.ImageViewerActivity;
import com.evneno.reblasts.View.ListingDetailActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

import retrofit2.Response;

/**
 * Bound fields keep their initial defaults until getListingDetailObservable's chain emits. State
 * is shared between that chain and the click handlers.
 */
public class ListingDetailViewModel {

    /**
     * Used for strings, resources and starting activities. On a failed load it is cast to
     * ListingDetailActivity, so it must be that activity whenever the error path can run.
     */
    private Context context;
    /**
     * The summary the screen was opened with. Its ListingId keys the detail, delete and page-view
     * requests; its SeoUrl feeds sharing; its PriceSuffix and displayAgentName take precedence
     * over the loaded detail.
     */
    private Listing listing;
    private ListingApi listingApi;
    private MyListingApi myListingApi;
    private PageViewTrackApiHelper trackApiHelper;
    /**
     * Assigned in the load's filter step only when the service reports success, so it stays null
     * before then. profileOnClick and the map stream read it without a null check.
     */
    public ListingDetail listingDetail;
    /**
     * Decides whether callOnClick emits a delete request or a contact request. The profile step
     * sets it to true when the signed-in account's Domain equals the owner's; nothing here sets it
     * back to false.
     */
    public boolean isMyListingDetails;
    /**
     * The listing owner's profile from the second request, read by callOnClick, the
     * contact-visibility logic and trackPageView.
     */
    private AccountDetails accountDetails;
    /**
     * Each private subject is fed by a click handler and exposed only through hide(), so
     * subscribers can listen but cannot emit.
     */
    private PublishSubject<AccountDetails> callPublishSubject = PublishSubject.create();
    private PublishSubject<ListingDetail> mapPublishSubject = PublishSubject.create();
    /**
     * Public, unlike the other subjects, because imageItemClickCommand pushes tapped cell
     * positions into it.
     */
    public PublishSubject<Integer> imageItemClickPublishSubject = PublishSubject.create();
    private PublishSubject<Intent> viewAgentProfileSubject = PublishSubject.create();
    private PublishSubject<Boolean> viewAgentFinishSubject = PublishSubject.create();
    private PublishSubject<String> deletePublishSubject = PublishSubject.create();
    public ObservableBoolean showProgressDialog = new ObservableBoolean(false);
    public final ObservableBoolean listingDetailVisibility = new ObservableBoolean(false);
    public final ObservableField<String> toolbarTitle = new ObservableField<>();
    public final ObservableField<RecyclerView.LayoutManager> layoutManager = new ObservableField<>(new LinearLayoutManager(this.context, RecyclerView.HORIZONTAL,
            false));
    public final ObservableBoolean imageSnapEnable = new ObservableBoolean(true);
    public final ObservableField<String> imageIndicator = new ObservableField<>();
    public final ObservableBoolean marketStatusVisibility = new ObservableBoolean();
    public final ObservableBoolean mlsIdVisibility = new ObservableBoolean();
    public final ObservableField<String> mlsId = new ObservableField<>();
    public final ObservableBoolean mlsUrlVisibility = new ObservableBoolean();
    public final ObservableField<String> mlsUrl = new ObservableField<>();
    public final ObservableField<String> marketStatus = new ObservableField<>();
    public final ObservableInt statusColor = new ObservableInt();
    public final ObservableBoolean soldLeasedVisibility = new ObservableBoolean(false);
    public final ObservableField<String> soldLeasedText = new ObservableField<>();
    public final ObservableField<String> propertyType = new ObservableField<>();
    public final ObservableField<String> neighbourhood = new ObservableField<>();
    public final ObservableField<String> price = new ObservableField<>();
    public final ObservableField<String> priceSuffix = new ObservableField<>();
    public final ObservableField<String> listingDate = new ObservableField<>();
    public final ObservableField<String> listingProjectedDate = new ObservableField<>();
    public final ObservableInt listingProjectedDateVisibility = new ObservableInt(View.GONE);
    public final ObservableField<String> yearBuilt = new ObservableField<>();
    public final ObservableInt yearBuiltVisibility = new ObservableInt(View.GONE);
    public final ObservableField<Spannable> address = new ObservableField<>();
    public final ObservableField<String> mapUrl = new ObservableField<>();
    public final ObservableField<String> bedroomNumber = new ObservableField<>();
    public final ObservableField<String> bathroomNumber = new ObservableField<>();
    public final ObservableInt bedroomVisibility = new ObservableInt(View.VISIBLE);
    public final ObservableInt bathroomVisibility = new ObservableInt(View.VISIBLE);
    public final ObservableField<String> size = new ObservableField<>();
    public final ObservableField<String> propertySizeUnit = new ObservableField<>();
    public final ObservableInt bedBathDividerVisibility = new ObservableInt(View.VISIBLE);
    public final ObservableInt bathPropertyDividerVisibility = new ObservableInt(View.VISIBLE);
    public final ObservableInt propertyVisibility = new ObservableInt(View.VISIBLE);
    public final ObservableField<String> description = new ObservableField<>();
    public final ObservableField<String> url = new ObservableField<>();
    public final ObservableField<String> videoURL = new ObservableField<>();
    public final ObservableInt bedBathSizeLayoutVisibility = new ObservableInt();
    public final Observable<Intent> viewAgentProfileObservable = viewAgentProfileSubject.hide();
    public final Observable<Boolean> viewAgentFinishObservable = viewAgentFinishSubject.hide();
    public final ObservableInt compensationVisibility = new ObservableInt(View.GONE);
    public final ObservableField<String> compensationValue = new ObservableField<>();
    public final ObservableInt tempWithdrawnVisibility = new ObservableInt(View.GONE);
    public final ObservableInt daysTillWithdrawnVisibility = new ObservableInt(View.GONE);
    public final ObservableField<String> daysTillWithdrawnText = new ObservableField<>();
    public final Observable<String> deleteClickObservable = deletePublishSubject.hide();
    public ObservableField<String> bottomButtonText = new ObservableField<>();
    public final ObservableField<String> profileUrl = new ObservableField<>();
    public final ObservableField<Drawable> profilePlaceHolder = new ObservableField<>();
    public final ObservableField<String> name = new ObservableField<>();
    public final ObservableField<String> firmName = new ObservableField<>();
    public final ObservableInt preMarketInvisible = new ObservableInt(View.GONE);
    public ObservableInt contactVisibility = new ObservableInt();
    public ObservableInt uberVisibility = new ObservableInt();
    public ObservableInt lyftVisibility = new ObservableInt();
    public final ObservableInt urlVisibility = new ObservableInt(View.GONE);
    public final ObservableInt videoURLVisibility = new ObservableInt(View.GONE);
    public final ObservableBoolean mapVisibility = new ObservableBoolean(true);
    public final ObservableInt overviewVisibility = new ObservableInt(View.VISIBLE);
    public final ObservableBoolean premarketVisbility = new ObservableBoolean();
    public final ObservableInt preMarketTextColor = new ObservableInt();
    public final ObservableField<String> hitsMLSText = new ObservableField<>();
    public final ObservableInt priceVisibility = new ObservableInt(View.VISIBLE);
    public final ObservableInt pubPremarketVisibility = new ObservableInt(View.GONE);
    public final ObservableInt pubPremarketTimeVisibility = new ObservableInt(View.GONE);
    public final ObservableInt publicPreMarketTimeTextColor = new ObservableInt();
    private Enums.LoginType currentLoginType;
    /**
     * Carousel source. After a load the primary image is first, a supported virtual tour link may
     * be inserted at index 0, and a single empty string is used when there is nothing else, so the
     * carousel has at least one cell.
     */
    public List<String> imageVideoUrls = new ArrayList<>();
    /**
     * The same images in the same order as the carousel, but without the video link or the empty
     * placeholder; this list is what the full-screen viewer receives.
     */
    public List<String> imageViewerUrls = new ArrayList<>();
    public final ObservableInt deleteBtnColor = new ObservableInt();

    /**
     * Bound to the image cell id; forwards the tapped position to imageItemClickPublishSubject.
     */
    public ReplyCommand<Integer> imageItemClickCommand = new ReplyCommand<>(integer -> {
        imageItemClickPublishSubject.onNext(integer);
    }, R.id.image_view_cell);

    public final ObservableInt errorScreenVisibility = new ObservableInt(View.GONE);
    public final ObservableField<String> errorMessage = new ObservableField<>();


    /**
     * Builds a new chain on each call. Taps are dropped when the loaded detail has no images;
     * otherwise the viewer intent carries the tapped index and a fresh copy of imageViewerUrls, so
     * later reloads don't alter a launched intent's list.
     */
    public final Observable<Intent> imageItemClickObservable(){
        return imageItemClickPublishSubject.hide()
                .filter(integer -> listingDetail.ListingImages.length > 0)
                .map((Integer index) -> {
                    Intent intent = new Intent(context, ImageViewerActivity.class);
                    intent.putExtra("selected index", index);
                    intent.putStringArrayListExtra("image list", new ArrayList<>(imageViewerUrls));
                    return intent;
                });
    }

    /**
     * Turns the owner's profile into a contact map that holds only the non-blank entries, keyed
     * "phone", "office" and "email". For example, a profile with a phone, no OfficeDetails and a
     * blank Email yields just the "phone" entry; if all three are absent the map is empty.
     */
    public final Observable<HashMap<String, String>> callObservable() {
        return callPublishSubject
                .hide()
                .map(accountDetails -> {
                    HashMap<String, String> phoneMap = new HashMap<>();
                    if (StringUtils.isNotBlank(accountDetails.Phone)) {
                        phoneMap.put("phone", accountDetails.Phone);
                    }
                    if (null != accountDetails.OfficeDetails && StringUtils.isNoneBlank(accountDetails.OfficeDetails.Telephone)) {
                        phoneMap.put("office", accountDetails.OfficeDetails.Telephone);
                    }
                    if (StringUtils.isNoneBlank(accountDetails.Email)) {
                        phoneMap.put("email", accountDetails.Email);
                    }
                    return phoneMap;
                });
    }

    /**
     * Builds a geo: URI that centres on the listing's coordinates with the encoded full address as
     * the label. Locale.ENGLISH keeps the decimal separator a dot, so 37.5 is never written as
     * 37,5 on devices with a comma locale.
     */
    public final Observable<Intent> mapObservable() {
        return mapPublishSubject
                .hide()
                .map(listingDetail -> {
                    String geoUri = String.format(Locale.ENGLISH, "geo:0,0?q=%f,%f(%s)", listingDetail.Latitude,
                            listingDetail.Longitude, Uri.encode(listingDetail.FullAddress));
                    return new Intent(android.content.Intent.ACTION_VIEW,
                            Uri.parse(geoUri));
                });
    }

    /**
     * Emits once per subscription, using the listing given to the constructor. It records the
     * share analytics event before building a plain-text ACTION_SEND intent with the listing's
     * SeoUrl.
     */
    public final Observable<Intent> shareObservable() {
        return Observable.just(listing)
                .doOnNext(event -> {
                    MixPanelHelper.getInstance(context).trackEvent(MixPanelEventType.ShareContentIntent, null);
                })
                .map(listing -> {
                    String uri = "Check this listing: " + listing.SeoUrl;
                    Intent textIntent = new Intent(Intent.ACTION_SEND);
                    textIntent.setType("text/plain");
                    textIntent.putExtra(Intent.EXTRA_TEXT, uri);
                    return textIntent;
                });
    }

    /**
     * Takes the listing API from the ApiBuilder singleton.
     */
    public ListingDetailViewModel(Context context, Listing listing) {
        this(context, listing,
                ApiBuilder.getInstance(context).getListingApi());
    }

    /**
     * Only the ListingApi can be supplied; the MyListingApi and the page-view helper are always
     * built from the context. The login type is read once here and later used for the premarket
     * tag and projected-date rules.
     */
    public ListingDetailViewModel(Context context, Listing listing, ListingApi listingApi) {
        this.context = context;
        this.listing = listing;
        this.listingApi = listingApi;
        this.myListingApi = ApiBuilder.getInstance(context).getMyListingApi();
        this.trackApiHelper = new PageViewTrackApiHelper(context);
        currentLoginType = Enums.LoginType.getLoginTypeFromValue(StorageHelper.getInstance().getCurrentSignInTypePreference(context));
        // Starts the public premarket time text in green; a load that shows an expiry date instead
        // switches it to the background color.
        publicPreMarketTimeTextColor.set(context.getResources().getColor(R.color.evneno_premarket_green));
    }

    /**
     * One bound button serves two roles. For the user's own listing it emits an address for delete
     * confirmation, preferring the summary's Address and falling back to the detail's Address1.
     * For other listings it emits the owner profile, and a tap before that profile loads does
     * nothing.
     */
    public void callOnClick(View view) {
        if(isMyListingDetails) {
            String address = listing.Address;
            if(TextUtils.isEmpty(address) && listingDetail != null && listingDetail.Address1 != null) {
                address = listingDetail.Address1;
            }
            deletePublishSubject.onNext(address);
        }else if (null != accountDetails) {
            callPublishSubject.onNext(accountDetails);
        }
    }

    /**
     * Pushes the current detail, which is null until a load has succeeded; mapObservable then
     * reads its coordinates and address.
     */
    public void mapOnClick(View view) {
        mapPublishSubject.onNext(listingDetail);
    }

    /**
     * Opens the owner's agent profile when the detail has an OwnerDomain. Otherwise it signals the
     * screen through viewAgentFinishSubject. It reads listingDetail directly, so it needs a
     * completed load.
     */
    public void profileOnClick(View view) {
        if (listingDetail.OwnerDomain != null && !listingDetail.OwnerDomain.isEmpty()) {
            Intent agentProfile = new Intent(context, AgentProfileActivity.class);
            agentProfile.putExtra("domain", listingDetail.OwnerDomain);
            viewAgentProfileSubject.onNext(agentProfile);
        } else {
            viewAgentFinishSubject.onNext(true);
        }
    }

    /**
     * Starts the browser directly instead of going through a stream. Any exception, such as no app
     * handling the URI, is printed and swallowed, so the tap just has no effect.
     */
    public void mlsUrlOnClick(View view) {
        if (null != listingDetail) {
            if (!TextUtils.isEmpty(listingDetail.MLSUrlFormatted)) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(listingDetail.MLSUrlFormatted));
                    context.startActivity(intent);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Pairs binding variable 6 with the image cell layout for each ImageViewModel in the carousel.
     */
    public ItemBinder<ImageViewModel> imageItemView() {
        return new ItemBinderBase<>(6, R.layout.cell_image_view);
    }

    /**
     * The progress flag is raised when this is called, but no request runs until the returned
     * Observable is subscribed. The chain is: fetch detail, fill fields, fetch owner profile, then
     * fill contact, address and title.
     */
    public final Observable<com.evneno.reblasts.Model.POJO.ListingServiceResult> getListingDetailObservable() {
        showProgressDialog.set(true);
        // The detail endpoint path is completed by appending the listing id.
        return listingApi.getListingDetail(ServiceEndpoints.mlsListingServiceRetrieveListingDetail +
                listing.ListingId)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(result -> {
                    // A failed result hides progress, shows the error screen with the service
                    // message, and is filtered out, so no profile request follows. A successful
                    // result is stored in the field before doOnNext runs.
                    if(!result.Success) {
                        showProgressDialog.set(false);
                        ((ListingDetailActivity)context).showErrorScreen(result.Message);
                    }else{
                        listingDetail = result.Data;
                    }
                    return result.Success;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(result -> {
                    // This local shadows the field but holds the same object the filter just
                    // stored; the size-unit switch below reads the field explicitly.
                    ListingDetail listingDetail = result.Data;

                    // Clearing first keeps repeated loads from appending duplicate paths.
                    if(imageVideoUrls != null) {
                        imageVideoUrls.clear();
                    }
                    // A one-element array lets the lambda record the primary path, because
                    // captured locals must be effectively final. If several images are flagged
                    // primary, the last one wins.
                    final String[] primaryImagePath = {""};
                    Stream.of(result.Data.ListingImages).forEach(value -> {
                        imageVideoUrls.add(value.Path);
                        if(value.IsPrimaryImage) {
                            primaryImagePath[0] = value.Path;
                        }
                    });

                    // The viewer list is copied before reordering, and both lists are then
                    // reordered the same way so their image order matches.
                    imageViewerUrls.clear();
                    imageViewerUrls.addAll(imageVideoUrls);
                    // Moves the primary image to the front. For example, paths [a, b, c] with c
                    // primary give position 2, and removing c then inserting it at 0 yields [c, a,
                    // b]. A primary already at 0, or no primary, leaves the order unchanged.
                    // remove(Object) drops the first equal entry, the same one the loop found.
                    if(imageVideoUrls.size() > 1) {
                        String primaryImage = primaryImagePath[0];
                        int primaryImagePostion = 0;
                        if(primaryImage.length() > 0) {
                            for(int i = 0; i < imageVideoUrls.size(); i++) {
                                if(primaryImage.equals(imageVideoUrls.get(i))) {
                                    primaryImagePostion = i;
                                    break;
                                }
                            }
                        }
                        if(primaryImagePostion > 0) {
                            String temp = imageVideoUrls.get(primaryImagePostion);
                            imageVideoUrls.remove(temp);
                            imageVideoUrls.add(0, temp);

                            imageViewerUrls.remove(temp);
                            imageViewerUrls.add(0, temp);
                        }
                    }

                    // A virtual tour link that isVideoLinkSupported accepts goes at the front of
                    // the carousel only, ahead of the primary image.
                    if(!TextUtils.isEmpty(listingDetail.VirtualTourAddress) && UtilHelper.isVideoLinkSupported(listingDetail.VirtualTourAddress)) {
                        String videoUrl = listingDetail.VirtualTourAddress;
                        imageVideoUrls.add(0, videoUrl);
                    }

                    if(imageVideoUrls.size() == 0) {
                        imageVideoUrls.add("");
                    }

                    // The indicator appears only with more than one cell. A video plus three
                    // images gives "1/4"; a single cell or the empty placeholder clears it.
                    if (imageVideoUrls.size() > 1) {
                        imageIndicator.set(1 + "/" + imageVideoUrls.size());
                    } else {
                        imageIndicator.set("");
                    }

                    setTagsVisibility(listingDetail);

                    // MLSListingId is preferred over MLSId; the row is hidden only when both are
                    // empty.
                    if(TextUtils.isEmpty(listingDetail.MLSId) && TextUtils.isEmpty(listingDetail.MLSListingId)) {
                        mlsIdVisibility.set(false);
                        mlsId.set("");
                    } else {
                        mlsIdVisibility.set(true);
                        if(!TextUtils.isEmpty(listingDetail.MLSListingId)) {
                            mlsId.set("MLS ID #: " + listingDetail.MLSListingId);
                        } else {
                            mlsId.set("MLS ID #: " + listingDetail.MLSId);
                        }
                    }

                    // The MLS link is hidden when it is empty, when the market status is unknown,
                    // or for premarket listings.
                    if(TextUtils.isEmpty(listingDetail.MLSUrlFormatted) || listingDetail.MarketStatus == null || listingDetail.MarketStatus == Enums.MarketStatuses.PreMarket) {
                        mlsUrlVisibility.set(false);
                        mlsUrl.set("");
                    } else {
                        mlsUrlVisibility.set(true);
                        mlsUrl.set(listingDetail.MLSUrlFormatted);
                    }

                    // Countdown to withdrawal for unsold listings with a positive interval. Under
                    // 48 hours it shows hours; otherwise it shows whole days by integer division,
                    // so 47 shows 47 hours and 50 shows 2 days.
                    if(listingDetail.Status != Enums.ListingStatuses.Sold && listingDetail.MLSPremarketIntervalHours > 0) {
                        daysTillWithdrawnVisibility.set(View.VISIBLE);
                        if(listingDetail.MLSPremarketIntervalHours < 48) {
                            daysTillWithdrawnText.set(listingDetail.MLSPremarketIntervalHours + " " + context.getString(R.string.hours_till_withdrawn_text));
                        } else {
                            int days = listingDetail.MLSPremarketIntervalHours/24;
                            daysTillWithdrawnText.set(days + " " + context.getString(R.string.days_till_withdrawn_text));
                        }
                    } else {
                        daysTillWithdrawnVisibility.set(View.GONE);
                    }

                    // Unit codes 0, 1 and 2 select the square feet, square metres and acres
                    // labels; any other code shows the NA string.
                    switch (ListingDetailViewModel.this.listingDetail.InteriorSizeUnit) {
                        case 0:
                            propertySizeUnit.set(context.getString(R.string.sqft_approx_list_details));
                            break;
                        case 1:
                            propertySizeUnit.set(context.getString(R.string.sqm_approx_list_details));
                            break;
                        case 2:
                            propertySizeUnit.set(context.getString(R.string.acres_approx_list_details));
                            break;
                        default:
                            propertySizeUnit.set(context.getString(R.string.NA));
                            break;
                    }

                    // Shows the time-zoned ListingDateTime; if formatting throws, the raw
                    // ListingDate string is shown instead.
                    try {
                        listingDate.set(DateTimeHelper.getFormattedTimeZonedDate(listingDetail.ListingDateTime));
                    } catch (Exception x) {
                        listingDate.set(listingDetail.ListingDate);
                        Log.d("Exception: ", x.getLocalizedMessage());
                    }

                    // The projected active date appears only when all of these hold: an expiration
                    // date exists, the listing is not a public premarket listing, its MLS group is
                    // BayEast or CCAR, and the user signed in as BAYEAST or CCAR. A formatting
                    // failure falls back to the raw date.
                    if(!TextUtils.isEmpty(listingDetail.ExpirationDate) && !listingDetail.isPublicPreMarketListing() && listingDetail.MLSGroupType_2 != null && (listingDetail.MLSGroupType_2 == Enums.MLSGroupType.BayEast || listingDetail.MLSGroupType_2 == Enums.MLSGroupType.CCAR) && (currentLoginType == Enums.LoginType.BAYEAST || currentLoginType == Enums.LoginType.CCAR)) {
                        try {
                            listingProjectedDate.set(context.getString(R.string.projected_active_date_listing_details) + " " + DateTimeHelper.getFormattedTimeZonedSimpleDate(listingDetail.ExpirationDate));
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            listingProjectedDate.set(listingDetail.ExpirationDate);
                        }
                        listingProjectedDateVisibility.set(View.VISIBLE);
                    } else {
                        listingProjectedDateVisibility.set(View.GONE);
                    }

                    // A year of "0" is treated as unknown and hides the row.
                    if(!TextUtils.isEmpty(listingDetail.YearBuilt) && !listingDetail.YearBuilt.equals("0")) {
                        yearBuilt.set(context.getString(R.string.year_built_listing_details) + " " + listingDetail.YearBuilt);
                        yearBuiltVisibility.set(View.VISIBLE);
                    } else {
                        yearBuiltVisibility.set(View.GONE);
                    }

                    propertyType.set(listingDetail.PropertyType);
                    String listingPrice = listingDetail.Price;

                    // The login type is read from storage again here; it selects the OptionsData
                    // used for currency and compensation lookups.
                    Enums.LoginType loginType = Enums.LoginType.getLoginTypeFromValue(StorageHelper.getInstance().getCurrentSignInTypePreference(context));
                    OptionsData optionsData = OptionsData.getInstance(loginType);

                    // A resolved currency label is appended after a space; an unknown CurrencyId
                    // leaves the price as sent.
                    if (listingDetail.CurrencyId != null) {
                        String priceCurrency = optionsData.currencyTypeForId(listingDetail.CurrencyId);
                        if (priceCurrency != null) {
                            listingPrice = listingDetail.Price + " " + priceCurrency;
                        }
                    }
                    price.set(listingPrice);

                    // Whenever the summary's suffix is non-null it wins, even when empty, in which
                    // case the suffix becomes ""; only a null summary suffix falls back to the
                    // detail's.
                    if (listing != null && listing.PriceSuffix != null) {
                        String _listingPriceSuffix = TextUtils.isEmpty(listing.PriceSuffix) ? "" : listing.PriceSuffix;
                        priceSuffix.set(_listingPriceSuffix);
                    } else {
                        String _listingPriceSuffix = TextUtils.isEmpty(listingDetail.PriceSuffix) ? "" : listingDetail.PriceSuffix;
                        priceSuffix.set(_listingPriceSuffix);
                    }
                    neighbourhood.set(listingDetail.Neighborhood);

                    // Zero bedrooms hides the count; the number is set only when shown, so a
                    // hidden row keeps any earlier text.
                    if (listingDetail.NumberOfBedrooms == 0) {
                        bedroomVisibility.set(View.GONE);
                    } else {
                        bedroomVisibility.set(View.VISIBLE);
                        bedroomNumber.set(String.valueOf(listingDetail.NumberOfBedrooms));
                    }

                    // Bathrooms are a float and may be fractional, so the value is passed through
                    // doubleAsTruncatedString for display.
                    if (listingDetail.NumberOfBathrooms == 0d) {
                        bathroomVisibility.set(View.GONE);
                    } else {
                        bathroomVisibility.set(View.VISIBLE);
                        float bathroom = listingDetail.NumberOfBathrooms;
                        bathroomNumber.set(String.valueOf(UtilHelper.doubleAsTruncatedString(bathroom)));
                    }

                    // With non-negative counts, the bed/bath divider shows only when both bedrooms
                    // and bathrooms are nonzero.
                    if ((listingDetail.NumberOfBathrooms > 0.0f && listingDetail.NumberOfBedrooms == 0) || (listingDetail.NumberOfBathrooms == 0.0f && listingDetail.NumberOfBedrooms > 0) || (listingDetail.NumberOfBathrooms == 0.0f && listingDetail.NumberOfBedrooms == 0)) {
                        bedBathDividerVisibility.set(View.GONE);
                    } else {
                        bedBathDividerVisibility.set(View.VISIBLE);
                    }

                    // Bathroom visibility is only ever VISIBLE or GONE here, so this divider shows
                    // exactly when the size is positive and the bathroom count is shown.
                    if ((listingDetail.InteriorSize > 0 && bathroomVisibility.get() == View.GONE) || (listingDetail.InteriorSize <= 0 && bathroomVisibility.get() == View.VISIBLE) || (listingDetail.InteriorSize <= 0 && bathroomVisibility.get() == View.GONE)) {
                        bathPropertyDividerVisibility.set(View.GONE);
                    } else {
                        bathPropertyDividerVisibility.set(View.VISIBLE);
                    }

                    // Overrides the rule above so that a divider still separates bedrooms from
                    // size when there is no bathroom count between them.
                    if (listingDetail.InteriorSize > 0 && listingDetail.NumberOfBedrooms > 0 && listingDetail.NumberOfBathrooms <= 0.0f) {
                        bathPropertyDividerVisibility.set(View.VISIBLE);
                    }

                    // A size of 0 hides the size cell; any other value is shown as sent.
                    if (listingDetail.InteriorSize == 0) {
                        propertyVisibility.set(View.GONE);
                    } else {
                        propertyVisibility.set(View.VISIBLE);
                        size.set(String.valueOf(listingDetail.InteriorSize));
                    }

                    if (!TextUtils.isEmpty(listingDetail.Description)) {
                        overviewVisibility.set(View.VISIBLE);
                        description.set(listingDetail.Description);
                    } else {
                        overviewVisibility.set(View.GONE);
                    }

                    // The map preview is shown only when neither coordinate is 0.
                    if (listingDetail.Latitude != 0.0f && listingDetail.Longitude != 0.0f) {
                        mapVisibility.set(true);
                        // prepare image
                        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
                        int width = metrics.widthPixels;
                        // The height is 100dp converted to pixels, so a 480 dpi screen gives 300
                        // px; the width is the full screen width.
                        int height = (100 * metrics.densityDpi) / 160;
                        int zoom = 15;
                        // Reads the maps API key from the app manifest's meta-data.
                        // getApplicationInfo can throw a checked exception, which the RxJava
                        // consumer passes downstream as an error.
                        ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                        Bundle bundle = ai.metaData;
                        String myApiKey = bundle.getString("com.google.android.geo.API_KEY");
                        // Builds a roadmap Static Maps image URL centred on the listing with a
                        // mid-size red marker, at zoom 15 and the computed pixel size.
                        String image = "https://maps.googleapis.com/maps/api/staticmap?center=" + listingDetail.Latitude + "," + listingDetail.Longitude + "&markers=size:mid%7Ccolor:red%7C" + listingDetail.Latitude + "," + listingDetail.Longitude + "&zoom=" + zoom + "&size=" + width + "x" + height + "&maptype=roadmap&key=" + myApiKey;
                        mapUrl.set(image);
                    } else {
                        mapVisibility.set(false);
                    }


                    // The whole bed/bath/size row is hidden only when all three values are zero.
                    if (listingDetail.NumberOfBathrooms == 0d && listingDetail.NumberOfBedrooms == 0 && listingDetail.InteriorSize == 0) {
                        bedBathSizeLayoutVisibility.set(View.GONE);
                    } else {
                        bedBathSizeLayoutVisibility.set(View.VISIBLE);
                    }

                    // This row uses the raw MLSUrl, while the MLS link and mlsUrlOnClick use
                    // MLSUrlFormatted.
                    if (listingDetail.MLSUrl != null && !listingDetail.MLSUrl.isEmpty()) {
                        url.set(listingDetail.MLSUrl);
                        urlVisibility.set(View.VISIBLE);
                    } else {
                        urlVisibility.set(View.GONE);
                    }

                    // The video URL row is always hidden
                    videoURLVisibility.set(View.GONE);

                    // The owner image and firm are set only when present, so empty values leave
                    // the fields as they were.
                    if (listingDetail.OwnerProfileImageUrl != null && !listingDetail.OwnerProfileImageUrl.isEmpty()) {
                        profileUrl.set(listingDetail.OwnerProfileImageUrl);
                    }
                    if (listingDetail.OwnerFirm != null && !listingDetail.OwnerFirm.isEmpty()) {
                        firmName.set(listingDetail.OwnerFirm);
                    }

                    // The agent name from the summary listing is a first value; the owner
                    // profile's name replaces it once the second request returns.
                    if (!TextUtils.isEmpty(listing.displayAgentName())) {
                        name.set(listing.displayAgentName());
                    }

                    // With a CompensationCurrencyId, the amount is comma-formatted when
                    // parseToCommasNumberString returns a value, then prefixed with "$" and
                    // followed by the currency code if there is one. Without a currency id it is a
                    // percentage, so "2.5" becomes "2.5%".
                    if(!TextUtils.isEmpty(listingDetail.CompensationAmount)) {
                        compensationVisibility.set(View.VISIBLE);
                        String compensationValueText = listingDetail.CompensationAmount;
                        if(listingDetail.CompensationCurrencyId != null) {
                            String compValue = UtilHelper.parseToCommasNumberString(compensationValueText);
                            if(compValue != null) {
                                compensationValueText = compValue;
                            }
                            compensationValueText = "$" + compensationValueText + (TextUtils.isEmpty(listingDetail.CompensationCurrencyCode) ? "" : " " + listingDetail.CompensationCurrencyCode);
                        } else {
                            compensationValueText = compensationValueText + "%";
                        }
                        // Finds the option key whose value equals CompensationType and appends it
                        // in parentheses. If several keys share that value, HashMap iteration
                        // order decides which one is used.
                        if(listingDetail.CompensationType != null && !listingDetail.CompensationType.isEmpty()) {
                            HashMap<String, String> compensationMap = optionsData.getCompensationTypeOptions();
                            if (compensationMap.containsValue(listingDetail.CompensationType)) {
                                for (String compType : compensationMap.keySet()) {
                                    if (compensationMap.get(compType).equals(listingDetail.CompensationType)) {
                                        compensationValueText = compensationValueText + " (" + compType + ")";
                                        break;
                                    }
                                }
                            }
                        }

                        // BAREIS users see the label "Commission"; every other login type sees
                        // "Compensation".
                        if(loginType != null && loginType == Enums.LoginType.BAREIS) {
                            compensationValue.set("Commission: " + compensationValueText);
                        } else {
                            compensationValue.set("Compensation: " + compensationValueText);
                        }
                    } else {
                        compensationVisibility.set(View.GONE);
                    }


                    // Public premarket listings replace the premarket badge with their own
                    // section. A nonzero HoursToExpiry on an unsold listing shows a countdown.
                    // Otherwise an expiration date shows "Expiry date" or "Expired on" depending
                    // on IsActive, in the background color. Sold listings hide the time row.
                    if (listingDetail.isPublicPreMarketListing()) {
                        premarketVisbility.set(false);
                        pubPremarketVisibility.set(View.VISIBLE);
                        if(listingDetail.HoursToExpiry != 0 && listingDetail.Status != Enums.ListingStatuses.Sold) {
                            pubPremarketTimeVisibility.set(View.VISIBLE);
                            hitsMLSText.set(context.getString(R.string.listed_on_mls) + UtilHelper.getFormattedPremarketTimeDetails(listingDetail.HoursToExpiry, context));
                        } else if(!TextUtils.isEmpty(listingDetail.ExpirationDate) && listingDetail.Status != Enums.ListingStatuses.Sold) {
                            pubPremarketTimeVisibility.set(View.VISIBLE);

                            try {
                                hitsMLSText.set((listingDetail.IsActive ? "Expiry date : " : "Expired on : ") + UtilHelper.getFormattedDateForListing(listingDetail.ExpirationDate));
                            } catch (Exception e) {
                                e.printStackTrace();
                                pubPremarketTimeVisibility.set(View.GONE);
                            }
                            publicPreMarketTimeTextColor.set(context.getResources().getColor(R.color.background));
                        } else {
                            pubPremarketTimeVisibility.set(View.GONE);
                        }


                        // An unapproved professional viewing an unsold public premarket listing
                        // gets a restricted view: contact, links, map, overview and price are
                        // hidden, the indicator is cleared, and the title shows the full address.
                        if (StorageHelper.getInstance().getUserRoles(context).contains(Enums.UserRoles.unapprovedProfessional.getRoleValue()) && listingDetail.Status != Enums.ListingStatuses.Sold) {
                            preMarketInvisible.set(View.VISIBLE);
                            contactVisibility.set(View.GONE);
                            urlVisibility.set(View.GONE);
                            videoURLVisibility.set(View.GONE);
                            mapVisibility.set(false);
                            overviewVisibility.set(View.GONE);
                            priceVisibility.set(View.GONE);
                            imageIndicator.set("");
                            toolbarTitle.set(listingDetail.FullAddress);
                        }
                    }

                }).flatMap((ServiceResult<ListingDetail> result) -> {
                    Map<String, String> details = new HashMap<>();
                    details.put("Domain", result.Data.OwnerDomain);
                    Map<String, Map> map = new HashMap<>();
                    map.put("details", details);
                    return listingApi.getProfileInfo(ServiceEndpoints.userInfoServiceGetProfileInfo, map);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(accountDetailsServiceResult -> {
                    // Progress is cleared only here, once both requests have succeeded.
                    showProgressDialog.set(false);
                    accountDetails = accountDetailsServiceResult.GetProfileInfoResult.Data;
                    name.set(accountDetails.name());
                    // The listing counts as the user's own when the stored account's Domain is
                    // non-empty and equals the owner's domain.
                    if (!isMyListingDetails) {
                        AccountDetails currentAccount = StorageHelper.getInstance().getAccountDetails(context);
                        if (!TextUtils.isEmpty(currentAccount.Domain) && !TextUtils.isEmpty(listingDetail.OwnerDomain) && currentAccount.Domain.equals(listingDetail.OwnerDomain)) {
                            isMyListingDetails = true;
                        }
                    }
                    if(!isMyListingDetails) {
                        // For other people's listings, contact is offered only with a phone or
                        // office phone; an email alone does not show the button. Own listings
                        // always show it, since there it triggers delete.
                        if(StringUtils.isNotBlank(accountDetails.Phone) || (null != accountDetails.OfficeDetails && StringUtils.isNoneBlank(accountDetails.OfficeDetails.Telephone))) {
                            contactVisibility.set(View.VISIBLE);
                        } else {
                            contactVisibility.set(View.GONE);
                        }
                    }else {
                        contactVisibility.set(View.VISIBLE);
                    }
                    UserInfo userInfo = SharedPreferenceHelper.getUserInfo(context);
                    String address = listingDetail.FullAddress;
                    String hiddenAddressConcatText = context.getString(R.string.hidden_address_concat_text);

                    // The owner viewing their own hidden-address listing sees the hidden label
                    // above the full address and a normal title.
                    if (userInfo != null && userInfo.UserId != null && accountDetails != null && accountDetails.UserId != null && userInfo.UserId.equals(accountDetails.UserId) && listingDetail.HideAddress) {
                        address = context.getString(R.string.hidden_address_concat_text) + "\n" + listingDetail.FullAddress;
                        configListingTitle(true);
                    } else if (listingDetail.HideAddress) {
                        String hiddenAddress = listingDetail.FullAddress.trim().replace(listingDetail.Address1.trim(), "");
                        address = hiddenAddressConcatText + "\n" + (hiddenAddress.startsWith(",") ? hiddenAddress.substring(1, hiddenAddress.length()) : hiddenAddress);
                        configListingTitle(false);
                    } else {
                        configListingTitle(true);
                    }

                    // Runs after configListingTitle so that, for the restricted view, the full
                    // address overrides whatever title was chosen above.
                    if (StorageHelper.getInstance().getUserRoles(context).contains(Enums.UserRoles.unapprovedProfessional.getRoleValue()) && listingDetail.Status != Enums.ListingStatuses.Sold) {
                        toolbarTitle.set(listingDetail.FullAddress);
                    }

                    Spannable wordtoSpan = new SpannableString(address);
                    // When the label is present it is colored with the app's configured
                    // hidden-address color; a null result from the helper falls back to plain text
                    // below.
                    if (address.contains(hiddenAddressConcatText)) {
                        int color = UtilHelper.getHiddenAddressColor(ConfigurationManager.app);
                        wordtoSpan = UtilHelper.getColoredSpannableString(address, context.getString(R.string.hidden_address_concat_text), context.getResources().getColor(color));
                    }

                    if (wordtoSpan != null) {
                        ListingDetailViewModel.this.address.set(wordtoSpan);
                    } else {
                        ListingDetailViewModel.this.address.set(new SpannableString(address));
                    }

                    // The detail section becomes visible only after both requests have succeeded.
                    listingDetailVisibility.set(true);
                });
    }

    /**
     * The sold check reads the field, while the premarket and withdrawn checks read the parameter;
     * the load passes in the same object, so both refer to the same detail.
     */
    public void setTagsVisibility(ListingDetail listingDetail) {

        if (this.listingDetail.Status== Enums.ListingStatuses.Sold) {
            soldLeasedVisibility.set(true);
            // A sold listing shows "Leased" when its TransactionType equals the numeric value of
            // the Lease transaction type; every other type shows "Sold".
            if (this.listingDetail.TransactionType == Integer.parseInt(Enums.ListingTransactionType.Lease.getValue())) {
                soldLeasedText.set(context.getString(R.string.leased_text));
            } else {
                soldLeasedText.set(context.getString(R.string.sold_text));
            }
        } else {
            soldLeasedVisibility.set(false);
        }

        // Both badges are reset before the check. A premarket listing gets the label if it is
        // unsold, or if it is sold but isPremarketForSoldViewable allows it for the current login
        // type.
        premarketVisbility.set(false);
        marketStatusVisibility.set(false);
        if((listingDetail.MarketStatus == Enums.MarketStatuses.PreMarket && listingDetail.Status != Enums.ListingStatuses.Sold)
                || (listingDetail.MarketStatus == Enums.MarketStatuses.PreMarket && listingDetail.isPremarketForSoldViewable(currentLoginType))) {
            displayPreMarketLabel(listingDetail);
        }

        // "Temporarily withdrawn" means the status is Active but the IsActive flag is false.
        if(listingDetail.Status == Enums.ListingStatuses.Active && !listingDetail.IsActive) {
            tempWithdrawnVisibility.set(View.VISIBLE);
        } else {
            tempWithdrawnVisibility.set(View.GONE);
        }
    }

    /**
     * Shows the market status badge with the detail's premarket text, in the color UtilHelper
     * picks for the listing's MLS group.
     */
    private void displayPreMarketLabel(ListingDetail listingDetail) {
        marketStatusVisibility.set(true);
        premarketVisbility.set(true);
        marketStatus.set(listingDetail.premarketDisplayString());
        preMarketTextColor.set(context.getResources().getColor(UtilHelper.getPreMarketTextColor(listingDetail.MLSGroupType_2)));
    }

    /**
     * Returns null rather than an Observable until both the detail and the owner profile have
     * loaded, so callers must check before subscribing. It tracks the page view with the owner's
     * WebsiteId and the summary's ListingId.
     */
    public Observable<Response<Void>> trackPageView(int PageType) {

        return (accountDetails != null && listingDetail != null) ?
                trackApiHelper.trackPageView(PageType,
                        accountDetails.WebsiteId, listing.ListingId)
                : null;
    }

    /**
     * The local map shadows the listing field, hence this.listing. The request body is {"listing":
     * {"ID": listing id as text}}. Nothing is sent until subscription, and the analytics event is
     * recorded only for a successful result.
     */
    public Observable getDeleteListingObservable() {
        Map<String, String> listing = new HashMap<>();
        listing.put("ID", this.listing.ListingId + "");
        Map<String, Map> request = new HashMap<>();
        request.put("listing", listing);
        return myListingApi.deleteListing(ServiceEndpoints.listingServiceDeleteListing, request).doOnNext(result -> {
            if (result.Success) {
                MixPanelHelper.getInstance(context).trackEvent(MixPanelEventType.DeleteListing, null);
            }
        });
    }

    /**
     * Does nothing before a detail has loaded. Otherwise it shows Address1 as the title, or the
     * hidden-address string when show is false.
     */
    private void configListingTitle(boolean show) {
        if (listingDetail != null) {
            if (show) {
                toolbarTitle.set(listingDetail.Address1);
            } else {
                toolbarTitle.set(context.getString(R.string.hidden_address_text));
            }
        }
    }
}
