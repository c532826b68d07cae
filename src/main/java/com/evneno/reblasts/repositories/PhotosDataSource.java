/*
 * Supplies the list of albums from whichever source implements it.
 */
package com.evneno.reblasts.repositories;

import com.evneno.reblasts.Model.POJO.Album;

import java.util.List;

public interface PhotosDataSource {
    List<Album> loadAlbums();
}
