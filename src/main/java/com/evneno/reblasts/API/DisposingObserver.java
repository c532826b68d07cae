package com.evneno.reblasts.API;

import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer whose subscription is held by DisposableManager, so DisposableManager.dispose()
 * cancels it. Subclasses that override onSubscribe must call super.
 */
public abstract class DisposingObserver<T> implements Observer<T> {

    private Disposable disposable;

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
        DisposableManager.add(d);
    }

    /**
     * A finished call no longer needs cancelling, so its subscription is let go.
     */
    @Override
    public void onComplete() {
        release();
    }

    @Override
    public void onError(Throwable e) {
        Log.e("DisposingObserver", "Observed call failed", e);
        release();
    }

    private void release() {
        if (disposable != null) {
            DisposableManager.delete(disposable);
            disposable = null;
        }
    }
}
