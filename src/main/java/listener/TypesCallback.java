package listener;

/**
 * Receives the cached task types ("Types" in "newxzk") as a JSON array, empty when none are cached.
 */
public interface TypesCallback {
    void onTypesLoaded(String typesJson);
}
