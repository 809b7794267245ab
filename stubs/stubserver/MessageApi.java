/*
 * Part of the server stand-in (see StubServer): the message paths. The state holds the message
 * types (table messageTypes: messageType and its title) and the messages (table messages: one row
 * per receiver, with its type, detailType, tag, sender, time and read flag). Reading one message
 * marks it read, so its type's unread count falls.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;

/**
 * 消息接口
 */
class MessageApi {

    private final StubServer server;

    private MessageApi(StubServer server) {
        this.server = server;
    }

    static void register(StubServer server) {
        MessageApi api = new MessageApi(server);
        server.route("message-findTypeList", api::findTypeList);
        server.route("message-findList", api::findList);
        server.route("message-get", api::get);
    }

    /**
     * 各类消息：类型名、最新一条消息的内容与时间、未读条数
     */
    private Reply findTypeList(Request request) {
        JsonObject user = server.user(request);
        if (user == null) {
            return Reply.fail(401, "请先登录");
        }
        JsonArray types = new JsonArray();
        for (JsonElement e : server.table("messageTypes")) {
            JsonObject type = e.getAsJsonObject().deepCopy();
            List<JsonObject> messages = messages(user, type.get("messageType").getAsInt());
            int unread = 0;
            for (JsonObject message : messages) {
                if (!"1".equals(StubServer.str(message, "read"))) {
                    unread++;
                }
            }
            if (!messages.isEmpty()) {
                type.addProperty("content", StubServer.str(messages.get(0), "content"));
                type.addProperty("timeStr", timeStr(messages.get(0)));
            }
            type.addProperty("newCount", unread);
            types.add(type);
        }
        return Reply.ok(types);
    }

    /**
     * 一类消息，新的在前，分页
     */
    private Reply findList(Request request) {
        JsonObject user = server.user(request);
        if (user == null) {
            return Reply.fail(401, "请先登录");
        }
        JsonObject body = request.body();
        JsonObject page = body.has("page") ? body.getAsJsonObject("page") : new JsonObject();
        JsonArray rows = new JsonArray();
        for (JsonObject message : messages(user, body.has("messageType") ? body.get("messageType").getAsInt() : 0)) {
            rows.add(entity(request, message));
        }
        return StubServer.page(rows, (int) StubServer.num(page, "index"), (int) StubServer.num(page, "limit"));
    }

    /**
     * 一条消息；读过即标为已读
     */
    private Reply get(Request request) {
        JsonObject user = server.user(request);
        if (user == null) {
            return Reply.fail(401, "请先登录");
        }
        JsonObject message = server.find("messages", "id", request.param("id"));
        if (message == null || !StubServer.str(user, "id").equals(StubServer.str(message, "userId"))) {
            return Reply.fail(404, "消息不存在");
        }
        message.addProperty("read", "1");
        return Reply.ok(entity(request, message));
    }

    /** 用户收到的某类消息，新的在前 */
    private List<JsonObject> messages(JsonObject user, int messageType) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : server.table("messages")) {
            JsonObject row = e.getAsJsonObject();
            if (StubServer.str(user, "id").equals(StubServer.str(row, "userId"))
                    && StubServer.num(row, "messageType") == messageType) {
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparingDouble((JsonObject row) -> StubServer.num(row, "createTime")).reversed());
        return rows;
    }

    /** MessageTypeEntity 读取的字段，图片换成下载地址 */
    private static JsonObject entity(Request request, JsonObject message) {
        JsonObject entity = message.deepCopy();
        entity.addProperty("image", StubServer.fileUrl(request, StubServer.str(message, "image")));
        JsonArray images = new JsonArray();
        if (message.has("imageList")) {
            for (JsonElement image : message.getAsJsonArray("imageList")) {
                images.add(StubServer.fileUrl(request, image.getAsString()));
            }
        }
        entity.add("imageList", images);
        entity.addProperty("timeStr", timeStr(message));
        return entity;
    }

    private static String timeStr(JsonObject message) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date((long) StubServer.num(message, "createTime")));
    }
}
