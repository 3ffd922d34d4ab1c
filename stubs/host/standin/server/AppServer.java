/*
 * Stand-in for the app's own server (iot.apartment.example:17443 and www.apartment.example:443), which
 * cannot be had here. Host side only: a test or run starts it with AppServer.start() and stops it with
 * close(). It listens with TLS on 127.0.0.1 at both ports; the JVM reaches it through the hosts file and
 * trust store in stubs/server and the hosts file the build writes (see surefire's argLine in pom.xml). Every call is a POST to "cmdid=NNNN"
 * with a JSON body and an "md5" header (the MD5 of the body, as util.RequestSigner makes it), or a
 * multipart form; replies take the BaseResult form. GET /files/NAME serves the files the app downloads,
 * GET /NAME.html the pages it opens (faq.html, agreement.html in stubs/server).
 * The work itself is done by AppStore, seeded from stubs/server/seed.json.
 */
package standin.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class AppServer implements AutoCloseable {
    /** Settings and seed, relative to the project root (the working directory of tests and runs). */
    public static final Path DIR = Paths.get("stubs", "server");
    private static final int[] PORTS = {17443, 443};
    private static final Gson GSON = new Gson();

    public final AppStore store;
    private final List<HttpsServer> servers = new ArrayList<>();

    public static AppServer start() throws Exception {
        return new AppServer(new AppStore(new String(Files.readAllBytes(DIR.resolve("seed.json")), StandardCharsets.UTF_8)));
    }

    private AppServer(AppStore store) throws Exception {
        this.store = store;
        char[] pass = "changeit".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(DIR.resolve("keystore.p12"))) {
            keys.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, pass);
        SSLContext tls = SSLContext.getInstance("TLS", "SunJSSE");
        tls.init(kmf.getKeyManagers(), null, null);
        try {
            for (int port : PORTS) {
                HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("iot.apartment.example"), port), 0);
                server.setHttpsConfigurator(new HttpsConfigurator(tls));
                server.createContext("/", this::handle);
                server.start();
                servers.add(server);
            }
        } catch (IOException e) {
            close();
            throw e;
        }
    }

    @Override
    public void close() {
        for (HttpsServer server : servers) server.stop(0);
        servers.clear();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if ("GET".equals(exchange.getRequestMethod()) && path.startsWith("/files/")) {
                byte[] file = store.file(path.substring("/files/".length()));
                if (file == null) send(exchange, 404, "text/plain", new byte[0]);
                else send(exchange, 200, path.endsWith(".png") ? "image/png" : "application/octet-stream", file);
                return;
            }
            if ("GET".equals(exchange.getRequestMethod()) && path.endsWith(".html")) {
                Path page = DIR.resolve(path.substring(1));
                if (Files.exists(page)) send(exchange, 200, "text/html;charset=utf-8", Files.readAllBytes(page));
                else send(exchange, 404, "text/plain", new byte[0]);
                return;
            }
            byte[] body = readAll(exchange.getRequestBody());
            String cmdid = path.substring(path.lastIndexOf('=') + 1);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            JsonObject reply;
            if (type != null && type.startsWith("multipart/")) {
                reply = store.form(multipart(body, type.substring(type.indexOf("boundary=") + 9)));
            } else if (!md5(body).equals(exchange.getRequestHeaders().getFirst("md5"))) {
                reply = AppStore.error("4", "md5 check failed");
            } else {
                JsonElement json = new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
                JsonObject request = json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
                if (request.has("cmdid")) cmdid = request.get("cmdid").getAsString();
                reply = store.call(cmdid, request);
            }
            if (!reply.has("errcode")) reply.addProperty("errcode", "0");
            if (!reply.has("errmsg")) reply.addProperty("errmsg", "");
            reply.addProperty("cmdid", cmdid);
            send(exchange, 200, "application/json;charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            JsonObject reply = AppStore.error("200", "server error: " + e);
            send(exchange, 200, "application/json;charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The md5 header the app sends: lower-case hex MD5 of the body bytes. */
    static String md5(byte[] body) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(body)) hex.append(String.format("%02x", b & 0xff));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Form fields by name; a file part is kept under its file name, prefixed "file:", as its bytes. */
    private static Map<String, Object> multipart(byte[] body, String boundary) {
        Map<String, Object> parts = new LinkedHashMap<>();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary.replace("\"", ""))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            String name = attribute(head, "name");
            String file = attribute(head, "filename");
            if (file != null) parts.put("file:" + file, content.getBytes(StandardCharsets.ISO_8859_1));
            else if (name != null) parts.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
        return parts;
    }

    private static String attribute(String head, String key) {
        int at = head.indexOf("; " + key + "=\"");
        if (at < 0) return null;
        int from = at + key.length() + 4;
        return head.substring(from, head.indexOf('"', from));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
