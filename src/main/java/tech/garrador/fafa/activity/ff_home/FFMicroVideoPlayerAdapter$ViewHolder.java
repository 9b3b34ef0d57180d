package tech.garrador.fafa.activity.ff_home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class FFMicroVideoPlayerAdapter$ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    protected FFMicroVideoPlayerAdapter$ViewHolder() {
        super(null);
    }

    @Override
    public void onClick(View v) {
    }
}
