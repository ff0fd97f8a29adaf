// Stand-in for MPAndroidChart's 2.2 API, written for this app: only the members the app uses.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
