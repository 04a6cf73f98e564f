/*
 * Stand-in for the servers that the library calls and that can't be had here: the payments API
 * (Constants.BASE_URL / DEV_BASE_URL), the events API (BASE_URL_ANALYTICS / DEV_BASE_URL_ANALYTICS)
 * and the chat config API (BASE_URL_CHAT_CONFIG). A JDK HttpServer on 127.0.0.1 keeps merchants and
 * orders in memory, loaded from a JSON data file, and computes every reply from the request and
 * that state. OTPs go out through the SMS stand-in; the UPI app stand-in pays orders here.
 */
package com.lorsalix.stubs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lorsalix.sdk.common.Constants;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

public class StubServer {

    public static final String DATA_FILE = "stubs/stub-data.json";
    private static StubServer shared;

    public final SmsGateway sms = new SmsGateway();
    /** Every event body accepted by the events endpoint, in arrival order. */
    public final List<JsonObject> events = new CopyOnWriteArrayList<>();
    /** Every tracking request of a non-gk order. */
    public final List<JsonObject> trackRequests = new CopyOnWriteArrayList<>();
    /** The path of every request, in arrival order. */
    public final List<String> requests = new CopyOnWriteArrayList<>();

    private final Map<String, JsonObject> merchants = new HashMap<>();
    private final Map<String, JsonObject> orders = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer server;

    /**
     * Starts the one server of this JVM on first use and points Constants at it (the library keeps
     * its Retrofit clients, so a run must keep one address); every call reloads the data file and
     * forgets what was recorded.
     */
    public static synchronized StubServer start() throws IOException {
        if (shared == null) {
            shared = new StubServer();
            String url = "http://127.0.0.1:" + shared.server.getAddress().getPort() + "/";
            Constants.BASE_URL = url;
            Constants.DEV_BASE_URL = url;
            Constants.BASE_URL_ANALYTICS = url;
            Constants.DEV_BASE_URL_ANALYTICS = url;
            Constants.BASE_URL_CHAT_CONFIG = url;
            Constants.BASE_URL_CHAT = url + "chat/?";
            Constants.DEV_BASE_URL_CHAT = url + "chat/sandbox/?";
        }
        shared.load(Path.of(System.getProperty("stub.data", DATA_FILE)));
        return shared;
    }

