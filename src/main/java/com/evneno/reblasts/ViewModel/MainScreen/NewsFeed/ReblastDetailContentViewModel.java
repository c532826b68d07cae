/*
 * Backs the header of a reblast detail screen. It decides whether the post offers a "view listing"
 * or "view details" action, turns the HTML message into text with tappable links, and routes taps.
 * Navigation that the owning screen must perform (listing detail, agent profile, agent-finish,
 * mentions, attachment downloads) is pushed into subjects and exposed as hidden observables.
 * Referral details, the image viewer and external links are started here directly. Both the
 * inherited reblast field and the localReblast copy are read, and setupDetailAction copies the
 * former into the latter each time it runs.
 */
package com.evneno.reblasts.ViewModel.MainScreen.NewsFeed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.evneno.reblasts.API.ReblastApiHelper;
import com.evneno.reblasts.Enum.Enums;
import com.evneno.reblasts.Model.POJO.Listing;
import com.evneno.reblasts.Model.POJO.Reblast;
import com.evneno.reblasts.Model.POJO.UserInfo;
import com.evneno.reblasts.MyDataBinding.ReplyCommand;
import com.evneno.reblasts.R;
import com.evneno.reblasts.Util.GsonCreator;
import com.evneno.reblasts.Util.PushLinkNavigationHelper;
import com.evneno.reblasts.Util.ToastHelper;
import com.evneno.reblasts.View.AgentProfileActivity;
import com.evneno.reblasts.View.ImageViewerActivity;
import com.evneno.reblasts.View.ListingDetailActivity;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.net.URL;
import java.util.ArrayList;

@Instrumented
public class ReblastDetailContentViewModel extends ReblastCellViewModel
{
    public boolean isReblastListing;
    public boolean isReblastReferral;
    /**
     * Holds the first quote-delimited message segment containing "http". It is only assigned when
     * a segment matches and stays "" otherwise. An empty value keeps referral posts from showing
     * the action button.
     */
    private String attachedUrl = "";
    private Reblast localReblast;
    private Activity context;
    private PublishSubject<Intent> viewListingDetailSubject = PublishSubject.create();
    private PublishSubject<Intent> viewAgentProfileSubject = PublishSubject.create();
    private PublishSubject<Boolean> viewAgentFinishSubject = PublishSubject.create();
    private PublishSubject<String> mentionClickedSubject = PublishSubject.create();
    private PublishSubject<URL> attachmentDownloadSubject = PublishSubject.create();
    public final ObservableBoolean showViewActionButton = new ObservableBoolean(false);
    public final Observable<Intent> viewListingDetailObservable = viewListingDetailSubject.hide();
    public final Observable<Intent> viewAgentProfileObservable = viewAgentProfileSubject.hide();
    public final Observable<Boolean> viewAgentFinishObservable = viewAgentFinishSubject.hide();
    public final Observable<String> mentionClickedObservable = mentionClickedSubject.hide();
    public final ObservableField<String> postDetailResponseText = new ObservableField<>();
    /**
     * Only non-null URLs reach subscribers.
     */
    public final Observable<URL> attachmentDownloadObservable = attachmentDownloadSubject.hide().filter(item -> item != null);
    public final ObservableField<MovementMethod> linkMovementMethod = new ObservableField<>();
    public final ObservableField<SpannableStringBuilder> linkHtmlText = new ObservableField<>();
    /**
     * Passes the raw mention token through unchanged; turning it into a profile target is left to
     * the subscriber.
     */
    public ReplyCommand<String> mentionCommand = new ReplyCommand<>(mentionClickedSubject::onNext);
    public ObservableField<Integer> listingDetailsBtnBackColor = new ObservableField<>();

    /**
     * Runs setupDetailAction immediately so the action flags, button text and localReblast are set
     * before any binding reads them, even if setUpView is never called.
     */
    ReblastDetailContentViewModel(ReblastApiHelper reblastApiHelper, AppCompatActivity context, Reblast reblast, UserInfo userInfo)
    {
        super(reblastApiHelper, context, reblast, userInfo);
        this.context = context;
        this.localReblast = reblast;

        setupDetailAction();
    }

