package com.evneno.reblasts.ViewModel.MainScreen.NewsFeed;

import android.content.Context;
import android.text.TextUtils;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.evneno.reblasts.API.ApiBuilder;
import com.evneno.reblasts.API.DisposingObserver;
import com.evneno.reblasts.ConfigurationFiles.ServiceEndpoints;
import com.evneno.reblasts.Enum.Enums;
import com.evneno.reblasts.Model.POJO.Group;
import com.evneno.reblasts.Model.POJO.MissedRebast;
import com.evneno.reblasts.MyDataBinding.ItemBinder;
import com.evneno.reblasts.MyDataBinding.ItemBinderBase;
import com.evneno.reblasts.MyDataBinding.ReplyCommand;
import com.evneno.reblasts.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds a flat sectioned list. A section header sits on its first row rather than on a separate
 * item, so list positions and indexToGroup keys match one to one.
 */
public class GroupSelectionViewModel extends BaseObservable {

    public static String DEFAULT_GROUP_NAME="EVNENO";
    public static String DEFAULT_UNIQUE_NAME="EVNENO";

    //private fields
    private PublishSubject<Group> groupSelectedPublishSubject = PublishSubject.create();
    private BehaviorSubject<List<MissedRebast>> missedRebastBehaviorSubject = BehaviorSubject.createDefault(new ArrayList<>());
    private Map<Integer, Group> indexToGroup = new HashMap<>();
    private Context context;
    private List<Group> groups;
    //this is the complete list of all groups

    //fields used for data binding
    public final ObservableList<BaseObservable> groupItemList = new ObservableArrayList<>();
    public final ObservableField<RecyclerView.LayoutManager> layoutManager = new ObservableField<>();

    //commands
    public ReplyCommand<Integer> itemClickCommand =  new ReplyCommand<>(position -> {
        // Positions without a mapped group are ignored.
        if(indexToGroup!= null && indexToGroup.containsKey(position)) {
            groupSelectedPublishSubject.onNext(indexToGroup.get(position));
        }
    }, R.id.groupSelectionButton);

