package com.brivania.help_cat.utils;

import android.content.Context;
import android.os.Build;

import com.blankj.utilcode.util.SPUtils;
import com.brivania.help_cat.model.been.SignBeen;

/**
 * Request signing and the app's 3DES key.
 */
public class SpUtils {
    /**
     * The one 24-byte 3DES key: it decrypts /config/getSecConfigs and the device check token.
     * The backend must encrypt the config with the same key.
     */
    public static final String CONFIG_KEY = "HelpCatConfigKey20240101";

    /**
     * sign = md5(json + the "SignKey" stored in "newxzk"); user-device names the platform, app
     * version and device model.
     */
    public static SignBeen getSignBeen(Context context, String json) {
        SignBeen signBeen = new SignBeen();
        signBeen.setCurrentVersionName(PhoneUtils.getVersionName(context));
        signBeen.setCurrentTimeLong(System.currentTimeMillis());
        signBeen.setSign(CryptoUtils.md5((json == null ? "" : json) + SPUtils.getInstance("newxzk").getString("SignKey")));
        signBeen.setUserAgent(signBeen.getPlatform() + "/" + signBeen.getCurrentVersionName() + "/" + Build.MODEL);
        return signBeen;
    }

    public static String getDecryptKey(Context context) {
        return CONFIG_KEY;
    }

    public static String getSecretKey(Context context) {
        return CONFIG_KEY;
    }

    public static String getPrivateToken(Context context) {
        return CONFIG_KEY;
    }

    public static String getKey(Context context) {
        return CONFIG_KEY;
    }
}
