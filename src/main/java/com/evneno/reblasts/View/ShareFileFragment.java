/*
 * Lists the shared files of one group, or of all groups the user can see when none is chosen, and
 * lets the user search them, pull to refresh, switch group and open a file. The group list arrives
 * as JSON in the arguments, and the first group becomes the selection. Browsing and searching both
 * build a URL and pass the call to loadShareFiles, which cancels the previous call and enqueues
 * the new one. ShareFileCallback then refills the shared list in place, the same list the adapter
 * holds. Results from the group picker and the detail screen come back through onActivityResult
 * and start a new load.
 */
package com.evneno.reblasts.View;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evneno.reblasts.API.ApiBuilder;
import com.evneno.reblasts.API.ShareFileApi;
import com.evneno.reblasts.Adapters.ShareFileFeedAdapter;
import com.evneno.reblasts.AppConstants.Constants;
import com.evneno.reblasts.ConfigurationFiles.ServiceEndpoints;
import com.evneno.reblasts.MixPanel.MixPanelEventType;
import com.evneno.reblasts.MixPanel.MixPanelHelper;
import com.evneno.reblasts.Model.POJO.Group;
import com.evneno.reblasts.Model.POJO.Reblast;
import com.evneno.reblasts.Model.POJO.ShareFile;
import com.evneno.reblasts.R;
import com.evneno.reblasts.Util.GsonCreator;
import com.evneno.reblasts.Util.ToastHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shared files of one share-file group, browsed or searched. The groups come as JSON from the
 * host; the first is shown until another is picked. A tap opens the file's detail, and a tag
 * tapped there comes back as a search. Holds no anonymous classes: GroupListTypeToken and
 * SearchQueryListener serve it.
 */
public class ShareFileFragment extends Fragment {

    /**
     * Key under which newInstance stores the groups JSON and onCreateView reads it back; the two
     * must match.
     */
    private static final String GROUPS_KEY = "share_file_groups_string";
    /**
     * onActivityResult tells detail results from group-picker results only by request code, so
     * this value must differ from Constants.SHARE_FILE_GROUP_SELECTION_REQUEST_CODE.
     */
    private static final int SHARE_FILE_DETAIL_REQUEST_CODE = 2;
    /**
     * Browse criteria: every file of the group on one page.
     */
    private static final String BROWSE_CRITERIA = "SearchText=&ContentType=&AreaName=&PageNumber=1&RecordCount=5000&SortBy=&SortDirection=&WithTrashed=false";

    /**
     * Replaced whole by the parsed list when the arguments hold JSON that parses to non-null;
     * otherwise it stays empty.
     */
    private List<Group> shareFileGroups = new ArrayList<>();
    /**
     * Null only when there are no groups; the label is then hidden and requests use the ungrouped
     * search endpoint.
     */
    private Group selectedGroup;
    private ShareFileApi shareFileApi;
    /**
     * This same list object is handed to the adapter and is refilled in place, so reassigning it
     * would leave the adapter showing a stale list.
     */
    private List<Reblast> shareFilePosts = new ArrayList<>();
    private ShareFileFeedAdapter adapter;
    /**
     * The newest request, kept so the next load can cancel it.
     */
    private Call<ShareFile> shareFileCall;

    private SearchView searchView;
    private TextView groupText;
    private SwipeRefreshLayout swipeRefreshLayout;
    private TextView emptyText;

    public static ShareFileFragment newInstance(String groups) {
        ShareFileFragment fragment = new ShareFileFragment();
        Bundle args = new Bundle();
        args.putString(GROUPS_KEY, groups);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_share_file, container, false);
        searchView = rootView.findViewById(R.id.search_view);
        groupText = rootView.findViewById(R.id.share_file_group_text);
        swipeRefreshLayout = rootView.findViewById(R.id.share_file_refresh);
        emptyText = rootView.findViewById(R.id.share_file_empty_text);
        RecyclerView recyclerView = rootView.findViewById(R.id.share_file_recycler_view);

