/*
 * Drives the reblast detail screen as a list: the content view model is the header, this model is
 * the footer holding the comment box, and comment view models are the items. retrieveReblastDetail
 * pushes into a subject that is flat-mapped to retrievedReblastDetails, so no fetch happens unless
 * retrievedComments is subscribed. With a reblastId, the reblast is fetched first, swapped into
 * the header model and redrawn, then its comments load; otherwise comments load for the reblast
 * given at construction. postOnClick only validates and emits a Comment, and postComment does the
 * network call and appends the result. Mention taps from the header and from every comment are
 * funnelled into one subject and mapped to agent-profile intents.
 */
package com.evneno.reblasts.ViewModel.MainScreen.NewsFeed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.annimon.stream.Stream;
import com.evneno.reblasts.API.ReblastApiHelper;
import com.evneno.reblasts.ConfigurationFiles.ServiceHost;
import com.evneno.reblasts.Enum.Enums;
import com.evneno.reblasts.MixPanel.IMixPanel;
import com.evneno.reblasts.MixPanel.MixPanelEventType;
import com.evneno.reblasts.MixPanel.MixPanelHelper;
import com.evneno.reblasts.Model.POJO.Comment;
import com.evneno.reblasts.Model.POJO.Reblast;
import com.evneno.reblasts.Model.POJO.ReblastServiceResult;
import com.evneno.reblasts.Model.POJO.UserInfo;
import com.evneno.reblasts.MyDataBinding.ItemBinder;
import com.evneno.reblasts.MyDataBinding.ItemBinderBase;
import com.evneno.reblasts.MyDataBinding.ReplyCommand;
import com.evneno.reblasts.R;
import com.evneno.reblasts.EVNENOApplication;
import com.evneno.reblasts.Util.StorageHelper;
import com.evneno.reblasts.Util.UtilHelper;
import com.evneno.reblasts.View.AgentProfileActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;

import java.net.URL;
import java.util.UUID;

import org.apache.commons.lang3.StringUtils;

public class ReblastDetailViewModel extends BaseObservable
{
    public final ObservableField<BaseObservable> header;
    public final ObservableField<BaseObservable> footer;
    public final ObservableField<RecyclerView.LayoutManager> layoutManager;
    private PublishSubject<String> toastPublishSubject = PublishSubject.create();
    private PublishSubject<Comment> postCommentPublishSubject = PublishSubject.create();
    private PublishSubject<Boolean> clearFocusSubject = PublishSubject.create();
    private PublishSubject<Comment> commentPublishSubject = PublishSubject.create();
    private PublishSubject<String> mentionPublishSubject = PublishSubject.create();
    private PublishSubject<URL> attachmentDownloadClickedSubject = PublishSubject.create();
    private PublishSubject<Boolean> retrieveReblastDetailSubject = PublishSubject.create();
    private Context context;
    private IMixPanel mixPanel;
    private ReblastApiHelper reblastApiHelper;
    private ReblastDetailContentViewModel reblastDetailContentViewModel;
    public final ObservableField<String> viewTrackerURL = new ObservableField<>();
    public final ObservableField<String> commentText = new ObservableField<>();
    public final ObservableField<String> postButtonText = new ObservableField<>("Post");
    public final ObservableBoolean enableHideKeyboard = new ObservableBoolean(true);
    public final ObservableBoolean enablePostButton = new ObservableBoolean(false);
    public final ObservableList<BaseObservable> commentItemList = new ObservableArrayList<>();
    public final ObservableField<Integer> commentLoadingIndicator = new ObservableField<>(View.GONE);
    public final Observable<Comment> commentObservable = commentPublishSubject.hide();
    public final ObservableField<ColorStateList> postBtnTextColor = new ObservableField<>();
    public final ObservableField<ColorStateList> attachmentBtnTextColor = new ObservableField<>();
    public final ObservableField<Integer> reblastNotFoundVisibility = new ObservableField<>(View.VISIBLE);
    public final ObservableField<Integer> commentContainerVisibility = new ObservableField<>(View.VISIBLE);
    /**
     * Each retrieveReblastDetail call starts a new fetch through flatMap. Earlier fetches keep
     * running, and calls made before anyone subscribes are dropped by the PublishSubject.
     */
    public final Observable<ReblastServiceResult> retrievedComments;
    public final Observable<Intent> mentionClickedObservable;
    public final Observable<URL> attachmentDownloadClickedObservable;

