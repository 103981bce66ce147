/*
 * Declares a single public int constant, _all, set to zero.
 */
package com.alvavio.share;

public class BR {
  public static final int _all = 0;
}
