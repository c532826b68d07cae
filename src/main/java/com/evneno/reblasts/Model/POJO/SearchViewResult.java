/*
 * Response holding a count, a user list, and the content's identifier and type.
 */
package com.evneno.reblasts.Model.POJO;

import java.util.List;

public class SearchViewResult {

    public int Count;
    public List<SearchViewLikeAgentInfo> Users;
    public String ContentIdentifier;
    public int ContentType;

}
