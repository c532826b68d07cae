/*
 * Holds follow and connection flags for one user, each starting as false rather than null.
 */
package com.evneno.reblasts.Model.POJO;

public class Relationship {
    public String UserId;
    public Boolean ImFollowing = false;
    public Boolean FollowingMe = false;
    public Boolean Connected = false;
}
