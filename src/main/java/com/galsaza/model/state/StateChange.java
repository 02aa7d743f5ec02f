/*
 * Serializable event carrying an int state, which StateNotifier hands to its observers. The flag
 * stays null until setFlag is called.
 */
package com.galsaza.model.state;

import java.io.Serializable;

public final class StateChange implements Serializable {
	StateFlag flag;
	int	state;
	
	public StateChange(int state) {
		this.state = state;
	}
	
	public final int getState() {
		return state;
	}
	
	public final void setFlag(StateFlag flag) {
		this.flag = flag;
	}
}
