/*
 * Tracks one picked image by id and file path, with a selection flag, a rotation value and an
 * optional content Uri, each changeable through its setter.
 */
package com.evneno.reblasts.Model.POJO;

import android.net.Uri;

import java.io.Serializable;

public class Photo implements Serializable {
    Long id;
    String pathFile;
    boolean isSelected;
    int rotation;
    Uri fileUri;

    /**
     * Only id and path are set here. isSelected starts false, rotation starts at 0 and fileUri
     * stays null until their setters run.
     */
    public Photo(Long id, String pathFile) {
        this.id = id;
        this.pathFile = pathFile;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPathFile() {
        return pathFile;
    }

    public void setPathFile(String pathFile) {
        this.pathFile = pathFile;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public int getRotation() {
        return rotation;
    }

    public void setFileUri(Uri fileUri){
        this.fileUri = fileUri;
    }

    public Uri getFileUri(){
        return fileUri;
    }
}