    public ReplyCommand<Boolean> enableCommand;
    public ReplyCommand keyboardHidden;
    public ReplyCommand<Integer> itemClickCommand;
    private Reblast reblast;

    private UserInfo userInfo;


    public UUID reblastId;

    public ReblastDetailViewModel(Activity activity, Reblast reblast, UserInfo userInfo, IMixPanel mixPanel)
    {
        this.retrievedComments = retrieveReblastDetailSubject.flatMap(bln -> retrievedReblastDetails());
        // Uses the text after the last '/' as the profile domain. Example: "x/abc" gives
        // lastIndexOf 1, index 2, domain "abc". A token with no '/' gives index 0, and one ending
        // in '/' gives index equal to the length; both emit nothing.
        this.mentionClickedObservable = mentionPublishSubject.hide().flatMap(token->{
            int index = token.lastIndexOf('/') + 1;
            if(index <= 0 || index >= token.length()){
                return Observable.empty();
            }
            else{
                String domain = token.substring(index, token.length());
                Intent navIntent = new Intent(context, AgentProfileActivity.class);
                navIntent.putExtra("domain", domain);
                return Observable.just(navIntent);
            }
        });

        this.attachmentDownloadClickedObservable = attachmentDownloadClickedSubject.hide();

        // Lets the bound view set enablePostButton directly from the boolean it sends.
        enableCommand = new ReplyCommand<>(enablePostButton::set);


        keyboardHidden = new ReplyCommand<Boolean>(() -> {
            clearFocusSubject.onNext(true);
        });
        // The click handler for rootReblastCell items does nothing.
        this.itemClickCommand = new ReplyCommand<>(item -> {}, R.id.rootReblastCell);

        this.header = new ObservableField<>();
        this.footer = new ObservableField<>();

        this.layoutManager = new ObservableField<>();

        this.context = activity;
        this.reblast = reblast;
        this.userInfo = userInfo;
        this.mixPanel = mixPanel;
        reblastApiHelper = new ReblastApiHelper(activity);

        layoutManager.set(new LinearLayoutManager(activity));
        // The activity must be an AppCompatActivity, or this cast throws ClassCastException.
        reblastDetailContentViewModel = new ReblastDetailContentViewModel(reblastApiHelper, (AppCompatActivity) activity, reblast, userInfo);
        // Forwards the header's mention and attachment streams into this model's subjects, so the
        // screen subscribes only here.
        reblastDetailContentViewModel.mentionClickedObservable.subscribe(mentionPublishSubject);
        reblastDetailContentViewModel.attachmentDownloadObservable.subscribe(attachmentDownloadClickedSubject);
        // The footer is this model itself, so the comment box binds to the same fields that
        // postOnClick and postComment update.
        header.set(reblastDetailContentViewModel);
        footer.set(this);

        // Check if there is view tracker
        setContentTracking();

        int enableColor = context.getResources().getColor(R.color.cta_color_primary);
        int disableColor = context.getResources().getColor(R.color.cta_color_primary_light);
        // The same selector supplies the primary colour for the enabled state and the light
        // variant for the disabled state of both buttons.
        this.postBtnTextColor.set(UtilHelper.getPostColorSelector(enableColor, disableColor));
        this.attachmentBtnTextColor.set(UtilHelper.getPostColorSelector(enableColor, disableColor));

        // Starts hidden; retrievedReblastDetails shows it again when the reblast cannot be found.
        reblastNotFoundVisibility.set(View.GONE);

    }


    public Observable<Boolean> clearFocusObservable()
    {
        return clearFocusSubject.hide();
    }


