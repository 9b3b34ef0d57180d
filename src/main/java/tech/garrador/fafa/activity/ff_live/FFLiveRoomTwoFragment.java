/*
 * Shows the goods on sale in a live room as a vertical list and passes the tapped item to a
 * listener supplied by the caller. The root view is inflated once and reused across onCreateView
 * calls. initView builds the adapter from the current model list. setDatas stores a column id and
 * requests that column's items, and a successful response flows into setFfLiveOnSaleModels, which
 * refreshes the adapter and its empty view.
 */
package tech.garrador.fafa.activity.ff_live;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

import tech.garrador.fafa.R;
import tech.garrador.fafa.adapter.fflive.FFLiveShopShelfAdapter;
import tech.garrador.fafa.ffcommon.FFSpaceItemDecoration;
import tech.garrador.fafa.fragment.BaseFragment;
import tech.garrador.fafa.network.retrofit.NetWorkManager;
import tech.garrador.fafa.network.retrofit.schedulers.SchedulerProvider;
import tech.garrador.fafa.view.ff_live.FFLiveOnSaleModel;

public class FFLiveRoomTwoFragment extends BaseFragment {

    private List<FFLiveOnSaleModel> ffLiveOnSaleModels = new ArrayList<>();
    private RecyclerView shopListView;
    private FFLiveShopShelfAdapter adapter;
    /**
     * Room column id sent with the on-sale request; it is set only through setDatas.
     */
    private int roomColumnID;
    /**
     * Receives the item behind a tapped child view; it must be set before a tap reaches the
     * adapter, because the click handler calls it directly.
     */
    private OnClickListener clickBuyListener;
    private View mLayoutView;
    private View emptyView;

    public void setClickBuyListener(OnClickListener clickBuyListener) {
        this.clickBuyListener = clickBuyListener;
    }

    private void creatView() {
        // Uses getView(), so the fragment's view must already exist when this runs.
        shopListView = getView().findViewById(R.id.rv_shop_list);
        adapter = new FFLiveShopShelfAdapter(ffLiveOnSaleModels);
        shopListView.setLayoutManager(new LinearLayoutManager(getContext()));
        shopListView.addItemDecoration(new FFSpaceItemDecoration(15));
        shopListView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                FFLiveOnSaleModel ffLiveOnSaleObjectModel = new FFLiveOnSaleModel();
                // Position indexes the adapter's current data, which is the list last passed to
                // setNewData or to the constructor.
                ffLiveOnSaleObjectModel = (FFLiveOnSaleModel) adapter.getData().get(position);
                clickBuyListener.onClick(ffLiveOnSaleObjectModel);
            }
        });
        // Inflated against the list's parent for layout params but not attached;
        // setFfLiveOnSaleModels later hands it to the adapter to show when there is no data.
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.none_view, (ViewGroup) shopListView.getParent(), false);
    }

    private void creatData() {
        // Requests on-sale objects with the fixed value 102, the room column id and 0.
        // bindToLifecycle ties the subscription to the fragment's lifecycle, and applySchedulers
        // sets the threads the request runs and delivers on.
        NetWorkManager.getRequestApi().getOnSaleObjects(getHeaders("fafa-app"), 102,
                roomColumnID, 0)
                .compose(bindToLifecycle())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Observer<Response<List<FFLiveOnSaleModel>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<List<FFLiveOnSaleModel>> listResponse) {
                        // Unsuccessful responses, like errors, are ignored, so the list already on
                        // screen stays.
                        if (listResponse.isSuccessful()) {
                            ffLiveOnSaleModels = listResponse.body();
                            setFfLiveOnSaleModels(ffLiveOnSaleModels);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {


                    }
                });

    }


    public void setFfLiveOnSaleModels(List<FFLiveOnSaleModel> ffLiveOnSaleModels) {
        this.ffLiveOnSaleModels = ffLiveOnSaleModels;
        // Before creatView runs, the adapter is null and the list is only stored; creatView then
        // builds the adapter from that stored list.
        if (adapter != null) {
            adapter.setNewData(ffLiveOnSaleModels);
            // The empty view is attached on each data update, not at creation, so it can appear
            // only after the first load.
            adapter.setEmptyView(emptyView);
        }
    }


    public void setDatas(int roomColumnID) {
        this.roomColumnID = roomColumnID;
        creatData();
    }


    @Override
    protected void setListener() {

    }

    @Override
    protected void setViewData() {

    }

    @Override
    protected void initInstance() {

    }

    @Override
    protected void initView() {
        creatView();

    }

    @Override
    protected void initData() {


    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Later calls reuse the cached layout and first remove it from its previous parent, since
        // a View can have only one parent; ButterKnife binds only on the first inflation.
        if (mLayoutView != null) {
            ViewGroup parent = (ViewGroup) mLayoutView.getParent();
            if (parent != null) {
                parent.removeView(mLayoutView);
            }
        } else {
            mLayoutView = getCreateView(inflater, container);
            ButterKnife.bind(this, mLayoutView);
        }
        return mLayoutView;
    }

    private View getCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.f_ff_live_shop, container, false);
    }

    public interface OnClickListener {
        void onClick(FFLiveOnSaleModel ffLiveOnSaleModel);
    }
}
