/*
 * Callback for a named event, with its sender and an argument array.
 */
package app.feed;

public interface EventTarget {
    void handle(String name, Object sender, Object[] args);
}
