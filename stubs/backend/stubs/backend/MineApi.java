/*
 * Part of the stand-in for the app's HTTP backend (see BackendServer): the mine tab and personal
 * pages, follows and block lists, wallet, member orders, bonus points, red envelope, union,
 * invitation and rankings, bidding for places, sign-in, early clock-in, daily and newbie tasks,
 * notices and the IM REST helpers, answered from the state the server keeps.
 */
package stubs.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

import stubs.backend.BackendServer.Fail;
import stubs.backend.BackendServer.Req;

import static stubs.backend.BackendServer.money;
import static stubs.backend.BackendServer.newestFirst;
import static stubs.backend.BackendServer.obj;
import static stubs.backend.BackendServer.page;
import static stubs.backend.TaskApi.dayStart;

class MineApi {
    private static final long DAY = 86_400_000L;
    private final BackendServer s;

    MineApi(BackendServer s) {
        this.s = s;
        // mine tab, personal pages, follows, block lists
        s.route("/user/userCenter", r -> {
            JSONObject u = r.user();
            String id = u.getString("id");
            return obj("account", money(u.getDoubleValue("account")), "cashAccount", money(u.getDoubleValue("cashAccount")),
                    "deposit", money(u.getDoubleValue("deposit")), "todayAccount", earned(u, dayStart()), "monthAccount", earned(u, monthStart()),
                    "totalAccount", money(u.getDoubleValue("totalAccount")), "taskAccount", money(u.getDoubleValue("totalAccount")),
                    "predictAccount", money(s.rows("recs", x -> x.getString("userId").equals(id) && x.getIntValue("status") == 2)
                            .stream().mapToDouble(x -> x.getDoubleValue("price")).sum()),
                    "creditLevel", u.getIntValue("creditLevel"),
                    "indexTopTaskCount", s.rows("tasks", t -> t.getString("userId").equals(id) && t.getIntValue("topStatus") == 1).size(),
                    "hallTaskCompetitionShow", s.db.getBooleanValue("hallTaskCompetitionShow"), "popCompetitionShow", s.db.getBooleanValue("popCompetitionShow"),
                    "invite", "{base}/h5/invite", "wallet", "{base}/h5/wallet",
                    "fansCount", s.rows("follows", f -> f.getString("friendId").equals(id)).size(),
                    "followsCount", s.rows("follows", f -> f.getString("userId").equals(id)).size(), "userInfo", s.account.userInfo(u));
        });
        s.route("/user/userIndex", this::personalPage);
        s.route("/user/fansFollow", r -> {
            JSONObject u = r.user(), f = s.user(r.str("friend_id", "friendId", "userId"));
            if (f == null) throw new Fail(0, "用户不存在");
            if (f == u) throw new Fail(0, "不能关注自己");
            s.table("follows").removeIf(o -> ((JSONObject) o).getString("userId").equals(u.getString("id")) && ((JSONObject) o).getString("friendId").equals(f.getString("id")));
            if (!r.str("type").equals("2")) s.insert("follows", obj("userId", u.getString("id"), "friendId", f.getString("id")));
            return obj("fansCount", String.valueOf(s.rows("follows", o -> o.getString("friendId").equals(f.getString("id"))).size()));
        });
        s.route("/user/getMyFansFollow", r -> {
            String me = r.user().getString("id");
            boolean mine = r.str("type").equals("1");
            List<JSONObject> l = newestFirst(s.rows("follows", f -> (mine ? f.getString("userId") : f.getString("friendId")).equals(me))).stream().map(f -> {
                JSONObject o = s.user(mine ? f.get("friendId") : f.get("userId"));
                return obj("id", o.get("id"), "userId", o.get("id"), "friend_id", o.get("id"), "headImgUrl", s.account.headUrl(o),
                        "nickName", o.get("nickName"), "follow", follows(s, me, o.getString("id")), "createDate", f.get("createDate"),
                        "type", mine ? "1" : "2");
            }).collect(Collectors.toList());
            JSONObject d = page(l, r);
            d.put("myFansCount", s.rows("follows", f -> f.getString("friendId").equals(me)).size());
            d.put("myFollowsCount", s.rows("follows", f -> f.getString("userId").equals(me)).size());
            return d;
        });
        s.route("/userBlackList/addBlack", r -> {
            JSONObject u = r.user(), b = s.user(r.str("blackUserId"));
            if (b == null || b == u) throw new Fail(0, "用户不存在");
            if (blacked(u, b.getString("id")).isEmpty()) s.insert("blacklist", obj("userId", u.getString("id"), "blackUserId", b.getString("id")));
            return null;
        });
        s.route("/userBlackList/delBlack", r -> {
            s.table("blacklist").removeAll(blacked(r.user(), r.str("blackUserId")));
            return null;
        });
        s.route("/userBlackList/checkBlack", r -> {
            JSONObject u = r.user(), b = s.user(r.str("blackUserId"));
            if (b == null) throw new Fail(0, "用户不存在");
            if (!blacked(u, b.getString("id")).isEmpty()) throw new Fail(0, "你已将对方拉黑");
            if (!blacked(b, u.getString("id")).isEmpty()) throw new Fail(0, "对方已将你拉黑");
            return null;
        });
        s.route("/userBlackList/getBlackList", r -> page(newestFirst(blacked(r.user(), r.str("blackUserId"))).stream().map(b -> {
            JSONObject o = s.user(b.get("blackUserId"));
            return obj("blackUserId", o.get("id"), "userId", o.get("id"), "headImg", s.account.headUrl(o), "nickName", o.get("nickName"), "createDate", b.get("createDate"));
        }).collect(Collectors.toList()), r));
        // wallet, member, bonus, red envelope, union
        s.route("/user/getUserSingleAccountInfo", r -> obj("account", money(r.user().getDoubleValue(r.str("accountType").equals("1") ? "cashAccount" : "account")),
                "accountType", r.str("accountType")));
        s.route("/user/getBillList", r -> {
            String id = r.user().getString("id"), type = r.str("accountType", "type");
            String bal = type.equals("1") ? "cashAccount" : type.equals("2") ? "account" : type.equals("3") ? "deposit" : "", kind = r.str("orderType");
            return page(newestFirst(s.rows("ledger", l -> l.getString("userId").equals(id) && (bal.isEmpty() || l.getString("balance").equals(bal))
                    && (kind.isEmpty() || l.getString("orderType").equals(kind)))), r);
        });
        s.route("/user/memberCenter", r -> {
            JSONObject u = r.user(), info = s.account.userInfo(u);
            return obj("role", info.get("role"), "memberExpireDate", info.get("memberExpireDate"), "isVip", info.getIntValue("role") > 1,
                    "nickName", u.get("nickName"), "headImgUrl", info.get("headImgUrl"), "prices", s.db.get("memberPrices"), "rights", s.db.get("memberRights"));
        });
        s.route("/order/memberOrder", r -> {
            JSONObject u = r.user();
            JSONObject price = s.rows("memberPrices", p -> p.getString("memberType").equals(r.str("memberType"))).stream().findFirst()
                    .orElseThrow(() -> new Fail(0, "请选择会员套餐"));
            JSONObject o = s.insert("orders", obj("userId", u.get("id"), "memberType", r.str("memberType"), "payType", r.str("orderTarget"),
                    "price", price.get("monthRealPrice"), "status", 0));
            o.put("orderId", "M" + o.getLongValue("createDate") + o.getString("id"));
            return obj("orderId", o.getString("orderId"));
        });
        s.route("/pay/prePay", r -> {
            JSONObject u = r.user(), o = s.row("orders", "orderId", r.str("orderId"));
            if (o == null || !o.getString("userId").equals(u.getString("id"))) throw new Fail(0, "订单不存在");
            if (o.getIntValue("status") != 0) throw new Fail(0, "订单已支付");
            String nonce = Long.toHexString(s.random.nextLong());
            // The order string built here has no sign or sign_type field, unlike the order string
            // Alipay's app payment takes, which the merchant server signs over all of its
            // parameters.
            if (o.getString("payType").equals("2")) {
                return obj("orderInfo", "app_id=YOUR_ALIPAY_APP_ID&biz_content={\"out_trade_no\":\"" + o.getString("orderId")
                        + "\",\"total_amount\":\"" + o.get("price") + "\"}&method=alipay.trade.app.pay&nonce=" + nonce, "orderId", o.get("orderId"));
            }
            // The sign here is only the hex hash code of the order id followed by the nonce,
            // unlike WeChat Pay's app payment parameters, whose sign is computed over appid,
            // partnerid, prepayid, package, noncestr and timestamp with the merchant's key.
            return obj("appid", "YOUR_WECHAT_APP_ID", "partnerid", "1900000000", "prepayid", "wx" + o.getString("orderId"), "package", "Sign=WXPay", "mPackage", "Sign=WXPay",
                    "noncestr", nonce, "timestamp", String.valueOf(s.now() / 1000), "sign", Integer.toHexString((o.getString("orderId") + nonce).hashCode()));
        });
        s.route("/bonus/index", r -> {
            JSONObject u = r.user();
            return obj("points", u.getIntValue("points"), "bonusAccount", claimable(u), "totalAccount", pool(),
                    "bonusPerPoint", s.db.get("bonusPerPoint"), "rule", s.db.getJSONObject("docs").get("bonus"));
        });
        s.route("/bonus/bonusAll", r -> obj("totalAccount", String.valueOf(pool())));
        s.route("/bonus/getBonus", r -> {
            JSONObject u = r.user();
            java.math.BigDecimal m = claimable(u);
            if (m.doubleValue() < 0.01) throw new Fail(0, "暂无可领取的分红");
            u.put("points", 0);
            s.credit(u, "cashAccount", m.doubleValue(), "积分分红", 7);
            return obj("bonusAccount", m);
        });
        s.route("/bonus/pointsList", r -> {
            String id = r.user().getString("id");
            return page(newestFirst(s.rows("points", p -> p.getString("userId").equals(id))), r);
        });
        s.route("/user/isGetUserRed", r -> obj("get", r.user().getBooleanValue("redTaken")));
        s.route("/user/getUserRed", r -> {
            JSONObject u = r.user();
            if (u.getBooleanValue("redTaken")) throw new Fail(0, "您已领取过红包");
            u.put("redTaken", true);
            double m = s.db.getDoubleValue("redEnvelope");
            s.credit(u, "cashAccount", m, "新人红包", 8);
            return obj("money", money(m));
        });
        s.route("/user/unionIndex", r -> {
            JSONObject u = r.user();
            List<JSONObject> first = apprentices(u.getString("id"));
            return obj("perc", u.getIntValue("unionPerc"), "friendCount", first.size(), "totalAccount", money(first.stream().mapToDouble(a -> a.getDoubleValue("taskAccount")).sum()),
                    "inviteCode", u.get("inviteCode"));
        });
        s.route("/user/setUnionPerc", r -> {
            int p = r.num("perc", -1);
            if (p < 0 || p > 100) throw new Fail(0, "比例须在0到100之间");
            r.user().put("unionPerc", p);
            return null;
        });
        // invitation and rankings
        s.route("/userFriend/inviteIndex", r -> invite(r.user()));
        s.route("/userFriend/apprenticeList", r -> {
            JSONObject u = r.user();
            return page(newestFirst(r.str("type").equals("2") ? second(u.getString("id")) : apprentices(u.getString("id"))).stream()
                    .map(this::friend).collect(Collectors.toList()), r);
        });
        s.route("/userFriend/toApprentice", r -> {
            JSONObject u = r.user(), m = s.row("users", "inviteCode", r.str("inviteCode").toUpperCase());
            if (m == null) throw new Fail(0, "邀请码不存在");
            if (m == u) throw new Fail(0, "不能填写自己的邀请码");
            if (u.get("masterId") != null) throw new Fail(0, "您已有师傅");
            if (u.getString("id").equals(m.getString("masterId"))) throw new Fail(0, "不能拜自己的徒弟为师");
            u.put("masterId", m.getString("id"));
            u.put("apprenticeDate", s.now());
            return null;
        });
        s.route("/userFriend/myMaster", r -> {
            JSONObject u = r.user(), m = s.user(u.get("masterId"));
            return obj("hasMaster", m != null, "inviteCode", u.get("inviteCode"), "master", m == null ? null
                    : obj("userId", m.get("id"), "nickName", m.get("nickName"), "headImgUrl", s.account.headUrl(m), "inviteCode", m.get("inviteCode"),
                    "createDate", u.get("apprenticeDate")));
        });
        s.route("/userFriend/apprenticeWeekSort", r -> ranking(r, true));
        s.route("/task/recWeekSort", r -> ranking(r, false));
        for (String board : new String[]{"taskCompetition", "hallTaskCompetition", "taskPopCompetition"}) bidding(board);
        // sign-in, early clock-in, daily and newbie tasks
        s.route("/user/getUserSigned", r -> signData(r.user()));
        s.route("/user/userSigned", r -> {
            JSONObject u = r.user();
            int today = signCycle(u), idx = r.bool("isBuSign") ? r.num("signIndex", 0) : today;
            JSONArray signed = u.getJSONArray("signed");
            String msg;
            int code = -1;
            if (idx < 1 || idx > today) msg = "不能签到该日";
            else if (signed.contains(idx)) msg = idx == today ? "今日已签到" : "该日已签到";
            else {
                signed.add(idx);
                int pts = s.db.getIntValue("signPoints");
                u.put("points", u.getIntValue("points") + pts);
                s.insert("points", obj("userId", u.get("id"), "count", pts, "orderTypeName", idx == today ? "签到" : "补签"));
                code = 1;
                msg = "签到成功，积分+" + pts;
            }
            JSONObject d = signData(u);
            d.put("signResu", obj("signCode", code, "msg", msg));
            return d;
        });
        s.route("/user/getGift", r -> {
            JSONObject u = r.user();
            int today = signCycle(u);
            JSONObject gifts = s.db.getJSONObject("signGifts");
            JSONArray signed = u.getJSONArray("signed"), taken = u.getJSONArray("giftsTaken");
            // the app says only whether the box is today's: another box is the first other gift day not yet taken
            int idx = r.bool("isCurrentDay") ? today : gifts.keySet().stream().map(Integer::parseInt).filter(d -> d != today && !taken.contains(d)).sorted().findFirst().orElse(7);
            if (!gifts.containsKey(String.valueOf(idx))) throw new Fail(0, "该日没有礼包");
            for (int i = 1; i <= idx; i++) if (!signed.contains(i)) throw new Fail(0, "连续签到" + idx + "天才能领取");
            if (taken.contains(idx)) throw new Fail(0, "礼包已领取");
            taken.add(idx);
            double m = gifts.getDoubleValue(String.valueOf(idx));
            s.credit(u, "cashAccount", m, "签到礼包", 9);
            return obj("money", money(m));
        });
        s.route("/earlyLock/getClockConfig", r -> s.db.get("clock"));
        s.route("/earlyLock/index", r -> {
            JSONObject u = r.user();
            settleClocks();
            long today = dayStart();
            JSONObject mine = clockEntry(u, today), next = clockEntry(u, today + DAY);
            List<JSONObject> todays = s.rows("clocks", c -> c.getLongValue("day") == today), tomorrow = s.rows("clocks", c -> c.getLongValue("day") == today + DAY);
            List<JSONObject> yesterday = s.rows("clockDays", d -> d.getLongValue("day") == today - DAY);
            return obj("joinedToday", mine != null, "clockedToday", mine != null && mine.getBooleanValue("clocked"), "joinedTomorrow", next != null,
                    "canClock", mine != null && !mine.getBooleanValue("clocked") && inWindow(), "money", money(stakes(tomorrow)),
                    "totalCount", tomorrow.size(), "todayMoney", money(stakes(todays)), "todayCount", todays.size(),
                    "stake", ((JSONObject) s.db.get("clock")).get("stake"), "yesterday", yesterday);
        });
        s.route("/earlyLock/signClock", r -> {
            JSONObject u = r.user();
            settleClocks();
            long today = dayStart();
            JSONObject mine = clockEntry(u, today);
            if (mine != null && !mine.getBooleanValue("clocked") && inWindow()) {
                mine.put("clocked", true);
                mine.put("clockDate", s.now());
                return null;
            }
            if (clockEntry(u, today + DAY) != null) throw new Fail(0, "已报名明日早起打卡，请明天在打卡时间内打卡");
            double stake = ((JSONObject) s.db.get("clock")).getDoubleValue("stake");
            s.credit(u, "cashAccount", -stake, "早起打卡报名", 10);
            s.insert("clocks", obj("userId", u.get("id"), "day", today + DAY, "stake", stake, "clocked", false, "settled", false));
            return null;
        });
        s.route("/earlyLock/getMyHis", r -> {
            JSONObject u = r.user();
            settleClocks();
            return page(newestFirst(s.rows("clocks", c -> c.getString("userId").equals(u.getString("id")))).stream().map(c -> obj("createDate", c.get("day"),
                    "status", c.getBooleanValue("settled") ? (c.getBooleanValue("clocked") ? 1 : -1) : 0,
                    "statusMsg", c.getBooleanValue("settled") ? (c.getBooleanValue("clocked") ? "打卡成功" : "未打卡") : "待打卡",
                    "msg", c.getBooleanValue("settled") ? "获得" + money(c.getDoubleValue("reward")) + "元" : "报名" + money(c.getDoubleValue("stake")) + "元"))
                    .collect(Collectors.toList()), r);
        });
        s.route("/task/getTodayFinishTaskCount", r -> {
            JSONObject u = r.user();
            return obj("count", doneToday(u).size(), "finishCount", doneToday(u).size());
        });
        s.route("/user/everyDayIndex", r -> everyDay(r.user()));
        s.route("/user/getEveryDayAward", r -> {
            JSONObject u = r.user();
            JSONObject step = everyDay(u).getJSONArray("steps").stream().map(x -> (JSONObject) x)
                    .filter(x -> x.getString("step").equals(r.str("step"))).findFirst().orElseThrow(() -> new Fail(0, "奖励不存在"));
            if (step.getIntValue("status") != 1) throw new Fail(0, step.getIntValue("status") == 2 ? "奖励已领取" : "尚未完成");
            s.insert("dailyAwards", obj("userId", u.get("id"), "day", dayStart(), "step", r.str("step")));
            s.credit(u, "cashAccount", step.getDoubleValue("award"), "每日任务奖励", 11);
            return null;
        });
        s.route("/user/newUserTask", r -> {
            JSONObject u = r.user();
            JSONObject step = s.rows("newbieSteps", x -> x.getString("step").equals(r.str("steps"))).stream().findFirst()
                    .orElseThrow(() -> new Fail(0, "任务不存在"));
            JSONArray done = u.getJSONArray("newbieDone");
            if (done == null) u.put("newbieDone", done = new JSONArray());
            if (done.contains(step.getString("step"))) throw new Fail(0, "奖励已领取");
            String id = u.getString("id");
            boolean ok;
            switch (step.getString("need")) {
                case "realName": ok = u.getBooleanValue("realName"); break;
                case "sign": ok = !s.rows("points", x -> x.getString("userId").equals(id) && x.getString("orderTypeName").contains("签")).isEmpty(); break;
                default: ok = !s.rows("recs", x -> x.getString("userId").equals(id) && x.getIntValue("status") == 6).isEmpty();
            }
            if (!ok) throw new Fail(0, "请先" + step.getString("title"));
            done.add(step.getString("step"));
            s.credit(u, "cashAccount", step.getDoubleValue("award"), "新手任务奖励", 12);
            return null;
        });
        // notices
        s.route("/index/getSysNotice", r -> page(s.table("sysNotices").stream().map(o -> (JSONObject) o)
                .sorted(Comparator.comparingLong(o -> -o.getLongValue("id"))).collect(Collectors.toList()), r));
        s.route("/userNotice/hasNewNotice", r -> {
            JSONObject u = r.userOrNull();
            return obj("notReadCount", u == null ? 0 : notices(u).stream().filter(n -> !n.getBooleanValue("read")).count());
        });
        s.route("/userNotice/getNotices", r -> page(notices(r.user()), r));
        s.route("/userNotice/readNotice", r -> {
            notices(r.user()).forEach(n -> n.put("read", true));
            return null;
        });
        new ImApi();
    }

