/*
 * Hosts the agent's reblast list through AgentNewsfeedFragmentViewModel, which the layout is bound
 * to. Two subscriptions tie the view model to the fragment. Each refresh signal starts a
 * getUserReblasts call for the website id. Each detail intent is started for a result, so
 * returning from a post reloads the list. All subscriptions live in one CompositeDisposable, which
 * onDestroyView clears so that callbacks stop once the view is gone.
 */
package com.evneno.reblasts.View;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.evneno.reblasts.BR;
import com.evneno.reblasts.Model.POJO.AccountDetails;
import com.evneno.reblasts.R;
import com.evneno.reblasts.Util.ToastHelper;
import com.evneno.reblasts.ViewModel.MainScreen.NewsFeed.AgentNewsfeedFragmentViewModel;
import com.evneno.reblasts.databinding.FragmentAgentReblastsBinding;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Posts tab of the agent profile: the agent's public reblasts, refreshed by pull-to-refresh; the
 * posts scrolled past are tracked as viewed.
 */
public class AgentReblastFragment extends Fragment {
    private static final String ARG_ACCOUNT_DETAILS = "account details";
    private static final String ARG_WEBSITE_ID = "website id";
    /**
     * Request code matched in onActivityResult; results with any other code leave the list as it
     * is.
     */
    private static final int REBLAST_DETAIL = 10;

    /**
     * clear is used rather than dispose, so the same container can take new subscriptions if the
     * view is created again.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private AgentNewsfeedFragmentViewModel viewModel;

    public static AgentReblastFragment newInstance(AccountDetails accountDetails, int websiteId) {
        AgentReblastFragment fragment = new AgentReblastFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_ACCOUNT_DETAILS, accountDetails);
        args.putInt(ARG_WEBSITE_ID, websiteId);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentAgentReblastsBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_agent_reblasts, container, false);
        viewModel = new AgentNewsfeedFragmentViewModel((AppCompatActivity) getActivity());
        binding.setVariable(BR.agentReblastsVM, viewModel);
        // The posts scrolled into view are counted as viewed.
        viewModel.setupOnScrollListener(binding.getRoot().findViewById(R.id.recyclerView));
        // Without arguments the id falls back to 0, which is still passed to the view model.
        int websiteId = getArguments() != null ? getArguments().getInt(ARG_WEBSITE_ID) : 0;

        // The view model's refresh subject starts with true, so the first load runs at once.
        disposables.add(viewModel.loadReblastsObservable().subscribe(refresh ->
                disposables.add(viewModel.getUserReblasts(websiteId).subscribe(result -> {
                    // Only a response with Success false shows this toast; errors of the call
                    // itself reach the throwable handler below. The inner subscription goes into
                    // the same container, so each refresh adds one more disposable.
                    if (!result.SearchReblastResult.Success) {
                        ToastHelper.makeToast(getActivity(), getString(R.string.get_reblasts_fails));
                    }
                }, throwable -> ToastHelper.handleGenericException(getActivity(), throwable, getString(R.string.get_reblasts_fails))))));
        // Calling startActivityForResult on the fragment sends the result back to this fragment's
        // onActivityResult.
        disposables.add(viewModel.reblastDetailObservable().subscribe(intent -> startActivityForResult(intent, REBLAST_DETAIL)));
        return binding.getRoot();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Likes may have changed on the detail screen.
        if (requestCode == REBLAST_DETAIL) {
            // Runs for any result code, so leaving the detail screen without changes still reloads
            // the list.
            viewModel.reloadTheList();
        }
    }

    @Override
    public void onDestroyView() {
        disposables.clear();
        super.onDestroyView();
    }
}
