/*
 * Shows one on-sale item as a card with a price line, a name line, a third text line and a buy
 * button. A tap on the button reports the item through its own listener. The child views are
 * looked up on a posted task after construction. setFfLiveOnSaleModels then fills them in either a
 * coupon style or a paid-item style.
 */
package tech.garrador.fafa.view.ff_live;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import tech.garrador.fafa.R;

public class FFLiveShopPushView extends RelativeLayout {

    public AppCompatTextView priceTextView;
    public AppCompatTextView descripTextView;
    public AppCompatTextView saleNumTextView;
    public AppCompatButton buyBtn;

    private OnClickListener clickBuyListener;
    /**
     * Starts as an empty model, so a tap before any item is set still passes a non-null object to
     * the listener.
     */
    private FFLiveOnSaleModel ffLiveOnSaleModel = new FFLiveOnSaleModel();

    public void setClickBuyListener(OnClickListener clickBuyListener) {
        this.clickBuyListener = clickBuyListener;
    }

    public FFLiveShopPushView(Context context) {
        super(context);
        initView(context);
    }

    public FFLiveShopPushView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FFLiveShopPushView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(final Context context) {
        // The constructor runs before an inflated layout has added its children, so the lookups
        // are posted to run after inflation. The no-argument Handler binds to the calling thread's
        // Looper, so the view must be built on a Looper thread such as the main thread.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                creatView(context);
            }
        });
    }

    private void creatView(Context context) {
        priceTextView = findViewById(R.id.priceTextView);
        descripTextView = findViewById(R.id.descripTextView);
        saleNumTextView = findViewById(R.id.saleNumTextView);
        buyBtn = findViewById(R.id.buyBtn);
        buyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the model at tap time, so it passes whichever item was last given to
                // setFfLiveOnSaleModels.
                clickBuyListener.onClick(ffLiveOnSaleModel);
            }
        });

    }


    /**
     * Call this only after the posted lookup has run, since it writes straight into the looked-up
     * views.
     */
    public void setFfLiveOnSaleModels(FFLiveOnSaleModel ffLiveOnSaleModel) {
        this.ffLiveOnSaleModel = ffLiveOnSaleModel;
        if (ffLiveOnSaleModel.getCouponType() == 2) {
            buyBtn.setText("领取");
            buyBtn.setBackgroundResource(R.drawable.ff_buy_coupon_btn);
            priceTextView.setTextColor(Color.parseColor("#A657CC"));
            // The rate is multiplied by ten and shown with one decimal; for example, a rate of
            // 0.85 gives "8.5折".
            priceTextView.setText(String.format("%.1f", ffLiveOnSaleModel.getCouponDiscountRate() * 10 ) + "折");
            descripTextView.setText(ffLiveOnSaleModel.getName());
            saleNumTextView.setText(ffLiveOnSaleModel.getDescription());
        } else {
            // For object type 130 the third line shows today's sales count; any other type shows
            // the description there.
            if (ffLiveOnSaleModel.getObjectTypeId() == 130) {
                saleNumTextView.setText("今日已售：" + ffLiveOnSaleModel.getSalesToday());
            } else {
                saleNumTextView.setText(ffLiveOnSaleModel.getDescription());
            }
            buyBtn.setText("去付款");
            buyBtn.setBackgroundResource(R.drawable.ff_buy_btn);
            priceTextView.setTextColor(Color.parseColor("#FF3030"));
            priceTextView.setText("￥" + String.valueOf(ffLiveOnSaleModel.getPrice()));
            descripTextView.setText(ffLiveOnSaleModel.getName());
        }
    }



    public interface OnClickListener{
        void onClick(FFLiveOnSaleModel ffLiveOnSaleModels);
    }

}
