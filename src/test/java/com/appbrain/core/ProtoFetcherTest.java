/*
 * Checks ProtoFetcher.fetchEvents against SdkServer: a report batch comes back with settings that
 * AppPrefs applies, records the time of and stores, and a server that cannot be reached surfaces
 * as a FetchException. Unlike the other core tests, setUp initializes the tracker and points the
 * SDK at the server for each test's own application. Every fetch goes through inBackground, which
 * runs it on a new thread and waits at most 30 s for the result.
 */
package com.appbrain.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.net.ServerSocket;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import app.cache.PersistentStore;
import app.cache.PrefStore;
import exceptions.FetchException;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import proto.AppListResponse;
import proto.EventsRequest;
import proto.ReportEvent;
import sdkserver.SdkServer;

@RunWith(RobolectricTestRunner.class)
public class ProtoFetcherTest {
  private Context context;

  @Before
  public void setUp() throws Exception {
    context = RuntimeEnvironment.getApplication();
    AppLifecycleTracker.init(context);
    SdkServer.pointSdkAt(context);
  }

  /** Requests gather their context off the main thread. */
  private static <T> T inBackground(Callable<T> work) throws Exception {
    FutureTask<T> task = new FutureTask<>(work);
    new Thread(task).start();
    // An exception thrown by the work comes out of get wrapped in ExecutionException, which the
    // failure test unwraps; running past 30 s throws TimeoutException instead.
    return task.get(30, TimeUnit.SECONDS);
  }

  @Test
  public void eventsAnswerSettingsReachAppPrefs() throws Exception {
    EventsRequest events = EventsRequest.newBuilder()
        .addReport(ReportEvent.newBuilder().setName("start").setCount(1)).build();

    AppListResponse answer = inBackground(() -> ProtoFetcher.getInstance().fetchEvents(events));
    // fetchEvents only returns the answer; its settings reach AppPrefs through this call.
    AppPrefs.getInstance().applyRemoteUpdate(answer.getSettings());

    assertEquals(600, AppPrefs.getInt(900, "asmd"));
    assertEquals("0.25", PrefStore.getInstance().getExtPrefs().getString("log_offerwall_chance", null));
    assertTrue(AppPrefs.getInstance().getRemoteSettingsTime() > 0);
  }

  @Test
  public void unreachableServerFailsAsFetchException() throws Exception {
    int closedPort;
    // Binding port 0 yields a free port, and closing the socket leaves nothing listening there, so
    // connections to it are refused.
    try (ServerSocket socket = new ServerSocket(0)) {
      closedPort = socket.getLocalPort();
    }
    // Points "adserver" in the ab_pref_int store at that closed port.
    PersistentStore.open(context, "ab_pref_int").edit()
        .putString("adserver", "http://127.0.0.1:" + closedPort).commit();

    ExecutionException failure = assertThrows(ExecutionException.class, () -> inBackground(
        () -> ProtoFetcher.getInstance().fetchEvents(EventsRequest.newBuilder().setFlush().build())));
    assertTrue(failure.getCause() instanceof FetchException);
  }
}
