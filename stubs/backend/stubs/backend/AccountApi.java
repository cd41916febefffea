/*
 * Part of the stand-in for the app's HTTP backend (see BackendServer): start-up configuration,
 * version check, SMS codes, login, registration, passwords, WeChat and phone binding, profile,
 * real name, credit, violations, bans and feedback, answered from the users the server keeps.
 */
package stubs.backend;

import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.stream.Collectors;

import static stubs.backend.BackendServer.obj;
import static stubs.backend.BackendServer.page;

class AccountApi {
    private final BackendServer s;

    AccountApi(BackendServer s) {
        this.s = s;
        // start-up configuration
        s.route("/config/getSecConfigs", r -> {
            JSONObject c = (JSONObject) s.config().clone();
            c.remove("apiBaseUrls");
            return obj("config", s.encryptConfig(c.toJSONString()));
        });
        s.route("/config/getStrings", r -> obj("strings", s.db.get("strings")));
        s.route("/config/getStartPage", r -> s.db.get("startPage"));
        s.route("/config/getDocConfig", r -> {
            JSONObject docs = s.db.getJSONObject("docs");
            String html = docs.getString(r.str("key", "type", "docKey", "name"));
            return obj("html", html != null ? html : docs.getString("about"));
        });
        s.route("/config/getCusQQ", r -> obj("cusQQ", s.config().getString("cusQQ")));
        s.route("/config/getDynamicConfig", r -> obj("key", r.str("key"), "value", s.db.getJSONObject("dynamic").get(r.str("key"))));
        s.route("/config/getRefreshConfig", r -> obj("list", s.db.get("refreshPackages")));
        s.route("/config/uploadConfig", r -> s.db.get("uploadConfig"));
        s.route("/config/getShare", this::share);
        s.route("/index/findMenus", r -> obj("findMenus", s.db.get("findMenus")));
        s.route("/version/checkVersion", r -> s.db.get("version"));
        s.route("/thirdApi/jihuo", r -> null);
        s.route("/thirdApi/qttJihuo", r -> null);
        // account
        s.route("/user/getCode", this::getCode);
        s.route("/user/login", this::login);
        s.route("/user/registByPhone", r -> {
            String phone = checkCode(r);
            if (s.row("users", "phone", phone) != null) throw new BackendServer.Fail(0, "该手机号已注册，请直接登录");
            JSONObject u = newUser(phone, r.str("deviceId"));
            u.put("pwd", password(r.str("pwd")));
            return session(u, 1);
        });
        s.route("/user/findPwd", r -> {
            String phone = checkCode(r);
            JSONObject u = s.row("users", "phone", phone);
            if (u == null) throw new BackendServer.Fail(0, "该手机号未注册");
            u.put("pwd", password(r.str("pwd", "newPwd")));
            return null;
        });
        s.route("/user/bindPhone", this::bindPhone);
        s.route("/user/bindWx", r -> {
            String code = r.str("code");
            JSONObject u = r.userOrNull() != null ? r.user() : s.user(r.str("userId"));
            if (u == null || code.isEmpty()) throw new BackendServer.Fail(0, "微信授权失败");
            JSONObject other = s.row("users", "wxOpenId", openId(code));
            if (other != null && other != u) throw new BackendServer.Fail(0, "该微信已绑定其他账号");
            u.put("wxOpenId", openId(code));
            return session(u, 1);
        });
        s.route("/user/setPwd", r -> {
            r.user().put("pwd", password(r.str("pwd", "newPwd")));
            return null;
        });
        s.route("/user/uploadUserPwd", r -> {
            JSONObject u = r.user();
            if (!u.getString("pwd").isEmpty() && !u.getString("pwd").equals(r.str("beforePwd"))) {
                throw new BackendServer.Fail(0, "原密码错误");
            }
            u.put("pwd", password(r.str("newPwd")));
            return null;
        });
        s.route("/user/logout", r -> {
            s.table("tokens").remove(s.row("tokens", "token", r.header("token")));
            return null;
        });
        s.route("/user/logOffIndex", r -> {
            JSONObject u = r.user();
            return obj("phone", u.getString("phone"), "cashAccount", u.get("cashAccount"), "account", u.get("account"),
                    "content", s.db.getJSONObject("docs").getString("logOff"));
        });
        s.route("/user/userLogOff", r -> {
            JSONObject u = r.user();
            u.put("loggedOff", true);
            u.put("phone", "");
            u.put("wxOpenId", "");
            s.table("tokens").removeIf(t -> u.getString("id").equals(((JSONObject) t).getString("userId")));
            return null;
        });
        s.route("/user/uploadUserInfo", r -> {
            JSONObject u = r.user();
            for (String[] k : new String[][]{{"headImgFileKey", "headImg"}, {"nickName", "nickName"}, {"birthday", "birthday"},
                    {"jobType", "jobType"}, {"sex", "sex"}}) {
                if (!r.str(k[0]).isEmpty()) u.put(k[1], r.str(k[0]));
            }
            return null;
        });
        // real name, credit, violations, bans, feedback
        s.route("/user/getUserRealName", r -> obj("realName", r.user().getBooleanValue("realName"),
                "remainValidCount", r.user().getIntValue("remainValidCount")));
        s.route("/user/userHasRealName", r -> obj("realName", r.user().getBooleanValue("realName")));
        s.route("/user/validRealName", r -> {
            JSONObject u = r.user();
            if (u.getBooleanValue("realName")) throw new BackendServer.Fail(0, "已完成实名认证");
            if (u.getIntValue("remainValidCount") <= 0) throw new BackendServer.Fail(0, "今日认证次数已用完");
            String head = r.str("headImgkey", "headImgKey"), card = r.str("sfzImgKey");
            if (!s.files.containsKey(head) || !s.files.containsKey(card)) throw new BackendServer.Fail(0, "请上传本人照片和身份证照片");
            u.put("remainValidCount", u.getIntValue("remainValidCount") - 1);
            u.put("realName", true);
            return obj("realName", true, "remainValidCount", u.getIntValue("remainValidCount"));
        });
        s.route("/user/checkUserIdExist", r -> {
            r.user();
            JSONObject u = s.user(r.str("userId"));
            if (u == null) throw new BackendServer.Fail(0, "用户不存在");
            return obj("exist", true, "userId", u.get("id"), "nickName", u.get("nickName"), "headImgUrl", headUrl(u));
        });
        s.route("/user/getCustomerId", r -> {
            JSONObject cs = s.rows("users", u -> u.getIntValue("managerRole") > 0).stream().findFirst().orElse(null);
            if (cs == null) throw new BackendServer.Fail(0, "客服繁忙");
            return obj("customerUserId", cs.getString("id"), "headImgUrl", headUrl(cs), "nickName", cs.get("nickName"));
        });
        s.route("/userCredit/index", r -> {
            JSONObject u = r.user();
            return obj("creditLevel", u.getIntValue("creditLevel"), "score", u.getIntValue("creditScore"),
                    "levels", s.db.get("creditLevels"));
        });
        s.route("/userCredit/userCreditDetail", r -> {
            String id = r.user().getString("id");
            return page(BackendServer.newestFirst(s.rows("credits", c -> id.equals(c.getString("userId")))), r);
        });
        s.route("/user/getMyBreakRoles", r -> violations(r.user().getString("id"), r));
        s.route("/user/getElseBreakRoles", r -> violations(r.str("userId"), r));
        s.route("/user/saveBreakRule", r -> {
            JSONObject by = r.user(), target = s.user(r.str("userId"));
            if (target == null) throw new BackendServer.Fail(0, "用户不存在");
            s.insert("violations", obj("userId", r.str("userId"), "reason", r.str("reason"), "star", r.num("star", 1),
                    "byUserId", by.get("id"), "groupId", r.str("id")));
            // a violation costs 10 credit points a grade, and the level follows the score
            int minus = 10 * r.num("star", 1);
            target.put("creditScore", target.getIntValue("creditScore") - minus);
            s.insert("credits", obj("userId", target.getString("id"), "desc", "违规：" + r.str("reason"), "score", "-" + minus));
            for (Object l : s.db.getJSONArray("creditLevels")) {
                if (target.getIntValue("creditScore") >= ((JSONObject) l).getIntValue("score")) target.put("creditLevel", ((JSONObject) l).getIntValue("level"));
            }
            return null;
        });
        s.route("/user/closeUser", r -> {
            if (r.user().getIntValue("managerRole") <= 0) throw new BackendServer.Fail(0, "无权限");
            JSONObject u = s.user(r.str("userId", "closeUserId", "targetUserId", "id"));
            if (u == null) throw new BackendServer.Fail(0, "用户不存在");
            u.put("status", 1);
            u.put("closeReason", r.str("reason"));
            u.put("closeDeal", r.str("status").startsWith("0") ? "限时封号" : "永久封号"); // a status starting with 0 is a timed ban
            u.put("closeDate", r.str("closeDate"));
            u.put("doCloseDate", s.now());
            return null;
        });
        s.route("/user/blackUsers", r -> {
            r.user();
            List<JSONObject> l = s.rows("users", u -> u.getIntValue("status") == 1).stream().map(u -> obj("id", u.get("id"),
                    "nick_name", u.get("nickName"), "head_img_url", headUrl(u), "status", "永久封号".equals(u.get("closeDeal")) ? -1 : u.get("status"),
                    "close_date", u.get("closeDate"), "close_reason", u.get("closeReason"), "do_close_date", u.get("doCloseDate"),
                    "deal", u.get("closeDeal"))).collect(Collectors.toList());
            return page(l, r);
        });
        s.route("/user/addSuggestion", r -> {
            JSONObject u = r.user();
            if (r.str("content").isEmpty()) throw new BackendServer.Fail(0, "请填写反馈内容");
            s.insert("feedback", obj("userId", u.get("id"), "content", r.str("content"), "imgKeys", r.str("imgKeys"),
                    "wechatNum", r.str("wechatNum"), "qqNum", r.str("qqNum")));
            return null;
        });
    }

