/*
 * Shows agents as rows holding a name and a profile thumbnail, and opens AgentProfileActivity for
 * an agent when its row is tapped. onCreateViewHolder inflates each row, and onBindViewHolder
 * fills it from the SearchViewLikeAgentInfo at that position and sets its tap handler.
 */
package com.evneno.reblasts.Adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.evneno.reblasts.Model.POJO.SearchViewLikeAgentInfo;
import com.evneno.reblasts.R;
import com.evneno.reblasts.Util.BaseViewHolder;
import com.evneno.reblasts.Util.UtilHelper;
import com.evneno.reblasts.View.AgentProfileActivity;

import java.util.List;

public class UserViewLikeAdapter extends RecyclerView.Adapter<UserViewLikeAdapter.UserViewLikeViewHolder> {

    private final Context context;
    private List<SearchViewLikeAgentInfo> agentInfoList;

    /**
     * Keeps the given list by reference; getItemCount and binding read it directly, so the caller
     * must notify the adapter for changes to that list to show.
     */
    public UserViewLikeAdapter(Context context, List<SearchViewLikeAgentInfo> agentList) {
        this.context = context;
        this.agentInfoList = agentList;
    }

    @NonNull
    @Override
    public UserViewLikeViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.cell_user_view_like, viewGroup, false);
        return new UserViewLikeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull UserViewLikeViewHolder holder, int position) {
        final SearchViewLikeAgentInfo cellData = agentInfoList.get(position);

        //Set Agent name
        String firstName = cellData.FirstName == null ? "" : cellData.FirstName;
        String lastName = cellData.LastName == null ? "" : cellData.LastName;
        // Trimming removes the joining space when either part is empty, and when both are empty
        // the name is shown as an empty string.
        String fullName = (firstName + " " + lastName).trim();
        // A null name part is left out: "Ann" and null give "Ann".
        holder.agentTextView.setText(fullName);

        //Set Profile thumbnail
        String agentProfileImage = UtilHelper.getAgentProfileUrl(cellData.WebsiteId);

        // The placeholder shows while Glide loads the image, and centerInside scales the image to
        // fit inside the view without cropping it.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.ic_profile_place_holder)
                .centerInside();
        Glide.with(context).load(agentProfileImage).apply(options).into(holder.agentProfileImage);

        //Handle Click
        holder.parentLayout.setOnClickListener(view -> {
            String domain= cellData.DomainUrl;
            // Rows with a null or empty domain do nothing on tap; otherwise the domain is passed
            // to AgentProfileActivity under the "domain" extra.
            if (domain==null|| domain.isEmpty()) return;
            Intent intent=new Intent(context, AgentProfileActivity.class );
            intent.putExtra("domain",domain);
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return agentInfoList.size();
    }

    /**
     * Looks up the row's layout, thumbnail and name views once, so that binding only has to set
     * their contents.
     */
    class UserViewLikeViewHolder extends BaseViewHolder {

        LinearLayout parentLayout;
        RoundedImageView agentProfileImage;
        TextView agentTextView;

        UserViewLikeViewHolder(@NonNull View itemView) {
            super(itemView);
            parentLayout = itemView.findViewById(R.id.cellUserViewLayout);
            agentProfileImage = itemView.findViewById(R.id.imageViewProfile);
            agentTextView = itemView.findViewById(R.id.agentName);
        }
    }
}
