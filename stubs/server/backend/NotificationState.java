// Backend replacement (stubs/server): stands in for the app's REST backend in tests and the start
// command. This file is the in-memory state of the notification centre and the contacts, one per
// Store: each user's notifications and the connection requests and connections between users.
// Tests may add notifications and connection requests through its public methods.
package backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class NotificationState {
    /** NotificationContentType values the server itself creates. */
    public static final int REBLAST = 2, REFERRAL = 3, INBOX = 7, GROUP = 8, LISTING_WITHDRAWAL = 9,
            CONNECTION_REQUEST = 11, CONNECTION_CONFIRMATION = 12;

    private static final Map<Store, NotificationState> STATES = new IdentityHashMap<>();

    public static final class Notification {
        public final UUID id = UUID.randomUUID();
        public final Store.User to, creator;
        public final int contentType;
        public final String message;
        /** ContentMetadata: RequestingUserDomain, GroupUniqueName, ListingId, ReferralId, ReblastId, ... */
        public final Map<String, String> metadata;
        public final long created = System.currentTimeMillis();
        final long order;
        public boolean seen, visited, dismissed;

        Notification(Store.User to, Store.User creator, int contentType, String message, Map<String, String> metadata, long order) {
            this.to = to;
            this.creator = creator;
            this.contentType = contentType;
            this.message = message;
            this.metadata = metadata == null ? new HashMap<>() : new HashMap<>(metadata);
            this.order = order;
        }
    }

    private final Store store;
    private final List<Notification> notifications = new ArrayList<>();
    /** "<from>|<to>" of pending connection requests; "<a>|<b>" both ways for connections. */
    private final Set<String> requests = new HashSet<>(), connections = new HashSet<>();
    private long nextOrder;

    private NotificationState(Store store) {
        this.store = store;
    }

    public static NotificationState of(Store store) {
        synchronized (STATES) {
            return STATES.computeIfAbsent(store, NotificationState::new);
        }
    }

    /** Adds a notification for a user; the creator may be null. */
    public synchronized Notification add(Store.User to, Store.User creator, int contentType, String message,
                                         Map<String, String> metadata) {
        Notification notification = new Notification(to, creator, contentType, message, metadata, nextOrder++);
        notifications.add(notification);
        return notification;
    }

    /** The user "from" asks "to" to connect: a pending request and a ConnectionRequest notification. */
    public synchronized Notification requestConnection(Store.User from, Store.User to) {
        requests.add(key(from, to));
        return add(to, from, CONNECTION_REQUEST, "<a href=\"/" + from.Domain + "\">" + from.FirstName + " " + from.LastName
                + "</a> would like to connect with you.", Map.of("RequestingUserDomain", from.Domain));
    }

    /**
     * The user accepts the other's pending request (both become connected and the requester gets a
     * ConnectionConfirmation), or, without one, asks the other to connect.
     */
    synchronized void connect(Store.User user, Store.User other) {
        if (connected(user, other)) {
            return;
        }
        if (requests.remove(key(other, user))) {
            connections.add(key(user, other));
            connections.add(key(other, user));
            add(other, user, CONNECTION_CONFIRMATION, "<a href=\"/" + user.Domain + "\">" + user.FirstName + " " + user.LastName
                    + "</a> accepted your connection request.", Map.of("RequestingUserDomain", user.Domain));
        } else if (!requests.contains(key(user, other))) {
            requestConnection(user, other);
        }
    }

    public synchronized boolean connected(Store.User a, Store.User b) {
        return connections.contains(key(a, b));
    }

    synchronized boolean requested(Store.User from, Store.User to) {
        return requests.contains(key(from, to));
    }

    /** The user's notifications, newest first. */
    public synchronized List<Notification> notificationsOf(Store.User user) {
        List<Notification> list = new ArrayList<>();
        for (Notification notification : notifications) {
            if (notification.to == user) {
                list.add(notification);
            }
        }
        list.sort((a, b) -> Long.compare(b.order, a.order));
        return list;
    }

    synchronized Notification find(Store.User user, String id) {
        UUID uuid = NotificationService.uuid(id);
        for (Notification notification : notifications) {
            if (notification.to == user && notification.id.equals(uuid)) {
                return notification;
            }
        }
        return null;
    }

    /** Users the user is connected to or has a pending request with, either way. */
    synchronized List<Store.User> contactsOf(Store.User user) {
        Set<Store.User> set = new LinkedHashSet<>();
        for (Store.User other : store.users()) {
            if (other != user && (connected(user, other) || requested(user, other) || requested(other, user))) {
                set.add(other);
            }
        }
        return new ArrayList<>(set);
    }

    Store.User user(String id) {
        return store.user(NotificationService.uuid(id));
    }

    private static String key(Store.User from, Store.User to) {
        return from.UserId + "|" + to.UserId;
    }
}
