/*
 * Starts the gallery picker or the camera for subclass screens and prepares what the camera needs.
 * takePhotoOnClick checks the camera permission, finds a camera app, creates an empty file through
 * createImageFile, and hands a FileProvider Uri for it to the camera. When the permission must be
 * asked for first, onRequestPermissionsResult calls takePhotoOnClick again after a grant.
 * mCurrentPhotoPath is the state shared between these steps and the subclass, and it survives
 * recreation through the saved instance state.
 */
package com.evneno.reblasts.View;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.evneno.reblasts.R;
import com.evneno.reblasts.Util.FileDownloadHelper;
import com.evneno.reblasts.Util.ToastHelper;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Base of screens that take a picture from the gallery (result request code 0, the picked Uri in
 * the result data) or from the camera (request code 1, the photo written to mCurrentPhotoPath).
 * Subclasses handle the results in onActivityResult.
 */
public class GenericPhotoActivity extends BaseActivity {
    public static final int PICK_FROM_GALLERY_REQUEST = 0;
    public static final int TAKE_PHOTO_REQUEST = 1;
    /**
     * Used only for the permission dialog and kept apart from the two result codes.
     */
    private static final int CAMERA_PERMISSION_REQUEST = 2;
    private static final String PHOTO_PATH_KEY = "current_photo_path";

    /**
     * Path of the file the camera writes the last photo to.
     */
    protected String mCurrentPhotoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The camera app may run while this screen is destroyed, so the target path is kept.
        if (savedInstanceState != null) {
            mCurrentPhotoPath = savedInstanceState.getString(PHOTO_PATH_KEY);
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written even when null, so the restored value matches what was held.
        outState.putString(PHOTO_PATH_KEY, mCurrentPhotoPath);
    }

    public void pickFromGalleryOnClick(View view) {
        // Uses ACTION_PICK over the external images collection; the chosen item's Uri comes back
        // in the result data.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, PICK_FROM_GALLERY_REQUEST);
    }

    public void takePhotoOnClick(View view) {
        // Without the permission, the request is made and this call ends; the photo flow starts
        // again from onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_REQUEST);
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(getPackageManager()) == null) {
            ToastHelper.makeToast(this, getString(R.string.no_camera_app));
            return;
        }
        try {
            // createImageFile sets mCurrentPhotoPath before the camera starts, so the path is
            // known when the result arrives.
            File photoFile = createImageFile();
            // FileProvider.getUriForFile throws IllegalArgumentException when the file lies
            // outside the provider's configured paths, which is why the catch includes that type.
            Uri photoUri = FileProvider.getUriForFile(this, FileDownloadHelper.FILE_PROVIDER_AUTHORITY, photoFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            // Lets the camera app write into the Uri it is given.
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(intent, TAKE_PHOTO_REQUEST);
        } catch (IOException | IllegalArgumentException e) {
            e.printStackTrace();
            ToastHelper.makeToast(this, getString(R.string.photo_file_error));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == CAMERA_PERMISSION_REQUEST) {
            // An empty result, as when the dialog is cancelled, counts as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // takePhotoOnClick never reads its view argument, so null is passed.
                takePhotoOnClick(null);
            } else {
                ToastHelper.makeToast(this, getString(R.string.camera_permission_denied));
            }
        }
    }

    private File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // createTempFile adds generated characters between prefix and suffix, so two photos taken
        // in the same second still get different names.
        File image = File.createTempFile("JPEG_" + timeStamp + "_", ".jpg", storageDir);
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }
}
