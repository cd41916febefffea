package callback;

import com.brivania.help_cat.model.im_been.VoiceContent;

/**
 * Result of uploading a chat voice clip: code 0 with the uploaded content, or -1 with a message.
 */
public interface VoiceContentCallback {
    void getResult(int code, String msg, VoiceContent content);
}
