package com.appbrain.core;

import api.AdCallback;

/** Callback that does nothing. */
final class NoOpCallback implements AdCallback {}
