/*
 * Passes its key and data to KeyedEntry and adds nothing else.
 */
package app.store.keyed;

public class KeyedHolder<T> extends KeyedEntry<T> {
    public KeyedHolder(String key, T data) {
        super(key, data);
    }
}
