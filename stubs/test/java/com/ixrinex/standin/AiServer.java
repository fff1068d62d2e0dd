// Stand-in for the AI service the app's client (CtHelper) calls: a local HTTP server that does no real AI; it answers chat, translation, speech-to-text and picture requests with text and pictures made from the request.
package com.ixrinex.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

/**
 * Speech-to-text hears "N ms of speech" (16 kHz 16-bit mono PCM); a translation is the text
 * marked with the target language ("[de] hello"); a picture is a PNG of the asked size in a
 * colour made from prompt and style; a chat answer repeats what it was asked.
 */
public class AiServer {
    /** Each request's path and JSON body, in order. */
    public final List<String[]> requests = new CopyOnWriteArrayList<>();
    /** Set: picture requests are refused with code 3 and this message, speech-to-text with error 3301. */
    public volatile String refusal;
    private final Map<String, byte[]> pictures = new ConcurrentHashMap<>();
    private final HttpServer server;
    private final String base;

    public AiServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::answer);
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        System.setProperty("ctc.baseUrl", base);
    }

    public void stop() {
        server.stop(0);
        System.clearProperty("ctc.baseUrl");
    }

    /** The last body sent to path, or null. */
    public String lastBody(String path) {
        for (int i = requests.size() - 1; i >= 0; i--) {
            if (requests.get(i)[0].equals(path)) return requests.get(i)[1];
        }
        return null;
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        requests.add(new String[]{path, body});
        byte[] picture = pictures.get(path);
        String reply = picture != null ? null : reply(path, body);
        byte[] bytes = picture != null ? picture : reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", picture != null ? "image/png" : "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String reply(String path, String body) throws IOException {
        JsonElement json = body.isEmpty() ? new JsonObject() : JsonParser.parseString(body);
        switch (path) {
            case "/translateWithBody": {
                JsonObject asked = json.getAsJsonObject().getAsJsonArray("query").get(0).getAsJsonObject();
                return "{\"data\":[{\"data\":" + quote("[" + asked.get("to").getAsString() + "] " + asked.get("text").getAsString()) + "}]}";
            }
            case "/audio2TextByRaw":
                if (refusal != null) return "{\"err_msg\":" + quote(refusal) + ",\"err_no\":3301,\"sn\":\"1\"}";
                return "{\"corpus_no\":\"1\",\"err_msg\":\"success.\",\"err_no\":0,\"result\":[" + quote(heard(json)) + "],\"sn\":\"1\"}";
            case "/audio2TextRawOverseas":
                return "{\"status\":\"success\",\"rows\":{\"DisplayText\":" + quote(heard(json)) + "}}";
            case "/aiImageWithBody":
            case "/aiImageWithBodyOverseas": {
                if (refusal != null) return "{\"code\":3,\"msg\":" + quote(refusal) + "}";
                JsonObject obj = json.getAsJsonObject();
                JsonObject params = obj.getAsJsonObject(obj.has("params") ? "params" : "oversea");
                String prompt = params.get("prompt").getAsString();
                String name = "/pictures/" + pictures.size() + ".png";
                pictures.put(name, picture(params.get("width").getAsInt(), params.get("height").getAsInt(),
                        (prompt + "/" + params.get("style").getAsString()).hashCode()));
                return "{\"code\":0,\"data\":[{\"name\":" + quote(prompt) + ",\"url\":\"" + base + name + "\"}]}";
            }
            case "/chatWithBody":
            case "/chatWithBodyOverseas":
                return "{\"type\":\"response\",\"ended\":1,\"data\":{\"answer\":" + quote("You asked: " + body) + "}}";
            default:
                return "{}";
        }
    }

    private static String heard(JsonElement body) {
        return body.getAsJsonObject().get("len").getAsLong() / 32 + " ms of speech";
    }

    private static byte[] picture(int width, int height, int rgb) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(new Color(rgb));
        g.fillRect(0, 0, width, height);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    private static String quote(String text) {
        return new com.google.gson.JsonPrimitive(text).toString();
    }
}
