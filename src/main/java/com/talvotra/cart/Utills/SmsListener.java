/*
 * Callback that receives the text of an incoming message as a String.
 */
package com.talvotra.cart.Utills;

public interface SmsListener {
    public void messageReceived(String messageText);
}
