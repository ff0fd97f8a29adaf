// Stand-in for MPAndroidChart's 2.2 API, written for this app: only the members the app uses.
package com.github.mikephil.charting.formatter;

/** Type of the value formatters; the stand-in draws no value text, so nothing calls into them. */
public interface ValueFormatter {
}
