/*
 * Holds a like count and whether the user has liked the item.
 */
package com.evneno.reblasts.Model.POJO;

import java.io.Serializable;

public class ReblastLike implements Serializable {

    public int Count;
    public boolean IsLikedByUser;
}
