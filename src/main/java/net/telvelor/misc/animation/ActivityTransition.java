/*
 * Pairs of enter and exit animation resource ids for opening and leaving an activity, applied
 * through overridePendingTransition.
 */
package net.telvelor.misc.animation;

import android.app.Activity;

public class ActivityTransition {
	public ActivityTransitionSet incoming, outgoing;

	public class ActivityTransitionSet {
		public final int frontActivity, backActivity;

		public ActivityTransitionSet(int front, int back) {
			this.frontActivity = front;
			this.backActivity = back;
		}

		public void apply(Activity activity) {
			activity.overridePendingTransition(frontActivity, backActivity);
		}
	}

	/**
	 * The outgoing arguments come back before front, and the constructor swaps them so each set
	 * stores front first.
	 */
	public ActivityTransition(int incomingFront, int incomingBack, int outgoingBack, int outgoingFront) {
		incoming = new ActivityTransitionSet(incomingFront, incomingBack);
		outgoing = new ActivityTransitionSet(outgoingFront, outgoingBack);
	}

}
