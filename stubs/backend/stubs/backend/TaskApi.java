/*
 * Part of the stand-in for the app's HTTP backend (see BackendServer): the task hall, search, task
 * detail, jobs, taking and submitting tasks, publishing and managing them, reviewing submissions,
 * refresh plans and evaluations, answered from the tasks, receipts and balances the server keeps.
 * Task status: 2 listed, 3 taken down, 4 finished, 6 paused, 7 deleted; examineStatus: 0 under
 * review, 1 passed, 2 passed and waiting to be published, -1 refused or withdrawn. Receipt status:
 * 1 doing, 2 submitted, 3 refused, 4 given up, 5 expired, 6 passed.
 */
package stubs.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import stubs.backend.BackendServer.Fail;
import stubs.backend.BackendServer.Req;

import static stubs.backend.BackendServer.money;
import static stubs.backend.BackendServer.obj;
import static stubs.backend.BackendServer.page;

class TaskApi {
    private static final long HOUR = 3_600_000L, MINUTE = 60_000L;
    /** The minutes of a refresh plan's timeLimit codes 1..9 (TimeLimitFormatter). */
    private static final long[] REFRESH_MINUTES = {5, 10, 20, 30, 60, 120, 180, 360, 720};
    /** The wizard's picker codes (ValueLabelUtils): taskingTime 1..7 (接单限时) in minutes, examineTime 1..8 (审核时间) in hours. */
    private static final long[] TASKING_MINUTES = {30, 60, 360, 1440, 7200, 10080, 4320}, EXAMINE_HOURS = {3, 6, 12, 24, 48, 72, 120, 168};
    private final BackendServer s;

