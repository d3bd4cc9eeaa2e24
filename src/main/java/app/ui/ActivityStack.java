/*
 * Keeps one shared instance whose add pushes each given activity class onto a stack in call order;
 * nothing here reads or pops it.
 */
package app.ui;

import java.util.Stack;

/**
 * Activity classes noted as they are opened.
 */
public class ActivityStack {

    private static final ActivityStack instance = new ActivityStack();

    private final Stack<Class<?>> classes = new Stack<Class<?>>();

    public static ActivityStack getInstance() {
        return instance;
    }

    public void add(Class<?> activityClass) {
        classes.push(activityClass);
    }
}
