// Stand-in for Firebase's component registrar processor (obfuscated): turns a registrar into its components.
package p1;

import com.google.firebase.components.ComponentRegistrar;

import java.util.List;

public interface j_2 {
    List a(ComponentRegistrar registrar);
}
