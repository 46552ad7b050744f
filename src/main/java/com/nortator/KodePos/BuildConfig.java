package com.nortator.KodePos;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}
