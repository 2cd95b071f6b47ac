package com.appbrain.core;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;

/** Hands the binder of a connected service over through a queue. */
final class BinderConnection implements ServiceConnection {
  final LinkedBlockingQueue binderQueue;

  BinderConnection(LinkedBlockingQueue binderQueue) {
    this.binderQueue = binderQueue;
  }

  @Override
  public void onServiceConnected(ComponentName className, IBinder bd) {
    try {
      // Blocks if the queue is full; an interrupt drops the binder, so the waiting side must allow
      // for a timeout.
      binderQueue.put(bd);
    } catch (InterruptedException e) {
    }
  }

  @Override
  public void onServiceDisconnected(ComponentName className) {
    // Do nothing
  }
}