    /**
     * In this stub the WeChat open id is just the authorization code with a wx- prefix, so the
     * same code always maps to the same account. WeChat itself issues one-time codes and returns
     * the open id only when a code is exchanged, so a fresh code still reaches the same user
     * there.
     */
    static String openId(String weChatCode) {
        return "wx-" + weChatCode;
    }

    private Object share(BackendServer.Req r) {
        JSONObject u = r.userOrNull();
        String invite = u == null ? "" : u.getString("inviteCode");
        JSONObject sh = s.db.getJSONObject("share");
        if (r.str("fxType").equals("3")) {
            JSONObject t = s.row("tasks", "id", r.str("taskId"));
            if (t == null) throw new BackendServer.Fail(0, "任务不存在");
            return obj("title", t.getString("title"), "content", sh.getString("taskContent"), "img", sh.getString("img"),
                    "url", "{base}/h5/task?taskId=" + t.getString("id") + "&inviteCode=" + invite);
        }
        return obj("title", sh.getString("title"), "content", sh.getString("content"), "img", sh.getString("img"),
                "url", "{base}/h5/invite?inviteCode=" + invite, "inviteCode", invite);
    }

    private Object getCode(BackendServer.Req r) {
        String phone = r.str("phone", "mobile");
        String type = r.str("type");
        if (!phone.matches(s.config().getString("phoneRegix"))) throw new BackendServer.Fail(0, "请输入正确的手机号");
        boolean known = s.row("users", "phone", phone) != null;
        if (type.equals("4") && known) throw new BackendServer.Fail(0, "该手机号已注册，请直接登录");
        if (type.equals("5") && !known) throw new BackendServer.Fail(0, "该手机号未注册");
        String code = s.db.getJSONObject("testSmsCodes").getString(phone);
        // No SMS is sent in this stub. The code comes from testSmsCodes for the phone, else from
        // the backend.smsCode system property, else it is a random six-digit number. It is only
        // stored for checkCode and printed to standard output.
        if (code == null) code = System.getProperty("backend.smsCode", String.format("%06d", s.random.nextInt(1_000_000)));
        s.smsCodes.put(phone, code);
        System.out.println("[backend stand-in] SMS code for " + phone + ": " + code);
        return null;
    }

