/*
 * Home tab fragment whose inflated layout has four clickable cards, each starting one activity:
 * search, the update check, the notice list and the categories screen (MainActivity). Only the
 * notice card passes an extra, page set to "main"; the account tab opens the same Notice activity
 * with "my", so that value is what separates the two callers.
 */
package com.alvavio.share.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.alvavio.share.Activity.MainActivity;
import com.alvavio.share.Activity.Notice;
import com.alvavio.share.Activity.appSearch;
import com.alvavio.share.Activity.checkUp;
import com.alvavio.share.R;

/**
 * Home tab: entries to search, the update check, the user's notices and the categories screen.
 */
public class HomeFragment extends Fragment {

    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false: the fragment returns root and the framework attaches it to
        // container.
        View root = inflater.inflate(R.layout.fragment_home, container, false);
        // Each listener builds its Intent from getContext(), which is non-null only while the
        // fragment is attached; clicks can only reach a view that is on screen.
        root.findViewById(R.id.mainsearch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), appSearch.class);
                startActivity(intent);
            }
        });
        root.findViewById(R.id.maincheckup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), checkUp.class);
                startActivity(intent);
            }
        });
        root.findViewById(R.id.mainnotice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), Notice.class);
                // "main" marks this entry; AccountTest shows the account tab's dische entry
                // sending "my" to the same activity.
                intent.putExtra("page", "main");
                startActivity(intent);
            }
        });
        root.findViewById(R.id.maincard).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // MainActivity holds the category buttons that BrowseTest drives, such as the game
                // popup.
                Intent intent = new Intent(getContext(), MainActivity.class);
                startActivity(intent);
            }
        });
        return root;
    }
}
