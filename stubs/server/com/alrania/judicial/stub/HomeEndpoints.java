/*
 * Each handler registered here reads and changes the in-memory data loaded as "home". Placing an
 * order adds an unpaid order (State 0), and cancelling sets State 4. Nothing in this file sets
 * State 1, so the paid branches match only orders whose State is already 1 in that data.
 */
package com.alrania.judicial.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;

/**
 * Part of the backend stand-in: the home tab (banners, the exam date, news), the news and
 * promotion pages, the course purchase pages and the orders each user places
 * (stubs/data/seed/home.json). The packages sold are the classes area's classPackages; a paid
 * order gives its buyer the package there. Paying is Alipay's, which cannot be reached here: an
 * order stays unpaid until its user cancels it.
 */
class HomeEndpoints {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** An unpaid order is overdue a day after it was placed. */
    static final int PAY_HOURS = 24;

    static void register(final StubServer server) throws IOException {
        server.load("home");
        // api/AppBanner: appId, DirectoryId (0 is every directory), Tag (the page the banners are for)
        server.rest("GET", "api/AppBanner", call -> {
            JsonArray info = new JsonArray();
            for (JsonElement each : server.data.getAsJsonArray("banners")) {
                JsonObject banner = each.getAsJsonObject();
                if (call.get("Tag") != null && !banner.get("Tag").getAsString().equals(call.get("Tag"))) continue;
                if (call.get("DirectoryId") != null && !"0".equals(call.get("DirectoryId")) && !banner.get("DirectoryId").getAsString().equals(call.get("DirectoryId"))) continue;
                JsonObject out = new JsonObject();
                for (String key : new String[]{"ActivityId", "NewSrc", "LinkType", "IsShare"}) out.add(key, banner.get(key));
                out.addProperty("NewImage", server.url() + "/" + banner.get("NewImage").getAsString());
                info.add(out);
            }
            JsonObject reply = StartEndpoints.ok();
            reply.add("Info", info);
            return StubServer.Reply.json(reply);
        });
        // the next exam date of ExamId and the days left to it
        server.method("Exam.GetExamTime", call -> {
            JsonArray dates = server.data.getAsJsonObject("examDates").getAsJsonArray(String.valueOf(call.get("ExamId")));
            LocalDate today = LocalDate.now();
            if (dates != null) {
                for (JsonElement each : dates) {
                    LocalDate date = LocalDate.parse(each.getAsString());
                    if (date.isBefore(today)) continue;
                    JsonObject exam = new JsonObject();
                    exam.addProperty("ExamTime", date + " 00:00:00");
                    exam.addProperty("ExamDays", ChronoUnit.DAYS.between(today, date));
                    JsonObject reply = AccountEndpoints.errCode("0", "");
                    reply.add("data", new JsonArray());
                    reply.getAsJsonArray("data").add(exam);
                    return StubServer.Reply.json(reply);
                }
            }
            JsonObject reply = AccountEndpoints.errCode("1", "暂无考试安排");
            reply.add("data", new JsonArray());
            return StubServer.Reply.json(reply);
        });
        // one page of a news column, newest first; TypeID 0 is every type
        server.method("News.GetNewsList", call -> {
            JsonArray column = new JsonArray();
            for (JsonElement each : server.data.getAsJsonArray("news")) {
                if (each.getAsJsonObject().get("ColumnId").getAsString().equals(call.get("ColumnId"))) column.add(each);
            }
            int index = Integer.parseInt(call.get("PageIndex"));
            int size = Integer.parseInt(call.get("PageSize"));
            JsonArray data = new JsonArray();
            for (int i = (index - 1) * size; i < Math.min(column.size(), index * size); i++) {
                JsonObject news = column.get(i).getAsJsonObject();
                JsonObject out = new JsonObject();
                out.add("NewsTitle", news.get("NewsTitle"));
                out.add("TypeName", news.get("TypeName"));
                out.add("OpenType", news.get("OpenType"));
                // OpenType 0: a path on the site; otherwise a full address
                String path = "/news/" + news.get("NewsId").getAsString() + ".html";
                out.addProperty("LinkUrl", news.get("OpenType").getAsInt() == 0 ? path : server.url() + path);
                data.add(out);
            }
            JsonObject reply = new JsonObject();
            reply.add("data", data);
            reply.addProperty("allCount", column.size());
            return StubServer.Reply.json(reply);
        });
        server.prefix("GET", "news/", call -> {
            String id = call.path.replaceAll("^news/|\\.html$", "");
            for (JsonElement each : server.data.getAsJsonArray("news")) {
                JsonObject news = each.getAsJsonObject();
                if (news.get("NewsId").getAsString().equals(id)) {
                    return page(text(news, "NewsTitle"), "<h1>" + text(news, "NewsTitle") + "</h1><p>"
                            + text(news, "TypeName") + " " + text(news, "Time") + "</p><p>" + text(news, "Content") + "</p>");
                }
            }
            return missing("资讯不存在");
        });
        // a promotion page: source, uid and ActivityId in the query; the buttons call the app's Active bridge
        server.prefix("GET", "active/", call -> {
            String name = call.path.substring("active/".length());
            for (JsonElement each : server.data.getAsJsonArray("promotions")) {
                JsonObject activity = each.getAsJsonObject();
                if (!activity.get("Page").getAsString().equals(name)) continue;
                JsonObject share = new JsonObject();
                share.addProperty("url", server.url() + "/active/" + name);
                share.addProperty("title", activity.get("Title").getAsString());
                share.addProperty("description", activity.get("ShareDesc").getAsString());
                JsonObject register = new JsonObject();
                register.addProperty("activityID", activity.get("ActivityId").getAsString());
                JsonObject user = AccountEndpoints.user(server, call);
                String body = "<h1>" + text(activity, "Title") + "</h1><p>" + text(activity, "Intro") + "</p>";
                if (user == null) {
                    body += button("登录领取", "Active.ToLogin()")
                            + button("注册领取", "Active.toRegister('" + register + "')");
                } else {
                    body += "<p>" + text(user, "NicName") + "，福利包将寄到您的收货地址</p>"
                            + button("填写收货地址领取", "Active.ToAddress()");
                }
                body += button("分享给好友", "Active.toShare(JSON.stringify(" + share + "))");
                return page(activity.get("Title").getAsString(), body);
            }
            return missing("活动不存在");
        });

        // the purchase page of a package (pid) for a user (uid, empty for a guest)
        server.rest("GET", "course/coursedetails.html", call -> {
            JsonObject pack = pack(server, call.get("pid"));
            if (pack == null) return missing("课程不存在");
            JsonObject user = AccountEndpoints.user(server, call);
            String body = "<h1>" + text(pack, "PackageName") + "</h1><p>¥" + text(pack, "Price") + "</p><p>" + text(pack, "Intro") + "</p>";
            if (user == null) {
                body += button("登录后购买", "Purchase.ToLogin()");
            } else if (owns(server, user, pack)) {
                body += "<p>您已购买该课程</p>" + button("去学习", "Purchase.ToLearn()") + button("我的订单", "Purchase.Topay()");
            } else {
                body += link("立即购买", "/course/buy.aspx?pid=" + text(pack, "PackageId") + "&uid=" + text(user, "UserTableId"))
                        + button("我的订单", "Purchase.Topay()");
            }
            return page(pack.get("PackageName").getAsString(), body);
        });
        // placing an order: an unpaid order of the package for the user, then its order page
        server.rest("GET", "course/buy.aspx", call -> {
            JsonObject pack = pack(server, call.get("pid"));
            JsonObject user = AccountEndpoints.user(server, call);
            if (pack == null) return missing("课程不存在");
            if (user == null) return page("提示", "<p>请先登录</p>" + button("去登录", "Purchase.ToLogin()"));
            JsonArray orders = server.data.getAsJsonArray("orders");
            JsonObject order = new JsonObject();
            LocalDateTime now = LocalDateTime.now();
            order.addProperty("OrderId", String.format("TG%s%04d", now.format(DateTimeFormatter.BASIC_ISO_DATE), orders.size() + 1));
            order.addProperty("UserTableId", user.get("UserTableId").getAsString());
            order.addProperty("PackageId", pack.get("PackageId").getAsString());
            order.addProperty("Time", now.format(TIME));
            order.addProperty("State", "0");
            order.addProperty("KuaiDiStatus", "0");
            order.addProperty("Express", "");
            orders.add(order);
            return orderPage(server, order);
        });
        // an order to pay (oid, uid)
        server.rest("GET", "tgmobile/package/Android_order.aspx", call -> {
            JsonObject order = order(server, call.get("oid"));
            JsonObject user = AccountEndpoints.user(server, call);
            if (order == null || user == null || !order.get("UserTableId").equals(user.get("UserTableId"))) return missing("订单不存在");
            return orderPage(server, order);
        });
        // the pay button: Alipay's cashier is not to be had here, so nothing is paid
        server.rest("GET", "pay/topay.aspx", call -> {
            JsonObject order = order(server, call.get("oid"));
            if (order == null) return missing("订单不存在");
            return page("支付宝支付", "<p>无法连接支付宝，订单 " + text(order, "OrderId") + " 未支付</p>"
                    + link("返回订单", "/tgmobile/package/Android_order.aspx?oid=" + text(order, "OrderId") + "&source=3&uid=" + text(order, "UserTableId")));
        });
        // the result of an order (paid or cancelled)
        server.rest("GET", "pay/order_info.aspx", call -> {
            JsonObject order = order(server, call.get("oid"));
            if (order == null) return missing("订单不存在");
            String state = order.get("State").getAsString();
            String body = summary(server, order);
            if (state.equals("1")) {
                body = "<h1>交易成功</h1>" + body + button("进入我的课程", "Purchase.Tosuccess()");
            } else if (state.equals("4")) {
                body = "<h1>交易已取消</h1>" + body;
            } else {
                body = "<h1>订单待支付</h1>" + body;
            }
            return page("订单详情", body);
        });
        // where the books of a paid order are
        server.rest("GET", "pages/myorderdes.html", call -> {
            JsonObject order = order(server, call.get("oid"));
            if (order == null || !order.get("KuaiDiStatus").getAsString().equals("1")) return missing("暂无物流信息");
            return page("物流信息", summary(server, order) + "<p>" + text(order, "Express") + "</p>");
        });
        server.rest("GET", "pay/a_error.htm", call -> page("支付失败", "<p>支付失败，请稍后重试</p>"));
        server.rest("GET", "pay/a_pendpay.htm", call -> page("待支付", "<p>订单尚未支付</p>"));

        // the user's orders, newest first; errCode 100 when the user is not known
        server.method("Android.Users.GetTGUserOrderList", call -> {
            JsonObject user = AccountEndpoints.user(server, call);
            if (user == null) return StubServer.Reply.json(AccountEndpoints.errCode("100", "登录已失效，请重新登录"));
            JsonArray list = new JsonArray();
            JsonArray orders = server.data.getAsJsonArray("orders");
            for (int i = orders.size() - 1; i >= 0; i--) {
                JsonObject order = orders.get(i).getAsJsonObject();
                if (!order.get("UserTableId").equals(user.get("UserTableId"))) continue;
                JsonObject row = new JsonObject();
                row.addProperty("OrderId", order.get("OrderId").getAsString());
                row.addProperty("ClassName", pack(server, order.get("PackageId").getAsString()).get("PackageName").getAsString());
                row.addProperty("Cash", pack(server, order.get("PackageId").getAsString()).get("Price").getAsString());
                row.add("Time", order.get("Time"));
                row.add("State", order.get("State"));
                row.add("KuaiDiStatus", order.get("KuaiDiStatus"));
                row.addProperty("IsExpire", overdue(order));
                list.add(row);
            }
            JsonObject reply = AccountEndpoints.errCode("0", "");
            reply.addProperty("Result", "true");
            reply.add("OrderList", list);
            return StubServer.Reply.json(reply);
        });
        // only an unpaid order of the calling user can be cancelled
        server.method("Android.Users.CancelOrder", call -> {
            JsonObject user = AccountEndpoints.user(server, call);
            if (user == null) return StubServer.Reply.json(AccountEndpoints.errCode("100", "登录已失效，请重新登录"));
            JsonObject order = order(server, call.get("OrderId"));
            JsonObject reply;
            if (order != null && order.get("UserTableId").equals(user.get("UserTableId")) && order.get("State").getAsString().equals("0")) {
                order.addProperty("State", "4");
                reply = AccountEndpoints.errCode("0", "");
                reply.addProperty("Result", "true");
            } else {
                reply = AccountEndpoints.errCode("1", "该订单不能取消");
                reply.addProperty("Result", "false");
            }
            return StubServer.Reply.json(reply);
        });
    }

