/*
 * Renders text into QR code bitmaps with ZXing, optionally with a logo in the middle. Each
 * generator encodes with UTF-8, the highest error-correction level and a one-module margin, then
 * copies the BitMatrix into an ARGB pixel array: black for set modules and white otherwise.
 * createQrWithLogo writes a scaled logo straight into the centre pixels, while
 * createScreenQrWithOverlay draws the logo onto a finished code through overlayBitmap. Every
 * createQrWithLogo call rewrites the static logoSize.
 */
package com.brivania.help_cat.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

/**
 * 说明 二维码工具类
 */
public class QrCodeUtils {

    /**
     * Half the side of the square logo area, in pixels. It is 50 only until createQrWithLogo sets
     * it to a tenth of the code size.
     */
    private static int logoSize = 50;

    /**
     * 叠加两个图片
     */
    private static Bitmap overlayBitmap(Bitmap src, Bitmap watermark) {
        // A null source gives a null result, while a null watermark returns the source unchanged.
        if (src == null) {
            return null;
        }

        if(watermark == null){
            return src;
        }

        int w = src.getWidth();
        int h = src.getHeight();
        int ww = watermark.getWidth();
        int wh = watermark.getHeight();

        // A zero-size source gives null, while a zero-size watermark returns the source unchanged.
        if(w == 0 || h == 0){
            return null;
        }

        if(ww == 0 || wh == 0){
            return src;
        }
        // Scales the watermark so its width becomes a fifth of the source width. For w = 600 and
        // ww = 100 this gives 120 / 100 = 1.2, a watermark 120 pixels wide.
        float scaleW = ((float) w * 1.0f/ 5) / ww;
        Bitmap newb = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        try {
            Canvas cv = new Canvas(newb);
            cv.drawBitmap(src, 0, 0, null);// 在 0，0坐标开始画入src
            // Scaling around the canvas centre and then drawing at (w - ww) / 2, (h - wh) / 2
            // keeps the watermark's centre on the canvas centre at any scale.
            cv.scale(scaleW, scaleW, w / 2, h / 2);
            cv.drawBitmap(watermark, (w - ww) / 2,(h - wh) /2 , null);// 在src的中心画入水印

            cv.save();// 保存
            cv.restore();// 恢复
        } catch (Exception e) {
            // Any drawing error yields null rather than a partly drawn bitmap.
            newb = null;
            e.getStackTrace();
        }
        return newb;
    }

    /**
     * 生成基本二维码
     *
     * @return bitMap
     */
    public static Bitmap createQrCode(String content) {
        // Fixed size of 150 by 150 pixels.
        return createQrBitmap(content, 150);
    }

