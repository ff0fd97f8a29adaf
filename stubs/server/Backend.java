// Stand-in for the app's backend. The app's URLs (hosts ending in .example) stay as written; the JVM proxy
// setting -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=<port> sends every request here, so requests arrive with
// absolute URLs. They are answered by path, whatever the host, matching the path without regard to case.
// Every answer is computed from the text files in data/ and the request's parameters; images are the PNG
// files beside this file.
//
// The app's https URLs arrive through the JVM's https proxy setting (-Dhttps.proxyHost=127.0.0.1
// -Dhttps.proxyPort=<port + 1>) as CONNECT requests; each is tunnelled to a TLS server that answers as the http
// one does, with a self-signed certificate for the .example hosts, which keytool makes on the first start. The
// app's JVM trusts it through -Djavax.net.ssl.trustStore=<that file> -Djavax.net.ssl.trustStorePassword=stand-in.
//
// Start, from the repository root (JDK 17, no build step):  java stubs/server/Backend.java 8089
// A second argument names this folder when started from elsewhere, a third the certificate's key store
// (target/backend-tls.p12 by default).
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.function.Function;
import java.util.stream.Collectors;

public class Backend {

    // ---------------------------------------------------------------- data (data/*.txt, '|' separated)

    record Client(String id, String name) {}
    record Channel(String id, String name, String client, String genre, String logo) {}
    record Market(String id, String name, String type) {}
    record Zone(String id, String name) {}
    record District(String id, String name, String state, String zone) {}
    record Taluka(String id, String name, String district) {}
    record City(String id, String name, String taluka, String census) {}
    record HeadEnd(String id, String name, String crn, String city, String market, String trans, String mso,
                   int subs, String online, String fieldExec) {}
    record Week(int id, String name, LocalDate start) {}
    /** Status of a channel on a head end from a week on; at/proof are set when the line is a detected change. */
    record Status(String he, int week, String ch, String status, String lcn, String genre, String pack,
                  String freq, String at, String proof) {
        boolean on() { return status.equals("ON"); }
    }
    /** A detected change: the line before and the line that replaced it. */
    record Change(int id, Status prev, Status cur) {}
    record User(String id, String email, String password, String first, String last, String status,
                List<String> clients, String zone, String image) {
        String fullName() { return last.equals("null") ? first : first + " " + last; }
    }
    record Post(String id, String user, String at, String title, String text, String image) {}
    record Story(String id, String at, String author, String title, String url, String text) {}
    record Banner(String id, String type, String image, String link) {}
    record Tweet(String ch, String at, String text) {}

    static Path base;
    static List<Client> clients;
    static List<Channel> channels;
    static List<Market> markets;
    static List<Zone> zones;
    static List<District> districts;
    static List<Taluka> talukas;
    static List<City> cities;
    static List<HeadEnd> headEnds;
    static List<Week> weeks;
    static List<Status> statuses;
    static List<Change> changes = new ArrayList<>();
    static List<User> users;                 // RegisterAPI adds to it
    static List<String[]> connections;       // AddConnection adds to it
    static List<Post> posts;
    static List<Story> stories;
    static List<Banner> banners;
    static List<Tweet> tweets;

    static List<String[]> rows(String file) throws IOException {
        List<String[]> out = new ArrayList<>();
        for (String line : Files.readAllLines(base.resolve("data").resolve(file + ".txt"))) {
            if (line.isBlank() || line.startsWith("#")) continue;
            String[] r = line.split("\\|", -1);
            for (int i = 0; i < r.length; i++) r[i] = r[i].trim();
            out.add(r);
        }
        return out;
    }

    static void load() throws IOException {
        clients = map(rows("clients"), r -> new Client(r[0], r[1]));
        channels = map(rows("channels"), r -> new Channel(r[0], r[1], r[2], r[3], r[4]));
        markets = map(rows("markets"), r -> new Market(r[0], r[1], r[2]));
        zones = map(rows("zones"), r -> new Zone(r[0], r[1]));
        districts = map(rows("districts"), r -> new District(r[0], r[1], r[2], r[3]));
        talukas = map(rows("talukas"), r -> new Taluka(r[0], r[1], r[2]));
        cities = map(rows("cities"), r -> new City(r[0], r[1], r[2], r[3]));
        headEnds = map(rows("headends"), r -> new HeadEnd(r[0], r[1], r[2], r[3], r[4], r[5], r[6],
                Integer.parseInt(r[7]), r[8], r[9]));
        weeks = map(rows("weeks"), r -> new Week(Integer.parseInt(r[0]), r[1], LocalDate.parse(r[2])));
        weeks.sort(Comparator.comparingInt(Week::id));
        statuses = map(rows("status"), r -> new Status(r[0], Integer.parseInt(r[1]), r[2], r[3], r[4], r[5],
                r[6], r[7], r[8], r[9]));
        statuses.sort(Comparator.comparingInt(Status::week));
        Map<String, Status> last = new HashMap<>();
        for (Status s : statuses) {
            Status prev = last.put(s.he() + "/" + s.ch(), s);
            if (prev != null) changes.add(new Change(changes.size() + 1, prev, s));
        }
        users = map(rows("users"), r -> new User(r[0], r[1], r[2], r[3], r[4], r[5], List.of(r[6].split(",")),
                r[7], r[8]));
        connections = rows("connections");
        posts = map(rows("posts"), r -> new Post(r[0], r[1], r[2], r[3], r[4], r[5]));
        stories = map(rows("stories"), r -> new Story(r[0], r[1], r[2], r[3], r[4], r[5]));
        banners = map(rows("banners"), r -> new Banner(r[0], r[1], r[2], r[3]));
        tweets = map(rows("tweets"), r -> new Tweet(r[0], r[1], r[2]));
    }

    static <A, B> List<B> map(List<A> in, Function<A, B> f) {
        return in.stream().map(f).collect(Collectors.toCollection(ArrayList::new));
    }

    static <T> T find(List<T> list, Function<T, String> key, String id) {
        for (T t : list) if (key.apply(t).equals(id)) return t;
        return null;
    }

    static Channel channel(String id) { return find(channels, Channel::id, id); }
    static Market market(String id) { return find(markets, Market::id, id); }
    static City city(HeadEnd h) { return find(cities, City::id, h.city()); }
    static Taluka taluka(HeadEnd h) { return find(talukas, Taluka::id, city(h).taluka()); }
    static District district(HeadEnd h) { return find(districts, District::id, taluka(h).district()); }
    static HeadEnd headEnd(String id) { return find(headEnds, HeadEnd::id, id); }
    static User user(String id) { return find(users, User::id, id); }
    static Week week(int id) { return weeks.stream().filter(w -> w.id() == id).findFirst().orElse(null); }

