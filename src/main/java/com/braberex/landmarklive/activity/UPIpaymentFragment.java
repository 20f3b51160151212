/*
 * A DialogFragment whose only content is the fragment_bhimupi layout, with no behaviour of its
 * own.
 */
package com.braberex.landmarklive.activity;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.braberex.landmarklive.R;
import com.braberex.landmarklive.app.LandMarkApplication;

public class UPIpaymentFragment extends DialogFragment {

    LandMarkApplication application;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_bhimupi, container, false);
        return view;
    }


}