    static boolean follows(BackendServer s, String userId, String friendId) {
        return !s.rows("follows", f -> f.getString("userId").equals(userId) && f.getString("friendId").equals(friendId)).isEmpty();
    }

    static String goodPercent(List<JSONObject> evs) {
        return evs.isEmpty() ? "100%" : (evs.stream().filter(e -> e.getIntValue("grade") >= 4).count() * 100 / evs.size()) + "%";
    }

    private List<JSONObject> blacked(JSONObject u, String blackUserId) {
        return s.rows("blacklist", b -> b.getString("userId").equals(u.getString("id")) && (blackUserId.isEmpty() || b.getString("blackUserId").equals(blackUserId)));
    }

    private java.math.BigDecimal earned(JSONObject u, long since) {
        return money(s.rows("ledger", l -> l.getString("userId").equals(u.getString("id")) && l.getString("balance").equals("cashAccount")
                && l.getIntValue("orderType") <= 2 && l.getIntValue("addOrSub") == 1 && l.getLongValue("createDate") >= since)
                .stream().mapToDouble(l -> l.getDoubleValue("account")).sum());
    }

    private static long monthStart() {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(dayStart());
        c.set(Calendar.DAY_OF_MONTH, 1);
        return c.getTimeInMillis();
    }

    private Object personalPage(Req r) {
        JSONObject me = r.userOrNull();
        JSONObject u = r.str("userId").isEmpty() && me != null ? me : s.user(r.str("userId"));
        if (u == null) throw new Fail(0, "用户不存在");
        String id = u.getString("id");
        boolean own = me != null && me.getString("id").equals(id);
        List<JSONObject> evs = s.rows("evaluations", e -> id.equals(s.row("tasks", "id", e.get("taskId")).getString("userId")));
        JSONObject info = s.account.userInfo(u);
        JSONObject d = page(newestFirst(s.rows("tasks", t -> t.getString("userId").equals(id) && t.getIntValue("employType") == 0
                && (own ? t.getIntValue("status") != 7 : TaskApi.isListed(t)))).stream().map(s.task::card).collect(Collectors.toList()), r);
        d.putAll(obj("ID", id, "userId", id, "nickName", u.get("nickName"), "headImg", info.get("headImgUrl"), "headImgUrl", info.get("headImgUrl"),
                "fansCount", String.valueOf(s.rows("follows", f -> f.getString("friendId").equals(id)).size()), "role", info.get("role"),
                "creditLevel", u.getIntValue("creditLevel"), "score", u.getString("creditScore"),
                "goodEvCount", String.valueOf(evs.stream().filter(e -> e.getIntValue("grade") >= 4).count()), "goodEvPercen", goodPercent(evs),
                "publishCount", String.valueOf(s.rows("tasks", t -> t.getString("userId").equals(id) && t.getIntValue("status") != 7).size()),
                "recCount", String.valueOf(s.rows("recs", x -> x.getString("userId").equals(id)).size()),
                "finishTaskCount", String.valueOf(s.rows("recs", x -> x.getString("userId").equals(id) && x.getIntValue("status") == 6).size()),
                "hasFollowHim", me != null && follows(s, me.getString("id"), id), "hasBlack", me != null && !blacked(me, id).isEmpty(),
                "realName", u.getBooleanValue("realName"), "status", u.getIntValue("status") == 1 ? 0 : 1)); // the page reads 1 as a valid account
        return d;
    }

