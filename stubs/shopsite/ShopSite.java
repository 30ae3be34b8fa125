/*
 * Stand-in for the shopping site and the other hosts the crawler and the web dialog reach
 * (s.taobao.com, item.taobao.com, login.taobao.com, list.tmall.com, detail.tmall.com,
 * www.tmall.com, m.taobao.com, s.m.taobao.com, count.tbcdn.cn, www.taodaxiang.com and the image
 * host), none of which can be reached here. It is an HTTP proxy on a loopback port: plain GETs and
 * POSTs, and CONNECT tunnels whose TLS it ends itself with a key pair of its own, made with the
 * JDK's keytool at its first start. Every answer is computed from the request and the catalogue
 * in catalogue.txt beside this file.
 *
 * Start: java -cp <jar> shopsite.ShopSite PORT CATALOGUE KEYSTORE
 */
package shopsite;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.time.DayOfWeek;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Answers HTTP requests on a loopback port as several shop hosts, using a catalogue file that the
 * constructor reads once into shops, items and a longest-first word list. Each accepted socket
 * gets its own thread. A CONNECT request is acknowledged and then served over TLS with the
 * keystore's key pair, while any other request is read from the plain stream. Both paths go
 * through serve, which parses the request line, headers, body and form fields before route picks a
 * handler by host and path. Queries are cut greedily into catalogue words, and the items whose
 * titles hold all of those words are kept. The ajax search JSON is refused with a redirect to a
 * code page until the shown code is answered or the request carries an lgc cookie, which the login
 * page sets; the verified flag and the expected code are shared by all connections, and a
 * RuntimeException in a handler gives a 404.
 */
public final class ShopSite {

    public static final String STORE_PASSWORD = "changeit";
    private static final String IMAGE_HOST = "img.alicdn.com";
    private static final long WEEK = 7L * 86400 * 1000;

    static final class Shop {
        String id, nick, bc, goodRate;
        double description, service, shipping;
    }

    static final class Item {
        String id, category, location, endTime;
        Shop shop;
        List<String> words;
        double price, originalPrice, freight;
        int sales, visitors, collects, endWeekday;
        Map<String, String> attributes = new LinkedHashMap<>();
        boolean ad;

        String title() {
            return String.join("", words);
        }

        String detailUrl() {
            return shop.bc.equals("B") ? "//detail.tmall.com/item.htm?id=" + id : "//item.taobao.com/item.htm?id=" + id;
        }

        String picture() {
            return "//" + IMAGE_HOST + "/imgextra/" + id + ".png";
        }

        /** The next moment on the item's weekday and time of day, within seven days of now. */
        long endMillis() {
            String[] hm = endTime.split(":");
            LocalDateTime now = LocalDateTime.now();
            LocalDateTime end = now.with(TemporalAdjusters.nextOrSame(DayOfWeek.of(endWeekday)))
                    .withHour(Integer.parseInt(hm[0])).withMinute(Integer.parseInt(hm[1])).withSecond(0).withNano(0);
            if (!end.isAfter(now)) {
                end = end.plusWeeks(1);
            }
            return end.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        }
    }

    static final class Request {
        String method, host, path, body = "";
        Map<String, String> query = new LinkedHashMap<>();
        Map<String, String> headers = new HashMap<>();
    }

    static final class Response {
        int status = 200;
        String type = "text/html; charset=utf-8";
        byte[] body;
        List<String> headers = new ArrayList<>();

        Response(String text) {
            body = text.getBytes(StandardCharsets.UTF_8);
        }
    }

    final Map<String, Shop> shops = new LinkedHashMap<>();
    final List<Item> items = new ArrayList<>();
    /** Every word of every title, longest first, to segment queries by. */
    final List<String> words = new ArrayList<>();
    private final SSLSocketFactory tls;
    private final Random random = new Random();
    private volatile boolean verified;
    private volatile String expectedCode;
    private ServerSocket server;

