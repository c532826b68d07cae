/*
 * Builds the rows of a shared file's detail screen from one Reblast: position 0 is the header,
 * position 1 the comments count, and each later position one comment. The header reads its
 * attachment from the activity on every bind, so setting selectedLanguageAttachment and calling
 * notifyItemChanged(0) is how a language tap redraws it. Clicks on the thumbnail, the download
 * button and each tag go out through the ShareFileDetailsClickListeners given to the constructor.
 */
package com.evneno.reblasts.Adapters;

import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evneno.reblasts.AppConstants.Constants;
import com.evneno.reblasts.EventListeners.ShareFileDetailsClickListeners;
import com.evneno.reblasts.Model.POJO.LanguageAttachment;
import com.evneno.reblasts.Model.POJO.Reblast;
import com.evneno.reblasts.R;
import com.evneno.reblasts.Util.DateTimeHelper;
import com.evneno.reblasts.View.ShareFileDetailActivity;
import com.evneno.reblasts.ViewModel.MainScreen.NewsFeed.CommentViewModel;
import com.evneno.reblasts.databinding.CellCommentBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Rows of a shared file's detail: the file header (position 0), the comments title (position 1)
 * and the comments. The header shows the activity's selectedLanguageAttachment, which a tap on a
 * language changes; the thumbnail and the download button start the download, a tag returns it.
 */
