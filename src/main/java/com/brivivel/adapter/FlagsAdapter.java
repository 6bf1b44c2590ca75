/*
 * Shows one flag image per entry of a TypedArray of drawable references in a RecyclerView and
 * forwards taps to a listener set through setSelectionInterface. The listener must be set before
 * any row is tapped, because the click handler calls it directly.
 */
package com.brivivel.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brivivel.madnivideos.R;

public class FlagsAdapter extends RecyclerView.Adapter<FlagsAdapter.FlagItemHolder> {

    private Context mContext;
    private TypedArray mFlags_arr;
    private iSelection mISelection;

    public FlagsAdapter(Context context, TypedArray flags) {
        mContext = context;
        mFlags_arr = flags;
    }

    @Override
    public int getItemCount() {
        // One row per array entry; the array is read by index each time a row is bound.
        return mFlags_arr.length();
    }

    @Override
    public void onBindViewHolder(final FlagItemHolder holder, final int position) {
        // getResourceId returns -1 when the entry at this index is not a resource reference.
        holder.mFlags_imgv.setImageResource(mFlags_arr.getResourceId(position,-1));

        holder.mContainer_ll.setOnClickListener(new  View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured when this row was bound.
                mISelection.onSelected(position);
            }
        });
    }

    @Override
    public FlagItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.flags_data_row, null);
        return new FlagItemHolder(view);
    }

    public class FlagItemHolder extends RecyclerView.ViewHolder {

        private ImageView mFlags_imgv;
        private LinearLayout mContainer_ll;

        public FlagItemHolder(View view) {
            super(view);

            mFlags_imgv = view.findViewById(R.id.flag_imgv);
            mContainer_ll = view.findViewById(R.id.container_ll);
        }
    }

    public void setSelectionInterface(iSelection interf) {
        mISelection = interf;
    }

    public interface iSelection {
        void onSelected(int pos);
    }
}
