// Backend replacement (stubs/server): stands in for the app's REST backend in tests and the start
// command. This file answers the agent endpoints: an agent's profile by its domain, and the agent
// search (by user id, name, firm or group, place), paid agents first, then the most recently active.
package backend;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

final class AgentService {
    private AgentService() {
    }

    static void register(Router router) {
        String s = Router.SERVICES;
        router.on("POST", s + "UserInfoService.svc/json/GetProfileInfo", AgentService::profileInfo);
        router.on("GET", s + "Api/usersearch/Search", AgentService::search);
    }

    private static void profileInfo(Req req) throws Exception {
        req.user();
        Store.User agent = req.store.byDomain(AuthService.string(req.json("details"), "Domain"));
        req.reply(Json.svc("GetProfileInfo", agent == null ? Json.result(false, "No agent has that profile link.", null)
                : Json.result(true, null, UserService.accountDetails(agent))));
    }

    private static void search(Req req) throws Exception {
        req.user();
        String userId = req.query.get("UserId"), name = req.query.get("Name");
        String group = req.query.containsKey("GroupUniqueName") ? req.query.get("GroupUniqueName") : req.query.get("FirmUniqueName");
        // Search by location: agents whose place lies within Distance (km) of Latitude/Longitude.
        boolean near = !req.query.getOrDefault("Latitude", "").isEmpty() && !req.query.getOrDefault("Longitude", "").isEmpty();
        double latitude = near ? Double.parseDouble(req.query.get("Latitude")) : 0;
        double longitude = near ? Double.parseDouble(req.query.get("Longitude")) : 0;
        double distance = near ? Double.parseDouble(req.query.getOrDefault("Distance", "100")) : 0;
        List<Store.User> found = new ArrayList<>();
        for (Store.User agent : req.store.users()) {
            String fullName = (agent.FirstName + " " + agent.LastName).toLowerCase(Locale.ROOT);
            if ((userId == null || agent.UserId.equals(UUID.fromString(userId)))
                    && (name == null || fullName.contains(name.toLowerCase(Locale.ROOT)))
                    && (group == null || req.store.inGroup(agent, group))
                    && (!near || FeedAgents.within(req.store, agent, latitude, longitude, distance))) {
                found.add(agent);
            }
        }
        found.sort(Comparator.comparing((Store.User agent) -> !agent.paid)
                .thenComparing(agent -> -Math.max(agent.lastActive, agent.created)));
        int skip = Integer.parseInt(req.query.getOrDefault("SkipCount", "0"));
        int count = Integer.parseInt(req.query.getOrDefault("RecordCount", "100"));
        List<Object> page = new ArrayList<>();
        for (Store.User agent : found.subList(Math.min(skip, found.size()), Math.min(skip + count, found.size()))) {
            page.add(agentModel(req.store, agent));
        }
        req.reply(Json.result(true, null, page));
    }

    /** SearchAgentModel: the account fields, the premium flags and the activity dates (ISO with zone). */
    private static Map<String, Object> agentModel(Store store, Store.User agent) {
        Map<String, Object> model = Json.obj("Firstname", agent.FirstName, "Lastname", agent.LastName,
                "Email", agent.Email, "Phone", agent.Phone, "Domain", agent.Domain, "WebsiteUrl", agent.WebsiteUrl,
                "WebsiteId", agent.WebsiteId, "UserId", agent.UserId, "OfficePhone", agent.OfficeDetails.Telephone,
                "Address", agent.OfficeDetails.Address, "City", agent.OfficeDetails.City, "Province", agent.OfficeDetails.State,
                "PostalCode", agent.OfficeDetails.PostCode, "CountryCode", agent.OfficeDetails.CountryId,
                "IsPremium", agent.paid, "IsPremiumPlus", false,
                "CreationDate", Instant.ofEpochMilli(agent.created).toString(),
                "LastActivityDate", Instant.ofEpochMilli(Math.max(agent.lastActive, agent.created)).toString());
        double[] place = FeedAgents.place(store, agent);
        if (place != null) {
            model.put("Latitude", place[0]);
            model.put("Longitude", place[1]);
        }
        Map<String, Object> profile = FeedAgents.enhancedProfile(store, agent, model);
        model.put("EnhancedProfile", profile);
        model.put("Biography", profile.get("Biography"));
        model.put("StartedIn", profile.get("StartedIn"));
        return model;
    }
}
