/*
 * Shows a dashboard screen with a GraphView that onCreate fills with one line series made from
 * three fixed points, so the graph never depends on any loaded data.
 */
package com.example.lekhashrivastava.chromelive.acitivities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.example.lekhashrivastava.chromelive.R;
import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.series.DataPoint;
import com.jjoe64.graphview.series.LineGraphSeries;

public class DashBoardActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dash_board);
        GraphView graph = (GraphView) findViewById(R.id.graph);
        // Each DataPoint takes x then y; the line joins the points in array order.
        LineGraphSeries<DataPoint> series = new LineGraphSeries<DataPoint>(new DataPoint[] {
                new DataPoint(0, 1),
                new DataPoint(1, 5),
                new DataPoint(2, 3)
        });
        graph.addSeries(series);
    }
}
