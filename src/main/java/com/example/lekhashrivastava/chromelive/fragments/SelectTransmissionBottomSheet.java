/*
 * Offers a four-way transmission filter (All, Analog, Digital, DTH) in a bottom sheet and sends
 * the choice to whichever report fragment opened it. The "fromNav" argument picks the receiver.
 * onClick highlights the tapped row, chooses an id and label for the option, and calls sendata.
 * sendata uses the same fromNav code to call changeTransValue on one of five fragments, then
 * dismisses. For any fromNav other than 102, 104, 105, 106 or 108, a tap only changes the
 * highlight and the sheet stays open.
 */
package com.example.lekhashrivastava.chromelive.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.lekhashrivastava.chromelive.R;

public class SelectTransmissionBottomSheet extends BottomSheetDialogFragment implements View.OnClickListener {
    RelativeLayout rlAll,rlAnalog,rlDigital,rlDth;
    TextView tvAll,tvAnalog,tvDigital,tvDth;
    String id, name;
    /**
     * Routing code read from the arguments in onCreateView. It decides both the id sent for All
     * and which fragment receives the choice.
     */
    int fromNav;

    EditText etsearch;
    String clientId;
    String userId;
    int fromDBDs;
    /**
     * Points at the most recently created sheet. It is assigned in onCreateView and not reset in
     * this class.
     */
    public static SelectTransmissionBottomSheet instances;
    SharedPreferences preferences;


    public SelectTransmissionBottomSheet() {
// Required empty public constructor
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
// Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_selecttransmission, container,
                false);
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        instances=this;

        // Defaults to 0 when the key is absent, and 0 matches none of the routed codes, so taps
        // then only recolor the rows.
        fromNav=getArguments().getInt("fromNav",0);

        // userId falls back to "0" when the UserData preferences hold no "id" entry.
        preferences = getActivity().getSharedPreferences("UserData", Context.MODE_PRIVATE);
        userId = preferences.getString("id","0");

        rlAll=(RelativeLayout)v.findViewById(R.id.rlAll);
        rlAnalog=(RelativeLayout)v.findViewById(R.id.rlAnalog);
        rlDigital=(RelativeLayout)v.findViewById(R.id.rlDigital);
        rlDth=(RelativeLayout)v.findViewById(R.id.rlDth);

        tvAll=(TextView)v.findViewById(R.id.tvAll);
        tvAnalog=(TextView)v.findViewById(R.id.tvAnalog);
        tvDigital=(TextView)v.findViewById(R.id.tvDigital);
        tvDth=(TextView)v.findViewById(R.id.tvDth);

        rlAll.setOnClickListener(this);
        rlAnalog.setOnClickListener(this);
        rlDigital.setOnClickListener(this);
        rlDth.setOnClickListener(this);