    /**
     * currentGroup must be non-null. Selection is by GroupName equality, so every group with that
     * name is marked. The passed Group objects are mutated in place.
     */
    public GroupSelectionViewModel(Context context, List<Group> allGroups, Group currentGroup) {
        this.context = context;
        groups = Stream.of(allGroups).map(group -> {
            group.isSelected = group.GroupName.equals(currentGroup.GroupName);
            return group;
        }).collect(Collectors.toList());
        layoutManager.set(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        configGroups();
    }

    public Observable<Group> groupSelectedObservable() {
        return groupSelectedPublishSubject.hide();
    }

    public Observable<List<MissedRebast>> missedReblastObservable() {
        return missedRebastBehaviorSubject.hide();
    }

    public ItemBinder<BaseObservable> groupItemView() {
        return new ItemBinderBase<>(5, R.layout.cell_group_selection);
    }

    /**
     * Rebuilds from scratch. Sections are keyed by ExperienceUniqueName, with "EVNENO" used when
     * it is missing or empty. Each Firm group overwrites groupLimited, so only the last Firm group
     * seen is shown.
     */
    public void configGroups()
    {
        groupItemList.clear();

        if(groups.size() > 0)
        {
            String UniqueNameFirst = GroupSelectionViewModel.DEFAULT_GROUP_NAME;
            String ExperienceUniqueNameLimited = null;
            Group groupLimited = null;

            //groups keyed by Experience Unique Name
            HashMap<String, ArrayList<Group>> ungrouped= new HashMap<>();
            //headers for Experience Unique names
            HashMap<String,String> headers = new HashMap<>();

            // The first group's unique name decides which section is moved to the very front.
            if(groups.get(0).ExperienceUniqueName != null && !groups.get(0).ExperienceUniqueName.isEmpty())
                UniqueNameFirst = groups.get(0).ExperienceUniqueName;
            HashMap<String,String> feedNamesToUniqueNames= new HashMap<>();


            for (Group g : groups) {
                String exp=  GroupSelectionViewModel.DEFAULT_UNIQUE_NAME;
                if(g.ExperienceUniqueName != null && !g.ExperienceUniqueName.isEmpty())
                    exp = g.ExperienceUniqueName;

                //for Firm group limit it to top
                if(g.newsFeedType == Enums.NewsFeedType.Firm)
                {
                    // Only null falls back to GroupName here; an empty unique name is used as-is,
                    // unlike the check above.
                    if(g.ExperienceUniqueName==null)
                        ExperienceUniqueNameLimited = g.GroupName;
                    else
                        ExperienceUniqueNameLimited = g.ExperienceUniqueName;

                    groupLimited = g;
                }
                else if (ungrouped.containsKey(exp)) {
                    ungrouped.get(exp).add(g);
                } else {
                    ArrayList<Group> l = new ArrayList<>(Arrays.asList(g));
                     ungrouped.put(exp, l);
                     String experienceName;
                     // "ebrd", in any case, is headed "bridgeMLS".
                     if(exp.equalsIgnoreCase("ebrd")) experienceName = "bridgeMLS";
                     else if(g.ExperienceName!= null) experienceName = g.ExperienceName;
                     else experienceName = GroupSelectionViewModel.DEFAULT_GROUP_NAME;
                     headers.put(exp, experienceName );
                 }

                // Only the first unique name seen per ExperienceName is kept, and it may be null.
                if(g.ExperienceName !=null && !g.ExperienceName.isEmpty() && !feedNamesToUniqueNames.containsKey(g.ExperienceName))
                {
                    feedNamesToUniqueNames.put(g.ExperienceName,g.ExperienceUniqueName);
                }
            }

             if(ExperienceUniqueNameLimited != null && groupLimited != null)
              {
                  //if the experience Unique tab and group tab are not the same: move it to Experience Unique Tab
                  if(feedNamesToUniqueNames.containsKey(ExperienceUniqueNameLimited) && ungrouped.containsKey(feedNamesToUniqueNames.get(ExperienceUniqueNameLimited)))
                {
                     String uniqueKey = feedNamesToUniqueNames.get(ExperienceUniqueNameLimited);
                     if( ungrouped.containsKey(uniqueKey))
                         ungrouped.get(uniqueKey).add(0,groupLimited);
                 }
               else if(ungrouped.containsKey(ExperienceUniqueNameLimited))
                 {
                    ungrouped.get(ExperienceUniqueNameLimited).add(0,groupLimited);
                }
                 else {
                    // Otherwise the Firm group forms its own section, headed by its group name.
                    ArrayList<Group> l = new ArrayList<>(Arrays.asList(groupLimited));
                    ungrouped.put(ExperienceUniqueNameLimited, l);
                    String exp = groupLimited.GroupName;
                    headers.put(ExperienceUniqueNameLimited, exp);
                }
             }

             if(ungrouped.keySet().size()>0) {

                // HashMap keys have no fixed order; only the three moves below fix it. For
                // example, [EVNENO, A, F] with Firm key F and first name A becomes [F, EVNENO, A],
                // then [A, F, EVNENO], and EVNENO is then moved to the end. All other sections
                // keep hash order.
                ArrayList<String> keys = new ArrayList<>(ungrouped.keySet());

                 //configure the order of the tabs
                 if((ExperienceUniqueNameLimited != null) && keys.contains(ExperienceUniqueNameLimited))
                 {
                     keys.remove(ExperienceUniqueNameLimited);
                     keys.add(0,ExperienceUniqueNameLimited);

                 }

                 if(keys.contains(UniqueNameFirst)) {
                    keys.remove(UniqueNameFirst);
                     keys.add(0, UniqueNameFirst);
                 }
                 // "EVNENO" stays first only when it is the first group's section.
                 if(keys.contains(GroupSelectionViewModel.DEFAULT_UNIQUE_NAME) && (!keys.get(0).equals(GroupSelectionViewModel.DEFAULT_UNIQUE_NAME)))
                 {
                     keys.remove(GroupSelectionViewModel.DEFAULT_UNIQUE_NAME);
                     keys.add(GroupSelectionViewModel.DEFAULT_UNIQUE_NAME);
                 }

                indexToGroup.clear();
                int position = 0;

                // the first section takes its header from its first group
                boolean isTop = true;
                for (String s : keys) {

                    List<Group> currentGroups = ungrouped.get(s);
                    boolean isFirst = true;
                    for (Group group : currentGroups) {
                        GroupSelectionButtonViewModel vm = new GroupSelectionButtonViewModel(context, group);
                        // Only the first row of a section gets a header. The header comes from
                        // headers and falls back to the key itself.
                        String headerToSet= s;
                        if(headers.containsKey(s))  headerToSet =headers.get(s);
                        if (isFirst) {
                            // The top section takes its name from getTopMostSectionName instead of
                            // headers.
                            if(isTop) headerToSet= getTopMostSectionName(group);
                            vm.setHeader(headerToSet);
                            isFirst = false;
                        }

                        groupItemList.add(vm);

                        indexToGroup.put(position, group);
                        position++;
                    }
                    isTop=false;
                }
            }
        }

    }

    /**
     * Precedence is broker group label, then the Firm experience or group name, then "ebrd" as
     * "bridgeMLS", then ExperienceName, then "EVNENO".
     */
    private String getTopMostSectionName(Group g)
    {
        if(g.IsBrokerOSGroup)
        {
            return ("My brokerage group(s)");

        }
        else if(g.newsFeedType == Enums.NewsFeedType.Firm)
        {
            if(g.ExperienceName!= null && !g.ExperienceName.isEmpty()) return  g.ExperienceName;
            else return g.GroupName;

        }
        else if(!TextUtils.isEmpty(g.ExperienceName) && g.ExperienceName.equalsIgnoreCase("ebrd"))
        {
            return "bridgeMLS";
        }
        else
        {
            if(g.ExperienceName!= null && !g.ExperienceName.isEmpty()) return  g.ExperienceName;
            else return GroupSelectionViewModel.DEFAULT_GROUP_NAME;
        }

    }


    public void getMissedCount() {

        // The timestamp parameter makes every request URL distinct, so an HTTP cache cannot serve
        // an older count.
        String missedCountUrl = ServiceEndpoints.missedReblastCount+"?_="+String.valueOf(System.currentTimeMillis());

        DisposingObserver<List<Map<String, Object>>> observer = new DisposingObserver<List<Map<String, Object>>>() {
            @Override
            public void onNext(List<Map<String, Object>> value) {
                createMapFromMissedCount(value);
            }
        };

        ApiBuilder.getInstance(context).getReblastApi().getMissedCount(missedCountUrl)
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Each item needs a Double "MissedReblastCount" and a String "FeedId". A bad or missing entry
     * aborts the loop: no new list is emitted, but counts already put in the map are still applied
     * below.
     */
    private void createMapFromMissedCount(List<Map<String, Object>> values) {
        Map<String, Double> missedCount = new HashMap<>();

        try {
            ArrayList<MissedRebast> missedRebastArrayList = new ArrayList<>();
            for (Map <String, Object> item: values) {
                Double missedReblastCount = (Double)item.get("MissedReblastCount");
                missedCount.put((String)item.get("FeedId"), missedReblastCount);
                missedRebastArrayList.add(new MissedRebast(((Double)item.get("MissedReblastCount")).intValue(), (String)item.get("FeedId")));
            }
            missedRebastBehaviorSubject.onNext(missedRebastArrayList);
        } catch (Exception e) {
        }

        // Every item in groupItemList must be a GroupSelectionButtonViewModel, or this cast
        // throws.
        for (BaseObservable vm: groupItemList) {
            GroupSelectionButtonViewModel buttonViewModel = (GroupSelectionButtonViewModel) vm;
            addMissingCountToGroup(missedCount, buttonViewModel.group);
            buttonViewModel.setMissedCountDot();
        }
    }

    private void addMissingCountToGroup(Map<String, Double> missedCount, Group group) {
        // GroupName must be non-null for this switch. "Global Activity" reads key "global",
        // "Connections" never gets a count, and all others are keyed by GroupId.toString(). Groups
        // without an entry keep their previous MissedCount.
        switch (group.GroupName) {
            case "Global Activity":
                if (missedCount.containsKey("global")) {
                    group.MissedCount = missedCount.get("global");
                }
                break;
            case "Connections":
                break;

            default:
                String lowerCaseGroupName = group.GroupId.toString();
                if (missedCount.containsKey(lowerCaseGroupName)) {
                    group.MissedCount = missedCount.get(lowerCaseGroupName);
                }
        }
    }
}
