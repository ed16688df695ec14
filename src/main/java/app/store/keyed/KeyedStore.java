/*
 * Passes its key and data to KeyedEntry and adds nothing else.
 */
package app.store.keyed;

public class KeyedStore<T> extends KeyedEntry<T> {
    public KeyedStore(String key, T data) {
        super(key, data);
    }
}
