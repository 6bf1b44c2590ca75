package com.brivivel.listener;

/**
 * Buttons of the dialogs shown by AppExceptionHandling.
 */
public interface DialogClickListener {
    void rateUsClick();

    void cancelClick();

    void okClick();
}
