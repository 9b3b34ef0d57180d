/*
 * Lets the user reorder, multi-select and delete saved stocks, then writes the edited list back to
 * the local database. Rows are loaded once into items and shown by the drag-sort list through the
 * adapter. A running count of selected rows, deleteNumber, drives the select-all and delete
 * labels. That count changes on select-all clicks, on delete clicks and on String events arriving
 * on the default EventBus. When the screen is left by Back or is destroyed, the table is rewritten
 * from items inside a transaction and a quotation-refresh event is posted.
 */
package tech.garrador.fafa.activity.old_activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mobeta.android.dslv.DragSortListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.define.Event.MessageRefreshQuotationEvent;
import tech.garrador.fafa.adapter.OptinalStockEidtAdapter;
import tech.garrador.fafa.dao.StockDao;
import tech.garrador.fafa.entity.Stocks;

/**
 * 功能：编辑自选股
 */

public class OptinalStockEditActivity extends tech.garrador.fafa.base.BaseActivity {


    private OptinalStockEidtAdapter adapter;
    private DragSortListView listView;
    private DragSortListView.DropListener onDrop;
    private OptinalStockEditActivity activity;
    private List<Stocks> items;
    /**
     * Select-all and delete icons. Each one gets bounds in initViewDate, because
     * setCompoundDrawables draws a drawable at the bounds it already has.
     */
    private Drawable uncheck;
    private Drawable check;
    private TextView seleteAll;
    private TextView deleteAll;
    private TextView deleteAllNumber;
    private RelativeLayout selectLayout;
    private RelativeLayout deleteLayout;
    /**
     * Opened from StockDao's config in initDate and used again for the save on exit.
     */
    protected DbManager db;
    /**
     * Number of rows currently marked for deletion. Zero means nothing is selected, and a count
     * equal to items.size() is read as "all selected".
     */
    private int deleteNumber = 0;
    private Drawable undelete;
    private Drawable deleted;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_optinal_stock_edit);
        setCommonTitle(R.string.optinal_stock_edit);
        activity = this;
        // Registration lets resetSeletedOptinalStockStatus receive selection messages; onDestroy
        // undoes it.
        EventBus.getDefault().register(activity);
        // The order matters: initViewDate needs items from initDate, and the listeners in
        // setListener use the adapter and the delete icons created in initViewDate.
        initView();
        initDate();
        initViewDate();
        setListener();

    }

    private void initView() {
        seleteAll = (TextView) findViewById(R.id.selete_all);
        deleteAll = (TextView) findViewById(R.id.delete_all);
        deleteAllNumber = (TextView) findViewById(R.id.delete_all_number);
        selectLayout = (RelativeLayout) findViewById(R.id.select_layout);
        deleteLayout = (RelativeLayout) findViewById(R.id.delete_layout);
        listView = (DragSortListView) findViewById(R.id.list_view_optional_stock);
    }

    private void initDate() {

        db = x.getDb(StockDao.getDaoConfig());
        try {
            items = db.findAll(Stocks.class);
            // If findAll returns null, an empty list is used instead, so the size checks and the
            // adapter see zero rows.
            if (items==null){
                items = new ArrayList<>();
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    private void initViewDate() {
        adapter = new OptinalStockEidtAdapter(activity, items);
        listView.setAdapter(adapter);
        // Dragging is turned on so rows can be moved; each drop reaches the DropListener set in
        // setListener.
        listView.setDragEnabled(true);
        uncheck = getResources().getDrawable(R.mipmap.sort_uncheck);
        check = getResources().getDrawable(R.mipmap.sort_checked);
        uncheck.setBounds(0, 0, uncheck.getMinimumWidth(), uncheck.getMinimumHeight());
        check.setBounds(0, 0, check.getMinimumWidth(), check.getMinimumHeight());
        deleted = getResources().getDrawable(R.mipmap.sort_delete);
        undelete = getResources().getDrawable(R.mipmap.sort_undelete);
        deleted.setBounds(0, 0, deleted.getMinimumWidth(), deleted.getMinimumHeight());
        undelete.setBounds(0, 0, undelete.getMinimumWidth(), undelete.getMinimumHeight());

    }

    private void setListener() {
        onDrop = new DragSortListView.DropListener() {
            @Override
            public void drop(int from, int to) {
                // A drop onto the same position is ignored. Otherwise the item is taken out at
                // from, inserted at to, and the list is redrawn.
                if (from != to) {
                    Stocks item = adapter.getItem(from);
                    adapter.remove(from);
                    adapter.insert(item, to);
                    adapter.notifyDataSetChanged();
                }
            }
        };
        listView.setDropListener(onDrop);
        selectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These local icons shadow the fields for the select-all label only; the delete
                // label still uses the deleted and undelete fields.
                Drawable uncheck = getResources().getDrawable(R.mipmap.sort_uncheck);
                Drawable check = getResources().getDrawable(R.mipmap.sort_checked);
                uncheck.setBounds(0, 0, uncheck.getMinimumWidth(), uncheck.getMinimumHeight());
                check.setBounds(0, 0, check.getMinimumWidth(), check.getMinimumHeight());
                // With no rows there is nothing to toggle, and the test below would otherwise read
                // 0 == 0 as all selected.
                if (items.size() == 0) {
                    return;
                }
                // If every row is already selected, all are cleared and the count returns to zero;
                // otherwise all rows are selected. Example: with 5 rows and 2 selected, one click
                // sets the count to 5 and shows "(5)"; a second click clears it back to 0.
                if (deleteNumber == items.size()) {
                    deleteNumber = 0;
                    seleteAll.setCompoundDrawables(uncheck, null, null, null);
                    seleteAll.setTextColor(getResources().getColor(R.color.text_dark));
                    deleteAllNumber.setText("");
                    deleteAll.setCompoundDrawables(undelete, null, null, null);
                    deleteAll.setTextColor(getResources().getColor(R.color.text_dark));
                    adapter.seleteAll(false);

                } else {
                    deleteNumber = items.size();
                    seleteAll.setCompoundDrawables(check, null, null, null);
                    seleteAll.setTextColor(getResources().getColor(R.color.gray_light));
                    String num = "(" + items.size() + ")";
                    deleteAllNumber.setText(num);
                    deleteAll.setCompoundDrawables(deleted, null, null, null);
                    deleteAll.setTextColor(getResources().getColor(R.color.gray_light));
                    adapter.seleteAll(true);
                }
            }
        });
        deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens unless at least one row is selected.
                if (deleteNumber ==0){
                    return;
                }else {
                    // After the adapter removes the selected rows, the count and both labels go
                    // back to their empty state.
                    adapter.multiplyRemove();
                    deleteNumber = 0;
                    seleteAll.setCompoundDrawables(uncheck, null, null, null);
                    seleteAll.setTextColor(getResources().getColor(R.color.text_dark));
                    deleteAllNumber.setText("");
                    deleteAll.setCompoundDrawables(undelete, null, null, null);
                    deleteAll.setTextColor(getResources().getColor(R.color.text_dark));

                }
            }
        });

    }
    /**
     * Delivered on the main thread, so the label views can be changed directly. It receives every
     * String posted on the default bus. Only the two named messages change the count, but any
     * String refreshes the labels.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resetSeletedOptinalStockStatus(String s){
        if ("addSeleteOptinalStock".equals(s)){
            deleteNumber ++;
        }else if ("deleteSeleteOptinalStock".equals(s)){
            deleteNumber --;
        }
        // Example: with 4 rows and 3 selected, an add message makes the count 4 and shows "(4)",
        // and the check below then marks select-all as checked.
        if (deleteNumber == 0){
            deleteAllNumber.setText("");
            deleteAll.setCompoundDrawables(undelete, null, null, null);
            deleteAll.setTextColor(getResources().getColor(R.color.text_dark));

        }else {
            String num = "(" + deleteNumber + ")";
            deleteAllNumber.setText(num);
            deleteAll.setCompoundDrawables(deleted, null, null, null);
            deleteAll.setTextColor(getResources().getColor(R.color.gray_light));
        }

        if (deleteNumber==items.size()){
            seleteAll.setCompoundDrawables(check, null, null, null);
            seleteAll.setTextColor(getResources().getColor(R.color.gray_light));
        }else {
            seleteAll.setCompoundDrawables(uncheck, null, null, null);
            seleteAll.setTextColor(getResources().getColor(R.color.text_dark));
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered first, so no selection messages reach this screen while it is torn down.
        EventBus.getDefault().unregister(activity);
        db.getDatabase().beginTransaction();
        try {
            // The whole table is cleared first, so the rows saved after it follow the current list
            // order. Both run in one transaction, so a failed save leaves the stored rows as they
            // were. saveBindingId ends its own transaction unsuccessfully for an empty list, which
            // would undo the clearing too, so an empty list is not passed to it.
            db.delete(Stocks.class);
            if (!items.isEmpty()) {
                db.saveBindingId(items);
            }
            db.getDatabase().setTransactionSuccessful();
        } catch (DbException e) {
            e.printStackTrace();
        } finally {
            db.getDatabase().endTransaction();
        }
        // Posted after the transaction has ended, so listeners that reload stocks see the table's
        // committed state.
        EventBus.getDefault().post(new MessageRefreshQuotationEvent("refreshQuotation"));
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {

        super.onPause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back saves the same way onDestroy does and then finishes. finish leads to onDestroy,
        // which runs the rewrite and the refresh post once more with the same list.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            db.getDatabase().beginTransaction();
            try {
                db.delete(Stocks.class);
                if (!items.isEmpty()) {
                    db.saveBindingId(items);
                }
                db.getDatabase().setTransactionSuccessful();
            } catch (DbException e) {
                e.printStackTrace();
            } finally {
                db.getDatabase().endTransaction();
            }
            EventBus.getDefault().post(new MessageRefreshQuotationEvent("refreshQuotation"));
                finish();
        }
        // Back is consumed here; every other key goes on to the default handling.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }
}
