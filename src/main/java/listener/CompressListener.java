package listener;

/**
 * The name some callers give ImageCompressor's listener.
 */
public interface CompressListener extends compress.CompressListener {
}
