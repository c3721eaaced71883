/*
 * Shows one product's details, fetched by id from the server. onCreate binds the views and posts
 * the intent's "id" with the user token to the goodsView endpoint. On status 200 the response
 * fills the name and price texts, collects the image URLs and then calls initView. initView builds
 * a two-page top pager, with the video on page 0 and the pictures on page 1, sets up four tab
 * fragments and creates the AliVc player. The radio group and the top pager keep each other in
 * step: picture mode starts the banner and pauses video, and video mode stops the banner and
 * resumes playback. onDestroy cancels the request, destroys the player and clears pending handler
 * messages.
 */
package com.example.administrator.szgreatbeargem.activitys;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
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
import com.example.administrator.szgreatbeargem.adapters.OrderViewPagerAdapter;
import com.example.administrator.szgreatbeargem.adapters.PageviewAdapter;
import com.example.administrator.szgreatbeargem.beans.TCUserInfoMgr;
import com.example.administrator.szgreatbeargem.fragment.DetailsFragment;
import com.example.administrator.szgreatbeargem.fragment.PraiseFragment;
import com.example.administrator.szgreatbeargem.fragment.RecommendFragment;
import com.example.administrator.szgreatbeargem.fragment.ServiceFragment;
import com.example.administrator.szgreatbeargem.utils.ScoreUtils;
import com.example.administrator.szgreatbeargem.utils.TCConstants;
import com.example.administrator.szgreatbeargem.views.AnchorView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 商品详情页
 */
public class DescriptionActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {


