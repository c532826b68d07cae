package com.evneno.reblasts.Util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.location.Address;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;

import com.evneno.reblasts.AppConstants.Constants;
import com.evneno.reblasts.ConfigurationFiles.ServiceEndpoints;
import com.evneno.reblasts.ConfigurationFiles.ServiceHost;
import com.evneno.reblasts.Enum.Enums;
import com.evneno.reblasts.Model.POJO.SsoNetworkNames;
import com.evneno.reblasts.R;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Days;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Static helpers shared by the screens: site URLs, input checks, bitmaps, styled text, enum to
 * label mappings and the date rules of listings. Server dates carry no zone and are UTC.
 */
public class UtilHelper {

    /**
     * Action run when the clickable part of clickableSpannableString is tapped.
     */
    public interface LambdaInterface {
        Void doSomething();
    }

    private static final String TAG = "UtilHelper";
    private static final DateTimeFormatter SERVER_DATE_FORMAT = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss").withZoneUTC();
    private static final Pattern UUID_PATTERN = Pattern.compile("[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12}");
    private static final Pattern APN_PATTERN = Pattern.compile("[0-9A-Za-z]+([- ][0-9A-Za-z]+)*");
    private static final int PREMARKET_DAYS_FROM_HOURS = 48;
    private static final int LISTING_EXPIRY_MAX_DAYS = 60;

    // ---------------------------------------------------------------------------------------
    // Site URLs (all on the hosts of ServiceHost)
    // ---------------------------------------------------------------------------------------

    /**
     * Profile picture of an agent, by website id. Null for no id.
     */
    public static String getAgentProfileUrl(Integer websiteId) {
        if (websiteId == null) {
            return null;
        }
        return ServiceHost.getInstance().profileUrl + "profilepictures/" + websiteId + ".jpg";
    }

    /**
     * The signed-in user's own picture. The query part differs on every call, so a picture just
     * changed is never taken from an image cache.
     */
    public static String getMyProfileUrl(Integer websiteId) {
        String url = getAgentProfileUrl(websiteId);
        return url == null ? null : url + "?v=" + System.currentTimeMillis();
    }

    /**
     * Subscriptions page of the user's site, where the plan is taken back to basic.
     */
    public static String getBasicDowngradeUrl(String domain) {
        return ServiceHost.getInstance().root + domain + ServiceEndpoints.EVNENO_DASHBOARD_SUBSCRIPTIONS;
    }

    /**
     * Purchase page of a plan, for the chosen term (PlanSelectionListener: monthly or yearly).
     */
    public static String getPriceTierUrl(Enums.PurchasePlanType planType, boolean monthly) {
        String path;
        switch (planType) {
            case PREMIUM:
                path = monthly ? ServiceEndpoints.EVNENO_PREMIUM_MONTHLY_PURCHASE_URL : ServiceEndpoints.EVNENO_PREMIUM_ANNUALLY_PURCHASE_URL;
                break;
            case ULTIMATE:
                path = monthly ? ServiceEndpoints.EVNENO_ULTIMATE_MONTHLY_PURCHASE_URL : ServiceEndpoints.EVNENO_ULTIMATE_ANNUALLY_PURCHASE_URL;
                break;
            default:
                path = ServiceEndpoints.EVNENO_BASIC_PURCHASE_URL;
                break;
        }
        return ServiceHost.getInstance().root + path;
    }

    /**
     * Listing creation page of the user's site.
     */
    public static String getCreateListingUrl(String domain) {
        return ServiceHost.getInstance().root + domain + "/listings/create";
    }

    /**
     * Page of one listing on the user's site.
     */
    public static String constructListingUrl(String listingId, String domain) {
        return ServiceHost.getInstance().root + domain + "/listings/" + listingId;
    }

    /**
     * The video id of a YouTube link: a watch link's "v" parameter (its last path segment when it
     * has none), or the last path segment of a share link.
     */
    public static String youtubeVideoId(String url) {
        if (url.contains("=")) {
            Uri uri = Uri.parse(url);
            String id = uri.getQueryParameter("v");
            return id != null ? id : uri.getLastPathSegment();
        }
        String[] split = url.split("/");
        return split[split.length - 1];
    }

