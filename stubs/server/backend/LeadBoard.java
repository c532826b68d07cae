// Backend replacement (stubs/server): stands in for the app's REST backend in tests and the start
// command. This file holds the leads and referrals of one Store: the leads with their form fields,
// responses, award, discussion group, status history, closing details and per-user archive marks,
// and the rules of who may see and change them. Tests may seed leads through its public methods.
package backend;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class LeadBoard {
    /** ReferralType numbers. */
    public static final int ONE_TO_ONE = 1, REFERRAL = 2, BUYER_NEED = 3, INSTANT = 4;
    /** ReferralStatus numbers used by the rules. */
    public static final int PENDING = 0, AWARDED = 1, CLOSED = 2, CANCELLED = 3, REJECTED = 4;
    private static final DateTimeFormatter STATUS_DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS");
    private static final Map<Store, LeadBoard> BOARDS = new IdentityHashMap<>();

    /** One lead or referral. */
    public static final class Lead {
        public final UUID id = UUID.randomUUID();
        public int type, status = PENDING, inviteStatus;
        public UUID sender, receiver;
        /** The group the lead was posted to, or null for a public lead. */
        public Store.Group group;
        /** The discussion group of the awarded lead's parties. */
        public Store.Group discussion;
        /** Form fields as sent by the app (City, State, CountryId, ReferralMessage, MinPrice, ...). */
        public final Map<String, String> form = new LinkedHashMap<>();
        public double latitude, longitude;
        public long created = System.currentTimeMillis();
        public final List<Response> responses = new ArrayList<>();
        public final List<StatusUpdate> updates = new ArrayList<>();
        public final Map<String, String> closing = new LinkedHashMap<>();
        final Set<UUID> archivedBy = new HashSet<>();

        boolean hasLocation() {
            return latitude != 0 || longitude != 0;
        }
    }

    public static final class Response {
        public UUID user;
        public String message;
        /** 1 marks the awarded responder. */
        public int status;
        public long updated = System.currentTimeMillis();
    }

    public static final class StatusUpdate {
        public final UUID id = UUID.randomUUID();
        public UUID user;
        public int status;
        public String message;
        public final long created = System.currentTimeMillis();
    }

    private final Store store;
    private final Map<UUID, Lead> leads = new LinkedHashMap<>();

    private LeadBoard(Store store) {
        this.store = store;
    }

    /** The leads of a store. */
    public static LeadBoard of(Store store) {
        synchronized (BOARDS) {
            return BOARDS.computeIfAbsent(store, LeadBoard::new);
        }
    }

    /**
     * Creates a lead of the sender from the app's form fields (Referral.params()): the type, the
     * group (a GroupId of one of the sender's groups; anything else is public), a OneToOne
     * receiver, the coordinates and the rest of the form.
     */
    public synchronized Lead create(Store.User sender, Map<String, String> fields) {
        int type = parseInt(fields.get("ReferralType"), 0);
        if (type < ONE_TO_ONE || type > INSTANT) {
            throw new IllegalArgumentException("Choose the kind of lead.");
        }
        if (isBlank(fields.get("ReferralMessage"))) {
            throw new IllegalArgumentException("A lead needs a message.");
        }
        Lead lead = new Lead();
        lead.type = type;
        lead.sender = sender.UserId;
        if (type == ONE_TO_ONE) {
            Store.User receiver = user(parseUuid(fields.get("ReceiverUserId")));
            lead.receiver = receiver == null ? null : receiver.UserId;
            if (lead.receiver == null || lead.receiver.equals(sender.UserId)) {
                throw new IllegalArgumentException("The agent you refer to doesn't exist.");
            }
        } else {
            UUID groupId = parseUuid(fields.get("FirmOrGroupId"));
            for (Store.Group group : store.groupsOf(sender)) {
                if (group.GroupId.equals(groupId)) {
                    lead.group = group;
                }
            }
        }
        lead.latitude = parseDouble(fields.get("Latitude"));
        lead.longitude = parseDouble(fields.get("Longitude"));
        for (Map.Entry<String, String> field : fields.entrySet()) {
            if (field.getValue() != null) {
                lead.form.put(field.getKey(), field.getValue());
            }
        }
        leads.put(lead.id, lead);
        return lead;
    }

    public synchronized Lead get(UUID id) {
        return id == null ? null : leads.get(id);
    }

    /** Whether the user may see the lead: a party, a responder, or one its group or public reaches. */
    synchronized boolean visible(Lead lead, Store.User user) {
        if (isParty(lead, user) || response(lead, user) != null) {
            return true;
        }
        if (lead.type == ONE_TO_ONE || lead.status == CANCELLED) {
            return false;
        }
        return lead.group == null || lead.group.members.containsKey(user.UserId);
    }

    static boolean isParty(Lead lead, Store.User user) {
        return user.UserId.equals(lead.sender) || user.UserId.equals(lead.receiver);
    }

    static Response response(Lead lead, Store.User user) {
        for (Response response : lead.responses) {
            if (response.user.equals(user.UserId)) {
                return response;
            }
        }
        return null;
    }

    /** The search criteria of api/openreferrals/search. */
    static final class Criteria {
        Integer type;
        boolean includePublic, includeAwarded;
        Set<String> groupNames = new HashSet<>();
        Double latitude, longitude, radiusKm;
        int maxAgeDays = Integer.MAX_VALUE;
        boolean byLocation;
    }

    /** Open leads the user can see that meet the criteria, newest first or nearest first. */
    synchronized List<Lead> search(Store.User user, Criteria criteria) {
        List<Lead> found = new ArrayList<>();
        long since = System.currentTimeMillis() - criteria.maxAgeDays * 86_400_000L;
        for (Lead lead : leads.values()) {
            boolean open = lead.status == PENDING || criteria.includeAwarded && lead.status == AWARDED;
            boolean reached = lead.group == null ? criteria.includePublic
                    : criteria.groupNames.contains(lead.group.UniqueName.toLowerCase(Locale.ROOT))
                    && lead.group.members.containsKey(user.UserId);
            if (!open || lead.type == ONE_TO_ONE || !reached
                    || criteria.type != null && lead.type != criteria.type
                    || criteria.maxAgeDays != Integer.MAX_VALUE && lead.created < since) {
                continue;
            }
            if (criteria.latitude != null && (!lead.hasLocation() || distance(lead, criteria) > criteria.radiusKm)) {
                continue;
            }
            found.add(lead);
        }
        Comparator<Lead> newest = Comparator.comparingLong((Lead lead) -> -lead.created);
        found.sort(criteria.byLocation && criteria.latitude != null
                ? Comparator.comparingDouble((Lead lead) -> distance(lead, criteria)).thenComparing(newest) : newest);
        return found;
    }

    /** Great-circle distance in km from the search point. */
    static double distance(Lead lead, Criteria criteria) {
        if (criteria.latitude == null) {
            return 0;
        }
        double dLat = Math.toRadians(lead.latitude - criteria.latitude);
        double dLon = Math.toRadians(lead.longitude - criteria.longitude);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(criteria.latitude))
                * Math.cos(Math.toRadians(lead.latitude)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Leads the user sent (sent) or that were directed or awarded to the user (received). */
    synchronized List<Lead> mine(Store.User user, boolean sent) {
        List<Lead> list = new ArrayList<>();
        for (Lead lead : leads.values()) {
            if (sent ? user.UserId.equals(lead.sender) : user.UserId.equals(lead.receiver)) {
                list.add(lead);
            }
        }
        list.sort(Comparator.comparingLong((Lead lead) -> -lead.created));
        return list;
    }

    /** Adds, replaces (message) or withdraws (message null) the user's response to an open lead. */
    public synchronized void respond(Lead lead, Store.User user, String message) {
        if (user.UserId.equals(lead.sender)) {
            throw new IllegalArgumentException("You can't respond to your own lead.");
        }
        if (lead.status != PENDING || (lead.type != REFERRAL && lead.type != BUYER_NEED) || !visible(lead, user)) {
            throw new IllegalArgumentException("This lead no longer takes responses.");
        }
        Response response = response(lead, user);
        if (message == null) {
            if (response == null) {
                throw new IllegalArgumentException("You haven't responded to this lead.");
            }
            lead.responses.remove(response);
            return;
        }
        if (!user.paid) {
            throw new IllegalArgumentException("Upgrade your plan to respond to leads.");
        }
        if (isBlank(message)) {
            throw new IllegalArgumentException("Write a message to respond.");
        }
        if (response == null) {
            response = new Response();
            response.user = user.UserId;
            lead.responses.add(response);
        }
        response.message = message;
        response.updated = System.currentTimeMillis();
    }

    /** The sender awards the lead to one of its responders. */
    public synchronized void award(Lead lead, Store.User sender, UUID responder) {
        if (!sender.UserId.equals(lead.sender)) {
            throw new IllegalArgumentException("Only the sender awards a lead.");
        }
        if (lead.status != PENDING) {
            throw new IllegalArgumentException("This lead has already been awarded or closed.");
        }
        Response chosen = null;
        for (Response response : lead.responses) {
            if (response.user.equals(responder)) {
                chosen = response;
            }
        }
        if (chosen == null) {
            throw new IllegalArgumentException("That agent hasn't responded to this lead.");
        }
        chosen.status = 1;
        awardTo(lead, responder);
    }

    /** The receiver of a one-to-one referral accepts (true) or declines (false) it. */
    synchronized void answerDirect(Lead lead, Store.User user, boolean accept, String message) {
        if (lead.type != ONE_TO_ONE || !user.UserId.equals(lead.receiver) || lead.status != PENDING) {
            throw new IllegalArgumentException("This referral isn't waiting for your answer.");
        }
        Response response = new Response();
        response.user = user.UserId;
        response.message = message;
        response.status = accept ? 1 : 0;
        lead.responses.clear();
        lead.responses.add(response);
        lead.inviteStatus = accept ? 1 : 2;
        if (accept) {
            awardTo(lead, user.UserId);
        } else {
            lead.status = REJECTED;
        }
    }

    /** Awarded: the receiver is set and the parties get a discussion group (FirmGroupType ReferralGroup). */
    private void awardTo(Lead lead, UUID receiver) {
        lead.receiver = receiver;
        lead.status = AWARDED;
        Store.Group group = store.addGroup(user(lead.sender), "Lead: " + lead.form.getOrDefault("City", "referral"), null, 2, 1);
        group.UniqueName = group.GroupId.toString();
        group.GroupSubtype = 1;
        store.join(group, user(receiver));
        lead.discussion = group;
    }

    /** The sender cancels a lead not yet awarded. */
    synchronized void cancel(Lead lead, Store.User user) {
        if (!user.UserId.equals(lead.sender)) {
            throw new IllegalArgumentException("Only the sender cancels a lead.");
        }
        if (lead.status != PENDING) {
            throw new IllegalArgumentException("Only a lead waiting for responses can be cancelled.");
        }
        lead.status = CANCELLED;
    }

    /** The sender deletes a pending lead that isn't a one-to-one referral. */
    synchronized void delete(Lead lead, Store.User user) {
        if (!user.UserId.equals(lead.sender) || lead.status != PENDING || lead.type == ONE_TO_ONE) {
            throw new IllegalArgumentException("Only the sender deletes a lead waiting for responses.");
        }
        leads.remove(lead.id);
    }

    synchronized void archive(Lead lead, Store.User user, boolean archived) {
        if (!isParty(lead, user)) {
            throw new IllegalArgumentException("Only the parties of a lead archive it.");
        }
        if (archived) {
            lead.archivedBy.add(user.UserId);
        } else {
            lead.archivedBy.remove(user.UserId);
        }
    }

    /**
     * A party of an awarded referral records a status; Abandoned (11) only by the receiver, and
     * Closed keeps the property's closing details.
     */
    synchronized void updateStatus(Lead lead, Store.User user, int status, String message, Map<String, String> closing) {
        if (!isParty(lead, user) || lead.receiver == null) {
            throw new IllegalArgumentException("Only the parties of an awarded referral update its status.");
        }
        if (status < CLOSED || status == CANCELLED || status == REJECTED || status > 11
                || status == 11 && !user.UserId.equals(lead.receiver)) {
            throw new IllegalArgumentException("That status can't be recorded.");
        }
        if (status == CLOSED) {
            for (String key : new String[]{"PropertyAddress", "PropertyCity", "PropertyListPrice", "PropertySalePrice", "PropertyCommission"}) {
                if (isBlank(closing.get(key))) {
                    throw new IllegalArgumentException("A closed referral needs its address and prices.");
                }
            }
            lead.closing.clear();
            lead.closing.putAll(closing);
        }
        StatusUpdate update = new StatusUpdate();
        update.user = user.UserId;
        update.status = status;
        update.message = message;
        lead.updates.add(update);
        lead.status = status;
    }

    /** The lead whose discussion group has that id. */
    synchronized Lead byDiscussion(UUID groupId) {
        for (Lead lead : leads.values()) {
            if (lead.discussion != null && lead.discussion.GroupId.equals(groupId)) {
                return lead;
            }
        }
        return null;
    }

    Store.User user(UUID id) {
        return store.user(id);
    }

    static String iso(long millis) {
        return Instant.ofEpochMilli(millis).toString();
    }

    static String statusDate(long millis) {
        return STATUS_DATE.format(LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneOffset.UTC));
    }

    static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    static int parseInt(String s, int otherwise) {
        try {
            return s == null ? otherwise : (int) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    static double parseDouble(String s) {
        try {
            return s == null || s.trim().isEmpty() ? 0 : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static UUID parseUuid(String s) {
        try {
            return s == null ? null : UUID.fromString(s.trim());
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
