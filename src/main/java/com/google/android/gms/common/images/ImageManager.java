/*
 * Holds only package-visible fields and no methods; the two static fields are shared by every
 * instance, while the rest belong to each instance.
 */
package com.google.android.gms.common.images;

import android.content.Context;
import android.os.Handler;

import com.google.android.gms.internal.gx;

import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ExecutorService;

public final class ImageManager {

  /**
   * Raw-typed, so element types go unchecked.
   */
  static HashSet b = new HashSet();

  static final Object a = new Object();

  Context c;

  Handler d;

  ExecutorService e;

  Map h;

  Map i;

  Map j;

  gx g;

  b f;
}
