package compress;

import android.content.Context;

import java.io.File;

/**
 * Told of the compressed copy that ImageCompressor wrote; a failed compression calls nothing.
 */
public interface CompressListener {
    void compressSuccessListener(Context context, File file);
}
