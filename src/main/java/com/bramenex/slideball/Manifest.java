package com.bramenex.slideball;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  public static final class permission {
    /**
     * A receiver or sender can require this permission string by name.
     */
    public static final String C2D_MESSAGE="com.bramenex.slideball.permission.C2D_MESSAGE";
  }
}
