/*
 * Callbacks for a transfer being queued and finishing, each given URL and length.
 */
package com.brivania.help_cat.utils.entity;

public interface FileTransferListener {
    void onFileQueued(String fileUrl,long length, FileType fileType);

    void onFileFinished(String url,long length,FileType fileType);
}
