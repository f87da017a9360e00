package com.zenrora.mediaplayer.tryphoto;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * The template thumbnails of Imagegif; a tap remembers the template in selectedTemplate and
 * previews it in Imagegif.gif1 over the photo.
 */
public class CustomAdapterBackground extends RecyclerView.Adapter<CustomAdapterBackground.MyViewHolder> {

    /**
     * Position of the last template tapped; Imagegif reads it when saving.
     */
    public static int selectedTemplate;
    Context context;
    ArrayList<Integer> thumbnails;

    public CustomAdapterBackground(Context context, ArrayList<Integer> thumbnails) {
        this.context = context;
        this.thumbnails = thumbnails;
        // A new strip starts on the first template until another one is tapped.
        selectedTemplate = 0;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_thumbnail, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // Each entry of thumbnails is a drawable resource id; the same id fills the thumbnail and,
        // once tapped, the preview.
        holder.image.setImageResource(thumbnails.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at tap time, because the one given to onBindViewHolder goes
                // stale if items move after binding.
                selectedTemplate = holder.getAdapterPosition();
                // Previewing on tap keeps what is shown in step with selectedTemplate, which the
                // save reads.
                Imagegif.gif1.setImageDrawable(ContextCompat.getDrawable(context, thumbnails.get(selectedTemplate)));
            }
        });
    }

    @Override
    public int getItemCount() {
        return thumbnails.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        public MyViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.image);
        }
    }
}
