/*
 * Shows each agent response to a referral as a card. It loads the profile image with Glide from a
 * URL built from WebsiteId, and shows the name, an optional firm line, a subtitle of city and
 * relative update time, and the message. The select button passes the row's bound position to the
 * given listener. Tapping the image or the name opens AgentProfileActivity for the agent's domain.
 * A missing domain logs a warning and opens nothing.
 */
package com.evneno.reblasts.Adapters;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.evneno.reblasts.EventListeners.ItemClickListener;
import com.evneno.reblasts.Model.POJO.ReferralDetail;
import com.evneno.reblasts.R;
import com.evneno.reblasts.Util.DateTimeHelper;
import com.evneno.reblasts.Util.LogglyHelper;
import com.evneno.reblasts.Util.UtilHelper;
import com.evneno.reblasts.View.AgentProfileActivity;

import java.util.List;

public class ReferralResponseRecyclerAdapter extends RecyclerView.Adapter{

    private List<ReferralDetail.UserResponse> responseList;
    private Context context;

    private ItemClickListener selectResponseListener;

    public ReferralResponseRecyclerAdapter(Context context, List<ReferralDetail.UserResponse> responseList, ItemClickListener selectResponseListener) {
        this.responseList = responseList;
        this.context = context;
        this.selectResponseListener = selectResponseListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cell_leads_detail_respondent, parent, false);
        return new ResponseViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return responseList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ResponseViewHolder normalHolder = (ResponseViewHolder) holder;
        final ReferralDetail.UserResponse agentResponse = responseList.get(position);

        // The placeholder is shown while the image loads. centerInside scales the image to fit
        // without cropping.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.ic_profile_place_holder)
                .centerInside();

        Glide.with(context)
                .load(UtilHelper.getAgentProfileUrl(agentResponse.WebsiteId))
                .apply(requestOptions)
                .into(normalHolder.respondentImageView);

        normalHolder.respondentNameTv.setText(agentResponse.getName());
        // Treats the literal text "null", in any case, the same as an empty firm name and hides
        // the line.
        if(!TextUtils.isEmpty(agentResponse.FirmName) && !agentResponse.FirmName.equalsIgnoreCase("null")) {
            normalHolder.companyTv.setVisibility(View.VISIBLE);
            normalHolder.companyTv.setText(agentResponse.FirmName);
        } else {
            normalHolder.companyTv.setVisibility(View.GONE);
        }

        //build the subtitle string for respondent location and response dates
        StringBuilder subTitleStringBuilder = new StringBuilder();
        // Also treats a city of "null" as missing.
        if(!TextUtils.isEmpty(agentResponse.City) && !agentResponse.City.equalsIgnoreCase("null")) {
            subTitleStringBuilder.append(agentResponse.City);
        }
        // The relative time is appended after a dash only when a city came first. A city of
        // "Paris" and a date give "Paris - <relative time>", the date alone gives just the time,
        // and neither hides the line.
        if(agentResponse.DateUpdated.getDate() != null) {
            subTitleStringBuilder.append(subTitleStringBuilder.length() == 0 ? DateTimeHelper.getSimplifiedPrettyTime(agentResponse.DateUpdated.getDate()) : " - " + DateTimeHelper.getSimplifiedPrettyTime(agentResponse.DateUpdated.getDate()));
        }

        if(subTitleStringBuilder.length() > 0) {
            normalHolder.locationDateTextView.setText(subTitleStringBuilder.toString());
            normalHolder.locationDateTextView.setVisibility(View.VISIBLE);
        } else {
            normalHolder.locationDateTextView.setVisibility(View.GONE);
        }
        normalHolder.messageTv.setText(agentResponse.Message);
        // The position is captured when the row is bound, so the listener gets the index from that
        // bind.
        normalHolder.selectBtn.setOnClickListener(v -> selectResponseListener.onItemClick(v, position));
        // Both the image and the name open the same profile through the response's Domain.
        normalHolder.respondentImageView.setOnClickListener(v -> openRespondentAgentProfile(agentResponse.Domain));
        normalHolder.respondentNameTv.setOnClickListener(v ->openRespondentAgentProfile(agentResponse.Domain));

    }

    /**
     * Needs a context that can start activities. An empty or null domain stops here after a
     * warning is logged.
     */
    private void openRespondentAgentProfile(String domain) {
        if(TextUtils.isEmpty(domain)) {
            LogglyHelper.getInstance().warn("Warning - Attempt to transition to agent profile from referral detail screen when agent domain does not exist.");
            return;
        }
        Intent agentDetailIntent = new Intent(context, AgentProfileActivity.class);
        // The profile screen gets the domain under the extra key "domain".
        agentDetailIntent.putExtra("domain", domain);
        context.startActivity(agentDetailIntent);
    }

    /**
     * Holds the views of one response card. They are looked up once per inflated row and reused on
     * each bind.
     */
    class ResponseViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView respondentImageView;
        TextView respondentNameTv, companyTv, locationDateTextView, messageTv;
        Button selectBtn;

        public ResponseViewHolder(View itemView) {
            super(itemView);
            respondentImageView = itemView.findViewById(R.id.respondent_image_view);
            respondentNameTv = itemView.findViewById(R.id.respondent_name_tv);
            companyTv = itemView.findViewById(R.id.company_tv);
            locationDateTextView = itemView.findViewById(R.id.location_date_text_view);
            messageTv = itemView.findViewById(R.id.message_tv);
            selectBtn = itemView.findViewById(R.id.select_btn);
        }
    }
}
