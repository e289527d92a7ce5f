/*
 * Shows one splash page image. A non-null "imgUrl" argument is loaded through Picasso and wins
 * over "imgResource", whose default of 0 means no image is set.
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

public class SplashNormalFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_splash_normal, container, false);
        // Arguments are required here, because getArguments() is dereferenced without a null
        // check.
        String imgUrl = getArguments().getString("imgUrl", null);
        int imgResource=getArguments().getInt("imgResource",0);
        if(imgUrl!=null){
            Picasso.with(getContext()).load(imgUrl).into((ImageView) view.findViewById(R.id.image_view));
        }else if(imgResource!=0){
            ((ImageView) view.findViewById(R.id.image_view)).setImageResource(imgResource);
        }

        return view;
    }


}
