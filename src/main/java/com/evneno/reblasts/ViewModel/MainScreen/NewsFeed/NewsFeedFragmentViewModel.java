package com.evneno.reblasts.ViewModel.MainScreen.NewsFeed;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.annimon.stream.Stream;
import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.evneno.reblasts.API.ApiBuilder;
import com.evneno.reblasts.API.ReblastApiHelper;
import com.evneno.reblasts.ConfigurationFiles.ServiceEndpoints;
import com.evneno.reblasts.Enum.Enums;
import com.evneno.reblasts.MixPanel.AppScreen;
import com.evneno.reblasts.MixPanel.MixPanelEventType;
import com.evneno.reblasts.MixPanel.MixPanelHelper;
import com.evneno.reblasts.Model.POJO.FilterObject;
import com.evneno.reblasts.Model.POJO.Group;
import com.evneno.reblasts.Model.POJO.MissedRebast;
import com.evneno.reblasts.Model.POJO.NotificationData;
import com.evneno.reblasts.Model.POJO.Reblast;
import com.evneno.reblasts.Model.POJO.ReblastServiceResult;
import com.evneno.reblasts.Model.POJO.UserInfo;
import com.evneno.reblasts.MyDataBinding.ItemBinder;
import com.evneno.reblasts.MyDataBinding.ItemBinderBase;
import com.evneno.reblasts.MyDataBinding.ReplyCommand;
import com.evneno.reblasts.R;
import com.evneno.reblasts.Util.GsonCreator;
import com.evneno.reblasts.Util.StorageHelper;
import com.evneno.reblasts.View.GroupSelectionActivity;
import com.evneno.reblasts.View.NewsFeedFragment;
import com.evneno.reblasts.View.ReblastDetailActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * View model behind the news feed: loads a group's reblasts or search results into itemList, and
 * emits intents for the group picker and the reblast detail screen.
 */
@Instrumented
public class NewsFeedFragmentViewModel extends BaseObservable {
    protected NewsFeedFragment newsFragContext;
    protected AppCompatActivity activity;


    protected ReblastApiHelper reblastApiHelper;
    protected UserInfo userInfo;
    protected List<Reblast> reblastList;
    private String groups;
    private Group currentGroup;
    private boolean searchedPreviously = false;
    private String previousQuery = "";
    /**
     * Starts with true, so a new subscriber to loadReblastsObservable gets an emission at once and
     * the first load runs without user action.
     */
    public BehaviorSubject<Boolean> refreshSubject= BehaviorSubject.createDefault(true);
    private PublishSubject<Intent> selectGroup = PublishSubject.create();
    private PublishSubject<Integer> reblastDetailPublishSubject = PublishSubject.create();
    /**
     * Keyed by feed id: a group's id as a string, or "global" for the global feed.
     */
    private HashMap<String, MissedRebast> missedRebastMap = new HashMap<>();

    // ObservableFields etc
    public final ObservableBoolean isRefreshing = new ObservableBoolean(false);
    public final ObservableField<RecyclerView.LayoutManager> layoutManager = new ObservableField<>(new LinearLayoutManager(activity));
    public final ObservableList<ReblastCellViewModel> itemList = new ObservableArrayList<>();
    public final ObservableField<String> currentGroupName = new ObservableField<>();
    public final ObservableBoolean reblastListIsEmpty = new ObservableBoolean(false);
    private int clickedPosition = 0;

    //command for SwipeToRefresh
    public ReplyCommand refreshCommand = new ReplyCommand(() -> {
        // Pull-to-refresh repeats the last search if a search was the last load; getReblasts
        // resets the flag, so a group load ends search mode.
        if (searchedPreviously) {
            searchQuery(previousQuery);
        } else {
            refreshSubject.onNext(true);
        }
    });

    // public observable to subscribe to group selection
    public final Observable<Intent> groupSelectionObservable = selectGroup.hide();

    private Set<String> viewedIndexSet = new HashSet<>();

