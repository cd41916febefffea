/*
 * Callbacks reporting progress as current of total, then completion with total and max.
 */
package com.brivania.help_cat.utils.entity;

public interface ProgressListener {
    void onProgressUpdate(int current, int total); //进度更新

    void onProgressDone(int total, int max); //完成
}
