/*
 * Renders one tour page. The page index stored by newInstance selects the title and the text from
 * two string arrays, and index 0 switches the colours and the logo. The index must be lower than
 * the length of both arrays, or the lookups throw ArrayIndexOutOfBoundsException.
 */
package com.evneno.reblasts.View;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.evneno.reblasts.R;

/**
 * One page of the introduction tour: a title and a text from the tour's string arrays. The first
 * page is the coloured welcome page with the logo and white text; the others are white.
 */
public class ScreenSlideFragmentIntroTourFragment extends Fragment {
    private static final String ARG_PAGE = "page";

    public static ScreenSlideFragmentIntroTourFragment newInstance(int page) {
        ScreenSlideFragmentIntroTourFragment fragment = new ScreenSlideFragmentIntroTourFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, page);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_intro_tour_page, container, false);
        // requireArguments throws if the fragment was created without newInstance.
        int page = requireArguments().getInt(ARG_PAGE);
        TextView title = view.findViewById(R.id.intro_page_title);
        TextView text = view.findViewById(R.id.intro_page_text);
        ImageView logo = view.findViewById(R.id.intro_page_logo);
        title.setText(getResources().getStringArray(R.array.intro_tour_titles)[page]);
        text.setText(getResources().getStringArray(R.array.intro_tour_texts)[page]);

        // Page 0 gets the primary background, white text and the logo; page 2, for example, gets a
        // white background, black text and no logo.
        boolean welcomePage = page == 0;
        int textColor = ContextCompat.getColor(requireContext(), welcomePage ? R.color.colorWhite : R.color.colorBlack);
        view.setBackgroundColor(ContextCompat.getColor(requireContext(), welcomePage ? R.color.colorPrimary : R.color.colorWhite));
        title.setTextColor(textColor);
        text.setTextColor(textColor);
        logo.setVisibility(welcomePage ? View.VISIBLE : View.GONE);
        return view;
    }
}
