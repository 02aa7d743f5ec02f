/*
 * A thread that prepares its own Looper and then blocks in Looper.loop, processing messages until
 * that looper quits.
 */
package com.galsaza.crash;

import android.os.Looper;

final class LooperThread extends Thread{
    final CrashHandler crashHandler;

    LooperThread(CrashHandler crashHandler)
    {
	this.crashHandler = crashHandler;
    }

    @Override
    public final void run()
    {
	Looper.prepare();
	Looper.loop();
    }

}
