/*
 * Binds a list of MenuModel rows into ringtone_item views for a RecyclerView. Each row shows its
 * model's background color, title and duration, plus a play or pause icon chosen from the model's
 * playing flag. Taps on a row's play/pause and next buttons go to two listeners set from outside.
 * The play/pause tap flips the model's flag before calling out, so the listener sees the new
 * state. Both listeners are called without a null check, so they must be set before any row can be
 * tapped.
 */
package com.valremex.ringtones.naturesounds.relaxingsounds.natureringtones;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.ViewHolder> {
    private Context context;
    private ArrayList<MenuModel> menuModelList;
    private CardPlayPauseClickListner cardPlayPauseClickListner;
    private CardNextClickListener cardNextClickListener;

    public MenuAdapter(Context context, ArrayList<MenuModel> menuModelList) {
        this.context = context;
        this.menuModelList = menuModelList;
    }

    public interface CardPlayPauseClickListner {
        void onCardPlayPauseClick(MenuModel model);
    }

    public interface CardNextClickListener {
        void onCardNextClick(MenuModel model);
    }

    public void setCardPlayPauseClickListner(CardPlayPauseClickListner cardPlayPauseClickListner) {
        this.cardPlayPauseClickListner = cardPlayPauseClickListner;
    }

    public void setCardNextClickListener(CardNextClickListener cardNextClickListener) {
        this.cardNextClickListener = cardNextClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the row take its layout params from the
        // RecyclerView while leaving attachment to the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.ringtone_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The model is final so the click listeners below can capture it. Every bind attaches
        // fresh listeners, so a recycled view always acts on the row it now shows.
        final MenuModel model = menuModelList.get(position);
        holder.itemView.setBackgroundColor(model.getColor());
        holder.title.setText(model.getTitle());
        holder.duration.setText(model.getDuration());
        // The icon follows the flag only at bind time. A tap changes the flag but not this icon,
        // so the row looks different only after the adapter is notified and rebinds it.
        holder.playPause.setImageResource(model.isPlaying()
                ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);

        // The tapped row's own flag flips here; MainActivity clears all the others.
        holder.playPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                model.setisPlaying(!model.isPlaying());
                cardPlayPauseClickListner.onCardPlayPauseClick(model);
            }
        });
        holder.next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cardNextClickListener.onCardNextClick(model);
            }
        });
    }

    @Override
    public int getItemCount() {
        return menuModelList.size();
    }

    /**
     * Looks up the four child views once per inflated row, so binding does not search the view
     * tree each time.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private TextView duration;
        private ImageButton playPause;
        private ImageButton next;

        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.idRingtoneTitle);
            duration = itemView.findViewById(R.id.idRingtoneDuration);
            playPause = itemView.findViewById(R.id.idPlayPause);
            next = itemView.findViewById(R.id.idNext);
        }
    }
}
