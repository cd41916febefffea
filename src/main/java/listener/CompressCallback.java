package listener;

/**
 * The name some callers give ImageCompressor's listener.
 */
public interface CompressCallback extends compress.CompressListener {
}
