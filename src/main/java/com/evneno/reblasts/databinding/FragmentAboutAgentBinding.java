/*
 * Binds one screen layout of 49 views to a single view model, so that 20 observable integer fields
 * on that model decide which rows, dividers and icons are shown. The view model sits in listener
 * slot 9 and each of its ObservableInt fields in its own slot from 0 to 20. A change in any slot
 * sets the matching bit in a shared dirty mask. executeBindings then takes and clears that mask
 * under the object lock, re-reads only the flagged fields and calls setVisibility on the views
 * tied to each one. Bit 21 marks a full refresh, and the view model's own bit 9 forces every field
 * to be re-read.
 */
package com.evneno.reblasts.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.evneno.reblasts.R;
import com.evneno.reblasts.Util.CustomizedView.FontAwesomeTextView;
import com.evneno.reblasts.ViewModel.MainScreen.NewsFeed.AgentAboutViewModel;

/**
 * Dirty bit n stands for listener slot n: 0 fb, 1 areaExp, 2 cred, 3 startYear, 4 linkedin, 5
 * licence, 6 twitter, 7 bio, 8 number, 9 the view model itself, 10 officeNumber, 11 webIcon, 12
 * officeAddress, 13 language, 14 evnenoMember, 15 insta, 16 awards, 17 website, 18 socialLinks, 19
 * email, 20 lastActive. Bit 21 (0x200000) is the full refresh set by invalidateAll. Each view
 * group's mask is its own bit plus bits 9 and 21. Twitter, for example, uses 0x200240.
 */
public class FragmentAboutAgentBinding extends ViewDataBinding {

    /**
     * Null because the layout pulls in no included layouts, so mapBindings has no nested bindings
     * to build.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null because no view is looked up by id alone. Every view used here comes from the tagged
     * positions that mapBindings returns.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Shown or hidden together with agentAboutAddress and agentAboutAddressTitle, all three driven
     * by officeAddressVisibility (slot 12, dirty bit 0x1000).
     */
    @NonNull
    public final View addressDiv;
    @NonNull
    public final TextView agentAboutAddress;
    @NonNull
    public final TextView agentAboutAddressTitle;
    @NonNull
    public final TextView agentBio;
    @NonNull
    public final TextView agentEmail;
    @NonNull
    public final TextView agentEmailTitle;
    @NonNull
    public final TextView agentStartedTitle;
    @NonNull
    public final TextView agentStartedVal;
    @NonNull
    public final TextView agentWeb;
    @NonNull
    public final TextView agentWebTitle;
    @NonNull
    public final TextView areaExpTitle;
    @NonNull
    public final TextView areaExpVal;
    @NonNull
    public final TextView awardsTitle;
    @NonNull
    public final TextView awardsVal;
    /**
     * Follows bioVisibility (slot 7) together with agentBio. No other field touches it.
     */
    @NonNull
    public final View bioDiv;
    @NonNull
    public final TextView credsTitle;
    @NonNull
    public final TextView credsVal;
    @NonNull
    public final View emailDiv;
    /**
     * Each of the four social icons (fbBtn, twitterBtn, linkedinBtn, instaBtn) has its own
     * visibility field and slot (0, 6, 4, 15). The whole row is hidden separately through
     * socialLinksVisibility on mboundView42.
     */
    @NonNull
    public final ImageView fbBtn;
    @NonNull
    public final ImageView instaBtn;
    @NonNull
    public final TextView langTitle;
    @NonNull
    public final TextView langVal;
    @NonNull
    public final TextView lastActiveTitle;
    @NonNull
    public final TextView lastActiveVal;
    @NonNull
    public final TextView licenceTitle;
    @NonNull
    public final TextView licenceVal;
    @NonNull
    public final ImageView linkedinBtn;
    @NonNull
    public final View mobileNumDiv;
    @NonNull
    public final TextView mobileNumText;
    @NonNull
    public final TextView mobileNumTitle;
    @NonNull
    public final View officeNumDiv;
    @NonNull
    public final TextView officeNumText;
    @NonNull
    public final TextView officeNumTitle;
    @NonNull
    public final TextView evnenoMemberTitle;
    @NonNull
    public final TextView evnenoMemberVal;
    @NonNull
    public final ImageView twitterBtn;
    /**
     * Driven by webIconVisibility (slot 11). This is a separate field from websiteVisibility (slot
     * 17), which controls agentWeb, agentWebTitle and websiteDiv.
     */
    @NonNull
    public final FontAwesomeTextView webBtn;
    @NonNull
    public final View websiteDiv;
    /**
     * The root view, at index 0 of the mapped array. No binding writes to it. It is kept so that
     * setRootTag and the base class can refer to the layout root.
     */
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * The private mboundViewN fields are positions in the layout that carry no public id but still
     * change visibility with a section. Index 20 goes with startYear, 23 with areaExp, 26 with
     * awards, 29 with cred, 32 with language, 35 with licence, 38 with evnenoMember and 41 with
     * lastActive.
     */
    @NonNull
    private final View mboundView20;
    @NonNull
    private final View mboundView23;
    @NonNull
    private final View mboundView26;
    @NonNull
    private final View mboundView29;
    @NonNull
    private final View mboundView32;
    @NonNull
    private final View mboundView35;
    @NonNull
    private final View mboundView38;
    @NonNull
    private final View mboundView41;
    /**
     * The LinearLayout at index 42 and the view at index 48 are shown or hidden together through
     * socialLinksVisibility (slot 18). This happens in addition to the per-icon flags on the views
     * in between.
     */
    @NonNull
    private final LinearLayout mboundView42;
    @NonNull
    private final View mboundView48;
    /**
     * The only variable this binding accepts. It may be null, and then every visibility read below
     * falls back to 0.
     */
    @Nullable
    private AgentAboutViewModel mAgentAboutVM;
    /**
     * Bit mask of pending work, read and written only under synchronized(this). Its starting value
     * of -1 sets every bit, but the constructor's invalidateAll call replaces it with 0x200000
     * before any binding runs.
     */
    private long mDirtyFlags = -1L;

