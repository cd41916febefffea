/*
 * Checks SpUtils against CryptoUtils. A request sign must be the MD5 of the JSON followed by the
 * SignKey stored in the newxzk preferences. Each of the four key accessors must give a key that
 * decrypts what CONFIG_KEY encrypted.
 */
package com.brivania.help_cat.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SpUtilsTest {
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // SPUtils needs Utils initialised with the application before getInstance is used.
        Utils.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void signCoversTheJsonAndTheStoredSignKey() {
        SPUtils.getInstance("newxzk").put("SignKey", "k1");
        String sign = SpUtils.getSignBeen(context, "{\"taskId\":\"7\"}").getSign();
        // For the JSON {"taskId":"7"} and key k1, the expected sign is the MD5 of the two joined
        // with no separator. The next two checks show that changing either the JSON or the stored
        // key changes the sign.
        assertEquals(CryptoUtils.md5("{\"taskId\":\"7\"}k1"), sign);
        assertNotEquals(sign, SpUtils.getSignBeen(context, "{\"taskId\":\"8\"}").getSign());
        SPUtils.getInstance("newxzk").put("SignKey", "k2");
        assertNotEquals(sign, SpUtils.getSignBeen(context, "{\"taskId\":\"7\"}").getSign());
    }

    @Test
    public void everyKeyAccessorOpensWhatTheConfigKeyEncrypted() throws Exception {
        String config = CryptoUtils.encryptDesEde("{\"imHost\":\"127.0.0.1\"}", SpUtils.CONFIG_KEY);
        assertEquals("{\"imHost\":\"127.0.0.1\"}", CryptoUtils.decryptDesEde(config, SpUtils.getDecryptKey(context)));
        assertEquals("{\"imHost\":\"127.0.0.1\"}", CryptoUtils.decryptDesEde(config, SpUtils.getSecretKey(context)));
        assertEquals("{\"imHost\":\"127.0.0.1\"}", CryptoUtils.decryptDesEde(config, SpUtils.getPrivateToken(context)));
        assertEquals("{\"imHost\":\"127.0.0.1\"}", CryptoUtils.decryptDesEde(config, SpUtils.getKey(context)));
    }
}
