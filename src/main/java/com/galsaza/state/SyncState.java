/*
 * Holds a source-type value and a playing flag shared between threads. setValue stores a value and
 * arms a one-shot counter so the next updateValue is skipped, letting an explicitly set value
 * outlast one following update; later updateValue calls overwrite it. The playing flag is written
 * under a ReentrantLock, blocking in setPlaying or waiting at most 100 ms in setFlagTimed, which
 * leaves the flag unchanged on timeout or interrupt; reads take no lock.
 */
package com.galsaza.state;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantLock;

public final class SyncState {
    ReentrantLock lock = new ReentrantLock();
    private int state = -1;
    private AtomicInteger counter = new AtomicInteger(0);
    private int pendingValue = -1;
    private int value = -1;
    private boolean finished = false;
    private boolean flag = false;
    
    public final int getValue() {
        return value;
    }
    
    public final synchronized void setValue(int newValue) {
        counter.set(1);
        value = newValue;
    }
    
    public final void setPlaying(boolean newFlag) {
        lock.lock();
        try {
            flag = newFlag;
        } finally {
            lock.unlock();
        }
    }
    
    /**
     * Example: setValue(2) then updateValue(5) keeps 2 and resets the counter; a second
     * updateValue(5) stores 5.
     */
    public final synchronized void updateValue(int newValue) {
        if (counter.get() == 1) {
            counter.set(0);
        } else {
            value = newValue;
        }
    }
    
    public final void setFlagTimed(boolean newFlag) {
        boolean acquired = false;
        
        try {
            acquired = lock.tryLock(100, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        
        if (acquired) {
            try {
                flag = newFlag;
            } finally {
                if (acquired) {
                    lock.unlock();
                }
            }
        }
    }
    
    public final boolean isReady() {
        return state == 2;
    }
    
    public final void markFinished() {
        finished = true;
    }
    
    public final void setState(int newState) {
        state = newState;
    }
    
    public final boolean isPlaying() {
        return flag;
    }
}
