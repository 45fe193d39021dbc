package com.example.iyishua;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
