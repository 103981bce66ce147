/*
 * Dashboard tab fragment: it inflates its view binding and wires the add button to open
 * XposedUpdate with the extra key set to "xp", the same target and extra AccountTest expects from
 * the account tab's newone entry.
 */
package com.alvavio.share.ui.dashboard;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.alvavio.share.Activity.XposedUpdate;
import com.alvavio.share.databinding.FragmentDashboardBinding;

/**
 * Dashboard tab: a titled page whose add button opens the publishing form.
 */
public class DashboardFragment extends Fragment {

    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself, so attaching here would add it twice.
        FragmentDashboardBinding binding = FragmentDashboardBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        binding.addone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), XposedUpdate.class);
                intent.putExtra("key", "xp");
                startActivity(intent);
            }
        });
        return root;
    }
}
