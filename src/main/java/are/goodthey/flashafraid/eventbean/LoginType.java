/*
 * Carries one int, fixed at construction, describing an account-state change to EventBus
 * subscribers.
 */
package are.goodthey.flashafraid.eventbean;

/**
 * EventBus event telling subscribers the user's account state changed (1 = after a payment).
 */
public class LoginType {

    private int type;

    public LoginType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
