/*
 * Stand-in for the app's server (Constants.API_SERVER_URL), which can't be had: a small HTTP server
 * on a loopback port, state in memory loaded from a seed data file (stubs/stubserver/seed.json),
 * answering the paths the app calls in the JSON shape that base.BaseModel reads
 * ({"success","code","message","data","page"}). Each path is one entry of the handler map; the
 * classes beside this one register their paths in the constructor.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 服务器替身：/Platform/ 下的每个路径对应处理表中的一个方法
 */
public class StubServer {

    /** 接口前缀，与 Constants.API_SERVER_URL 的路径一致 */
    public static final String PREFIX = "/Platform/";
    /** 文件下载路径，与 Constants.BASE_SVR_QRCODE_HEAD 一致 */
    public static final String DOWNLOAD_PATH = "pf/common/download/userFile";
    /** 系统资源（海报背景、协议页面），在种子的文件目录的 system 下 */
    public static final String SYSTEM_PATH = "/system/";

    /** 一个路径的处理方法 */
    public interface Handler {
        Reply handle(Request request);
    }

    final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    /** 内存中的全部状态，由种子文件载入 */
    public final JsonObject state;
    /** 文件目录：下载路径的 filePath 相对于它 */
    final File filesDir;
    /** 上传的临时文件目录，下载路径的 filePath 以 /upload/ 开头时相对于它 */
    final File uploadDir;
    private final Map<String, Handler> handlers = new HashMap<>();
    /** 各业务类型（bizType）的支付订单，由各部分登记 */
    final Map<String, PayApi.Biz> payBiz = new HashMap<>();
    private final HttpServer server;

    public StubServer(int port, String seedPath) throws IOException {
        File seed = new File(seedPath);
        try (Reader reader = new InputStreamReader(new java.io.FileInputStream(seed), StandardCharsets.UTF_8)) {
            state = resolveTimes(JsonParser.parseReader(reader)).getAsJsonObject();
        }
        filesDir = new File(seed.getParentFile(), "files");
        uploadDir = Files.createTempDirectory("stubserver-upload").toFile();
        uploadDir.deleteOnExit();
        HomeApi.register(this);
        AccountApi.register(this);
        PayApi.register(this);
        RushBuyApi.register(this);
        StoreCardApi.register(this);
        WalletApi.register(this);
        MessageApi.register(this);
        MerchantApi.register(this);
        FiguresApi.register(this);
        GoodsManageApi.register(this);
        route("file-upload/uploadTempFile", request -> request.parts().isEmpty()
                ? Reply.fail(1000, "没有上传的文件") : Reply.ok(save(request.parts().get(0))));
        route("file-upload/uploadTempFiles", this::uploadTempFiles);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(PREFIX, this::serve);
        server.createContext(JokeApi.PATH, new JokeApi(this)::serve);
        server.createContext(SYSTEM_PATH, exchange -> download(exchange, exchange.getRequestURI().getPath()));
    }

    /** 注册一个路径（不含 /Platform/ 前缀） */
    public void route(String path, Handler handler) {
        handlers.put(path, handler);
    }

