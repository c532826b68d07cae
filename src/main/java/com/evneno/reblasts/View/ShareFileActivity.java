/*
 * Hosts ShareFileFragment under a toolbar with an up arrow, passing it the string extra
 * "share_file_groups_string" from the launching intent.
 */
package com.evneno.reblasts.View;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.evneno.reblasts.R;

public class ShareFileActivity extends BaseActivity {

    Toolbar toolbar;
    String shareFileGroups;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_file);
        initViews();
        // initViews must run first, because it finds the toolbar that becomes the action bar here.
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.share_file_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        shareFileGroups = getIntent().getStringExtra("share_file_groups_string");

        // The fragment is added only on first creation; after recreation the fragment manager
        // restores it, and adding it again would stack a second copy.
        if(savedInstanceState == null) {
            ShareFileFragment shareFileFragment = ShareFileFragment.newInstance(shareFileGroups);
            getSupportFragmentManager().beginTransaction().add(R.id.share_file_fragment_container, shareFileFragment).commit();
        }
    }

    private void initViews() {
        toolbar = findViewById(R.id.toolbar);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up acts like back, so it returns to whatever screen launched this one.
        onBackPressed();
        return true;
    }
}
