package com.info.observation.notebook;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