    /**
     * 把支付订单标为已付款，并让它的业务生效。支付服务在这里只回答未付款：只有测试代码调用它
     */
    public void paid(String payNo) {
        synchronized (state) {
            JsonObject order = find("payOrders", "payNo", payNo);
            if (order == null || "1".equals(str(order, "payStatus"))) {
                throw new IllegalArgumentException("no unpaid order " + payNo);
            }
            order.addProperty("payStatus", "1");
            order.addProperty("payTime", System.currentTimeMillis());
            payBiz.get(str(order, "bizType")).paid(order);
        }
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** 实际绑定的端口 */
    public int getPort() {
        return server.getAddress().getPort();
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("stubserver.port", "8089"));
        String seed = args.length > 1 ? args[1] : System.getProperty("stubserver.seed", "stubs/stubserver/seed.json");
        StubServer stubServer = new StubServer(port, seed);
        stubServer.start();
        System.out.println("stub server on http://127.0.0.1:" + stubServer.getPort() + PREFIX);
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            Request request = new Request(exchange);
            System.out.println("stub server: " + exchange.getRequestMethod() + " " + exchange.getRequestURI());
            if (DOWNLOAD_PATH.equals(request.path)) {
                download(exchange, request.param("filePath"));
                return;
            }
            Handler handler = handlers.get(request.path);
            Reply reply;
            if (handler == null) {
                reply = Reply.fail(404, "无此接口: " + request.path);
            } else {
                synchronized (state) {
                    reply = handler.handle(request);
                }
            }
            if (reply.image != null) {
                send(exchange, 200, "image/png", reply.image);
            } else {
                send(exchange, 200, "application/json; charset=utf-8", gson.toJson(reply.toJson()).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** 上传多个文件，返回各自的 filePath */
    private Reply uploadTempFiles(Request request) {
        JsonArray paths = new JsonArray();
        for (Part part : request.parts()) {
            paths.add(save(part));
        }
        return Reply.ok(paths);
    }

    /** 保存一个上传的文件，返回下载路径用的 filePath */
    String save(Part part) {
        String name = UUID.randomUUID().toString().replace("-", "") + "-" + new File(part.filename).getName();
        try {
            Files.write(new File(uploadDir, name).toPath(), part.bytes);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return "/upload/" + name;
    }

    /** filePath 对应的文件：/upload/ 下的为上传的文件，其余在种子的文件目录中 */
    File file(String filePath) {
        boolean upload = filePath.startsWith("/upload/");
        return new File(upload ? uploadDir : filesDir, upload ? filePath.substring("/upload/".length()) : filePath);
    }

    private void download(HttpExchange exchange, String filePath) throws IOException {
        File file = filePath == null ? null : file(filePath);
        String canonical = file == null ? "" : file.getCanonicalPath();
        if (file == null || !file.isFile()
                || !canonical.startsWith(filesDir.getCanonicalPath()) && !canonical.startsWith(uploadDir.getCanonicalPath())) {
            send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        String name = file.getName();
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") ? "image/jpeg"
                : name.endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream";
        send(exchange, 200, type, Files.readAllBytes(file.toPath()));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** 状态中名为 name 的数组，没有则新建 */
    public JsonArray table(String name) {
        if (!state.has(name)) {
            state.add(name, new JsonArray());
        }
        return state.getAsJsonArray(name);
    }

    /** 表中 key 等于 value 的第一条记录 */
    public JsonObject find(String table, String key, String value) {
        for (JsonElement e : table(table)) {
            JsonObject row = e.getAsJsonObject();
            if (value != null && value.equals(str(row, key))) {
                return row;
            }
        }
        return null;
    }

    /** 请求头 sessionKey 对应的用户，未登录为 null */
    JsonObject user(Request request) {
        JsonObject session = find("sessions", "sessionKey", request.header("sessionKey"));
        return session == null ? null : find("users", "id", str(session, "userId"));
    }

    /** 为用户新建一个会话，返回 sessionKey */
    String newSession(String userId) {
        JsonObject session = new JsonObject();
        session.addProperty("sessionKey", UUID.randomUUID().toString().replace("-", ""));
        session.addProperty("userId", userId);
        table("sessions").add(session);
        return str(session, "sessionKey");
    }

    /** 内容为 content 的二维码 PNG 图片（ZXing 编码） */
    static byte[] qrPng(String content) {
        try {
            com.google.zxing.common.BitMatrix matrix = new com.google.zxing.qrcode.QRCodeWriter()
                    .encode(content, com.google.zxing.BarcodeFormat.QR_CODE, 300, 300);
            java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(matrix.getWidth(), matrix.getHeight(),
                    java.awt.image.BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < matrix.getWidth(); x++) {
                for (int y = 0; y < matrix.getHeight(); y++) {
                    image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            javax.imageio.ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (com.google.zxing.WriterException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** 种子中的文件路径换成本服务器的下载地址 */
    static String fileUrl(Request request, String filePath) {
        return filePath == null || filePath.isEmpty() ? filePath : request.origin() + PREFIX + DOWNLOAD_PATH + "?filePath=" + filePath;
    }

    static String str(JsonObject row, String key) {
        JsonElement e = row.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static double num(JsonObject row, String key) {
        JsonElement e = row.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    static double parseDouble(String s) {
        try {
            return s == null ? Double.NaN : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    static int parseInt(String s, int defaultValue) {
        try {
            return s == null ? defaultValue : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /** 两点间的球面距离（米）；坐标缺失时为 -1 */
    static int distance(double lat1, double lng1, double lat2, double lng2) {
        if (Double.isNaN(lat1) || Double.isNaN(lng1)) {
            return -1;
        }
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return (int) Math.round(6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)));
    }

    /** 按 page（从1开始）和 limit 截取一页，并在回复中带上分页信息 */
    static Reply page(JsonArray all, int index, int limit) {
        index = Math.max(index, 1);
        limit = limit > 0 ? limit : 20;
        JsonArray rows = new JsonArray();
        for (int i = (index - 1) * limit; i < all.size() && i < index * limit; i++) {
            rows.add(all.get(i));
        }
        JsonObject page = new JsonObject();
        page.addProperty("index", index);
        page.addProperty("limit", limit);
        page.addProperty("count", all.size());
        return Reply.ok(rows).page(page);
    }

    private static final Pattern NOW = Pattern.compile("now([+-]\\d+)d");

    /** 种子里形如 "now-3d" 的时间换成启动时刻前后若干天的毫秒数，使种子不会过期 */
    private static JsonElement resolveTimes(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                entry.setValue(resolveTimes(entry.getValue()));
            }
        } else if (e.isJsonArray()) {
            JsonArray array = e.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                array.set(i, resolveTimes(array.get(i)));
            }
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            Matcher m = NOW.matcher(e.getAsString());
            if (m.matches()) {
                return new JsonPrimitive(System.currentTimeMillis() + Long.parseLong(m.group(1)) * 24 * 3600 * 1000);
            }
        }
        return e;
    }

    /** multipart 请求中的一部分：字段名、文件名（非文件为 null）和内容 */
    public static class Part {
        public final String name;
        public final String filename;
        public final byte[] bytes;

        Part(String name, String filename, byte[] bytes) {
            this.name = name;
            this.filename = filename;
            this.bytes = bytes;
        }

        public String text() {
            return new String(bytes, StandardCharsets.UTF_8);
        }
    }

    /** 一次请求：路径、请求头、查询与表单参数、JSON 请求体、multipart 的各部分 */
    public static class Request {
        final String path;
        private final Map<String, String> params = new HashMap<>();
        private final List<Part> parts = new ArrayList<>();
        private final HttpExchange exchange;
        private final byte[] bytes;
        private JsonObject body;

        Request(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            path = exchange.getRequestURI().getPath().substring(PREFIX.length());
            parseForm(exchange.getRequestURI().getRawQuery());
            bytes = readAll(exchange.getRequestBody());
            String text = new String(bytes, StandardCharsets.UTF_8);
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            if (type.contains("json")) {
                JsonElement json = text.trim().isEmpty() ? null : JsonParser.parseString(text);
                body = json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
            } else if (type.contains("x-www-form-urlencoded")) {
                parseForm(text);
            } else if (type.contains("multipart/")) {
                parseParts(type.substring(type.indexOf("boundary=") + "boundary=".length()).replace("\"", ""));
            }
        }

        /** 按分隔线切开 multipart 请求体；字节按 ISO-8859-1 一一对应成字符来查找 */
        private void parseParts(String boundary) {
            String raw = new String(bytes, StandardCharsets.ISO_8859_1);
            String delimiter = "--" + boundary;
            int start = raw.indexOf(delimiter);
            while (start >= 0 && !raw.startsWith("--", start + delimiter.length())) {
                int headStart = raw.indexOf("\r\n", start) + 2;
                int headEnd = raw.indexOf("\r\n\r\n", headStart);
                int next = raw.indexOf("\r\n" + delimiter, headEnd);
                String head = raw.substring(headStart, headEnd);
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
                Matcher filename = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
                String fieldName = name.find() ? new String(name.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8) : null;
                String file = filename.find() ? new String(filename.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8) : null;
                byte[] content = java.util.Arrays.copyOfRange(bytes, headEnd + 4, next);
                parts.add(new Part(fieldName, file, content));
                if (file == null && fieldName != null) {
                    params.put(fieldName, new String(content, StandardCharsets.UTF_8));
                }
                start = next + 2;
            }
        }

        private void parseForm(String raw) throws IOException {
            if (raw == null || raw.isEmpty()) {
                return;
            }
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }

        /** 查询或表单参数 */
        public String param(String name) {
            return params.get(name);
        }

        /** multipart 请求的各部分，按请求中的顺序 */
        public List<Part> parts() {
            return parts;
        }

        /** JSON 请求体，没有时为空对象 */
        public JsonObject body() {
            return body == null ? new JsonObject() : body;
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        /** 请求所用的地址，如 http://127.0.0.1:8089 */
        public String origin() {
            String host = header("Host");
            return "http://" + (host != null ? host : "127.0.0.1:" + exchange.getLocalAddress().getPort());
        }
    }

    /** BaseModel 形状的回复 */
    public static class Reply {
        private final boolean success;
        private final int code;
        private final String message;
        private final JsonElement data;
        private JsonObject page;
        /** 不为 null 时回复这张 PNG 图片，而不是 JSON */
        private byte[] image;

        private Reply(boolean success, int code, String message, JsonElement data) {
            this.success = success;
            this.code = code;
            this.message = message;
            this.data = data;
        }

        public static Reply ok(JsonElement data) {
            return new Reply(true, 200, "操作成功", data);
        }

        public static Reply ok(String data) {
            return ok(data == null ? null : new JsonPrimitive(data));
        }

        public static Reply image(byte[] png) {
            Reply reply = new Reply(true, 200, null, null);
            reply.image = png;
            return reply;
        }

        public static Reply fail(int code, String message) {
            return new Reply(false, code, message, null);
        }

        Reply page(JsonObject page) {
            this.page = page;
            return this;
        }

        JsonObject toJson() {
            JsonObject json = new JsonObject();
            json.addProperty("success", success);
            json.addProperty("code", code);
            json.addProperty("message", message);
            json.add("data", data);
            if (page != null) {
                json.add("page", page);
            }
            return json;
        }
    }
}
