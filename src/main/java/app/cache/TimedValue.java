/*
 * Pairs a looked-up activity name, possibly null, with the elapsedRealtime at which it was found.
 */
package app.cache;

final class TimedValue {
  String activityName;
  long timestamp;
}
