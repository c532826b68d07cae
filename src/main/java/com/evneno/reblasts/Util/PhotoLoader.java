/*
 * Builds photo albums from MediaStore by querying external files of the image media type, walking
 * the rows newest first and grouping each photo under its bucket display name. Rows with a null or
 * empty file path are dropped. Albums are returned in HashMap order, which is not defined, while
 * the photos inside each album keep their newest-first order.
 */
package com.evneno.reblasts.Util;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.evneno.reblasts.Model.POJO.Album;
import com.evneno.reblasts.Model.POJO.Photo;
import com.evneno.reblasts.repositories.PhotosDataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PhotoLoader implements PhotosDataSource {

	private Context context;

	/**
	 * loadAlbums reads these columns by array position, so reordering the array changes which
	 * column each value comes from.
	 */
	String[] fileProjection = {
			MediaStore.Images.Media._ID,
			MediaStore.Images.Media.DATA,
			MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
			MediaStore.Images.Media.MIME_TYPE,
			MediaStore.Images.Media.ORIENTATION
	};

	public PhotoLoader(Context context) {
		this.context = context;
	}
	
	@Override
	public List<Album> loadAlbums() {
		// "media_type=1" limits the Files table to images. Rows are sorted by DATE_ADDED in
		// ascending order.
		Cursor cursor = context.getContentResolver().query(MediaStore.Files.getContentUri("external"),
				fileProjection,
				"media_type=1",
				null,
				MediaStore.Images.Media.DATE_ADDED);

		HashMap<String, Album> albumsMap = new HashMap<String,Album>();
		List<Photo> photos = new ArrayList<Photo>();

		// Walking from the last row back to the first reverses the ascending DATE_ADDED order, so
		// photos are added newest first. An empty result skips the loop entirely.
		if (cursor.moveToLast()) {
			do {

				// photo
				long id = cursor.getLong(cursor.getColumnIndex(fileProjection[0]));
				String filename = cursor.getString(cursor.getColumnIndex(fileProjection[1]));
				String albumname = cursor.getString(cursor.getColumnIndex(fileProjection[2]));
				int rotation = cursor.getInt(cursor.getColumnIndex(fileProjection[4]));

				Uri imageUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID)));

				// This only screens out null or empty paths; the file is not checked for
				// existence.
				if (makeSafeFile(filename) != null) {
					Photo photo = new Photo(id, filename);
					photo.setRotation(rotation);
					photo.setFileUri(imageUri);
					photos.add(photo);

					// album
					Album album = albumsMap.get(albumname);
					// The first photo seen for a bucket name creates its album, and later photos
					// with the same name join it. A null bucket name is grouped too, since HashMap
					// accepts a null key.
					if (album == null) {
						album = new Album(albumname);
						albumsMap.put(albumname, album);
					}
					album.getPhotos().add(photo);
				}

			} while (cursor.moveToPrevious());
		}

		cursor.close();

		return new ArrayList<Album>(albumsMap.values());
	}
	
	/**
	 * Returns null for a null or empty path. Any other path yields a File object, whether or not
	 * the file exists.
	 */
	private File makeSafeFile(String filepath) {
		if (filepath == null || filepath.isEmpty()) {
			return null;
		}
		try {
			return new File(filepath);
		} catch (Exception e) {
			return null;
		}
	}

}
