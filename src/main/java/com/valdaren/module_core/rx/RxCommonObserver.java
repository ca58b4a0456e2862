package com.valdaren.module_core.rx;

import android.util.Log;

import androidx.annotation.Nullable;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * An observer of any value that only needs onNext; errors are logged unless onError is overridden.
 * <p>
 * Written in Java so that onNext can be declared with a nullable parameter, which lets Kotlin
 * subclasses override it as {@code onNext(t: Any?)}.
 */
public abstract class RxCommonObserver implements Observer<Object> {

    @Override
    public abstract void onNext(@Nullable Object t);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onError(Throwable e) {
        Log.e("RxCommonObserver", String.valueOf(e.getMessage()), e);
    }

    @Override
    public void onComplete() {
    }
}