    //command for recycler view cell click event
    public ReplyCommand<Integer> itemClickCommand = new ReplyCommand<>(index -> {
        // The same index is used for itemList and reblastList, so both lists must stay in the same
        // order.
        itemList.get(index).isUnReadVisibility.set(false);
        clickedPosition = index;
        reblastDetailPublishSubject.onNext(index);
    }, R.id.rootReblastCell);

    // Constructor
    public NewsFeedFragmentViewModel(AppCompatActivity activity, NewsFeedFragment newsFeedFragment, UserInfo userInfo, String groups, Group currentGroup) {
        // Initialize the API helper
        reblastApiHelper = new ReblastApiHelper(activity);

        // keep the View
        this.newsFragContext = newsFeedFragment;
        this.activity = activity;
        this.userInfo = userInfo;
        this.groups = groups;
        this.currentGroup = currentGroup;

        currentGroupName.set(currentGroup.GroupName);
    }

    /**
     * Constructor taking an existing API helper
     */
    public NewsFeedFragmentViewModel(ReblastApiHelper _reblastApiHelper) {
        reblastApiHelper = _reblastApiHelper;
    }

    /**
     * @return a binder that maps each ReblastCellViewModel to the reblast cell layout
     */
    public ItemBinder<ReblastCellViewModel> reblastItemView() {
        return new ItemBinderBase<>(7, R.layout.cell_reblast);
    }

    /**
     * A null or empty list keeps the previous map. If two entries share a FeedId, the later one
     * wins.
     */
    public void setMissedReblasts(ArrayList<MissedRebast> missedRebasts) {
        if (missedRebasts != null) {
            if (missedRebasts.size() > 0) {
                missedRebastMap = new HashMap<>();
                for (MissedRebast rebastModel : missedRebasts) {
                    missedRebastMap.put(rebastModel.FeedId, rebastModel);
                }
            }
        }
    }

    public Observable<Intent> reblastDetailObservable() {
        return reblastDetailPublishSubject.hide()
                .map(index -> index)
                .filter(index -> index < reblastList.size() && index >= 0)
                .map(index -> {
                    Intent intent = new Intent(activity, ReblastDetailActivity.class);

                    Gson gson = GsonCreator.getGson(true);

                    Reblast reblast = reblastList.get(index);
                    // The reblast is sent as a JSON string and the user info as an extra.
                    // getReblastById uses the same keys.
                    intent.putExtra("reblast detail", gson.toJson(reblast));
                    intent.putExtra("user info", userInfo);
                    return intent;
                });

    }

    /**
     * method for handling group selection button click event
     */
    public void groupSelectionOnClick(View view) {
        Intent groupSelectionIntent = new Intent(activity, GroupSelectionActivity.class);
        groupSelectionIntent.putExtra("newsfeed groups", groups);
        groupSelectionIntent.putExtra("isCreateReblast", false);
        groupSelectionIntent.putExtra("selected group", currentGroup);
        selectGroup.onNext(groupSelectionIntent);
    }

    /**
     * @return the refresh subject hidden behind an Observable
     * emits whenever the list should be reloaded
     */
    public Observable<Boolean> loadReblastsObservable() {
        return refreshSubject.hide();
    }

