// Stand-in for the servers the app calls (the app's weather forecast, WeChat token and device API, firmware update check and files, the dial store, stock quotes and search, news hot lists): a local HTTP server that answers from the request.
package com.ixrinex.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class NetServer {

    /** Hosts the app names, pointed at this server through the "api.url.<host>" settings. */
    private static final String[] HOSTS = {"service.example", "api.weixin.qq.com", "share.example", "config-bucket.example", "hq.sinajs.cn",
            "tsanghi.com", "api.vvhan.com"};

    public final List<String> requests = new CopyOnWriteArrayList<>();
    /** Devices bound through authorize_device, by device id. */
    public final Map<String, String> boundMacs = new HashMap<>();
    /** false: the WeChat device API refuses new device ids (errcode 40001). */
    public boolean weChatGivesIds = true;
    /** Firmware on offer, by "model/type" (type OTA or UI): version and file. */
    public final Map<String, Map.Entry<String, byte[]>> firmware = new HashMap<>();
    /** The OTA series moves (curSerial, version, newSerial, updateMode) as JSON array items. */
    public String otaConfig = "[]";
    /** The dial store's dial files, by dial type ("02"); previews are named beside them (.png) but not served. */
    public final Map<String, List<byte[]>> dials = new HashMap<>();
    /** Quote lines by stock code (sh600000): name, open, yesterday's close, price, high, low. */
    public final Map<String, String> quotes = new HashMap<>();
    /** Instruments the stock search finds: exchange code, ticker, name. */
    public final List<String[]> instruments = new CopyOnWriteArrayList<>();
    /** Daily forecasts by place ("lat,lon" as asked): weather code, then per day current, lowest and highest temperature. */
    public final Map<String, Map.Entry<String, double[][]>> forecasts = new HashMap<>();
    /** Headlines of the hot lists (zhihuHot, wbHot). */
    public final Map<String, List<String>> hotLists = new HashMap<>();
    private final HttpServer server;
    private final String base;
    private int nextDevice = 1;

    public NetServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::answer);
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        for (String host : HOSTS) {
            System.setProperty("api.url." + host, base + host + "/");
        }
    }

    public void offer(String model, String type, String version, byte[] file) {
        firmware.put(model + "/" + type, Map.entry(version, file));
    }

    public void quote(String code, String name, double open, double yesterdayClose, double price, double high, double low) {
        StringBuilder line = new StringBuilder(name + "," + open + "," + yesterdayClose + "," + price + "," + high + "," + low);
        // On the Sina quote service, fields 6 to 29 carry bid and ask prices, volume, turnover and
        // five levels of bids and asks. Here each of them is 0, and the date and time after them
        // are fixed.
        for (int i = 6; i < 30; i++) {
            line.append(",0");
        }
        quotes.put(code, line.append(",2026-12-17,10:30:00,00").toString());
    }

    public void stop() {
        server.stop(0);
        for (String host : HOSTS) {
            System.clearProperty("api.url." + host);
        }
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        requests.add(exchange.getRequestMethod() + " " + path);
        String reply;
        if (path.equals("/service.example/weather/all")) {
            Map.Entry<String, double[][]> forecast = forecasts.get(query.get("lat") + "," + query.get("lon"));
            StringBuilder data = new StringBuilder();
            for (int i = 0; forecast != null && i < forecast.getValue().length; i++) {
                double[] day = forecast.getValue()[i];
                data.append(i == 0 ? "" : ",").append("{\"date\":\"").append(java.time.LocalDate.now().plusDays(i))
                        .append("\",\"temp_cur\":").append(day[0]).append(",\"temp_min\":").append(day[1])
                        .append(",\"temp_max\":").append(day[2]).append("}");
            }
            reply = "{\"code\":\"" + (forecast == null ? "0" : forecast.getKey()) + "\",\"source\":\"OpenWeather\",\"data\":[" + data + "]}";
        } else if (path.endsWith("/wechat/token")) {
            reply = "{\"code\":\"CD000001\",\"body\":{\"access_token\":\"token-" + requests.size() + "\"}}";
        } else if (path.endsWith("/getqrcode")) {
            // WeChat's getqrcode issues its own device ids and an opaque ticket. Here the ids
            // count up from dev1, and the ticket is built from the product id and the token.
            reply = weChatGivesIds
                    ? "{\"base_resp\":{\"errcode\":0},\"deviceid\":\"dev" + nextDevice++ + "\",\"qrticket\":\"http://we.qq.com/d/"
                    + query.get("product_id") + "-" + query.get("access_token") + "\"}"
                    : "{\"base_resp\":{\"errcode\":40001,\"errmsg\":\"invalid credential\"}}";
        } else if (path.endsWith("/get_stat")) {
            // WeChat's get_stat also answers 2 for a device that a user has bound. This server
            // only gives 0 or 1, and gives 1 once authorize_device has added the id.
            reply = "{\"errcode\":0,\"status\":" + (boundMacs.containsKey(query.get("device_id")) ? 1 : 0) + "}";
        } else if (path.endsWith("/authorize_device")) {
            String id = field(body, "id");
            // For WeChat, op_type 1 updates the attributes of an authorized device. Here any
            // op_type other than 0 unbinds the device, and only the first id and mac in the body
            // are read, though WeChat takes a list of devices.
            if (body.contains("\"op_type\":\"0\"")) {
                boundMacs.put(id, field(body, "mac"));
            } else {
                boundMacs.remove(id);
            }
            reply = "{\"resp\":[{\"base_info\":{\"device_id\":\"" + id + "\"},\"errcode\":0}]}";
        } else if (path.startsWith("/hq.sinajs.cn/list=")) {
            StringBuilder lines = new StringBuilder();
            for (String code : path.substring("/hq.sinajs.cn/list=".length()).split(",")) {
                lines.append("var hq_str_").append(code).append("=\"").append(quotes.getOrDefault(code, "")).append("\";\n");
            }
            reply = lines.toString();
        } else if (path.endsWith("/api/fin/stock/search")) {
            StringBuilder data = new StringBuilder();
            for (String[] it : instruments) {
                if (it[1].contains(query.get("search")) || it[2].contains(query.get("search"))) {
                    data.append(data.length() == 0 ? "" : ",").append("{\"exchange_code\":\"").append(it[0])
                            .append("\",\"ticker\":\"").append(it[1]).append("\",\"name\":\"").append(it[2]).append("\"}");
                }
            }
            reply = "{\"code\":200,\"data\":[" + data + "]}";
        } else if (path.startsWith("/api.vvhan.com/api/hotlist/")) {
            StringBuilder data = new StringBuilder();
            for (String title : hotLists.getOrDefault(path.substring("/api.vvhan.com/api/hotlist/".length()), List.of())) {
                data.append(data.length() == 0 ? "" : ",").append("{\"title\":\"").append(title).append("\"}");
            }
            reply = "{\"success\":true,\"data\":[" + data + "]}";
        } else if (path.endsWith("/ota/config")) {
            reply = otaConfig;
        } else if (path.startsWith("/share.example/update/")) {
            Map.Entry<String, byte[]> offered = firmware.get(field(body, "model") + "/" + field(body, "type"));
            reply = offered != null && newer(offered.getKey(), field(body, "version"))
                    ? "{\"code\":\"CD000001\",\"body\":{\"upgrade_version\":\"" + offered.getKey()
                    + "\",\"download_address\":\"" + base + "share.example/files/" + field(body, "model") + "/"
                    + field(body, "type") + "\"}}"
                    : "{\"code\":\"CD001008\"}";
        } else if (path.equals("/service.example/dial/more")) {
            StringBuilder img = new StringBuilder(), bin = new StringBuilder();
            for (int i = 0; i < dials.getOrDefault(query.get("type"), List.of()).size(); i++) {
                String at = "\"" + base + "service.example/dial/" + query.get("type") + "/" + i;
                img.append(i == 0 ? "" : ",").append(at).append(".png\"");
                bin.append(i == 0 ? "" : ",").append(at).append(".bin\"");
            }
            reply = "{\"code\":\"0\",\"img\":[" + img + "],\"bin\":[" + bin + "]}";
        } else if (path.startsWith("/service.example/dial/") && path.endsWith(".bin")) {
            String[] at = path.substring("/service.example/dial/".length(), path.length() - 4).split("/");
            byte[] file = dials.get(at[0]).get(Integer.parseInt(at[1]));
            exchange.sendResponseHeaders(200, file.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(file);
            }
            return;
        } else if (path.startsWith("/share.example/files/")) {
            Map.Entry<String, byte[]> offered = firmware.get(path.substring("/share.example/files/".length()));
            exchange.sendResponseHeaders(offered != null ? 200 : 404, offered != null ? offered.getValue().length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                if (offered != null) {
                    out.write(offered.getValue());
                }
            }
            return;
        } else {
            reply = "{}";
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Dotted versions compared number by number; an empty one is older than any. */
    private static boolean newer(String offered, String asked) {
        String[] a = offered.split("\\.");
        String[] b = asked == null || asked.isEmpty() ? new String[0] : asked.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? Integer.parseInt(a[i]) : 0;
            int y = i < b.length ? Integer.parseInt(b[i]) : -1;
            if (x != y) {
                return x > y;
            }
        }
        return false;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                map.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return map;
    }

    private static String field(String json, String name) {
        int at = json.indexOf("\"" + name + "\":\"");
        if (at < 0) {
            return null;
        }
        int start = at + name.length() + 4;
        return json.substring(start, json.indexOf('"', start));
    }
}
