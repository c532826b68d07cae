/*
 * Builds a paged notification list on a RecyclerView: onCreateView wires the views, then
 * reloadNotifications resets skipCount to 0 and getNotifications fetches one page, which either
 * replaces the adapter or extends it. A new page request cancels the one before it, and each later
 * page is checked against the total from earlier pages before it is used. Subclasses can supply
 * their own scroll listener through createScrollListener. As the adapter's
 * NotificationAdapterCallback, the fragment handles row taps, which post a visit and navigate, and
 * connection accepts, which save a contact.
 */
package com.evneno.reblasts.View;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evneno.reblasts.API.UserApiHelper;
import com.evneno.reblasts.Adapters.NotificationsRecyclerAdapter;
import com.evneno.reblasts.AppConstants.Constants;
import com.evneno.reblasts.ConfigurationFiles.ServiceEndpoints;
import com.evneno.reblasts.ConfigurationFiles.ServiceHost;
import com.evneno.reblasts.EventListeners.NotificationAdapterCallback;
import com.evneno.reblasts.MixPanel.MixPanelEventType;
import com.evneno.reblasts.MixPanel.MixPanelHelper;
import com.evneno.reblasts.Model.POJO.NotificationItem;
import com.evneno.reblasts.Model.POJO.Relationship;
import com.evneno.reblasts.Model.POJO.Save;
import com.evneno.reblasts.Model.POJO.ServiceData;
import com.evneno.reblasts.Model.POJO.UserServiceResult;
import com.evneno.reblasts.R;
import com.evneno.reblasts.Util.PushLinkNavigationHelper;
import com.evneno.reblasts.Util.ToastHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The user's notifications, newest first, a page at a time: skipCount is the number already
 * loaded and retrievalCount the server's total; the scroll listener asks for the next page at the
 * end of the list. A tap records the visit and opens the item's screen; a connection request can
 * be accepted in its row.
 */
public class NotificationCentreFragment extends Fragment implements NotificationAdapterCallback {
    /**
     * Extra of ReblastDetailActivity that holds the id of the reblast to fetch.
     */
    public static final String REBLAST_IDENTIFIER = "reblast_identifier";

    /**
     * Rows requested per page, sent as the record count; with 20, the third page is requested with
     * skip 40.
     */
    private static final int PAGE_SIZE = 20;

