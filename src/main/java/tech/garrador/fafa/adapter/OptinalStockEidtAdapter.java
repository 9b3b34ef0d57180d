/*
 * Backs an edit screen for a list of Stocks entries: each row shows stock name and code, a
 * selection icon, a delete tap area and a move-to-top button. The field holds the very list the
 * caller passed, and it is changed in place, so removals and moves show in the caller's list too.
 * Selection lives on each Stocks object. Tapping the delete area toggles it and posts a string
 * event through EventBus, while seleteAll and multiplyRemove act on all entries at once. Rows
 * without a name look one up in a local Stock table.
 */
package tech.garrador.fafa.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

import tech.garrador.fafa.R;
import tech.garrador.fafa.dao.StockDao;
import tech.garrador.fafa.entity.Stock;
import tech.garrador.fafa.entity.Stocks;
import tech.garrador.fafa.util.Utility;

/**
 * Stock List of the adapter
 */
public class OptinalStockEidtAdapter extends BaseAdapter {
    private Context context;
    /**
     * The caller's list object; the click listeners read it again when they run.
     */
    List<Stocks> items;
    /**
     * Opened once per adapter with StockDao's config and used only for the name lookup in getView.
     */
    private DbManager db;

    public OptinalStockEidtAdapter(Context ctx,List<Stocks> items){
        context=ctx;
        this.items=items;
        db= x.getDb(StockDao.getDaoConfig());
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Stocks getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when it moves.
        return position;
    }

    class ViewHolder{
        TextView stockName;//股票名称
        TextView stockNumber;//股票代码
        ImageView pressSort;
        ImageView upToTop;//将选中的股票置顶
        ImageView deleteImage;//删除的图标显示
        LinearLayout deleteLayout;//删除的图标显示
    }
    //删除选中的自选股
    public void multiplyRemove(){
        // Walking from the end keeps the indices not yet visited valid after a removal. With
        // selected items at 1 and 2 in a list of four, index 2 goes first, then 1; a forward walk
        // would skip the item that slides into a removed slot.
        for(int position=items.size()-1;position>=0;position--){
           if(items.get(position).getSeleted()){
               items.remove(position);
           }
        }
        notifyDataSetChanged();
    }
    /**全选相应的内容**/
    public void seleteAll(boolean isAll){
        if(isAll){
            for (int position=0;position<items.size();position++){
                items.get(position).setSeleted(true);
            }
        }else {
            for (int position=0;position<items.size();position++){
                items.get(position).setSeleted(false);
            }
        }
        // One refresh after all flags change, rather than one per item.
        notifyDataSetChanged();
    }
    public void remove(int index) {
        items.remove(index);
        notifyDataSetChanged();
    }
    public void insert(Stocks stocks, int index) {
        items.add(index, stocks);
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        final ViewHolder viewHolder;
        // Read once per bind; the click listeners below read items.get(position) again when
        // tapped.
        final Stocks itemData=getItem(position);
        if(view ==null){
            viewHolder=new ViewHolder();
            view= LayoutInflater.from(context).inflate(R.layout.item_optinalstock_edit, null);
            viewHolder.stockName= (TextView) view.findViewById(R.id.me_stock_name);
            viewHolder.stockNumber= (TextView) view.findViewById(R.id.me_stock_code);
            viewHolder.pressSort= (ImageView) view.findViewById(R.id.iv_specialepush_start);
            viewHolder.upToTop= (ImageView) view.findViewById(R.id.iv_specialstu_push);
            viewHolder.deleteImage= (ImageView) view.findViewById(R.id.iv_optionastock_delete);
            viewHolder.deleteLayout= (LinearLayout) view.findViewById(R.id.ll_optionalstock_delete);
            view.setTag(viewHolder);
        }else {
            viewHolder=(ViewHolder)view.getTag();
        }

        String name=itemData.getStockName();

        // A row without a name takes the name of the first local Stock whose code contains this
        // code (LIKE %code%), so a partial match can supply it. With no match, or on a database
        // error, the name is left blank.
        if (Utility.isEmpty(name)) {
            // The name is cleared before the query so a recycled row never shows the previous
            // stock's name. The query runs on the calling thread on every bind of an unnamed row.
            viewHolder.stockName.setText("");

            try {
                List<Stock> list = db.selector(Stock.class)
                        .where("code", "like", "%" + itemData.getStockCode() + "%").findAll();
                if (list != null && list.size() > 0){
                    viewHolder.stockName.setText(list.get(0).getName());
                }
            } catch (DbException e) {
                e.printStackTrace();
            }

        }else{
            viewHolder.stockName.setText(name);
        }

        viewHolder.stockNumber.setText(itemData.getStockCode());
        // The icon follows the stored flag, so selections survive scrolling and seleteAll.
        if(items.get(position).getSeleted()){
            viewHolder.deleteImage.setImageResource(R.drawable.stockedit_select);
        }else {
            viewHolder.deleteImage.setImageResource(R.drawable.stockedit_noselect);
        }
        //删除操作
        viewHolder.deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(items.get(position).getSeleted()){
                    viewHolder.deleteImage.setImageResource(R.drawable.stockedit_noselect);
                    items.get(position).setSeleted(false);
                    EventBus.getDefault().post("deleteSeleteOptinalStock");
                }else {
                    viewHolder.deleteImage.setImageResource(R.drawable.stockedit_select);
                    items.get(position).setSeleted(true);
                    EventBus.getDefault().post("addSeleteOptinalStock");
                }

            }
        });

        // Moving to the top removes the entry and reinserts it at 0, so the entries above it shift
        // down by one. For example, tapping row 3 of five makes it row 0, and old rows 0 to 2
        // become 1 to 3. Each step calls notifyDataSetChanged, and the selection flag moves with
        // the object.
        viewHolder.upToTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Stocks itemData=getItem(position);
                remove(position);
                insert(itemData,0);

            }
        });

        return  view ;
    }

}