    @Bind(R.id.iv_back)
    ImageButton ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.ll)
    RelativeLayout ll;
    @Bind(R.id.viewpager_top)
    ViewPager viewpagerTop;
    @Bind(R.id.rb_video)
    RadioButton rbVideo;
    @Bind(R.id.rb_picture)
    RadioButton rbPicture;
    @Bind(R.id.rg)
    RadioGroup rg;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.tv_marketPrice)
    TextView tvMarketPrice;
    @Bind(R.id.tv_tittle)
    TextView tvTittle;
    @Bind(R.id.tablayout)
    TabLayout tablayout;
    @Bind(R.id.viewpager)
    ViewPager viewpager;

    /**
     * These four views are not bound by ButterKnife; initView assigns them from inflated layouts,
     * so they stay null until the goods request succeeds with status 200.
     */
    SurfaceView surfaceView;
    ImageButton ibBegin;
    RelativeLayout rlVideo;
    ConvenientBanner convenientBanner;

    /**
     * Banner page index, updated by the banner's onPageSelected and read by its touch listener to
     * detect the last image.
     */
    int currentItem;             //记录当前item
    private boolean isScroll;
    /**
     * Created in initVodPlayer and reset to null in destroy_2; every playback helper checks for
     * null, so calls made before creation or after destruction do nothing.
     */
    private AliVcMediaPlayer mPlayer = null;
    /**
     * Image URLs for the banner; filled only when the response has more than one image.
     */
    private List<String> articles = new ArrayList<String>();
    private ArrayList<Fragment> fragmentArrayList;
    /**
     * Created as an ArrayList, which is what makes the cast when building OrderViewPagerAdapter
     * valid.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<AnchorView> anchorList = new ArrayList<>();
    /**
     * Read once, when the activity instance is constructed, and sent as the "token" parameter.
     */
    String token = TCUserInfoMgr.getInstance().getUserId();
    private String[] tabTxt = {"详情", "口碑", "服务", "推荐"};
    private int lastPos = 0;
    String id;
    /**
     * Video URL from the response; it is used both to fetch the cover thumbnail and as the
     * playback source for start().
     */
    String c_goods_video;
    private ViewTreeObserver.OnGlobalLayoutListener listener;
    /**
     * Set only when the response has exactly one image; that image is shown in the single
     * ImageView instead of the banner.
     */
    String cgp_goods_image;
    /**
     * Handle of the pending goods request, kept so onDestroy can cancel it.
     */
    private Callback.Cancelable goodsCancelable;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before the uses of tvTitle and ivBack below, or they would still be
        // null.
        ButterKnife.bind(this);
        tvTitle.setText("商品详情");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The product id arrives as the "id" intent extra and is kept for the fragment arguments
        // built in initView.
        id = getIntent().getStringExtra("id");
        goodsView(id);
    }

    /**
     * Supplies this screen's layout resource to the base class through this override.
     */
    @Override
    public int intiLayout() {
        return R.layout.activity_description;
    }

    private void initView(JSONArray img) {
        // The listener is registered before rg.check further down, so that check fires
        // onCheckedChanged, which selects page 0 and calls video(). Since mPlayer is only created
        // at the end of this method, that resume() does nothing.
        rg.setOnCheckedChangeListener(this);
        //布局转换
        LayoutInflater inflater = LayoutInflater.from(this);
        //把布局映射成view
        View view1 = inflater.inflate(R.layout.demedia_player, null);
        rlVideo = (RelativeLayout) view1.findViewById(R.id.rl_video);
        surfaceView = (SurfaceView) view1.findViewById(R.id.surfaceView);
        ibBegin = (ImageButton) view1.findViewById(R.id.ib_begin);
        // The cover is fetched on a background thread and sent to mHandler with what 0, which sets
        // it as the surface background on the main thread. With no video URL, no cover is fetched.
        if (!TextUtils.isEmpty(c_goods_video)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Bitmap bitmap = ScoreUtils.getBitmapFormUrl(c_goods_video);
                    Drawable drawable = new BitmapDrawable(bitmap);
                    Message message = new Message();
                    message.what = 0;
                    message.obj = drawable;
                    mHandler.sendMessage(message);
                }
            }).start();
        }
        //开始播放
        ibBegin.setOnClickListener(this);
        View view2 = inflater.inflate(R.layout.layout_convenientbanner, null);
        convenientBanner = (ConvenientBanner) view2.findViewById(R.id.convenientBanner);
        ImageView imageview = (ImageView) view2.findViewById(R.id.imageview);
        // With more than one image the banner shows articles. With one image, or none, the single
        // ImageView loads cgp_goods_image, which is still unset when there were no images.
        if (img != null && img.length() > 1) {
            convenientBanner.setVisibility(View.VISIBLE);
            initData();
        } else {
            imageview.setVisibility(View.VISIBLE);
            Glide.with(this).load(cgp_goods_image).into(imageview);
        }
        // Page order matters: index 0 is the video page and index 1 the picture page, matching the
        // cases in onPageSelected and onCheckedChanged.
        List<View> pageview = new ArrayList<View>();
        pageview.add(view1);
        pageview.add(view2);
        PageviewAdapter mPagerAdapter = new PageviewAdapter(pageview);
        viewpagerTop.setAdapter(mPagerAdapter);
        viewpagerTop.setCurrentItem(0);
        rg.check(R.id.rb_video);
        //切换时改变下面的导航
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
            public void onPageScrollStateChanged(int status) {

            }
        });
        // One bundle carrying the product id is shared by the detail, service and recommend
        // fragments; PraiseFragment gets no arguments.
        Bundle bundle = new Bundle();
        bundle.putString("id",id);
        DetailsFragment detailsFragment = new DetailsFragment();
        detailsFragment.setArguments(bundle);
        PraiseFragment praiseFragment=new PraiseFragment();
        ServiceFragment serviceFragment=new ServiceFragment();
        serviceFragment.setArguments(bundle);
        RecommendFragment recommendFragment=new RecommendFragment();
        recommendFragment.setArguments(bundle);
        fragmentList.add(detailsFragment);
        fragmentList.add(praiseFragment);
        fragmentList.add(serviceFragment);
        fragmentList.add(recommendFragment);
        OrderViewPagerAdapter viewPagerAdapter = new OrderViewPagerAdapter(getSupportFragmentManager(), (ArrayList<Fragment>) fragmentList);
        viewpager.setAdapter(viewPagerAdapter);
        tablayout.addTab(tablayout.newTab().setText("详情"));
        tablayout.addTab(tablayout.newTab().setText("口碑"));
        tablayout.addTab(tablayout.newTab().setText("服务"));
        tablayout.addTab(tablayout.newTab().setText("推荐"));
        // setupWithViewPager rebuilds the tabs from the adapter, so the labels are set again
        // below. getTabAt(0..3) needs the adapter to report at least four pages, otherwise a tab
        // is null.
        tablayout.setupWithViewPager(viewpager);
        tablayout.getTabAt(0).setText("详情");
        tablayout.getTabAt(1).setText("口碑");
        tablayout.getTabAt(2).setText("服务");
        tablayout.getTabAt(3).setText("推荐");
        // The player is created last because its constructor and surface callback use surfaceView,
        // which was assigned above.
        initVodPlayer();
    }


    /**
     * 商品详情
     */
    private void goodsView(final String id) {
        // POSTs the product id and the user token; the returned Cancelable is stored so onDestroy
        // can stop the request.
        RequestParams params = new RequestParams(TCConstants.URL + "/api/goods_anchor/goodsView");
        params.addBodyParameter("id", id);
        params.addBodyParameter("token", token);
        goodsCancelable = x.http().post(params, new Callback.CommonCallback<String>() {


            // Status 200 fills the screen and builds the views. Any other status shows the
            // server's msg, and 403 also opens the exit dialog. A JSONException, for example a
            // missing key, is only printed, and the views are then never built.
            @Override
            public void onSuccess(String result) {
                Log.e("goodsView", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int status = jsonObject.getInt("status");
                    if (status == 200) {
                        JSONObject jsonObject2 = jsonObject.getJSONObject("data");
                        String c_goods_name = jsonObject2.getString("c_goods_name");
                        String c_goods_no = jsonObject2.getString("c_goods_no");
                        String c_sell_price = jsonObject2.getString("c_sell_price");
                        String c_market_price = jsonObject2.getString("c_market_price");
                        // Stored in the field before initView runs, because initView and onClick
                        // read it there.
                        c_goods_video = jsonObject2.getString("c_goods_video");
                        tvTittle.setText(c_goods_no + c_goods_name);
                        tvPrice.setText(c_sell_price);
                        tvMarketPrice.setText("市场价￥" + c_market_price);
                        // Strikes through the market price.
                        tvMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        //轮播
                        JSONArray img = jsonObject2.getJSONArray("img");
                        // More than one image puts every URL into articles. Exactly one image
                        // stores its URL in the cgp_goods_image field; that loop runs once, while
                        // the local at the next line only shadows the field. An empty array takes
                        // neither branch.
                        if (img != null && img.length() > 1) {
                            for (int f = 0; f < img.length(); f++) {
                                String cgp_goods_image = img.getJSONObject(f).getString("cgp_goods_image");
                                articles.add(cgp_goods_image);
                            }
                        } else if (img != null && img.length() == 1) {
                            for (int f = 0; f < img.length(); f++) {
                                JSONObject object = img.getJSONObject(f);
                                cgp_goods_image = object.getString("cgp_goods_image");
                            }
                        }
                        // Reached only on status 200, so the pager, player and fragments exist
                        // only after a successful response.
                        initView(img);
                    } else {
                        String message = jsonObject.getString("msg");
                        Toast.makeText(DescriptionActivity.this, message, Toast.LENGTH_SHORT).show();
                        if (status == 403) {
                            ScoreUtils.exitDialog(DescriptionActivity.this);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network failures only show a toast; the page stays without media or tabs.
                Toast.makeText(DescriptionActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
            }
        });
    }


    /**
     * 视频播放
     */
    private void initVodPlayer() {
        // When the surface is created or resized after the player exists, it is handed the surface
        // or told of the change; both steps are skipped while mPlayer is null.
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {

            @Override
            public void surfaceDestroyed(SurfaceHolder arg0) {
            }

            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
                // Keeps the screen on while the surface exists.
                holder.setKeepScreenOn(true);
                if (mPlayer != null) {
                    mPlayer.setVideoSurface(surfaceView.getHolder().getSurface());
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int arg1, int arg2, int arg3) {
                if (mPlayer != null) {
                    mPlayer.setSurfaceChanged();
                }
            }
        });

        mPlayer = new AliVcMediaPlayer(this, surfaceView);
        mPlayer.setVideoScalingMode(MediaPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
        //准备成功监听
        mPlayer.setPreparedListener(new MediaPlayer.MediaPlayerPreparedListener() {
            public void onPrepared() {
                ibBegin.setVisibility(View.GONE);
                surfaceView.setBackground(null);
                resume();
            }
        });
        //设置pcm数据监听
        mPlayer.setPcmDataListener(new MediaPlayer.MediaPlayerPcmDataListener() {
            @Override
            public void onPcmData(byte[] pcmData, int size) {
            }
        });
        //视频帧信息监听
        mPlayer.setFrameInfoListener(new MediaPlayer.MediaPlayerFrameInfoListener() {
            @Override
            public void onFrameInfoListener() {
            }
        });
        //设置错误监听
        mPlayer.setErrorListener(new MediaPlayer.MediaPlayerErrorListener() {
            @Override
            public void onError(int what, String extra) {
            }
        });

        //视频播放结束监听
        mPlayer.setCompletedListener(new MediaPlayer.MediaPlayerCompletedListener() {
            // Showing the button again lets the user replay, which prepares the same URL anew
            // through start().
            @Override
            public void onCompleted() {
                ibBegin.setVisibility(View.VISIBLE);

            }
        });

        //拖动结束监听
        mPlayer.setSeekCompleteListener(new MediaPlayer.MediaPlayerSeekCompleteListener() {
            @Override
            public void onSeekCompleted() {
            }
        });
        //视频停止监听
        mPlayer.setStoppedListener(new MediaPlayer.MediaPlayerStoppedListener() {
            @Override
            public void onStopped() {
            }
        });

        mPlayer.setCircleStartListener(new MediaPlayer.MediaPlayerCircleStartListener() {
            @Override
            public void onCircleStart() {
            }
        });
    }

    //开始播放
    private void start(String pull_url) {
        if (mPlayer != null) {
            mPlayer.prepareToPlay(pull_url);
        }

    }

    //暂停
    private void pause() {
        if (mPlayer != null) {
            mPlayer.pause();
        }
    }

    //停止
    private void stop() {
        if (mPlayer != null) {
            mPlayer.stop();
        }
    }

    //继续播放
    private void resume() {
        if (mPlayer != null) {
            mPlayer.play();
        }
    }

    //销毁播放器
    private void destroy_2() {
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.destroy();
            mPlayer = null;
        }
    }

    /**
     * Cancelling first keeps a late response from building views on a finishing activity. Removing
     * all handler messages drops a pending cover message before it can touch surfaceView.
     */
    @Override
    protected void onDestroy() {

        if (goodsCancelable != null) {
            goodsCancelable.cancel();
        }
        destroy_2();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Only the play button is handled; with no video URL a tap does nothing.
        switch (v.getId()) {
            case R.id.ib_begin:
                if (!TextUtils.isEmpty(c_goods_video)) {
                    start(c_goods_video);
                }
                break;
        }
    }

    /**
     * rb_picture selects page 1 and picture mode; rb_video selects page 0 and video mode.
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
     * 图文处理
     */
    private void picture() {
        // Turning starts only when the banner was set up, that is with more than one image; the
        // interval is 5000 ms. Video is then paused.
        if (convenientBanner != null && articles.size() > 1) {
            convenientBanner.startTurning(5000);
        }
        pause();
    }


    /**
     * Stops the banner if one was inflated, then resumes the player.
     */
    private void video() {
        if (convenientBanner != null) {
            convenientBanner.stopTurning();
        }
        resume();
    }

    /**
     * 将视频封面设为播放区域背景
     */
    Handler mHandler = new Handler() {
        // The handler is created with the activity, so messages from the cover thread are handled
        // on the main thread.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what 0 is sent, by the cover thread; a null drawable leaves the background
            // unchanged.
            switch (msg.what) {
                case 0:
                    Drawable draw = (Drawable) msg.obj;
                    if (draw != null) {
                        surfaceView.setBackground(draw);
                    }
                    break;
            }
        }
    };


    /**
     * 轮播事件
     */
    private void initData() {
        // Looping is on while the pages are set and turned off at the end. With looping off, the
        // banner stops at the last image, where the touch listener can switch to video.
        convenientBanner.setCanLoop(true);
        convenientBanner.setPages(
                new CBViewHolderCreator() {
                    @Override
                    public Object createHolder() {
                        return new NetImageHolderView(DescriptionActivity.this);
                    }
                }, articles).setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentItem = position;
                Log.i("Guide", "监听改变" + position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        }).setOnItemClickListener(new OnItemClickListener() {
            public void onItemClick(int position) {
            }
        }).setOnTouchListener(new View.OnTouchListener() {

            // Start and end positions persist on the listener between ACTION_DOWN and ACTION_UP of
            // one gesture.
            float startX;
            float endX;
            float startY;
            float endY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        //当手指按下时记录初始x,y位置
                        startX = event.getX();
                        startY = event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                    case MotionEvent.ACTION_UP:
                        //当手指抬起时，记录最终x,y位置，这时判断到底是向左还是向右移动
                        endX = event.getX();
                        endY = event.getY();
                        //得到屏幕的宽度，如果向左的距离不小于屏幕宽度的1/4，则切换页面
                        WindowManager windowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
                        Point size = new Point();
                        windowManager.getDefaultDisplay().getSize(size);
                        int width = size.x;

                        //如果是到了最后一张图片，再向左滑动，则切换到视频
                        if (currentItem == articles.size() - 1) {
                            if (startX - endX > 0 && (startX - endX) >= (width / 4)) {
                                viewpagerTop.setCurrentItem(0);
                                video();
                            }
                        }

                        break;
                    default:
                        break;
                }
                // Returning false leaves the event unconsumed.
                return false;
            }
        });
        // Looping is off from here on, so a swipe past the last image reaches the check above
        // instead of wrapping to the first image.
        convenientBanner.setCanLoop(false);
    }


}
