package com.brisania.fish.widget;

/**
 * The choices of a SelectorPopup after a purchase.
 */
public interface PayOptionsListener {

    /** The close button. */
    void onClose();

    /** The popup went away without a choice. */
    void onDismiss();

    /** "My orders" after a paid purchase. */
    void onOrdersOpened();

    /** "Pay again" after a payment that did not go through. */
    void onPayRequested();
}
