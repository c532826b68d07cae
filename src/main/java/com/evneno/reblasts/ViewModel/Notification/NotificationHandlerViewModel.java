/*
 * Turns notification taps into a stream through one eagerly built, process-wide instance.
 * notificationClicked pushes each NotificationData into a ReplaySubject, and any subscriber gets
 * every item pushed so far plus later ones, so a tap made before a screen subscribes still reaches
 * it.
 */
package com.evneno.reblasts.ViewModel.Notification;

import com.evneno.reblasts.Model.POJO.NotificationData;

import io.reactivex.subjects.ReplaySubject;

public class NotificationHandlerViewModel {

    private static final NotificationHandlerViewModel ourInstance = new NotificationHandlerViewModel();
    public static NotificationHandlerViewModel getInstance() {
        return ourInstance;
    }


    /**
     * A ReplaySubject keeps every item for the life of the process, so late subscribers see the
     * full history of taps.
     */
    private ReplaySubject<NotificationData> handleNotificationReplaySubject;

    private NotificationHandlerViewModel() {
        handleNotificationReplaySubject = ReplaySubject.create();
    }


    public void notificationClicked(NotificationData notificationData){
        handleNotificationReplaySubject.onNext(notificationData);
    }

    public ReplaySubject<NotificationData> getHandleNotificationReplaySubject() {
        return handleNotificationReplaySubject;
    }

}