    /**
     * Expects the root of the matching layout. Public callers normally reach it through bind,
     * which checks the root's tag first.
     */
    public FragmentAboutAgentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is the number of observable listener slots the base class reserves, numbered 0 to 20.
        // They cover the 20 visibility fields plus the view model in slot 9, and
        // updateRegistration below uses those slot numbers.
        super(bindingComponent, root, 21);
        // Collects the 49 bound views in one pass over the view tree. The array positions 0 to 48
        // used in the assignments below are fixed by the layout, so a cast to the wrong type would
        // fail here with a ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, root, 49, sIncludes, sViewsWithIds);
        this.addressDiv = (View) bindings[5];
        // Each captured view has its tag reset to null right after assignment. The same step is
        // repeated for every view below, leaving only the root with a tag from setRootTag.
        this.addressDiv.setTag(null);
        this.agentAboutAddress = (TextView) bindings[4];
        this.agentAboutAddress.setTag(null);
        this.agentAboutAddressTitle = (TextView) bindings[3];
        this.agentAboutAddressTitle.setTag(null);
        this.agentBio = (TextView) bindings[1];
        this.agentBio.setTag(null);
        this.agentEmail = (TextView) bindings[7];
        this.agentEmail.setTag(null);
        this.agentEmailTitle = (TextView) bindings[6];
        this.agentEmailTitle.setTag(null);
        this.agentStartedTitle = (TextView) bindings[18];
        this.agentStartedTitle.setTag(null);
        this.agentStartedVal = (TextView) bindings[19];
        this.agentStartedVal.setTag(null);
        this.agentWeb = (TextView) bindings[16];
        this.agentWeb.setTag(null);
        this.agentWebTitle = (TextView) bindings[15];
        this.agentWebTitle.setTag(null);
        this.areaExpTitle = (TextView) bindings[21];
        this.areaExpTitle.setTag(null);
        this.areaExpVal = (TextView) bindings[22];
        this.areaExpVal.setTag(null);
        this.awardsTitle = (TextView) bindings[24];
        this.awardsTitle.setTag(null);
        this.awardsVal = (TextView) bindings[25];
        this.awardsVal.setTag(null);
        this.bioDiv = (View) bindings[2];
        this.bioDiv.setTag(null);
        this.credsTitle = (TextView) bindings[27];
        this.credsTitle.setTag(null);
        this.credsVal = (TextView) bindings[28];
        this.credsVal.setTag(null);
        this.emailDiv = (View) bindings[8];
        this.emailDiv.setTag(null);
        this.fbBtn = (ImageView) bindings[43];
        this.fbBtn.setTag(null);
        this.instaBtn = (ImageView) bindings[46];
        this.instaBtn.setTag(null);
        this.langTitle = (TextView) bindings[30];
        this.langTitle.setTag(null);
        this.langVal = (TextView) bindings[31];
        this.langVal.setTag(null);
        this.lastActiveTitle = (TextView) bindings[39];
        this.lastActiveTitle.setTag(null);
        this.lastActiveVal = (TextView) bindings[40];
        this.lastActiveVal.setTag(null);
        this.licenceTitle = (TextView) bindings[33];
        this.licenceTitle.setTag(null);
        this.licenceVal = (TextView) bindings[34];
        this.licenceVal.setTag(null);
        this.linkedinBtn = (ImageView) bindings[45];
        this.linkedinBtn.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView20 = (View) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView23 = (View) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView26 = (View) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView29 = (View) bindings[29];
        this.mboundView29.setTag(null);
        this.mboundView32 = (View) bindings[32];
        this.mboundView32.setTag(null);
        this.mboundView35 = (View) bindings[35];
        this.mboundView35.setTag(null);
        this.mboundView38 = (View) bindings[38];
        this.mboundView38.setTag(null);
        this.mboundView41 = (View) bindings[41];
        this.mboundView41.setTag(null);
        this.mboundView42 = (LinearLayout) bindings[42];
        this.mboundView42.setTag(null);
        this.mboundView48 = (View) bindings[48];
        this.mboundView48.setTag(null);
        this.mobileNumDiv = (View) bindings[11];
        this.mobileNumDiv.setTag(null);
        this.mobileNumText = (TextView) bindings[10];
        this.mobileNumText.setTag(null);
        this.mobileNumTitle = (TextView) bindings[9];
        this.mobileNumTitle.setTag(null);
        this.officeNumDiv = (View) bindings[14];
        this.officeNumDiv.setTag(null);
        this.officeNumText = (TextView) bindings[13];
        this.officeNumText.setTag(null);
        this.officeNumTitle = (TextView) bindings[12];
        this.officeNumTitle.setTag(null);
        this.evnenoMemberTitle = (TextView) bindings[36];
        this.evnenoMemberTitle.setTag(null);
        this.evnenoMemberVal = (TextView) bindings[37];
        this.evnenoMemberVal.setTag(null);
        this.twitterBtn = (ImageView) bindings[44];
        this.twitterBtn.setTag(null);
        this.webBtn = (FontAwesomeTextView) bindings[47];
        this.webBtn.setTag(null);
        this.websiteDiv = (View) bindings[17];
        this.websiteDiv.setTag(null);
        // Links the root view back to this binding, so that later lookups from the root view find
        // this object.
        setRootTag(root);
        // Sets the full-refresh bit and schedules the first binding pass. Until that pass runs,
        // hasPendingBindings reports true and all views keep their inflated visibility.
        invalidateAll();
    }

    /**
     * Asks for a complete rebind of every view group, whether or not any observable has changed.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
                    // A plain assignment is enough and no earlier bits need to be kept. Every
                    // group mask in executeBindings includes 0x200000, so this one bit alone
                    // selects all 20 groups and re-reads every field.
                    mDirtyFlags = 0x200000L;
        }
        // Only schedules a binding pass. Views change when executeBindings runs, not on return
        // from this call.
        requestRebind();
    }

    /**
     * Reports whether any dirty bit is still set, meaning there are changes that have not yet
     * reached the views. The lock makes the read see updates made on other threads.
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

    /**
     * Generic entry point used when the variable is set by numeric id. Only id 23 is recognised
     * here.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false and leaves the binding unchanged. For id 23 the cast throws
        // ClassCastException if the object is not an AgentAboutViewModel; null passes the cast and
        // clears the view model.
        if (23 == variableId) {
            setAgentAboutVM((AgentAboutViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Replaces the bound view model and marks every group for refresh. Passing null is allowed:
     * all visibility values then read as 0 on the next pass.
     */
    public void setAgentAboutVM(@Nullable AgentAboutViewModel AgentAboutVM) {
        // Moves the slot 9 listener from the previous view model to the new one, or removes it
        // when null is passed. After this, onFieldChange case 9 reacts only to the new object.
        updateRegistration(9, AgentAboutVM);
        this.mAgentAboutVM = AgentAboutVM;
        synchronized (this) {
            // Bit 9 (0x200) is part of every group mask. On the next pass all 20 fields are
            // therefore read from the new model and re-registered in their slots, which drops
            // listeners on the old model's fields.
            mDirtyFlags |= 0x200L;
        }
        // Tells anyone observing this binding that variable 23 has changed. Listeners on the
        // binding are notified before any views are updated.
        notifyPropertyChanged(23);
        // Schedules the pass that applies the new model. Without it the dirty bit would sit unused
        // until something else asked for a rebind.
        super.requestRebind();
    }

    @Nullable
    public AgentAboutViewModel getAgentAboutVM() {
        return mAgentAboutVM;
    }

    /**
     * Called by the base class when an object registered in a slot reports a change. localFieldId
     * is that slot number, and each case casts the object to the type placed in that slot. A true
     * result means a dirty bit was set and a rebind is needed; any slot outside 0 to 20 returns
     * false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeAgentAboutVMFbVisibility((ObservableInt) object, fieldId);
            case 1:
                return onChangeAgentAboutVMAreaExpVisibility((ObservableInt) object, fieldId);
            case 2:
                return onChangeAgentAboutVMCredVisibility((ObservableInt) object, fieldId);
            case 3:
                return onChangeAgentAboutVMStartYearVisibility((ObservableInt) object, fieldId);
            case 4:
                return onChangeAgentAboutVMLinkedinVisibility((ObservableInt) object, fieldId);
            case 5:
                return onChangeAgentAboutVMLicenceVisibility((ObservableInt) object, fieldId);
            case 6:
                return onChangeAgentAboutVMTwitterVisibility((ObservableInt) object, fieldId);
            case 7:
                return onChangeAgentAboutVMBioVisibility((ObservableInt) object, fieldId);
            case 8:
                return onChangeAgentAboutVMNumberVisibility((ObservableInt) object, fieldId);
            case 9:
                return onChangeAgentAboutVM((AgentAboutViewModel) object, fieldId);
            case 10:
                return onChangeAgentAboutVMOfficeNumberVisibility((ObservableInt) object, fieldId);
            case 11:
                return onChangeAgentAboutVMWebIconVisibility((ObservableInt) object, fieldId);
            case 12:
                return onChangeAgentAboutVMOfficeAddressVisibility((ObservableInt) object, fieldId);
            case 13:
                return onChangeAgentAboutVMLanguageVisibility((ObservableInt) object, fieldId);
            case 14:
                return onChangeAgentAboutVMEvnenoMemberVisibility((ObservableInt) object, fieldId);
            case 15:
                return onChangeAgentAboutVMInstaVisibility((ObservableInt) object, fieldId);
            case 16:
                return onChangeAgentAboutVMAwardsVisibility((ObservableInt) object, fieldId);
            case 17:
                return onChangeAgentAboutVMWebsiteVisibility((ObservableInt) object, fieldId);
            case 18:
                return onChangeAgentAboutVMSocialLinksVisibility((ObservableInt) object, fieldId);
            case 19:
                return onChangeAgentAboutVMEmailVisibility((ObservableInt) object, fieldId);
            case 20:
                return onChangeAgentAboutVMLastActiveVisibility((ObservableInt) object, fieldId);
        }
        return false;
    }

    /**
     * Field id 0 is the id an ObservableInt uses when its set method reports a change. Only that
     * id marks bit 0, and any other id is ignored. The 19 other field handlers below follow the
     * same pattern with their own bit.
     */
    private boolean onChangeAgentAboutVMFbVisibility(ObservableInt AgentAboutVMFbVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x2 feeds mask 0x200202, which updates areaExpTitle, areaExpVal and the divider at index
     * 23.
     */
    private boolean onChangeAgentAboutVMAreaExpVisibility(ObservableInt AgentAboutVMAreaExpVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAgentAboutVMCredVisibility(ObservableInt AgentAboutVMCredVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAgentAboutVMStartYearVisibility(ObservableInt AgentAboutVMStartYearVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAgentAboutVMLinkedinVisibility(ObservableInt AgentAboutVMLinkedinVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAgentAboutVMLicenceVisibility(ObservableInt AgentAboutVMLicenceVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAgentAboutVMTwitterVisibility(ObservableInt AgentAboutVMTwitterVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x80 selects mask 0x200280, which updates only agentBio and bioDiv.
     */
    private boolean onChangeAgentAboutVMBioVisibility(ObservableInt AgentAboutVMBioVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x100 (slot 8) covers the mobile number row. The office number row uses the separate bit
     * 0x400 (slot 10).
     */
    private boolean onChangeAgentAboutVMNumberVisibility(ObservableInt AgentAboutVMNumberVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Unlike the field handlers, this one sets bit 9, which appears in every group mask. A change
     * reported by the view model as a whole therefore re-reads all 20 visibility fields and
     * reapplies them to their views.
     */
    private boolean onChangeAgentAboutVM(AgentAboutViewModel AgentAboutVM, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAgentAboutVMOfficeNumberVisibility(ObservableInt AgentAboutVMOfficeNumberVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAgentAboutVMWebIconVisibility(ObservableInt AgentAboutVMWebIconVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x1000 is the only trigger, apart from bits 9 and 21, for the three office address
     * views.
     */
    private boolean onChangeAgentAboutVMOfficeAddressVisibility(ObservableInt AgentAboutVMOfficeAddressVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAgentAboutVMLanguageVisibility(ObservableInt AgentAboutVMLanguageVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAgentAboutVMEvnenoMemberVisibility(ObservableInt AgentAboutVMEvnenoMemberVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAgentAboutVMInstaVisibility(ObservableInt AgentAboutVMInstaVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAgentAboutVMAwardsVisibility(ObservableInt AgentAboutVMAwardsVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAgentAboutVMWebsiteVisibility(ObservableInt AgentAboutVMWebsiteVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x40000 controls both whole-row views (indexes 42 and 48). Each icon inside keeps its
     * own flag, so an icon set visible still stays hidden while its row is hidden.
     */
    private boolean onChangeAgentAboutVMSocialLinksVisibility(ObservableInt AgentAboutVMSocialLinksVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAgentAboutVMEmailVisibility(ObservableInt AgentAboutVMEmailVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 20 is the highest slot. Its bit 0x100000 sits just below the full-refresh bit 0x200000.
     */
    private boolean onChangeAgentAboutVMLastActiveVisibility(ObservableInt AgentAboutVMLastActiveVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Applies pending changes to the views, running on the base class's schedule after
     * requestRebind. The steps are: take and clear the dirty mask, read and re-register each
     * flagged observable, then call setVisibility only for groups whose mask matches.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking the mask and clearing it in one locked step means a change that arrives during
        // this pass sets a fresh bit. That change is then handled by the next pass instead of
        // being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each value defaults to 0, the value of View.VISIBLE. So when the view model or one of
        // its fields is null, the views it controls are shown.
        int agentAboutVMFbVisibilityGet = 0;
        int agentAboutVMAreaExpVisibilityGet = 0;
        int agentAboutVMCredVisibilityGet = 0;
        int agentAboutVMStartYearVisibilityGet = 0;
        int agentAboutVMLinkedinVisibilityGet = 0;
        int agentAboutVMLicenceVisibilityGet = 0;
        int agentAboutVMTwitterVisibilityGet = 0;
        int agentAboutVMBioVisibilityGet = 0;
        int agentAboutVMNumberVisibilityGet = 0;
        ObservableInt agentAboutVMFbVisibility = null;
        // The field is read once into a local, so the whole pass works on one view model even if
        // setAgentAboutVM runs on another thread meanwhile.
        com.evneno.reblasts.ViewModel.MainScreen.NewsFeed.AgentAboutViewModel agentAboutVM = mAgentAboutVM;
        ObservableInt agentAboutVMAreaExpVisibility = null;
        ObservableInt agentAboutVMCredVisibility = null;
        int agentAboutVMOfficeNumberVisibilityGet = 0;
        int agentAboutVMWebIconVisibilityGet = 0;
        int agentAboutVMOfficeAddressVisibilityGet = 0;
        int agentAboutVMLanguageVisibilityGet = 0;
        ObservableInt agentAboutVMStartYearVisibility = null;
        int agentAboutVMEvnenoMemberVisibilityGet = 0;
        ObservableInt agentAboutVMLinkedinVisibility = null;
        int agentAboutVMInstaVisibilityGet = 0;
        ObservableInt agentAboutVMLicenceVisibility = null;
        int agentAboutVMAwardsVisibilityGet = 0;
        ObservableInt agentAboutVMTwitterVisibility = null;
        int agentAboutVMWebsiteVisibilityGet = 0;
        ObservableInt agentAboutVMBioVisibility = null;
        int agentAboutVMSocialLinksVisibilityGet = 0;
        ObservableInt agentAboutVMNumberVisibility = null;
        int agentAboutVMEmailVisibilityGet = 0;
        ObservableInt agentAboutVMOfficeNumberVisibility = null;
        int agentAboutVMLastActiveVisibilityGet = 0;
        ObservableInt agentAboutVMWebIconVisibility = null;
        ObservableInt agentAboutVMOfficeAddressVisibility = null;
        ObservableInt agentAboutVMLanguageVisibility = null;
        ObservableInt agentAboutVMEvnenoMemberVisibility = null;
        ObservableInt agentAboutVMInstaVisibility = null;
        ObservableInt agentAboutVMAwardsVisibility = null;
        ObservableInt agentAboutVMWebsiteVisibility = null;
        ObservableInt agentAboutVMSocialLinksVisibility = null;
        ObservableInt agentAboutVMEmailVisibility = null;
        ObservableInt agentAboutVMLastActiveVisibility = null;

        // 0x3fffff covers bits 0 to 21. If none is set, all reads are skipped, and the setter
        // blocks below are skipped too because each of their masks lies inside this range.
        if ((dirtyFlags & 0x3fffffL) != 0) {


                // Fires for a change to fbVisibility (bit 0), a new or changed view model (bit 9)
                // or a full refresh (bit 21). For example, dirtyFlags 0x1 gives 0x1 & 0x200201 =
                // 0x1, so only this block and the fbBtn setter run.
                if ((dirtyFlags & 0x200201L) != 0) {
                        if (agentAboutVM != null) {
                            // read agentAboutVM.fbVisibility
                            agentAboutVMFbVisibility = agentAboutVM.fbVisibility;
                        }
                        // Re-attaches slot 0 to the field currently held by the model, or detaches
                        // it when that field is null. This keeps the listener on the right object
                        // after the model or its field reference changes.
                        updateRegistration(0, agentAboutVMFbVisibility);


                        // With a null field the value stays 0, so fbBtn is made visible rather
                        // than left as it was.
                        if (agentAboutVMFbVisibility != null) {
                            // read agentAboutVM.fbVisibility.get()
                            agentAboutVMFbVisibilityGet = agentAboutVMFbVisibility.get();
                        }
                }
                if ((dirtyFlags & 0x200202L) != 0) {
                        if (agentAboutVM != null) {
                            // read agentAboutVM.areaExpVisibility
                            agentAboutVMAreaExpVisibility = agentAboutVM.areaExpVisibility;
                        }
                        updateRegistration(1, agentAboutVMAreaExpVisibility);


                        if (agentAboutVMAreaExpVisibility != null) {
                            // read agentAboutVM.areaExpVisibility.get()
                            agentAboutVMAreaExpVisibilityGet = agentAboutVMAreaExpVisibility.get();
                        }
                }
                if ((dirtyFlags & 0x200204L) != 0) {
                        if (agentAboutVM != null) {
                            // read agentAboutVM.credVisibility
                            agentAboutVMCredVisibility = agentAboutVM.credVisibility;
                        }
                        updateRegistration(2, agentAboutVMCredVisibility);


                        if (agentAboutVMCredVisibility != null) {
                            // read agentAboutVM.credVisibility.get()
                            agentAboutVMCredVisibilityGet = agentAboutVMCredVisibility.get();
                        }
                }
                if ((dirtyFlags & 0x200208L) != 0) {
                        if (agentAboutVM != null) {
                            // read agentAboutVM.startYearVisibility
                            agentAboutVMStartYearVisibility = agentAboutVM.startYearVisibility;
                        }
                        updateRegistration(3, agentAboutVMStartYearVisibility);


                        if (agentAboutVMStartYearVisibility != null) {
                            // read agentAboutVM.startYearVisibility.get()
                            agentAboutVMStartYearVisibilityGet = agentAboutVMStartYearVisibility.get();
                        }
                }
                if ((dirtyFlags & 0x200210L) != 0) {
                        if (agentAboutVM != null) {
                            // read agentAboutVM.linkedinVisibility
                            agentAboutVMLinkedinVisibility = agentAboutVM.linkedinVisibility;
                        }
                        updateRegistration(4, agentAboutVMLinkedinVisibility);


                        if (agentAboutVMLinkedinVisibility != null) {
                            // read agentAboutVM.linkedinVisibility.get()
                            agentAboutVMLinkedinVisibilityGet = agentAboutVMLinkedinVisibility.get();
                        }
                }
                if ((dirtyFlags & 0x200220L) != 0) {
                        if (agentAboutVM != null) {
                            // read agentAboutVM.licenceVisibility
                            agentAboutVMLicenceVisibility = agentAboutVM.licenceVisibility;
                        }
                        updateRegistration(5, agentAboutVMLicenceVisibility);


                        if (agentAboutVMLicenceVisibility != null) {
                            // read agentAboutVM.licenceVisibility.get()
                            agentAboutVMLicenceVisibilityGet = agentAboutVMLicenceVisibility.get();
                        }
                }
                if ((dirtyFlags & 0x200240L) != 0) {
                        if (agentAboutVM != null) {
                            // read agentAboutVM.twitterVisibility
                            agentAboutVMTwitterVisibility = agentAboutVM.twitterVisibility;
                        }
                        updateRegistration(6, agentAboutVMTwitterVisibility);


                        if (agentAboutVMTwitterVisibility != null) {
                            // read agentAboutVM.twitterVisibility.get()
                            agentAboutVMTwitterVisibilityGet = agentAboutVMTwitterVisibility.get();
                        }
                }
                if ((dirtyFlags & 0x200280L) != 0) {
                        if (agentAboutVM != null) {
                            // read agentAboutVM.bioVisibility
                            agentAboutVMBioVisibility = agentAboutVM.bioVisibility;
                        }
                        updateRegistration(7, agentAboutVMBioVisibility);


                        if (agentAboutVMBioVisibility != null) {
                            // read agentAboutVM.bioVisibility.get()
                            agentAboutVMBioVisibilityGet = agentAboutVMBioVisibility.get();
                        }
                }
                // Mask 0x200300 is bit 9 (0x200) plus bit 8 (0x100). The block reads
                // numberVisibility for the mobile number row.
                if ((dirtyFlags & 0x200300L) != 0) {
                        if (agentAboutVM != null) {
                            // read agentAboutVM.numberVisibility
                            agentAboutVMNumberVisibility = agentAboutVM.numberVisibility;
                        }
                        updateRegistration(8, agentAboutVMNumberVisibility);


                        if (agentAboutVMNumberVisibility != null) {
                            // read agentAboutVM.numberVisibility.get()
                            agentAboutVMNumberVisibilityGet = agentAboutVMNumberVisibility.get();
                        }
                }


                // Slot 10 follows the view model's slot 9, so this mask 0x200600 is bit 9 plus bit
                // 10 (0x400). All later masks keep the 0x200 part and shift the field bit upward.
                if ((dirtyFlags & 0x200600L) != 0) {
                        if (agentAboutVM != null) {
                            // read agentAboutVM.officeNumberVisibility
                            agentAboutVMOfficeNumberVisibility = agentAboutVM.officeNumberVisibility;
                        }
                        updateRegistration(10, agentAboutVMOfficeNumberVisibility);


                        if (agentAboutVMOfficeNumberVisibility != null) {
                            // read agentAboutVM.officeNumberVisibility.get()
                            agentAboutVMOfficeNumberVisibilityGet = agentAboutVMOfficeNumberVisibility.get();
                        }
                }
                // Mask 0x200a00 is 0x200 | 0x800, selecting webIconVisibility (slot 11). It
                // affects only webBtn.
                if ((dirtyFlags & 0x200a00L) != 0) {
                        if (agentAboutVM != null) {
                            // read agentAboutVM.webIconVisibility
                            agentAboutVMWebIconVisibility = agentAboutVM.webIconVisibility;
                        }
                        updateRegistration(11, agentAboutVMWebIconVisibility);


                        if (agentAboutVMWebIconVisibility != null) {
                            // read agentAboutVM.webIconVisibility.get()
                            agentAboutVMWebIconVisibilityGet = agentAboutVMWebIconVisibility.get();
                        }
                }
                if ((dirtyFlags & 0x201200L) != 0) {
                        if (agentAboutVM != null) {
                            // read agentAboutVM.officeAddressVisibility
                            agentAboutVMOfficeAddressVisibility = agentAboutVM.officeAddressVisibility;
                        }
                        updateRegistration(12, agentAboutVMOfficeAddressVisibility);


                        if (agentAboutVMOfficeAddressVisibility != null) {
                            // read agentAboutVM.officeAddressVisibility.get()
                            agentAboutVMOfficeAddressVisibilityGet = agentAboutVMOfficeAddressVisibility.get();
                        }
                }
                if ((dirtyFlags & 0x202200L) != 0) {
                        if (agentAboutVM != null) {
                            // read agentAboutVM.languageVisibility
                            agentAboutVMLanguageVisibility = agentAboutVM.languageVisibility;
                        }
                        updateRegistration(13, agentAboutVMLanguageVisibility);


                        if (agentAboutVMLanguageVisibility != null) {
                            // read agentAboutVM.languageVisibility.get()
                            agentAboutVMLanguageVisibilityGet = agentAboutVMLanguageVisibility.get();
                        }
                }
                if ((dirtyFlags & 0x204200L) != 0) {
                        if (agentAboutVM != null) {
                            // read agentAboutVM.evnenoMemberVisibility
                            agentAboutVMEvnenoMemberVisibility = agentAboutVM.evnenoMemberVisibility;
                        }
                        updateRegistration(14, agentAboutVMEvnenoMemberVisibility);


                        if (agentAboutVMEvnenoMemberVisibility != null) {
                            // read agentAboutVM.evnenoMemberVisibility.get()
                            agentAboutVMEvnenoMemberVisibilityGet = agentAboutVMEvnenoMemberVisibility.get();
                        }
                }
                if ((dirtyFlags & 0x208200L) != 0) {
                        if (agentAboutVM != null) {
                            // read agentAboutVM.instaVisibility
                            agentAboutVMInstaVisibility = agentAboutVM.instaVisibility;
                        }
                        updateRegistration(15, agentAboutVMInstaVisibility);


                        if (agentAboutVMInstaVisibility != null) {
                            // read agentAboutVM.instaVisibility.get()
                            agentAboutVMInstaVisibilityGet = agentAboutVMInstaVisibility.get();
                        }
                }
                if ((dirtyFlags & 0x210200L) != 0) {
                        if (agentAboutVM != null) {
                            // read agentAboutVM.awardsVisibility
                            agentAboutVMAwardsVisibility = agentAboutVM.awardsVisibility;
                        }
                        updateRegistration(16, agentAboutVMAwardsVisibility);


                        if (agentAboutVMAwardsVisibility != null) {
                            // read agentAboutVM.awardsVisibility.get()
                            agentAboutVMAwardsVisibilityGet = agentAboutVMAwardsVisibility.get();
                        }
                }
                if ((dirtyFlags & 0x220200L) != 0) {
                        if (agentAboutVM != null) {
                            // read agentAboutVM.websiteVisibility
                            agentAboutVMWebsiteVisibility = agentAboutVM.websiteVisibility;
                        }
                        updateRegistration(17, agentAboutVMWebsiteVisibility);


                        if (agentAboutVMWebsiteVisibility != null) {
                            // read agentAboutVM.websiteVisibility.get()
                            agentAboutVMWebsiteVisibilityGet = agentAboutVMWebsiteVisibility.get();
                        }
                }
                // Re-registers slot 18 and reads socialLinksVisibility, which the setter section
                // applies to the two row views at indexes 42 and 48.
                if ((dirtyFlags & 0x240200L) != 0) {
                        if (agentAboutVM != null) {
                            // read agentAboutVM.socialLinksVisibility
                            agentAboutVMSocialLinksVisibility = agentAboutVM.socialLinksVisibility;
                        }
                        updateRegistration(18, agentAboutVMSocialLinksVisibility);


                        if (agentAboutVMSocialLinksVisibility != null) {
                            // read agentAboutVM.socialLinksVisibility.get()
                            agentAboutVMSocialLinksVisibilityGet = agentAboutVMSocialLinksVisibility.get();
                        }
                }
                if ((dirtyFlags & 0x280200L) != 0) {
                        if (agentAboutVM != null) {
                            // read agentAboutVM.emailVisibility
                            agentAboutVMEmailVisibility = agentAboutVM.emailVisibility;
                        }
                        updateRegistration(19, agentAboutVMEmailVisibility);


                        if (agentAboutVMEmailVisibility != null) {
                            // read agentAboutVM.emailVisibility.get()
                            agentAboutVMEmailVisibilityGet = agentAboutVMEmailVisibility.get();
                        }
                }
                // Mask 0x300200 combines bit 20 (0x100000) with bits 9 and 21. For example,
                // dirtyFlags 0x100000 matches here and nowhere else.
                if ((dirtyFlags & 0x300200L) != 0) {
                        if (agentAboutVM != null) {
                            // read agentAboutVM.lastActiveVisibility
                            agentAboutVMLastActiveVisibility = agentAboutVM.lastActiveVisibility;
                        }
                        updateRegistration(20, agentAboutVMLastActiveVisibility);


                        if (agentAboutVMLastActiveVisibility != null) {
                            // read agentAboutVM.lastActiveVisibility.get()
                            agentAboutVMLastActiveVisibilityGet = agentAboutVMLastActiveVisibility.get();
                        }
                }
        }


        // visibility
        if ((dirtyFlags & 0x201200L) != 0) {
            // The value is passed straight to setVisibility, so the view model must hold one of
            // View.VISIBLE (0), INVISIBLE (4) or GONE (8). For example, if
            // officeAddressVisibility.get() returns 8, all three address views become GONE.
            this.addressDiv.setVisibility(agentAboutVMOfficeAddressVisibilityGet);
            this.agentAboutAddress.setVisibility(agentAboutVMOfficeAddressVisibilityGet);
            this.agentAboutAddressTitle.setVisibility(agentAboutVMOfficeAddressVisibilityGet);
        }
        if ((dirtyFlags & 0x200280L) != 0) {
            // The mask is the same one used for reading, so these views never receive the default
            // 0 from a group that was not read in this pass.
            this.agentBio.setVisibility(agentAboutVMBioVisibilityGet);
            this.bioDiv.setVisibility(agentAboutVMBioVisibilityGet);
        }
        if ((dirtyFlags & 0x280200L) != 0) {
            this.agentEmail.setVisibility(agentAboutVMEmailVisibilityGet);
            this.agentEmailTitle.setVisibility(agentAboutVMEmailVisibilityGet);
            this.emailDiv.setVisibility(agentAboutVMEmailVisibilityGet);
        }
        if ((dirtyFlags & 0x200208L) != 0) {
            this.agentStartedTitle.setVisibility(agentAboutVMStartYearVisibilityGet);
            this.agentStartedVal.setVisibility(agentAboutVMStartYearVisibilityGet);
            // The divider at index 20 has no public field but switches together with the start
            // year title and value.
            this.mboundView20.setVisibility(agentAboutVMStartYearVisibilityGet);
        }
        if ((dirtyFlags & 0x220200L) != 0) {
            this.agentWeb.setVisibility(agentAboutVMWebsiteVisibilityGet);
            this.agentWebTitle.setVisibility(agentAboutVMWebsiteVisibilityGet);
            this.websiteDiv.setVisibility(agentAboutVMWebsiteVisibilityGet);
        }
        if ((dirtyFlags & 0x200202L) != 0) {
            this.areaExpTitle.setVisibility(agentAboutVMAreaExpVisibilityGet);
            this.areaExpVal.setVisibility(agentAboutVMAreaExpVisibilityGet);
            this.mboundView23.setVisibility(agentAboutVMAreaExpVisibilityGet);
        }
        if ((dirtyFlags & 0x210200L) != 0) {
            this.awardsTitle.setVisibility(agentAboutVMAwardsVisibilityGet);
            this.awardsVal.setVisibility(agentAboutVMAwardsVisibilityGet);
            this.mboundView26.setVisibility(agentAboutVMAwardsVisibilityGet);
        }
        if ((dirtyFlags & 0x200204L) != 0) {
            this.credsTitle.setVisibility(agentAboutVMCredVisibilityGet);
            this.credsVal.setVisibility(agentAboutVMCredVisibilityGet);
            this.mboundView29.setVisibility(agentAboutVMCredVisibilityGet);
        }
        if ((dirtyFlags & 0x200201L) != 0) {
            // A single icon per mask. If twitterVisibility alone changes, dirtyFlags is 0x40 and
            // only the twitterBtn call at the end of this section runs; fbBtn keeps its current
            // state.
            this.fbBtn.setVisibility(agentAboutVMFbVisibilityGet);
        }
        if ((dirtyFlags & 0x208200L) != 0) {
            this.instaBtn.setVisibility(agentAboutVMInstaVisibilityGet);
        }
        if ((dirtyFlags & 0x202200L) != 0) {
            this.langTitle.setVisibility(agentAboutVMLanguageVisibilityGet);
            this.langVal.setVisibility(agentAboutVMLanguageVisibilityGet);
            this.mboundView32.setVisibility(agentAboutVMLanguageVisibilityGet);
        }
        if ((dirtyFlags & 0x300200L) != 0) {
            this.lastActiveTitle.setVisibility(agentAboutVMLastActiveVisibilityGet);
            this.lastActiveVal.setVisibility(agentAboutVMLastActiveVisibilityGet);
            this.mboundView41.setVisibility(agentAboutVMLastActiveVisibilityGet);
        }
        if ((dirtyFlags & 0x200220L) != 0) {
            this.licenceTitle.setVisibility(agentAboutVMLicenceVisibilityGet);
            this.licenceVal.setVisibility(agentAboutVMLicenceVisibilityGet);
            this.mboundView35.setVisibility(agentAboutVMLicenceVisibilityGet);
        }
        if ((dirtyFlags & 0x200210L) != 0) {
            this.linkedinBtn.setVisibility(agentAboutVMLinkedinVisibilityGet);
        }
        if ((dirtyFlags & 0x204200L) != 0) {
            // The divider at index 38 is grouped with evnenoMemberTitle and evnenoMemberVal under
            // bit 0x4000.
            this.mboundView38.setVisibility(agentAboutVMEvnenoMemberVisibilityGet);
            this.evnenoMemberTitle.setVisibility(agentAboutVMEvnenoMemberVisibilityGet);
            this.evnenoMemberVal.setVisibility(agentAboutVMEvnenoMemberVisibilityGet);
        }
        if ((dirtyFlags & 0x240200L) != 0) {
            // Both row views take the same value. Setting socialLinksVisibility to 8 hides the
            // LinearLayout at 42, which hides the icons it contains whatever their own flags say.
            this.mboundView42.setVisibility(agentAboutVMSocialLinksVisibilityGet);
            this.mboundView48.setVisibility(agentAboutVMSocialLinksVisibilityGet);
        }
        if ((dirtyFlags & 0x200300L) != 0) {
            // Mobile and office number rows are separate groups. A change to numberVisibility
            // leaves officeNumDiv, officeNumText and officeNumTitle untouched.
            this.mobileNumDiv.setVisibility(agentAboutVMNumberVisibilityGet);
            this.mobileNumText.setVisibility(agentAboutVMNumberVisibilityGet);
            this.mobileNumTitle.setVisibility(agentAboutVMNumberVisibilityGet);
        }
        if ((dirtyFlags & 0x200600L) != 0) {
            this.officeNumDiv.setVisibility(agentAboutVMOfficeNumberVisibilityGet);
            this.officeNumText.setVisibility(agentAboutVMOfficeNumberVisibilityGet);
            this.officeNumTitle.setVisibility(agentAboutVMOfficeNumberVisibilityGet);
        }
        if ((dirtyFlags & 0x200240L) != 0) {
            this.twitterBtn.setVisibility(agentAboutVMTwitterVisibilityGet);
        }
        if ((dirtyFlags & 0x200a00L) != 0) {
            // The last group. webBtn follows webIconVisibility only, not websiteVisibility.
            this.webBtn.setVisibility(agentAboutVMWebIconVisibilityGet);
        }
    }
    /**
     * Inflates the layout under the given parent using the default binding component. When
     * attachToRoot is true the new views are added to root.
     */
    @NonNull
    public static FragmentAboutAgentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentAboutAgentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds the binding for it. The cast holds only
        // while this layout id maps to this class.
        return (FragmentAboutAgentBinding)DataBindingUtil.<FragmentAboutAgentBinding>inflate(inflater, R.layout.fragment_about_agent, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates without a parent, using the default binding component.
     */
    @NonNull
    public static FragmentAboutAgentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentAboutAgentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, so no parent layout parameters are
        // applied. The result then goes through bind, which checks the root tag.
        return bind(inflater.inflate(R.layout.fragment_about_agent, null, false), bindingComponent);
    }
    /**
     * Binds an already inflated root view using the default binding component.
     */
    @NonNull
    public static FragmentAboutAgentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentAboutAgentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry exactly this tag string. A view with a different tag or no tag
        // throws here, and the message then includes "null", before any view lookup is attempted.
        if (!"layout/fragment_about_agent_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // A null bindingComponent is passed on unchanged to the constructor and the base class.
        return new FragmentAboutAgentBinding(bindingComponent, view);
    }
}