    public ShopSite(File catalogue, File keystore) throws Exception {
        for (String line : Files.readAllLines(catalogue.toPath(), StandardCharsets.UTF_8)) {
            String[] f = line.split("\\|");
            if (f[0].equals("shop")) {
                Shop shop = new Shop();
                shop.id = f[1];
                shop.nick = f[2];
                shop.bc = f[3];
                shop.goodRate = f[4];
                shop.description = Double.parseDouble(f[5]);
                shop.service = Double.parseDouble(f[6]);
                shop.shipping = Double.parseDouble(f[7]);
                shops.put(shop.id, shop);
            } else if (f[0].equals("item")) {
                Item item = new Item();
                item.id = f[1];
                item.shop = shops.get(f[2]);
                item.category = f[3];
                item.words = Arrays.asList(f[4].split(" "));
                item.price = Double.parseDouble(f[5]);
                item.originalPrice = Double.parseDouble(f[6]);
                item.freight = Double.parseDouble(f[7]);
                item.location = f[8];
                item.sales = Integer.parseInt(f[9]);
                item.visitors = Integer.parseInt(f[10]);
                item.collects = Integer.parseInt(f[11]);
                item.endWeekday = Integer.parseInt(f[12]);
                item.endTime = f[13];
                for (String pair : f[14].split(";")) {
                    String[] kv = pair.split("=");
                    item.attributes.put(kv[0], kv[1]);
                }
                item.ad = f[15].equals("1");
                items.add(item);
                for (String w : item.words) {
                    if (!words.contains(w)) {
                        words.add(w);
                    }
                }
            }
        }
        words.sort((a, b) -> b.length() - a.length());
        tls = tlsFactory(keystore);
    }

    /** Makes the key pair with keytool when the keystore is missing, and serves TLS with it. */
    static SSLSocketFactory tlsFactory(File keystore) throws Exception {
        if (!keystore.exists()) {
            String keytool = new File(System.getProperty("java.home"), "bin/keytool").getPath();
            Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "shopsite", "-keyalg", "RSA",
                    "-keysize", "2048", "-validity", "3650", "-dname", "CN=shop stand-in",
                    "-ext", "SAN=dns:*.taobao.com,dns:*.m.taobao.com,dns:*.tmall.com,dns:*.tbcdn.cn,dns:*.taodaxiang.com,dns:*.alicdn.com",
                    "-keystore", keystore.getPath(), "-storetype", "JKS", "-storepass", STORE_PASSWORD,
                    "-keypass", STORE_PASSWORD).inheritIO().start();
            if (p.waitFor() != 0) {
                throw new IOException("keytool failed");
            }
        }
        KeyStore ks = KeyStore.getInstance("JKS");
        try (InputStream in = new FileInputStream(keystore)) {
            ks.load(in, STORE_PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, STORE_PASSWORD.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        return context.getSocketFactory();
    }

    /** Listens on the loopback port (0 picks a free one) and returns the port. */
    public int start(int port) throws IOException {
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket socket = server.accept();
                    new Thread(() -> handle(socket)).start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "shop-site");
        acceptor.setDaemon(true);
        acceptor.start();
        return server.getLocalPort();
    }

    public void stop() throws IOException {
        server.close();
    }

    public static void main(String[] args) throws Exception {
        ShopSite site = new ShopSite(new File(args[1]), new File(args[2]));
        System.out.println("shop stand-in on port " + site.start(Integer.parseInt(args[0])));
        Thread.currentThread().join();
    }

    private void handle(Socket socket) {
        try (Socket s = socket) {
            InputStream in = s.getInputStream();
            String[] line = readLine(in).split(" ");
            if (line[0].equals("CONNECT")) {
                while (!readLine(in).isEmpty()) {
                    // the tunnel's own headers
                }
                OutputStream out = s.getOutputStream();
                out.write("HTTP/1.1 200 Connection Established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                out.flush();
                String host = line[1].split(":")[0];
                try (SSLSocket ssl = (SSLSocket) tls.createSocket(s, host, 443, true)) {
                    ssl.setUseClientMode(false);
                    InputStream sin = ssl.getInputStream();
                    serve(sin, ssl.getOutputStream(), readLine(sin).split(" "), host);
                }
            } else {
                serve(in, s.getOutputStream(), line, null);
            }
        } catch (Exception e) {
            // a client that went away
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) != -1 && b != '\n') {
            if (b != '\r') {
                line.write(b);
            }
        }
        return line.toString(StandardCharsets.UTF_8);
    }

