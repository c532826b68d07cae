/*
 * Holds four independent ItemClickListener slots, for featured items, view-more, edit and image
 * clicks, so one object can hand all of them to a consumer. Each slot is set and read on its own
 * through plain accessors.
 */
package com.evneno.reblasts.EventListeners;

/**
 * Class to encapsulate multiple types of item click listeners
 */
public class ItemClickListenerContainer {
    /**
     * Package-private fields, each null until its setter is called, so every getter can return
     * null and callers must check for it.
     */
    ItemClickListener featuredItemClickListener;
    ItemClickListener viewMoreClickListener;
    ItemClickListener editClickListener;
    ItemClickListener imageClickListener;

    public ItemClickListener getImageClickListener() {
        return imageClickListener;
    }

    public void setImageClickListener(ItemClickListener imageClickListener) {
        this.imageClickListener = imageClickListener;
    }

    public ItemClickListener getEditClickListener() {
        return editClickListener;
    }

    public void setEditClickListener(ItemClickListener editClickListener) {
        this.editClickListener = editClickListener;
    }

    public ItemClickListener getViewMoreClickListener() {
        return viewMoreClickListener;
    }

    public void setViewMoreClickListener(ItemClickListener viewMoreClickListener) {
        this.viewMoreClickListener = viewMoreClickListener;
    }

    public ItemClickListener getFeaturedItemClickListener(){
        return this.featuredItemClickListener;
    }

    public void setFeaturedItemClickListener(ItemClickListener featuredItemClickListener){
        this.featuredItemClickListener = featuredItemClickListener;
    }
}
