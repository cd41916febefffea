package listener;

/**
 * The name some callers give ImageCompressor's listener.
 */
public interface OnCompressListener extends compress.CompressListener {
}
