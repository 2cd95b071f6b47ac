/*
 * Concrete AdInfoResponse: a shared parser, newBuilder for an empty Builder and y for one seeded
 * from this message, each creating AppListResponse instances.
 */
package proto;

/** The answer to the "ev" and "ai" actions. */
public final class AppListResponse extends AdInfoResponse {
  private static final e0.j0_2 PARSER = new e0.j0_2(AppListResponse::new);

  AppListResponse(e0.J_2 from) {
    super(from);
  }

  public static e0.j0_2 parser() {
    return PARSER;
  }

  public static Builder newBuilder() {
    return new Builder(null, AppListResponse::new);
  }

  @Override
  public Builder y() {
    return new Builder(this, AppListResponse::new);
  }
}
