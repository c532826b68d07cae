/*
 * Builds the About tab from two serialized arguments, an AccountDetails and an
 * EnhancedAgentProfile, which newInstance puts into the Bundle and onCreateView reads back. Each
 * text row goes through showText, which sets the text and switches a matching ObservableInt on the
 * view model between VISIBLE and GONE. The layout is bound to that view model, so these values
 * decide which rows show. Link buttons go through setLink, which also installs the tap handler.
 * The social-links section is decided last, from the link visibilities just written, so it must
 * stay after the setLink calls.
 */
package com.evneno.reblasts.View;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableInt;
import androidx.fragment.app.Fragment;

import com.evneno.reblasts.BR;
import com.evneno.reblasts.MixPanel.MixPanelConstants;
import com.evneno.reblasts.MixPanel.MixPanelEventType;
import com.evneno.reblasts.MixPanel.MixPanelHelper;
import com.evneno.reblasts.Model.POJO.AccountDetails;
import com.evneno.reblasts.Model.POJO.EnhancedAgentProfile;
import com.evneno.reblasts.R;
import com.evneno.reblasts.Util.DateTimeHelper;
import com.evneno.reblasts.Util.UtilHelper;
import com.evneno.reblasts.ViewModel.MainScreen.NewsFeed.AgentAboutViewModel;
import com.evneno.reblasts.databinding.FragmentAboutAgentBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * About tab of the agent profile: contact details from the profile, and biography, experience and
 * social links from the enhanced profile (premium agents). Empty sections stay hidden.
 */
public class AgentAboutFragment extends Fragment {
    /**
     * Bundle keys shared by newInstance and onCreateView; changing one without the other makes
     * getSerializable return null.
     */
    private static final String ARG_ACCOUNT_DETAILS = "account details";
    private static final String ARG_ENHANCED_PROFILE = "enhanced profile";

    private FragmentAboutAgentBinding binding;
    private AgentAboutViewModel viewModel;

