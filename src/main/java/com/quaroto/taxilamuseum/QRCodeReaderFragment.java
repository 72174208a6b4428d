/*
 * Scans QR codes with the back camera and opens the matching museum object screen. When the view
 * is created, a one-second delayed task finds the reader view and attaches a listener that turns
 * scanned text into an object number. The same task then swaps the progress bar for the reader
 * layout. A valid number replaces the content of main_container with an ObjectOpenFragment that
 * carries that number; any other text shows a toast. The reader field is shared between the
 * delayed task and onStop, which stops the camera, and onResume installs a back-key handler that
 * returns to HomeFragment.
 */
package com.quaroto.taxilamuseum;

import android.content.Context;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.dlazaro66.qrcodereaderview.QRCodeReaderView;

public class QRCodeReaderFragment extends Fragment {
    Context context;
    private QRCodeReaderView mydecoderview;

    public QRCodeReaderFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Stored so the listener's toasts can use it later.
        context = getContext();
        // The cast can fail, and getSupportActionBar can return null; any exception is only
        // logged, so the layout still inflates.
        try {
            ((AppCompatActivity) getActivity()).getSupportActionBar().hide();
        } catch (Exception e) {
            Log.d("GulTaxilaMuseum", "Error hiding actionbar");
        }
        return inflater.inflate(R.layout.fragment_qrcode_reader, container, false);
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The reader is set up after a short delay while the progress bar is shown
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mydecoderview = view.findViewById(R.id.qrdecoderview);
                mydecoderview.setOnQRCodeReadListener(new QRCodeReaderView.OnQRCodeReadListener() {
                    @Override
                    public void onQRCodeRead(String text, PointF[] points) {
                        // Valid codes look like "TAX" followed by a two-digit object number
                        if (text.length() >= 5 && text.substring(0,3).equals("TAX")){
                            // Only characters 3 and 4 are read, so "TAX07" gives "07", which
                            // parses to 7; later characters are ignored.
                            String digits = text.substring(3,5);
                            int code_no;
                            try {
                                code_no = Integer.parseInt(digits);
                            } catch (NumberFormatException e) {
                                // A non-numeric pair such as "ab" becomes -1 and falls into the
                                // invalid branch. The text "TAX-1" also parses to -1 and is
                                // rejected the same way.
                                code_no = -1;
                            }
                            // Keeps the number a valid index into GulGlobals.OBJECT_NAMES.
                            if (code_no >= 0 && code_no < GulGlobals.OBJECT_NAMES.length) {

                                ObjectOpenFragment fragment = new ObjectOpenFragment();
                                Bundle arguments = new Bundle();
                                arguments.putInt(ObjectOpenFragment.ARG_OBJECT_NO, code_no);
                                fragment.setArguments(arguments);
                                getFragmentManager().beginTransaction().replace(R.id.main_container, fragment).addToBackStack("ObjectOpenFragment").commit();
                            } else {
                                Toast.makeText(context, "Invalid QR: " + text, Toast.LENGTH_LONG).show();
                            }
                        } else {
                            Toast.makeText(context, "Invalid QR: " + text, Toast.LENGTH_LONG).show();
                        }
                    }
                });
                mydecoderview.setQRDecodingEnabled(true);
                // Refocuses every 2000 ms.
                mydecoderview.setAutofocusInterval(2000L);
                mydecoderview.setBackCamera();

                view.findViewById(R.id.f_qr_code_reader_ll).setVisibility(View.VISIBLE);
                view.findViewById(R.id.f_qr_code_reader_pb).setVisibility(View.INVISIBLE);
            }
        }, 1000);

    }

    @Override
    public void onResume() {
        super.onResume();
        addBackFunctionality();
    }

    @Override
    public void onStop() {
        super.onStop();
        // This field is still null until the delayed setup has run, for example when the fragment
        // stops within its first second.
        if (mydecoderview != null) {
            mydecoderview.stopCamera();
        }
    }

    /**
     * Runs on every resume, because the view needs focus in touch mode before its key listener
     * receives key events.
     */
    void addBackFunctionality(){
        if (getView() != null) {
            getView().setFocusableInTouchMode(true);
            getView().requestFocus();
            getView().setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if( keyCode == KeyEvent.KEYCODE_BACK )
                    {
                        if (event.getAction() == KeyEvent.ACTION_UP) {
                            // Acts only on key release, so one press causes one replacement; this
                            // transaction is not added to the back stack.
                            getFragmentManager().beginTransaction().replace(R.id.main_container, new HomeFragment()).commit();
                        }                    }
                    // Returning true consumes the event, including the back key's down action, so
                    // the default back handling never runs.
                    return true;
                }
            } );
        }
    }


}
