package com.quaroto.taxilamuseum;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

/**
 * The home screen: one button per section of the app, each opening its screen on the back stack,
 * and a button that switches the language between English and Urdu.
 */
public class HomeFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast can fail, and getSupportActionBar() returns null under a theme without an
        // action bar. Either way the screen is still inflated, only without the title.
        try {
            // The QR screen hides the action bar, so home shows it again.
            ((AppCompatActivity) getActivity()).getSupportActionBar().show();
            // The title follows the language flag read at build time. A language change takes
            // effect by building a new HomeFragment.
            if (GulGlobals.IS_URDU)
                ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("ٹیکسلا میوزیم");
            else
                ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("TAXILA MUSEUM");
        } catch (Exception e) {
            Log.d("GulTaxilaMuseum", "Error showing actionbar");
        }
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // button_ids and urdu_labels pair up by index, so both must keep the same length and
        // order. Adding a button means adding its label at the same position.
        int[] button_ids = {R.id.f_home_btn_about_museum, R.id.f_home_btn_galleries, R.id.f_home_btn_collections,
                R.id.f_home_btn_map_of_museum, R.id.f_home_btn_plan_your_visit,
                R.id.f_home_btn_archaeological_sites, R.id.f_home_btn_qr_code, R.id.f_home_btn_language};
        // English labels come from the layout; only Urdu overrides them at runtime. The language
        // button names the language it switches to.
        String[] urdu_labels = {"میوزیم کے بارے میں", "گیلری", "مجموعے", "نقشہ", "دورے کا آغاز",
                "آرکیویولوجیکل سائٹس", "کیو آر کوڈ", "ENGLISH"};

        // Every button shares one listener, which tells them apart by id.
        for (int i = 0; i < button_ids.length; i++) {
            Button button = view.findViewById(button_ids[i]);
            if (GulGlobals.IS_URDU)
                button.setText(urdu_labels[i]);
            button.setOnClickListener(buttonsClickListener);
        }
    }

    View.OnClickListener buttonsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Fragment fragment;
            // Any id without its own case falls to default and flips the language. A new button
            // therefore needs a case here.
            switch (view.getId()) {
                case R.id.f_home_btn_about_museum:
                    fragment = new AboutMuseumFragment();
                    break;
                case R.id.f_home_btn_galleries:
                    fragment = new GalleriesFragment();
                    break;
                case R.id.f_home_btn_collections:
                    fragment = new CollectionsFragment();
                    break;
                case R.id.f_home_btn_map_of_museum:
                    fragment = new MapOfMuseumFragment();
                    break;
                case R.id.f_home_btn_plan_your_visit:
                    fragment = new PlanYourVisitFragment();
                    break;
                case R.id.f_home_btn_archaeological_sites:
                    fragment = new ArchaeologicalSitesFragment();
                    break;
                case R.id.f_home_btn_qr_code:
                    fragment = new QRCodeReaderFragment();
                    break;
                default:
                    // The language button: the home screen is built again in the new language.
                    GulGlobals.IS_URDU = !GulGlobals.IS_URDU;
                    // This is not added to the back stack, so back never returns to the home
                    // screen in the previous language.
                    getFragmentManager().beginTransaction().replace(R.id.main_container, new HomeFragment()).commit();
                    return;
            }
            // Each section screen is one back-stack entry, named by its class. One back press
            // returns to home.
            getFragmentManager().beginTransaction()
                    .replace(R.id.main_container, fragment)
                    .addToBackStack(fragment.getClass().getSimpleName())
                    .commit();
        }
    };
}