    TaskApi(BackendServer s) {
        this.s = s;
        // hall, home, search (optional "key" filters title and project on every list)
        s.route("/task/hallTasks", r -> {
            JSONObject d = page(sort(listed(r, false), r.num("sortType", -1)), r);
            d.put("indexTopTasks", slots(r, "topStatus", "hallTaskCompetition"));
            d.put("fastExamineStatus", fastExamineOpen());
            return d;
        });
        s.route("/index/refreshTasks", r -> {
            JSONObject d = page(sort(listed(r, false), -1), r);
            d.put("fastExamineStatus", fastExamineOpen());
            return d;
        });
        // home: the listed jobs ahead of the first page of tasks (later pages of tasks come from
        // /index/refreshTasks), four top cells (empty ones marked emptyTop), the recommended tasks
        // of the "立即赚钱" list and the task types
        s.route("/index/index", r -> {
            JSONObject d = page(sort(listed(r, false), -1), r);
            if (r.pageNum() == 1) {
                @SuppressWarnings("unchecked") List<Object> rows = (List<Object>) d.getJSONObject("page").get("list");
                rows.addAll(0, sort(listed(r, true), -1).stream().filter(j -> j.getIntValue("employType") > 0).collect(Collectors.toList()));
            }
            d.put("menus", s.db.get("homeMenus"));
            d.put("banners", s.db.get("banners"));
            List<JSONObject> top = slots(r, "topStatus", "taskCompetition").stream().limit(4).collect(Collectors.toList());
            while (top.size() < 4) top.add(obj("emptyTop", true));
            d.put("indexTopTasks", top);
            d.put("popTasks", slots(r, "recommandStatus", "taskPopCompetition"));
            d.put("types", s.db.get("taskTypes"));
            return d;
        });
        s.route("/task/searchTasks", r -> {
            JSONObject d = page(sort(listed(r, true), -1), r);
            d.put("fastExamineStatus", fastExamineOpen());
            return d;
        });
        s.route("/task/getNewUserTasks", r -> page(listed(r, false).stream().filter(t -> t.getBooleanValue("newUser")).map(this::card).collect(Collectors.toList()), r));
        s.route("/task/getFastExamineTasks", r -> {
            JSONObject d = page(listed(r, false).stream().filter(t -> t.getString("fastExamine").equals(r.str("fastType"))).map(this::card).collect(Collectors.toList()), r);
            d.put("fastExamineStatus", fastExamineOpen());
            return d;
        });
        s.route("/task/randomTask", r -> {
            JSONObject u = r.user();
            List<JSONObject> free = listed(r, false).stream().filter(t -> active(u, t) == null && !u.getString("id").equals(t.getString("userId")) && !doneOnce(u, t))
                    .map(this::card).collect(Collectors.toList());
            if (free.isEmpty()) throw new Fail(0, "暂无更多任务");
            return obj("taskId", free.get(s.random.nextInt(free.size())).get("taskId"));
        });
        s.route("/task/taskDetail", this::detail);
        s.route("/evaluate/getTaskEvas", r -> flat(page(BackendServer.newestFirst(s.rows("evaluations", e -> e.getString("taskId").equals(r.str("taskId"))))
                .stream().map(e -> {
                    JSONObject w = s.user(e.get("userId"));
                    return obj("content", e.get("content"), "date", e.get("createDate"), "grade", e.get("grade"),
                            "headImg", s.account.headUrl(w), "nickName", w.get("nickName"), "userId", w.get("id"));
                }).collect(Collectors.toList()), r)));
        s.route("/task/addTaskCollect", r -> {
            JSONObject u = r.user();
            task(r.str("taskId"));
            if (collected(u, r.str("taskId")) == null) s.insert("collections", obj("userId", u.get("id"), "taskId", r.str("taskId")));
            return null;
        });
        s.route("/task/delTaskCollect", r -> {
            s.table("collections").remove(collected(r.user(), r.str("taskId")));
            return null;
        });
        s.route("/task/myCollectTask", r -> {
            JSONObject u = r.user();
            return page(BackendServer.newestFirst(s.rows("collections", c -> c.getString("userId").equals(u.getString("id")))).stream()
                    .map(c -> s.row("tasks", "id", c.get("taskId"))).filter(t -> t != null && t.getIntValue("status") != 7).map(t -> {
                        JSONObject c = card(t);
                        c.put("taskTitle", t.get("title"));
                        return c;
                    }).collect(Collectors.toList()), r);
        });
        // jobs
        s.route("/task/enterpriseList", r -> obj("enterpriseList", s.table("enterprises").stream().map(e -> {
            JSONObject o = (JSONObject) ((JSONObject) e).clone();
            o.put("appliedCount", s.rows("applications", a -> jobsOf(o).contains(a.getString("taskId"))).size());
            o.put("companyLogo", s.fileUrl(o.getString("companyLogo")));
            return o;
        }).collect(Collectors.toList())));
        s.route("/task/enterpriseJobList", r -> {
            JSONObject e = s.row("enterprises", "id", r.str("id"));
            if (e == null) throw new Fail(0, "企业不存在");
            JSONObject d = (JSONObject) e.clone();
            d.put("jobs", jobsOf(e).stream().map(id -> card(s.row("tasks", "id", id))).collect(Collectors.toList()));
            return d;
        });
        s.route("/task/relevantJob", r -> {
            JSONObject t = task(r.str("taskId"));
            return obj("jobs", listed(r, true).stream().filter(j -> j.getIntValue("employType") > 0 && j != t).limit(5).map(this::card).collect(Collectors.toList()));
        });
        s.route("/task/apply", r -> {
            JSONObject u = r.user(), t = task(r.str("taskId"));
            if (t.getIntValue("employType") == 0) throw new Fail(0, "该任务无需报名");
            if (r.str("name").isEmpty() || r.str("phone").isEmpty()) throw new Fail(0, "请填写姓名和电话");
            if (applied(u, t)) throw new Fail(0, "您已报名该岗位");
            s.insert("applications", obj("taskId", t.getString("id"), "userId", u.get("id"), "name", r.str("name"), "phone", r.str("phone")));
            return null;
        });
        s.route("/task/pubJob", r -> {
            JSONObject u = r.user();
            for (String k : new String[]{"title", "content", "price", "address"}) if (r.str(k).isEmpty()) throw new Fail(0, "请完善岗位信息");
            s.credit(u, "account", -s.db.getDoubleValue("jobPublishFee"), "发布岗位", 3);
            JSONObject t = s.insert("tasks", obj("userId", u.get("id"), "employType", 1, "title", r.str("title"), "content", r.str("content"),
                    "settlement", r.str("settlement"), "unit", r.str("unit"), "siglePrice", r.dbl("price"), "workDay", r.str("workDay"),
                    "workHour", r.str("workHour"), "companyAddress", r.str("address"), "projectName", r.str("title"), "typeId", 0,
                    "totalCount", 0, "remainCount", 0, "status", 1, "examineStatus", 0, "deposit", 0, "steps", new JSONArray()));
            fresh(t);
            return null;
        });
        s.route("/task/getEmployUserList", r -> {
            JSONObject t = mine(r.user(), r.str("taskId"));
            return page(waiting(t).stream().map(x -> {
                JSONObject w = s.user(x.get("userId"));
                return obj("userId", w.get("id"), "headImg", s.account.headUrl(w), "nickName", w.get("nickName"), "recId", x.get("id"),
                        "taskName", t.get("title"), "releaseTime", x.get("recExpireDate"), "createDate", x.get("createDate"),
                        "isComplaining", x.getIntValue("status") == 3);
            }).collect(Collectors.toList()), r);
        });
        // publishing and managing
        s.route("/task/getPublishTabs", r -> obj("tabs", s.db.get("publishTabs")));
        s.route("/task/getPublishConfig", r -> {
            JSONObject f = s.db.getJSONObject("fees");
            return obj("types", s.db.get("taskTypes"), "taskServiceFee", f.get("taskServiceFee"), "upTaskTiming", f.get("upTaskTiming"), "rule", f.get("rule"));
        });
        s.route("/task/checkCanPublish", r -> {
            JSONObject u = r.user();
            boolean today = s.rows("recs", x -> x.getString("userId").equals(u.getString("id")) && x.getLongValue("subDate") > dayStart()).size() > 0;
            return obj("canPublish", !s.db.getBooleanValue("publishNeedsTodayRec") || today || u.getIntValue("managerRole") > 0);
        });
        s.route("/task/canUpdateTask", r -> {
            JSONObject t = mine(r.user(), r.str("taskId"));
            return obj("canUpdateTask", recsOf(t, 1, 2).isEmpty());
        });
        s.route("/task/saveTask", this::saveTask);
        s.route("/task/myPublishTask", r -> {
            JSONObject u = r.user();
            int tab = r.num("status", 1);
            return page(BackendServer.newestFirst(s.rows("tasks", t -> t.getString("userId").equals(u.getString("id")) && tab(t) == tab))
                    .stream().map(this::card).collect(Collectors.toList()), r);
        });
        s.route("/task/getDoTaskConfig", r -> {
            JSONObject u = r.user(), t = mine(u, r.str("taskId")), f = s.db.getJSONObject("fees");
            return obj("count", t.getIntValue("remainCount"), "recommandTaskServiceFee", f.get("recommandTaskServiceFee"),
                    "remainRefreshCount", u.getIntValue("refreshCount"), "taskServiceFee", f.get("taskServiceFee"), "topTaskServiceFee", f.get("topTaskServiceFee"));
        });
        s.route("/task/doTask", this::doTask);
        s.route("/task/buyRefreshPacket", r -> {
            JSONObject u = r.user();
            JSONObject pack = s.rows("refreshPackages", p -> p.getIntValue("refreshCount") == r.num("count", -1)).stream().findFirst()
                    .orElseThrow(() -> new Fail(0, "套餐不存在"));
            s.credit(u, "account", -pack.getDoubleValue("price"), "购买刷新次数", 4);
            u.put("refreshCount", u.getIntValue("refreshCount") + pack.getIntValue("refreshCount"));
            return null;
        });
        s.route("/task/useTopTaskList", r -> {
            String id = r.user().getString("id");
            return page(BackendServer.newestFirst(s.rows("topUses", x -> x.getString("userId").equals(id)
                    && (r.str("taskId").isEmpty() || x.getString("taskId").equals(r.str("taskId")))
                    && (r.str("type").isEmpty() || x.getString("type").equals(r.str("type").equals("1") ? "top" : "recommand")))).stream()
                    .map(x -> obj("taskNum", x.get("taskNum"), "taskId", x.get("taskId"), "type", x.get("type"), "startDate", x.get("startDate"),
                            "endDate", x.get("endDate"), "status", x.getLongValue("endDate") > s.now() ? 1 : 0)).collect(Collectors.toList()), r);
        });
        s.route("/user/getRefreshCount", r -> obj("remainCount", r.user().getIntValue("refreshCount")));
        s.route("/taskAutoRefresh/getAutoRefreshs", r -> {
            JSONObject t = mine(r.user(), r.str("taskId"));
            return obj("list", s.rows("autoRefresh", a -> a.getString("taskId").equals(t.getString("id"))), "taskId", t.get("id"));
        });
        s.route("/taskAutoRefresh/autoRefreshDetail", r -> autoRefresh(r));
        s.route("/taskAutoRefresh/saveOrUpdateAutoRefresh", r -> {
            JSONObject u = r.user();
            JSONObject a = r.str("id").isEmpty() ? null : autoRefresh(r);
            mine(u, r.str("taskId", a == null ? "" : a.getString("taskId")));
            if (r.num("timeLimit", 0) <= 0 || r.str("name").isEmpty()) throw new Fail(0, "请完善刷新计划");
            if (a == null) a = s.insert("autoRefresh", obj("userId", u.get("id"), "taskId", r.str("taskId"), "status", 1, "refreshCount", 0, "lastRefreshDate", 0));
            for (String k : new String[]{"name", "startDate", "endDate", "everyDayRepeat", "timeLimit"}) a.put(k, r.str(k));
            return null;
        });
        s.route("/taskAutoRefresh/updateAutoRefreshStatus", r -> {
            autoRefresh(r).put("status", r.num("status", 0));
            return null;
        });
        s.route("/taskAutoRefresh/delAutoRefresh", r -> {
            s.table("autoRefresh").remove(autoRefresh(r));
            return null;
        });
        // taking and submitting
        s.route("/task/taskRecAdd", r -> {
            JSONObject u = r.user(), t = task(r.str("taskId"));
            if (t.getString("userId").equals(u.getString("id"))) throw new Fail(0, "不能领取自己发布的任务");
            if (!isListed(t)) throw new Fail(0, "任务已下架");
            if (u.getBooleanValue("newbie") && type(t).getIntValue("type") == 2
                    && !s.rows("tasks", x -> x.getBooleanValue("newUser") && isListed(x)).isEmpty()) throw new Fail(-5, "新用户请先完成一个新手任务，再领取高价任务");
            if (active(u, t) != null) throw new Fail(0, "您已领取该任务，请先完成");
            if (doneOnce(u, t)) throw new Fail(0, "您已完成过该任务");
            if (t.getIntValue("remainCount") <= 0) throw new Fail(0, "任务名额已满");
            t.put("remainCount", t.getIntValue("remainCount") - 1);
            JSONObject rec = s.insert("recs", obj("taskId", t.getString("id"), "userId", u.getString("id"), "status", 1,
                    "price", t.getDoubleValue("siglePrice"), "doings", new JSONArray(), "failHis", new JSONArray(), "isEvaluate", false));
            rec.put("recExpireDate", rec.getLongValue("createDate") + taskingMinutes(t) * MINUTE);
            return obj("recId", rec.getString("id"), "recExpireDate", rec.getLongValue("recExpireDate"));
        });
        s.route("/task/doingTask", r -> {
            JSONObject u = r.user();
            JSONArray arr = r.p.getJSONArray("doingArr");
            if (arr == null || arr.isEmpty()) throw new Fail(0, "请完成任务步骤后提交");
            JSONObject rec = myRec(u, arr.getJSONObject(0).getString("recId"));
            if (rec.getIntValue("status") != 1) throw new Fail(0, "当前状态不能提交");
            rec.put("doings", arr);
            if (task(rec.getString("taskId")).getBooleanValue("newUser")) u.remove("newbie");
            rec.put("status", 2);
            rec.put("subDate", s.now());
            return null;
        });
        s.route("/task/forgiveTask", r -> {
            JSONObject rec = myRec(r.user(), r.str("recId"));
            if (rec.getIntValue("status") != 1 && rec.getIntValue("status") != 3) throw new Fail(0, "当前状态不能放弃");
            release(rec, 4);
            return null;
        });
        s.route("/task/taskRecReSub", r -> {
            JSONObject rec = myRec(r.user(), r.str("recId"));
            if (rec.getIntValue("status") != 3) throw new Fail(0, "只有审核未通过的任务可以重做");
            JSONObject t = task(rec.getString("taskId"));
            rec.put("status", 1);
            rec.put("recExpireDate", s.now() + taskingMinutes(t) * MINUTE);
            return null;
        });
        s.route("/task/myRecTask", r -> {
            JSONObject u = r.user();
            int st = r.num("status", -1);
            return page(BackendServer.newestFirst(s.rows("recs", x -> x.getString("userId").equals(u.getString("id")) && (st <= 0 || x.getIntValue("status") == st)))
                    .stream().map(x -> {
                        JSONObject c = card(s.row("tasks", "id", x.get("taskId")));
                        c.putAll(obj("id", x.getString("id"), "recId", x.getString("id"), "status", x.get("status"), "evaluate", x.get("isEvaluate"),
                                "recDate", x.get("createDate"), "recExpireDate", x.get("recExpireDate"), "siglePrice", x.get("price"), "singlePrice", x.get("price")));
                        return c;
                    }).collect(Collectors.toList()), r);
        });
        s.route("/task/failRecDetail", r -> detailOf(rec(r.str("id", "recId")), r.user()));
        s.route("/task/taskRecDetail", r -> detailOf(rec(r.str("recId", "id")), r.user()));
        s.route("/task/replayFailRec", r -> {
            JSONObject u = r.user(), rec = rec(r.str("recId"));
            JSONObject t = task(rec.getString("taskId"));
            if (!u.getString("id").equals(rec.getString("userId")) && !u.getString("id").equals(t.getString("userId"))) throw new Fail(0, "无权操作");
            if (r.str("msg").isEmpty()) throw new Fail(0, "请填写回复内容");
            failHis(rec, u, r.str("msg"), r.str("imgKeys"));
            return null;
        });
        s.route("/task/taskRecHis", r -> {
            String uid = r.str("userId").isEmpty() ? r.user().getString("id") : r.str("userId");
            JSONObject w = s.user(uid);
            return obj("recsListHis", BackendServer.newestFirst(s.rows("recs", x -> x.getString("userId").equals(uid)
                    && (r.str("taskId").isEmpty() || x.getString("taskId").equals(r.str("taskId"))))).stream()
                    .map(x -> obj("recId", x.get("id"), "headImg", s.account.headUrl(w), "nickName", w.get("nickName"),
                            "recDate", x.get("createDate"), "status", x.get("status"))).collect(Collectors.toList()));
        });
        s.route("/task/addTaskSuggestion", r -> {
            JSONObject u = r.user();
            task(r.str("taskId"));
            if (r.str("reason").isEmpty()) throw new Fail(0, "请填写原因");
            s.insert("suggestions", obj("userId", u.get("id"), "taskId", r.str("taskId"), "recId", r.str("recId"), "reason", r.str("reason"),
                    "reasonType", r.str("reasonType"), "imgKeys", r.str("imgKeys")));
            return null;
        });
        s.route("/evaluate/addEva", r -> {
            JSONObject u = r.user(), rec = myRec(u, r.str("recId"));
            if (rec.getIntValue("status") != 6) throw new Fail(0, "任务完成后才能评价");
            if (rec.getBooleanValue("isEvaluate")) throw new Fail(0, "您已评价过");
            if (r.num("grade", 0) < 1) throw new Fail(0, "请选择评分");
            rec.put("isEvaluate", true);
            s.insert("evaluations", obj("taskId", rec.getString("taskId"), "recId", rec.getString("id"), "userId", u.getString("id"),
                    "grade", r.num("grade", 5), "content", r.str("content")));
            return null;
        });
        s.route("/evaluate/getEvas", r -> {
            String me = r.user().getString("id");
            boolean received = r.str("type").equals("1");
            return page(BackendServer.newestFirst(s.rows("evaluations", e -> received
                    ? task(e.getString("taskId")).getString("userId").equals(me) : e.getString("userId").equals(me))).stream().map(e -> {
                JSONObject w = s.user(e.get("userId")), t = task(e.getString("taskId"));
                return obj("content", e.get("content"), "createDate", e.get("createDate"), "grade", e.get("grade"),
                        "headImg", s.account.headUrl(w), "nickName", w.get("nickName"), "projectName", t.get("projectName"));
            }).collect(Collectors.toList()), r);
        });
        // reviewing (publisher side)
        s.route("/task/examineTaskDoingList", r -> {
            JSONObject u = r.user();
            String taskId = r.str("taskId", "id", "type");
            List<String> ids = s.rows("recs", x -> x.getIntValue("status") == 2 && (taskId.isEmpty() ? owner(x).equals(u.getString("id"))
                    : x.getString("taskId").equals(taskId) && owner(x).equals(u.getString("id")))).stream().map(x -> x.getString("id")).collect(Collectors.toList());
            return obj("needExamines", obj("count", ids.size(), "recIds", ids));
        });
        s.route("/task/examineTaskOfPublish", r -> {
            JSONObject u = r.user(), rec = rec(r.str("recId"));
            if (!owner(rec).equals(u.getString("id")) && u.getIntValue("managerRole") <= 0) throw new Fail(0, "无权审核");
            if (rec.getIntValue("status") != 2) throw new Fail(0, "该提交已审核");
            if (r.str("status").equals("6")) {
                pass(rec);
            } else {
                if (r.str("reason").isEmpty()) throw new Fail(0, "请填写不通过的原因");
                rec.put("status", 3);
                rec.put("examineDate", s.now());
                failHis(rec, u, r.str("reason"), r.str("imgsKeys"));
                s.notify(rec.get("userId"), "任务审核未通过", "「" + task(rec.getString("taskId")).getString("title") + "」：" + r.str("reason"));
            }
            return null;
        });
        s.route("/task/forceSureRec", r -> {
            if (r.user().getIntValue("managerRole") <= 0) throw new Fail(0, "无权操作");
            JSONObject rec = rec(r.str("recId"));
            if (rec.getIntValue("status") != 2 && rec.getIntValue("status") != 3) throw new Fail(0, "当前状态不能确认");
            pass(rec);
            return null;
        });
        s.route("/task/getExamineTaskList", r -> {
            JSONObject t = mine(r.user(), r.str("taskId"));
            int st = r.num("status", 0);
            return page(BackendServer.newestFirst(s.rows("recs", x -> x.getString("taskId").equals(t.getString("id"))
                    && (st > 0 ? x.getIntValue("status") == st : x.getLongValue("examineDate") > 0)
                    && (r.str("recUserId").isEmpty() || x.getString("userId").equals(r.str("recUserId"))))).stream().map(x -> {
                JSONObject w = s.user(x.get("userId"));
                return obj("recId", x.get("id"), "examineDate", x.get("examineDate"), "headImgUrl", s.account.headUrl(w), "nickName", w.get("nickName"),
                        "recDate", x.get("createDate"), "singlePrice", x.get("price"), "status", x.get("status"), "userId", w.get("id"));
            }).collect(Collectors.toList()), r);
        });
        s.route("/task/getDoingTaskUserList", r -> {
            JSONObject t = mine(r.user(), r.str("taskId"));
            return page(recsOf(t, 1).stream().map(x -> {
                JSONObject w = s.user(x.get("userId"));
                return obj("userId", w.get("id"), "headImg", s.account.headUrl(w), "nickName", w.get("nickName"), "recDate", x.get("createDate"));
            }).collect(Collectors.toList()), r);
        });
        s.route("/task/getTaskSuggestionOfRecUser", r -> {
            JSONObject t = mine(r.user(), r.str("taskId"));
            return page(BackendServer.newestFirst(s.rows("suggestions", x -> x.getString("taskId").equals(t.getString("id")))).stream().map(x -> {
                JSONObject w = s.user(x.get("userId"));
                return obj("date", x.get("createDate"), "headImgUrl", s.account.headUrl(w), "nickName", w.get("nickName"),
                        "imgUrls", urls(x.getString("imgKeys")), "reason", x.get("reason"), "reasonType", x.get("reasonType"));
            }).collect(Collectors.toList()), r);
        });
    }