    /**
     * 生成指定尺寸的二维码
     *
     * @return bitMap
     */
    public static Bitmap createQrBitmap(String content, int size) {
        try {
            Hashtable<EncodeHintType, Object> hints = new Hashtable<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // Level H is the strongest error correction, so the code stays readable when part of
            // it is covered.
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix bitMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
            // Pixels are laid out row by row at index y * size + x, which matches the stride of
            // size passed to setPixels.
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    if (bitMatrix.get(x, y)) {
                        pixels[y * size + x] = 0xff000000;
                    } else {
                        pixels[y * size + x] = 0xffffffff;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 创建带logo的二维码
     */
    public static Bitmap createQrWithResource(Context context, String content, int resourse) {
        // Null or empty content returns null before the resource is decoded.
        if (TextUtils.isEmpty(content)) {
            return null;
        }

        Bitmap logo = BitmapFactory.decodeResource(context.getResources(), resourse);

        // Uses a 500-pixel code, the same size createQrWithDefaultLogo uses.
        return createQrWithLogo(content, 500, logo);
    }

    /**
     * 生成带logo的二维码
     */
    public static Bitmap createQrWithLogo(String content, int qrSize, Bitmap logo) {
        try {
            // For qrSize 500 this is 50, so the logo fills a 100 by 100 square in the centre.
            logoSize = qrSize / 10;
            Hashtable<EncodeHintType, Object> hints = new Hashtable<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            hints.put(EncodeHintType.MARGIN, 1);

            BitMatrix bitMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, qrSize, qrSize, hints);
            int width = bitMatrix.getWidth();
            int height = bitMatrix.getHeight();
            int halfW = width / 2;
            int halfH = height / 2;

            Matrix m = new Matrix();
            // Scales the logo to exactly 2 × logoSize on each side, ignoring its aspect ratio. The
            // logo must be non-null, since only WriterException is caught.
            float sx = (float) 2 * logoSize / logo.getWidth();
            float sy = (float) 2 * logoSize / logo.getHeight();
            m.setScale(sx, sy);// 设置缩放信息
            Bitmap formatLogo = Bitmap.createBitmap(logo, 0, 0, logo.getWidth(), logo.getHeight(), m, false);

            int[] pixels = new int[qrSize * qrSize];
            for (int y = 0; y < qrSize; y++) {
                for (int x = 0; x < qrSize; x++) {
                    // 中心区域绘制logo
                    if (x > halfW - logoSize
                            && x < halfW + logoSize
                            && y > halfH - logoSize
                            && y < halfH + logoSize ) {
                        // With halfW = 250 and logoSize = 50, the strict bounds take x from 201 to
                        // 299, reading logo columns 1 to 99 of the 100-wide scaled logo; column 0
                        // and row 0 are never read.
                        pixels[y * width + x] = formatLogo.getPixel(x - halfW + logoSize, y - halfH + logoSize);
                    } else {
                        // Outside the logo square, modules map to black or white as in
                        // createQrBitmap.
                        if (bitMatrix.get(x, y)) {
                            pixels[y * qrSize + x] = 0xff000000;
                        } else {
                            pixels[y * qrSize + x] = 0xffffffff;
                        }
                    }
                }
            }

            Bitmap bitmap = Bitmap.createBitmap(qrSize, qrSize, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, qrSize, 0, 0, qrSize, qrSize);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Bitmap createQrWithDefaultLogo(String content, Bitmap logo) {
        return createQrWithLogo(content, 500, logo);
    }

    public static Bitmap createScreenQrWithOverlay(Context context, String url, Bitmap logoBitmap) {
        try {
            // A null or empty URL returns null before any encoding.
            if (url == null || "".equals(url)) {
                return null;
            }
            // The context must be an Activity; a failed cast is caught below and gives null. The
            // code side is based on the default display width.
            int qrSize = ((Activity)context).getWindowManager().getDefaultDisplay().getWidth();
            // Divides before multiplying, so a 1080-pixel-wide display gives 1080 / 5 = 216, times
            // 3 = 648.
            int targetSize = qrSize / 5 * 3;
            Map map = new HashMap();
            map.put(EncodeHintType.CHARACTER_SET, "utf-8");
            map.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            map.put(EncodeHintType.MARGIN, 1);
            BitMatrix bitMatrix = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, targetSize, targetSize, map);
            int[] pixels = new int[targetSize * targetSize];
            for (int y = 0; y < targetSize; y++) {
                for (int x = 0; x < targetSize; x++) {
                    if (bitMatrix.get(x, y)) {
                        pixels[y * targetSize + x] = 0xff000000;
                    } else {
                        pixels[y * targetSize + x] = 0xffffffff;
                    }
                }
            }
            Bitmap normalQrBitmap = Bitmap.createBitmap(targetSize, targetSize, Bitmap.Config.ARGB_8888);
            normalQrBitmap.setPixels(pixels, 0, targetSize, 0, 0, targetSize, targetSize);
            // A null logo returns the plain code; otherwise overlayBitmap scales the logo to a
            // fifth of the code width and centres it.
            if(logoBitmap != null){
                return overlayBitmap(normalQrBitmap, logoBitmap);
            }else{
                return normalQrBitmap;
            }
        } catch (Exception e) {
            // Catches every exception, including encoding errors and a failed Activity cast, and
            // each of them ends in null.
            e.printStackTrace();
        }
        return null;
    }
}