    /**
     * Only the final URL is null-checked, so Attachment and AttachmentDocument must be non-null
     * when this is bound to a click.
     */
    public void attachmentDownloadOnClick(View view){
        URL url = localReblast.Attachment.AttachmentDocument.Url;
        if (url != null)
        {
            attachmentDownloadSubject.onNext(url);
        }
    }

    private void setupDetailAction()
    {
        this.isReblastListing = reblast.isReblastListing();
        // Both plain referrals and referral-creation posts count as referrals for the action
        // button and for link handling.
        this.isReblastReferral = (reblast.ContentType == Enums.AssociatedContentType.Referral || reblast.ContentType == Enums.AssociatedContentType.ReferralCreation);

        String content = reblast.Message;

        if(!TextUtils.isEmpty(content))
        {
            // Take the first quoted segment of the message that holds a link
            String[] replyToDetail = content.split("\"");

            for(String str : replyToDetail)
            {
                if(str.contains("http"))
                {
                    attachedUrl = str;
                    break;
                }
            }
        }

        // Listing wins over referral. A referral only gets the button when a link was found above.
        // Neither branch sets the button back to false.
        if (isReblastListing)
        {
            postDetailResponseText.set(context.getString(R.string.view_listing_detail));
            showViewActionButton.set(true);
        }
        else if (isReblastReferral && !attachedUrl.isEmpty())
        {
            postDetailResponseText.set(context.getString(R.string.view_details));
            showViewActionButton.set(true);
        }

        // Keeps localReblast in step with the inherited reblast after setUpView swaps it.
        // viewListingDetail and agentProfileOnClick read only localReblast.
        localReblast = reblast;
    }

    @Override
    public void setUpView(){
        commonViewSetup();
        reblastMessageSetup();
        setupDetailAction();
    }

    private void reblastMessageSetup()
    {
        if (reblast != null && !TextUtils.isEmpty(reblast.Message))
        {
            setTextViewHTML(reblast.Message);
        }
    }