    /** A page whose fields also stand at the top of data (TaskDetailEvDataBeen reads data as the page). */
    private static JSONObject flat(JSONObject page) {
        JSONObject d = (JSONObject) page.getJSONObject("page").clone();
        d.put("page", page.get("page"));
        return d;
    }

    // ---------------------------------------------------------------- maintenance run before each request

    /** Expires overdue receipts, finishes reviews and top/recommend periods, runs refresh plans. */
    void sweep() {
        long now = s.now();
        for (JSONObject t : s.rows("tasks", t -> true)) {
            if (t.getIntValue("examineStatus") == 0 && t.getIntValue("status") == 1
                    && now - t.getLongValue("submitDate") >= s.db.getLongValue("reviewSeconds") * 1000) {
                t.put("examineStatus", 1);
                t.put("status", 2);
                t.put("sortDate", Math.max(now, t.getLongValue("upTimingDate")));
                s.notify(t.get("userId"), "任务审核通过", "您发布的「" + t.getString("title") + "」已通过审核并上架");
            }
            if (t.getIntValue("topStatus") == 1 && t.getLongValue("topExpireDate") < now) t.put("topStatus", 0);
            if (t.getIntValue("recommandStatus") == 1 && t.getLongValue("recommandExpireDate") < now) t.put("recommandStatus", 0);
        }
        for (JSONObject x : s.rows("recs", x -> x.getIntValue("status") == 1 && x.getLongValue("recExpireDate") < now)) release(x, 5);
        for (JSONObject x : s.rows("recs", x -> x.getIntValue("status") == 2)) {
            JSONObject t = s.row("tasks", "id", x.get("taskId"));
            if (x.getLongValue("subDate") + EXAMINE_HOURS[Math.max(1, Math.min(8, t.getIntValue("examineTime"))) - 1] * HOUR < now) pass(x);
        }
        for (JSONObject a : s.rows("autoRefresh", a -> a.getIntValue("status") == 1)) {
            JSONObject u = s.user(a.get("userId")), t = s.row("tasks", "id", a.get("taskId"));
            if (t == null || now > a.getLongValue("endDate") && a.getLongValue("endDate") > 0) {
                a.put("status", -1);
            } else if (now >= a.getLongValue("startDate") && now - a.getLongValue("lastRefreshDate") >= REFRESH_MINUTES[Math.max(1, Math.min(9, a.getIntValue("timeLimit"))) - 1] * MINUTE
                    && u.getIntValue("refreshCount") > 0 && isListed(t)) {
                u.put("refreshCount", u.getIntValue("refreshCount") - 1);
                t.put("sortDate", now);
                a.put("lastRefreshDate", now);
                a.put("refreshCount", a.getIntValue("refreshCount") + 1);
            }
        }
    }

