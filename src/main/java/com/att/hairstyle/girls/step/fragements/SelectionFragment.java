/*
 * Shows one page of four menu image tiles, chosen by a page index passed through the arguments
 * bundle. onCreate reads the arguments, then onCreateView inflates the layout, binds the four
 * tiles in initView and fills them in initData; initData relies on the tiles already being bound.
 * For each tile, the page index and tile position select an entry in Const.MENU_ORDER. That entry
 * names a bundled asset image, loaded into a Fresco SimpleDraweeView that shows a circular
 * progress drawable while loading, and it is also stored as the tile's tag.
 */
package com.att.hairstyle.girls.step.fragements;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.res.ResourcesCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.att.hairstyle.girls.step.R;
import com.att.hairstyle.girls.step.utils.CircleProgressBarDrawable;
import com.att.hairstyle.girls.step.utils.Const;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * A simple {@link Fragment} subclass showing one page of menu images.
 * Use the {@link SelectionFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class SelectionFragment extends Fragment {
    // the fragment initialization parameters
    private static final String ARG_PAGE_IDX = "ARG_PAGE_IDX";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Zero-based page number; it stays 0 when the fragment has no arguments.
     */
    private int mPageIndx;
    private String mParam2;

    private OnFragmentInteractionListener mListener;

    private View mRootView;
    private SimpleDraweeView mMenu0;
    private SimpleDraweeView mMenu1;
    private SimpleDraweeView mMenu2;
    private SimpleDraweeView mMenu3;
    private TextView txtMenu;

    public SelectionFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment SelectionFragment.
     */
    public static SelectionFragment newInstance(int itemNumber, String param2) {
        SelectionFragment fragment = new SelectionFragment();
        // Values go into the arguments bundle rather than fields because a re-created fragment is
        // built with the empty constructor and only gets its arguments back.
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE_IDX, itemNumber);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mPageIndx = getArguments().getInt(ARG_PAGE_IDX);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mRootView = inflater.inflate(R.layout.fragment_selection, container, false);
        // initView must run before initData, which writes into the tiles that initView looks up.
        initView();
        initData();

        return mRootView;
    }


    private void initView(){
        mMenu0 = mRootView.findViewById(R.id.menu0);
        mMenu1 = mRootView.findViewById(R.id.menu1);
        mMenu2 = mRootView.findViewById(R.id.menu2);
        mMenu3 = mRootView.findViewById(R.id.menu3);
    }

    /**
     * Any exception inside the loop ends it at that tile, so later tiles on the page keep no image
     * or tag.
     */
    private void initData(){
        CircleProgressBarDrawable circleProgressBarDrawable = new CircleProgressBarDrawable();
        circleProgressBarDrawable.setColor(ResourcesCompat.getColor(getContext().getResources(), android.R.color.holo_blue_bright, null));
        GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(getContext().getResources());
        builder.setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)
                .setProgressBarImage(circleProgressBarDrawable);

        try {
            for (int i = 0; i < Const.MENU_PERPAGE; i++) {
                // Maps a tile to its global position, for example page 2, tile 1 gives 2 * 4 + 1 =
                // 9; pages at or beyond 28 run past the 112-entry MENU_ORDER and end the loop.
                int index = mPageIndx * Const.MENU_PERPAGE + i;
                Uri uri = getImageUri(index);
                SimpleDraweeView draweeView = getImageMenu(i);
                // build() runs once per tile, so each view gets its own hierarchy instead of
                // sharing one.
                draweeView.setHierarchy(builder.build());
                draweeView.setImageURI(uri);
                // The tag holds the same MENU_ORDER value that names the tile's image file.
                draweeView.setTag(Const.MENU_ORDER[index]);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    private Uri getImageUri(int idx){

        Uri uri = null;
        try {
            String imgName = Const.MENU_ORDER[idx] + ".jpg";
            String path = "menu/" + imgName;
            path = "asset:///" + path;
            uri = Uri.parse(path);
        } catch (Exception e){
            e.printStackTrace();
        }
        return uri;
    }

    /**
     * Positions 0 to 2 map to their own tile, and every other value falls through to mMenu3.
     */
    private SimpleDraweeView getImageMenu(int index){
        SimpleDraweeView draweeView = null;
        if (index == 0){
            draweeView = mMenu0;
        } else if (index == 1){
            draweeView = mMenu1;
        } else if (index == 2){
            draweeView = mMenu2;
        } else {
            draweeView = mMenu3;
        }
        return draweeView;
    }


    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }
}
