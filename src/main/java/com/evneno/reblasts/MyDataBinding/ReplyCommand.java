package com.evneno.reblasts.MyDataBinding;

import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

/**
 * A command a view model hands to a binding: either an action without a value or a consumer of
 * one. viewId names the view inside a list row that takes the item click (0: the whole row).
 */
public class ReplyCommand<T> {

    private Action execute0;
    private Consumer<T> execute1;
    private int viewId;

    public ReplyCommand(Action execute) {
        this.execute0 = execute;
    }

    public ReplyCommand(Consumer<T> execute) {
        this.execute1 = execute;
    }

    public ReplyCommand(Consumer<T> execute, int viewId) {
        this.execute1 = execute;
        this.viewId = viewId;
    }

    public int getViewId() {
        return viewId;
    }

    public void execute() {
        try {
            if (execute0 != null) {
                execute0.run();
            }
        } catch (Exception e) {
            throw Exceptions.propagate(e);
        }
    }

    /**
     * A command made from an action runs it and ignores the value.
     */
    public void execute(T parameter) {
        if (execute1 == null) {
            execute();
            return;
        }
        try {
            execute1.accept(parameter);
        } catch (Exception e) {
            throw Exceptions.propagate(e);
        }
    }
}