    static JsonObject pack(StubServer server, String id) {
        return find(server, "classPackages", "PackageId", id);
    }

    static JsonObject order(StubServer server, String id) {
        return find(server, "orders", "OrderId", id);
    }

    static JsonObject find(StubServer server, String list, String key, String value) {
        for (JsonElement each : server.data.getAsJsonArray(list)) {
            if (each.getAsJsonObject().get(key).getAsString().equals(value)) return each.getAsJsonObject();
        }
        return null;
    }

    /** A user owns a package with a paid order of it. */
    static boolean owns(StubServer server, JsonObject user, JsonObject pack) {
        for (JsonElement each : server.data.getAsJsonArray("orders")) {
            JsonObject order = each.getAsJsonObject();
            if (order.get("UserTableId").equals(user.get("UserTableId")) && order.get("PackageId").equals(pack.get("PackageId"))
                    && order.get("State").getAsString().equals("1")) return true;
        }
        return false;
    }

    /** The ids of the packages the user has a paid order of, in the order of the packages. */
    static JsonArray bought(StubServer server, JsonObject user) {
        JsonArray ids = new JsonArray();
        for (JsonElement each : server.data.getAsJsonArray("classPackages")) {
            if (owns(server, user, each.getAsJsonObject())) ids.add(each.getAsJsonObject().get("PackageId"));
        }
        return ids;
    }

