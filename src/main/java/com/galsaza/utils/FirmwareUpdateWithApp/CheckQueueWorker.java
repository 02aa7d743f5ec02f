/*
 * Drains FirmwareChecker's shared pending queue on the checker's background thread. It runs one
 * firmware check per device and then pauses ten seconds, so devices are checked strictly one at a
 * time.
 */
package com.galsaza.utils.FirmwareUpdateWithApp;

import android.util.Log;

import com.galsaza.model.DeviceItem;

final class CheckQueueWorker implements Runnable {
	final FirmwareChecker checker;

	CheckQueueWorker(FirmwareChecker checker) {
		this.checker = checker;
	}

	@Override
	public final void run() {
		while (true) {
			// While the queue is empty or checking is stopped, the loop tries again at once
			// without sleeping.
			if ((FirmwareChecker.pendingTasks.isEmpty())
					|| (FirmwareChecker.stopped)) {
				continue;
			}
			try {
				DeviceItem task = FirmwareChecker.pendingTasks.poll();
				if (task != null && task.name != null) {
					Log.i("CheckFirmware", new StringBuilder()
							.append("start check ").append(task.name)
							.toString());
					checker.checkProduct(task);
				}
				Thread.sleep(10000L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

}
