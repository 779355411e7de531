/*
 * PagerAdapter base for paging through exam questions of type T. setList copies the data and
 * inflates one page view per item from the layout id given to the constructor, and instantiateItem
 * hands the pre-inflated view at that position to the subclass's showKaoShiView to fill.
 * notifyDataSetChanged and getItemPosition work together so that after a data change the pages the
 * pager holds are reported as POSITION_NONE and rebuilt. Shared helpers draw the colored
 * question-type label with the adapter's text size and day or night colors, load question images,
 * and set up a drag handle that resizes the question's scroll area.
 */
package com.alrania.judicial.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.alrania.judicial.R;
import com.alrania.judicial.customView.AutoSplitTextView;
import com.alrania.judicial.http.TGConsts;
import com.alrania.judicial.utils.DensityUtil;
import com.alrania.judicial.utils.ImageGetter.ImageLoader;
import com.alrania.judicial.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseTiKuPagerAdapter<T> extends PagerAdapter {
    protected List<T> kaoShiQuestions;
    protected LayoutInflater mInflater;
    protected Context context;
    /**
     * Pre-inflated pages looked up by pager position; instantiateItem reads it by position, so it
     * must hold at least getCount() views before the pager asks for a page.
     */
    protected List<View> viewList = new ArrayList<>();
    protected String mPagerId;
    protected SpannableString mSpannableString;   //富文本
    protected int itemID;
    protected View mView;
    /**
     * Text size in sp, applied to stems through setTextViewSizeFromCustomSize.
     */
    public float textSize = 16;
    public boolean isNight = false;
    /**
     * Number of POSITION_NONE answers still owed to the pager after the last notifyDataSetChanged.
     */
    protected int mChildCount;

    public BaseTiKuPagerAdapter(Context context, List<T> kaoShiQuestions, int id) {
        if (kaoShiQuestions != null) {
            this.kaoShiQuestions = kaoShiQuestions;
        } else {
            this.kaoShiQuestions = new ArrayList<>();
        }
        this.context = context;
        this.itemID = id;
        this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return kaoShiQuestions.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Each page is identified by its own view, because instantiateItem returns the view itself
        // as the key.
        return arg0 == arg1;
    }

    @Override
    public void notifyDataSetChanged() {
        // 记录ViewPager的子view个数,必要步骤
        mChildCount = getCount();
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // Example: with 3 questions, notifyDataSetChanged sets the counter to 3; the next three
        // getItemPosition calls return POSITION_NONE so those pages are destroyed and instantiated
        // again, and later calls fall through to the default POSITION_UNCHANGED.
        if (mChildCount > 0) {
            mChildCount--;
            return POSITION_NONE;
        }

        return super.getItemPosition(object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // With no pre-inflated views there is nothing to remove; otherwise the view at this
        // position is taken off the pager.
        if (viewList.size() > 0) {
            container.removeView(viewList.get(position));
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = viewList.get(position);
        // The subclass fills the page every time it is instantiated, so a rebuilt page shows the
        // current data.
        showKaoShiView(view, position);
        container.addView(view, null);
        return view;
    }


    public abstract void showKaoShiView(View view, final int position);

    /**
     * 更新数据
     *
     * @param list
     */
    public void setList(List<T> list) {
        kaoShiQuestions.clear();
        kaoShiQuestions.addAll(list);
        for (int i = 0; i < kaoShiQuestions.size(); i++) {
            // Inflating with a null parent means the layout root's XML layout params are not
            // applied; each question gets its own view instance.
            mView = mInflater.inflate(itemID, null);
            viewList.add(mView);
        }
        notifyDataSetChanged();
    }

    public void setOnTouch(ImageView iv_move, final ScrollView mTv_question_content) {
        iv_move.setOnTouchListener(new View.OnTouchListener() {
            int lastX, lastY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        lastX = (int) event.getRawX();
                        lastY = (int) event.getRawY();
                        break;

                    case MotionEvent.ACTION_MOVE:

                        // 移动中动态设置位置
                        int dy = (int) event.getRawY() - lastY;
                        int left = v.getLeft();
                        int bottom = v.getBottom() + dy;

                        int right = v.getRight();
                        int top = v.getTop() + dy;

                        ViewGroup.LayoutParams params2 = mTv_question_content.getLayoutParams();
                        params2.height = bottom;
                        if (params2.height >= DensityUtil.getScreenHeight(context) * 3 / 5) {
                            params2.height = DensityUtil.getScreenHeight(context) * 3 / 5;
                        }
                        mTv_question_content.setLayoutParams(params2);
                        v.layout(left, top, right, bottom);
                        // The reference point moves with each MOVE event, so dy is the step since
                        // the last event and not the total drag distance.
                        lastX = (int) event.getRawX();
                        lastY = (int) event.getRawY();
                        v.postInvalidate();

                        break;

                    case MotionEvent.ACTION_UP:
                        break;
                }
                // Returning true consumes every event, so after ACTION_DOWN the handle keeps
                // receiving the MOVE events of the drag.
                return true;
            }
        });
    }

    /**
     * View holder that subclasses fill for one page; scrollImage fills tian_view, iv_move and
     * src_content for pages that have a drag handle.
     */
    public class Holder {

        /**
         * 题前内容和解析界面
         */
        public AutoSplitTextView tv_question_content;
        /**
         * 新 解析UI
         */
        public RelativeLayout rl_new_jiexi;
        public TextView tv_right_answer1, tv_my_answer1, tv_orrect_rate1, tv_time_use1;
        public LinearLayout rl_result1;
        public RecyclerView rlv_kaoshi_options;
        public ImageView iv_commit;
        /**
         * 解析
         */
        public EditText et_analysis;
        public RecyclerView rlv_jiexi;

        public LinearLayout ll_question_layout;
        /**
         * 简答题----必有子项
         */
        public EditText et_short_answer;
        //多合一的子view
        public ImageView iv_move;
        public View tian_view;
        public ScrollView src_content;
        public ViewPager vp_sub_question;

    }

    public void setPagerId(String pagerId) {
        this.mPagerId = pagerId;
    }

    /**
     *  设置多合一文本大小
     * @param textSize
     */
    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public void setTextViewSizeFromCustomSize(TextView textView) {
        // Sizing in sp makes the stem scale with the system font size as well as with the
        // adapter's textSize.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    }

    /**
     * Overwritten by each image load, so they hold the size of the most recently loaded bitmap.
     */
    protected double mWidth;
    protected double mHeight;

    public void setIsThemeDayNight(boolean isNight) {
        this.isNight = isNight;
    }

    public void setViewThemBackgroundColor(View view, int colorId) {
        if (view != null) {
            // colorId is a color resource id; a null view is skipped.
            view.setBackgroundColor(context.getResources().getColor(colorId));
        }
    }

    public void setViewThemTextColor(TextView view, int colorId) {
        if (view != null) {
            view.setTextColor(context.getResources().getColor(colorId));
        }
    }

    /**
     * 解设置新题型效果
     */
    protected void showStem(AutoSplitTextView tv_stem,
                            int q_type, String questionType, String content, String analyContent) {

        // A type label given by the caller wins; otherwise the known q_type codes map to a label.
        // Unmapped codes get an empty label.
        if (TextUtils.isEmpty(questionType)) {
            switch (q_type) {
                case 1:
                    questionType = "单选题";
                    break;
                case 2:
                    questionType = "多选题";
                    break;
                case 3:
                    questionType = "判断题";
                    break;
                case 5:
                    questionType = "简答题";
                    break;
                case 16:
                    questionType = "配伍选择题";
                    break;
                case 50:
                    questionType = "翻译题";
                    break;
                case 51:
                    questionType = "不定项选择题";
                    break;
                default:
                    questionType = "";
                    break;
            }
        }

        // Example: an unmapped q_type such as 4 leaves the label empty, giving "（）" + content; the
        // span end 0 + 2 = 2 then colors only the two brackets.
        mSpannableString = new SpannableString("（" + questionType + "）" + content);

        mSpannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#3599fe")), 0, questionType.length() + 2,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置指定位置的文本颜色
        // The color follows isNight, which the caller sets through setIsThemeDayNight before pages
        // are drawn.
        if (isNight) {
            setViewThemTextColor(tv_stem, R.color.black_5e6366);
        } else {
            setViewThemTextColor(tv_stem, R.color.color_222222);
        }
        setTextViewSizeFromCustomSize(tv_stem);
        tv_stem.setText(mSpannableString);
        ImageLoader.loadImg(tv_stem, mSpannableString);
        tv_stem.setquestionType(questionType);

    }

    protected void addQuestionImages(String img_url, final ImageView iv_image) {
        if (TextUtils.isEmpty(img_url))
            return;
        final String imagURl = img_url.contains("http://") || img_url.contains("https://") ? img_url :
                TGConsts.Imgs_URL + img_url;
        RequestOptions options = new RequestOptions();
        options.error(R.drawable.load_fail_pic);
        options.placeholder(R.drawable.load_fail_pic);
        options.fitCenter();
        options.skipMemoryCache(true);
        Glide.with(context).load(imagURl).apply(options).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(final Drawable resource, Transition<? super Drawable> transition) {
                Bitmap mBitmap;
                try {
                    mBitmap = ((BitmapDrawable) resource).getBitmap();
                    mWidth = mBitmap.getWidth();
                    mHeight = mBitmap.getHeight();
                    iv_image.setImageBitmap(mBitmap);
                    ImageUtils.scaleBitmap(context, mWidth, mHeight, iv_image);
                    final Bitmap finalMBitmap = mBitmap;
                    iv_image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ImageUtils.showDialog(context, finalMBitmap);
                        }
                    });

                } catch (Exception e) {
                    Log.d("gitDrawable", "格式转化错误");
                }
            }
        });
    }

    /**
     * 多合一移动图片的控件
     *
     * @param record_view
     * @param holder2
     */
    protected void scrollImage(View record_view, Holder holder2) {
        // record_view's layout must contain tian_view, move_image and src_content; otherwise
        // findViewById returns null and the next calls throw NullPointerException.
        holder2.tian_view = record_view.findViewById(R.id.tian_view);
        holder2.tian_view.setVisibility(View.VISIBLE);
        holder2.iv_move = (ImageView) record_view.findViewById(R.id.move_image);
        holder2.iv_move.setVisibility(View.VISIBLE);
        holder2.src_content = (ScrollView) record_view.findViewById(R.id.src_content);
        ViewGroup.LayoutParams mParams = holder2.src_content.getLayoutParams();
        // The scroll area starts at one third of the screen height; dragging the handle can grow
        // it up to the 3/5 cap in setOnTouch.
        mParams.height = DensityUtil.getScreenHeight(context) * 1 / 3;
        holder2.src_content.setLayoutParams(mParams);
        setOnTouch(holder2.iv_move, holder2.src_content);
    }
}
