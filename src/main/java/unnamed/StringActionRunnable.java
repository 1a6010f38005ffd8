/*
 * Runs one of two static helpers on its w1 target with its string value. Kind 0 calls a, and any
 * other kind calls b.
 */
package unnamed;

public final class StringActionRunnable implements Runnable {

	public final com.applovin.impl.w1 target;

	public final int kind;

	public final String value;

	/**
	 * kind is fixed at construction, so a posted instance always takes the same branch.
	 */
	public StringActionRunnable(com.applovin.impl.w1 target, String value, int kind) {this.kind = kind;this.target = target;this.value = value;}

	@Override
	public final void run() {
		switch (this.kind) {
		default:
			com.applovin.impl.w1.b(target, value);
			break;
		case 0:
			com.applovin.impl.w1.a(target, value);
			break;
		}
	}
}
