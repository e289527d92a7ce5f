/*
 * Shows the last splash page's image and a launch button. A non-null "imgUrl" argument is loaded
 * through Picasso. Otherwise a non-zero "imgResource" id is used, and nothing is set when both are
 * absent. Clicks on the button go to a SplashEndClickListener built around this fragment.
 */
package com.jaldalia.leplus.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.jaldalia.leplus.R;

public class SplashEndFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_splash_end, container, false);
        // getArguments() is dereferenced without a null check, so this fragment must be given
        // arguments before its view is created.
        String imgUrl = getArguments().getString("imgUrl", null);
        int imgResource = getArguments().getInt("imgResource", 0);
        if (imgUrl != null) {
            Picasso.with(getContext()).load(imgUrl).into((ImageView) view.findViewById(R.id.image_view_end));
        } else if (imgResource != 0) {
            ((ImageView) view.findViewById(R.id.image_view_end)).setImageResource(imgResource);
        }
        view.findViewById(R.id.button_launch).setOnClickListener(new SplashEndClickListener(this));
        return view;
    }

    public void setListener(SplashEndListener listener) {
        this.listener = listener;
    }

    SplashEndListener listener;
}