    // ---------------------------------------------------------------- tasks

    JSONObject task(String id) {
        JSONObject t = s.row("tasks", "id", id);
        if (t == null || t.getIntValue("status") == 7) throw new Fail(0, "任务不存在");
        return t;
    }

    private JSONObject mine(JSONObject u, String taskId) {
        JSONObject t = task(taskId);
        if (!t.getString("userId").equals(u.getString("id"))) throw new Fail(0, "无权操作该任务");
        return t;
    }

    static boolean isListed(JSONObject t) {
        return t.getIntValue("status") == 2 && t.getIntValue("examineStatus") == 1;
    }

    /** Listed tasks (and jobs when withJobs) the caller may see, filtered by highType, typeIds and key. */
    private List<JSONObject> listed(Req r, boolean withJobs) {
        JSONObject me = r.userOrNull();
        String high = r.str("highType"), key = r.str("key", "keyword");
        List<String> types = Arrays.stream(r.str("typeIds").split(",")).filter(x -> !x.isEmpty()).collect(Collectors.toList());
        Predicate<JSONObject> visible = t -> isListed(t) && (withJobs || t.getIntValue("employType") == 0)
                && (t.getIntValue("employType") > 0 || t.getIntValue("remainCount") > 0)
                && (me == null || s.rows("blacklist", b -> b.getString("userId").equals(me.getString("id"))
                && b.getString("blackUserId").equals(t.getString("userId"))).isEmpty())
                && (types.isEmpty() || types.contains(t.getString("typeId")))
                && (high.isEmpty() || high.equals("-1") || high.equals(String.valueOf(type(t).getIntValue("type"))))
                && (key.isEmpty() || t.getString("title").contains(key) || String.valueOf(t.get("projectName")).contains(key));
        return s.rows("tasks", visible);
    }

