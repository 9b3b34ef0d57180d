/*
 * Lists stock search results, each row showing a name, a code and a toggle that adds or removes
 * the stock in a local watch table through DbManager. While logged in, the toggle state is read
 * from the database on every bind. A tap on the toggle changes the table and posts a quotation
 * refresh event over EventBus. Tapping the row records the search in a history table and opens the
 * detail screen, passing the stock as a serializable extra.
 */
package tech.garrador.fafa.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.activity.define.Event;
import tech.garrador.fafa.activity.old_activity.StockDetailActivity;
import tech.garrador.fafa.dao.StockDao;
import tech.garrador.fafa.entity.Stock;
import tech.garrador.fafa.entity.StockSearchHistory;
import tech.garrador.fafa.entity.Stocks;
import tech.garrador.fafa.util.Utility;

public class StockSearchAdapter extends BaseAdapter {

    private Activity context;
    private List<Stock> items;
    private DbManager db;

    public StockSearchAdapter(Activity context, List<Stock> items) {
        super();
        this.context = context;
        this.items = items;
        // One database handle, built from the stock DAO configuration, serves both the watch table
        // and the history table for every row.
        db = x.getDb(StockDao.getDaoConfig());
    }

    public void setItems(List<Stock> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Stock getItem(int position) {
        return items.get(position);
    }

    /**
     * Shared drawables for the two toggle states; they are assigned only in getView's logged-in
     * branch and reused by the click listener of any row.
     */
    Drawable add, alreadyAdd;

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = null;
        final ViewHolder viewHolder;
        final Stock item = getItem(position);
        // A new row is inflated and its holder stored as the tag, or a recycled row's holder is
        // reused, so the fields below are rewritten for the current position.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_stock_search, null);

            viewHolder.stockName = (TextView) view.findViewById(R.id.stock_name);
            viewHolder.stockNumber = (TextView) view.findViewById(R.id.stock_number);
            viewHolder.add = (TextView) view.findViewById(R.id.stock_add);

            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.stockName.setText(item.getName());
        viewHolder.stockNumber.setText(item.getCode());

        // The query matches the code or the name exactly. When logged out, the button keeps
        // whatever a recycled row last showed.
        if (FafaApplication.isLoggedIn()) {
            //查询数据库中是否有该股票
            try {
                final List<Stocks> stocks = db.selector(Stocks.class)
                        .where("STOCKCODE", "=", item.getCode())
                        .or("STOCKNAME", "=", item.getName())
                        .findAll();
                add = context.getResources().getDrawable(R.drawable.search_stock_add);
                // setCompoundDrawables needs explicit bounds, so each drawable is sized to its
                // minimum width and height before use.
                add.setBounds(0, 0, add.getMinimumWidth(), add.getMinimumHeight());

                alreadyAdd = context.getResources().getDrawable(R.drawable.search_stock_already_add);
                alreadyAdd.setBounds(0, 0, alreadyAdd.getMinimumWidth(), alreadyAdd.getMinimumHeight());

                // No match means the stock is not in the watch table, so the plain add icon shows
                // with no label; any match shows the added label and icon.
                if (stocks == null || stocks.size() == 0) {
                    viewHolder.add.setText("");
                    viewHolder.add.setCompoundDrawables(null, null, add, null);
                } else {
                    viewHolder.add.setText("已添加");
                    viewHolder.add.setCompoundDrawables(null, null, alreadyAdd, null);
                }
            } catch (DbException e) {
                e.printStackTrace();
            }
        }

        viewHolder.add.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (Utility.isLogin(context)) {
                    // Clickable is turned off during the database work and turned back on at the
                    // end, whether or not the user is logged in.
                    viewHolder.add.setClickable(false);
                    try {
                        final List<Stocks> stocks = db.selector(Stocks.class)
                                .where("STOCKCODE", "=", item.getCode())
                                .or("STOCKNAME", "=", item.getName())
                                .findAll();
                        // When a match exists, only the first matching row is deleted; otherwise a
                        // new entry with this code and name is saved and its generated id bound
                        // back to it.
                        if (stocks != null && stocks.size() != 0) {
                            Stocks stock = stocks.get(0);
                            db.delete(stock);
                            viewHolder.add.setText("");
                            viewHolder.add.setCompoundDrawables(null, null, add, null);
                        } else {
                            Stocks stock = new Stocks(item.getCode(), item.getName());
                            db.saveBindingId(stock);
                            viewHolder.add.setText("已添加");
                            viewHolder.add.setCompoundDrawables(null, null, alreadyAdd, null);
                        }
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                }
                // The refresh event is posted on every tap, even when the user is not logged in
                // and nothing changed.
                EventBus.getDefault().post(new Event.MessageRefreshQuotationEvent("refreshQuotation"));
                viewHolder.add.setClickable(true);
            }
        });

        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                viewHolder.add.setClickable(false);
                try {
                    // The history lookup uses substring matching, so code "600" also matches a
                    // stored "600519". On any match, the new entry is passed to update with only
                    // addTime; otherwise it is saved as a new row.
                    final List<StockSearchHistory> stocks = db.selector(StockSearchHistory.class)
                            .where("code", "like", "%" + item.getCode() + "%")
                            .or("name", "like", "%" + item.getName() + "%")
                            .findAll();
                    StockSearchHistory stock = new StockSearchHistory(item.getCode(), item.getName(), new Date());
                    if (stocks != null && stocks.size() != 0) {
                        db.update(stock, "addTime");
                    } else {
                        db.save(stock);
                    }
                } catch (DbException e) {
                    e.printStackTrace();
                }
                // The detail screen opens even if recording the history failed, because the
                // database error is only logged.
                Intent intent = new Intent();
                intent.setClass(context, StockDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("stock", item);
                intent.putExtras(bundle);
                context.startActivity(intent);
                viewHolder.add.setClickable(true);
            }
        });
        return view;
    }

    class ViewHolder {
        TextView stockName;
        TextView stockNumber;
        TextView add;
    }
}