        // Missing arguments or an empty string both leave the group list empty.
        String groupsJson = getArguments() != null ? getArguments().getString(GROUPS_KEY) : null;
        if (!TextUtils.isEmpty(groupsJson)) {
            // Gson needs the full generic type to build Group elements rather than maps, hence the
            // type token.
            List<Group> groups = GsonCreator.getGson(true).fromJson(groupsJson, new GroupListTypeToken(this).getType());
            if (groups != null) {
                shareFileGroups = groups;
            }
        }
        if (!shareFileGroups.isEmpty()) {
            selectedGroup = shareFileGroups.get(0);
        }
        showSelectedGroup();
        // Picking another group only makes sense with more than one.
        groupText.setOnClickListener(v -> {
            if (shareFileGroups.size() > 1) {
                openGroupSelection();
            }
        });

        // The API and the refresh layout must exist before the first getShareFiles call below,
        // which uses both.
        shareFileApi = ApiBuilder.getInstance(getActivity()).getShareFileApi();
        // The adapter reports only a position; openShareFileDetail checks it against the current
        // list.
        adapter = new ShareFileFeedAdapter(getActivity(), shareFilePosts, (view, position) -> openShareFileDetail(position));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        searchView.setOnQueryTextListener(new SearchQueryListener(this));
        // The box never closes (iconifiedByDefault false): its X clears the text and goes back to
        // browsing the group.
        searchView.findViewById(R.id.search_close_btn).setOnClickListener(v -> {
            searchView.setQuery("", false);
            getShareFiles();
        });
        // A pull reruns whatever is in the search box; with an empty box, searchShareFile falls
        // back to browsing the group.
        swipeRefreshLayout.setOnRefreshListener(() -> searchShareFile(searchView.getQuery().toString()));

