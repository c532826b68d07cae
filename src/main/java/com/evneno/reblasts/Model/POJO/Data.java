/*
 * Holds a return URL, client type, server origin and social sign-in status.
 */
package com.evneno.reblasts.Model.POJO;

import com.evneno.reblasts.Enum.Enums;

public class Data {
    String ReturnUrl;
    int ClientType;
    Enums.ServerOriginType Origin;
    int SocialSignInStatus;
}
