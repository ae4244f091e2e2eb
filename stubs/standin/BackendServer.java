// Stand-in for the app's account backend: log-in by password or activation key, token refresh
// with rotation, per-profile panel sessions, log-out, the remote config and the update download.
// Accounts come from a JSON data file; tokens are random and kept in memory only.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.OffsetDateTime;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendServer extends StandInServer {
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Pattern SESSION_PATH = Pattern.compile("/api/v1/profiles/([^/]+)/session");
    private static final String[] PROFILE_FIELDS = {"id", "name", "kind", "expiresAt", "active", "maxConnections"};

    // What an access token grants: the account, its paired refresh token and its expiry.
    private record Grant(String accountId, String refreshToken, long expiresAtMillis) {}

    private final Path dataDir;
    private final String panelBaseUrl;
    private final Map<String, Grant> accessTokens = new ConcurrentHashMap<>();
    private final Map<String, String> refreshTokens = new ConcurrentHashMap<>();

    private BackendServer(int port, Path dataFile, String panelBaseUrl) throws IOException {
        super(port, dataFile);
        this.dataDir = dataFile.toAbsolutePath().getParent();
        this.panelBaseUrl = panelBaseUrl.replaceAll("/+$", "");
    }

    public static BackendServer start(int port, Path data, String panelBaseUrl) throws IOException {
        BackendServer backend = new BackendServer(port, data, panelBaseUrl);
        backend.server.start();
        return backend;
    }

    @Override
    void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Matcher session = SESSION_PATH.matcher(path);
            if (path.equals("/api/v1/auth/login")) {
                if (expect(ex, "POST")) login(ex);
            } else if (path.equals("/api/v1/auth/refresh")) {
                if (expect(ex, "POST")) refresh(ex);
            } else if (path.equals("/api/v1/auth/logout")) {
                if (expect(ex, "POST")) logout(ex);
            } else if (session.matches()) {
                if (expect(ex, "POST")) session(ex, session.group(1));
            } else if (path.equals("/api/v1/config")) {
                if (expect(ex, "GET")) config(ex);
            } else if (path.startsWith("/downloads/")) {
                if (expect(ex, "GET")) download(ex, path.substring("/downloads/".length()));
            } else {
                error(ex, 404, "not_found", "No such endpoint");
            }
        } catch (RuntimeException e) {
            error(ex, 500, "server_error", String.valueOf(e));
        } finally {
            ex.close();
        }
    }

    private void login(HttpExchange ex) throws IOException {
        JsonObject body = readBody(ex);
        String mode = body == null ? null : text(body, "mode");
        JsonObject account;
        if ("credentials".equals(mode)) {
            account = findAccount("username", text(body, "username"));
            if (account != null && !text(account, "password").equals(text(body, "password"))) account = null;
        } else if ("key".equals(mode)) {
            account = findAccount("key", text(body, "key"));
        } else {
            error(ex, 400, "invalid_request", "mode must be \"credentials\" or \"key\"");
            return;
        }
        if (account == null) {
            error(ex, 401, "invalid_credentials", "Unknown username, password or key");
            return;
        }
        send(ex, 200, issueTokens(account));
    }

    private void refresh(HttpExchange ex) throws IOException {
        JsonObject body = readBody(ex);
        String token = body == null ? null : text(body, "refreshToken");
        // Removing the token revokes it, so each refresh token works once.
        String accountId = token == null ? null : refreshTokens.remove(token);
        JsonObject account = accountId == null ? null : findAccount("id", accountId);
        if (account == null) {
            error(ex, 401, "invalid_token", "Refresh token is unknown or revoked");
            return;
        }
        send(ex, 200, issueTokens(account));
    }

    private void logout(HttpExchange ex) throws IOException {
        String token = bearerToken(ex);
        Grant grant = token == null ? null : accessTokens.remove(token);
        if (grant == null) {
            error(ex, 401, "invalid_token", "Access token is missing, unknown, expired or revoked");
            return;
        }
        refreshTokens.remove(grant.refreshToken());
        ex.sendResponseHeaders(204, -1);
    }

    private void session(HttpExchange ex, String profileId) throws IOException {
        String token = bearerToken(ex);
        Grant grant = token == null ? null : accessTokens.get(token);
        if (grant == null) {
            error(ex, 401, "invalid_token", "Access token is missing, unknown, expired or revoked");
            return;
        }
        JsonObject profile = null;
        for (JsonElement e : findAccount("id", grant.accountId()).getAsJsonArray("profiles")) {
            if (profileId.equals(text(e.getAsJsonObject(), "id"))) profile = e.getAsJsonObject();
        }
        if (profile == null) {
            error(ex, 404, "profile_not_found", "No such profile on this account");
            return;
        }
        long now = System.currentTimeMillis() / 1000;
        Long profileEnd = expiresAt(profile);
        if ("false".equals(text(profile, "active")) || (profileEnd != null && profileEnd <= now)) {
            error(ex, 403, "profile_inactive", "This profile is inactive or has expired");
            return;
        }
        long end = now + data.get("sessionSeconds").getAsLong();
        JsonArray portals = null;
        if (profile.has("portalLabels")) {
            portals = new JsonArray();
            for (JsonElement label : profile.getAsJsonArray("portalLabels")) {
                JsonObject portal = new JsonObject();
                // Each portal has its own url, all reaching the one stand-in panel: the second says "localhost".
                portal.addProperty("url", portals.size() == 1 ? panelBaseUrl.replace("://127.0.0.1:", "://localhost:") : panelBaseUrl);
                portal.add("label", label);
                portals.add(portal);
            }
        }
        JsonObject panel = profile.getAsJsonObject("panel");
        JsonObject out = new JsonObject();
        out.add("kind", profile.get("kind"));
        out.addProperty("portalUrl", panelBaseUrl);
        out.add("portals", portals);
        out.add("username", panel.get("username"));
        out.add("password", panel.get("password"));
        out.add("m3uUrl", JsonNull.INSTANCE);
        out.add("epgUrl", JsonNull.INSTANCE);
        out.addProperty("expiresAtEpochSeconds", profileEnd == null ? end : Math.min(end, profileEnd));
        out.add("userAgent", data.get("userAgent"));
        send(ex, 200, out);
    }

    private void config(HttpExchange ex) throws IOException {
        JsonObject out = data.getAsJsonObject("config").deepCopy();
        out.addProperty("updateUrl", url() + "/downloads/" + text(data, "updateFile"));
        send(ex, 200, out);
    }

    private void download(HttpExchange ex, String name) throws IOException {
        if (!name.equals(text(data, "updateFile"))) {
            error(ex, 404, "not_found", "No such file");
            return;
        }
        byte[] bytes = Files.readAllBytes(dataDir.resolve(name));
        ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    // Fresh access and refresh tokens for the account, wrapped in an AuthResponse.
    private JsonObject issueTokens(JsonObject account) {
        String access = newToken();
        String refresh = newToken();
        long lifetime = data.get("accessTokenSeconds").getAsLong();
        accessTokens.put(access, new Grant(text(account, "id"), refresh, System.currentTimeMillis() + lifetime * 1000));
        refreshTokens.put(refresh, text(account, "id"));

        JsonObject owner = new JsonObject();
        owner.add("id", account.get("id"));
        owner.add("displayName", account.get("displayName"));
        JsonArray profiles = new JsonArray();
        for (JsonElement e : account.getAsJsonArray("profiles")) {
            JsonObject dto = new JsonObject();
            for (String field : PROFILE_FIELDS) dto.add(field, e.getAsJsonObject().get(field));
            profiles.add(dto);
        }
        JsonObject out = new JsonObject();
        out.addProperty("accessToken", access);
        out.addProperty("refreshToken", refresh);
        out.addProperty("expiresInSeconds", lifetime);
        out.add("account", owner);
        out.add("profiles", profiles);
        return out;
    }

    // The bearer token of the request if it is known and unexpired; an expired one is dropped.
    private String bearerToken(HttpExchange ex) {
        String header = ex.getRequestHeaders().getFirst("Authorization");
        if (header == null || !header.startsWith("Bearer ")) return null;
        String token = header.substring("Bearer ".length()).trim();
        Grant grant = accessTokens.get(token);
        if (grant == null) return null;
        if (grant.expiresAtMillis() <= System.currentTimeMillis()) {
            accessTokens.remove(token);
            return null;
        }
        return token;
    }

    private JsonObject findAccount(String field, String value) {
        if (value == null) return null;
        for (JsonElement e : data.getAsJsonArray("accounts")) {
            if (value.equals(text(e.getAsJsonObject(), field))) return e.getAsJsonObject();
        }
        return null;
    }

    // The profile's expiry in epoch seconds, or null when it never expires.
    private static Long expiresAt(JsonObject profile) {
        String value = text(profile, "expiresAt");
        return value == null ? null : OffsetDateTime.parse(value).toEpochSecond();
    }

    private static String newToken() {
        byte[] bytes = new byte[32];
        RANDOM.nextBytes(bytes);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    // A member as a string, or null when it is missing or not a plain value.
    private static String text(JsonObject object, String name) {
        JsonElement e = object.get(name);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : null;
    }

    // The request body as a JSON object, or null when it is not one.
    private static JsonObject readBody(HttpExchange ex) throws IOException {
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        try {
            JsonElement e = JsonParser.parseString(body);
            return e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static boolean expect(HttpExchange ex, String method) throws IOException {
        if (ex.getRequestMethod().equals(method)) return true;
        ex.getResponseHeaders().set("Allow", method);
        error(ex, 405, "method_not_allowed", "Use " + method);
        return false;
    }

    private static void error(HttpExchange ex, int status, String code, String message) throws IOException {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        JsonObject envelope = new JsonObject();
        envelope.add("error", error);
        send(ex, status, envelope);
    }

    private static void send(HttpExchange ex, int status, JsonElement body) throws IOException {
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        if (args.length != 3) {
            System.err.println("usage: BackendServer <port> <backend.json> <panelBaseUrl>");
            System.exit(2);
        }
        BackendServer backend = start(Integer.parseInt(args[0]), Path.of(args[1]), args[2]);
        System.out.println("backend " + backend.url());
    }
}