    /** Sort: -1 comprehensive (top, recommended, then refreshed first), 1 newest, 2 price, 3 fastest review; returns cards. */
    private List<JSONObject> sort(List<JSONObject> l, int sortType) {
        Comparator<JSONObject> c;
        switch (sortType) {
            case 1: c = Comparator.comparingLong(t -> -t.getLongValue("createDate")); break;
            case 2: c = Comparator.comparingDouble(t -> -t.getDoubleValue("siglePrice")); break;
            case 3: c = Comparator.comparingLong(t -> t.getLongValue("examineTime")); break;
            default: c = Comparator.<JSONObject>comparingInt(t -> -t.getIntValue("topStatus") * 2 - t.getIntValue("recommandStatus"))
                    .thenComparingLong(t -> -t.getLongValue("sortDate"));
        }
        return l.stream().sorted(c).map(this::card).collect(Collectors.toList());
    }

    /** Cards of the listed tasks whose flag is set, led by the task of the board's top bid of yesterday (its place for today). */
    private List<JSONObject> slots(Req r, String flag, String board) {
        String won = s.rows("bids", b -> b.getString("board").equals(board) && b.getLongValue("day") == dayStart() - 24 * HOUR).stream()
                .max(Comparator.comparingDouble(b -> b.getDoubleValue("account"))).map(b -> b.getString("taskId")).orElse("");
        return listed(r, false).stream().filter(t -> t.getIntValue(flag) == 1 || t.getString("id").equals(won))
                .sorted(Comparator.comparing(t -> !t.getString("id").equals(won))).map(this::card).collect(Collectors.toList());
    }

    JSONObject type(JSONObject t) {
        JSONObject ty = s.row("taskTypes", "id", t.get("typeId"));
        return ty == null ? obj("id", 0, "type", 1, "title", t.getIntValue("employType") > 0 ? "岗位" : "其他", "icon", "") : ty;
    }

    /** 待提交 of a task: its receipts taken and not submitted, and the refused ones while their appeal is open. */
    private List<JSONObject> waiting(JSONObject t) {
        return s.rows("recs", x -> x.getString("taskId").equals(t.getString("id")) && (x.getIntValue("status") == 1 || x.getIntValue("status") == 3
                && !s.rows("tickets", k -> x.getString("id").equals(k.getString("recId")) && k.getString("type").equals("2") && k.getIntValue("status") == 1).isEmpty()));
    }

    private List<JSONObject> recsOf(JSONObject t, Integer... statuses) {
        List<Integer> st = Arrays.asList(statuses);
        return s.rows("recs", x -> x.getString("taskId").equals(t.getString("id")) && st.contains(x.getIntValue("status")));
    }

    /** A list row of a task (one shape for the hall, home, search, my tasks and personal pages). */
    JSONObject card(JSONObject t) {
        JSONObject p = s.user(t.get("userId")), ty = type(t), e = s.row("enterprises", "id", t.get("enterpriseId"));
        List<JSONObject> done = recsOf(t, 6);
        long avg = done.isEmpty() ? 0 : done.stream().mapToLong(x -> x.getLongValue("subDate") - x.getLongValue("createDate")).sum() / done.size() / MINUTE;
        JSONObject c = obj("id", t.getString("id"), "taskId", t.getLongValue("id"), "taskNum", t.getString("taskNum"), "title", t.get("title"),
                "projectName", t.get("projectName"), "typeId", t.getIntValue("typeId"), "typeName", ty.get("title"), "taskTypeTitle", ty.get("title"),
                "iconImgUrl", s.fileUrl(ty.getString("icon")), "taskTypeIcon", s.fileUrl(ty.getString("icon")), "osType", t.getIntValue("osType"),
                "siglePrice", money(t.getDoubleValue("siglePrice")), "singlePrice", money(t.getDoubleValue("siglePrice")),
                "totalCount", t.getIntValue("totalCount"), "remainCount", t.getIntValue("remainCount"),
                "recCount", s.rows("recs", x -> x.getString("taskId").equals(t.getString("id"))).size(), "finishCount", done.size(),
                "needExamineCount", recsOf(t, 2).size(), "doingTaskCount", recsOf(t, 1).size(), "reccount", recsOf(t, 1, 2, 3).size(),
                "examineTime", t.getIntValue("examineTime"), "taskingTime", t.getIntValue("taskingTime"), "taskingLimit", t.getIntValue("taskingLimit"),
                "recAverageTime", avg + "分钟", "userId", t.getString("userId"), "nickName", p.get("nickName"), "headImgUrl", s.account.headUrl(p),
                "headImg", s.account.headUrl(p), "role", p.getLongValue("memberExpireDate") > s.now() ? p.getIntValue("role") : 1,
                "createDate", t.getLongValue("createDate"), "creDate", t.getLongValue("createDate"), "upDate", t.getLongValue("sortDate"),
                "sortDate", t.getLongValue("sortDate"), "upTimingDate", t.getLongValue("upTimingDate"),
                "status", t.getIntValue("status"), "examineStatus", t.getIntValue("examineStatus"), "failDesc", t.get("failDesc"),
                "topStatus", t.getIntValue("topStatus"), "recommandStatus", t.getIntValue("recommandStatus"),
                "recommandTopStatus", Math.max(t.getIntValue("topStatus"), t.getIntValue("recommandStatus")),
                "topExpireDate", t.getLongValue("topExpireDate"), "recommandExpireDate", t.getLongValue("recommandExpireDate"),
                "fastExamine", t.getIntValue("fastExamine"), "autoRefresh", !s.rows("autoRefresh", a -> a.getString("taskId").equals(t.getString("id")) && a.getIntValue("status") == 1).isEmpty(),
                "hasDeposit", p.getDoubleValue("deposit") > 0, "employType", t.getIntValue("employType"), "applied", applied(s.current.userOrNull(), t),
                "totalPrice", money(t.getDoubleValue("siglePrice") * t.getIntValue("totalCount")), "viewCount", t.getIntValue("views"), "views", t.getIntValue("views"),
                "employCount", t.getIntValue("employType") > 0 ? s.rows("applications", a -> a.getString("taskId").equals(t.getString("id"))).size() : waiting(t).size(),
                "suggestionCount", s.rows("suggestions", x -> x.getString("taskId").equals(t.getString("id"))).size(),
                "appealCount", tickets(t, "2", false), "complainCount", tickets(t, "3", false),
                "notDealAppealCount", tickets(t, "2", true), "notDealComplainCount", tickets(t, "3", true),
                "unit", t.get("unit"), "content", t.get("content"), "tags", t.get("tags"), "workDay", t.get("workDay"), "workHour", t.get("workHour"),
                "companyAddress", t.get("companyAddress"));
        if (e != null) {
            c.putAll(obj("companyName", e.get("companyName"), "companyLogo", s.fileUrl(e.getString("companyLogo")),
                    "companyIntro", e.get("companyIntro"), "companyJobCount", jobsOf(e).size()));
        } else if (t.getIntValue("employType") > 0) {
            c.putAll(obj("companyName", p.get("nickName"), "companyLogo", s.account.headUrl(p), "companyJobCount",
                    s.rows("tasks", j -> j.getString("userId").equals(p.getString("id")) && j.getIntValue("employType") > 0 && isListed(j)).size()));
        }
        return c;
    }

