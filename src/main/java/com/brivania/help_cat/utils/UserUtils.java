/*
 * Static helpers that keep the signed-in user's state in two stores: the "newxzk" SPUtils
 * preferences file for flags, IDs and roles, and Realm tables holding one config row, one
 * UserInfoModel row and one draft SaveTaskBeen. Login replies are written into both stores,
 * clearLoginState empties both, and saveToken also registers the token as an OkGo common header.
 * Most Realm access goes through getRealm, which prefers the instance held by App. A few methods
 * open their own default instance instead.
 */
package com.brivania.help_cat.utils;

import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.hzbangbang.hzb.R;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;
import com.brivania.help_cat.App;
import com.brivania.help_cat.activity.LoginActivity;
import com.brivania.help_cat.model.UserInfoModel;
import com.brivania.help_cat.model.UserLoginModel;
import com.brivania.help_cat.model.been.ConfigDataJsonBeen;
import com.brivania.help_cat.model.been.ConfigDataRealBeen;
import com.brivania.help_cat.model.been.SaveTaskBeen;
import com.brivania.help_cat.model.been.SaveTaskStepBeen;
import com.brivania.help_cat.model.been.WXLoginBeen;
import com.brivania.help_cat.model.been.WXLoginInfoBeen;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

public class UserUtils {
    /**
     * Tag used by every log call in this class.
     */
    private static final String TAG = "i1";

    //-----------------------------------------------------------------------------------配置数据-----------------------------------------------------------------------------------
    public static ConfigDataRealBeen getConfigData(){
        // Returns null until saveConfigData has stored a row.
        return getRealm().where(ConfigDataRealBeen.class).findFirst();
    }

