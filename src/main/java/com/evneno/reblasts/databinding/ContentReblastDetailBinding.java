/*
 * Binds one ReblastDetailContentViewModel to the views of the content_reblast_detail layout,
 * pushing its observable fields into text, images, visibilities, colors, click listeners, a web
 * view and a YouTube player view. Each observable the view model exposes is registered in a
 * numbered slot, and a change in slot N sets bit N of mDirtyFlags. The view model itself uses slot
 * and bit 14, and bit 36 means rebind everything. executeBindings later takes and clears those
 * bits, re-reads only the fields whose bits are set, and writes only to the views that depend on
 * them. Clicks go through small listener holders that call view-model methods, while the play
 * button uses one fixed listener routed back through _internalCallbackOnClick.
 */
package com.evneno.reblasts.databinding;

import android.databinding.generated.callback.OnClickListener;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.method.MovementMethod;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.joanzapata.iconify.widget.IconTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerCallback;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.evneno.reblasts.MyDataBinding.MyBindingAdapter;
import com.evneno.reblasts.MyDataBinding.ReplyCommand;
import com.evneno.reblasts.R;
import com.evneno.reblasts.Util.BindingAdapters;
import com.evneno.reblasts.Util.CustomizedView.FontAwesomeTextView;
import com.evneno.reblasts.Util.CustomizedView.TouchLessWebView;
import com.evneno.reblasts.ViewModel.MainScreen.NewsFeed.ReblastDetailContentViewModel;

/**
 * Implements OnClickListener.Listener so that the single fixed play-button listener can call back
 * into _internalCallbackOnClick. Every other click is handled by the nested OnClickListenerImpl
 * holders, which call the view model directly.
 */
public class ContentReblastDetailBinding extends ViewDataBinding implements OnClickListener.Listener {

    /**
     * Always null because this layout has no included sub-layouts, so mapBindings has nothing of
     * that kind to expand.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the resource ids of views that carry an id but no binding expression to their index in
     * the bindings array, 22 to 25. The other indices, 0 to 21, are found through the binding tags
     * on their views, which is why only those views get setTag(null) in the constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    public final IconTextView attachmentText;
    @NonNull
    public final Button button4;
    /**
     * contentContainer, likeAndViewHolder, linearLayout and view2 come only from the id map and
     * are never written by executeBindings. They are exposed so that callers can reach them, not
     * because any binding drives them.
     */
    @NonNull
    public final ConstraintLayout contentContainer;
    /**
     * contentImage gets its picture from imageUrl with no placeholder, its visibility from
     * contentImageVisibility, and its click handler from the holder that calls contentImageClick.
     */
    @NonNull
    public final ImageView contentImage;
    @NonNull
    public final ImageView contentPlayBtn;
    /**
     * firmOnlyText is shown only while firmOnly is true and becomes GONE otherwise, including when
     * the view model or the field is null.
     */
    @NonNull
    public final FontAwesomeTextView firmOnlyText;
    /**
     * houseOverlayImg and premarketHouseBack share one visibility value, which is read as an
     * Integer from unverifiedPreMarketHouseVisibility rather than converted from a boolean.
     */
    @NonNull
    public final ImageView houseOverlayImg;
    @NonNull
    public final RoundedImageView imageViewProfile;
    @NonNull
    public final ConstraintLayout likeAndViewHolder;
    @NonNull
    public final FontAwesomeTextView likeTextBtn;
    @NonNull
    public final TextView likeViewText;
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final ConstraintLayout mainConstraint;
    @NonNull
    public final View premarketHouseBack;
    @NonNull
    public final ProgressBar progressBarWebView;
    /**
     * textView6 receives three writes: linkHtmlText as plain text, linkMovementMethod as its
     * movement method, and description passed together with mentionCommand to
     * MyBindingAdapter.setHtmlText.
     */
    @NonNull
    public final TextView textView6;
    @NonNull
    public final TextView textViewBrokerName;
    @NonNull
    public final TextView textViewName;
    @NonNull
    public final TextView textViewPostedTime;
    /**
     * totalViews and userWhoViewedText share the int visibility from viewsVisibility, so they
     * always appear or disappear together.
     */
    @NonNull
    public final FontAwesomeTextView totalViews;
    /**
     * userWhoViewedText takes its text from userViewText. Its color, its clickability and its
     * showUserViewDialog listener all come from the ownsReblast block.
     */
    @NonNull
    public final FontAwesomeTextView userWhoViewedText;
    /**
     * videoWebView gets its visibility from contentVideoVisibility, its page from webUrl, its
     * client from webViewClient and its touch blocking from isWebViewTouchBlocked, each under its
     * own mask.
     */
    @NonNull
    public final TouchLessWebView videoWebView;
    @NonNull
    public final View view2;
    /**
     * youtubePlayerView gets its visibility from contentYoutubeVideoVisibility.
     * BindingAdapters.readyTouchListener hands it the player callback and the activity.
     */
    @NonNull
    public final YouTubePlayerView youtubePlayerView;
    // variables
    @Nullable
    private ReblastDetailContentViewModel mReblastDetailContentVM;
    /**
     * Bit set of pending updates, guarded by this object's monitor. Bits 0 to 35 mirror the 36
     * observable slots and bit 36 (0x1000000000) requests a full rebind. The field starts as -1,
     * all bits set, but the constructor's invalidateAll overwrites it with bit 36 alone before any
     * binding pass runs.
     */
    private long mDirtyFlags = -1L;
    // click listeners
    private OnClickListenerImpl attachmentDownloadListener;
    /**
     * Listener holders are created lazily on the first pass that has a non-null view model and are
     * reused afterwards. Each one stores only the view model it forwards clicks to, so swapping
     * the view model changes that stored value without allocating a new holder.
     */
    private OnClickListenerImpl1 postDetailResponseListener;
    private OnClickListenerImpl4 handleLikePressedListener;
    private OnClickListenerImpl6 agentProfileListener;
    private OnClickListenerImpl5 showUserViewDialogListener;
    private OnClickListenerImpl2 showUserLikedDialogListener;
    private OnClickListenerImpl3 contentImageListener;
    // tag views without ids
    @NonNull
    private final TextView soldLeasedTagText;
    /**
     * Neither tag label has an id in the layout, so they are reachable only through this binding
     * and stay private. soldLeasedTagText shows soldLeasedText, while comingSoonTagText only has
     * its visibility bound.
     */
    @NonNull
    private final TextView comingSoonTagText;

    static {
        // These four entries must stay aligned with the casts in the constructor: index 22 is cast
        // to LinearLayout, 23 and 24 to ConstraintLayout, and 25 to View.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linearLayout, 22);
        sViewsWithIds.put(R.id.content_container, 23);
        sViewsWithIds.put(R.id.likeAndViewHolder, 24);
        sViewsWithIds.put(R.id.view2, 25);
    }

    /**
     * Holds the one click listener that does not depend on the view model. Its clicks come back to
     * this binding, which looks up the current view model at click time.
     */
    @Nullable
    private final View.OnClickListener playButtonCallback_listener;

    /**
     * Casts each entry of the bindings array to its view type. The indices are fixed by the
     * layout, so a layout edit that moves a view without updating the index fails here with a
     * ClassCastException. Views found through a binding tag get that tag cleared with
     * setTag(null).
     */
    public ContentReblastDetailBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // 36 is the number of observable slots, 0 to 35, that updateRegistration and onFieldChange
        // use below.
        super(bindingComponent, root, 36);
        // 26 is the size of the bindings array, which covers indices 0 to 25 as read below.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 26, ContentReblastDetailBinding.sIncludes, ContentReblastDetailBinding.sViewsWithIds);

