package app.store.keyed;

/**
 * A value stored under a key.
 */
public class KeyedEntry<T> {
    public final String key;
    public final T data;

    public KeyedEntry(String key, T data) {
        this.key = key;
        this.data = data;
    }
}