    public static String constructVimeoUrl(String id) {
        return "https://player.vimeo.com/video/" + id;
    }

    public static String constructMatterportSnapshotUrl(String id) {
        return "https://my.matterport.com/api/v1/player/models/" + id + "/thumb";
    }

    public static String constructMatterportVideoUrl(String id) {
        return "https://my.matterport.com/show/?m=" + id + "&play=1";
    }

    /**
     * Video links the listing screens can play: YouTube, Vimeo and Matterport tours.
     */
    public static boolean isVideoLinkSupported(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String lower = url.toLowerCase(Locale.US);
        return lower.contains("youtube") || lower.contains("youtu.be") || lower.contains("vimeo") || lower.contains("matterport");
    }

    /**
     * The first UUID in a link, e.g. the conversation of ".../inbox/<uuid>"; null when there is
     * none.
     */
    public static String getUuidFromLink(String link) {
        if (link == null) {
            return null;
        }
        Matcher matcher = UUID_PATTERN.matcher(link);
        return matcher.find() ? matcher.group() : null;
    }

    public static UUID getZeroUUID() {
        return new UUID(0L, 0L);
    }

    // ---------------------------------------------------------------------------------------
    // Checks
    // ---------------------------------------------------------------------------------------

    public static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    public static boolean isValidURL(String url) {
        return !TextUtils.isEmpty(url) && Patterns.WEB_URL.matcher(url.trim()).matches();
    }

    /**
     * An assessor's parcel number: groups of letters and digits joined by single dashes or
     * spaces, e.g. "123-456-789".
     */
    public static boolean isValidAPN(String apn) {
        return !TextUtils.isEmpty(apn) && APN_PATTERN.matcher(apn.trim()).matches();
    }

    /**
     * Null-safe equality.
     */
    public static boolean compare(String first, String second) {
        return TextUtils.equals(first, second);
    }

    public static boolean isUserProfessional(List<String> userRoles) {
        return userRoles != null && userRoles.contains(Enums.UserRoles.professional.getRoleValue());
    }

    /**
     * True when the active network is connected. ConnectivityInterceptor fails requests with the
     * same rule.
     */
    public static boolean checkInternetConnection(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    // ---------------------------------------------------------------------------------------
    // Views and screens
    // ---------------------------------------------------------------------------------------

    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View focused = activity.getCurrentFocus();
        View view = focused != null ? focused : activity.getWindow().getDecorView();
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void openWebBrowser(Activity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Fades the view in (made visible first) or out (made GONE when the fade ends).
     */
    public static void fadeView(final View view, Context context, final boolean fadeIn) {
        Animation animation = AnimationUtils.loadAnimation(context, fadeIn ? android.R.anim.fade_in : android.R.anim.fade_out);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (fadeIn) {
                    view.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(fadeIn ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                // a fade runs once
            }
        });
        if (fadeIn) {
            view.setVisibility(View.VISIBLE);
        }
        view.startAnimation(animation);
    }

    public static float dpToPixel(int dp, Resources resources) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }

    public static int getWindowWidthInPixel(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    // ---------------------------------------------------------------------------------------
    // Bitmaps
    // ---------------------------------------------------------------------------------------

    /**
     * Scales down, keeping the aspect ratio, until the bitmap fits within maxWidth x maxHeight. A
     * bitmap that already fits is returned as it is.
     */
    public static Bitmap getScaledBitmapMax(Bitmap bitmap, int maxWidth, int maxHeight) {
        float scale = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
        return scale >= 1f ? bitmap : scaleBitmap(bitmap, scale);
    }

    /**
     * Scales, keeping the aspect ratio, so that both sides are at least minWidth x minHeight and
     * one of them equals its minimum.
     */
    public static Bitmap getScaledBitmapMin(Bitmap bitmap, int minWidth, int minHeight) {
        float scale = Math.max((float) minWidth / bitmap.getWidth(), (float) minHeight / bitmap.getHeight());
        return scale == 1f ? bitmap : scaleBitmap(bitmap, scale);
    }

    /**
     * The centred square of the bitmap, as wide as its shorter side.
     */
    public static Bitmap cropImageToSquare(Bitmap bitmap) {
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2, (bitmap.getHeight() - size) / 2, size, size);
    }

