/*
 * Narrows the inherited news feed view model to one user's reblasts. The constructor gives the
 * parent a new API helper and falls back to user info from shared preferences when none is set.
 * getUserReblasts turns a page fetch into a replacement set of cell view models while toggling the
 * inherited refreshing flag.
 */
package com.evneno.reblasts.ViewModel.MainScreen.NewsFeed;

import androidx.appcompat.app.AppCompatActivity;

import com.annimon.stream.Stream;
import com.evneno.reblasts.API.ReblastApiHelper;
import com.evneno.reblasts.Model.POJO.ReblastServiceResult;
import com.evneno.reblasts.Util.SharedPreferenceHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class AgentNewsfeedFragmentViewModel extends NewsFeedFragmentViewModel {

    public AgentNewsfeedFragmentViewModel(AppCompatActivity activity) {
        super(new ReblastApiHelper(activity));
        this.activity = activity;
        if (userInfo == null) {
            userInfo = SharedPreferenceHelper.getUserInfo(activity);
        }
    }

    /**
     * Only pages above 0 fetch anything. An index of 0 or below returns Observable.never(), which
     * neither emits nor ends and leaves isRefreshing untouched.
     */
    public Observable<ReblastServiceResult> getUserReblasts(final int pageIndex) {
        if (pageIndex > 0) {
            return reblastApiHelper.getUserReblasts(pageIndex)
                    .doOnSubscribe(disposable -> isRefreshing.set(true))
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(reblastSearchResult -> {
                        if (reblastSearchResult.SearchReblastResult.Success) {
                            // A successful page replaces the list rather than appending to it:
                            // fetching page 2 after page 1 leaves only page 2's cells. A failed
                            // result keeps the old list.
                            itemList.clear();
                            reblastList = reblastSearchResult.SearchReblastResult.Data;
                            Stream.of(reblastSearchResult.SearchReblastResult.Data).forEach(reblast -> {
                                final ReblastCellViewModel reblastCellViewModel = new ReblastCellViewModel(reblastApiHelper, activity, reblast, userInfo);
                                itemList.add(reblastCellViewModel);
                            });
                        }
                    })
                    .doOnTerminate(() -> isRefreshing.set(false));
        }
        return Observable.never();
    }
}