    /** Checks and uses up the SMS code of the request's phone; returns the phone. */
    private String checkCode(BackendServer.Req r) {
        String phone = r.str("phone", "mobile", "phoneCode");
        String code = r.str("code", "vCode", "smsCode");
        if (code.isEmpty() || !code.equals(s.smsCodes.get(phone))) throw new BackendServer.Fail(0, "验证码错误");
        s.smsCodes.remove(phone);
        return phone;
    }

    private static String password(String pwd) {
        if (pwd.length() < 6) throw new BackendServer.Fail(0, "密码至少6位");
        return pwd;
    }

    private Object login(BackendServer.Req r) {
        String type = r.str("loginType");
        JSONObject u;
        switch (type) {
            case "3": {
                JSONObject t = s.row("tokens", "token", r.str("token"));
                u = t == null ? null : s.user(t.get("userId"));
                if (u == null || u.getBooleanValue("loggedOff") || t.getBooleanValue("replaced")) {
                    throw new BackendServer.Fail(0, "登录已过期，请重新登录");
                }
                checkBan(u);
                u.put("newReg", false);
                return obj("token", t.getString("token"), "userId", u.get("id"), "loginStatus", 1, "userInfo", userInfo(u));
            }
            case "2": {
                String code = r.str("code");
                if (code.isEmpty()) throw new BackendServer.Fail(0, "微信授权失败");
                u = s.row("users", "wxOpenId", openId(code));
                if (u == null) {
                    u = newUser("", r.str("deviceId"));
                    u.put("wxOpenId", openId(code));
                    u.put("nickName", "微信用户" + u.getString("id"));
                }
                checkBan(u);
                if (u.getString("phone").isEmpty()) {
                    return obj("token", null, "userId", u.get("id"), "loginStatus", -2, "userInfo", userInfo(u));
                }
                return session(u, u.getString("pwd").isEmpty() ? -3 : 1);
            }
            case "4": {
                u = s.row("users", "phone", r.str("phone"));
                if (u == null) throw new BackendServer.Fail(0, "该手机号未注册");
                if (u.getString("pwd").isEmpty() || !u.getString("pwd").equals(r.str("pwd"))) throw new BackendServer.Fail(0, "密码错误");
                checkBan(u);
                return phoneSession(u, 1);
            }
            default: {
                String phone = checkCode(r);
                u = s.row("users", "phone", phone);
                if (u == null) u = newUser(phone, r.str("deviceId"));
                checkBan(u);
                return phoneSession(u, u.getString("pwd").isEmpty() ? -3 : 1);
            }
        }
    }

