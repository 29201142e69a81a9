/*
 * Shows a pull-to-refresh list of articles fetched from the server and opens an article's details
 * on tap. initViews creates the adapter with no data. initData and each swipe-refresh call
 * getArtData, which replaces the whole list with the parsed response and shows an empty view when
 * that list is empty. A tap first sends a view record through readArt, whose success posts a
 * MsgStatus event on the default EventBus, and then starts MsgDetailsActivity with the article id.
 */
package are.goodthey.flashafraid.ui.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import are.goodthey.flashafraid.R;
import are.goodthey.flashafraid.base.BaseFragment;
import are.goodthey.flashafraid.beans.ArtBean;
import are.goodthey.flashafraid.beans.MsgStatus;
import are.goodthey.flashafraid.common.ApiService;
import are.goodthey.flashafraid.interfaces.OnRequestDataListener;
import are.goodthey.flashafraid.ui.activity.MsgDetailsActivity;
import are.goodthey.flashafraid.ui.adapter.ArtAdapter;
import are.goodthey.flashafraid.utils.DoubleClickUtils;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ArtFragment extends BaseFragment {


    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private ArtAdapter mArtAdapter;

    /**
     * Inflated once in initViews and handed to the adapter only when a load returns no articles.
     */
    private View emptyView;


    public ArtFragment() {
        // Required empty public constructor
    }

    @Override
    public void onFragmentCreated(View view) {

    }

    @Override
    public void initViews() {
        // Starts empty; data arrives when getArtData succeeds.
        mArtAdapter = new ArtAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(mArtAdapter);

        // attachToRoot is false, so the layout is not added as a child of the RecyclerView; the
        // adapter places it.
        emptyView = LayoutInflater.from(mActivity).inflate(R.layout.empty_layout, mRecyclerView, false);

    }

    @Override
    public void initData() {
        getArtData();
    }

    @Override
    public void setListener() {
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getArtData();
            }
        });

        mArtAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Fast repeat taps are ignored, so one tap opens one details screen and sends one
                // view record.
                if (DoubleClickUtils.isFastDoubleClick()) {
                    return;
                }
                ArtBean.ListBean listBean = mArtAdapter.getData().get(position);

                // The view record is sent without waiting; the details screen opens whether or not
                // it succeeds.
                readArt(listBean.getId());

                Intent intent = new Intent(mActivity, MsgDetailsActivity.class);
                intent.putExtra("id", listBean.getId());
                startActivity(intent);

            }
        });
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_art;
    }

    private void getArtData() {
        // Sends an empty JSON object as the body; the same call serves the first load and every
        // refresh.
        ApiService.POST_SERVICE_DATA(mActivity, "https://api.example/misc/getArticleList", new JSONObject(), new OnRequestDataListener() {
            @Override
            public void requestSuccess(int i, JSONObject jsonObject, String s) {
                // The refresh spinner is cleared on both success and failure, so it stops once any
                // response arrives.
                if (mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                ArtBean artBean = new Gson().fromJson(jsonObject.toString(), ArtBean.class);
                // Replaces the adapter's data instead of appending, so a refresh shows only the
                // newest list.
                mArtAdapter.setNewInstance(artBean.getList());

                if (artBean.getList().isEmpty()) {
                    mArtAdapter.setEmptyView(emptyView);
                }
            }

            @Override
            public void requestFailure(int i, String s) {
                // On failure the list keeps whatever it showed before.
                if (mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void Finish() {

            }
        });
    }

    private void readArt(String id) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("object_id", id);
            // The view record is the article id plus a type that is always 2 here.
            jsonObject.put("type", 2);

        } catch (JSONException e) {
            // A failed put is only logged, and the request below is still sent.
            e.printStackTrace();
        }


        ApiService.POST_SERVICE(mActivity, "https://api.example/misc/objectView", jsonObject, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int i, JSONObject jsonObject, String s) {
                // MsgStatus listeners are told only after the server accepts the view record.
                EventBus.getDefault().post(new MsgStatus());
            }

            @Override
            public void requestFailure(int i, String s) {

            }

            @Override
            public void Finish() {

            }
        });
    }

}
