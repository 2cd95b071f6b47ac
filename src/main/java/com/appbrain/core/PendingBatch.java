/*
 * Mutable batch state: a position index, pending and done lists, and an enabled flag that starts
 * true.
 */
package com.appbrain.core;

import java.util.ArrayList;

final class PendingBatch {
    int index;
    ArrayList pending = new ArrayList();
    ArrayList done = new ArrayList();
    boolean enabled = true;

    PendingBatch() {
    }
}
