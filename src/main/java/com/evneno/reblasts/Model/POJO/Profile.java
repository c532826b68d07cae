/*
 * Carries sign-in details under fixed Gson field names and reports them as analytics properties
 * through Trackable. For account registration and sign-in events, it adds one social auth entry: a
 * constant for the matching configured network, or the single sign-on name when no network is set.
 * Every other event gets an empty map.
 */
package com.evneno.reblasts.Model.POJO;

import com.google.gson.annotations.SerializedName;
import com.evneno.reblasts.ConfigurationFiles.Configuration;
import com.evneno.reblasts.ConfigurationFiles.ConfigurationManager;
import com.evneno.reblasts.Enum.Enums;
import com.evneno.reblasts.MixPanel.MixPanelConstants;
import com.evneno.reblasts.MixPanel.MixPanelEventType;
import com.evneno.reblasts.MixPanel.Trackable;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class Profile implements Serializable, Trackable {

    @SerializedName("ClientType")
    public Enums.ClientType ClientType;

    @SerializedName("Origin")
    public Enums.ServerOriginType Origin;

    @SerializedName("Domain")
    public String Domain;

    @SerializedName("SSOSignInName")
    public String SSOSignInName;

    @SerializedName("SocialSignInNetwork")
    public String SocialSignInNetwork;

    @SerializedName("SocialSignInStatus")
    public Enums.SocialSignInStatus SocialSignInStatus;


    @Override
    public Map<String, Object> GetTrackableProperties(MixPanelEventType eventType) {
        // Reads the current configuration for the network names to compare against. It is fetched
        // on every call, whatever the event type.
        Configuration config = ConfigurationManager.getCurrentConfig();

        Map<String, Object> map = new HashMap<>();

        if (eventType == MixPanelEventType.NewAccountRegister || eventType == MixPanelEventType.AuthenticationSignIn) {
            if (StringUtils.isNotBlank(SocialSignInNetwork)) {
                // Starts empty, so a network name that matches none of the three configured names
                // is still recorded, as an empty string.
                String socialSignInValue = "";
                if (SocialSignInNetwork.equals(config.socialSignInLinkedInName)) {
                    socialSignInValue = MixPanelConstants.SocialAuthLinkedIn;
                } else if (SocialSignInNetwork.equals(config.socialSignInFacebookName)) {
                    socialSignInValue = MixPanelConstants.SocialAuthFacebook;
                } else if (SocialSignInNetwork.equals(config.socialSignInMLSName)) {
                    socialSignInValue = MixPanelConstants.SocialAuthMLS;
                }
                map.put(MixPanelConstants.SocialAuth, socialSignInValue);

            } else if (StringUtils.isNotBlank(SSOSignInName)) {
                map.put(MixPanelConstants.SocialAuth, SSOSignInName);
            }
        }

        return map;
    }
}
