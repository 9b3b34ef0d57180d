/*
 * Shows one pushed sale item, styled either as a coupon or as a product to buy, and passes buy
 * clicks on with the model currently shown. The child views are looked up in a posted Runnable, so
 * the TextViews and the button stay null until it runs. setFfLiveOnSaleModels then fills them and
 * chooses the coupon or purchase styling.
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

public class FFLiveShopPushFullScreenView extends RelativeLayout {

    public AppCompatTextView priceTextView;
    public AppCompatTextView descripTextView;
    public AppCompatTextView saleNumTextView;
    public AppCompatButton buyBtn;
    /**
     * Starts as an empty model, so a buy click before any model has been set still passes a
     * non-null object.
     */
    private FFLiveOnSaleModel ffLiveOnSaleModel = new FFLiveOnSaleModel();

    private FFLiveShopPushFullScreenView.OnClickListener   clickBuyListener;

    public void setClickBuyListener(FFLiveShopPushFullScreenView.OnClickListener clickBuyListener) {
        this.clickBuyListener = clickBuyListener;
    }

    public FFLiveShopPushFullScreenView(Context context) {
        super(context);
        initView(context);
    }

    public FFLiveShopPushFullScreenView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FFLiveShopPushFullScreenView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Posting delays the lookup until the children have been added to this layout.
     */
    private void initView(Context context) {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                creatView(context);
            }
        });
    }

    private void creatView(Context context) {
        priceTextView = (AppCompatTextView) findViewById(R.id.live_player_shop_price_txt);
        descripTextView = (AppCompatTextView) findViewById(R.id.live_player_shop_descrip_txt);
        saleNumTextView = (AppCompatTextView) findViewById(R.id.live_player_shop_sale_txt);
        buyBtn = (AppCompatButton) findViewById(R.id.live_player_shop_buy_btn);

        buyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read when the click happens and receives the model from the
                // latest setFfLiveOnSaleModels call.
                clickBuyListener.onClick(ffLiveOnSaleModel);
            }
        });
    }

    public void setFfLiveOnSaleModels(FFLiveOnSaleModel ffLiveOnSaleModel) {
        this.ffLiveOnSaleModel = ffLiveOnSaleModel;
        // couponType 2 selects coupon styling, where the discount rate times 10 is shown with one
        // decimal and a discount suffix; for example, a rate of 0.85 shows 8.5. Any other type
        // gets purchase styling with a currency-prefixed price.
        if (ffLiveOnSaleModel.getCouponType() == 2) {
            buyBtn.setText("领取");
            buyBtn.setBackgroundResource(R.mipmap.ic_ff_player_quan);
            priceTextView.setTextColor(Color.parseColor("#A657CC"));
            priceTextView.setText(String.format("%.1f", ffLiveOnSaleModel.getCouponDiscountRate() * 10) + "折");
            descripTextView.setText(ffLiveOnSaleModel.getName());
            saleNumTextView.setText(ffLiveOnSaleModel.getDescription());
        } else {
            // Only objectTypeId 130 shows today's sales count in the bottom line; every other
            // purchase type shows the description there.
            if(ffLiveOnSaleModel.getObjectTypeId() == 130){
                saleNumTextView.setText("今日已售：" + ffLiveOnSaleModel.getSalesToday());
            }else{
                saleNumTextView.setText(ffLiveOnSaleModel.getDescription());
            }
            buyBtn.setText("去付款");
            buyBtn.setBackgroundResource(R.mipmap.ic_ff_player_buy);
            priceTextView.setTextColor(Color.parseColor("#FF3030"));
            priceTextView.setText("￥" + String.valueOf(ffLiveOnSaleModel.getPrice()));
            descripTextView.setText(ffLiveOnSaleModel.getName());
        }
    }

    public interface OnClickListener {
        void onClick(FFLiveOnSaleModel ffLiveOnSaleModel);
    }
}
