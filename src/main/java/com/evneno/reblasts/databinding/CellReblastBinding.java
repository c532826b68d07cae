/*
 * Binds one news-feed cell layout to a ReblastCellViewModel, keeping every view in step with the
 * model's observable fields. The constructor fills the view fields from a 32-slot lookup of the
 * inflated hierarchy, the static inflate and bind factories create instances, and setReblastCellVM
 * or setVariable installs the model. Each observable field of the model is registered under a
 * local id from 0 to 35; when one reports a change, onFieldChange sets that id's bit in
 * mDirtyFlags and a rebind is requested. executeBindings then takes and clears the bits under the
 * instance lock, re-reads only the flagged fields, and writes text, visibility, colors, images,
 * URLs and click listeners to the views. A new model sets bit 20 and invalidateAll sets bit 36,
 * and every view update checks bit 36, so a full pass happens after construction.
 */
package com.evneno.reblasts.databinding;

import android.databinding.generated.callback.OnClickListener;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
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
import com.evneno.reblasts.ViewModel.MainScreen.NewsFeed.ReblastCellViewModel;

/**
 * Holds the cell's views as fields plus one ReblastCellViewModel, and implements
 * OnClickListener.Listener so that mCallback1 can hand clicks back to _internalCallbackOnClick
 * together with its source id.
 */
public class CellReblastBinding extends ViewDataBinding implements OnClickListener.Listener {

    /**
     * The layout has no included sub-layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps views that have an id but no binding expression to their slot in the bindings array, so
     * the constructor can pick them out by slot.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 26 to 31 come after slots 0 to 25, which the bound views occupy, giving the 32
        // slots that the constructor passes to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linearLayout, 26);
        sViewsWithIds.put(R.id.content_container, 27);
        sViewsWithIds.put(R.id.view2, 28);
        sViewsWithIds.put(R.id.commentViewDivider, 29);
        sViewsWithIds.put(R.id.likeAndViewHolder, 30);
        sViewsWithIds.put(R.id.like_view_container, 31);
    }

    /**
     * All view fields are filled once in the constructor from the bindings array. The id-only
     * views (linearLayout, contentContainer, view2, commentViewDivider, likeAndViewHolder,
     * likeViewContainer) are never written again by this class, while the others are updated only
     * in executeBindings.
     */
    @NonNull
    public final FontAwesomeTextView attachmentText;
    @NonNull
    public final View commentViewDivider;
    @NonNull
    public final ConstraintLayout contentContainer;
    @NonNull
    public final ImageView contentImage;
    @NonNull
    public final ImageView contentPlayBtn;
    @NonNull
    public final IconTextView firmOnlyText;
    @NonNull
    public final ImageView houseOverlayImg;
    @NonNull
    public final RoundedImageView imageViewProfile;
    @NonNull
    public final ImageView isFeaturedView;
    @NonNull
    public final ConstraintLayout likeAndViewHolder;
    @NonNull
    public final FontAwesomeTextView likeTextBtn;
    @NonNull
    public final RelativeLayout likeViewContainer;
    @NonNull
    public final TextView likeViewText;
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final CardView newReblastIndicator;
    @NonNull
    public final ProgressBar progressBarWebView;
    @NonNull
    public final LinearLayout reblastCellCommentSection;
    @NonNull
    public final ConstraintLayout rootReblastCell;
    @NonNull
    public final TextView textView6;
    @NonNull
    public final TextView textViewBrokerName;
    @NonNull
    public final TextView textViewName;
    @NonNull
    public final TextView textViewPostedTime;
    @NonNull
    public final FontAwesomeTextView totalViews;
    @NonNull
    public final FontAwesomeTextView userWhoViewedText;
    @NonNull
    public final TouchLessWebView videoWebView;
    @NonNull
    public final View view2;
    @NonNull
    public final ImageView viewTracker;
    @NonNull
    public final YouTubePlayerView youtubePlayerView;
    /**
     * These three bound text views are looked up like the public ones but kept private, so outside
     * code sees only what executeBindings writes to them.
     */
    @NonNull
    private final TextView soldTagView;
    @NonNull
    private final TextView comingSoonTagView;
    @NonNull
    private final TextView commentsCounterView;
    /**
     * Created once in the constructor with source id 1. A click calls _internalCallbackOnClick,
     * which reads mReblastCellVM at that moment, so the listener keeps working after the model is
     * swapped without being attached again.
     */
    @Nullable
    private final View.OnClickListener mCallback1;
    /**
     * Current model, null until setReblastCellVM or setVariable installs one. While it is null,
     * executeBindings falls back to null text, false flags, zero ints and null listeners.
     */
    @Nullable
    private ReblastCellViewModel mReblastCellVM;
    /**
     * The three listener holders are created lazily on the first pass that has a non-null model
     * and then reused. Later passes only repoint their target through setValue, so the views keep
     * the same listener objects across model swaps.
     */
    private OnClickListenerImpl1 mHandleLikePressedListener;
    private OnClickListenerImpl mShowUserLikedDialogListener;
    private OnClickListenerImpl2 mShowUserViewDialogListener;
    /**
     * Pending-change bitmask. Bits 0 to 35 match the local field ids of onFieldChange, bit 20 also
     * marks a newly set model, and bit 36, set by invalidateAll, forces every view update. The
     * initial all-ones value is replaced by the invalidateAll call in the constructor.
     */
    private long mDirtyFlags = -1L;
    /**
     * Second dirty word. invalidateAll and executeBindings reset it to 0 and no method here sets
     * any of its bits, but hasPendingBindings still checks it.
     */
    private long mDirtyFlags_1 = -1L;
    /**
     * Bound view in slot 15; it takes the same visibility value as houseOverlayImg, so the two
     * always show or hide together.
     */
    @NonNull
    public final View premarketHouseBack;

