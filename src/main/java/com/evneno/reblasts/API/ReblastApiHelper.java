/*
 * Turns app-level requests about reblasts, comments and likes into the nested-map JSON bodies
 * ReblastApi expects, and returns the not-yet-run request. Most searches post to the same
 * mainServiceSearchReblast endpoint and differ only in the criteria map, each capped at
 * RecordCount 100; a single reblast, comments, saves and likes use their own ServiceEndpoints
 * entries. Observable results send when subscribed, while SaveLike returns a Call the caller must
 * execute or enqueue.
 */
package com.evneno.reblasts.API;

import android.content.Context;

import com.evneno.reblasts.ConfigurationFiles.ServiceEndpoints;
import com.evneno.reblasts.Enum.Enums;
import com.evneno.reblasts.Model.POJO.Comment;
import com.evneno.reblasts.Model.POJO.Reblast;
import com.evneno.reblasts.Model.POJO.ReblastServiceResult;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import retrofit2.Call;

public class ReblastApiHelper {

    private Context context;
    private ReblastApi reblastApi;

    public ReblastApiHelper(Context context){
        this.context = context;
        reblastApi = ApiBuilder.getInstance(context).getReblastApi();
    }

    /**
     * Global feed: criteria {RecordCount 100, GetGlobalReblasts true} wrapped under the key
     * criteria.
     */
    public Observable<ReblastServiceResult> getAllReblasts(){

        Observable<ReblastServiceResult> reblastResultObs;

        Map<String,Object> jsonParams = new HashMap<String,Object>();
        Map<String, Object> criteria = new HashMap<String, Object>();
        criteria.put("RecordCount", 100);
        criteria.put("GetGlobalReblasts", true);
        jsonParams.put("criteria", criteria);

        reblastResultObs = reblastApi.getReblasts(ServiceEndpoints.mainServiceSearchReblast, jsonParams);
        return reblastResultObs;
    }

    /**
     * Unlike the searches, the id goes at the top level of the body as a string, not inside a
     * criteria map; a null reblastId throws before any request is built.
     */
    public Observable<ReblastServiceResult> getReblastById(UUID reblastId){

        Observable<ReblastServiceResult> reblastResultObs;

        Map<String,Object> jsonParams = new HashMap<String,Object>();
        jsonParams.put("reblastId", reblastId.toString());

        reblastResultObs = reblastApi.getReblasts(ServiceEndpoints.mainServiceSearchReblastById, jsonParams);
        return reblastResultObs;
    }

    /**
     * Same shape as getAllReblasts but with GetRelationshipReblasts in place of GetGlobalReblasts.
     */
    public Observable<ReblastServiceResult> GetConnectionsReblasts(){

        Observable<ReblastServiceResult> reblastResultObs;

        Map<String,Object> jsonParams = new HashMap<String,Object>();
        Map<String, Object> criteria = new HashMap<String, Object>();
        criteria.put("RecordCount", 100);
        criteria.put("GetRelationshipReblasts", true);
        jsonParams.put("criteria", criteria);

        reblastResultObs = reblastApi.getReblasts(ServiceEndpoints.mainServiceSearchReblast, jsonParams);
        return reblastResultObs;
    }

    public Observable<ReblastServiceResult> getFirmReblasts(UUID firmId){
        Observable<ReblastServiceResult> reblastResultObs;

        Map<String,Object> jsonParams = new HashMap<String,Object>();
        Map<String, Object> criteria = new HashMap<String, Object>();
        criteria.put("RecordCount", 100);
        // The UUID object itself is put here, not its string form; how it appears in the JSON is
        // left to the converter.
        criteria.put("FirmId", firmId);
        jsonParams.put("criteria", criteria);

        reblastResultObs = reblastApi.getReblasts(ServiceEndpoints.mainServiceSearchReblast, jsonParams);
        return reblastResultObs;
    }

    /**
     * Firm search narrowed to the referral group; the same firmId is sent twice, as FirmId and as
     * tabOrig.
     */
    public Observable<ReblastServiceResult> getReferralsReblast(UUID firmId){
        Observable<ReblastServiceResult> reblastResultObs;

        Map<String,Object> jsonParams = new HashMap<String,Object>();
        Map<String, Object> criteria = new HashMap<String, Object>();
        criteria.put("RecordCount", 100);
        criteria.put("FirmId", firmId);
        criteria.put("IsReferralGroup", true);
        criteria.put("tabOrig", firmId);
        jsonParams.put("criteria", criteria);

        reblastResultObs = reblastApi.getReblasts(ServiceEndpoints.mainServiceSearchReblast, jsonParams);

        return reblastResultObs;
    }