    static User userByName(String name) {
        return users.stream().filter(u -> u.email().equalsIgnoreCase(name)).findFirst().orElse(null);
    }

    /** The status line in force for a head end and channel in a week, or null when not tracked yet. */
    static Status state(String he, String ch, int week) {
        Status found = null;
        for (Status s : statuses) if (s.week() <= week && s.he().equals(he) && s.ch().equals(ch)) found = s;
        return found;
    }

    static boolean on(HeadEnd h, String ch, int week) {
        Status s = state(h.id(), ch, week);
        return s != null && s.on();
    }

    // ---------------------------------------------------------------- parameter helpers

    /** A comma list of ids; "", "0" and "null" mean no filter and give an empty set. */
    static Set<String> ids(String v) {
        Set<String> out = new LinkedHashSet<>();
        for (String s : v.split(",")) {
            s = s.trim();
            if (!s.isEmpty() && !s.equals("0") && !s.equals("null")) out.add(s);
        }
        return out;
    }

    static int weekNo(String v) {
        try { return Integer.parseInt(v.trim()); } catch (NumberFormatException e) { return -1; }
    }

    static int latestWeek() { return weeks.get(weeks.size() - 1).id(); }

    static int previousWeek(int w) {
        int prev = -1;
        for (Week k : weeks) if (k.id() < w) prev = k.id();
        return prev;
    }

    /** Weeks from one id to the other, both included, in ascending order. */
    static List<Week> weekRange(int from, int to) {
        if (to < 0) to = from;
        int lo = Math.min(from, to), hi = Math.max(from, to);
        return weeks.stream().filter(w -> w.id() >= lo && w.id() <= hi).toList();
    }

    /** Transmission id 1/2/3 to its name; anything else (0, blank) means every transmission: null. */
    static String transName(String id) {
        return switch (id.trim()) {
            case "1" -> "ANALOG";
            case "2" -> "DIGITAL";
            case "3" -> "DTH";
            default -> null;
        };
    }

    static List<HeadEnd> headEndsIn(Set<String> marketIds) {
        return headEnds.stream().filter(h -> marketIds.isEmpty() || marketIds.contains(h.market())).toList();
    }

    /** The channel asked for, or when none is given the channels of the given client. */
    static List<String> channelsOr(String channelIds, String clientId) {
        Set<String> ids = ids(channelIds);
        if (!ids.isEmpty()) return new ArrayList<>(ids);
        return channels.stream().filter(c -> c.client().equals(clientId)).map(Channel::id).collect(Collectors.toList());
    }

    /** The home channel followed by the competitors asked for. */
    static List<String> withCompetitors(List<String> home, String competitors) {
        List<String> out = new ArrayList<>(home);
        for (String c : ids(competitors)) if (!out.contains(c) && channel(c) != null) out.add(c);
        out.removeIf(c -> channel(c) == null);
        return out;
    }

    static List<Channel> competitors(Channel home) {
        return channels.stream().filter(c -> c.genre().equals(home.genre()) && !c.id().equals(home.id())).toList();
    }

    static boolean canSee(User u, Channel c) { return u != null && c != null && u.clients().contains(c.client()); }

    static Set<String> trackedMarkets(String ch) {
        Set<String> out = new TreeSet<>();
        for (Status s : statuses) if (s.ch().equals(ch)) out.add(headEnd(s.he()).market());
        return out;
    }

    static int firstWeek(String ch) {
        return statuses.stream().filter(s -> s.ch().equals(ch)).mapToInt(Status::week).min().orElse(Integer.MAX_VALUE);
    }

    /** OTS: the share (%) of the subscribers of the head ends that can see the channel, for one transmission or all. */
    static double ots(String ch, List<HeadEnd> hes, int week, String trans) {
        return 100.0 * onSubs(ch, hes, week, trans) / Math.max(1, hes.stream().mapToInt(HeadEnd::subs).sum());
    }

    static long onSubs(String ch, List<HeadEnd> hes, int week, String trans) {
        return hes.stream().filter(h -> (trans == null || h.trans().equals(trans)) && on(h, ch, week))
                .mapToLong(HeadEnd::subs).sum();
    }

    static String pct(double v) { return String.format(Locale.US, "%.2f", v); }

    static String impact(Status prev, Status cur, boolean weekly) {
        if (!prev.on() && cur.on()) return "SWITCHED ON";
        if (prev.on() && !cur.on()) return "SWITCHED OFF";
        boolean lcn = !prev.lcn().equals(cur.lcn()), pack = !prev.pack().equals(cur.pack());
        if (lcn && pack) return "CHANGE LCN/PACKAGE";
        if (lcn) return weekly ? "CHANGE LCN" : "CHANGE IN LCN";
        if (pack) return "CHANGE PACKAGE";
        if (!prev.genre().equals(cur.genre())) return "CHANGE GENRE";
        if (!prev.freq().equals(cur.freq())) return "CHANGE FREQUENCY";
        return "NO CHANGE";
    }

    static final List<DateTimeFormatter> DATE_FORMATS = List.of(DateTimeFormatter.ofPattern("y-M-d"),
            DateTimeFormatter.ofPattern("d-M-y"), DateTimeFormatter.ofPattern("d/M/y"), DateTimeFormatter.ofPattern("y/M/d"));

    /** A date in one of the usual forms (2019-4-9, 09-04-2019, 09/04/2019), or null (no bound). */
    static LocalDate date(String v) {
        for (DateTimeFormatter f : DATE_FORMATS) {
            try { return LocalDate.parse(v.trim(), f); } catch (Exception ignored) { }
        }
        return null;
    }

    static boolean between(String at, String from, String to) {
        LocalDate d = LocalDate.parse(at.substring(0, 10)), f = date(from), t = date(to);
        return (f == null || !d.isBefore(f)) && (t == null || !d.isAfter(t));
    }

    static LocalDateTime at(String at) { return LocalDateTime.parse(at.replace(' ', 'T')); }

    static Week weekOf(String at) {
        LocalDate d = LocalDate.parse(at.substring(0, 10));
        Week found = null;
        for (Week w : weeks) if (!w.start().isAfter(d)) found = w;
        return found;
    }

    static String image(String folder, String file) {
        return file.equals("null") || file.isEmpty() ? "null" : "http://portal.example/Images/" + folder + "/" + file;
    }

    /** The places of a head end, in the key order the report rows use. */
    static Map<String, Object> place(HeadEnd h, Map<String, Object> row) {
        row.put("STATE", district(h).state());
        row.put("DISTRICT", district(h).name());
        row.put("TALUKA", taluka(h).name());
        row.put("CENSUS CODE", city(h).census());
        row.put("MARKET", market(h.market()).name());
        row.put("CITY", city(h).name());
        row.put("HEAD-END", h.name());
        row.put("CRN", h.crn());
        return row;
    }

