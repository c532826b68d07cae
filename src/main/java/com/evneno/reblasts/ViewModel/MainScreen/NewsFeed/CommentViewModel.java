/*
 * Turns one Comment into display fields for a comment cell and handles taps on it. The constructor
 * copies the name, relative posting time, text, profile URL, a width limit and any attachment URL
 * into observables. Tapping the avatar opens the author's profile, and tapping the attachment
 * opens it in the image viewer. Mention taps are forwarded as strings through a subject so that
 * other code can react to them.
 */
package com.evneno.reblasts.ViewModel.MainScreen.NewsFeed;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.evneno.reblasts.Model.POJO.Comment;
import com.evneno.reblasts.Model.POJO.Image;
import com.evneno.reblasts.MyDataBinding.ReplyCommand;
import com.evneno.reblasts.R;
import com.evneno.reblasts.Util.DateTimeHelper;
import com.evneno.reblasts.Util.UtilHelper;
import com.evneno.reblasts.View.AgentProfileActivity;
import com.evneno.reblasts.View.ImageViewerActivity;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class CommentViewModel extends BaseObservable {
    /**
     * As a PublishSubject, it passes each mention only to observers subscribed at that moment.
     * mentionClickedObservable hides it so outside code can observe but not emit.
     */
    private PublishSubject<String> mentionClickedSubject = PublishSubject.create();

    final public ObservableField<String> nameField = new ObservableField<>();
    final public ObservableField<String> postedTime = new ObservableField<>();
    final public ObservableField<String> description = new ObservableField<>();
    final public ObservableField<String> agentUrl = new ObservableField<>();
    final public ObservableInt commentMaxWidth  = new ObservableInt();
    final public ObservableField<Drawable> profilePlaceHolder = new ObservableField<>();
    final public ObservableBoolean attachmentImageVisibility  = new ObservableBoolean(false);
    final public ObservableField<String> attachmentUrl = new ObservableField<>();
    final public Observable<String> mentionClickedObservable = mentionClickedSubject.hide();

    private Comment comment;
    private Context context;
    public ReplyCommand<String> mentionCommand = new ReplyCommand<>(s -> {
        mentionClickedSubject.onNext(s);
    });

    public CommentViewModel(Context context, Comment comment) {
        this.context = context;
        this.comment = comment;
        nameField.set(comment.FirstName + " " + comment.LastName);
        postedTime.set(DateTimeHelper.getSimplifiedPrettyTime(comment.DateCreated));
        description.set(comment.Text);
        agentUrl.set(UtilHelper.getAgentProfileUrl(comment.WebsiteId));
        // Half the window width in pixels; for example, a 1080-pixel window gives 540.
        commentMaxWidth.set(UtilHelper.getWindowWidthInPixel(context) / 2);
        profilePlaceHolder.set(ContextCompat.getDrawable(this.context, R.drawable.ic_profile_place_holder));

        // attachmentImageVisibility becomes true only when getAttachmentImage returns an image;
        // otherwise attachmentUrl stays null.
        Image attachmentImage = this.comment.getAttachmentImage();
        if(attachmentImage == null){
            attachmentImageVisibility.set(false);
        }else{
            attachmentImageVisibility.set(true);
            attachmentUrl.set(attachmentImage.Url.toString());
        }
    }

    public void profileOnClick(View view) {
        // StringUtils.isBlank treats null, empty and whitespace alike, so a comment without a
        // domain opens nothing.
        if (StringUtils.isBlank(comment.DomainUrl))
            return;

        Intent intent = new Intent(context, AgentProfileActivity.class);
        intent.putExtra("domain", comment.DomainUrl);
        context.startActivity(intent);
    }

    public void attachmentOnClicked(View view){
        final Image attachmentImage = this.comment.getAttachmentImage();

        // Both the raw Attachment and the image it yields are checked before the viewer gets a
        // one-item list with index 0. The extra keys are string literals, so renaming one here
        // alone changes what ImageViewerActivity receives.
        if(this.comment.Attachment == null || attachmentImage == null) return;
        final List<String> imageUrlList = new ArrayList<>();
        imageUrlList.add(attachmentImage.Url.toString());

        Intent intent = new Intent(context, ImageViewerActivity.class);
        intent.putExtra("selected index", 0);
        intent.putStringArrayListExtra("image list", new ArrayList<>(imageUrlList));
        context.startActivity(intent);
    }
}
