// Backend replacement (stubs/server): stands in for the app's REST backend in tests and the start
// command. This file answers the start and sign-in endpoints: the version check, the SSO names
// JSON, SignIn, the SSO code exchange, SignUp2 and RequestPasswordChange.
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

final class AuthService {
    /**
     * JSON keys of the SSO code exchange, as the app's strings (res/values/strings.xml) name them:
     * is_remax_login, sign_in_type_sso, sso_login_origin, login_origin, sso_login_code,
     * auth_service_signin_map_key.
     */
    static final String IS_REMAX_LOGIN = "IsRemaxLogin", SIGN_IN_TYPE = "SignInType",
            SSO_LOGIN_ORIGIN = "SsoLoginOrigin", LOGIN_ORIGIN = "LoginOrigin",
            LOGIN_CODE = "Code", SIGN_IN_MAP = "authServiceSignIn";
    /** The associations whose SSO buttons the app knows (Enums.LoginType values). */
    private static final String[] SSO_NETWORKS = {"remax", "kw", "sfar", "paar", "sdar", "ebrd", "riar", "miami", "gepar", "bareis"};
    private static final String CODE_EXCHANGE = Router.SERVICES + "AuthService.svc/json/FusionAuthSignIn";

    private final Store store;
    private final String minimumAppVersion;
    private final Map<String, Object> ssoNames;

    private AuthService(Store store, String baseUrl, String minimumAppVersion) {
        this.store = store;
        this.minimumAppVersion = minimumAppVersion;
        List<Object> networks = new ArrayList<>();
        for (String sso : SSO_NETWORKS) {
            networks.add(Json.obj("sso", sso, "auth_endpoint", baseUrl + CODE_EXCHANGE, "idp_hint", UUID.randomUUID().toString()));
        }
        ssoNames = Json.obj("SsoNetworks", networks, "clientId", UUID.randomUUID().toString(), "tenantId", UUID.randomUUID().toString());
    }

    static void register(Router router, Store store, String baseUrl, String minimumAppVersion) {
        AuthService service = new AuthService(store, baseUrl, minimumAppVersion);
        router.on("POST", Router.SERVICES + "api/MobileVersion/Verify", service::verify);
        router.on("GET", "common/SSOV2/resaassso.json", req -> req.reply(service.ssoNames));
        router.on("POST", Router.SERVICES + "AuthService.svc/json/SignIn", service::signIn);
        router.on("POST", CODE_EXCHANGE, service::codeExchange);
        router.on("POST", Router.SERVICES + "AuthService.svc/json/SignUp2", service::signUp);
        router.on("POST", Router.SERVICES + "AuthService.svc/json/RequestPasswordChange", service::requestPasswordChange);
    }

    /** Supported while the app's version is at least the minimum, compared part by part. */
    private void verify(Req req) throws Exception {
        String version = Objects.toString(string(req.json(), "AppVersion"), "");
        req.reply(Json.obj("Supported", compareVersions(version, minimumAppVersion) >= 0));
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int diff = Integer.compare(number(x, i), number(y, i));
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    private static int number(String[] parts, int i) {
        String digits = i < parts.length ? parts[i].replaceAll("\\D.*", "") : "";
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    private void signIn(Req req) throws Exception {
        JsonObject credentials = req.json("credentials");
        Store.User user = store.byEmail(string(credentials, "Email"));
        if (user == null || !user.Password.equals(string(credentials, "Password"))) {
            req.reply(Json.svc("SignIn", Json.result(false, "The e-mail address or password is incorrect.", null)));
            return;
        }
        user.Origin = 0;
        req.startSession(user);
        req.reply(Json.svc("SignIn", Json.result(true, null, profile(user, null))));
    }

    /**
     * Redeems the one-time code of the identity provider. The body names the origin under
     * SIGN_IN_TYPE (LOGIN_ORIGIN for an association, SSO_LOGIN_ORIGIN for a social network) or
     * sets IS_REMAX_LOGIN, and carries the code under SIGN_IN_MAP.
     */
    private void codeExchange(Req req) throws Exception {
        JsonObject body = req.json();
        Store.User user = store.redeemSsoCode(string(req.json(SIGN_IN_MAP), LOGIN_CODE));
        if (user == null) {
            req.reply(Json.svc("FusionAuthSignIn", Json.result(false, "The sign-in code is not valid.", null)));
            return;
        }
        JsonObject type = req.json(SIGN_IN_TYPE);
        // ServerOriginType: REMAX has none (0 Undefined), a social network is 10 Social.
        int origin = "true".equals(string(body, IS_REMAX_LOGIN)) ? 0 : type.has(SSO_LOGIN_ORIGIN) ? 10
                : type.has(LOGIN_ORIGIN) ? Integer.parseInt(string(type, LOGIN_ORIGIN)) : 0;
        // 6 UserSignedIn, 7 UserSignedInMLS (origins 1-9 are MLS associations)
        int status = origin >= 1 && origin <= 9 ? 7 : 6;
        user.Origin = origin;
        req.startSession(user);
        req.reply(Json.svc("FusionAuthSignIn", Json.result(true, null, profile(user, status))));
    }

    static Map<String, Object> profile(Store.User user, Integer socialSignInStatus) {
        return Json.obj("ClientType", user.ClientType, "Origin", user.Origin, "Domain", user.Domain,
                "SSOSignInName", null, "SocialSignInNetwork", null, "SocialSignInStatus", socialSignInStatus);
    }

    /** Creates the user and starts the session; a taken e-mail address fails with an HTML message. */
    private void signUp(Req req) throws Exception {
        JsonObject details = req.json("signUpDetails");
        String email = string(details, "Email");
        Store.User user = store.signUp(string(details, "Firstname"), string(details, "Lastname"), email, string(details, "Password"));
        if (user == null) {
            req.reply(Json.svc("SignUp2", Json.result(false, "An account for <b>" + email + "</b> already exists.", null)));
            return;
        }
        req.startSession(user);
        req.reply(Json.svc("SignUp2", Json.result(true, null, Json.obj("UserId", user.UserId, "Domain", user.Domain,
                "ReturnUrl", null, "ClientType", user.ClientType, "IsActivated", true, "IsWaitingToActivate", false))));
    }

    /** Records a reset request for a known e-mail address (the link would go out by e-mail). */
    private void requestPasswordChange(Req req) throws Exception {
        Store.User user = store.byEmail(string(req.json("passwordChange"), "Email"));
        if (user == null) {
            req.reply(Json.svc("RequestPasswordChange", Json.result(false, "No account uses that e-mail address.", null)));
            return;
        }
        user.passwordResetToken = UUID.randomUUID().toString();
        req.reply(Json.svc("RequestPasswordChange", Json.result(true, null, null)));
    }

    static String string(JsonObject object, String key) {
        return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : null;
    }
}