    private int tickets(JSONObject t, String type, boolean open) {
        return s.rows("tickets", k -> k.getString("taskId").equals(t.getString("id")) && k.getString("type").equals(type)
                && (!open || k.getIntValue("status") == 1)).size();
    }

    /** Tab of "my published tasks": 1 on sale (listed, paused or 6), 2 under review, 3 off sale. */
    private static int tab(JSONObject t) {
        int st = t.getIntValue("status"), ex = t.getIntValue("examineStatus");
        if (st == 7) return 0;
        if (ex != 1) return 2;
        return st == 2 || st == 4 || st == 6 ? 1 : 3;
    }

    private List<String> jobsOf(JSONObject e) {
        return s.rows("tasks", t -> e.getString("id").equals(t.getString("enterpriseId")) && isListed(t)).stream().map(t -> t.getString("id")).collect(Collectors.toList());
    }

    private JSONObject collected(JSONObject u, String taskId) {
        return s.rows("collections", c -> c.getString("userId").equals(u.getString("id")) && c.getString("taskId").equals(taskId)).stream().findFirst().orElse(null);
    }

    private boolean applied(JSONObject u, JSONObject t) {
        return u != null && !s.rows("applications", a -> a.getString("userId").equals(u.getString("id")) && a.getString("taskId").equals(t.getString("id"))).isEmpty();
    }

    private Object detail(Req r) {
        JSONObject t = task(r.str("taskId", "id")), me = r.userOrNull(), p = s.user(t.get("userId"));
        if (!isListed(t) && (me == null || !me.getString("id").equals(t.getString("userId")))
                && (me == null || s.rows("recs", x -> x.getString("taskId").equals(t.getString("id")) && x.getString("userId").equals(me.getString("id"))).isEmpty())) {
            throw new Fail(0, "任务已下架");
        }
        t.put("views", t.getIntValue("views") + 1);
        JSONObject d = card(t);
        // the caller's receipt in progress, or the passed one of a task done once per user
        JSONObject rec = me == null ? null : s.rows("recs", x -> x.getString("taskId").equals(t.getString("id")) && x.getString("userId").equals(me.getString("id"))
                && (x.getIntValue("status") >= 1 && x.getIntValue("status") <= 3 || x.getIntValue("status") == 6 && s.db.getBooleanValue("oneRecPerTask"))).stream().findFirst().orElse(null);
        List<JSONObject> evs = s.rows("evaluations", e -> s.row("tasks", "id", e.get("taskId")).getString("userId").equals(p.getString("id")));
        JSONArray steps = new JSONArray();
        JSONArray raw = t.getJSONArray("steps");
        for (int i = 0; raw != null && i < raw.size(); i++) {
            JSONObject st = raw.getJSONObject(i);
            String img = s.fileUrl(st.getString("imgUrl"));
            steps.add(obj("id", t.getString("id") + "-" + (i + 1), "taskId", t.getString("id"), "sort", st.getString("sort"), "type", st.getString("type"),
                    "explain", st.get("explain"), "collectInfo", st.get("collectInfo"), "collectionInfo", st.get("collectInfo"), "url", st.get("url"),
                    "val", st.get("val"), "imgUrl", img, "imgUrlFinal", img, "imgUrlKey", st.get("imgUrl")));
        }
        d.putAll(obj("taskTitle", t.get("title"), "remarks", t.get("remarks"), "examineDesc", t.get("examineDesc"), "steps", steps,
                "recStatus", rec == null ? "" : rec.getString("status"), "recId", rec == null ? "" : rec.getString("id"),
                "recExpireDate", rec == null ? 0 : rec.getLongValue("recExpireDate"),
                "hasCollect", me != null && collected(me, t.getString("id")) != null,
                "hasFollowHim", me != null && MineApi.follows(s, me.getString("id"), p.getString("id")),
                "applied", applied(me, t), "fansCount", String.valueOf(s.rows("follows", f -> f.getString("friendId").equals(p.getString("id"))).size()),
                "publishCount", String.valueOf(s.rows("tasks", x -> x.getString("userId").equals(p.getString("id")) && x.getIntValue("status") != 7).size()),
                "goodEvPercen", MineApi.goodPercent(evs), "taskExamineAverageTime", d.get("recAverageTime"),
                "canConcat", me != null && !me.getString("id").equals(p.getString("id")), "canUpdateType", recsOf(t, 1, 2).isEmpty(),
                "contactName", p.get("nickName"), "isHot", d.getIntValue("recCount") >= 10,
                "evPage", page(s.rows("evaluations", e -> e.getString("taskId").equals(t.getString("id"))), r).get("page")));
        return d;
    }

    private Object saveTask(Req r) {
        JSONObject u = r.user(), fees = s.db.getJSONObject("fees");
        JSONObject ty = s.row("taskTypes", "id", r.str("typeId"));
        if (ty == null) throw new Fail(0, "请选择任务类型");
        if (r.str("title").isEmpty() || r.str("projectName").isEmpty()) throw new Fail(0, "请填写任务标题和项目名称");
        double price = r.dbl("siglePrice");
        int count = r.num("totalCount", 0);
        if (price < ty.getDoubleValue("lessAccount")) throw new Fail(0, "单价不能低于" + ty.getString("lessAccount") + "元");
        if (count < ty.getIntValue("lessPublishCount")) throw new Fail(0, "数量不能少于" + ty.getString("lessPublishCount") + "个");
        JSONArray steps = r.p.getJSONArray("steps");
        if (steps == null || steps.isEmpty()) throw new Fail(0, "请添加任务步骤");
        JSONObject t = r.str("id").isEmpty() ? null : mine(u, r.str("id"));
        if (t != null && !recsOf(t, 1, 2).isEmpty()) throw new Fail(0, "任务进行中，不能修改");
        double cost = price * count * (1 + fees.getDoubleValue("taskServiceFee") / 100);
        double refund = t == null ? 0 : t.getDoubleValue("deposit");
        if (u.getDoubleValue("account") + refund < cost) throw new Fail(-4, "余额不足，请先充值");
        if (refund > 0) s.credit(u, "account", refund, "修改任务退回", 5);
        s.credit(u, "account", -cost, "发布任务", 3);
        if (t == null) t = s.insert("tasks", obj("userId", u.get("id"), "employType", 0, "views", 0, "fastExamine", 0));
        t.putAll(obj("typeId", ty.getIntValue("id"), "osType", r.num("osType", 0), "projectName", r.str("projectName"), "title", r.str("title"),
                "remarks", r.str("remarks"), "examineDesc", r.str("examineDesc"), "siglePrice", money(price), "totalCount", count, "remainCount", count,
                "taskingTime", r.num("taskingTime", 2), "taskingLimit", r.num("taskingLimit", 1), "examineTime", r.num("examineTime", 4),
                "upTimingDate", upTiming(r.str("upTimingDate")), "steps", steps, "status", 1, "examineStatus", 0, "failDesc", "", "deposit", money(cost)));
        fresh(t);
        return obj("taskId", t.getString("id"));
    }

