package com.quaroto.taxilamuseum;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * The launcher screen: a single container, main_container, that every fragment replaces. It opens
 * on HomeFragment.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must supply main_container before any transaction targets it.
        setContentView(R.layout.activity_main);

        // A recreated activity gets its fragments back from the saved state.
        if (savedInstanceState == null) {
            // replace keeps exactly one screen in main_container.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.main_container, new HomeFragment())
                    .commit();
        }
    }
}
