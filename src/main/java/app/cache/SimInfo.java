/*
 * Holds network country, SIM country and SIM operator strings, fixed at construction and never
 * reassigned.
 */
package app.cache;

final class SimInfo {
  final String networkCountry;
  final String simCountry;
  final String simOperator;

  SimInfo(String networkCountry, String simCountry, String simOperator) {
    this.networkCountry = networkCountry;
    this.simCountry = simCountry;
    this.simOperator = simOperator;
  }
}
