// Stand-in for the Aliyun player demo's TrackInfoView: a list of the video's definitions to pick from, built in code.
package com.aliyun.player.alivcplayerexpand.view.more;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.aliyun.player.nativeclass.TrackInfo;

import java.util.List;

public class TrackInfoView extends RadioGroup {
    public interface OnDefinitionChangedListener {
        void onDefinitionChanged(TrackInfo trackInfo);
    }

    private OnDefinitionChangedListener onDefinitionChangedListener;
    private TrackInfo currentTrackInfo;

    public TrackInfoView(Context context) {
        super(context);
        setBackgroundColor(Color.argb(0xEE, 0x20, 0x20, 0x20));
        setOnCheckedChangeListener((group, checkedId) -> {
            View button = findViewById(checkedId);
            TrackInfo picked = button == null ? null : (TrackInfo) button.getTag();
            if (picked == null || picked == currentTrackInfo) return;
            currentTrackInfo = picked;
            if (onDefinitionChangedListener != null) onDefinitionChangedListener.onDefinitionChanged(picked);
        });
    }

    public void setTrackInfoLists(List<TrackInfo> trackInfos) {
        removeAllViews();
        if (trackInfos == null) return;
        for (TrackInfo trackInfo : trackInfos) {
            RadioButton button = new RadioButton(getContext());
            button.setId(View.generateViewId());
            button.setTag(trackInfo);
            button.setText(trackInfo.vodDefinition != null ? trackInfo.vodDefinition : trackInfo.getDescription());
            button.setTextColor(Color.WHITE);
            addView(button);
        }
    }

    public void setCurrentTrackInfo(TrackInfo trackInfo) {
        currentTrackInfo = trackInfo;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getTag() == trackInfo) check(getChildAt(i).getId());
        }
    }

    public void setOnDefinitionChangedListener(OnDefinitionChangedListener l) {
        onDefinitionChangedListener = l;
    }
}
