/*
 * Produces the JSON request bodies sent to the server, one static method per request shape, with
 * no state kept in the class. Each method fills a new HashMap of string keys to string values and
 * returns it serialized by JSONObject, so numbers and booleans go out as quoted strings, such as
 * "pageNum":"2", and key order in the output is not fixed. Several methods take a Context only to
 * look up the registration channel, which is added as registType when it is non-empty.
 */
package com.brivania.help_cat.utils;

import android.content.Context;
import android.text.TextUtils;

import com.brivania.help_cat.model.been.SaveTaskBeen;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Builds the JSON bodies of the API requests.
 */
public  class RequestJsonBuilder {

    /**
     * The first argument goes out as pageSize and page as pageIndex; e.g. 20 and 3 give
     * "pageSize":"20" and "pageIndex":"3".
     */
    public static String buildRegistTypePageJson(int type,int page, Context context) {
        Map<String, String> map = new HashMap<>();
        map.put("pageSize", type+"");
        map.put("pageIndex", page+"");
        String registType = ChannelHelper.Companion.getRegistType(context);
        if (!registType.isEmpty()) {
            // Skipped when the helper returns an empty string, so the body then has no registType
            // key at all.
            map.put("registType", registType);
        }
        return new JSONObject(map).toString();
    }

    /**
     * Holds only registType, so it serializes to {} when the channel is empty.
     */
    public static String buildRegistTypeJson(Context context) {
        Map<String, String> map = new HashMap<>();
        String registType = ChannelHelper.Companion.getRegistType(context);
        if (!registType.isEmpty()) {
            map.put("registType", registType);
        }
        return new JSONObject(map).toString();
    }

    /**
     * Page size is fixed at 20 whatever the caller wants; type is sent under its own key.
     */
    public static String buildPageTypeJson(int page, int type) {
        Map<String, String> map = new HashMap<>();
        map.put("pageSize", "20");
        map.put("pageIndex", page+"");
        map.put("type", type+"");
        return new JSONObject(map).toString();
    }

    /**
     * Fixed first-page query: ten items from page index 0 with the constant filter values below
     * and firstIn set to 1.
     */
    public static String buildDefaultListJson() {
        Map<String, String> map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("pageIndex", "0");
        map.put("highType", "-1");
        map.put("typeIds", "1");
        map.put("sortType", "-1");
        map.put("firstIn", "1");
        return new JSONObject(map).toString();
    }

    /**
     * Parameter names differ from the keys: pageIndex is sent as pageNum and lowType as highType,
     * while tagData passes unchanged as typeIds.
     */
    public static String buildTypeSortListJson(int pageSize, int pageIndex, int lowType, String tagData, int sortType, int firstIn) {
        Map<String, String> map = new HashMap<>();
        map.put("pageSize", pageSize + "");
        map.put("pageNum", pageIndex + "");
        map.put("highType", lowType + "");
        map.put("typeIds", tagData);
        map.put("sortType", sortType + "");
        map.put("firstIn", firstIn + "");
        return new JSONObject(map).toString();
    }


