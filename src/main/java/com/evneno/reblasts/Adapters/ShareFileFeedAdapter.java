/*
 * Binds a feed of shared-file posts to RecyclerView cells, each showing a file-type icon, a pin
 * marker, a title, an owner-and-age line and an HTML description. The title, description and
 * extension come from each post's CurrentLanguageAttachment, while the pin state, owner name and
 * creation time come from the post itself. Taps on a cell go to the supplied ItemClickListener
 * with its adapter position.
 */
package com.evneno.reblasts.Adapters;

import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evneno.reblasts.EventListeners.ItemClickListener;
import com.evneno.reblasts.Model.POJO.LanguageAttachment;
import com.evneno.reblasts.Model.POJO.Reblast;
import com.evneno.reblasts.R;
import com.evneno.reblasts.Util.DateTimeHelper;

import java.util.List;

public class ShareFileFeedAdapter extends RecyclerView.Adapter<ShareFileFeedAdapter.ShareFileFeedViewHolder> {

    private Context context;
    /**
     * Public and not copied, so code outside the adapter can replace or edit the list;
     * getItemCount and binding read it live.
     */
    public List<Reblast> shareFilePosts;
    private ItemClickListener cellClickListener;


    public ShareFileFeedAdapter(Context context, List<Reblast> shareFilePosts, ItemClickListener onItemClick ) {
        this.context = context;
        this.shareFilePosts = shareFilePosts;
        this.cellClickListener = onItemClick;
    }

    @NonNull
    @Override
    public ShareFileFeedAdapter.ShareFileFeedViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.cell_share_file_post, parent,false); //Inflating the layout

        ShareFileFeedAdapter.ShareFileFeedViewHolder viewHolder = new ShareFileFeedAdapter.ShareFileFeedViewHolder(view); //Creating ViewHolder and passing the object of type view

        return viewHolder; // Returning the created object
    }

    @Override
    public void onBindViewHolder(@NonNull ShareFileFeedAdapter.ShareFileFeedViewHolder holder, int position) {
        Reblast shareFilePost = shareFilePosts.get(position);
        // The attachment for the current language is dereferenced right away, so it must be
        // non-null for every post.
        LanguageAttachment attachment = shareFilePost.CurrentLanguageAttachment;
        if (attachment.Extension != null) {
            // Matching is case-insensitive, e.g. "PDF" or "Pdf" picks the pdf icon; toLowerCase
            // uses the default locale.
            switch (attachment.Extension.toLowerCase()) {
                case "pdf":
                    holder.thumbnail.setImageResource(R.drawable.pdfplaceholder);
                    break;
                case"png":
                    holder.thumbnail.setImageResource(R.drawable.pngplaceholder);
                    break;
                case"jpg":
                    holder.thumbnail.setImageResource(R.drawable.jpgplaceholder);
                    break;
                case"wmv":
                    holder.thumbnail.setImageResource(R.drawable.wmvplaceholder);
                    break;
                case"mp4":
                    holder.thumbnail.setImageResource(R.drawable.mp4placeholder);
                    break;
                case"docx":
                    holder.thumbnail.setImageResource(R.drawable.docxplaceholder);
                    break;
                // xlsx files map to the drawable named for xls.
                case"xlsx":
                    holder.thumbnail.setImageResource(R.drawable.xlsplaceholder);
                    break;
                case"pptx":
                    holder.thumbnail.setImageResource(R.drawable.pptxplaceholder);
                    break;
                case"txt":
                    holder.thumbnail.setImageResource(R.drawable.txtplaceholder);
                    break;
                case"avi":
                    holder.thumbnail.setImageResource(R.drawable.aviplaceholder);
                    break;
                case"m4v":
                    holder.thumbnail.setImageResource(R.drawable.m4vplaceholder);
                    break;
                case"mov":
                    holder.thumbnail.setImageResource(R.drawable.movplaceholder);
                    break;
                case"doc":
                    holder.thumbnail.setImageResource(R.drawable.docplaceholder);
                    break;
                // Extensions not listed, such as "jpeg" or "gif", fall back to the text icon, as
                // does a null extension below.
                default:
                    holder.thumbnail.setImageResource(R.drawable.txtplaceholder);
                    break;
            }
        } else {
            holder.thumbnail.setImageResource(R.drawable.txtplaceholder);
        }

        // Set both ways because recycled cells would otherwise keep the previous post's pin state.
        if(shareFilePost.IsFeatured){
            holder.pinned.setVisibility(View.VISIBLE);
        }
        else {
            holder.pinned.setVisibility(View.GONE);
        }

        holder.postTitle.setText(attachment.Title);

        String owner = shareFilePost.FirstName + " " + shareFilePost.LastName;
        String timeCreated = DateTimeHelper.getSimplifiedPrettyTime(shareFilePost.getCreatedOn());
        // Produces, for example, "Ann Lee - " followed by the relative creation time from
        // DateTimeHelper.
        String ownerAndDateCreated = owner + " - " + timeCreated;
        holder.postOwnerAndDateCreated.setText(ownerAndDateCreated);
        // keep links in the description but draw them without underline
        Spannable sp  = (Spannable) Html.fromHtml(attachment.Description);
        // Html.fromHtml's result is cast to Spannable so that spans can be added in place. For
        // every URLSpan found across the whole text, an extra span is laid over exactly the same
        // start and end, and the link span itself stays.
        for(URLSpan u: sp.getSpans(0, sp.length(), URLSpan.class)) {
            sp.setSpan(new UnderlineSpan() {
                public void updateDrawState(TextPaint tp) {
                    // Only the underline flag is changed, and the other paint settings stay as
                    // earlier spans left them.
                    tp.setUnderlineText(false);
                }
            }, sp.getSpanStart(u), sp.getSpanEnd(u), 0);
        }
        holder.postDescription.setText(sp);
    }

    @Override
    public int getItemCount() {
        return shareFilePosts.size();
    }

    /**
     * Caches the cell's views by id once per holder, so each bind only sets content.
     */
    class ShareFileFeedViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;
        TextView postTitle;
        TextView postOwnerAndDateCreated;
        TextView postDescription;
        TextView rightIcon;
        ImageView pinned;

        ShareFileFeedViewHolder(View shareFileFeedView) {
            super(shareFileFeedView);

            thumbnail = (ImageView) shareFileFeedView.findViewById(R.id.shareFileThumbnailImage);
            postTitle = (TextView) shareFileFeedView.findViewById(R.id.shareFileTitle);
            postOwnerAndDateCreated = (TextView) shareFileFeedView.findViewById(R.id.shareFilePostedDate);
            postDescription = (TextView) shareFileFeedView.findViewById(R.id.shareFilePostDescription);
            rightIcon = (TextView) shareFileFeedView.findViewById(R.id.right_icon);
            pinned = (ImageView) shareFileFeedView.findViewById(R.id.share_file_pin_image);


            // The whole cell reports taps, with the position read when the tap happens.
            shareFileFeedView.setOnClickListener(v -> cellClickListener.onItemClick(v,getAdapterPosition()));
        }
    }

}
