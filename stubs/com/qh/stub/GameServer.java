// Stand-in for the game's server (JDK only): accounts, tokens, roles and orders in memory, each sign checked with the app key
// it is started with. Its pay page is a billing stand-in: it answers unpaid unless a test's own call to pay() set the order paid.
package com.qh.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;

public class GameServer {

    /** The last parameters of each path, with the token header under "token". */
    public final Map<String, Map<String, String>> seen = new ConcurrentHashMap<>();
    public final Map<String, Map<String, String>> roles = new ConcurrentHashMap<>(), orders = new ConcurrentHashMap<>();
    private final Map<String, String[]> accounts = new ConcurrentHashMap<>();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Set<String> paid = ConcurrentHashMap.newKeySet();
    private final String key;
    private final HttpServer http;

    public GameServer(int port, String appKey) throws IOException {
        key = appKey;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Arguments: port, app key. */
    public static void main(String[] args) throws IOException {
        new GameServer(Integer.parseInt(args[0]), args[1]);
    }

    public void stop() { http.stop(0); }

    /** A test's own call: the order is paid. */
    public void pay(String cporder) { paid.add(cporder); }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1), token = ex.getRequestHeaders().getFirst("token");
        String raw = "GET".equals(ex.getRequestMethod()) ? ex.getRequestURI().getQuery()
                : new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> p = new TreeMap<>();
        for (String kv : raw == null ? new String[0] : raw.split("&")) p.put(kv.split("=", 2)[0], kv.substring(kv.indexOf('=') + 1));
        Map<String, String> rec = new TreeMap<>(p);
        if (token != null) rec.put("token", token);
        seen.put(path, rec);
        int i = raw == null ? -1 : raw.indexOf("&sign=");
        String acc = token == null ? null : tokens.get(token), account = p.get("account");
        String[] user = acc == null ? null : accounts.get(acc), u;
        if (i >= 0 && !md5(raw.substring(0, i) + key).equals(p.get("sign"))) {
            json(ex, 1, "签名错误", "");
        } else if (path.equals("api/sdk/init")) {
            json(ex, 0, "ok", kv("app_id", p.get("app_id")));
        } else if (path.equals("api/user/register") && (account == null
                || accounts.putIfAbsent(account, new String[]{p.get("password"), "" + (100001 + accounts.size())}) != null)) {
            json(ex, 1, "账号已存在", "");
        } else if (path.startsWith("api/user/")
                && account != null && ((u = accounts.get(account)) == null || !u[0].equals(p.get("password")))) {
            json(ex, 1, "账号或密码错误", "");
        } else if (account != null) {
            String t = UUID.randomUUID().toString();
            tokens.put(t, account);
            json(ex, 0, "ok", kv("uid", accounts.get(account)[1]) + "," + kv("token", t));
        } else if (path.equals("api/home/contact-service")) {
            answer(ex, "text/html", "<p>language " + p.get("language") + "</p>");
        } else if (user == null) {
            json(ex, 1, "未登录", "");
        } else if (path.equals("api/user/uid")) {
            json(ex, 0, "ok", kv("uid", user[1]));
        } else if (path.equals("api/role/create")) {
            roles.put(user[1] + "/" + p.get("role_id"), rec);
            json(ex, 0, "ok", kv("role_id", p.get("role_id")));
        } else if (path.equals("api/user/verified-info")) {
            json(ex, 0, "ok", "\"verified\":false");
        } else if (path.equals("api/home/user-center")) {
            answer(ex, "text/html", "<p>" + acc + " (" + user[1] + ")</p>");
        } else if (path.equals("api/home/pay")) {
            orders.put(p.get("cporder"), rec);
            answer(ex, "text/html", "<p>" + p.get("product_id") + " " + p.get("money") + " " + p.get("fee_type")
                    + "</p><script>qh.payResult(" + (paid.contains(p.get("cporder")) ? 0 : 1) + ")</script>");
        } else {
            ex.sendResponseHeaders(404, -1);
        }
    }

    private String md5(String s) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String kv(String k, String v) { return "\"" + k + "\":\"" + v + "\""; }

    private static void json(HttpExchange ex, int code, String msg, String data) throws IOException {
        answer(ex, "application/json", "{\"code\":" + code + ",\"msg\":\"" + msg + "\",\"data\":{" + data + "}}");
    }

    private static void answer(HttpExchange ex, String type, String body) throws IOException {
        byte[] b = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(200, b.length);
        ex.getResponseBody().write(b);
        ex.close();
    }
}
