/*
 * Holds a user's profile details together with the state of a content filter: a category list and
 * a supported-language list whose items each carry a Selected flag, plus a criteria object with
 * two post flags and a tag collection. The map methods turn these into OptionItem lists for a
 * picker and write the chosen flags back. They match items by their value string: the category Id
 * text, the language Code, or a fixed key for the two post options. compareShareFileFilters tells
 * whether two instances filter the same way, and resetFilters clears every selection. Instances
 * can be sent through a Parcel or copied with clone.
 */
package com.evneno.reblasts.Model.POJO;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class ShareFile implements Parcelable, Cloneable {

    /**
     * Starts non-null but can become null through the full constructor or a Parcel, so most
     * methods read it through getShareFileCriteria, which recreates it; getPostsStrings and
     * resetFilters read the field directly and check for null themselves.
     */
    private ShareFileCriteria FilterCriteria = new ShareFileCriteria();


    public String FirstName;

    public String LastName;

    public String ProfileImageSmallUrl;

    public String ProfileImageLargeUrl;

    public String Domain;

    public UUID FirmId;

    public boolean IsRemaxUser;
    public boolean HasProfileBadge;
    public boolean HasGlobalEliteBadge;
    public boolean RemaxBranding2017;
    public boolean isRemaxQA;

    public List<ShareFileGroup> Groups;
    public UUID CalendarGroupId;
    public boolean CanAddNewContent;

    public List<String> CommonUserTags;
    public List<ShareFileCategory> Categories;
    public String DefaultLanguageCode;
    public List<ShareFileSupportedLanguage> SupportedLanguages;
    public Object ReblastsHtml;
    public List<Reblast> Reblasts;
    public String SearchText;

    public UUID CalendarCurrentGroupId;
    public String CalendarCurrentGroupName;

    /**
     * Leaves every list null and only FilterCriteria set, so the mappers that walk Categories or
     * SupportedLanguages without a null check must not run until those lists are assigned.
     */
    public ShareFile() {
    }

    /**
     * Stores the lists and FilterCriteria by reference, so later changes through the caller's
     * lists show here. The three UUID arguments are rebuilt from their text, which requires each
     * of them to be non-null because toString is called on it.
     */
    public ShareFile(String FirstName, String LastName, String ProfileImageLargeUrl,
            String ProfileImageSmallUrl, String Domain, UUID FirmId, boolean IsRemaxUser,
            boolean HasProfileBadge, boolean HasGlobalEliteBadge, boolean RemaxBranding2017,
            List<ShareFileGroup> Groups, UUID CalendarGroupId, boolean CanAddNewContent,
            List<String> CommonUserTags, List<ShareFileCategory> Categories,
            String DefaultLanguageCode, List<ShareFileSupportedLanguage> SupportedLanguages,
            Object ReblastsHtml, List<Reblast> Reblasts, String SearchText,
            ShareFileCriteria FilterCriteria, UUID CalendarCurrentGroupId,
            String calendarCurrentGroupName) {
        this.FirstName = FirstName;
        this.LastName = LastName;
        this.ProfileImageLargeUrl = ProfileImageLargeUrl;
        this.ProfileImageSmallUrl = ProfileImageSmallUrl;
        this.Domain = Domain;
        this.FirmId = UUID.fromString(FirmId.toString());

        this.IsRemaxUser = IsRemaxUser;
        this.HasProfileBadge = HasProfileBadge;
        this.HasGlobalEliteBadge = HasGlobalEliteBadge;
        this.RemaxBranding2017 = RemaxBranding2017;

        this.Groups = Groups;
        this.CalendarGroupId = UUID.fromString(CalendarGroupId.toString());
        this.CanAddNewContent = CanAddNewContent;

        this.CommonUserTags = CommonUserTags;
        this.Categories = Categories;
        this.DefaultLanguageCode = DefaultLanguageCode;
        this.SupportedLanguages = SupportedLanguages;
        this.ReblastsHtml = ReblastsHtml;
        this.Reblasts = Reblasts;
        this.SearchText = SearchText;

        this.FilterCriteria = FilterCriteria;
        this.CalendarCurrentGroupId = UUID.fromString(CalendarCurrentGroupId.toString());
        this.CalendarCurrentGroupName = calendarCurrentGroupName;
    }

    /**
     * Creates an empty criteria when the field is null, so callers never get null; because this
     * writes the field, even read-only callers such as compareShareFileFilters can leave a new
     * criteria object on both instances they compare.
     */
    public ShareFileCriteria getShareFileCriteria() {

        if (FilterCriteria == null) {
            FilterCriteria = new ShareFileCriteria();
        }

        return FilterCriteria;
    }

    /**
     * Builds the two fixed post options from the current criteria flags; each item's value string
     * is the key mapOptionItemsToPosts matches on, and the labels are the same ones
     * getPostsStrings returns.
     */
    public List<OptionItem> mapPostsToOptionItems() {
        List<OptionItem> options = new ArrayList<OptionItem>();

        ShareFileCriteria criteria = getShareFileCriteria();

        options.add(
                new OptionItem("My Posts", "OnlyDocumentsCreatedByCurrentUser",
                        criteria.OnlyDocumentsCreatedByCurrentUser));
        options.add(
                new OptionItem("Mentions Me", "OnlyDocumentsSharedWithCurrentUser",
                        criteria.OnlyDocumentsSharedWithCurrentUser));

        return options;
    }

    /**
     * Matches each item's value against the two keys and copies its flag into the criteria. Items
     * with other values are ignored, and a key given twice ends with the last item's flag. Every
     * item's value must be non-null, since equals is called on it.
     */
    public void mapOptionItemsToPosts(List<OptionItem> options) {

        ShareFileCriteria criteria = getShareFileCriteria();

        for (OptionItem item : options) {
            if (item.value.equals("OnlyDocumentsCreatedByCurrentUser")) {
                criteria.OnlyDocumentsCreatedByCurrentUser = item.isSelected;
            }

            if (item.value.equals("OnlyDocumentsSharedWithCurrentUser")) {
                criteria.OnlyDocumentsSharedWithCurrentUser = item.isSelected;
            }
        }
    }

    /**
     * Each category becomes an option labeled with its Name and keyed by its Id text, the key
     * mapOptionsItemsToCategories looks up; Categories and every category Id must be non-null, as
     * neither is checked.
     */
    public List<OptionItem> mapCategoriesToOptionItems() {

        List<OptionItem> optionItems = new ArrayList<OptionItem>();

        for (ShareFileCategory c : Categories) {
            optionItems.add(new OptionItem(c.Name, c.Id.toString(), c.Selected));
        }

        return optionItems;
    }

    /**
     * Indexes the options by value first so each category needs one lookup; when two options share
     * a value the later one wins. Example: with categories A and B and options for A and for an
     * unknown Id, A takes its option's flag, B keeps its own flag and is logged, and the unknown
     * option is dropped.
     */
    public void mapOptionsItemsToCategories(List<OptionItem> options) {

        HashMap<String, OptionItem> optionItemMap = new HashMap<>();

        for (OptionItem item : options) {
            optionItemMap.put(item.value, item);
        }

        for (ShareFileCategory category : Categories) {

            if (optionItemMap.containsKey(category.Id.toString())) {
                category.Selected = optionItemMap.get(category.Id.toString()).isSelected;
            } else {
                Log.d("NOT FOUND IN OPTIONS: ", category.Name);
            }
        }
    }

    /**
     * Same mapping as for categories, labeled by DisplayName and keyed by Code; SupportedLanguages
     * must be non-null here.
     */
    public List<OptionItem> mapSupportedLanguagesToOptionItems() {

        List<OptionItem> optionItems = new ArrayList<OptionItem>();

        for (ShareFileSupportedLanguage sfsl : SupportedLanguages) {
            optionItems.add(new OptionItem(sfsl.DisplayName, sfsl.Code, sfsl.Selected));
        }

        return optionItems;
    }

    /**
     * Mirrors mapOptionsItemsToCategories keyed by language Code: matched languages take the
     * option's flag, unmatched ones keep theirs and are logged, and extra options are ignored.
     */
    public void mapOptionsItemsToSupportedLanguages(List<OptionItem> options) {

        HashMap<String, OptionItem> optionItemMap = new HashMap<>();

        for (OptionItem item : options) {
            optionItemMap.put(item.value, item);
        }

        for (ShareFileSupportedLanguage sfsl : SupportedLanguages) {

            if (optionItemMap.containsKey(sfsl.Code)) {
                sfsl.Selected = optionItemMap.get(sfsl.Code).isSelected;
            } else {
                Log.d("NOT FOUND IN OPTIONS: ", sfsl.DisplayName);
            }
        }
    }

    /**
     * Returns a new list holding the same category objects, not copies, so changing one changes
     * this ShareFile; a null Categories list yields an empty list.
     */
    public List<ShareFileCategory> getSelectedCategories() {
        List<ShareFileCategory> selectedCategories = new ArrayList<>();

        if (Categories != null) {
            for (ShareFileCategory sfc : Categories) {

                if (sfc.Selected) {
                    selectedCategories.add(sfc);
                }
            }
        }

        return selectedCategories;
    }

    /**
     * Same as getSelectedCategories for languages: shared objects in a new list, empty when
     * SupportedLanguages is null.
     */
    public List<ShareFileSupportedLanguage> getSelectedSupportedLanguages() {

        List<ShareFileSupportedLanguage> selectedLanguages = new ArrayList<>();

        if (SupportedLanguages != null) {
            for (ShareFileSupportedLanguage sfsl : SupportedLanguages) {

                if (sfsl.Selected) {
                    selectedLanguages.add(sfsl);
                }
            }
        }

        return selectedLanguages;
    }

    /**
     * The condition reduces to "not onlySelected, or this category is selected". Example:
     * categories A (selected) and B (not) give [A] for true and [A, B] for false. A null
     * Categories list gives an empty list, and a null onlySelected throws once a category is
     * tested, because it is unboxed.
     */
    public List<String> getCategoriesStrings(Boolean onlySelected) {
        List<String> categoryStrings = new ArrayList<>();

        if (Categories != null) {
            for (ShareFileCategory category : Categories) {

                if ((onlySelected && category.Selected) || !onlySelected) {

                    categoryStrings.add(category.Name);
                }
            }
        }

        return categoryStrings;
    }

    /**
     * Applies the same selection rule as getCategoriesStrings to languages, returning their
     * DisplayName values.
     */
    public List<String> getVersionsStrings(Boolean onlySelected) {
        List<String> versionStrings = new ArrayList<>();

        if (SupportedLanguages != null) {
            for (ShareFileSupportedLanguage supportedLanguage : SupportedLanguages) {

                if ((onlySelected && supportedLanguage.Selected) || !onlySelected) {

                    versionStrings.add(supportedLanguage.DisplayName);
                }
            }
        }

        return versionStrings;
    }

    /**
     * For true, a null criteria gives an empty list without creating one, and each set flag adds
     * its label. For false, both labels are returned whatever the flags are. The labels match
     * those built in mapPostsToOptionItems.
     */
    public List<String> getPostsStrings(Boolean onlySelected) {
        List<String> postsStrings = new ArrayList<>();

        if (onlySelected) {

            if (FilterCriteria != null) {

                if (FilterCriteria.OnlyDocumentsCreatedByCurrentUser) {
                    postsStrings.add("My Posts");
                }

                if (FilterCriteria.OnlyDocumentsSharedWithCurrentUser) {
                    postsStrings.add("Mentions Me");
                }
            }
        } else {
            postsStrings.add("My Posts");
            postsStrings.add("Mentions Me");
        }

        return postsStrings;
    }

    /**
     * Builds the same list as mapCategoriesToOptionItems, with the same non-null requirements on
     * Categories and each Id.
     */
    public List<OptionItem> getCategoryOptions() {

        List<OptionItem> options = new ArrayList<>();

        for (ShareFileCategory category : Categories) {

            OptionItem oi = new OptionItem(category.Name, category.Id.toString(), category.Selected);

            options.add(oi);
        }

        return options;
    }

    /**
     * Compares only filter state, not profile fields, and stops at the first difference in this
     * order: the two post flags, categories, languages, then user tags. A list that is null on one
     * side and non-null on the other counts as different, while two null lists count as equal.
     */
    public Boolean compareShareFileFilters(ShareFile sf) {
        Boolean areShareFilesFilterEql = true;

        if (sf.getShareFileCriteria().OnlyDocumentsCreatedByCurrentUser != this.getShareFileCriteria().OnlyDocumentsCreatedByCurrentUser) {
            return false;
        }

        if (sf.getShareFileCriteria().OnlyDocumentsSharedWithCurrentUser != this.getShareFileCriteria().OnlyDocumentsSharedWithCurrentUser) {
            return false;
        }

        if (sf.Categories == null && Categories != null) {
            return false;
        }

        if (Categories == null && sf.Categories != null) {
            return false;
        }

        if (sf.Categories != null && Categories != null) {

            if (!compareCategories(sf.Categories)) {
                return false;
            }
        }

        if (sf.SupportedLanguages == null && SupportedLanguages != null) {
            return false;
        }

        if (SupportedLanguages == null && sf.SupportedLanguages != null) {
            return false;
        }

        if (sf.SupportedLanguages != null && SupportedLanguages != null) {
            if (!compareSupportedLangagues(sf.SupportedLanguages)) {
                return false;
            }
        }

        if (!compareUserTags(sf.getShareFileCriteria())) {
            return false;
        }

        return areShareFilesFilterEql;
    }

    /**
     * Order does not matter. Sizes must match, then each of our categories with an Id must find
     * one with the same Id in the other list for which compare is true, so Name, Selected and
     * Sequence must agree as well. Categories with a null Id are skipped on both sides. Example:
     * ours [A selected, B] and theirs [B, A selected] are equal, but if their A is unselected the
     * result is false.
     */
    private boolean compareCategories(List<ShareFileCategory> otherCategories) {
        boolean areEql = true;

        List<ShareFileCategory> ourCategories = Categories;

        if (otherCategories.size() != ourCategories.size()) {
            return false;
        }

        // Keyed by the other list; if it holds the same Id twice, only the last entry is kept.
        HashMap<UUID, ShareFileCategory> categoryMap = new HashMap<UUID, ShareFileCategory>();

        for (ShareFileCategory sfc : otherCategories) {
            if (sfc.Id != null) {
                categoryMap.put(sfc.Id, sfc);
            }
        }

        for (ShareFileCategory ourSfc : ourCategories) {
            if (ourSfc.Id != null) {
                ShareFileCategory theirSfc = categoryMap.get(ourSfc.Id);

                if (!categoryMap.containsKey(ourSfc.Id)) {
                    areEql = false;
                    break;
                } else {
                    if (!theirSfc.compare(ourSfc)) {
                        areEql = false;
                        break;
                    }
                }
            }
        }

        return areEql;
    }

    /**
     * Same algorithm as compareCategories, keyed by language Code; which language fields must
     * agree is decided by ShareFileSupportedLanguage.compare.
     */
    private boolean compareSupportedLangagues(
            List<ShareFileSupportedLanguage> otherSupportedLanguages) {
        boolean areEql = true;

        List<ShareFileSupportedLanguage> ourSupportedLanguages = SupportedLanguages;

        if (otherSupportedLanguages.size() != ourSupportedLanguages.size()) {
            return false;
        }

        HashMap<String, ShareFileSupportedLanguage> supportedLangMap =
                new HashMap<String, ShareFileSupportedLanguage>();

        for (ShareFileSupportedLanguage sfsl : otherSupportedLanguages) {
            if (sfsl.Code != null) {
                supportedLangMap.put(sfsl.Code, sfsl);
            }
        }

        for (ShareFileSupportedLanguage ourSfsl : ourSupportedLanguages) {
            if (ourSfsl.Code != null) {
                ShareFileSupportedLanguage theirSfsl = supportedLangMap.get(ourSfsl.Code);

                if (!supportedLangMap.containsKey(ourSfsl.Code)) {
                    areEql = false;
                    break;
                } else {
                    if (!theirSfsl.compare(ourSfsl)) {
                        areEql = false;
                        break;
                    }
                }
            }
        }

        return areEql;
    }

    /**
     * Tag collections are equal when both are null, or when they have the same size and every one
     * of our tags is contained in theirs, in any order. An empty collection and a null one count
     * as different. Example: [x, y] and [y, x] match, while [x] and [x, y] fail on size.
     */
    private boolean compareUserTags(ShareFileCriteria otherFilterCriteria) {

        ShareFileCriteria ourFilterCriteria = getShareFileCriteria();

        if (ourFilterCriteria.UserTag == null && otherFilterCriteria.UserTag != null) {
            return false;
        }

        if (ourFilterCriteria.UserTag != null && otherFilterCriteria.UserTag == null) {
            return false;
        }

        if (ourFilterCriteria.UserTag != null && otherFilterCriteria.UserTag != null) {
            if (ourFilterCriteria.UserTag.size() != otherFilterCriteria.UserTag.size()) {
                return false;
            }

            for (String tag : ourFilterCriteria.UserTag) {

                if (!otherFilterCriteria.UserTag.contains(tag)) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Clears selections in place: category and language flags and both post flags become false.
     * The tag collection is emptied rather than replaced, so any other holder of that same
     * collection sees it empty. A null criteria stays null rather than being created.
     */
    public void resetFilters() {

        if (Categories != null) {
            for (ShareFileCategory category : Categories) {
                category.Selected = false;
            }
        }

        if (SupportedLanguages != null) {
            for (ShareFileSupportedLanguage supportedLanguage : SupportedLanguages) {
                supportedLanguage.Selected = false;
            }
        }

        if (FilterCriteria != null) {
            FilterCriteria.OnlyDocumentsCreatedByCurrentUser = false;
            FilterCriteria.OnlyDocumentsSharedWithCurrentUser = false;

            if (FilterCriteria.UserTag != null) {
                FilterCriteria.UserTag.clear();
            }
        }
    }

    /**
     * No file descriptors are written, so no special content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here is the wire format and must match ShareFile(Parcel) exactly; a field
     * added to one must go at the same position in the other. Booleans are written as bytes 1 or
     * 0. Each list is preceded by a presence byte, 0x00 for null and 0x01 before the list, so a
     * null list comes back null rather than empty. UUIDs, ReblastsHtml and FilterCriteria go
     * through writeValue, which keeps null and requires types Parcel can write.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.FirstName);
        dest.writeString(this.LastName);
        dest.writeString(this.ProfileImageLargeUrl);
        dest.writeString(this.ProfileImageSmallUrl);
        dest.writeString(this.Domain);
        dest.writeValue(this.FirmId);
        dest.writeByte(this.IsRemaxUser ? (byte) 1 : (byte) 0);
        dest.writeByte(this.HasProfileBadge ? (byte) 1 : (byte) 0);
        dest.writeByte(this.HasGlobalEliteBadge ? (byte) 1 : (byte) 0);
        dest.writeByte(this.RemaxBranding2017 ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isRemaxQA ? (byte) 1 : (byte) 0);
        if (this.Groups == null) {
            dest.writeByte((byte) 0x00);
        } else {
            dest.writeByte((byte) 0x01);
            dest.writeList(this.Groups);
        }
        dest.writeValue(this.CalendarGroupId);
        dest.writeByte(this.CanAddNewContent ? (byte) 1 : (byte) 0);
        if (this.CommonUserTags == null) {
            dest.writeByte((byte) 0x00);
        } else {
            dest.writeByte((byte) 0x01);
            dest.writeList(this.CommonUserTags);
        }
        if (this.Categories == null) {
            dest.writeByte((byte) 0x00);
        } else {
            dest.writeByte((byte) 0x01);
            dest.writeList(this.Categories);
        }
        dest.writeString(this.DefaultLanguageCode);
        if (this.SupportedLanguages == null) {
            dest.writeByte((byte) 0x00);
        } else {
            dest.writeByte((byte) 0x01);
            dest.writeList(this.SupportedLanguages);
        }
        dest.writeValue(this.ReblastsHtml);
        if (this.Reblasts == null) {
            dest.writeByte((byte) 0x00);
        } else {
            dest.writeByte((byte) 0x01);
            dest.writeList(this.Reblasts);
        }
        dest.writeString(this.SearchText);
        dest.writeValue(this.FilterCriteria);
        dest.writeValue(this.CalendarCurrentGroupId);
        dest.writeString(this.CalendarCurrentGroupName);
    }

    /**
     * Reads fields in the order writeToParcel wrote them; any nonzero byte counts as true, and a
     * list is rebuilt only when its presence byte is 0x01. FilterCriteria can come back null here,
     * and getShareFileCriteria then supplies an empty one on first use.
     */
    protected ShareFile(Parcel in) {
        this.FirstName = in.readString();
        this.LastName = in.readString();
        this.ProfileImageLargeUrl = in.readString();
        this.ProfileImageSmallUrl = in.readString();
        this.Domain = in.readString();
        this.FirmId = (UUID) in.readValue(UUID.class.getClassLoader());
        this.IsRemaxUser = in.readByte() != 0;
        this.HasProfileBadge = in.readByte() != 0;
        this.HasGlobalEliteBadge = in.readByte() != 0;
        this.RemaxBranding2017 = in.readByte() != 0;
        this.isRemaxQA = in.readByte() != 0;
        if (in.readByte() == 0x01) {
            this.Groups = new ArrayList<ShareFileGroup>();
            in.readList(this.Groups, ShareFileGroup.class.getClassLoader());
        } else {
            this.Groups = null;
        }
        this.CalendarGroupId = (UUID) in.readValue(UUID.class.getClassLoader());
        this.CanAddNewContent = in.readByte() != 0;
        if (in.readByte() == 0x01) {
            this.CommonUserTags = new ArrayList<String>();
            in.readList(this.CommonUserTags, String.class.getClassLoader());
        } else {
            this.CommonUserTags = null;
        }
        if (in.readByte() == 0x01) {
            this.Categories = new ArrayList<ShareFileCategory>();
            in.readList(this.Categories, ShareFileCategory.class.getClassLoader());
        } else {
            this.Categories = null;
        }
        this.DefaultLanguageCode = in.readString();
        if (in.readByte() == 0x01) {
            this.SupportedLanguages = new ArrayList<ShareFileSupportedLanguage>();
            in.readList(this.SupportedLanguages, ShareFileSupportedLanguage.class.getClassLoader());
        } else {
            this.SupportedLanguages = null;
        }
        this.ReblastsHtml = in.readValue(Object.class.getClassLoader());
        if (in.readByte() == 0x01) {
            this.Reblasts = new ArrayList<Reblast>();
            in.readList(this.Reblasts, Reblast.class.getClassLoader());
        } else {
            this.Reblasts = null;
        }
        this.SearchText = in.readString();
        this.FilterCriteria = (ShareFileCriteria) in.readValue(ShareFileCriteria.class.getClassLoader());
        this.CalendarCurrentGroupId = (UUID) in.readValue(UUID.class.getClassLoader());
        this.CalendarCurrentGroupName = in.readString();
    }

    /**
     * Parcelable requires this so instances can be rebuilt: createFromParcel delegates to the
     * Parcel constructor, and newArray makes a typed array of nulls.
     */
    public static final Parcelable.Creator<ShareFile> CREATOR = new Parcelable.Creator<ShareFile>() {
        @Override
        public ShareFile createFromParcel(Parcel source) {
            return new ShareFile(source);
        }

        @Override
        public ShareFile[] newArray(int size) {
            return new ShareFile[size];
        }
    };

    /**
     * Starts from super.clone, which copies every field by reference, then replaces the mutable
     * parts. Groups, Categories and SupportedLanguages get new lists of cloned elements,
     * CommonUserTags gets a new list of the same strings, and FilterCriteria is cloned with its
     * tag list rebuilt. Changing a category's Selected flag or the tag list on the copy therefore
     * leaves the original unchanged. Reblasts and ReblastsHtml stay shared with the original. Any
     * exception, including one from an element's clone, is caught and a blank ShareFile is
     * returned instead of a partial copy.
     */
    public Object clone() throws CloneNotSupportedException {
        ShareFile sf = null;

        try {
            sf = (ShareFile) super.clone();

            sf.FirstName = FirstName;
            sf.LastName = LastName;
            sf.ProfileImageLargeUrl = ProfileImageLargeUrl;
            sf.ProfileImageSmallUrl = ProfileImageSmallUrl;
            sf.Domain = Domain;
            // Rebuilding the UUID from its text gives an equal but separate object; when the
            // source is null, the copy keeps the null that super.clone set.
            if (FirmId != null) {
                sf.FirmId = UUID.fromString(FirmId.toString());
            }

            sf.IsRemaxUser = IsRemaxUser;
            sf.HasProfileBadge = HasProfileBadge;
            sf.HasGlobalEliteBadge = HasGlobalEliteBadge;
            sf.RemaxBranding2017 = RemaxBranding2017;
            sf.IsRemaxUser = IsRemaxUser;

            if (Groups != null) {
                List<ShareFileGroup> groups = new ArrayList<ShareFileGroup>();
                for (ShareFileGroup sfg : Groups) {
                    groups.add((ShareFileGroup) sfg.clone());
                }
                sf.Groups = groups;
            }

            if (CalendarCurrentGroupId != null) {
                sf.CalendarCurrentGroupId = UUID.fromString(CalendarCurrentGroupId.toString());
            }
            sf.CanAddNewContent = CanAddNewContent;

            if (CommonUserTags != null) {
                List<String> userTags = new ArrayList<String>();
                for (String ut : CommonUserTags) {
                    userTags.add(ut);
                }
                sf.CommonUserTags = userTags;
            }

            if (Categories != null) {
                List<ShareFileCategory> categories = new ArrayList<ShareFileCategory>();
                for (ShareFileCategory sfc : Categories) {
                    categories.add((ShareFileCategory) sfc.clone());
                }
                sf.Categories = categories;
            }

            sf.DefaultLanguageCode = DefaultLanguageCode;

            if (SupportedLanguages != null) {
                List<ShareFileSupportedLanguage> supportedLanguages =
                        new ArrayList<ShareFileSupportedLanguage>();

                for (ShareFileSupportedLanguage sl : SupportedLanguages) {
                    supportedLanguages.add((ShareFileSupportedLanguage) sl.clone());
                }

                sf.SupportedLanguages = supportedLanguages;
            }
            sf.ReblastsHtml = ReblastsHtml;
            sf.SearchText = SearchText;

            if (FilterCriteria != null) {
                sf.FilterCriteria = (ShareFileCriteria) FilterCriteria.clone();
            }

            if (CalendarCurrentGroupId != null) {
                sf.CalendarCurrentGroupId = UUID.fromString(CalendarCurrentGroupId.toString());
            }

            sf.CalendarCurrentGroupName = CalendarCurrentGroupName;

            if (sf.FilterCriteria != null && FilterCriteria != null) {
                sf.FilterCriteria.OnlyDocumentsCreatedByCurrentUser =
                        FilterCriteria.OnlyDocumentsCreatedByCurrentUser;
                sf.FilterCriteria.OnlyDocumentsSharedWithCurrentUser =
                        FilterCriteria.OnlyDocumentsSharedWithCurrentUser;

                // A new list is built whatever the original holds, so a null UserTag in the
                // original becomes an empty list in the copy, which compareUserTags treats as
                // different from null.
                List<String> sfUserTags = new ArrayList<String>();

                if (FilterCriteria.UserTag != null) {
                    for (String t : FilterCriteria.UserTag) {
                        sfUserTags.add(t);
                    }
                }

                sf.FilterCriteria.UserTag = sfUserTags;
            }
        } catch (Exception e) {
            sf = new ShareFile();
        }

        return sf;
    }
}
