/*
 * Keeps decoded bitmaps in one process-wide LRU memory cache keyed by file path, and decodes
 * misses on a background thread. A caller gets a cached bitmap at once, or null on a miss, in
 * which case the decoded result reaches its listener through a Handler bound to the calling
 * thread. Decoding reads the bounds first, picks a power-of-two sample size from the requested
 * dimensions, then decodes once at that size.
 */
package com.brivania.help_cat.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;

import androidx.collection.LruCache;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 图像管理，缓存、加载
 * 
 */
public class ImageCache {
	
	private static ImageCache cacheBitmap=new ImageCache();
	private LruCache<String, Bitmap> memoryCache;
	/**
	 * A single worker thread, so decodes run one at a time in the order they were submitted.
	 */
	private ExecutorService executor = Executors.newFixedThreadPool(1);
	public static interface BitmapLoadListener{
		public void onBitmapLoaded(Bitmap bitmap, String path);
	}
	
	public static ImageCache getInstance(){
		return cacheBitmap;
	}
	
	private ImageCache() {
		// Both the budget and sizeOf are in kilobytes so they can be compared; e.g. a 256 MB heap
		// gives 262144 KB and a 65536 KB cache.
		int memSize = (int) (Runtime.getRuntime().maxMemory() / 1024);
	    int cacheSize = memSize / 4;  //给LruCache分配1/4的手机内存空间
	     memoryCache = new LruCache<String, Bitmap>(cacheSize){
	    	 @Override
	    	 protected int sizeOf(String key, Bitmap value) {
	    		 // 重写此方法来衡量每张图片的大小，默认返回图片数量。
	    		 return value.getRowBytes() * value.getHeight() / 1024;
			}
	    };
	}
	
	/**
	 * 图片压缩，计算压缩比例 
	 * @param options
	 * @param reqWidth
	 * @param reqHeight
	 * @return
	 */
	public static int calculateInSampleSize(
            BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // 获取原始尺寸
        final int height = options.outHeight;
        final int width = options.outWidth;
        // Returns 1 unless the image exceeds a requested side and at least one request is
        // positive; it then doubles while both halved sides still reach the request, e.g.
        // 4000x3000 against 500x500 goes 1, 2, 4 and stops because 1500/4 = 375 is under 500, so
        // the decode is 1000x750.
        int inSampleSize = 1;

        // 请求尺寸都不大于0时不压缩
        if ((height > reqHeight || width > reqWidth) && (reqHeight > 0 || reqWidth > 0)) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // 计算压缩比例，且压缩后尺寸大于requestWidth 和 requestHeight
            while ((halfHeight / inSampleSize) >= reqHeight
                    && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }
	
	/** 读取并压缩图片
	 * @param path  图片路径 
	 * @param reqWidth  
	 * @param reqHeight
	 * @return 图片bitmap
	 */
	private Bitmap decodeSampledBitmap(
            String path, int reqWidth,
            int reqHeight) {

        // 获取图片尺寸 不获取Bitmap
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode fills only outWidth and outHeight; if the file cannot be read they stay
        // -1, the factor stays 1 and the second decode returns null.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        // 计算压缩比例
        options.inSampleSize = calculateInSampleSize(options, reqWidth,
                reqHeight);

        // 读取全尺寸图片
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }
	/**
	 * 返回缓存的bitmap
	 * @param path
	 * @return
	 */
	public Bitmap getCachedBitmap(String path){
		if(path == null) 
			return null;
		Bitmap result = memoryCache.get(path);
		return result;
	}
	/**
	 * 加载bitmap
	 * @param path
	 * @param size  请求bitmap的尺寸，如果为0则为原始尺寸
	 * @param listener
	 * @return 返回已缓存的bitmap或null，要等待回调
	 */
	public Bitmap loadBitmap(final String path, final int size, final BitmapLoadListener listener){
		// A hit is returned without calling the listener; only a miss calls it later, possibly
		// with null. Keys are paths alone, so a hit returns whatever size was first cached for
		// that path. Must be called on a thread with a Looper, because the Handler binds to it.
		Bitmap result = getCachedBitmap(path);
		// 使用Executor提供的线程来执行图片加载，避免大量线程创建
		final Handler handler = new Handler(){
			public void handleMessage(android.os.Message msg) {
				super.handleMessage(msg);
				listener.onBitmapLoaded((Bitmap) msg.obj, path);
			};
		};
		if(result == null)
			executor.execute(new Runnable() {	
				@Override
				public void run() {
					Bitmap bitmap = decodeSampledBitmap(path, size, size);
					Message msg = handler.obtainMessage();
					msg.obj = bitmap ;
					// The message is sent before caching, so a lookup from inside the listener may
					// still miss.
					handler.sendMessage(msg);
					cacheIfAbsent(path, bitmap);
				}
			});
		return result;
	}
	
	/**
	 * 加载指定尺寸的bitmap
	 * @param path
	 * @param size  x, y > 0 则对原始bitmap缩放， = 0则为原始尺寸。
	 * @param listener
	 * @return 返回已缓存的bitmap或null，要等待回调
	 */
	public Bitmap loadBitmapSized(final String path, final Point size, final BitmapLoadListener listener){
		// Same flow as loadBitmap with separate width and height; 0 on an axis leaves that axis
		// unconstrained, and 0,0 decodes at full size.
		Bitmap result = getCachedBitmap(path);
		// 使用Executor提供的线程来执行图片加载，避免大量线程创建
		final Handler handler = new Handler(){
			public void handleMessage(android.os.Message msg) {
				super.handleMessage(msg);
				listener.onBitmapLoaded((Bitmap) msg.obj, path);
			};
		};
		if(result == null)
			executor.execute(new Runnable() {	
				@Override
				public void run() {	
					int reqWidth = size.x == 0 ? 0 : size.x;
					int reqHeight = size.y == 0 ? 0 : size.y;
					Bitmap bitmap = decodeSampledBitmap(path, reqWidth, reqHeight);
					Message msg = handler.obtainMessage();
					msg.obj = bitmap ;
					handler.sendMessage(msg);
					cacheIfAbsent(path, bitmap);
				}
			});
		return result;
	}
	
	/**
	 * Null results are never stored and an existing entry for the path is never replaced.
	 */
	private void cacheIfAbsent(String path, Bitmap bitmap){
		Bitmap cached = getCachedBitmap(path);
		if(cached == null && bitmap != null){
			memoryCache.put(path, bitmap);
		}
	}
	/**
	 * 清除缓存
	 */
	public void clearCache(){
		memoryCache.evictAll();
	}
	
	/**
	 * 缓存bitmap 
	 * @param path
	 * @param bitmap
	 */
	public void putBitmap(String path, Bitmap bitmap){
		// Unlike cacheIfAbsent, this replaces any entry already held for the path.
		if(bitmap != null){
			memoryCache.put(path, bitmap);
		}
	}
	

}
