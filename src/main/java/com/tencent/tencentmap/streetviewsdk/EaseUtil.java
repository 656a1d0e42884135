/*
 * Quadratic and quartic easing curves that map elapsed time over duration to a value moving from
 * start toward start plus change, with progress taken as a float fraction.
 */
package com.tencent.tencentmap.streetviewsdk;

public class EaseUtil {
   public EaseUtil() {
   }

   public static double easeInQuad(long elapsed, float start, float change, long duration) {
      float progress = (float)elapsed / (float)duration;
      return (double)(change * progress * progress + start);
   }

   public static double easeInQuart(long elapsed, float start, float change, long duration) {
      float progress = (float)elapsed / (float)duration;
      return (double)(change * progress * progress * progress * progress + start);
   }

   public static double easeOutQuad(long elapsed, float start, float change, long duration) {
      float progress = (float)elapsed / (float)duration;
      // This curve decelerates: at progress 0.5 it gives start + 0.75*change, and at 1 it gives
      // start + change.
      return (double)(-change * progress * (progress - 2.0F) + start);
   }
}
