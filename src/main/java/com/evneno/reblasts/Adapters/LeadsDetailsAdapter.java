/*
 * Displays one referral as a scrollable detail screen: a single header row that describes the lead
 * and holds the action controls, followed by one row per agent response. The constructor captures
 * the referral, the stored user, roles and login type once, and works out whether the viewer sent
 * the referral. Binding the header decides which controls appear (respond form, edit or delete
 * response, accept/decline, cancel, claim) from status, type, ownership and role. The flag
 * isResponseFieldShown is written by the response-form helpers and read when accept/decline are
 * hidden, so the order of these calls inside the header bind matters. User actions go to the
 * LeadDetailsClickListeners callbacks; avatar and name taps open AgentProfileActivity, and some
 * clicks are also sent to Mixpanel.
 */
package com.evneno.reblasts.Adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.BlurMaskFilter;
import android.net.Uri;
import android.os.Build;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.evneno.reblasts.Enum.Enums;
import com.evneno.reblasts.EventListeners.LeadDetailsClickListeners;
import com.evneno.reblasts.MixPanel.MixPanelConstants;
import com.evneno.reblasts.MixPanel.MixPanelEventType;
import com.evneno.reblasts.MixPanel.MixPanelHelper;
import com.evneno.reblasts.Model.POJO.ReferralDetail;
import com.evneno.reblasts.Model.POJO.UserInfo;
import com.evneno.reblasts.R;
import com.evneno.reblasts.Util.CustomizedView.FontAwesomeRegulatTextView;
import com.evneno.reblasts.Util.CustomizedView.FontAwesomeTextView;
import com.evneno.reblasts.Util.DateTimeHelper;
import com.evneno.reblasts.Util.LogglyHelper;
import com.evneno.reblasts.Util.OptionsData;
import com.evneno.reblasts.Util.SharedPreferenceHelper;
import com.evneno.reblasts.Util.StorageHelper;
import com.evneno.reblasts.Util.ToastHelper;
import com.evneno.reblasts.Util.UtilHelper;
import com.evneno.reblasts.View.AgentProfileActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Adapter position 0 is the header and positions 1 to n map to responderList index position - 1,
 * so the item count is the responder count plus one.
 */
