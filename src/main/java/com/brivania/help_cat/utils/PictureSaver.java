/*
 * Downloads an image from a URL on a worker thread, writes it as a JPEG to a "money" folder on
 * external storage, asks the media scanner to index it, and shows the outcome as a toast.
 * saveImageFromUrl stores the context and URL in static fields, shows a progress dialog and starts
 * downloadTask. That task fills saveResultMessage and posts to resultHandler, which dismisses the
 * dialog and toasts the message. All of this state is static, so each call replaces the context,
 * URL and dialog that the previous call set.
 */
package com.brivania.help_cat.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

public class PictureSaver {
    /**
     * Tag used for the Log.d of each result message.
     */
    private static final String TAG = "PictureActivity";
    private static Context appContext;
    private static String imageUrl;
    /**
     * Initial text; each save sets its own result message.
     */
    private static String saveResultMessage = "\u5931\u8d25";
    /**
     * Reset to null at the start of every download, so a failed decode is not mistaken for the
     * previous image.
     */
    private static Bitmap bitmap;
    private static ProgressDialog progressDialog;

    /**
     * Runs off the main thread. Every path through it, whether success or any caught exception,
     * ends in the single message sent to resultHandler below.
     */
    private static Runnable downloadTask = new Runnable() {
        @Override
        public void run() {
            InputStream is = null;
            bitmap = null;
            try {
                // A null or empty URL skips the download, leaves bitmap null and falls through to
                // the failure message.
                if(!TextUtils.isEmpty(imageUrl)){
                    is = new java.net.URL(imageUrl).openStream();
                    byte[] data = readAllBytes(is); // 使用readAllBytes()方法将InputStream转换为byte[]
                    // decodeByteArray returns null for bytes it cannot decode, which takes the
                    // failure branch below.
                    bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                }

                if (bitmap!= null) {
                    saveBitmapToGallery(bitmap);
                } else {
                    saveResultMessage = "\u56fe\u7247\u4fdd\u5b58\u5931\u8d25\uff01";
                }
            } catch (IOException e) {
                saveResultMessage = "\u56fe\u7247\u4fdd\u5b58\u5931\u8d25\uff01";
                e.printStackTrace();
            } catch (Exception e) {
                saveResultMessage = "\u56fe\u7247\u4fdd\u5b58\u5931\u8d25\uff01";
                e.printStackTrace();
            } finally {
                // A failure to close the stream also writes the failure text, overwriting whatever
                // message the save set.
                try {
                    if (is != null) {
                        is.close();
                    }
                } catch (IOException e) {
                    saveResultMessage = "\u56fe\u7247\u4fdd\u5b58\u5931\u8d25\uff01";
                }
            }
            // The message carries no data; the handler reads saveResultMessage, which this thread
            // set above.
            resultHandler.sendMessage(resultHandler.obtainMessage());
        }
    };

    /**
     * Created without a Looper argument, so it posts to the looper of the thread that initializes
     * the class. The dialog dismissal and the toast run there.
     */
    private static Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // progressDialog is set only by saveImageFromUrl, so this handler depends on that
            // method having started the work.
            progressDialog.dismiss();
            Log.d(TAG, saveResultMessage);
            Toast.makeText(appContext, saveResultMessage, Toast.LENGTH_SHORT).show();
        }
    };

    public static void saveImageFromUrl(Context context, String url) {
        appContext = context;
        imageUrl = url;

        progressDialog = ProgressDialog.show(context, "\u4fdd\u5b58\u56fe\u7247", "\u56fe\u7247\u6b63\u5728\u4fdd\u5b58\u4e2d\uff0c\u8bf7\u7a0d\u7b49...", true);

        new Thread(PictureSaver.downloadTask).start();
    }

    /**
     * Copies the stream into memory in reads of up to 1024 bytes until read returns -1. For 2500
     * bytes the reads could return 1024, 1024 and 452. The stream is left open for the caller to
     * close.
     */
    public static byte[] readAllBytes(InputStream is) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] data = new byte[1024];
        int nRead;
        while ((nRead = is.read(data, 0, data.length)) != -1) {
            buffer.write(data, 0, nRead);
        }
        buffer.close();
        return buffer.toByteArray();
    }

    /** Saves a bitmap made on the device, with the context that the scan broadcast goes through. */
    public static void saveBitmapToGallery(Context context, Bitmap bitmap) throws IOException {
        appContext = context;
        saveBitmapToGallery(bitmap);
    }

    /**
     * Uses appContext for the scan broadcast, so saveImageFromUrl or the two-argument overload
     * must have set it first.
     */
    public static void saveBitmapToGallery(Bitmap bitmap) throws IOException {
        File appDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/money/");
        if (!appDir.exists()) {
            // mkdir creates only the last directory level, and its result is not checked.
            appDir.mkdir();
        }
        // A random UUID name means each save creates a new file rather than replacing an earlier
        // one.
        String fileName = UUID.randomUUID().toString() + ".jpg";
        File file = new File(appDir, fileName);

        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));

        boolean success;
        try {
            // Writes JPEG at quality 80. compress returns false when it could not write, which
            // selects the failure message below even though the file has already been created.
            success = bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
            bos.flush();
        } finally {
            bos.close();
        }

        // 通知媒体库扫描新文件
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(file));
        // The scan broadcast is sent for the file whether or not compress succeeded.
        appContext.sendBroadcast(intent);

        if (success && appContext != null) {
            saveResultMessage = "\u56fe\u7247\u4fdd\u5b58\u6210\u529f \u4fdd\u5b58\u5728:" + file.getPath();
        } else {
            saveResultMessage = "\u56fe\u7247\u4fdd\u5b58\u5931\u8d25\uff01";
        }
    }
}
