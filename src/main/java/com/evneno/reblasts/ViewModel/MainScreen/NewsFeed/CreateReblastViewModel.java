package com.evneno.reblasts.ViewModel.MainScreen.NewsFeed;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.evneno.reblasts.API.ImageUploadApiBuilder;
import com.evneno.reblasts.API.ImageUploadHelper;
import com.evneno.reblasts.API.ReblastApi;
import com.evneno.reblasts.API.ReblastApiHelper;
import com.evneno.reblasts.Enum.Enums;
import com.evneno.reblasts.MixPanel.MixPanelEventType;
import com.evneno.reblasts.MixPanel.MixPanelHelper;
import com.evneno.reblasts.Model.POJO.Attachment;
import com.evneno.reblasts.Model.POJO.Group;
import com.evneno.reblasts.Model.POJO.Image;
import com.evneno.reblasts.Model.POJO.Reblast;
import com.evneno.reblasts.Model.POJO.ServiceResult;
import com.evneno.reblasts.MyDataBinding.ReplyCommand;
import com.evneno.reblasts.R;
import com.evneno.reblasts.Util.UtilHelper;
import com.evneno.reblasts.View.GroupSelectionActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.UUID;

/**
 * View model for the create-reblast screen. Clicks never call the API here: sendOnClick only emits
 * on postSubject or imageFileSubject, and the subscriber then calls postUploadObservable or
 * postFileUploadObservable.
 */
public class CreateReblastViewModel extends BaseObservable
{
    Enums.PostReblastCallType postReblastCallType;
    //private fields
    private Context context;
    private String groups;
    private Group currentGroup;
    private ReblastApiHelper reblastApiHelper;
    private Reblast createdReblast = null;
    private PublishSubject<Intent> groupSelectionSubject = PublishSubject.create();
    private PublishSubject<File> imageFileSubject = PublishSubject.create();
    private PublishSubject<String> postSubject = PublishSubject.create();
    private PublishSubject<Boolean> loadingSubject = PublishSubject.create();
    private BehaviorSubject<Enums.ImageSource> imageSourceBehaviorSubject = BehaviorSubject.createDefault(Enums.ImageSource.Undefined);
    private PublishSubject<Boolean> errorSubject = PublishSubject.create();
    private Uri uploadFileUri;
    private Bitmap bitmapUpload;

    //fields used for data binding
    public final ObservableBoolean imageVisibility = new ObservableBoolean(false);
    public final ObservableField<String> imageRatio = new ObservableField<>();
    public final ObservableField<Bitmap> imageBitmap = new ObservableField<>();
    public final ObservableBoolean sendEnable = new ObservableBoolean(false);
    /**
     * Remaining characters out of 1000. textCountCommand sets this to 1000 minus the input length,
     * so 240 typed characters leave 760. It is not clamped, so more than 1000 characters gives a
     * negative value.
     */
    public final ObservableInt textCount = new ObservableInt(1000);
    public final ObservableField<String> currentGroupName = new ObservableField<>();
    public final Observable<Intent> groupSelectionObservable = groupSelectionSubject.hide();
    public final ObservableField<String> inputText = new ObservableField<>();
    public final Observable<Boolean> loadingObservable = loadingSubject.hide();
    public final Observable<Boolean> errorObservable = errorSubject.hide();
    public final ObservableField<ColorStateList> postBtnTextColor = new ObservableField<>();
    public ObservableInt tintColor;

    //commands
    public ReplyCommand<Integer> textCountCommand =  new ReplyCommand<>(inputCount -> textCount.set(1000- inputCount.intValue()));
    public ReplyCommand<Boolean> enableCommand = new ReplyCommand<>(sendEnable::set);
    //fields to handle references
    private Enums.ImageSource inputImageSource = null;

    public CreateReblastViewModel(ReblastApi api) {
        postReblastCallType = null;
        reblastApiHelper = new ReblastApiHelper(context);
    }

    /**
     * context must be non-null because it is dereferenced for colors. group may be null;
     * currentGroupName then stays unset, and createReblast attaches no group and sets no reblast
     * type.
     */
    public CreateReblastViewModel(Context context, Group group, String groups, Enums.PostReblastCallType postReblastCallType) {
        this(ImageUploadApiBuilder.getInstance(context).getReblastApi());
        this.context = context;
        this.groups = groups;
        this.currentGroup = group;
        if(group != null) {
            currentGroupName.set(group.GroupName);
        }
        this.postReblastCallType = postReblastCallType;
        this.tintColor = new ObservableInt(context.getResources().getColor(R.color.cta_color_primary));
        int secondaryColor = context.getResources().getColor(R.color.cta_color_primary_light);
        postBtnTextColor.set(UtilHelper.getPostColorSelector(tintColor.get(), secondaryColor));
    }

