package com.evneno.reblasts.Model.POJO;

import java.util.List;

public class ServiceData {

    public List<NotificationItem> Data;
    /**
     * Set independently of Data, so it is not derived from the list's size.
     */
    public int Count;
}