    /**
     * Turns the bitmap upright for an EXIF orientation value (ExifInterface.ORIENTATION_*).
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int orientation) {
        Matrix matrix = new Matrix();
        switch (orientation) {
            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                matrix.setScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                matrix.setRotate(180);
                break;
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                matrix.setRotate(180);
                matrix.postScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_TRANSPOSE:
                matrix.setRotate(90);
                matrix.postScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_ROTATE_90:
                matrix.setRotate(90);
                break;
            case ExifInterface.ORIENTATION_TRANSVERSE:
                matrix.setRotate(-90);
                matrix.postScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                matrix.setRotate(-90);
                break;
            default:
                return bitmap;
        }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static Bitmap rotateBitmapInDegrees(Bitmap bitmap, int degrees) {
        if (degrees % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Clockwise rotation in degrees that makes a picked image upright: the media store's
     * orientation of the image, or else the EXIF orientation read from its content. 0 when
     * neither is known.
     */
    public static int getOrientation(Context context, Uri uri) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.ORIENTATION}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getInt(0);
            }
        } catch (RuntimeException e) {
            Log.d(TAG, "No media store orientation for " + uri);
        }
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in != null) {
                int exif = new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                switch (exif) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        return 90;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        return 180;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        return 270;
                    default:
                        return 0;
                }
            }
        } catch (IOException | RuntimeException e) {
            Log.d(TAG, "No EXIF orientation for " + uri);
        }
        return 0;
    }

    /**
     * Writes the bitmap as a JPEG file in the cache folder (for upload). Null if it cannot be
     * written.
     */
    public static File persistImage(Context context, Bitmap bitmap) {
        File imageFile = new File(context.getCacheDir(), UUID.randomUUID() + ".jpg");
        try (OutputStream os = new FileOutputStream(imageFile)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os);
            os.flush();
            return imageFile;
        } catch (IOException e) {
            Log.e(TAG, "Error writing bitmap", e);
            return null;
        }
    }

    private static Bitmap scaleBitmap(Bitmap bitmap, float scale) {
        int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    // ---------------------------------------------------------------------------------------
    // Styled text
    // ---------------------------------------------------------------------------------------

    /**
     * text followed by coloredText in the given colour, e.g. a label and its required mark "*".
     */
    public static SpannableStringBuilder appendColoredString(String text, String coloredText, int color) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        int start = builder.length();
        builder.append(coloredText);
        builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    public static SpannableStringBuilder getColoredSpannableString(String text, String coloredText, int color) {
        return getColoredSpannableString(text, coloredText, color, false);
    }

    /**
     * text with coloredText in the given colour (and bold when asked). The last place text holds
     * coloredText is coloured; text that does not hold it gets it appended, as appendColoredString
     * does.
     */
    public static SpannableStringBuilder getColoredSpannableString(String text, String coloredText, int color, boolean bold) {
        if (TextUtils.isEmpty(coloredText) || !text.contains(coloredText)) {
            SpannableStringBuilder builder = appendColoredString(text, coloredText == null ? "" : coloredText, color);
            if (bold) {
                builder.setSpan(new StyleSpan(Typeface.BOLD), text.length(), builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return builder;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        int start = text.lastIndexOf(coloredText);
        int end = start + coloredText.length();
        builder.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (bold) {
            builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /**
     * text, a space and clickableText; tapping clickableText runs onClick. The TextView needs
     * LinkMovementMethod for the tap to arrive.
     */
    public static SpannableString clickableSpannableString(String text, String clickableText, final LambdaInterface onClick) {
        SpannableString spannable = new SpannableString(text + " " + clickableText);
        int start = text.length() + 1;
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                onClick.doSomething();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setFakeBoldText(true);
            }
        }, start, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * text whose ending postfix (e.g. " Min") is drawn smaller.
     */
    public static SpannableString getPostFixSmallSpannableText(String text, String postfix) {
        SpannableString spannable = new SpannableString(text);
        int start = TextUtils.isEmpty(postfix) ? -1 : text.lastIndexOf(postfix);
        if (start >= 0) {
            spannable.setSpan(new RelativeSizeSpan(0.7f), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    /**
     * Text colours of a post button: enabledColor normally, otherColor while disabled or pressed.
     */
    public static ColorStateList getPostColorSelector(int enabledColor, int otherColor) {
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_enabled},
                new int[]{android.R.attr.state_pressed},
                new int[]{}
        };
        return new ColorStateList(states, new int[]{otherColor, otherColor, enabledColor});
    }

    // ---------------------------------------------------------------------------------------
    // Mappings
    // ---------------------------------------------------------------------------------------

    /**
     * The MLS login type of a server origin (the inverse of ServerOriginType.getServerOrigin);
     * null for origins that name no MLS (Undefined, Social, ABOR), so the stored type stays.
     */
    public static Enums.LoginType mapLoginTypeToServerOrigin(Enums.ServerOriginType origin) {
        if (origin == null) {
            return null;
        }
        switch (origin) {
            case SFAR:
                return Enums.LoginType.SFAR;
            case SDAR:
                return Enums.LoginType.SDAR;
            case Miami:
                return Enums.LoginType.MIAMI;
            case EBRD:
                return Enums.LoginType.BRIDGE;
            case RIAR:
                return Enums.LoginType.RIAR;
            case CCAR:
                return Enums.LoginType.CCAR;
            case BayEast:
                return Enums.LoginType.BAYEAST;
            case BAREIS:
                return Enums.LoginType.BAREIS;
            default:
                return null;
        }
    }

    /**
     * The networks whose key is one of LoginType.getSupportedSsoValuesList, in their order.
     */
    public static List<SsoNetworkNames.SsoNetworkObj> filterOutUnsupportedSSO(List<SsoNetworkNames.SsoNetworkObj> ssoNetworks) {
        List<SsoNetworkNames.SsoNetworkObj> supported = new ArrayList<>();
        if (ssoNetworks == null) {
            return supported;
        }
        List<String> supportedKeys = Enums.LoginType.getSupportedSsoValuesList();
        for (SsoNetworkNames.SsoNetworkObj network : ssoNetworks) {
            if (network != null && supportedKeys.contains(network.sso)) {
                supported.add(network);
            }
        }
        return supported;
    }

    /**
     * Label of an SSO button; "" for an unknown network.
     */
    public static String getSsoButtonName(Enums.LoginType loginType) {
        if (loginType == null) {
            return "";
        }
        switch (loginType) {
            case BRIDGE:
                return "Bridge MLS";
            case MIAMI:
                return "Miami";
            default:
                return loginType.name();
        }
    }

    public static String getNotificationSourceString(Enums.NotificationSource source) {
        if (source == null) {
            return Constants.MIX_PANEL_SOURCE_UNDEFINED;
        }
        switch (source) {
            case PushNotification:
                return Constants.MIX_PANEL_SOURCE_PUSH_NOTIFICATION;
            case UniversalLink:
                return Constants.MIX_PANEL_SOURCE_UNIVERSAL_LINKS;
            case NotificationCentre:
                return Constants.MIX_PANEL_SOURCE_NOTIFICATION_CENTRE;
            default:
                return Constants.MIX_PANEL_SOURCE_UNDEFINED;
        }
    }

    /**
     * Mixpanel "source" of the payment page, named as the plan screen names it ("Signup",
     * "Paywall").
     */
    public static String getPaymentPageCallSource(Enums.CallWebViewFromType callFromType) {
        if (callFromType == null) {
            return "";
        }
        switch (callFromType) {
            case SignUp:
                return "Signup";
            case Login:
                return "Paywall";
            case InstantReferral:
                return "Instant Referral";
            case Leads:
                return "Leads";
            default:
                return "Home";
        }
    }

    /**
     * Colour resource of a referral status dot: posted, in progress, won, ended, paused.
     */
    public static int getReferralStatusColor(Enums.ReferralStatus status) {
        if (status == null) {
            return R.color.greyedOutText;
        }
        switch (status) {
            case Pending:
                return R.color.cta_color_primary;
            case Active:
            case AgreementSigned:
            case OfferAccepted:
            case SubjectsRemoved:
                return R.color.teal_indicator_color;
            case Awarded:
            case Closed:
            case Paid:
                return R.color.evneno_premarket_green;
            case Cancelled:
            case Rejected:
            case Abandoned:
                return R.color.delete_btn_color;
            default:
                return R.color.greyedOutText;
        }
    }

    /**
     * The status label; a one-to-one referral is sent to one agent, not posted, so its open state
     * reads "Pending".
     */
    public static String getReferralStatusText(Enums.ReferralStatus status, Enums.ReferralType type) {
        if (status == null) {
            return "";
        }
        if (status == Enums.ReferralStatus.Pending && type == Enums.ReferralType.OneToOne) {
            return "Pending";
        }
        return Enums.ReferralStatus.getDisplayName(status);
    }

    public static String getReferralTypeName(Enums.ReferralType type) {
        return type == null ? "" : Enums.ReferralType.getDisplayName(type);
    }

    public static String getReferralSectionTitle(Context context, Enums.ReferralSectionType sectionType) {
        switch (sectionType) {
            case Archived:
                return context.getString(R.string.referral_section_archived);
            case Awarded:
                return context.getString(R.string.referral_section_awarded);
            default:
                return context.getString(R.string.referral_section_pending);
        }
    }

    /**
     * Colour resource of a pre-market label: the MLS group's pin colour, green for public
     * pre-market listings.
     */
    public static int getPreMarketTextColor(Enums.MLSGroupType mlsGroupType) {
        if (mlsGroupType == null) {
            return R.color.evneno_premarket_green;
        }
        switch (mlsGroupType) {
            case SFAR:
                return R.color.sfarPin;
            case SDAR:
                return R.color.sdarPin;
            case Miami:
                return R.color.miamiPin;
            case EBRD:
                return R.color.ebrdPin;
            case RIAR:
            case BayEast:
            case CCAR:
                return R.color.riarPin;
            case Undefined:
                return R.color.evneno_premarket_green;
            default:
                return R.color.defaultPin;
        }
    }

    /**
     * Colour resource of the "address hidden" note of a listing.
     */
    public static int getHiddenAddressColor(Enums.AppConfig app) {
        return app == Enums.AppConfig.evneno ? R.color.cta_color_primary : R.color.colorPrimary;
    }

    /**
     * Map pin in the hue of a colour such as "#ff3a9b5c"; null when it is no colour.
     */
    public static BitmapDescriptor getMarkerIcon(String color) {
        try {
            float[] hsv = new float[3];
            Color.colorToHSV(Color.parseColor(color), hsv);
            return BitmapDescriptorFactory.defaultMarker(hsv[0]);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    // ---------------------------------------------------------------------------------------
    // Listing dates
    // ---------------------------------------------------------------------------------------

    /**
     * A server date-time (UTC) as the local day "yyyy-MM-dd"; "" when it is missing or no date.
     */
    public static String getFormattedDateForListing(String serverDate) {
        DateTime dateTime = parseServerDate(serverDate);
        return dateTime == null ? "" : DateTimeHelper.DAY_FORMAT.print(dateTime.withZone(DateTimeZone.getDefault()));
    }

    /**
     * A picked day "year-month-day" (parts may be unpadded) as "yyyy-MM-dd".
     */
    public static String getFormattedDateListingCreation(String date) {
        return DateTimeHelper.DAY_FORMAT.print(DateTimeFormat.forPattern("yyyy-M-d").parseLocalDate(date));
    }

    /**
     * A local date-time "year-month-dayTHH:mm:ss" (month and day may be unpadded) as the server's
     * UTC form "yyyy-MM-ddTHH:mm:ss". Throws IllegalArgumentException for other text.
     */
    public static String getUTCdatetimeAsStringPremarket(String localDateTime) {
        DateTime local = DateTimeFormat.forPattern("yyyy-M-d'T'HH:mm:ss").withZone(DateTimeZone.getDefault()).parseDateTime(localDateTime);
        return SERVER_DATE_FORMAT.print(local);
    }

    /**
     * Whole days from a listing's creation to its expiry (both server dates); 0 while it has no
     * expiry.
     */
    public static long getDifferenceInDaysFromCreationDate(String creationDate, String expirationDate) {
        DateTime created = parseServerDate(creationDate);
        DateTime expires = parseServerDate(expirationDate);
        if (created == null || expires == null) {
            return 0;
        }
        return Days.daysBetween(created, expires).getDays();
    }

    /**
     * The latest expiry a listing may have: its creation plus 60 days, in epoch milliseconds.
     */
    public static long getMilisecondsFromDatePlusSixtyDays(String creationDate) {
        return DateTimeHelper.SERVER_DATE_PARSER.parseDateTime(creationDate).plusDays(LISTING_EXPIRY_MAX_DAYS).getMillis();
    }

    /**
     * True once the expiry (a server date) has passed; a listing without one never expires.
     */
    public static boolean isListingExpiredByDate(String expirationDate) {
        DateTime expires = parseServerDate(expirationDate);
        return expires != null && expires.isBeforeNow();
    }

    /**
     * Time left of a pre-market listing, to follow "listed on MLS": " in N hours" under two days,
     * else " in N days" (whole days).
     */
    public static String getFormattedPremarketTimeDetails(int hoursToExpiry, Context context) {
        if (Math.abs(hoursToExpiry) < PREMARKET_DAYS_FROM_HOURS) {
            return " " + context.getString(R.string.premarket_time_hours, hoursToExpiry);
        }
        return " " + context.getString(R.string.premarket_time_days, hoursToExpiry / 24);
    }

    private static DateTime parseServerDate(String serverDate) {
        if (TextUtils.isEmpty(serverDate)) {
            return null;
        }
        try {
            return DateTimeHelper.SERVER_DATE_PARSER.parseDateTime(serverDate.trim());
        } catch (IllegalArgumentException e) {
            Log.d(TAG, "Not a date: " + serverDate);
            return null;
        }
    }

    // ---------------------------------------------------------------------------------------
    // Numbers and addresses
    // ---------------------------------------------------------------------------------------

    /**
     * The number without a trailing ".0", e.g. 2.0 gives "2" and 2.5 gives "2.5".
     */
    public static String doubleAsTruncatedString(float value) {
        BigDecimal decimal = new BigDecimal(Float.toString(value)).stripTrailingZeros();
        return decimal.scale() < 0 ? decimal.setScale(0).toPlainString() : decimal.toPlainString();
    }

    /**
     * A number with thousands separators, e.g. "1234567.5" gives "1,234,567.5"; null when the text
     * is no number.
     */
    public static String parseToCommasNumberString(String number) {
        if (number == null) {
            return null;
        }
        try {
            BigDecimal value = new BigDecimal(number.replace(",", "").trim());
            return new DecimalFormat("#,##0.##", DecimalFormatSymbols.getInstance(Locale.US)).format(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * One line naming a geocoded address: its first address line, or else place, state and
     * country.
     */
    public static String titleForAddress(Address address) {
        if (address.getMaxAddressLineIndex() >= 0 && !TextUtils.isEmpty(address.getAddressLine(0))) {
            return address.getAddressLine(0);
        }
        return joinAddressParts(address);
    }

    /**
     * All address lines of a geocoded address, comma separated (or place, state and country).
     */
    public static String getFormattedAddress(Address address) {
        List<String> lines = new ArrayList<>();
        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
            if (!TextUtils.isEmpty(address.getAddressLine(i))) {
                lines.add(address.getAddressLine(i));
            }
        }
        return lines.isEmpty() ? joinAddressParts(address) : TextUtils.join(", ", lines);
    }

    private static String joinAddressParts(Address address) {
        List<String> parts = new ArrayList<>();
        for (String part : new String[]{address.getFeatureName(), address.getLocality(), address.getAdminArea(), address.getCountryName()}) {
            if (!TextUtils.isEmpty(part) && !parts.contains(part)) {
                parts.add(part);
            }
        }
        return TextUtils.join(", ", parts);
    }
}
