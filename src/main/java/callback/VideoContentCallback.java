package callback;

import com.brivania.help_cat.model.im_been.VideoContent;

/**
 * Result of preparing a chat video: code 0 with the uploaded content, or -1 with a message.
 */
public interface VideoContentCallback {
    void onResult(int code, String msg, VideoContent content);
}
