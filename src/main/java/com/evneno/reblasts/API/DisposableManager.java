package com.evneno.reblasts.API;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Holds the subscriptions of pending API calls so a screen can cancel them all at once.
 */
public class DisposableManager {

    private static CompositeDisposable compositeDisposable;

    public static void add(Disposable disposable) {
        getCompositeDisposable().add(disposable);
    }

    /**
     * Forgets a finished subscription without disposing it.
     */
    public static void delete(Disposable disposable) {
        getCompositeDisposable().delete(disposable);
    }

    /**
     * Cancels every held subscription. A disposed CompositeDisposable disposes whatever is added
     * later, so the next add starts a fresh one.
     */
    public static void dispose() {
        getCompositeDisposable().dispose();
    }

    private static synchronized CompositeDisposable getCompositeDisposable() {
        if (compositeDisposable == null || compositeDisposable.isDisposed()) {
            compositeDisposable = new CompositeDisposable();
        }
        return compositeDisposable;
    }

    private DisposableManager() {
    }
}
