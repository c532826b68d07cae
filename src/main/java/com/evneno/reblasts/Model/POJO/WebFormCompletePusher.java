package com.evneno.reblasts.Model.POJO;

import com.evneno.reblasts.Enum.Enums;

/**
 * Web form completion notification model.
 */
public class WebFormCompletePusher {

    /* Member variables */
    public Enums.PusherWebFormType WebFormType;
    /**
     * Event, channel, timestamp and user id are kept as plain strings, and none is parsed here.
     */
    public String Event;
    public String Channel;
    public String Timestamp;
    public String UserId;

}
