package app.ui;

/**
 * Background work of the app, stopped on logout. Nothing in the app starts work on it, so
 * stop has nothing to end.
 */
public class BackgroundWorker {

    private static final BackgroundWorker instance = new BackgroundWorker();

    public static BackgroundWorker getInstance() {
        return instance;
    }

    public void stop() {
    }
}