    // ---------------------------------------------------------------- JSON

    static Map<String, Object> row(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Map<String, Object> list(String key, List<?> rows) { return row(key, rows); }

    static String json(Object o) {
        if (o == null) return "null";
        if (o instanceof Number || o instanceof Boolean) return o.toString();
        if (o instanceof Map<?, ?> m) {
            StringJoiner j = new StringJoiner(",", "{", "}");
            m.forEach((k, v) -> j.add(quote(k.toString()) + ":" + json(v)));
            return j.toString();
        }
        if (o instanceof Collection<?> c) {
            StringJoiner j = new StringJoiner(",", "[", "]");
            c.forEach(v -> j.add(json(v)));
            return j.toString();
        }
        return quote(o.toString());
    }

    static String quote(String s) {
        StringBuilder b = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') b.append('\\').append(c);
            else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
            else b.append(c);
        }
        return b.append('"').toString();
    }

    // ---------------------------------------------------------------- requests

    /** Query and form parameters, looked up without regard to case; a missing one reads as "". */
    record Req(Map<String, String> params) {
        String get(String name) { return params.getOrDefault(name, ""); }
    }

    static void parse(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    static final Map<String, Function<Req, Object>> ROUTES = new HashMap<>();

    static void route(String path, Function<Req, Object> handler) { ROUTES.put(path.toLowerCase(Locale.ROOT), handler); }

    static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().toLowerCase(Locale.ROOT);
            Path file = base.resolve(path.substring(path.lastIndexOf('/') + 1));
            Map<String, String> params = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            parse(ex.getRequestURI().getRawQuery(), params);
            parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
            String type = "application/json; charset=utf-8";
            int code = 200;
            byte[] body;
            Function<Req, Object> handler = ROUTES.get(path);
            try {
                if (handler != null) {
                    body = json(handler.apply(new Req(params))).getBytes(StandardCharsets.UTF_8);
                } else if (path.startsWith("/images/") && path.endsWith(".png") && Files.isRegularFile(file)) {
                    body = Files.readAllBytes(file);
                    type = "image/png";
                } else {
                    code = 404;
                    body = json(row("Message", "No HTTP resource was found that matches the request URI")).getBytes(StandardCharsets.UTF_8);
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
                code = 500;
                body = json(row("Message", "An error has occurred.")).getBytes(StandardCharsets.UTF_8);
            }
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(code, body.length);
            ex.getResponseBody().write(body);
        } finally {
            ex.close();
        }
    }

    public static void main(String[] args) throws Exception {
        base = Path.of(args.length > 1 ? args[1] : "stubs/server");
        load();
        int tlsPort = Integer.parseInt(args[0]) + 1;
        startTls(tlsPort, Path.of(args.length > 2 ? args[2] : "target/backend-tls.p12"));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/", Backend::handle);
        server.start();
        System.out.println("Backend stand-in listening on 127.0.0.1:" + args[0] + ", https proxy on " + tlsPort);
    }

