/*
 * Groups typed service results for like, view, reblast and comment searches and saves.
 * SaveReblastResult is a raw ServiceResult with no type argument.
 */
package com.evneno.reblasts.Model.POJO;

import java.util.List;

public class ReblastServiceResult {

    public ServiceResult<SearchLikeResult> SearchLikeResult;
    public ServiceResult<SaveLikeResult> SaveLikeResult;
    public ServiceResult<SearchViewResult> SearchViewResult;
    public ServiceResult SaveReblastResult;
    public ServiceResult<List<Reblast>> SearchReblastResult;
    public ServiceResult<Comment> SaveCommentResult;
    public ServiceResult<List<Comment>> SearchCommentResult;
    public ServiceResult<Reblast> SearchReblastByIdResult;
}
