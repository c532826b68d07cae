/*
 * Shows a list of groups passed in as JSON and returns the one the user taps. The list comes as a
 * Gson string under the intent extra "sharefile groups" and is deserialized with an anonymous
 * TypeToken. It then backs a RecyclerView adapter. The tap listener looks up the group by position
 * in that same list, returns it with RESULT_OK under "sharefileselectedgroup" as a Serializable
 * extra, and finishes.
 */
package com.evneno.reblasts.View;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.evneno.reblasts.Adapters.ShareFileGroupSelectionAdapter;
import com.evneno.reblasts.ConfigurationFiles.ConfigurationManager;
import com.evneno.reblasts.Enum.Enums;
import com.evneno.reblasts.EventListeners.ItemClickListener;
import com.evneno.reblasts.Model.POJO.Group;
import com.evneno.reblasts.R;
import com.evneno.reblasts.Util.GsonCreator;

import java.io.Serializable;
import java.util.List;

@Instrumented
public class ShareFileGroupSelectionActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_file_group_selection);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The remax app configuration gets a fixed title; every other configuration uses the
        // string resource.
        if (ConfigurationManager.getCurrentApp() == Enums.AppConfig.remax) {
            this.getSupportActionBar().setTitle("Global Training");
        } else
            this.getSupportActionBar().setTitle(R.string.sharefile_group_selection_title);

        String serializedGroupList = (String) getIntent().getStringExtra("sharefile groups");
        List<Group> shareFileGroups = GsonCreator.getGson(true).fromJson(serializedGroupList, (new TypeToken<List<Group>>() {
        }).getType());

        ItemClickListener clickListener = (view, position) -> {
            // The position indexes the same list the adapter was given, so rows and groups line up
            // one to one.
            setResult(Activity.RESULT_OK, new Intent().putExtra("sharefileselectedgroup", (Serializable) shareFileGroups.get(position)));
            finish();
        };

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        ShareFileGroupSelectionAdapter adapter = new ShareFileGroupSelectionAdapter(this, shareFileGroups, clickListener);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Going up finishes without setting a result, so the caller receives RESULT_CANCELED.
        onBackPressed();
        return true;
    }
}
