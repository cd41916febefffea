package listener;

/**
 * The name some callers give ImageCompressor's listener.
 */
public interface CompressSuccessListener extends compress.CompressListener {
}
