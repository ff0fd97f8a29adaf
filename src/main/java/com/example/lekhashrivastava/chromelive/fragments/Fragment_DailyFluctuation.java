/*
 * Report filter screen that adds a from date and a to date to the inherited choices and opens
 * DailyFluctuationOPActivity with them. Each date row calls pickDate, which writes both the field
 * and its label. Generate checks picked(), then the from date, then the to date, and launches only
 * when all three pass.
 */
package com.example.lekhashrivastava.chromelive.fragments;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.lekhashrivastava.chromelive.R;
import com.example.lekhashrivastava.chromelive.acitivities.DailyFluctuationOPActivity;

import java.util.Calendar;

public class Fragment_DailyFluctuation extends ReportFilterFragment {
    /**
     * Set on every onCreateView; getInstance returns null before the first view exists, then the
     * latest fragment.
     */
    private static Fragment_DailyFluctuation instance;
    RelativeLayout rlFromDate, rlToDate;
    TextView tvFromDate, tvToDate;

    /**
     * "-1" marks a date not yet chosen; the Generate handler compares against it.
     */
    String fromDate = "-1", toDate = "-1";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = createView(inflater, container, R.layout.fragment_daily_fluctuation, 103, 0);

        instance = this;

        rlFromDate = (RelativeLayout) view.findViewById(R.id.rlfromdate);
        rlToDate = (RelativeLayout) view.findViewById(R.id.rltodate);
        tvFromDate = (TextView) view.findViewById(R.id.txtfromdate);
        tvToDate = (TextView) view.findViewById(R.id.txttodate);

        rlFromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickDate(true);
            }
        });
        rlToDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickDate(false);
            }
        });

        tvGenerate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks stop at the first failure, so one tap shows at most one toast, the from
                // date being checked before the to date.
                if (!picked()) {
                    return;
                } else if (fromDate.equals("-1")) {
                    Toast.makeText(getActivity(), "Please select From Date", Toast.LENGTH_SHORT).show();
                } else if (toDate.equals("-1")) {
                    Toast.makeText(getActivity(), "Please select To Date", Toast.LENGTH_SHORT).show();
                } else {
                    Intent in = new Intent(getActivity(), DailyFluctuationOPActivity.class);
                    in.putExtra("channelId", channelId);
                    in.putExtra("channelName", channelName);
                    in.putExtra("marketId", marketId);
                    in.putExtra("marketName", marketName);
                    in.putExtra("clientId", clientId);
                    in.putExtra("fromDate", fromDate);
                    in.putExtra("toDate", toDate);
                    startActivity(in);
                }
            }
        });

        return view;
    }

    public static Fragment_DailyFluctuation getInstance() {
        return instance;
    }

    // Asks for a day and keeps it as "yyyy-M-d", the format Fragment_Notification sends as FromDate/ToDate
    void pickDate(final boolean from) {
        // The dialog opens on today's date from the device clock.
        Calendar mcurrentDate = Calendar.getInstance();
        DatePickerDialog mDatePicker = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datepicker, int selectedYear, int selectedMonth, int selectedDay) {
                // DatePicker months start at 0, hence the +1; nothing is zero-padded, so month
                // index 2 with day 5 ends in "-3-5".
                String date = selectedYear + "-" + (selectedMonth + 1) + "-" + selectedDay;
                // from selects which field and label receive the date, letting both rows share
                // this method.
                if (from) {
                    fromDate = date;
                    tvFromDate.setText(date);
                } else {
                    toDate = date;
                    tvToDate.setText(date);
                }
            }
        }, mcurrentDate.get(Calendar.YEAR), mcurrentDate.get(Calendar.MONTH), mcurrentDate.get(Calendar.DAY_OF_MONTH));
        mDatePicker.show();
    }
}
