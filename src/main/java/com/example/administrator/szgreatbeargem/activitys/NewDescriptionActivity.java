/*
 * Shows one product's detail page. A top pager switches between a video player and an image
 * carousel, and below it a scrolling column of detail, review, service and recommendation blocks
 * sits under a tab row that both follows the scroll and drives it. onCreate inflates the four
 * blocks into the container, builds matching tabs in two TabLayouts and starts two server
 * requests. goodsView fills the prices, detail rows and image lists and then calls initView to
 * build the top pager and the player, while evaluate fills the review list. The isScroll flag
 * decides whether scroll changes move the tab selection, and onDestroy releases the player.
 */
package com.example.administrator.szgreatbeargem.activitys;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alivc.player.AliVcMediaPlayer;
import com.alivc.player.MediaPlayer;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.example.administrator.szgreatbeargem.R;
import com.example.administrator.szgreatbeargem.adapters.NetImageHolderView;
import com.example.administrator.szgreatbeargem.adapters.PageviewAdapter;
import com.example.administrator.szgreatbeargem.adapters.RecyclerViewImageAdapter;
import com.example.administrator.szgreatbeargem.adapters.RecyclerViewPraiseAdapter;
import com.example.administrator.szgreatbeargem.beans.Goods;
import com.example.administrator.szgreatbeargem.beans.Praise;
import com.example.administrator.szgreatbeargem.beans.TCUserInfoMgr;
import com.example.administrator.szgreatbeargem.utils.DisplayUtils;
import com.example.administrator.szgreatbeargem.utils.ScoreUtils;
import com.example.administrator.szgreatbeargem.utils.TCConstants;
import com.example.administrator.szgreatbeargem.views.CustomScrollView;
import com.example.administrator.szgreatbeargem.views.MyGridView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Acts as its own click listener for the back and play buttons, and as the radio-group listener
 * that keeps the top pager and the two radio buttons in step.
 */
