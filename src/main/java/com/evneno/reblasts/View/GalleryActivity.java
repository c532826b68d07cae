/*
 * Shows the device's photos in a grid one album at a time and hands the chosen photos back to the
 * activity that launched it. onCreate sizes the grid, loads all albums once through
 * PhotosRepository, shows the first album and fills the toolbar spinner with album names in the
 * same order, so spinner position i always maps to albums index i. The shared adapter keeps the
 * selection. The floating button turns the selection into a ClipData of URIs, sets RESULT_OK and
 * finishes. Callers start it with the static helper and read the clip in onActivityResult.
 */
package com.evneno.reblasts.View;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evneno.reblasts.Model.POJO.Album;
import com.evneno.reblasts.Model.POJO.Photo;
import com.evneno.reblasts.R;
import com.evneno.reblasts.Util.PhotoLoader;
import com.evneno.reblasts.Util.ToastHelper;
import com.evneno.reblasts.repositories.PhotosRepository;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GalleryActivity extends BaseActivity {

    /**
     * Created with the activity and shared by the spinner listener and the button handler, so it
     * is the single holder of the shown photos and of the selection.
     */
    PhotosAdapter adapter = new PhotosAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);

        Toolbar toolbar = findViewById(R.id.toolbar);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        Spinner spinner = findViewById(R.id.spinner_nav);

        setSupportActionBar(toolbar);
        // Navigation goes through the normal back path, and no result is set on that path, so the
        // caller receives RESULT_CANCELED.
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Three columns in portrait and six in landscape, read from the configuration at creation
        // time.
        int numberOfColumns;
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            numberOfColumns = 3;
        } else {
            numberOfColumns = 6;
        }
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this, numberOfColumns);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);

        // Passes the same count the layout manager uses, so the adapter and the grid agree on the
        // column count.
        adapter.setColumns(numberOfColumns);
        recyclerView.setAdapter(adapter);

        PhotosRepository albumsRepository = new PhotosRepository(new PhotoLoader(this));
        List<Album> albums = albumsRepository.loadAlbums();
        // The first album is shown before the spinner is wired up. Spinner items are added in
        // album order, which keeps its positions aligned with the albums list.
        adapter.setPhotos(albums.get(0).getPhotos());
        List<String> spinnerItems = new ArrayList<>();
        for(Album album: albums){
            spinnerItems.add(album.getAlbumName());
        }

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(
                this, R.layout.spinner_item, spinnerItems);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinner.setAdapter(dataAdapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Replaces the grid's contents with the chosen album's photos, using the position
                // as an index into albums.
                adapter.setPhotos(albums.get(i).getPhotos());
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        findViewById(R.id.fab).setOnClickListener(v -> {
            ArrayList<Photo> selectedFiles = adapter.getSelectedFiles();
            // With nothing selected, a toast asks for a choice and the activity stays open.
            if (selectedFiles.isEmpty()) {
                ToastHelper.makeToast(GalleryActivity.this, getString(R.string.select_files));
            } else {
                // ClipData needs an initial item, so the first photo builds the clip and the loop
                // adds the rest from index 1. Each photo uses its content URI when it has one,
                // otherwise a URI parsed from its file path.
                Uri fileUri;
                if (selectedFiles.get(0).getFileUri() != null){
                    fileUri = selectedFiles.get(0).getFileUri();
                } else {
                    fileUri = Uri.parse(new File(selectedFiles.get(0).getPathFile()).toString());
                }
                // The description marks the clip as a list of URIs and carries an empty label.
                String[] MIME_TYPES = {"text/uri-list"};
                ClipData data = new ClipData(new ClipDescription("", MIME_TYPES), new ClipData.Item(fileUri));
                for (int index = 1; index < selectedFiles.size(); index++) {
                    Uri uri;
                    if (selectedFiles.get(index).getFileUri() != null) {
                        uri = selectedFiles.get(index).getFileUri();
                    } else {
                        uri = Uri.parse(new File(selectedFiles.get(index).getPathFile()).toString());
                    }
                    data.addItem(new ClipData.Item(uri));
                }
                // The clip rides on the launching intent, which is returned as result data; for
                // example, three selected photos give a clip of three items in selection order.
                getIntent().setClipData(data);
                setResult(RESULT_OK, getIntent());
                finish();
            }
        });
    }

    /**
     * The requestCode comes back unchanged in the caller's onActivityResult, which lets the caller
     * tell this result apart from others.
     */
    public static void startActivityForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, GalleryActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }
}
