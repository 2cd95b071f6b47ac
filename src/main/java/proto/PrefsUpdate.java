/*
 * Describes changes to two preference sets: clear flags in fields 1 and 3, repeated PrefEntry
 * messages in field 2 for ext and field 4 for int, and a remote-settings flag in field 5. The list
 * getters decode entries through PrefEntry.PARSER. The counts read the raw list sizes instead, so
 * they need no decoding. The Builder appends entries one per call, so each addExtEntry or
 * addIntEntry grows its list by one.
 */
package proto;

/** Server-pushed changes to the "ext" and "int" preference files. */
public final class PrefsUpdate extends e0.U_2 {
  static final e0.j0_2 PARSER = new e0.j0_2(PrefsUpdate::new);

  PrefsUpdate(e0.J_2 from) {
    super(from);
  }

  public static Builder newBuilder() {
    return new Builder(null);
  }

  @Override
  public Builder y() {
    return new Builder(this);
  }

  public boolean hasClearExt() {
    return has(1);
  }

  public boolean getClearExt() {
    return boolValue(1);
  }

  public int getExtEntriesCount() {
    return list(2).size();
  }

  public java.util.List<Object> getExtEntriesList() {
    return messages(2, PrefEntry.PARSER);
  }

  public boolean hasClearInt() {
    return has(3);
  }

  public boolean getClearInt() {
    return boolValue(3);
  }

  public int getIntEntriesCount() {
    return list(4).size();
  }

  public java.util.List<Object> getIntEntriesList() {
    return messages(4, PrefEntry.PARSER);
  }

  public boolean hasRemoteSettings() {
    return has(5);
  }

  public static final class Builder extends e0.J_2 {
    Builder(PrefsUpdate from) {
      super(from, PrefsUpdate::new);
    }

    public Builder setClearExt(boolean clear) {
      set(1, clear);
      return this;
    }

    public Builder addExtEntry(PrefEntry entry) {
      add(2, entry);
      return this;
    }

    public Builder addIntEntry(PrefEntry entry) {
      add(4, entry);
      return this;
    }

    public Builder setRemoteSettings(boolean remote) {
      set(5, remote);
      return this;
    }
  }
}
