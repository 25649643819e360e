package com.nortetec.play;

import android.os.Build;
import android.os.Trace;

/**
 * Helper class for generating trace labels.
 */
public final class TraceUtil {

  public static final boolean TRACE_ENABLED = true;

  private TraceUtil() {
    // Prevent instantiation.
  }

  /**
   * Traces the start of a named section of code.
   *
   * @param sectionName The name of the code section.
   */
  public static void beginSection(String sectionName) {
    // android.os.Trace exists only from API 18, so older devices skip tracing silently.
    if (Build.VERSION.SDK_INT >= 18) {
      beginSectionV18(sectionName);
    }
  }

  /**
   * Traces the end of the most recently entered code section.
   */
  public static void endSection() {
    if (Build.VERSION.SDK_INT >= 18) {
      endSectionV18();
    }
  }

  /**
   * Kept in a separate method so the Trace class is only referenced on API 18 and above.
   */
  private static void beginSectionV18(String sectionName) {
    Trace.beginSection(sectionName);
  }

  private static void endSectionV18() {
    Trace.endSection();
  }

}
