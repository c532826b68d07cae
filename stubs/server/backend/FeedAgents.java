// Backend replacement (stubs/server): stands in for the app's REST backend in tests and the start
// command. This file keeps what the agent search and the agent profile show beyond the account:
// an agent's place (for the search by location) and the enhanced profile (about tab). The app has
// no screen that edits them, so test code sets them through the public methods.
package backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

public final class FeedAgents {
    private static final double EARTH_RADIUS_KM = 6371;
    private static final Map<Store, Map<UUID, double[]>> PLACES = Collections.synchronizedMap(new WeakHashMap<>());
    private static final Map<Store, Map<UUID, Map<String, Object>>> PROFILES = Collections.synchronizedMap(new WeakHashMap<>());

    private FeedAgents() {
    }

    /** Where the agent works (the centre the search by location measures from). */
    public static void setPlace(Store store, Store.User agent, double latitude, double longitude) {
        PLACES.computeIfAbsent(store, s -> new ConcurrentHashMap<>()).put(agent.UserId, new double[]{latitude, longitude});
    }

    /** The about-tab data of an agent: biography, the year started, languages and licence number. */
    public static void setProfile(Store store, Store.User agent, String biography, int startedIn, List<String> languages, String licenseNumber) {
        PROFILES.computeIfAbsent(store, s -> new ConcurrentHashMap<>()).put(agent.UserId, Json.obj("Biography", biography,
                "StartedIn", startedIn, "Languages", new ArrayList<>(languages), "LicenseNumber", licenseNumber));
    }

    /** Page views (api/contentreach/pageview) of an agent's pages of a PageType (1 Profile, 2 ListingList, 3 Listing). */
    public static int pageViews(Store store, int websiteId, int pageType) {
        return FeedService.pageViews(store, websiteId, pageType);
    }

    static double[] place(Store store, Store.User agent) {
        Map<UUID, double[]> places = PLACES.get(store);
        return places == null ? null : places.get(agent.UserId);
    }

    /** Whether the agent's place lies within distance (km) of the point; agents with no place are out. */
    static boolean within(Store store, Store.User agent, double latitude, double longitude, double distance) {
        double[] place = place(store, agent);
        if (place == null) {
            return false;
        }
        double dLat = Math.toRadians(place[0] - latitude), dLng = Math.toRadians(place[1] - longitude);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(latitude)) * Math.cos(Math.toRadians(place[0])) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * EARTH_RADIUS_KM * Math.asin(Math.sqrt(a)) <= distance;
    }

    /** EnhancedAgentProfile: the stored about data plus the dates, the id and the post count. */
    static Map<String, Object> enhancedProfile(Store store, Store.User agent, Map<String, Object> model) {
        Map<UUID, Map<String, Object>> profiles = PROFILES.get(store);
        Map<String, Object> stored = profiles == null ? null : profiles.get(agent.UserId);
        Map<String, Object> profile = Json.obj("UserId", agent.UserId.toString(),
                "CreationDate", model.get("CreationDate"), "LastActivityDate", model.get("LastActivityDate"));
        if (stored != null) {
            profile.putAll(stored);
        }
        return profile;
    }
}
