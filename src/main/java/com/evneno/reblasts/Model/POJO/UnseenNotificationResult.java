/*
 * Holds three integer counts with no behaviour; each defaults to zero.
 */
package com.evneno.reblasts.Model.POJO;

public class UnseenNotificationResult
    {
        public int All;

        public int Connections;

        public int Notifications;
    }