    /**
     * An image takes precedence over text. When both a URI and a decoded bitmap are present, only
     * the file is emitted, and the text travels later as the message in createReblast. Text alone
     * is emitted only when it is non-empty, so an empty input does nothing.
     */
    public void sendOnClick(View view) {
        if(uploadFileUri !=null && bitmapUpload !=null)
        {
            //send image
            String imageTag= "###"+ UUID.randomUUID()+"###";

            // The scaled and rotated bitmap is persisted rather than the picked URI, so the
            // uploaded picture matches the preview.
            File persistedFile = UtilHelper.persistImage(context,bitmapUpload);
            imageFileSubject.onNext(persistedFile);
        }
        else
        {
            // else send text
            if (inputText.get() != null && !inputText.get().isEmpty())
            {
                postSubject.onNext(inputText.get());
            }
        }
    }

    /**
     * The intent is only emitted, and the subscriber of groupSelectionObservable decides how to
     * launch it.
     */
    public void groupSelectionOnClick(View view) {
        Intent groupSelectionIntent = new Intent(context, GroupSelectionActivity.class);
        groupSelectionIntent.putExtra("newsfeed groups", groups);
        groupSelectionIntent.putExtra("isCreateReblast", true);
        groupSelectionIntent.putExtra("selected group", currentGroup);
        groupSelectionSubject.onNext(groupSelectionIntent);
    }

    /**
     * Nothing changes until the result is subscribed. group must be non-null because GroupName is
     * read.
     */
    public Observable updateGroupObservable(Group group) {
        return Observable.just(group)
                .doOnNext(currentGroup -> {
                    this.currentGroup = currentGroup;
                    currentGroupName.set(currentGroup.GroupName);
                });
    }
    /**
     * Inserts the bitmap into the shared MediaStore images under the title "Title" and returns the
     * URI of the new entry.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);

    }

    /**
     * uploadFileUri is set at call time, but bitmapUpload is set only when the chain runs, and
     * sendOnClick needs both. Call setImageSource first, because rotation depends on it. The chain
     * decodes, scales, rotates, records the bitmap and ratio, then shows the preview.
     */
    public Observable updateImageObservable(Uri uri) {
        this.uploadFileUri = uri;
        return Observable.just(uri)
                .map(imageUri -> MediaStore.Images.Media.getBitmap(context.getContentResolver(), imageUri))
                .map(bmpSource -> {
                    Bitmap bmp = bmpSource;

                    // If scaling or rotating throws, the exception is logged and bmp is returned
                    // as it stood. That is the source if scaling failed, or the scaled but
                    // unrotated bitmap if rotation failed.
                    try
                    {
                        // Bounds passed are 800 by 800.
                        bmp = UtilHelper.getScaledBitmapMax(bmpSource,800,800);

                        // rotate according to where the image came from
                        switch (this.inputImageSource)
                        {
                            case Gallery:
                            {
                                Uri selectedImage = uri;
                                // Gallery images get their orientation through the content
                                // resolver and are rotated by degrees.
                                int orientation = UtilHelper.getOrientation(context, selectedImage);
                                bmp = UtilHelper.rotateBitmapInDegrees(bmp, orientation);
                                break;
                            }
                            case Camera:
                            {
                                String imageFilePath = uri.getPath();
                                // ExifInterface opens uri.getPath() as a file path, so camera URIs
                                // must point at a real file. Any other URI throws here and the
                                // picture stays unrotated.
                                ExifInterface ei = new ExifInterface(imageFilePath);
                                // When the tag is missing, ORIENTATION_UNDEFINED is passed on to
                                // rotateBitmap.
                                int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
                                bmp = UtilHelper.rotateBitmap(bmp, orientation);
                                break;
                            }
                            default:
                            {
                                break;
                            }
                        }
                    }
                    catch(Exception e)
                    {
                        Log.d("Exception",e.getLocalizedMessage());
                    }
                    return bmp;
                })
                .map(bmpResized -> {
                    this.bitmapUpload = bmpResized;

                    int width = this.bitmapUpload .getWidth();
                    int height = this.bitmapUpload.getHeight();

                    // Only strictly taller images count as portrait. For example, 600x800 gives
                    // "9:16", while 800x800 and 800x600 give "16:9". The value is a layout ratio,
                    // not the exact proportions.
                    if(height >width)
                    {
                        imageRatio.set("9:16");
                    }
                    else
                    {
                        imageRatio.set("16:9");
                    }

                    return bmpResized;
                })
                .doOnNext(bmpResized -> {
                    imageBitmap.set(bmpResized);
                    imageVisibility.set(true);
                });
    }

    /**
     * Clearing both the URI and the bitmap sends the next click down the text-only path.
     */
    public void deleteImageOnClick(View view) {
        imageBitmap.set(null);
        imageVisibility.set(false);
        bitmapUpload = null;
        uploadFileUri = null;
    }

