package com.evneno.reblasts.View;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evneno.reblasts.Adapters.OptionsAdapter;
import com.evneno.reblasts.Model.POJO.OptionItem;
import com.evneno.reblasts.R;

import java.util.ArrayList;

/**
 * Lists options under an optional header image, with a search box that narrows them as the user
 * types. The tapped option goes to the host as the fragment result OPTION_SELECTED (the
 * OptionItem under the same key), and the fragment removes itself.
 */
public class OptionSelectionFragment extends Fragment {

    public static final String OPTION_SELECTED = "option_selected";
    private static final String OPTIONS = "options";
    private static final String IMAGE_ID = "image_id";

    /**
     * @param imageId drawable of the header row, or -1 for none
     */
    public static OptionSelectionFragment newInstance(ArrayList<OptionItem> options, int imageId) {
        OptionSelectionFragment fragment = new OptionSelectionFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(OPTIONS, options);
        args.putInt(IMAGE_ID, imageId);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_option_selection, container, false);
        ArrayList<OptionItem> options = getArguments().getParcelableArrayList(OPTIONS);
        OptionsAdapter adapter = new OptionsAdapter(options, getContext(), getArguments().getInt(IMAGE_ID));
        // The adapter looks the tapped option up itself, so a filtered list still gives the right one.
        adapter.setAdditionalClickListener((v, position) -> {
            OptionItem option = adapter.itemAtIndex(position);
            Bundle result = new Bundle();
            result.putParcelable(OPTION_SELECTED, option);
            getParentFragmentManager().setFragmentResult(OPTION_SELECTED, result);
            getParentFragmentManager().beginTransaction().remove(this).commit();
        });

        RecyclerView recyclerView = view.findViewById(R.id.options_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        SearchView searchView = view.findViewById(R.id.search_view);
        searchView.setOnQueryTextListener(new OptionSelectionSearchListener(this, adapter));
        return view;
    }
}
