/*
 * Shows a titled, searchable list of strings as a child fragment and reports picks to its parent.
 * newInstance packs every setting into the arguments Bundle. onCreateView reads them back, builds
 * GeneralPickerAdapter with this fragment as delegate, and attaches the swipe and query listeners,
 * which are also given this fragment. Taps come back through generalCellTapped, which updates the
 * selection and calls the parent, and dismiss removes the fragment and calls the parent again. The
 * selectedItems list read from the arguments is the one handed to the adapter and to the callback.
 */
package com.evneno.reblasts.View;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evneno.reblasts.R;

import java.util.ArrayList;

/**
 * A searchable list of strings shown inside its parent fragment, which must implement
 * GeneralPickerCallback. In single selection a tap hands the item to the parent and closes the
 * picker; in multi selection a tap toggles the item and the picker stays until it is swiped away
 * to the right.
 */
public class GeneralPickerFragment extends Fragment implements GeneralPickerViewHolder.GeneralPickerDelegate {

    /**
     * Keys of the arguments Bundle, written by newInstance and read in onCreateView and
     * generalCellTapped.
     */
    private static final String TYPE = "type";
    private static final String TITLE = "title";
    private static final String ITEMS = "items";
    private static final String DISABLED_ITEMS = "disabled_items";
    private static final String SELECTED_ITEMS = "selected_items";
    private static final String MULTI_SELECTION = "multi_selection";

    public interface GeneralPickerCallback {
        /**
         * @param type          the type the picker was opened with
         * @param selectedItems every item selected now
         */
        void generalPickerItemsSelected(String type, ArrayList<String> selectedItems);

        void generalPickerDismissed();
    }

    GeneralPickerAdapter generalPickerAdapter;
    /**
     * Set in onCreateView from the arguments; generalCellTapped and the adapter both work on this
     * list.
     */
    private ArrayList<String> selectedItems;
    private boolean multiSelectionEnabled;

    /**
     * selectedItems must not be null, because generalCellTapped calls contains or clear on it.
     */
    public static GeneralPickerFragment newInstance(String type, String title, ArrayList<String> items, ArrayList<String> disabledItems, ArrayList<String> selectedItems, boolean multiSelectionEnabled) {
        GeneralPickerFragment fragment = new GeneralPickerFragment();
        Bundle args = new Bundle();
        args.putString(TYPE, type);
        args.putString(TITLE, title);
        args.putStringArrayList(ITEMS, items);
        args.putStringArrayList(DISABLED_ITEMS, disabledItems);
        args.putStringArrayList(SELECTED_ITEMS, selectedItems);
        args.putBoolean(MULTI_SELECTION, multiSelectionEnabled);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_general_picker, container, false);
        ((TextView) view.findViewById(R.id.general_picker_title)).setText(getArguments().getString(TITLE));
        view.findViewById(R.id.general_picker_back_button).setOnClickListener(v -> dismiss());

        selectedItems = getArguments().getStringArrayList(SELECTED_ITEMS);
        multiSelectionEnabled = getArguments().getBoolean(MULTI_SELECTION);
        generalPickerAdapter = new GeneralPickerAdapter(this, getArguments().getStringArrayList(ITEMS),
                getArguments().getStringArrayList(DISABLED_ITEMS), selectedItems, multiSelectionEnabled);

        RecyclerView recyclerView = view.findViewById(R.id.general_picker_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(generalPickerAdapter);
        recyclerView.setOnTouchListener(new GeneralPickerSwipeListener(this, getContext()));

        SearchView searchView = view.findViewById(R.id.general_picker_search_view);
        searchView.setOnQueryTextListener(new GeneralPickerQueryListener(this));
        return view;
    }

    @Override
    public void generalCellTapped(String item) {
        // The parent must implement GeneralPickerCallback; otherwise this cast throws
        // ClassCastException on the first tap.
        GeneralPickerCallback callback = (GeneralPickerCallback) getParentFragment();
        String type = getArguments().getString(TYPE);
        if (multiSelectionEnabled) {
            // The membership test decides the toggle: a selected item is handed to
            // removeSelectedItem and any other to addSelectedItem, and the parent then gets the
            // list as a whole.
            if (selectedItems.contains(item)) {
                generalPickerAdapter.removeSelectedItem(item);
            } else {
                generalPickerAdapter.addSelectedItem(item);
            }
            callback.generalPickerItemsSelected(type, selectedItems);
        } else {
            // Single selection keeps exactly one entry: tapping "B" while ["A"] is selected leaves
            // ["B"] before the parent is called.
            selectedItems.clear();
            selectedItems.add(item);
            callback.generalPickerItemsSelected(type, selectedItems);
            dismiss();
        }
    }

    /**
     * Removes the picker from its parent and tells the parent it is gone.
     */
    public void dismiss() {
        // The back button and a single-selection tap both end here, so the parent hears
        // generalPickerDismissed after each of them.
        GeneralPickerCallback callback = (GeneralPickerCallback) getParentFragment();
        // The slide animation is used only as the exit animation; the enter slot is 0, which means
        // no animation.
        getParentFragmentManager().beginTransaction()
                .setCustomAnimations(0, R.anim.slide_out_to_right_submenu)
                .remove(this)
                .commit();
        callback.generalPickerDismissed();
    }
}
