/*
 * Forwards album loading to a wrapped data source and keeps one cached album, clearing every
 * photo's selected flag when an album is saved.
 */
package com.evneno.reblasts.repositories;

import com.evneno.reblasts.Model.POJO.Album;
import com.evneno.reblasts.Model.POJO.Photo;

import java.util.List;

public class PhotosRepository implements PhotosDataSource {

    private PhotosDataSource localDataSource;

    public PhotosRepository(PhotosDataSource localDataSource) {
        this.localDataSource = localDataSource;
    }

    @Override
    public List<Album> loadAlbums() {
        return localDataSource.loadAlbums();
    }

    private Album cacheAlbumSelected;

    /**
     * Stores the same album reference that it then modifies, so the cached album ends with no
     * photo selected; a null album fails at the loop.
     */
    void saveAlbumSelected(Album album) {
        this.cacheAlbumSelected = album;
        for (Photo photo : album.getPhotos()) {
            if (photo.isSelected()) {
                photo.setSelected(false);
            }
        }
    }

    public Album getCacheAlbumSelected() {
        return cacheAlbumSelected;
    }
}
