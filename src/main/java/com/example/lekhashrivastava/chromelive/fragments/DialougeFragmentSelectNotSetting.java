/*
 * Shows a switch that turns notifications on or off, with the choice held in the static
 * notificationSetting (1 on, 0 off), which outlives each dialog instance. Flipping the switch
 * stores the new value and passes it to MainActivity.getInstance().changeNotificationSetting. It
 * then starts a fresh MainActivity and finishes the current one.
 */
package com.example.lekhashrivastava.chromelive.fragments;

import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.example.lekhashrivastava.chromelive.R;
import com.example.lekhashrivastava.chromelive.acitivities.MainActivity;

public class DialougeFragmentSelectNotSetting extends DialogFragment {

    /**
     * Shared by every instance in the process; any value other than 0 or 1 leaves the switch in
     * its layout default.
     */
    public static int notificationSetting=0;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_notification_setting,container,false);

        SwitchCompat switchCompat=(SwitchCompat) layout.findViewById(R.id.switchCompat);


        // The switch is synced before the listener is attached, so this initial setChecked does
        // not trigger the restart below.
        if(notificationSetting==1)
        {
            switchCompat.setChecked(true);
        }
        else if(notificationSetting==0)
        {
            switchCompat.setChecked(false);
        }

        switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {

                    notificationSetting=1;
                    MainActivity.getInstance().changeNotificationSetting(notificationSetting);
                    // Starting MainActivity and finishing the host activity sends the user to a
                    // new MainActivity once the setting has changed.
                    Intent in=new Intent(getActivity(),MainActivity.class);
                    startActivity(in);
                    getActivity().finish();

                } else {
                    notificationSetting=0;
                    MainActivity.getInstance().changeNotificationSetting(notificationSetting);

                    Intent in=new Intent(getActivity(),MainActivity.class);
                    startActivity(in);
                    getActivity().finish();
                }

            }
        });
        return layout;
    }

}