    /**
     * 36 tells the base class how many local observable ids exist, matching ids 0 to 35 handled in
     * onFieldChange and registered in executeBindings.
     */
    public CellReblastBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 36);
        // Walks root's hierarchy once and returns the views by slot: bound views by the index in
        // their binding tag and id-only views by the slot in sViewsWithIds. Every index cast below
        // must be below 32 and must match the view type at that slot, or a ClassCastException
        // follows.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds);
        this.attachmentText = (FontAwesomeTextView) bindings[9];
        // Clearing the tag removes the binding marker that the layout put on this view and leaves
        // the tag free for other use. Id-only views such as commentViewDivider skip this step
        // because they carry no such marker.
        this.attachmentText.setTag(null);
        this.commentViewDivider = (View) bindings[29];
        this.contentContainer = (ConstraintLayout) bindings[27];
        this.contentImage = (ImageView) bindings[10];
        this.contentImage.setTag(null);
        this.contentPlayBtn = (ImageView) bindings[13];
        this.contentPlayBtn.setTag(null);
        this.firmOnlyText = (IconTextView) bindings[4];
        this.firmOnlyText.setTag(null);
        this.houseOverlayImg = (ImageView) bindings[16];
        this.houseOverlayImg.setTag(null);
        this.imageViewProfile = (RoundedImageView) bindings[2];
        this.imageViewProfile.setTag(null);
        this.isFeaturedView = (ImageView) bindings[1];
        this.isFeaturedView.setTag(null);
        this.likeAndViewHolder = (ConstraintLayout) bindings[30];
        this.likeTextBtn = (FontAwesomeTextView) bindings[22];
        this.likeTextBtn.setTag(null);
        this.likeViewContainer = (RelativeLayout) bindings[31];
        this.likeViewText = (TextView) bindings[23];
        this.likeViewText.setTag(null);
        this.linearLayout = (LinearLayout) bindings[26];
        // The three private text views are looked up and untagged in the same way as the public
        // ones.
        this.soldTagView = (TextView) bindings[17];
        this.soldTagView.setTag(null);
        this.comingSoonTagView = (TextView) bindings[18];
        this.comingSoonTagView.setTag(null);
        this.commentsCounterView = (TextView) bindings[21];
        this.commentsCounterView.setTag(null);
        this.newReblastIndicator = (CardView) bindings[5];
        this.newReblastIndicator.setTag(null);
        this.premarketHouseBack = (View) bindings[15];
        this.premarketHouseBack.setTag(null);
        this.progressBarWebView = (ProgressBar) bindings[12];
        this.progressBarWebView.setTag(null);
        this.reblastCellCommentSection = (LinearLayout) bindings[20];
        this.reblastCellCommentSection.setTag(null);
        // Slot 0 is the layout's root ConstraintLayout itself.
        this.rootReblastCell = (ConstraintLayout) bindings[0];
        this.rootReblastCell.setTag(null);
        this.textView6 = (TextView) bindings[8];
        this.textView6.setTag(null);
        this.textViewBrokerName = (TextView) bindings[6];
        this.textViewBrokerName.setTag(null);
        this.textViewName = (TextView) bindings[3];
        this.textViewName.setTag(null);
        this.textViewPostedTime = (TextView) bindings[7];
        this.textViewPostedTime.setTag(null);
        this.totalViews = (FontAwesomeTextView) bindings[25];
        this.totalViews.setTag(null);
        this.userWhoViewedText = (FontAwesomeTextView) bindings[24];
        this.userWhoViewedText.setTag(null);
        this.videoWebView = (TouchLessWebView) bindings[11];
        this.videoWebView.setTag(null);
        this.view2 = (View) bindings[28];
        this.viewTracker = (ImageView) bindings[19];
        this.viewTracker.setTag(null);
        this.youtubePlayerView = (YouTubePlayerView) bindings[14];
        this.youtubePlayerView.setTag(null);
        // Stores this binding on the root view so that it can be found from the view later, for
        // example through DataBindingUtil.getBinding.
        this.setRootTag(root);
        // listeners
        this.mCallback1 = new OnClickListener(this, 1);
        // Sets bit 36 and requests a pass, so the first executeBindings touches every view even
        // before a model is set. Attaching mCallback1 to contentPlayBtn depends on this, because
        // no other bit triggers that step.
        this.invalidateAll();
    }

    @NonNull
    public static CellReblastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CellReblastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // root and attachToRoot work as in LayoutInflater.inflate: root supplies layout
        // parameters, and the new view is added to it only when attachToRoot is true.
        // DataBindingUtil returns the binding for the inflated layout, cast here to this class.
        return (CellReblastBinding) DataBindingUtil.<CellReblastBinding>inflate(inflater, R.layout.cell_reblast, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static CellReblastBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component, inflating without a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CellReblastBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind, which checks the
        // root tag before constructing the binding.
        return bind(inflater.inflate(R.layout.cell_reblast, null, false), bindingComponent);
    }

    @NonNull
    public static CellReblastBinding bind(@NonNull View view) {
        // Delegates with the default binding component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CellReblastBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root of this layout carries the tag "layout/cell_reblast_0". A view from another
        // layout, a view whose tag was replaced, or a view with a null tag fails this check.
        if ("layout/cell_reblast_0".equals(view.getTag())) {
            return new CellReblastBinding(bindingComponent, view);
        }
        // Failing here stops a binding from being built over a hierarchy whose slot indexes would
        // not match the casts in the constructor.
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public void invalidateAll() {
        // The lock matches the one in executeBindings and the change handlers, so a pass in
        // progress cannot clear the flags halfway through this write.
        synchronized (this) {
            // 68719476736 is 2 to the 36th, bit 36 alone. Every update mask in executeBindings
            // contains this bit, so the next pass rebuilds all values no matter which fields
            // changed.
            mDirtyFlags = 68719476736L;
            mDirtyFlags_1 = 0L;
        }
        // Schedules a pass of executeBindings instead of running it here, so several changes made
        // before that pass are handled together.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit left in either word means executeBindings has not yet applied some change.
            if (mDirtyFlags != 0 || mDirtyFlags_1 != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 7 belongs to this layout. For any other id nothing changes and false is
        // returned, so the caller can tell that the variable was not applied. A value of the wrong
        // type for id 7 fails at the cast with ClassCastException.
        if (7 == variableId) {
            setReblastCellVM((ReblastCellViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setReblastCellVM(@Nullable ReblastCellViewModel ReblastCellVM) {
        // Registers the model itself under local id 20 so that its whole-object change
        // notifications reach onChangeReblastCellVM. Passing null drops the registration held for
        // the previous model.
        updateRegistration(20, ReblastCellVM);
        this.mReblastCellVM = ReblastCellVM;
        synchronized (this) {
            // Bit 20 (0x100000) is part of every update mask except the play-button one. The next
            // pass therefore re-reads every field from the new model and re-registers each
            // observable under its id, which also stops listening to the old model's fields.
            mDirtyFlags |= 0x100000L;
        }
        // Tells listeners of this binding that property 7, the same id that setVariable accepts,
        // has changed.
        notifyPropertyChanged(7);
        // Only requests the pass; the reading of fields and the view updates happen in
        // executeBindings.
        super.requestRebind();
    }

    @Nullable
    public ReblastCellViewModel getReblastCellVM() {
        // Returns the stored model, which may be null.
        return mReblastCellVM;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called when an observable registered under localFieldId reports a change. The switch
        // picks the handler by that id, and each cast matches the type registered under the same
        // id in executeBindings. A true result sets a dirty bit and leads the base class to
        // request a rebind; an unknown id returns false and nothing happens.
        switch (localFieldId) {
            case 0:
                return onChangeReblastCellVMCommentsCounter((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeReblastCellVMWebUrl((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeReblastCellVMOwnsReblast((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeReblastCellVMPostDate((ObservableField<String>) object, fieldId);
            case 4:
                return onChangeReblastCellVMViewTrackerURL((ObservableField<String>) object, fieldId);
            case 5:
                return onChangeReblastCellVMDescription((ObservableField<String>) object, fieldId);
            case 6:
                return onChangeReblastCellVMYoutubePlayerListener((ObservableField<YouTubePlayerCallback>) object, fieldId);
            case 7:
                return onChangeReblastCellVMIsFeaturedVisibility((ObservableBoolean) object, fieldId);
            case 8:
                return onChangeReblastCellVMLikedByUser((ObservableBoolean) object, fieldId);
            case 9:
                return onChangeReblastCellVMUserViewText((ObservableField<String>) object, fieldId);
            case 10:
                return onChangeReblastCellVMSoldTagVisibility((ObservableBoolean) object, fieldId);
            case 11:
                return onChangeReblastCellVMFirmOnly((ObservableBoolean) object, fieldId);
            case 12:
                return onChangeReblastCellVMProfileUrl((ObservableField<String>) object, fieldId);
            case 13:
                return onChangeReblastCellVMActivityObservableField((ObservableField<AppCompatActivity>) object, fieldId);
            case 14:
                return onChangeReblastCellVMContentVideoVisibility((ObservableBoolean) object, fieldId);
            case 15:
                return onChangeReblastCellVMProgressVideoVisibility((ObservableBoolean) object, fieldId);
            case 16:
                return onChangeReblastCellVMContentYoutubeVideoVisibility((ObservableBoolean) object, fieldId);
            case 17:
                return onChangeReblastCellVMHasAttachment((ObservableBoolean) object, fieldId);
            case 18:
                return onChangeReblastCellVMIsWebViewTouchBlocked((ObservableBoolean) object, fieldId);
            case 19:
                return onChangeReblastCellVMSoldLeasedText((ObservableField<String>) object, fieldId);
            case 20:
                return onChangeReblastCellVM((ReblastCellViewModel) object, fieldId);
            case 21:
                return onChangeReblastCellVMWebViewClient((ObservableField<WebViewClient>) object, fieldId);
            case 22:
                return onChangeReblastCellVMImageUrl((ObservableField<String>) object, fieldId);
            case 23:
                return onChangeReblastCellVMIsUnReadVisibility((ObservableBoolean) object, fieldId);
            case 24:
                return onChangeReblastCellVMContentPlayBtnVisibility((ObservableBoolean) object, fieldId);
            case 25:
                return onChangeReblastCellVMName((ObservableField<String>) object, fieldId);
            case 26:
                return onChangeReblastCellVMFirmName((ObservableField<String>) object, fieldId);
            case 27:
                return onChangeReblastCellVMComingSoonTagVisibility((ObservableBoolean) object, fieldId);
            case 28:
                return onChangeReblastCellVMCommentsVisibility((ObservableInt) object, fieldId);
            case 29:
                return onChangeReblastCellVMTotalViewsText((ObservableField<String>) object, fieldId);
            case 30:
                return onChangeReblastCellVMContentImageVisibility((ObservableBoolean) object, fieldId);
            case 31:
                return onChangeReblastCellVMLikeViewText((ObservableField<String>) object, fieldId);
            case 32:
                return onChangeReblastCellVMHasFirmName((ObservableBoolean) object, fieldId);
            case 33:
                return onChangeReblastCellVMProfilePlaceHolder((ObservableField<Drawable>) object, fieldId);
            case 34:
                return onChangeReblastCellVMUnverifiedPreMarketHouseVisibility((ObservableField<Integer>) object, fieldId);
            case 35:
                return onChangeReblastCellVMViewsVisibility((ObservableInt) object, fieldId);
        }
        return false;
    }

    /**
     * Every handler follows this pattern: only fieldId 0, which an ObservableField,
     * ObservableBoolean or ObservableInt sends when its value is replaced, sets the bit, and any
     * other property id returns false without a rebind. Here bit 0 (0x1) rewrites the text of
     * commentsCounterView.
     */
    private boolean onChangeReblastCellVMCommentsCounter(ObservableField<String> ReblastCellVMCommentsCounter, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 1 (0x2) leads to BindingAdapters.loadUrl on videoWebView with the new webUrl.
     */
    private boolean onChangeReblastCellVMWebUrl(ObservableField<String> ReblastCellVMWebUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 2 (0x4) recomputes the text color, click listener and clickable state of
     * userWhoViewedText from ownsReblast.
     */
    private boolean onChangeReblastCellVMOwnsReblast(ObservableBoolean ReblastCellVMOwnsReblast, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 3 (0x8) rewrites textViewPostedTime from postDate.
     */
    private boolean onChangeReblastCellVMPostDate(ObservableField<String> ReblastCellVMPostDate, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 4 (0x10) reloads viewTracker's image from viewTrackerURL, without a placeholder.
     */
    private boolean onChangeReblastCellVMViewTrackerURL(ObservableField<String> ReblastCellVMViewTrackerURL, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 5 (0x20) renders the description into textView6 again through setHtmlText.
     */
    private boolean onChangeReblastCellVMDescription(ObservableField<String> ReblastCellVMDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 6 (0x40) re-runs readyTouchListener on youtubePlayerView, which also re-reads the
     * activity field of bit 13.
     */
    private boolean onChangeReblastCellVMYoutubePlayerListener(ObservableField<YouTubePlayerCallback> ReblastCellVMYoutubePlayerListener, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 7 (0x80) switches isFeaturedView between VISIBLE and GONE.
     */
    private boolean onChangeReblastCellVMIsFeaturedVisibility(ObservableBoolean ReblastCellVMIsFeaturedVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 8 (0x100) switches the text color of likeTextBtn.
     */
    private boolean onChangeReblastCellVMLikedByUser(ObservableBoolean ReblastCellVMLikedByUser, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 9 (0x200) rewrites the text of userWhoViewedText; its color and click state come from
     * bit 2.
     */
    private boolean onChangeReblastCellVMUserViewText(ObservableField<String> ReblastCellVMUserViewText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 10 (0x400) toggles soldTagView's visibility; its text comes from bit 19.
     */
    private boolean onChangeReblastCellVMSoldTagVisibility(ObservableBoolean ReblastCellVMSoldTagVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 11 (0x800) toggles firmOnlyText.
     */
    private boolean onChangeReblastCellVMFirmOnly(ObservableBoolean ReblastCellVMFirmOnly, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 12 (0x1000) reloads imageViewProfile and re-reads profilePlaceHolder (bit 33) in the
     * same step.
     */
    private boolean onChangeReblastCellVMProfileUrl(ObservableField<String> ReblastCellVMProfileUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 13 (0x2000) re-runs readyTouchListener together with the player callback of bit 6.
     */
    private boolean onChangeReblastCellVMActivityObservableField(ObservableField<AppCompatActivity> ReblastCellVMActivityObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 14 (0x4000) toggles videoWebView.
     */
    private boolean onChangeReblastCellVMContentVideoVisibility(ObservableBoolean ReblastCellVMContentVideoVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 15 (0x8000) toggles progressBarWebView.
     */
    private boolean onChangeReblastCellVMProgressVideoVisibility(ObservableBoolean ReblastCellVMProgressVideoVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 16 (0x10000) toggles youtubePlayerView.
     */
    private boolean onChangeReblastCellVMContentYoutubeVideoVisibility(ObservableBoolean ReblastCellVMContentYoutubeVideoVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 17 (0x20000) toggles attachmentText.
     */
    private boolean onChangeReblastCellVMHasAttachment(ObservableBoolean ReblastCellVMHasAttachment, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 18 (0x40000) passes the new flag to videoWebView.setTouchBlocked.
     */
    private boolean onChangeReblastCellVMIsWebViewTouchBlocked(ObservableBoolean ReblastCellVMIsWebViewTouchBlocked, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 19 (0x80000) rewrites the text of soldTagView.
     */
    private boolean onChangeReblastCellVMSoldLeasedText(ObservableField<String> ReblastCellVMSoldLeasedText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Only a whole-object notification (fieldId 0) from the model sets bit 20 and rebinds
     * everything from it. Notifications for single properties of the model are ignored here,
     * because its observable fields are registered separately and report their own changes.
     */
    private boolean onChangeReblastCellVM(ReblastCellViewModel ReblastCellVM, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 21 (0x200000) hands the new WebViewClient to videoWebView.
     */
    private boolean onChangeReblastCellVMWebViewClient(ObservableField<WebViewClient> ReblastCellVMWebViewClient, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 22 (0x400000) reloads contentImage from imageUrl, without a placeholder.
     */
    private boolean onChangeReblastCellVMImageUrl(ObservableField<String> ReblastCellVMImageUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 23 (0x800000) toggles newReblastIndicator.
     */
    private boolean onChangeReblastCellVMIsUnReadVisibility(ObservableBoolean ReblastCellVMIsUnReadVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 24 (0x1000000) toggles contentPlayBtn's visibility; its click listener is not touched by
     * this bit.
     */
    private boolean onChangeReblastCellVMContentPlayBtnVisibility(ObservableBoolean ReblastCellVMContentPlayBtnVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 25 (0x2000000) rewrites textViewName.
     */
    private boolean onChangeReblastCellVMName(ObservableField<String> ReblastCellVMName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 26 (0x4000000) rewrites the text of textViewBrokerName; its visibility comes from bit
     * 32.
     */
    private boolean onChangeReblastCellVMFirmName(ObservableField<String> ReblastCellVMFirmName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 27 (0x8000000) toggles comingSoonTagView.
     */
    private boolean onChangeReblastCellVMComingSoonTagVisibility(ObservableBoolean ReblastCellVMComingSoonTagVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 28 (0x10000000) passes the int straight to reblastCellCommentSection.setVisibility, so
     * the model must hold one of View's visibility constants.
     */
    private boolean onChangeReblastCellVMCommentsVisibility(ObservableInt ReblastCellVMCommentsVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 29 (0x20000000) rewrites the text of totalViews.
     */
    private boolean onChangeReblastCellVMTotalViewsText(ObservableField<String> ReblastCellVMTotalViewsText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 30 (0x40000000) toggles contentImage; its image comes from bit 22.
     */
    private boolean onChangeReblastCellVMContentImageVisibility(ObservableBoolean ReblastCellVMContentImageVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 31 (0x80000000) rewrites likeViewText; the L suffix keeps the value positive as a long.
     */
    private boolean onChangeReblastCellVMLikeViewText(ObservableField<String> ReblastCellVMLikeViewText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 32 (0x100000000) toggles textViewBrokerName.
     */
    private boolean onChangeReblastCellVMHasFirmName(ObservableBoolean ReblastCellVMHasFirmName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 33 (0x200000000) reloads the profile image with the new placeholder and also re-reads
     * profileUrl of bit 12.
     */
    private boolean onChangeReblastCellVMProfilePlaceHolder(ObservableField<Drawable> ReblastCellVMProfilePlaceHolder, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 34 (0x400000000) sets one visibility on both houseOverlayImg and premarketHouseBack.
     */
    private boolean onChangeReblastCellVMUnverifiedPreMarketHouseVisibility(ObservableField<Integer> ReblastCellVMUnverifiedPreMarketHouseVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 35 (0x800000000) sets one visibility on both totalViews and userWhoViewedText.
     */
    private boolean onChangeReblastCellVMViewsVisibility(ObservableInt ReblastCellVMViewsVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800000000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the dirty words inside the lock, so a change that arrives while views
        // are being written sets fresh bits and causes another pass instead of being lost. Only
        // mDirtyFlags is copied.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            mDirtyFlags_1 = 0;
        }
        // Reads the model once; a concurrent setReblastCellVM affects the next pass, not this one.
        ReblastCellViewModel reblastCellVM = mReblastCellVM;
        // Every value starts at a default (null, false or 0) and keeps it when its block is
        // skipped. Each view is written under the same mask as the block that computes its value,
        // so a default reaches a view only when the model or its field is null.
        OnClickListenerImpl reblastCellVMShowUserLikedDialogListener = null;
        OnClickListenerImpl1 reblastCellVMHandleLikePressedListener = null;
        OnClickListenerImpl2 reblastCellVMShowUserViewDialogListener = null;
        String reblastCellVMCommentsCounterGet = null;
        String reblastCellVMWebUrlGet = null;
        String reblastCellVMPostDateGet = null;
        String reblastCellVMViewTrackerURLGet = null;
        String reblastCellVMDescriptionGet = null;
        String reblastCellVMUserViewTextGet = null;
        String reblastCellVMProfileUrlGet = null;
        String reblastCellVMSoldLeasedTextGet = null;
        String reblastCellVMImageUrlGet = null;
        String reblastCellVMNameGet = null;
        String reblastCellVMFirmNameGet = null;
        String reblastCellVMTotalViewsTextGet = null;
        String reblastCellVMLikeViewTextGet = null;
        boolean reblastCellVMOwnsReblastGet = false;
        boolean reblastCellVMIsWebViewTouchBlockedGet = false;
        int userWhoViewedTextColor = 0;
        int likeTextBtnColor = 0;
        int isFeaturedViewVisibility = 0;
        int soldTagViewVisibility = 0;
        int firmOnlyTextVisibility = 0;
        int videoWebViewVisibility = 0;
        int progressBarWebViewVisibility = 0;
        int youtubePlayerViewVisibility = 0;
        int attachmentTextVisibility = 0;
        int newReblastIndicatorVisibility = 0;
        int contentPlayBtnVisibility = 0;
        int comingSoonTagViewVisibility = 0;
        int reblastCellVMCommentsVisibilityGet = 0;
        int contentImageVisibility = 0;
        int textViewBrokerNameVisibility = 0;
        int reblastCellVMUnverifiedPreMarketHouseVisibilityGet = 0;
        int reblastCellVMViewsVisibilityGet = 0;
        YouTubePlayerCallback reblastCellVMYoutubePlayerListenerGet = null;
        AppCompatActivity reblastCellVMActivityObservableFieldGet = null;
        Drawable reblastCellVMProfilePlaceHolderGet = null;
        WebViewClient reblastCellVMWebViewClientGet = null;

        // 0x1fffffffff covers bits 0 to 36, so the whole read phase is skipped when no bit is set.
        if ((dirtyFlags & 0x1fffffffffL) != 0) {

            // Mask 0x1000100001 is bit 36, bit 20 and bit 0: the block runs after invalidateAll,
            // after a new model, or after a commentsCounter change. Every later block follows this
            // scheme with its own field bit or bits.
            if ((dirtyFlags & 0x1000100001L) != 0) {
                ObservableField<String> reblastCellVMCommentsCounter = null;
                if (reblastCellVM != null) {
                    reblastCellVMCommentsCounter = reblastCellVM.commentsCounter;
                }
                // Registers the current observable under id 0 and replaces whatever was registered
                // there before. With a null model it registers null, and the old field no longer
                // reaches onFieldChange.
                updateRegistration(0, reblastCellVMCommentsCounter);
                if (reblastCellVMCommentsCounter != null) {
                    // A null field or a null value leaves the text null, and
                    // TextViewBindingAdapter.setText then applies that null to the view.
                    reblastCellVMCommentsCounterGet = reblastCellVMCommentsCounter.get();
                }
            }
            if ((dirtyFlags & 0x1000100002L) != 0) {
                ObservableField<String> reblastCellVMWebUrl = null;
                if (reblastCellVM != null) {
                    reblastCellVMWebUrl = reblastCellVM.webUrl;
                }
                updateRegistration(1, reblastCellVMWebUrl);
                if (reblastCellVMWebUrl != null) {
                    reblastCellVMWebUrlGet = reblastCellVMWebUrl.get();
                }
            }
            if ((dirtyFlags & 0x1000100004L) != 0) {
                ObservableBoolean reblastCellVMOwnsReblast = null;
                if (reblastCellVM != null) {
                    reblastCellVMOwnsReblast = reblastCellVM.ownsReblast;
                    // The holder is created on the first pass with a model and reused afterwards;
                    // setValue points it at the current model and returns it.
                    if (mShowUserViewDialogListener == null) {
                        mShowUserViewDialogListener = new OnClickListenerImpl2();
                    }
                    reblastCellVMShowUserViewDialogListener = mShowUserViewDialogListener.setValue(reblastCellVM);
                }
                // With a null model the flag stays false, which below selects the normal text
                // color and a non-clickable view.
                updateRegistration(2, reblastCellVMOwnsReblast);
                if (reblastCellVMOwnsReblast != null) {
                    reblastCellVMOwnsReblastGet = reblastCellVMOwnsReblast.get();
                }
                if ((dirtyFlags & 0x1000100004L) != 0) {
                    if (reblastCellVMOwnsReblastGet) {
                        dirtyFlags |= 0x10000000000000L;
                    } else {
                        dirtyFlags |= 0x8000000000000L;
                    }
                }
                // true selects R.color.cta_color_primary and false the other color resource;
                // getColorFromResource resolves the id against the context of userWhoViewedText.
                userWhoViewedTextColor = getColorFromResource(this.userWhoViewedText,
                        reblastCellVMOwnsReblastGet ? R.color.cta_color_primary : R.color.hockeyapp_text_normal);
            }
            if ((dirtyFlags & 0x1000100008L) != 0) {
                ObservableField<String> reblastCellVMPostDate = null;
                if (reblastCellVM != null) {
                    reblastCellVMPostDate = reblastCellVM.postDate;
                }
                updateRegistration(3, reblastCellVMPostDate);
                if (reblastCellVMPostDate != null) {
                    reblastCellVMPostDateGet = reblastCellVMPostDate.get();
                }
            }
            // Mask 0x1000100000 has no field bit: the like and liked-dialog listeners depend only
            // on which model is set, so they are rebuilt only for a new model or a full rebind.
            if ((dirtyFlags & 0x1000100000L) != 0) {
                if (reblastCellVM != null) {
                    if (mShowUserLikedDialogListener == null) {
                        mShowUserLikedDialogListener = new OnClickListenerImpl();
                    }
                    // With a null model both listener locals stay null, and the views below get
                    // their click listeners cleared.
                    reblastCellVMShowUserLikedDialogListener = mShowUserLikedDialogListener.setValue(reblastCellVM);
                    if (mHandleLikePressedListener == null) {
                        mHandleLikePressedListener = new OnClickListenerImpl1();
                    }
                    reblastCellVMHandleLikePressedListener = mHandleLikePressedListener.setValue(reblastCellVM);
                }
            }
            if ((dirtyFlags & 0x1000100010L) != 0) {
                ObservableField<String> reblastCellVMViewTrackerURL = null;
                if (reblastCellVM != null) {
                    reblastCellVMViewTrackerURL = reblastCellVM.viewTrackerURL;
                }
                updateRegistration(4, reblastCellVMViewTrackerURL);
                if (reblastCellVMViewTrackerURL != null) {
                    reblastCellVMViewTrackerURLGet = reblastCellVMViewTrackerURL.get();
                }
            }
            if ((dirtyFlags & 0x1000100020L) != 0) {
                ObservableField<String> reblastCellVMDescription = null;
                if (reblastCellVM != null) {
                    reblastCellVMDescription = reblastCellVM.description;
                }
                updateRegistration(5, reblastCellVMDescription);
                if (reblastCellVMDescription != null) {
                    reblastCellVMDescriptionGet = reblastCellVMDescription.get();
                }
            }
            // Mask 0x1000102040 combines bits 6 and 13 because the player setup needs both the
            // callback and the activity; a change to either one re-reads and re-registers both.
            if ((dirtyFlags & 0x1000102040L) != 0) {
                ObservableField<YouTubePlayerCallback> reblastCellVMYoutubePlayerListener = null;
                ObservableField<AppCompatActivity> reblastCellVMActivityObservableField = null;
                if (reblastCellVM != null) {
                    reblastCellVMYoutubePlayerListener = reblastCellVM.youtubePlayerListener;
                    reblastCellVMActivityObservableField = reblastCellVM.activityObservableField;
                }
                updateRegistration(6, reblastCellVMYoutubePlayerListener);
                updateRegistration(13, reblastCellVMActivityObservableField);
                if (reblastCellVMYoutubePlayerListener != null) {
                    reblastCellVMYoutubePlayerListenerGet = reblastCellVMYoutubePlayerListener.get();
                }
                if (reblastCellVMActivityObservableField != null) {
                    reblastCellVMActivityObservableFieldGet = reblastCellVMActivityObservableField.get();
                }
            }
            if ((dirtyFlags & 0x1000100080L) != 0) {
                ObservableBoolean reblastCellVMIsFeaturedVisibility = null;
                if (reblastCellVM != null) {
                    reblastCellVMIsFeaturedVisibility = reblastCellVM.isFeaturedVisibility;
                }
                updateRegistration(7, reblastCellVMIsFeaturedVisibility);
                boolean reblastCellVMIsFeaturedVisibilityGet = false;
                if (reblastCellVMIsFeaturedVisibility != null) {
                    reblastCellVMIsFeaturedVisibilityGet = reblastCellVMIsFeaturedVisibility.get();
                }
                if ((dirtyFlags & 0x1000100080L) != 0) {
                    if (reblastCellVMIsFeaturedVisibilityGet) {
                        dirtyFlags |= 0x4000000000000L;
                    } else {
                        dirtyFlags |= 0x2000000000000L;
                    }
                }
                // Example: true gives View.VISIBLE; false or a missing field gives View.GONE,
                // which also takes the view out of the layout.
                isFeaturedViewVisibility = reblastCellVMIsFeaturedVisibilityGet ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x1000100100L) != 0) {
                ObservableBoolean reblastCellVMLikedByUser = null;
                if (reblastCellVM != null) {
                    reblastCellVMLikedByUser = reblastCellVM.likedByUser;
                }
                updateRegistration(8, reblastCellVMLikedByUser);
                boolean reblastCellVMLikedByUserGet = false;
                if (reblastCellVMLikedByUser != null) {
                    reblastCellVMLikedByUserGet = reblastCellVMLikedByUser.get();
                }
                if ((dirtyFlags & 0x1000100100L) != 0) {
                    if (reblastCellVMLikedByUserGet) {
                        dirtyFlags |= 0x400000000000L;
                    } else {
                        dirtyFlags |= 0x200000000000L;
                    }
                }
                // Uses the same two color resources as userWhoViewedText: the primary one while
                // likedByUser is true, the other one when it is false or missing.
                if (reblastCellVMLikedByUserGet) {
                    likeTextBtnColor = getColorFromResource(this.likeTextBtn, R.color.cta_color_primary);
                } else {
                    likeTextBtnColor = getColorFromResource(this.likeTextBtn, R.color.hockeyapp_text_normal);
                }
            }
            if ((dirtyFlags & 0x1000100200L) != 0) {
                ObservableField<String> reblastCellVMUserViewText = null;
                if (reblastCellVM != null) {
                    reblastCellVMUserViewText = reblastCellVM.userViewText;
                }
                updateRegistration(9, reblastCellVMUserViewText);
                if (reblastCellVMUserViewText != null) {
                    reblastCellVMUserViewTextGet = reblastCellVMUserViewText.get();
                }
            }
            if ((dirtyFlags & 0x1000100400L) != 0) {
                ObservableBoolean reblastCellVMSoldTagVisibility = null;
                if (reblastCellVM != null) {
                    reblastCellVMSoldTagVisibility = reblastCellVM.soldTagVisibility;
                }
                updateRegistration(10, reblastCellVMSoldTagVisibility);
                boolean reblastCellVMSoldTagVisibilityGet = false;
                if (reblastCellVMSoldTagVisibility != null) {
                    reblastCellVMSoldTagVisibilityGet = reblastCellVMSoldTagVisibility.get();
                }
                if ((dirtyFlags & 0x1000100400L) != 0) {
                    if (reblastCellVMSoldTagVisibilityGet) {
                        dirtyFlags |= 0x100000000000L;
                    } else {
                        dirtyFlags |= 0x80000000000L;
                    }
                }
                // Same true to VISIBLE, false to GONE rule; the tag's text is set separately from
                // soldLeasedText.
                soldTagViewVisibility = reblastCellVMSoldTagVisibilityGet ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x1000100800L) != 0) {
                ObservableBoolean reblastCellVMFirmOnly = null;
                if (reblastCellVM != null) {
                    reblastCellVMFirmOnly = reblastCellVM.firmOnly;
                }
                updateRegistration(11, reblastCellVMFirmOnly);
                boolean reblastCellVMFirmOnlyGet = false;
                if (reblastCellVMFirmOnly != null) {
                    reblastCellVMFirmOnlyGet = reblastCellVMFirmOnly.get();
                }
                if ((dirtyFlags & 0x1000100800L) != 0) {
                    if (reblastCellVMFirmOnlyGet) {
                        dirtyFlags |= 0x1000000000000000L;
                    } else {
                        dirtyFlags |= 0x800000000000000L;
                    }
                }
                firmOnlyTextVisibility = reblastCellVMFirmOnlyGet ? View.VISIBLE : View.GONE;
            }
            // Mask 0x1200101000 joins bit 12 (profileUrl) and bit 33 (profilePlaceHolder), so the
            // image load below always receives a matching URL and placeholder pair.
            if ((dirtyFlags & 0x1200101000L) != 0) {
                ObservableField<String> reblastCellVMProfileUrl = null;
                ObservableField<Drawable> reblastCellVMProfilePlaceHolder = null;
                if (reblastCellVM != null) {
                    reblastCellVMProfileUrl = reblastCellVM.profileUrl;
                    reblastCellVMProfilePlaceHolder = reblastCellVM.profilePlaceHolder;
                }
                updateRegistration(12, reblastCellVMProfileUrl);
                updateRegistration(33, reblastCellVMProfilePlaceHolder);
                if (reblastCellVMProfileUrl != null) {
                    reblastCellVMProfileUrlGet = reblastCellVMProfileUrl.get();
                }
                if (reblastCellVMProfilePlaceHolder != null) {
                    reblastCellVMProfilePlaceHolderGet = reblastCellVMProfilePlaceHolder.get();
                }
            }
            if ((dirtyFlags & 0x1000104000L) != 0) {
                ObservableBoolean reblastCellVMContentVideoVisibility = null;
                if (reblastCellVM != null) {
                    reblastCellVMContentVideoVisibility = reblastCellVM.contentVideoVisibility;
                }
                updateRegistration(14, reblastCellVMContentVideoVisibility);
                boolean reblastCellVMContentVideoVisibilityGet = false;
                if (reblastCellVMContentVideoVisibility != null) {
                    reblastCellVMContentVideoVisibilityGet = reblastCellVMContentVideoVisibility.get();
                }
                if ((dirtyFlags & 0x1000104000L) != 0) {
                    if (reblastCellVMContentVideoVisibilityGet) {
                        dirtyFlags |= 0x4000000000L;
                    } else {
                        dirtyFlags |= 0x2000000000L;
                    }
                }
                // Turns contentVideoVisibility into VISIBLE or GONE for videoWebView.
                videoWebViewVisibility = reblastCellVMContentVideoVisibilityGet ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x1000108000L) != 0) {
                ObservableBoolean reblastCellVMProgressVideoVisibility = null;
                if (reblastCellVM != null) {
                    reblastCellVMProgressVideoVisibility = reblastCellVM.progressVideoVisibility;
                }
                updateRegistration(15, reblastCellVMProgressVideoVisibility);
                boolean reblastCellVMProgressVideoVisibilityGet = false;
                if (reblastCellVMProgressVideoVisibility != null) {
                    reblastCellVMProgressVideoVisibilityGet = reblastCellVMProgressVideoVisibility.get();
                }
                if ((dirtyFlags & 0x1000108000L) != 0) {
                    if (reblastCellVMProgressVideoVisibilityGet) {
                        dirtyFlags |= 0x4000000000000000L;
                    } else {
                        dirtyFlags |= 0x2000000000000000L;
                    }
                }
                // Turns progressVideoVisibility into VISIBLE or GONE for progressBarWebView.
                progressBarWebViewVisibility = reblastCellVMProgressVideoVisibilityGet ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x1000110000L) != 0) {
                ObservableBoolean reblastCellVMContentYoutubeVideoVisibility = null;
                if (reblastCellVM != null) {
                    reblastCellVMContentYoutubeVideoVisibility = reblastCellVM.contentYoutubeVideoVisibility;
                }
                updateRegistration(16, reblastCellVMContentYoutubeVideoVisibility);
                boolean reblastCellVMContentYoutubeVideoVisibilityGet = false;
                if (reblastCellVMContentYoutubeVideoVisibility != null) {
                    reblastCellVMContentYoutubeVideoVisibilityGet = reblastCellVMContentYoutubeVideoVisibility.get();
                }
                if ((dirtyFlags & 0x1000110000L) != 0 && !reblastCellVMContentYoutubeVideoVisibilityGet) {
                    dirtyFlags |= 0x8000000000000000L;
                }
                // Same true to VISIBLE, false to GONE rule as the other flags, applied to
                // youtubePlayerView.
                youtubePlayerViewVisibility = reblastCellVMContentYoutubeVideoVisibilityGet ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x1000120000L) != 0) {
                ObservableBoolean reblastCellVMHasAttachment = null;
                if (reblastCellVM != null) {
                    reblastCellVMHasAttachment = reblastCellVM.hasAttachment;
                }
                updateRegistration(17, reblastCellVMHasAttachment);
                boolean reblastCellVMHasAttachmentGet = false;
                if (reblastCellVMHasAttachment != null) {
                    reblastCellVMHasAttachmentGet = reblastCellVMHasAttachment.get();
                }
                if ((dirtyFlags & 0x1000120000L) != 0) {
                    if (reblastCellVMHasAttachmentGet) {
                        dirtyFlags |= 0x100000000000000L;
                    } else {
                        dirtyFlags |= 0x80000000000000L;
                    }
                }
                // Turns hasAttachment into VISIBLE or GONE for attachmentText.
                attachmentTextVisibility = reblastCellVMHasAttachmentGet ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x1000140000L) != 0) {
                ObservableBoolean reblastCellVMIsWebViewTouchBlocked = null;
                if (reblastCellVM != null) {
                    reblastCellVMIsWebViewTouchBlocked = reblastCellVM.isWebViewTouchBlocked;
                }
                updateRegistration(18, reblastCellVMIsWebViewTouchBlocked);
                if (reblastCellVMIsWebViewTouchBlocked != null) {
                    // Stays false when the field or model is null, and setTouchBlocked then
                    // receives false.
                    reblastCellVMIsWebViewTouchBlockedGet = reblastCellVMIsWebViewTouchBlocked.get();
                }
            }
            if ((dirtyFlags & 0x1000180000L) != 0) {
                ObservableField<String> reblastCellVMSoldLeasedText = null;
                if (reblastCellVM != null) {
                    reblastCellVMSoldLeasedText = reblastCellVM.soldLeasedText;
                }
                updateRegistration(19, reblastCellVMSoldLeasedText);
                if (reblastCellVMSoldLeasedText != null) {
                    reblastCellVMSoldLeasedTextGet = reblastCellVMSoldLeasedText.get();
                }
            }
            if ((dirtyFlags & 0x1000300000L) != 0) {
                ObservableField<WebViewClient> reblastCellVMWebViewClient = null;
                if (reblastCellVM != null) {
                    reblastCellVMWebViewClient = reblastCellVM.webViewClient;
                }
                updateRegistration(21, reblastCellVMWebViewClient);
                if (reblastCellVMWebViewClient != null) {
                    reblastCellVMWebViewClientGet = reblastCellVMWebViewClient.get();
                }
            }
            if ((dirtyFlags & 0x1000500000L) != 0) {
                ObservableField<String> reblastCellVMImageUrl = null;
                if (reblastCellVM != null) {
                    reblastCellVMImageUrl = reblastCellVM.imageUrl;
                }
                updateRegistration(22, reblastCellVMImageUrl);
                if (reblastCellVMImageUrl != null) {
                    reblastCellVMImageUrlGet = reblastCellVMImageUrl.get();
                }
            }
            if ((dirtyFlags & 0x1000900000L) != 0) {
                ObservableBoolean reblastCellVMIsUnReadVisibility = null;
                if (reblastCellVM != null) {
                    reblastCellVMIsUnReadVisibility = reblastCellVM.isUnReadVisibility;
                }
                updateRegistration(23, reblastCellVMIsUnReadVisibility);
                boolean reblastCellVMIsUnReadVisibilityGet = false;
                if (reblastCellVMIsUnReadVisibility != null) {
                    reblastCellVMIsUnReadVisibilityGet = reblastCellVMIsUnReadVisibility.get();
                }
                if ((dirtyFlags & 0x1000900000L) != 0) {
                    if (reblastCellVMIsUnReadVisibilityGet) {
                        dirtyFlags |= 0x400000000000000L;
                    } else {
                        dirtyFlags |= 0x200000000000000L;
                    }
                }
                // Turns isUnReadVisibility into VISIBLE or GONE for newReblastIndicator.
                newReblastIndicatorVisibility = reblastCellVMIsUnReadVisibilityGet ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x1001100000L) != 0) {
                ObservableBoolean reblastCellVMContentPlayBtnVisibility = null;
                if (reblastCellVM != null) {
                    reblastCellVMContentPlayBtnVisibility = reblastCellVM.contentPlayBtnVisibility;
                }
                updateRegistration(24, reblastCellVMContentPlayBtnVisibility);
                boolean reblastCellVMContentPlayBtnVisibilityGet = false;
                if (reblastCellVMContentPlayBtnVisibility != null) {
                    reblastCellVMContentPlayBtnVisibilityGet = reblastCellVMContentPlayBtnVisibility.get();
                }
                if ((dirtyFlags & 0x1001100000L) != 0) {
                    if (reblastCellVMContentPlayBtnVisibilityGet) {
                        dirtyFlags |= 0x1000000000000L;
                    } else {
                        dirtyFlags |= 0x800000000000L;
                    }
                }
                // Turns contentPlayBtnVisibility into VISIBLE or GONE for contentPlayBtn.
                contentPlayBtnVisibility = reblastCellVMContentPlayBtnVisibilityGet ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x1002100000L) != 0) {
                ObservableField<String> reblastCellVMName = null;
                if (reblastCellVM != null) {
                    reblastCellVMName = reblastCellVM.name;
                }
                updateRegistration(25, reblastCellVMName);
                if (reblastCellVMName != null) {
                    reblastCellVMNameGet = reblastCellVMName.get();
                }
            }
            if ((dirtyFlags & 0x1004100000L) != 0) {
                ObservableField<String> reblastCellVMFirmName = null;
                if (reblastCellVM != null) {
                    reblastCellVMFirmName = reblastCellVM.firmName;
                }
                updateRegistration(26, reblastCellVMFirmName);
                if (reblastCellVMFirmName != null) {
                    reblastCellVMFirmNameGet = reblastCellVMFirmName.get();
                }
            }
            if ((dirtyFlags & 0x1008100000L) != 0) {
                ObservableBoolean reblastCellVMComingSoonTagVisibility = null;
                if (reblastCellVM != null) {
                    reblastCellVMComingSoonTagVisibility = reblastCellVM.comingSoonTagVisibility;
                }
                updateRegistration(27, reblastCellVMComingSoonTagVisibility);
                boolean reblastCellVMComingSoonTagVisibilityGet = false;
                if (reblastCellVMComingSoonTagVisibility != null) {
                    reblastCellVMComingSoonTagVisibilityGet = reblastCellVMComingSoonTagVisibility.get();
                }
                if ((dirtyFlags & 0x1008100000L) != 0) {
                    if (reblastCellVMComingSoonTagVisibilityGet) {
                        dirtyFlags |= 0x40000000000L;
                    } else {
                        dirtyFlags |= 0x20000000000L;
                    }
                }
                // Turns comingSoonTagVisibility into VISIBLE or GONE for comingSoonTagView.
                comingSoonTagViewVisibility = reblastCellVMComingSoonTagVisibilityGet ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x1010100000L) != 0) {
                ObservableInt reblastCellVMCommentsVisibility = null;
                if (reblastCellVM != null) {
                    reblastCellVMCommentsVisibility = reblastCellVM.commentsVisibility;
                }
                updateRegistration(28, reblastCellVMCommentsVisibility);
                if (reblastCellVMCommentsVisibility != null) {
                    // The int is used unchanged as a visibility value; with no field it stays 0,
                    // which equals View.VISIBLE.
                    reblastCellVMCommentsVisibilityGet = reblastCellVMCommentsVisibility.get();
                }
            }
            if ((dirtyFlags & 0x1020100000L) != 0) {
                ObservableField<String> reblastCellVMTotalViewsText = null;
                if (reblastCellVM != null) {
                    reblastCellVMTotalViewsText = reblastCellVM.totalViewsText;
                }
                updateRegistration(29, reblastCellVMTotalViewsText);
                if (reblastCellVMTotalViewsText != null) {
                    reblastCellVMTotalViewsTextGet = reblastCellVMTotalViewsText.get();
                }
            }
            if ((dirtyFlags & 0x1040100000L) != 0) {
                ObservableBoolean reblastCellVMContentImageVisibility = null;
                if (reblastCellVM != null) {
                    reblastCellVMContentImageVisibility = reblastCellVM.contentImageVisibility;
                }
                updateRegistration(30, reblastCellVMContentImageVisibility);
                boolean reblastCellVMContentImageVisibilityGet = false;
                if (reblastCellVMContentImageVisibility != null) {
                    reblastCellVMContentImageVisibilityGet = reblastCellVMContentImageVisibility.get();
                }
                if ((dirtyFlags & 0x1040100000L) != 0) {
                    if (reblastCellVMContentImageVisibilityGet) {
                        dirtyFlags |= 0x40000000000000L;
                    } else {
                        dirtyFlags |= 0x20000000000000L;
                    }
                }
                // Turns contentImageVisibility into VISIBLE or GONE for contentImage.
                contentImageVisibility = reblastCellVMContentImageVisibilityGet ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x1080100000L) != 0) {
                ObservableField<String> reblastCellVMLikeViewText = null;
                if (reblastCellVM != null) {
                    reblastCellVMLikeViewText = reblastCellVM.likeViewText;
                }
                updateRegistration(31, reblastCellVMLikeViewText);
                if (reblastCellVMLikeViewText != null) {
                    reblastCellVMLikeViewTextGet = reblastCellVMLikeViewText.get();
                }
            }
            if ((dirtyFlags & 0x1100100000L) != 0) {
                ObservableBoolean reblastCellVMHasFirmName = null;
                if (reblastCellVM != null) {
                    reblastCellVMHasFirmName = reblastCellVM.hasFirmName;
                }
                updateRegistration(32, reblastCellVMHasFirmName);
                boolean reblastCellVMHasFirmNameGet = false;
                if (reblastCellVMHasFirmName != null) {
                    reblastCellVMHasFirmNameGet = reblastCellVMHasFirmName.get();
                }
                if ((dirtyFlags & 0x1100100000L) != 0) {
                    if (reblastCellVMHasFirmNameGet) {
                        dirtyFlags |= 0x10000000000L;
                    } else {
                        dirtyFlags |= 0x8000000000L;
                    }
                }
                // Turns hasFirmName into VISIBLE or GONE for textViewBrokerName.
                textViewBrokerNameVisibility = reblastCellVMHasFirmNameGet ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x1400100000L) != 0) {
                ObservableField<Integer> reblastCellVMUnverifiedPreMarketHouseVisibility = null;
                if (reblastCellVM != null) {
                    reblastCellVMUnverifiedPreMarketHouseVisibility = reblastCellVM.unverifiedPreMarketHouseVisibility;
                }
                updateRegistration(34, reblastCellVMUnverifiedPreMarketHouseVisibility);
                // safeUnbox turns a null Integer, from a missing field or an unset value, into 0,
                // which equals View.VISIBLE, instead of throwing on unboxing.
                reblastCellVMUnverifiedPreMarketHouseVisibilityGet = ViewDataBinding.safeUnbox(
                        reblastCellVMUnverifiedPreMarketHouseVisibility != null
                                ? reblastCellVMUnverifiedPreMarketHouseVisibility.get() : null);
            }
            if ((dirtyFlags & 0x1800100000L) != 0) {
                ObservableInt reblastCellVMViewsVisibility = null;
                if (reblastCellVM != null) {
                    reblastCellVMViewsVisibility = reblastCellVM.viewsVisibility;
                }
                updateRegistration(35, reblastCellVMViewsVisibility);
                if (reblastCellVMViewsVisibility != null) {
                    // As with commentsVisibility, the int is used unchanged and stays 0 when the
                    // field is missing.
                    reblastCellVMViewsVisibilityGet = reblastCellVMViewsVisibility.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1000120000L) != 0) {
            // Each view is written only when its bits are set in this pass, so unrelated changes
            // do not reload images, URLs or HTML text.
            this.attachmentText.setVisibility(attachmentTextVisibility);
        }
        if ((dirtyFlags & 0x1040100000L) != 0) {
            this.contentImage.setVisibility(contentImageVisibility);
        }
        if ((dirtyFlags & 0x1000500000L) != 0) {
            // Content images get no placeholder; only the profile image below passes one.
            MyBindingAdapter.loadImage(this.contentImage, reblastCellVMImageUrlGet, (Drawable) null);
        }
        if ((dirtyFlags & 0x1001100000L) != 0) {
            this.contentPlayBtn.setVisibility(contentPlayBtnVisibility);
        }
        // Bit 36 alone: the play-button listener is attached in the first pass after invalidateAll
        // and not again on model changes, since mCallback1 looks up the model when clicked.
        if ((dirtyFlags & 0x1000000000L) != 0) {
            this.contentPlayBtn.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x1000100800L) != 0) {
            this.firmOnlyText.setVisibility(firmOnlyTextVisibility);
        }
        if ((dirtyFlags & 0x1400100000L) != 0) {
            // One value drives both views, so the overlay and its background always appear and
            // disappear together.
            this.houseOverlayImg.setVisibility(reblastCellVMUnverifiedPreMarketHouseVisibilityGet);
            this.premarketHouseBack.setVisibility(reblastCellVMUnverifiedPreMarketHouseVisibilityGet);
        }
        if ((dirtyFlags & 0x1200101000L) != 0) {
            // URL and placeholder come from the same block, so a change to either one reloads the
            // image with both.
            MyBindingAdapter.loadImage(this.imageViewProfile, reblastCellVMProfileUrlGet, reblastCellVMProfilePlaceHolderGet);
        }
        if ((dirtyFlags & 0x1000100080L) != 0) {
            this.isFeaturedView.setVisibility(isFeaturedViewVisibility);
        }
        if ((dirtyFlags & 0x1000100000L) != 0) {
            // Both listeners come from the model-only block, so a null model clears them here, and
            // a field change alone never reattaches them.
            this.likeTextBtn.setOnClickListener(reblastCellVMHandleLikePressedListener);
            this.likeViewText.setOnClickListener(reblastCellVMShowUserLikedDialogListener);
        }
        if ((dirtyFlags & 0x1000100100L) != 0) {
            this.likeTextBtn.setTextColor(likeTextBtnColor);
        }
        if ((dirtyFlags & 0x1080100000L) != 0) {
            // Text and click listener of likeViewText are set under different masks; a text change
            // leaves the listener in place.
            TextViewBindingAdapter.setText(this.likeViewText, reblastCellVMLikeViewTextGet);
        }
        if ((dirtyFlags & 0x1000180000L) != 0) {
            TextViewBindingAdapter.setText(this.soldTagView, reblastCellVMSoldLeasedTextGet);
        }
        if ((dirtyFlags & 0x1000100400L) != 0) {
            this.soldTagView.setVisibility(soldTagViewVisibility);
        }
        if ((dirtyFlags & 0x1008100000L) != 0) {
            this.comingSoonTagView.setVisibility(comingSoonTagViewVisibility);
        }
        if ((dirtyFlags & 0x1000100001L) != 0) {
            TextViewBindingAdapter.setText(this.commentsCounterView, reblastCellVMCommentsCounterGet);
        }
        if ((dirtyFlags & 0x1000900000L) != 0) {
            this.newReblastIndicator.setVisibility(newReblastIndicatorVisibility);
        }
        if ((dirtyFlags & 0x1000108000L) != 0) {
            this.progressBarWebView.setVisibility(progressBarWebViewVisibility);
        }
        if ((dirtyFlags & 0x1010100000L) != 0) {
            // commentsVisibility is applied as-is, with no boolean conversion.
            this.reblastCellCommentSection.setVisibility(reblastCellVMCommentsVisibilityGet);
        }
        if ((dirtyFlags & 0x1000100020L) != 0) {
            // The description goes through MyBindingAdapter.setHtmlText with no reply command.
            MyBindingAdapter.setHtmlText(this.textView6, reblastCellVMDescriptionGet, (ReplyCommand) null);
        }
        if ((dirtyFlags & 0x1100100000L) != 0) {
            // Visibility (bit 32) and text (bit 26) of textViewBrokerName are set independently,
            // so the text is still updated while the view is hidden.
            this.textViewBrokerName.setVisibility(textViewBrokerNameVisibility);
        }
        if ((dirtyFlags & 0x1004100000L) != 0) {
            TextViewBindingAdapter.setText(this.textViewBrokerName, reblastCellVMFirmNameGet);
        }
        if ((dirtyFlags & 0x1002100000L) != 0) {
            TextViewBindingAdapter.setText(this.textViewName, reblastCellVMNameGet);
        }
        if ((dirtyFlags & 0x1000100008L) != 0) {
            TextViewBindingAdapter.setText(this.textViewPostedTime, reblastCellVMPostDateGet);
        }
        if ((dirtyFlags & 0x1800100000L) != 0) {
            // One viewsVisibility value covers both the view count and the viewers text.
            this.totalViews.setVisibility(reblastCellVMViewsVisibilityGet);
            this.userWhoViewedText.setVisibility(reblastCellVMViewsVisibilityGet);
        }
        if ((dirtyFlags & 0x1020100000L) != 0) {
            TextViewBindingAdapter.setText(this.totalViews, reblastCellVMTotalViewsTextGet);
        }
        if ((dirtyFlags & 0x1000100004L) != 0) {
            this.userWhoViewedText.setTextColor(userWhoViewedTextColor);
            // ViewBindingAdapter.setOnClick sets the listener and then the clickable state, so
            // while ownsReblast is false the view is not clickable and taps do not reach
            // showUserViewDialog.
            ViewBindingAdapter.setOnClick(this.userWhoViewedText, reblastCellVMShowUserViewDialogListener, reblastCellVMOwnsReblastGet);
        }
        if ((dirtyFlags & 0x1000100200L) != 0) {
            // Text comes from userViewText under its own bit; color and click state above follow
            // ownsReblast.
            TextViewBindingAdapter.setText(this.userWhoViewedText, reblastCellVMUserViewTextGet);
        }
        if ((dirtyFlags & 0x1000104000L) != 0) {
            this.videoWebView.setVisibility(videoWebViewVisibility);
        }
        if ((dirtyFlags & 0x1000100002L) != 0) {
            // A webUrl change, a new model or a full rebind each hands the current URL to
            // BindingAdapters.loadUrl for videoWebView.
            BindingAdapters.loadUrl(this.videoWebView, reblastCellVMWebUrlGet);
        }
        if ((dirtyFlags & 0x1000300000L) != 0) {
            // The client is set under bit 21 independently of the URL load, so the order of the
            // two calls depends on which bits are set in the same pass.
            BindingAdapters.setWebViewClient(this.videoWebView, reblastCellVMWebViewClientGet);
        }
        if ((dirtyFlags & 0x1000140000L) != 0) {
            // TouchLessWebView's own touch flag, set to false when the field or model is null.
            this.videoWebView.setTouchBlocked(reblastCellVMIsWebViewTouchBlockedGet);
        }
        if ((dirtyFlags & 0x1000100010L) != 0) {
            MyBindingAdapter.loadImage(this.viewTracker, reblastCellVMViewTrackerURLGet, (Drawable) null);
        }
        if ((dirtyFlags & 0x1000110000L) != 0) {
            this.youtubePlayerView.setVisibility(youtubePlayerViewVisibility);
        }
        if ((dirtyFlags & 0x1000102040L) != 0) {
            // Receives the player callback and the activity that the bits 6 and 13 block read
            // together.
            BindingAdapters.readyTouchListener(this.youtubePlayerView, reblastCellVMYoutubePlayerListenerGet, reblastCellVMActivityObservableFieldGet);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Reads the model at click time; sourceId is not checked because mCallback1, with id 1, is
        // the only callback sent here.
        ReblastCellViewModel reblastCellVM = mReblastCellVM;
        boolean reblastCellVMJavaLangObjectNull = false;

        // A click with no model set does nothing.
        reblastCellVMJavaLangObjectNull = (reblastCellVM) != (null);
        if (reblastCellVMJavaLangObjectNull) {
            reblastCellVM.playButtonClick();
        }
    }

    /**
     * Click adapter holding one model reference. executeBindings creates it once, repoints it
     * through setValue on each model change, and attaches it to likeViewText.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private ReblastCellViewModel value;
        public OnClickListenerImpl setValue(ReblastCellViewModel value) {
            this.value = value;
            // Returning null for a null model lets the caller pass the result straight to
            // setOnClickListener and clear the listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards the click and its view to the model's showUserLikedDialog; executeBindings
            // attaches this listener only after setValue with a non-null model.
            value.showUserLikedDialog(view);
        }
    }

    /**
     * Same shape as OnClickListenerImpl; executeBindings attaches it to likeTextBtn.
     */
    public static class OnClickListenerImpl1 implements View.OnClickListener {
        private ReblastCellViewModel value;
        public OnClickListenerImpl1 setValue(ReblastCellViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards the click and its view to the model's handleLikePressed.
            value.handleLikePressed(view);
        }
    }

    /**
     * Same shape as OnClickListenerImpl; executeBindings attaches it to userWhoViewedText with a
     * clickable state that follows ownsReblast.
     */
    public static class OnClickListenerImpl2 implements View.OnClickListener {
        private ReblastCellViewModel value;
        public OnClickListenerImpl2 setValue(ReblastCellViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards the click and its view to the model's showUserViewDialog.
            value.showUserViewDialog(view);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): reblastCellVM.commentsCounter
        flag 1 (0x2L): reblastCellVM.webUrl
        flag 2 (0x4L): reblastCellVM.ownsReblast
        flag 3 (0x8L): reblastCellVM.postDate
        flag 4 (0x10L): reblastCellVM.viewTrackerURL
        flag 5 (0x20L): reblastCellVM.description
        flag 6 (0x40L): reblastCellVM.youtubePlayerListener
        flag 7 (0x80L): reblastCellVM.isFeaturedVisibility
        flag 8 (0x100L): reblastCellVM.likedByUser
        flag 9 (0x200L): reblastCellVM.userViewText
        flag 10 (0x400L): reblastCellVM.soldTagVisibility
        flag 11 (0x800L): reblastCellVM.firmOnly
        flag 12 (0x1000L): reblastCellVM.profileUrl
        flag 13 (0x2000L): reblastCellVM.activityObservableField
        flag 14 (0x4000L): reblastCellVM.contentVideoVisibility
        flag 15 (0x8000L): reblastCellVM.progressVideoVisibility
        flag 16 (0x10000L): reblastCellVM.contentYoutubeVideoVisibility
        flag 17 (0x20000L): reblastCellVM.hasAttachment
        flag 18 (0x40000L): reblastCellVM.isWebViewTouchBlocked
        flag 19 (0x80000L): reblastCellVM.soldLeasedText
        flag 20 (0x100000L): reblastCellVM
        flag 21 (0x200000L): reblastCellVM.webViewClient
        flag 22 (0x400000L): reblastCellVM.imageUrl
        flag 23 (0x800000L): reblastCellVM.isUnReadVisibility
        flag 24 (0x1000000L): reblastCellVM.contentPlayBtnVisibility
        flag 25 (0x2000000L): reblastCellVM.name
        flag 26 (0x4000000L): reblastCellVM.firmName
        flag 27 (0x8000000L): reblastCellVM.comingSoonTagVisibility
        flag 28 (0x10000000L): reblastCellVM.commentsVisibility
        flag 29 (0x20000000L): reblastCellVM.totalViewsText
        flag 30 (0x40000000L): reblastCellVM.contentImageVisibility
        flag 31 (0x80000000L): reblastCellVM.likeViewText
        flag 32 (0x100000000L): reblastCellVM.hasFirmName
        flag 33 (0x200000000L): reblastCellVM.profilePlaceHolder
        flag 34 (0x400000000L): reblastCellVM.unverifiedPreMarketHouseVisibility
        flag 35 (0x800000000L): reblastCellVM.viewsVisibility
        flag 36 (0x1000000000L): null
    flag mapping end*/
    //end
}
