/*
 * Holds a key, a value and a remove flag in fields 1 to 3. of() starts from a new entry, takes its
 * Builder through y(), sets the key and value, and casts the result of m() back to PrefEntry.
 * hasRemove reports whether field 3 is present, apart from the value getRemove returns.
 */
package proto;

/** One preference to write, or with remove set, to delete. */
public final class PrefEntry extends e0.U_2 {
  static final e0.j0_2 PARSER = new e0.j0_2(PrefEntry::new);

  PrefEntry(e0.J_2 from) {
    super(from);
  }

  public static PrefEntry of(String key, String value) {
    return (PrefEntry) new PrefEntry(null).y().setKey(key).setValue(value).m();
  }

  @Override
  public Builder y() {
    return new Builder(this);
  }

  public String getKey() {
    return string(1);
  }

  public String getValue() {
    return string(2);
  }

  public boolean hasRemove() {
    return has(3);
  }

  public boolean getRemove() {
    return boolValue(3);
  }

  public static final class Builder extends e0.J_2 {
    Builder(PrefEntry from) {
      super(from, PrefEntry::new);
    }

    public Builder setKey(String key) {
      set(1, key);
      return this;
    }

    public Builder setValue(String value) {
      set(2, value);
      return this;
    }

    public Builder setRemove(boolean remove) {
      set(3, remove);
      return this;
    }
  }
}