    /**
     * Writes three values to preferences, then replaces the single config row in Realm. Because
     * the table is emptied and committed first, the query below normally finds nothing and the
     * insert branch runs. The update branch is reached only if that query still returns a row.
     */
    public static void saveConfigData(ConfigDataJsonBeen bean) {
        SPUtils.getInstance("newxzk").put("BusinessAffairsWX", bean.getSwWx());
        SPUtils.getInstance("newxzk").put("ReportEmail", bean.getJubao_email());
        // isCusConnectTimeout adds this value to a millisecond timestamp, so it is treated as a
        // duration in milliseconds.
        SPUtils.getInstance("newxzk").put("CusConnectTime", bean.getCusConnectTime());

        final ConfigDataRealBeen dataBeen;
        Realm realm = getRealm();
        realm.beginTransaction();
        // Clearing the whole table keeps the rule of at most one config row.
        realm.delete(ConfigDataRealBeen.class);
        realm.commitTransaction();
        if (realm.where(ConfigDataRealBeen.class).findFirst() == null) {
            realm.beginTransaction();
            dataBeen = new ConfigDataRealBeen();
            dataBeen.setPhoneRegix(bean.getPhoneRegix());
            dataBeen.setXlGameId(bean.getXlGameId());
            dataBeen.setXlGameKey(bean.getXlGameKey());
            dataBeen.setWjsId(bean.getWjsId());
            dataBeen.setJgSec(bean.getJgSec());
            dataBeen.setJgKey(bean.getJgKey());
            dataBeen.setCusQQ(bean.getCusQQ());
            // copyToRealm stores a managed copy, and the local dataBeen object itself stays
            // unmanaged.
            realm.copyToRealm(dataBeen);
            realm.commitTransaction();
        } else {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    final ConfigDataRealBeen dataBeen = realm.where(ConfigDataRealBeen.class).findFirst();
                    // Guards the update against the row having vanished before the transaction
                    // ran.
                    if (dataBeen == null) return;
                    dataBeen.setPhoneRegix(bean.getPhoneRegix());
                    dataBeen.setXlGameId(bean.getXlGameId());
                    dataBeen.setXlGameKey(bean.getXlGameKey());
                    dataBeen.setWjsId(bean.getWjsId());
                    dataBeen.setJgSec(bean.getJgSec());
                    dataBeen.setJgKey(bean.getJgKey());
                    dataBeen.setCusQQ(bean.getCusQQ());
                }
            });
        }
    }

    public static String getCusQQ2(){
        // Precondition: a config row must exist, because getConfigData returns null otherwise and
        // this call would throw.
        return getConfigData().getCusQQ();

    }

    public static boolean isCusConnectTimeout(){
        // Both values default to -1, which stands for "never stored" and makes the method report a
        // timeout.
        long lastRequestTime = SPUtils.getInstance("newxzk").getLong("CusRequestCommonQuestionTime", -1L);
        if (lastRequestTime == -1L) return true;
        long connectTime = SPUtils.getInstance("newxzk").getLong("CusConnectTime", -1L);
        if (connectTime == -1L) return true;
        // Example: last request at 1,000,000 and connect time 60,000 give 1,060,000. At 1,070,000
        // the method returns true, and at 1,050,000 it returns false.
        long when = lastRequestTime + connectTime;

        return when < System.currentTimeMillis();

    }

    //-----------------------------------------------------------------------------------登录信息-----------------------------------------------------------------------------------
    public static void saveLoginUserInfo(UserLoginModel user, Realm realm) {
        //1、查询表里的对象数量
        RealmResults<UserInfoModel> results = realm.where(UserInfoModel.class).findAll();
        //2、如果没有数据
        if ((results.size()) <= 0) {
            //获取服务器中的用户信息对象
            UserLoginModel.DataBean.UserInfoBean user_info = user.getData().getUserInfo();
            //3、判断用户信息是否为空
            if (user_info != null) {
                //4、初始化数据对象
                UserInfoModel model = new UserInfoModel();
                // With an empty table a fresh unmanaged model is filled and inserted. If the reply
                // has no user info, nothing is written to Realm or to preferences.
                model.setId(user_info.getId());
                //保存登录ID
                SPUtils.getInstance("newxzk").put("Token", user_info.getId());
                // UserID holds the id as a string, while the "Token" key above holds the id
                // itself. Both are separate from the lowercase "token" written by saveToken and
                // checked by isLoggedIn.
                SPUtils.getInstance("newxzk").put("UserID", user_info.getId() + "");
                SPUtils.getInstance("newxzk").put("Role", user_info.getRole());
                SPUtils.getInstance("newxzk").put("ManagerRole", user_info.getManagerRole());
                SPUtils.getInstance("newxzk").put("MemberExpireDate", user_info.getMemberExpireDate());
                SPUtils.getInstance("newxzk").put("InviteCode", user_info.getInviteCode());
                SPUtils.getInstance("newxzk").put("IsSetPassword", user_info.getPwd());
                model.setNickName(user_info.getNickName());
                model.setBirthday(user_info.getBirthday());
                model.setSex(user_info.getSex());
                model.setJobType(user_info.getJobType());
                model.setPhone(user_info.getPhone());
                model.setHeadImgUrl(user_info.getHeadImgUrl());
                // Key starts out as the head image URL. updateUserHeadAndKey later sets key and
                // headImg independently.
                model.setKey(user_info.getHeadImgUrl());
                model.setHeadImg(user_info.getHeadImg());
                model.setToken(user.getData().getToken());
                model.setManagerRole(user_info.getManagerRole());
                model.setNewReg(user_info.isNewReg());
                model.setRole(user_info.getRole());
                model.setMemberExpireDate(user_info.getMemberExpireDate());


                // A transaction is opened only around the copy, since the model is unmanaged until
                // copyToRealm. The caller's realm is used, so the caller decides the thread and
                // owns closing it.
                realm.beginTransaction();
                realm.copyToRealm(model);
                realm.commitTransaction();
                Log.e(TAG, "updateUserInfo: 新增用户");
            }
        } else {
            // When a row already exists it is updated in place rather than replaced; only the
            // first row is touched.
            Log.e(TAG, "updateUserInfo: 更新用户信息");
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // Not null here, because the size check above on the same realm found at least
                    // one row.
                    UserInfoModel model = realm.where(UserInfoModel.class).findFirst();
                    UserLoginModel.DataBean.UserInfoBean user_info = user.getData().getUserInfo();
                    //3、判断用户信息是否为空
                    if (user_info != null) {
                        // These preference writes happen inside the Realm transaction but are not
                        // part of it. If the transaction is cancelled, they stay written.
                        model.setId(user_info.getId());
                        //保存登录ID
                        SPUtils.getInstance("newxzk").put("Token", user_info.getId());
                        SPUtils.getInstance("newxzk").put("UserID", user_info.getId() + "");
                        SPUtils.getInstance("newxzk").put("InviteCode", user_info.getInviteCode());
                        SPUtils.getInstance("newxzk").put("IsSetPassword", user_info.getPwd());
                        model.setNickName(user_info.getNickName());
                        model.setBirthday(user_info.getBirthday());
                        model.setSex(user_info.getSex());
                        model.setJobType(user_info.getJobType());
                        model.setPhone(user_info.getPhone());
                        model.setHeadImgUrl(user_info.getHeadImgUrl());
                        model.setKey(user_info.getHeadImgUrl());
                        model.setHeadImg(user_info.getHeadImg());
                        model.setToken(user.getData().getToken());
                        model.setManagerRole(user_info.getManagerRole());
                        model.setNewReg(user_info.isNewReg());
                        model.setRole(user_info.getRole());
                        model.setMemberExpireDate(user_info.getMemberExpireDate());
                        // The same three role and expiry keys as the insert branch are written,
                        // only later in the sequence.
                        SPUtils.getInstance("newxzk").put("Role", user_info.getRole());
                        SPUtils.getInstance("newxzk").put("ManagerRole", user_info.getManagerRole());
                        SPUtils.getInstance("newxzk").put("MemberExpireDate", user_info.getMemberExpireDate());
                    }
                }
            });
        }
        Log.i(TAG, "updateUserInfo: ");
    }

    /**
     * This follows the same single-row rule as saveLoginUserInfo, for a WeChat login reply.
     */
    public static void saveWxLoginUserInfo(WXLoginBeen user) {
        //1、查询表里的对象数量
        RealmResults<UserInfoModel> results = getRealm().where(UserInfoModel.class).findAll();
        //2、如果没有数据
        if ((results.size()) <= 0) {
            //获取服务器中的用户信息对象
            WXLoginInfoBeen user_info = user.getData().getUserInfo();
            //3、判断用户信息是否为空
            if (user_info != null) {
                // Mirrors saveLoginUserInfo, but uses getRealm() on each call instead of a
                // caller-supplied instance.
                UserInfoModel model = new UserInfoModel();
                model.setId(user_info.getId());
                // Appending "" stores the expiry date as a string whatever type the reply uses,
                // matching the String field filled by saveLoginUserInfo.
                model.setMemberExpireDate(user_info.getMemberExpireDate() + "");
                //保存登录ID
                SPUtils.getInstance("newxzk").put("Token", user_info.getId());
                SPUtils.getInstance("newxzk").put("UserID", user_info.getId() + "");
                SPUtils.getInstance("newxzk").put("Role", user_info.getRole());
                SPUtils.getInstance("newxzk").put("IsSetPassword", user_info.getPwd());
                SPUtils.getInstance("newxzk").put("ManagerRole", user_info.getManagerRole());
                SPUtils.getInstance("newxzk").put("MemberExpireDate", user_info.getMemberExpireDate() + "");
                SPUtils.getInstance("newxzk").put("InviteCode", user_info.getInviteCode());
                model.setNickName(user_info.getNickName());
                model.setBirthday(user_info.getBirthday());
                model.setSex(user_info.getSex());
                model.setJobType(user_info.getJobType());
                model.setPhone(user_info.getPhone());
                model.setHeadImgUrl(user_info.getHeadImgUrl());
                model.setKey(user_info.getHeadImgUrl());
                model.setHeadImg(user_info.getHeadImg());
                model.setToken(user.getData().getToken());
                model.setManagerRole(user_info.getManagerRole());
                model.setNewReg(user_info.isNewReg());
                model.setRole(user_info.getRole());
                // Begin, copy and commit each call getRealm again, so the transaction pairs up
                // only if every call returns the same Realm on this thread.
                getRealm().beginTransaction();
                getRealm().copyToRealm(model);
                getRealm().commitTransaction();
                Log.e(TAG, "updateUserInfo: 新增用户");
            }
        } else {
            Log.e(TAG, "updateUserInfo: 更新用户信息");
            getRealm().executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    UserInfoModel model = realm.where(UserInfoModel.class).findFirst();
                    WXLoginInfoBeen user_info = user.getData().getUserInfo();
                    //3、判断用户信息是否为空
                    if (user_info != null) {
                        // The model comes from findFirst on the non-empty table, so the update
                        // always targets the first stored user.
                        model.setId(user_info.getId());
                        //保存登录ID
                        SPUtils.getInstance("newxzk").put("Token", user_info.getId());
                        SPUtils.getInstance("newxzk").put("UserID", user_info.getId() + "");
                        SPUtils.getInstance("newxzk").put("InviteCode", user_info.getInviteCode());
                        SPUtils.getInstance("newxzk").put("IsSetPassword", user_info.getPwd());
                        model.setNickName(user_info.getNickName());
                        model.setBirthday(user_info.getBirthday());
                        model.setSex(user_info.getSex());
                        model.setJobType(user_info.getJobType());
                        model.setPhone(user_info.getPhone());
                        model.setMemberExpireDate(user_info.getMemberExpireDate() + "");
                        model.setHeadImgUrl(user_info.getHeadImgUrl());
                        model.setKey(user_info.getHeadImgUrl());
                        model.setHeadImg(user_info.getHeadImg());
                        model.setToken(user.getData().getToken());
                        model.setManagerRole(user_info.getManagerRole());
                        model.setNewReg(user_info.isNewReg());
                        model.setRole(user_info.getRole());
                        SPUtils.getInstance("newxzk").put("Role", user_info.getRole());
                        SPUtils.getInstance("newxzk").put("ManagerRole", user_info.getManagerRole());
                        SPUtils.getInstance("newxzk").put("MemberExpireDate", user_info.getMemberExpireDate() + "");

                    }
                }
            });
        }
        Log.i(TAG, "updateUserInfo: ");
    }

    public static UserInfoModel getUserInfo2(){
        Realm realm = Realm.getDefaultInstance();
        // Opens a default instance and leaves it open. The returned object, or null when no user
        // is saved, is readable only while that instance stays open.
        return realm.where(UserInfoModel.class).findFirst();
    }

    public static void updateUserHeadAndKey(String key, String headImg){
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.beginTransaction();
            // get(0) throws when no user row exists. The finally block then cancels the open
            // transaction before closing.
            UserInfoModel results = realm.where(UserInfoModel.class).findAll().get(0);
            results.setHeadImg(headImg);
            results.setKey(key);
            realm.commitTransaction();
        } finally {
            // Cancelling only when still in a transaction means a successful commit is left alone.
            // Any exception before the commit rolls back the head and key changes.
            if (realm.isInTransaction()) realm.cancelTransaction();
            realm.close();
        }
        Log.i(TAG, "updateUserInfo: ");
    }


    /**
     * 1,是否登录
     */
    public static boolean isLoggedIn() {
        // Reads the lowercase "token" that saveToken writes and clearLoginState blanks. A missing
        // or empty value means logged out.
        return SPUtils.getInstance("newxzk").getString("token", "").isEmpty() ? false : true;
    }

    public static void setRole(int role){
        // The stored role drives both isVip and setVipMark.
        SPUtils.getInstance("newxzk").put("Role", role);
    }

    /**
     * VIP标识
     */
    public static void setVipMark(Context context, ImageView imgView){
        // Role 2 picks icon_vip_mark and role 3 picks icon_vip_mark_years. Any other role leaves
        // the ImageView's current image unchanged.
        int role = SPUtils.getInstance("newxzk").getInt("Role");
        if(role == 2){
            imgView.setImageResource(R.drawable.icon_vip_mark);
        }
        if(role == 3){
            imgView.setImageResource(R.drawable.icon_vip_mark_years);
        }
    }

    /**
     * 判断是否vip
     */
    public static boolean isVip(){
        int role = SPUtils.getInstance("newxzk").getInt("Role");
        // Same two roles that setVipMark gives an icon, so the badge and this check agree.
        return (role == 2 || role == 3);
    }

    /**
     * The header goes into OkGo's shared instance so later requests carry it. The preference copy
     * survives restarts and is what isLoggedIn checks.
     */
    public static void saveToken(String token) {
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", token);
        OkGo.getInstance().addCommonHeaders(headers);
        //还要操作缓存
        SPUtils.getInstance("newxzk").put("token", token);
    }

    public static void goToLogin() {
        // Opens the login screen through ActivityUtils, which picks the starting context itself.
        ActivityUtils.startActivity(LoginActivity.class);
    }

    /**
     * Deletes every user row, not just the first, then resets the login-related preferences.
     * Setting "token" to "" makes isLoggedIn return false.
     */
    public static void clearLoginState() {
        Realm realm = getRealm();
        // The query runs before the transaction. The live results are then deleted inside it, so
        // both must come from the same realm instance.
        RealmResults<UserInfoModel> results = realm.where(UserInfoModel.class).findAll();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                results.deleteAllFromRealm();
            }
        });
        SPUtils.getInstance("newxzk").put("Token", 0L);
        SPUtils.getInstance("newxzk").put("token", "");
        SPUtils.getInstance("newxzk").remove("Role");
        SPUtils.getInstance("newxzk").remove("ManagerRole");
        SPUtils.getInstance("newxzk").remove("UserID");
        SPUtils.getInstance("newxzk").remove("MemberExpireDate");
        //退出登录将此变量设为false
        SPUtils.getInstance("newxzk").put("PopInvitation", false);
        // With PopInvitation now false, isPopInvitation falls back to App's in-memory flag.
        SPUtils.getInstance("newxzk").put("IsOffLineState", false);
    }

    //-----------------------------------------------------------------------------------任务信息-----------------------------------------------------------------------------------
    public static void saveOrUpdatePublishTask(SaveTaskBeen been, Realm realm) {
        // At most one draft task is kept; the first row found decides between insert and update.
        final SaveTaskBeen saveTask = realm.where(SaveTaskBeen.class).findFirst();
        if (saveTask == null) {
            realm.beginTransaction();
            // copyToRealm returns the managed copy, which is the object logged here.
            SaveTaskBeen insertModel = realm.copyToRealm(been);
            realm.commitTransaction();
            Log.e(TAG, "saveAndUpdatePublishTask: 新增发布任务"+ insertModel);
        } else {
            Log.e(TAG, "saveAndUpdatePublishTask: 更新发布任务信息");
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // Looked up again inside the transaction so the managed object belongs to the
                    // realm passed to execute.
                    final SaveTaskBeen saveTaskBeen = realm.where(SaveTaskBeen.class).findFirst();
                    if (saveTaskBeen == null) return;
                    saveTaskBeen.setProjectName(been.getProjectName());
                    saveTaskBeen.setTitle(been.getTitle());
                    saveTaskBeen.setOsType(been.getOsType());
                    saveTaskBeen.setRemarks(been.getRemarks());
                    saveTaskBeen.setTaskingTime(been.getTaskingTime());
                    saveTaskBeen.setUpTimingDate(been.getUpTimingDate());
                    saveTaskBeen.setTotalCount(been.getTotalCount());
                    saveTaskBeen.setTaskingLimit(been.getTaskingLimit());
                    saveTaskBeen.setExamineTime(been.getExamineTime());
                    saveTaskBeen.setSiglePrice(been.getSiglePrice());
                    saveTaskBeen.setTypeId(been.getTypeId());
                    saveTaskBeen.setAgreement(been.isAgreement());
                    saveTaskBeen.setLessAccount(been.getLessAccount());
                    saveTaskBeen.setLessPublishCount(been.getLessPublishCount());
                    saveTaskBeen.setExamineDesc(been.getExamineDesc());
                    // Old step objects are deleted from Realm, not merely unlinked, so replacing
                    // the list does not leave orphan rows.
                    if (saveTaskBeen.getSteps() != null) saveTaskBeen.getSteps().deleteAllFromRealm();
                    RealmList<SaveTaskStepBeen> steps = new RealmList<>();
                    // Each non-null input step becomes a new managed object copied field by field;
                    // null entries are skipped. Example: three input steps with the middle one
                    // null store two steps, keeping their own sort values.
                    if (been.getSteps() != null && been.getSteps().size() > 0) {
                        for (int i = 0; i < been.getSteps().size(); i++) {
                            SaveTaskStepBeen task = been.getSteps().get(i);
                            if (task != null) {
                                SaveTaskStepBeen stepsDBean = realm.createObject(SaveTaskStepBeen.class);
                                stepsDBean.setImgUrlKeyUrl(task.getImgUrlKeyUrl());
                                stepsDBean.setImgUrl(task.getImgUrl());
                                stepsDBean.setVal(task.getVal());
                                stepsDBean.setSort(task.getSort());
                                stepsDBean.setCollectInfo(task.getCollectInfo());
                                stepsDBean.setUrl(task.getUrl());
                                stepsDBean.setExplain(task.getExplain());
                                stepsDBean.setType(task.getType());
                                Log.e("RealmListUpDate", "steps = " + stepsDBean);
                                steps.add(stepsDBean);
                            }

                        }
                    }
                    // Replaces the whole step list with the freshly built one, which may be empty.
                    saveTaskBeen.setSteps(steps);
                }
            });
        }
    }

    public static SaveTaskBeen getSaveTask(){
        // Returns the draft or null, from a default instance that is not closed here, so the
        // object stays readable.
        return Realm.getDefaultInstance().where(SaveTaskBeen.class).findFirst();
    }

    public static void clearSaveTask() {
        // Opens its own default instance and closes it in finally, independent of the instance
        // getRealm returns.
        Realm realm = Realm.getDefaultInstance();
        try {
            RealmResults<SaveTaskBeen> results = realm.where(SaveTaskBeen.class).findAll();
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // Removes every draft row, and the draft's steps become unreferenced.
                    results.deleteAllFromRealm();
                }
            });
        } finally {
            realm.close();
        }
    }

    //---------------------------------------------------------------------------------通知消息---------------------------------------------------------------------------------

    public static boolean isJGMsgResult(){
        // No setter here, and an absent key reads as false.
        return SPUtils.getInstance("newxzk").getBoolean("JGMsgResult", false);
    }

    public static boolean isPlatformMsg(){
        return SPUtils.getInstance("newxzk").getBoolean("PlatformMsg", false);
    }

    /**
     * 检查之前保存的最大id，和最新的id,如果大于以前的id,说明有更新
     */
    public static boolean shouldShowSystemMsg(String newId) {
        // When either id is empty, newId (possibly empty) becomes the stored baseline and the
        // method returns false. Otherwise both are parsed as long, so non-numeric text throws
        // NumberFormatException.
        String oldid = SPUtils.getInstance("newxzk").getString("SystemMsgId", "");
        if (TextUtils.isEmpty(oldid) || TextUtils.isEmpty(newId)) {
            SPUtils.getInstance("newxzk").put("SystemMsgId", newId);
            return false;
        } else {
            long oldKey = Long.parseLong(oldid);
            long newKey = Long.parseLong(newId);

            if (TextUtils.isEmpty(oldid) && !TextUtils.isEmpty(newId)) {
                return false;
            }

            // Example: stored "120" and new "125" give true, while new "118" gives false. The
            // baseline is not updated on this path, so the same pair keeps returning true.
            if (newKey > oldKey) {//说明有最新的消息
                // Differing numbers mean differing strings, so this yields true whenever the
                // comparison above passes.
                return !oldid.equals(newId);
            }
            return false;
        }
    }

    public static void setNewUserInstallApp(boolean isNew){
        SPUtils.getInstance("newxzk").put("isNewUserInstallApp", isNew);
    }

    public static boolean isNewUserInstall() {
        return SPUtils.getInstance("newxzk").getBoolean("isNewUserInstallApp", false);
    }

    public static void setIMPlayMode(boolean open) {
        SPUtils.getInstance("newxzk").put("isUserInstallAppSetIMPlayMode", open);
    }

    public static boolean isIMPlayMode() {
        return SPUtils.getInstance("newxzk").getBoolean("isUserInstallAppSetIMPlayMode", false);
    }

    public static boolean isPopInvitation(){
        if(!SPUtils.getInstance("newxzk").getBoolean("PopInvitation",false)){
            // When the preference is false or missing, App's in-memory popInvitation decides.
            return App.getInstance().popInvitation;
        }
        return SPUtils.getInstance("newxzk").getBoolean("PopInvitation",false);
    }

    private static Realm getRealm() {
        // App's shared realm is used when set. Otherwise a default instance is opened, which no
        // caller in this class closes.
        Realm realm = App.getInstance().realm;
        if (realm == null) {
            return Realm.getDefaultInstance();
        }
        return realm;
    }

    public static String getSystemMsgNewId() {
        return SPUtils.getInstance("newxzk").getString("SystemMsgNewId", "");
    }

    public static boolean hasUnreadSystemMsg() {
        // Compares the stored SystemMsgNewId against SystemMsgId. If either is empty, the call
        // also copies SystemMsgNewId into SystemMsgId.
        return shouldShowSystemMsg(getSystemMsgNewId());
    }

    public static boolean isDoTaskExplain(){
        return SPUtils.getInstance("newxzk").getBoolean("DoTaskExplain", false);
    }

    public static boolean isDoTaskExplainVideo() {
        return SPUtils.getInstance("newxzk").getBoolean("DoTaskExplainVideo", false);
    }

    public static void setChatAdvShow(boolean isShow) {
        // Paired with isChatAdvShow, which reads the same key with a false default.
        SPUtils.getInstance("newxzk").put("chatAdvShow", isShow);
    }

    public static void setCouponPage(boolean isCouponPage){
        SPUtils.getInstance("newxzk").put("CouponPage", isCouponPage);
    }

    public static boolean isLoginAgreed(){
        return SPUtils.getInstance("newxzk").getBoolean("loginAgreement", false);
    }

    public static boolean isChatAdvShow(){
        return SPUtils.getInstance("newxzk").getBoolean("chatAdvShow", false);
    }

    public static boolean isCouponPage(){
        return SPUtils.getInstance("newxzk").getBoolean("CouponPage", false);
    }
    public static boolean isShockPlay(){
        return SPUtils.getInstance("newxzk").getBoolean("ShockPlay", false);
    }
    public static boolean isVoicePlayEnabled(){
        return SPUtils.getInstance("newxzk").getBoolean("VoicePlay", false);
    }

    public static void copyToClipboard(Context context, String content){
        // Null or empty content does nothing at all, including no toast.
        if(!TextUtils.isEmpty(content)) {
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText(content); //将内容放入粘贴管理器,在别的地方长按选择"粘贴"即可
            ToastUtils.Companion.showToast(context,"复制成功");
        }
    }

    /**
     * The content is captured when the listener is set, so later changes to the caller's string
     * are not seen.
     */
    public static void setLongClickCopy(Context context, View view, String content){
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if(!TextUtils.isEmpty(content)) {
                    ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText(content); //将内容放入粘贴管理器,在别的地方长按选择"粘贴"即可
                    ToastUtils.Companion.showToast(context, "复制成功");
                }
                // Returning false leaves the long click unconsumed, so other long-click handling
                // on the view still runs.
                return false;
            }
        });

    }
    /**
     * Resets the two flags read by isVoicePlayEnabled and isShockPlay, both of which then report
     * false.
     */
    public static void resetVoiceAndShock(){
        SPUtils.getInstance("newxzk").put("VoicePlay", false);
        SPUtils.getInstance("newxzk").put("ShockPlay", false);
    }
}
