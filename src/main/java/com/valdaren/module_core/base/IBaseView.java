package com.valdaren.module_core.base;

/**
 * What a presenter calls on its view: a result tagged with a request code, or an error.
 * <p>
 * Written in Java on purpose: the data parameter is then a platform type, so a Kotlin view may
 * override showResponse with either {@code data: K?} or {@code data: K}. The showError methods
 * have no body here, so that a Kotlin {@code super.showError} call reaches the base class alone.
 */
public interface IBaseView {

    /**
     * A result for the request tagged {@code code}. Does nothing unless the view overrides it.
     */
    default <K> void showResponse(K data, int code) {
    }

    /**
     * A failed request.
     */
    void showError(Throwable e);

    /**
     * A failed request tagged {@code code}.
     */
    void showError(Throwable e, int code);
}