    public void setImageSource(Enums.ImageSource imageSource)
    {
        this.inputImageSource = imageSource;
    }



    public Observable<String> postUploadClickObservable()
    {
        return postSubject.hide();
    }

    public Observable<File> postFileUploadClickObservable()
    {
        return imageFileSubject.hide();
    }

    public Observable<ServiceResult> postUploadObservable() {
        // Built at call time from the current text and group, not at subscription. It is null for
        // empty text, which is why the tracking below checks it.
        createdReblast  = createReblast(null);

        return reblastApiHelper.postReblast(createdReblast)
                .observeOn(AndroidSchedulers.mainThread())
                .map(data -> data.SaveReblastResult)
                .doOnNext(result -> {
                    if (result.Success && createdReblast != null)
                    {
                        MixPanelHelper.getInstance(context).trackEvent(MixPanelEventType.AddContentReblastText, createdReblast );
                    }
                });
    }

    /**
     * Uploads the file, then requires success, Attachment data, at least one image, and a Medium
     * image among them. If any check fails, errorSubject emits true and no item passes. Otherwise
     * the Medium image key becomes the reblast content and the reblast is posted.
     */
    public Observable<ServiceResult> postFileUploadObservable(File file)
    {
        return ImageUploadHelper.uploadReblastImageFile(file,context)
                .filter(uploadResult -> {
                    if(!(uploadResult.Success && uploadResult.Data != null && ((Attachment) uploadResult.Data).AttachmentImage.length > 0))
                    {
                        this.errorSubject.onNext(true);
                        return false;
                    }

                    for (Image i : ((Attachment) uploadResult.Data).AttachmentImage)
                    {
                         if(i.Size.equals(Enums.ImageSize.Medium))
                         {
                             return true;
                         }
                    }
                    this.errorSubject.onNext(true);
                    return false;
                })
                .map(uploadResult ->
                {
                    // Same search as the filter above: the first Medium image wins.
                    for (Image i : ((Attachment) uploadResult.Data).AttachmentImage)
                    {
                        if(i.Size.equals(Enums.ImageSize.Medium))
                        {
                            return i;
                        }
                    }

                    return null;
                })
                .filter(incomingImage -> {
                    if(incomingImage == null)
                    {
                        this.errorSubject.onNext(true);
                        return false;
                    }
                    return true;
                })
                .map(validImage -> {
                    // Kept in a field so that the tracking step after the save can report it.
                    createdReblast = createReblast(validImage.UniqueKey);
                    createdReblast.imageSource = this.inputImageSource;
                    return createdReblast;
                })
                .flatMap(reblastToSave -> reblastApiHelper.postReblast(reblastToSave))
                .map(reblast -> reblast.SaveReblastResult)
                .doOnNext(reblastSaveResult -> {

                    // Tracked for every save response, whatever SaveReblastResult says. Both
                    // fields are then reset, so the next image needs setImageSource again.
                    MixPanelHelper.getInstance(context).trackEvent(MixPanelEventType.AddContentReblastPhoto, createdReblast);

                    createdReblast = null;
                    inputImageSource = null;
                });
    }

    /**
     * Returns null when the text is null or empty, so every built reblast carries a message. Firm
     * and Group feeds attach GroupId and Group. The type is Group for Group feeds, Firm for Firm
     * feeds and Original otherwise. Without a current group, no group or type is set.
     */
    private Reblast createReblast(UUID imageUniqueKey)
    {
        if(inputText.get() != null && !inputText.get().isEmpty())
        {
            Reblast newReblast = new Reblast();
            newReblast.Message = inputText.get();
            if(imageUniqueKey != null)
            {
                newReblast.ContentType = Enums.AssociatedContentType.Image;
                newReblast.ContentId = imageUniqueKey;
            }
            if(currentGroup != null)
            {
                if(currentGroup.newsFeedType == Enums.NewsFeedType.Firm || currentGroup.newsFeedType == Enums.NewsFeedType.Group)
                {
                    newReblast.GroupId = currentGroup.GroupId;
                    newReblast.Group = currentGroup;
                    newReblast.ReblastType_2 = Enums.ReblastType.Group;
                }

                if(currentGroup.newsFeedType == Enums.NewsFeedType.Group)
                    newReblast.ReblastType_2 = Enums.ReblastType.Group;
                else if(currentGroup.newsFeedType == Enums.NewsFeedType.Firm)
                    newReblast.ReblastType_2 = Enums.ReblastType.Firm;
                else newReblast.ReblastType_2 = Enums.ReblastType.Original;
                // Applied last, so ReferralDetailsGroup wins over every feed type, but only when a
                // current group exists.
                if(postReblastCallType == Enums.PostReblastCallType.ReferralDetailsGroup)
                    newReblast.ReblastType_2 = Enums.ReblastType.ReferralGroup;
            }
            return newReblast;
        }
        else
        {
            return null;
        }
    }
}
