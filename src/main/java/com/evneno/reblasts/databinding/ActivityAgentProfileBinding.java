/*
 * Binds the views of the activity_agent_profile layout to an AgentProfileViewModel, so that the
 * agent's info tabs, their titles and values, and the premium badge follow the view model's
 * observable fields. Each observed field owns one bit in mDirtyFlags, and its change callback sets
 * that bit. executeBindings then takes a snapshot of the flags and clears them under the lock. It
 * rereads only the fields whose masks match and pushes the new values into their views. The static
 * inflate and bind methods build the object; setAgentProfileVM then supplies the data.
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
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.evneno.reblasts.R;
import com.evneno.reblasts.ViewModel.MainScreen.NewsFeed.AgentProfileViewModel;

public class ActivityAgentProfileBinding extends ViewDataBinding {
  /**
   * Stays null because the layout includes no other binding layouts.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps layout ids of views that have ids but no binding expressions to their slots in the
   * bindings array, here slots 14 to 20.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  /**
   * Starts with every bit set; the constructor's invalidateAll replaces this with the full-rebind
   * bit 0x1000. Bits 0x1 to 0x800 match local field ids 0 to 11, and 0x20 stands for the view
   * model itself.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  public final LinearLayout additionalContainer;

  @NonNull
  public final Toolbar agentDetailToolbar;

  @NonNull
  public final RoundedImageView agentImg;

  @NonNull
  public final TextView agentNameTv;

  @NonNull
  public final ViewPager agentsViewPager;

  @NonNull
  public final TextView firmNameTv;

  @NonNull
  public final LinearLayout firstProfileInfoTab;

  @NonNull
  public final TextView firstTabNameTv;

  @NonNull
  public final TextView firstTabValTv;

  @NonNull
  public final CollapsingToolbarLayout htabCollapseToolbar;

  /**
   * Root CoordinatorLayout of the layout, kept in slot 0.
   */
  @NonNull
  private final CoordinatorLayout mboundView0;

  /**
   * View in slot 10 with no id. Its visibility follows secondTabVisibility together with
   * secondProfileInfoTab.
   */
  @NonNull
  private final View mboundView10;

  @NonNull
  public final TabLayout pagerTabs;

  @NonNull
  public final ImageView premiumBadge;

  @NonNull
  public final LinearLayout secondProfileInfoTab;

  @NonNull
  public final TextView secondTabNameTv;

  @NonNull
  public final TextView secondTabValTv;

  @NonNull
  public final LinearLayout thirdProfileInfoTab;

  @NonNull
  public final TextView thirdTabNameTv;

  @NonNull
  public final TextView thirdTabValTv;

  @NonNull
  public final View topDiv;

  /**
   * Current view model, or null. With null, every text is cleared and every bound visibility is
   * unboxed to 0.
   */
  @Nullable
  private AgentProfileViewModel mAgentProfileVM;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers here must match the indexes read from the bindings array in the constructor.
    sViewsWithIds.put(R.id.htab_collapse_toolbar, 14);
    sViewsWithIds.put(R.id.agent_img, 15);
    sViewsWithIds.put(R.id.agent_name_tv, 16);
    sViewsWithIds.put(R.id.firm_name_tv, 17);
    sViewsWithIds.put(R.id.agentDetailToolbar, 18);
    sViewsWithIds.put(R.id.pager_tabs, 19);
    sViewsWithIds.put(R.id.agents_view_pager, 20);
  }

  public ActivityAgentProfileBinding(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The 12 reserves local observer slots 0 to 11, one for each id used with updateRegistration
    // and onFieldChange.
    super(bindingComponent, root, 12);
    // Walks the view tree into 21 slots. Slots 0 to 13 hold the views that carry binding tags, and
    // slots 14 to 20 come from sViewsWithIds.
    final Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
    this.additionalContainer = (LinearLayout) bindings[3];
    // Clears the binding tag left on the view by the layout, once the view has been captured.
    this.additionalContainer.setTag(null);
    this.agentDetailToolbar = (Toolbar) bindings[18];
    this.agentImg = (RoundedImageView) bindings[15];
    this.agentNameTv = (TextView) bindings[16];
    this.agentsViewPager = (ViewPager) bindings[20];
    this.firmNameTv = (TextView) bindings[17];
    this.firstProfileInfoTab = (LinearLayout) bindings[4];
    this.firstProfileInfoTab.setTag(null);
    this.firstTabNameTv = (TextView) bindings[5];
    this.firstTabNameTv.setTag(null);
    this.firstTabValTv = (TextView) bindings[6];
    this.firstTabValTv.setTag(null);
    this.htabCollapseToolbar = (CollapsingToolbarLayout) bindings[14];
    this.mboundView0 = (CoordinatorLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView10 = (View) bindings[10];
    this.mboundView10.setTag(null);
    this.pagerTabs = (TabLayout) bindings[19];
    this.premiumBadge = (ImageView) bindings[1];
    this.premiumBadge.setTag(null);
    this.secondProfileInfoTab = (LinearLayout) bindings[7];
    this.secondProfileInfoTab.setTag(null);
    this.secondTabNameTv = (TextView) bindings[8];
    this.secondTabNameTv.setTag(null);
    this.secondTabValTv = (TextView) bindings[9];
    this.secondTabValTv.setTag(null);
    this.thirdProfileInfoTab = (LinearLayout) bindings[11];
    this.thirdProfileInfoTab.setTag(null);
    this.thirdTabNameTv = (TextView) bindings[12];
    this.thirdTabNameTv.setTag(null);
    this.thirdTabValTv = (TextView) bindings[13];
    this.thirdTabValTv.setTag(null);
    this.topDiv = (View) bindings[2];
    this.topDiv.setTag(null);
    // Tags the root so that later lookups on this view return this binding.
    setRootTag(root);
    // Schedules the first full bind. Until it runs, the views show only what the layout declares.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only bit 0x1000. Every mask in executeBindings contains it, so every field is
        // reread and every view is updated.
        mDirtyFlags = 4096L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Non-zero flags mean a change is recorded that executeBindings has not applied yet.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 13 is the variable id of the view model. Any other id leaves this binding unchanged and
    // returns false so the caller knows the variable was not used here.
    if (13 == variableId) {
      setAgentProfileVM((AgentProfileViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setAgentProfileVM(@Nullable AgentProfileViewModel AgentProfileVM) {
    // Slot 5 listens to the view model object itself. Passing null drops the previous listener.
    updateRegistration(5, AgentProfileVM);
    this.mAgentProfileVM = AgentProfileVM;
    synchronized(this) {
      // Bit 0x20 is part of every field mask, so a new view model forces all eleven fields to be
      // reread and their listeners moved to the new object's fields.
      mDirtyFlags |= 0x20L;
    }
    // Notifies listeners of this binding that variable 13 changed, then asks for a rebind.
    notifyPropertyChanged(13);
    super.requestRebind();
  }

  @Nullable
  public AgentProfileViewModel getAgentProfileVM() {
    return mAgentProfileVM;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Dispatches by the slot number given to updateRegistration and turns each change into its
    // dirty bit. Returning false for an unknown slot tells the caller no rebind is needed.
    switch (localFieldId) {
      case 0 :
        return onChangeAgentProfileVMThirdTabVisibility((ObservableField<Integer>) object, fieldId);
      case 1 :
        return onChangeAgentProfileVMFirstTabValue((ObservableField<String>) object, fieldId);
      case 2 :
        return onChangeAgentProfileVMFirstTabVisibility((ObservableField<Integer>) object, fieldId);
      case 3 :
        return onChangeAgentProfileVMSecondTabTitle((ObservableField<String>) object, fieldId);
      case 4 :
        return onChangeAgentProfileVMSecondTabVisibility((ObservableField<Integer>) object, fieldId);
      case 5 :
        return onChangeAgentProfileVM((AgentProfileViewModel) object, fieldId);
      case 6 :
        return onChangeAgentProfileVMFirstTabTitle((ObservableField<String>) object, fieldId);
      case 7 :
        return onChangeAgentProfileVMThirdTabTitle((ObservableField<String>) object, fieldId);
      case 8 :
        return onChangeAgentProfileVMThirdTabValue((ObservableField<String>) object, fieldId);
      case 9 :
        return onChangeAgentProfileVMSecondTabValue((ObservableField<String>) object, fieldId);
      case 10 :
        return onChangeAgentProfileVMInfoTabsVisibility((ObservableField<Integer>) object, fieldId);
      case 11 :
        return onChangeAgentProfileVMPremimumBadgeVisibility((ObservableField<Integer>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeAgentProfileVMThirdTabVisibility(ObservableField<Integer> AgentProfileVMThirdTabVisibility,
      int fieldId) {
    // Only field id 0 sets the bit. A change reported under any other field id returns false and
    // does not trigger a rebind, and the methods below follow the same rule.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeAgentProfileVMFirstTabValue(ObservableField<String> AgentProfileVMFirstTabValue,
      int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeAgentProfileVMFirstTabVisibility(
      ObservableField<Integer> AgentProfileVMFirstTabVisibility, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeAgentProfileVMSecondTabTitle(ObservableField<String> AgentProfileVMSecondTabTitle,
      int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeAgentProfileVMSecondTabVisibility(
      ObservableField<Integer> AgentProfileVMSecondTabVisibility, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeAgentProfileVM(AgentProfileViewModel AgentProfileVM, int fieldId) {
    // Marking 0x20 here makes a change announced on the view model itself refresh every dependent
    // view, not just one field.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeAgentProfileVMFirstTabTitle(ObservableField<String> AgentProfileVMFirstTabTitle,
      int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeAgentProfileVMThirdTabTitle(ObservableField<String> AgentProfileVMThirdTabTitle,
      int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeAgentProfileVMThirdTabValue(ObservableField<String> AgentProfileVMThirdTabValue,
      int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x100L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeAgentProfileVMSecondTabValue(ObservableField<String> AgentProfileVMSecondTabValue,
      int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x200L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeAgentProfileVMInfoTabsVisibility(
      ObservableField<Integer> AgentProfileVMInfoTabsVisibility, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x400L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeAgentProfileVMPremimumBadgeVisibility(
      ObservableField<Integer> AgentProfileVMPremimumBadgeVisibility, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x800L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Takes and clears the flags in one locked step. A change that arrives while views are being
    // updated sets a fresh bit and gets its own later pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String AgentProfileVMThirdTabValueGet = null;
    java.lang.Integer AgentProfileVMInfoTabsVisibilityGet = null;
    java.lang.String AgentProfileVMFirstTabTitleGet = null;
    java.lang.String AgentProfileVMThirdTabTitleGet = null;
    java.lang.String AgentProfileVMFirstTabValueGet = null;
    java.lang.Integer AgentProfileVMThirdTabVisibilityGet = null;
    java.lang.Integer AgentProfileVMFirstTabVisibilityGet = null;
    java.lang.String AgentProfileVMSecondTabTitleGet = null;
    java.lang.Integer AgentProfileVMPremimumBadgeVisibilityGet = null;
    java.lang.Integer AgentProfileVMSecondTabVisibilityGet = null;
    // Reads the field once so that the whole pass uses the same view model even if the setter runs
    // meanwhile.
    AgentProfileViewModel AgentProfileVM = mAgentProfileVM;
    java.lang.String AgentProfileVMSecondTabValueGet = null;

    // 0x1fff covers all 13 bits; with none set, every field read is skipped.
    if ((dirtyFlags & 0x1fffL) != 0) {


      // Each mask is the field's own bit plus 0x20 (view model replaced) and 0x1000 (full rebind).
      // For example 0x1021 = 0x1000 | 0x20 | 0x1 for thirdTabVisibility.
      if ((dirtyFlags & 0x1021L) != 0) {
        // read AgentProfileVM.thirdTabVisibility
        ObservableField<Integer> AgentProfileVMThirdTabVisibility = (AgentProfileVM != null) ? AgentProfileVM.thirdTabVisibility : null;
        // Re-registers slot 0 on the field currently held by the view model. If the view model
        // replaced its ObservableField, the old one stops driving updates.
        updateRegistration(0, AgentProfileVMThirdTabVisibility);
        // A null view model or null field gives a null value, and later steps treat that as an
        // empty text or as visibility 0.
        AgentProfileVMThirdTabVisibilityGet = (AgentProfileVMThirdTabVisibility != null) ? AgentProfileVMThirdTabVisibility.get() : null;
      }
      // Worked case: firstTabValue changes, slot 1 sets bit 0x2, and 0x2 & 0x1022 is non-zero, so
      // only this read and the firstTabValTv update run, while 0x2 & 0x1024 is 0 and skips the
      // first tab's visibility.
      if ((dirtyFlags & 0x1022L) != 0) {
        // read AgentProfileVM.firstTabValue
        ObservableField<String> AgentProfileVMFirstTabValue = (AgentProfileVM != null) ? AgentProfileVM.firstTabValue : null;
        updateRegistration(1, AgentProfileVMFirstTabValue);
        AgentProfileVMFirstTabValueGet = (AgentProfileVMFirstTabValue != null) ? AgentProfileVMFirstTabValue.get() : null;
      }
      if ((dirtyFlags & 0x1024L) != 0) {
        // read AgentProfileVM.firstTabVisibility
        ObservableField<Integer> AgentProfileVMFirstTabVisibility = (AgentProfileVM != null) ? AgentProfileVM.firstTabVisibility : null;
        updateRegistration(2, AgentProfileVMFirstTabVisibility);
        AgentProfileVMFirstTabVisibilityGet = (AgentProfileVMFirstTabVisibility != null) ? AgentProfileVMFirstTabVisibility.get() : null;
      }
      if ((dirtyFlags & 0x1028L) != 0) {
        // read AgentProfileVM.secondTabTitle
        ObservableField<String> AgentProfileVMSecondTabTitle = (AgentProfileVM != null) ? AgentProfileVM.secondTabTitle : null;
        updateRegistration(3, AgentProfileVMSecondTabTitle);
        AgentProfileVMSecondTabTitleGet = (AgentProfileVMSecondTabTitle != null) ? AgentProfileVMSecondTabTitle.get() : null;
      }
      if ((dirtyFlags & 0x1030L) != 0) {
        // read AgentProfileVM.secondTabVisibility
        ObservableField<Integer> AgentProfileVMSecondTabVisibility = (AgentProfileVM != null) ? AgentProfileVM.secondTabVisibility : null;
        updateRegistration(4, AgentProfileVMSecondTabVisibility);
        AgentProfileVMSecondTabVisibilityGet = (AgentProfileVMSecondTabVisibility != null) ? AgentProfileVMSecondTabVisibility.get() : null;
      }
      if ((dirtyFlags & 0x1060L) != 0) {
        // read AgentProfileVM.firstTabTitle
        ObservableField<String> AgentProfileVMFirstTabTitle = (AgentProfileVM != null) ? AgentProfileVM.firstTabTitle : null;
        // Slot 6 and bit 0x40 skip slot 5, which belongs to the view model itself.
        updateRegistration(6, AgentProfileVMFirstTabTitle);
        AgentProfileVMFirstTabTitleGet = (AgentProfileVMFirstTabTitle != null) ? AgentProfileVMFirstTabTitle.get() : null;
      }
      if ((dirtyFlags & 0x10a0L) != 0) {
        // read AgentProfileVM.thirdTabTitle
        ObservableField<String> AgentProfileVMThirdTabTitle = (AgentProfileVM != null) ? AgentProfileVM.thirdTabTitle : null;
        updateRegistration(7, AgentProfileVMThirdTabTitle);
        AgentProfileVMThirdTabTitleGet = (AgentProfileVMThirdTabTitle != null) ? AgentProfileVMThirdTabTitle.get() : null;
      }
      if ((dirtyFlags & 0x1120L) != 0) {
        // read AgentProfileVM.thirdTabValue
        ObservableField<String> AgentProfileVMThirdTabValue = (AgentProfileVM != null) ? AgentProfileVM.thirdTabValue : null;
        updateRegistration(8, AgentProfileVMThirdTabValue);
        AgentProfileVMThirdTabValueGet = (AgentProfileVMThirdTabValue != null) ? AgentProfileVMThirdTabValue.get() : null;
      }
      if ((dirtyFlags & 0x1220L) != 0) {
        // read AgentProfileVM.secondTabValue
        ObservableField<String> AgentProfileVMSecondTabValue = (AgentProfileVM != null) ? AgentProfileVM.secondTabValue : null;
        updateRegistration(9, AgentProfileVMSecondTabValue);
        AgentProfileVMSecondTabValueGet = (AgentProfileVMSecondTabValue != null) ? AgentProfileVMSecondTabValue.get() : null;
      }
      if ((dirtyFlags & 0x1420L) != 0) {
        // read AgentProfileVM.infoTabsVisibility
        ObservableField<Integer> AgentProfileVMInfoTabsVisibility = (AgentProfileVM != null) ? AgentProfileVM.infoTabsVisibility : null;
        updateRegistration(10, AgentProfileVMInfoTabsVisibility);
        AgentProfileVMInfoTabsVisibilityGet = (AgentProfileVMInfoTabsVisibility != null) ? AgentProfileVMInfoTabsVisibility.get() : null;
      }
      // Reads the view model's premimumBadgeVisibility field under that spelling.
      if ((dirtyFlags & 0x1820L) != 0) {
        // read AgentProfileVM.premimumBadgeVisibility
        ObservableField<Integer> AgentProfileVMPremimumBadgeVisibility = (AgentProfileVM != null) ? AgentProfileVM.premimumBadgeVisibility : null;
        updateRegistration(11, AgentProfileVMPremimumBadgeVisibility);
        AgentProfileVMPremimumBadgeVisibilityGet = (AgentProfileVMPremimumBadgeVisibility != null) ? AgentProfileVMPremimumBadgeVisibility.get() : null;
      }
    }
    // Each view update checks the same mask as the read that produced its value, so a variable
    // still null here is never written to a view.
    if ((dirtyFlags & 0x1420L) != 0) {

      // safeUnbox turns a null Integer into 0, which equals View.VISIBLE, so a missing value shows
      // the container and divider.
      this.additionalContainer.setVisibility(androidx.databinding.ViewDataBinding.safeUnbox(AgentProfileVMInfoTabsVisibilityGet));
      // The divider shares infoTabsVisibility with additionalContainer, so both always show or
      // hide together.
      this.topDiv.setVisibility(androidx.databinding.ViewDataBinding.safeUnbox(AgentProfileVMInfoTabsVisibilityGet));
    }
    if ((dirtyFlags & 0x1024L) != 0) {

      this.firstProfileInfoTab.setVisibility(androidx.databinding.ViewDataBinding.safeUnbox(AgentProfileVMFirstTabVisibilityGet));
    }
    if ((dirtyFlags & 0x1060L) != 0) {

      // The binding adapter sets the text of the view; a null value leaves the view empty.
      TextViewBindingAdapter.setText(this.firstTabNameTv, AgentProfileVMFirstTabTitleGet);
    }
    if ((dirtyFlags & 0x1022L) != 0) {

      TextViewBindingAdapter.setText(this.firstTabValTv, AgentProfileVMFirstTabValueGet);
    }
    if ((dirtyFlags & 0x1030L) != 0) {

      // The unnamed view in slot 10 shares secondTabVisibility with the second info tab.
      this.mboundView10.setVisibility(androidx.databinding.ViewDataBinding.safeUnbox(AgentProfileVMSecondTabVisibilityGet));
      this.secondProfileInfoTab.setVisibility(androidx.databinding.ViewDataBinding.safeUnbox(AgentProfileVMSecondTabVisibilityGet));
    }
    if ((dirtyFlags & 0x1820L) != 0) {

      // The premium badge keeps the visibility last set here until premimumBadgeVisibility changes
      // again or a full rebind runs.
      this.premiumBadge.setVisibility(androidx.databinding.ViewDataBinding.safeUnbox(AgentProfileVMPremimumBadgeVisibilityGet));
    }
    if ((dirtyFlags & 0x1028L) != 0) {

      TextViewBindingAdapter.setText(this.secondTabNameTv, AgentProfileVMSecondTabTitleGet);
    }
    if ((dirtyFlags & 0x1220L) != 0) {

      TextViewBindingAdapter.setText(this.secondTabValTv, AgentProfileVMSecondTabValueGet);
    }
    if ((dirtyFlags & 0x1021L) != 0) {

      // Only the third tab's container gets this visibility; its title and value views are updated
      // on their own bits.
      this.thirdProfileInfoTab.setVisibility(androidx.databinding.ViewDataBinding.safeUnbox(AgentProfileVMThirdTabVisibilityGet));
    }
    if ((dirtyFlags & 0x10a0L) != 0) {

      TextViewBindingAdapter.setText(this.thirdTabNameTv, AgentProfileVMThirdTabTitleGet);
    }
    if ((dirtyFlags & 0x1120L) != 0) {

      TextViewBindingAdapter.setText(this.thirdTabValTv, AgentProfileVMThirdTabValueGet);
    }
  }
  @NonNull
  public static ActivityAgentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent, which may be null if none is configured.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityAgentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // DataBindingUtil inflates the layout and, from the root tag, builds this class through bind.
    return DataBindingUtil.<ActivityAgentProfileBinding>inflate(inflater, R.layout.activity_agent_profile, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActivityAgentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityAgentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates without a parent and without attaching, then checks the root's tag in bind.
    return bind(inflater.inflate(R.layout.activity_agent_profile, null, false), bindingComponent);
  }
  @NonNull
  public static ActivityAgentProfileBinding bind(@NonNull View view) {
    // Binds an already inflated view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityAgentProfileBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The root must carry the tag that data binding writes for this layout. Binding any other view
    // would cast its slots to the wrong widget types, so the method fails early.
    if (!"layout/activity_agent_profile_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    // The constructor clears the view tags, so binding the same view a second time fails the tag
    // check.
    return new ActivityAgentProfileBinding(bindingComponent, view);
  }
}