    /**
     * Either argument may be null: a null AccountDetails hides the contact rows, and a null
     * profile skips the profile rows altogether.
     */
    public static AgentAboutFragment newInstance(AccountDetails accountDetails, EnhancedAgentProfile enhancedAgentProfile) {
        AgentAboutFragment fragment = new AgentAboutFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_ACCOUNT_DETAILS, accountDetails);
        args.putSerializable(ARG_ENHANCED_PROFILE, enhancedAgentProfile);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_about_agent, container, false);
        // A new view model is made on each view creation; showText and setLink write its
        // ObservableInt fields, and the binding variable below lets the layout read them.
        viewModel = new AgentAboutViewModel(getActivity());
        binding.setVariable(BR.agentAboutVM, viewModel);

        // getArguments is taken as non-null, which holds when the fragment is created through
        // newInstance.
        AccountDetails accountDetails = (AccountDetails) getArguments().getSerializable(ARG_ACCOUNT_DETAILS);
        EnhancedAgentProfile profile = (EnhancedAgentProfile) getArguments().getSerializable(ARG_ENHANCED_PROFILE);

        if (accountDetails != null) {
            showText(binding.agentEmail, accountDetails.Email, viewModel.emailVisibility);
            showText(binding.mobileNumText, accountDetails.Phone, viewModel.numberVisibility);
            showText(binding.agentWeb, accountDetails.WebsiteUrl, viewModel.websiteVisibility);
            // OfficeDetails is optional; a null office gives null text, so both office rows are
            // hidden.
            showText(binding.agentAboutAddress, accountDetails.OfficeDetails != null ? accountDetails.OfficeDetails.formattedAddress() : null, viewModel.officeAddressVisibility);
            showText(binding.officeNumText, accountDetails.OfficeDetails != null ? accountDetails.OfficeDetails.Telephone : null, viewModel.officeNumberVisibility);
            // The network is null for the website button, so a tap opens the site without sending
            // a tracking event.
            setLink(binding.webBtn, accountDetails.WebsiteUrl, viewModel.webIconVisibility, null);
        } else {
            // Passing null clears each contact row and sets it to GONE.
            showText(binding.agentEmail, null, viewModel.emailVisibility);
            showText(binding.mobileNumText, null, viewModel.numberVisibility);
            showText(binding.agentWeb, null, viewModel.websiteVisibility);
            showText(binding.agentAboutAddress, null, viewModel.officeAddressVisibility);
            showText(binding.officeNumText, null, viewModel.officeNumberVisibility);
        }

        if (profile != null) {
            showText(binding.agentBio, profile.Biography, viewModel.bioVisibility);
            // StartedIn of 0 or less counts as unset: 0 gives null and hides the row, while 2008
            // shows "2008".
            showText(binding.agentStartedVal, profile.StartedIn > 0 ? String.valueOf(profile.StartedIn) : null, viewModel.startYearVisibility);
            // A null AreasOfExpertise leaves this list empty; TextUtils.join of an empty list
            // gives "", which showText also hides.
            List<String> areas = new ArrayList<>();
            if (profile.AreasOfExpertise != null) {
                for (EnhancedAgentProfile.AreasOfExpertise area : profile.AreasOfExpertise) {
                    areas.add(area.Name);
                }
            }
            showText(binding.areaExpVal, join(areas), viewModel.areaExpVisibility);
            // join returns null for a null list, so missing awards or credentials hide their rows;
            // a list of two names gives "A, B".
            showText(binding.awardsVal, join(profile.Awards), viewModel.awardsVisibility);
            showText(binding.credsVal, join(profile.Credentials), viewModel.credVisibility);
            showText(binding.langVal, profile.languagesFormatted(), viewModel.languageVisibility);
            showText(binding.licenceVal, profile.LicenseNumber, viewModel.licenceVisibility);
            // A date is formatted only when present; a null or empty date string hides the row and
            // never reaches the formatter.
            showText(binding.evnenoMemberVal, TextUtils.isEmpty(profile.CreationDate) ? null : DateTimeHelper.getFormattedTimeZonedSimpleDate(profile.CreationDate), viewModel.evnenoMemberVisibility);
            showText(binding.lastActiveVal, TextUtils.isEmpty(profile.LastActivityDate) ? null : DateTimeHelper.getFormattedTimeZonedSimpleDate(profile.LastActivityDate), viewModel.lastActiveVisibility);

            setLink(binding.fbBtn, profile.FacebookUrl, viewModel.fbVisibility, MixPanelConstants.PARAM_URL_FACEBOOK);
            setLink(binding.twitterBtn, profile.TwitterUrl, viewModel.twitterVisibility, MixPanelConstants.PARAM_URL_TWITTER);
            setLink(binding.linkedinBtn, profile.LinkedInUrl, viewModel.linkedinVisibility, MixPanelConstants.PARAM_URL_LINKEDIN);
            setLink(binding.instaBtn, profile.InstagramUrl, viewModel.instaVisibility, MixPanelConstants.PARAM_URL_INSTAGRAM);
            // Reads back the visibilities just set by the setLink calls, plus the website icon
            // from the contact block; when no account details were given, this method does not set
            // webIconVisibility, so it keeps the value the view model started with.
            boolean hasSocialLinks = viewModel.fbVisibility.get() == View.VISIBLE || viewModel.twitterVisibility.get() == View.VISIBLE
                    || viewModel.linkedinVisibility.get() == View.VISIBLE || viewModel.instaVisibility.get() == View.VISIBLE
                    || viewModel.webIconVisibility.get() == View.VISIBLE;
            // The section header shows when at least one link button is visible.
            viewModel.socialLinksVisibility.set(hasSocialLinks ? View.VISIBLE : View.GONE);
        }
        return binding.getRoot();
    }

    /**
     * null and "" both give GONE; any other text, even text that is only spaces, gives VISIBLE.
     */
    private void showText(TextView textView, String value, ObservableInt visibility) {
        textView.setText(value);
        visibility.set(TextUtils.isEmpty(value) ? View.GONE : View.VISIBLE);
    }

    /**
     * A link button shows only with a URL; a tap opens it in the browser. Social links are also
     * tracked as SocialMediaLinkIntent with their network name.
     */
    private void setLink(View button, String url, ObservableInt visibility, String network) {
        // Visibility is set before the early return, so an empty URL always hides the button and
        // no listener is attached to it.
        visibility.set(TextUtils.isEmpty(url) ? View.GONE : View.VISIBLE);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        button.setOnClickListener(view -> {
            if (network != null) {
                MixPanelEventType eventType = MixPanelEventType.SocialMediaLinkIntent;
                // The network name is attached to the event as its url parameter.
                eventType.addExtraProperty(MixPanelConstants.PARAM_URL, network);
                MixPanelHelper.getInstance(getActivity()).trackEvent(eventType, null);
            }
            String link = url.startsWith("http") ? url : "http://" + url;
            UtilHelper.openWebBrowser(getActivity(), link);
        });
    }

    /**
     * Returns null rather than an empty string for a null list; showText hides both cases.
     */
    private String join(List<String> values) {
        return values == null ? null : TextUtils.join(", ", values);
    }
}
