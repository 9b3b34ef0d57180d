/*
 * Binds a list of Store entries to rows that show the title, the lecturer nickname and the
 * lecturer avatar. Each row reuses its inflated layout through a ViewHolder kept in the view's
 * tag. Tapping either the nickname or the avatar opens LectureFamousActivity with the store's
 * lecture id and a tab value of 4. The constructor keeps the caller's list reference, so changes
 * the caller makes to that list appear once the adapter is asked to redraw.
 */
package tech.garrador.fafa.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.old_activity.LectureFamousActivity;
import tech.garrador.fafa.entity.Store;
import tech.garrador.fafa.util.AvatarUtility;

public class StoreHotDownloadAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<Store> stores;

    public StoreHotDownloadAdapter(final Context context, ArrayList<Store> stores) {
        this.context = context;
        this.stores = stores;
    }

    @Override
    public int getCount() {
        return stores.size();
    }

    @Override
    public Object getItem(int position) {
        return stores.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so the same store gets a different id if the list is
        // reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            // Inflating with a null parent drops the layout_ attributes on the item layout's root
            // view.
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.item_store_hot_download, null);
            vh = new ViewHolder();
            vh.title = convertView.findViewById(R.id.title);
            vh.author = convertView.findViewById(R.id.author);
            vh.avatar = convertView.findViewById(R.id.avatar);
            convertView.setTag(vh);
        }
        // The tag is read back on both paths, so new and recycled views go through the same
        // binding code below.
        vh = (ViewHolder) convertView.getTag();
        vh.title.setText(stores.get(position).getTitle());
        vh.author.setText(stores.get(position).getLectureNickname());
        // A new AvatarUtility is built on every bind, using the adapter's context.
        new AvatarUtility(context).showImage(stores.get(position).getLectureAvatar(),
                vh.avatar);

        // Listeners are set again on every bind because a recycled view still carries the listener
        // of the row it showed before. The captured position makes the click read the store at
        // this row's position in the list at click time.
        vh.author.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, LectureFamousActivity.class);
                intent.putExtra("extra_id", Integer.valueOf(stores.get(position).getLectureID()));
                intent.putExtra("extra_tab", 4);
                context.startActivity(intent);
            }
        });

        // Starts the same activity with the same extras as the nickname click, so both targets
        // lead to the same lecturer page.
        vh.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, LectureFamousActivity.class);
                intent.putExtra("extra_id", Integer.valueOf(stores.get(position).getLectureID()));
                intent.putExtra("extra_tab", 4);
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    /**
     * Caches the three child views so findViewById runs only when a row is first inflated.
     */
    class ViewHolder {
        TextView title;
        TextView author;
        ImageView avatar;
    }

}
