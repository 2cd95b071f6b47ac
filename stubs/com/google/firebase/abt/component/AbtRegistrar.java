// Stand-in for Firebase A/B testing's registrar: its factory makes the A/B testing component.
package com.google.firebase.abt.component;

import com.google.firebase.components.ComponentContainer;

public class AbtRegistrar {
    public static Object a(ComponentContainer container) {
        return new AbtRegistrar();
    }
}
