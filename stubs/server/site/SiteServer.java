/*
 * Stand-in for the app's web site (www.stars-app.example, www.zodiac-portal.example and
 * www.zodiac-site.example), which can't be reached from here. It answers the urls that the app
 * calls, over https on port 443 and http on port 80 of this machine; a hosts file and a trust
 * store given to the JVM (stubs/site/hosts, stubs/site/site.p12) point the names here.
 * Friends come from stubs/site/friends.tsv, avatars from stubs/site/avatars.
 */
package site;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class SiteServer {

    static final String[] SIGNS = {"ariete", "toro", "gemelli", "cancro", "leone", "vergine",
            "bilancia", "scorpione", "sagittario", "capricorno", "acquario", "pesci"};
    // The day of each month (January first) on which the sun enters the next sign.
    static final int[] SIGN_CHANGE_DAY = {20, 19, 21, 20, 21, 21, 23, 23, 23, 23, 22, 22};

    public final Path dir;
    /** Friends by the Facebook id of their user; each friend is {id, name, avatar, date, hour, city}. */
    final Map<String, List<String[]>> friends = new HashMap<>();
    public final List<String> registrationIds = new CopyOnWriteArrayList<>();

    public SiteServer(Path dir) throws IOException {
        this.dir = dir;
        for (String line : Files.readAllLines(dir.resolve("friends.tsv"))) {
            if (line.startsWith("#") || line.isBlank()) continue;
            String[] f = line.split("\t");
            friends.computeIfAbsent(f[0], k -> new CopyOnWriteArrayList<>()).add(java.util.Arrays.copyOfRange(f, 1, f.length));
        }
    }

    /** Starts one replacement for this JVM, on ports 443 and 80, serving stubs/site. */
    public static synchronized void startOnce() throws Exception {
        if (System.getProperty("site.server") != null) return;
        SiteServer site = new SiteServer(Paths.get(System.getProperty("site.dir", "stubs/site")));
        site.start(443, 80);
        System.setProperty("site.server", "started");
    }

    public void start(int httpsPort, int httpPort) throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        char[] password = "changeit".toCharArray();
        try (InputStream in = new FileInputStream(dir.resolve("site.p12").toFile())) {
            keys.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);

        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", httpsPort), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", httpPort), 0);
        for (HttpServer server : new HttpServer[] {https, http}) {
            server.createContext("/", this::handle);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "site");
                t.setDaemon(true);
                return t;
            }));
            server.start();
        }
    }

    void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
            if (path.equals("/widget.php") && "getAscendente".equals(query.get("id"))) {
                send(exchange, 200, "application/json", ascendente(query));
            } else if (path.equals("/widget.php") && "deleteFriendFromApp".equals(query.get("id"))) {
                send(exchange, 200, "application/json", deleteFriend(query.get("fb"), query.get("friend_id")));
            } else if (path.equals("/servers/json_get_fb_friends.php")) {
                send(exchange, 200, "application/json", friendsOf(query.get("fb")));
            } else if (path.equals("/servers/gcm/register.php") && exchange.getRequestMethod().equals("POST")) {
                String regId = parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).get("regId");
                if (regId == null || regId.isBlank()) {
                    send(exchange, 400, "text/plain", "missing regId");
                } else {
                    registrationIds.add(regId);
                    send(exchange, 200, "text/plain", "ok");
                }
            } else if (path.startsWith("/avatars/") && !path.contains("..") && Files.isRegularFile(dir.resolve(path.substring(1)))) {
                exchange.getResponseHeaders().set("Content-Type", "image/png");
                byte[] image = Files.readAllBytes(dir.resolve(path.substring(1)));
                exchange.sendResponseHeaders(200, image.length);
                exchange.getResponseBody().write(image);
            } else {
                send(exchange, 404, "text/plain", "not found");
            }
        }
    }

    /** ["success", ascendant, sign], or ["error"] without a city or with a date or hour that does not parse. */
    static String ascendente(Map<String, String> q) {
        try {
            if (q.getOrDefault("citta", "").isBlank()) return "[\"error\"]";
            LocalDate date = LocalDate.of(Integer.parseInt(q.get("Year").trim()), Integer.parseInt(q.get("Month").trim()), Integer.parseInt(q.get("Day").trim()));
            LocalTime time = LocalTime.of(Integer.parseInt(q.get("Hour").trim()), Integer.parseInt(q.get("Minutes").trim()));
            return "[\"success\", \"" + ascendant(date, time) + "\", \"" + sign(date) + "\"]";
        } catch (RuntimeException e) {
            return "[\"error\"]";
        }
    }

    /**
     * The sun's real entry into each sign shifts by about a day from year to year and with the
     * time of day, but this rule uses the same change day every year. For example, 20 March is
     * "ariete" and 19 March is "pesci" in every year.
     */
    static String sign(LocalDate date) {
        int month = date.getMonthValue();
        // From the change day of month m the sun is in sign (m + 9) % 12, before it in (m + 8) % 12.
        return SIGNS[(month + 8 + (date.getDayOfMonth() >= SIGN_CHANGE_DAY[month - 1] ? 1 : 0)) % 12];
    }

    /** The sun's sign at 06:00, moving on one sign every two hours. */
    static String ascendant(LocalDate date, LocalTime time) {
        // A true ascendant depends on the place of birth (its latitude and longitude) and on
        // sidereal time. Here the city is only checked for not being blank. The result is simply
        // the sun's sign at 06:00, moved on one sign per two hours, so 07:59 and 06:00 give the
        // same ascendant.
        int sun = java.util.Arrays.asList(SIGNS).indexOf(sign(date));
        int steps = Math.floorDiv(time.getHour() * 60 + time.getMinute() - 6 * 60, 120);
        return SIGNS[Math.floorMod(sun + steps, 12)];
    }

    String friendsOf(String fb) {
        List<String> rows = new ArrayList<>();
        for (String[] f : friends.getOrDefault(fb, List.of())) {
            String sign = sign(LocalDate.parse(f[3], DateTimeFormatter.ofPattern("dd/MM/yyyy")));
            rows.add("{\"id\": " + f[0] + ", \"name\": " + quote(f[1]) + ", \"avatar\": " + quote(f[2])
                    + ", \"data_nascita\": " + quote(f[3]) + ", \"ora_nascita\": " + quote(f[4])
                    + ", \"citta_nascita\": " + quote(f[5]) + ", \"segno_zodiacale\": " + quote(sign) + "}");
        }
        return "[" + String.join(", ", rows) + "]";
    }

    String deleteFriend(String fb, String friendId) {
        List<String[]> list = friends.getOrDefault(fb, List.of());
        for (String[] f : list) {
            if (f[0].equals(friendId) && list.remove(f)) return "[\"success\"]";
        }
        return "[\"error\"]";
    }

    static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    static Map<String, String> parse(String query) {
        Map<String, String> map = new HashMap<>();
        if (query == null) return map;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0)
                map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return map;
    }

    static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
    }
}
