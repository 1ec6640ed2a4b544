package net.telvelor.interfaces;

/**
 * Called by BaseDialog when its button is clicked.
 */
public interface DialogBtnClick {
    void onButtonClicked();
}
