/*
 * Backs one image cell. It picks a placeholder and a scale type based on whether the URL is valid,
 * and holds the display name and download-button visibility set by setNameVisibility. On a
 * download click it logs an analytics event and hands the name and URL to a download helper. The
 * helper is only created when the context is an ImageViewerActivity, so in any other context a
 * click only logs the event.
 */
package com.evneno.reblasts.ViewModel.MainScreen.Listing;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;

import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableField;

import com.evneno.reblasts.MixPanel.MixPanelConstants;
import com.evneno.reblasts.MixPanel.MixPanelEventType;
import com.evneno.reblasts.MixPanel.MixPanelHelper;
import com.evneno.reblasts.R;
import com.evneno.reblasts.Util.FileDownloadHelper;
import com.evneno.reblasts.View.ImageViewerActivity;

import java.util.UUID;

public class ImageViewModel extends BaseObservable {
    final public ObservableField<String> imageUrl = new ObservableField<>();
    final public ObservableField<Drawable> imagePlaceHolder = new ObservableField<>();
    final public ObservableField<ImageView.ScaleType> imageScaleType = new ObservableField<>();
    public ObservableField<Integer> downloadButtonVisibility = new ObservableField<>(View.GONE);

    FileDownloadHelper fileDownloadHelper;
    Context context;
    public String imageName;

    public ImageViewModel(Context context, String imageUrl) {
        if(context instanceof ImageViewerActivity) {
            fileDownloadHelper = new FileDownloadHelper((ImageViewerActivity) context);
        }

        this.context = context;

        // The placeholder and CENTER scale stay in effect when the URL fails URLUtil.isValidUrl,
        // and imageUrl is then left null. A valid URL is stored and switches the scale to
        // CENTER_CROP.
        imagePlaceHolder.set(ResourcesCompat.getDrawable(context.getResources(), R.drawable.house_placeholder,null));
        imageScaleType.set(ImageView.ScaleType.CENTER);
        if (URLUtil.isValidUrl(imageUrl)) {
            this.imageUrl.set(imageUrl);
            imageScaleType.set(ImageView.ScaleType.CENTER_CROP);
        }
    }

    public void downloadBtnClick(View view) {
        MixPanelEventType.InstantMessageDownloadAttachment.addExtraProperty(MixPanelConstants.GeneralContext, MixPanelConstants.MessageTypeAndContext);
        MixPanelHelper.getInstance(context).trackEvent(MixPanelEventType.InstantMessageDownloadAttachment, null);

        // An empty or null name is replaced by a random UUID plus ".jpeg", so an item built with
        // "" still gets a file name.
        if(fileDownloadHelper != null){
            fileDownloadHelper.openFile(TextUtils.isEmpty(imageName) ? UUID.randomUUID().toString()+".jpeg" : imageName,this.imageUrl.get(),true);
        }
    }

    public void setNameVisibility(final String name, final int visibility){
        this.imageName = name;
        this.downloadButtonVisibility.set(visibility);
    }
}
