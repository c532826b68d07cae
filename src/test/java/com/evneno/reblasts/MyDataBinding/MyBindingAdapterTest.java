/*
 * Checks the data-binding helpers in MyBindingAdapter end to end inside a Robolectric activity
 * whose only view is a vertical RecyclerView. The test calls the static binding methods in the
 * same order generated bindings would, reads back the bound rows, clicks one, and then grows the
 * observable list to see the adapter follow it. Every row is a GroupSelectionButtonViewModel, and
 * its group name ends up as the text of the button with id groupSelectionButton.
 */
package com.evneno.reblasts.MyDataBinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableArrayList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evneno.reblasts.BR;
import com.evneno.reblasts.Model.POJO.Group;
import com.evneno.reblasts.R;
import com.evneno.reblasts.ViewModel.MainScreen.NewsFeed.GroupSelectionButtonViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyBindingAdapterTest {

    /**
     * Minimal host activity. The AppCompat theme is set before super.onCreate so AppCompat views
     * can inflate. The RecyclerView gets a LinearLayoutManager so rows are actually laid out and
     * their view holders can be found by position.
     */
    public static class HostActivity extends AppCompatActivity {
        RecyclerView list;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
            super.onCreate(savedInstanceState);
            list = new RecyclerView(this);
            list.setLayoutManager(new LinearLayoutManager(this));
            setContentView(list);
        }
    }

    /**
     * Builds one row model around a fresh Group that carries only the given name.
     */
    private GroupSelectionButtonViewModel row(AppCompatActivity activity, String name) {
        Group group = new Group();
        group.GroupName = name;
        return new GroupSelectionButtonViewModel(activity, group);
    }

    @Test
    public void itemsBindBetweenHeaderAndFooterAndClicksReportTheItemIndex() {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        RecyclerView list = activity.list;
        ObservableArrayList<BaseObservable> items = new ObservableArrayList<>();
        items.add(row(activity, "Local"));
        items.add(row(activity, " Firm "));
        List<Integer> clicked = new ArrayList<>();
        // One binder object serves as both header and footer binder; it binds its model to the
        // headerGroupButtonVM variable of header_group_selection.
        ItemBinder<BaseObservable> header = new ItemBinderBase<>(BR.headerGroupButtonVM, R.layout.header_group_selection);

        // the order the generated bindings use: items first, then the binders
        MyBindingAdapter.setItems(list, items);
        MyBindingAdapter.setAdapterWithCommand(list, new ItemBinderBase<>(BR.groupButtonVM, R.layout.cell_group_selection),
                new ReplyCommand<>(clicked::add, R.id.groupSelectionButton));
        // This call wraps the items between the "Top" header model and the "Bottom" footer model,
        // so adapter positions run header, items, footer.
        MyBindingAdapter.setAdapterWithHeaderFooter(list, new ItemBinderBase<>(BR.groupButtonVM, R.layout.cell_group_selection),
                header, row(activity, "Top"), header, row(activity, "Bottom"));
        // Runs the posted main-looper work so the RecyclerView lays out its rows before they are
        // looked up.
        shadowOf(getMainLooper()).idle();

        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("Top", text(list, 0));
        assertEquals("Local", text(list, 1));
        // The name " Firm " is shown without its surrounding spaces.
        assertEquals("Firm", text(list, 2));
        assertEquals("Bottom", text(list, 3));

        // Adapter position 2 is the second item. The command receives the index in the item list,
        // which is 2 minus the one header, so 1.
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.groupSelectionButton).performClick();
        assertEquals(1, clicked.size());
        assertEquals(1, (int) clicked.get(0));

        // a change of the observable list reaches the adapter
        items.add(row(activity, "Referral"));
        shadowOf(getMainLooper()).idle();
        assertEquals(5, list.getAdapter().getItemCount());
        // The new item is appended to the items, so it takes adapter position 3 and pushes
        // "Bottom" to position 4.
        assertEquals("Referral", text(list, 3));
        assertTrue(list.getAdapter() instanceof MyBindingAdapter);
    }

    /**
     * Reads the button text of the row at an adapter position. The row must already be laid out,
     * because findViewHolderForAdapterPosition gives null for a row that is not.
     */
    private String text(RecyclerView list, int position) {
        TextView button = list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.groupSelectionButton);
        return button.getText().toString();
    }
}
