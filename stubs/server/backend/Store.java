// Backend replacement (stubs/server): stands in for the app's REST backend in tests and the start
// command. This file is its in-memory store: users, sessions, one-time SSO codes, groups and
// reblasts. Every method that tests may call is public; markPaid and ssoCode are reached by no
// endpoint.
package backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public final class Store {

    public static final class User {
        public final UUID UserId = UUID.randomUUID();
        public int WebsiteId;
        public String Email, Password, FirstName, LastName, Domain, Phone, WebsiteUrl;
        public Office OfficeDetails = new Office();
        public int ClientType = 3; // Professional
        /** ServerOriginType of the last sign-in (0 e-mail and password). */
        public int Origin;
        public boolean paid;
        public byte[] picture;
        public final long created = System.currentTimeMillis();
        public long lastActive;
        public String passwordResetToken;
        public final Map<String, String> preferences = new HashMap<>();
        /** Feed id ("global" or a group id in lower case) to the time the user last fetched it. */
        public final Map<String, Long> lastFetch = new HashMap<>();
    }

    public static final class Office {
        public String Name, Address, City, State, PostCode, Telephone;
        public int CountryId;
    }

    public static final class Group {
        public final UUID GroupId = UUID.randomUUID();
        public String GroupName, UniqueName;
        public int FirmGroupType, GroupSubtype, PrivacyType;
        /** Whether members can have its posts pushed to them (a switch of the push settings screen). */
        public boolean CanPushNotification = true;
        /** Member user id to its GroupUserType (0 Owner, 1 User, 2 GuestUser). */
        public final Map<UUID, Integer> members = new LinkedHashMap<>();
    }

    public static final class Reblast {
        public final UUID Identifier = UUID.randomUUID();
        public UUID UserId, GroupId;
        public boolean Publish;
        public final long created = System.currentTimeMillis();
        public String Message;
        /** ReblastType: 0 Original, 1 Firm, 2 Group, 3 ReferralGroup. */
        public int ReblastType;
        /** AssociatedContentType of the linked content (4 Image) and its id, or 0 and null. */
        public int ContentType;
        public UUID ContentId;
        /** Users who like it, in the order they liked it. */
        public final java.util.Set<UUID> likes = new java.util.LinkedHashSet<>();
        /** Viewer user id to the number of views. */
        public final Map<UUID, Integer> views = new LinkedHashMap<>();
        public final List<Comment> comments = new ArrayList<>();
    }

    public static final class Comment {
        public final UUID CommentId = UUID.randomUUID();
        public UUID UserId;
        public String Text;
        public final long created = System.currentTimeMillis();
    }

    /** Creates a group with the user as its owner (GroupUserType 0). */
    public synchronized Group addGroup(User owner, String name, String uniqueName, int firmGroupType, int privacyType) {
        Group group = new Group();
        group.GroupName = name;
        group.UniqueName = uniqueName;
        group.FirmGroupType = firmGroupType;
        group.PrivacyType = privacyType;
        group.members.put(owner.UserId, 0);
        groups.put(group.GroupId, group);
        return group;
    }

    /** Adds the user to the group as a member (GroupUserType 1). */
    public synchronized void join(Group group, User user) {
        group.members.putIfAbsent(user.UserId, 1);
    }

    synchronized Group group(UUID groupId) {
        return groupId == null ? null : groups.get(groupId);
    }

    synchronized User user(UUID userId) {
        return userId == null ? null : users.get(userId);
    }

    /** Stores a new reblast of the user (test code may post through this as well). */
    public synchronized Reblast addReblast(User author, String message, int reblastType, UUID groupId) {
        Reblast reblast = new Reblast();
        reblast.UserId = author.UserId;
        reblast.Message = message;
        reblast.ReblastType = reblastType;
        reblast.GroupId = groupId;
        reblast.Publish = reblastType == 0;
        reblasts.add(reblast);
        return reblast;
    }

    synchronized Reblast reblast(UUID id) {
        for (Reblast reblast : reblasts) {
            if (reblast.Identifier.equals(id)) {
                return reblast;
            }
        }
        return null;
    }

    public synchronized List<Reblast> reblasts() {
        return new ArrayList<>(reblasts);
    }

    private final Map<UUID, User> users = new LinkedHashMap<>();
    private final Map<String, UUID> sessions = new HashMap<>();
    private final Map<String, String> ssoCodes = new HashMap<>();
    final Map<UUID, Group> groups = new LinkedHashMap<>();
    final List<Reblast> reblasts = new ArrayList<>();
    private int nextWebsiteId = 1001;

    /** Creates a user, or returns null when the e-mail address is taken. */
    public synchronized User signUp(String firstName, String lastName, String email, String password) {
        if (byEmail(email) != null) {
            return null;
        }
        User user = new User();
        user.WebsiteId = nextWebsiteId++;
        user.FirstName = firstName;
        user.LastName = lastName;
        user.Email = email;
        user.Password = password;
        user.Domain = freeDomain((firstName + lastName).toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]", ""));
        users.put(user.UserId, user);
        return user;
    }

    private String freeDomain(String base) {
        String domain = base.isEmpty() ? "agent" : base;
        for (int n = 2; byDomain(domain) != null; n++) {
            domain = base + n;
        }
        return domain;
    }

    public synchronized User byEmail(String email) {
        for (User user : users.values()) {
            if (user.Email != null && user.Email.equalsIgnoreCase(email)) {
                return user;
            }
        }
        return null;
    }

    public synchronized User byDomain(String domain) {
        for (User user : users.values()) {
            if (user.Domain != null && user.Domain.equalsIgnoreCase(domain)) {
                return user;
            }
        }
        return null;
    }

    public synchronized User byWebsiteId(int websiteId) {
        for (User user : users.values()) {
            if (user.WebsiteId == websiteId) {
                return user;
            }
        }
        return null;
    }

    /** Only test code marks a user paid; no endpoint reaches this. */
    public synchronized void markPaid(String email) {
        byEmail(email).paid = true;
    }

    /**
     * Stands in for the identity provider's login page: issues a one-time authorization code for
     * the user, which the code exchange (FusionAuthSignIn) redeems.
     */
    public synchronized String ssoCode(String email) {
        String code = UUID.randomUUID().toString();
        ssoCodes.put(code, byEmail(email).Email);
        return code;
    }

    synchronized User redeemSsoCode(String code) {
        String email = code == null ? null : ssoCodes.remove(code);
        return email == null ? null : byEmail(email);
    }

    synchronized String newSession(User user) {
        String token = UUID.randomUUID().toString().replace("-", "").toUpperCase(Locale.ROOT);
        sessions.put(token, user.UserId);
        return token;
    }

    synchronized User session(String token) {
        UUID userId = token == null ? null : sessions.get(token);
        return userId == null ? null : users.get(userId);
    }

    synchronized List<User> users() {
        return new ArrayList<>(users.values());
    }

    /** Whether the user belongs to the group (or firm group) with that unique name. */
    synchronized boolean inGroup(User user, String uniqueName) {
        for (Group group : groups.values()) {
            if (uniqueName.equalsIgnoreCase(group.UniqueName) && group.members.containsKey(user.UserId)) {
                return true;
            }
        }
        return false;
    }

    synchronized List<Group> groupsOf(User user) {
        List<Group> list = new ArrayList<>();
        for (Group group : groups.values()) {
            if (group.members.containsKey(user.UserId)) {
                list.add(group);
            }
        }
        return list;
    }

    /** Reblasts of a feed newer than the user's last fetch of it (or than the user's sign-up). */
    synchronized int missedCount(User user, String feedId) {
        long since = user.lastFetch.getOrDefault(feedId, user.created);
        int count = 0;
        for (Reblast reblast : reblasts) {
            boolean inFeed = feedId.equals("global") ? reblast.Publish
                    : reblast.GroupId != null && reblast.GroupId.toString().equals(feedId);
            if (inFeed && reblast.created > since) {
                count++;
            }
        }
        return count;
    }
}
