package com.brivivel.listener;

/**
 * Choices and buttons of the option dialog shown by AppExceptionHandling.
 */
public interface OptionDialogClickListener {
    void optionSelect(int optionPosition);

    void okClick();

    void cancelClick();
}