    public Observable<ReblastServiceResult> getReblasts(Group group) {
        Observable<ReblastServiceResult> resultObservable = null;
        // The group's newsFeedType must be one of the four cases below. Any other value leaves
        // resultObservable null. Firm also needs userInfo.Firm.
        searchedPreviously = false;

        switch (group.newsFeedType) {
            case GlobalActivity: {
                resultObservable = reblastApiHelper.getAllReblasts();
                break;
            }

            case Connections: {
                resultObservable = reblastApiHelper.GetConnectionsReblasts();
                break;
            }

            case Group: {
                resultObservable = reblastApiHelper.getReferralsReblast(group.GroupId);
                break;
            }

            case Firm: {
                resultObservable = reblastApiHelper.getFirmReblasts(userInfo.Firm.FirmID);
                break;
            }

        }

        // Runs when the observable is built, not when it is subscribed, so views are tracked again
        // after every load.
        clearViewedIndex();

        return resultObservable
                .doOnSubscribe(disposable -> {
                    isRefreshing.set(true);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(reblastServiceResult -> {
                    // currentGroup and the list change only on success. A failed load keeps the
                    // previous group and items shown.
                    if (reblastServiceResult.SearchReblastResult.Success) {
                        currentGroup = group;
                        currentGroupName.set(group.GroupName);
                        itemList.clear();

                        reblastList = reblastServiceResult.SearchReblastResult.Data;
                        Stream.of(reblastServiceResult.SearchReblastResult.Data)
                                .forEachIndexed((index, reblast) -> {
                                    // A group-specific count takes precedence over the "global"
                                    // one. With a count of 3, items 0, 1 and 2 are marked unread.
                                    if (missedRebastMap != null && missedRebastMap.size() > 0 && currentGroup != null && currentGroup.GroupId != null && missedRebastMap.containsKey(currentGroup.GroupId.toString())) {
                                        // the first reblasts, up to the missed count from the API, are unread
                                        reblast.IsUnread = missedRebastMap.get(currentGroup.GroupId.toString()).MissedReblastCount > index ? true : false;
                                    } else if (missedRebastMap != null && currentGroup != null && currentGroup.newsFeedType == Enums.NewsFeedType.GlobalActivity && missedRebastMap.containsKey("global")) {
                                        reblast.IsUnread = missedRebastMap.get("global").MissedReblastCount > index ? true : false;
                                    }
                                    reblast.Group = currentGroup;
                                    itemList.add(new ReblastCellViewModel(reblastApiHelper, activity, reblast, userInfo));
                                });
                        reblastListIsEmpty.set(itemList.size() == 0);
                        MixPanelHelper.getInstance(activity).trackEvent(MixPanelEventType.LandedReblastFeed, new AppScreen(currentGroup.GroupName));
                        // Unread marks apply only to the first successful load after
                        // setMissedReblasts.
                        missedRebastMap.clear();
                    } else {
                        isRefreshing.set(false);
                    }
                })
                .doOnTerminate(() -> {
                    isRefreshing.set(false);
                });
    }

    public Observable<Intent> handleNotificationDataViewEvent(NotificationData notificationData) {
        if (notificationData.GroupId == null) {
            return Observable.empty();
        }
        return getReblasts(notificationData.getGroup())
                .flatMap(getReblastServiceResult -> {
                    if (getReblastServiceResult.SearchReblastResult.Success && notificationData.getNotificationType() == Enums.NotificationType.Reblast) {
                        return Observable.empty();
                    }
                    return Observable.empty();
                });
    }

    public Observable<Intent> getReblastDetailsIntent(String reblastId) {
        // Treats the literal text "null" the same as an empty id.
        if (TextUtils.isEmpty(reblastId) || reblastId.equalsIgnoreCase("null")) {
            return Observable.empty();
        }
        try {
            UUID reblastUUID = UUID.fromString(reblastId);
            // A malformed id makes UUID.fromString throw, and that gives an empty result instead
            // of an intent.
            return getReblastById(reblastUUID);
        } catch (Exception e) {
            e.printStackTrace();
            return Observable.empty();
        }
    }

    private Observable<Intent> getReblastById(UUID reblastId) {
        Observable<ReblastServiceResult> observable = reblastApiHelper.getReblastById(reblastId);
        return observable
                .filter(result -> result.SearchReblastByIdResult != null && result.SearchReblastByIdResult.Success)
                .map(resultSuccess -> {
                    Reblast reblast = resultSuccess.SearchReblastByIdResult.Data;
                    Group newsFeedGroup = reblast.Group;
                    // Fills in a missing group from the stored groups by GroupId. If nothing
                    // matches, Group stays null.
                    if (newsFeedGroup == null && reblast.GroupId != null) {
                        List<Group> arrayList = StorageHelper.getInstance().getGroups(activity);
                        for (Group group : arrayList) {
                            if (group.GroupId != null && group.GroupId.equals(reblast.GroupId)) {
                                reblast.Group = group;
                                break;
                            }
                        }
                    }
                    Intent intent = new Intent(activity, ReblastDetailActivity.class);
                    Gson gson = GsonCreator.getGson(true);

                    intent.putExtra("reblast detail", gson.toJson(reblast));
                    intent.putExtra("user info", userInfo);
                    return intent;

                });
    }

    public void setupOnScrollListener(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager.get();
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                int firstVisible = linearLayoutManager.findFirstVisibleItemPosition();
                int lastVisible = linearLayoutManager.findLastVisibleItemPosition();
                // Tracks visible positions from the first through the last visible one. A result
                // of -1, meaning nothing is visible, skips the loop.
                while (firstVisible >= 0 && firstVisible <= lastVisible) {
                    ReblastCellViewModel reblastCellViewModel = itemList.get(firstVisible);
                    String url = reblastCellViewModel.reblast.ContentTrackingUrl;
                    // Keyed by tracking URL, so each URL is tracked at most once between loads.
                    if (url != null && !viewedIndexSet.contains(url)) {
                        reblastCellViewModel.trackView();
                        viewedIndexSet.add(url);
                    }
                    firstVisible++;
                }
            }
        });
    }

    public void searchQuery(String searchQuery) {
        isRefreshing.set(true);
        previousQuery = searchQuery;
        searchedPreviously =true;
        // Spaces become '+', so "open house" is sent as "open+house".
        searchQuery = searchQuery.replace(' ', '+');
        // percent-encode every '#' by its hex code
        while (searchQuery.contains("#")) {
            int index = searchQuery.indexOf("#");
            char data = searchQuery.charAt(index);
            String hexCode = String.format("%04x", (int) data);
            // '#' is 0x23: "%04x" gives "0023", stripping leading zeros leaves "23", so "#tag"
            // becomes "%23tag".
            searchQuery = searchQuery.substring(0, index) + "%" + hexCode.replaceFirst("^0+(?!$)", "") + searchQuery.substring(index + 1, searchQuery.length());
        }

            // A null GroupId becomes the text "null" in the URL.
            String groupId = String.valueOf(currentGroup.GroupId);
            String timestamp = String.valueOf(System.currentTimeMillis());

            String url = (ServiceEndpoints.groupSearch)+(ServiceEndpoints.groupSearchPart2)+searchQuery+(ServiceEndpoints.groupSearchPart3)+groupId+(ServiceEndpoints.groupSearchPart4)+timestamp;

            ApiBuilder        .getInstance(activity)
                    .getReblastApi()
                    .getFilteredReblasts(url)
                    .observeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DisposableObserver<FilterObject>() {
                        @Override
                        public void onNext(FilterObject filterObject) {
                            // Both lists are refilled in the same order, so click indexes still
                            // match reblastList.
                            itemList.clear();
                            reblastList.clear();
                            List<Reblast> reblasts = filterObject.Data;
                            if (reblasts.size() > 0) {
                                Stream.of(reblasts)
                                        .forEach(reblast -> {
                                            reblast.Group = currentGroup;
                                            reblastList.add(reblast);
                                            itemList.add(new ReblastCellViewModel(reblastApiHelper, activity, reblast, userInfo));
                                        });
                                reblastListIsEmpty.set(false);
                            } else {
                                reblastListIsEmpty.set(true);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onComplete() {
                            isRefreshing.set(false);
                        }
                    });
    }

    private void clearViewedIndex() {
        viewedIndexSet.clear();
    }

    public void reloadTheList() {
        try {
            // A clickedPosition outside the current list throws, and the exception is caught here.
            itemList.get(clickedPosition).reloadLikes();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateListCommentCount(int commentCount, UUID reblastId) {
        // Only the first cell whose Identifier matches is updated.
        for (ReblastCellViewModel reblastCellViewModel : itemList) {
            if (reblastCellViewModel.reblast != null && reblastCellViewModel.reblast.Identifier != null && reblastCellViewModel.reblast.Identifier.equals(reblastId)) {
                reblastCellViewModel.updateCommentCount(commentCount);
                break;
            }
        }
    }

}
