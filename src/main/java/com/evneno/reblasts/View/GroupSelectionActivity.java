/*
 * Lets the user pick a group, either to post to or to browse, and returns the choice to the
 * caller. The groups arrive as a JSON string extra, which Gson parses and passes, with the current
 * selection, to a GroupSelectionViewModel bound to the layout. The result comes from combining the
 * view model's group-selected and missed-reblast streams. Once a non-null group is combined, the
 * activity finishes with RESULT_OK, the group under SELECTED_GROUP, and any missed reblasts under
 * "missed count". The group list is rebuilt on every onResume.
 */
package com.evneno.reblasts.View;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.evneno.reblasts.BR;
import com.evneno.reblasts.Model.POJO.Group;
import com.evneno.reblasts.R;
import com.evneno.reblasts.Util.GsonCreator;
import com.evneno.reblasts.ViewModel.MainScreen.NewsFeed.GroupSelectionViewModel;
import com.evneno.reblasts.databinding.ActivityGroupSelectionBinding;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity for group selection.
 */
@Instrumented
public class GroupSelectionActivity extends BaseActivity {

    /**
     * This key is used both for the incoming current selection and for the outgoing chosen group.
     */
    public static final String SELECTED_GROUP = "selected group";
    public static final String IS_CREATE_REBLAST = "isCreateReblast";
    public static final int GROUP_SELECTION = 100;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private GroupSelectionViewModel groupSelectionViewModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Gson gson = GsonCreator.getGson(true);
        String groupsString = getIntent().getStringExtra("newsfeed groups");

        // The anonymous TypeToken keeps the List<Group> generic type for Gson. If the extra is
        // absent, Gson returns null for the list.
        List<Group> newsFeedGroups = gson.fromJson(groupsString, new TypeToken<List<Group>>() {
        }.getType());

        Group selectedGroup = (Group) getIntent().getSerializableExtra(SELECTED_GROUP);

        groupSelectionViewModel = new GroupSelectionViewModel(this, newsFeedGroups, selectedGroup);
        groupSelectionViewModel.getMissedCount();


        ActivityGroupSelectionBinding activityGroupSelectionBinding = DataBindingUtil.setContentView(this, R.layout.activity_group_selection);
        activityGroupSelectionBinding.setVariable(BR.groupSelectionVM, groupSelectionViewModel);
        // Binding runs after setContentView so the toolbar field resolves from the inflated
        // layout; binding earlier would leave it null.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // The title depends on whether the caller is picking a group to post to.
        if (getIntent().getBooleanExtra(IS_CREATE_REBLAST, false)) {
            getSupportActionBar().setTitle("Post to a Group");
        } else {
            getSupportActionBar().setTitle("Select a Group");
        }
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_white_24dp);


        // combineLatest emits only after both streams have emitted at least once, and then again
        // on each new value from either stream. A group pick therefore produces no result until
        // the missed-reblast stream has a value.
        Observable<Intent> combinedObservable = Observable.combineLatest(
                groupSelectionViewModel.groupSelectedObservable(),
                groupSelectionViewModel.missedReblastObservable(),
                (group, missedReblasts) -> {
                    Intent intent = null;
                    if (group != null) {
                        intent = new Intent();
                        intent.putExtra(SELECTED_GROUP, group);
                        if (missedReblasts != null && missedReblasts.size() > 0){
                            // The cast requires the view model's list to be an ArrayList of
                            // Parcelable items. An empty list is not put in the intent at all.
                            intent.putParcelableArrayListExtra("missed count", (ArrayList<? extends Parcelable>) missedReblasts);
                        }

                    }
                    return intent;
                }
        );
        combinedObservable.subscribe(intent -> {
            // Only a combined value that carries a group closes the screen; anything else leaves
            // the picker open.
            if (intent != null) {
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, including the first one after onCreate, so the list also
        // refreshes when returning from another screen.
        groupSelectionViewModel.configGroups();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow behaves like back, closing without a result.
        onBackPressed();
        return true;
    }
}
