/*
 * Suggests firms and groups for the typed text and opens the agent search for the one picked. Each
 * query goes through searchFirmGroup, whose Retrofit callback hands the returned list to
 * showResults. showResults builds the rows and a lookup table, and a tapped row is resolved back
 * to its FirmGroup and passed to openAgentSearch. searchCall is the only request state kept, and
 * every callback checks isAdded before it touches views or resources.
 */
package com.evneno.reblasts.View;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evneno.reblasts.API.ApiBuilder;
import com.evneno.reblasts.Adapters.SubmenuAdapter;
import com.evneno.reblasts.Model.POJO.FirmGroup;
import com.evneno.reblasts.Model.POJO.ListingSubmenuOptions;
import com.evneno.reblasts.R;
import com.evneno.reblasts.Util.ToastHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Suggests firms and groups by name while the user types (SearchTextWatcher starts a search from
 * three characters on) and opens the agent search for the one tapped.
 */
public class FirmGroupSearchFragment extends Fragment {

    EditText searchEditText;
    private RecyclerView resultsRecyclerView;
    /**
     * The suggestion request now in flight. It is replaced on each search and is null before the
     * first one.
     */
    private Call<List<FirmGroup>> searchCall;

    public static FirmGroupSearchFragment newInstance() {
        return new FirmGroupSearchFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_firm_group_search, container, false);
        searchEditText = view.findViewById(R.id.firm_group_edit_text);
        searchEditText.addTextChangedListener(new SearchTextWatcher(this));
        resultsRecyclerView = view.findViewById(R.id.results_recycler_view);
        resultsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        return view;
    }

    void searchFirmGroup(String query) {
        // Only the latest query's call stays live, so an older answer cannot replace newer results.
        if (searchCall != null)
            searchCall.cancel();

        // Uri.encode escapes the query so reserved characters stay inside the parameter; for
        // example, "A&B" is sent as "A%26B" rather than starting a second parameter.
        searchCall = ApiBuilder.getInstance(getActivity()).getSearchAgentApi().suggest("Api/firmgroup/suggest?query=" + Uri.encode(query));
        searchCall.enqueue(new Callback<List<FirmGroup>>() {
            @Override
            public void onResponse(@NonNull Call<List<FirmGroup>> call, @NonNull Response<List<FirmGroup>> response) {
                // The answer can arrive after the fragment was detached, when getString and the
                // list are no longer usable.
                if (!isAdded())
                    return;
                // A non-2xx status and an empty body both count as a failed search.
                if (response.isSuccessful() && response.body() != null) {
                    showResults(response.body());
                } else {
                    ToastHelper.makeToast(getActivity(), getString(R.string.firm_group_search_error));
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<FirmGroup>> call, @NonNull Throwable t) {
                // A cancelled call was replaced by a newer search and is not an error.
                if (!call.isCanceled() && isAdded()) {
                    ToastHelper.makeToast(getActivity(), getString(R.string.firm_group_search_error));
                }
            }
        });
    }

    private void showResults(List<FirmGroup> firmGroups) {
        ArrayList<ListingSubmenuOptions> options = new ArrayList<>();
        // Maps each UniqueName to its group so a tap can get the full FirmGroup back from the
        // row's value. If two groups share a UniqueName, the map keeps the later one and both rows
        // open it.
        HashMap<String, FirmGroup> firmGroupsByUniqueName = new HashMap<>();
        for (FirmGroup firmGroup : firmGroups) {
            firmGroupsByUniqueName.put(firmGroup.UniqueName, firmGroup);
            options.add(new ListingSubmenuOptions(firmGroup.Name, "", firmGroup.UniqueName, "", false));
        }
        // Each answer gets a new adapter that replaces the old results, so an empty list clears
        // the screen.
        resultsRecyclerView.setAdapter(new SubmenuAdapter(getActivity(), options,
                (view, position, option) -> openAgentSearch(firmGroupsByUniqueName.get(option.value))));
    }

    /**
     * A firm is searched by FIRM_NAME, any other group by GROUP_NAME; the name is the title.
     */
    private void openAgentSearch(FirmGroup firmGroup) {
        Intent intent = new Intent(getActivity(), AgentSearchActivity.class);
        // IsFirm is a boxed Boolean. The null check avoids an unboxing NullPointerException and
        // sends a group of unknown kind down the GROUP_NAME branch.
        if (firmGroup.IsFirm != null && firmGroup.IsFirm) {
            intent.putExtra(AgentSearchActivity.FIRM_NAME, firmGroup.UniqueName);
        } else {
            intent.putExtra(AgentSearchActivity.GROUP_NAME, firmGroup.UniqueName);
        }
        intent.putExtra(AgentSearchActivity.GROUP_DISPLAY_NAME, firmGroup.Name);
        startActivity(intent);
    }
}
