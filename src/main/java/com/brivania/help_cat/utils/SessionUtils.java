package com.brivania.help_cat.utils;

import com.brivania.help_cat.model.UserLoginModel;
import com.brivania.help_cat.model.been.ConfigDataJsonBeen;

import io.realm.Realm;

/**
 * The session store is UserUtils; this name carries its members, plus the names some callers use
 * for them.
 */
public class SessionUtils extends UserUtils {

    public static boolean isLogin() {
        return isLoggedIn();
    }

    /** A notice counts as read unless its id is newer than the one stored. */
    public static boolean isSysMsgRead(String id) {
        return !shouldShowSystemMsg(id);
    }

    public static void saveConfig(ConfigDataJsonBeen bean) {
        saveConfigData(bean);
    }

    public static void saveUserInfo(UserLoginModel user, Realm realm) {
        saveLoginUserInfo(user, realm);
    }

    public static void saveUserLogin(UserLoginModel user, Realm realm) {
        saveLoginUserInfo(user, realm);
    }
}