    /** A task just submitted for review; the review passes reviewSeconds (seed) later. */
    private void fresh(JSONObject t) {
        t.put("submitDate", s.now());
        t.putIfAbsent("taskNum", String.valueOf(100000 + t.getLongValue("id")));
        t.put("sortDate", s.now());
    }

    private static long upTiming(String v) {
        try {
            return v.isEmpty() ? 0 : v.matches("\\d+") ? Long.parseLong(v) : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(v).getTime();
        } catch (Exception e) {
            throw new Fail(0, "上线时间格式错误");
        }
    }

    private Object doTask(Req r) {
        JSONObject u = r.user(), t = mine(u, r.str("taskId")), fees = s.db.getJSONObject("fees");
        int doType = r.num("doType", 0), st = t.getIntValue("status");
        double rate = 1 + fees.getDoubleValue("taskServiceFee") / 100;
        switch (doType) {
            case 1: need(st == 2, "只有上架中的任务可以暂停"); t.put("status", 4); break;
            case 2: case 10: need((st == 3 || st == 4 || st == 6) && t.getIntValue("examineStatus") == 1, "当前状态不能上架");
                need(t.getIntValue("remainCount") > 0, "剩余数量为0，请先加量"); t.put("status", 2); break;
            case 3: need(st != 3, "任务已下架"); t.put("status", 3); break;
            case 4: need(isListed(t), "只有上架中的任务可以刷新");
                need(u.getIntValue("refreshCount") > 0, "刷新次数不足");
                u.put("refreshCount", u.getIntValue("refreshCount") - 1); t.put("sortDate", s.now()); break;
            case 5:
                if (r.num("addType", 1) == 1) {
                    int n = r.num("addCount", 0);
                    need(n > 0, "请输入追加数量");
                    double cost = n * t.getDoubleValue("siglePrice") * rate;
                    s.credit(u, "account", -cost, "任务加量", 3);
                    t.put("deposit", money(t.getDoubleValue("deposit") + cost));
                    t.put("totalCount", t.getIntValue("totalCount") + n);
                    t.put("remainCount", t.getIntValue("remainCount") + n);
                } else {
                    double np = r.dbl("singlePrice"), diff = np - t.getDoubleValue("siglePrice");
                    need(diff > 0, "新单价需高于原单价");
                    double cost = diff * (t.getIntValue("remainCount") + recsOf(t, 1, 2, 3).size()) * rate;
                    s.credit(u, "account", -cost, "任务加价", 3);
                    t.put("deposit", money(t.getDoubleValue("deposit") + cost));
                    t.put("siglePrice", money(np));
                }
                break;
            case 6: case 7: {
                boolean top = !r.str("topHour").isEmpty();
                int hours = r.num(top ? "topHour" : "recommandHour", 0);
                need(hours > 0 && isListed(t), "只有上架中的任务可以推荐或置顶");
                s.credit(u, "account", -hours * fees.getDoubleValue(top ? "topTaskServiceFee" : "recommandTaskServiceFee"), top ? "任务置顶" : "任务推荐", 6);
                String k = top ? "top" : "recommand";
                t.put(k + "Status", 1);
                t.put(k + "ExpireDate", Math.max(s.now(), t.getLongValue(k + "ExpireDate")) + hours * HOUR);
                s.insert("topUses", obj("userId", u.get("id"), "taskId", t.get("id"), "taskNum", t.get("taskNum"), "type", k,
                        "startDate", s.now(), "endDate", t.get(k + "ExpireDate")));
                break;
            }
            case 8: need(recsOf(t, 1, 2).isEmpty(), "还有进行中的任务，不能删除");
                refund(u, t); t.put("status", 7); break;
            case 9: need(t.getIntValue("examineStatus") == 0, "任务不在审核中");
                refund(u, t); t.put("examineStatus", -1); t.put("failDesc", "已撤回"); t.put("status", 3); break;
            case 11: need(t.getIntValue("examineStatus") == 2, "任务未通过审核"); t.put("examineStatus", 1); t.put("status", 2); break;
            case 12: need(!r.str("fastType").isEmpty(), "请选择秒审专区"); t.put("fastExamine", r.num("fastType", 1)); break;
            case 13: t.put("fastExamine", 0); break;
            case 14: return obj("url", export(t, r));
            default: throw new Fail(0, "不支持的操作");
        }
        return null;
    }

    private static long taskingMinutes(JSONObject t) {
        return TASKING_MINUTES[Math.max(1, Math.min(7, t.getIntValue("taskingTime"))) - 1];
    }

    private static void need(boolean ok, String msg) {
        if (!ok) throw new Fail(0, msg);
    }

    /** Gives back what is left of a task's escrow for its open places. */
    private void refund(JSONObject u, JSONObject t) {
        double back = Math.min(t.getDoubleValue("deposit"), t.getIntValue("remainCount") * t.getDoubleValue("siglePrice")
                * (1 + s.db.getJSONObject("fees").getDoubleValue("taskServiceFee") / 100));
        if (t.getIntValue("examineStatus") == 0) back = t.getDoubleValue("deposit");
        if (back > 0) s.credit(u, "account", back, "任务退款", 5);
        t.put("deposit", money(t.getDoubleValue("deposit") - back));
        t.put("remainCount", 0);
    }

    /** doType 14: the submitted values of the task's receipts as a CSV file; its URL, "" when none. */
    private String export(JSONObject t, Req r) {
        long from = upTiming(r.str("startDate")), to = r.str("endDate").isEmpty() ? Long.MAX_VALUE : upTiming(r.str("endDate"));
        StringBuilder csv = new StringBuilder("recId,userId,status,subDate,values\n");
        int n = 0;
        for (JSONObject x : s.rows("recs", x -> x.getString("taskId").equals(t.getString("id")) && x.getLongValue("subDate") >= from && x.getLongValue("subDate") <= to)) {
            csv.append(x.get("id")).append(',').append(x.get("userId")).append(',').append(x.get("status")).append(',').append(x.get("subDate")).append(',')
                    .append(x.getJSONArray("doings").stream().map(d -> ((JSONObject) d).getString("val")).collect(Collectors.joining("|"))).append('\n');
            n++;
        }
        if (n == 0) return "";
        String key = "export-" + t.getString("id") + "-" + s.now() + ".csv";
        s.files.put(key, csv.toString().getBytes(StandardCharsets.UTF_8));
        return s.fileUrl(key);
    }

