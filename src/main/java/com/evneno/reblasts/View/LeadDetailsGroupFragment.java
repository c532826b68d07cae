/*
 * Lists a lead group's posts through LeadDetailsGroupFragmentViewModel and starts the screens that
 * open or create a post. onCreateView builds the view model from the referral id and subscribes to
 * its refresh stream, which loads the group's posts on an io thread. switchMap drops a load still
 * running when a newer refresh arrives, and onErrorResumeNext turns a failed load into an empty
 * one so later refreshes keep working. A second subscription starts the detail intents the view
 * model emits. Results from both started screens trigger reloads, and disposables ties both
 * subscriptions to the view's lifetime.
 */
package com.evneno.reblasts.View;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.evneno.reblasts.API.ReblastApiHelper;
import com.evneno.reblasts.Enum.Enums;
import com.evneno.reblasts.Model.POJO.Group;
import com.evneno.reblasts.ViewModel.LeadsConversation.LeadDetailsGroupFragmentViewModel;
import com.evneno.reblasts.databinding.FragmentLeadsDetailsGroupsBinding;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.UUID;

/**
 * Conversation page of an awarded lead: the posts of the lead's group, refreshed by pull or after
 * a new post, each opening its reblast detail. The button posts to the group.
 */
public class LeadDetailsGroupFragment extends Fragment {

    /**
     * Same key string as LeadsDetailFragment.REFERRAL_ID.
     */
    private static final String REFERRAL_ID = "referral_ID_Details";
    private static final String GROUP_ID = "group_id";
    private static final String GROUP_TITLE = "group_title";
    /**
     * These codes tell apart the results of the post detail screen and of the create screen in
     * onActivityResult.
     */
    private static final int REBLAST_DETAIL_REQUEST_CODE = 171;
    private static final int CREATE_REBLAST_REQUEST_CODE = 172;

    private LeadDetailsGroupFragmentViewModel viewModel;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public static LeadDetailsGroupFragment newInstance(String referralId, String groupId, String title) {
        LeadDetailsGroupFragment fragment = new LeadDetailsGroupFragment();
        Bundle args = new Bundle();
        args.putString(REFERRAL_ID, referralId);
        args.putString(GROUP_ID, groupId);
        args.putString(GROUP_TITLE, title);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentLeadsDetailsGroupsBinding binding = FragmentLeadsDetailsGroupsBinding.inflate(inflater, container, false);
        // UUID.fromString throws IllegalArgumentException unless the argument is a UUID string, so
        // GROUP_ID and REFERRAL_ID must each hold one.
        UUID groupId = UUID.fromString(getArguments().getString(GROUP_ID));
        viewModel = new LeadDetailsGroupFragmentViewModel((AppCompatActivity) getActivity(), new ReblastApiHelper(getActivity()),
                UUID.fromString(getArguments().getString(REFERRAL_ID)));
        binding.setLeadDetailsGroupFragmentVM(viewModel);

        // The first refresh is emitted at once, which makes the first load.
        disposables.add(viewModel.reloadReblastsObservable()
                .switchMap(refresh -> viewModel.getReblasts(groupId).subscribeOn(Schedulers.io())
                        .onErrorResumeNext(Observable.empty()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> { }, Throwable::printStackTrace));
        // Each intent the view model emits opens a post with request code 171, and that result
        // reloads the list.
        disposables.add(viewModel.reblastDetailObservable()
                .subscribe(intent -> startActivityForResult(intent, REBLAST_DETAIL_REQUEST_CODE), Throwable::printStackTrace));

        binding.fab.setOnClickListener(v -> {
            // The group is built from the title argument and given this lead's group id, then
            // handed to the create screen as its selected group.
            Group group = new Group(Enums.NewsFeedType.Group, getArguments().getString(GROUP_TITLE));
            group.GroupId = groupId;
            Intent intent = new Intent(getActivity(), CreateReblastActivity.class);
            intent.putExtra("selected group", group);
            intent.putExtra("create_reblast_call_from_type", Enums.PostReblastCallType.ReferralDetailsGroup);
            startActivityForResult(intent, CREATE_REBLAST_REQUEST_CODE);
        });
        return binding.getRoot();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The detail result reloads whatever its resultCode is, while a new post reloads only on
        // RESULT_OK.
        if (requestCode == REBLAST_DETAIL_REQUEST_CODE) {
            // Likes or comments may have changed on the opened post.
            viewModel.reloadTheList();
        } else if (requestCode == CREATE_REBLAST_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            viewModel.refreshSubject.onNext(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear is used rather than dispose so the CompositeDisposable stays usable and a view
        // created again by this fragment can add new subscriptions.
        disposables.clear();
    }
}
