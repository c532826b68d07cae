/*
 * openFile shows a toast, runs download on an io thread, then on the main thread builds a view
 * intent for the saved file, optionally wraps that intent in a notification, and starts a viewer.
 * download streams the response to disk with the stored session cookies, getViewIntent picks a
 * MIME type and a FileProvider uri, and notifyDownloaded reuses that same intent. The activity
 * given at construction supplies the context, strings, toasts and startActivity for all of them.
 */
package com.evneno.reblasts.Util;

import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.webkit.MimeTypeMap;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.FileProvider;

import com.evneno.reblasts.BuildConfig;
import com.evneno.reblasts.R;
import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a file of the site (attachments, shared files, images) with the signed-in session,
 * keeps it in the public Downloads folder and opens it with the viewer the system offers.
 */
public class FileDownloadHelper {

    /**
     * Created by EVNENOApplication at start.
     */
    public static final String CHANNEL_ID = "shareFileChannel";
    /**
     * getUriForFile throws IllegalArgumentException unless a provider registered under this
     * authority has paths that cover the Downloads folder.
     */
    public static final String FILE_PROVIDER_AUTHORITY = BuildConfig.APPLICATION_ID + ".fileprovider";

    private final AppCompatActivity activity;
    /**
     * download derives its client from this one with newBuilder, which shares its connection pool
     * and dispatcher.
     */
    private final OkHttpClient client = new OkHttpClient();

    public FileDownloadHelper(AppCompatActivity activity) {
        this.activity = activity;
    }

    /**
     * Downloads url into Downloads/fileName (replacing a file of that name), then opens it. The
     * request carries the stored session cookies that belong to the url's host, as the API calls
     * do. A failed download shows a toast and leaves no file.
     *
     * @param notifyWhenDone also posts a notification that opens the file when tapped
     */
    public void openFile(String fileName, String url, boolean notifyWhenDone) {
        // Shown before the request starts, so the user gets feedback at once.
        ToastHelper.makeToast(activity, activity.getString(R.string.file_download_started, fileName));
        // Any IOException from download, including the one for an unsuccessful response, reaches
        // the error handler below on the main thread.
        Observable.fromCallable(() -> download(fileName, url))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(file -> {
                    Intent viewIntent = getViewIntent(file);
                    // The notification is posted before the viewer starts, so it appears even when
                    // no app can open the file.
                    if (notifyWhenDone) {
                        notifyDownloaded(file, viewIntent);
                    }
                    // ActivityNotFoundException means no installed app handles the MIME type; the
                    // file stays in Downloads.
                    try {
                        activity.startActivity(viewIntent);
                    } catch (ActivityNotFoundException e) {
                        ToastHelper.makeToast(activity, activity.getString(R.string.file_download_no_viewer));
                    }
                }, error -> {
                    Log.e("FileDownloadHelper", "Download failed: " + url, error);
                    ToastHelper.makeToast(activity, activity.getString(R.string.file_download_failed, fileName));
                });
    }

    /**
     * Blocking network and disk work, so it must run off the main thread.
     */
    File download(String fileName, String url) throws IOException {
        Request request = new Request.Builder().url(url).build();
        // A jar over the stored cookies, read afresh for each download, as ApiBuilder's client has.
        OkHttpClient sessionClient = client.newBuilder()
                .cookieJar(new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(activity)))
                .build();
        File directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // exists is checked first because mkdirs returns false when the folder is already there.
        if (!directory.exists() && !directory.mkdirs()) {
            throw new IOException("Cannot create " + directory);
        }
        File file = new File(directory, fileName);
        // try-with-resources closes the response, and with it the body, on every path.
        try (Response response = sessionClient.newCall(request).execute()) {
            ResponseBody body = response.body();
            // A non-2xx status, e.g. 404, throws before the output stream is opened.
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            // Copies in 8 KB chunks, so the body is never held in memory whole.
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } catch (IOException e) {
                // Removes the partly written file before the error propagates.
                file.delete();
                throw e;
            }
        }
        return file;
    }

    private Intent getViewIntent(File file) {
        // Takes the text after the last dot, e.g. "report.PDF" gives "PDF", which is lowercased to
        // "pdf" before the lookup.
        String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString());
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension == null ? "" : extension.toLowerCase());
        Uri uri = FileProvider.getUriForFile(activity, FILE_PROVIDER_AUTHORITY, file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, mimeType != null ? mimeType : "*/*");
        // The read grant lets the viewer open the content uri; NEW_TASK suits this same intent
        // when the notification fires it.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    private void notifyDownloaded(File file, Intent viewIntent) {
        // FLAG_IMMUTABLE exists only from API 23, so it is added only there; UPDATE_CURRENT
        // replaces an earlier pending intent with the same request code.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
        // The request code is the file name's hash, so downloading the same name again updates the
        // earlier pending intent instead of adding one.
        PendingIntent contentIntent = PendingIntent.getActivity(activity, file.getName().hashCode(), viewIntent, flags);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(activity, CHANNEL_ID)
                .setSmallIcon(R.drawable.push_notification_icon)
                .setContentTitle(file.getName())
                .setContentText(activity.getString(R.string.file_download_complete))
                .setContentIntent(contentIntent)
                .setAutoCancel(true);
        // The id matches the request code, so a repeat download of the same name replaces its
        // notification.
        NotificationManagerCompat.from(activity).notify(file.getName().hashCode(), builder.build());
    }
}