    private StubServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    private synchronized void load(Path dataFile) throws IOException {
        JsonObject data = JsonParser.parseString(Files.readString(dataFile)).getAsJsonObject();
        merchants.clear();
        orders.clear();
        events.clear();
        trackRequests.clear();
        requests.clear();
        sms.clear();
        for (JsonElement merchant : data.getAsJsonArray("merchants")) {
            merchants.put(text(merchant.getAsJsonObject(), "mid"), merchant.getAsJsonObject());
        }
        for (JsonElement order : data.getAsJsonArray("orders")) {
            orders.put(text(order.getAsJsonObject(), "lorsalix_oid"), order.getAsJsonObject());
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        requests.add(path);
        int httpStatus = 200;
        JsonElement reply;
        try {
            JsonObject body = "POST".equals(exchange.getRequestMethod())
                    ? JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject()
                    : null;
            synchronized (this) {
                reply = route(path, body, query(exchange.getRequestURI().getRawQuery()));
            }
        } catch (HttpError e) {
            httpStatus = e.status;
            reply = message(e.getMessage());
        } catch (RuntimeException e) {
            httpStatus = 500;
            reply = message(String.valueOf(e));
        }
        byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(httpStatus, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonElement route(String path, JsonObject body, Map<String, String> query) {
        switch (path) {
            case "/v1/order/verify/":
                return verifyOrder(body);
            case "/v1/user/send-otp/":
            case "/v1/user/resend-otp/":
                return sendOtp(body);
            case "/v1/user/verify-otp/":
                return verifyOtp(body);
            case "/v1/payment/capture/":
                return capture(body);
            case "/v2/rto/track":
                return track(query);
            case "/api/v1/events":
                return event(body);
            default:
                String configPath = "/inapp-chat/client-config/";
                if (path.startsWith(configPath)) {
                    return chatConfig(path.substring(configPath.length()));
                }
                throw new HttpError(404, "no endpoint " + path);
        }
    }

    private JsonObject verifyOrder(JsonObject body) {
        JsonObject order = order(body);
        if (order == null) {
            return reply(404, "Order not found", null);
        }
        JsonObject merchant = merchants.get(text(order, "mid"));
        String authToken = UUID.randomUUID().toString();
        order.addProperty("auth_token", authToken);
        JsonObject data = copy(order, "mid", "moid", "phone", "order_type", "request_id", "lorsalix_oid", "total",
                "merchant_user_verified", "otp_verified");
        data.addProperty("auth_token", authToken);
        data.add("uapp", merchant.get("uapp"));
        String link = "upi://pay?pa=" + encode(text(merchant, "pa")) + "&pn=" + encode(text(merchant, "name"))
                + "&am=" + text(order, "total") + "&tr=" + text(order, "lorsalix_oid") + "&cu=INR";
        data.addProperty("u_link", encode(link));
        data.addProperty("qrCode", "data:image/png;base64," + qrPng(link));
        return reply(200, "Order verified", data);
    }

    private JsonObject sendOtp(JsonObject body) {
        JsonObject order = order(body);
        if (order == null) {
            return reply(404, "Order not found", null);
        }
        String phone = text(body, "phone");
        String otp = String.format("%04d", random.nextInt(10000));
        order.addProperty("otp", otp);
        order.addProperty("otp_phone", phone);
        sms.send(phone, otp + " is your OTP for order " + text(order, "lorsalix_oid") + ".");
        JsonObject data = copy(order, "total", "order_type");
        data.addProperty("phone", phone);
        return reply(200, "OTP sent", data);
    }

    private JsonObject verifyOtp(JsonObject body) {
        JsonObject order = order(body);
        if (order == null) {
            return reply(404, "Order not found", null);
        }
        if (!order.has("otp") || !text(order, "otp").equals(text(body, "otp"))
                || !text(order, "otp_phone").equals(text(body, "phone"))) {
            return reply(400, "Invalid OTP. Please try again.", null);
        }
        order.addProperty("otp_verified", "true");
        JsonObject data = new JsonObject();
        data.addProperty("isSession", 1);
        return reply(200, "OTP verified", data);
    }

    private JsonObject capture(JsonObject body) {
        JsonObject order = order(body);
        if (order == null) {
            return reply(404, "Order not found", null);
        }
        if (!order.has("auth_token") || !text(order, "auth_token").equals(text(body, "auth_token"))) {
            return reply(401, "Invalid auth token", null);
        }
        boolean paid = order.has("transaction_id");
        JsonObject data = copy(order, "total", "order_id", "transaction_id", "request_id", "checkout_url", "order_name");
        data.addProperty("payment_status", paid ? "PAID" : "PENDING");
        data.addProperty("order_status", paid ? "CONFIRMED" : "CREATED");
        return reply(200, paid ? "Payment captured" : "Payment pending", data);
    }

    private JsonObject track(Map<String, String> query) {
        String requestId = query.get("request_id");
        String moid = query.get("moid");
        if (requestId == null || requestId.isBlank() || moid == null || moid.isBlank()) {
            throw new HttpError(400, "request_id and moid are required");
        }
        JsonObject recorded = new JsonObject();
        recorded.addProperty("tracked", true);
        recorded.addProperty("request_id", requestId);
        recorded.addProperty("moid", moid);
        trackRequests.add(recorded);
        return recorded;
    }

    private JsonObject event(JsonObject body) {
        JsonObject reply = new JsonObject();
        if (body == null || !body.has("event_type")) {
            reply.addProperty("status", 400);
            reply.addProperty("message", "event_type is required");
            return reply;
        }
        events.add(body);
        reply.addProperty("status", 200);
        reply.addProperty("message", "event recorded");
        return reply;
    }

    private JsonObject chatConfig(String mid) {
        JsonObject merchant = merchants.get(mid);
        if (merchant == null || !merchant.has("chat_config")) {
            throw new HttpError(404, "unknown merchant " + mid);
        }
        JsonObject data = new JsonObject();
        data.add("config", merchant.get("chat_config"));
        return reply(200, "OK", data);
    }

    /**
     * What the UPI app stand-in calls: pays an unpaid order when the amount matches its total, and
     * returns the transaction id, or null when it can't pay.
     */
    public synchronized String payOrder(String lorsalixOid, String amount) {
        JsonObject order = orders.get(lorsalixOid);
        if (order == null || order.has("transaction_id") || amount == null || new BigDecimal(amount).compareTo(new BigDecimal(text(order, "total"))) != 0) {
            return null;
        }
        String transactionId = "TXN" + (100000000 + random.nextInt(900000000));
        order.addProperty("transaction_id", transactionId);
        return transactionId;
    }

    /** The order named by the request's lorsalix_oid, when its mid matches too. */
    private JsonObject order(JsonObject body) {
        JsonObject order = body == null ? null : orders.get(text(body, "lorsalix_oid"));
        return order != null && Objects.equals(text(order, "mid"), text(body, "mid")) ? order : null;
    }

    private static JsonObject copy(JsonObject from, String... keys) {
        JsonObject to = new JsonObject();
        for (String key : keys) {
            if (from.has(key)) {
                to.add(key, from.get(key));
            }
        }
        return to;
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static JsonObject reply(int statusCode, String statusMessage, JsonObject data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("statusCode", statusCode);
        reply.addProperty("statusMessage", statusMessage);
        if (data != null) {
            reply.add("data", data);
        }
        return reply;
    }

    private static JsonObject message(String text) {
        JsonObject message = new JsonObject();
        message.addProperty("message", text);
        return message;
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] keyValue = pair.split("=", 2);
                query.put(keyValue[0], keyValue.length > 1 ? URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }

    private static String encode(String value) {
        return URLEncoder.encode(value, StandardCharsets.UTF_8).replace("+", "%20");
    }

    /** The link as a QR code, as a base64 PNG. */
    private static String qrPng(String link) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(link, BarcodeFormat.QR_CODE, 200, 200);
            BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < matrix.getWidth(); x++) {
                for (int y = 0; y < matrix.getHeight(); y++) {
                    image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            return Base64.getEncoder().encodeToString(png.toByteArray());
        } catch (WriterException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static class HttpError extends RuntimeException {
        final int status;

        HttpError(int status, String message) {
            super(message);
            this.status = status;
        }
    }
}
