// Stand-in for protobuf-lite's ProtobufList (obfuscated): the list a repeated message field is read as.
package e0;

import java.util.ArrayList;

public final class Z_2 extends ArrayList<Object> {
}