    public Observable<Intent> shareOnClickObservable()
    {
        // The share event is tracked before the text is built. The identifier is captured when
        // this method is called, and the lambda's reblast parameter is that identifier, not the
        // model.
        return Observable.just(reblast.Identifier)
                .doOnNext(reblastID -> MixPanelHelper.getInstance(context)
                        .trackEvent(MixPanelEventType.ShareContentIntent, null))
                .map(reblast -> {
                    String message = "Check this reblast: " + ServiceHost.getInstance().reblastDetailUrl + reblast;
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_TEXT, message);
                    return intent;
                });
    }


    /**
     * StringUtils.isNotBlank rejects null, empty and whitespace-only text. The spinner text and
     * disabled button stay until postComment terminates, which guards against double posting.
     */
    public void postOnClick(View view)
    {
        String cmtObj = commentText.get();
        if (StringUtils.isNotBlank(cmtObj))
        {
            Comment comment = new Comment(Enums.AssociatedContentType.Reblast, reblast.Identifier, cmtObj);
            postButtonText.set("{fa-spinner spin 20sp}");
            enablePostButton.set(false);
            postCommentPublishSubject.onNext(comment);
        }
        else
        {
            toastPublishSubject.onNext("Comment can not be blank!");
        }
    }


    public Observable<String> toastObservable()
    {
        return toastPublishSubject.hide();
    }


    public Observable<Comment> postCommentObservable()
    {
        return postCommentPublishSubject.hide();
    }


    /**
     * Results are observed on the main thread because they change bound fields and the list. On
     * success, the returned comment gets the current user's names and WebsiteId before it is
     * shown, and the input is cleared. doOnTerminate restores the button after completion or
     * error, but not when the subscription is disposed first.
     */
    public Observable<ReblastServiceResult> postComment(Comment comment)
    {
        return reblastApiHelper.postComment(comment)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(result -> {
                    if (result.SaveCommentResult.Success)
                    {
                        Comment cmtObj = result.SaveCommentResult.Data;
                        cmtObj.FirstName = userInfo.FirstName;
                        cmtObj.LastName = userInfo.LastName;
                        cmtObj.WebsiteId = userInfo.WebsiteId;

                        CommentViewModel commentViewModel = new CommentViewModel(context, cmtObj);
                        commentViewModel.mentionClickedObservable.subscribe(mentionPublishSubject);
                        commentItemList.add(commentViewModel);
                        commentText.set("");


                        mixPanel.trackEvent(MixPanelEventType.AddContentReblastComment, cmtObj);
                    }
                })
                .doOnTerminate(() -> {
                    postButtonText.set("Post");
                    enablePostButton.set(true);
                });
    }


    /**
     * Each comment model is bound to the cell_comment layout; the header and footer use the two
     * binders below.
     */
    public ItemBinder<BaseObservable> commentItemView()
    {
        return new ItemBinderBase<>(14, R.layout.cell_comment);
    }


    public ItemBinder<BaseObservable> headerView()
    {
        return new ItemBinderBase<>(9, R.layout.content_reblast_detail);
    }


    public ItemBinder<BaseObservable> footerView()
    {
        return new ItemBinderBase<>(20, R.layout.footer_loading);
    }

    /**
     * With a reblastId, the comment box is hidden while fetching. A failed result or data missing
     * FirstName or Message shows "not found"; otherwise both this model and the header take the
     * new reblast, redraw, and rebuild the tracker URL. Unapproved professionals and scrubbed
     * reblasts never get the comment box. Comments are then loaded for whichever reblast this
     * model holds, even after a not-found result.
     */
    private Observable<ReblastServiceResult> retrievedReblastDetails(){
        if(reblastId != null){
            this.commentContainerVisibility.set(View.GONE);
            return reblastApiHelper.getReblastById(reblastId)
                    .doOnNext(result -> {
                        EVNENOApplication application = (EVNENOApplication)context.getApplicationContext();
                        if(!result.SearchReblastByIdResult.Success) {
                            commentContainerVisibility.set(View.GONE);
                            reblastNotFoundVisibility.set(View.VISIBLE);
                        }else{
                            if(result.SearchReblastByIdResult.Data == null
                                    || result.SearchReblastByIdResult.Data.FirstName == null
                                    || result.SearchReblastByIdResult.Data.Message == null) {
                                commentContainerVisibility.set(View.GONE);
                                reblastNotFoundVisibility.set(View.VISIBLE);
                            }else {
                                commentContainerVisibility.set(View.VISIBLE);
                                reblastNotFoundVisibility.set(View.GONE);
                                reblast = result.SearchReblastByIdResult.Data;
                                reblastDetailContentViewModel.reblast = result.SearchReblastByIdResult.Data;
                                reblastDetailContentViewModel.setUpView();
                                setContentTracking();
                            }
                        }

                        if (StorageHelper.getInstance().getUserRoles(context).contains(Enums.UserRoles.unapprovedProfessional.getRoleValue()) || reblast.IsScrubbed)
                        {
                            commentContainerVisibility.set(View.GONE);
                        }

                    })
                    .flatMap(reblastServiceResult -> loadComments());
        }
        else if(reblast.FirstName == null || reblast.Message == null) {
            // Without an id, a reblast missing FirstName or Message is treated as not found, and
            // the empty observable below is returned.
            this.commentContainerVisibility.set(View.GONE);
            reblastNotFoundVisibility.set(View.VISIBLE);
        }
        else {
           return loadComments();
        }

        return Observable.empty();
    }

    /**
     * Shows the loading indicator until the request terminates. Successful results for unscrubbed
     * reblasts are appended to commentItemList without clearing it first. Each new comment's
     * mention stream is wired into the shared mention subject.
     */
    private Observable<ReblastServiceResult> loadComments(){
        commentLoadingIndicator.set(View.VISIBLE);
        return reblastApiHelper.getComments(reblast.Identifier)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(result -> {
                    if (result.SearchCommentResult.Success && !reblast.IsScrubbed)
                    {
                        Stream.of(result.SearchCommentResult.Data).forEach(item -> {
                            CommentViewModel commentViewModel = new CommentViewModel(context, item);
                            commentViewModel.mentionClickedObservable.subscribe(mentionPublishSubject);
                            commentItemList.add(commentViewModel);

                        });
                    }
                })
                .doOnTerminate(() -> {
                    commentLoadingIndicator.set(View.GONE);
                });
    }

    public void retrieveReblastDetail(){
        retrieveReblastDetailSubject.onNext(Boolean.TRUE);
    }

    /**
     * Replaces only this model's reference; the header content model keeps its own reblast.
     */
    public void setReblast(Reblast reblast){
        this.reblast = reblast;
    }

    /**
     * The current time in milliseconds is appended as a cache breaker, so every call yields a new
     * URL. Example: a ContentTrackingUrl of "/t?v=" at 1000 ms gives root + "/t?v=1000". Nothing
     * changes when the reblast has no tracking URL.
     */
    private void setContentTracking(){
        String cacheBreaker = String.valueOf(System.currentTimeMillis());
        if (reblast.ContentTrackingUrl != null && cacheBreaker != null)
        {
            String viewUrl = reblast.ContentTrackingUrl + cacheBreaker;
            String root = ServiceHost.getInstance().root;
            String completeUrl = root + viewUrl;
            viewTrackerURL.set(completeUrl);
        }
    }

    /**
     * Prefers an explicitly set id. Otherwise it caches the header reblast's Identifier in
     * reblastId and returns it. Returns null when neither is available.
     */
    public UUID getReblastId() {
        if(reblastId != null){
            return reblastId;
        }else if(reblastDetailContentViewModel != null
                &&  reblastDetailContentViewModel.reblast != null
                &&  reblastDetailContentViewModel.reblast.Identifier != null){

            reblastId =  reblastDetailContentViewModel.reblast.Identifier;

            return reblastId;
        }
        return null;
    }
}
