/*
 * Shows a fixed layout with no logic of its own; newInstance returns a new fragment each call,
 * unlike HomeFragment's shared instance.
 */
package com.alrania.judicial.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.alrania.judicial.R;

public class InterviewFragment extends Fragment {

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them after
     * process or configuration changes.
     */
    public InterviewFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mian_shi, container, false);
    }

    public static InterviewFragment newInstance() {
        InterviewFragment fragment = new InterviewFragment();
        return fragment;
    }
}
