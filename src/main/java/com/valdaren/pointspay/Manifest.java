/*
 * Holds the push service's custom permission name as a constant.
 */
package com.valdaren.pointspay;

public final class Manifest {
  public static final class permission {
    /**
     * For push service
     */
    public static final String JPUSH_MESSAGE = "com.laj.pointspaymerchant.permission.JPUSH_MESSAGE";
  }
}
