package listener;

/**
 * The name DataController's callers give TypesCallback.
 */
public interface TaskTypesListener extends TypesCallback {
}