    /**
     * Created by the first page's response, so it is null until then; later pages are appended to
     * it.
     */
    NotificationsRecyclerAdapter adapter;
    /**
     * skipCount is the offset the next request starts at and retrievalCount the total from the
     * last accepted response; both are package-private, so the scroll listener classes in this
     * package can reach them.
     */
    int retrievalCount, skipCount;

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private TextView emptyText;
    private UserApiHelper userApiHelper;
    /**
     * The request in flight, kept so that a newer request can cancel it.
     */
    private Call<ServiceData> notificationsCall;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_notifications, container, false);
        swipeRefreshLayout = rootView.findViewById(R.id.notifications_refresh);
        recyclerView = rootView.findViewById(R.id.notifications_recycler_view);
        emptyText = rootView.findViewById(R.id.notifications_empty_text);

        userApiHelper = new UserApiHelper(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // The listener comes from createScrollListener, so a subclass can supply its own.
        recyclerView.addOnScrollListener(createScrollListener());
        // Pull-to-refresh starts again from the newest notification.
        swipeRefreshLayout.setOnRefreshListener(this::reloadNotifications);

        // The first page loads as soon as the view exists.
        reloadNotifications();
        return rootView;
    }

    RecyclerView.OnScrollListener createScrollListener() {
        return new NotificationCentreScrollListener(this);
    }

    void reloadNotifications() {
        skipCount = 0;
        getNotifications();
    }

    /**
     * Loads the page that starts at skipCount; the first page replaces the list, later pages are
     * appended. A newer request replaces one still running.
     */
    void getNotifications() {
        // Copied so the callback checks and builds with the offset this request used, even if
        // skipCount changes before the response arrives.
        final int skip = skipCount;
        // With skip 40 the query asks for PAGE_SIZE records starting at offset 40, with the
        // include-dismissed parameter set to false.
        String url = ServiceHost.getInstance().root + ServiceEndpoints.NOTIFICATION_CENTRE_URL
                + Constants.NOTIFICATIONS_RECORD_COUNT + "=" + PAGE_SIZE
                + "&" + Constants.NOTIFICATIONS_SKIP_COUNT + "=" + skip
                + "&" + Constants.NOTIFICATIONS_INCLUDE_DISMISSED + "=false";
        // Cancelling the old call makes its onFailure see isCanceled and return quietly, so a
        // stale page is not applied on top of a newer one.
        if (notificationsCall != null) {
            notificationsCall.cancel();
        }
        swipeRefreshLayout.setRefreshing(true);
        notificationsCall = userApiHelper.getNotificationItems(url);
        notificationsCall.enqueue(new Callback<ServiceData>() {
            @Override
            public void onResponse(@NonNull Call<ServiceData> call, @NonNull Response<ServiceData> response) {
                // Once the fragment is detached, getString and the views can no longer be used, so
                // a late response is dropped.
                if (!isAdded()) {
                    return;
                }
                swipeRefreshLayout.setRefreshing(false);
                ServiceData serviceData = response.body();
                // An error status, an empty body or a missing Data list shows one toast and leaves
                // the current list as it is.
                if (!response.isSuccessful() || serviceData == null || serviceData.Data == null) {
                    ToastHelper.makeToast(getActivity(), getString(R.string.notifications_load_fails));
                    return;
                }
                // Example: the first page reported 45, then the page at skip 20 reports 46; the
                // counts differ, so nothing is appended.
                if (skip > 0 && serviceData.Count != retrievalCount) {
                    // Notifications came or went since the last page, so the offsets moved: list
                    // them again from the newest, with the new total.
                    reloadNotifications();
                    return;
                }
                retrievalCount = serviceData.Count;
                // A later page that arrives while there is no adapter yet is treated as a first
                // page.
                if (skip == 0 || adapter == null) {
                    // The data is copied into a new ArrayList that the adapter holds, so appended
                    // pages grow that list rather than the response's list.
                    adapter = new NotificationsRecyclerAdapter(new ArrayList<>(serviceData.Data), getActivity(), serviceData.Count);
                    // Set before the adapter is attached, so taps on the new rows reach this
                    // fragment.
                    adapter.callback = NotificationCentreFragment.this;
                    recyclerView.setAdapter(adapter);
                } else {
                    adapter.appendNotifications(serviceData.Data);
                }
                // The empty text depends on the adapter's whole list, not just on this page.
                emptyText.setVisibility(adapter.getNotificationsListSize() == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(@NonNull Call<ServiceData> call, @NonNull Throwable t) {
                // A cancelled call has been replaced by a newer request, so it shows no toast and
                // leaves the spinner alone.
                if (call.isCanceled() || !isAdded()) {
                    return;
                }
                swipeRefreshLayout.setRefreshing(false);
                ToastHelper.handleGenericException(getActivity(), t, getString(R.string.notifications_load_fails));
            }
        });
    }

    @Override
    public void notificationSelected(NotificationItem notificationItem) {
        // Tracked first, whether or not the visit call later succeeds.
        MixPanelHelper.getInstance(getActivity()).trackEvent(MixPanelEventType.NotificationClickIntent, null);

        Map<String, Object> jsonParams = new HashMap<>();
        jsonParams.put("NotificationId", notificationItem.NotificationId);
        // The visit is posted without waiting for it; the navigation below happens at once.
        userApiHelper.visits(ServiceEndpoints.NOTIFICATION_VISTS, jsonParams).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
                // Nothing to redraw: the adapter marked the row visited on the tap.
            }

            @Override
            public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {
                // The row is already drawn as visited; the server keeps it unvisited.
                t.printStackTrace();
            }
        });

        PushLinkNavigationHelper.getInstance().handleNotificationCentreNavigation(getActivity(), notificationItem);
    }

    /**
     * Accepts a connection request by connecting to its creator; the row then shows Connected.
     */
    @Override
    public void connectWithNotificationItem(NotificationItem notificationItem) {
        // The contact is the notification's creator, with one relationship marked Connected, sent
        // under the key contact.
        Relationship relationship = new Relationship();
        relationship.UserId = notificationItem.CreatorUserId;
        relationship.Connected = true;
        Save contact = new Save();
        contact.KnownContactUserId = notificationItem.CreatorUserId;
        contact.Relationships = Collections.singletonList(relationship);
        Map<String, Object> jsonParams = new HashMap<>();
        jsonParams.put("contact", contact);

        userApiHelper.save(jsonParams).enqueue(new Callback<UserServiceResult>() {
            @Override
            public void onResponse(@NonNull Call<UserServiceResult> call, @NonNull Response<UserServiceResult> response) {
                if (!isAdded()) {
                    return;
                }
                UserServiceResult result = response.body();
                // Only an explicit SaveResult.Success counts; a missing body or SaveResult is
                // reported as a failure.
                if (result != null && result.SaveResult != null && result.SaveResult.Success) {
                    notificationItem.IsConnected = true;
                    // The whole list is redrawn so the row reflects the new IsConnected value.
                    adapter.notifyDataSetChanged();
                } else {
                    ToastHelper.makeToast(getActivity(), getString(R.string.notifications_connect_fails));
                }
            }

            @Override
            public void onFailure(@NonNull Call<UserServiceResult> call, @NonNull Throwable t) {
                // Without the isAdded check, getString would fail on a detached fragment.
                if (isAdded()) {
                    ToastHelper.handleGenericException(getActivity(), t, getString(R.string.notifications_connect_fails));
                }
            }
        });
    }
}