    static boolean overdue(JsonObject order) {
        return order.get("State").getAsString().equals("0")
                && LocalDateTime.parse(order.get("Time").getAsString(), TIME).plusHours(PAY_HOURS).isBefore(LocalDateTime.now());
    }

    static String summary(StubServer server, JsonObject order) {
        JsonObject pack = pack(server, order.get("PackageId").getAsString());
        return "<p>订单号：" + text(order, "OrderId") + "</p><p>" + text(pack, "PackageName") + "</p><p>金额：¥"
                + text(pack, "Price") + "</p><p>下单时间：" + text(order, "Time") + "</p>";
    }

    static StubServer.Reply orderPage(StubServer server, JsonObject order) {
        String state = order.get("State").getAsString();
        String body = summary(server, order);
        if (!state.equals("0")) {
            body += "<p>" + (state.equals("1") ? "订单已支付" : "订单已取消") + "</p>";
        } else if (overdue(order)) {
            body += "<p>订单已逾期未支付，请重新下单</p>";
        } else {
            body += link("支付宝支付", "/pay/topay.aspx?oid=" + text(order, "OrderId"));
        }
        return page("确认订单", body + button("我的订单", "Purchase.Topay()"));
    }

    static String text(JsonObject object, String key) {
        return escape(object.get(key).getAsString());
    }

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static String button(String label, String script) {
        return "<p><button onclick=\"" + escape(script) + "\">" + label + "</button></p>";
    }

    static String link(String label, String href) {
        return "<p><a href=\"" + escape(href) + "\">" + label + "</a></p>";
    }

    static StubServer.Reply page(String title, String body) {
        return StubServer.Reply.page("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>" + escape(title)
                + "</title></head><body>" + body + "</body></html>");
    }

    static StubServer.Reply missing(String message) {
        StubServer.Reply page = page(message, "<p>" + message + "</p>");
        return new StubServer.Reply(404, page.contentType, page.body);
    }
}