public class NewDescriptionActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    /**
     * Assigned in initView whether the product has one image or several. Only picture(), video()
     * and initData use it, for auto-turn control and setup.
     */
    ConvenientBanner convenientBanner;
    /**
     * Index of the carousel page last reported by the banner's page listener. The swipe-back check
     * compares it with the last index of articles.
     */
    int currentItem;
    @Bind(R.id.rg)
    RadioGroup rg;
    @Bind(R.id.rb_video)
    RadioButton rbVideo;
    @Bind(R.id.rb_picture)
    RadioButton rbPicture;
    @Bind(R.id.ll)
    RelativeLayout ll;
    @Bind(R.id.viewpager_top)
    ViewPager viewpagerTop;
    /**
     * Created by initVodPlayer and set back to null by destroy_2. Every control helper checks it
     * for null, so calls before creation or after release do nothing.
     */
    private AliVcMediaPlayer mPlayer = null;
    SurfaceView surfaceView;
    ImageView ibBegin;
    ImageView ivBackground;
    @Bind(R.id.iv_back)
    ImageButton ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_function)
    TextView tvFunction;
    /**
     * Carousel image URLs. goodsView fills this only when the product has more than one image, so
     * picture() starts auto-turning only in that case.
     */
    private List<String> articles = new ArrayList<>();
    /**
     * Every product image URL in response order. It feeds the detail image list, and its first
     * entry becomes the video cover.
     */
    List<String> images = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.tv_marketPrice)
    TextView tvMarketPrice;
    /**
     * 详情的数据
     */
    TextView tvArtNo;

    TextView tvStyle;

    TextView tvSize;

    TextView tvSeedWater;
    TextView tvProducingArea;
    TextView textureTitle;
    /**
     * Read once when the activity object is constructed, and sent as the token field by goodsView.
     */
    String token = TCUserInfoMgr.getInstance().getUserId();

    private List<Praise> praises = new ArrayList<>();
    RecyclerView RecyclerViewPraise;
    RecyclerView RecyclerViewImage;
    MyGridView RecyclerViewShop;
    LinearLayout llShowBottom;
    /**
     * 商品
     */
    String goods_id;
    private List<Goods> goodsList = new ArrayList<>();

    /**
     * 口碑的图片
     */
    private ArrayList<String> strings = new ArrayList<>();
    /**
     * Replaced with a fresh list for each review inside evaluate, so each Praise holds its own
     * list of image URLs.
     */
    private List<String> imagelist;
    /**
     * Reset to null before each review is read, so a review with no answer field does not inherit
     * the previous review's reply.
     */
    String replyContent;
    /**
     * Video URL from goodsView. The play button starts loading only when this is non-empty.
     */
    String c_goods_video;
    /**
     * Holds the four blocks in tab order. Tab selection and scroll tracking both index into this
     * list, so index i must be the block for tab i in both TabLayouts.
     */
    private List<View> anchorList = new ArrayList<>();
    /**
     * Becomes true when a finger goes down on the scroll view and false when a tab is picked.
     * Scroll changes update the selected tab only while it is true.
     */
    private boolean isScroll;
    /**
     * Measured height of llTop after DisplayUtils.px2dp. Both the tab-tap scroll target and the
     * scroll-tracking check use three times this value.
     */
    int topHeight;

    /**
     * Tab labels. Their count, four, bounds both tab creation and the scroll-tracking loop, and
     * must equal the size of anchorList.
     */
    private String[] tabTxt = new String[]{"详情", "口碑", "服务", "推荐"};
    @Bind(R.id.tablayout_holder)
    TabLayout tablayoutHolder;
    @Bind(R.id.tablayout_real)
    TabLayout tablayoutReal;
    private CustomScrollView scrollView;
    /**
     * Tab row that stays in the scrolling content. Its top is the lowest translation the real row
     * is ever given.
     */
    private TabLayout holderTabLayout;
    /**
     * Tab row the user taps. It is moved by translationY to the larger of the scroll offset and
     * the holder row's top.
     */
    private TabLayout realTabLayout;
    private LinearLayout container;
    private ArrayList<Fragment> fragmentArrayList;
    /**
     * Kept in a field so the callback can unregister itself after its first run.
     */
    private ViewTreeObserver.OnGlobalLayoutListener listener;

    /**
     * Last index passed to setScrollPos. It lets repeated scroll steps over the same block skip
     * the TabLayout call.
     */
    private int lastPos = 0;
    @Bind(R.id.iv_html)
    ImageView ivHtml;


    /**
     * goodsView and evaluate are started before the detail views are inflated. This works because
     * their response callbacks arrive later on the main thread, after onCreate has assigned those
     * fields.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any @Bind field is used, since it fills tvTitle, ivBack, llTop and the
        // rest through the generated binder.
        ButterKnife.bind(this);
        //holder那一行的tablayout
        holderTabLayout = (TabLayout) findViewById(R.id.tablayout_holder);
        // These are the same views as the bound tablayoutHolder and tablayoutReal fields, looked
        // up again into the separate fields that the scroll logic uses.
        realTabLayout = (TabLayout) findViewById(R.id.tablayout_real);
        scrollView = (CustomScrollView) findViewById(R.id.scrollView);
        //里面放各个模块的布局
        container = (LinearLayout) findViewById(R.id.container);

        tvTitle.setText("商品详情");
        ivBack.setOnClickListener(this);
        //商品ID
        goods_id = getIntent().getStringExtra("id");
        goodsView(goods_id);
        //口碑
        evaluate(3, 1);
        // An UNSPECIFIED spec of size 0 lets llTop report its natural height now, before the first
        // layout pass, when getHeight would still return 0.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        llTop.measure(w, h);
        int height = llTop.getMeasuredHeight();
        topHeight = DisplayUtils.px2dp(NewDescriptionActivity.this, height);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Each block is inflated with a null parent, so its layout params come from
        // container.addView. Its inner views are pulled out into fields before it is added.
        View view1 = inflater.inflate(R.layout.fragment_details, null);
        llSize = (LinearLayout) view1.findViewById(R.id.ll_size);
        llSeedWater = (LinearLayout) view1.findViewById(R.id.ll_seedWater);
        llProducingArea = (LinearLayout) view1.findViewById(R.id.ll_producingArea);
        llTextureTitle = (LinearLayout) view1.findViewById(R.id.ll_textureTitle);
        tvArtNo = (TextView) view1.findViewById(R.id.tv_ArtNo);
        tvSize = (TextView) view1.findViewById(R.id.tv_size);
        tvSeedWater = (TextView) view1.findViewById(R.id.tv_seedWater);
        tvProducingArea = (TextView) view1.findViewById(R.id.tv_producingArea);
        textureTitle = (TextView) view1.findViewById(R.id.textureTitle);
        tvStyle = (TextView) view1.findViewById(R.id.tv_style);
        RecyclerViewImage = (RecyclerView) view1.findViewById(R.id.RecyclerViewImage);
        View view2 = inflater.inflate(R.layout.view_praise, null);
        llPraise = (LinearLayout) view2.findViewById(R.id.ll_Praise);
        RecyclerViewPraise = (RecyclerView) view2.findViewById(R.id.RecyclerView_praise);
        llPraise.setOnClickListener(this);
        View view3 = inflater.inflate(R.layout.view_service, null);
        TextView view = (TextView) view3.findViewById(R.id.aiming_point3);
        View view4 = inflater.inflate(R.layout.view_recommend, null);
        llShowBottom = (LinearLayout) view4.findViewById(R.id.ll_showBottom);
        RecyclerViewShop = (MyGridView) view4.findViewById(R.id.RecyclerView_shop);
        // The add order fixes each block's tab index: 0 details, 1 reviews, 2 service, 3
        // recommendations, matching tabTxt.
        anchorList.add(view1);
        anchorList.add(view2);
        anchorList.add(view3);
        anchorList.add(view4);
        // Added in the same order as anchorList, so each block's getTop within the container
        // matches its tab's scroll target.
        container.addView(view1);
        container.addView(view2);
        container.addView(view3);
        container.addView(view4);


        // Both rows get identical tabs, so a position in one row means the same block in the
        // other.
        for (int i = 0; i < tabTxt.length; i++) {
            holderTabLayout.addTab(holderTabLayout.newTab().setText(tabTxt[i]));
            realTabLayout.addTab(realTabLayout.newTab().setText(tabTxt[i]));
        }

        //计算最后一个模块的高度
        listener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int screenH = getScreenHeight();//获取屏幕高度

                int statusBarH = getStatusBarHeight(NewDescriptionActivity.this);//获取状态栏高度

                int tabH = holderTabLayout.getHeight();//tab的高度


                // Example: screen 1920, status bar 72 and tab 144 give 1920 − 72 − 144 − 3 = 1701
                // px as the last block's minimum height.
                int lastH = screenH - statusBarH - tabH - 3;//最后一个模块的最小高度 = 屏幕的高度 - 状态栏的高度 - tab的高度（解决点击最后一个tab时滚动不到顶部的问题）

                // Only the last block is stretched, and only when it is shorter than the minimum.
                // A taller block keeps its own height.
                View lastView = anchorList.get(anchorList.size() - 1);
                if (lastView.getHeight() < lastH) {
                    // New params replace the ones from addView, giving full width and the computed
                    // fixed height.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.height = lastH;
                    lastView.setLayoutParams(params);// 高度可变
                }
                // Places the real row at the holder row's top before making it visible, so it
                // first appears exactly over the holder row.
                realTabLayout.setTranslationY(holderTabLayout.getTop());
                realTabLayout.setVisibility(View.VISIBLE);

                // Unregistering after the first pass makes the stretch and placement happen once.
                // Without it, the relayout caused by setLayoutParams would run this callback
                // again.
                container.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
            }
        };
        container.getViewTreeObserver().addOnGlobalLayoutListener(listener);

        //第二行tabLayout点击事件
        realTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Cleared so the onScrollChanged calls produced by the smooth scroll below do not
                // reselect tabs during the animation.
                isScroll = false;
                int pos = tab.getPosition();
                int top = anchorList.get(pos).getTop();//每个模块到scrollView顶部的距离
                // The target adds three times topHeight to the block's top in the container. For
                // example, topHeight 50 and a block top of 800 scroll to 950.
                scrollView.smoothScrollTo(0, topHeight * 3 + top);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        //当手指触摸该scrollView控件时，将isScroll 置为true 表示由用户主动滚动的
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_DOWN is checked. Returning false leaves the event to the scroll
                // view, so it still scrolls.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    isScroll = true;
                }
                return false;
            }
        });

        //监听手动滑动的距离，来确定我们选中的tab
        scrollView.setCallbacks(new CustomScrollView.Callbacks() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // The real row never sits above the holder row's top and follows the offset once
                // the offset passes it. With holder top 600, t 400 gives 600 and t 900 gives 900.
                int translation = Math.max(t, holderTabLayout.getTop());
                realTabLayout.setTranslationY(translation);//设置第二排tablayout的位置

                // Only user-driven scrolls move the selection. Tab-driven scrolls set isScroll to
                // false first.
                if (isScroll) {
                    // Scans from the last block upward and picks the first block whose top, minus
                    // 10 px of slack, lies below the adjusted offset. With topHeight 50 and t 1000
                    // the offset is 850: a block at 800 passes (850 > 790), while one at 1200 does
                    // not.
                    for (int i = tabTxt.length - 1; i >= 0; i--) {
                        if ((t - topHeight * 3) > anchorList.get(i).getTop() - 10) {
                            setScrollPos(i);
                            // Returning on the first match selects only the deepest block already
                            // passed. If no block matches, the selection stays as it was.
                            return;
                        }
                    }
                }
            }
        });
    }


    //重设tablayoutReal当前选择的项
    private void setScrollPos(int newPos){
        // onScrollChanged calls this on every user scroll step, so the TabLayout is touched only
        // when the index changes. setScrollPosition moves the indicator and the highlighted text
        // without selecting the tab, so the tab listener that scrolls the page does not fire.
        if(lastPos != newPos){
            realTabLayout.setScrollPosition(newPos, 0, true);
        }
        lastPos = newPos;
    }

    //获取屏幕高度
    private int getScreenHeight(){
        // Display height in pixels, taken from the resources' display metrics.
        return this.getResources().getDisplayMetrics().heightPixels;
    }

    //获取statusBar高度
    public int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks up the platform dimension named status_bar_height. When the lookup returns 0 (not
        // found), the status bar height is taken as 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    public int intiLayout() {
        // Layout that holds the scroll view, the container and both tab rows that onCreate looks
        // up.
        return R.layout.activity_tab_scroll;
    }

    /**
     * 商品详情
     *
     * @param goods_id
     */
    private void goodsView(String goods_id) {
        // Sends the token and product id. On status 200 it fills the header, detail rows and image
        // lists and then builds the top pager. Any other status shows the server's msg, and 403
        // also calls ScoreUtils.exitDialog.
        RequestParams requestParams = new RequestParams(TCConstants.URL + "/api/goods_anchor/goodsView");
        requestParams.addBodyParameter("token", token);
        requestParams.addBodyParameter("id", goods_id);
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("goodsView", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int status = jsonObject.getInt("status");
                    if (status == 200) {
                        // Loads a fixed image address into ivHtml on each successful response,
                        // before any product field is read.
                        ScoreUtils.loadIntoError(NewDescriptionActivity.this, "http://images.example" +
                                "/good_cate/bg_kind_protect_disabled%403x.png.png", ivHtml);
                        // The lists are cleared first, so a repeated success callback replaces the
                        // images instead of appending a second copy.
                        strings.clear();
                        articles.clear();
                        images.clear();
                        JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                        String c_goods_name = jsonObject1.getString("c_goods_name");//商品名称
                        String c_goods_no = jsonObject1.getString("c_goods_no");//货号
                        String c_sell_price = jsonObject1.getString("c_sell_price");//售价
                        String c_market_price = jsonObject1.getString("c_market_price");//市场价
                        c_goods_video = jsonObject1.getString("c_goods_video");//商品视频
                        // The title is the product number followed directly by the name, with no
                        // separator.
                        tvTittle.setText(c_goods_no + c_goods_name);
                        tvPrice.setText(c_sell_price);
                        tvMarketPrice.setText("市场价￥" + c_market_price);
                        // setFlags replaces the paint's whole flag set with strike-through alone,
                        // rather than adding strike-through to the existing flags.
                        tvMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                        // With two or more images every URL goes to articles for the carousel.
                        // With exactly one, its URL goes to the cgp_goods_image field for the
                        // single ImageView. With none, neither is set.
                        JSONArray img = jsonObject1.getJSONArray("img");//商品图片
                        //大于一张
                        if (img != null && img.length() > 1) {
                            for (int f = 0; f < img.length(); f++) {
                                JSONObject object = img.getJSONObject(f);
                                String cgp_goods_image = object.getString("cgp_goods_image");
                                articles.add(cgp_goods_image);
                            }
                        } else if (img != null && img.length() == 1) {
                            for (int f = 0; f < img.length(); f++) {
                                JSONObject object = img.getJSONObject(f);
                                cgp_goods_image = object.getString("cgp_goods_image");
                            }
                        }
                        String c_cate_name = jsonObject1.getString("c_cate_name");//风格
                        String c_goods_texture_title = jsonObject1.getString("c_goods_texture_title");//材质名称
                        String c_goods_size = jsonObject1.getString("c_goods_size");//商品尺寸
                        String c_seed_water_title = jsonObject1.getString("c_seed_water_title");//种水
                        String c_goods_address = jsonObject1.getString("c_goods_address");//产地
                        tvArtNo.setText(c_goods_no);
                        tvStyle.setText(c_cate_name);
                        // Each optional row is made visible and filled only when its value is
                        // non-empty. An empty string leaves the row in its layout state.
                        if (!TextUtils.isEmpty(c_goods_size)) {
                            llSize.setVisibility(View.VISIBLE);
                            tvSize.setText(c_goods_size);
                        }
                        if (!TextUtils.isEmpty(c_seed_water_title)) {
                            llSeedWater.setVisibility(View.VISIBLE);
                            tvSeedWater.setText(c_seed_water_title);
                        }
                        if (!TextUtils.isEmpty(c_goods_address)) {
                            llProducingArea.setVisibility(View.VISIBLE);
                            tvProducingArea.setText(c_goods_address);
                        }
                        if (!TextUtils.isEmpty(c_goods_texture_title)) {
                            llTextureTitle.setVisibility(View.VISIBLE);
                            textureTitle.setText(c_goods_texture_title);
                        }
                        // Reads the same img array again and keeps every URL in images, including
                        // in the single-image case.
                        JSONArray jsonArray = jsonObject1.getJSONArray("img");
                        for (int f = 0; f < jsonArray.length(); f++) {
                            JSONObject object = jsonArray.getJSONObject(f);
                            String cgp_goods_image = object.getString("cgp_goods_image");
                            images.add(cgp_goods_image);
                        }
                        // Vertical scrolling is turned off so the list lays out all its rows
                        // inside the outer scroll view instead of scrolling on its own.
                        RecyclerViewImage.setLayoutManager(new LinearLayoutManager(NewDescriptionActivity.this) {
                            @Override
                            public boolean canScrollVertically() {
                                //禁止滑动
                                return false;
                            }
                        });
                        // These settings leave the outer CustomScrollView as the only scroller and
                        // keep the list from taking focus.
                        RecyclerViewImage.setNestedScrollingEnabled(false);
                        RecyclerViewImage.setHasFixedSize(true);
                        RecyclerViewImage.setFocusable(false);
                        RecyclerViewImageAdapter adapter = new RecyclerViewImageAdapter
                                (R.layout.item_recyclerview_image, images);
                        RecyclerViewImage.setAdapter(adapter);
                        // Called only after images, articles and cgp_goods_image are filled,
                        // because initView reads all three.
                        initView(img);
                    } else {
                        String message = jsonObject.getString("msg");
                        Toast.makeText(NewDescriptionActivity.this, message, Toast.LENGTH_SHORT).show();
                        // Only 403 does more than show the toast.
                        if (status == 403) {
                            ScoreUtils.exitDialog(NewDescriptionActivity.this);
                        }
                    }
                } catch (JSONException e) {
                    // A malformed or incomplete response stops at the field that fails. Views
                    // already filled before that field keep their new values, and initView is not
                    // reached.
                    e.printStackTrace();
                }
            }

            // Network errors leave the page with its layout defaults, and the top pager is never
            // built.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

    }

    /**
     * Builds the two pages of the top ViewPager and creates the player. Page 0 holds the video
     * surface, cover and play button; page 1 holds either the carousel or a single image.
     */
    private void initView(JSONArray img) {
        // The listener is attached here, after goodsView's data arrives, so radio checks have no
        // effect on the pager before the product has loaded.
        rg.setOnCheckedChangeListener(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        View view1 = inflater.inflate(R.layout.demedia_player1, null);

        surfaceView = (SurfaceView) view1.findViewById(R.id.surfaceView);

        ivBackground = (ImageView) view1.findViewById(R.id.iv_background);
        ibBegin = (ImageView) view1.findViewById(R.id.ib_begin);
        // Taps on the play button reach the ib_begin case in onClick.
        ibBegin.setOnClickListener(this);

        // The cover is the first product image. With no images the cover keeps its layout default.
        if (!images.isEmpty()) {
            ScoreUtils.loadIntoError(this, images.get(0), ivBackground);
        }

        View view2 = inflater.inflate(R.layout.layout_convenientbanner, null);
        convenientBanner = (ConvenientBanner) view2.findViewById(R.id.convenientBanner);
        //一张图片的时候用
        ImageView imageview = (ImageView) view2.findViewById(R.id.imageview);
        // Same split as in goodsView: with more than one image the banner over articles is shown;
        // otherwise the single ImageView loads cgp_goods_image.
        if (img != null && img.length() > 1) {
            //显示 轮播的
            convenientBanner.setVisibility(View.VISIBLE);
            initData();
        } else {
            imageview.setVisibility(View.VISIBLE);
            Glide.with(this).load(cgp_goods_image).into(imageview);
        }
        // The player has to exist before the pages are shown, because page changes call stop() and
        // the surface callbacks pass the surface to mPlayer.
        initVodPlayer();
        final List<View> pageview = new ArrayList<>();
        pageview.add(view1);
        pageview.add(view2);
        PageviewAdapter mPagerAdapter = new PageviewAdapter(pageview);
        viewpagerTop.setAdapter(mPagerAdapter);

        // Pager swipes are mirrored into the radio group and the page mode. rg.check also fires
        // onCheckedChanged when the checked button changes, which sets the same page and calls the
        // same mode method again.
        viewpagerTop.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        rg.check(R.id.rb_video);
                        video();
                        break;
                    case 1:
                        rg.check(R.id.rb_picture);
                        picture();
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    String c_goods_no;
    String c_goods_name;
    String c_sell_price;
    /**
     * Set only when the product has exactly one image. initView loads it into the single
     * ImageView.
     */
    String cgp_goods_image;
    String master_pic;
    /**
     * These rows come from the details block, and goodsView shows each one only when its value is
     * non-empty.
     */
    LinearLayout llSize;
    LinearLayout llSeedWater;
    LinearLayout llProducingArea;
    LinearLayout llTextureTitle;

    /**
     * Header of the review block, with this activity as its click listener.
     */
    LinearLayout llPraise;
    @Bind(R.id.tv_tittle)
    TextView tvTittle;
    @Bind(R.id.ll_top)
    LinearLayout llTop;

    /**
     * Requests page `page` of reviews with `page_size` per page; onCreate asks for page 1 with 3
     * per page. A 200 response replaces praises and rebinds the review list. Other statuses and
     * network errors leave the list unchanged.
     */
    private void evaluate(int page_size, int page) {
        RequestParams requestParams = new RequestParams(TCConstants.URL + "/api/comment/show_all_to_user");
        requestParams.addBodyParameter("page_size", String.valueOf(page_size));
        requestParams.addBodyParameter("page", String.valueOf(page));
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("evaluate", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int status = jsonObject.getInt("status");
                    if (status == 200) {
                        // imagelist is null until the first review has been parsed.
                        if (imagelist != null) {
                            imagelist.clear();
                        }
                        praises.clear();
                        JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                        JSONArray jsonArray = jsonObject1.getJSONArray("data");
                        for (int f = 0; f < jsonArray.length(); f++) {
                            JSONObject object = jsonArray.getJSONObject(f);
                            String id = object.getString("id");
                            String avatar = object.getString("avatar");
                            String c_full_nikename = object.getString("c_full_nikename");
                            String c_add_time = object.getString("c_add_time");
                            String c_grade = object.getString("c_grade");
                            String c_content = object.getString("c_content");
                            // The new list is created before the lookup that may throw, so a
                            // review without content_img_url still gets an empty image list.
                            try {
                                imagelist = new ArrayList<>();
                                JSONArray content_img_url = object.getJSONArray("content_img_url");
                                for (int i = 0; i < content_img_url.length(); i++) {
                                    String url = content_img_url.getString(i);
                                    imagelist.add(url);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // The inner try blocks let a review lack images or an answer and still
                            // be added. A missing id, avatar or other required field aborts the
                            // whole loop through the outer catch.
                            replyContent = null;
                            try {
                                replyContent = object.getString("answer");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            //添加
                            Praise praise = new Praise();
                            praise.setId(id);
                            praise.setImageUrl(avatar);
                            praise.setName(c_full_nikename);
                            praise.setTime(c_add_time);
                            praise.setC_grade(c_grade);
                            praise.setC_content(c_content);
                            praise.setImages(imagelist);
                            praise.setAnswer(replyContent);
                            praises.add(praise);
                        }
                        // Same fixed, non-scrolling setup as the detail image list in goodsView.
                        RecyclerViewPraise.setLayoutManager(new LinearLayoutManager(NewDescriptionActivity.this) {
                            @Override
                            public boolean canScrollVertically() {
                                //禁止滑动
                                return false;
                            }
                        });
                        RecyclerViewPraise.setNestedScrollingEnabled(false);
                        RecyclerViewPraise.setHasFixedSize(true);
                        RecyclerViewPraise.setFocusable(false);
                        // Each successful load sets a new adapter over the refreshed praises list.
                        RecyclerViewPraiseAdapter adapter = new RecyclerViewPraiseAdapter
                                (R.layout.item_recyclerview_praise, praises);
                        RecyclerViewPraise.setAdapter(adapter);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

    }

    /**
     * The play button only prepares the video URL. Playback begins in the prepared listener, which
     * calls resume().
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_begin:
                if (!TextUtils.isEmpty(c_goods_video)) {
                    start(c_goods_video);
                }
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Reads the group's current checked id rather than checkedId. The picture button shows page 1
     * and the video button shows page 0, each with its matching mode method.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (group.getCheckedRadioButtonId()) {
            case R.id.rb_picture:
                viewpagerTop.setCurrentItem(1);
                picture();
                break;
            case R.id.rb_video:
                viewpagerTop.setCurrentItem(0);
                video();
                break;
        }
    }

    /**
     * Hides the play button and stops video playback. The carousel starts turning every 5000 ms
     * only if it exists and has more than one image.
     */
    private void picture() {
        ibBegin.setVisibility(View.GONE);
        if (convenientBanner != null && articles.size() > 1) {
            convenientBanner.startTurning(5000);
        }
        stop();
    }

    /**
     * Shows the play button and halts the carousel. It does not start playback, which waits for a
     * tap.
     */
    private void video() {
        ibBegin.setVisibility(View.VISIBLE);
        if (convenientBanner != null) {
            convenientBanner.stopTurning();
        }
    }

    /**
     * Sets up the banner over articles, records its current page and adds a left-swipe gesture on
     * the last image that returns to the video page.
     */
    private void initData() {
        convenientBanner.setCanLoop(true);
        convenientBanner.setPages(new CBViewHolderCreator() {
            @Override
            public NetImageHolderView createHolder() {
                return new NetImageHolderView(NewDescriptionActivity.this);
            }
        }, articles).setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Stored for the touch listener's check that the last image is showing.
                currentItem = position;
                Log.i("Guide", "监听改变" + position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        }).setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
            }
        }).setOnTouchListener(new View.OnTouchListener() {
            float startX;
            float endX;
            float startY;
            float endY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Records the start point on ACTION_DOWN and compares it with the point on
                // ACTION_UP. Moves in between are ignored.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startX = event.getX();
                        startY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        endX = event.getX();
                        endY = event.getY();
                        WindowManager windowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
                        Point size = new Point();
                        windowManager.getDefaultDisplay().getSize(size);
                        // Width of the default display in pixels.
                        int width = size.x;
                        //在最后一张图片上向左滑动超过屏幕宽度的四分之一时切回视频页
                        if (currentItem == articles.size() - 1 && (startX - endX) > 0) {
                            if ((startX - endX) >= width / 4) {
                                viewpagerTop.setCurrentItem(0);
                                video();
                            }
                        }
                        break;
                }
                // Returning false lets the banner still handle the drag as a normal page swipe.
                return false;
            }
        });
        // Looping is turned off once setup is done, so the last image is an end point, and a
        // further left swipe there is handled by the touch listener above.
        convenientBanner.setCanLoop(false);

    }

    private void initVodPlayer() {
        // The callback is added before mPlayer is assigned. Surface events arrive later on the
        // main thread, and each handler checks mPlayer for null.
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder surfaceHolder) {
                surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
                // Keeps the screen on while the video surface exists.
                surfaceHolder.setKeepScreenOn(true);
                if (mPlayer != null) {
                    mPlayer.setVideoSurface(surfaceView.getHolder().getSurface());
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
                // Forwards surface size changes to the player once it exists.
                if (mPlayer != null) {
                    mPlayer.setSurfaceChanged();
                }
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
            }
        });
        //1创建播放器对象
        mPlayer = new AliVcMediaPlayer(this, surfaceView);
        //2设置播放器的显示模式
        mPlayer.setVideoScalingMode(com.alivc.player.MediaPlayer.
                VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
        //3准备播放器对应的事件的监听
        //3.1准备播放准备的监听
        mPlayer.setPreparedListener(new MediaPlayer.MediaPlayerPreparedListener() {
            // Playback starts here rather than in start(), which only prepares the URL. The cover
            // and play button are hidden before playing.
            @Override
            public void onPrepared() {
                //隐藏背景图片
                ivBackground.setVisibility(View.GONE);
                //隐藏按钮
                ibBegin.setVisibility(View.GONE);
                //播放
                resume();
            }
        });
        //3.2准备视频信息的监听
        mPlayer.setPcmDataListener(new MediaPlayer.MediaPlayerPcmDataListener() {
            @Override
            public void onPcmData(byte[] bytes, int size) {
            }
        });
        //3.5 设置视频帧信息回调监听
        mPlayer.setFrameInfoListener(new MediaPlayer.MediaPlayerFrameInfoListener() {
            @Override
            public void onFrameInfoListener() {
            }
        });
        //3.6准备播放失败的监听
        mPlayer.setErrorListener(new MediaPlayer.MediaPlayerErrorListener() {
            @Override
            public void onError(int code, String msg) {
                // Only a toast is shown; the cover and play button are left as they are.
                Toast.makeText(NewDescriptionActivity.this, "视频播放失败",
                        Toast.LENGTH_SHORT).show();
            }
        });
        //3.7准备播放完成的监听
        mPlayer.setCompletedListener(new MediaPlayer.MediaPlayerCompletedListener() {
            @Override
            public void onCompleted() {
                // Shows the play button again, so the video can be restarted by another prepare.
                ibBegin.setVisibility(View.VISIBLE);
            }
        });
        //3.8准备拖动完成的监听
        mPlayer.setSeekCompleteListener(new MediaPlayer.MediaPlayerSeekCompleteListener() {
            @Override
            public void onSeekCompleted() {
            }
        });
        //3.9准备视频停止的监听
        mPlayer.setStoppedListener(new MediaPlayer.MediaPlayerStoppedListener() {
            @Override
            public void onStopped() {
            }
        });
        //3.10准备视频循环回调的监听
        mPlayer.setCircleStartListener(new MediaPlayer.MediaPlayerCircleStartListener() {
            @Override
            public void onCircleStart() {
            }
        });
    }

    //准备
    private void start(String pull_url) {
        // Prepares the given URL. Playback itself begins in the prepared listener.
        if (mPlayer != null) {
            mPlayer.prepareToPlay(pull_url);
        }
    }

    //暂停
    private void pause() {
        // Does nothing before initVodPlayer has run or after destroy_2 has released the player.
        if (mPlayer != null) {
            mPlayer.pause();
        }
    }

    //停止
    private void stop() {
        // picture() calls this on every switch to the image page. It does nothing before
        // initVodPlayer has run or after destroy_2.
        if (mPlayer != null) {
            mPlayer.stop();
        }
    }

    //播放
    private void resume() {
        if (mPlayer != null) {
            mPlayer.play();
        }
    }

    //销毁
    private void destroy_2() {
        // Stops and releases the player, then sets it to null so every helper above becomes a
        // no-op.
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.destroy();
            mPlayer = null;
        }
    }

    @Override
    protected void onDestroy() {
        // The player is released before the superclass teardown runs.
        destroy_2();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
