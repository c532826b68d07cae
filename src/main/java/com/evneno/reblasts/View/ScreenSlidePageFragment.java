/*
 * Builds one onboarding page from two string arrays indexed by the page number. On the last page
 * it shows the email switch and a finish label. Taps go to the listener given to newInstance:
 * continue with the page index, finish with the switch state, and close with the page index. The
 * listener is kept in a field, not in the arguments.
 */
package com.evneno.reblasts.View;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.evneno.reblasts.EventListeners.FragmentButtonClickListener;
import com.evneno.reblasts.R;

/**
 * One page of the onboarding tour. Page 0 (push notifications) continues to the next page; the
 * last page (emails) finishes with the state of its email switch. Both pages can be closed.
 */
public class ScreenSlidePageFragment extends Fragment {
    private static final String ARG_PAGE = "page";

    /**
     * When it is null, both buttons do nothing.
     */
    private FragmentButtonClickListener buttonClickListener;

    public static ScreenSlidePageFragment newInstance(int page, FragmentButtonClickListener buttonClickListener) {
        ScreenSlidePageFragment fragment = new ScreenSlidePageFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, page);
        fragment.setArguments(args);
        fragment.buttonClickListener = buttonClickListener;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_onboarding_page, container, false);
        int page = requireArguments().getInt(ARG_PAGE);
        // If NUM_PAGES were 2, page 0 would continue and page 1 would finish; every page before
        // the last continues.
        boolean lastPage = page == OnBoardingTourActivity.NUM_PAGES - 1;

        ((TextView) view.findViewById(R.id.onboarding_title)).setText(getResources().getStringArray(R.array.onboarding_titles)[page]);
        ((TextView) view.findViewById(R.id.onboarding_text)).setText(getResources().getStringArray(R.array.onboarding_texts)[page]);
        SwitchCompat emailSwitch = view.findViewById(R.id.onboarding_email_switch);
        emailSwitch.setVisibility(lastPage ? View.VISIBLE : View.GONE);

        Button actionButton = view.findViewById(R.id.onboarding_action_button);
        actionButton.setText(lastPage ? R.string.onboarding_finish : R.string.onboarding_continue);
        // A single button does both jobs, and lastPage decides which callback it calls.
        actionButton.setOnClickListener(v -> {
            if (buttonClickListener == null) {
                return;
            }
            if (lastPage) {
                buttonClickListener.finishClick(v, emailSwitch.isChecked());
            } else {
                buttonClickListener.continueClick(v, page);
            }
        });
        // Close is wired on every page and reports which page it was on.
        view.findViewById(R.id.onboarding_close_button).setOnClickListener(v -> {
            if (buttonClickListener != null) {
                buttonClickListener.closeClick(v, page);
            }
        });
        return view;
    }
}
