package com.fensario.warehouserushfree;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}