    private void serve(InputStream in, OutputStream out, String[] line, String tunnelHost) throws IOException {
        Request req = new Request();
        req.method = line[0];
        String target = line[1];
        if (target.startsWith("http://")) {
            target = target.substring(7);
            int slash = target.indexOf('/');
            req.host = slash < 0 ? target : target.substring(0, slash);
            target = slash < 0 ? "/" : target.substring(slash);
        } else {
            req.host = tunnelHost;
        }
        String header;
        while (!(header = readLine(in)).isEmpty()) {
            int colon = header.indexOf(':');
            req.headers.put(header.substring(0, colon).trim().toLowerCase(), header.substring(colon + 1).trim());
        }
        req.host = req.host.split(":")[0];
        if (req.headers.containsKey("content-length")) {
            byte[] body = in.readNBytes(Integer.parseInt(req.headers.get("content-length")));
            req.body = new String(body, StandardCharsets.UTF_8);
        }
        int q = target.indexOf('?');
        req.path = q < 0 ? target : target.substring(0, q);
        parseForm(q < 0 ? "" : target.substring(q + 1), req.query);
        parseForm(req.body, req.query);
        Response res;
        try {
            res = route(req);
        } catch (RuntimeException e) {
            res = notFound();
        }
        StringBuilder head = new StringBuilder("HTTP/1.1 " + res.status + (res.status == 200 ? " OK" : " Other") + "\r\n");
        head.append("Content-Type: ").append(res.type).append("\r\nContent-Length: ").append(res.body.length)
                .append("\r\nConnection: close\r\n");
        for (String h : res.headers) {
            head.append(h).append("\r\n");
        }
        out.write(head.append("\r\n").toString().getBytes(StandardCharsets.UTF_8));
        out.write(res.body);
        out.flush();
    }

