package ixnenor.qwerty.com.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One background pool for the whole app: lookups, package scans and cleaning run here, off the
 * main thread.
 */
public class ExecutorController {
    private static ExecutorController instance;

    private final ExecutorService executor = Executors.newCachedThreadPool();

    private ExecutorController() {
    }

    public static synchronized ExecutorController getInstance() {
        if (instance == null) {
            instance = new ExecutorController();
        }
        return instance;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
