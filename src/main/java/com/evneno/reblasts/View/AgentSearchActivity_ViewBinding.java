/*
 * Binds the activity's annotated view fields to views in its layout and clears them again. The
 * constructor finds each required view by id in the given root view, which is the window's decor
 * view by default, and assigns it to the matching field. unbind sets those fields to null and may
 * run only once.
 */
package com.evneno.reblasts.View;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evneno.reblasts.R;
import com.evneno.reblasts.Util.CustomizedView.CustomSearchView;

public class AgentSearchActivity_ViewBinding implements Unbinder {
    private AgentSearchActivity target;

    @UiThread
    public AgentSearchActivity_ViewBinding(AgentSearchActivity target) {
        // Uses the activity's whole window content as the search root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AgentSearchActivity_ViewBinding(AgentSearchActivity target, View source) {
        this.target = target;

        // Each lookup fails if the id is missing or the view is not of the expected class, naming
        // the field in the error.
        target.agentList = Utils.findRequiredViewAsType(source, R.id.agent_list, "field 'agentList'", RecyclerView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.search_toolbar, "field 'toolbar'", Toolbar.class);
        target.refreshSwipe = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_search, "field 'refreshSwipe'", SwipeRefreshLayout.class);
        target.searchView = Utils.findRequiredViewAsType(source, R.id.search_agent_view, "field 'searchView'", CustomSearchView.class);
        target.noAgentsLayout = Utils.findRequiredViewAsType(source, R.id.noAgentsLayout, "field 'noAgentsLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AgentSearchActivity target = this.target;
        // A second unbind throws instead of silently doing nothing, because target has already
        // been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.agentList = null;
        target.toolbar = null;
        target.refreshSwipe = null;
        target.searchView = null;
        target.noAgentsLayout = null;
    }
}