    /**
     * Public reblasts for one website, keyed by the int websiteId.
     */
    public Observable<ReblastServiceResult> getUserReblasts(int websiteId){

        Observable<ReblastServiceResult> reblastResultObs;

        Map<String,Object> jsonParams = new HashMap<String,Object>();
        Map<String, Object> criteria = new HashMap<String, Object>();
        criteria.put("RecordCount", 100);
        criteria.put("WebsiteId", websiteId);
        criteria.put("GetOnlyPublicReblasts", true);
        jsonParams.put("criteria", criteria);

        reblastResultObs = reblastApi.getReblasts(ServiceEndpoints.mainServiceSearchReblast, jsonParams);
        return reblastResultObs;
    }

    /**
     * Comments are searched by the reblast's content id, posting to the comment search endpoint
     * with the same criteria wrapper and record cap.
     */
    public Observable<ReblastServiceResult> getComments(UUID reblastContentId){

        Observable<ReblastServiceResult> reblastResultObs;

        Map<String,Object> jsonParams = new HashMap<String,Object>();
        Map<String, Object> criteria = new HashMap<String, Object>();
        criteria.put("RecordCount", 100);
        criteria.put("ContentId", reblastContentId);
        jsonParams.put("criteria", criteria);

        reblastResultObs = reblastApi.getComments(ServiceEndpoints.mainServiceSearchComment, jsonParams);
        return reblastResultObs;
    }

    public Observable<ReblastServiceResult> postComment(Comment comment){

        Observable<ReblastServiceResult> commentResultObs;

        Map<String,Object> jsonParams = new HashMap<>();
        Map<String, Object> commentContent = new HashMap<>();
        commentContent.put("Text", comment.Text);
        commentContent.put("ContentTypeId", comment.ContentTypeId);
        commentContent.put("ContentId", comment.ContentId);

        // Attachment fields are sent only as a pair, and only when AttachmentId is non-null and
        // non-empty; Text, ContentTypeId and ContentId are always put, even if null.
        if(comment.AttachmentId != null && !comment.AttachmentId.isEmpty()){
            commentContent.put("AttachmentId", comment.AttachmentId);
            commentContent.put("AttachmentTypeId", comment.AttachmentTypeId);
        }

        jsonParams.put("comment", commentContent);

        commentResultObs = reblastApi.postComments(ServiceEndpoints.mainServiceSaveComment, jsonParams);
        return commentResultObs;
    }

    public Observable<ReblastServiceResult> postReblast(Reblast reblast){

        Observable<ReblastServiceResult> reblastResultObs;

        // A null reblast or an empty message sends nothing: Observable.never() emits no item, no
        // error and no completion, so subscribers simply keep waiting.
        if(reblast != null && reblast.Message != null && !reblast.Message.isEmpty()) {
            Map<String, Object> reblastContent = new HashMap<>();
            reblastContent.put("Message", reblast.Message);
            // The type is sent as its enum ordinal in string form, so the value on the wire
            // depends on the declaration order of Enums.ReblastType, and reordering that enum
            // changes what the server receives. ContentType below is encoded the same way.
            reblastContent.put("ReblastType", String.valueOf(reblast.ReblastType_2.ordinal()));

            // Associated content is attached only when its type is known and an id exists;
            // otherwise both keys are left out.
            if(reblast.ContentType != Enums.AssociatedContentType.Unknown && reblast.ContentId != null) {
                reblastContent.put("ContentType", String.valueOf(reblast.ContentType.ordinal()));
                reblastContent.put("ContentId", reblast.ContentId.toString());
            }

            if(reblast.ReblastType_2 == Enums.ReblastType.Original) {
                reblastContent.put("Publish", true);
            }

            // GroupId applies only to group and referral-group reblasts, and is skipped when no
            // Group is set.
            if((reblast.ReblastType_2 == Enums.ReblastType.Group || reblast.ReblastType_2 == Enums.ReblastType.ReferralGroup)
                    && reblast.Group != null)
                reblastContent.put("GroupId", reblast.Group.GroupId.toString());

            Map<String, Object> jsonParams = new HashMap<String, Object>();
            jsonParams.put("reblast", reblastContent);
            reblastResultObs = reblastApi.postReblast(ServiceEndpoints.mainServiceSaveReblast, jsonParams);
            return reblastResultObs;
        }
        else
            return Observable.never();

    }

    /**
     * Builds the like body {like: {ContentIdentifier, ContentType[, Delete]}}; nothing is sent
     * until the returned Call is executed or enqueued.
     */
    public Call<ReblastServiceResult> SaveLike(String ContentIdentifier , String ContentType,boolean delete) {
        Map<String, Map> saveLikeRequest = new HashMap<>();
        Map<String, Object> savelikecontent = new HashMap<>();
        savelikecontent.put("ContentIdentifier", ContentIdentifier);
        savelikecontent.put("ContentType", ContentType);
        // Delete is added only when true, so an ordinary like carries no Delete key at all.
        if(delete) {
            savelikecontent.put("Delete", delete);
        }
        saveLikeRequest.put("like", savelikecontent);

        Call<ReblastServiceResult> saveLikeObs = reblastApi.saveLike(ServiceEndpoints.mainServiceSaveLike, saveLikeRequest);
                return saveLikeObs;
    }
}
