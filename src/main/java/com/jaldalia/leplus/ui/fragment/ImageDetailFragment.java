package com.jaldalia.leplus.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.squareup.picasso.Picasso;
import com.jaldalia.leplus.R;

/**
 * Shows one image whose URL arrives in the fragment's Bundle under "url".
 */
public class ImageDetailFragment extends Fragment {
    private String url;

    /**
     * The URL travels in the Bundle passed to setArguments(), not in a constructor argument.
     */
    public static ImageDetailFragment newInstance(String url) {
        ImageDetailFragment f = new ImageDetailFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        f.setArguments(args);
        return f;
    }

    private ImageView imageView;
    private ProgressBar progressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.image_detail_fragment, container, false);
        imageView = (ImageView) v.findViewById(R.id.image);
        progressBar = (ProgressBar) v.findViewById(R.id.loading);
        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // url is null when getArguments() returns null or the key is absent.
        url = getArguments() != null ? getArguments().getString("url") : null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This needs imageView from onCreateView and url from onCreate().
        Picasso.with(getActivity()).load(url).into(imageView);
    }
}
