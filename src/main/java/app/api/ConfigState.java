package app.api;

/**
 * The module's state as the routes read it: currentLevel is its current level.
 */
public class ConfigState {
    public static ConfigState instance;
    public int currentLevel = 0;

    public static synchronized ConfigState getInstance() {
        if (instance == null) instance = new ConfigState();
        return instance;
    }
}
