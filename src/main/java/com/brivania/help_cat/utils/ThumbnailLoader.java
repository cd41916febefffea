/*
 * Finds or creates a video thumbnail on a background thread and hands it to a callback on the main
 * thread. Each loadThumbnail call starts one AsyncTask on the shared pool; the task reads a saved
 * PNG named after the given path, and when none exists extracts, scales and saves a frame. A saved
 * PNG that fails to decode is replaced by a fresh extraction kept only in ImageCache under the
 * video path.
 */
package com.brivania.help_cat.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.ImageView;

import com.brivania.help_cat.constant.AppConstants;

import java.io.File;

/**
 * 
 * 视频缩略图加载类
 * 
 *
 */
public class ThumbnailLoader {
	// TAG
	private static final String TAG = "VideoThumbnailLoader";
	// instance
	private static ThumbnailLoader instance = new ThumbnailLoader();

	public static ThumbnailLoader getInstance() {
		return instance;
	}

	/**
	 * 取路径中的文件名并在末尾加上下划线
	 * @param path
	 * @return
	 */
	private String buildFileNamePrefix(String path){
		// Keeps the text after the last slash, or the whole path when there is none, e.g.
		// /a/clip.mp4 becomes clip.mp4_.
		return path.substring(path.lastIndexOf("/") + 1, path.length())
				+ "_";
	}
	
	/**
	 * 根据path查找本地缩略图，没有则从视频中提取，结果通过listener回调
	 */
	public void loadThumbnail(String path,String videoPath, ImageView video_thumbnail, int width, int height,
			ThumbnailCallback listener) {
		new ThumbnailTask(path,videoPath, video_thumbnail, width, height, listener)
				.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	public interface ThumbnailCallback {
		void onThumbnailLoaded(String videoPath, ImageView view, Bitmap bitmap);
	}


	private class ThumbnailTask extends AsyncTask<Void, Void, Bitmap> {

		private String baseName;
		private String videoPath;
		private ImageView view;
		private int width;
		private int height;
		private ThumbnailCallback listener;
		public ThumbnailTask(String path,String videoPath, ImageView view, int width,
				 int height, ThumbnailCallback listener) {
			// Strips the last extension, e.g. clip.mp4 gives clip; with no dot baseName stays null
			// and the lookup file becomes null.png.
			int index = path.lastIndexOf('.');
			if(index > -1 && index < path.length())
				baseName = path.substring(0, index);		
			this.videoPath = videoPath;
			this.view = view;
			this.width = width;
			this.height = height;
			this.listener = listener;
		}

		@Override
		protected Bitmap doInBackground(Void... params) {
			Bitmap bitmap = null;

			// An empty or null videoPath skips all work and the callback receives null.
			if (!TextUtils.isEmpty(videoPath)) {
				File file = new File(AppConstants.PicturesDirectory,baseName + ".png");
				if (file.exists() && file.isFile()) {
					bitmap = BitmapFactory.decodeFile(file.getPath());
					if (bitmap == null) {
						bitmap = extractVideoThumbnail(videoPath, width,
								height, MediaStore.Images.Thumbnails.MICRO_KIND);
						ImageCache.getInstance().putBitmap(videoPath, bitmap);
					}
				} else {
					bitmap = extractVideoThumbnail(videoPath, width, height,
							MediaStore.Images.Thumbnails.MICRO_KIND);
					
					// 提取失败时重新提取并保存到本地
					if (bitmap == null) {
						bitmap = extractVideoThumbnail(videoPath, width,
								height, MediaStore.Images.Thumbnails.MICRO_KIND);
					}
					if (bitmap != null) {
						ImageSaver.saveBitmap(bitmap, baseName);
					}
				}

			}
			return bitmap;
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			super.onPostExecute(result);

			// Runs on the main thread; the result may be null when nothing could be decoded or
			// extracted.
			listener.onThumbnailLoaded(videoPath, view, result);

		}

	}

	/**
	 * 根据视频路径生成缩略图
	 * 
	 * @param videoPath
	 *            视频的路径
	 * @param width
	 *            指定输出视频缩略图的宽度
	 * @param height
	 *            指定输出视频缩略图的高度度
	 * @param kind
	 *            参照MediaStore.Images.Thumbnails类中的常量MINI_KIND和MICRO_KIND。
	 * @return 指定大小的视频缩略图
	 */
	private Bitmap extractVideoThumbnail(String videoPath, int width,
			int height, int kind) {
		// 获取视频的缩略图
		Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, kind);
		// 根据原图和指定的宽度、高度生成缩放后的图片
		bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height,
				ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
		// extractThumbnail scales and centre-crops to exactly width by height and recycles the
		// source frame; a null frame gives null.
		return bitmap;
	}
}