    private java.math.BigDecimal claimable(JSONObject u) {
        return money(u.getIntValue("points") * s.db.getDoubleValue("bonusPerPoint"));
    }

    private java.math.BigDecimal pool() {
        return money(s.table("users").stream().mapToDouble(u -> ((JSONObject) u).getIntValue("points") * s.db.getDoubleValue("bonusPerPoint")).sum());
    }

    // ---------------------------------------------------------------- invitation and rankings

    private List<JSONObject> apprentices(String id) {
        return s.rows("users", u -> id.equals(u.getString("masterId")));
    }

    private List<JSONObject> second(String id) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject a : apprentices(id)) l.addAll(apprentices(a.getString("id")));
        return l;
    }

    private JSONObject friend(JSONObject a) {
        return obj("userId", a.get("id"), "nickName", a.get("nickName"), "headImgUrl", s.account.headUrl(a), "createDate", a.get("apprenticeDate"),
                "taskAccount", money(a.getDoubleValue("taskAccount")), "status", s.rows("recs", x -> x.getString("userId").equals(a.getString("id"))
                        && x.getIntValue("status") == 6).isEmpty() ? 0 : 1);
    }

    private Object invite(JSONObject u) {
        String id = u.getString("id");
        List<JSONObject> first = apprentices(id), second = second(id);
        List<JSONObject> orders = newestFirst(s.rows("ledger", l -> l.getString("userId").equals(id) && l.getIntValue("orderType") == 2));
        JSONObject friends = obj("itemType", 0, "todayAccount", earnedBy(orders, dayStart()), "totalAccount", earnedBy(orders, 0),
                "todayNewFriendCount", String.valueOf(first.stream().filter(a -> a.getLongValue("apprenticeDate") >= dayStart()).count()),
                "totalFriendCount", String.valueOf(first.size() + second.size()),
                "firstFriendList", first.stream().map(this::friend).collect(Collectors.toList()),
                "secondFriendList", second.stream().map(this::friend).collect(Collectors.toList()));
        JSONObject d = (JSONObject) friends.clone();
        d.putAll(obj("inviteCode", u.get("inviteCode"), "inviteUrl", "{base}/h5/invite?inviteCode=" + u.getString("inviteCode"), "orderList", orders,
                "list", List.of(friends, obj("itemType", 1, "orderList", orders)), "rules", s.db.get("inviteRules")));
        return d;
    }

    private static String earnedBy(List<JSONObject> orders, long since) {
        return money(orders.stream().filter(o -> o.getLongValue("createDate") >= since).mapToDouble(o -> o.getDoubleValue("account")).sum()).toPlainString();
    }

    /** Ranking of a period, the current or a chosen earlier one: apprentices taken by the day (periods 今天, 昨天, ...) or tasks finished by the week. */
    private Object ranking(Req r, boolean apprentice) {
        long span = apprentice ? DAY : 7 * DAY;
        long period0 = apprentice ? dayStart() : dayStart() - ((Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7) * DAY;
        int back = r.str("timesId").isEmpty() ? (r.str("type").equals("2") ? 1 : 0) : (int) (period0 / span - Long.parseLong(r.str("timesId")));
        long from = period0 - back * span, to = from + span;
        JSONArray rewards = s.db.getJSONArray("rankRewards");
        Map<String, double[]> score = new TreeMap<>();
        if (apprentice) {
            for (JSONObject a : s.rows("users", u -> u.get("masterId") != null && u.getLongValue("apprenticeDate") >= from && u.getLongValue("apprenticeDate") < to)) {
                double[] v = score.computeIfAbsent(a.getString("masterId"), k -> new double[2]);
                v[0]++;
                v[1] += a.getDoubleValue("taskAccount");
            }
        } else {
            for (JSONObject x : s.rows("recs", x -> x.getIntValue("status") == 6 && x.getLongValue("examineDate") >= from && x.getLongValue("examineDate") < to)) {
                double[] v = score.computeIfAbsent(x.getString("userId"), k -> new double[2]);
                v[0]++;
                v[1] += x.getDoubleValue("price");
            }
        }
        List<Map.Entry<String, double[]>> order = score.entrySet().stream().sorted((a, b) -> Double.compare(b.getValue()[0], a.getValue()[0])).collect(Collectors.toList());
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < order.size(); i++) {
            JSONObject u = s.user(order.get(i).getKey());
            list.add(obj("rank", i + 1, "userId", u.get("id"), "headImgUrl", s.account.headUrl(u), "nickName", u.get("nickName"),
                    "reward", i < rewards.size() ? rewards.get(i) : 0, "recFriendNum", (int) order.get(i).getValue()[0],
                    "recFriendAccount", money(order.get(i).getValue()[1]), "type", back == 0 ? 1 : 2, "typeStatus", back == 0 ? 0 : 1,
                    "status", back == 0 ? 0 : i < rewards.size() ? 1 : -1));
        }
        List<JSONObject> periods = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            // num: the period's number, which the app sends back as timesId; status "0" running, "1" paid out
            String num = String.valueOf(period0 / span - i);
            periods.add(obj("timesId", num, "num", num, "status", i == 0 ? "0" : "1", "choice", i == back));
        }
        return obj("ufts", periods, "list", list, "startDate", from, "endDate", to, "rule", s.db.getJSONObject("docs").get("ranking"));
    }

    /** One bidding board: the highest bid of a day wins its place for the next day. */
    private void bidding(String board) {
        s.route("/" + board + "/index", r -> {
            JSONObject u = r.user();
            List<JSONObject> bids = bids(board, dayStart());
            JSONObject mine = bids.stream().filter(b -> b.getString("userId").equals(u.getString("id"))).findFirst().orElse(null);
            return obj("list", bids.stream().map(this::bidRow).collect(Collectors.toList()), "myBid", mine == null ? null : bidRow(mine),
                    "maxAccount", bids.isEmpty() ? 0 : bids.get(0).get("account"), "minAccount", s.db.get("minBid"), "date", dayStart());
        });
        s.route("/" + board + "/yearsCompetitions", r -> {
            Map<Long, JSONObject> best = new TreeMap<>(Comparator.reverseOrder());
            for (JSONObject b : s.rows("bids", b -> b.getString("board").equals(board))) {
                best.merge(b.getLongValue("day"), b, (a, c) -> a.getDoubleValue("account") >= c.getDoubleValue("account") ? a : c);
            }
            return obj("list", best.values().stream().map(this::bidRow).collect(Collectors.toList()));
        });
        s.route("/" + board + "/doingCompetition", r -> {
            JSONObject u = r.user(), t = s.task.task(r.str("taskId"));
            if (!t.getString("userId").equals(u.getString("id")) || !TaskApi.isListed(t)) throw new Fail(0, "请选择自己上架中的任务");
            double account = r.dbl("account");
            if (account < s.db.getDoubleValue("minBid")) throw new Fail(0, "出价不能低于" + s.db.get("minBid") + "元");
            JSONObject old = bids(board, dayStart()).stream().filter(b -> b.getString("userId").equals(u.getString("id"))).findFirst().orElse(null);
            if (old != null && account <= old.getDoubleValue("account")) throw new Fail(0, "出价需高于您当前的出价");
            s.credit(u, "account", -(account - (old == null ? 0 : old.getDoubleValue("account"))), "竞价", 6);
            if (old == null) old = s.insert("bids", obj("board", board, "day", dayStart(), "userId", u.getString("id")));
            old.put("account", money(account));
            old.put("taskId", t.getString("id"));
            old.put("comTime", s.now());
            return null;
        });
        s.route("/" + board + "/changeTask", r -> {
            JSONObject u = r.user(), b = s.row("bids", "id", r.str("id")), t = s.task.task(r.str("taskId"));
            if (b == null || !b.getString("userId").equals(u.getString("id"))) throw new Fail(0, "竞价记录不存在");
            if (!t.getString("userId").equals(u.getString("id"))) throw new Fail(0, "请选择自己的任务");
            b.put("taskId", t.getString("id"));
            return null;
        });
    }

    private List<JSONObject> bids(String board, long day) {
        return s.rows("bids", b -> b.getString("board").equals(board) && b.getLongValue("day") == day).stream()
                .sorted(Comparator.comparingDouble(b -> -b.getDoubleValue("account"))).collect(Collectors.toList());
    }

    private JSONObject bidRow(JSONObject b) {
        JSONObject u = s.user(b.get("userId")), t = s.row("tasks", "id", b.get("taskId"));
        return obj("id", b.get("id"), "userId", u.get("id"), "taskId", t.get("id"), "account", b.get("account"), "comTime", b.get("comTime"),
                "day", b.get("day"), "headImg", s.account.headUrl(u), "projectName", t.get("projectName"), "taskTitle", t.get("title"),
                "typeName", s.task.type(t).get("title"));
    }

    // ---------------------------------------------------------------- sign-in, clock-in, daily tasks

    /** Today's index (1..7) in the user's sign-in week; a week that is over (or broken) starts again. */
    private int signCycle(JSONObject u) {
        long start = u.getLongValue("signStart");
        if (start == 0 || dayStart() - start >= 7 * DAY) {
            u.put("signStart", dayStart());
            u.put("signed", new JSONArray());
            u.put("giftsTaken", new JSONArray());
            start = dayStart();
        }
        return (int) ((dayStart() - start) / DAY) + 1;
    }

    private JSONObject signData(JSONObject u) {
        int today = signCycle(u);
        JSONArray signed = u.getJSONArray("signed");
        JSONObject gifts = s.db.getJSONObject("signGifts");
        List<JSONObject> days = new ArrayList<>();
        for (int i = 1; i <= 7; i++) {
            days.add(obj("index", i, "currentDay", i == today, "hasSigned", signed.contains(i), "needSigned", i >= today && !signed.contains(i),
                    "hasGift", gifts.containsKey(String.valueOf(i)), "giftTaken", u.getJSONArray("giftsTaken").contains(i)));
        }
        return obj("signIndex", today, "signDays", signed.size(), "todaySigned", signed.contains(today), "points", u.getIntValue("points"),
                "indexes", days, "rule", s.db.getJSONObject("docs").get("sign"));
    }

    private JSONObject clockEntry(JSONObject u, long day) {
        return s.rows("clocks", c -> c.getString("userId").equals(u.getString("id")) && c.getLongValue("day") == day).stream().findFirst().orElse(null);
    }

    private boolean inWindow() {
        JSONObject c = (JSONObject) s.db.get("clock");
        long m = (s.now() - dayStart()) / 60_000;
        return m >= minutes(c.getString("startTime")) && m <= minutes(c.getString("endTime"));
    }

    private static long minutes(String hhmm) {
        String[] p = hhmm.split(":");
        return Long.parseLong(p[0]) * 60 + Long.parseLong(p[1]);
    }

    private static double stakes(List<JSONObject> l) {
        return l.stream().mapToDouble(c -> c.getDoubleValue("stake")).sum();
    }

    /** Days whose clock-in window is over: who clocked in shares all stakes of the day. */
    private void settleClocks() {
        JSONObject c = (JSONObject) s.db.get("clock");
        long closed = dayStart() + minutes(c.getString("endTime")) * 60_000 < s.now() ? dayStart() : dayStart() - DAY;
        for (JSONObject e : s.rows("clocks", x -> !x.getBooleanValue("settled") && x.getLongValue("day") <= closed)) {
            long day = e.getLongValue("day");
            List<JSONObject> all = s.rows("clocks", x -> x.getLongValue("day") == day);
            List<JSONObject> won = all.stream().filter(x -> x.getBooleanValue("clocked")).collect(Collectors.toList());
            for (JSONObject x : all) {
                double reward = x.getBooleanValue("clocked") ? stakes(all) * x.getDoubleValue("stake") / stakes(won) : 0;
                x.put("settled", true);
                x.put("reward", money(reward));
                if (reward > 0) s.credit(s.user(x.get("userId")), "cashAccount", reward, "早起打卡奖励", 10);
            }
            s.insert("clockDays", obj("day", day, "money", money(stakes(all)), "putMoney", money(stakes(all)), "totalCount", all.size(),
                    "winCount", won.size(), "getMoney", money(won.isEmpty() ? 0 : stakes(all))));
        }
    }

    private List<JSONObject> doneToday(JSONObject u) {
        return s.rows("recs", x -> x.getString("userId").equals(u.getString("id")) && x.getIntValue("status") == 6 && x.getLongValue("examineDate") >= dayStart());
    }

    private JSONObject everyDay(JSONObject u) {
        List<JSONObject> done = doneToday(u);
        double amount = done.stream().mapToDouble(x -> x.getDoubleValue("price")).sum();
        List<JSONObject> steps = new ArrayList<>();
        for (Object o : s.table("dailySteps")) {
            JSONObject st = (JSONObject) o;
            boolean reached = done.size() >= st.getIntValue("needFinishTaskCount") && amount >= st.getDoubleValue("needFinishTaskAccount");
            boolean taken = !s.rows("dailyAwards", a -> a.getString("userId").equals(u.getString("id")) && a.getLongValue("day") == dayStart()
                    && a.getString("step").equals(st.getString("step"))).isEmpty();
            JSONObject row = (JSONObject) st.clone();
            row.putAll(obj("finishCount", done.size(), "finishAccount", money(amount), "status", taken ? 2 : reached ? 1 : 0));
            steps.add(row);
        }
        return obj("finishCount", done.size(), "finishAccount", money(amount), "steps", steps);
    }

    private List<JSONObject> notices(JSONObject u) {
        return newestFirst(s.rows("notices", n -> n.getString("userId").equals(u.getString("id"))));
    }

    // ---------------------------------------------------------------- IM REST helpers

    /**
     * Appeal, complaint and customer-service tickets, each with its IM group (imGroupId): type is the
     * request's (2 appeal, 3 complaint), groupBusinessType the IM's (1 appeal, 2 complaint); userId is
     * the worker the request names (else the caller), filedBy the caller, who alone may revoke it.
     */
    private class ImApi {
        ImApi() {
            s.route("/im/createImMsg", r -> {
                JSONObject u = r.user();
                String type = r.str("type"), recId = r.str("recId"), taskId = r.str("taskId");
                JSONObject k = open(type, recId, taskId);
                if (k != null) return k;
                String cs = r.str("cusUserId");
                if (cs.isEmpty()) {
                    JSONObject c = s.rows("users", x -> x.getIntValue("managerRole") > 0).stream().findFirst().orElse(null);
                    cs = c == null ? "" : c.getString("id");
                }
                k = s.insert("tickets", obj("type", type, "groupBusinessType", type.equals("2") ? 1 : type.equals("3") ? 2 : 0, "chatType", r.num("chatType", 1), "status", 1, "dealStatus", 0,
                        "dealResult", "", "userId", r.str("userId").isEmpty() ? u.getString("id") : r.str("userId"), "filedBy", u.getString("id"), "taskUserId", r.str("taskUserId"), "cusUserId", cs, "recId", recId, "taskId", taskId,
                        "taskName", r.str("taskName"), "taskTitle", r.str("taskTitle"), "taskPrice", r.str("taskPrice"), "groupName", r.str("groupName")));
                k.put("imGroupId", r.str("imGroupId").isEmpty() ? String.valueOf(900000 + k.getLongValue("id")) : r.str("imGroupId"));
                s.groupOpened.accept(k.getLong("imGroupId"), List.of(k.getString("userId"), k.getString("taskUserId"), k.getString("cusUserId")).stream()
                        .filter(x -> !x.isEmpty()).mapToLong(Long::parseLong).toArray());
                return k;
            });
            s.route("/im/getIMMsgInfo", r -> {
                r.user();
                JSONObject k = r.str("id").isEmpty() || r.str("id").equals("0") ? s.row("tickets", "imGroupId", r.str("imGroupId")) : s.row("tickets", "id", r.str("id"));
                if (k == null) throw new Fail(0, "群组不存在");
                JSONObject info = (JSONObject) k.clone();
                info.put("members", List.of(k.get("userId"), k.get("taskUserId"), k.get("cusUserId")).stream().filter(x -> s.user(x) != null).map(x -> {
                    JSONObject m = s.user(x);
                    return obj("userId", m.get("id"), "nickName", m.get("nickName"), "headImgUrl", s.account.headUrl(m),
                            "type", m.getString("id").equals(k.getString("cusUserId")) ? 2 : m.getString("id").equals(k.getString("taskUserId")) ? 1 : 0);
                }).collect(Collectors.toList()));
                return obj("info", info);
            });
            s.route("/im/checkGroupStatus", r -> obj("status", ticket(r).getIntValue("status")));
            s.route("/im/dealImMsg", r -> {
                JSONObject k = ticket(r);
                staffOnly(r);
                k.put("dealStatus", r.num("dealStatus", 1));
                k.put("status", 2);
                return null;
            });
            s.route("/im/cancelImMsg", r -> {
                JSONObject k = ticket(r);
                if (!k.getString("filedBy").equals(r.user().getString("id"))) throw new Fail(0, "只有发起人可以撤销");
                if (k.getIntValue("status") != 1) throw new Fail(0, "当前状态不能撤销");
                k.put("status", 3);
                return null;
            });
            s.route("/im/endMsg", r -> {
                JSONObject k = ticket(r);
                staffOnly(r);
                k.put("dealResult", r.str("dealResult"));
                k.put("status", 2);
                k.put("ended", true);
                return null;
            });
            s.route("/im/getAppealComplainList", r -> {
                JSONObject u = r.user();
                return page(newestFirst(s.rows("tickets", k -> k.getString("taskId").equals(r.str("taskId")) && (r.str("type").isEmpty()
                        || k.getString("type").equals(r.str("type"))) && (u.getIntValue("managerRole") > 0
                        || u.getString("id").equals(k.getString("taskUserId")) || u.getString("id").equals(k.getString("userId"))))).stream().map(k -> {
                    JSONObject w = s.user(k.get("userId"));
                    return obj("id", k.get("id"), "imGroupId", k.get("imGroupId"), "groupName", k.get("groupName"), "appealComplainType", k.get("type"),
                            "createDate", k.get("createDate"), "dealResult", k.get("dealResult"), "headImg", s.account.headUrl(w), "nickName", w.get("nickName"),
                            "status", k.get("status"), "recId", k.get("recId"), "userId", w.get("id"));
                }).collect(Collectors.toList()), r);
            });
            // immsg.id is the IM group id: ChatExistenceChecker opens it as the group chat.
            s.route("/im/isExistChat", r -> {
                r.user();
                JSONObject k = open(r.str("type"), r.str("recId"), r.str("taskId"));
                return k == null ? obj("exist", false) : obj("exist", true, "immsg", obj("id", k.getString("imGroupId"),
                        "cusUserId", k.get("cusUserId"), "status", k.get("status")));
            });
        }

        private JSONObject open(String type, String recId, String taskId) {
            return s.rows("tickets", k -> k.getString("type").equals(type) && k.getIntValue("status") == 1 && (recId.isEmpty()
                    ? k.getString("taskId").equals(taskId) : k.getString("recId").equals(recId))).stream().findFirst().orElse(null);
        }

        private JSONObject ticket(Req r) {
            r.user();
            JSONObject k = s.row("tickets", "id", r.str("id"));
            if (k == null) k = s.row("tickets", "imGroupId", r.str("id", "imGroupId"));
            if (k == null) throw new Fail(0, "工单不存在");
            return k;
        }

        private void staffOnly(Req r) {
            if (r.user().getIntValue("managerRole") <= 0) throw new Fail(0, "无权操作");
        }
    }
}