    private JSONObject autoRefresh(Req r) {
        JSONObject a = s.row("autoRefresh", "id", r.str("id"));
        if (a == null || !a.getString("userId").equals(r.user().getString("id"))) throw new Fail(0, "刷新计划不存在");
        return a;
    }

    // ---------------------------------------------------------------- receipts

    /** The task is done once per user, and the user has done it. */
    private boolean doneOnce(JSONObject u, JSONObject t) {
        return s.db.getBooleanValue("oneRecPerTask") && !s.rows("recs", x -> x.getString("taskId").equals(t.getString("id"))
                && x.getString("userId").equals(u.getString("id")) && x.getIntValue("status") == 6).isEmpty();
    }

    JSONObject active(JSONObject u, JSONObject t) {
        return s.rows("recs", x -> x.getString("taskId").equals(t.getString("id")) && x.getString("userId").equals(u.getString("id"))
                && x.getIntValue("status") >= 1 && x.getIntValue("status") <= 3).stream().findFirst().orElse(null);
    }

    private JSONObject rec(String id) {
        JSONObject x = s.row("recs", "id", id);
        if (x == null) throw new Fail(0, "记录不存在");
        return x;
    }

    private JSONObject myRec(JSONObject u, String id) {
        JSONObject x = rec(id);
        if (!x.getString("userId").equals(u.getString("id"))) throw new Fail(0, "记录不存在");
        return x;
    }

    private String owner(JSONObject rec) {
        JSONObject t = s.row("tasks", "id", rec.get("taskId"));
        return t == null ? "" : t.getString("userId");
    }

    /** Ends a receipt without pay (given up, expired): its place goes back to the task. */
    private void release(JSONObject rec, int status) {
        rec.put("status", status);
        JSONObject t = s.row("tasks", "id", rec.get("taskId"));
        t.put("remainCount", t.getIntValue("remainCount") + 1);
    }

    /** Passes a submission: the worker is paid from the task's escrow; master commission and points follow. */
    void pass(JSONObject rec) {
        JSONObject t = s.row("tasks", "id", rec.get("taskId")), w = s.user(rec.get("userId"));
        double price = rec.getDoubleValue("price");
        rec.put("status", 6);
        rec.put("examineDate", s.now());
        t.put("deposit", money(Math.max(0, t.getDoubleValue("deposit") - price)));
        s.credit(w, "cashAccount", price, "任务收入：" + t.getString("title"), 1);
        s.notify(w.get("id"), "任务审核通过", "「" + t.getString("title") + "」已通过，收入" + money(price) + "元");
        w.put("totalAccount", money(w.getDoubleValue("totalAccount") + price));
        JSONObject master = s.user(w.get("masterId"));
        if (master != null) {
            double c = price * s.db.getDoubleValue("apprenticeCommission");
            s.credit(master, "cashAccount", c, "徒弟贡献：" + w.getString("nickName"), 2);
            w.put("taskAccount", money(w.getDoubleValue("taskAccount") + c));
        }
        int pts = s.db.getIntValue("pointsPerTask");
        w.put("points", w.getIntValue("points") + pts);
        s.insert("points", obj("userId", w.get("id"), "count", pts, "orderTypeName", "完成任务"));
        if (t.getIntValue("remainCount") == 0 && recsOf(t, 1, 2, 3).isEmpty() && t.getIntValue("status") == 2) t.put("status", 4);
    }

    private void failHis(JSONObject rec, JSONObject by, String msg, String imgKeys) {
        JSONArray h = rec.getJSONArray("failHis");
        h.add(obj("id", rec.getString("id") + "-" + (h.size() + 1), "recId", rec.getString("id"), "taskId", rec.getString("taskId"), "msg", msg,
                "imgKeys", imgKeys, "imgUrls", urls(imgKeys), "createDate", s.now(), "dealUserId", by.getString("id"),
                "customer", by.getIntValue("managerRole") > 0));
    }

    private List<String> urls(String keys) {
        List<String> l = new ArrayList<>();
        for (String k : String.valueOf(keys).split(",")) if (!k.trim().isEmpty() && !k.equals("null")) l.add(s.fileUrl(k.trim()));
        return l;
    }

    /** One submission as NeedExaminesJsonBeen, under the keys the screens read (detail, rec, doingDetail). */
    private Object detailOf(JSONObject rec, JSONObject me) {
        JSONObject t = s.row("tasks", "id", rec.get("taskId")), w = s.user(rec.get("userId")), p = s.user(t.get("userId"));
        if (!me.getString("id").equals(w.getString("id")) && !me.getString("id").equals(p.getString("id")) && me.getIntValue("managerRole") <= 0) {
            throw new Fail(0, "记录不存在");
        }
        JSONArray steps = t.getJSONArray("steps"), doings = new JSONArray();
        for (Object o : rec.getJSONArray("doings")) {
            JSONObject d = (JSONObject) o;
            int sort = d.getIntValue("sort");
            JSONObject st = steps.stream().map(x -> (JSONObject) x).filter(x -> x.getIntValue("sort") == sort).findFirst().orElse(new JSONObject());
            String val = d.getString("val");
            doings.add(obj("recId", rec.getString("id"), "sort", sort, "stepType", d.getIntValue("type"), "explain", st.get("explain"),
                    "collectInfo", st.get("collectInfo"), "val", d.getIntValue("type") == 6 ? s.fileUrl(val) : val));
        }
        JSONObject n = obj("count", 1, "recIds", List.of(rec.getString("id")), "recId", rec.getString("id"), "status", rec.getIntValue("status"),
                "taskId", t.getString("id"), "taskTitle", t.get("title"), "projectName", t.get("projectName"), "resetTaskTitle", t.get("title"),
                "nickName", w.get("nickName"), "recUserId", w.getString("id"), "recUserHeadImg", s.account.headUrl(w),
                "taskUserId", p.getString("id"), "taskUserHeadImg", s.account.headUrl(p), "recDate", rec.getLongValue("createDate"),
                "subDate", rec.getLongValue("subDate"), "userDoings", doings, "failHis", rec.get("failHis"));
        return obj("detail", n, "rec", n, "doingDetail", n);
    }

    /** 1 while the 秒审 zone is open: from the config's fastExamineStart (HH:mm) to midnight; 0 before. */
    private int fastExamineOpen() {
        String[] hm = s.config().getString("fastExamineStart").split(":");
        return s.now() - dayStart() >= (Long.parseLong(hm[0]) * 60 + Long.parseLong(hm[1])) * MINUTE ? 1 : 0;
    }

    static long dayStart() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.set(java.util.Calendar.HOUR_OF_DAY, 0);
        c.set(java.util.Calendar.MINUTE, 0);
        c.set(java.util.Calendar.SECOND, 0);
        c.set(java.util.Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }
}
