/*
 * Connects layouts to a RecyclerView through binding attributes. Each static setter first calls
 * getAdapter, which installs a MyBindingAdapter on the view the first time and reuses it
 * afterwards, so items, binders and header arrive in any order on one shared instance. Adapter
 * positions run: an optional header, then the items, then an optional footer. List callbacks shift
 * their positions by the header count, and each view type is a layout id. The remaining static
 * adapters wire images, HTML links, text watching, pull-to-refresh and keyboard hiding.
 */
package com.evneno.reblasts.MyDataBinding;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.BaseObservable;
import androidx.databinding.BindingAdapter;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ListenerUtil;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.evneno.reblasts.R;

/**
 * RecyclerView adapter that shows each item of an ObservableList with the layout its ItemBinder
 * names, optionally below a header item and above a footer item, and the static binding adapters
 * the layouts use.
 */
public class MyBindingAdapter<T> extends RecyclerView.Adapter<MyBindingAdapter.BindingViewHolder> {

    /**
     * The list this adapter observes; onListChangedCallback is registered on it.
     */
    private ObservableList<T> items;
    private ItemBinder<T> itemBinder;
    private ReplyCommand<Integer> clickHandler;
    private ItemBinder<BaseObservable> headerBinder;
    private BaseObservable header;
    private ItemBinder<BaseObservable> footerBinder;
    private BaseObservable footer;
    /**
     * Cached from the first parent's context.
     */
    private LayoutInflater inflater;

    /**
     * Moves list positions into adapter positions by adding the header offset. For example, with a
     * header, an insert at list index 0 becomes adapter position 1. Moves fall back to a full
     * refresh.
     */
    private final ObservableList.OnListChangedCallback<ObservableList<T>> onListChangedCallback = new ObservableList.OnListChangedCallback<ObservableList<T>>() {
        @Override
        public void onChanged(ObservableList<T> sender) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(ObservableList<T> sender, int positionStart, int itemCount) {
            notifyItemRangeChanged(positionStart + headerCount(), itemCount);
        }

        @Override
        public void onItemRangeInserted(ObservableList<T> sender, int positionStart, int itemCount) {
            notifyItemRangeInserted(positionStart + headerCount(), itemCount);
        }

        @Override
        public void onItemRangeMoved(ObservableList<T> sender, int fromPosition, int toPosition, int itemCount) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeRemoved(ObservableList<T> sender, int positionStart, int itemCount) {
            notifyItemRangeRemoved(positionStart + headerCount(), itemCount);
        }
    };

    /**
     * The identity check avoids registering twice. The old list is unregistered so its changes
     * stop reaching this adapter, and null clears the items.
     */
    public void setItems(ObservableList<T> items) {
        if (this.items == items) {
            return;
        }
        if (this.items != null) {
            this.items.removeOnListChangedCallback(onListChangedCallback);
        }
        this.items = items;
        if (items != null) {
            items.addOnListChangedCallback(onListChangedCallback);
        }
        notifyDataSetChanged();
    }

    /**
     * While the binder is null, itemCount reports 0 even when items are set.
     */
    public void setItemBinder(ItemBinder<T> itemBinder) {
        this.itemBinder = itemBinder;
        notifyDataSetChanged();
    }

    public void setClickHandler(ReplyCommand<Integer> clickHandler) {
        this.clickHandler = clickHandler;
    }

    /**
     * The header or footer is shown only when both its binder and its object are non-null.
     */
    public void setHeaderFooter(ItemBinder<BaseObservable> headerBinder, BaseObservable header, ItemBinder<BaseObservable> footerBinder, BaseObservable footer) {
        this.headerBinder = headerBinder;
        this.header = header;
        this.footerBinder = footerBinder;
        this.footer = footer;
        notifyDataSetChanged();
    }

    private int headerCount() {
        return header != null && headerBinder != null ? 1 : 0;
    }

    private int footerCount() {
        return footer != null && footerBinder != null ? 1 : 0;
    }

    /**
     * Items stay hidden until both the list and the binder are set.
     */
    private int itemCount() {
        return items == null || itemBinder == null ? 0 : items.size();
    }

    private boolean isHeader(int position) {
        return position < headerCount();
    }

    /**
     * With a header and 3 items: position 0 is the header, 1 to 3 are items, and 4 is the footer,
     * because 4 >= 1 + 3.
     */
    private boolean isFooter(int position) {
        return position >= headerCount() + itemCount();
    }

    @Override
    public int getItemCount() {
        return headerCount() + itemCount() + footerCount();
    }