    static void startTls(int port, Path keys) throws Exception {
        char[] pass = "stand-in".toCharArray();
        if (!Files.exists(keys)) {
            Files.createDirectories(keys.toAbsolutePath().getParent());
            Process keytool = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(),
                    "-genkeypair", "-keystore", keys.toString(), "-storetype", "PKCS12", "-storepass", "stand-in",
                    "-alias", "backend", "-keyalg", "RSA", "-validity", "3650", "-dname", "CN=portal.example",
                    "-ext", "SAN=dns:portal.example,dns:social-host.example").inheritIO().start();
            if (keytool.waitFor() != 0) throw new IOException("keytool could not make " + keys);
        }
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(keys)) {
            store.load(in, pass);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(store, pass);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keyManagers.getKeyManagers(), null, null);
        HttpsServer https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        https.createContext("/", Backend::handle);
        https.start();
        ServerSocket proxy = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        new Thread(() -> {
            while (true) {
                try {
                    Socket client = proxy.accept();
                    new Thread(() -> tunnel(client, https.getAddress().getPort())).start();
                } catch (IOException e) {
                    return;
                }
            }
        }).start();
    }

    /** Reads a CONNECT request's head, answers it and then passes the bytes both ways to the TLS server until it
     * closes. */
    static void tunnel(Socket client, int tlsServer) {
        try (client; Socket server = new Socket(InetAddress.getLoopbackAddress(), tlsServer)) {
            InputStream in = client.getInputStream();
            for (int c, last = 0; (c = in.read()) != -1 && !(c == '\n' && last == '\n'); ) if (c != '\r') last = c;
            client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            Thread up = new Thread(() -> {
                try {
                    in.transferTo(server.getOutputStream());
                    server.shutdownOutput();
                } catch (IOException ignored) {
                    // the app closed the connection
                }
            });
            up.start();
            server.getInputStream().transferTo(client.getOutputStream());
        } catch (IOException ignored) {
            // either side closed the connection
        }
    }

    static final String R = "/api/ReportAPI/", S = "/api/SocialMediaAPI/";

    // ---------------------------------------------------------------- selection lists

    static {
        route(R + "GetBroadcaster", q -> {
            User u = user(q.get("UserID"));
            List<Object> out = new ArrayList<>();
            if (u != null) for (Client c : clients)
                if (u.clients().contains(c.id())) out.add(row("ClientID", c.id(), "ClientName", c.name()));
            return list("HeadEndCountList", out);
        });

        route(R + "GetHomeChannel", q -> {
            User u = user(q.get("UserID"));
            return list("HeadEndCountList", channels.stream()
                    .filter(c -> c.client().equals(q.get("ClientID")) && canSee(u, c))
                    .sorted(Comparator.comparing(Channel::name))
                    .map(c -> row("ChannelID", c.id(), "ChannelName", c.name())).toList());
        });

        // Markets where the channel (or, with no channel, the client's channels) is tracked.
        route(R + "GetMarketCatergory", q -> {
            User u = user(q.get("UserID"));
            Set<String> ids = new TreeSet<>();
            List<String> chs = channelsOr(q.get("ChannelID"), q.get("Clientid"));
            if (ids(q.get("ChannelID")).isEmpty() && ids(q.get("Clientid")).isEmpty() && u != null)
                chs = channels.stream().filter(c -> canSee(u, c)).map(Channel::id).toList();
            for (String ch : chs) if (canSee(u, channel(ch))) ids.addAll(trackedMarkets(ch));
            return list("HeadEndCountList", ids.stream().map(Backend::market)
                    .map(m -> row("MarketCategoryID", m.id(), "MarketCategoryName", m.name())).toList());
        });

        // Weeks with data for the channel, newest first.
        route(R + "GetWeek", q -> {
            User u = user(q.get("UserID"));
            int first = Integer.MAX_VALUE;
            for (Channel c : channels)
                if (canSee(u, c) && (ids(q.get("ChannelID")).isEmpty() || c.id().equals(q.get("ChannelID"))))
                    first = Math.min(first, firstWeek(c.id()));
            List<Object> out = new ArrayList<>();
            for (int i = weeks.size() - 1; i >= 0; i--)
                if (weeks.get(i).id() >= first) out.add(row("WeekID", String.valueOf(weeks.get(i).id()), "WeekName", weeks.get(i).name()));
            return list("HeadEndCountList", out);
        });

        // Channels of the home channel's genre, when the client owns the home channel.
        route(R + "GetCompetitionChannels", q -> {
            Channel home = channel(q.get("HomeChannlId"));
            if (home == null || !home.client().equals(q.get("Clientid"))) return list("HeadEndCountList", List.of());
            return list("HeadEndCountList", competitors(home).stream()
                    .map(c -> row("ChannelID", c.id(), "ChannelName", c.name())).toList());
        });

        route(R + "GetAllChannelLogo", q -> list("HeadEndCountList", channels.stream()
                .map(c -> row("ChannelId", c.id(), "ChannelName", c.name(), "ChannelLogo", image("ChannelLogo", c.logo()))).toList()));

        // Zones and field executives the user may see (a user with a zone sees that zone only).
        route(R + "ChromeLiveAutomationOnlineDashboard", q -> {
            User u = user(q.get("USerid"));
            List<Object> zs = new ArrayList<>(), fe = new ArrayList<>(), oo = new ArrayList<>();
            if (u != null) {
                zs.add(row("ZoneID", "0", "ZoneName", "Select Zone"));
                for (Zone z : zones)
                    if (u.zone().equals("0") || u.zone().equals(z.id())) zs.add(row("ZoneID", z.id(), "ZoneName", z.name()));
                for (User f : users)
                    if (!f.zone().equals("0") && (u.zone().equals("0") || u.zone().equals(f.zone())))
                        fe.add(row("UserId", f.id(), "UserName", f.fullName()));
                long online = visibleHeadEnds(u).stream().filter(h -> h.online().equals("YES")).count();
                oo.add(row("Value", "0", "Text", "Online (" + online + ")"));
                oo.add(row("Value", "1", "Text", "Offline (" + (visibleHeadEnds(u).size() - online) + ")"));
            }
            return row("ZoneList", zs, "FieldExecutive", fe, "OnlineOffline", oo);
        });

        // ------------------------------------------------------------ rural and urban places

        for (String type : List.of("Rural", "Urban")) {
            route(R + "Bind" + type + "Market", q -> list("HeadEndCountList", markets.stream()
                    .filter(m -> m.type().equalsIgnoreCase(type)).map(m -> row("MarketID", m.id(), "MarketName", m.name())).toList()));
        }

        route(R + "GetHeadEndDistrictwiseListOCR", q -> list("HeadEndCountList", headEndsIn(Set.of(q.get("MarketID"))).stream()
                .map(Backend::district).distinct().map(d -> row("DistrictID", d.id(), "DistrictName", d.name())).toList()));

        route(R + "GetTalukabyDistrictId", q -> list("HeadEndCountList", talukas.stream()
                .filter(t -> t.district().equals(q.get("_district")))
                .map(t -> row("TalukaID", t.id(), "TalukaName", t.name())).toList()));

        route(R + "GetCitybyTalukaId", q -> list("HeadEndCountList", cities.stream()
                .filter(c -> c.taluka().equals(q.get("_Taluka")))
                .map(c -> row("Value", c.id(), "Text", c.name())).toList()));

        route(R + "GetHeadEndCitywiseListOCRForApp", q -> list("HeadEndCountList", headEnds.stream()
                .filter(h -> h.city().equals(q.get("id")))
                .map(h -> row("CityHeadEndID", h.id(), "HeadEndName", h.name())).toList()));

        route(R + "GetCRN", q -> {
            HeadEnd h = headEnd(q.get("CityHeadEndID"));
            return row("HeadEndCountList", h == null ? "" : h.crn());
        });

        // Urban tab. Keys: HeadEndCountList [{CityID, CityName}], cities with head ends in the market.
        route(R + "GetCitybyMarketIdOCRAPP", q -> list("HeadEndCountList", headEndsIn(Set.of(q.get("Marketid"))).stream()
                .map(Backend::city).distinct().map(c -> row("CityID", c.id(), "CityName", c.name())).toList()));
    }

    static List<HeadEnd> visibleHeadEnds(User u) {
        return headEnds.stream().filter(h -> u.zone().equals("0") || district(h).zone().equals(u.zone())).toList();
    }

    // ---------------------------------------------------------------- dashboard

    static {
        // OTS per week (up to WeekID) and transmission (1 analog, 2 digital, 3 DTH) in the market.
        // Also SocialMedia/OTSGraph?ChannelID= (the channel page's graph): same keys, OTSList
        // [{WeekID, WeekName, TransmissionID, OTSPercentage, AbsuluteSubs}]; no market means every market and no
        // week means the latest.
        Function<Req, Object> otsTrend = q -> {
            String ch = q.get("ChannelID");
            List<HeadEnd> hes = headEndsIn(ids(q.get("MarketCategoryID")));
            int upTo = q.get("WeekID").isEmpty() ? latestWeek() : weekNo(q.get("WeekID"));
            List<Object> out = new ArrayList<>();
            if (channel(ch) != null) for (Week w : weeks) {
                if (w.id() > upTo || w.id() < firstWeek(ch)) continue;
                for (String t : List.of("1", "2", "3"))
                    out.add(row("WeekID", String.valueOf(w.id()), "WeekName", w.name(), "TransmissionID", t,
                            "OTSPercentage", pct(ots(ch, hes, w.id(), transName(t))),
                            "AbsuluteSubs", String.valueOf(onSubs(ch, hes, w.id(), transName(t)))));
            }
            return list("OTSList", out);
        };
        route(R + "OTSTrendSubs", otsTrend);
        route("/SocialMedia/OTSGraph", otsTrend);

        // Head ends that switched the channel on or off since the week before.
        route(R + "KeyHighlight1", q -> {
            String ch = q.get("ChannelID");
            int w = weekNo(q.get("WeekID")), p = previousWeek(w);
            List<HeadEnd> hes = headEndsIn(ids(q.get("MarketCategoryID")));
            int total = Math.max(1, hes.stream().mapToInt(HeadEnd::subs).sum());
            List<Object> onList = new ArrayList<>(), offList = new ArrayList<>();
            long gained = 0, lost = 0;
            for (HeadEnd h : hes) {
                Status before = state(h.id(), ch, p), now = state(h.id(), ch, w);
                if (before == null || now == null || before.on() == now.on()) continue;
                String city = city(h).name(), mk = market(h.market()).name();
                if (now.on()) {
                    gained += h.subs();
                    onList.add(row("HeadEndName", h.name(), "City", city, "MarketName", mk, "Transmission", h.trans()));
                } else {
                    lost += h.subs();
                    offList.add(row("HeadEndName", h.name(), "CITY", city, "MARKETNAME", mk, "Transmission", h.trans()));
                }
            }
            return row("HeadEndCountList", List.of(
                            row("Category", "ON", "HeadEndCount", String.valueOf(onList.size()), "OTS", pct(100.0 * gained / total)),
                            row("Category", "OFF", "HeadEndCount", String.valueOf(offList.size()), "OTS", pct(100.0 * lost / total))),
                    "OffList", offList, "OnList", onList);
        });

        // OTS by transmission for the channel and its genre's other channels.
        route(R + "OTSSummaryTable", q -> {
            Channel home = channel(q.get("ChannelID"));
            int w = weekNo(q.get("WeekID"));
            List<HeadEnd> hes = headEndsIn(ids(q.get("MarketCategoryID")));
            List<Object> out = new ArrayList<>();
            if (home != null && week(w) != null) {
                List<Channel> chs = new ArrayList<>(List.of(home));
                chs.addAll(competitors(home));
                for (Channel c : chs)
                    out.add(row("CHANNEL", c.name(), "ANALOG", pct(ots(c.id(), hes, w, "ANALOG")),
                            "DIGITAL", pct(ots(c.id(), hes, w, "DIGITAL")), "DTH", pct(ots(c.id(), hes, w, "DTH")),
                            "TOTAL", pct(ots(c.id(), hes, w, null))));
            }
            return list("OTSSummaryTable", out);
        });

        // Head ends carrying the channel and, when ClientID owns it, its competitors (as GetCompetitionChannels
        // gives them to that client), out of the market's head ends.
        route(R + "GetHeadEndCount", q -> {
            Channel home = channel(q.get("ChannelID"));
            int w = weekNo(q.get("WeekID"));
            List<HeadEnd> hes = headEndsIn(ids(q.get("MarketCategoryID")));
            List<Object> out = new ArrayList<>();
            if (home != null && week(w) != null) {
                List<Channel> chs = new ArrayList<>(List.of(home));
                if (home.client().equals(q.get("ClientID"))) chs.addAll(competitors(home));
                for (Channel c : chs)
                    out.add(row("ChannelID", c.id(), "ChannelName", c.name(),
                            "HeadEndCount", (int) hes.stream().filter(h -> on(h, c.id(), w)).count(), "Categoty", c.genre()));
            }
            return row("ChromeUniverse", week(w) == null ? 0 : hes.size(), "HeadEndCountList", out);
        });

        // Detected changes for the user's channels, newest first. FromDate/TODate are dates; 0 means no bound.
        route(R + "StarGetDFRNotification", q -> {
            User u = user(q.get("UserID"));
            Set<String> chs = ids(q.get("ChannelID")), mks = ids(q.get("MarketCategoryID"));
            List<Object> out = new ArrayList<>();
            List<Change> sorted = sortedChanges();
            for (int i = sorted.size() - 1; i >= 0; i--) {
                Change c = sorted.get(i);
                Status p = c.prev(), s = c.cur();
                HeadEnd h = headEnd(s.he());
                Channel ch = channel(s.ch());
                if (!canSee(u, ch) || (!chs.isEmpty() && !chs.contains(ch.id())) || (!mks.isEmpty() && !mks.contains(h.market()))
                        || !between(s.at(), q.get("FromDate"), q.get("TODate"))) continue;
                Week w = weekOf(s.at());
                out.add(row("ID", String.valueOf(c.id()), "MarketName", market(h.market()).name(), "City", city(h).name(),
                        "HeadEndName", h.name(), "ChannelName", ch.name(), "PrevLCN", p.lcn(), "CurLCN", s.lcn(),
                        "PrevGenre", p.genre(), "CurGenre", s.genre(),
                        "CreatedDate", at(s.at()).format(DateTimeFormatter.ofPattern("dd MMM yyyy@hh:mm a", Locale.US)),
                        "Impact", impact(p, s, false), "WeekName", w.name(), "WeekID", String.valueOf(w.id()),
                        "ImgPath", image("DFRProof", s.proof()), "TransmissionName", h.trans(), "CRN_NO", h.crn()));
            }
            return list("HeadEndCountList", out);
        });
    }

    static List<Change> sortedChanges() {
        List<Change> out = new ArrayList<>(changes);
        out.sort(Comparator.comparing(c -> c.cur().at()));
        return out;
    }

    // ---------------------------------------------------------------- report screens

    static {
        // One row per market: MARKET first, then the OTS (%) of each channel asked for.
        route(R + "GetOTSSummary", q -> {
            List<String> chs = withCompetitors(channelsOr(q.get("ChannelID"), q.get("ClientId")), q.get("CompetitiveChannel"));
            int w = weekNo(q.get("WeekID"));
            Set<String> mks = ids(q.get("Marketcatlist"));
            if (mks.isEmpty()) for (String c : chs) mks.addAll(trackedMarkets(c));
            List<Object> out = new ArrayList<>();
            if (week(w) != null && !chs.isEmpty()) for (String m : mks) {
                if (market(m) == null) continue;
                Map<String, Object> r = row("MARKET", market(m).name());
                for (String c : chs) r.put(channel(c).name(), pct(ots(c, headEndsIn(Set.of(m)), w, transName(q.get("TransmissionID")))));
                out.add(r);
            }
            return list("HeadEndCountList", out);
        });

        // Head ends of the online/offline report: "0" online, "1" offline.
        route(R + "ChromeLiveAutomationOnline", q -> {
            User u = user(q.get("UserId"));
            String zone = q.get("ZoneID"), fe = q.get("FieldExeutiveID"), terms = q.get("terms").toLowerCase(Locale.ROOT);
            List<Object> online = new ArrayList<>(), offline = new ArrayList<>();
            if (u != null) for (HeadEnd h : visibleHeadEnds(u)) {
                District d = district(h);
                String text = (h.name() + " " + h.crn() + " " + city(h).name() + " " + market(h.market()).name()).toLowerCase(Locale.ROOT);
                if (!ids(zone).isEmpty() && !zone.equals("-2") && !d.zone().equals(zone)) continue;
                if (!ids(fe).isEmpty() && !h.fieldExec().equals(fe)) continue;
                if (!terms.isEmpty() && !text.contains(terms)) continue;
                boolean isOn = h.online().equals("YES");
                if (q.get("Online").equals(isOn ? "1" : "0")) continue;
                (isOn ? online : offline).add(row("HeadEndName", h.name(), "CRN", h.crn(), "MarketName", market(h.market()).name(),
                        "ZoneName", find(zones, Zone::id, d.zone()).name(), "CityName", city(h).name()));
            }
            return row("OfflieOnlie", row("0", online, "1", offline));
        });

        // Detected changes between two dates (any of 2019-4-9, 09-04-2019, 09/04/2019; blank means no bound).
        route(R + "GetDFR", q -> {
            Set<String> chs = new HashSet<>(channelsOr(q.get("ChannelID"), q.get("ClientID"))), mks = ids(q.get("MarketCatID"));
            List<Object> out = new ArrayList<>();
            for (Change c : sortedChanges()) {
                Status p = c.prev(), s = c.cur();
                HeadEnd h = headEnd(s.he());
                String imp = impact(p, s, false);
                if (!chs.contains(s.ch()) || (!mks.isEmpty() && !mks.contains(h.market()))
                        || !between(s.at(), q.get("FromDate"), q.get("ToDate"))
                        || (!q.get("Impact").isBlank() && !q.get("Impact").trim().equalsIgnoreCase(imp))) continue;
                out.add(row("IMPACT", imp, "TRANSMISSION", h.trans(), "MARKET", market(h.market()).name(), "CITY", city(h).name(),
                        "HEAD-END", h.name(), "CHANNEL", channel(s.ch()).name(), "PREV-LCN", p.lcn(), "CUR-LCN", s.lcn(),
                        "PREV-GENRE", p.genre(), "CUR-GENRE", s.genre(), "CREATED DATE", at(s.at()) + ":00",
                        "IMAGE PROOF", image("DFRProof", s.proof())));
            }
            return list("HeadEndCountList", out);
        });

        // Where the channel (and the competitors asked for) is on, with its genre, frequency, package and
        // rank within the genre; TransmissionName is a transmission id (blank: all).
        route(R + "GetDistributionDetails", q -> {
            List<String> chs = withCompetitors(channelsOr(q.get("ChannelID"), ""), q.get("ComtativeChannel1"));
            int w = weekNo(q.get("WeekID"));
            String trans = transName(q.get("TransmissionName")), he = q.get("HeadEndID").trim();
            List<Object> out = new ArrayList<>();
            for (String ch : chs) for (HeadEnd h : headEndsIn(ids(q.get("MarketCatID")))) {
                Status s = state(h.id(), ch, w);
                if (s == null || !s.on() || (trans != null && !h.trans().equals(trans)) || (!he.isEmpty() && !h.id().equals(he))) continue;
                long rank = 1 + lineup(h, w).stream().filter(o -> o.genre().equals(s.genre()) && lcn(o) < lcn(s)).count();
                Map<String, Object> r = place(h, row("TRANSMISSION", h.trans()));
                r.putAll(row("CHANNEL", channel(ch).name(), "GENRE", s.genre(), "FREQUENCY", s.freq(), "PACKAGE NAME", s.pack(),
                        "RANK WITHIN GENRE", String.valueOf(rank), "MSO", h.mso()));
                out.add(r);
            }
            return list("HeadEndCountList", out);
        });

        // Head-end counts by band. MarketID "0" rows cover all the markets asked for; rows for each market follow.
        // ChannelID 10000 rows count the head ends by transmission.
        route(R + "GetDistributionSummaryold", q -> {
            List<String> chs = withCompetitors(channelsOr(q.get("ChannelID"), ""), q.get("CompetitiveChannels"));
            int w = weekNo(q.get("WeekID"));
            Week wk = week(w);
            Set<String> mks = ids(q.get("MarketCategoryID"));
            List<String> groups = new ArrayList<>(List.of("0"));
            groups.addAll(mks.isEmpty() ? markets.stream().map(Market::id).toList() : mks);
            List<Object> out = new ArrayList<>();
            if (wk != null) for (String g : groups) {
                List<HeadEnd> hes = headEndsIn(g.equals("0") ? mks : Set.of(g));
                String[][] totals = {{"Analog", "1", "ANALOG"}, {"Digital", "2", "DIGITAL"}, {"DTH", "3", "DTH"}};
                for (String[] t : totals)
                    out.add(band(g, "10000", t[0], t[1], hes.stream().filter(h -> h.trans().equals(t[2])).count(), wk));
                for (String ch : chs) {
                    List<Status> on = hes.stream().map(h -> state(h.id(), ch, w)).filter(s -> s != null && s.on()).toList();
                    Function<String, Long> offBy = t -> hes.stream().filter(h -> h.trans().equals(t) && !on(h, ch, w)).count();
                    out.add(band(g, ch, "ON", "4", on.size(), wk));
                    out.add(band(g, ch, "OFF", "5", hes.size() - on.size(), wk));
                    String[] packs = {"BST", "BASIC", "TIER 1", "TIER 2", "A LA CARTE"};
                    for (int i = 0; i < packs.length; i++) {
                        String pk = packs[i];
                        out.add(band(g, ch, pk, String.valueOf(6 + i), on.stream().filter(s -> s.pack().equals(pk)).count(), wk));
                    }
                    out.add(band(g, ch, "ANALOG", "11", on.stream().filter(s -> headEnd(s.he()).trans().equals("ANALOG")).count(), wk));
                    out.add(band(g, ch, "ANALOG OFF", "12", offBy.apply("ANALOG"), wk));
                    out.add(band(g, ch, "Digital OFF", "13", offBy.apply("DIGITAL"), wk));
                    out.add(band(g, ch, "DTH OFF", "14", offBy.apply("DTH"), wk));
                }
            }
            return list("HeadEndCountList", out);
        });

        // Frequency of each channel on each head end, week by week. Seven fixed keys come first (the app reads the
        // keys from the eighth on as week columns); a week column reads OFF where the channel is off.
        route(R + "GetFrequencyTrends", q -> {
            List<String> chs = withCompetitors(channelsOr(q.get("ChannelID"), q.get("ClientId")), q.get("CompetitiveChannel"));
            List<Week> range = weekRange(weekNo(q.get("WeekID")), weekNo(q.get("ToWeekID")));
            String trans = transName(q.get("TransmissionName"));
            List<Object> out = new ArrayList<>();
            if (!range.isEmpty()) for (String ch : chs) for (HeadEnd h : headEndsIn(ids(q.get("Marketcatlist")))) {
                Status last = state(h.id(), ch, range.get(range.size() - 1).id());
                if (last == null || (trans != null && !h.trans().equals(trans))) continue;
                Map<String, Object> r = row("TRANSMISSION", h.trans(), "MARKET", market(h.market()).name(), "CITY", city(h).name(),
                        "HEAD-END", h.name(), "CRN", h.crn(), "CHANNEL", channel(ch).name(), "PACKAGE NAME", last.pack());
                for (Week w : range) {
                    Status s = state(h.id(), ch, w.id());
                    r.put(w.name(), s == null ? "-" : s.on() ? s.freq() : "OFF");
                }
                out.add(r);
            }
            return list("HeadEndCountList", out);
        });

        // The channels two places either side of the channel on each head end's lineup (by LCN). FAVORABLE when a
        // next-door channel shares its genre.
        route(R + "GetNeighbourhood", q -> {
            String ch = q.get("ChannelID"), trans = transName(q.get("TransmissionID")), he = q.get("CityHeadEndID").trim();
            int w = weekNo(q.get("WeekID"));
            List<Object> out = new ArrayList<>();
            for (HeadEnd h : headEndsIn(ids(q.get("MarketCategoryID1")))) {
                if ((trans != null && !h.trans().equals(trans)) || (!he.isEmpty() && !h.id().equals(he))) continue;
                List<Status> line = lineup(h, w);
                int i = line.indexOf(state(h.id(), ch, w));
                if (i < 0) continue;
                String genre = line.get(i).genre();
                boolean good = (i > 0 && line.get(i - 1).genre().equals(genre))
                        || (i + 1 < line.size() && line.get(i + 1).genre().equals(genre));
                Map<String, Object> r = row("IMPACT", good ? "FAVORABLE" : "UNFAVORABLE", "TRANSMISSION", h.trans());
                for (int k : new int[]{-2, -1, 1, 2})
                    r.put("POSITION (" + (k > 0 ? "+" : "") + k + ")", i + k >= 0 && i + k < line.size()
                            ? channel(line.get(i + k).ch()).name() + " (" + line.get(i + k).lcn() + ")" : "-");
                r.putAll(row("MARKET", market(h.market()).name(), "CITY", city(h).name(), "HEAD-END", h.name(), "CRN", h.crn(),
                        "CURRENT POSITION", line.get(i).lcn()));
                out.add(r);
            }
            return list("HeadEndCountList", out);
        });

        // OTS (%) per market and channel, one column per week; three fixed keys come first.
        route(R + "GetOTSTrends", q -> {
            List<String> chs = withCompetitors(channelsOr(q.get("ChannelID"), ""), q.get("CompetitiveChannelID"));
            List<Week> range = weekRange(weekNo(q.get("WeekID")), weekNo(q.get("ToWeekID")));
            String trans = transName(q.get("TransmissionID"));
            Set<String> mks = ids(q.get("MarketCategoryID"));
            if (mks.isEmpty()) for (String c : chs) mks.addAll(trackedMarkets(c));
            List<Object> out = new ArrayList<>();
            if (!range.isEmpty()) for (String m : mks) for (String ch : chs) {
                if (market(m) == null) continue;
                Map<String, Object> r = row("MARKET CATEGORY", market(m).name(), "CHANNEL", channel(ch).name(),
                        "TRANSMISSION", trans == null ? "ALL" : trans);
                for (Week w : range) r.put(w.name(), pct(ots(ch, headEndsIn(Set.of(m)), w.id(), trans)));
                out.add(r);
            }
            return list("HeadEndCountList", out);
        });

        // Changes from the week before to WeekID for the channel and the competitors asked for.
        route(R + "GetWeeklyHighlight", q -> {
            Set<String> chs = new HashSet<>(withCompetitors(channelsOr(q.get("ChannelID"), ""), q.get("ComtativeChannel1")));
            int w = weekNo(q.get("WeekID"));
            String trans = transName(q.get("TransmissionName")), he = q.get("HeadEndID").trim();
            Set<String> mks = ids(q.get("MarketCatID"));
            List<Object> out = new ArrayList<>();
            for (Change c : changes) {
                Status p = c.prev(), s = c.cur();
                HeadEnd h = headEnd(s.he());
                String imp = impact(p, s, true);
                if (s.week() != w || !chs.contains(s.ch()) || (!mks.isEmpty() && !mks.contains(h.market()))
                        || (trans != null && !h.trans().equals(trans)) || (!he.isEmpty() && !h.id().equals(he))
                        || (!q.get("Impact").isBlank() && !q.get("Impact").trim().equalsIgnoreCase(imp))) continue;
                Map<String, Object> r = place(h, row("IMPACT", imp, "TRANSMISSION", h.trans()));
                r.putAll(row("CHANNEL", channel(s.ch()).name(), "PRE-FREQUENCY", p.freq(), "CUR-FREQUNECY", s.freq(),
                        "PRE-GENRE", p.genre(), "CUR-GENRE", s.genre(), "PRE-GROUP", p.pack(), "CUR-GROUP", s.pack(),
                        "ImgPath", image("DFRProof", s.proof())));
                out.add(r);
            }
            return list("HeadEndCountList", out);
        });
    }

    static int lcn(Status s) {
        try { return Integer.parseInt(s.lcn()); } catch (NumberFormatException e) { return Integer.MAX_VALUE; }
    }

    /** The channels on at a head end in a week, by LCN. */
    static List<Status> lineup(HeadEnd h, int week) {
        return channels.stream().map(c -> state(h.id(), c.id(), week)).filter(s -> s != null && s.on())
                .sorted(Comparator.comparingInt(Backend::lcn)).toList();
    }

    static Map<String, Object> band(String market, String ch, String name, String id, long count, Week w) {
        return row("MarketID", market, "ChannelID", ch, "BandName", name, "BandID", id, "TotalCount", String.valueOf(count),
                "WeekName", w.name());
    }

    // ---------------------------------------------------------------- accounts and social media

    static Map<String, Object> person(User u) {
        return row("UserID", u.id(), "FirstName", u.first(), "LastName", u.last(), "ImageIcon", u.image());
    }

    static boolean connected(String a, String b) {
        for (String[] c : connections) if ((c[0].equals(a) && c[1].equals(b)) || (c[0].equals(b) && c[1].equals(a))) return true;
        return false;
    }

    static Map<String, Object> account(String result, String message, User u) {
        Map<String, Object> r = row("result", result, "message", message);
        if (u != null) r.putAll(row("UserID", u.id(), "FullName", u.fullName(), "Email", u.email(), "UserStatusID", u.status()));
        return r;
    }

    static {
        // Login screen. GET query or POST form: UserName, Password.
        // Answers {result: "success", message, UserID, FullName, Email, UserStatusID} (store these as the UserData
        // prefs id, fullName, email, userStatusId), or {result: "failed", message} for a wrong name or password.
        route("/Account/LoginAPI", q -> {
            User u = userByName(q.get("UserName"));
            return u != null && u.password().equals(q.get("Password"))
                    ? account("success", "Login successful", u) : account("failed", "Invalid user name or password", null);
        });

        // Sign-up screen. GET query or POST form: FirstName, LastName, Email, Password. The new user follows client 1.
        // Answers like LoginAPI; failed when a field is missing or the e-mail is taken. The user is kept in memory.
        route("/Account/RegisterAPI", q -> {
            String email = q.get("Email");
            if (q.get("FirstName").isBlank() || email.isBlank() || q.get("Password").isEmpty())
                return account("failed", "First name, e-mail and password are required", null);
            if (userByName(email) != null) return account("failed", "User already exists", null);
            int id = users.stream().mapToInt(u -> Integer.parseInt(u.id())).max().orElse(100) + 1;
            User u = new User(String.valueOf(id), email.trim(), q.get("Password"), q.get("FirstName").trim(),
                    q.get("LastName").isBlank() ? "null" : q.get("LastName").trim(), "0", List.of(clients.get(0).id()), "0", "null");
            users.add(u);
            return account("success", "Registered successfully", u);
        });

        // The user's connections: UserConnections [{UserID, FirstName, LastName, ImageIcon}].
        route(S + "GetProfile", q -> {
            User me = userByName(q.get("UserName"));
            if (me == null) return row("UserConnections", List.of());
            return row("UserConnections", users.stream().filter(u -> connected(me.id(), u.id())).map(Backend::person).toList());
        });

        // Users not yet connected, whose name or e-mail holds term.
        route(S + "UserConnectionAdvice", q -> {
            User me = userByName(q.get("UserName"));
            String term = q.get("term").trim().toLowerCase(Locale.ROOT);
            return list("UserList", users.stream()
                    .filter(u -> me == null || (!u.id().equals(me.id()) && !connected(me.id(), u.id())))
                    .filter(u -> (u.fullName() + " " + u.email()).toLowerCase(Locale.ROOT).contains(term))
                    .map(Backend::person).toList());
        });

        // POST form YourUserName, PartnerUserID.
        route(S + "AddConnection", q -> {
            User me = userByName(q.get("YourUserName")), other = user(q.get("PartnerUserID"));
            if (me == null || other == null || me == other) return row("result", "User not found");
            if (connected(me.id(), other.id())) return row("result", "Already connected");
            connections.add(new String[]{me.id(), other.id()});
            return row("result", "Connected successfully...");
        });

        // Home screen banners: BannerList [{BannerID, BannerImg (image URL), BannerLink}].
        route(S + "GetHomeBanner", q -> banners("HOME"));
        // Chrome Talkies banner: the same keys; BannerLink is the videos page to open.
        route(R + "ChromeTakiesBanner", q -> banners("TALKIES"));

        // Top stories, newest first: TopStoryList [{StoryID, StoryTitle, AuthorName, StoryTime, ImgUrl (the story's
        // link, opened by "read more"), StoryDesc (HTML)}].
        route(S + "GetTopStory", q -> list("TopStoryList", stories.stream()
                .sorted(Comparator.comparing(Story::at).reversed())
                .map(s -> row("StoryID", s.id(), "StoryTitle", s.title(), "AuthorName", s.author(),
                        "StoryTime", at(s.at()).format(DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.US)),
                        "ImgUrl", s.url(), "StoryDesc", s.text())).toList()));

        // A channel's Twitter feed, newest first: TwitterFeed [{AuthorName, Content (HTML), Date, ImgUrl (logo)}].
        route(S + "GetChannelTwitterFeed", q -> list("TwitterFeed", tweets.stream()
                .filter(t -> t.ch().equals(q.get("ChannelID")))
                .sorted(Comparator.comparing(Tweet::at).reversed())
                .map(t -> row("AuthorName", channel(t.ch()).name(), "Content", t.text(),
                        "Date", at(t.at()).format(DateTimeFormatter.ofPattern("dd MMM yyyy hh:mm a", Locale.US)),
                        "ImgUrl", image("ChannelLogo", channel(t.ch()).logo()))).toList()));

        // News posts of the user and the user's connections, newest first, 10 a page (Page from 1):
        // PostList [{PostID, Name, Title, Desc, Date, ImgProfile, PostImg}]; an image is a URL or "null".
        route("/Account/_PartialNewsPost", q -> {
            User me = userByName(q.get("UserName"));
            int page = Math.max(1, weekNo(q.get("Page")));
            return list("PostList", posts.stream()
                    .filter(p -> me != null && (p.user().equals(me.id()) || connected(me.id(), p.user())))
                    .sorted(Comparator.comparing(Post::at).reversed()).skip((page - 1) * 10L).limit(10)
                    .map(p -> {
                        User u = user(p.user());
                        return row("PostID", p.id(), "Name", u.fullName(), "Title", p.title(), "Desc", p.text(),
                                "Date", at(p.at()).format(DateTimeFormatter.ofPattern("dd MMM yyyy hh:mm a", Locale.US)),
                                "ImgProfile", image("ProfileImg", u.image()), "PostImg", image("SocialMediaImage", p.image()));
                    }).toList());
        });

        // Chrome Live access: every head end with its live state,
        // HeadEndCountList [{CityName, MarketName, HeadEndName, CRN, CityHeadEndID, IsOnline (YES/NO)}].
        route(R + "GetLiveChomeBox", q -> list("HeadEndCountList", headEnds.stream()
                .map(h -> row("CityName", city(h).name(), "MarketName", market(h.market()).name(), "HeadEndName", h.name(),
                        "CRN", h.crn(), "CityHeadEndID", h.id(), "IsOnline", h.online())).toList()));

        // Go Live: the head end's lineup by LCN in the latest week; the first row is the landing channel. HeadEndCountList [{ChannelID, ChannelName, ChannelLogo, LCN, Genre, Package}].
        route(R + "LandingChannel", q -> {
            HeadEnd h = headEnd(q.get("CityHeadendId"));
            return list("HeadEndCountList", h == null ? List.of() : lineup(h, latestWeek()).stream()
                    .map(s -> row("ChannelID", s.ch(), "ChannelName", channel(s.ch()).name(),
                            "ChannelLogo", image("ChannelLogo", channel(s.ch()).logo()), "LCN", s.lcn(),
                            "Genre", s.genre(), "Package", s.pack())).toList());
        });
    }

    static Map<String, Object> banners(String type) {
        return list("BannerList", banners.stream().filter(b -> b.type().equals(type))
                .map(b -> row("BannerID", b.id(), "BannerImg", image("Banner", b.image()), "BannerLink", b.link())).toList());
    }
}
