/*
 * Shows, in a bottom sheet, the users who liked or viewed one piece of content. newInstance packs
 * the content id, a dialog type name and two like flags into arguments, and onCreate reads them
 * back. onCreateView picks the request from Enums.FeedDialogType.valueOf(type), sends it
 * asynchronously and fills the RecyclerView from the callback. For likes, the returned list is
 * reconciled with the logged-in user's own like state using the stored account details, and
 * setAdapterWithUserLike adds an entry built from those details. Every completion path hides the
 * progress bar.
 */
package com.evneno.reblasts.View;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.evneno.reblasts.API.ApiBuilder;
import com.evneno.reblasts.API.ReblastApi;
import com.evneno.reblasts.Adapters.UserViewLikeAdapter;
import com.evneno.reblasts.ConfigurationFiles.ServiceEndpoints;
import com.evneno.reblasts.Enum.Enums;
import com.evneno.reblasts.Model.POJO.AccountDetails;
import com.evneno.reblasts.Model.POJO.ReblastServiceResult;
import com.evneno.reblasts.Model.POJO.SearchViewLikeAgentInfo;
import com.evneno.reblasts.R;
import com.evneno.reblasts.EVNENOApplication;
import com.evneno.reblasts.Util.StorageHelper;
import com.evneno.reblasts.Util.ToastHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserViewLikeViewerFragment extends BottomSheetDialogFragment {
    private EVNENOApplication evnenoApplication;
    private RecyclerView recyclerView;
    private List<SearchViewLikeAgentInfo> agentInfoList = new ArrayList<>();

    private TextView titleView;
    private ProgressBar progressBar;

    /**
     * Argument keys; onCreate reads the stored values back under the same keys.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_TYPE = "param2";
    private static final String ARG_LIKE_BY_USER_ONLY = "param3";
    private static final String ARG_LIKE_BY_USER = "param4";

    /**
     * Both stay null when no arguments were set, and valueOf(null) in onCreateView then throws
     * NullPointerException.
     */
    private String contentId,type;

    /**
     * Decides, on the fallback paths, whether the logged-in user is shown alone when the server
     * returns no usable list.
     */
    private boolean isLikedByUserOnly = false;
    /**
     * Decides whether the logged-in user's entry is added to or removed from a non-empty server
     * list of likers.
     */
    private boolean isLikedByUser = false;

    /**
     * type must be the exact name of a FeedDialogType constant, such as "Like" or "View"; any
     * other string makes valueOf throw IllegalArgumentException.
     */
    public static UserViewLikeViewerFragment newInstance(String contentId, String type,
                                                         boolean isLikedByUserOnly,
                                                         boolean isLikedByUser) {
        UserViewLikeViewerFragment fragment = new UserViewLikeViewerFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, contentId);
        args.putString(ARG_TYPE, type);
        args.putBoolean(ARG_LIKE_BY_USER_ONLY,isLikedByUserOnly);
        args.putBoolean(ARG_LIKE_BY_USER,isLikedByUser);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            contentId = getArguments().getString(ARG_PARAM1);
            type = getArguments().getString(ARG_TYPE);
            isLikedByUserOnly = getArguments().getBoolean(ARG_LIKE_BY_USER_ONLY);
            isLikedByUser = getArguments().getBoolean(ARG_LIKE_BY_USER);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState){
        View view =  inflater.inflate(R.layout.fragment_user_like_viewed, container, false);

        evnenoApplication = (EVNENOApplication) getActivity().getApplication();
        ReblastApi reblastApi = ApiBuilder.getInstance(getActivity()).getReblastApi();
        recyclerView = view.findViewById(R.id.searchViewAgentsRecyclerView);
        progressBar = view.findViewById(R.id.user_view_like_progress_indicator);
        titleView = view.findViewById(R.id.user_view_like_title);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The request body nests the content id under the action, for example {"like":
        // {"ContentIdentifier": "42"}} for content id "42".
        Map<String,Map> params = new HashMap<>();
        Map<String,String> innerParams = new HashMap<>();
        Enums.FeedDialogType dialogType = Enums.FeedDialogType.valueOf(type);
        switch(dialogType){
            case Like:

                titleView.setText(R.string.people_who_liked);

                innerParams.put("ContentIdentifier",contentId);
                params.put("like",innerParams);
                // The call is queued, and the callback runs later on the main thread, after
                // onCreateView has already returned the view.
                reblastApi.getSearchLike(ServiceEndpoints.mainServiceSearchLike,params).enqueue(new Callback<ReblastServiceResult>() {
                    @Override
                    public void onResponse(@NonNull Call<ReblastServiceResult> call, @NonNull Response<ReblastServiceResult> response) {
                        try {
                            // A null body or Success false skips straight to the isLikedByUserOnly
                            // fallback.
                            if (response.body() != null && response.body().SearchLikeResult.Success) {
                                if (response.body().SearchLikeResult.Data.Users != null){
                                    // The list is replaced by the response's own list, so the
                                    // later add and remove change that object.
                                    agentInfoList = response.body().SearchLikeResult.Data.Users;
                                }
                                if (agentInfoList != null){
                                    if (agentInfoList.size() > 0){
                                        try{
                                            // Keep the logged-in user's entry in line with whether
                                            // they liked the post: add it when missing and liked,
                                            // remove it when present and not liked.
                                            StorageHelper storageHelper = StorageHelper.getInstance();
                                            // If no account details are stored, reading WebsiteId
                                            // throws, the inner catch logs it, and the server list
                                            // is shown unchanged.
                                            AccountDetails accountDetails = storageHelper.getAccountDetails(getActivity());
                                            int websiteId = accountDetails.WebsiteId;
                                            boolean isIdMatch = false;
                                            SearchViewLikeAgentInfo objMatchingItem = null;
                                            // Finds the first entry with the logged-in user's
                                            // WebsiteId. With ids [7, 12], user 12 and
                                            // isLikedByUser false, 12 is removed, leaving [7];
                                            // with user 5 and isLikedByUser true, 5 is appended,
                                            // giving [7, 12, 5].
                                            for (SearchViewLikeAgentInfo item: agentInfoList){
                                                if (item.WebsiteId == websiteId){
                                                    isIdMatch = true;
                                                    objMatchingItem = item;
                                                    break;
                                                } else{
                                                    isIdMatch = false;
                                                }
                                            }
                                            if (!isIdMatch){
                                                if (isLikedByUser){
                                                    // This call sets an adapter itself, and the check
                                                    // below then sets a second adapter over the same
                                                    // list.
                                                    setAdapterWithUserLike();
                                                }
                                            } else{
                                                if (!isLikedByUser){
                                                    agentInfoList.remove(objMatchingItem);
                                                }
                                            }
                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }

                                        // Re-checking after modifying the list
                                        if (agentInfoList.size() > 0){
                                            UserViewLikeAdapter userViewLikeAdapter = new UserViewLikeAdapter(getActivity(),agentInfoList);
                                            recyclerView.setAdapter(userViewLikeAdapter);
                                            recyclerView.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        // An empty server list shows the logged-in user alone only
                                        // when isLikedByUserOnly is set; if only isLikedByUser is
                                        // set, nothing is shown.
                                        if (isLikedByUserOnly){
                                            setAdapterWithUserLike();
                                        }
                                    }
                                    
                                } else {
                                    if (isLikedByUserOnly){
                                        setAdapterWithUserLike();
                                    }
                                }

                            } else {
                                if (isLikedByUserOnly){
                                    setAdapterWithUserLike();
                                }
                            }
                            progressBar.setVisibility(View.GONE);
                        } catch (Exception e){
                            // Exceptions the inner try does not catch end here with a toast,
                            // including those from the fallback calls to setAdapterWithUserLike.
                            ToastHelper.makeToast(getActivity(),"Error retrieving users who liked this post.");
                            progressBar.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(Call<ReblastServiceResult> call, Throwable t) {
                        // On a network or conversion failure the list stays as it was.
                        ToastHelper.makeToast(getActivity(),"Error retrieving users who liked this post.");
                        progressBar.setVisibility(View.GONE);
                    }
                });
                break;

            case View:

                titleView.setText(R.string.agents_who_viewed);
                innerParams.put("ContentIdentifier",contentId);
                // The same body shape is used under "view", for example {"view":
                // {"ContentIdentifier": "42"}}; views are not reconciled with the logged-in user.
                params.put("view",innerParams);
                reblastApi.getSearchView(ServiceEndpoints.mainServiceSearchView,params).enqueue(new Callback<ReblastServiceResult>() {
                    @Override
                    public void onResponse(@NonNull Call<ReblastServiceResult> call,@NonNull Response<ReblastServiceResult> response) {
                        try {
                            if (response.body() != null && response.body().SearchViewResult.Success) {
                                if (response.body().SearchViewResult.Data.Users != null){
                                    agentInfoList = response.body().SearchViewResult.Data.Users;
                                }
                                // The adapter is set even when the list is empty, and when Users
                                // is null it shows the list held before, which starts out empty.
                                UserViewLikeAdapter userViewLikeAdapter = new UserViewLikeAdapter(getActivity(),agentInfoList);
                                recyclerView.setAdapter(userViewLikeAdapter);
                                recyclerView.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e){
                            ToastHelper.makeToast(getActivity(),"Error retrieving users who viewed this post.");
                        }
                        // Runs after both the success path and the exception path.
                        progressBar.setVisibility(View.GONE);
                    }
                    @Override
                    public void onFailure(Call<ReblastServiceResult> call, Throwable t) {
                        ToastHelper.makeToast(getActivity(),"Error retrieving users who viewed this post.");
                        progressBar.setVisibility(View.GONE);
                    }
                });
                break;
        }
        return  view;
    }

    /**
     * Builds the logged-in user's entry from the stored account details and appends it to
     * agentInfoList; it does nothing when no details are stored.
     */
    private void setAdapterWithUserLike(){
        AccountDetails accountDetails = StorageHelper.getInstance().getAccountDetails(getActivity());
        if (accountDetails != null){
            SearchViewLikeAgentInfo loggedUserInfo = new SearchViewLikeAgentInfo();
            loggedUserInfo.FirstName = accountDetails.FirstName;
            loggedUserInfo.LastName = accountDetails.LastName;
            loggedUserInfo.WebsiteId = accountDetails.WebsiteId;
            loggedUserInfo.DomainUrl = accountDetails.Domain;
            // With isLikedByUserOnly the list is cleared first, so the result is exactly one
            // entry, the logged-in user.
            if (isLikedByUserOnly){
                agentInfoList.clear();
            }
            agentInfoList.add(loggedUserInfo);

            UserViewLikeAdapter userViewLikeAdapter = new UserViewLikeAdapter(getActivity(),agentInfoList);
            recyclerView.setAdapter(userViewLikeAdapter);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }
}
