// Stand-in for an IPTV panel with an "Xtream Codes" style API: player_api.php (log-in, categories,
// stream lists, series and VOD info, a short EPG around the current time) and the /live, /movie
// and /series stream URLs, which play a generated WAV tone with HTTP Range support, and the
// /images/ posters and logos, all one small generated PNG.
// Users and catalogue come from a JSON data file.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

public final class PanelServer extends StandInServer {
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final int RATE = 8000;
    private static final int HEADER_SIZE = 44;
    private static final short[] TONE = tone(440, 1500);
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d{0,18})-(\\d{0,18})");
    private static final DateTimeFormatter EPG_TIME =
        DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneOffset.UTC);
    // The data list each list action answers with.
    private static final Map<String, String> LISTS = Map.of(
        "get_live_categories", "live_categories",
        "get_vod_categories", "vod_categories",
        "get_series_categories", "series_categories",
        "get_live_streams", "live_streams",
        "get_vod_streams", "vod_streams",
        "get_series", "series");

    private final Map<String, JsonObject> live = new HashMap<>();
    private final Map<String, JsonObject> movies = new HashMap<>();
    private final Map<String, JsonObject> episodes = new HashMap<>();

    private PanelServer(int port, Path dataFile) throws IOException {
        super(port, dataFile);
        try {
            index(data.getAsJsonArray("live_streams"), "stream_id", live);
            index(data.getAsJsonArray("vod_streams"), "stream_id", movies);
            for (Map.Entry<String, JsonElement> series : data.getAsJsonObject("series_info").entrySet()) {
                for (Map.Entry<String, JsonElement> season : series.getValue().getAsJsonObject().getAsJsonObject("episodes").entrySet()) {
                    index(season.getValue().getAsJsonArray(), "id", episodes);
                }
            }
        } catch (RuntimeException e) {
            server.stop(0);
            throw e;
        }
    }

    public static PanelServer start(int port, Path data) throws IOException {
        PanelServer panel = new PanelServer(port, data);
        panel.server.start();
        return panel;
    }

    @Override
    void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            boolean stream = path.startsWith("/live/") || path.startsWith("/movie/") || path.startsWith("/series/");
            if (path.startsWith("/images/") && method.equals("GET")) {
                image(ex);
            } else if (!path.equals("/player_api.php") && !stream) {
                // Only player_api.php, the stream paths and /images/ are served here; the M3U
                // playlist (get.php) and XMLTV guide (xmltv.php) that an Xtream Codes panel also
                // offers get 404.
                sendText(ex, 404, "text/plain", "Not found\n");
            } else if (!method.equals("GET") && !(stream && method.equals("HEAD"))) {
                sendText(ex, 405, "text/plain", "Method not allowed\n");
            } else if (stream) {
                stream(ex, path.split("/"));
            } else {
                playerApi(ex, query(ex.getRequestURI().getRawQuery()));
            }
        } catch (IOException e) {
            // The client went away mid-stream; nothing more to send.
        } catch (RuntimeException e) {
            sendText(ex, 500, "text/plain", e + "\n");
        } finally {
            ex.close();
        }
    }

    private void playerApi(HttpExchange ex, Map<String, String> q) throws IOException {
        JsonObject user = findUser(q.get("username"), q.get("password"));
        String action = q.get("action");
        if (user == null || (action != null && !usable(user))) {
            JsonObject info = new JsonObject();
            info.addProperty("auth", 0);
            JsonObject out = new JsonObject();
            out.add("user_info", info);
            sendJson(ex, 200, out);
        } else if (action == null) {
            sendJson(ex, 200, login(user));
        } else if (LISTS.containsKey(action)) {
            String category = q.get("category_id");
            boolean filtered = category != null && !category.isEmpty() && !action.endsWith("_categories");
            JsonArray out = new JsonArray();
            for (JsonElement e : data.getAsJsonArray(LISTS.get(action))) {
                if (!filtered || category.equals(text(e.getAsJsonObject(), "category_id"))) out.add(e);
            }
            sendJson(ex, 200, out);
        } else if (action.equals("get_series_info")) {
            JsonElement info = data.getAsJsonObject("series_info").get(String.valueOf(q.get("series_id")));
            sendJson(ex, 200, info == null ? new JsonObject() : info);
        } else if (action.equals("get_vod_info")) {
            sendJson(ex, 200, vodInfo(String.valueOf(q.get("vod_id"))));
        } else if (action.equals("get_short_epg")) {
            sendJson(ex, 200, shortEpg(String.valueOf(q.get("stream_id")), q.get("limit")));
        } else {
            sendText(ex, 400, "application/json", "{\"error\":\"unknown action\"}");
        }
    }

    private JsonObject login(JsonObject user) {
        JsonObject info = new JsonObject();
        info.addProperty("auth", 1);
        for (Map.Entry<String, JsonElement> field : user.entrySet()) info.add(field.getKey(), field.getValue());
        JsonObject server = new JsonObject();
        server.addProperty("url", "127.0.0.1");
        server.addProperty("port", String.valueOf(port()));
        server.addProperty("https_port", "");
        server.addProperty("server_protocol", "http");
        server.addProperty("timezone", "UTC");
        JsonObject out = new JsonObject();
        out.add("user_info", info);
        out.add("server_info", server);
        return out;
    }

    private JsonObject vodInfo(String id) {
        JsonObject movie = movies.get(id);
        if (movie == null) return new JsonObject();
        JsonObject info = data.getAsJsonObject("vod_info").getAsJsonObject(id);
        JsonObject movieData = new JsonObject();
        movieData.add("stream_id", movie.get("stream_id"));
        movieData.add("name", movie.get("name"));
        movieData.add("container_extension", movie.get("container_extension"));
        JsonObject out = new JsonObject();
        out.add("info", info == null ? new JsonObject() : info);
        out.add("movie_data", movieData);
        return out;
    }

    // Programme slots of the data's length: the one holding the current time, then the next ones.
    private JsonObject shortEpg(String streamId, String limitParam) {
        JsonObject channel = live.get(streamId);
        JsonArray programmes = data.getAsJsonObject("epg").getAsJsonArray(streamId);
        int limit = limitParam != null && limitParam.matches("\\d{1,3}") ? Integer.parseInt(limitParam) : 4;
        long slot = data.get("epg_slot_minutes").getAsLong() * 60;
        // Unlike a real guide, the schedule is made up from the clock: the day is cut into fixed
        // slots and the data's programmes repeat in turn. For example, with 30-minute slots (1800
        // s) at epoch second 1,000,000, first is 555, the first slot starts at 999,000, and it
        // shows programme 555 modulo the list size.
        long first = Instant.now().getEpochSecond() / slot;
        JsonArray listings = new JsonArray();
        for (int i = 0; channel != null && programmes != null && i < limit; i++) {
            long start = (first + i) * slot;
            JsonObject programme = programmes.get((int) ((first + i) % programmes.size())).getAsJsonObject();
            JsonObject e = new JsonObject();
            e.addProperty("id", streamId + start);
            e.addProperty("epg_id", "1");
            e.add("title", programme.get("title"));
            e.add("description", programme.get("description"));
            e.addProperty("lang", "en");
            e.addProperty("start", EPG_TIME.format(Instant.ofEpochSecond(start)));
            e.addProperty("end", EPG_TIME.format(Instant.ofEpochSecond(start + slot)));
            e.addProperty("start_timestamp", String.valueOf(start));
            e.addProperty("stop_timestamp", String.valueOf(start + slot));
            e.add("channel_id", channel.get("epg_channel_id"));
            listings.add(e);
        }
        JsonObject out = new JsonObject();
        out.add("epg_listings", listings);
        return out;
    }

    // parts: "", "live" | "movie" | "series", user, password, "<id>.<ext>"
    private void stream(HttpExchange ex, String[] parts) throws IOException {
        if (parts.length != 5) {
            sendText(ex, 404, "text/plain", "Not found\n");
            return;
        }
        JsonObject user = findUser(parts[2], parts[3]);
        if (user == null || !usable(user)) {
            sendText(ex, 403, "text/plain", "Forbidden\n");
            return;
        }
        int dot = parts[4].lastIndexOf('.');
        String id = dot < 0 ? parts[4] : parts[4].substring(0, dot);
        String ext = dot < 0 ? "" : parts[4].substring(dot + 1);
        Long seconds = null;
        // A live channel here is a finite WAV lasting live_duration_secs, not an endless
        // broadcast, so a player reaches its end and stops or reconnects.
        if (parts[1].equals("live") && live.containsKey(id)) {
            seconds = data.get("live_duration_secs").getAsLong();
        } else if (parts[1].equals("movie") && movies.containsKey(id)) {
            JsonObject info = data.getAsJsonObject("vod_info").getAsJsonObject(id);
            // The movie's length comes from vod_info, not from any real media file; a movie with
            // no duration_secs always plays 10 seconds of tone.
            seconds = info != null && info.has("duration_secs") ? info.get("duration_secs").getAsLong() : 10L;
        } else if (parts[1].equals("series") && episodes.containsKey(id)) {
            seconds = episodes.get(id).getAsJsonObject("info").get("duration_secs").getAsLong();
        }
        if (seconds == null) {
            sendText(ex, 404, "text/plain", "Not found\n");
        } else if (parts[1].equals("live") && ext.equals("m3u8")) {
            // The playlist names one segment, <id>.ts. Fetching that segment gives the same
            // audio/wav tone as any other extension, not an MPEG-TS segment as HLS expects.
            String playlist = "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:" + seconds
                + "\n#EXT-X-MEDIA-SEQUENCE:0\n#EXTINF:" + seconds + ".0,\n" + id + ".ts\n";
            sendText(ex, 200, "application/vnd.apple.mpegurl", playlist);
        } else {
            wav(ex, seconds);
        }
    }

    // An 8x8 black PNG, whatever image was asked for.
    private static void image(HttpExchange ex) throws IOException {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        ex.getResponseHeaders().set("Content-Type", "image/png");
        ex.sendResponseHeaders(200, png.size());
        try (OutputStream out = ex.getResponseBody()) {
            png.writeTo(out);
        }
    }

    // A mono 16-bit 8000 Hz WAV of the given length, written piece by piece for the asked range.
    private static void wav(HttpExchange ex, long seconds) throws IOException {
        long total = HEADER_SIZE + seconds * RATE * 2;
        long from = 0;
        long to = total - 1;
        int status = 200;
        Headers headers = ex.getResponseHeaders();
        headers.set("Content-Type", "audio/wav");
        headers.set("Accept-Ranges", "bytes");
        String range = ex.getRequestHeaders().getFirst("Range");
        long[] wanted = range == null ? null : parseRange(range, total);
        if (wanted != null && wanted[0] < 0) {
            headers.set("Content-Range", "bytes */" + total);
            ex.sendResponseHeaders(416, -1);
            return;
        }
        if (wanted != null) {
            from = wanted[0];
            to = wanted[1];
            status = 206;
            headers.set("Content-Range", "bytes " + from + "-" + to + "/" + total);
        }
        if (ex.getRequestMethod().equals("HEAD")) {
            headers.set("Content-Length", String.valueOf(to - from + 1));
            ex.sendResponseHeaders(status, -1);
            return;
        }
        ex.sendResponseHeaders(status, to - from + 1);
        byte[] header = wavHeader(seconds);
        byte[] buffer = new byte[16384];
        try (OutputStream out = ex.getResponseBody()) {
            for (long pos = from; pos <= to; ) {
                int n = (int) Math.min(buffer.length, to - pos + 1);
                for (int i = 0; i < n; i++) {
                    long p = pos + i;
                    if (p < HEADER_SIZE) {
                        buffer[i] = header[(int) p];
                    } else {
                        short sample = TONE[(int) (((p - HEADER_SIZE) >> 1) % RATE)];
                        buffer[i] = (byte) (((p - HEADER_SIZE) & 1) == 0 ? sample : sample >> 8);
                    }
                }
                out.write(buffer, 0, n);
                pos += n;
            }
        }
    }

    // {from, to} for one "bytes=a-b", "bytes=a-" or "bytes=-n" range, {-1, -1} when it cannot be
    // satisfied, null when the header has another form (then it is ignored).
    private static long[] parseRange(String header, long total) {
        Matcher m = RANGE.matcher(header.trim());
        if (!m.matches() || (m.group(1).isEmpty() && m.group(2).isEmpty())) return null;
        long from;
        long to;
        if (m.group(1).isEmpty()) {
            long suffix = Long.parseLong(m.group(2));
            from = suffix == 0 ? total : Math.max(0, total - suffix);
            to = total - 1;
        } else {
            from = Long.parseLong(m.group(1));
            to = m.group(2).isEmpty() ? total - 1 : Math.min(Long.parseLong(m.group(2)), total - 1);
        }
        return from <= to ? new long[] {from, to} : new long[] {-1, -1};
    }

    private static byte[] wavHeader(long seconds) {
        int dataSize = (int) (seconds * RATE * 2);
        ByteBuffer b = ByteBuffer.allocate(HEADER_SIZE).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + dataSize);
        b.put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16);
        b.putShort((short) 1).putShort((short) 1).putInt(RATE).putInt(RATE * 2);
        b.putShort((short) 2).putShort((short) 16);
        b.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(dataSize);
        return b.array();
    }

    // One second of a sine tone; a whole number of hertz makes it loop without a click.
    private static short[] tone(int hertz, int amplitude) {
        short[] samples = new short[RATE];
        for (int i = 0; i < RATE; i++) {
            samples[i] = (short) Math.round(amplitude * Math.sin(2 * Math.PI * hertz * i / RATE));
        }
        return samples;
    }

    private JsonObject findUser(String username, String password) {
        if (username == null || password == null) return null;
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject user = e.getAsJsonObject();
            if (username.equals(text(user, "username")) && password.equals(text(user, "password"))) return user;
        }
        return null;
    }

    // Only an "Active" user whose exp_date (if any) is still ahead may list or play.
    private static boolean usable(JsonObject user) {
        String exp = text(user, "exp_date");
        return "Active".equals(text(user, "status"))
            && (exp == null || Long.parseLong(exp) > Instant.now().getEpochSecond());
    }

    private static void index(JsonArray items, String idField, Map<String, JsonObject> into) {
        for (JsonElement e : items) into.put(text(e.getAsJsonObject(), idField), e.getAsJsonObject());
    }

    private static String text(JsonObject object, String name) {
        JsonElement e = object.get(name);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : null;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> out = new HashMap<>();
        if (raw == null) return out;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            out.putIfAbsent(key, value);
        }
        return out;
    }

    private static void sendJson(HttpExchange ex, int status, JsonElement body) throws IOException {
        sendText(ex, status, "application/json; charset=utf-8", GSON.toJson(body));
    }

    private static void sendText(HttpExchange ex, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        if (args.length != 2) {
            System.err.println("usage: PanelServer <port> <panel.json>");
            System.exit(2);
        }
        System.out.println("panel " + start(Integer.parseInt(args[0]), Path.of(args[1])).url());
    }
}
