/*
 * Repeatedly calls the menu fragment's service.load with its loadCallback, sleeping three seconds
 * after each call, while owner.loading stays true. The load runs before the first sleep, so at
 * least one load happens whenever loading is true at start.
 */
package com.galsaza.view.pagesmsccontent.pandora;

final class PollThread extends Thread {
	final PandoraMenuFragment owner;
	
	PollThread(PandoraMenuFragment fragment) {
		this.owner = fragment;
	}
	
	private boolean running = true;
	
	@Override
	public final void run() {
		super.run();

		while (owner.loading) {
			owner.service.load(owner.loadCallback);
			try {
				sleep(3000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			if (!running) {
				return;
			}
		}
		running = false;
	}
}