    /**
     * A phone login. Where the config asks for WeChat on every account (wxBindRequired), one
     * without it gets loginStatus -1 and no session until /user/bindWx.
     */
    private Object phoneSession(JSONObject u, int loginStatus) {
        if (s.config().getBooleanValue("wxBindRequired") && u.getString("wxOpenId").isEmpty()) {
            return obj("token", null, "userId", u.get("id"), "loginStatus", -1, "userInfo", userInfo(u));
        }
        return session(u, loginStatus);
    }

    private Object bindPhone(BackendServer.Req r) {
        String type = r.str("type", "bindType");
        String phone = checkCode(r);
        if (!type.equals("1")) {
            JSONObject u = r.user();
            JSONObject other = s.row("users", "phone", phone);
            if (other != null && other != u) throw new BackendServer.Fail(0, "该手机号已绑定其他账号");
            u.put("phone", phone);
            return null;
        }
        JSONObject wx = s.user(r.str("userId", "openId"));
        if (wx == null) throw new BackendServer.Fail(0, "用户不存在");
        JSONObject u = s.row("users", "phone", phone);
        if (u != null && u != wx) {
            if (!u.getString("wxOpenId").isEmpty()) throw new BackendServer.Fail(0, "该手机号已绑定其他微信");
            u.put("wxOpenId", wx.getString("wxOpenId"));
            s.table("users").remove(wx);
        } else {
            u = wx;
            u.put("phone", phone);
        }
        if (!r.str("pwd").isEmpty()) u.put("pwd", password(r.str("pwd")));
        return session(u, u.getString("pwd").isEmpty() ? -3 : 1);
    }

