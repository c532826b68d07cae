/*
 * Holds one slot for each sign-in response variant, plus account-detail and user-info results.
 * getSignInResult returns whichever sign-in slot was filled, checking them in a fixed order.
 */
package com.evneno.reblasts.Model.POJO;

import java.io.Serializable;

public class ServiceResults implements Serializable {

    public ServiceResult<Profile> SignInResult;
    public ServiceResult<Profile> SignInOAuthResult;

    public ServiceResult<Profile> SignInOAuthREMAXResult;
    public ServiceResult<Profile> SignInOAuthSFARResult;
    public ServiceResult<Profile> SignInOAuthKWResult;

    public ServiceResult<Profile> SignInOAuthPAARResult;
    public ServiceResult<Profile> SignInOAuthSDARResult;
    public ServiceResult<Profile> SignInOAuthEBRDResult;
    public ServiceResult<Profile> SignInOAuthRIARResult;

    public ServiceResult<Profile> SignInOAuthMiamiResult;
    public ServiceResult<Profile> SignInOAuthGEPARResult;

    public ServiceResult<AccountDetails> GetAccountDetailsResult;
    public ServiceResult<UserInfo> GetUserInfoResult;
    public ServiceResult<Profile> FusionAuthSignInResult;
    public ServiceResult<Profile> SignInOAuthMLSResult;


    /**
     * Returns the first non-null slot in declaration order, so an earlier slot wins. For example,
     * with both SignInResult and FusionAuthSignInResult set, SignInResult is returned.
     * GetAccountDetailsResult and GetUserInfoResult are never considered. If no slot is set, it
     * returns a new empty ServiceResult rather than null, so callers must inspect its contents
     * instead of checking for null.
     */
    public ServiceResult<Profile> getSignInResult(){

        if(SignInResult != null)
            return SignInResult;

        if(SignInOAuthResult != null)
            return SignInOAuthResult;

        if(SignInOAuthREMAXResult != null)
            return SignInOAuthREMAXResult;

        if(SignInOAuthSFARResult != null)
            return SignInOAuthSFARResult;

        if(SignInOAuthKWResult != null)
            return SignInOAuthKWResult;


        if(SignInOAuthPAARResult != null)
            return SignInOAuthPAARResult;


        if(SignInOAuthSDARResult != null)
            return SignInOAuthSDARResult;


        if(SignInOAuthEBRDResult != null)
            return SignInOAuthEBRDResult;


        if(SignInOAuthRIARResult != null)
            return SignInOAuthRIARResult;


        if(SignInOAuthMiamiResult != null)
            return SignInOAuthMiamiResult;


        if(SignInOAuthGEPARResult != null)
            return SignInOAuthGEPARResult;


        if(FusionAuthSignInResult != null)
            return FusionAuthSignInResult;

        if(SignInOAuthMLSResult != null)
            return SignInOAuthMLSResult;

        else
            return new ServiceResult<Profile>();
    }

}
