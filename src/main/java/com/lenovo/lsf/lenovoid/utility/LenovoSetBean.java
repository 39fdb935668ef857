/*
 * Process-wide settings holder: one eagerly created instance whose fields LenovoSetingUtils fills
 * from a raw JSON resource.
 */
package com.lenovo.lsf.lenovoid.utility;

public class LenovoSetBean
{
  private static LenovoSetBean lenovoSetBean = new LenovoSetBean();
  public String businessType;
  protected String default_color;
  protected boolean is_contact_apk;

  public static LenovoSetBean getLenovoSetBean()
  {
    return lenovoSetBean;
  }
}