        // Tracked even when selectedGroup is null, since there may be no groups.
        MixPanelHelper.getInstance(getActivity()).trackEvent(MixPanelEventType.LandedGlobalTraining, selectedGroup);
        getShareFiles();
        return rootView;
    }

    private void showSelectedGroup() {
        groupText.setVisibility(selectedGroup != null ? View.VISIBLE : View.GONE);
        if (selectedGroup != null) {
            groupText.setText(selectedGroup.GroupName);
        }
    }

    private void openGroupSelection() {
        for (Group group : shareFileGroups) {
            // Marks only the group whose GroupId equals the current one, so the picker can
            // highlight it; groups with a null GroupId are never marked.
            group.isSelected = selectedGroup != null && group.GroupId != null && group.GroupId.equals(selectedGroup.GroupId);
        }
        Intent intent = new Intent(getActivity(), ShareFileGroupSelectionActivity.class);
        intent.putExtra("sharefile groups", GsonCreator.getGson(true).toJson(shareFileGroups));
        startActivityForResult(intent, Constants.SHARE_FILE_GROUP_SELECTION_REQUEST_CODE);
    }

    private void openShareFileDetail(int position) {
        // A tap can arrive after a reload has shrunk the list, so positions outside it are
        // ignored.
        if (position < 0 || position >= shareFilePosts.size()) {
            return;
        }
        Intent intent = new Intent(getActivity(), ShareFileDetailActivity.class);
        intent.putExtra("sharefiledetailreblast", shareFilePosts.get(position));
        startActivityForResult(intent, SHARE_FILE_DETAIL_REQUEST_CODE);
    }

    /**
     * All files of the selected group; without a group, all files the user can see.
     */
    private void getShareFiles() {
        // With a group, the URL is shareFileBegin, then the group's UniqueName, then
        // shareFileCriteriaBegin, BROWSE_CRITERIA and shareFileEnd; without one, it is the plain
        // search endpoint.
        String url = selectedGroup == null ? ServiceEndpoints.shareFileSearch
                : ServiceEndpoints.shareFileBegin + selectedGroup.UniqueName + ServiceEndpoints.shareFileCriteriaBegin + BROWSE_CRITERIA + ServiceEndpoints.shareFileEnd;
        loadShareFiles(shareFileApi.getShareFile(url));
    }

    /**
     * Files of the selected group matching the text; an empty text browses the group again.
     */
    void searchShareFile(String query) {
        // Null or empty text browses the group instead of searching it.
        if (TextUtils.isEmpty(query)) {
            getShareFiles();
            return;
        }
        MixPanelHelper.getInstance(getActivity()).trackEvent(MixPanelEventType.ShareFileSearch, selectedGroup);
        // Uri.encode percent-encodes the text, so a query like "a&b" is sent as "a%26b" and cannot
        // add its own parameter.
        String url = selectedGroup == null ? ServiceEndpoints.shareFileSearch + "&SearchText=" + Uri.encode(query)
                : ServiceEndpoints.shareFileBegin + selectedGroup.UniqueName + ServiceEndpoints.shareFileSearchMid + Uri.encode(query) + ServiceEndpoints.shareFileSearchEnd;
        loadShareFiles(shareFileApi.searchShareFile(url));
    }

    private void loadShareFiles(Call<ShareFile> call) {
        // Only the latest request fills the list.
        if (shareFileCall != null) {
            // The cancelled call's onFailure sees isCanceled and leaves the spinner and the list
            // alone.
            shareFileCall.cancel();
        }
        shareFileCall = call;
        // The spinner is turned off only in ShareFileCallback.
        swipeRefreshLayout.setRefreshing(true);
        call.enqueue(new ShareFileCallback());
    }

    private void showShareFiles(ShareFile shareFile) {
        shareFilePosts.clear();
        // A body without Reblasts empties the list and shows the empty text.
        if (shareFile.Reblasts != null) {
            shareFilePosts.addAll(shareFile.Reblasts);
        }
        adapter.notifyDataSetChanged();
        emptyText.setVisibility(shareFilePosts.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled screen or a result without data changes nothing.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode == Constants.SHARE_FILE_GROUP_SELECTION_REQUEST_CODE && data.hasExtra("sharefileselectedgroup")) {
            selectedGroup = (Group) data.getSerializableExtra("sharefileselectedgroup");
            showSelectedGroup();
            // The query is cleared so the new group is browsed, not searched with the old text.
            searchView.setQuery("", false);
            getShareFiles();
        } else if (requestCode == SHARE_FILE_DETAIL_REQUEST_CODE && data.hasExtra("details_tag")) {
            // Submitting the tag runs the search through SearchQueryListener.
            searchView.setIconified(false);
            // Passing true submits the query, which starts the search at once.
            searchView.setQuery(data.getStringExtra("details_tag"), true);
        }
    }

    private class ShareFileCallback implements Callback<ShareFile> {
        @Override
        public void onResponse(@NonNull Call<ShareFile> call, @NonNull Response<ShareFile> response) {
            // getString and getActivity need an attached fragment, so a late response is dropped.
            if (!isAdded()) {
                return;
            }
            swipeRefreshLayout.setRefreshing(false);
            // A non-2xx status or an empty body shows a toast and leaves the previous list on
            // screen.
            if (response.isSuccessful() && response.body() != null) {
                showShareFiles(response.body());
            } else {
                ToastHelper.makeToast(getActivity(), getString(R.string.share_file_load_fails));
            }
        }

        @Override
        public void onFailure(@NonNull Call<ShareFile> call, @NonNull Throwable t) {
            // A cancelled call was replaced by a newer load, which now owns the spinner, so this
            // call must not turn it off.
            if (call.isCanceled() || !isAdded()) {
                return;
            }
            swipeRefreshLayout.setRefreshing(false);
            ToastHelper.handleGenericException(getActivity(), t, getString(R.string.share_file_load_fails));
        }
    }
}