public class LeadsDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type returned by getItemViewType for position 0 and used by onCreateViewHolder to
     * inflate the header layout.
     */
    private static final int TYPE_HEADER = 0;
    /**
     * View type for every position after 0, inflating one responder row.
     */
    private static final int TYPE_ITEM = 1;
    /**
     * Used for inflation, resources, Glide and starting activities; the respond click handlers
     * cast it to AppCompatActivity, so it must be one when those buttons can be tapped.
     */
    Context context;
    private ReferralDetail referral;
    private List<ReferralDetail.UserResponse> responderList;
    private LeadDetailsClickListeners clickListeners;
    /**
     * True when the referral's sender id matches the stored user id; gates client details, the
     * cancel button and the hiding of the respond form.
     */
    private boolean isReferralMine = false;
    /**
     * Viewer id passed in by the caller; compared with ReceiverUserId to let an awarded receiver
     * see client details.
     */
    private UUID userId;
    /**
     * Set to true whenever the response form is shown, and read by setStateOfAcceptDeclineLayout
     * so hiding accept/decline does not also collapse a form that is in use.
     */
    private boolean isResponseFieldShown = false;
    /**
     * Alpha for enabled buttons; disabledAlpha below dims buttons that cannot be tapped yet.
     */
    private float enabledAlpha = 1f;
    private float disabledAlpha = 0.7f;
    /**
     * String resource id for the respond button label. The constructor sets it only when no
     * response message exists; the edit click switches it to the update label and the blocked path
     * switches it to the upgrade label.
     */
    private int respondBtnTitle;
    private List<String> userRoles;
    /**
     * Stored user whose UserId is searched for among the responses to leave the viewer's own reply
     * out of the displayed response count.
     */
    private UserInfo loggedInUser;
    /**
     * Banner text and the part of it that becomes clickable; both are resolved once here instead
     * of on every header bind.
     */
    private String infoText;
    private String learnMoreText;
    /**
     * Set from the stored sign-in type; it changes the client section title. It stays false if
     * reading or mapping the preference throws.
     */
    private boolean isLoggedInAsMiamiUser = false;

    /**
     * The referral must be non-null because its fields are read straight away; the stored user
     * info is read from both StorageHelper and SharedPreferenceHelper.
     */
    public LeadsDetailsAdapter(Context context, LeadDetailsClickListeners clickListeners, ReferralDetail referral, UUID loggedInUserId) {
        this.context = context;
        this.referral = referral;
        this.clickListeners = clickListeners;
        this.userId = loggedInUserId;
        userRoles = StorageHelper.getInstance().getUserRoles(context);
        loggedInUser = StorageHelper.getInstance().getUserInfo(context);

        // Any failure reading or converting the sign-in preference is printed and ignored, leaving
        // the login flag false.
        try {
            String senderSignInType = StorageHelper.getInstance().getCurrentSignInTypePreference(context);
            isLoggedInAsMiamiUser = Enums.LoginType.getLoginTypeFromValue(senderSignInType) == Enums.LoginType.MIAMI;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A null or empty response list is replaced by a new empty list, so getItemCount returns 1
        // and only the header is shown.
        if (referral.Responses != null && referral.Responses.size() > 0) {
            this.responderList = referral.Responses;
        } else {
            this.responderList = new ArrayList<>();
        }

        // Ownership comes from SharedPreferenceHelper's user, not the loggedInUserId argument, and
        // needs a non-null SenderUserId before equals is called.
        if (referral.SenderUserId != null && referral.SenderUserId.equals(SharedPreferenceHelper.getUserInfo(context).UserId)) {
            isReferralMine = true;
        }

        // With no saved response the button reads as a first response; when a response exists the
        // label is set later by the edit flow.
        if (TextUtils.isEmpty(referral.ResponseMessage)) {
            respondBtnTitle = R.string.respond_btn_referral_details;
        }

        // These strings feed UtilHelper.clickableSpannableString each time the header binds.
        infoText = context.getString(R.string.instant_referral_text);
        learnMoreText = context.getString(R.string.learn_more_text);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
        // The type comes from getItemViewType, so only 0 or 1 is expected; any other value throws
        // instead of returning a null holder.
        if (type == TYPE_ITEM) {
            View view = LayoutInflater.from(context).inflate(R.layout.cell_leads_detail_respondent, parent, false);
            return new ResponderItem(view);
        } else if (type == TYPE_HEADER) {
            View view = LayoutInflater.from(context).inflate(R.layout.leads_detail_header, parent, false);
            return new DetailsHeader(view);
        }
        throw new RuntimeException("there is no type that matches the type " + type + " + make sure you're using types correctly");
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Responder rows are bound from responderList; the header branch below reads the referral
        // directly.
        if (holder instanceof ResponderItem) {

            ResponderItem responderItem = (ResponderItem) holder;
            // Shift by one for the header, e.g. adapter position 3 reads responderList index 2.
            ReferralDetail.UserResponse userResponse = responderList.get(position - 1);
            // The avatar URL is built from the responder's website id; unlike the header avatar,
            // no placeholder is applied.
            String profileUrl = UtilHelper.getAgentProfileUrl(userResponse.WebsiteId);
            Glide.with(context).load(profileUrl).into(responderItem.respondentImageView);
            responderItem.respondentNameTv.setText(userResponse.getName());
            // A literal "null" string (any case) is treated the same as a missing firm name and
            // hides the company line.
            if (!TextUtils.isEmpty(userResponse.FirmName) && !userResponse.FirmName.equalsIgnoreCase("null")) {
                responderItem.companyTv.setVisibility(View.VISIBLE);
                responderItem.companyTv.setText(userResponse.FirmName);
            } else {
                responderItem.companyTv.setVisibility(View.GONE);
            }

            // Builds "City - time", "City" or just the relative time, depending on which parts
            // exist; with neither, the line is hidden.
            StringBuilder dateAndLocationBuilder = new StringBuilder();
            if (!TextUtils.isEmpty(userResponse.City) && !userResponse.City.equalsIgnoreCase("null")) {
                dateAndLocationBuilder.append(userResponse.City);
            }

            // Only the wrapped date is null-checked, so DateUpdated itself must be non-null here.
            if (userResponse.DateUpdated.getDate() != null) {
                // The separator goes in only when a city was already appended, e.g. city "Austin"
                // plus a time gives "Austin - " followed by that time.
                dateAndLocationBuilder.append(dateAndLocationBuilder.length() == 0 ? DateTimeHelper.getSimplifiedPrettyTime(userResponse.DateUpdated.getDate()) :
                        " - " + DateTimeHelper.getSimplifiedPrettyTime(userResponse.DateUpdated.getDate()));
            }

            if (dateAndLocationBuilder.length() > 0) {
                responderItem.locationDateTextView.setText(dateAndLocationBuilder.toString());
                responderItem.locationDateTextView.setVisibility(View.VISIBLE);
            } else {
                responderItem.locationDateTextView.setVisibility(View.GONE);
            }


            responderItem.messageTv.setText(userResponse.Message);

            // The callback gets the responder list index, not the adapter position, captured at
            // bind time.
            responderItem.selectBtn.setOnClickListener((view -> clickListeners.selectResponseClick(view, position - 1)));

            // Both avatar and name open the responder's profile by domain; an empty domain only
            // logs a warning.
            responderItem.respondentImageView.setOnClickListener((view -> openRespondentAgentProfile(userResponse.Domain)));
            responderItem.respondentNameTv.setOnClickListener((view -> openRespondentAgentProfile(userResponse.Domain)));

        } else if (holder instanceof DetailsHeader) {
            // The header is rebuilt completely from referral on each bind, setting visibility for
            // each section.
            final DetailsHeader detailsHeader = (DetailsHeader) holder;

            // Setup the Profile Section
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.ic_profile_place_holder) // Placeholder image to use while loading
                    .centerInside();
            // Sender avatar shows the placeholder drawable while loading and is centered inside
            // the rounded view.
            String senderAvatarUrl = UtilHelper.getAgentProfileUrl(referral.SenderWebsiteId);
            Glide.with(context).load(senderAvatarUrl).apply(options).into(detailsHeader.roundedImageView);
            detailsHeader.roundedImageView.setOnClickListener((view -> openRespondentAgentProfile(referral.SenderDomain)));
            // When the viewer may respond, the sender's real name is shown and tapping it opens
            // the sender profile; otherwise the name is replaced.
            if (referral.CanRespondToReferral) {
                detailsHeader.titleTextView.setOnClickListener((view -> openRespondentAgentProfile(referral.SenderDomain)));
                detailsHeader.titleTextView.setText(referral.getSenderName());
            } else {
                // Show a blurred placeholder name instead of the sender's name
                detailsHeader.titleTextView.setText("  Jason Smith  ");
                // BlurMaskFilter is not applied under hardware acceleration, so the view is moved
                // to a software layer first; the SDK check keeps setLayerType off older releases.
                if (Build.VERSION.SDK_INT >= 11) {
                    detailsHeader.titleTextView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                }
                // Blur radius scales with text size, e.g. 42px text gives a 14px radius.
                float radius = detailsHeader.titleTextView.getTextSize() / 3;

                BlurMaskFilter filter = new BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL);
                detailsHeader.titleTextView.getPaint().setMaskFilter(filter);
            }

            // Commercial referrals take a fixed title over the type name; an empty result keeps
            // the type view's space but hides it.
            String referralTypeString = referral.IsCommercial ? context.getString(R.string.commercial_referral_title) : UtilHelper.getReferralTypeName(referral.ReferralType);
            detailsHeader.typeTextView.setText(referralTypeString);
            detailsHeader.typeTextView.setVisibility(TextUtils.isEmpty(referralTypeString) ? View.INVISIBLE : View.VISIBLE);
            // Group details are hidden for OneToOne referrals and shown for every other type.
            if (referral.ReferralType == Enums.ReferralType.OneToOne) {
                detailsHeader.groupLayout.setVisibility(View.GONE);
            } else {
                detailsHeader.groupLayout.setVisibility(View.VISIBLE);
            }
            // Info Banner
            SpannableString clickableText = UtilHelper.clickableSpannableString(infoText, learnMoreText, new UtilHelper.LambdaInterface() {
                @Override
                public Void doSomething() {
                    ToastHelper.makeToast(context,"Learn More!");
                    return null;
                }
            });
            // Tapping the learn-more part inside the banner shows a toast; LinkMovementMethod is
            // needed for the ClickableSpan to receive taps.
            detailsHeader.instantInfoText.setText(clickableText);
            detailsHeader.instantInfoText.setMovementMethod(LinkMovementMethod.getInstance());

            // Status
            if (referral.ReferralStatus != null) {
                // Status text depends on both status and type, while the dot colour depends on
                // status alone.
                detailsHeader.statusLayout.setVisibility(View.VISIBLE);
                detailsHeader.statusText.setText(UtilHelper.getReferralStatusText(referral.ReferralStatus, referral.ReferralType));
                detailsHeader.statusDot.setTextColor(context.getResources().getColor(UtilHelper.getReferralStatusColor(referral.ReferralStatus)));
            } else {
                detailsHeader.statusLayout.setVisibility(View.GONE);
            }

            //Transaction Type
            if (referral.TransactionType != null) {
                // The transaction type enum's toString is shown as is.
                detailsHeader.transactionTypeLayout.setVisibility(View.VISIBLE);
                detailsHeader.transactionTypeText.setText(referral.TransactionType.toString());
            } else {
                detailsHeader.transactionTypeLayout.setVisibility(View.GONE);
            }


            // Advisor Group
            if (referral.FirmOrGroupName != null) {
                // Group name wins; with no name and no group id it reads "All Agents"; with an id
                // but no name the text view keeps what it already holds.
                detailsHeader.groupText.setText(referral.FirmOrGroupName);
            } else if (referral.FirmOrGroupId == null) {
                detailsHeader.groupText.setText("All Agents");
            }

            // Type
            if (referral.PropertyTypes == null) {
                // A null PropertyTypes hides the row; an empty string still shows it with empty
                // text.
                detailsHeader.homeTypeLayout.setVisibility(View.GONE);
            } else {
                detailsHeader.homeTypeLayout.setVisibility(View.VISIBLE);
                try {
                    // Try to format the descriptions into a comma seperated list
                    StringBuilder builder = new StringBuilder();
                    // Comma-separated types are trimmed and put on separate lines, e.g. "Condo,
                    // Townhouse ,Land" becomes "Condo,\nTownhouse,\nLand".
                    String[] propertyTypes = referral.PropertyTypes.split(",");
                    if (propertyTypes.length == 1) {
                        builder.append(propertyTypes[0].trim());
                    } else {
                        for (int i = 0; i < propertyTypes.length; i++) {
                            if (i == propertyTypes.length - 1) {
                                // Do NOT end the length with a "," and new line
                                builder.append(propertyTypes[i].trim());
                            } else {
                                builder.append(propertyTypes[i].trim() + ",\n");
                            }
                        }
                    }
                    detailsHeader.homeTypeText.setText(builder.toString());
                } catch (Exception ex) {
                    ex.printStackTrace();
                    // If formatting throws, the raw string is shown unchanged.
                    detailsHeader.homeTypeText.setText(referral.PropertyTypes);
                }
            }

            // Location
            String referralLocation = referral.getFormattedAddress();
            // The formatted address is fetched again for setText, so both calls must return the
            // same value.
            if (referralLocation != null && referralLocation.length() > 0) {
                detailsHeader.locationLayout.setVisibility(View.VISIBLE);
                detailsHeader.locationText.setText(referral.getFormattedAddress());
            } else {
                detailsHeader.locationLayout.setVisibility(View.GONE);
            }

            // Receiver Name
            if (referral.ReceiverUserId != null && referral.getReceiverName() != null &&
                    (referral.ReferralStatus == Enums.ReferralStatus.Awarded || referral.ReferralType == Enums.ReferralType.OneToOne)) {
                // Receiver row appears only with a receiver id and name and when the referral is
                // awarded or OneToOne; the prefix is "awarded to" for awarded, else "sent to", and
                // only the name part is coloured.
                SpannableStringBuilder receiverName = UtilHelper.getColoredSpannableString(
                        referral.ReferralStatus == Enums.ReferralStatus.Awarded ?
                                context.getString(R.string.lead_details_awarded_to_title) + " " + referral.getReceiverName() :
                                context.getString(R.string.lead_details_sent_to_title) + " " + referral.getReceiverName(), referral.getReceiverName(),
                        context.getResources().getColor(R.color.cta_color_primary), true);
                // toString drops the colour span, so without a receiver domain the name shows
                // plain; the click still calls openRespondentAgentProfile, which just logs for an
                // empty domain.
                detailsHeader.receiverNameText.setText(TextUtils.isEmpty(referral.ReceiverDomain) ? receiverName.toString() : receiverName);
                detailsHeader.receiverNameText.setOnClickListener((view -> openRespondentAgentProfile(referral.ReceiverDomain)));
                detailsHeader.receiverLayout.setVisibility(View.VISIBLE);
            } else {
                detailsHeader.receiverLayout.setVisibility(View.GONE);
            }

            // Time
            if (referral.DateCreated.getDate() != null) {
                // If formatting throws, the time text is left as it was and the row still turns
                // visible.
                try {
                    detailsHeader.timeText.setText(DateTimeHelper.getSimplifiedPrettyTime(referral.DateCreated.getDate()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                detailsHeader.timeLayout.setVisibility(View.VISIBLE);
            } else {
                detailsHeader.timeLayout.setVisibility(View.GONE);
            }


            // Raw MinPrice and MaxPrice decide what is visible, while the Formatted fields supply
            // the text, falling back to the N/A string when a formatted value is empty.
            if (!TextUtils.isEmpty(referral.MinPrice) || !TextUtils.isEmpty(referral.MaxPrice)) {
                if (TextUtils.isEmpty(referral.MinPrice)) {
                    // A missing minimum hides its half and the divider, e.g. only MaxPrice set
                    // leaves just the maximum column in view.
                    detailsHeader.centerDivPrice.setVisibility(View.GONE);
                    detailsHeader.minPricelayout.setVisibility(View.GONE);
                } else {
                    detailsHeader.minPrice.setText(TextUtils.isEmpty(referral.FormattedMinPrice) ?
                            context.getString(R.string.na_text_replacement) : referral.FormattedMinPrice);
                }

                if (TextUtils.isEmpty(referral.MaxPrice)) {
                    detailsHeader.centerDivPrice.setVisibility(View.GONE);
                    detailsHeader.maxPriceLayout.setVisibility(View.GONE);
                } else {
                    detailsHeader.maxPrice.setText(TextUtils.isEmpty(referral.FormattedMaxPrice) ?
                            context.getString(R.string.na_text_replacement) : referral.FormattedMaxPrice);
                }

                // The price block is shown when at least one bound exists.
                detailsHeader.priceLayout.setVisibility(View.VISIBLE);
            } else {
                detailsHeader.priceLayout.setVisibility(View.GONE);
            }


            // Concatenating with "" passes a String, so setText is not treated as a resource id; a
            // year of 0 hides the row.
            detailsHeader.yearBuiltText.setText("" + referral.YearBuilt);
            detailsHeader.yearBuiltLayout.setVisibility(referral.YearBuilt == 0 ? View.GONE : View.VISIBLE);

            // If formatting price per amount throws, neither text nor visibility is updated.
            try {
                detailsHeader.pricePerSqfText.setText(referral.getFormattedPricePerAmount());
                detailsHeader.pricePerSqfLayout.setVisibility(referral.PricePerAmount == 0 ? View.GONE : View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // PropertySize is a string; its row hides when it is null or empty.
            detailsHeader.totalSqfText.setText("" + referral.PropertySize);
            detailsHeader.totalSqfLayout.setVisibility(TextUtils.isEmpty(referral.PropertySize) ? View.GONE : View.VISIBLE);

            // String concatenation again keeps the bedroom and bathroom counts from being read as
            // resource ids; a count of 0 hides its row.
            detailsHeader.numBedsText.setText("" + referral.Bedrooms);
            detailsHeader.numBathsText.setText("" + referral.Bathrooms);

            detailsHeader.bedroomLayout.setVisibility(referral.Bedrooms == 0 ? View.GONE : View.VISIBLE);
            detailsHeader.bathroomLayout.setVisibility(referral.Bathrooms == 0 ? View.GONE : View.VISIBLE);

            // Finance
            detailsHeader.commissionText.setText(referral.getFormattedCommision());
            // Commission hides when the formatted string is empty; the InstantReferral branch
            // below overrides this.
            detailsHeader.commissionLayout.setVisibility(referral.getFormattedCommision().length() == 0 ? View.GONE : View.VISIBLE);

            // Message
            detailsHeader.messageText.setText(referral.CanRespondToReferral ? referral.ReferralMessage : "");
            // Visibility depends only on the message existing, while the text above is blanked
            // when the viewer cannot respond, so the section can show with empty text.
            detailsHeader.messageLayout.setVisibility(
                    (TextUtils.isEmpty(referral.ReferralMessage) || referral.ReferralMessage.equalsIgnoreCase("null"))
                            ? View.GONE
                            : View.VISIBLE
            );

            // This login type swaps the client section title for its own string.
            if (isLoggedInAsMiamiUser) {
                detailsHeader.clientTitle.setText(R.string.miami_customer_title_leads);
            }

            // Client
            boolean shouldShowClientDetails = false;
            // Client details need at least one non-empty contact field, and the viewer must be the
            // sender, or be the receiver of an awarded referral.
            if (referral.getClientName().length() > 0 || referral.getClientEmail().length() > 0 || referral.getClientPhone().length() > 0) {
                if (isReferralMine) {
                    shouldShowClientDetails = true;
                } else if (referral.ReferralStatus == Enums.ReferralStatus.Awarded) {
                    // A null ReceiverUserId throws here; the catch leaves client details hidden.
                    try {
                        shouldShowClientDetails = referral.ReceiverUserId.equals(userId);
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }
            }

            if (shouldShowClientDetails) {
                detailsHeader.clientLayout.setVisibility(View.VISIBLE);
                detailsHeader.clientName.setText(referral.getClientName());
                // The email autolink mask is set before the text so the address is linkified when
                // it is assigned.
                detailsHeader.clientEmail.setAutoLinkMask(Linkify.EMAIL_ADDRESSES);
                detailsHeader.clientEmail.setText(referral.getClientEmail());
                if (referral.getClientPhone().length() > 0) {
                    // The whole phone number gets a colour span and a click span; tapping opens
                    // the dialer with the number filled in instead of placing a call.
                    Spannable wordtoSpan = new SpannableString(referral.getClientPhone());
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.cta_color_primary));
                    ClickableSpan internalLink = new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            // Open the dialer with the client's phone number
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            intent.setData(Uri.parse("tel:" + referral.getClientPhone()));
                            // NEW_TASK lets startActivity work when the context is not an
                            // activity.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    };
                    wordtoSpan.setSpan(colorSpan, 0, referral.getClientPhone().length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    wordtoSpan.setSpan(internalLink, 0, referral.getClientPhone().length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    detailsHeader.clientPhone.setText(wordtoSpan);
                    // Without LinkMovementMethod the ClickableSpan on the phone number would not
                    // respond to taps.
                    detailsHeader.clientPhone.setMovementMethod(LinkMovementMethod.getInstance());
                }
                // Each client field is hidden when its value is empty, so the section can show
                // just the parts that exist.
                detailsHeader.clientName.setVisibility((referral.getClientName().length() > 0) ? View.VISIBLE : View.GONE);
                detailsHeader.clientEmail.setVisibility((referral.getClientEmail().length() > 0) ? View.VISIBLE : View.GONE);
                detailsHeader.clientPhone.setVisibility((referral.getClientPhone().length() > 0) ? View.VISIBLE : View.GONE);
            } else {
                detailsHeader.clientLayout.setVisibility(View.GONE);
            }

            // Response
            detailsHeader.responseLayout.setVisibility(View.GONE);


            // Disable Accept and Decline Buttons if text input is empty
            detailsHeader.messageEt.addTextChangedListener(new MessageTextWatcher(detailsHeader));
            // Accept, decline and respond start disabled and dimmed; the watcher enables them as
            // soon as the message box holds any text.
            changeEnableStateOfButtons(false, detailsHeader);

            // The respond form is used only for pending Referral or BuyerNeed leads the viewer did
            // not send; a non-empty ResponseMessage picks the read-only view with an edit button,
            // otherwise the editable form.
            if (referral.ReferralStatus == Enums.ReferralStatus.Pending && !isReferralMine &&
                    (referral.ReferralType == Enums.ReferralType.Referral || referral.ReferralType == Enums.ReferralType.BuyerNeed)) {
                detailsHeader.responseLayout.setVisibility(View.VISIBLE);

                if (!TextUtils.isEmpty(referral.ResponseMessage)) {
                    // Already responded
                    setStateOfResponseLayout(detailsHeader, true, true);
                } else {
                    // Leads has referral or buyer need type
                    setStateOfResponseLayout(detailsHeader, false, true);
                }

            } else if (isReferralMine) {
                // Hide the respond UI in its entirety
                detailsHeader.responseLayout.setVisibility(View.GONE);
                // Clearing the flag lets the accept/decline step below collapse the response
                // layout for the sender.
                isResponseFieldShown = false;
            }

            // This runs after the pending block, so for awarded leads it decides the response
            // section: a saved message is shown read-only with no edit button, otherwise the
            // section is hidden.
            if (referral.ReferralStatus == Enums.ReferralStatus.Awarded) {
                if (!TextUtils.isEmpty(referral.ResponseMessage)) {
                    // Response section for the user who have send Referral as well as Accepter of Referral
                    setStateOfResponseLayout(detailsHeader, true, false);
                } else {
                    // Hide response section for other users if no response created
                    detailsHeader.responseLayout.setVisibility(View.GONE);
                    isResponseFieldShown = false;
                }
            }

            // Cancel Lead button
            if (isReferralMine && referral.ReferralStatus != Enums.ReferralStatus.Cancelled && referral.ReferralStatus != Enums.ReferralStatus.Awarded && referral.ReferralType != Enums.ReferralType.OneToOne) {
                // The sender can cancel while the lead is neither cancelled nor awarded nor
                // OneToOne; InstantReferral only changes the button label.
                if (referral.ReferralType == Enums.ReferralType.InstantReferral) {
                    detailsHeader.cancelButton.setText(R.string.cancel_referral_det_btn);
                }
                detailsHeader.cancelButton.setVisibility(View.VISIBLE);
                // The listener handles the cancel first, then logs the intent to Mixpanel.
                detailsHeader.cancelButton.setOnClickListener((view) -> {
                    clickListeners.cancelClick(view);
                    trackMixPanelButtonClick(MixPanelEventType.CancelLeadIntent);
                });
            } else {
                detailsHeader.cancelButton.setVisibility(View.GONE);

            }

            // Accept/Decline buttons if one to one referral:
            if (!isReferralMine && referral.ReferralStatus == Enums.ReferralStatus.Pending && referral.ReferralType == Enums.ReferralType.OneToOne) {
                // Accept/decline go to the recipient of a pending OneToOne referral; this must run
                // after the response-form calls because the hide path reads isResponseFieldShown.
                setStateOfAcceptDeclineLayout(detailsHeader, true);
            } else {
                setStateOfAcceptDeclineLayout(detailsHeader, false);
            }


            // The heading above responder rows appears when responses exist and the referral is
            // not awarded.
            if (referral.Responses != null && referral.Responses.size() > 0 && (referral.ReferralStatus != Enums.ReferralStatus.Awarded)) {
                detailsHeader.workWithTitle.setVisibility(View.VISIBLE);
            }else{
                detailsHeader.workWithTitle.setVisibility(View.GONE);

            }



            // VERIFIED CHECKMARK (InstantReferral Leads Only)
            detailsHeader.verifiedUserCheck.setVisibility((referral.SenderIsInstantReferralVerified && referral.CanRespondToReferral) ? View.VISIBLE : View.GONE);

            // Pre-Approved
            if (referral.IsBuyerPreApproved && referral.PreApprovedAmount != 0) {
                // Pre-approval shows only when flagged and the amount is non-zero.
                detailsHeader.preApprovedLayout.setVisibility(View.VISIBLE);

                // Formatted amount is preferred, else the raw amount; a currency code is appended
                // when one is found, e.g. amount 250000 with code X reads "250000 X".
                String amountText = referral.FormattedPreApprovedAmount;
                String currencyCode = referral.PreApprovedCurrencyCode;
                if (TextUtils.isEmpty(amountText)) {
                    amountText = referral.PreApprovedAmount + "";
                }

                if (TextUtils.isEmpty(currencyCode)) {
                    // With no code, the currency id must be a valid UUID string, because
                    // UUID.fromString throws on null or malformed input.
                    currencyCode = OptionsData.getInstance().currencyTypeForId(UUID.fromString(referral.PreApprovedCurrencyId));
                }
                if (!TextUtils.isEmpty(currencyCode)) {
                    amountText += " " + currencyCode;
                }
                detailsHeader.preapprovedMortgageText.setText(amountText);
            } else {
                detailsHeader.preApprovedLayout.setVisibility(View.GONE);
            }

            // Different layout for InstantReferral Leads //
            if (referral.ReferralType == Enums.ReferralType.InstantReferral) {

                // Instant referrals show their icon instead of the type text.
                detailsHeader.instantReferralIcon.setVisibility(View.VISIBLE);
                detailsHeader.typeTextView.setVisibility(View.GONE);
                // Claim is offered to non-senders while the lead is not awarded, labelled with the
                // fee; an unapproved professional role hides it and shows the unverified notice.
                if (!isReferralMine && referral.ReferralStatus != Enums.ReferralStatus.Awarded) {
                    detailsHeader.claimBtn.setVisibility(View.VISIBLE);
                    detailsHeader.claimBtn.setText("CLAIM for " + referral.FormattedFeeAmount);
                    if (StorageHelper.getInstance().getUserRoles(context).contains(Enums.UserRoles.unapprovedProfessional.getRoleValue())) {
                        detailsHeader.unverifiedUserInfo.setVisibility(View.VISIBLE);
                        detailsHeader.unverifiedUserInfo.setText(context.getString(R.string.unverified_professional_lead_details));
                        detailsHeader.claimBtn.setVisibility(View.GONE);

                    } else {
                        detailsHeader.claimBtn.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Clearing the label hides the fee text along with the button.
                    detailsHeader.claimBtn.setVisibility(View.GONE);
                    detailsHeader.claimBtn.setText("");
                }

                // The listener is attached even when the button is hidden, so it fires only if the
                // button is shown.
                detailsHeader.claimBtn.setOnClickListener((view) -> {
                    clickListeners.claimClick(view);
                });

                // Hide the commission field. It is not relevant in this context.
                detailsHeader.commissionLayout.setVisibility(View.GONE);

            } else {
                // By default, this layout would be VISIBLE, but we change up the view during the InstantReferral lead type.
                detailsHeader.instantReferralIcon.setVisibility(View.GONE);
                detailsHeader.typeTextView.setVisibility(View.VISIBLE);

                // Default cliam to hidden
                detailsHeader.claimBtn.setVisibility(View.GONE);
                // Non-instant referrals get the same commission rule as above, undoing the hiding
                // done in the instant branch.
                detailsHeader.commissionLayout.setVisibility(referral.getFormattedCommision().length() == 0 ? View.GONE : View.VISIBLE);
            }
        }
    }

    /**
     * Opens a profile by domain; an empty domain logs a warning with the referral id and stops.
     * ReferralId must be non-null for that message to be built.
     */
    private void openRespondentAgentProfile(String domain) {
        if (TextUtils.isEmpty(domain)) {
            LogglyHelper.getInstance().warn("Warning - Attempt to transition to agent profile from referral detail screen when agent domain does not exist.  Referral ID: " + referral.ReferralId.toString());
            return;
        }

        // The profile screen reads the domain from the "domain" extra.
        Intent intent = new Intent(context, AgentProfileActivity.class);
        intent.putExtra("domain", domain);
        context.startActivity(intent);
    }

    /**
     * hasResponded shows the saved response read-only; hasResponseCreated adds an edit button to
     * that view. With hasResponded false, the form shows an upgrade prompt, an unverified notice
     * or the editable box.
     */
    private void setStateOfResponseLayout(final DetailsHeader detailsHeader, boolean hasResponded, boolean hasResponseCreated) {
        // Each call starts by showing the layout, box and button and hiding the premium text, so
        // later branches only switch off what they do not need.
        detailsHeader.responseLayout.setVisibility(View.VISIBLE);
        detailsHeader.messageEt.setVisibility(View.VISIBLE);
        detailsHeader.respondBtn.setVisibility(View.VISIBLE);
        detailsHeader.premiumInfo.setVisibility(View.GONE);

        // Label colours are refreshed here, so only headers that reach this method get the greyed
        // or active colours.
        setTextColors(detailsHeader);

        // The count of other responders is shown only for pending leads that are not instant or
        // OneToOne, not sent by the viewer, and have responses.
        if (referral.ReferralStatus == Enums.ReferralStatus.Pending && referral.ReferralType != Enums.ReferralType.InstantReferral && referral.ReferralType != Enums.ReferralType.OneToOne && !isReferralMine && referral.ResponseCount > 0) {
            // Determine if user has responded
            boolean loggedInUserHasResponded = false;
            // The viewer's own response is found by matching UserId against the stored user.
            if (referral != null && referral.Responses != null && referral.Responses.size() > 0) {
                for (ReferralDetail.UserResponse response : referral.Responses) {
                    if (response != null && response.UserId != null) {
                        if (response.UserId.equals(loggedInUser.UserId)) {
                            loggedInUserHasResponded = true;
                            break;
                        }
                    }
                }
            }

            // The viewer's own reply is subtracted, e.g. ResponseCount 3 including the viewer
            // shows 2 with the plural string; 1 uses the singular string and 0 hides the line.
            int displayResponseCount = referral.ResponseCount;
            if (loggedInUserHasResponded) {
                displayResponseCount = displayResponseCount - 1;
            }

            if (displayResponseCount == 0) {
                detailsHeader.noOfRespondent.setVisibility(View.GONE);
                detailsHeader.noOfRespondent.setText("");
            } else {
                detailsHeader.noOfRespondent.setVisibility(View.VISIBLE);
                String countraiseString = "" + displayResponseCount;
                if (displayResponseCount > 1) {
                    countraiseString = countraiseString + " " + context.getString(R.string.agents_have_already_responded);
                } else {
                    countraiseString = countraiseString + " " + context.getString(R.string.agent_has_already_responded);
                }
                detailsHeader.noOfRespondent.setText(countraiseString);
            }
        } else {
            // Hide the helpful message
            detailsHeader.noOfRespondent.setVisibility(View.GONE);
            detailsHeader.noOfRespondent.setText("");
        }
        // Marks the form as shown so setStateOfAcceptDeclineLayout leaves the layout visible.
        isResponseFieldShown = true;
        // Read-only mode hides the box and button and shows the saved message.
        if (hasResponded) {
            detailsHeader.messageEt.setVisibility(View.GONE);
            detailsHeader.respondBtn.setVisibility(View.GONE);
            detailsHeader.myResponseTitle.setVisibility(View.VISIBLE);
            detailsHeader.myResponseText.setVisibility(View.VISIBLE);
            detailsHeader.myResponseText.setText(referral.ResponseMessage);

            // A pending response can be deleted; for an awarded referral seen by the sender, the
            // title names the receiver in upper case instead.
            if (referral.ReferralStatus == Enums.ReferralStatus.Pending) {
                detailsHeader.deleteResponseBtn.setVisibility(View.VISIBLE);
                detailsHeader.deleteResponseBtn.setOnClickListener((view) -> {
                    clickListeners.deleteResponseClicked(view);
                    trackMixPanelButtonClick(MixPanelEventType.DeleteLeadResponseIntent);
                });
            } else if (referral.ReferralStatus == Enums.ReferralStatus.Awarded && isReferralMine) {
                detailsHeader.myResponseTitle.setText(referral.getReceiverName().toUpperCase() + " " + context.getString(R.string.lead_details_respondent_title));
            }

            if (hasResponseCreated) {
                // Edit re-runs this method with both flags false, which reaches the editable
                // branch with the saved text filled in and the update label.
                detailsHeader.respondBtn.setVisibility(View.VISIBLE);
                detailsHeader.respondBtn.setText(R.string.edit_response_btn);
                detailsHeader.respondBtn.setOnClickListener((view) -> {
                    respondBtnTitle = R.string.update_btn_referral_details;
                    setStateOfResponseLayout(detailsHeader, false, false);
                    trackMixPanelButtonClick(MixPanelEventType.EditLeadResponseIntent);
                });
                detailsHeader.respondBtn.setAlpha(enabledAlpha);
                detailsHeader.respondBtn.setEnabled(true);
            }
        } else if (!referral.CanRespondToReferral) {
            // When responding is blocked, the button becomes an upgrade prompt that stays enabled
            // whatever the box holds, and the reason is rendered from HTML; concatenating "" turns
            // a null reason into the text "null".
            respondBtnTitle = R.string.upgrade_lead_details;
            detailsHeader.respondBtn.setText(respondBtnTitle);
            detailsHeader.respondBtn.setEnabled(true);
            detailsHeader.respondBtn.setAlpha(enabledAlpha);
            detailsHeader.messageEt.setVisibility(View.GONE);
            detailsHeader.myResponseTitle.setVisibility(View.GONE);
            detailsHeader.premiumInfo.setVisibility(View.VISIBLE);
            detailsHeader.premiumInfo.setText(Html.fromHtml(referral.RespondBlockReasonHTML + ""));
            detailsHeader.respondBtn.setOnClickListener((view) -> {
                // The click passes the box's current text, which is hidden here, to respondClick.
                UtilHelper.hideSoftKeyboard((AppCompatActivity) context);
                clickListeners.respondClick(view, detailsHeader.messageEt.getText() + "");
            });
        } else {
            // Unapproved professionals see the notice instead of any way to respond.
            if (StorageHelper.getInstance().getUserRoles(context).contains(Enums.UserRoles.unapprovedProfessional.getRoleValue())) {
                detailsHeader.respondBtn.setVisibility(View.GONE);
                detailsHeader.messageEt.setVisibility(View.GONE);
                detailsHeader.myResponseTitle.setVisibility(View.GONE);
                detailsHeader.unverifiedUserInfo.setVisibility(View.VISIBLE);
                detailsHeader.unverifiedUserInfo.setText(context.getString(R.string.unverified_professional_lead_details));
            } else {
                detailsHeader.messageEt.setVisibility(View.VISIBLE);
                detailsHeader.respondBtn.setText(respondBtnTitle);
                detailsHeader.unverifiedUserInfo.setVisibility(View.GONE);
                detailsHeader.myResponseTitle.setVisibility(View.GONE);
                detailsHeader.myResponseText.setVisibility(View.GONE);
                detailsHeader.respondBtn.setVisibility(View.VISIBLE);
                // Prefilling the saved text also fires the watcher; the explicit enable keeps the
                // button active either way.
                if (!TextUtils.isEmpty(referral.ResponseMessage)) {
                    detailsHeader.messageEt.setText(referral.ResponseMessage);
                    detailsHeader.respondBtn.setAlpha(enabledAlpha);
                    detailsHeader.respondBtn.setEnabled(true);
                }

                detailsHeader.respondBtn.setOnClickListener((view) -> {
                    // Hides the keyboard before passing the typed message to respondClick; the
                    // cast needs an AppCompatActivity context.
                    UtilHelper.hideSoftKeyboard((AppCompatActivity) context);
                    clickListeners.respondClick(view, detailsHeader.messageEt.getText() + "");
                });
            }
        }
    }

    /**
     * Active leads use black text and primary-coloured icons; blocked leads use the lighter grey
     * for both.
     */
    private void setTextColors(DetailsHeader detailsHeader) {
        int textColor = context.getResources().getColor(R.color.colorBlack);
        int iconColor = context.getResources().getColor(R.color.lighterGrey);
        if (referral.CanRespondToReferral) {
            iconColor = context.getResources().getColor(R.color.colorPrimary);
        } else {
            textColor = iconColor;
        }

        // Icons //
        detailsHeader.homeIcon.setTextColor(iconColor);
        detailsHeader.locationIcon.setTextColor(iconColor);
        detailsHeader.receiverNameIcon.setTextColor(iconColor);
        detailsHeader.timeIcon.setTextColor(iconColor);

        // Titles //
        detailsHeader.minPriceTitle.setTextColor(textColor);
        detailsHeader.maxPriceTitle.setTextColor(textColor);
        detailsHeader.yearBuiltTitle.setTextColor(textColor);
        detailsHeader.pricePerSqfTitle.setTextColor(textColor);
        detailsHeader.totalSqfTitle.setTextColor(textColor);
        detailsHeader.numBedsTitle.setTextColor(textColor);
        detailsHeader.numBathsTitle.setTextColor(textColor);
        detailsHeader.preapprovedMortgageTitle.setTextColor(textColor);
        detailsHeader.commissionTitle.setTextColor(textColor);

        detailsHeader.messageTitle.setTextColor(textColor);
        detailsHeader.myResponseTitle.setTextColor(textColor);
        detailsHeader.workWithTitle.setTextColor(textColor);
        detailsHeader.clientTitle.setTextColor(textColor);

        // Values //
        detailsHeader.homeTypeText.setTextColor(textColor);
        detailsHeader.locationText.setTextColor(textColor);
        detailsHeader.receiverNameText.setTextColor(textColor);
        detailsHeader.timeText.setTextColor(textColor);
        detailsHeader.minPrice.setTextColor(textColor);
        detailsHeader.maxPrice.setTextColor(textColor);
        detailsHeader.yearBuiltText.setTextColor(textColor);
        detailsHeader.pricePerSqfText.setTextColor(textColor);
        detailsHeader.totalSqfText.setTextColor(textColor);
        detailsHeader.numBedsText.setTextColor(textColor);
        detailsHeader.numBathsText.setTextColor(textColor);
        detailsHeader.preapprovedMortgageText.setTextColor(textColor);
        detailsHeader.commissionText.setTextColor(textColor);
        detailsHeader.messageText.setTextColor(textColor);
        detailsHeader.myResponseText.setTextColor(textColor);
        detailsHeader.clientName.setTextColor(textColor);
        detailsHeader.clientEmail.setTextColor(textColor);
        detailsHeader.clientPhone.setTextColor(textColor);
        detailsHeader.minPriceTitle.setTextColor(textColor);
        detailsHeader.minPriceTitle.setTextColor(textColor);
    }

    /**
     * Each event gets lead type, a context of firm/group, "Public" when no group id, or empty, and
     * the referral id; a null event type is ignored.
     */
    private void trackMixPanelButtonClick(MixPanelEventType buttonType) {
        if (buttonType == null) return;
        buttonType.addExtraProperty("lead type", referral.ReferralType != null ? UtilHelper.getReferralTypeName(referral.ReferralType) : "");
        buttonType.addExtraProperty(MixPanelConstants.GeneralContext, referral.FirmOrGroupName != null ? MixPanelConstants.GeneralContextFirmOrGroup : referral.FirmOrGroupId == null ? "Public" : "");
        buttonType.addExtraProperty(MixPanelConstants.LandedAppScreen, referral.ReferralId + "");
        MixPanelHelper.getInstance(context).trackEvent(buttonType, null);
    }

    /**
     * When shown, the buttons read the message box at click time, and the form is reduced to just
     * the box; when hidden, the response layout collapses only if no response form is in use.
     */
    private void setStateOfAcceptDeclineLayout(final DetailsHeader detailsHeader, boolean shouldShow) {
        if (shouldShow) {
            detailsHeader.acceptButton.setVisibility(View.VISIBLE);
            detailsHeader.declineButton.setVisibility(View.VISIBLE);
            detailsHeader.acceptButton.setOnClickListener((view) -> clickListeners.acceptClick(view, detailsHeader.messageEt.getText().toString()));

            detailsHeader.declineButton.setOnClickListener((view) -> clickListeners.declineClick(view, detailsHeader.messageEt.getText().toString()));
            displayOnlyResponseEt(detailsHeader);
        } else {
            detailsHeader.acceptButton.setVisibility(View.GONE);
            detailsHeader.declineButton.setVisibility(View.GONE);
            if (!isResponseFieldShown) {
                detailsHeader.responseLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the response area with only the text box, hiding the respond button and saved-response
     * views, and marks the form as shown.
     */
    private void displayOnlyResponseEt(DetailsHeader detailsHeader) {
        detailsHeader.responseLayout.setVisibility(View.VISIBLE);
        isResponseFieldShown = true;
        detailsHeader.messageEt.setVisibility(View.VISIBLE);
        detailsHeader.respondBtn.setVisibility(View.GONE);
        detailsHeader.myResponseTitle.setVisibility(View.GONE);
        detailsHeader.myResponseText.setVisibility(View.GONE);
        detailsHeader.premiumInfo.setVisibility(View.GONE);
    }

    /**
     * Enables or disables accept, decline and respond together, using full opacity or 0.7 to
     * match.
     */
    private void changeEnableStateOfButtons(boolean shouldEnable, DetailsHeader detailsHeader) {
        detailsHeader.acceptButton.setEnabled(shouldEnable);
        detailsHeader.declineButton.setEnabled(shouldEnable);
        detailsHeader.respondBtn.setEnabled(shouldEnable);

        float enabledAplpha = shouldEnable ? this.enabledAlpha : this.disabledAlpha;
        detailsHeader.respondBtn.setAlpha(enabledAplpha);
        detailsHeader.acceptButton.setAlpha(enabledAplpha);
        detailsHeader.declineButton.setAlpha(enabledAplpha);
    }

    @Override
    public int getItemCount() {
        // One extra row for the header at position 0.
        return responderList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header; every other position is a responder row.
        if (isPositionHeader(position))
            return TYPE_HEADER;

        return TYPE_ITEM;
    }

    private boolean isPositionHeader(int position) {
        return position == 0;
    }

    /**
     * Holds the views of one responder row, looked up once when the row is inflated.
     */
    class ResponderItem extends RecyclerView.ViewHolder {

        RoundedImageView respondentImageView;
        TextView respondentNameTv;
        TextView companyTv;
        TextView messageTv;
        TextView locationDateTextView;
        Button selectBtn;

        ResponderItem(View itemView) {
            super(itemView);

            respondentImageView = (RoundedImageView) itemView.findViewById(R.id.respondent_image_view);
            respondentNameTv = (TextView) itemView.findViewById(R.id.respondent_name_tv);
            companyTv = (TextView) itemView.findViewById(R.id.company_tv);
            locationDateTextView = itemView.findViewById(R.id.location_date_text_view);
            messageTv = (TextView) itemView.findViewById(R.id.message_tv);
            selectBtn = (Button) itemView.findViewById(R.id.select_btn);
        }
    }

    /**
     * Holds every view of the header, looked up once; onBindViewHolder and the helpers set their
     * text, colour and visibility.
     */
    class DetailsHeader extends RecyclerView.ViewHolder {
        RoundedImageView roundedImageView;
        TextView titleTextView;
        TextView typeTextView;
        FontAwesomeRegulatTextView statusDot;
        TextView statusText;
        LinearLayout statusLayout;
        TextView transactionTypeText;
        LinearLayout transactionTypeLayout;

        TextView groupText;
        LinearLayout groupLayout;

        TextView homeTypeText;
        LinearLayout homeTypeLayout;

        TextView locationText;
        LinearLayout locationLayout;

        TextView receiverNameText;
        LinearLayout receiverLayout;

        TextView timeText;
        LinearLayout timeLayout;

        TextView minPrice;
        TextView maxPrice;
        RelativeLayout priceLayout;
        LinearLayout minPricelayout;
        LinearLayout maxPriceLayout;

        TextView yearBuiltText;
        LinearLayout yearBuiltLayout;

        TextView pricePerSqfText;
        LinearLayout pricePerSqfLayout;

        TextView totalSqfText;
        LinearLayout totalSqfLayout;

        LinearLayout bedroomLayout;
        LinearLayout bathroomLayout;
        TextView numBedsText;
        TextView numBathsText;

        LinearLayout preApprovedLayout;
        TextView preapprovedMortgageText;

        LinearLayout commissionLayout;
        TextView commissionText;

        LinearLayout messageLayout;
        TextView messageText;
        TextView messageTitle;

        LinearLayout clientLayout;
        TextView clientTitle;
        TextView clientName;
        TextView clientEmail;
        TextView clientPhone;

        TextView myResponseTitle;
        TextView myResponseText;

        EditText messageEt;
        LinearLayout responseLayout;
        Button respondBtn;
        Button acceptButton;
        Button declineButton;
        Button cancelButton;
        Button deleteResponseBtn;
        Button claimBtn;
        TextView workWithTitle;
        View centerDivPrice;
        TextView noOfRespondent;
        TextView premiumInfo;

        TextView minPriceTitle;
        TextView maxPriceTitle;
        TextView yearBuiltTitle;
        TextView pricePerSqfTitle;
        TextView totalSqfTitle;
        TextView numBedsTitle;
        TextView numBathsTitle;
        TextView preapprovedMortgageTitle;
        TextView commissionTitle;

        FontAwesomeTextView homeIcon;
        FontAwesomeTextView locationIcon;
        FontAwesomeTextView receiverNameIcon;
        FontAwesomeTextView timeIcon;

        FontAwesomeTextView verifiedUserCheck;
        ImageView instantReferralIcon;

        TextView instantInfoText;
        FontAwesomeRegulatTextView instantInfoCrossButton;
        RelativeLayout instantInfoContainer;
        TextView unverifiedUserInfo;

        DetailsHeader(View itemView) {
            super(itemView);
            roundedImageView = (RoundedImageView) itemView.findViewById(R.id.roundedImageView);
            titleTextView = (TextView) itemView.findViewById(R.id.titleTextView);
            typeTextView = (TextView) itemView.findViewById(R.id.typeTextView);
            statusDot = (FontAwesomeRegulatTextView) itemView.findViewById(R.id.status_dot);
            statusText = (TextView) itemView.findViewById(R.id.status_text);
            statusLayout = (LinearLayout) itemView.findViewById(R.id.status_layout);
            transactionTypeText = (TextView) itemView.findViewById(R.id.transaction_type_text);
            transactionTypeLayout = (LinearLayout) itemView.findViewById(R.id.transaction_type_layout);

            groupText = (TextView) itemView.findViewById(R.id.group_text);
            groupLayout = (LinearLayout) itemView.findViewById(R.id.group_layout);

            homeTypeText = (TextView) itemView.findViewById(R.id.home_type_text);
            homeTypeLayout = (LinearLayout) itemView.findViewById(R.id.home_type_layout);

            locationText = (TextView) itemView.findViewById(R.id.location_text);
            locationLayout = (LinearLayout) itemView.findViewById(R.id.location_layout);

            receiverNameText = (TextView) itemView.findViewById(R.id.receiver_name_text);
            receiverLayout = (LinearLayout) itemView.findViewById(R.id.receiver_layout);

            timeText = (TextView) itemView.findViewById(R.id.time_text);
            timeLayout = (LinearLayout) itemView.findViewById(R.id.time_layout);

            minPrice = (TextView) itemView.findViewById(R.id.min_price);
            maxPrice = (TextView) itemView.findViewById(R.id.max_price);
            priceLayout = (RelativeLayout) itemView.findViewById(R.id.price_layout);
            minPricelayout = (LinearLayout) itemView.findViewById(R.id.min_price_layout);
            maxPriceLayout = (LinearLayout) itemView.findViewById(R.id.max_price_layout);

            yearBuiltText = (TextView) itemView.findViewById(R.id.year_built_text);
            yearBuiltLayout = (LinearLayout) itemView.findViewById(R.id.year_built_layout);

            pricePerSqfText = (TextView) itemView.findViewById(R.id.price_persq_text);
            pricePerSqfLayout = (LinearLayout) itemView.findViewById(R.id.price_persq_layout);

            totalSqfText = (TextView) itemView.findViewById(R.id.total_sq_text);
            totalSqfLayout = (LinearLayout) itemView.findViewById(R.id.total_sq_layout);

            bedroomLayout = (LinearLayout) itemView.findViewById(R.id.bedroom_layout);
            bathroomLayout = (LinearLayout) itemView.findViewById(R.id.bathroom_layout);

            numBedsText = (TextView) itemView.findViewById(R.id.num_beds_text);
            numBathsText = (TextView) itemView.findViewById(R.id.num_baths_text);

            preApprovedLayout = (LinearLayout) itemView.findViewById(R.id.preapproved_mortgage_layout);
            preapprovedMortgageText = (TextView) itemView.findViewById(R.id.preapproved_mortgage_text);

            commissionLayout = (LinearLayout) itemView.findViewById(R.id.commision_layout);
            commissionText = (TextView) itemView.findViewById(R.id.commission_text);

            messageLayout = (LinearLayout) itemView.findViewById(R.id.message_layout);
            messageText = (TextView) itemView.findViewById(R.id.message_text);
            messageTitle = (TextView) itemView.findViewById(R.id.message_title);

            clientLayout = (LinearLayout) itemView.findViewById(R.id.client_details_layout);
            clientTitle = (TextView) itemView.findViewById(R.id.client_title);
            clientName = (TextView) itemView.findViewById(R.id.client_name);
            clientEmail = (TextView) itemView.findViewById(R.id.client_email);
            clientPhone = (TextView) itemView.findViewById(R.id.client_phone);

            myResponseTitle = (TextView) itemView.findViewById(R.id.my_response_title);
            myResponseText = (TextView) itemView.findViewById(R.id.my_response_text);

            messageEt = (EditText) itemView.findViewById(R.id.message_et);
            responseLayout = (LinearLayout) itemView.findViewById(R.id.response_layout);
            respondBtn = (Button) itemView.findViewById(R.id.respond_btn);
            acceptButton = (Button) itemView.findViewById(R.id.accept_btn);
            declineButton = (Button) itemView.findViewById(R.id.decline_btn);
            cancelButton = (Button) itemView.findViewById(R.id.cancel_lead_btn);
            deleteResponseBtn = (Button) itemView.findViewById(R.id.delete_response_btn);
            claimBtn = (Button) itemView.findViewById(R.id.claim_lead_btn);
            workWithTitle = (TextView) itemView.findViewById(R.id.work_with_title);
            centerDivPrice = (View) itemView.findViewById(R.id.center_div);
            noOfRespondent = (TextView) itemView.findViewById(R.id.no_of_respondent);
            premiumInfo = (TextView) itemView.findViewById(R.id.premium_info);

            minPriceTitle = (TextView) itemView.findViewById(R.id.min_price_title);
            maxPriceTitle = (TextView) itemView.findViewById(R.id.max_price_title);
            yearBuiltTitle = (TextView) itemView.findViewById(R.id.year_built_title);
            pricePerSqfTitle = (TextView) itemView.findViewById(R.id.price_per_sqft_title);
            totalSqfTitle = (TextView) itemView.findViewById(R.id.total_sqft_title);
            numBedsTitle = (TextView) itemView.findViewById(R.id.bed_title);
            numBathsTitle = (TextView) itemView.findViewById(R.id.bath_title);
            preapprovedMortgageTitle = (TextView) itemView.findViewById(R.id.preapproved_mortgage_title);
            commissionTitle = (TextView) itemView.findViewById(R.id.commission_title);

            homeIcon = (FontAwesomeTextView) itemView.findViewById(R.id.home_icon);
            locationIcon = (FontAwesomeTextView) itemView.findViewById(R.id.location_icon);
            receiverNameIcon = (FontAwesomeTextView) itemView.findViewById(R.id.receiver_icon);
            timeIcon = (FontAwesomeTextView) itemView.findViewById(R.id.time_icon);
            verifiedUserCheck = (FontAwesomeTextView) itemView.findViewById(R.id.verified_user_check);
            instantReferralIcon = (ImageView) itemView.findViewById(R.id.instant_referral_icon);

            instantInfoText = (TextView) itemView.findViewById(R.id.instant_info_text);
            instantInfoCrossButton = (FontAwesomeRegulatTextView) itemView.findViewById(R.id.instant_info_cross);
            instantInfoContainer = (RelativeLayout) itemView.findViewById(R.id.instant_referral_info_container);
            unverifiedUserInfo = (TextView) itemView.findViewById(R.id.unverified_user_info);


            // Closing the banner hides its container; bind never shows it again, so it stays
            // hidden for this header view.
            instantInfoCrossButton.setOnClickListener(view -> instantInfoContainer.setVisibility(View.GONE));
        }
    }

    /**
     * Watches one header's message box and enables or disables its action buttons to match.
     */
    class MessageTextWatcher implements TextWatcher {
        DetailsHeader detailsHeader;

        MessageTextWatcher(DetailsHeader detailsHeader) {
            this.detailsHeader = detailsHeader;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {

            // TextUtils.isEmpty checks only for null or zero length, so whitespace alone enables
            // the buttons.
            if (TextUtils.isEmpty(editable)) {
                changeEnableStateOfButtons(false, detailsHeader);
            } else {
                changeEnableStateOfButtons(true, detailsHeader);
            }
        }
    }
}