    // The view type is the layout id, so onCreateViewHolder can inflate it directly.
    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) {
            return headerBinder.getLayoutRes(header);
        }
        if (isFooter(position)) {
            return footerBinder.getLayoutRes(footer);
        }
        // For example, with a header, position 2 maps to items.get(1).
        return itemBinder.getLayoutRes(items.get(position - headerCount()));
    }

    @NonNull
    @Override
    public BindingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int layoutId) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        // The view type is passed as layoutId, so the matching layout is inflated. attachToParent
        // is false because RecyclerView attaches the row itself.
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutId, parent, false);
        return new BindingViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder holder, int position) {
        if (isHeader(position)) {
            // Header and footer rows get no click listener.
            holder.binding.setVariable(headerBinder.getBindingVariable(header), header);
        } else if (isFooter(position)) {
            holder.binding.setVariable(footerBinder.getBindingVariable(footer), footer);
        } else {
            final T item = items.get(position - headerCount());
            holder.binding.setVariable(itemBinder.getBindingVariable(item), item);
            if (clickHandler != null) {
                View root = holder.binding.getRoot();
                // A view id of 0 means the whole row. If the layout has no view with that id, no
                // listener is set.
                View clickView = clickHandler.getViewId() != 0 ? root.findViewById(clickHandler.getViewId()) : root;
                if (clickView != null) {
                    // The command gets the index in items, whatever header sits above it.
                    clickView.setOnClickListener(v -> {
                        // The position is read at click time, not captured at bind time, so moves
                        // are respected. NO_POSITION means the row was removed.
                        int adapterPosition = holder.getAdapterPosition();
                        if (adapterPosition != RecyclerView.NO_POSITION) {
                            clickHandler.execute(adapterPosition - headerCount());
                        }
                    });
                }
            }
        }
        // Binds now, so the row shows this item's data before it is measured.
        holder.binding.executePendingBindings();
    }

    public static class BindingViewHolder extends RecyclerView.ViewHolder {
        final ViewDataBinding binding;

        BindingViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    // One adapter per RecyclerView: items, binders and command may arrive in any order.
    @SuppressWarnings("unchecked")
    private static <T> MyBindingAdapter<T> getAdapter(RecyclerView recyclerView) {
        // Reuses the adapter that an earlier attribute call installed.
        if (recyclerView.getAdapter() instanceof MyBindingAdapter) {
            return (MyBindingAdapter<T>) recyclerView.getAdapter();
        }
        MyBindingAdapter<T> adapter = new MyBindingAdapter<>();
        recyclerView.setAdapter(adapter);
        return adapter;
    }

    @BindingAdapter("items")
    public static <T> void setItems(RecyclerView recyclerView, ObservableList<T> items) {
        MyBindingAdapter.<T>getAdapter(recyclerView).setItems(items);
    }

    @BindingAdapter(value = {"itemView", "onItemClickCommand"}, requireAll = false)
    public static <T> void setAdapterWithCommand(RecyclerView recyclerView, ItemBinder<T> itemBinder, ReplyCommand<Integer> onItemClickCommand) {
        MyBindingAdapter<T> adapter = getAdapter(recyclerView);
        adapter.setClickHandler(onItemClickCommand);
        // setItemBinder triggers a full refresh.
        adapter.setItemBinder(itemBinder);
    }

    @BindingAdapter(value = {"itemView", "headerView", "header", "footerView", "footer"}, requireAll = false)
    public static <T> void setAdapterWithHeaderFooter(RecyclerView recyclerView, ItemBinder<T> itemBinder, ItemBinder<BaseObservable> headerBinder, BaseObservable header, ItemBinder<BaseObservable> footerBinder, BaseObservable footer) {
        MyBindingAdapter<T> adapter = getAdapter(recyclerView);
        adapter.setItemBinder(itemBinder);
        adapter.setHeaderFooter(headerBinder, header, footerBinder, footer);
    }

    @BindingAdapter("snapEnable")
    public static void setSnapEnable(RecyclerView recyclerView, boolean snapEnable) {
        // Attaching is skipped when any fling listener already exists, because SnapHelper throws
        // if one is set. Disabling detaches only a SnapHelper.
        if (snapEnable && recyclerView.getOnFlingListener() == null) {
            new PagerSnapHelper().attachToRecyclerView(recyclerView);
        } else if (!snapEnable && recyclerView.getOnFlingListener() instanceof SnapHelper) {
            ((SnapHelper) recyclerView.getOnFlingListener()).attachToRecyclerView(null);
        }
    }

    @BindingAdapter("selectedPosition")
    public static void setSelectedPosition(RecyclerView recyclerView, int selectedPosition) {
        // Jumps to the position without animation.
        recyclerView.scrollToPosition(selectedPosition);
    }

    /**
     * While enabled, starting to drag the list hides the soft keyboard and runs keyboardHidden.
     */
    @BindingAdapter(value = {"enableHideKeyboard", "keyboardHidden"}, requireAll = false)
    public static void hideKeyboard(RecyclerView recyclerView, boolean enableHideKeyboard, ReplyCommand keyboardHidden) {
        // When disabled, the listener is null, so the old one is removed and none is added.
        RecyclerView.OnScrollListener listener = !enableHideKeyboard ? null : new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView view, int newState) {
                // Fires when a drag starts, not while the list settles after a fling.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    if (keyboardHidden != null) {
                        keyboardHidden.execute();
                    }
                }
            }
        };
        // trackListener stores the new listener on the view and returns the previous one, so
        // rebinding replaces the listener instead of stacking it.
        RecyclerView.OnScrollListener oldListener = ListenerUtil.trackListener(recyclerView, listener, R.id.hideKeyboardScrollListener);
        if (oldListener != null) {
            recyclerView.removeOnScrollListener(oldListener);
        }
        if (listener != null) {
            recyclerView.addOnScrollListener(listener);
        }
    }

    @BindingAdapter(value = {"imageUrl", "placeHolder"}, requireAll = false)
    public static void loadImage(ImageView imageView, String url, Drawable placeHolder) {
        // A null placeholder shows nothing while the image loads.
        Glide.with(imageView.getContext()).load(url).apply(new RequestOptions().placeholder(placeHolder)).into(imageView);
    }

    @BindingAdapter("bitmap")
    public static void setBitmap(ImageView imageView, Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }

    /**
     * Sizes the image in its ConstraintLayout to a "width:height" ratio such as "16:9".
     */
    @BindingAdapter("aspectRatio")
    public static void setAspectRatio(ImageView imageView, String ratio) {
        if (imageView.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) imageView.getLayoutParams();
            // The ratio string is passed through unchecked. Views inside other layouts are left
            // unchanged.
            params.dimensionRatio = ratio;
            // Setting the params again requests a new layout.
            imageView.setLayoutParams(params);
        }
    }

    /**
     * Shows HTML text. With a command, each link runs it with the link's URL (a mention's URL ends
     * in the agent's domain) instead of opening the URL.
     */
    @BindingAdapter(value = {"htmlText", "linkCommand"}, requireAll = false)
    public static void setHtmlText(TextView textView, String html, ReplyCommand<String> linkCommand) {
        // Null clears the text and leaves the movement method unchanged.
        if (html == null) {
            textView.setText(null);
            return;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(Html.fromHtml(html));
        if (linkCommand != null) {
            // Each URLSpan is replaced by a ClickableSpan over the same range with the same flags,
            // capturing its URL.
            for (URLSpan span : builder.getSpans(0, builder.length(), URLSpan.class)) {
                int start = builder.getSpanStart(span);
                int end = builder.getSpanEnd(span);
                int flags = builder.getSpanFlags(span);
                final String url = span.getURL();
                builder.removeSpan(span);
                builder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        linkCommand.execute(url);
                    }
                }, start, end, flags);
            }
            // Without LinkMovementMethod, taps never reach the ClickableSpan.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        textView.setText(builder);
    }

    /**
     * After each edit, enableCommand gets whether the text holds more than blanks and
     * textCountCommand the number of characters.
     */
    @BindingAdapter(value = {"enableCommand", "textCountCommand"}, requireAll = false)
    public static void setTextWatcher(EditText editText, ReplyCommand<Boolean> enableCommand, ReplyCommand<Integer> textCountCommand) {
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (enableCommand != null) {
                    // For example, "  " gives false and "a " gives true, while the count for "a "
                    // is 2.
                    enableCommand.execute(s.toString().trim().length() > 0);
                }
                if (textCountCommand != null) {
                    textCountCommand.execute(s.length());
                }
            }
        };
        // Same replacement pattern as the scroll listener, so each rebinding leaves one watcher.
        TextWatcher oldWatcher = ListenerUtil.trackListener(editText, watcher, R.id.commandTextWatcher);
        if (oldWatcher != null) {
            editText.removeTextChangedListener(oldWatcher);
        }
        editText.addTextChangedListener(watcher);
    }

    @BindingAdapter("refreshing")
    public static void setRefreshing(SwipeRefreshLayout swipeRefreshLayout, boolean refreshing) {
        swipeRefreshLayout.setRefreshing(refreshing);
    }

    @BindingAdapter("onRefreshCommand")
    public static void pullToRefresh(SwipeRefreshLayout swipeRefreshLayout, ReplyCommand onRefreshCommand) {
        // The listener is replaced on every binding. With a null command, a pull still shows the
        // spinner but runs nothing, and the spinner stays until "refreshing" sets it false.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            if (onRefreshCommand != null) {
                onRefreshCommand.execute();
            }
        });
    }
}
