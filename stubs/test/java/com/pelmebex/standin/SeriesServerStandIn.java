// Stand-in for the short-play series server: serves the channel lists and series search from a data file.
package com.pelmebex.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

/**
 * Serves three JSON endpoints on a loopback port the system picks, all answered from one
 * class-path JSON file read once in the constructor. Search answers the series whose seriesName
 * contains the keyword parameter, and none for an empty keyword. List answers page cur, counted
 * from 1, of size series. Replies go out with status 200.
 */
public class SeriesServerStandIn {
    private final HttpServer server;
    private final JsonObject data;

    /** dataResource: a class-path JSON file with "custom" (the channel lists answer) and "series". */
    public SeriesServerStandIn(String dataResource) throws IOException {
        data = JsonParser.parseReader(new InputStreamReader(
                SeriesServerStandIn.class.getClassLoader().getResourceAsStream(dataResource), StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/series/custom", ex -> reply(ex, data.get("custom").toString()));
        server.createContext("/series/search", ex -> reply(ex, search(keyword(ex)).toString()));
        server.createContext("/series/list", ex -> reply(ex, page(param(ex, "cur"), param(ex, "size")).toString()));
        server.start();
    }

    /** The base URL to give the app (through the api.url.<host> setting). */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private JsonObject search(String keyword) {
        JsonArray found = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("series")) {
            if (!keyword.isEmpty() && e.getAsJsonObject().get("seriesName").getAsString().contains(keyword)) found.add(e);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        answer.add("data", found);
        return answer;
    }

    /** Page cur (from 1) of size series. */
    private JsonObject page(String cur, String size) {
        JsonArray all = data.getAsJsonArray("series");
        int n = Integer.parseInt(size), from = (Integer.parseInt(cur) - 1) * n;
        JsonArray found = new JsonArray();
        for (int i = Math.max(from, 0); i < Math.min(from + n, all.size()); i++) found.add(all.get(i));
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        answer.add("data", found);
        return answer;
    }

    private static String keyword(HttpExchange ex) {
        return param(ex, "keyword");
    }

    private static String param(HttpExchange ex, String name) {
        String query = ex.getRequestURI().getRawQuery();
        if (query == null) return "";
        for (String pair : query.split("&")) {
            if (pair.startsWith(name + "=")) return URLDecoder.decode(pair.substring(name.length() + 1), StandardCharsets.UTF_8);
        }
        return "";
    }

    private static void reply(HttpExchange ex, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