public class ShareFileDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types returned by getItemViewType; HEADER_ROWS counts the two fixed rows before the
     * first comment and is subtracted to index reblast.Comments.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_COMMENTS_TITLE = 1;
    private static final int TYPE_COMMENT = 2;
    private static final int HEADER_ROWS = 2;

    private ShareFileDetailActivity activity;
    private Reblast reblast;
    private ShareFileDetailsClickListeners clickListeners;
    /**
     * The languages as ShareFileDetailLanguageSelectionAdapter lists them (only those with a
     * file), so its positions index this list.
     */
    private List<LanguageAttachment> languages = new ArrayList<>();

    public ShareFileDetailsAdapter(ShareFileDetailActivity activity, Reblast reblast, ShareFileDetailsClickListeners clickListeners) {
        this.activity = activity;
        this.reblast = reblast;
        this.clickListeners = clickListeners;
        // Only attachments with a FileName are kept, in their original order; a null list leaves
        // languages empty, which hides the language row.
        if (reblast.AttachmentLanguageList != null) {
            for (LanguageAttachment attachment : reblast.AttachmentLanguageList) {
                if (attachment.FileName != null) {
                    languages.add(attachment);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Two fixed rows plus one per comment: with 3 comments this is 5, and null Comments still
        // gives the header and title rows.
        return HEADER_ROWS + (reblast.Comments == null ? 0 : reblast.Comments.size());
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        }
        // Every position from 2 on is a comment; with no comments the count stops at 2, so this
        // branch is not reached.
        return position == 1 ? TYPE_COMMENTS_TITLE : TYPE_COMMENT;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        if (viewType == TYPE_HEADER) {
            return new HeaderViewHolder(inflater.inflate(R.layout.cell_share_file_detail_header, parent, false));
        } else if (viewType == TYPE_COMMENTS_TITLE) {
            return new CommentsTitleViewHolder(inflater.inflate(R.layout.cell_share_file_detail_comments_title, parent, false));
        }
        // Comment rows use data binding; the other two types look up their views in their holders.
        return new CommentViewHolder(CellCommentBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatches by holder class, which matches the view type getItemViewType gave for this
        // position.
        if (holder instanceof HeaderViewHolder) {
            bindHeader((HeaderViewHolder) holder);
        } else if (holder instanceof CommentsTitleViewHolder) {
            ((CommentsTitleViewHolder) holder).title.setText(activity.getString(R.string.share_file_comments_title, getItemCount() - HEADER_ROWS));
        } else {
            CellCommentBinding binding = ((CommentViewHolder) holder).binding;
            // Position 2 maps to comment 0, position 3 to comment 1, and so on; a new view model
            // is made for each bind.
            binding.setCommentVM(new CommentViewModel(activity, reblast.Comments.get(position - HEADER_ROWS)));
            // Applies the bound values now instead of on the next frame, so a recycled row does
            // not briefly show its previous comment.
            binding.executePendingBindings();
        }
    }

    private void bindHeader(HeaderViewHolder holder) {
        // A chosen language wins over the reblast's current attachment; when both are null, title
        // and description fall back to the reblast's own Title and Message.
        LanguageAttachment attachment = activity.selectedLanguageAttachment != null ? activity.selectedLanguageAttachment : reblast.CurrentLanguageAttachment;

        holder.title.setText(attachment != null ? attachment.Title : reblast.Title);
        holder.owner.setText(reblast.FirstName + " " + reblast.LastName + " - " + DateTimeHelper.getSimplifiedPrettyTime(reblast.getCreatedOn()));
        String description = attachment != null ? attachment.Description : reblast.Message;
        // The description is HTML; a null one becomes empty text so a reused view does not keep
        // the previous header's text.
        holder.description.setText(description != null ? Html.fromHtml(description) : "");

        // One thumbnail, the file's preview (a placeholder when it has none).
        List<HashMap<String, String>> thumbnails = new ArrayList<>();
        HashMap<String, String> thumbnail = new HashMap<>();
        thumbnail.put(Constants.VIDEO_THUMBNAIL, attachment != null ? attachment.ThumbnailImageUrl : null);
        thumbnails.add(thumbnail);
        // The click ignores the position, since there is only one thumbnail.
        holder.thumbnails.setAdapter(new ShareFileDetailThumbnailAdapter(activity, thumbnails, (view, position) -> clickListeners.thubnailClick(view)));

        // The language row appears only when there is a choice.
        boolean hasLanguageChoice = languages.size() > 1;
        holder.languagesTitle.setVisibility(hasLanguageChoice ? View.VISIBLE : View.GONE);
        holder.languages.setVisibility(hasLanguageChoice ? View.VISIBLE : View.GONE);
        if (hasLanguageChoice) {
            // A new language adapter is built on every header bind; a tap stores the picked
            // attachment on the activity and rebinds only row 0, which runs bindHeader again.
            holder.languages.setAdapter(new ShareFileDetailLanguageSelectionAdapter(activity, reblast.AttachmentLanguageList, (view, position) -> {
                activity.selectedLanguageAttachment = languages.get(position);
                notifyItemChanged(0);
            }));
        }

        holder.downloadButton.setText(attachment != null && attachment.DownloadInText != null
                ? attachment.DownloadInText : activity.getString(R.string.download));
        // Without any attachment there is no file to fetch, so the button stays disabled.
        holder.downloadButton.setEnabled(attachment != null);

        // The holder is reused across binds, including the rebind after a language tap, so old tag
        // views are cleared first; without this each rebind would append a second copy of every
        // tag.
        holder.tags.removeAllViews();
        if (reblast.UserTagList != null) {
            for (String tag : reblast.UserTagList) {
                TextView tagView = (TextView) LayoutInflater.from(activity).inflate(R.layout.cell_share_file_detail_tag, holder.tags, false);
                tagView.setText(tag);
                // Each tag view captures its own tag string for the click.
                tagView.setOnClickListener(v -> clickListeners.onTagClick(tag));
                holder.tags.addView(tagView);
            }
        }
    }

    /**
     * Holds the header views; listeners and layout managers are set once here, not on each bind.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView title, owner, description, languagesTitle;
        RecyclerView thumbnails, languages;
        Button downloadButton;
        LinearLayout tags;

        HeaderViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.share_file_detail_title);
            owner = view.findViewById(R.id.share_file_detail_owner);
            description = view.findViewById(R.id.share_file_detail_description);
            languagesTitle = view.findViewById(R.id.share_file_detail_languages_title);
            thumbnails = view.findViewById(R.id.share_file_detail_thumbnails);
            languages = view.findViewById(R.id.share_file_detail_languages);
            downloadButton = view.findViewById(R.id.share_file_detail_download_button);
            tags = view.findViewById(R.id.share_file_detail_tags);

            // Links in the description stay clickable.
            description.setMovementMethod(LinkMovementMethod.getInstance());
            thumbnails.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            languages.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            // The download click carries only the button view, not the attachment.
            downloadButton.setOnClickListener(v -> clickListeners.fileActionButtonClick(v));
        }
    }

    class CommentsTitleViewHolder extends RecyclerView.ViewHolder {
        TextView title;

        CommentsTitleViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.share_file_detail_comments_title);
        }
    }

    /**
     * Keeps the generated binding so each bind can set a fresh CommentViewModel on it.
     */
    class CommentViewHolder extends RecyclerView.ViewHolder {
        CellCommentBinding binding;

        CommentViewHolder(CellCommentBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
