// Stand-in for the app's backend, which is not in this code: a small working server on the JDK's
// com.sun.net.httpserver, its users in memory. It serves every URL of AppConfig and the two ApiUrls classes,
// reads the form keys the app sends and answers the JSON keys the app reads.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Backend {
    /** How long a reward's way stays taken after it was given. */
    public static final long WAIT_MS = 24 * 60 * 60 * 1000L;

    /** The country the geo lookup gives its callers. */
    public String country = "Bangladesh";
    /** The notice, under the keys the app reads. */
    public final Map<String, String> notice = new LinkedHashMap<>();
    /** The 15 links to visit. */
    public final List<String> links = new ArrayList<>();

    private final Map<String, User> users = new LinkedHashMap<>();
    private HttpServer server;

    private static class User {
        String email, name, password, payout;
        int balance;
        final Map<String, Long> rewards = new HashMap<>();
    }

    public Backend() {
        notice.put("version", "3");
        notice.put("maintan", "0");
        notice.put("how_work", "https://localhost/how-to");
        notice.put("telegram_link", "https://localhost/telegram");
        notice.put("dlink", "https://localhost/download");
        notice.put("taske_notice", "Visit each link and wait a minute.");
        notice.put("payment_notice", "Payouts are sent within 24 hours.");
        notice.put("task_on_of", "1");
        for (int i = 1; i <= 15; i++) links.add("https://localhost/visit/" + i);
    }

    /** Starts serving on a free loopback port; returns the base address for the app's "backend.url" setting. */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] keyValue = pair.split("=", 2);
            if (keyValue.length == 2) form.put(URLDecoder.decode(keyValue[0], StandardCharsets.UTF_8), URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8));
        }
        JSONObject reply;
        try {
            reply = answer(exchange.getRequestURI().getPath().substring(1), form);
        } catch (JSONException e) {
            reply = null;
        }
        byte[] body = String.valueOf(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The reply to a request for {@code path} with the form {@code form}; null for an unknown path. */
    public synchronized JSONObject answer(String path, Map<String, String> form) throws JSONException {
        String email = form.getOrDefault("email", "");
        User user = users.get(email);
        switch (path) {
            case "geo":
                return new JSONObject().put("country", country);
            case "notice":
                return new JSONObject().put("Notice", new JSONArray().put(new JSONObject(notice)));
            case "links":
                JSONObject numbered = new JSONObject();
                for (int i = 0; i < links.size(); i++) numbered.put(String.valueOf(i), links.get(i));
                return numbered;
            case "top_users":
                List<User> ranked = new ArrayList<>(users.values());
                ranked.sort((a, b) -> b.balance - a.balance);
                JSONArray top = new JSONArray();
                for (User each : ranked) top.put(new JSONObject().put("name", each.name).put("gmail", each.email).put("poin", each.balance));
                return new JSONObject().put("topuser", top);
            case "signup":
                if (email.isEmpty() || user != null) return reply(true, "This email can't be used: it is empty or taken.");
                user = new User();
                user.email = email;
                user.name = form.getOrDefault("fname", "");
                user.password = form.getOrDefault("password", "");
                users.put(email, user);
                return reply(false, "Signed up.");
            case "password_reset":
                if (user == null) return reply(true, "No user has this email.");
                return reply(false, "A new password was sent to " + email + ".");
            case "points":
                int points = number(form.get("points"));
                if (user == null || points < 0) return reply(true, "No reward for this user.");
                user.balance += points;
                user.rewards.put(form.getOrDefault("way", ""), System.currentTimeMillis());
                return reply(false, "Reward added.");
        }
        if (user == null || !user.password.equals(form.get("password"))) return reply(true, "Wrong email or password.");
        switch (path) {
            case "status":
                return reply(false, "").put("poin", user.balance).put("time_left", timeLeft(user, "Link_Visit"))
                        .put("last_payment", user.payout == null ? "Claim" : user.payout);
            case "spin_status":
                JSONObject spins = reply(false, "").put("poin", user.balance);
                for (int slot = 1; slot <= 4; slot++) spins.put("last_sp_clm" + slot, timeLeft(user, "Spin_" + slot));
                return spins;
            case "withdraw":
                int amount = number(form.get("points"));
                if (amount <= 0 || amount > user.balance) return reply(true, "The amount must be between 1 and your balance, " + user.balance + ".");
                user.balance -= amount;
                user.payout = amount + " tk to " + form.get("method") + " " + form.get("paying_account") + ": pending";
                return reply(false, "Your request of " + amount + " tk was received.");
        }
        return null;
    }

    private static JSONObject reply(boolean error, String message) throws JSONException {
        return new JSONObject().put("error", error).put("message", message);
    }

    private static int number(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** "Claim" when the way is free again, else the time until it is, as h:mm:ss. */
    private static String timeLeft(User user, String way) {
        Long given = user.rewards.get(way);
        long left = given == null ? 0 : given + WAIT_MS - System.currentTimeMillis();
        if (left <= 0) return "Claim";
        long seconds = left / 1000;
        return String.format("%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