        return v;
    }
    public static SelectTransmissionBottomSheet getInstances(){
        return instances;
    }
    /**
     * Each branch reaches its target fragment through that fragment's static getInstance, so that
     * fragment must have an instance registered or the call throws before dismiss. Example:
     * fromNav 105 with ("2","DIGITAL") goes to Fragmen_frequency.changeTransValue and then closes
     * the sheet.
     */
    public  void sendata(String id,String name){
        if (fromNav==102){
            Fragment_distributionDeatil.getInstance().changeTransValue(id,name);
            dismiss();
        }else if (fromNav==104) {
            Fragment_weekly_highlights.getInstance().changeTransValue(id,name);
            dismiss();
        }else if(fromNav==105) {
            Fragmen_frequency.getInstance().changeTransValue(id, name);
            dismiss();
        }else if(fromNav==106){
            Fragment_Ots_Summary.getInstance().changeTransValue(id, name);
            dismiss();
        }else if(fromNav==108){
            Fragment_NeighbourHood.getInstance().changeTransValue(id, name);
            dismiss();
        }

    }

    @Override
    public void onClick(View v) {
        // Each branch paints the tapped row with the dark highlight and white text, and resets the
        // other three rows to a white background with the muted text color, so exactly one row
        // looks selected.
        if (v.getId()== R.id.rlAll){
            rlAll.setBackgroundColor(Color.parseColor("#1E1D49"));
            tvAll.setTextColor(Color.WHITE);
            rlAnalog.setBackgroundColor(Color.WHITE);
            tvAnalog.setTextColor(Color.parseColor("#4C4577"));
            rlDigital.setBackgroundColor(Color.WHITE);
            tvDigital.setTextColor(Color.parseColor("#4C4577"));
            rlDth.setBackgroundColor(Color.WHITE);
            tvDth.setTextColor(Color.parseColor("#4C4577"));

            // All is the only option whose id depends on fromNav: code 102 sends "%20" while 104,
            // 105, 106 and 108 send "0". Analog, Digital and DTH send "1", "2" and "3" for every
            // routed code.
            if (fromNav==102){
               sendata("%20","ALL");
            }else if (fromNav==104) {
               sendata("0","ALL");
            }else if(fromNav==105) {
                sendata("0","ALL");
            }else if(fromNav==106){
                sendata("0","ALL");
            }else if(fromNav==108) {
                sendata("0","ALL");
            }
        }else if (v.getId()== R.id.rlAnalog){
            rlAnalog.setBackgroundColor(Color.parseColor("#1E1D49"));
            tvAnalog.setTextColor(Color.WHITE);
            rlAll.setBackgroundColor(Color.WHITE);
            tvAll.setTextColor(Color.parseColor("#4C4577"));
            rlDigital.setBackgroundColor(Color.WHITE);
            tvDigital.setTextColor(Color.parseColor("#4C4577"));
            rlDth.setBackgroundColor(Color.WHITE);
            tvDth.setTextColor(Color.parseColor("#4C4577"));

            if (fromNav==102){
              sendata("1","ANALOG");
            }else if (fromNav==104) {
                sendata("1","ANALOG");

            }else if(fromNav==105) {
                sendata("1","ANALOG");
            }else if(fromNav==106){
                sendata("1","ANALOG");
            }else if(fromNav==108) {
               sendata("1","ANALOG");
            }
        }else if (v.getId()== R.id.rlDigital){
            rlDigital.setBackgroundColor(Color.parseColor("#1E1D49"));
            tvDigital.setTextColor(Color.WHITE);
            rlAnalog.setBackgroundColor(Color.WHITE);
            tvAnalog.setTextColor(Color.parseColor("#4C4577"));
            rlAll.setBackgroundColor(Color.WHITE);
            tvAll.setTextColor(Color.parseColor("#4C4577"));
            rlDth.setBackgroundColor(Color.WHITE);
            tvDth.setTextColor(Color.parseColor("#4C4577"));

            if (fromNav==102){
                sendata("2","DIGITAL");
            }else if (fromNav==104) {
                sendata("2","DIGITAL");

            }else if(fromNav==105) {
                sendata("2","DIGITAL");
            }else if(fromNav==106){
                sendata("2","DIGITAL");
            }else if(fromNav==108) {
               sendata("2","DIGITAL");
            }
        }else if (v.getId()== R.id.rlDth){
            rlDth.setBackgroundColor(Color.parseColor("#1E1D49"));
            tvDth.setTextColor(Color.WHITE);
            rlDigital.setBackgroundColor(Color.WHITE);
            tvDigital.setTextColor(Color.parseColor("#4C4577"));
            rlAnalog.setBackgroundColor(Color.WHITE);
            tvAnalog.setTextColor(Color.parseColor("#4C4577"));
            rlAll.setBackgroundColor(Color.WHITE);
            tvAll.setTextColor(Color.parseColor("#4C4577"));

            if (fromNav==102){
                sendata("3","DTH");
            }else if (fromNav==104) {
                sendata("3","DTH");
            }else if(fromNav==105) {
                sendata("3","DTH");
            }else if(fromNav==106){
                sendata("3","DTH");
            }else if(fromNav==108) {
               sendata("3","DTH");
            }
        }
    }
}