    private void checkBan(JSONObject u) {
        if (u.getIntValue("status") == 1) throw new BackendServer.Fail(0, "账号已被封禁：" + u.getString("closeReason"));
    }

    JSONObject newUser(String phone, String device) {
        long n = s.table("users").size() + 1;
        JSONObject u = s.insert("users", obj("phone", phone, "pwd", "", "wxOpenId", "", "nickName", "用户" + (phone.length() > 4 ? phone.substring(phone.length() - 4) : n),
                "headImg", "", "birthday", "", "sex", 0, "jobType", "", "role", 1, "managerRole", 0, "memberExpireDate", 0,
                "status", 0, "account", 0, "cashAccount", 0, "deposit", 0, "points", 0, "refreshCount", 0,
                "realName", false, "remainValidCount", 3, "creditLevel", 1, "creditScore", 100, "registImei", device, "newReg", true));
        u.put("registDate", u.getLongValue("createDate"));
        u.put("newbie", true); // no high-price task until a newbie task is submitted (TaskApi /task/taskRecAdd, code -5)
        u.put("inviteCode", Long.toString(100000 + u.getLongValue("id") * 7919, 36).toUpperCase());
        return u;
    }

    /** Opens a session (a new token; the user's older tokens answer -2 from now on). */
    private JSONObject session(JSONObject u, int loginStatus) {
        String id = u.getString("id");
        for (JSONObject t : s.rows("tokens", t -> id.equals(t.getString("userId")))) t.put("replaced", true);
        String token = Long.toHexString(s.random.nextLong()) + Long.toHexString(s.random.nextLong());
        s.insert("tokens", obj("token", token, "userId", u.get("id")));
        JSONObject data = obj("token", token, "userId", u.get("id"), "loginStatus", loginStatus, "userInfo", userInfo(u));
        u.put("newReg", false);
        u.put("lastLoginDate", s.now());
        return data;
    }

    String headUrl(JSONObject u) {
        return s.fileUrl(u.getString("headImg"));
    }

    JSONObject userInfo(JSONObject u) {
        boolean vip = u.getLongValue("memberExpireDate") > s.now();
        return obj("id", u.get("id"), "registDate", u.getString("registDate"), "newReg", u.getBooleanValue("newReg"),
                "nickName", u.get("nickName"), "birthday", birthday(u.getString("birthday")), "sex", u.getIntValue("sex"), "jobType", u.get("jobType"),
                "phone", u.get("phone"), "headImgUrl", headUrl(u), "headImg", headUrl(u), "managerRole", u.getString("managerRole"),
                "role", vip ? u.getIntValue("role") : 1, "memberExpireDate", u.getLongValue("memberExpireDate"),
                "inviteCode", u.get("inviteCode"), "pwd", u.getString("pwd").isEmpty() ? "" : "******",
                "status", u.getString("status"), "closeDate", u.get("closeDate"), "closeReason", u.get("closeReason"),
                "doCloseDate", u.getString("doCloseDate"), "lastLoginDate", u.getString("lastLoginDate"), "registImei", u.get("registImei"));
    }

    /** The app reads a birthday as epoch milliseconds; one given as yyyy-MM-dd is turned into them. */
    private static String birthday(String date) {
        try {
            return date != null && date.matches("\\d{4}-\\d{2}-\\d{2}") ? String.valueOf(new SimpleDateFormat("yyyy-MM-dd").parse(date).getTime()) : date;
        } catch (ParseException e) {
            return date;
        }
    }

    private Object violations(String userId, BackendServer.Req r) {
        return page(BackendServer.newestFirst(s.rows("violations", v -> userId.equals(v.getString("userId")))), r);
    }
}
