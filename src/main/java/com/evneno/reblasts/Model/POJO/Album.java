package com.evneno.reblasts.Model.POJO;

import java.util.ArrayList;

/**
 * A named group of device photos, filled by PhotoLoader.
 */
public class Album {
    private final String albumName;
    private final ArrayList<Photo> photos = new ArrayList<>();

    public Album(String albumName) {
        this.albumName = albumName;
    }

    public String getAlbumName() {
        return albumName;
    }

    /**
     * The album's own list: adding to it adds to the album.
     */
    public ArrayList<Photo> getPhotos() {
        return photos;
    }
}
