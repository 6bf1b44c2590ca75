/*
 * Shows one heading and one block of text, handed in through the fragment's arguments by
 * getInstance. onCreateView inflates the layout, binds the two TextViews with ButterKnife and
 * reads the "HEADING" and "CONTENT" arguments into fields; onActivityCreated, which runs
 * afterwards, puts those strings into the views.
 */
package com.brivivel.madnivideos;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

public class LyricsFragment extends Fragment {
    @BindView(R.id.heading_txtv)
    TextView mHeading_txtv;
    @BindView(R.id.content_txtv)
    TextView mContent_txtv;
    private String mHeading, mContent;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //UI Work
        mHeading_txtv.setText(mHeading);
        mContent_txtv.setText(mContent);
    }
    /**
     * Arguments stay with the fragment when the framework recreates it, unlike values passed to a
     * constructor.
     */
    public static LyricsFragment getInstance(String heading, String content){
        LyricsFragment ff = new LyricsFragment();
        Bundle b = new Bundle();
        b.putString("HEADING", heading);
        b.putString("CONTENT", content);
        ff.setArguments(b);
        return ff;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_lyrics, container, false);
        ButterKnife.bind(this, rootView);
        // The fragment must be created through getInstance; otherwise there are no arguments to
        // read.
        Bundle b = getArguments();//Get the argument
        mHeading = b.getString("HEADING");
        mContent = b.getString("CONTENT");
        return rootView;
    }
}
