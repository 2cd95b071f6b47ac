/*
 * Declares a package-private final class with no members.
 */
package app.cache;

final class RequestSenderInit {
}