    /**
     * Html.fromHtml turns anchors into URLSpans. For listing and referral posts, only links whose
     * URL contains "rebla.st" (case-insensitive) stay tappable; all others become plain text. For
     * other posts every link stays tappable, except "rebla.st" links in featured ReferralGroup
     * posts. On an exception the trace is printed and the partly processed text is still
     * published.
     */
    private void setTextViewHTML(String html)
    {
        CharSequence sequence = Html.fromHtml(html);
        SpannableStringBuilder strBuilder = new SpannableStringBuilder(sequence);
        URLSpan[] urls = strBuilder.getSpans(0, sequence.length(), URLSpan.class);

        try
        {
            if (urls != null && (isReblastReferral || isReblastListing))
            {
                for (int i = 0; i < urls.length; i++)
                {
                    if (urls[i].getURL().toLowerCase().contains("rebla.st"))
                    {
                        makeLinkClickable(strBuilder, urls[i]);
                    }
                    else
                    {
                        strBuilder.removeSpan(urls[i]);
                    }
                }
            }
            else if (urls != null)
            {
                for (URLSpan span : urls)
                {
                    boolean isProduct = this.reblast.ReblastType_2 == Enums.ReblastType.ReferralGroup;
                    if (isProduct && this.reblast.IsFeatured && span.getURL().toLowerCase().contains("rebla.st"))
                    {
                        strBuilder.removeSpan(span);
                    }
                    else
                    {
                        makeLinkClickable(strBuilder, span);
                    }
                }
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        this.linkHtmlText.set(strBuilder);
        // LinkMovementMethod is what lets the bound TextView deliver taps to the ClickableSpans.
        this.linkMovementMethod.set(LinkMovementMethod.getInstance());
    }

    /**
     * Swaps the URLSpan for a ClickableSpan over the same range with the same flags. Start, end
     * and flags are read before removeSpan, because a removed span no longer reports its position.
     * Removing the original stops the default URLSpan action from also firing.
     */
    private void makeLinkClickable(SpannableStringBuilder strBuilder, final URLSpan span)
    {
        int start = strBuilder.getSpanStart(span);
        int end = strBuilder.getSpanEnd(span);
        int flags = strBuilder.getSpanFlags(span);
        ClickableSpan clickable = new ClickableSpan()
        {
            @Override
            public void onClick(View view)
            {
                // The post type is checked at tap time. For listing and referral posts the link's
                // own URL is ignored and the detail action runs instead.
                if (reblast != null && (isReblastListing || isReblastReferral))
                {
                    postDetailResponseOnClick(view);
                }
                else if (!TextUtils.isEmpty(span.getURL()))
                {
                    try
                    {
                        Intent myIntent = new Intent(Intent.ACTION_VIEW);
                        myIntent.setData(Uri.parse(span.getURL()));
                        context.startActivity(myIntent);
                    }
                    catch (Exception ex)
                    {
                        // Starting ACTION_VIEW can throw, for example when no installed app
                        // handles the URI; the failure is only printed.
                        ex.printStackTrace();
                    }
                }
            }
        };
        strBuilder.setSpan(clickable, start, end, flags);
        strBuilder.removeSpan(span);
    }

    /**
     * Does nothing for a post that is neither a listing nor a referral.
     */
    public void postDetailResponseOnClick(View view)
    {
        if (isReblastListing)
        {
            viewListingDetail();
        }
        else if (isReblastReferral)
        {
            viewReferralDetail();
        }
    }

    /**
     * Opens the viewer with a one-item list of the large adaptive image under the "image list"
     * key. Nothing happens when there is no content image or the URL is empty.
     */
    public void contentImageClick(View view)
    {
        String imgUrl = reblast.getAdaptiveImageUrl(Enums.ImageSize.Large);
        ArrayList<String> urls = new ArrayList<>();
        if (reblast.HasContentImage() && !TextUtils.isEmpty(imgUrl))
        {
            urls.add(imgUrl);
            Intent intent = new Intent(context, ImageViewerActivity.class);
            intent.putExtra("image list", urls);
            context.startActivity(intent);
        }
    }

    private void viewReferralDetail()
    {
        if (reblast.ContentId != null)
        {
            PushLinkNavigationHelper.getInstance().getReferralDetailsRedirect(context, "" + reblast.ContentId, null, true);
        }
        else
        {
            ToastHelper.makeToast(context, "Lead not found...");
        }
    }

    /**
     * Serializes the listing to JSON for the intent and adds the poster's names only when they are
     * non-empty. The intent is emitted rather than started, so nothing opens unless
     * viewListingDetailObservable has a subscriber.
     */
    private void viewListingDetail()
    {
        if (localReblast.Listing != null)
        {
            Intent navIntent = new Intent(context, ListingDetailActivity.class);
            Gson gson = GsonCreator.getGson(true);
            navIntent.putExtra("listing", gson.toJson(localReblast.Listing, Listing.class));
            if (localReblast.FirstName != null && !localReblast.FirstName.isEmpty())
            {
                navIntent.putExtra("FirstName", localReblast.FirstName);
            }
            if (localReblast.LastName != null && !localReblast.LastName.isEmpty())
            {
                navIntent.putExtra("LastName", localReblast.LastName);
            }

            viewListingDetailSubject.onNext(navIntent);
        }
        else
        {
            ToastHelper.makeToast(context, "Listing not found...");
        }
    }

    /**
     * A profile needs a positive WebsiteId and a non-empty DomainUrl. Without both, true is
     * emitted on viewAgentFinishSubject instead.
     */
    public void agentProfileOnClick(View view)
    {
        if(localReblast.WebsiteId > 0 && localReblast.DomainUrl != null && !localReblast.DomainUrl.isEmpty()){
            Intent navIntent = new Intent(context, AgentProfileActivity.class);
            navIntent.putExtra("domain", localReblast.DomainUrl);
            viewAgentProfileSubject.onNext(navIntent);
        }else{
         viewAgentFinishSubject.onNext(true);
        }
    }
}
