package callback;

import com.brivania.help_cat.model.im_been.ImageContent;

/**
 * Result of preparing a chat image: code 0 with the uploaded content, or -1 with a message.
 */
public interface ImageContentCallback {
    void onResult(int code, String msg, ImageContent content);
}