        this.attachmentText = (IconTextView) bindings[7];
        this.attachmentText.setTag(null);

        this.button4 = (Button) bindings[21];
        this.button4.setTag(null);

        // No setTag(null) here, because this view was found by its id rather than by a binding
        // tag.
        this.contentContainer = (ConstraintLayout) bindings[23];

        this.contentImage = (ImageView) bindings[8];
        this.contentImage.setTag(null);

        this.contentPlayBtn = (ImageView) bindings[11];
        this.contentPlayBtn.setTag(null);

        this.firmOnlyText = (FontAwesomeTextView) bindings[3];
        this.firmOnlyText.setTag(null);

        this.houseOverlayImg = (ImageView) bindings[14];
        this.houseOverlayImg.setTag(null);

        this.imageViewProfile = (RoundedImageView) bindings[1];
        this.imageViewProfile.setTag(null);

        this.likeAndViewHolder = (ConstraintLayout) bindings[24];

        this.likeTextBtn = (FontAwesomeTextView) bindings[17];
        this.likeTextBtn.setTag(null);

        this.likeViewText = (TextView) bindings[18];
        this.likeViewText.setTag(null);

        this.linearLayout = (LinearLayout) bindings[22];

        // Index 0 is the root view of the layout, the ConstraintLayout that bind checks for the
        // layout tag.
        this.mainConstraint = (ConstraintLayout) bindings[0];
        this.mainConstraint.setTag(null);

        this.soldLeasedTagText = (TextView) bindings[15];
        this.soldLeasedTagText.setTag(null);

        this.comingSoonTagText = (TextView) bindings[16];
        this.comingSoonTagText.setTag(null);

        this.premarketHouseBack = (View) bindings[13];
        this.premarketHouseBack.setTag(null);

        this.progressBarWebView = (ProgressBar) bindings[10];
        this.progressBarWebView.setTag(null);

        this.textView6 = (TextView) bindings[6];
        this.textView6.setTag(null);

        this.textViewBrokerName = (TextView) bindings[4];
        this.textViewBrokerName.setTag(null);

        this.textViewName = (TextView) bindings[2];
        this.textViewName.setTag(null);

        this.textViewPostedTime = (TextView) bindings[5];
        this.textViewPostedTime.setTag(null);

        this.totalViews = (FontAwesomeTextView) bindings[20];
        this.totalViews.setTag(null);

        this.userWhoViewedText = (FontAwesomeTextView) bindings[19];
        this.userWhoViewedText.setTag(null);

        this.videoWebView = (TouchLessWebView) bindings[9];
        this.videoWebView.setTag(null);

        this.view2 = (View) bindings[25];

        this.youtubePlayerView = (YouTubePlayerView) bindings[12];
        this.youtubePlayerView.setTag(null);

        // Stores this binding on the root view so that it can be looked up again from that view
        // later.
        this.setRootTag(root);

