/*
 * Derives device identifiers from telephony IDs (IMEI, device ID, MEID), network interface MAC
 * addresses, ANDROID_ID, Build fields and random UUIDs. It persists a chosen ID in a hidden file
 * through readStoredId and saveStoredId. getDeviceId2 reads the stored file first and otherwise
 * hashes hardware IDs and saves the result. getUniqueId tries ANDROID_ID and the MAC before
 * falling back to the stored or newly generated ID. Most hardware lookups swallow their exceptions
 * and return an empty string, null or a generated substitute, so callers must handle those values.
 * Screen-size and app-ID helpers are also included.
 */
package com.brivania.help_cat.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.brivania.help_cat.App;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.MessageDigest;
import java.util.UUID;

public class DeviceUtils {

    /**
     * Both locations chosen in getDeviceFile use this same relative directory and file name.
     */
    private static final String DEVICE_DIR = "csair-mmp-devices/devices";
    private static final String DEVICE_FILE_NAME = ".DEVICES";

    private static String toHex(byte[] bytes, boolean toUpperCase) {
        StringBuffer hexString = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            // Java bytes are signed, so adding 256 maps -1..-128 onto 255..128; for example, byte
            // -1 becomes 255, which prints as "ff".
            int tmp = bytes[i];
            if (tmp < 0) {
                tmp += 256;
            }
            if (tmp < 16) {
                hexString.append("0");
            }
            hexString.append(Integer.toHexString(tmp));
        }
        if (toUpperCase) {
            return hexString.toString().toUpperCase();
        } else {
            return hexString.toString().toLowerCase();
        }
    }
    /** 存储和获取设备唯一ID */
    public static String getDeviceId2(Context context) {

        // A non-empty stored value wins, so once an ID is saved, later hardware changes do not
        // alter the result.
        String uniqueId = readStoredId(context);
        if (uniqueId != null && !"".equals(uniqueId)) {
            return uniqueId;
        }

        StringBuffer buffer = new StringBuffer();
        // 1. 读取IMEI
        try {
            String imei = getTelephonyDeviceId(context);
            if (!TextUtils.isEmpty(imei)) {
                buffer.append(imei);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 2. 读取MAC地址
        try {
            // getMacAddress returns "" rather than null on failure, so replace is safe; colons are
            // dropped before hashing.
            buffer.append(getMacAddress(context).replace(":", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 3. 无法从硬件中获取，生成一个新的
        if (buffer.length() <= 0) {
            // A random UUID is used only when both IMEI and MAC gave nothing; without the stored
            // file it would change on every call.
            buffer.append(UUID.randomUUID().toString().replace("-", ""));
        }

        // 4. 对结果进行MD5
        String id = null;
        // The hash is always 32 lowercase hex characters, whatever the length of the concatenated
        // input.
        id = md5(buffer.toString(), false);

        // 5. 存储结果
        if (buffer.length() > 0) {
            saveStoredId(id, context);
        }
        return id;
    }

    /** 获取存储设备的引用 */
    private static File getDeviceFile(Context context) {
        File directory = null;
        File file = null;

        // Resolved on every call, so if the mount state changes between a save and a read, the two
        // calls use different files.
        String storageState = Environment.getExternalStorageState();

        if (storageState.equals(Environment.MEDIA_MOUNTED)) {
            // 外存可用
            directory = new File(Environment.getExternalStorageDirectory(), DEVICE_DIR);

            if (!directory.exists()) {
                // The mkdirs result is not checked; a failure appears later as an IOException in
                // the read or write.
                directory.mkdirs();
            }
            file = new File(directory, DEVICE_FILE_NAME);
        } else {
            directory = new File(context.getFilesDir(), DEVICE_DIR);
            if (!directory.exists()) {
                directory.mkdirs();
            }
            file = new File(directory, DEVICE_FILE_NAME);
        }
        return file;
    }

    /**
     * 获取唯一标识码, 当获取IMEI过程中出现了异常建议使用该方法
     */
    @SuppressLint({ "MissingPermission", "HardwareIds" })
    public static String getImeiOrDefault(Context context, String replaceImei) {
        String result = "";
        try {
            // Only queried below API 29; on newer versions the replacement value is always
            // returned.
            if (android.os.Build.VERSION.SDK_INT < 29) {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                result = tm.getDeviceId();
            }
        } catch (Exception ignored) {
        }
        // A null or empty device ID, or any exception, leads to replaceImei.
        if (!TextUtils.isEmpty(result)) {
            return result;
        } else {
            result = replaceImei;
        }
        return result;
    }

    /**
     * 获取指定卡槽的IMEI，失败返回空字符串
     */
    public static String getImei(Context context, int slot) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Looks up the public getImei(int) by reflection; it may return null, and any lookup
            // or invocation failure gives "".
            Method method = tm.getClass().getMethod("getImei", int.class);
            return (String) method.invoke(tm, slot);
        } catch (Exception e) {

        }
        return "";
    }

    /**
     * 获取IMEI（设备ID）
     *
     * @param context 上下文对象
     */
    private static String getTelephonyDeviceId(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getDeviceId();
    }

    /**
     * 获取androidId 这个anid无法保证随机性。锁屏密码 会重置 anid
     *
     * @param context 上下文对象
     * @return 成功返回androidId, 失败返回生成的ID
     */
    @SuppressLint("MissingPermission")
    public static String getAndroidId(Context context) {
        // With no usable context, the Build-based generated ID is returned instead.
        if (context == null || context.getContentResolver() == null) {
            return generateFallbackId();
        }
        String androidId = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(androidId)) {
            try {
                // Falls back through reflective getImei(0), then getDeviceId(0), then the
                // generated ID, each step reached only when the previous one throws.
                androidId = invokeTelephonyMethod(context, "getImei", 0);
            } catch (Exception e) {
                try {
                    androidId = invokeTelephonyMethod(context, "getDeviceId", 0);
                } catch (Exception e1) {
                    androidId = generateFallbackId();
                }
            }
        }

        // A null or empty result from reflection is also replaced, so this method returns a
        // non-empty string.
        return TextUtils.isEmpty(androidId) ? generateFallbackId() : androidId;
    }

    /**
     * 获取mac地址
     *
     * @param context 上下文对象
     * @return 成功返回mac地址, 失败返回空字符串
     */
    public static String getMacAddress(Context context) {
        StringBuffer str = new StringBuffer();
        String macAdress = "";
        try {
            // eth1 is tried first and wlan0 second; if neither interface exists, the result is "".
            NetworkInterface nif = NetworkInterface.getByName("eth1");
            if (nif == null) {
                nif = NetworkInterface.getByName("wlan0");
            }
            if(nif == null){
                return "";
            }
            byte[] macBytes = nif.getHardwareAddress();
            if (macBytes != null && macBytes.length > 0) {
                for (byte b : macBytes) {
                    // Each byte becomes two uppercase hex digits followed by a colon, e.g. {0x02,
                    // 0xAB} gives "02:AB:" before the trailing colon is removed.
                    str.append(String.format("%02X:", b));
                }
                if (str.length() > 0) {
                    str.deleteCharAt(str.length()-1);
                }
                macAdress = str.toString();
            }
        } catch (SocketException e) {
        }
        return macAdress;
    }

    /**
     * Hashes the bytes in the default charset and returns "" if hashing fails.
     */
    private static String md5(String source, boolean toUpperCase) {
        String ms = "";
        try {
            MessageDigest m = MessageDigest.getInstance("MD5");
            m.update(source.getBytes());
            byte s[] = m.digest();
            ms = toHex(s, toUpperCase);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ms;
    }


    /**
     * 获取手机CDMA情况下MEID码
     *
     * @param context 上下文对象
     * @return ID
     */
    public static String getMeid(Context context) {
        String deviceId = "";
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            // Uses the no-argument getMeid found by reflection; any Throwable, including a missing
            // method, or a null result gives "".
            Method method = tm.getClass().getDeclaredMethod("getMeid");
            Object object = method.invoke(tm);
            deviceId = (object != null) ? (String) object : "";
        } catch (Throwable e) {
        }
        return deviceId;
    }

    /**
     * 获取APPID
     */
    public static String getAppId() {

        // Returns "" rather than null when no app ID is set.
        if (App.hasAppId()) {
            return App.getAppId();
        } else {
            return "";
        }
    }

    /**
     * 反射调用系统隐藏的接口
     *
     * @param context 上下文对象
     * @param methodName 方法名
     * @param slotId 双卡时的slot id
     * @return 获取结果
     * @throws Exception 反射异常
     */
    public static String invokeTelephonyMethod(Context context, String methodName, int slotId)
            throws Exception {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        // Resolves the manager's runtime class, so getMethod finds public methods declared on it
        // or its supertypes.
        Class<?> telephonyClass = Class.forName(tm.getClass().getName());
        Method method = telephonyClass.getMethod(methodName, int.class);
        Object result = method.invoke(tm, slotId);
        // Returns null, not "", when the invoked method returns null.
        return result != null ? result.toString() : null;
    }




    /**
     * Description:获取屏幕高度
     */
    public static int getScreenHeight(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    /**
     * Description:获取屏幕宽度
     */
    public static int getScreenWidth(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * 根据设备信息生成一个伪唯一ID
     */
    @SuppressLint("MissingPermission")
    public static String generateFallbackId() {
        // "35" is followed by 13 digits, each a Build string's length mod 10, giving 15
        // characters; a BRAND of length 6 contributes "6".
        String devId = "35" +
                (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10) +
                (Build.CPU_ABI.length() % 10) + (Build.DEVICE.length() % 10) +
                (Build.DISPLAY.length() % 10) + (Build.HOST.length() % 10) +
                (Build.ID.length() % 10) + (Build.MANUFACTURER.length() % 10) +
                (Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10) +
                (Build.TAGS.length() % 10) + (Build.TYPE.length() % 10) +
                (Build.USER.length() % 10);
        try {
            // On API 26 and later, getSerial needs phone-state permission and otherwise throws,
            // which sends control to the catch.
            String serial = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O ? Build.getSerial() : Build.SERIAL;
            // The hash of the digit string becomes the high 64 bits and the serial's hash the low
            // 64 bits; both ints are sign-extended to long.
            return new UUID(devId.hashCode(), serial.hashCode()).toString();
        } catch (Exception e) {
            // The same device fields then always give the same UUID, since the low half is a
            // constant.
            return new UUID(devId.hashCode(), -905839116).toString();
        }
    }

    public static String getUniqueId(Context context) {
        String id = getAndroidId(context);
        if (!TextUtils.isEmpty(id)) {
            return id;
        } else {
            id = getMacAddress(context);
            if (!TextUtils.isEmpty(id)) {
                return id;
            }
        }
        // Only reached when neither ANDROID_ID nor the MAC gave a value; a newly generated UUID
        // keeps its dashes and is persisted.
        id = readStoredId(context);
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString();
            saveStoredId(id, context);
        }
        return id;
    }

    /**
     * 读取存储的内容
     */
    public static String readStoredId(Context context) {
        File installation = getDeviceFile(context);
        StringBuffer buffer = new StringBuffer();

        try {
            // A missing file throws FileNotFoundException, an IOException, so the method returns
            // null; an empty file returns "".
            InputStream is = new FileInputStream(installation);
            InputStreamReader isr = new InputStreamReader(is, "UTF-8");
            BufferedReader br = new BufferedReader(isr);

            int ch;
            // Reads character by character until end of stream, so the whole file, including any
            // line breaks, becomes the ID.
            while ((ch = br.read()) > -1) {
                buffer.append((char) ch);
            }
            br.close();
            return buffer.toString();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 将ID存储到文件中
     */
    public static void saveStoredId(String id, Context context) {
        File installation = getDeviceFile(context);

        try {
            // Opens without append, so any previously stored ID is replaced.
            FileOutputStream os = new FileOutputStream(installation);
            OutputStreamWriter osw = new OutputStreamWriter(os, "UTF-8");
            osw.write(id);
            osw.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
