/*
 * Integer constants for model, statusModel, uiHandler and viewHolder, numbered from 1 after _all
 * at 0.
 */
package net.nordazo.agriculture;

public class BR {
  public static final int _all = 0;

  public static final int model = 1;

  public static final int statusModel = 2;

  public static final int uiHandler = 3;

  public static final int viewHolder = 4;
}
