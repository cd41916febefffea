/*
 * Turns a content URI received in an Intent into a filesystem path by reading the MediaStore DATA
 * column. getPathFromIntent chooses a query by URI kind (media document, download document or
 * plain content URI) and passes it to queryFilePath. Every case that cannot be resolved returns an
 * empty string.
 */
package com.brivania.help_cat.utils

import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.DocumentsContract
import android.provider.MediaStore

/**
 * 多媒体地址解析类
 *
 */
object MediaPathResolver {

    /**
     * 查询uri对应的文件路径
     *
     * @return 文件路径，查询不到时返回null
     */
    fun queryFilePath(context: Context, uri: Uri?, selection: String?): String? {
        val cursor = context.contentResolver.query(uri!!, null, selection, null, null)
        var path: String? = null
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // Only the first matching row is read.
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA))
            }
            cursor.close()
        }
        return path
    }

    /**
     * 从Intent携带的uri中解析文件路径
     *
     * @return 文件路径，解析不到时返回空字符串
     */
    fun getPathFromIntent(context: Context, data: Intent): String {
        val uri = data.data
        var path = ""
        // Document URIs carry a document ID instead of a direct row, so the ID is mapped back to a
        // media or download URI.
        if (DocumentsContract.isDocumentUri(context, uri)) {
            //如果是document类型的uri,则通过document id处理
            val docId = DocumentsContract.getDocumentId(uri)
            if ("com.android.providers.media.documents" == uri!!.authority) {
                //使用':'分割
                val id = docId.split(":")[1]
                val selection = MediaStore.Images.Media._ID + "=" + id
                // A null query result returns the empty path early.
                path = queryFilePath(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection) ?: return path
            } else if ("com.android.providers.downloads.documents" == uri.authority) {
                // A download ID that is not numeric cannot be appended to the URI, so an empty
                // path is returned.
                val downloadId = docId.toLongOrNull() ?: return path
                val contentUri = ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"), downloadId)
                path = queryFilePath(context, contentUri, null) ?: return path
            }
        } else if ("content".equals(uri!!.scheme, ignoreCase = true)) {
            //如果是content类型的Uri
            path = queryFilePath(context, uri, null) ?: return path
        }
        // Other document authorities and schemes other than content, such as file, fall through
        // with an empty string.
        return path
    }

}