    public static String buildUserIdJson(String userId) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        return new JSONObject(map).toString();
    }

    public static String buildTaskIdJson(String taskId) {
        Map<String, String> map = new HashMap<>();
        map.put("taskId", taskId);
        return new JSONObject(map).toString();
    }

    public static String buildTaskUserJson(String taskId, String userId) {
        Map<String, String> map = new HashMap<>();
        map.put("taskId", taskId);
        map.put("userId", userId);
        return new JSONObject(map).toString();
    }

    /**
     * Fixed page size of 20; recUserId is added only when TextUtils reports it neither null nor
     * empty.
     */
    public static String buildTaskRecUserPageJson(String taskId, int page,String recUserId) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", page+"");
        map.put("pageSize", 20+"");
        map.put("taskId", taskId);
        if(!TextUtils.isEmpty(recUserId)) {
            map.put("recUserId", recUserId);
        }
        return new JSONObject(map).toString();
    }    public static String buildTaskRecUserStatusJson(String taskId, int page,String recUserId) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", page+"");
        map.put("pageSize", 20+"");
        map.put("taskId", taskId);
        if(!TextUtils.isEmpty(recUserId)) {
            map.put("recUserId", recUserId);
        }
        map.put("status", "6");
        return new JSONObject(map).toString();
    }

    /**
     * Always serializes to {}, for requests that need a body but carry no fields.
     */
    public static String buildEmptyJson() {
        Map<String, String> map = new HashMap<>();
        return new JSONObject(map).toString();
    }

    /**
     * Arguments map to keys by position rather than by name: imgKey to headImgFileKey, schoolName
     * to birthday, locationType to jobType and studentNum to sex.
     */
    public static String buildUserProfileJson(String imgKey, String locationDetail, String nickName, String schoolName, int locationType, String studentNum) {
        Map<String, String> map = new HashMap<>();
        map.put("headImgFileKey", imgKey);
        map.put("nickName", nickName);
        map.put("birthday", schoolName);
        map.put("jobType", String.valueOf(locationType));
        map.put("sex", studentNum);
        return new JSONObject(map).toString();
    }

    public static String buildExamineTaskListJson(String type) {
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        return new JSONObject(map).toString();
    }

    /**
     * The first argument, named type, is sent as userId; page size is fixed at 10.
     */
    public static String buildUserPageRefreshJson(String type, int page,String refereshData) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", type);
        map.put("pageNum", page+"");
        map.put("pageSize", "10");
        map.put("refreshData",refereshData);
        return new JSONObject(map).toString();
    }

    public static String buildAccountTypeJson(String account) {
        Map<String, String> map = new HashMap<>();
        map.put("accountType", account);
        return new JSONObject(map).toString();
    }

    /**
     * Sends memberType as given and vipNum under orderTarget.
     */
    public static String buildMemberOrderJson(String memberType, String vipNum) {
        Map<String, String> map = new HashMap<>();
        map.put("memberType", memberType);
        map.put("orderTarget", vipNum);
        return new JSONObject(map).toString();
    }

    public static String buildAccountOrderJson(String account, String orderTarget) {
        Map<String, String> map = new HashMap<>();
        map.put("account", account);
        map.put("orderTarget", orderTarget);
        return new JSONObject(map).toString();
    }

    /**
     * The int status is stringified, e.g. 3 becomes "3".
     */
    public static String buildIdStatusJson(String id, int type) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("status", type+"");
        return new JSONObject(map).toString();
    }


    /**
     * beforePwd is included only when isChangePassword is true; otherwise only newPwd is sent.
     */
    public static String buildPasswordChangeJson(boolean isChangePassword, String oldPassword, String newPassword) {
        Map<String, String> map = new HashMap<>();
        if (isChangePassword) {
            map.put("beforePwd", oldPassword);
        }
        map.put("newPwd", newPassword);
        return new JSONObject(map).toString();
    }

    public static String buildPwdJson(String password) {
        Map<String, String> map = new HashMap<>();
        map.put("pwd", password);
        return new JSONObject(map).toString();
    }

    /**
     * message goes out as type and code as deviceId.
     */
    public static String buildPhoneDeviceJson(String number, String message, String code) {
        Map<String, String> map = new HashMap<>();
        map.put("phone", number);
        map.put("type", message);
        map.put("deviceId", code);
        return new JSONObject(map).toString();
    }

    /**
     * Arguments map by position: invitationCode to code, gender to deviceId, shareInfo to
     * shareTraceJson and shareId to extra; registType joins only when non-empty.
     */
    public static String buildRegisterJson(String phoneNumber, String invitationCode, String password, String gender, String shareInfo, Context context, String shareId) {
        Map<String, String> parameters = new HashMap<>();
        parameters.put("phone", phoneNumber);
        parameters.put("pwd", password);
        parameters.put("code", invitationCode);
        parameters.put("deviceId", gender);
        parameters.put("shareTraceJson", shareInfo);
        String registType = ChannelHelper.Companion.getRegistType(context);
        if (!registType.isEmpty()) {
            parameters.put("registType", registType);
        }
        parameters.put("extra", shareId);
        return new JSONObject(parameters).toString();
    }

    /**
     * The argument named type is sent as taskId.
     */
    public static String buildTaskIdRequestJson(String type) {
        Map<String, String> map = new HashMap<>();
        map.put("taskId", type);
        return new JSONObject(map).toString();
    }

    public static String buildInviteCodeJson(String inviteCode) {
        Map<String, String> map = new HashMap<>();
        map.put("inviteCode", inviteCode);
        return new JSONObject(map).toString();

    }

    /**
     * Concatenating with an empty string turns a null id into the text null instead of leaving it
     * null.
     */
    public static String buildIdJson(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id + "");
        return new JSONObject(map).toString();
    }

    /**
     * Keys follow position: sex becomes content and birthday becomes imgKeys, with wxNum as
     * wechatNum and qqNum under its own name.
     */
    public static String buildContactInfoJson(String sex, String birthday, String wxNum, String qqNum) {
        Map<String, String> map = new HashMap<>();
        map.put("content", sex);
        map.put("imgKeys", birthday);
        map.put("wechatNum", wxNum);
        map.put("qqNum", qqNum);
        return new JSONObject(map).toString();
    }



    /**
     * Same body as buildIdRequestJson and buildIdOnlyJson: one id key with the value unchanged.
     */
    public static String buildIdStringJson(String idStr) {
        Map<String, String> map = new HashMap<>();
        map.put("id", idStr);
        return new JSONObject(map).toString();
    }

    public static String buildIdTaskNumJson(String id, String taskNum) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("taskNum", taskNum);
        return new JSONObject(map).toString();
    }


    public static String buildIdValueJson(String id, String imGroupId) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("imGroupId", imGroupId);
        return new JSONObject(map).toString();
    }

    public static String buildOrderIdJson(String orderid) {
        Map<String, String> map = new HashMap<>();
        map.put("orderId", orderid);
        return new JSONObject(map).toString();
    }

    /**
     * The caller chooses the page size here; page goes out as pageNum.
     */
    public static String buildPageSizeJson(int pageSize, int page) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", page+"");
        map.put("pageSize", pageSize+"");
        return new JSONObject(map).toString();
    }

    /**
     * Same as buildPageSizeJson with userId added.
     */
    public static String buildUserPageJson(int pageSize, int page, String userId) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", page+"");
        map.put("pageSize", pageSize+"");
        map.put("userId", userId);
        return new JSONObject(map).toString();
    }

    /**
     * account is sent as phone; the other four values keep keys close to their names.
     */
    public static String buildBindPhoneJson(String code, String userId, String account, String type, String password) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("phone", account);
        map.put("type", type);
        map.put("code", code);
        map.put("pwd", password);
        return new JSONObject(map).toString();
    }

    public static String buildKeyJson(String key) {
        Map<String, String> map = new HashMap<>();
        map.put("key", key);
        return new JSONObject(map).toString();
    }

    /**
     * Differs from buildKeyJson only in that a null key becomes the text null.
     */
    public static String buildKeyStringJson(String key) {
        Map<String, String> map = new HashMap<>();
        map.put("key", key + "");
        return new JSONObject(map).toString();
    }

    /**
     * The argument named type is sent as userId.
     */
    public static String buildUserCodeJson(String code, String type) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", type);
        map.put("code", code);

        return new JSONObject(map).toString();
    }

    public static String buildCheckUserJson(String s) {
        Map<String, String> map = new HashMap<>();
        map.put("checkUserId", s);
        return new JSONObject(map).toString();
    }

    /**
     * Uses the snake_case key friend_id, unlike the camelCase keys elsewhere.
     */
    public static String buildFriendTypeJson(String type, String friendId) {
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("friend_id", friendId);
        return new JSONObject(map).toString();
    }


    /**
     * Both values pass through string concatenation, so nulls are sent as the text null.
     */
    public static String buildDealStatusJson(String id, String status) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id + "");
        map.put("dealStatus", status + "");
        return new JSONObject(map).toString();
    }

    /**
     * The int type is stringified under getType.
     */
    public static String buildGetTypeJson(int type) {
        Map<String, String> map = new HashMap<>();
        map.put("getType", type + "");
        return new JSONObject(map).toString();
    }


    public static String buildIdRequestJson(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        return new JSONObject(map).toString();
    }

    /**
     * The boolean is sent as the string "true" or "false", not as a JSON boolean.
     */
    public static String buildCurrentDayJson(boolean inRed) {
        Map<String, String> map = new HashMap<>();
        map.put("isCurrentDay", inRed + "");
        return new JSONObject(map).toString();
    }


    /**
     * Builds the login body: imei is sent twice, as imei and deviceId; ip goes as mac,
     * messageCode1 as phone, code1 as regId, password as shareTraceJson and versionMark as extra.
     */
    public static String buildLoginJson(String loginType, String imei,String messageCode1,String cid,String ip,String uuid, String code1, String password, Context context, String versionMark) {
        Map<String, String> parameters = new HashMap<>();
        parameters.put("loginType", loginType);
        parameters.put("imei", imei);
        parameters.put("deviceId", imei);
        parameters.put("uuid", uuid);
        parameters.put("mac", ip);
        parameters.put("phone", messageCode1);
        // Login type 4 sends cid as pwd and any other type sends it as code; a null loginType
        // throws NullPointerException here.
        if(loginType.equals("4")) {
            parameters.put("pwd", cid);
        }else{
            parameters.put("code", cid);
        }
        parameters.put("regId", code1);
        parameters.put("shareTraceJson", password);
        String registType = ChannelHelper.Companion.getRegistType(context);
        if (!registType.isEmpty()) {
            parameters.put("registType", registType);
        }
        parameters.put("extra", versionMark);
        return new JSONObject(parameters).toString();
    }


    public static String buildRecIdJson(String recId) {
        Map<String, String> map = new HashMap<>();
        map.put("recId", recId);
        return new JSONObject(map).toString();
    }

    /**
     * Produces the same body as buildTypeIntJson.
     */
    public static String buildTypeOnlyJson(int type) {
        Map<String, String> map = new HashMap<>();
        map.put("type", type+"");
        return new JSONObject(map).toString();
    }

    /**
     * fileKey is sent as token.
     */
    public static String buildTokenLoginJson(String loginType, String fileKey, String deviceId) {
        Map<String, String> parameters = new HashMap<>();
        parameters.put("loginType", loginType);
        parameters.put("token", fileKey);
        parameters.put("deviceId", deviceId);
        return new JSONObject(parameters).toString();
    }


    public static String buildTypeIntJson(int type) {
        Map<String, String> map = new HashMap<>();
        map.put("type", type + "");
        return new JSONObject(map).toString();
    }
    /**
     * The key is steps, plural; buildStepJson further down sends step.
     */
    public static String buildStepsJson(int step) {
        Map<String, String> map = new HashMap<>();
        map.put("steps", step + "");
        return new JSONObject(map).toString();
    }


    /**
     * A null account becomes the text null through the concatenation.
     */
    public static String buildAccountJson(String alipayAccount) {
        Map<String, String> map = new HashMap<>();
        map.put("account", alipayAccount + "");
        return new JSONObject(map).toString();
    }

    /**
     * Only account goes through concatenation, so a null account becomes the text null while
     * taskId is passed as given.
     */
    public static String buildTaskAccountJson(String taskId, String alipayAccount) {
        Map<String, String> map = new HashMap<>();
        map.put("taskId", taskId);
        map.put("account", alipayAccount + "");
        return new JSONObject(map).toString();
    }

    /**
     * deviceToken is sent as deviceId.
     */
    public static String buildDeviceIdJson(String deviceToken) {
        Map<String, String> map = new HashMap<>();
        map.put("deviceId", deviceToken);
        return new JSONObject(map).toString();
    }

    public static String buildAccountOnlyJson(String account) {
        Map<String, String> map = new HashMap<>();
        map.put("account", account);
        return new JSONObject(map).toString();
    }


    /**
     * account is sent as blackUserId.
     */
    public static String buildBlackUserJson(String account) {
        Map<String, String> map = new HashMap<>();
        map.put("blackUserId", account);
        return new JSONObject(map).toString();
    }

    /**
     * The int type is stringified; timesId passes unchanged.
     */
    public static String buildTimesTypeJson(String timesId, int type) {
        Map<String, String> map = new HashMap<>();
        map.put("timesId", timesId);
        map.put("type", type+"");
        return new JSONObject(map).toString();
    }

    /**
     * The first argument is the page size, sent as pageSize; account is sent as blackUserId.
     */
    public static String buildBlackUserPageJson(int type, int page,String account) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", page+"");
        map.put("pageSize", type+"");
        map.put("blackUserId", account);
        return new JSONObject(map).toString();
    }


    /**
     * 带有task id的request json
     * @param id
     * @return
     */
    public static String buildIdTaskJson(String id,String taskId){
        // Only taskId is converted through concatenation, so a null taskId becomes the text null
        // while id is passed as given.
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("taskId", taskId+"");
        return new JSONObject(map).toString();
    }

    /**
     * Arguments map by position: taskId to userId, recTaskId to reason, score to star and comment
     * to id, each converted through concatenation.
     */
    public static String buildRatingJson(String taskId,String recTaskId, String score, String comment) {
        Map<String, String> parameters = new HashMap<>();
        parameters.put("userId", taskId + "");
        parameters.put("reason", recTaskId + "");
        parameters.put("star", score + "");
        parameters.put("id", comment + "");
        return new JSONObject(parameters).toString();
    }


    /**
     * itemType is sent as pageSize.
     */
    public static String buildStatusPageJson(int orderStatus, int itemType, int pageNum) {
        Map<String, String> map = new HashMap<>();
        map.put("status", orderStatus + "");
        map.put("pageSize", itemType + "");
        map.put("pageNum", pageNum + "");
        return new JSONObject(map).toString();
    }

    /**
     * All three ints are stringified under keys matching their parameter names.
     */
    public static String buildStatusPageSizeJson(int status, int pageSize, int pageNum) {
        Map<String, String> map = new HashMap<>();
        map.put("status", status + "");
        map.put("pageSize", pageSize + "");
        map.put("pageNum", pageNum + "");
        return new JSONObject(map).toString();
    }

    /**
     * jobType is sent as typeIds.
     */
    public static String buildHighTypeJson(String highType, String jobType) {
        Map<String, String> map = new HashMap<>();
        map.put("highType", highType);
        map.put("typeIds", jobType);
        return new JSONObject(map).toString();
    }

    /**
     * All three values go through concatenation, so nulls become the text null.
     */
    public static String buildDealResultJson(String id,String dealResult,String status) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id+"");
        map.put("dealResult", dealResult+"");
        map.put("status", status+"");
        return new JSONObject(map).toString();
    }


    /**
     * taskId is sent as recId; buildTaskTypeJson just below sends the same value as taskId.
     */
    public static String buildRecTypeJson(String taskId,String type) {
        Map<String, String> map = new HashMap<>();
        map.put("recId", taskId+"");
        map.put("type", type+"");
        return new JSONObject(map).toString();
    }  public static String buildTaskTypeJson(String taskId,String type) {
        Map<String, String> map = new HashMap<>();
        map.put("taskId", taskId+"");
        map.put("type", type+"");
        return new JSONObject(map).toString();
    }




    /**
     * Fixed page size of 20; type is passed as a string without conversion.
     */
    public static String buildTaskTypePageJson(String taskId,int pageNum,String type) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", pageNum+"");
        map.put("pageSize", 20+"");
        map.put("taskId", taskId);
        map.put("type", type);
        return new JSONObject(map).toString();
    }


    /**
     * Sends headImgurl as headImgkey, with a lower-case k, and identityUrl as sfzImgKey.
     */
    public static String buildIdentityImagesJson(String headImgurl, String identityUrl) {
        Map<String, String> map = new HashMap<>();
        map.put("headImgkey", headImgurl);
        map.put("sfzImgKey", identityUrl);
        return new JSONObject(map).toString();
    }



    /**
     * Same body as buildTaskIdJson: one taskId key.
     */
    public static String buildTaskOnlyJson(String taskId) {
        Map<String, String> map = new HashMap<>();
        map.put("taskId", taskId);
        return new JSONObject(map).toString();
    }


    /**
     * The key is shortened to perc.
     */
    public static String buildPercentJson(String percent) {
        Map<String, String> map = new HashMap<>();
        map.put("perc", percent + "");
        return new JSONObject(map).toString();
    }



    /**
     * Arguments map by position: type becomes pageSize, searchKey becomes type, key becomes
     * status, status becomes searchType and value becomes key.
     */
    public static String buildFilteredPageJson(int type, int page,String searchKey,String key,String status,String value) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", page + "");
        map.put("pageSize", type + "");
        map.put("type", searchKey);
        map.put("status", key);
        map.put("searchType",status);
        map.put("key",value);
        return new JSONObject(map).toString();
    }



    public static String buildRoleJson(int role) {
        Map<String, String> map = new HashMap<>();
        map.put("role", role+"");
        return new JSONObject(map).toString();
    }

    /**
     * The deal argument is sent as id.
     */
    public static String buildDealJson(String key, String deal) {
        Map<String, String> map = new HashMap<>();
        map.put("id", deal+"");
        return new JSONObject(map).toString();
    }


    public static String buildTaskRequestJson(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("taskId", id);
        return new JSONObject(map).toString();
    }

    /**
     * Sends step, singular; compare steps in buildStepsJson.
     */
    public static String buildStepJson(int step) {
        Map<String, String> map = new HashMap<>();
        map.put("step", step + "");
        return new JSONObject(map).toString();
    }



    /**
     * inSign becomes the string true or false under isBuSign, and signInCode is sent as signIndex.
     */
    public static String buildSignInJson(boolean inSign, String signInCode) {
        Map<String, String> map = new HashMap<>();
        map.put("isBuSign", inSign+"");
        map.put("signIndex", signInCode);
        return new JSONObject(map).toString();
    }

    /**
     * The recId argument is sent as id, not as recId.
     */
    public static String buildIdOnlyJson(String recId) {
        Map<String, String> map = new HashMap<>();
        map.put("id", recId);
        return new JSONObject(map).toString();
    }

    /**
     * type goes out as pageSize, and fastType under its own key.
     */
    public static String buildFastTypePageJson(int fastType ,int page,int type) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", page+"");
        map.put("pageSize", type+"");
        map.put("fastType",fastType+"");
        return new JSONObject(map).toString();
    }

    /**
     * The int named taskId is sent as fxType and recTaskId as taskId.
     */
    public static String buildFxTaskJson(int taskId, String recTaskId) {
        Map<String, String> map = new HashMap<>();
        map.put("fxType", taskId+"");
        map.put("taskId", recTaskId+"");
        return new JSONObject(map).toString();
    }

    /**
     * Sends only fxType, taken from the int argument named taskId.
     */
    public static String build2Json(int taskId) {
        Map<String, String> map = new HashMap<>();
        map.put("fxType", taskId+"");
        return new JSONObject(map).toString();
    }

    /**
     * type is sent as pageSize and search as key.
     */
    public static String buildSearchPageJson(int type, int page,String search) {
        Map<String, String> map = new HashMap<>();
        map.put("pageSize", type + "");
        map.put("pageNum", page + "");
        map.put("key", search);
        return new JSONObject(map).toString();
    }


    public static String buildSaveTaskJson(SaveTaskBeen task) {
        Map<String, String> map = new HashMap<>();
        return new JSONObject(map).toString();
    }
}
