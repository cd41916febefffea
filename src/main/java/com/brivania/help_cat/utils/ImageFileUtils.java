/*
 * Turns a list of picked image paths into File objects on background AsyncTasks and hands each one
 * to a caller's callback on the main thread, together with an originality flag read from the
 * result Intent. loadImageFiles starts one FileLoadTask per path. Each task builds its File in
 * doInBackground and calls back from onPostExecute.
 */
package com.brivania.help_cat.utils;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.hzbangbang.hzb.R;

import java.io.File;
import java.util.List;

public class ImageFileUtils {
    /**
     * 异步加载图片，回调image对象和是不是原图
     */
    public static void loadImageFiles(Context context, Intent data, List<String> images, final FileLoadCallback callback){
        // A null Intent and a missing "is_original" extra both count as false. The same flag goes
        // to every task.
        boolean isOriginal = (data != null && data.getBooleanExtra("is_original", false)) ? true : false;
        // A null list shows an error toast and starts no tasks; an empty list does neither.
        if (images == null) {
            Toast.makeText(context, R.string.picker_image_error, Toast.LENGTH_LONG).show();
        } else {
            for (String image : images) {
                // Each task gets its own wrapper callback, which forwards only when the caller's
                // callback is non-null, so a null callback is allowed.
                new FileLoadTask(context, isOriginal, image, new FileLoadCallback() {
                    @Override
                    public void onFileLoaded(File imageFile,boolean isOriginal) {
                        if (callback != null) {
                            callback.onFileLoaded(imageFile,isOriginal);
                        }
                    }
                }).execute();
            }
        }
    }




    public static class FileLoadTask extends AsyncTask<Void, Void, File> {
        private Context context;
        private String path;
        private FileLoadCallback callback;
        private boolean isOriginal;


        public FileLoadTask(Context context,boolean isOriginal,String path,FileLoadCallback callback) {
            this.context = context;
            this.isOriginal = isOriginal;
            this.path = path;
            this.callback = callback;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected File doInBackground(Void... params) {
            File file = null;
            // A null or empty path ends here with null, which onPostExecute treats as no result.
            // No check is made that the file exists.
            if (TextUtils.isEmpty(path)) {
                return null;
            }
            file = new File(path);

            return file;
        }

        @Override
        protected void onPostExecute(File file) {
            super.onPostExecute(file);
            // Callbacks fire only for non-null files, so a list of three paths with one empty path
            // yields two calls.
            if (file != null && callback != null) {
                callback.onFileLoaded(file,isOriginal);
            }
        }
    }
    public interface FileLoadCallback {
        void onFileLoaded(File imageFile,boolean isOriginal);
    }

}
