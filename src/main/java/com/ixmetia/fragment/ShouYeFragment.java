/*
 * Builds a home screen made of a vertical text ticker, a top ad banner, up to four recommendation
 * tiles, a product list and a row of category entries. Each view setup and each pull-to-refresh
 * calls getab, which asks the server for a UI type. Type 0 hands off to url, which fills the list,
 * tiles and banner from the server's home data. Any other value fills them with one product and
 * two ads built in code. Taps mostly post EventBus events carrying a product id, H5 URL and name,
 * or list-switch events, for other subscribers to act on; the field list is replaced on each load
 * and read by position on item clicks.
 */
package com.ixmetia.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixmetia.Bean.GuangGaoBean;
import com.ixmetia.R;
import com.ixmetia.activity.WebViewActivity;
import com.ixmetia.adapter.ShouYeAdapter;
import com.ixmetia.base.BaseFragment;
import com.ixmetia.base.Urlbean;
import com.ixmetia.event.LieBiaoEvent;
import com.ixmetia.event.MainEvent;
import com.ixmetia.event.SubmitEvent;
import com.ixmetia.model.ABModel;
import com.ixmetia.model.BaseBean;
import com.ixmetia.model.DetailsModel;
import com.ixmetia.model.LieBiaoModel;
import com.ixmetia.model.ShouYeModel;
import com.ixmetia.net_utils.DataUtils;
import com.ixmetia.sharepre.BenSharedPreferences;
import com.ixmetia.utils.GetVersion;
import com.ixmetia.view.MyListView;
import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ShouYeFragment extends BaseFragment {


    /**
     * Rows are built by shouYeAdapter from the same list held in the field list, so a row position
     * is also an index into that field.
     */
    @BindView(R.id.lv_shouye_fragment_list)
    MyListView lv_List;
    /**
     * Tiles 1 to 4 each use an image, a name and a clickable container. Each load sets the
     * container's visibility and listener; the server path can also set the name and image.
     */
    @BindView(R.id.iv_home_tuijian1)
    ImageView iv_tuijian1;
    @BindView(R.id.tv_home_tuijian1_name)
    TextView tv_tuijian1_name;
    @BindView(R.id.ll_home_tuijian1)
    LinearLayout ll_tuijian1;
    @BindView(R.id.iv_home_tuijian2)
    ImageView iv_tuijian2;
    @BindView(R.id.tv_home_tuijian2_name)
    TextView tv_tuijian2_name;
    @BindView(R.id.ll_home_tuijian2)
    LinearLayout ll_tuijian2;
    @BindView(R.id.iv_home_tuijian3)
    ImageView iv_tuijian3;
    @BindView(R.id.tv_home_tuijian3_name)
    TextView tv_tuijian3_name;
    @BindView(R.id.ll_home_tuijian3)
    LinearLayout ll_tuijian3;
    @BindView(R.id.iv_home_tuijian4)
    ImageView iv_tuijian4;
    @BindView(R.id.tv_home_tuijian4_name)
    TextView tv_tuijian4_name;
    @BindView(R.id.ll_home_tuijian4)
    LinearLayout ll_tuijian4;
    /**
     * Every response path of getab and url, success or error, ends this spinner, so a refresh
     * never stays stuck while a callback runs.
     */
    @BindView(R.id.swf_shouye_fragment)
    SwipeRefreshLayout swf;
    /**
     * The fixed-content path sets this entry GONE and the server path never makes it visible
     * again, so it stays hidden after a switch from fixed to server content.
     */
    @BindView(R.id.ll_shouye_fragment_type5)
    LinearLayout ll_type5;
    /**
     * Filled once in initView with local strings and not touched by any reload.
     */
    @BindView(R.id.banner_home_heard)
    Banner banner_phone;
    /**
     * Rebuilt with a new instance on every successful load instead of being updated in place.
     */
    private ShouYeAdapter shouYeAdapter;
    /**
     * Null until the first load that reaches a list assignment. Each load replaces it together
     * with the adapter, so clicks always index the list the visible rows came from.
     */
    private List<ShouYeModel.HotProductListBean> list;
    /**
     * Configured only by a load. The server path skips it when the ad list is null or empty, so
     * the banner keeps whatever pages it had before.
     */
    @BindView(R.id.banner_home_top)
    Banner banner_ptop;

    @Override
    protected void initData() {

    }


    @Override
    public View initLayout(LayoutInflater inflater) {

        // With a null root the inflater does not apply the layout's root layout parameters against
        // a parent; the fragment machinery attaches the returned view later.
        return inflater.inflate(R.layout.shouye_frag, null);
    }

    /**
     * Starts the first load, then wires pull-to-refresh, list clicks and the ticker. The ticker
     * and its listeners are set only here, while the list, tiles and top banner are set per load.
     */
    @Override
    protected void initView() {

        getab();


        swf.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh reruns the UI-type check too, so one refresh can move the screen
                // between server content and fixed content if the server answer changes.
                getab();
            }
        });


        lv_List.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // i is the tapped row, so it selects the matching entry of list. The event carries
                // that product's id, H5 URL and name, with no extra request, unlike tile taps in
                // server mode.
                EventBus.getDefault().post(new SubmitEvent(list.get(i).getProductId(), list.get(i).getProductH5Url(), list.get(i).getProductName()));
            }
        });


        // Ten fixed lines, shown one after another by the ticker in the order they are added.
        List<String> numbers = new ArrayList<>();
        numbers.add("175****5326下款50000元");
        numbers.add("135****0326下款35000元");
        numbers.add("155****0546下款45000元");
        numbers.add("185****0626下款55000元");
        numbers.add("153****7568下款58000元");
        numbers.add("166****3254下款40000元");
        numbers.add("177****5342下款44000元");
        numbers.add("158****7325下款35000元");
        numbers.add("135****3587下款25000元");
        numbers.add("165****8628下款30000元");


        // Scrolls vertically, advancing every 1000 ms with a 500 ms slide. Swiping is disabled,
        // and both indicator colors are transparent, so the indicator is attached but never seen.
        banner_phone.setAdapter(new PhoneAdapter(numbers))
                .setOrientation(Banner.VERTICAL)
                .setLoopTime(1000)
                .setScrollTime(500)
                .setIndicator(new CircleIndicator(getActivity()))
                .setUserInputEnabled(false)
                .setIndicatorSelectedColor(getActivity().getResources().getColor(R.color.transparent))
                .setIndicatorNormalColor(getActivity().getResources().getColor(R.color.transparent));
        // The page-change callbacks and the click listener below are empty, so paging and taps on
        // the ticker have no effect.
        banner_phone.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });
        banner_phone.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {

            }
        });


    }

    // uiType 0 loads the home page from the server; otherwise a fixed single product is shown
    private void getab() {
        // Sends a fixed channel string and the installed app version name; only the UI type in the
        // response data is read.
        DataUtils.indexui("xiaomi_bk", GetVersion.getAppVersionName(getActivity()), new DataUtils.Get<BaseBean<ABModel>>() {
            @Override
            public void Success(BaseBean<ABModel> result) {
                // For type 0 the spinner is not reset here, because url's own callbacks reset it
                // when the home data arrives or fails.
                if (result.data.getUiType() == 0) {

                    url();

                } else {

                    // This path makes no further request, so it must end the refresh spinner
                    // itself.
                    if (swf.isRefreshing()
                    ) {
                        //重置状态
                        swf.setRefreshing(false);
                    }

                    // Builds a one-item product list in code: id 1, amount range 1000 to 20000,
                    // daily rate 0.03, and a fixed term text, name and URLs.
                    List<ShouYeModel.HotProductListBean> hotProductListBeans = new ArrayList<>();


                    ShouYeModel.HotProductListBean hotProductListBean = new ShouYeModel.HotProductListBean();
                    hotProductListBean.setLoanTerm("30天-12月");
                    hotProductListBean.setProductId(1);
                    hotProductListBean.setProductIconUrl("http://loan-h5.example/Application/Home/Common/images/logo_blue.png");
                    hotProductListBean.setProductH5Url("http://loan-h5.example/denglu/login.html");
                    hotProductListBean.setDayLoanRate(0.03);
                    hotProductListBean.setProductSellPoint("只要身份证，就能借到钱");
                    hotProductListBean.setMaxLoanAmount(20000);
                    hotProductListBean.setMinLoanAmount(1000);
                    hotProductListBean.setProductName("马上金融");
                    hotProductListBeans.add(hotProductListBean);

                    // The field and the new adapter share this one-element list, so row 0 and tile
                    // 1 both refer to the same product.
                    list = hotProductListBeans;

                    shouYeAdapter = new ShouYeAdapter(list, getActivity());
                    lv_List.setAdapter(shouYeAdapter);


                    // Tile 1 posts the row-0 product directly instead of going through details.
                    // Its name, image and visibility are not set on this path, so they keep their
                    // layout defaults or whatever the last server load left.
                    ll_tuijian1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EventBus.getDefault().post(new SubmitEvent(list.get(0).getProductId(), list.get(0).getProductH5Url(), list.get(0).getProductName()));

                        }
                    });


                    // INVISIBLE keeps the space of tiles 2 to 4, whereas the server path uses
                    // GONE, which removes the space.
                    ll_tuijian2.setVisibility(View.INVISIBLE);
                    ll_tuijian3.setVisibility(View.INVISIBLE);
                    ll_tuijian4.setVisibility(View.INVISIBLE);

                    ll_type5.setVisibility(View.GONE);

                    // Two ads that share product id 1 and the same H5 page and differ only in
                    // image.
                    List<ShouYeModel.ABListBean> adList = new ArrayList<>();
                    ShouYeModel.ABListBean ad1 = new ShouYeModel.ABListBean();
                    ad1.setAdImgUrl("http://cdn-img.example/20200928/e060f9a7-9ebb-4c13-8950-e7545d07fbf1.png");
                    ad1.setAdProductH5Url("http://loan-h5.example/denglu/login.html");
                    ad1.setProductId(1);
                    adList.add(ad1);
                    ShouYeModel.ABListBean ad2 = new ShouYeModel.ABListBean();
                    ad2.setAdImgUrl("http://cdn-img.example/20200928/42b8172c-e8ef-48bf-b51b-f3a740545af9.png");
                    ad2.setAdProductH5Url("http://loan-h5.example/denglu/login.html");
                    ad2.setProductId(1);
                    adList.add(ad2);


                    // Scrolls horizontally, advancing every 5000 ms with a 2000 ms slide. Swiping
                    // is off and the indicator is invisible, the same as on the server path.
                    banner_ptop.setAdapter(new TopBannerAdapter(adList))
                            .setOrientation(Banner.HORIZONTAL)
                            .setLoopTime(5000)
                            .setScrollTime(2000)
                            .setIndicator(new CircleIndicator(getActivity()))
                            .setUserInputEnabled(false)
                            .setIndicatorSelectedColor(getActivity().getResources().getColor(R.color.transparent))
                            .setIndicatorNormalColor(getActivity().getResources().getColor(R.color.transparent));
                    // Each load replaces the banner's one page-change listener.
                    banner_ptop.addOnPageChangeListener(new OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageSelected(int position) {

                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }

                    });
                    banner_ptop.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(Object data, int position) {
                            // position indexes adList, the list given to this adapter. The title is
                            // fixed for every ad.
                            EventBus.getDefault().post(new SubmitEvent(adList.get(position).getProductId(), adList.get(position).getAdProductH5Url(), "马上金融"));

                        }
                    });


                }
            }

            @Override
            public void Errors(Throwable e) {
                // On failure only the spinner is reset; the list, tiles and banners keep their
                // previous content.
                if (swf.isRefreshing()
                ) {
                    //重置状态
                    swf.setRefreshing(false);
                }
            }
        });

    }


    /**
     * Builds a JSON object holding the current time in milliseconds, turns it into a string with
     * Urlbean.bean and logs it. The home-data request below takes only its callback.
     */
    private void url() {
        JsonObject object = new JsonObject();


        object.addProperty("timestamp", System.currentTimeMillis());
        String bean = Urlbean.bean(object, getActivity());
        Log.e("taggggg", bean);


        DataUtils.getshouye(new DataUtils.Get<BaseBean<ShouYeModel>>() {

            @Override
            public void Success(BaseBean<ShouYeModel> result) {


                // The spinner is reset before any view work, so it stops even if a later step in
                // this callback throws.
                if (swf.isRefreshing()
                ) {
                    //重置状态
                    swf.setRefreshing(false);
                }


                // The field and the adapter both take the hot-product list from this response,
                // which keeps row positions and click lookups aligned.
                list = result.data.getHotProductList();


                shouYeAdapter = new ShouYeAdapter(result.data.getHotProductList(), getActivity());
                lv_List.setAdapter(shouYeAdapter);


                // A tile is shown only if the recommend block, its field and a non-empty id are
                // all present; any missing level sets it GONE. For example, a first field whose id
                // is "" hides tile 1.
                if (result.data.getRecommend() != null && result.data.getRecommend().getFirstField() != null) {


                    if (result.data.getRecommend().getFirstField().getId() != null && !result.data.getRecommend().getFirstField().getId().equals("")) {

                        ll_tuijian1.setVisibility(View.VISIBLE);

                        tv_tuijian1_name.setText(result.data.getRecommend().getFirstField().getTitle());
                        Glide.with(getActivity()).load(result.data.getRecommend().getFirstField().getProductIconUrl()).into(iv_tuijian1);
                        // The listener keeps a reference to this response, so a tap uses this
                        // load's product id until a later load replaces the listener.
                        ll_tuijian1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The id string is parsed in details with Integer.valueOf, so it
                                // must hold a plain decimal integer or the tap throws
                                // NumberFormatException.
                                details(result.data.getRecommend().getFirstField().getProductId());

                            }
                        });

                    } else {
                        ll_tuijian1.setVisibility(View.GONE);
                    }
                } else {
                    ll_tuijian1.setVisibility(View.GONE);
                }


                // Same three-level check as tile 1, applied to the second field and tile 2.
                if (result.data.getRecommend() != null && result.data.getRecommend().getSecondField() != null) {


                    if (result.data.getRecommend().getSecondField().getId() != null && !result.data.getRecommend().getSecondField().getId().equals("")) {

                        ll_tuijian2.setVisibility(View.VISIBLE);

                        tv_tuijian2_name.setText(result.data.getRecommend().getSecondField().getTitle());
                        Glide.with(getActivity()).load(result.data.getRecommend().getSecondField().getProductIconUrl()).into(iv_tuijian2);
                        ll_tuijian2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                details(result.data.getRecommend().getSecondField().getProductId());

                            }
                        });

                    } else {
                        ll_tuijian2.setVisibility(View.GONE);
                    }
                } else {
                    ll_tuijian2.setVisibility(View.GONE);
                }


                // Same three-level check, applied to the third field and tile 3.
                if (result.data.getRecommend() != null && result.data.getRecommend().getThirdField() != null) {


                    if (result.data.getRecommend().getThirdField().getId() != null && !result.data.getRecommend().getThirdField().getId().equals("")) {

                        ll_tuijian3.setVisibility(View.VISIBLE);

                        tv_tuijian3_name.setText(result.data.getRecommend().getThirdField().getTitle());
                        Glide.with(getActivity()).load(result.data.getRecommend().getThirdField().getProductIconUrl()).into(iv_tuijian3);
                        ll_tuijian3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                details(result.data.getRecommend().getThirdField().getProductId());

                            }
                        });

                    } else {
                        ll_tuijian3.setVisibility(View.GONE);
                    }
                } else {
                    ll_tuijian3.setVisibility(View.GONE);
                }


                // Same three-level check, applied to the fourth field and tile 4.
                if (result.data.getRecommend() != null && result.data.getRecommend().getFourthField() != null) {


                    if (result.data.getRecommend().getFourthField().getId() != null && !result.data.getRecommend().getFourthField().getId().equals("")) {

                        ll_tuijian4.setVisibility(View.VISIBLE);

                        tv_tuijian4_name.setText(result.data.getRecommend().getFourthField().getTitle());
                        Glide.with(getActivity()).load(result.data.getRecommend().getFourthField().getProductIconUrl()).into(iv_tuijian4);
                        ll_tuijian4.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                details(result.data.getRecommend().getFourthField().getProductId());
                            }
                        });

                    } else {
                        ll_tuijian4.setVisibility(View.GONE);
                    }
                } else {
                    ll_tuijian4.setVisibility(View.GONE);
                }


                // Only a non-empty ad list rebuilds the banner; null or empty leaves the banner as
                // it was, including ads from an earlier fixed-content load.
                if (result.data.getAdList() != null && result.data.getAdList().size() != 0) {

                    banner_ptop.setAdapter(new TopBannerAdapter(result.data.getAdList()))
                            .setOrientation(Banner.HORIZONTAL)
                            .setLoopTime(5000)
                            .setScrollTime(2000)
                            .setIndicator(new CircleIndicator(getActivity()))
                            .setUserInputEnabled(false)
                            .setIndicatorSelectedColor(getActivity().getResources().getColor(R.color.transparent))
                            .setIndicatorNormalColor(getActivity().getResources().getColor(R.color.transparent));
                    banner_ptop.addOnPageChangeListener(new OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageSelected(int position) {

                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }

                    });
                    // Each rebuild sets a new click listener bound to this response's ad list, so
                    // positions match the pages just given to the adapter.
                    banner_ptop.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(Object data, int position) {
                            // position indexes this response's ad list. The event title is a fixed
                            // text for every ad here, not the ad's own name.
                            EventBus.getDefault().post(new SubmitEvent(result.data.getAdList().get(position).getProductId(), result.data.getAdList().get(position).getAdProductH5Url(), "最新产品"));

                        }
                    });


                }


            }

            @Override
            public void Errors(Throwable e) {
                // Failure leaves the previous content and only stops the spinner.
                if (swf.isRefreshing()
                ) {
                    //重置状态
                    swf.setRefreshing(false);
                }
            }
        });


        DataUtils.getbannerliebiao(3, new DataUtils.Get<BaseBean<LieBiaoModel>>() {
            @Override
            public void Success(BaseBean<LieBiaoModel> result) {

            }

            @Override
            public void Errors(Throwable e) {

            }
        });


    }


    @Override
    protected void initOper() {

    }

    @Override
    public void destory() {

    }


    /**
     * Asks the server for the product's details, passing the parsed id and the string stored under
     * "token". On success it posts a SubmitEvent with that id and the returned URL and name; on
     * failure nothing happens, so the tap has no visible effect.
     */
    private void details(String id) {
        DataUtils.details(Integer.valueOf(id), BenSharedPreferences.getInstance(getActivity()).getStringValue("token"), new DataUtils.Get<BaseBean<DetailsModel>>() {
            @Override
            public void Success(BaseBean<DetailsModel> result) {
                EventBus.getDefault().post(new SubmitEvent(Integer.valueOf(id), result.data.getProductH5Url(), result.data.getProductName()));
            }

            @Override
            public void Errors(Throwable e) {

            }
        });
    }


    /**
     * The more link posts only MainEvent. Entries type1 to type4 post MainEvent and then a
     * LieBiaoEvent numbered 1 to 4, in that order. Entry type5 fetches an ad instead of posting
     * events.
     */
    @OnClick({R.id.tv_shouye_fragemnt_gd, R.id.ll_shouye_fragment_type1, R.id.ll_shouye_fragment_type2, R.id.ll_shouye_fragment_type3, R.id.ll_shouye_fragment_type4, R.id.ll_shouye_fragment_type5})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_shouye_fragemnt_gd:
                EventBus.getDefault().post(new MainEvent());
                break;

            case R.id.ll_shouye_fragment_type1:
                EventBus.getDefault().post(new MainEvent());
                EventBus.getDefault().post(new LieBiaoEvent(1));
                break;

            case R.id.ll_shouye_fragment_type2:
                EventBus.getDefault().post(new MainEvent());
                EventBus.getDefault().post(new LieBiaoEvent(2));
                break;

            case R.id.ll_shouye_fragment_type3:
                EventBus.getDefault().post(new MainEvent());
                EventBus.getDefault().post(new LieBiaoEvent(3));
                break;

            case R.id.ll_shouye_fragment_type4:
                EventBus.getDefault().post(new MainEvent());
                EventBus.getDefault().post(new LieBiaoEvent(4));
                break;


            case R.id.ll_shouye_fragment_type5:

                // The request carries only the app's package name; the response supplies the page
                // URL to open.
                Map<String, Object> map = new HashMap<>();
                map.put("packageName", "com.ixmetia");
                DataUtils.ggfloat(map, new DataUtils.Get<BaseBean<GuangGaoBean>>() {
                    @Override
                    public void Success(BaseBean<GuangGaoBean> result) {

                        // Opens the web view screen with the ad's H5 URL under "url" and a fixed
                        // title under "title". Errors are ignored, so a failed request leaves the
                        // tap without effect.
                        Intent intent = new Intent(getActivity(), WebViewActivity.class);
                        intent.putExtra("url", result.data.getAdProductH5Url());
                        intent.putExtra("title", "天天红包");
                        startActivity(intent);

                    }

                    @Override
                    public void Errors(Throwable e) {

                    }
                });

                break;

        }
    }


    /**
     * Shows each ticker string in one text view. The Banner library handles looping, so onBindView
     * only sets text.
     */
    public class PhoneAdapter extends BannerAdapter<String, PhoneAdapter.BannerViewHolder> {


        public PhoneAdapter(List<String> datas) {
            super(datas);
        }

        @Override
        public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
            // Inflated with the parent but not attached, so the item's layout parameters come from
            // the parent without adding it twice.
            return new BannerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_phone_item, parent, false));
        }

        @Override
        public void onBindView(BannerViewHolder holder, String data, int position, int size) {
            holder.tv_content.setText(data);
        }

        class BannerViewHolder extends RecyclerView.ViewHolder {
            View view;
            TextView tv_content;


            public BannerViewHolder(View itemView) {
                super(itemView);
                this.view = itemView;
                this.tv_content = itemView.findViewById(R.id.tv_homeheard_infon_content);

            }
        }
    }


    /**
     * Shows one ad image per page. Ad taps are handled by the banner's click listener, not by this
     * adapter.
     */
    public class TopBannerAdapter extends BannerAdapter<ShouYeModel.ABListBean, TopBannerAdapter.BannerViewHolder> {


        public TopBannerAdapter(List<ShouYeModel.ABListBean> datas) {
            super(datas);
        }

        @Override
        public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
            return new BannerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_top_item, parent, false));
        }

        @Override
        public void onBindView(BannerViewHolder holder, ShouYeModel.ABListBean data, int position, int size) {
            // Glide.with(getActivity()) ties the image load to the hosting activity's lifecycle,
            // and the URL comes from the ad bean.
            Glide.with(getActivity()).load(data.getAdImgUrl()).into(holder.iv_icon);
        }

        class BannerViewHolder extends RecyclerView.ViewHolder {
            View view;
            ImageView iv_icon;


            /**
             * Looks up the image view once per holder, so binding a recycled page reuses it
             * without another search.
             */
            public BannerViewHolder(View itemView) {
                super(itemView);


                this.view = itemView;
                this.iv_icon = itemView.findViewById(R.id.iv_shouye_banner_icon);

            }
        }
    }


}
