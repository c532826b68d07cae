/*
 * Lists the agent groups held by OptionsData as search options and opens AgentSearchActivity for
 * the one the user taps. onCreateView wraps each group in an OptionItem, keeping the group object
 * on the item so that startActivityWithOptionItem can tell a firm from any other group type. The
 * search box re-filters the adapter on every keystroke and on submit through searchGroupString.
 * The navigation receiver sets the toolbar title and logs an analytics event only while the
 * fragment is user-visible.
 */
package com.evneno.reblasts.View;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evneno.reblasts.Adapters.OptionsAdapter;
import com.evneno.reblasts.Enum.Enums;
import com.evneno.reblasts.EventListeners.ItemClickListener;
import com.evneno.reblasts.MixPanel.MixPanelEventType;
import com.evneno.reblasts.MixPanel.MixPanelHelper;
import com.evneno.reblasts.Model.POJO.OptionItem;
import com.evneno.reblasts.Model.POJO.RemaxAgentGroup;
import com.evneno.reblasts.R;
import com.evneno.reblasts.Util.CustomizedView.CustomSearchView;
import com.evneno.reblasts.Util.OptionsData;

import java.util.ArrayList;
import java.util.List;

public class AgentGroupSearchFragment extends TabBarFragment {

    private OptionsAdapter adapter;
    private RecyclerView recyclerView;
    private ArrayList<OptionItem> options;
    private List<RemaxAgentGroup> remaxAgentGroupArrayList;

    public AgentGroupSearchFragment() {
    }


    public static AgentGroupSearchFragment newInstance() {
        AgentGroupSearchFragment fragment = new AgentGroupSearchFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_agent_group_search, container, false);
        setupTabFragment();
        recyclerView = v.findViewById(R.id.options_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        options = new ArrayList<>();
        // Each group becomes one OptionItem carrying its display name, its group value and a false
        // flag; attaching the group object lets a tap choose the FIRM_NAME or GROUP_NAME extra
        // later.
        remaxAgentGroupArrayList = OptionsData.getInstance().getRemaxGroupOptions();

        for (RemaxAgentGroup remaxAgentGroup : remaxAgentGroupArrayList) {
            OptionItem i = new OptionItem(remaxAgentGroup.getDisplayName(), remaxAgentGroup.getGroupNameValue(), false);
            i.setRemaxAgentGroup(remaxAgentGroup);
            options.add(i);
        }
        adapter = new OptionsAdapter(options, getActivity(), R.drawable.search_group);
        recyclerView.setAdapter(adapter);

        recyclerView.requestFocus();

        // The tapped item is read back through adapter.itemAtIndex rather than from the local
        // options list.
        ItemClickListener optionClickListener = (view, position) -> {
            OptionItem i = adapter.itemAtIndex(position);
            startActivityWithOptionItem(i);
        };
        adapter.setAdditionalClickListener(optionClickListener);

        CustomSearchView searchView =  v.findViewById(R.id.search_view);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            // Submit and text change both run the same filter; returning false leaves the
            // SearchView's default handling in place.
            @Override
            public boolean onQueryTextSubmit(String query) {
                searchGroupString(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(final String query) {
                searchGroupString(query);
                return false;
            }
        });

        return v;
    }

    @Override
    protected void setupNavigationSelectionReceiver() {
        navigationSelectionReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context arg0, Intent arg1) {
                // It's important to note that this view may not be actually visible to the user
                if (getUserVisibleHint() == true) {
                    // getActivity can be null once the fragment is detached, so the title is set
                    // only when an activity is present.
                    AppCompatActivity activity = (AppCompatActivity)getActivity();
                    if (activity != null) {
                        activity.getSupportActionBar().setTitle(R.string.action_toolbar_agents);
                    }
                    MixPanelHelper.getInstance(getActivity()).trackEvent(MixPanelEventType.AgentsSearch, null);
                }
            }
        };
    }

    /**
     * Null, empty and one-character queries all reach the adapter as an empty string; for example
     * "a" is sent as "" while "ab" is sent unchanged.
     */
    private void searchGroupString(String query) {
        if (query == null || query.isEmpty() || query.length() < 2) {
            adapter.filterOptionItems("");
        } else {
            adapter.filterOptionItems(query);
        }
    }

    /**
     * Items with no value are ignored. A group of type Firm sends its value as FIRM_NAME, while
     * any other group type or an item with no group sends it as GROUP_NAME. The display text is
     * always added as GROUP_DISPLAY_NAME.
     */
    public void startActivityWithOptionItem(OptionItem i) {
        if (i == null || i.value == null) {
            return;
        }

        Intent intent = new Intent(getActivity(), AgentSearchActivity.class);
        if(i.remaxAgentGroup != null) {
            if (i.remaxAgentGroup.getGroupType() == Enums.RemaxGroupOptionType.Firm){
                intent.putExtra(AgentSearchActivity.FIRM_NAME,i.value);
            } else {
                intent.putExtra(AgentSearchActivity.GROUP_NAME, i.value);
            }
        } else {
            intent.putExtra(AgentSearchActivity.GROUP_NAME,i.value);
        }

        intent.putExtra(AgentSearchActivity.GROUP_DISPLAY_NAME, i.display);
        startActivity(intent);
    }
}
