// Stand-in for protobuf-lite's generated field storage: field values by number, written and read with protobuf-javalite.
package e0;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Values kept by field number: a List for repeated fields. Parsed varints are Longs, fixed32 are
 * Floats and length-delimited values stay ByteStrings until a getter reads them as text or message.
 */
@SuppressWarnings("unchecked")
public abstract class FieldTable {
  final TreeMap<Integer, Object> values = new TreeMap<>();

  FieldTable(FieldTable from) {
    if (from != null) {
      for (Map.Entry<Integer, Object> e : from.values.entrySet()) {
        Object v = e.getValue();
        values.put(e.getKey(), v instanceof List ? new ArrayList<Object>((List<?>) v) : v);
      }
    }
  }

  /** A null value clears the field. */
  protected final void set(int number, Object value) {
    if (value == null) {
      values.remove(number);
    } else {
      values.put(number, value instanceof List ? new ArrayList<Object>((List<?>) value) : value);
    }
  }

  protected final void add(int number, Object value) {
    Object v = values.get(number);
    if (v instanceof List) {
      ((List<Object>) v).add(value);
    } else {
      List<Object> list = new ArrayList<>();
      if (v != null) {
        list.add(v);
      }
      list.add(value);
      values.put(number, list);
    }
  }

  protected final void clearFields() {
    values.clear();
  }

  protected final boolean has(int number) {
    return values.containsKey(number);
  }

  /** All values of a field; a singular value counts as a list of one. */
  protected final List<Object> list(int number) {
    Object v = values.get(number);
    if (v == null) {
      return Collections.emptyList();
    }
    return v instanceof List ? (List<Object>) v : Collections.singletonList(v);
  }

  /** The last value wins, as for a singular field seen twice on the wire. */
  private Object last(int number) {
    List<Object> all = list(number);
    return all.isEmpty() ? null : all.get(all.size() - 1);
  }

  protected final long longValue(int number) {
    Object v = last(number);
    if (v instanceof Boolean) {
      return (Boolean) v ? 1 : 0;
    }
    return v == null ? 0 : ((Number) v).longValue();
  }

  protected final int intValue(int number) {
    return (int) longValue(number);
  }

  protected final boolean boolValue(int number) {
    return longValue(number) != 0;
  }

  protected final String string(int number) {
    return text(last(number));
  }

  protected final String string(int number, int index) {
    return text(list(number).get(index));
  }

  protected final byte[] bytes(int number) {
    Object v = last(number);
    return v == null ? new byte[0] : ((ByteString) v).toByteArray();
  }

  protected final U_2 message(int number, j0_2 parser) {
    return asMessage(last(number), parser);
  }

  protected final List<Object> messages(int number, j0_2 parser) {
    List<Object> out = new ArrayList<>();
    for (Object v : list(number)) {
      out.add(asMessage(v, parser));
    }
    return out;
  }

  private static String text(Object v) {
    if (v == null) {
      return "";
    }
    return v instanceof ByteString ? ((ByteString) v).toStringUtf8() : (String) v;
  }

  private static U_2 asMessage(Object v, j0_2 parser) {
    if (v instanceof U_2) {
      return (U_2) v;
    }
    return (U_2) parser.b(v == null ? new byte[0] : ((ByteString) v).toByteArray());
  }

  final void writeTo(CodedOutputStream out) throws IOException {
    // Every stored value is written, even zero or empty, whereas generated proto3 code leaves out
    // scalar fields that hold their default.
    for (Map.Entry<Integer, Object> e : values.entrySet()) {
      for (Object v : list(e.getKey())) {
        write(out, e.getKey(), v);
      }
    }
  }

  private static void write(CodedOutputStream out, int n, Object v) throws IOException {
    if (v instanceof Boolean) {
      out.writeBool(n, (Boolean) v);
    } else if (v instanceof Float) {
      out.writeFloat(n, (Float) v);
    } else if (v instanceof Double) {
      out.writeDouble(n, (Double) v);
    } else if (v instanceof Number) {
      out.writeInt64(n, ((Number) v).longValue());
    } else if (v instanceof String) {
      out.writeString(n, (String) v);
    } else if (v instanceof ByteString) {
      out.writeBytes(n, (ByteString) v);
    } else {
      out.writeByteArray(n, ((U_2) v).c());
    }
  }

  final void readFrom(CodedInputStream in) throws IOException {
    for (int tag = in.readTag(); tag != 0; tag = in.readTag()) {
      int n = WireFormat.getTagFieldNumber(tag);
      switch (WireFormat.getTagWireType(tag)) {
        case WireFormat.WIRETYPE_VARINT:
          // Varints are kept as plain int64, with no zigzag decoding for sint fields.
          add(n, in.readInt64());
          break;
        case WireFormat.WIRETYPE_FIXED32:
          // Every fixed32 is read as a float, so fixed32 and sfixed32 integers come back as Float
          // values, unlike generated code, which knows each field's type.
          add(n, in.readFloat());
          break;
        case WireFormat.WIRETYPE_FIXED64:
          add(n, in.readDouble());
          break;
        case WireFormat.WIRETYPE_LENGTH_DELIMITED:
          // Packed repeated fields stay one ByteString here and are not split into elements.
          add(n, in.readBytes());
          break;
        default:
          in.skipField(tag);
      }
    }
  }
}