    private static void parseForm(String text, Map<String, String> into) {
        for (String pair : text.split("&")) {
            if (!pair.isEmpty()) {
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                into.put(URLDecoder.decode(name, StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    Response route(Request req) throws IOException {
        switch (req.host) {
            case "s.taobao.com":
                if (req.path.equals("/verify")) {
                    return verification(req.query.get("code"));
                }
                if (req.path.equals("/search")) {
                    if ("get_shop_dsr".equals(req.query.get("m"))) {
                        return shopRating(shops.get(req.query.get("sid")));
                    }
                    if ("true".equals(req.query.get("ajax"))) {
                        return searchJson(req);
                    }
                    return browse("https://s.taobao.com/search", req, search(req.query.get("q"), false));
                }
                return searchBox("淘宝搜索", "https://s.taobao.com/search");
            case "www.tmall.com":
                return searchBox("天猫搜索", "https://list.tmall.com/search_product.htm");
            case "list.tmall.com":
                return tmallList(req);
            case "m.taobao.com":
                return searchBox("无线搜索", "https://s.m.taobao.com/h5");
            case "s.m.taobao.com":
                if (req.path.equals("/search")) {
                    return mobileJson(req);
                }
                return browse("https://s.m.taobao.com/h5", req, search(req.query.get("q"), false));
            case "item.taobao.com":
            case "detail.tmall.com":
                return itemPage(req);
            case "login.taobao.com":
                return login(req);
            case "count.tbcdn.cn":
                return counter(req.query.get("keys"), req.query.get("callback"));
            case "www.taodaxiang.com":
                return endTime(req.query.get("goodid"));
            case IMAGE_HOST:
                return image(req.path);
            default:
                return notFound();
        }
    }

    private static Response notFound() {
        Response res = new Response("<html><body>404</body></html>");
        res.status = 404;
        return res;
    }

    private static Response json(String text) {
        Response res = new Response(text);
        res.type = "application/json; charset=utf-8";
        return res;
    }

    private static String page(String title, String body) {
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>" + body + "</body></html>";
    }

    private static Response searchBox(String title, String action) {
        return new Response(page(title, "<h2>" + title + "</h2><form action=\"" + action
                + "\" method=\"get\"><input name=\"q\" size=\"40\"> <button type=\"submit\">搜索</button></form>"));
    }

    /** The query cut into catalogue words, longest first; other characters are passed over. */
    List<String> segment(String query) {
        List<String> found = new ArrayList<>();
        String text = query == null ? "" : query;
        int i = 0;
        while (i < text.length()) {
            String match = null;
            for (String w : words) {
                if (text.startsWith(w, i)) {
                    match = w;
                    break;
                }
            }
            if (match == null) {
                i++;
            } else {
                found.add(match);
                i += match.length();
            }
        }
        return found;
    }

    /** The items whose titles hold every word of the query, ads or the others. */
    List<Item> search(String query, boolean ads) {
        List<String> queryWords = segment(query);
        List<Item> found = new ArrayList<>();
        for (Item item : items) {
            if (item.ad == ads && item.words.containsAll(queryWords)) {
                found.add(item);
            }
        }
        return found;
    }

    private Response browse(String action, Request req, List<Item> found) {
        StringBuilder body = new StringBuilder("<form action=\"" + action + "\" method=\"get\"><input name=\"q\" value=\""
                + req.query.getOrDefault("q", "") + "\"> <button type=\"submit\">搜索</button></form><p>共 "
                + found.size() + " 件宝贝</p><ul>");
        for (Item item : found) {
            body.append("<li><a href=\"https:").append(item.detailUrl()).append("\">").append(item.title())
                    .append("</a> ¥").append(item.price).append("</li>");
        }
        return new Response(page("搜索结果", body.append("</ul>").toString()));
    }

    private Response searchJson(Request req) {
        String cookie = req.headers.getOrDefault("cookie", "");
        if (!verified && !cookie.matches("(^|.*;\\s*)lgc=.*")) {
            Response res = new Response("");
            res.status = 302;
            res.headers.add("Location: https://s.taobao.com/verify");
            return res;
        }
        String query = req.query.get("q");
        List<String> queryWords = segment(query);
        List<Item> found = search(query, false);
        List<Item> ads = search(query, true);
        int from = Integer.parseInt(req.query.getOrDefault("s", "0"));
        JSONArray auctions = new JSONArray();
        JSONArray sales = new JSONArray();
        for (int i = from; i < Math.min(from + 44, found.size()); i++) {
            if (auctions.length() % 5 == 1 && !ads.isEmpty()) {
                auctions.put(auction(ads.remove(0), queryWords).put("p4p", 1));
            }
            auctions.put(auction(found.get(i), queryWords));
            sales.put(found.get(i).sales);
        }
        JSONObject result = new JSONObject();
        result.put("mods", new JSONObject()
                .put("itemlist", new JSONObject().put("data", new JSONObject().put("auctions", auctions)))
                .put("pager", new JSONObject().put("data", new JSONObject().put("totalCount", found.size()))));
        result.put("mainInfo", new JSONObject().put("traceInfo", new JSONObject()
                .put("traceData", new JSONObject().put("allOldBiz30Day", sales))));
        return json(result.toString());
    }

    private static JSONObject auction(Item item, List<String> queryWords) {
        StringBuilder title = new StringBuilder();
        for (String w : item.words) {
            title.append(queryWords.contains(w) ? "<span class=H>" + w + "</span>" : w);
        }
        return new JSONObject().put("nid", item.id).put("user_id", item.shop.id).put("nick", item.shop.nick)
                .put("raw_title", item.title()).put("title", title.toString()).put("pic_url", item.picture())
                .put("detail_url", item.detailUrl()).put("view_fee", String.format("%.2f", item.freight))
                .put("view_price", String.format("%.2f", item.price))
                .put("reserve_price", String.format("%.2f", item.originalPrice))
                .put("item_loc", item.location).put("category", item.category);
    }

    private Response verification(String answer) {
        String message = "";
        if (answer != null) {
            if (answer.trim().equals(expectedCode)) {
                verified = true;
                return new Response(page("验证通过", "<p>验证通过，请返回。</p>"));
            }
            message = "<p style=\"color:red\">验证码错误，请重新输入。</p>";
        }
        expectedCode = String.valueOf(1000 + random.nextInt(9000));
        return new Response(page("安全验证", message + "<p>请输入验证码：<b id=\"code\">" + expectedCode
                + "</b></p><form action=\"https://s.taobao.com/verify\" method=\"get\"><input name=\"code\">"
                + " <button type=\"submit\">提交</button></form>"));
    }

    private static Response shopRating(Shop shop) {
        return json(new JSONObject().put("sgr", shop.goodRate).put("mas", shop.description)
                .put("sas", shop.service).put("cas", shop.shipping).toString());
    }

    /** The list page: each child of J_ItemList holds the item link three first-children down. */
    private Response tmallList(Request req) {
        List<Item> found = new ArrayList<>();
        for (Item item : search(req.query.get("q"), false)) {
            if (item.shop.bc.equals("B")) {
                found.add(item);
            }
        }
        int from = Integer.parseInt(req.query.getOrDefault("s", "0"));
        StringBuilder list = new StringBuilder("<div id=\"J_ItemList\">");
        for (int i = from; i < Math.min(from + 60, found.size()); i++) {
            Item item = found.get(i);
            list.append("<div class=\"product\"><div class=\"productImg-wrap\"><p class=\"productTitle\"><a href=\"")
                    .append(item.detailUrl()).append("\">").append(item.title()).append("</a></p></div></div>");
        }
        return new Response(page("天猫搜索", "<form action=\"https://list.tmall.com/search_product.htm\" method=\"get\">"
                + "<input name=\"q\" value=\"" + req.query.getOrDefault("q", "") + "\"> <button type=\"submit\">搜索</button></form>"
                + list.append("</div>")));
    }

    private Response mobileJson(Request req) {
        List<Item> found = new ArrayList<>();
        for (Item item : items) {
            if (item.words.containsAll(segment(req.query.get("q")))) {
                found.add(item);
            }
        }
        int from = (Integer.parseInt(req.query.getOrDefault("page", "1")) - 1) * 20;
        JSONArray list = new JSONArray();
        for (int i = from; i < Math.min(from + 20, found.size()); i++) {
            Item item = found.get(i);
            list.put(new JSONObject().put("isP4p", item.ad).put("item_id", item.id).put("nick", item.shop.nick)
                    .put("userId", item.shop.id).put("title", item.title()).put("isB2c", item.shop.bc.equals("B") ? 1 : 0)
                    .put("img2", item.picture()).put("url", item.detailUrl()).put("freight", item.freight)
                    .put("price", item.price).put("originalPrice", item.originalPrice).put("location", item.location)
                    .put("category", item.category).put("sold", item.sales));
        }
        return json(new JSONObject().put("listItem", list).toString());
    }

    private Item item(String id) {
        for (Item item : items) {
            if (item.id.equals(id)) {
                return item;
            }
        }
        return null;
    }

    /** The item page with the elements the crawler reads; an unknown id answers 404. */
    private Response itemPage(Request req) {
        Item item = item(req.query.get("id"));
        boolean tmall = req.host.equals("detail.tmall.com");
        if (item == null || tmall != item.shop.bc.equals("B")) {
            return notFound();
        }
        StringBuilder body = new StringBuilder();
        if (tmall) {
            body.append("<form id=\"J_FrmBid\"><input type=\"hidden\" name=\"title\" value=\"").append(item.title())
                    .append("\"></form><h1>").append(item.title()).append("</h1><ul id=\"J_AttrUL\">");
            for (Map.Entry<String, String> a : item.attributes.entrySet()) {
                body.append("<li>").append(a.getKey()).append("：").append(a.getValue()).append("</li>");
            }
            body.append("</ul><p>上架时间 date=").append(item.endMillis() - WEEK).append("</p>");
        } else {
            body.append("<div id=\"J_Title\"><h3>").append(item.title()).append("</h3></div><ul id=\"attributes\">");
            for (Map.Entry<String, String> a : item.attributes.entrySet()) {
                body.append("<li>").append(a.getKey()).append(":").append(a.getValue()).append("</li>");
            }
            body.append("</ul>");
        }
        body.append("<img id=\"J_ImgBooth\" src=\"").append(item.picture()).append("\"><p>¥").append(item.price).append("</p>");
        return new Response(page(item.title(), body.toString()));
    }

    private static Response login(Request req) {
        String account = req.query.get("account");
        String form = "<form action=\"https://login.taobao.com/member/login.jhtml\" method=\"post\">"
                + "<p>账户名：<input name=\"account\"></p><p>密码：<input name=\"password\" type=\"password\"></p>"
                + "<button type=\"submit\">登录</button></form>";
        if (account == null) {
            return new Response(page("登录", form));
        }
        if (account.trim().isEmpty()) {
            return new Response(page("登录", "<p style=\"color:red\">请输入账户名</p>" + form));
        }
        Response res = new Response(page("登录成功", "<p>" + account + "，登录成功，请点击返回。</p>"));
        String nick = URLEncoder.encode(account.trim(), StandardCharsets.UTF_8);
        res.headers.add("Set-Cookie: lgc=" + nick + "; Domain=.taobao.com; Path=/");
        res.headers.add("Set-Cookie: tracknick=" + nick + "; Domain=.taobao.com; Path=/");
        return res;
    }

    private Response counter(String keys, String callback) {
        JSONObject counts = new JSONObject();
        for (String key : keys.split(",")) {
            Item item = item(key.substring(key.lastIndexOf('_') + 1));
            if (item != null) {
                counts.put(key, key.startsWith("ICVT_7_") ? item.visitors : item.collects);
            }
        }
        return new Response(callback + "(" + counts + ");");
    }

    private Response endTime(String id) {
        Item item = item(id);
        JSONArray data = new JSONArray();
        if (item != null) {
            data.put(new JSONObject().put("end", item.endMillis() / 1000));
        }
        return json(new JSONObject().put("data", data).toString());
    }

    /** A picture drawn for the item: a colour from its id, with the id written on it. */
    private Response image(String path) throws IOException {
        Item item = item(path.substring(path.lastIndexOf('/') + 1).replace(".png", ""));
        if (item == null) {
            return notFound();
        }
        BufferedImage picture = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = picture.createGraphics();
        g.setColor(new Color(item.id.hashCode() | 0x404040));
        g.fillRect(0, 0, 200, 200);
        g.setColor(Color.BLACK);
        g.drawString(item.id, 20, 100);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(picture, "png", png);
        Response res = new Response("");
        res.type = "image/png";
        res.body = png.toByteArray();
        return res;
    }
}
