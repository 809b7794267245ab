/*
 * Stand-in for the joke-list API that the okhttp-utils demo screen (com.quavavio.okhttp_utils_master.MainActivity)
 * posts to, an outside server that no machine here reaches. It answers `joke/content/list.from` on the server
 * stand-in's port from the jokes of the state (seed.json), in the shape that API answers: jokes updated before
 * `time` newest first (sort=desc) or after it oldest first (sort=asc), paged by `page` and `pagesize`.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 笑话列表接口：种子中每条笑话有 content、hashId 和时间 time（毫秒）
 */
class JokeApi {

    /** 接口路径，与演示页面的地址一致 */
    static final String PATH = "/joke/content/list.from";

    private final StubServer server;

    JokeApi(StubServer server) {
        this.server = server;
    }

    void serve(HttpExchange exchange) throws IOException {
        exchange.getRequestBody().close();
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            query.put(pair.substring(0, Math.max(eq, 0)), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        JsonObject answer = new JsonObject();
        double time = StubServer.parseDouble(query.get("time"));
        if (!PATH.equals(exchange.getRequestURI().getPath()) || Double.isNaN(time)) {
            answer.addProperty("error_code", 209502);
            answer.addProperty("reason", "错误的请求参数");
        } else {
            answer.addProperty("error_code", 0);
            answer.addProperty("reason", "Success");
            JsonObject result = new JsonObject();
            synchronized (server.state) {
                result.add("data", list((long) time, !"asc".equals(query.get("sort")),
                        StubServer.parseInt(query.get("page"), 1), StubServer.parseInt(query.get("pagesize"), 20)));
            }
            answer.add("result", result);
        }
        byte[] body = server.gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** 早于（desc）或晚于（asc）time 的笑话，按时间排序后取第 page 页 */
    private JsonArray list(long time, boolean desc, int page, int pageSize) {
        List<JsonObject> jokes = new ArrayList<>();
        for (JsonElement e : server.table("jokes")) {
            long unixtime = (long) StubServer.num(e.getAsJsonObject(), "time") / 1000;
            if (desc ? unixtime <= time : unixtime > time) {
                jokes.add(e.getAsJsonObject());
            }
        }
        Comparator<JsonObject> byTime = Comparator.comparingDouble(joke -> StubServer.num(joke, "time"));
        jokes.sort(desc ? byTime.reversed() : byTime);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        JsonArray data = new JsonArray();
        for (int i = (Math.max(page, 1) - 1) * pageSize; i < jokes.size() && i < Math.max(page, 1) * pageSize; i++) {
            JsonObject joke = new JsonObject();
            long millis = (long) StubServer.num(jokes.get(i), "time");
            joke.addProperty("content", StubServer.str(jokes.get(i), "content"));
            joke.addProperty("hashId", StubServer.str(jokes.get(i), "hashId"));
            joke.addProperty("unixtime", millis / 1000);
            joke.addProperty("updatetime", format.format(new Date(millis)));
            data.add(joke);
        }
        return data;
    }
}
