package com.evneno.reblasts.EventListeners;

import com.evneno.reblasts.Model.POJO.Message;

/**
 * The whole Message is passed so it can be sent again without another lookup.
 */
public interface ResendMessageListener {
    //Asks the user if they want to resend this message then resends it
    public void resendMessage(Message message);
}