        // Created once with source id 1. contentPlayBtn receives it only on passes where bit 36 is
        // set.
        playButtonCallback_listener = new OnClickListener(this, 1);
        // Schedules the first pass with only bit 36 set. Every mask includes that bit, so every
        // block runs and every value and listener is applied once, even before a view model is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Only bit 36 remains, and because every mask in
            // executeBindings includes it, all views are rewritten from the current view model.
            mDirtyFlags = 68719476736L;
        }
        // Schedules the pass instead of running it now, so several invalidations before it runs
        // are served by one executeBindings call.
        requestRebind();
    }

    /**
     * Reports true while any dirty bit is set. Bits are cleared only at the start of
     * executeBindings, so this stays true from a change until the next pass begins.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 9 is known to this binding. Any other id leaves everything unchanged
        // and returns false, so the caller can tell that the variable was not accepted. A value of
        // the wrong type for id 9 throws ClassCastException.
        if (9 == variableId) {
            setReblastDetailContentVM((ReblastDetailContentViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setReblastDetailContentVM(@Nullable ReblastDetailContentViewModel reblastDetailContentVM) {
        // Registers the new view model in slot 14, replacing any earlier registration, so its own
        // change notifications reach onFieldChange and set bit 14. Passing null removes the
        // registration.
        updateRegistration(14, reblastDetailContentVM);
        this.mReblastDetailContentVM = reblastDetailContentVM;
        synchronized (this) {
            // Every field-reading block in executeBindings includes bit 14. The next pass
            // therefore re-reads all fields from the new view model and re-registers slots 0 to 35
            // against its observables, dropping those of the old one.
            mDirtyFlags |= 0x4000L;
        }
        // Tells observers of this binding that property 9, the view-model variable, has changed.
        notifyPropertyChanged(9);
        // Schedules the pass that applies the new view model. The views change only when that pass
        // runs, not during this call.
        super.requestRebind();
    }

    @Nullable
    public ReblastDetailContentViewModel getReblastDetailContentVM() {
        // Returns the last value given to the setter, which may be null.
        return mReblastDetailContentVM;
    }

    /**
     * Called when an observable registered in slot localFieldId reports a change. The slot alone
     * picks the handler, and each handler sets the matching dirty bit. Returning true makes the
     * base class request a rebind. Unknown slots return false and nothing is scheduled.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers here must match the first argument of each updateRegistration call in
        // executeBindings. The cast assumes the registered type: for example, slot 20 holds an
        // ObservableInt, while slot 0 holds an ObservableField<Integer>.
        switch (localFieldId) {
            case 0:
                return onChangeReblastDetailContentVMLikeViewTextVisibility((ObservableField<Integer>) object, fieldId);
            case 1:
                return onChangeReblastDetailContentVMWebUrl((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeReblastDetailContentVMFirmOnly((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeReblastDetailContentVMUnverifiedPreMarketHouseVisibility((ObservableField<Integer>) object, fieldId);
            case 4:
                return onChangeReblastDetailContentVMPostDate((ObservableField<String>) object, fieldId);
            case 5:
                return onChangeReblastDetailContentVMOwnsReblast((ObservableBoolean) object, fieldId);
            case 6:
                return onChangeReblastDetailContentVMHasAttachment((ObservableBoolean) object, fieldId);
            case 7:
                return onChangeReblastDetailContentVMContentImageVisibility((ObservableBoolean) object, fieldId);
            case 8:
                return onChangeReblastDetailContentVMWebViewClient((ObservableField<WebViewClient>) object, fieldId);
            case 9:
                return onChangeReblastDetailContentVMComingSoonTagVisibility((ObservableBoolean) object, fieldId);
            case 10:
                return onChangeReblastDetailContentVMHasFirmName((ObservableBoolean) object, fieldId);
            case 11:
                return onChangeReblastDetailContentVMImageUrl((ObservableField<String>) object, fieldId);
            case 12:
                return onChangeReblastDetailContentVMYoutubePlayerListener((ObservableField<YouTubePlayerCallback>) object, fieldId);
            case 13:
                return onChangeReblastDetailContentVMIsWebViewTouchBlocked((ObservableBoolean) object, fieldId);
            case 14:
                // Slot 14 is the view model itself, registered by the setter, not one of its
                // fields.
                return onChangeReblastDetailContentVM((ReblastDetailContentViewModel) object, fieldId);
            case 15:
                return onChangeReblastDetailContentVMProfileUrl((ObservableField<String>) object, fieldId);
            case 16:
                return onChangeReblastDetailContentVMTotalViewsText((ObservableField<String>) object, fieldId);
            case 17:
                return onChangeReblastDetailContentVMLikeViewText((ObservableField<String>) object, fieldId);
            case 18:
                return onChangeReblastDetailContentVMName((ObservableField<String>) object, fieldId);
            case 19:
                return onChangeReblastDetailContentVMSoldLeasedText((ObservableField<String>) object, fieldId);
            case 20:
                // This is the only slot typed as ObservableInt, so it must not be registered with
                // any other observable type.
                return onChangeReblastDetailContentVMViewsVisibility((ObservableInt) object, fieldId);
            case 21:
                return onChangeReblastDetailContentVMFirmName((ObservableField<String>) object, fieldId);
            case 22:
                return onChangeReblastDetailContentVMContentVideoVisibility((ObservableBoolean) object, fieldId);
            case 23:
                return onChangeReblastDetailContentVMSoldTagVisibility((ObservableBoolean) object, fieldId);
            case 24:
                return onChangeReblastDetailContentVMShowViewActionButton((ObservableBoolean) object, fieldId);
            case 25:
                return onChangeReblastDetailContentVMPostDetailResponseText((ObservableField<String>) object, fieldId);
            case 26:
                return onChangeReblastDetailContentVMContentPlayBtnVisibility((ObservableBoolean) object, fieldId);
            case 27:
                return onChangeReblastDetailContentVMProfilePlaceHolder((ObservableField<Drawable>) object, fieldId);
            case 28:
                return onChangeReblastDetailContentVMLikedByUser((ObservableBoolean) object, fieldId);
            case 29:
                return onChangeReblastDetailContentVMProgressVideoVisibility((ObservableBoolean) object, fieldId);
            case 30:
                return onChangeReblastDetailContentVMUserViewText((ObservableField<String>) object, fieldId);
            case 31:
                return onChangeReblastDetailContentVMContentYoutubeVideoVisibility((ObservableBoolean) object, fieldId);
            case 32:
                return onChangeReblastDetailContentVMLinkHtmlText((ObservableField<SpannableStringBuilder>) object, fieldId);
            case 33:
                return onChangeReblastDetailContentVMActivityObservableField((ObservableField<AppCompatActivity>) object, fieldId);
            case 34:
                return onChangeReblastDetailContentVMLinkMovementMethod((ObservableField<MovementMethod>) object, fieldId);
            case 35:
                return onChangeReblastDetailContentVMDescription((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    /**
     * Every onChange handler follows the same pattern. Only field id 0 marks a bit;
     * ObservableField and ObservableBoolean send that id on each set, as a whole-object change.
     * Any other id is ignored. Slot N maps to bit N, so slot 0 sets 0x1, slot 1 sets 0x2 and slot
     * 5 sets 0x20.
     */
    private boolean onChangeReblastDetailContentVMLikeViewTextVisibility(ObservableField<Integer> reblastDetailContentVMLikeViewTextVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeReblastDetailContentVMWebUrl(ObservableField<String> reblastDetailContentVMWebUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeReblastDetailContentVMFirmOnly(ObservableBoolean reblastDetailContentVMFirmOnly, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeReblastDetailContentVMUnverifiedPreMarketHouseVisibility(ObservableField<Integer> reblastDetailContentVMUnverifiedPreMarketHouseVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeReblastDetailContentVMPostDate(ObservableField<String> reblastDetailContentVMPostDate, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeReblastDetailContentVMOwnsReblast(ObservableBoolean reblastDetailContentVMOwnsReblast, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeReblastDetailContentVMHasAttachment(ObservableBoolean reblastDetailContentVMHasAttachment, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeReblastDetailContentVMContentImageVisibility(ObservableBoolean reblastDetailContentVMContentImageVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeReblastDetailContentVMWebViewClient(ObservableField<WebViewClient> reblastDetailContentVMWebViewClient, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeReblastDetailContentVMComingSoonTagVisibility(ObservableBoolean reblastDetailContentVMComingSoonTagVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeReblastDetailContentVMHasFirmName(ObservableBoolean reblastDetailContentVMHasFirmName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeReblastDetailContentVMImageUrl(ObservableField<String> reblastDetailContentVMImageUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeReblastDetailContentVMYoutubePlayerListener(ObservableField<YouTubePlayerCallback> reblastDetailContentVMYoutubePlayerListener, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeReblastDetailContentVMIsWebViewTouchBlocked(ObservableBoolean reblastDetailContentVMIsWebViewTouchBlocked, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * A whole-object notification from the view model sets bit 14, which makes every field block
     * re-read. Notifications about individual property ids are ignored here.
     */
    private boolean onChangeReblastDetailContentVM(ReblastDetailContentViewModel reblastDetailContentVM, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeReblastDetailContentVMProfileUrl(ObservableField<String> reblastDetailContentVMProfileUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeReblastDetailContentVMTotalViewsText(ObservableField<String> reblastDetailContentVMTotalViewsText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeReblastDetailContentVMLikeViewText(ObservableField<String> reblastDetailContentVMLikeViewText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeReblastDetailContentVMName(ObservableField<String> reblastDetailContentVMName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeReblastDetailContentVMSoldLeasedText(ObservableField<String> reblastDetailContentVMSoldLeasedText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }

    /**
     * viewsVisibility is the only visibility source held as an ObservableInt. The others are
     * ObservableBoolean or ObservableField<Integer>.
     */
    private boolean onChangeReblastDetailContentVMViewsVisibility(ObservableInt reblastDetailContentVMViewsVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeReblastDetailContentVMFirmName(ObservableField<String> reblastDetailContentVMFirmName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeReblastDetailContentVMContentVideoVisibility(ObservableBoolean reblastDetailContentVMContentVideoVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeReblastDetailContentVMSoldTagVisibility(ObservableBoolean reblastDetailContentVMSoldTagVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeReblastDetailContentVMShowViewActionButton(ObservableBoolean reblastDetailContentVMShowViewActionButton, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeReblastDetailContentVMPostDetailResponseText(ObservableField<String> reblastDetailContentVMPostDetailResponseText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeReblastDetailContentVMContentPlayBtnVisibility(ObservableBoolean reblastDetailContentVMContentPlayBtnVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeReblastDetailContentVMProfilePlaceHolder(ObservableField<Drawable> reblastDetailContentVMProfilePlaceHolder, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8000000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeReblastDetailContentVMLikedByUser(ObservableBoolean reblastDetailContentVMLikedByUser, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10000000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeReblastDetailContentVMProgressVideoVisibility(ObservableBoolean reblastDetailContentVMProgressVideoVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20000000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeReblastDetailContentVMUserViewText(ObservableField<String> reblastDetailContentVMUserViewText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40000000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeReblastDetailContentVMContentYoutubeVideoVisibility(ObservableBoolean reblastDetailContentVMContentYoutubeVideoVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * From slot 32 on, the bit lies above 31, so the constant needs the long suffix: slot 32 is
     * 0x100000000, which is 2^32.
     */
    private boolean onChangeReblastDetailContentVMLinkHtmlText(ObservableField<SpannableStringBuilder> reblastDetailContentVMLinkHtmlText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100000000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeReblastDetailContentVMActivityObservableField(ObservableField<AppCompatActivity> reblastDetailContentVMActivityObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200000000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeReblastDetailContentVMLinkMovementMethod(ObservableField<MovementMethod> reblastDetailContentVMLinkMovementMethod, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 35 is the last one, matching the 36 slots passed to the super constructor. Bit 36, just
     * above it, is reserved for invalidateAll.
     */
    private boolean onChangeReblastDetailContentVMDescription(ObservableField<String> reblastDetailContentVMDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs one binding pass in two phases. First it reads every view-model field whose mask
     * matches, re-registers that observable in its slot, and converts booleans into visibilities
     * or colors. Then it writes each computed value to its views under the same mask. A local
     * whose mask did not match keeps a default that is never written, because each write is
     * guarded by the mask that computed it.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copies and clears the flags under the lock. A change that arrives while this pass runs
        // sets fresh bits and is picked up by the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // variables
        final ReblastDetailContentViewModel rdcVM = mReblastDetailContentVM;

        // Each local is filled in one of three ways: read from the view model when its mask
        // matches, set to a default of 0, false or null when it does not, or set to a default in
        // the outer else when no bit at all is set.
        OnClickListenerImpl2 likeViewCallback;
        OnClickListenerImpl3 imageCallback;
        OnClickListenerImpl4 likeCallback;
        OnClickListenerImpl1 buttonCallback;
        OnClickListenerImpl attachmentCallback;
        OnClickListenerImpl6 profileCallback;
        OnClickListenerImpl5 viewTeamCallback;
        MovementMethod linkMethod;
        SpannableStringBuilder linkText;
        String profileUrl;
        String webUrl;
        int activeToInactive;
        int youtubePlayerVisibility;
        String description;
        int contentImageVisibilityView;
        ReplyCommand<String> descriptionReplyCommand;
        boolean hasEnabledDescButton;
        String postDate;
        int attachmentIconVisibility;
        int brokerNameVisibility;
        String image;
        WebViewClient webViewClient;
        int comingSoonVisibility;
        int likeViewTextViewVisibility;
        AppCompatActivity activityProperty;
        boolean isWebViewTouchBlocked;
        YouTubePlayerCallback youtubePlayerCallback;
        Drawable profilePlaceHolder;
        String totalViewsText;
        String likeViewTextValue;
        String name;
        String soldText;
        int shownVisibilities;
        String buttonText;
        String brokerName;
        int videoWebViewVisibility;
        int soldTagVisibility;
        int progressVideoVisibility;
        String userViewText;
        int likedByUserColor;
        int contentPlayBtnVisibilityView;
        int firmOnlyTextVisibility;
        int unverifiedPremarketHouseVisibility;
        int viewPostViewVisibility;

        // 0x1fffffffff covers bits 0 to 36. If none of them is set, only the outer else runs and
        // no view is touched, since every write below is masked within those same bits.
        if ((dirtyFlags & 0x1fffffffffL) != 0) {
            // Each field mask is bit 36, bit 14 and the slot's own bit. Here 0x1000004001 = 2^36 +
            // 2^14 + 2^0, so this block runs on a full rebind, after a view-model swap, or when
            // likeViewTextVisibility itself changes.
            if ((dirtyFlags & 0x1000004001L) != 0) {
                final ObservableField<Integer> likeViewTextVisibilityField = rdcVM != null ? rdcVM.likeViewTextVisibility : null;
                updateRegistration(0, likeViewTextVisibilityField);
                // safeUnbox turns a null Integer into 0, so a missing view model or an empty field
                // gives 0, which is View.VISIBLE.
                likeViewTextViewVisibility = ViewDataBinding.safeUnbox(likeViewTextVisibilityField != null ? likeViewTextVisibilityField.get() : null);
            } else {
                likeViewTextViewVisibility = 0;
            }
            if ((dirtyFlags & 0x1000004002L) != 0) {
                final ObservableField<String> webUrlField = rdcVM != null ? rdcVM.webUrl : null;
                // Registering under slot 1 replaces whatever was registered there before, so after
                // a view-model swap the old webUrl field no longer triggers this binding. A null
                // field simply unregisters the slot.
                updateRegistration(1, webUrlField);
                webUrl = webUrlField != null ? webUrlField.get() : null;
            } else {
                webUrl = null;
            }
            // view callbacks
            if ((dirtyFlags & 0x1000004000L) != 0 && rdcVM != null) {
                // Reached only with a non-null view model, so setValue returns the holder itself
                // and each view gets a working listener. When the view model is null, the else
                // branch sets all six callbacks to null, and the write phase clears those
                // listeners from the views.
                attachmentCallback = ((attachmentDownloadListener == null) ? (attachmentDownloadListener = new OnClickListenerImpl()) : attachmentDownloadListener).setValue(rdcVM);
                buttonCallback = ((postDetailResponseListener == null) ? (postDetailResponseListener = new OnClickListenerImpl1()) : postDetailResponseListener).setValue(rdcVM);
                likeViewCallback = ((showUserLikedDialogListener == null) ? (showUserLikedDialogListener = new OnClickListenerImpl2()) : showUserLikedDialogListener).setValue(rdcVM);
                imageCallback = ((contentImageListener == null) ? (contentImageListener = new OnClickListenerImpl3()) : contentImageListener).setValue(rdcVM);
                likeCallback = ((handleLikePressedListener == null) ? (handleLikePressedListener = new OnClickListenerImpl4()) : handleLikePressedListener).setValue(rdcVM);
                profileCallback = ((agentProfileListener == null) ? (agentProfileListener = new OnClickListenerImpl6()) : agentProfileListener).setValue(rdcVM);
            } else {
                buttonCallback = null;
                likeCallback = null;
                profileCallback = null;
                attachmentCallback = null;
                likeViewCallback = null;
                imageCallback = null;
            }
            // Boolean flags become visibilities: true gives 0 (View.VISIBLE), while false or a
            // null field gives View.GONE (8). For example, firmOnly false yields 8 and
            // firmOnlyText disappears without taking layout space.
            final long firmOnlyDirty = dirtyFlags & 0x1000004004L;
            if (firmOnlyDirty != 0) {
                final ObservableBoolean firmOnlyField = rdcVM != null ? rdcVM.firmOnly : null;
                updateRegistration(2, firmOnlyField);
                final boolean firmOnly = firmOnlyField != null && firmOnlyField.get();
                if (firmOnlyDirty != 0) {
                    dirtyFlags |= firmOnly ? 1152921504606846976L : 576460752303423488L;
                }
                firmOnlyTextVisibility = firmOnly ? 0 : View.GONE;
            } else {
                firmOnlyTextVisibility = 0;
            }
            if ((dirtyFlags & 0x1000004008L) != 0) {
                final ObservableField<Integer> unverifiedField = rdcVM != null ? rdcVM.unverifiedPreMarketHouseVisibility : null;
                updateRegistration(3, unverifiedField);
                // Unlike the boolean flags, this visibility comes from the view model as a number,
                // so any Integer it holds reaches both overlay views unchanged, and null becomes
                // 0.
                unverifiedPremarketHouseVisibility = ViewDataBinding.safeUnbox(unverifiedField != null ? unverifiedField.get() : null);
            } else {
                unverifiedPremarketHouseVisibility = 0;
            }
            if ((dirtyFlags & 0x1000004010L) != 0) {
                final ObservableField<String> postDateField = rdcVM != null ? rdcVM.postDate : null;
                updateRegistration(4, postDateField);
                postDate = postDateField != null ? postDateField.get() : null;
            } else {
                postDate = null;
            }
            // The ownsReblast flag drives three outputs for userWhoViewedText: its color, whether
            // it is clickable, and the showUserViewDialog listener. That listener is built here
            // rather than with the other callbacks because it is written under this block's mask.
            final long ownsReblastDirty = dirtyFlags & 0x1000004020L;
            if (ownsReblastDirty != 0) {
                final ObservableBoolean ownsReblastField;
                if (rdcVM != null) {
                    ownsReblastField = rdcVM.ownsReblast;
                    viewTeamCallback = ((showUserViewDialogListener == null) ? (showUserViewDialogListener = new OnClickListenerImpl5()) : showUserViewDialogListener).setValue(rdcVM);
                } else {
                    ownsReblastField = null;
                    viewTeamCallback = null;
                }
                updateRegistration(5, ownsReblastField);
                // hasEnabledDescButton is false when the view model or the field is null, so
                // userWhoViewedText is then made non-clickable.
                hasEnabledDescButton = ownsReblastField != null && ownsReblastField.get();
                if (ownsReblastDirty != 0) {
                    dirtyFlags |= hasEnabledDescButton ? 18014398509481984L : 9007199254740992L;
                }
                // True picks R.color.cta_color_primary and false picks the other color resource.
                // getColorFromResource resolves the chosen color against the context of
                // userWhoViewedText.
                activeToInactive = getColorFromResource(this.userWhoViewedText, hasEnabledDescButton ? R.color.cta_color_primary : R.color.hockeyapp_text_normal);
            } else {
                hasEnabledDescButton = false;
                activeToInactive = 0;
                viewTeamCallback = null;
            }
            final long hasAttachmentDirty = dirtyFlags & 0x1000004040L;
            if (hasAttachmentDirty != 0) {
                final ObservableBoolean hasAttachmentField = rdcVM != null ? rdcVM.hasAttachment : null;
                updateRegistration(6, hasAttachmentField);
                final boolean hasAttachment = hasAttachmentField != null && hasAttachmentField.get();
                if (hasAttachmentDirty != 0) {
                    dirtyFlags |= hasAttachment ? 17592186044416L : 8796093022208L;
                }
                // Same conversion as the other flags: hasAttachment true gives 0 and shows
                // attachmentText, while false or null gives View.GONE.
                attachmentIconVisibility = hasAttachment ? 0 : View.GONE;
            } else {
                attachmentIconVisibility = 0;
            }
            final long contentImageDirty = dirtyFlags & 0x1000004080L;
            if (contentImageDirty != 0) {
                final ObservableBoolean contentImageVisibilityField = rdcVM != null ? rdcVM.contentImageVisibility : null;
                updateRegistration(7, contentImageVisibilityField);
                final boolean contentImageVisible = contentImageVisibilityField != null && contentImageVisibilityField.get();
                if (contentImageDirty != 0) {
                    dirtyFlags |= contentImageVisible ? 288230376151711744L : 144115188075855872L;
                }
                // contentImageVisibility true shows contentImage with 0; otherwise it becomes
                // View.GONE.
                contentImageVisibilityView = contentImageVisible ? 0 : View.GONE;
            } else {
                contentImageVisibilityView = 0;
            }
            // description and mentionCommand are read together because both go into one
            // setHtmlText call. The mask joins bit 35 for description with bits 36 and 14.
            // mentionCommand has no slot of its own, so changing it alone sets no dirty bit.
            if ((dirtyFlags & 0x1800004000L) != 0) {
                final ObservableField<String> descriptionField;
                if (rdcVM != null) {
                    descriptionReplyCommand = rdcVM.mentionCommand;
                    descriptionField = rdcVM.description;
                } else {
                    descriptionField = null;
                    descriptionReplyCommand = null;
                }
                updateRegistration(35, descriptionField);
                description = descriptionField != null ? descriptionField.get() : null;
            } else {
                description = null;
                descriptionReplyCommand = null;
            }
            if ((dirtyFlags & 0x1000004100L) != 0) {
                final ObservableField<WebViewClient> webViewClientField = rdcVM != null ? rdcVM.webViewClient : null;
                updateRegistration(8, webViewClientField);
                // webViewClient is read as the object to hand to BindingAdapters.setWebViewClient;
                // a null field passes null on.
                webViewClient = webViewClientField != null ? webViewClientField.get() : null;
            } else {
                webViewClient = null;
            }
            final long comingSoonDirty = dirtyFlags & 0x1000004200L;
            if (comingSoonDirty != 0) {
                final ObservableBoolean comingSoonField = rdcVM != null ? rdcVM.comingSoonTagVisibility : null;
                updateRegistration(9, comingSoonField);
                final boolean comingSoon = comingSoonField != null && comingSoonField.get();
                if (comingSoonDirty != 0) {
                    dirtyFlags |= comingSoon ? 4503599627370496L : 2251799813685248L;
                }
                // comingSoonTagVisibility true shows comingSoonTagText; false or null hides it
                // with View.GONE.
                comingSoonVisibility = comingSoon ? 0 : View.GONE;
            } else {
                comingSoonVisibility = 0;
            }
            final long hasFirmNameDirty = dirtyFlags & 0x1000004400L;
            if (hasFirmNameDirty != 0) {
                final ObservableBoolean hasFirmNameField = rdcVM != null ? rdcVM.hasFirmName : null;
                updateRegistration(10, hasFirmNameField);
                final boolean hasFirmName = hasFirmNameField != null && hasFirmNameField.get();
                if (hasFirmNameDirty != 0) {
                    dirtyFlags |= hasFirmName ? 281474976710656L : 140737488355328L;
                }
                // hasFirmName controls only the visibility of textViewBrokerName. Its text comes
                // separately from firmName under its own mask.
                brokerNameVisibility = hasFirmName ? 0 : View.GONE;
            } else {
                brokerNameVisibility = 0;
            }
            if ((dirtyFlags & 0x1000004800L) != 0) {
                final ObservableField<String> imageUrlField = rdcVM != null ? rdcVM.imageUrl : null;
                updateRegistration(11, imageUrlField);
                image = imageUrlField != null ? imageUrlField.get() : null;
            } else {
                image = null;
            }
            // youtubePlayerListener (slot 12) and activityObservableField (slot 33) feed one
            // adapter call, so a change in either re-reads both. The mask is 0x1200005000 = 2^36 +
            // 2^33 + 2^14 + 2^12.
            if ((dirtyFlags & 0x1200005000L) != 0) {
                final ObservableField<YouTubePlayerCallback> youtubePlayerListenerField;
                final ObservableField<AppCompatActivity> activityField;
                if (rdcVM != null) {
                    youtubePlayerListenerField = rdcVM.youtubePlayerListener;
                    activityField = rdcVM.activityObservableField;
                } else {
                    activityField = null;
                    youtubePlayerListenerField = null;
                }
                updateRegistration(12, youtubePlayerListenerField);
                updateRegistration(33, activityField);
                youtubePlayerCallback = youtubePlayerListenerField != null ? youtubePlayerListenerField.get() : null;
                activityProperty = activityField != null ? activityField.get() : null;
            } else {
                activityProperty = null;
                youtubePlayerCallback = null;
            }
            // The mask 0x1000006000 joins bit 13 for isWebViewTouchBlocked with bit 14. A null
            // field gives false, so touch is then not blocked.
            if ((dirtyFlags & 0x1000006000L) != 0) {
                final ObservableBoolean touchBlockedField = rdcVM != null ? rdcVM.isWebViewTouchBlocked : null;
                updateRegistration(13, touchBlockedField);
                isWebViewTouchBlocked = touchBlockedField != null && touchBlockedField.get();
            } else {
                isWebViewTouchBlocked = false;
            }
            // profileUrl (slot 15) and profilePlaceHolder (slot 27) are read together for one
            // loadImage call. The mask is 0x100800c000 = 2^36 + 2^27 + 2^15 + 2^14.
            if ((dirtyFlags & 0x100800c000L) != 0) {
                final ObservableField<String> profileUrlField;
                final ObservableField<Drawable> profilePlaceHolderField;
                if (rdcVM != null) {
                    profileUrlField = rdcVM.profileUrl;
                    profilePlaceHolderField = rdcVM.profilePlaceHolder;
                } else {
                    profilePlaceHolderField = null;
                    profileUrlField = null;
                }
                updateRegistration(15, profileUrlField);
                updateRegistration(27, profilePlaceHolderField);
                profileUrl = profileUrlField != null ? profileUrlField.get() : null;
                profilePlaceHolder = profilePlaceHolderField != null ? profilePlaceHolderField.get() : null;
            } else {
                profilePlaceHolder = null;
                profileUrl = null;
            }
            if ((dirtyFlags & 0x1000014000L) != 0) {
                final ObservableField<String> totalViewsTextField = rdcVM != null ? rdcVM.totalViewsText : null;
                updateRegistration(16, totalViewsTextField);
                totalViewsText = totalViewsTextField != null ? totalViewsTextField.get() : null;
            } else {
                totalViewsText = null;
            }
            if ((dirtyFlags & 0x1000024000L) != 0) {
                final ObservableField<String> likeViewTextField = rdcVM != null ? rdcVM.likeViewText : null;
                updateRegistration(17, likeViewTextField);
                likeViewTextValue = likeViewTextField != null ? likeViewTextField.get() : null;
            } else {
                likeViewTextValue = null;
            }
            if ((dirtyFlags & 0x1000044000L) != 0) {
                final ObservableField<String> nameField = rdcVM != null ? rdcVM.name : null;
                updateRegistration(18, nameField);
                name = nameField != null ? nameField.get() : null;
            } else {
                name = null;
            }
            if ((dirtyFlags & 0x1000084000L) != 0) {
                final ObservableField<String> soldLeasedTextField = rdcVM != null ? rdcVM.soldLeasedText : null;
                updateRegistration(19, soldLeasedTextField);
                soldText = soldLeasedTextField != null ? soldLeasedTextField.get() : null;
            } else {
                soldText = null;
            }
            if ((dirtyFlags & 0x1000104000L) != 0) {
                final ObservableInt viewsVisibilityField = rdcVM != null ? rdcVM.viewsVisibility : null;
                updateRegistration(20, viewsVisibilityField);
                // An ObservableInt has no null value, so only a missing view model falls back to
                // 0, which means visible.
                viewPostViewVisibility = viewsVisibilityField != null ? viewsVisibilityField.get() : 0;
            } else {
                viewPostViewVisibility = 0;
            }
            if ((dirtyFlags & 0x1000204000L) != 0) {
                final ObservableField<String> firmNameField = rdcVM != null ? rdcVM.firmName : null;
                updateRegistration(21, firmNameField);
                brokerName = firmNameField != null ? firmNameField.get() : null;
            } else {
                brokerName = null;
            }
            final long contentVideoDirty = dirtyFlags & 0x1000404000L;
            if (contentVideoDirty != 0) {
                final ObservableBoolean contentVideoField = rdcVM != null ? rdcVM.contentVideoVisibility : null;
                updateRegistration(22, contentVideoField);
                final boolean contentVideoVisible = contentVideoField != null && contentVideoField.get();
                if (contentVideoDirty != 0) {
                    dirtyFlags |= contentVideoVisible ? 4611686018427387904L : 2305843009213693952L;
                }
                // contentVideoVisibility true shows videoWebView with 0; false or null gives
                // View.GONE. Loading the URL is a separate step that does not depend on this flag.
                videoWebViewVisibility = contentVideoVisible ? 0 : View.GONE;
            } else {
                videoWebViewVisibility = 0;
            }
            final long soldTagDirty = dirtyFlags & 0x1000804000L;
            if (soldTagDirty != 0) {
                final ObservableBoolean soldTagField = rdcVM != null ? rdcVM.soldTagVisibility : null;
                updateRegistration(23, soldTagField);
                final boolean soldTag = soldTagField != null && soldTagField.get();
                if (soldTagDirty != 0) {
                    dirtyFlags |= soldTag ? 1125899906842624L : 562949953421312L;
                }
                soldTagVisibility = soldTag ? 0 : View.GONE;
            } else {
                soldTagVisibility = 0;
            }
            final long showViewActionDirty = dirtyFlags & 0x1001004000L;
            if (showViewActionDirty != 0) {
                final ObservableBoolean showViewActionField = rdcVM != null ? rdcVM.showViewActionButton : null;
                updateRegistration(24, showViewActionField);
                final boolean showViewAction = showViewActionField != null && showViewActionField.get();
                if (showViewActionDirty != 0) {
                    dirtyFlags |= showViewAction ? 72057594037927936L : 36028797018963968L;
                }
                // showViewActionButton decides whether button4 is shown, independently of its text
                // and listener.
                shownVisibilities = showViewAction ? 0 : View.GONE;
            } else {
                shownVisibilities = 0;
            }
            if ((dirtyFlags & 0x1002004000L) != 0) {
                final ObservableField<String> responseTextField = rdcVM != null ? rdcVM.postDetailResponseText : null;
                updateRegistration(25, responseTextField);
                buttonText = responseTextField != null ? responseTextField.get() : null;
            } else {
                buttonText = null;
            }
            final long playBtnDirty = dirtyFlags & 0x1004004000L;
            if (playBtnDirty != 0) {
                final ObservableBoolean playBtnField = rdcVM != null ? rdcVM.contentPlayBtnVisibility : null;
                updateRegistration(26, playBtnField);
                final boolean playBtnVisible = playBtnField != null && playBtnField.get();
                if (playBtnDirty != 0) {
                    dirtyFlags |= playBtnVisible ? 70368744177664L : 35184372088832L;
                }
                // contentPlayBtnVisibility true shows the play button; otherwise it is GONE. Its
                // listener is unaffected by this flag.
                contentPlayBtnVisibilityView = playBtnVisible ? 0 : View.GONE;
            } else {
                contentPlayBtnVisibilityView = 0;
            }
            final long likedByUserDirty = dirtyFlags & 0x1010004000L;
            if (likedByUserDirty != 0) {
                final ObservableBoolean likedByUserField = rdcVM != null ? rdcVM.likedByUser : null;
                updateRegistration(28, likedByUserField);
                final boolean likedByUser = likedByUserField != null && likedByUserField.get();
                if (likedByUserDirty != 0) {
                    dirtyFlags |= likedByUser ? 1099511627776L : 549755813888L;
                }
                // Same color choice as for userWhoViewedText, but driven by likedByUser and
                // resolved against the context of likeTextBtn.
                likedByUserColor = getColorFromResource(this.likeTextBtn, likedByUser ? R.color.cta_color_primary : R.color.hockeyapp_text_normal);
            } else {
                likedByUserColor = 0;
            }
            final long progressDirty = dirtyFlags & 0x1020004000L;
            if (progressDirty != 0) {
                final ObservableBoolean progressField = rdcVM != null ? rdcVM.progressVideoVisibility : null;
                updateRegistration(29, progressField);
                final boolean progressVisible = progressField != null && progressField.get();
                if (progressDirty != 0) {
                    dirtyFlags |= progressVisible ? 274877906944L : 137438953472L;
                }
                // progressVideoVisibility true shows progressBarWebView; false or null hides it.
                progressVideoVisibility = progressVisible ? 0 : View.GONE;
            } else {
                progressVideoVisibility = 0;
            }
            if ((dirtyFlags & 0x1040004000L) != 0) {
                final ObservableField<String> userViewTextField = rdcVM != null ? rdcVM.userViewText : null;
                updateRegistration(30, userViewTextField);
                userViewText = userViewTextField != null ? userViewTextField.get() : null;
            } else {
                userViewText = null;
            }
            final long youtubeDirty = dirtyFlags & 0x1080004000L;
            if (youtubeDirty != 0) {
                final ObservableBoolean youtubeField = rdcVM != null ? rdcVM.contentYoutubeVideoVisibility : null;
                updateRegistration(31, youtubeField);
                final boolean youtubeVisible = youtubeField != null && youtubeField.get();
                if (youtubeDirty != 0) {
                    dirtyFlags |= youtubeVisible ? 4398046511104L : 2199023255552L;
                }
                // View.VISIBLE is 0, the same value the other boolean flags use for true.
                youtubePlayerVisibility = youtubeVisible ? View.VISIBLE : View.GONE;
            } else {
                youtubePlayerVisibility = 0;
            }
            if ((dirtyFlags & 0x1100004000L) != 0) {
                final ObservableField<SpannableStringBuilder> linkHtmlTextField = rdcVM != null ? rdcVM.linkHtmlText : null;
                updateRegistration(32, linkHtmlTextField);
                linkText = linkHtmlTextField != null ? linkHtmlTextField.get() : null;
            } else {
                linkText = null;
            }
            if ((dirtyFlags & 0x1400004000L) != 0) {
                final ObservableField<MovementMethod> linkMovementMethodField = rdcVM != null ? rdcVM.linkMovementMethod : null;
                updateRegistration(34, linkMovementMethodField);
                linkMethod = linkMovementMethodField != null ? linkMovementMethodField.get() : null;
            } else {
                linkMethod = null;
            }
        } else {
            // Reached when none of bits 0 to 36 is set. Every local gets its default, and none of
            // them is written, because each write below checks a mask within the bits just found
            // clear.
            attachmentIconVisibility = 0;
            buttonText = null;
            shownVisibilities = 0;
            contentImageVisibilityView = 0;
            image = null;
            buttonCallback = null;
            likeCallback = null;
            profileCallback = null;
            attachmentCallback = null;
            contentPlayBtnVisibilityView = 0;
            firmOnlyTextVisibility = 0;
            likeViewCallback = null;
            imageCallback = null;
            unverifiedPremarketHouseVisibility = 0;
            profileUrl = null;
            profilePlaceHolder = null;
            likedByUserColor = 0;
            likeViewTextValue = null;
            likeViewTextViewVisibility = 0;
            soldText = null;
            soldTagVisibility = 0;
            comingSoonVisibility = 0;
            progressVideoVisibility = 0;
            linkText = null;
            linkMethod = null;
            description = null;
            descriptionReplyCommand = null;
            brokerName = null;
            brokerNameVisibility = 0;
            name = null;
            postDate = null;
            totalViewsText = null;
            viewPostViewVisibility = 0;
            userViewText = null;
            activeToInactive = 0;
            viewTeamCallback = null;
            hasEnabledDescButton = false;
            videoWebViewVisibility = 0;
            webUrl = null;
            webViewClient = null;
            isWebViewTouchBlocked = false;
            youtubePlayerVisibility = 0;
            youtubePlayerCallback = null;
            activityProperty = null;
        }

        // data-bind view vars
        if ((dirtyFlags & 0x1000004000L) != 0) {
            // All six click listeners share the mask of bits 36 and 14, so they change only when
            // the view model is replaced or a full rebind runs, never on a field change.
            this.attachmentText.setOnClickListener(attachmentCallback);
            this.button4.setOnClickListener(buttonCallback);
            this.contentImage.setOnClickListener(imageCallback);
            this.imageViewProfile.setOnClickListener(profileCallback);
            this.likeTextBtn.setOnClickListener(likeCallback);
            this.likeViewText.setOnClickListener(likeViewCallback);
        }
        if ((dirtyFlags & 0x1000004040L) != 0) {
            // attachmentText uses the hasAttachment mask, so its visibility updates without
            // reapplying its listener.
            this.attachmentText.setVisibility(attachmentIconVisibility);
        }
        if ((dirtyFlags & 0x1002004000L) != 0) {
            // TextViewBindingAdapter.setText skips the write when the text is unchanged, so
            // rebinding with the same string does not reset the view.
            TextViewBindingAdapter.setText(this.button4, buttonText);
        }
        if ((dirtyFlags & 0x1001004000L) != 0) {
            // button4's visibility and text have separate masks, so a change to
            // showViewActionButton leaves the text untouched.
            this.button4.setVisibility(shownVisibilities);
        }
        if ((dirtyFlags & 0x1000004080L) != 0) {
            this.contentImage.setVisibility(contentImageVisibilityView);
        }
        if ((dirtyFlags & 0x1000004800L) != 0) {
            // A null placeholder is passed for the content image, unlike the profile image, which
            // receives profilePlaceHolder.
            MyBindingAdapter.loadImage(this.contentImage, image, (Drawable) null);
        }
        if ((dirtyFlags & 0x1004004000L) != 0) {
            this.contentPlayBtn.setVisibility(contentPlayBtnVisibilityView);
        }
        // Only bit 36 is tested, because the play listener never changes. It is attached on the
        // first pass and again on later invalidateAll calls, but not on view-model changes.
        if ((dirtyFlags & 0x1000000000L) != 0) {
            this.contentPlayBtn.setOnClickListener(playButtonCallback_listener);
        }
        if ((dirtyFlags & 0x1000004004L) != 0) {
            this.firmOnlyText.setVisibility(firmOnlyTextVisibility);
        }
        if ((dirtyFlags & 0x1000004008L) != 0) {
            // One Integer drives both views, so they always show or hide together.
            this.houseOverlayImg.setVisibility(unverifiedPremarketHouseVisibility);
            this.premarketHouseBack.setVisibility(unverifiedPremarketHouseVisibility);
        }
        if ((dirtyFlags & 0x100800c000L) != 0) {
            // URL and placeholder are passed in one call, so a change in either reloads with both
            // current values.
            MyBindingAdapter.loadImage(this.imageViewProfile, profileUrl, profilePlaceHolder);
        }
        if ((dirtyFlags & 0x1010004000L) != 0) {
            // Applies the color that likedByUser chose, so the like button looks different while
            // the user has liked the post.
            this.likeTextBtn.setTextColor(likedByUserColor);
        }
        if ((dirtyFlags & 0x1000024000L) != 0) {
            TextViewBindingAdapter.setText(this.likeViewText, likeViewTextValue);
        }
        if ((dirtyFlags & 0x1000004001L) != 0) {
            // likeViewText text and visibility come from two different fields under separate
            // masks.
            this.likeViewText.setVisibility(likeViewTextViewVisibility);
        }
        if ((dirtyFlags & 0x1000084000L) != 0) {
            TextViewBindingAdapter.setText(this.soldLeasedTagText, soldText);
        }
        if ((dirtyFlags & 0x1000804000L) != 0) {
            // soldLeasedTagText text comes from soldLeasedText, and its visibility from
            // soldTagVisibility.
            this.soldLeasedTagText.setVisibility(soldTagVisibility);
        }
        if ((dirtyFlags & 0x1000004200L) != 0) {
            this.comingSoonTagText.setVisibility(comingSoonVisibility);
        }
        if ((dirtyFlags & 0x1020004000L) != 0) {
            // progressBarWebView's visibility is bound on its own; nothing here ties it to the
            // page load state.
            this.progressBarWebView.setVisibility(progressVideoVisibility);
        }
        if ((dirtyFlags & 0x1100004000L) != 0) {
            // textView6 is written in order: linkHtmlText, then the movement method, then
            // description through setHtmlText. On a pass where all three masks match, such as a
            // full rebind, the setHtmlText write comes last.
            TextViewBindingAdapter.setText(this.textView6, linkText);
        }
        if ((dirtyFlags & 0x1400004000L) != 0) {
            this.textView6.setMovementMethod(linkMethod);
        }
        if ((dirtyFlags & 0x1800004000L) != 0) {
            // mentionCommand may be null here when the view model is null, and it is passed on as
            // is.
            MyBindingAdapter.setHtmlText(this.textView6, description, descriptionReplyCommand);
        }
        if ((dirtyFlags & 0x1000204000L) != 0) {
            TextViewBindingAdapter.setText(this.textViewBrokerName, brokerName);
        }
        if ((dirtyFlags & 0x1000004400L) != 0) {
            // textViewBrokerName text and visibility update independently, from firmName and
            // hasFirmName.
            this.textViewBrokerName.setVisibility(brokerNameVisibility);
        }
        if ((dirtyFlags & 0x1000044000L) != 0) {
            TextViewBindingAdapter.setText(this.textViewName, name);
        }
        if ((dirtyFlags & 0x1000004010L) != 0) {
            TextViewBindingAdapter.setText(this.textViewPostedTime, postDate);
        }
        if ((dirtyFlags & 0x1000014000L) != 0) {
            TextViewBindingAdapter.setText(this.totalViews, totalViewsText);
        }
        if ((dirtyFlags & 0x1000104000L) != 0) {
            // Both views take the same viewsVisibility value, so the totals and the viewer text
            // appear or disappear together.
            this.totalViews.setVisibility(viewPostViewVisibility);
            this.userWhoViewedText.setVisibility(viewPostViewVisibility);
        }
        if ((dirtyFlags & 0x1040004000L) != 0) {
            // The text updates under bit 30 alone, while color and clickability follow ownsReblast
            // below.
            TextViewBindingAdapter.setText(this.userWhoViewedText, userViewText);
        }
        if ((dirtyFlags & 0x1000004020L) != 0) {
            this.userWhoViewedText.setTextColor(activeToInactive);
            // ViewBindingAdapter.setOnClick attaches viewTeamCallback and then sets clickability
            // from hasEnabledDescButton. When ownsReblast is false, the view holds the listener
            // but is not clickable.
            ViewBindingAdapter.setOnClick(this.userWhoViewedText, viewTeamCallback, hasEnabledDescButton);
        }
        if ((dirtyFlags & 0x1000404000L) != 0) {
            // videoWebView visibility is set separately from the URL, so hiding it does not stop
            // or clear a loaded page.
            this.videoWebView.setVisibility(videoWebViewVisibility);
        }
        if ((dirtyFlags & 0x1000004002L) != 0) {
            // loadUrl, setWebViewClient and setTouchBlocked each run under their own mask, so a
            // change of webUrl alone reloads without touching the client or the touch state. On a
            // full rebind they run in this order.
            BindingAdapters.loadUrl(this.videoWebView, webUrl);
        }
        if ((dirtyFlags & 0x1000004100L) != 0) {
            BindingAdapters.setWebViewClient(this.videoWebView, webViewClient);
        }
        if ((dirtyFlags & 0x1000006000L) != 0) {
            // Touch blocking follows isWebViewTouchBlocked; false is applied when the view model
            // is null.
            this.videoWebView.setTouchBlocked(isWebViewTouchBlocked);
        }
        if ((dirtyFlags & 0x1080004000L) != 0) {
            // youtubePlayerView visibility updates independently of its callback and activity.
            this.youtubePlayerView.setVisibility(youtubePlayerVisibility);
        }
        if ((dirtyFlags & 0x1200005000L) != 0) {
            // Either argument may be null when the view model or its field is null, and both are
            // passed on as they are.
            BindingAdapters.readyTouchListener(this.youtubePlayerView, youtubePlayerCallback, activityProperty);
        }

    }

    /**
     * Receives clicks from playButtonCallback_listener. sourceId is not checked because that
     * listener is the only one routed here. The view model is read at click time, and a click does
     * nothing while the view model is null.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View v) {
        final ReblastDetailContentViewModel reblastDetailContentVM = mReblastDetailContentVM;

        boolean reblastDetailContentVMNonNull0 = reblastDetailContentVM != null;
        if (reblastDetailContentVMNonNull0) {
            reblastDetailContentVM.playButtonClick();
        }
    }

    /**
     * Uses the default DataBindingComponent. root and attachToRoot carry LayoutInflater's usual
     * meaning.
     */
    @NonNull
    public static ContentReblastDetailBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ContentReblastDetailBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil, which creates the binding for this layout. The cast
        // assumes R.layout.content_reblast_detail maps to this class.
        return (ContentReblastDetailBinding) DataBindingUtil.<ContentReblastDetailBinding>inflate(inflater, R.layout.content_reblast_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ContentReblastDetailBinding inflate(@NonNull final LayoutInflater inflater) {
        // Same as the four-argument overload, but with no parent and the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ContentReblastDetailBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind, so the root tag
        // check still applies.
        return bind(inflater.inflate(R.layout.content_reblast_detail, null, false), bindingComponent);
    }

    @NonNull
    public static ContentReblastDetailBinding bind(@NonNull final View view) {
        // Binds an existing view with the default component; the view must be the root of this
        // layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ContentReblastDetailBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // The root of this layout carries the tag layout/content_reblast_detail_0. Any other view,
        // including one with a null tag, is rejected with a RuntimeException that names the tag it
        // found.
        if (!"layout/content_reblast_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // Each call creates a new binding, which in its constructor schedules a full rebind.
        return new ContentReblastDetailBinding(bindingComponent, view);
    }

    /**
     * Each OnClickListenerImpl holder forwards a click, with the clicked view, to one view-model
     * method. This one calls agentProfileOnClick and is attached to imageViewProfile.
     */
    public static class OnClickListenerImpl6 implements View.OnClickListener {

        private ReblastDetailContentViewModel value;

        public OnClickListenerImpl6 setValue(ReblastDetailContentViewModel value) {
            this.value = value;
            // Returns null for a null view model, so the view's listener is cleared instead of
            // holding a holder with nothing to call. Within this class, setValue is only called
            // with a non-null view model.
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View view) {
            // No null check is needed, because the holder reaches a view only after setValue has
            // stored a non-null view model.
            this.value.agentProfileOnClick(view);
        }
    }

    /**
     * Calls showUserViewDialog. It is attached to userWhoViewedText, which is clickable only while
     * ownsReblast is true.
     */
    public static class OnClickListenerImpl5 implements View.OnClickListener {

        private ReblastDetailContentViewModel value;

        public OnClickListenerImpl5 setValue(ReblastDetailContentViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.value.showUserViewDialog(view);
        }
    }

    /**
     * Calls handleLikePressed and is attached to likeTextBtn.
     */
    public static class OnClickListenerImpl4 implements View.OnClickListener {

        private ReblastDetailContentViewModel value;

        public OnClickListenerImpl4 setValue(ReblastDetailContentViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.value.handleLikePressed(view);
        }
    }

    /**
     * Calls contentImageClick and is attached to contentImage.
     */
    public static class OnClickListenerImpl3 implements View.OnClickListener {

        private ReblastDetailContentViewModel value;

        public OnClickListenerImpl3 setValue(ReblastDetailContentViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.value.contentImageClick(view);
        }
    }

    /**
     * Calls showUserLikedDialog and is attached to likeViewText.
     */
    public static class OnClickListenerImpl2 implements View.OnClickListener {

        private ReblastDetailContentViewModel value;

        public OnClickListenerImpl2 setValue(ReblastDetailContentViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.value.showUserLikedDialog(view);
        }
    }

    /**
     * Calls postDetailResponseOnClick and is attached to button4.
     */
    public static class OnClickListenerImpl1 implements View.OnClickListener {

        private ReblastDetailContentViewModel value;

        public OnClickListenerImpl1 setValue(ReblastDetailContentViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.value.postDetailResponseOnClick(view);
        }
    }

    /**
     * Calls attachmentDownloadOnClick and is attached to attachmentText.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {

        private ReblastDetailContentViewModel value;

        public OnClickListenerImpl setValue(ReblastDetailContentViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.value.attachmentDownloadOnClick(view);
        }
    }
}
