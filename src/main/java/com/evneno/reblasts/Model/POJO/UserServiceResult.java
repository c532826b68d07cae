/*
 * Holds four separate result fields typed ServiceData, and ServiceResult of Save, AccountDetails
 * and List of Attachment.
 */
package com.evneno.reblasts.Model.POJO;

import java.util.List;

public class UserServiceResult {
    public ServiceData GetNotificationResult;
    public ServiceResult<Save> SaveResult;
    public ServiceResult<AccountDetails> GetProfileInfoResult;
    public ServiceResult<List<Attachment>> GetAttachmentsResult;
}
