/*
 * Callback contract with three button hooks and a physicalclose hook.
 */
package com.lenovo.lsf.lenovoid.utility;

public abstract interface DialogCallback
{
  public abstract void button1();

  public abstract void button2();

  public abstract void button3();

  public abstract void physicalclose();
}
