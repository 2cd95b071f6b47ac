package com.appbrain;

/** Marks classes whose names and members must survive code shrinking. */
public interface KeepClass {
}
