/*
 * Supplies the reblasts of one lead's conversation to a data-bound RecyclerView and turns row taps
 * into detail-screen intents. Refresh signals, the initial true held by refreshSubject or a pull
 * through refreshCommand, reach subscribers of reloadReblastsObservable, which can call
 * getReblasts to rebuild itemList and reblastList together. itemClickCommand pushes the tapped
 * position into reblastDetailObservable, which looks that position up in reblastList.
 * clickedPosition lets reloadTheList refresh the row that was opened last.
 */
package com.evneno.reblasts.ViewModel.LeadsConversation;

import android.content.Intent;
import android.text.TextUtils;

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
import com.evneno.reblasts.API.ReblastApiHelper;
import com.evneno.reblasts.MixPanel.MixPanelConstants;
import com.evneno.reblasts.MixPanel.MixPanelEventType;
import com.evneno.reblasts.MixPanel.MixPanelHelper;
import com.evneno.reblasts.Model.POJO.Reblast;
import com.evneno.reblasts.Model.POJO.ReblastServiceResult;
import com.evneno.reblasts.Model.POJO.UserInfo;
import com.evneno.reblasts.MyDataBinding.ItemBinder;
import com.evneno.reblasts.MyDataBinding.ItemBinderBase;
import com.evneno.reblasts.MyDataBinding.ReplyCommand;
import com.evneno.reblasts.R;
import com.evneno.reblasts.Util.GsonCreator;
import com.evneno.reblasts.Util.SharedPreferenceHelper;
import com.evneno.reblasts.View.ReblastDetailActivity;
import com.evneno.reblasts.ViewModel.MainScreen.NewsFeed.ReblastCellViewModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.util.List;
import java.util.UUID;

public class LeadDetailsGroupFragmentViewModel extends BaseObservable {

    /**
     * Created holding true, so each new subscriber receives a value at once, which can start the
     * first load without a user pull.
     */
    public BehaviorSubject<Boolean> refreshSubject = BehaviorSubject.createDefault(true);
    private PublishSubject<Integer> reblastDetailPublishSubject = PublishSubject.create();
    /**
     * Null until the first successful getReblasts. Its index order matches itemList, so a row
     * position picks the same reblast here.
     */
    protected List<Reblast> reblastList;
    private UUID referralId;

    public final ObservableBoolean isRefreshing = new ObservableBoolean(false);

    public final ObservableField<RecyclerView.LayoutManager> layoutManager = new ObservableField<>(new LinearLayoutManager(this.activity));
    public final ObservableList<ReblastCellViewModel> itemList = new ObservableArrayList<>();
    public final ObservableBoolean reblastListIsEmpty = new ObservableBoolean(false);

    //Because we want to change the state of the like button, so we have to reload that row.
    private int clickedPosition = 0;

    protected ReblastApiHelper reblastApiHelper;
    protected AppCompatActivity activity;
    protected UserInfo userInfo;

    public ReplyCommand refreshCommand = new ReplyCommand( () -> refreshSubject.onNext(true) );

    /**
     * Hides the row's unread marker, records the position for reloadTheList, then emits the
     * position toward reblastDetailObservable.
     */
    public ReplyCommand <Integer> itemClickCommand = new ReplyCommand <Integer>(integer -> {
        itemList.get(integer).isUnReadVisibility.set(false);
        clickedPosition = integer;
        reblastDetailPublishSubject.onNext(integer);
    }, R.id.rootReblastCell );

    public LeadDetailsGroupFragmentViewModel(AppCompatActivity activity, ReblastApiHelper reblastApiHelper,
                                             UUID referralId) {
        this.reblastApiHelper = reblastApiHelper;
        this.activity = activity;
        this.referralId = referralId;

        userInfo= SharedPreferenceHelper.getUserInfo(activity);

    }

    /**
     * Sets only the API helper; activity, userInfo and referralId stay null.
     */
    public LeadDetailsGroupFragmentViewModel(ReblastApiHelper reblastApiHelper) {
        this.reblastApiHelper = reblastApiHelper;
    }


    public ItemBinder <ReblastCellViewModel> reblastItemView() {
        // 7 is the generated binding variable id of the cell's view model
        return new ItemBinderBase <>(7, R.layout.cell_reblast);
    }

