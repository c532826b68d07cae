/*
 * Lets the user search agents a page at a time and hands the tapped agent back to the calling
 * screen. onCreate reads the intent extras to fix the title, the screen mode and an optional firm
 * or group scope, then wires the close button, scroll paging, query typing and the filter dialog.
 * Every path ends in getsearchAgents, which builds a query URL and enqueues one Retrofit call,
 * replacing the adapter on a fresh search or appending on load-more. The fields skipCount,
 * searchCall, criteria, adapter and searchedList carry paging and search state between these
 * paths. The filter dialog reports back through the AgentFilterFragmentCallback methods, and a
 * changed criteria object resets paging and queries again.
 */
package com.evneno.reblasts.View;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evneno.reblasts.API.ApiBuilder;
import com.evneno.reblasts.Adapters.AgentListAdapter;
import com.evneno.reblasts.AppConstants.Constants;
import com.evneno.reblasts.ConfigurationFiles.ServiceEndpoints;
import com.evneno.reblasts.Enum.Enums;
import com.evneno.reblasts.EventListeners.ItemClickListener;
import com.evneno.reblasts.MixPanel.MixPanelConstants;
import com.evneno.reblasts.MixPanel.MixPanelEventType;
import com.evneno.reblasts.MixPanel.MixPanelHelper;
import com.evneno.reblasts.Model.POJO.AgentSearchCriteria;
import com.evneno.reblasts.Model.POJO.FirmGroup;
import com.evneno.reblasts.Model.POJO.SearchAgentModel;
import com.evneno.reblasts.Model.POJO.ServiceResult;
import com.evneno.reblasts.R;
import com.evneno.reblasts.Util.CustomizedView.CustomSearchView;
import com.evneno.reblasts.Util.StorageHelper;
import com.evneno.reblasts.Util.ToastHelper;
import com.evneno.reblasts.Util.UtilHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AgentSearchActivity extends BaseActivity implements AgentFilterFragment.AgentFilterFragmentCallback {

    @BindView(R.id.agent_list)
    protected RecyclerView agentList;
    @BindView(R.id.search_toolbar)
    protected Toolbar toolbar;
    @BindView(R.id.swipe_refresh_search)
    protected SwipeRefreshLayout refreshSwipe;
    @BindView(R.id.search_agent_view)
    protected CustomSearchView searchView;
    @BindView(R.id.noAgentsLayout)
    protected RelativeLayout noAgentsLayout;

    /**
     * Page size sent as RecordCount, and also the scroll threshold: once the list holds fewer
     * items than this, no further page is requested.
     */
    private int retrievalCount = 33;
    /**
     * Offset sent as SkipCount; every fresh search resets it to 0, and load-more sets it to the
     * current item count.
     */
    private int skipCount = 0;
    /**
     * Null until the filter dialog applies criteria; while null, no filter parameters go into the
     * URL.
     */
    private AgentSearchCriteria criteria;
    private List<SearchAgentModel> searchedList = new ArrayList<>();
    /**
     * The latest in-flight request, kept so a newer search can cancel it before starting its own.
     */
    private Call<ServiceResult<List<SearchAgentModel>>> searchCall;
    private ItemClickListener agentItemClick;
    private ItemClickListener agentProfileItemClick;
    private AgentListAdapter adapter;

    private final String TAG = "filter";
    private FragmentManager fragmentManager;
    private AgentFilterFragment filterFragment;
    Enums.LoginType currentLoginType ;
    String displayName = null;
    public static String GROUP_DISPLAY_NAME = "group_display_name";

    private String locationString, firmGroupString;
    private ArrayList<FirmGroup> firmGroups;
    private FirmGroup firmGroup;
    /**
     * Becomes search when a group or firm extra is present; it is passed to each new adapter and
     * decides whether applying a filter drops the firm and group scope.
     */
    private Enums.AgentSearchScreenType mode = Enums.AgentSearchScreenType.inbox;
    public static String GROUP_NAME = "group_name";
    public static String FIRM_NAME = "firm_name";
    private String groupName = null;
    private String firmName = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agent_search);
        ButterKnife.bind(this);
        currentLoginType = Enums.LoginType.getLoginTypeFromValue(StorageHelper.getInstance().getCurrentSignInTypePreference(this));

        if (getIntent().hasExtra(GROUP_DISPLAY_NAME)) {
            displayName = getIntent().getStringExtra(GROUP_DISPLAY_NAME);
        } else {
            displayName = getResources().getString(R.string.new_message);
        }

        // Example: only GROUP_NAME "g1" gives UniqueName "g1", IsGroup true, IsFirm false; with
        // both extras the group name wins for UniqueName and both flags are true.
        if(getIntent().hasExtra(GROUP_NAME) || getIntent().hasExtra(FIRM_NAME)) {
            groupName = getIntent().getStringExtra(GROUP_NAME);
            firmName = getIntent().getStringExtra(FIRM_NAME);
            mode = Enums.AgentSearchScreenType.search;
            firmGroup = new FirmGroup();
            firmGroup.Name = displayName;
            firmGroup.UniqueName = TextUtils.isEmpty(groupName) ? firmName : groupName;
            firmGroup.IsFirm = ! TextUtils.isEmpty(firmName);
            firmGroup.IsGroup = ! TextUtils.isEmpty(groupName);
            firmGroups = new ArrayList<>();
            firmGroups.add(firmGroup);
        }

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(displayName);
        // Pull-to-refresh is turned off; the layout is used only as a loading spinner through
        // showProgressDialog and hideProgressDialog.
        refreshSwipe.setEnabled(false);
        agentList.setLayoutManager(new LinearLayoutManager(this));
        ImageView closeButton = searchView.findViewById(R.id.search_close_btn);
        // Clears the text without submitting and reloads the unfiltered list from offset 0.
        closeButton.setOnClickListener(v -> {
            searchView.setQuery("", false);
            skipCount = 0;
            getsearchAgents(retrievalCount, skipCount, "", firmName, false);
        });

        agentList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) {
                    UtilHelper.hideSoftKeyboard(AgentSearchActivity.this);
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = LinearLayoutManager.class.cast(recyclerView.getLayoutManager());
                int totalItemCount = layoutManager.getItemCount();
                int lastVisible = layoutManager.findLastVisibleItemPosition();

                // Example with a page size of 33: a first page of 33 items, last visible index 32,
                // and skipCount 0 gives skipCount 33 and a load-more call. A 20-item page stays
                // below 33, so no call is made. The skipCount check stops the same offset being
                // requested again before that page arrives.
                if ((totalItemCount >= retrievalCount) && (lastVisible >= totalItemCount - 1) && ((skipCount != totalItemCount))) {
                    skipCount = totalItemCount;
                    getsearchAgents(retrievalCount, skipCount, searchView.getQuery() + "", firmName, true);
                }
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                if (searchCall != null) searchCall.cancel();
                skipCount = 0;
                getsearchAgents(retrievalCount, skipCount, s + "", firmName, false);
                // Returning false leaves the SearchView's default submit handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // A one-character query sends nothing; two or more characters start a new search,
                // and clearing the text reloads the unfiltered list.
                if (!TextUtils.isEmpty(s)) {
                    if (s.length() >= 2) {
                        if (searchCall != null) searchCall.cancel();
                        skipCount = 0;
                        getsearchAgents(retrievalCount, skipCount, s + "", firmName, false);
                    }
                } else {
                    if (searchCall != null) searchCall.cancel();
                    skipCount = 0;
                    getsearchAgents(retrievalCount, skipCount, "", firmName, false);
                }
                return false;
            }
        });


        // The position indexes searchedList, which onResponse keeps equal to the adapter's
        // contents after both replace and append.
        agentItemClick = (view, position) -> {
            SearchAgentModel selectedAgent = searchedList.get(position);
            Intent intent = new Intent();
            intent.putExtra("selected_agent_model", selectedAgent);
            setResult(RESULT_OK, intent);
            finish();
        };

        // Initial load with no name, at offset 0.
        getsearchAgents(retrievalCount, skipCount, "", firmName, false);

        fragmentManager = getSupportFragmentManager();
        Button filterButton = findViewById(R.id.filter_image_button);
        filterButton.setOnClickListener(view -> {
            // The dialog gets the current criteria, firm groups and saved filter strings, so it
            // reopens with the previous choices; the callback is attached after show.
            filterFragment = AgentFilterFragment.newInstance(criteria, firmGroups, firmGroup, locationString, firmGroupString);
            filterFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_Design_BottomSheetDialog);
            filterFragment.show(fragmentManager, TAG);
            filterFragment.callback = this;
        });
    }

    /**
     * Calls agents service with the given search text and load more check.
     */
    private void getsearchAgents(int recordCount, int skipCount, String name, String firmName, final boolean loadMore) {


        // A leading "&" lets the criteria string be appended straight after the fixed query
        // parameters.
        String parameterString = "";
        if (criteria != null) {
            parameterString = criteria.parameters();
            if (parameterString != null && !parameterString.isEmpty()) {
                parameterString = "&" + parameterString;
            }
        }

        // The fixed part asks for sorting by IsPremium, IsPrioritySort and LastActivityDate, each
        // descending. Example with no criteria or name:
        // "...?RecordCount=33&SortByList...=true&SkipCount=0".
        String url = ServiceEndpoints.userInfoServiceSearchAgents + "?" + "RecordCount" + "=" + recordCount + "&SortByList%5B0%5D%5BSortBy%5D=IsPremium&SortByList%5B0%5D%5BSortDesc%5D=true&SortByList%5B1%5D%5BSortBy%5D=IsPrioritySort&SortByList%5B1%5D%5BSortDesc%5D=true&SortByList%5B2%5D%5BSortBy%5D=LastActivityDate&SortByList%5B2%5D%5BSortDesc%5D=true" + (parameterString == null ? "" : parameterString)
                + "&" + "SkipCount" + "=" + skipCount;
        if (!TextUtils.isEmpty(name)) {
            // Uri.encode escapes spaces and reserved characters in the typed name, so "Ann Lee" is
            // sent as "Ann%20Lee".
            url = url + "&" + "Name"+ "=" + Uri.encode(name);
        }
        // Group scope comes from the groupName field, while the firm scope comes from the argument
        // that callers fill from the firmName field.
        if (!TextUtils.isEmpty(groupName)) {
            url = url + "&" + "GroupUniqueName"+ "=" + groupName;
        }
        if (!TextUtils.isEmpty(firmName)) {
            url = url + "&" + "FirmUniqueName"+ "=" + firmName;
        }
        showProgressDialog();
        // Kept in searchCall so the next search or filter change can cancel it.
        searchCall = ApiBuilder.getInstance(this).getSearchAgentApi().getAgentsList(url);
        searchCall.enqueue(new Callback<ServiceResult<List<SearchAgentModel>>>() {
            @Override
            public void onResponse(@NonNull Call<ServiceResult<List<SearchAgentModel>>> call, @NonNull Response<ServiceResult<List<SearchAgentModel>>> response) {
                hideProgressDialog();
                try {
                    // A null body or null Data throws here and falls into the catch, which shows
                    // the error toast.
                    List<SearchAgentModel> list = response.body().Data;
                    // Appending reuses the existing adapter, so a page is only added after an
                    // earlier load created one.
                    if (loadMore) {
                        adapter.addNewSearchItems(list);
                        searchedList = adapter.getAgentList();
                    } else if (list.size() > 0) {
                        searchedList = list;
                        adapter = new AgentListAdapter(AgentSearchActivity.this, searchedList, agentItemClick, agentProfileItemClick, mode);
                        agentList.setAdapter(adapter);
                        noAgentsLayout.setVisibility(View.GONE);
                    } else {
                        searchedList = list;
                        adapter = new AgentListAdapter(AgentSearchActivity.this, searchedList, agentItemClick, agentProfileItemClick, mode);
                        agentList.setAdapter(adapter);
                        noAgentsLayout.setVisibility(View.VISIBLE);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    ToastHelper.makeToast(AgentSearchActivity.this, getString(R.string.search_agent_error_msg));
                }
                // The search event is tracked after both successful and failed responses.
                trackEvent();
            }

            @Override
            public void onFailure(@NonNull Call<ServiceResult<List<SearchAgentModel>>> call, @NonNull Throwable t) {
                hideProgressDialog();
                String error = t.toString();
                Log.e("Agent search Error",error);
                // Calls cancelled by a newer search, or ended by a closed connection, are only
                // logged, so the user sees no error toast for them.
                if (!error.contains("Canceled") && !error.contains("closed")) {
                    ToastHelper.makeToast(AgentSearchActivity.this, getString(R.string.search_agent_error_msg));
                }
                trackEvent();
            }

            private void trackEvent() {
                MixPanelEventType eventType = MixPanelEventType.InstantMessageSearchUser;

                eventType.addExtraProperty(MixPanelConstants.GENERAL_FROM,
                        MixPanelConstants.MessageInbox);

                MixPanelHelper
                        .getInstance(AgentSearchActivity.this)
                        .trackEvent(eventType, null);
            }
        });
    }


    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        // RESULT_CANCELED lets the caller tell leaving by back or up apart from picking an agent,
        // which returns RESULT_OK.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    private void showProgressDialog() {
        refreshSwipe.setRefreshing(true);
    }

    private void hideProgressDialog() {
        refreshSwipe.setRefreshing(false);
    }

    @Override
    public void applyFilterWithNewCriteria(AgentSearchCriteria criteria) {

        // Criteria equal to the current ones are ignored, so reapplying the same filter does not
        // query again.
        if (this.criteria != null) {
            if (this.criteria.equals(criteria)) {
                return;
            }
        }

        this.criteria = criteria;

        if (searchCall != null) searchCall.cancel();
        skipCount = 0;

        // In search mode under a REMAX login, applying a filter drops the firm and group scope
        // taken from the intent. If no firm or group was chosen in the filter, the title falls
        // back to the generic agents label.
        if (mode != Enums.AgentSearchScreenType.inbox && currentLoginType == Enums.LoginType.REMAX) {
            this.firmName = null;
            this.groupName = null;
            if (TextUtils.isEmpty(criteria.firmGroupName)) {
                displayName = getResources().getString(R.string.agents);
                getSupportActionBar().setTitle(displayName);
            }
        }

        // Keeps the typed query and uses the possibly cleared firmName field, starting again from
        // offset 0.
        getsearchAgents(retrievalCount, skipCount, "" + searchView.getQuery(), firmName, false);
    }

    @Override
    public void saveFirmGroups(List<FirmGroup> firmGroups, FirmGroup firmGroup) {
        // The selected firmGroup is always replaced, while a null list keeps the previous list; a
        // non-null list is copied into a new ArrayList.
        this.firmGroup = firmGroup;
        if (firmGroups == null)
            return;
        this.firmGroups = new ArrayList<>(firmGroups);
    }

    @Override
    public void agentFilterSearchParameters(String locationString, String firmGroupString) {
        // Stored only so the next filter dialog can be opened with the same location and firm or
        // group text.
        this.locationString = locationString;
        this.firmGroupString = firmGroupString;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // GPS_REQUEST results reach the activity, so they are forwarded to the open filter
        // dialog.
        if (requestCode == Constants.GPS_REQUEST) {
            if (filterFragment != null)
                filterFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
