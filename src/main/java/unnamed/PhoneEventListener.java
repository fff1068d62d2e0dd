package unnamed;

/**
 * Receives the phone's incoming calls, SMS, call-state changes and app notifications.
 */
public interface PhoneEventListener {
    void onCallReceived(String number, String name);

    void onSmsReceived(String number, String body);

    void onCallStateChanged(int state, String incomingNumber);

    void onNotificationReceived(String packageName, String title, String message);
}