    public Observable <Intent> reblastDetailObservable() {
        // Positions outside reblastList are dropped: with three reblasts, a stale position 3
        // yields no intent. A valid reblast is sent as Gson JSON under "reblast detail", with the
        // user info alongside it.
        return reblastDetailPublishSubject.hide().map(integer -> integer).filter(position -> position < reblastList.size() && position >= 0).map(integer -> {

            Intent intent = new Intent( activity, ReblastDetailActivity.class );
            Reblast reBlast = reblastList.get( integer );

            Gson gson = GsonCreator.getGson( true );

            intent.putExtra( "reblast detail", gson.toJson( reBlast ) );
            intent.putExtra( "user info", userInfo);
            return intent;
        } );
    }

    public Observable <Boolean> reloadReblastsObservable() {
        return refreshSubject.hide();
    }

    public Observable <ReblastServiceResult> getReblasts(UUID pGroupId) {


        // isRefreshing turns on at subscription and off in doOnTerminate, on both success and
        // error. observeOn comes before doOnNext so that the bound lists change on the main
        // thread.
        return reblastApiHelper.getReferralsReblast(pGroupId).doOnSubscribe(disposable -> isRefreshing.set(true))
                .observeOn( AndroidSchedulers.mainThread() ).doOnNext(searchReblastResultObjectContentObject -> {
                    // An unsuccessful result leaves the current rows and reblastList untouched.
                    if (searchReblastResultObjectContentObject.SearchReblastResult.Success) {

                        itemList.clear();
                        // Must be read before reblastList is replaced, because after the
                        // replacement it would be false on every load.
                        boolean isFirstLoad = reblastList == null;
                        reblastList = searchReblastResultObjectContentObject.SearchReblastResult.Data;

                        Stream.of(searchReblastResultObjectContentObject.SearchReblastResult.Data)
                                .forEachIndexed((i, pos) -> itemList.add(new ReblastCellViewModel(reblastApiHelper, activity, pos, userInfo )));

                        //For showing No Reblasts message.
                        reblastListIsEmpty.set( itemList.size() == 0 );
                        //The landing event is tracked only on the first load.
                        if( isFirstLoad ){
                            MixPanelEventType lead_conversation = MixPanelEventType.LandedLeadConversation;
                            // The group id is sent as text, so a null id becomes the string
                            // "null".
                            lead_conversation.addExtraProperty( MixPanelConstants.LandedAppScreen,pGroupId+"");
                            lead_conversation.addExtraProperty("source","undefined");
                            MixPanelHelper.getInstance(activity).trackEvent(lead_conversation,null);
                        }
                    }
                }).doOnTerminate(() -> isRefreshing.set(false));
    }

    /**
     * A null or empty id gives an empty observable. A malformed id makes UUID.fromString throw at
     * call time, not as an onError.
     */
    public Observable<Intent> getReblastDetailsIntent(String string) {
        if (!TextUtils.isEmpty(string)) {
            return getReblastById(UUID.fromString(string));
        }
        return Observable.empty();
    }

    private Observable<Intent> getReblastById(UUID reblastId) {
        // Null or unsuccessful results are filtered out, so the observable then completes without
        // emitting an intent.
        return reblastApiHelper.getReblastById(reblastId).filter(searchReblastByIdResultObjectContentObject -> searchReblastByIdResultObjectContentObject.SearchReblastByIdResult != null && searchReblastByIdResultObjectContentObject.SearchReblastByIdResult.Success).map(searchReblastByIdResultObjectContentObject -> {
            Reblast reblast = searchReblastByIdResultObjectContentObject.SearchReblastByIdResult.Data;
            Intent intent = new Intent( activity, ReblastDetailActivity.class );
            Gson gson = GsonCreator.getGson( true );
            intent.putExtra( "reblast detail", gson.toJson( reblast ) );
            intent.putExtra( "user info", userInfo);
            // Unlike reblastDetailObservable, this path marks the intent as coming from a push
            // notification.
            intent.putExtra("MPNotificationSource",MixPanelConstants.pushnotification);
            return intent;
        });
    }


    public void reloadTheList() {
        // The catch covers a clickedPosition that is no longer inside itemList, for example after
        // a refresh returned fewer rows.
        try{
            itemList.get( clickedPosition ).reloadLikes();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
